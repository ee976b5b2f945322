/*
 * Runs the drawing engine on Robolectric with native graphics on an 800x480 dp landscape screen,
 * so bitmaps are real and pixels can be read back. One test opens the drawing screen and checks
 * how the seek bar's progress becomes each tool's brush size. The other two call the PaintFactory
 * and UndoAndRedo singletons directly, so state they keep can carry over between tests unless it
 * is reset.
 */
package com.dorvalia.drawtools.widget.base;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static com.dorvalia.drawingboard.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorvalia.drawingboard.Constant;
import com.dorvalia.drawingboard.R;
import com.dorvalia.drawingboard.view.activity.ActivityDrawView;
import com.dorvalia.drawtools.PaintFactory;
import com.dorvalia.drawtools.utils.UndoAndRedo;
import com.dorvalia.drawtools.widget.CrayonDrawView;
import com.dorvalia.drawtools.widget.DynamicDraw2View;
import com.dorvalia.drawtools.widget.EraserDrawView;
import com.dorvalia.drawtools.widget.PencilDrawView;
import com.dorvalia.drawtools.widget.WaterColorDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The drawing engine's rules: brush sizes from the seek bar, the brush modes, and the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BrushRulesTest {

    @Test
    public void seekBarSizesEachToolInItsOwnRange() throws Exception {
        Bundle bundle = new Bundle();
        // The drawing screen reads its draw type from a Bundle that is nested in the intent under
        // Constant.IntentKeys.BUNDLE, not from a top-level extra.
        bundle.putInt(Constant.IntentKeys.DRAW_TYPE, Constant.Definition.DRAW_TYPE_NEW_COMMON);
        ActivityDrawView draw = Robolectric.buildActivity(ActivityDrawView.class,
                new Intent().putExtra(Constant.IntentKeys.BUNDLE, bundle)).setup().get();
        // Lets work the screen posted during setup run before any view is looked up.
        idle(500);
        Resources res = draw.getResources();
        SeekBar seekBar = draw.findViewById(R.id.vSeekBar);
        int[][] tools = {
                {R.id.ivToolPencil, R.dimen.x1, R.dimen.x15},
                {R.id.ivToolDynamic, R.dimen.x15, R.dimen.x50},
                {R.id.ivToolWater, R.dimen.x5, R.dimen.x45},
                {R.id.ivToolEraser, R.dimen.x5, R.dimen.x45}};
        for (int[] tool : tools) {
            // TestSupport.tap clears the multi-click guard, so each tool in the loop really gets
            // selected.
            tap(draw.findViewById(tool[0]));
            float min = res.getDimension(tool[1]);
            float max = res.getDimension(tool[2]);
            seekBar.setProgress(100);
            // Looked up on each pass rather than once, so the check reads whichever board holds
            // child 0 after this tool was chosen.
            DrawView board = (DrawView) draw.<RelativeLayout>findViewById(R.id.rlCanvas).getChildAt(0);
            // Full progress gives max + min, so the size runs from min at 0 to min + max at 100,
            // not from min to max.
            assertEquals((int) (max + min), board.mPaintSize);
            seekBar.setProgress(37);
            // At progress 37 the size is 0.37 * max + min, cut to an int, so fractions are dropped
            // rather than rounded.
            assertEquals((int) (0.37 * max + min), board.mPaintSize);
        }
    }

    @Test
    public void factoryModesMakeTheirBrushes() {
        PaintFactory factory = PaintFactory.getInstance();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Class<?>[] expected = {PencilDrawView.class, CrayonDrawView.class, WaterColorDrawView.class,
                DynamicDraw2View.class, null, EraserDrawView.class};
        // Mode 4 has no class to check, which is why its slot in expected is null.
        for (int mode = 0; mode <= 5; mode++) {
            // For mode 4 a mode-3 board is made first, and createPaint must hand back that same
            // object instead of a new one.
            DrawView previous = mode == 4 ? factory.createPaint(context, 3, 120, 80, 9, Color.RED) : null;
            DrawView view = factory.createPaint(context, mode, 120, 80, 9, Color.RED);
            if (mode == 4) {
                assertSame(previous, view);
                continue;
            }
            assertSame(expected[mode], view.getClass());
            assertEquals(120, view.mBitmap.getWidth());
            assertEquals(80, view.mBitmap.getHeight());
            assertEquals(9, view.mPaintSize);
            // Setting the alpha bits to full compares only the colour channels. The eraser, mode
            // 5, must paint white even though red was passed in.
            assertEquals(mode == 5 ? Color.WHITE : Color.RED, view.mPaint.getColor() | 0xFF000000);
        }
    }

    @Test
    public void historyStepsBackAndForthAndDropsWhatWasUndone() {
        UndoAndRedo history = UndoAndRedo.getInstance();
        // The history is a shared singleton, so it is emptied first. Empty means the current
        // position is both first and last.
        history.freeBitmaps();
        assertTrue(history.currentIsFirst() && history.currentIsLast());
        Bitmap a = board(Color.RED);
        Bitmap b = board(Color.GREEN);
        history.addBitmap(a);
        history.addBitmap(b);
        assertTrue(!history.currentIsFirst() && history.currentIsLast());

        history.undo();
        assertEquals(Color.RED, history.getCurrentBitmap().getPixel(0, 0));
        assertTrue(!history.currentIsFirst() && !history.currentIsLast());
        // Adding after an undo drops green, the entry that was undone, so the new entry becomes
        // the last one.
        history.addBitmap(board(Color.BLUE));
        assertTrue(history.currentIsLast());
        history.undo();
        history.redo();
        // Redo comes back to blue, which shows that green is gone.
        assertEquals(Color.BLUE, history.getCurrentBitmap().getPixel(0, 0));

        // From blue, the first undo goes to red and the second to the empty start. The third undo
        // must still leave the current position first, with no bitmap.
        history.undo();
        history.undo();
        history.undo();
        assertTrue(history.currentIsFirst());
        assertNull(history.getCurrentBitmap());
        history.freeBitmaps();
        assertTrue(history.currentIsFirst() && history.currentIsLast());
    }

    /**
     * A 4x4 board in one colour, so pixel (0,0) shows which history entry is current.
     */
    private static Bitmap board(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }
}
