package com.melralin.libsquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.stylefxcollageeditor.view.glitch.FilterBitmapTask;
import com.melralin.videocreator.util.FastBlurFilter;
import com.miribex.libsticker.sticker.StickerCanvasView;

import org.cyvirix.instafilter.resource.FilterRes;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The square editor's canvas: the picture fitted (or filling) in the view over the background
 * layer (blurred picture, colour, gradient or image), cut to a shape, framed, with the sticker
 * canvas on top. Filter, adjust and tint run on the picture (or its glitch result) off the main
 * thread; saveResultBitmap renders all of it at a larger size.
 */
public class SquareView extends FrameLayout {

    public interface OnGetResultBitmapListener {
        void onGetResultBitmap(Bitmap bitmap);
    }

    public final View backgroundLayout;
    protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    protected boolean fill;
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final View pictureView;
    private final StickerCanvasView stickerCanvasView;
    private Bitmap picture, glitch, shown, frame, shape;
    private GPUImageFilter filter, adjust, tint;
    private boolean flipHorizontal, flipVertical, blurBackground;
    private int rotation;
    private float blurAmount;
    private OnGetResultBitmapListener listener;

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        backgroundLayout = new View(context);
        pictureView = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawPicture(canvas, getWidth(), getHeight());
            }
        };
        stickerCanvasView = new StickerCanvasView(context);
        addView(backgroundLayout);
        addView(pictureView);
        addView(stickerCanvasView);
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    public void setOnGetResultBitmapListener(OnGetResultBitmapListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        pictureView.invalidate();
    }

    /**
     * A new picture (the activity owns it); the filter, adjust and tint run on it again.
     */
    public void replaceImage(Bitmap bitmap) {
        picture = bitmap;
        glitch = null;
        shown = bitmap;
        refresh();
        applyFilters(null);
    }

    /**
     * Shows the glitch result in place of the picture, still under the filter, adjust and tint.
     */
    public void setGlitchFilter(Bitmap bitmap) {
        glitch = bitmap;
        shown = bitmap;
        refresh();
        applyFilters(null);
    }

    /**
     * Runs the filter with a process dialog; done runs on the main thread once it shows.
     */
    public void setFilter(FilterRes res, Runnable done) {
        if (getContext() instanceof FragmentActivityTemplate) {
            ((FragmentActivityTemplate) getContext()).showProcessDialog();
        }
        filter = res == null ? null : res.getFilter();
        applyFilters(done);
    }

    public void setAdjust(GPUImageFilter adjustFilter, float[] value) {
        adjust = adjustFilter;
        applyFilters(null);
    }

    public void setAdjust(GPUImageFilter tintFilter) {
        tint = tintFilter;
        applyFilters(null);
    }

    private void applyFilters(Runnable done) {
        Bitmap input = glitch != null ? glitch : picture;
        List<GPUImageFilter> filters = new ArrayList<>();
        for (GPUImageFilter f : new GPUImageFilter[]{filter, adjust, tint}) {
            if (f != null) {
                filters.add(f);
            }
        }
        FilterBitmapTask task = new FilterBitmapTask();
        task.setup(input, filters.isEmpty() ? null : new GPUImageFilterGroup(filters), bitmap -> {
            // A result for a picture that was replaced meanwhile is dropped.
            if (input == (glitch != null ? glitch : picture)) {
                shown = bitmap;
                refresh();
            }
            if (done != null) {
                done.run();
            }
        });
        task.execute();
    }

    /**
     * The blurred picture as background; amount 0 to 1 (0 is sharp). Animated, it fades in.
     */
    public void setBlurBackground(float oldAmount, float amount, boolean animate) {
        blurAmount = amount;
        blurBackground = true;
        makeBlurBackground();
        fadeIn(animate);
    }

    public boolean getIsBlurBackground() {
        return blurBackground;
    }

    public void setSquareBackground(Drawable drawable, boolean animate) {
        blurBackground = false;
        backgroundLayout.setBackground(drawable);
        fadeIn(animate);
    }

    private void fadeIn(boolean animate) {
        if (animate) {
            backgroundLayout.setAlpha(0f);
            backgroundLayout.animate().alpha(1f).setDuration(300);
        }
    }

    private void makeBlurBackground() {
        if (shown == null || getWidth() == 0) {
            return;
        }
        // The picture covers a small bitmap of the view's shape, which is blurred and stretched.
        int width = Math.max(1, 160 * getWidth() / Math.max(getWidth(), getHeight()));
        int height = Math.max(1, 160 * getHeight() / Math.max(getWidth(), getHeight()));
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        float scale = Math.max((float) width / shown.getWidth(), (float) height / shown.getHeight());
        canvas.translate(width / 2f, height / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(shown, -shown.getWidth() / 2f, -shown.getHeight() / 2f, paint);
        backgroundLayout.setBackground(new BitmapDrawable(getResources(), FastBlurFilter.blur(small, Math.round(blurAmount * 20), true)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (blurBackground) {
            makeBlurBackground();
        }
    }

    /**
     * Fill: the picture covers the whole view; otherwise the whole picture fits in it.
     */
    public void setFill(boolean fill) {
        this.fill = fill;
        refresh();
    }

    public void flip(boolean horizontal) {
        flipHorizontal ^= horizontal;
        flipVertical ^= !horizontal;
        refresh();
    }

    public void rotate(int degrees) {
        rotation = (rotation + degrees + 360) % 360;
        refresh();
    }

    /**
     * The frame image, stretched over the picture; null for none.
     */
    public void setFrame(Bitmap frame) {
        this.frame = frame;
        refresh();
    }

    /**
     * The picture is cut to the opaque part of the shape, stretched over it; null for none.
     */
    public void setShape(Bitmap shape) {
        this.shape = shape;
        refresh();
    }

    protected void drawPicture(Canvas canvas, int width, int height) {
        Bitmap bitmap = shown;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        boolean turned = rotation % 180 != 0;
        float w = turned ? bitmap.getHeight() : bitmap.getWidth();
        float h = turned ? bitmap.getWidth() : bitmap.getHeight();
        float scale = fill ? Math.max(width / w, height / h) : Math.min(width / w, height / h);
        RectF box = new RectF((width - w * scale) / 2, (height - h * scale) / 2, (width + w * scale) / 2, (height + h * scale) / 2);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(flipHorizontal ? -scale : scale, flipVertical ? -scale : scale);
        matrix.postTranslate(width / 2f, height / 2f);
        if (shape == null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            int layer = canvas.saveLayer(box, null);
            canvas.drawBitmap(bitmap, matrix, paint);
            canvas.drawBitmap(shape, null, box, maskPaint);
            canvas.restoreToCount(layer);
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, box, null);
        }
    }

    /**
     * What lies over the picture, scaled from the view to width x height: the stickers and texts.
     */
    protected void drawOverlays(Canvas canvas, int width, int height) {
        stickerCanvasView.drawTo(canvas, width, height);
    }

    /**
     * Renders the view with its longer side at size pixels: the overlays on the main thread, the
     * rest off it. The listener gets the result, or null when it fails, on the main thread.
     */
    public void saveResultBitmap(int size) {
        float scale = (float) size / Math.max(getWidth(), getHeight());
        int width = Math.round(getWidth() * scale);
        int height = Math.round(getHeight() * scale);
        Bitmap overlays = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawOverlays(new Canvas(overlays), width, height);
        Drawable background = backgroundLayout.getBackground();
        Drawable.ConstantState state = background == null ? null : background.getConstantState();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap result = null;
            try {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                if (state != null) {
                    Drawable copy = state.newDrawable(getResources());
                    copy.setBounds(0, 0, width, height);
                    copy.draw(canvas);
                }
                drawPicture(canvas, width, height);
                canvas.drawBitmap(overlays, 0, 0, null);
            } catch (Throwable e) {
                Log.e("SquareView", "cannot render the result", e);
                result = null;
            }
            Bitmap done = result;
            main.post(() -> listener.onGetResultBitmap(done));
        }).start();
    }

    public void dispose() {
        picture = glitch = shown = frame = shape = null;
        backgroundLayout.setBackground(null);
    }
}
