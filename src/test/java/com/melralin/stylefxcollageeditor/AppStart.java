/*
 * Launches the app through its own launcher intent, lets the first screen hand over to
 * HomeActivity, and writes a PNG of each screen's decor view under target/screens. The launcher
 * activity class comes from the manifest's launch intent rather than being named, so the test
 * follows whatever activity is declared as launcher. A local sticker store server runs for the
 * whole test and is stopped in the finally block, even when a step fails.
 */
package com.melralin.stylefxcollageeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melralin.stylefxcollageeditor.activity.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stickerstore.StickerStoreServer;

/** Starts the app as its launcher would and saves a screenshot of each screen into target/screens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick any free port.
        HttpServer store = StickerStoreServer.start(0);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            screenshot(splash, "1-launch");
            // Advances the main looper's clock by one second so that a delayed hand-off posted by
            // the first screen can run before its next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // HomeActivity is built from the very intent the first screen started, so any extras
            // it carries reach it unchanged.
            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screenshot(home, "2-home");
        } finally {
            store.stop(0);
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Drains pending main-thread work so layout is settled before the decor view is drawn at
        // its current size.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; later screenshots with the same name overwrite
        // the earlier file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file.getPath());
    }
}
