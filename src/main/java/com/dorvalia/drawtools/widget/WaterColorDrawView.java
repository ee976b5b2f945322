/*
 * Line brush at half opacity (alpha 0x80 out of 0xFF), with round stroke ends.
 */
package com.dorvalia.drawtools.widget;

import android.content.Context;
import android.graphics.Paint;

/**
 * 水彩笔：半透明、圆头的线条
 */
public class WaterColorDrawView extends LineDrawView {

    private static final int ALPHA = 0x80;

    public WaterColorDrawView(Context context, int width, int height, int paintSize, int paintColor) {
        super(context, width, height, paintSize, paintColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAlpha(ALPHA);
    }

    @Override
    public void setPaintColor(int paintColor) {
        super.setPaintColor(paintColor);
        // setColor also replaces the alpha with the color's own, so the half opacity is applied
        // again after every color change; otherwise an opaque color would make the brush opaque.
        mPaint.setAlpha(ALPHA);
    }
}
