/*
 * Drives the camera screen and the preview screen it opens through Robolectric shadows. setUp
 * fakes OpenGL ES support, two cameras and the camera permission before creating CameraActivity.
 * Each test then clicks real views and follows the intents the activities start. Camera frames are
 * fed in as raw preview-callback bytes, and media store writes go to in-memory streams registered
 * on the shadow content resolver. Results that appear only after later looper runs are polled with
 * await. PreviewActivity, ShareActivity and FxSquareMainActivity are built from the exact intents
 * captured, so extras pass through as the app set them.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import meltavik.best.libcamera.R;
import meltavik.best.libcamera.activity.TemplateCameraActivity;
import meltavik.best.libcamera.activity.TemplateCameraSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created afresh in setUp for every test, so camera state never carries over between tests.
     */
    private CameraActivity camera;

    @Before
    public void setUp() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // ConfigurationInfo encodes the major version in the upper 16 bits, so 0x20000 reports
        // OpenGL ES 2.0 for the GPUImage preview to find.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Registers ids 0 and 1 with facing equal to the id: 0 is the back camera
        // (CAMERA_FACING_BACK is 0) and 1 the front. The switch test needs both.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            // The 90 degree sensor orientation is why a 640x480 frame comes out as a 480x640
            // portrait photo in the shutter test.
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Granted before the activity starts so it can open the camera during its first lifecycle
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        camera = Robolectric.setupActivity(CameraActivity.class);
    }

    /**
     * Drains the main looper and checks the condition up to 500 times with 10 ms real sleeps in
     * between, about five seconds in all. It fails with "timed out" if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private Intent next(Class<?> expected) throws Exception {
        // A one-element array lets the lambda keep the intent it dequeued. getNextStartedActivity
        // removes the intent from the queue, so the value from the successful call must be stored.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Only the class name is compared, because the component also carries the package.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private Camera openedCamera() throws Exception {
        // Reads the private camera field declared on TemplateCameraActivity, which CameraActivity
        // inherits. After a switch it returns the newly opened camera.
        Field field = TemplateCameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(camera);
    }

    /** Shutter on a 640x480 frame whose upper half (in the sensor) is dark; returns the preview it opens. */
    private PreviewActivity shoot() throws Exception {
        // 640*480*3/2 = 460800 bytes is the NV21 frame size: a 307200-byte luma plane plus half as
        // much interleaved chroma. Filling everything with 128 first leaves the chroma neutral, so
        // the picture is grey.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // The first 240 luma rows (640*240 = 153600 bytes) get 16, video black, and the remaining
        // 240 rows get 235, video white. The split lies exactly halfway down the sensor image.
        Arrays.fill(frame, 0, 640 * 240, (byte) 16);
        Arrays.fill(frame, 640 * 240, 640 * 480, (byte) 235);
        // The shadow camera hands this frame to the activity's preview callback, so the shutter
        // has a frame to capture.
        shadowOf(openedCamera()).invokePreviewCallback(frame);
        camera.findViewById(R.id.camera_shutter).performClick();
        Intent next = next(PreviewActivity.class);
        // The preview is also told which class to open for sharing, through the ShareActivity
        // extra.
        assertEquals(ShareActivity.class.getName(), next.getStringExtra("ShareActivity"));
        return Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
    }

    private static Bitmap shown(android.app.Activity activity, int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable type makes the cast
        // throw.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Lets the media store take (and give back) saved pictures number 1..n, as the provider would. */
    private static ByteArrayOutputStream[] mediaStore(Context context, int n) {
        // Uris are numbered from 1, so files[0] backs .../1 and files[n-1] backs .../n.
        ByteArrayOutputStream[] files = new ByteArrayOutputStream[n];
        for (int i = 0; i < n; i++) {
            Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1));
            ByteArrayOutputStream file = files[i] = new ByteArrayOutputStream();
            shadowOf(context.getContentResolver()).registerOutputStream(uri, file);
            // Each open builds a fresh stream from whatever has been written so far, so a read
            // after a save sees the saved bytes.
            shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(file.toByteArray()));
        }
        return files;
    }

    @Test
    public void shutterOpensThePreviewOnThatFrame() throws Exception {
        Bitmap photo = shown(shoot(), R.id.img_preview);
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        // With the 90 degree orientation, the sensor's dark upper half ends up on the right of the
        // portrait picture. On the middle row y=320, x=460 near the right edge must be near black
        // (red under 40) and x=20 near the left must be near white (red over 215).
        assertTrue(Color.red(photo.getPixel(460, 320)) < 40 && Color.red(photo.getPixel(20, 320)) > 215);
    }

    @Test
    public void chosenAndRandomFiltersReachThePreviewRenderer() throws Exception {
        View list = camera.findViewById(R.id.camera_filter_layout);
        // The filter button toggles the list; the second click at the end of the test must hide it
        // again.
        camera.findViewById(R.id.camera_filter).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // Measured and laid out by hand so the RecyclerView attaches item views; child 2 must
        // exist to be clicked.
        list.layout(0, 0, 1000, 200);
        ((RecyclerView) list.findViewById(com.melralin.libsquare.R.id.recyclerview)).getChildAt(2).performClick();
        GPUImageView preview = camera.findViewById(R.id.camera_preview);
        Field shader = GPUImageFilter.class.getDeclaredField("fragmentShader");
        shader.setAccessible(true);
        GPUImageFilter sepia = preview.getFilter();
        // The sepia filter is recognised by the 0.393 coefficient in its fragment shader text,
        // read through reflection because the field is private.
        assertTrue(((String) shader.get(sepia)).contains("0.393"));
        GPUImageRenderer renderer = preview.getGPUImage().getRenderer();
        // Drawing one frame makes the renderer run its queued work. After that, its current filter
        // must be the same instance the view reports.
        renderer.onDrawFrame(null);
        Field drawn = GPUImageRenderer.class.getDeclaredField("filter");
        drawn.setAccessible(true);
        assertSame(sepia, drawn.get(renderer));
        camera.findViewById(R.id.camera_random).performClick();
        // Random must install a new filter object whose shader lacks the sepia coefficient.
        assertNotSame(sepia, preview.getFilter());
        assertFalse(((String) shader.get(preview.getFilter())).contains("0.393"));
        camera.findViewById(R.id.camera_filter).performClick();
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void topBarSwitchesRatioAndCameraOpensSettingsAndLeaves() throws Exception {
        TextView ratio = camera.findViewById(R.id.camera_ratio);
        View preview = camera.findViewById(R.id.camera_preview);
        // The ratio button starts at 4:3; one click moves it to Full, where the preview's height
        // becomes MATCH_PARENT.
        assertEquals("4:3", ratio.getText().toString());
        ratio.performClick();
        assertEquals("Full", ratio.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, preview.getLayoutParams().height);

        Camera back = openedCamera();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        camera.findViewById(R.id.camera_switch).performClick();
        // Switching must release the back camera before camera 1 is opened and previewing.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(openedCamera()).isPreviewing());

        camera.findViewById(R.id.camera_setting).performClick();
        next(TemplateCameraSettingActivity.class);
        camera.findViewById(R.id.camera_back).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void galleryPicksAPhotoIntoThePreviewWhoseDeleteRemovesIt() throws Exception {
        // An 80x60 solid blue JPEG in the public Pictures directory gives the gallery picker one
        // photo to list at position 0.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pick.jpg");
        picture.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.findViewById(R.id.camera_gallery).performClick();
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, next(MVGalleryActivity.class)).setup().get();
        ((GridView) picker.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // Selecting grid item 0 and pressing button1 confirms the pick, after which
        // PreviewActivity is started.
        picker.findViewById(android.R.id.button1).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next(PreviewActivity.class)).setup().get();
        // The picked image arrives after setup, so the test waits for a drawable before reading
        // it.
        await(() -> ((ImageView) preview.findViewById(R.id.img_preview)).getDrawable() != null);
        Bitmap photo = shown(preview, R.id.img_preview);
        assertEquals(80, photo.getWidth());
        // JPEG compression shifts colours slightly, so at the centre (40,30) blue is checked as
        // over 240 and red as under 15.
        assertTrue(Color.blue(photo.getPixel(40, 30)) > 240 && Color.red(photo.getPixel(40, 30)) < 15);

        // An empty cursor answers any images query the delete may make. The file on disk must
        // still be removed.
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new RoboCursor());
        // Delete asks first; the AndroidX dialog's positive button carries out the deletion.
        preview.findViewById(R.id.ly_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(picture.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewDeleteOfAUriWithNoPathStaysOpen() throws Exception {
        // A content Uri at id 7 has nothing registered behind it. Confirming its delete must leave
        // the preview open.
        Intent open = new Intent(app, PreviewActivity.class).setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.ly_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(preview.isFinishing());
    }

    @Test
    public void previewStillDrawsAfterAFailedSave() throws Exception {
        // Every write to .../1 throws, so the first save into the media store fails.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        PreviewActivity preview = shoot();
        ImageView image = preview.findViewById(R.id.img_preview);
        preview.findViewById(R.id.ly_save).performClick();
        // After the failed save, the preview is expected either to clear its image or to recycle
        // the bitmap it showed; the test waits for either state.
        await(() -> shown(preview, R.id.img_preview) == null || shown(preview, R.id.img_preview).isRecycled());
        // Completing this draw without an exception is the check.
        image.draw(new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void previewSavesSharesAndEditsThePhoto() throws Exception {
        // Three slots are registered. The save fills the first, and the editor's intent is
        // expected to carry the third.
        ByteArrayOutputStream[] saved = mediaStore(app, 3);
        PreviewActivity preview = shoot();
        preview.findViewById(R.id.ly_save).performClick();
        // The save shows a dialog when it ends, used here as the signal that the bytes have been
        // written.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Bitmap file = BitmapFactory.decodeByteArray(saved[0].toByteArray(), 0, saved[0].size());
        assertEquals(480, file.getWidth());
        // The first insert's RELATIVE_PATH must lie under Pictures/.
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.RELATIVE_PATH).startsWith("Pictures/"));

        preview.findViewById(R.id.ly_share).performClick();
        Intent next = next(ShareActivity.class);
        assertEquals("yes", next.getStringExtra("fromPreviewActivity"));
        Uri shared = Uri.parse(next.getStringExtra("uri"));
        StyleFxCollageEditorApplication.setCachedBitmap(null); // no editor's result left by another test
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        await(() -> ((ImageView) share.findViewById(com.melralin.videocreator.R.id.share_show_image)).getDrawable() != null);
        Bitmap thumb = shown(share, com.melralin.videocreator.R.id.share_show_image);
        // Cross-multiplied so no division rounds: width:height must equal the photo's portrait
        // 480:640, whatever size the thumbnail is scaled to.
        assertEquals(480 * thumb.getHeight(), 640 * thumb.getWidth());
        share.findViewById(com.melralin.videocreator.R.id.share_item_5).performClick();
        // Share item 5 starts a chooser. The actual send intent sits in its EXTRA_INTENT and must
        // stream the same Uri that was handed to ShareActivity.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.ly_editor).performClick();
        next = next(FxSquareMainActivity.class);
        // The editor is expected to receive the third registered media store Uri as
        // SelectPicturePath.
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/3"), next.getParcelableExtra("SelectPicturePath"));
        FxSquareMainActivity editor = Robolectric.buildActivity(FxSquareMainActivity.class, next).setup().get();
        // The editor loads its picture after setup, so the editable bitmap is awaited before its
        // width is read.
        await(() -> editor.getEditableBitmap() != null);
        assertEquals(480, editor.getEditableBitmap().getWidth());

        preview.findViewById(R.id.camera_setting_back).performClick();
        assertTrue("saved: back leaves without asking", preview.isFinishing());
    }

    @Test
    public void previewBackAsksBeforeDroppingAnUnsavedPhoto() throws Exception {
        PreviewActivity preview = shoot();
        // With nothing saved, back only shows a confirmation. The activity finishes once the
        // positive button is pressed and the looper has run.
        preview.findViewById(R.id.camera_setting_back).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(preview.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(preview.isFinishing());
    }
}
