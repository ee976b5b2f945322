/*
 * Read-only holder with getters and no setters, so its fields can only be filled by reflective
 * JSON parsing.
 */
package com.dorvalia.drawingboard.bean;

import java.util.List;

/**
 * 图案画笔：图案(parentName)和它画出的图片(resName)（assets/dynamic_array.json）
 */
public class DynamicBean {
    private String parentName;
    private List<String> resName;

    public String getParentName() {
        return parentName;
    }

    public List<String> getResName() {
        return resName;
    }
}
