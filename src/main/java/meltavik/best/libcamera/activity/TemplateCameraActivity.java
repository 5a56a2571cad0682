/*
 * Runs an android.hardware.Camera preview into a GPUImageView that applies the selected filter,
 * while the preview callback keeps the newest NV21 frame. openCamera and releaseCamera run from
 * onResume and onPause. Switching cameras releases before reopening, because openCamera only opens
 * when no camera is held. The shutter turns the kept frame into an upright, cropped bitmap,
 * filters it, may stamp the time, writes it to a cache file and starts V2() with its path.
 * Subclasses supply the classes started by the gallery (M2), settings (N2) and photo (V2) steps,
 * and O2's name is passed along as "ShareActivity".
 */
package meltavik.best.libcamera.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melralin.libsquare.manager.FilterResManager;
import com.melralin.libsquare.uiview.SquareUiFilterToolBarView;
import com.melralin.stylefxcollageeditor.view.glitch.FilterBitmapTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import lib.bitmap.io.util.BitmapIoUtil;
import meltavik.best.libcamera.R;

import org.cyvirix.instafilter.d.b;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.util.PreferenceUtil;
import org.cyvirix.lib.util.ScreenUtil;

/**
 * Camera screen: the back or front camera's preview through the chosen filter. The shutter makes
 * the photo from the latest preview frame as the "setting" preferences say and opens it in V2().
 */
public abstract class TemplateCameraActivity extends AppCompatActivity {

    // The same patterns, in the same order, as TemplateCameraSettingActivity's "time_format".
    private static final String[] TIME_FORMATS = {"MM-dd-yy hh:mm", "yyyy-MM-dd hh:mm", "MM/dd/yy hh:mm",
            "MM/dd/yyyy hh:mm", "MM.dd.yyyy hh:mm"};

    private final MediaActionSound shutterSound = new MediaActionSound();
    private final Random random = new Random();
    private GPUImageView preview;
    private SquareUiFilterToolBarView filterBar;
    private List<WBRes> filters;
    /**
     * Position in filters of the filter on the preview. The shutter and the random pick both read
     * it.
     */
    private int filterIndex;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int orientation;
    private int frameWidth;
    private int frameHeight;
    /**
     * Newest preview frame. It is null until the first callback after openCamera and again after
     * releaseCamera, and while it is null the shutter does nothing.
     */
    private byte[] frame;
    /**
     * 1 cuts the photo to 4:3, 0 to the screen's shape; passed on as "screen_ratio".
     */
    private int screenRatio = 1;

    public abstract Class M2();

    public abstract Class N2();

    public abstract Class O2();

