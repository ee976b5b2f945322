/*
 * Maps between drawable names and resource ids inside the app's own package. It takes the Context
 * from BasicApplication's static accessor, so callers pass no Context.
 */
package com.dorvalia.common.util;

import com.dorvalia.common.BasicApplication;

/**
 * 资源工具类：按名称查找应用的图片资源
 */
public class BasicResourceUtil {

    /**
     * Returns 0 when the app has no drawable of that name.
     */
    public static int getDrawableResourceIdByName(String name) {
        BasicApplication context = BasicApplication.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static String getDrawableResourceNameById(int id) {
        // getResourceEntryName throws Resources.NotFoundException for an id that does not exist.
        return BasicApplication.getContext().getResources().getResourceEntryName(id);
    }
}
