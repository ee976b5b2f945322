/*
 * Draws freehand strokes as a trail of small drawables stamped along the finger's path instead of
 * a continuous line. Touch events build the current Line by storing a point whenever the finger
 * has moved more than one image width from the last stored point. Lifting the finger moves that
 * Line into the finished lists, starts a new one and asks the base's undo helper to record the
 * bitmap. onDraw paints the base content, then every finished line, then the line still in
 * progress, cycling through the drawable array point by point.
 */
package com.dorvalia.drawtools.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.dorvalia.drawtools.R;
import com.dorvalia.drawtools.utils.BitmapUtil;
import com.dorvalia.drawtools.widget.base.DrawView;

import java.util.ArrayList;
import java.util.List;

public class DynamicDrawView extends DrawView {

    public float mCurrentX = 40;
    public float mCurrentY = 50;
    private float mDownX, mDownY;
    private Matrix mMatrix;
    private Line mCurrentLine = new Line();
    private ArrayList<Line> lines = new ArrayList<>();

    private float mLastMoveX = 0;
    private float mLastMoveY = 0;

    /**
     * Images stamped in rotation by drawLine. The constructor fills every slot, and
     * setDrawableArray can replace the whole array.
     */
    private Drawable[] mDrawables = new Drawable[3];

    /**
     * Minimum distance on either axis between stored points, taken from the first drawable's width
     * so that stamps land about one image apart.
     */
    private int mSpace;

    public DynamicDrawView(Context context, int strokerWidth, int screenWidth, int screenHeight, int bitmapBackground) {
        super(context, strokerWidth, screenWidth, screenHeight, bitmapBackground);

        // A SOLID blur of radius 10 keeps the shape's interior opaque and blurs only outside its
        // edge.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
        mPaint.setMaskFilter(blurMaskFilter);

        mDrawables[0] = BitmapUtil.zoomDrawable(getResources().getDrawable(R.drawable.svg_heart1), 30, 30);
        mDrawables[1] = BitmapUtil.zoomDrawable(getResources().getDrawable(R.drawable.svg_heart2), 30, 30);
        mDrawables[2] = BitmapUtil.zoomDrawable(getResources().getDrawable(R.drawable.svg_heart3), 30, 30);

        // The spacing and the stroke width both come from the first drawable, so all three images
        // are expected to share one size.
        mSpace = mDrawables[0].getIntrinsicWidth();
        mPaint.setStrokeWidth(mDrawables[0].getIntrinsicWidth());
    }

    /**
     * mSpace keeps the width measured in the constructor, so point spacing does not follow the
     * size of the new images.
     */
    public void setDrawableArray(Drawable[] drawableArray) {
        this.mDrawables = drawableArray;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < lines.size(); i++) {
            drawLine(canvas, lines.get(i));
        }
        /**
         * 上面的绘画完成后，在画当前手指所在的点
         */
        drawLine(canvas, mCurrentLine);

    }

    /**
     * Stamps a drawable at every stored point except the last, using the point as the image's
     * top-left corner, so a line with fewer than two points draws nothing. The image is picked by
     * point index modulo the array length. For example, with three images point 4 uses image 1.
     */
    private void drawLine(Canvas canvas, Line line) {
        for (int i = 0; i < line.points.size() - 1; i++) {
            float x = line.points.get(i).x;
            float y = line.points.get(i).y;

            int length = mDrawables.length;
            int currentIndex = i % length;
            for (int j = 0; j < length; j++) {
                if (currentIndex == j) {
                    mDrawables[j].setBounds((int) x, (int) y, (int) x + mDrawables[j].getIntrinsicWidth(), (int) y + mDrawables[j].getIntrinsicHeight());
                    mDrawables[j].draw(canvas);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();

                // Seeding the last-move position with the down point means the first point is
                // stored only once the finger travels more than mSpace from where it landed.
                mLastMoveX = mDownX;
                mLastMoveY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentX = event.getX();
                mCurrentY = event.getY();

                // Example: with mSpace 30 and the last point at (100,100), a move to (120,135) is
                // stored because the y change of 35 exceeds 30.
                if (Math.abs(mCurrentX - mLastMoveX) > mSpace || Math.abs(mCurrentY - mLastMoveY) > mSpace) {
                    //在当前的点的位置去添加一个点.
                    Line.ViewPoint created_point = new Line.ViewPoint();
                    created_point.x = mCurrentX;
                    created_point.y = mCurrentY;
                    mCurrentLine.points.add(created_point);

                    mLastMoveX = mCurrentX;
                    mLastMoveY = mCurrentY;
                }
                break;
            case MotionEvent.ACTION_UP:
                //添加这一条直线
                lines.add(mCurrentLine);
                mCheLines.add(mCurrentLine);
                mCurrentLine = new Line();

                mResetPosition = mCheLines.size();

                mUndoRedo.addBitmap(mBitmap);
                break;
        }

        // Redraws after every event. Returning true keeps this view receiving the rest of the
        // gesture.
        invalidate();
        return true;
    }

    /**
     * Second list of finished lines, filled alongside lines on each ACTION_UP. Its size is copied
     * into mResetPosition.
     */
    private List<Line> mCheLines = new ArrayList<>();

    private int mResetPosition = 0;

    /**
     * One stroke, held as points in the order ACTION_MOVE stored them.
     */
    public static class Line {
        private List<ViewPoint> points = new ArrayList<>();

        public List<ViewPoint> getPoints() {
            return points;
        }

        public void setPoints(List<ViewPoint> points) {
            this.points = points;
        }

        /**
         * 点的定义
         */
        public static class ViewPoint {
            private float x;
            private float y;

            public float getX() {
                return x;
            }

            public void setX(float x) {
                this.x = x;
            }

            public float getY() {
                return y;
            }

            public void setY(float y) {
                this.y = y;
            }
        }
    }
}
