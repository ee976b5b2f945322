/*
 * Shows short text messages through one shared Toast held in static fields, and separately
 * rescales a TextView's font to fit its width. init builds the toast once and saves its default
 * vertical offset. The string and resource overloads all end in showToast(msg, gravity, duration),
 * which calls init with the application context if needed, then sets text, duration and gravity on
 * the same instance. The Context overload instead replaces the shared toast with a newly made one.
 */
package com.dorvalia.common.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvalia.common.BasicApplication;

/**
 * 全局Toast封装
 */
public class ToastUtil {
    private static Context context = null;

    private static Toast mToast;
    /**
     * Default vertical offset of the first toast, reused so custom gravity keeps the platform's
     * usual distance from the screen edge.
     */
    private static int yOffset;

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }
        if (mToast == null) {
            // One Toast is created once and reused, so later calls replace the visible text
            // instead of queueing new toasts. It starts with empty text, which every host accepts.
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            yOffset = mToast.getYOffset();
        }
        // Overwritten on every call, even when the toast already exists.
        ToastUtil.context = context;
    }

    public static void showToast(int resId) {
        // Resolves the string through the application context, not the context given to init.
        String msg = BasicApplication.getContext().getResources().getString(resId);

        showToast(msg);
    }

    public static void showToast(String msg) {
        ToastUtil.showToast(msg, Gravity.BOTTOM);
    }

    public static void showToast(Context context, String msg) {

        if (mToast == null) {
            init(BasicApplication.getContext());
        }
        // Replaces the shared instance, so later calls to the other overloads reuse this toast and
        // reset its text, duration and gravity.
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(String msg, int gravity) {
        // The gravity overload uses LENGTH_LONG, while the Context overload shows LENGTH_SHORT.
        ToastUtil.showToast(msg, gravity, Toast.LENGTH_LONG);
    }

    public static void showToast(String msg, int gravity, int duration) {

        if (mToast == null) {
            init(BasicApplication.getContext());
        }
        mToast.setText(msg);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);
        mToast.show();
    }

    public static void autoMatchFont(final TextView textView) {
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int viewWidth = v.getWidth();
                float textWidth = textView.getPaint().measureText(textView.getText().toString());
                float textSize = textView.getTextSize();
                // 空文本宽度为0，不做缩放
                if (textWidth != 0 && textWidth != viewWidth) {
                    // Scales the size in proportion to the width. For a 200px view and text
                    // measuring 250px at 20px, the new size is 200*20/250 = 16px.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (viewWidth * textSize) / textWidth);
                }
            }
        });
    }

}
