/*
 * Wraps two system-UI actions: broadcasting a close-system-dialogs intent, and collapsing the
 * status bar panels by reflection on the status bar service.
 */
package com.dorvalia.drawingboard.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorvalia.common.util.sys.BasicStatusBarUtil;

import java.lang.reflect.Method;

/**
 * 状态栏工具类
 */

public class StatusBarUtil extends BasicStatusBarUtil {

    /**
     * 关闭系统对话框
     *
     * @param context
     */
    public static void closeSystemDialog(Context context) {
        Intent it = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.sendBroadcast(it);
    }

    /**
     * 收起
     *
     * @param context
     */
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;

            // Platforms up to API 16 expose collapse(); later ones name the method
            // collapsePanels().
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            // A missing service, a missing method or a refused call is only logged, so the panel
            // may simply stay open.
            e.printStackTrace();
        }
    }
}
