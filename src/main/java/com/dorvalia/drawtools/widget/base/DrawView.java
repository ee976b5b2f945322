/*
 * Base drawing view that owns an ARGB bitmap and its canvas. Subclasses paint strokes into mCanvas
 * with mPaint from touchDown, touchMove and touchUp. onDraw layers the background color, then the
 * optional background image, then mBitmap. On every ACTION_UP the bitmap is copied into the
 * UndoAndRedo singleton, and undo and redo repaint mBitmap from the snapshot it returns. That
 * history is one shared instance, so every DrawView works on the same list of strokes.
 */
package com.dorvalia.drawtools.widget.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.dorvalia.drawtools.utils.UndoAndRedo;

/**
 * 画板基类：笔画画在 width x height 的 mBitmap 上，显示在背景色和背景图之上；
 * 每画完一笔记入共用的撤销/重做记录
 */
public abstract class DrawView extends View {

    protected Bitmap mBitmap;
    protected Canvas mCanvas;
    protected Paint mPaint;
    protected int mPaintSize;
    protected int mPaintColor;
    /**
     * 画板背景色（橡皮用它来擦）
     */
    protected int mBitmapBackground = Color.WHITE;
    /**
     * The process-wide singleton, shared by all drawing views.
     */
    protected UndoAndRedo mUndoRedo = UndoAndRedo.getInstance();

    private Bitmap mBgBitmap;
    private IDrawView iDrawView;

    public DrawView(Context context, int width, int height, int paintSize, int paintColor) {
        super(context);
        // Each side is clamped to at least 1 because createBitmap rejects sizes of zero or below,
        // for example a view measured as 0 wide.
        mBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // ANTI_ALIAS smooths the stroke edges and DITHER reduces color banding.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaintSize = paintSize;
        mPaintColor = paintColor;
        mPaint.setStrokeWidth(paintSize);
        mPaint.setColor(paintColor);
    }

    protected abstract void touchDown(float x, float y);

    protected abstract void touchMove(float x, float y);

    protected abstract void touchUp(float x, float y);

    public void setPaint(int paintSize, int paintColor) {
        setPaintSize(paintSize);
        setPaintColor(paintColor);
    }

    public void setPaint(Paint paint) {
        // Replaces the whole Paint object; mPaintSize and mPaintColor are not updated to match it.
        mPaint = paint;
    }

    public void setPaintSize(int paintSize) {
        mPaintSize = paintSize;
        mPaint.setStrokeWidth(paintSize);
    }

    public void setPaintColor(int paintColor) {
        mPaintColor = paintColor;
        mPaint.setColor(paintColor);
    }

    /**
     * 笔画下面的图片，如涂鸦的线稿
     */
    public void setBgBitmap(Bitmap bitmap) {
        // A copy is stored, so the caller may recycle its own bitmap afterwards. Passing null
        // removes the background image.
        mBgBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        invalidate();
    }

    public void undo() {
        mUndoRedo.undo();
        showCurrent();
    }

    public void redo() {
        mUndoRedo.redo();
        showCurrent();
    }

    private void showCurrent() {
        // The bitmap is cleared to transparent rather than to the background color, because onDraw
        // paints the background underneath. With no snapshot, when every stroke has been undone,
        // the board stays empty.
        mBitmap.eraseColor(Color.TRANSPARENT);
        Bitmap current = mUndoRedo.getCurrentBitmap();
        if (current != null) {
            // Drawn at the origin without scaling. Snapshots are copies of mBitmap, so they match
            // its size.
            mCanvas.drawBitmap(current, 0, 0, null);
        }
        invalidate();
    }

    public void setIDrawView(IDrawView iDrawView) {
        this.iDrawView = iDrawView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // SRC mode replaces every pixel instead of blending, so the background color fully covers
        // whatever the canvas held before.
        canvas.drawColor(mBitmapBackground, PorterDuff.Mode.SRC);
        if (mBgBitmap != null) {
            canvas.drawBitmap(mBgBitmap, 0, 0, null);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (iDrawView != null) {
                    iDrawView.onDown();
                }
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp(x, y);
                // The snapshot is taken after touchUp so it includes the stroke just finished.
                // History is written only on ACTION_UP, so a gesture that ends with ACTION_CANCEL
                // leaves no entry.
                mUndoRedo.addBitmap(mBitmap);
                if (iDrawView != null) {
                    iDrawView.onUp();
                }
                break;
            default:
                break;
        }
        // Redraws after every event so a stroke in progress follows the finger.
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public interface IDrawView {
        void onDown();

        void onUp();
    }
}
