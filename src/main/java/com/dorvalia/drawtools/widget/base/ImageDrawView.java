/*
 * Stamp brush: a stroke is a trail of small bitmaps from mStrokerDrawableId, each scaled to the
 * paint size and drawn centred on points spaced along the finger's path. setPaintSize builds the
 * stamp bitmaps and setPaintColor sets the tint for type 1. A subclass must therefore assign
 * mStrokerDrawableId and then call setPaintSize or setPaint; until then stamp() draws nothing.
 * mLastX and mLastY mark the last stamp placed, so the spacing carries across move events.
 */
package com.dorvalia.drawtools.widget.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * 图片画笔：沿笔画盖上画笔大小的图片。
 * type 1：一张图片，染成画笔颜色；type 2：几张图片轮流盖，保持原样
 */
public class ImageDrawView extends DrawView {

    protected int[] mStrokerDrawableId;

    private final int mType;
    private final Paint mStampPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap[] mStamps;
    private int mStampIndex;
    private float mLastX, mLastY;

    public ImageDrawView(Context context, int width, int height, int paintSize, int paintColor, int type) {
        super(context, width, height, paintSize, paintColor);
        mType = type;
    }

    /**
     * The stamps are built here, since subclasses set mStrokerDrawableId after this view is made.
     */
    @Override
    public void setPaintSize(int paintSize) {
        super.setPaintSize(paintSize);
        if (mStrokerDrawableId == null) {
            return;
        }
        // Stamps are square, with both sides equal to the paint size; a size of 0 is raised to 1
        // because createScaledBitmap needs positive dimensions.
        int size = Math.max(paintSize, 1);
        mStamps = new Bitmap[mStrokerDrawableId.length];
        for (int i = 0; i < mStrokerDrawableId.length; i++) {
            Bitmap source = BitmapFactory.decodeResource(getResources(), mStrokerDrawableId[i]);
            mStamps[i] = Bitmap.createScaledBitmap(source, size, size, true);
        }
    }

    @Override
    public void setPaintColor(int paintColor) {
        super.setPaintColor(paintColor);
        // SRC_IN keeps each image's alpha and replaces its colors with the paint color, which
        // gives a solid silhouette; other types draw without a filter.
        mStampPaint.setColorFilter(mType == 1 ? new PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_IN) : null);
    }

    @Override
    protected void touchDown(float x, float y) {
        mLastX = x;
        mLastY = y;
        stamp(x, y);
    }

    /**
     * Stamps are spaced a quarter of their size apart for a solid line (type 1), a whole size
     * apart so each image shows (type 2).
     */
    @Override
    protected void touchMove(float x, float y) {
        // With size 40, type 1 spaces stamps 10 apart and type 2 spaces them 40 apart. The minimum
        // of 1 prevents a zero step that would loop forever.
        float spacing = Math.max(mType == 1 ? mPaintSize / 4f : mPaintSize, 1f);
        float dx = x - mLastX;
        float dy = y - mLastY;
        float distance = (float) Math.hypot(dx, dy);
        // Walks from the last stamp toward the new point: a move of 25 with spacing 10 places
        // stamps at 10 and 20 along the segment.
        for (float d = spacing; d <= distance; d += spacing) {
            stamp(mLastX + dx * d / distance, mLastY + dy * d / distance);
        }
        if (distance >= spacing) {
            // The anchor moves only as far as the last stamp placed (20 in that example), so the
            // remaining 5 counts toward the next move. A move shorter than the spacing, including
            // a distance of 0, leaves the anchor in place, and the check also avoids dividing by
            // zero.
            float step = (float) Math.floor(distance / spacing) * spacing;
            mLastX += dx * step / distance;
            mLastY += dy * step / distance;
        }
    }

    @Override
    protected void touchUp(float x, float y) {
        // Treating the lift as a final move places any stamps still due; nothing extra is drawn at
        // the exact lift point.
        touchMove(x, y);
    }

    private void stamp(float x, float y) {
        if (mStamps == null || mStamps.length == 0) {
            return;
        }
        // The index advances with every stamp and cycles through the images in order. It is not
        // reset between strokes, so a new stroke continues the cycle; with a single image, that
        // image is used every time.
        Bitmap bitmap = mStamps[mStampIndex++ % mStamps.length];
        mCanvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, mStampPaint);
    }
}
