/*
 * Two helpers for the OPPO launcher's shortcut permission. One opens the launcher's shortcut
 * settings screen for this app. The other reads the launcher's stored setting for a package from a
 * secure-settings content URI and returns 1 for enabled, 0 for disabled and 2 when the state can't
 * be found. The helpers share no state and can be called in any order.
 */
package com.dorvalia.common.util.devices;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.util.sys.BasicSystemUtil;

public class DevicesUtils_OPPO {

    public static void openOPPOPermissionsActivity(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("packageName",context.getPackageName());
        // setComponent returns the same intent, so the array holds the configured intent; the loop
        // tries each candidate in order.
        Intent[] intentArray = new Intent[]{
                intent.setComponent(new ComponentName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity"))
        };
        for (Intent it : intentArray) {
            if (context.getPackageManager().resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    if (BasicSystemUtil.isIntentAvailable(context, it)) {
                        // An Activity receives the result in onActivityResult under requestCode;
                        // other contexts start it as a new task because of the flag set above.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(it, requestCode);
                        }else{
                            context.startActivity(it);
                        }
                    }
                    // Stops at the first candidate that resolves, even if isIntentAvailable
                    // rejected it; an exception moves on to the next candidate.
                    return;
                } catch (Exception e) {
                    LogUtil.e("openOPPOPermissionsActivity", e.toString());
                }
            }
        }
    }

    /**
     * open：1
     * close：0
     * nothing：2
     * bgShortcutPermission：后台保存桌面快捷方式权限
     *
     * @param context 上下文
     * @return 开启状态
     */
    public static int getOppoBgShortcutPermissionStatus(Context context, String pkg) {
        final ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            // 2 is the "unknown" result used for every failure path.
            return 2;
        }
        String bgShortcutPermissionString = null;
        String columnValue = null;
        try {
            // 查询相应pkg的快捷方式同步状态
            Cursor cursor = cr.query(
                    Uri.parse("content://settings/secure/launcher_shortcut_permission_settings"),
                    null, null, null, null);
            if (cursor == null) {
                return 2;
            }
            while (cursor.moveToNext()) {
                // If there is no "value" column, getColumnIndex gives -1 and getString throws; the
                // catch below turns that into 2.
                columnValue = cursor.getString(cursor.getColumnIndex("value"));
                if (!TextUtils.isEmpty(columnValue)) {
                    // Substring match on "pkg, flag", with 1 tested before 0. For pkg "com.a", a
                    // row containing "com.a, 1" gives 1, and the first matching row ends the scan.
                    if (columnValue.contains(pkg + ", 1")) {
                        bgShortcutPermissionString = "1";
                        break;
                    } else if (columnValue.contains(pkg + ", 0")) {
                        bgShortcutPermissionString = "0";
                        break;
                    }
                }
            }
            cursor.close();
            if (bgShortcutPermissionString != null) {
                switch (bgShortcutPermissionString) {
                    case "1":
                        return 1;
                    case "0":
                        return 0;
                    default:
                        return 2;
                }
            } else {
                return 2;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 2;
    }

}
