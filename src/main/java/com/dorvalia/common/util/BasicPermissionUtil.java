/*
 * Wraps utilcode's PermissionUtils: checkPermission tests whether the listed permissions are
 * granted, and getPermission requests them and maps the result onto the three IPermission
 * callbacks. cardPermission is a ready-made array holding the external storage write permission.
 */
package com.dorvalia.common.util;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * 权限工具类
 */
public class BasicPermissionUtil {

    // 存储卡写权限
    public static String[] cardPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkPermission(String[] permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    public static void getPermission(String[] permissions, final IPermission iPermission) {
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        iPermission.onSuccess();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // A permanent denial wins: if any permission was denied forever, only
                        // onFailAlways is called, even when others were only denied this time.
                        // onFail is called only when nothing was denied forever.
                        if (!deniedForever.isEmpty()) {
                            iPermission.onFailAlways(deniedForever);
                        } else {
                            iPermission.onFail(denied);
                        }
                    }
                })
                .request();
    }

    public interface IPermission {
        void onSuccess();

        void onFail(List<String> permissions);

        void onFailAlways(List<String> permissions);
    }
}
