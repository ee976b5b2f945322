/*
 * Passes a click to onMultiClick only if at least 350 ms have passed since the last accepted
 * click.
 */
package com.dorvalia.common.util;

import android.view.View;

/**
 * 限制短时间内快速点击事件
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于350毫秒
    private static final int MIN_CLICK_DELAY_TIME = 350;
    /**
     * Static, so the time is shared by all instances; a click on one view blocks clicks on every
     * other listener for the same 350 ms.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
