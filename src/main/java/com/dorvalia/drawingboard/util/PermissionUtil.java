/*
 * Adds a location permission group to the shared permission helpers.
 */
package com.dorvalia.drawingboard.util;

import android.Manifest;

import com.dorvalia.common.util.BasicPermissionUtil;

/**
 * locationPermission pairs fine and coarse location, so both are passed together wherever the
 * array is used.
 */
public class PermissionUtil extends BasicPermissionUtil {

    //--------------------------------------------------------------------------------------------
    //                                 特殊权限组合
    //--------------------------------------------------------------------------------------------

    // 验证位置服务权限
    public static String[] locationPermission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

}
