package com.dorvalia.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: the saved history, start flags and the saved picture's encoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    private final List<String> outcomes = new ArrayList<>();

    private void delete(String createTime) {
        StorageUtil.deleteHistory(createTime, new StorageUtil.IHistoryDelete() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onError() {
                outcomes.add("error");
            }
        });
    }

    private static String times() {
        StringBuilder times = new StringBuilder();
        for (StorageBean bean : StorageUtil.getHistoryList()) {
            times.append(bean.getCreateTime()).append(' ');
        }
        return times.toString().trim();
    }

    @Test
    public void historyIsNewestFirstAndDeletesByCreateTime() {
        assertNull(StorageUtil.getHistoryList());
        HistoryTest.save(3);
        assertEquals("1002 1001 1000", times());

        delete(null);
        delete("999");
        assertEquals("[error]", outcomes.toString());
        assertEquals("1002 1001 1000", times());
        delete("1001");
        assertEquals("[error, success]", outcomes.toString());
        assertEquals("1002 1000", times());
    }

    @Test
    public void unreadableHistoryReadsAsNoneAndIsReplaced() {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_storage, "{not a list");
        assertNull(StorageUtil.getHistoryList());
        delete("1000");
        assertEquals("[error]", outcomes.toString());
        HistoryTest.save(1);
        assertEquals("1000", times());
    }

    @Test
    public void firstStartAndFirstStartOfTheDay() {
        assertTrue(AppConfig.isFirstStart());
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        assertFalse(AppConfig.isFirstStart());

        assertFalse(AppConfig.isFirstStartByDay());
        String yesterday = TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis() - 24 * 3600 * 1000L);
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date, yesterday);
        assertTrue(AppConfig.isFirstStartByDay());
        assertFalse(AppConfig.isFirstStartByDay());
    }

    @Test
    public void savedPictureSurvivesItsBase64Form() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(30, 20, Color.RED);
        Bitmap back = BitmapUtil.base64ToBitmap(BitmapUtil.bitmapToBase64(bitmap));
        assertEquals(60, back.getWidth());
        assertEquals(40, back.getHeight());
        DrawTest.assertColourNear(Color.WHITE, back.getPixel(5, 5));
        assertNull(BitmapUtil.base64ToBitmap("not base64 at all!"));
        assertNull(BitmapUtil.bitmapToBase64(null));
    }
}
