/*
 * Drives the free-drawing screen under Robolectric with native graphics, so strokes become real
 * pixels that are read back from the board view. Before each test, openFreeDrawing empties the
 * shared undo/redo bitmaps, opens the drawing screen from the main screen's intent and lets the
 * looper settle. The helpers board, strokeColour and view then read that screen. Tests stroke
 * across fixed rows and sample the middle. Opaque paint is compared exactly, and blended or
 * re-encoded colours are compared with assertColourNear.
 */
package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static com.dorvalia.drawingboard.TestSupport.pixels;
import static com.dorvalia.drawingboard.TestSupport.stroke;
import static com.dorvalia.drawingboard.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.view.activity.ActivityDrawView;
import com.dorvalia.drawingboard.view.activity.ActivityPicResult;
import com.dorvalia.drawingboard.view.activity.MainActivity;
import com.dorvalia.drawtools.utils.UndoAndRedo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Locale;

/** Free drawing with each brush, undo and redo, switching tools, saving, and leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DrawTest {

    /**
     * The drawing screen that openFreeDrawing opens; it is replaced when a test calls that method
     * again.
     */
    private ActivityDrawView draw;

    @Before
    public void openFreeDrawing() throws Exception {
        // The undo history is held by one shared instance, so it is emptied before each screen
        // opens and earlier strokes cannot be undone into this board.
        UndoAndRedo.getInstance().freeBitmaps();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawing screen is built from the intent that the main screen produces for its
        // free-drawing entry, so it gets the same extras as in use.
        Intent intent = TestSupport.opens(main, R.id.rlBgDraw);
        draw = Robolectric.buildActivity(ActivityDrawView.class, intent).setup().get();
        // Runs the looper for 500 ms so that work posted during setup finishes before the test
        // touches the board.
        idle(500);
    }

    private View board() {
        // The board view has no id of its own here; it is reached as child 0 of the canvas
        // container.
        return draw.<RelativeLayout>findViewById(R.id.rlCanvas).getChildAt(0);
    }

    /** The board's colour in the middle of a horizontal stroke across y = 100. */
    private int strokeColour() {
        // x = 150 is the midpoint of the strokes from 50 to 250 that the tests draw.
        return pixels(board()).getPixel(150, 100);
    }

    private View view(int id) {
        return draw.findViewById(id);
    }

    @Test
    public void strokesUndoRedoToolsAndSave() throws Exception {
        // The default brush colour; the first stroke is expected to be drawn in it.
        int red = draw.getResources().getColor(R.color.paint3);
        assertEquals(Color.WHITE, strokeColour());
        stroke(board(), 50, 100, 250, 100);
        assertEquals(red, strokeColour());
        // After one stroke, undo (ivBefore) shows as selected and redo (ivNext) does not; undoing
        // swaps the two.
        assertTrue(view(R.id.ivBefore).isSelected());
        assertFalse(view(R.id.ivNext).isSelected());

        tap(view(R.id.ivBefore));
        assertEquals(Color.WHITE, strokeColour());
        assertFalse(view(R.id.ivBefore).isSelected());
        assertTrue(view(R.id.ivNext).isSelected());
        tap(view(R.id.ivNext));
        assertEquals(red, strokeColour());

        // Switching among these brushes must not alter the pixels already on the board.
        for (int tool : new int[]{R.id.ivToolPencil, R.id.ivToolWater, R.id.ivToolCrayon}) {
            tap(view(tool));
            assertEquals(red, strokeColour());
        }
        tap(view(R.id.ivToolWater));
        stroke(board(), 50, 200, 250, 200);
        int water = pixels(board()).getPixel(150, 200);
        // translucent: half the paint, half the white board
        assertColourNear(Color.rgb((Color.red(red) + 255) / 2, (Color.green(red) + 255) / 2, (Color.blue(red) + 255) / 2), water);

        // The first tap turns the eraser on, and the same stroke over the red line returns it to
        // white.
        tap(view(R.id.ivToolEraser));
        stroke(board(), 50, 100, 250, 100);
        assertEquals(Color.WHITE, strokeColour());
        // A second tap leaves the eraser, and undo then restores the erased red stroke, so erasing
        // counts as an undoable step.
        tap(view(R.id.ivToolEraser));
        tap(view(R.id.ivBefore));
        assertEquals(red, strokeColour());

        // Saving asks for confirmation; OK stores one history entry and starts the result screen.
        tap(view(R.id.ivSave));
        TextView sure = TestSupport.shownDialog().findViewById(com.dorvalia.common.R.id.dia_ok);
        sure.performClick();
        List<StorageBean> history = StorageUtil.getHistoryList();
        assertEquals(1, history.size());
        Bitmap saved = BitmapUtil.base64ToBitmap(history.get(0).getBmp64());
        // The saved image covers the canvas parent, so the sample point is shifted by the board's
        // offset inside it; a board 10 px right of its parent is sampled at x = 160.
        int[] at = new int[2];
        board().getLocationInWindow(at);
        int[] parentAt = new int[2];
        view(R.id.rlCanvasParent).getLocationInWindow(parentAt);
        assertColourNear(red, saved.getPixel(150 + at[0] - parentAt[0], 100 + at[1] - parentAt[1]));

        Intent result = shadowOf(draw).getNextStartedActivity();
        assertEquals(ActivityPicResult.class.getName(), result.getComponent().getClassName());
        ActivityPicResult shown = Robolectric.buildActivity(ActivityPicResult.class, result).setup().get();
        ImageView picture = shown.findViewById(R.id.ivBmp);
        // The result screen fills its picture later, so this polls up to 100 times, sleeping 20 ms
        // of real time and then running the looper, until a drawable appears.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void patternBrushDrawsTheSelectedTilesImages() throws Exception {
        // The half-second idle lets the pattern brush finish work posted when it is chosen, before
        // the stroke starts.
        tap(view(R.id.ivToolDynamic));
        idle(500);
        stroke(board(), 40, 100, 400, 100);
        Bitmap board = pixels(board());
        boolean leaf = false;
        // Stamped tiles need not cover any one sample point, so any pixel along the stroke in the
        // leaf green counts.
        for (int x = 40; x < 400; x++) {
            leaf |= board.getPixel(x, 100) == Color.parseColor("#4CAF50");
        }
        assertTrue("the tile selected first (item 2) draws its leaves", leaf);
    }

    @Test
    public void sizeSliderWorksWhereTheDecimalPointIsAComma() throws Exception {
        // The default locale is global to the JVM, so it is put back in finally for later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            tap(view(R.id.ivToolWater));
            // Maximum progress gives the widest water stroke, which is the case the sample 20 px
            // off the line checks.
            draw.<SeekBar>findViewById(R.id.vSeekBar).setProgress(Constant.PAINT_SIZE_PROGRESS_MAX);
            stroke(board(), 50, 100, 250, 100);
            // the widest water stroke reaches 20 px beside its line
            assertNotEquals(Color.WHITE, pixels(board()).getPixel(150, 120));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void backAsksToSaveOnlyAfterAStroke() throws Exception {
        // With nothing drawn, back finishes the screen at once.
        draw.onBackPressed();
        assertTrue(draw.isFinishing());

        // Reopening gives a fresh screen with an emptied undo history for the second half.
        openFreeDrawing();
        stroke(board(), 50, 100, 250, 100);
        draw.onBackPressed();
        // After a stroke, back keeps the screen open and shows the save prompt instead.
        assertFalse(draw.isFinishing());
        assertEquals("检测到绘画痕迹，是否保存？", TestSupport.shownDialog()
                .<TextView>findViewById(com.dorvalia.common.R.id.dia_msg).getText().toString());
    }

    /**
     * Passes when each RGB channel differs by less than 24, ignoring alpha; on failure the message
     * is the actual colour in hex.
     */
    static void assertColourNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
