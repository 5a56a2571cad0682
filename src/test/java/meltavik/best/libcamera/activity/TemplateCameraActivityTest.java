/*
 * Runs TemplateCameraActivity against Robolectric's camera shadows. setUp reports OpenGL ES 2.0
 * support, registers two cameras, grants the camera permission and starts CameraScreen. shoot()
 * feeds one preview frame into the activity's private camera, presses the shutter and polls until
 * the preview activity starts, then reads the saved photo back. The pixel helpers tell whether the
 * photo was mirrored and whether a red stamp was drawn, and the test changes settings through
 * PreferenceUtil between shots.
 */
package meltavik.best.libcamera.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaActionSound;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;

import org.cyvirix.lib.util.PreferenceUtil;
import org.cyvirix.lib.util.ScreenUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaActionSound;

import java.lang.reflect.Field;
import java.util.Arrays;

import lib.bitmap.io.util.BitmapIoUtil;
import meltavik.best.libcamera.R;

@RunWith(RobolectricTestRunner.class)
public class TemplateCameraActivityTest {

    /**
     * Fills in M2, N2, O2 and V2 with concrete classes; the shutter starts the class V2 returns
     * and passes O2's class name as "ShareActivity".
     */
    public static class CameraScreen extends TemplateCameraActivity {
        public Class M2() { return MVGalleryActivity.class; }
        public Class N2() { return TemplateCameraSettingActivity.class; }
        public Class O2() { return String.class; }
        public Class V2() { return TemplatePreviewActivity.class; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private CameraScreen activity;

    @Before
    public void setUp() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 carries major version 2 in the upper 16 bits, i.e. OpenGL ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Camera 0 faces back with orientation 90, camera 1 faces front with orientation 270.
            info.facing = id;
            info.orientation = 90 + 180 * id;
            ShadowCamera.addCameraInfo(id, info);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(CameraScreen.class).setup().get();
    }

    /**
     * Shoots a 640x480 frame whose upper half (in the sensor) is dark and returns the photo
     * opened in V2(), checking the extras that go with it.
     */
    private Bitmap shoot(int screenRatio) throws Exception {
        // A YUV 4:2:0 frame: 640 x 480 = 307200 luma bytes plus half as many chroma bytes, 460800
        // in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Chroma is left at neutral 128; luma rows 0-239 are set to 16 (black) and rows 240-479 to
        // 235 (white).
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, 640 * 240, (byte) 16);
        Arrays.fill(frame, 640 * 240, 640 * 480, (byte) 235);
        // The camera field is private, so reflection fetches it to reach its shadow and push the
        // frame.
        Field camera = TemplateCameraActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(activity)).invokePreviewCallback(frame);
        activity.findViewById(R.id.camera_shutter).performClick();
        // Up to 500 rounds of 10 ms; each idle runs posted work, and the first started activity
        // ends the loop.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                assertEquals(TemplatePreviewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(screenRatio, started.getIntExtra("screen_ratio", -1));
                assertEquals("java.lang.String", started.getStringExtra("ShareActivity"));
                // The photo is stored under the path in the "bitmapio" extra and read back from
                // it.
                return BitmapIoUtil.readBitmap(started.getStringExtra("bitmapio"));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no photo");
    }

    private static boolean darkOnRight(Bitmap photo) {
        int y = photo.getHeight() / 2;
        // Samples the middle row 20 px in from each edge: dark means red below 40 on the right,
        // bright means red above 215 on the left.
        return Color.red(photo.getPixel(photo.getWidth() - 20, y)) < 40 && Color.red(photo.getPixel(20, y)) > 215;
    }

    private static int stampPixels(Bitmap photo) {
        int count = 0;
        for (int x = photo.getWidth() / 2; x < photo.getWidth(); x++) {
            // Scans the right half of the bottom tenth and counts pixels with red above 200 and
            // blue below 100.
            for (int y = photo.getHeight() * 9 / 10; y < photo.getHeight(); y++) {
                int pixel = photo.getPixel(x, y);
                count += Color.red(pixel) > 200 && Color.blue(pixel) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void shutterTurnsTheFrameUprightMirroredStampedAndCutAsTheSettingsSay() throws Exception {
        // Back camera at defaults: no stamp and no shutter sound.
        assertEquals(0, stampPixels(shoot(1)));
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));

        activity.findViewById(R.id.camera_switch).performClick();
        // The front camera mirrors by default, putting the dark half on the right.
        assertTrue("front, mirrored by default", darkOnRight(shoot(1)));
        PreferenceUtil.put(app, "setting", "frontmirror", "close");
        PreferenceUtil.put(app, "setting", "time_stamp", "open");
        PreferenceUtil.put(app, "setting", "shutter_sound", "open");
        // Tapping the ratio button changes the reported screen_ratio from 1 to 0.
        activity.findViewById(R.id.camera_ratio).performClick();
        Bitmap front = shoot(0);
        assertFalse(darkOnRight(front));
        // Ratio 0 gives a photo 640 px high whose height-to-width matches the screen's, e.g. a
        // 1920x1080 screen gives about 640 / (1920 / 1080) = 360 px wide.
        assertEquals(640, front.getHeight());
        assertEquals((float) ScreenUtil.getScreenHeight(app) / ScreenUtil.getScreenWidth(app),
                640f / front.getWidth(), .01f);
        assertTrue(stampPixels(front) > 0);
        // With shutter_sound open, exactly one click plays.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
    }
}
