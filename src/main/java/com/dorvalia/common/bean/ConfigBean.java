package com.dorvalia.common.bean;

/**
 * 配置信息
 */
public class ConfigBean {

    /**
     * 推送的弹窗消息
     */
    public static class PushConfigBean {
    }
}
