/*
 * Stores and reads simple values in the private SharedPreferences file "pet_sp", chosen by the
 * value's runtime class name.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvalia.common.BasicApplication;

public class SharedPreferenceUtil {
    private static String SP_NAME = "pet_sp";

    /**
     * apply() writes asynchronously; if it throws, commit() writes synchronously instead.
     */
    private static void apply(SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (Exception e) {
            editor.commit();
        }
    }

    private static SharedPreferences getSharedPreference() {
        // Uses the application context, so every call opens the same file.
        return BasicApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreference().edit();
        // Only String, Integer, Boolean, Float and Long match; any other class, such as Double,
        // puts nothing, but apply still runs.
        String type = value.getClass().getSimpleName();
        switch (type) {
            case "String":
                editor.putString(key, ((String) value));
                break;
            case "Integer":
                editor.putInt(key, ((Integer) value));
                break;
            case "Boolean":
                editor.putBoolean(key, ((Boolean) value));
                break;
            case "Float":
                editor.putFloat(key, ((Float) value));
                break;
            case "Long":
                editor.putLong(key, ((Long) value));
                break;
        }
        apply(editor);
    }

    public static Object getParam(String key, Object defaultObject) {
        // With a null default the type cannot be known, so null is returned.
        if (defaultObject == null) {
            return null;
        }
        Object res = null;
        SharedPreferences sp = getSharedPreference();
        // The default's class picks the getter; for example, Integer 0 reads with getInt, and the
        // stored value must have the same type or SharedPreferences throws ClassCastException.
        String type = defaultObject.getClass().getSimpleName();
        switch (type) {
            case "String":
                res = sp.getString(key, ((String) defaultObject));
                break;
            case "Integer":
                res = sp.getInt(key, ((Integer) defaultObject));
                break;
            case "Boolean":
                res = sp.getBoolean(key, ((Boolean) defaultObject));
                break;
            case "Float":
                res = sp.getFloat(key, ((Float) defaultObject));
                break;
            case "Long":
                res = sp.getLong(key, ((Long) defaultObject));
                break;
        }
        return res;
    }

    public static void clear(String[] keys) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        // With null or empty keys the editor is dropped and nothing is written.
        if (keys != null && keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                editor.remove(keys[i]);
            }
            apply(editor);
        }
    }

    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        // Removes every key in this file, not just the keys this class wrote.
        editor.clear();
        apply(editor);
    }

}
