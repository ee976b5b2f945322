/*
 * Sends analytics events through UMPostUtils and reads the channel name from manifest meta-data. A
 * single static instance shares one static Context and one static parameter map across all
 * callers, so each event call replaces the map's contents before posting.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenvivel.umlibrary.UMPostUtils;

import java.util.HashMap;

public class UMUtil {
    private static UMUtil um;
    private static Context context;

    private static HashMap<String, String> map = new HashMap<>();

    public static synchronized UMUtil getInstance(Context context) {
        // Every call clears the shared map and swaps in the new context, so events go out with the
        // most recent caller's context.
        map.clear();
        UMUtil.context = context;

        if (um == null) {
            um = new UMUtil();
        }
        return um;
    }

    /**
     * 「页面」率
     */
    public void pageAction(String page, String action)
    {
        map.clear();
        // Each event carries a single pair: pageAction("Home", "open") posts {Home=open} under
        // pages_num.
        map.put(page, action);
        UMPostUtils.INSTANCE.onEventMap(context, "pages_num", map);
    }

    /**
     * 「功能」率
     */
    public void functionAction(String function, String action)
    {
        map.clear();
        map.put(function, action);
        UMPostUtils.INSTANCE.onEventMap(context, "function_num", map);
    }

    /**
     * 「功能」率 多层数据
     */
    public void functionAction(HashMap<String, String> map)
    {
        // Posts the caller's map as given; the parameter hides the static field, which stays
        // untouched.
        UMPostUtils.INSTANCE.onEventMap(context, "function_num", map);
    }

    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channelNumber = ai.metaData.get("UMENG_CHANNEL");
            // An integer value becomes its decimal text, e.g. 100 becomes "100". A missing key,
            // any other type or a failed lookup all yield the empty string.
            if (channelNumber instanceof Integer) {
                return ai.metaData.getInt("UMENG_CHANNEL") + "";
            } else if (channelNumber instanceof String) {
                return ai.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
