/*
 * Freehand brush. touchDown starts a Path, each touchMove adds a quadratic curve, and touchUp ends
 * it with a line to the lift point and paints the whole path into mCanvas. Until then the stroke
 * exists only in mPath, which onDraw draws live above the base layers.
 */
package com.dorvalia.drawtools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.dorvalia.drawtools.widget.base.DrawView;

/**
 * 线条画笔：笔画跟随手指，颜色和粗细取自画笔
 */
public class LineDrawView extends DrawView {

    private final Path mPath = new Path();
    private float mLastX, mLastY;

    public LineDrawView(Context context, int width, int height, int paintSize, int paintColor) {
        super(context, width, height, paintSize, paintColor);
    }

    @Override
    protected void touchDown(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mLastX = x;
        mLastY = y;
    }

    @Override
    protected void touchMove(float x, float y) {
        // The previous point is the control point and the midpoint to the new point is the end
        // point, which rounds off corners: moving from (0,0) to (10,0) ends this curve at (5,0).
        mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
        mLastX = x;
        mLastY = y;
    }

    /**
     * The finished path goes into the bitmap in one piece, so translucent strokes stay even.
     */
    @Override
    protected void touchUp(float x, float y) {
        mPath.lineTo(x, y);
        mCanvas.drawPath(mPath, mPaint);
        // Resetting the path keeps onDraw from drawing the finished stroke a second time over the
        // bitmap.
        mPath.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the stroke in progress appears above the background and the
        // strokes already committed.
        canvas.drawPath(mPath, mPaint);
    }
}
