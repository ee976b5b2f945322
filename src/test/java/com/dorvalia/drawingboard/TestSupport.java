package com.dorvalia.drawingboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvalia.common.util.OnMultiClickListener;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the screen tests share: time, taps, strokes and pixels. */
public class TestSupport {

    /** Lets the main looper run for ms milliseconds of the app's clock. */
    public static void idle(long ms) {
        // The looper runs on Robolectric's paused clock, so posted and delayed work happens only
        // as this time is let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Taps a view the way a user does, after the 350 ms that OnMultiClickListener asks between
     * taps; its last-tap time is a static that outlives each test's clock, so it is cleared first.
     */
    public static void tap(View view) throws Exception {
        Field last = OnMultiClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Both waits pass on the looper clock: the one before keeps the tap clear of the 350 ms
        // gap, and the one after lets the work posted by the click run before the test looks.
        idle(400);
        view.performClick();
        idle(400);
    }

    /** Taps a view of the screen and gives the intent of the screen it opens. */
    public static Intent opens(Activity screen, int viewId) throws Exception {
        tap(screen.findViewById(viewId));
        // Null when the tap started no screen.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A finger stroke from (x1, y1) to (x2, y2) on the view. */
    public static void stroke(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten moves 10 ms apart, evenly spaced: from (0, 0) to (100, 50) the third is at (30, 15).
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(100);
    }

    /** The view as it shows on screen. */
    public static Bitmap pixels(View view) {
        // The view must be laid out first, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The dialog on top, or null when none shows. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is still returned after it is dismissed, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
