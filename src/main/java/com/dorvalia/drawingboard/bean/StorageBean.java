/*
 * Mutable record of one saved work. The image is stored as a base64 string and the save time as
 * plain text that is never parsed here.
 */
package com.dorvalia.drawingboard.bean;

/**
 * 保存的作品：图片的base64数据和保存时间
 */
public class StorageBean {
    private String bmp64;
    private String createTime;

    public String getBmp64() {
        return bmp64;
    }

    public void setBmp64(String bmp64) {
        this.bmp64 = bmp64;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
