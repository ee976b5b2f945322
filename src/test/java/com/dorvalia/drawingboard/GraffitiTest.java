/*
 * Checks the graffiti picker dialog that the main screen opens. Its tab list filters the pattern
 * list, and the chosen pattern reaches the drawing screen inside the intent's bundle. The
 * selection highlight follows the chosen position, not a recycled view.
 */
package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static com.dorvalia.drawingboard.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.drawingboard.bean.GraffitiBean;
import com.dorvalia.drawingboard.view.activity.ActivityDrawView;
import com.dorvalia.drawingboard.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The graffiti picker, its tabs filtering the patterns, and drawing the chosen one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GraffitiTest {

    @Test
    public void pickerShowsTabsAndPatternsAndOpensTheChosenOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rlBgGraffiti));
        Dialog picker = TestSupport.shownDialog();
        RecyclerView tabs = picker.findViewById(R.id.rvTab);
        RecyclerView patterns = picker.findViewById(R.id.rvGraffiti);
        // The picker starts with three tabs, the first being the all-patterns tab, and all three
        // patterns listed.
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(3, patterns.getAdapter().getItemCount());

        // The third tab narrows the list to one pattern, and the first tab restores all three, so
        // each filter starts from the full list rather than the last result.
        tabs.getChildAt(2).performClick();
        idle(100);
        assertEquals(1, patterns.getAdapter().getItemCount());
        tabs.getChildAt(0).performClick();
        idle(100);
        assertEquals(3, patterns.getAdapter().getItemCount());

        // Chooses the second pattern; the confirm button then starts the drawing screen carrying
        // it.
        patterns.getChildAt(1).findViewById(R.id.rlAll).performClick();
        tap(picker.findViewById(R.id.ivBtn));
        Intent draw = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDrawView.class.getName(), draw.getComponent().getClassName());
        // The pattern travels as a Serializable inside the BUNDLE extra, not as a top-level extra.
        GraffitiBean.DataBean chosen = (GraffitiBean.DataBean) draw.getBundleExtra(Constant.IntentKeys.BUNDLE)
                .getSerializable(Constant.IntentKeys.GRAFFITI_BEAN);
        assertEquals("graffiti_tree", chosen.getResName());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void recycledViewsHighlightOnlyTheChosenPattern() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rlBgGraffiti));
        RecyclerView patterns = TestSupport.shownDialog().findViewById(R.id.rvGraffiti);
        RecyclerView.Adapter adapter = patterns.getAdapter();
        patterns.getChildAt(1).performClick();
        // the chosen pattern's view scrolls away and is bound to another pattern
        RecyclerView.ViewHolder reused = patterns.getChildViewHolder(patterns.getChildAt(1));
        // Rebinding the chosen view to position 2 must clear its highlight, so selection is
        // applied on every bind.
        adapter.bindViewHolder(reused, 2);
        assertFalse(reused.itemView.isSelected());
        // and the chosen pattern comes back in another view
        RecyclerView.ViewHolder other = adapter.createViewHolder(patterns, 0);
        adapter.bindViewHolder(other, 1);
        assertTrue(other.itemView.isSelected());
    }
}
