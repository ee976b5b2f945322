/*
 * Reads the analytics app key from the application's manifest meta-data and passes the channel
 * lookup on to UMUtil.
 */
package com.zenvivel.dtcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorvalia.drawingboard.util.UMUtil;

/**
 * Analytics key and channel, read from the manifest's UMENG_APPKEY / UMENG_CHANNEL meta-data.
 */
public class ChannelMgr {

    /**
     * Returns "" when the meta-data is missing.
     */
    public static String getUmengKey(Context context) {
        try {
            // The GET_META_DATA flag is required; without it ApplicationInfo.metaData is null.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all. getString
            // returns null when the key is absent or its value is not a string, such as a number.
            String key = metaData == null ? null : metaData.getString("UMENG_APPKEY");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUmengChannel(Context context) {
        return UMUtil.getUmengChannel(context);
    }
}
