/*
 * Reads two vivo-specific permission states through vendor content providers.
 * vivoShortcutPermission looks up this app's launch activity in the launcher's favorites table and
 * returns its shortcut permission code, or -1 if there is no row.
 * getVivoBgStartActivityPermissionStatus asks the permission manager whether the app may start
 * activities from the background, and treats a missing row or any error as allowed.
 */
package com.dorvalia.common.util.devices;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class DevicesUtils_VIVO {

    /**
     * 查询 vivo 桌面快捷方式权限
     * -1 表示未查询到
     */

    public static int vivoShortcutPermission(Context context) throws Exception {
        int isopen = -1;
        Uri uri = Uri.parse("content://com.bbk.launcher2.settings/favorites");
        // Null when the app has no launcher activity; getComponent below would then throw, and the
        // declared throws clause passes that to the caller.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // 开头页面
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"intent", "shortcutPermission"}, "intent=?", new String[]{intent.getComponent().getPackageName() + "/" + intent.getComponent().getClassName()}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            // Reads only the first row and keeps its low four bits; a stored 0x12 yields 2.
            isopen = cursor.getInt(cursor.getColumnIndex("shortcutPermission")) & 0xF;
        }

        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return isopen;
    }


    /**
     * 查询 VIVO 设备后台启动 Activity 的权限，查询不到时返回 true
     */
    public static boolean getVivoBgStartActivityPermissionStatus(Context context) {
        String pkgName = context.getPackageName();
        String uriString = "content://com.vivo.permissionmanager.provider.permission/start_bg_activity";
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{pkgName};
        Uri uri = Uri.parse(uriString);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, selection,
                    selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only a state of 1 counts as allowed; any other stored value returns false.
                    int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
                    cursor.close();
                    return currentState == 1;
                } else {
                    cursor.close();
                    // No row for this package is treated as allowed, the same as a failed query.
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

}
