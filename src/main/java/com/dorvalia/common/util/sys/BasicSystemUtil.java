/*
 * Small system queries: the app's package name, whether the device runs MIUI, and whether any
 * activity can handle an intent. The MIUI check starts a getprop child process and reads the first
 * line of its output.
 */
package com.dorvalia.common.util.sys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 系统信息工具类
 */
public class BasicSystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * MIUI sets the ro.miui.ui.version.name system property; other systems leave it empty.
     */
    public static boolean isMIUI() {
        try {
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is read; a null or empty line means the property is
            // unset.
            String line = reader.readLine();
            reader.close();
            return !TextUtils.isEmpty(line);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity can resolve for an implicit intent.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
