/*
 * Shows and hides the soft keyboard through InputMethodManager, using the window token of an
 * EditText or of an activity's focused view.
 */
package com.dorvalia.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyboardUtil {
    /**
     * 关闭软键盘
     *
     * @param editText 输入框
     * @param context  上下文
     */
    public static void closeKeyboard(EditText editText, Context context) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     *
     * @param editText 输入框
     * @param context  上下文
     */
    public static void openKeyboard(EditText editText, Context context) {
        //使EditText触发一次获取焦点事件
        editText.setFocusable(true);
        // Both focus flags are set before requestFocus, because requestFocus fails on a view that
        // cannot take focus.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard is requested only after focus has been asked for, so it attaches to this
        // EditText.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //调用软键盘
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        //切换软键盘显示状态
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 只针对(软键盘)对当前页面有影响 我们指定的输入框获取手机焦点的
     **/
    public static void hideInput(Activity context) {
        // getCurrentFocus is null when no view has focus, and it is called a second time below.
        if (context.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * activity 页面打开时 隐藏软键盘
     *
     * @param activity 当前页面
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then there is nothing to hide.
        if (null == inputMethodManager) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            // When nothing has focus, a new detached View stands in, so the hide call still runs
            // without a null check.
            currentFocus = new View(activity);
        }
        //强制关闭键盘
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /** 判断软键盘是否处于弹出状态 */
    public static boolean isSoftInputShow(Activity activity) {
        // 判断DecorView是否存在
        return activity.getWindow().peekDecorView() != null &&
                // 输入法是否处于活动状态
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() &&
                // 判断是否存在聚焦的目标
                activity.getWindow().getCurrentFocus() != null;
    }
}
