/*
 * Forwards messages to android.util.Log only while DEBUG is true; the single-argument forms use
 * the fixed tag "log".
 */
package com.dorvalia.common.util;

import android.util.Log;

public class LogUtil {

    /**
     * Starts true and is never changed in this class, so every call logs.
     */
    private static boolean DEBUG = true;
    private static String LOG_TAG = "log";

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(LOG_TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(LOG_TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(LOG_TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(LOG_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
