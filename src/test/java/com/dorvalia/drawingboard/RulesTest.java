/*
 * Checks, without screens, the storage and helper rules the screens depend on. History tests go
 * through StorageUtil, using entries made by HistoryTest.save. Delete callbacks are recorded in
 * outcomes in the order they fire, and times lists the stored create times in list order. Other
 * tests cover start flags in shared preferences, bitmap base64 round trips, month differences and
 * image transformation cache keys. The last reads a launcher setting from a ContentProvider
 * registered under the settings authority.
 */
package com.dorvalia.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.common.util.devices.DevicesUtils_OPPO;
import com.dorvalia.drawingboard.bean.StorageBean;
import com.dorvalia.drawingboard.util.BitmapUtil;
import com.dorvalia.drawingboard.util.StorageUtil;
import com.dorvalia.drawingboard.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The rules the screens rest on: the saved history, start flags and the saved picture's encoding;
 * and the common utilities': month differences, image cache keys, a device setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    /**
     * Delete outcomes in arrival order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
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
        // Create times separated by spaces in stored order, for example 1002 1001 1000 after three
        // saves.
        return times.toString().trim();
    }

    @Test
    public void historyIsNewestFirstAndDeletesByCreateTime() {
        // An empty store reads as null, not as an empty list.
        assertNull(StorageUtil.getHistoryList());
        HistoryTest.save(3);
        assertEquals("1002 1001 1000", times());

        // Between a null time and an unknown time, only one callback fires, an error, and the list
        // is left unchanged.
        delete(null);
        delete("999");
        assertEquals("[error]", outcomes.toString());
        assertEquals("1002 1001 1000", times());
        // Deleting a stored time succeeds and keeps the others in their order.
        delete("1001");
        assertEquals("[error, success]", outcomes.toString());
        assertEquals("1002 1000", times());
    }

    @Test
    public void unreadableHistoryReadsAsNoneAndIsReplaced() {
        // Stores text under the history key that cannot be read as a list.
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_storage, "{not a list");
        assertNull(StorageUtil.getHistoryList());
        delete("1000");
        assertEquals("[error]", outcomes.toString());
        // Saving after that starts a new list that holds only the new entry.
        HistoryTest.save(1);
        assertEquals("1000", times());
    }

    @Test
    public void firstStartAndFirstStartOfTheDay() {
        // First start holds until the first-launch flag is set to 1.
        assertTrue(AppConfig.isFirstStart());
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        assertFalse(AppConfig.isFirstStart());

        // With no last-launch date stored, the daily check is false. After the date is set to
        // yesterday it is true once and then false, so the call itself records today.
        assertFalse(AppConfig.isFirstStartByDay());
        String yesterday = TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis() - 24 * 3600 * 1000L);
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date, yesterday);
        assertTrue(AppConfig.isFirstStartByDay());
        assertFalse(AppConfig.isFirstStartByDay());
    }

    @Test
    public void savedPictureSurvivesItsBase64Form() {
        // A white 60 by 40 image with one red pixel; after the round trip, its size must match
        // exactly and a white pixel must match within tolerance.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(30, 20, Color.RED);
        Bitmap back = BitmapUtil.base64ToBitmap(BitmapUtil.bitmapToBase64(bitmap));
        assertEquals(60, back.getWidth());
        assertEquals(40, back.getHeight());
        DrawTest.assertColourNear(Color.WHITE, back.getPixel(5, 5));
        // Text that cannot be decoded and a null bitmap both give null instead of throwing.
        assertNull(BitmapUtil.base64ToBitmap("not base64 at all!"));
        assertNull(BitmapUtil.bitmapToBase64(null));
    }

    @Test
    public void monthsBetweenTwoDatesInEitherOrder() {
        java.util.Date nov2020 = new GregorianCalendar(2020, Calendar.NOVEMBER, 15).getTime();
        java.util.Date feb2021 = new GregorianCalendar(2021, Calendar.FEBRUARY, 15).getTime();
        // November 2020 and February 2021 are (2021 − 2020) × 12 + (1 − 10) = 3 calendar months
        // apart, in either argument order.
        assertEquals(3, TimeUtil.getDifferMonth(nov2020, feb2021));
        assertEquals(3, TimeUtil.getDifferMonth(feb2021, nov2020));
    }

    @Test
    public void blurredAndPlainCenterCropAreCachedApart() throws Exception {
        // Glide tells transformations apart by equals, hashCode and disk cache key, so the blur
        // must differ from a plain CenterCrop in all three, or their results would share cache
        // entries.
        ImageLoader.GlideBlurTransformation blur = new ImageLoader.GlideBlurTransformation(RuntimeEnvironment.getApplication());
        CenterCrop crop = new CenterCrop();
        assertFalse(blur.equals(crop));
        assertNotEquals(crop.hashCode(), blur.hashCode());
        MessageDigest blurKey = MessageDigest.getInstance("SHA-256");
        MessageDigest cropKey = MessageDigest.getInstance("SHA-256");
        blur.updateDiskCacheKey(blurKey);
        crop.updateDiskCacheKey(cropKey);
        assertFalse(Arrays.equals(cropKey.digest(), blurKey.digest()));
    }

    /** The launcher's shortcut setting as a device serves it: one row naming each app's state. */
    public static class LauncherSettings extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query returns a one-column cursor; only the shortcut-permission setting path
            // gets a row, which pairs packages with states, separated by semicolons.
            MatrixCursor rows = new MatrixCursor(new String[]{"value"});
            if ("/secure/launcher_shortcut_permission_settings".equals(uri.getPath())) {
                // One other package is in state 0 and this app is in state 1.
                rows.addRow(new Object[]{"com.other.app, 0; com.dorvalia.drawingboard, 1"});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void oppoShortcutPermissionIsReadFromTheLauncherSetting() {
        // Registers the provider under the settings authority so that the utility's settings query
        // reaches it.
        Robolectric.setupContentProvider(LauncherSettings.class, "settings");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, DevicesUtils_OPPO.getOppoBgShortcutPermissionStatus(context, "com.dorvalia.drawingboard"));
        assertEquals(0, DevicesUtils_OPPO.getOppoBgShortcutPermissionStatus(context, "com.other.app"));
        // A package missing from the row reads as 2, apart from the listed states 0 and 1.
        assertEquals(2, DevicesUtils_OPPO.getOppoBgShortcutPermissionStatus(context, "com.unknown.app"));
    }
}
