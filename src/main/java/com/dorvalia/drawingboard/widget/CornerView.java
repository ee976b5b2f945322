/*
 * Fills its whole area with one rounded rectangle whose corner radius is the x100 dimension. The
 * paint is made once in the constructor with bgColor; setBgColor changes it and returns the view
 * so a call can chain into build, which requests the redraw, e.g. setBgColor(c).build().
 */
package com.dorvalia.drawingboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvalia.drawingboard.R;

public class CornerView extends View {

    private Context context;
    private Paint bgPaint;
    /**
     * Applied to the paint at creation, so until setBgColor runs the view draws transparent.
     */
    private int bgColor = getResources().getColor(R.color.transparent);

    private int mHeight, mWidth;
    /**
     * Used as both the x and y radius, so the corners are circular arcs.
     */
    private float CORNER = getResources().getDimension(R.dimen.x100);

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Built on each draw from the sizes saved by onMeasure.
        RectF rectf = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectf, CORNER, CORNER, bgPaint);
    }

    public CornerView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // Only updates the paint; the view is not redrawn until build or another invalidate.
        bgPaint.setColor(bgColor);
        return this;
    }

    public void build() {
        invalidate();
    }
}
