/*
 * Reads and writes user settings through SPUtils as an enum singleton. Values are spread over
 * several named preference files (settings, clock skin, ad, foreground and fancy days), and a
 * getter reads the same file and key that its setter writes. A value is found only through the
 * file it was written to. Getters supply a default when nothing is stored, mostly false, and these
 * defaults are what a fresh install sees.
 */
package com.dorvalia.drawingboard;

import com.blankj.utilcode.util.SPUtils;

public enum SPManager {
    /**
     * The single instance. Callers reach every setting through SPManager.INSTANCE.
     */
    INSTANCE;

    /**
     * File names start with SP_ and keys with KEY_. The file passed to SPUtils decides where a key
     * lives, not the group it is listed under here.
     */
    private class Constants {

        /**
         * The settings file, shared by the time format, sound, pointer, quotation, policy,
         * permission dialog and location keys.
         */
        public static final String SP_SETTINGS = "sp_settings";

        public static final String KEY_24HOURS = "key_24hours";
        public static final String KEY_NOTICE_SOUND = "key_notice_sound";
        public static final String KEY_HIDE_SEC_POINTER = "key_hide_sec_pointer";
        public static final String KEY_QUOTATION = "key_quotation";
        public static final String KEY_SHOW_QUOTATION = "key_show_quotation";

        /**
         * The clock skin file, which holds the clock type, the custom skin and the preview skin
         * values.
         */
        public static final String SP_CLOCK_SKIN = "sp_clock_skin";
        public static final String KEY_CLOCK_TYPE = "key_clock";
        public static final String KEY_SKIN_TYPE = "key_clock_skin";
        public static final String KEY_PREVIEW_SKIN = "key_preview_skin";

        public static final String KEY_POLICY_AGREED = "key_policy_agreed";
        public static final String SP_AD = "SP_AD";
        public static final String KEY_AD_SWITCH = "key_ad_switch";
        /**
         * Listed with the ad keys, but setFetchADTime and getFetchADTime read and write it in the
         * SP_FOREGROUND file.
         */
        public static final String KEY_FETCH_AD_TIME = "key_fetch_ad_time";

        public static final String SP_FOREGROUND = "SP_FOREGROUND";
        /**
         * Listed under SP_FOREGROUND, but its methods store it in the SP_SETTINGS file.
         */
        public static final String KEY_DENIED_LOCATION_PERMISSION = "key_denied_location_permission";

        public static final String SP_FANCY_DAYS = "SP_FANCY_DAYS";
        public static final String KEY_FANCY_DAYS_EDIT_STATE = "KEY_FANCY_DAYS_EDIT_STATE"; // 状态：是否处于编辑模式，true-编辑

    }

