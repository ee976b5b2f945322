package com.dorvalia.drawtools.widget;

import android.content.Context;
import android.graphics.Paint;

/**
 * Eraser paints with the background color, so anything it covers looks erased.
 */
public class EraserDrawView extends LineDrawView {

    public EraserDrawView(Context context, int width, int height, int paintSize, int paintColor) {
        super(context, width, height, paintSize, paintColor);
        // The color argument is ignored here; the overrides below always use mBitmapBackground.
        setPaint(mPaintSize, mBitmapBackground); // 默认为背景颜色
        mPaintColor = mBitmapBackground;
    }

    /**
     * 设置paint信息
     */
    @Override
    public void setPaint(Paint paint) {
        mPaint = paint;
        // Whatever color the given paint had is replaced with the background.
        mPaint.setColor(mBitmapBackground);
    }

    /**
     * 设置paint信息
     *
     * @param paintSize  画笔宽度
     * @param paintColor 画笔颜色
     */
    @Override
    public void setPaint(int paintSize, int paintColor) {
        setPaintSize(paintSize);
        // The paintColor parameter is ignored; the stored background is used instead.
        mPaint.setColor(mBitmapBackground);
    }

    /***
     * 橡皮没有颜色
     * @param strokerColor
     */
    @Override
    public void setPaintColor(int strokerColor) {
        mPaint.setColor(mBitmapBackground);
    }

    /**
     * 设置画笔大小
     *
     * @param paintSize
     */
    @Override
    public void setPaintSize(int paintSize) {
        mPaintSize = paintSize;
        mPaint.setStrokeWidth(mPaintSize);
    }
}
