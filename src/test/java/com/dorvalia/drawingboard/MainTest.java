/*
 * Tests the main screen's settings drawer and the background music run by SoundService. Its on/off
 * state outlives a single test, so each test begins with stopBgMusic. The first test toggles music
 * from the drawer and opens About. It then checks that music stops when the app goes to the
 * background and returns with it. The second runs players under Robolectric's state emulation to
 * catch calls made in the wrong state. The third checks the full-screen video screen's guard
 * against reopening.
 */
package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static com.dorvalia.drawingboard.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The main screen's settings drawer, music switch, About, and music in the background. */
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
        // Opening the main screen starts the music.
        assertTrue(SoundService.isBgMusicOpen());

        tap(main.findViewById(R.id.ivSetting));
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // Thirty steps of 16 ms, about half a second, let the drawer finish sliding open.
        for (int frame = 0; frame < 30; frame++) {
            idle(16);
            drawer.computeScroll(); // the host draws no frames: step the drawer's slide by hand
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        TextView label = main.findViewById(R.id.tvSettingMusic);
        // Each tap toggles the music, and the label offers the opposite action.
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

        // Stopping the only activity puts the app in the background and restarting brings it back;
        // the process lifecycle owner delays its stop event, so each change gets a full second.
        controller.pause().stop();
        idle(1000);
        assertFalse(SoundService.isBgMusicOpen());
        controller.start().resume();
        idle(1000);
        assertTrue(SoundService.isBgMusicOpen());
    }

    /** Players as Android runs them: a call in the wrong state is an error. */
    @Test
    public void musicPlaysWithoutAnErrorAndSoundsReleaseTheirPlayers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The main screen's music is addressed as an android.resource URI holding its raw resource
        // id.
        Uri music = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.music_main_page);
        // The shadow player prepares only sources registered here: a 60 s track for the music and
        // a 100 ms clip for the sound, both with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, music), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/pop.wav"), new ShadowMediaPlayer.MediaInfo(100, 0));
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        List<Integer> errors = new CopyOnWriteArrayList<>();
        // Every player created after this emulates invalid-state errors instead of throwing,
        // reports them into errors, and is recorded in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            player.setOnErrorListener((mp, what, extra) -> errors.add(what));
            players.add(player);
        });

        SoundService.stopBgMusic();
        SoundService.startPlayBackgroundMusic(app);
        // Waits up to 100 rounds of 20 ms for the first player to exist and be playing.
        for (int i = 0; i < 100 && (players.isEmpty() || !players.get(0).isPlaying()); i++) {
            Thread.sleep(20);
            idle(20);
        }
        idle(100);
        assertTrue(players.get(0).isPlaying());
        // An empty error list shows that every call on the player came in a valid state.
        assertEquals("[]", errors.toString());
        SoundService.stopBgMusic();

        // The 100 ms clip ends within the idle, and the sound's player, the second one created,
        // must then be released, which the shadow reports as END.
        SoundService.startPlaySound("/sdcard/pop.wav", false);
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void fullVideoStartedAgainWithinFiveSecondsCloses() {
        // Recording a fetch just now makes this opening fall within five seconds, so the screen
        // finishes itself at once.
        FullVideoActivity.Companion.setLastShowFetchTime(System.currentTimeMillis());
        assertTrue(Robolectric.buildActivity(FullVideoActivity.class).setup().get().isFinishing());
    }
}
