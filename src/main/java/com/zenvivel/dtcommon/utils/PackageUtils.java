/*
 * Reads the installed version code from PackageManager, returning 0 if the package lookup fails,
 * and passes the channel lookup on to UMUtil.
 */
package com.zenvivel.dtcommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorvalia.drawingboard.util.UMUtil;

/**
 * The installed package's version code and channel.
 */
public class PackageUtils {

    public static int getVersionCode(Context context) {
        try {
            // This is the int versionCode field, which newer API levels deprecate in favour of
            // getLongVersionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getUmengChannel(Context context) {
        return UMUtil.getUmengChannel(context);
    }
}