    public abstract Class V2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_template_camera);
        preview = findViewById(R.id.camera_preview);
        preview.setRenderMode(GPUImageView.RENDERMODE_CONTINUOUSLY);
        filters = new FilterResManager(this).getResList();
        filterBar = new SquareUiFilterToolBarView(this, 0, null);
        filterBar.setOnSquareUiFilterToolBarViewListener((res, index, isFirstTime) -> setFilter(index));
        ((FrameLayout) findViewById(R.id.camera_filter_layout)).addView(filterBar);
        // Starts on the first filter and on the 4:3 preview height that screenRatio 1 gives.
        setFilter(0);
        showRatio();
        findViewById(R.id.camera_back).setOnClickListener(v -> f3());
        findViewById(R.id.camera_filter).setOnClickListener(v -> g3());
        findViewById(R.id.camera_gallery).setOnClickListener(v -> j3());
        findViewById(R.id.camera_random).setOnClickListener(v -> k3());
        findViewById(R.id.camera_ratio).setOnClickListener(v -> l3());
        findViewById(R.id.camera_shutter).setOnClickListener(v -> m3());
        findViewById(R.id.camera_setting).setOnClickListener(v -> startActivity(new Intent(this, N2())));
        findViewById(R.id.camera_switch).setOnClickListener(v -> {
            if (Camera.getNumberOfCameras() > 1) {
                // Releasing first sets camera to null, which openCamera needs before it opens
                // another.
                releaseCamera();
                // Back and front facing are 0 and 1, so this toggles between them.
                facing = 1 - facing;
                openCamera();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        preview.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks stop before preview.onPause, so no frame arrives for a paused view.
        releaseCamera();
        preview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shutterSound.release();
    }

    private void openCamera() {
        // Without the camera permission this returns quietly, leaving camera null and the preview
        // empty.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Opens the first camera whose facing matches and keeps its sensor orientation for the
        // preview and the photo. The loop stops once camera is set.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                camera = Camera.open(i);
                orientation = info.orientation;
            }
        }
        if (camera == null) {
            return;
        }
        // Read once here. frameWidth and frameHeight must match the frames the callback gets,
        // since both updatePreviewFrame and framePhoto index the buffer with them.
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        // As GPUImage.setUpCamera(camera, orientation, front, false) turns the frames.
        preview.getGPUImage().setRotation(Rotation.fromInt(orientation), false,
                facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            // The frames are drawn by the preview view, the camera only needs a surface to fill.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each frame is kept for the shutter and also pushed to the preview, which draws it
        // through the current filter.
        camera.setPreviewCallback((data, c) -> {
            frame = data;
            preview.updatePreviewFrame(data, frameWidth, frameHeight);
        });
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clearing the callback first stops frames arriving while the camera is being stopped.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        frame = null;
    }

    private void setFilter(int index) {
        filterIndex = index;
        preview.setFilter(((b) filters.get(index)).getFilter());
    }

    private void showRatio() {
        ViewGroup.LayoutParams params = preview.getLayoutParams();
        // Full screen fills the parent, while 4:3 sets the height to width * 4 / 3: a width of
        // 1080 gives 1440.
        params.height = screenRatio == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.getScreenWidth(this) * 4 / 3;
        preview.setLayoutParams(params);
        ((TextView) findViewById(R.id.camera_ratio)).setText(screenRatio == 0 ? R.string.camera_ratio_full : R.string.camera_ratio_4_3);
    }

    public void f3() {
        finish();
    }

    public void g3() {
        View list = findViewById(R.id.camera_filter_layout);
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    protected void j3() {
        // The picker may choose one picture and is given the intent to go on to V2() with O2()'s
        // name.
        Intent next = new Intent(this, V2()).putExtra("ShareActivity", O2().getName());
        startActivity(new Intent(this, M2()).putExtra("max_select_pic_number_key", 1)
                .putExtra("next_activity_intent", next));
    }

    protected void k3() {
        // Adds a step of 1 to size-1, so with two or more filters the pick differs from the
        // current one. For example, 10 filters, current 3, draw 8 gives (3+1+8)%10 = 2. The bar's
        // selection is moved too, so it matches the preview.
        int index = (filterIndex + 1 + random.nextInt(filters.size() - 1)) % filters.size();
        filterBar.getRecyclerViewAdapter().setSelectedPosition(index);
        setFilter(index);
    }

    protected void l3() {
        // The next shutter photo is cut to the new ratio as well, since framePhoto reads
        // screenRatio.
        screenRatio = 1 - screenRatio;
        showRatio();
    }

    /**
     * Filters the photo off the main thread, stamps it, writes it to the cache folder and opens it.
     */
    protected void m3() {
        // Before the first preview frame, or with no camera open, a tap does nothing.
        if (frame == null) {
            return;
        }
        // Only the exact stored value "open" turns the sound on, so a missing value means silent.
        if ("open".equals(PreferenceUtil.get(this, "setting", "shutter_sound"))) {
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }
        FilterBitmapTask task = new FilterBitmapTask();
        // Uses the filter now on the preview, so the photo matches what was shown.
        task.setup(framePhoto(), ((b) filters.get(filterIndex)).getFilter(), photo -> {
            if ("open".equals(PreferenceUtil.get(this, "setting", "time_stamp"))) {
                stamp(photo);
            }
            // The same file name is used every time, so each shot overwrites the previous one.
            String path = new File(getCacheDir(), "camera_photo").getPath();
            BitmapIoUtil.writeBitmap(path, photo);
            // The bitmap is recycled once written, and V2() gets only the path.
            photo.recycle();
            startActivity(new Intent(this, V2()).putExtra("bitmapio", path).putExtra("screen_ratio", screenRatio)
                    .putExtra("ShareActivity", O2().getName()));
        });
        task.execute();
    }

    /**
     * The latest NV21 frame in colour, turned upright, mirrored for the front camera unless
     * "frontmirror" is "close", and cut in the middle to the ratio.
     */
    private Bitmap framePhoto() {
        int w = frameWidth;
        int h = frameHeight;
        int[] argb = new int[w * h];
        for (int j = 0; j < h; j++) {
            // NV21 holds w*h luma bytes followed by interleaved V,U pairs, one pair per 2x2 block.
            // Rows j and j+1 therefore share the chroma row starting at w*h + (j>>1)*w.
            int uv = w * h + (j >> 1) * w;
            for (int i = 0; i < w; i++) {
                // The products are fixed-point with ten fraction bits, and clamp keeps each
                // channel's sum within 18 bits.
                int y = 1192 * Math.max(0, (frame[j * w + i] & 0xff) - 16);
                int v = (frame[uv + (i & ~1)] & 0xff) - 128;
                int u = (frame[uv + (i | 1)] & 0xff) - 128;
                // Each clamped 18-bit sum keeps its top 8 bits: <<6 puts bits 10-17 at red's
                // 16-23, >>2 at green's 8-15 and >>10 at blue's 0-7. Shift binds before &, and &
                // before |.
                argb[j * w + i] = 0xff000000 | clamp(y + 1634 * v) << 6 & 0xff0000
                        | clamp(y - 833 * v - 400 * u) >> 2 & 0xff00 | clamp(y + 2066 * u) >> 10;
            }
        }
        Bitmap frameBitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        // A sensor turned 90 or 270 degrees swaps the sides: a 1280x720 frame at 90 gives a
        // 720x1280 photo.
        int photoWidth = orientation % 180 == 0 ? w : h;
        int photoHeight = orientation % 180 == 0 ? h : w;
        float ratio = screenRatio == 0 ? (float) ScreenUtil.getScreenHeight(this) / ScreenUtil.getScreenWidth(this) : 4f / 3;
        // ratio is height over width, and the side that is too long is cut. For example, 720x1280
        // at 4:3 keeps 720 wide and 960 high, while a screen ratio of 2340/1080 keeps 1280 high
        // and 590 wide.
        if (photoWidth * ratio > photoHeight) {
            photoWidth = (int) (photoHeight / ratio);
        } else {
            photoHeight = (int) (photoWidth * ratio);
        }
        Bitmap photo = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Moves the frame's centre to the origin, turns it upright, mirrors the front camera in
        // the turned space, then centres it in the photo. Anything beyond the photo's edges is cut
        // off.
        matrix.postTranslate(-w / 2f, -h / 2f);
        matrix.postRotate(orientation);
        String mirror = PreferenceUtil.get(this, "setting", "frontmirror");
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT && !"close".equals(mirror)) {
            matrix.postScale(-1, 1);
        }
        matrix.postTranslate(photoWidth / 2f, photoHeight / 2f);
        new Canvas(photo).drawBitmap(frameBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        frameBitmap.recycle();
        return photo;
    }

    private static int clamp(int value) {
        // 262143 is the largest 18-bit value, matching the shifts in framePhoto.
        return Math.max(0, Math.min(262143, value));
    }

    private void stamp(Bitmap photo) {
        String index = PreferenceUtil.get(this, "setting", "time_format");
        // The stored string is a position in TIME_FORMATS, with 0 when unset. The patterns use the
        // 12-hour hh, so AM or PM is appended from the calendar.
        String text = new SimpleDateFormat(TIME_FORMATS[index == null ? 0 : Integer.valueOf(index)]).format(new Date())
                + (new GregorianCalendar().get(GregorianCalendar.AM_PM) == 0 ? " AM" : " PM");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getColor(R.color.camera_stamp));
        // Size and place scale with the width: a 720-pixel-wide photo gets 36-pixel text,
        // right-aligned at x 684, with its baseline 36 pixels above the bottom.
        paint.setTextSize(photo.getWidth() / 20f);
        paint.setTextAlign(Paint.Align.RIGHT);
        new Canvas(photo).drawText(text, photo.getWidth() * .95f, photo.getHeight() - photo.getWidth() * .05f, paint);
    }
}
