/*
 * Tests the share screen, which takes the bitmap held in the application's static cache, saves it
 * through the content resolver as a JPEG under Pictures, shows it and sends the saved uri from
 * each share item. The open helper registers an in-memory stream for the expected MediaStore uri
 * so the written bytes can be decoded, puts the bitmap in the cache and polls until shareUri is
 * set. Other tests check the home and back buttons, that destroy clears the cache, and that a
 * missing result closes the loading dialog.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.videocreator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The uri the resolver should return for the first insert.
     */
    private final Uri saved = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
    /**
     * Collects the bytes written to the saved uri so the test can decode the file.
     */
    private final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();

    /** Opens the share screen on an editor's result, as the editors hand it over, and waits for the save. */
    private ActivityController<ShareActivity> open(Bitmap result) throws Exception {
        // Registered before the activity is built so whatever the save writes to that uri lands in
        // jpeg.
        shadowOf(app.getContentResolver()).registerOutputStream(saved, jpeg);
        StyleFxCollageEditorApplication.setCachedBitmap(result);
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        // Polls up to 500 times at 10 ms; no assertion here, so a save that never finishes shows
        // up in the calling test's own checks.
        for (int i = 0; i < 500 && controller.get().shareUri == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return controller;
    }

    @Test
    public void savesTheResultAsAJpegInPicturesShowsItAndEachShareItemSendsIt() throws Exception {
        Bitmap result = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.RED);
        ActivityController<ShareActivity> controller = open(result);
        ShareActivity activity = controller.get();

        assertEquals(saved, activity.shareUri);
        // assertSame: the screen shows the cached object itself, not a decoded copy of the file.
        assertSame(result, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_show_image)).getDrawable()).getBitmap());
        Bitmap file = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(60, file.getWidth());
        // JPEG is lossy, so red is checked against thresholds instead of an exact colour.
        assertTrue(Color.red(file.getPixel(30, 20)) > 240 && Color.green(file.getPixel(30, 20)) < 15);
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // RELATIVE_PATH is the MediaStore column that places the file in a folder on Android 10
        // and later.
        assertTrue(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH).startsWith("Pictures/"));

        List<Integer> items = Arrays.asList(R.id.share_item_1, R.id.share_item_2, R.id.share_item_3,
                R.id.share_item_4, R.id.share_item_5, R.id.share_item_6);
        // Items 3 and 4 must target fixed packages; the others leave the package null.
        String[] packages = {null, null, "com.twitter.android", "com.whatsapp", null, null};
        for (int i = 0; i < 6; i++) {
            activity.findViewById(items.get(i)).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Some items wrap the send intent in a chooser, so it is unwrapped before comparing.
            Intent send = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals("item " + (i + 1), Intent.ACTION_SEND, send.getAction());
            assertEquals("item " + (i + 1), saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("item " + (i + 1), packages[i], send.getPackage());
        }
        // Driven to destroy so the activity's teardown runs within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void homeReturnsToTheHomeScreenAndBackLeavesDroppingTheResult() throws Exception {
        ActivityController<ShareActivity> controller = open(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        ShareActivity activity = controller.get();
        activity.findViewById(R.id.bt_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("backhome", false));
        // Flags are compared exactly, so any added flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

        activity.findViewById(R.id.bt_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the cached result must be gone.
        assertNull(StyleFxCollageEditorApplication.getCachedBitmap());
    }

    @Test
    public void withNoResultAndNoUriTheLoadingDialogCloses() {
        // A null cache and no uri in the intent leave nothing to save.
        StyleFxCollageEditorApplication.setCachedBitmap(null);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // "process" is the loading dialog's fragment tag; null means it is no longer attached.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process"));
    }
}
