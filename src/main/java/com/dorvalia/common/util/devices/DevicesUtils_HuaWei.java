/*
 * Checks whether the app may add launcher shortcuts on Huawei devices. It asks a vendor permission
 * class, loaded by reflection, whether the install-shortcut broadcast could be sent. Any
 * reflective failure is logged at debug level and treated as permission granted.
 */
package com.dorvalia.common.util.devices;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DevicesUtils_HuaWei {

    /**
     * 华为手机：是否拥有“快捷方式”权限
     * 通过反射调用 PermissionManager.canSendBroadcast 判断，查询失败时返回 true
     * @param context:
     * @return boolean:
     */
    public static boolean isShortcutEnableInHuaWei(Context context) {

        Intent intent = new Intent();
        // The intent only describes the broadcast being checked and is never sent.
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        Class permissionManager;
        Method canSendBroadcast;
        try {
            permissionManager = Class.forName("com.huawei.hsm.permission.PermissionManager");
            canSendBroadcast = permissionManager.getDeclaredMethod("canSendBroadcast", Context.class, Intent.class);
            // The Class object is passed as the receiver, which reflection ignores when the method
            // is static.
            return (boolean)canSendBroadcast.invoke(permissionManager, context, intent);
        } catch (ClassNotFoundException e) {
            Log.d("isShortcutInHuaWei", e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            Log.d("isShortcutInHuaWei", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            Log.d("isShortcutInHuaWei", e.getMessage(), e);
        } catch (InvocationTargetException e) {
            Log.d("isShortcutInHuaWei", e.getMessage(), e);
        }

        // Reached after any of the four caught failures. A device without this class therefore
        // reports the permission as enabled.
        return true;
    }

}
