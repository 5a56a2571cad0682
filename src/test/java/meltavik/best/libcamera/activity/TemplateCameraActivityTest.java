package meltavik.best.libcamera.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import lib.bitmap.io.util.BitmapIoUtil;
import meltavik.best.libcamera.R;

@RunWith(RobolectricTestRunner.class)
public class TemplateCameraActivityTest {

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
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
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
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, 640 * 240, (byte) 16);
        Arrays.fill(frame, 640 * 240, 640 * 480, (byte) 235);
        Field camera = TemplateCameraActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(activity)).invokePreviewCallback(frame);
        activity.findViewById(R.id.camera_shutter).performClick();
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                assertEquals(TemplatePreviewActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(screenRatio, started.getIntExtra("screen_ratio", -1));
                assertEquals("java.lang.String", started.getStringExtra("ShareActivity"));
                return BitmapIoUtil.readBitmap(started.getStringExtra("bitmapio"));
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no photo");
    }

    private static boolean darkOnRight(Bitmap photo) {
        int y = photo.getHeight() / 2;
        return Color.red(photo.getPixel(photo.getWidth() - 20, y)) < 40 && Color.red(photo.getPixel(20, y)) > 215;
    }

    private static int stampPixels(Bitmap photo) {
        int count = 0;
        for (int x = photo.getWidth() / 2; x < photo.getWidth(); x++) {
            for (int y = photo.getHeight() * 9 / 10; y < photo.getHeight(); y++) {
                int pixel = photo.getPixel(x, y);
                count += Color.red(pixel) > 200 && Color.blue(pixel) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void shutterTurnsTheFrameUprightMirroredStampedAndCutAsTheSettingsSay() throws Exception {
        Bitmap back = shoot(1);
        assertEquals(480, back.getWidth());
        assertEquals(640, back.getHeight());
        assertTrue(darkOnRight(back));
        assertEquals(0, stampPixels(back));
        assertEquals(0, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));

        activity.findViewById(R.id.camera_switch).performClick();
        assertTrue("front, mirrored by default", darkOnRight(shoot(1)));
        PreferenceUtil.put(app, "setting", "frontmirror", "close");
        PreferenceUtil.put(app, "setting", "time_stamp", "open");
        PreferenceUtil.put(app, "setting", "shutter_sound", "open");
        activity.findViewById(R.id.camera_ratio).performClick();
        assertEquals("Full", ((TextView) activity.findViewById(R.id.camera_ratio)).getText().toString());
        Bitmap front = shoot(0);
        assertFalse(darkOnRight(front));
        assertEquals(640, front.getHeight());
        assertEquals((float) ScreenUtil.getScreenHeight(app) / ScreenUtil.getScreenWidth(app),
                640f / front.getWidth(), .01f);
        assertTrue(stampPixels(front) > 0);
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
    }

    @Test
    public void barOpensThePickerTheSettingsAndTheFiltersThatThePreviewDraws() throws Exception {
        activity.findViewById(R.id.camera_gallery).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(MVGalleryActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("max_select_pic_number_key", 0));
        Intent next = picker.getParcelableExtra("next_activity_intent");
        assertEquals(TemplatePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("java.lang.String", next.getStringExtra("ShareActivity"));
        activity.findViewById(R.id.camera_setting).performClick();
        assertEquals(TemplateCameraSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        View list = activity.findViewById(R.id.camera_filter_layout);
        activity.findViewById(R.id.camera_filter).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        ((RecyclerView) list.findViewById(com.melralin.libsquare.R.id.recyclerview)).getChildAt(2).performClick();
        GPUImageView preview = activity.findViewById(R.id.camera_preview);
        Field shader = GPUImageFilter.class.getDeclaredField("fragmentShader");
        shader.setAccessible(true);
        GPUImageFilter sepia = preview.getFilter();
        assertTrue(((String) shader.get(sepia)).contains("0.393"));
        GPUImageRenderer renderer = preview.getGPUImage().getRenderer();
        renderer.onDrawFrame(null);
        Field drawn = GPUImageRenderer.class.getDeclaredField("filter");
        drawn.setAccessible(true);
        assertSame(sepia, drawn.get(renderer));
        activity.findViewById(R.id.camera_random).performClick();
        assertNotSame(sepia, preview.getFilter());
        assertFalse(((String) shader.get(preview.getFilter())).contains("0.393"));
        activity.findViewById(R.id.camera_filter).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }
}
