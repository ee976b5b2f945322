/*
 * Holds static app settings in SharedPreferences through SharedPreferenceUtil, keyed by
 * Constant.SharedPreferencesKey, plus two in-memory flags. Each getter casts the stored value to
 * the type of the default it passes, so a key must always be written with that same type.
 * setIsHide(true) stamps the hide time that getHideTime reads back. The push config is stored as
 * Gson JSON text and parsed again on read.
 */
package com.dorvalia.drawingboard;

import com.google.gson.Gson;
import com.dorvalia.common.BasicConfig;
import com.dorvalia.common.bean.ConfigBean;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.drawingboard.util.TimeUtil;

/**
 * app配置管理类
 */

public class AppConfig extends BasicConfig {


    public static boolean isFirstStart() {
        // Returns true while the stored value is still 0, which is also the default when the key
        // was never written.
        int firstRun = (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_launch, 0);
        return firstRun == 0;
    }

    public static boolean isFirstStartByDay() {
        // With no stored date the default is today's formatted date, so the first ever call
        // returns false. When the stored date differs, it stores today, so only the first call on
        // a new day returns true.
        String lastTime = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_launch_date, TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()));
        if (!lastTime.equals(TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()))) {
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date, TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()));
            return true;
        } else {
            return false;
        }
    }

    public static void setHideDuration(long duration) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_hide_duration, duration);
    }

    public static long getHideDuration() {
        // Falls back to 180000 when no duration has been stored.
        return (long) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_hide_duration, 180000L);
    }

    public static long getHideTime() {
        // With no stamp stored, the default is the current time, so subtracting it from now gives
        // about zero.
        return (long) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_hide_time, System.currentTimeMillis());
    }

    /**
     * 是否切到后台
     */
    private static boolean isHide = false;

    public static boolean isIsHide() {
        return isHide;
    }

    public static void setIsHide(boolean isHide) {
        // Only a switch to the background stamps the time. Setting false keeps the last stamp.
        AppConfig.isHide = isHide;
        if (isHide)
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_hide_time, System.currentTimeMillis());
    }

    /**
     * Held only in memory, so it starts as false again in each new process.
     */
    private static boolean isSplashOpen = false;

    public static boolean isSplashAdOpen() {
        return isSplashOpen;
    }

    public static void setIsSplashOpen(boolean isSplashOpen) {
        AppConfig.isSplashOpen = isSplashOpen;
    }

    //是否请求了定位权限
    public static boolean hasRequestLocation() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_permission_location, false);
    }

    public static void setRequestLocation(boolean isRequest) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_permission_location, isRequest);
    }


    public static void setPushConfig(ConfigBean.PushConfigBean pushConfig) {
        Gson gson = new Gson();
        // Serialised to a JSON string that getPushConfig parses back with the same class.
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_push_menu, gson.toJson(pushConfig));
    }

    public static ConfigBean.PushConfigBean getPushConfig() {
        String pushJson = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_push_menu, "");
        // A missing or empty value yields null, so callers must handle a null config.
        if (pushJson == null || "".equals(pushJson)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(pushJson, ConfigBean.PushConfigBean.class);
        }
    }

}
