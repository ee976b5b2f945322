/*
 * Tests the history and share screens against drawings stored by save, the same storage call that
 * saving a drawing makes. openHistory opens the history screen through the main screen's intent.
 * page shows one pager page and returns its list, and openShare taps the newest item and returns
 * the intent this starts. Pages hold six drawings, newest first, so seven saves give one full page
 * and one page with a single drawing.
 */
package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static com.dorvalia.drawingboard.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.FilePathUtils;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.view.activity.ActivityHistory;
import com.dorvalia.drawingboard.view.activity.ActivityShare;
import com.dorvalia.drawingboard.view.activity.MainActivity;
import com.dorvalia.drawingboard.view.fragment.FragmentHistoryPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** The history of saved drawings, and sharing, downloading or deleting one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HistoryTest {

    /** Saves n drawings, the last one newest, as the drawing screen does. */
    static void save(int n) {
        // Each drawing gets red 10 * i and create time 1000 + i, so n = 3 gives times 1000, 1001
        // and 1002 with reds 0, 10 and 20.
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(10 * i, 0, 200));
            StorageBean bean = new StorageBean();
            bean.setBmp64(BitmapUtil.bitmapToBase64(bitmap));
            bean.setCreateTime(String.valueOf(1000 + i));
            // The history lists the last saved entry first, as the order checks here rely on.
            StorageUtil.setPicHistory(bean);
        }
    }

    private static ActivityHistory openHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityHistory history = Robolectric.buildActivity(ActivityHistory.class,
                TestSupport.opens(main, R.id.ivDrawBoard)).setup().get();
        idle(500);
        return history;
    }

    private static RecyclerView page(ActivityHistory history, int index) {
        ViewPager pager = history.findViewById(R.id.vpHistory);
        // Selecting the page without animation makes the pager set up that page; instantiateItem
        // is then used to reach the page's fragment and its list.
        pager.setCurrentItem(index, false);
        idle(200);
        return ((FragmentHistoryPager) pager.getAdapter().instantiateItem(pager, index))
                .getRootView().findViewById(R.id.rvHistory);
    }

    /** Taps the newest drawing. */
    private static Intent openShare(ActivityHistory history) throws Exception {
        // rlAll is the tappable body of an item view.
        tap(page(history, 0).getChildAt(0).findViewById(R.id.rlAll));
        return shadowOf(history).getNextStartedActivity();
    }

    @Test
    public void sevenDrawingsMakeTwoPagesAndATapOpensShare() throws Exception {
        save(7);
        ActivityHistory history = openHistory();
        // Six per page: seven drawings give two pages, with six on the first and one on the
        // second.
        assertEquals(2, ((ViewPager) history.findViewById(R.id.vpHistory)).getAdapter().getCount());
        assertEquals(View.GONE, history.findViewById(R.id.tv_ah_empty).getVisibility());
        RecyclerView first = page(history, 0);
        assertEquals(6, first.getAdapter().getItemCount());
        assertEquals(1, page(history, 1).getAdapter().getItemCount());

        Intent share = openShare(history);
        assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
        // The tapped drawing is published through the static storageBean; 1006 is the seventh
        // save, the newest.
        assertEquals("1006", FragmentHistoryPager.storageBean.getCreateTime());
    }

    @Test
    public void noDrawingsShowTheEmptyHint() throws Exception {
        assertEquals(View.VISIBLE, openHistory().findViewById(R.id.tv_ah_empty).getVisibility());
    }

    @Test
    public void shareDownloadsAJpegAndDeletesTheDrawing() throws Exception {
        save(1);
        ActivityHistory history = openHistory();
        // Downloading writes to external storage, so the permission is granted before the share
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityShare share = Robolectric.buildActivity(ActivityShare.class, openShare(history)).setup().get();

        tap(share.findViewById(R.id.ivDownload));
        // Exactly one JPEG lands in the image folder, and its first two bytes are the JPEG
        // start-of-image marker FF D8.
        File[] files = new File(FilePathUtils.IMAGE_PATH).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The only saved drawing has i = 0, so rgb(0, 0, 200); its centre (20, 15) in the 40 by 30
        // image is compared loosely because JPEG is lossy.
        DrawTest.assertColourNear(Color.rgb(0, 0, 200), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(20, 15));

        // Deleting asks for confirmation. After OK, storage is empty, the share screen finishes,
        // and the history screen drops to zero pages and shows the empty hint.
        tap(share.findViewById(R.id.ivDelete));
        TestSupport.shownDialog().findViewById(com.dorvalia.common.R.id.dia_ok).performClick();
        idle(200);
        assertEquals(0, StorageUtil.getHistoryList().size());
        assertTrue(share.isFinishing());
        assertEquals(0, ((ViewPager) history.findViewById(R.id.vpHistory)).getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_ah_empty).getVisibility());
    }
}
