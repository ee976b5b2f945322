/*
 * Animates small images rising from the bottom of a region inside the view. While attached, a
 * background thread wakes every mBubbleRefreshTime milliseconds to maybe spawn a bubble, move
 * existing ones and request a redraw; onDraw then paints one bitmap per bubble. The region is
 * mWaterRectF, whose top is set by hideHeight, taken from the IBubble callback at measure time or
 * from setShowHeight, so bubbles rise only within the bottom hideHeight pixels and vanish near its
 * top.
 */
package com.dorvalia.drawingboard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvalia.common.util.LogUtil;
import com.dorvalia.drawingboard.AppConfig;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

    private IBubble iBubble;

    // 气泡
    private int mBubbleMaxRadius = (int) getResources().getDimension(R.dimen.x8);
    private int mBubbleMinRadius = (int) getResources().getDimension(R.dimen.x2);
    //气泡同时出现的最大气泡数量
    private int mBubbleMaxSize = 7;
    //气泡刷新的时间
    private int mBubbleRefreshTime = 20;
    //气泡的速度
    private int mBubbleMaxSpeedY = 10;
    // 气泡透明度
    private int mBubbleAlpha = 128;
    private float mBottleBorder;
    private int hideHeight;//从底部算起，想要隐藏气泡的高度

    private Paint mWaterPaint;
    private Paint mBubblePaint;
    /**
     * Area bubbles spawn in, move within and are removed at; sized in onSizeChanged and
     * setShowHeight, empty until then.
     */
    private RectF mWaterRectF = new RectF();
    /**
     * Null until the first size change, which keeps tryCreateBubble from spawning before layout.
     */
    private RectF mContentRectF;
    private int mWidth;
    private int mHeight;

    private List<Bitmap> drawableBmpArray = new ArrayList<>();
    private ArrayList<Bubble> mBubbles = new ArrayList<>();
    private Thread mBubbleThread;
    private Random random = new Random();

    public BubbleView(Context context) {
        this(context, null);
    }

    public void setIBubble(IBubble iBubble) {
        this.iBubble = iBubble;
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Paint and bitmaps are rebuilt on every measure pass. The water rect is made once, since
        // onSizeChanged sets it only when the size changes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        mWaterPaint = new Paint();
        mWaterPaint.setAntiAlias(true);

        if (iBubble != null) {
            hideHeight = iBubble.getHideHeight();
        } else {
            // Without a callback the whole measured height is used, so the water area covers the
            // full view.
            hideHeight = mHeight;
        }

        initBubble();

        LogUtil.e(AppConfig.APP_TAG + BubbleView.class.getSimpleName(), "onMeasure-hideHeight:" + hideHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mContentRectF = new RectF(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        // Top is paddingTop + measuredHeight - hideHeight: for a 1000 px view with hideHeight 300
        // and no padding the area spans y 700 to 1000.
        mWaterRectF.set(getPaddingLeft(),
                getPaddingTop() + getMeasuredHeight() - (getHideHeight()),
                w - getPaddingRight(),
                h - getPaddingBottom());

        LogUtil.e(AppConfig.APP_TAG + "BubbleView", "onSizeChanged-hideHeight:" + hideHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制气泡
        drawBubble(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBubbleSync();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopBubbleSync();
    }

    private void initBubble() {
        mBubblePaint = new Paint();
        mBubblePaint.setColor(getResources().getColor(R.color.green));
        mBubblePaint.setAlpha(mBubbleAlpha);
        drawableBmpArray.clear();

        // Seven images, matching mBubbleMaxSize, so each bubble index in drawBubble has a bitmap;
        // each must be a BitmapDrawable for the cast, and each is scaled to an x30 square.
        int[] drawables = {R.drawable.ic_fall1, R.drawable.ic_fall2, R.drawable.ic_fall2_2, R.drawable.ic_fall3,
                R.drawable.ic_fall3_2, R.drawable.ic_fall4, R.drawable.ic_fall4_2};
        for (int i = 0; i < drawables.length; i++) {
            Bitmap temp = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), drawables[i])).getBitmap();
            temp = BitmapUtil.zoomBitMap(temp, (int) getResources().getDimension(R.dimen.x30), (int) getResources().getDimension(R.dimen.x30));
            drawableBmpArray.add(temp);
        }
    }

    private void startBubbleSync() {
        // Stopping first keeps at most one bubble thread running across repeated attaches.
        stopBubbleSync();
        // 开启气泡线程
        mBubbleThread = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // An interrupt during this sleep, or before it, throws
                        // InterruptedException and ends the loop.
                        sleep(mBubbleRefreshTime);
                        tryCreateBubble();
                        refreshBubbles();
                        postInvalidate();
                    }
                } catch (InterruptedException e) {
                    System.out.println("Bubble线程结束");
                }
            }
        };
        mBubbleThread.start();
    }

    private void stopBubbleSync() {
        if (mBubbleThread == null) {
            return;
        }
        mBubbleThread.interrupt();
        mBubbleThread = null;
    }

    private void drawBubble(Canvas canvas) {
        // 在draw的时候，某些地方可能已经改动了这个list中的内容，因此此处重新new一个来防止并发修改异常
        ArrayList<Bubble> copy;
        copy = new ArrayList<>(mBubbles);
        for (int i = 0; i < copy.size(); i++) {
            if (copy.get(i) != null) {
                // Bubble i is drawn with bitmap i, with x, y as the bitmap's top-left corner;
                // radius plays no part in drawing.
                canvas.drawBitmap(drawableBmpArray.get(i), copy.get(i).x, copy.get(i).y, null);
            }
        }
    }

    private void tryCreateBubble() {
        if (mContentRectF == null) {
            return;
        }

        // 1.是否达到上限
        if (mBubbles.size() >= mBubbleMaxSize) {
            return;
        }

        float sup = random.nextFloat();
        // 2.概率控制
        if (sup < 0.95) {
            return;
        }

        try {
            // Radius falls in [min, max); if the two dimensions are equal nextInt throws, which
            // the catch below logs, and no bubble is added.
            Bubble bubble = new Bubble();
            // 随机生成半径
            int r = random.nextInt(mBubbleMaxRadius - mBubbleMinRadius) + mBubbleMinRadius;

            // 随机生成速度Y
            float speedY = random.nextFloat() * mBubbleMaxSpeedY;
            // Rerolls until at least 1, so each bubble rises by 1 to under 10 px per tick.
            while (speedY < 1) {
                speedY = random.nextFloat() * mBubbleMaxSpeedY;
            }

            bubble.radius = r;
            bubble.speedY = speedY;

            // 随机生成初始位置x
            bubble.x = new Random().nextInt((int) Math
                    .ceil(mWaterRectF.width() / 2 == 0 ? 1 : mWaterRectF.width() / 2)) + mWaterRectF.width() / 4;
            // With x chosen above in the middle half of the water width (width 400 gives x from
            // 100 to 299), this starts the bubble one radius above the water bottom; mBottleBorder
            // has no assignment in this class, so it adds 0.
            bubble.y = mWaterRectF.bottom - r - mBottleBorder / 2;

            // 随机生成横向左右移动速度
            float speedX = random.nextFloat();
            // Rerolls an exact 0.5 so the mapping below yields a nonzero horizontal speed in (-1,
            // 1); e.g. 0.8 gives 0.6.
            while (speedX - 0.5F == 0) {
                speedX = random.nextFloat();
            }
            speedX = (speedX - 0.5F) * 2;
            bubble.speedX = speedX;
            mBubbles.add(bubble);

        } catch (Exception e) {
            LogUtil.e(AppConfig.APP_TAG + "BubbleView", e.toString());
        }
    }

    private void refreshBubbles() {
        // 重新new一个来防止并发修改
        ArrayList<Bubble> copy = new ArrayList<>(mBubbles);
        // A bubble is dropped once its next upward step would bring its y within one radius of the
        // water top.
        for (Bubble setBubble : copy) {
            // 如果该气泡到达顶部
            if (setBubble.y - setBubble.speedY <= mWaterRectF.top + setBubble.radius) {
                // 移除
                mBubbles.remove(setBubble);
                continue;
            }
            // 刷新
            int index = mBubbles.indexOf(setBubble);

            // 横向左右移动
            if (setBubble.x + setBubble.speedX <= mWaterRectF.left + setBubble.radius + mBottleBorder / 2) {
                // x is clamped one radius inside the left and right water edges rather than
                // bouncing; speedX is kept as is.
                setBubble.x = mWaterRectF.left + setBubble.radius + mBottleBorder / 2;
            } else if (setBubble.x + setBubble.speedX >= mWaterRectF.right - setBubble.radius - mBottleBorder / 2) {
                setBubble.x = mWaterRectF.right - setBubble.radius - mBottleBorder / 2;
            } else {
                setBubble.x += setBubble.speedX;
            }

            // y shrinks each tick, so bubbles move up the screen.
            setBubble.y -= setBubble.speedY;

            // Writes back the same object already at index, which the field updates above have
            // changed.
            mBubbles.set(index, setBubble);
        }
    }

    private class Bubble {
        private Bubble() {

        }

        int radius;
        float x;
        float y;
        float speedY;
        float speedX;
    }

    private float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public void setShowHeight(float f) {
        // Fraction of the measured height, e.g. 0.4 on a 1000 px view gives hideHeight 400 and a
        // water top at 600; width and height come from the last onMeasure.
        hideHeight = (int) (getMeasuredHeight() * f);

        mWaterRectF = new RectF(getPaddingLeft(),
                getPaddingTop() + getMeasuredHeight() - getHideHeight(),
                mWidth - getPaddingRight(),
                mHeight - getPaddingBottom());
        // Moves the view's top edge to 0 within its parent.
        setTop(0);

        LogUtil.e(AppConfig.APP_TAG + "BubbleView", "setShowHeight-hideHeight:" + hideHeight);
    }

    /**
     * Queried on each onMeasure; its result becomes hideHeight.
     */
    public interface IBubble {
        int getHideHeight();
    }

    private int getHideHeight() {
        return hideHeight;
    }
}
