/*
 * Reads and writes two boolean flags in shared preferences, under the keys in
 * BasicConstant.SharedPreferencesKeyBase, recording whether the location and phone-state
 * permissions have been requested; a flag never written reads as false.
 */
package com.dorvalia.common;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.common.util.sys.BasicSystemUtil;

/**
 * APP参数配置工具类
 */
public class BasicConfig {

    // 日志TAG
    public static String APP_TAG = BasicSystemUtil.getPackageName(BasicApplication.getContext()) + "_TAG_";

    /**
     * The cast needs the value stored under this key to be a Boolean, which is what
     * setRequestLocation writes.
     */
    public static boolean hasRequestLocation() {
        return (boolean) SharedPreferenceUtil.getParam(BasicConstant.SharedPreferencesKeyBase.sp_permission_location, false);
    }

    public static void setRequestLocation(boolean value) {
        SharedPreferenceUtil.setParam(BasicConstant.SharedPreferencesKeyBase.sp_permission_location, value);
    }

    public static boolean hasRequestPhoneState() {
        return (boolean) SharedPreferenceUtil.getParam(BasicConstant.SharedPreferencesKeyBase.sp_permission_phone_state, false);
    }

    public static void setRequestPhoneState(boolean value) {
        SharedPreferenceUtil.setParam(BasicConstant.SharedPreferencesKeyBase.sp_permission_phone_state, value);
    }

}
