package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.JobSupport.idle;
import static com.dorvalia.drawingboard.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dorvalia.drawingboard.service.SoundService;
import com.dorvalia.drawingboard.view.activity.MainActivity;
import com.idoabout.body.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 3: the main screen's settings drawer, music switch, About, and music in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainTest {

    @Test
    public void settingsMusicAboutAndBackground() throws Exception {
        SoundService.stopBgMusic();
        // Android creates the manifest's providers at start; Robolectric 4.18 leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(SoundService.isBgMusicOpen());

        tap(main.findViewById(R.id.ivSetting));
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        for (int frame = 0; frame < 30; frame++) {
            idle(16);
            drawer.computeScroll(); // the host draws no frames: step the drawer's slide by hand
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        TextView label = main.findViewById(R.id.tvSettingMusic);
        tap(main.findViewById(R.id.rlSettingMusic));
        assertFalse(SoundService.isBgMusicOpen());
        assertEquals("开启音乐", label.getText().toString());
        tap(main.findViewById(R.id.rlSettingMusic));
        assertTrue(SoundService.isBgMusicOpen());
        assertEquals("关闭音乐", label.getText().toString());

        tap(main.findViewById(R.id.rlSettingAbout));
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("京ICP备18060885号-33A", about.getStringExtra("icpnum"));

        controller.pause().stop();
        idle(1000);
        assertFalse(SoundService.isBgMusicOpen());
        controller.start().resume();
        idle(1000);
        assertTrue(SoundService.isBgMusicOpen());
    }
}
