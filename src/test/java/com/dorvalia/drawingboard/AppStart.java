/*
 * Robolectric test that finds the launcher activity through the package manager, runs it through
 * its full startup lifecycle, and lets the main looper advance one second of simulated time. It
 * then saves a PNG of the screen. screenshot renders the activity's decor view and, if the latest
 * dialog belongs to that activity, draws the dialog centred on top before writing the file under
 * target/screens.
 */
package com.dorvalia.drawingboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher activity from the manifest on a fresh install, drawn to
 * target/screens/start.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared for
        // the package, and the next line then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dorvalia.drawingboard");
        // The class comes from the resolved intent, so the test follows whichever activity the
        // manifest marks as the launcher.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advances the paused main looper clock by one second, running any posted work due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screenshot(activity, "start");
    }

    /** Draws the activity with whatever dialog shows over it into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a width or height of 0 would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to another activity, so the base context inside the
        // dialog's ContextWrapper is compared with this activity.
        if (dialog != null && dialog.isShowing() && ((android.content.ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
            View top = dialog.getWindow().getDecorView();
            // The dialog is centred rather than placed at its real window position: a 400x200
            // dialog on an 800x480 decor is drawn at an offset of (200, 140).
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // mkdirs returns false when the directory already exists, and that result is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