    /**
     * 是否24小时制
     */
    public boolean is24Hour() {
        // Each call looks up the SPUtils instance for the file by name. The default false keeps
        // 24-hour mode off until it is set.
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_24HOURS, false);
    }

    /**
     * 设置是否24小时制
     */
    public void set24Hour(boolean is24Hour) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_24HOURS, is24Hour);
    }

    /**
     * 结束提示音
     */
    public boolean focusEndSound() {
        // Off by default until setFocusEndSound(true) has been stored.
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_NOTICE_SOUND, false);
    }

    /**
     * 设置结束提示音
     */
    public void setFocusEndSound(boolean open) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_NOTICE_SOUND, open);
    }

    /**
     * 隐藏秒针
     */
    public boolean isHideSecPointer() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_HIDE_SEC_POINTER, false);
    }

    /**
     * 设置是否隐藏秒针
     */
    public void setHideSecPointer(boolean hide) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_HIDE_SEC_POINTER, hide);
    }

    /**
     * 获取时钟类型
     */
    public int getClockType() {
        // Returns 500 when no clock type has been stored, so a fresh install sees that value.
        return SPUtils.getInstance(Constants.SP_CLOCK_SKIN).getInt(Constants.KEY_CLOCK_TYPE, 500);
    }

    /**
     * 设置时钟类型
     */
    public void setClockType(int clockType) {
        SPUtils.getInstance(Constants.SP_CLOCK_SKIN).put(Constants.KEY_CLOCK_TYPE, clockType);
    }

    /**
     * 获取自定义时钟皮肤地址
     */
    public String getSkinUrl() {
        // Returns an empty string when no custom skin address has been saved, so callers test for
        // emptiness rather than null.
        return SPUtils.getInstance(Constants.SP_CLOCK_SKIN).getString(Constants.KEY_SKIN_TYPE, "");
    }

    /**
     * 设置自定义时钟皮肤地址
     */
    public void setSkinUrl(String url) {
        SPUtils.getInstance(Constants.SP_CLOCK_SKIN).put(Constants.KEY_SKIN_TYPE, url);
    }

    /**
     * 设置自定义内容
     */
    public void setQuotation(String content) {
        // Stored under KEY_QUOTATION, apart from the show flag that setQuotationShow writes.
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_QUOTATION, content);
    }

    /**
     * 设置是否展示自定义内容
     */
    public void setQuotationShow(boolean isShow) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_SHOW_QUOTATION, isShow);
    }

    /**
     * 获取是否展示自定义内容
     */
    public boolean getQuotationShow() {
        // Unlike the other flags this one defaults to true, so the content shows until it is
        // turned off.
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_SHOW_QUOTATION, true);
    }

    /**
     * 设置预览的时钟皮肤地址
     */
    public void setPreviewSkin(String url) {
        SPUtils.getInstance(Constants.SP_CLOCK_SKIN).put(Constants.KEY_PREVIEW_SKIN, url);
    }

    /**
     * 获取预览的时钟皮肤地址
     */
    public String getPreviewSkin() {
        // No default is passed, unlike getSkinUrl, so an unset key yields whatever SPUtils returns
        // by itself.
        return SPUtils.getInstance(Constants.SP_CLOCK_SKIN).getString(Constants.KEY_PREVIEW_SKIN);
    }

    /**
     * 是否同意隐私政策
     */
    public void setAgreePolicy(boolean isAgree) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_POLICY_AGREED, isAgree);
    }

    /**
     * 是否同意隐私政策
     */
    public boolean getAgreePolicy() {
        // False until setAgreePolicy(true) has run, so a fresh install counts as not agreed.
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_POLICY_AGREED, false);
    }

    /**
     * 广告开关
     */
    public void setADSwitch(boolean isOpen) {
        SPUtils.getInstance(Constants.SP_AD).put(Constants.KEY_AD_SWITCH, isOpen);
    }

    /**
     * 广告开关
     */
    public boolean getADSwitch() {
        // Ads count as off until setADSwitch(true) has been stored.
        return SPUtils.getInstance(Constants.SP_AD).getBoolean(Constants.KEY_AD_SWITCH, false);
    }

    /**
     * 权限弹窗
     */
    public boolean getIsPermissionDialog() {
        // The key is written inline rather than in Constants, so setIsPermissionDialog must use
        // exactly the same literal.
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean("is_permisssion_dialog", false);
    }

    /**
     * 权限弹窗
     */
    public void setIsPermissionDialog(boolean isOpen) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put("is_permisssion_dialog", isOpen);
    }

    /**
     * 后台请求时间
     */
    public void setFetchADTime(long time) {
        SPUtils.getInstance(Constants.SP_FOREGROUND).put(Constants.KEY_FETCH_AD_TIME, time);
    }

    /**
     * 后台请求时间
     */
    public long getFetchADTime() {
        // Defaults to 180 when unset, in the SP_FOREGROUND file, which no other method in this
        // class uses.
        return SPUtils.getInstance(Constants.SP_FOREGROUND).getLong(Constants.KEY_FETCH_AD_TIME, 180);
    }

    /**
     * 拒绝定位权限
     */
    public void setLocationPermissionDenied(boolean denied) {
        SPUtils.getInstance(Constants.SP_SETTINGS).put(Constants.KEY_DENIED_LOCATION_PERMISSION, denied);
    }

    /**
     * 拒绝定位权限
     */
    public boolean getLocationPermissionDenied() {
        return SPUtils.getInstance(Constants.SP_SETTINGS).getBoolean(Constants.KEY_DENIED_LOCATION_PERMISSION, false);
    }

    /**
     * 缤纷天数编辑状态:true-编辑模式
     */
    public void setFancyDaysEditState(boolean editState) {
        // Kept in its own SP_FANCY_DAYS file. The default false means a fresh start is not in edit
        // mode.
        SPUtils.getInstance(Constants.SP_FANCY_DAYS).put(Constants.KEY_FANCY_DAYS_EDIT_STATE, editState);
    }

    /**
     * 缤纷天数编辑状态:true-编辑模式
     */
    public boolean getFancyDaysEditState() {
        return SPUtils.getInstance(Constants.SP_FANCY_DAYS).getBoolean(Constants.KEY_FANCY_DAYS_EDIT_STATE, false);
    }
}
