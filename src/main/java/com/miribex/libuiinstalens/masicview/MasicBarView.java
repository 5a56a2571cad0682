/*
 * Builds a mosaic of the picture for the chosen block size and paints it through a shader onto a
 * mutable copy wherever a touch lands. The constructor copies the source, wires the width, style,
 * cancel and apply buttons, and starts on the middle width and style. Each style change rebuilds
 * the shader, while strokes already painted keep the earlier mosaic. onTouchAt joins each touch
 * point to the previous one, then passes the copy to masicView again. Apply hands out that same
 * copy, so it keeps changing if painting goes on.
 */
package com.miribex.libuiinstalens.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miribex.libuiinstalens.R;

/**
 * Paints a mosaic of the picture where the finger goes, with a choice of brush widths and block
 * sizes; apply hands over the painted copy, the picture given stays untouched.
 */
public class MasicBarView extends FrameLayout implements MasicView.OnMasicTouchListener {

    private static final int[] WIDTH_IDS = {R.id.masic_width_0, R.id.masic_width_1, R.id.masic_width_2};
    private static final int[] STYLE_IDS = {R.id.masic_style_0, R.id.masic_style_1, R.id.masic_style_2};
    /**
     * Brush width as a share of the picture's longer side: on a 4000-pixel side, index 1 gives 240
     * pixels.
     */
    private static final float[] WIDTHS = {0.03f, 0.06f, 0.12f};
    /**
     * Blocks across the longer side, so index 0 gives the finest mosaic and index 2 the coarsest.
     */
    private static final int[] BLOCKS = {48, 24, 12};

    private final Bitmap source;
    private final Bitmap result;
    private final Canvas canvas;
    private final Paint paint = new Paint();
    private final MasicView masicView;
    private float brushWidth, lastX, lastY;
    private OnMasicBarViewClickListener listener;
    private MasicBarAnalyticsListener analyticsListener;

    public MasicBarView(Context context, Bitmap source) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_masic_bar, this, true);
        this.source = source;
        // A mutable ARGB_8888 copy, so the canvas can draw into it while source stays as it was.
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(result);
        masicView = findViewById(R.id.masic_view);
        masicView.attachBitmap(result);
        masicView.setTouchListener(this);
        // WIDTH_IDS and STYLE_IDS both hold three ids, so one loop wires both rows. index is
        // copied into an effectively final local for the lambdas and is reported as "0", "1" or
        // "2".
        for (int i = 0; i < WIDTH_IDS.length; i++) {
            int index = i;
            findViewById(WIDTH_IDS[i]).setOnClickListener(v -> {
                setBrushWidth(index);
                if (analyticsListener != null) {
                    analyticsListener.onWidthChanged(String.valueOf(index));
                }
            });
            findViewById(STYLE_IDS[i]).setOnClickListener(v -> {
                setStyle(index);
                if (analyticsListener != null) {
                    analyticsListener.onStyleChanged(String.valueOf(index));
                }
            });
        }
        findViewById(R.id.masic_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        findViewById(R.id.masic_apply).setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(result);
            }
        });
        setBrushWidth(1);
        setStyle(1);
    }

    private void select(int[] ids, int index) {
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setSelected(i == index);
        }
    }

    private void setBrushWidth(int index) {
        select(WIDTH_IDS, index);
        brushWidth = WIDTHS[index] * Math.max(source.getWidth(), source.getHeight());
    }

    private void setStyle(int index) {
        select(STYLE_IDS, index);
        // Shrinks the picture to about BLOCKS[index] cells on its longer side and stretches it
        // back without filtering, which leaves hard-edged blocks. For example, 4000x3000 with
        // index 1 gives block 166, a 24x18 picture, then 4000x3000 again. The floors of 2 and 1
        // keep tiny pictures workable.
        int block = Math.max(2, Math.max(source.getWidth(), source.getHeight()) / BLOCKS[index]);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / block),
                Math.max(1, source.getHeight() / block), false);
        Bitmap mosaic = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
        // The mosaic has the source's size and the canvas draws on result with no transform, so
        // the shader samples the block under each painted pixel.
        paint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void onTouchAt(MotionEvent event, float x, float y, float scalingFactor) {
        // Stroke thickness is divided by scalingFactor: 240 with a factor of 2 draws a stroke 120
        // pixels wide.
        float width = brushWidth / scalingFactor;
        paint.setStrokeWidth(width);
        // A down event starts a new stroke with only a dot. Later events draw a line from the
        // previous point, and the dot of the same diameter rounds each joint.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        canvas.drawCircle(x, y, width / 2, paint);
        lastX = x;
        lastY = y;
        masicView.setImageBitmap(result);
    }

    public void setonMasicBarViewClickLinstener(OnMasicBarViewClickListener listener) {
        this.listener = listener;
    }

    public void setMasicBarAnalyticsLinstener(MasicBarAnalyticsListener listener) {
        this.analyticsListener = listener;
    }

    public interface OnMasicBarViewClickListener {
        void onResult(Bitmap rlt);

        void onCancel();
    }

    public interface MasicBarAnalyticsListener {
        void onWidthChanged(String value);

        void onStyleChanged(String value);
    }
}
