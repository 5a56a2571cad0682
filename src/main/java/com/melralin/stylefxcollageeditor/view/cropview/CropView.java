/*
 * Builds the crop screen from a layout: a ratio row created from RATIOS, cancel and apply buttons,
 * and a FrameView that draws the picture and edits the frame. A ratio tap refits the frame; apply
 * copies the framed pixels and reports them to the result listener.
 */
package com.melralin.stylefxcollageeditor.view.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;

import org.cyvirix.lib.loader.AsyncBitmapLoader;

/**
 * The picture with a crop frame that is dragged by its inside and resized by its corners, a row of
 * ratios, cancel and apply. Apply gives a new bitmap of the framed area.
 */
public class CropView extends FrameLayout {

    public interface ResultBmpListener {
        void onCancel();

        void onResult(Bitmap bmp);
    }

    public interface OnResultBmpListener {
        void onCancel();

        void onResultBmp(Bitmap bmp);
    }

    public interface CropViewAnalyticListener {
        void onRatioSelected(String ratio);
    }

    /**
     * The label is also the value: "Free" has no colon and means ratio 0, and the others are
     * parsed as width:height.
     */
    private static final String[] RATIOS = {"Free", "1:1", "3:4", "4:3", "9:16", "16:9"};
    private final FrameView frameView;
    private ResultBmpListener resultListener;
    private CropViewAnalyticListener analyticListener;

    public CropView(Context context, Bitmap bitmap) {
        this(context);
        frameView.setBitmap(bitmap);
    }

    /**
     * The picture is loaded in the background, its long side at most maxSize.
     */
    public CropView(Context context, Uri uri, int maxSize) {
        this(context);
        // Until the loader calls back, the frame view has no bitmap, so it draws nothing and apply
        // reports no result.
        AsyncBitmapLoader.loadBitmap(context, uri, maxSize, frameView::setBitmap);
    }

    private CropView(Context context) {
        super(context);
        inflate(context, R.layout.view_crop, this);
        frameView = new FrameView(context);
        ((ViewGroup) findViewById(R.id.crop_area)).addView(frameView);
        LinearLayout list = findViewById(R.id.panel_list);
        for (String ratio : RATIOS) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.view_panel_item, list, false);
            item.setText(ratio);
            item.setOnClickListener(v -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    list.getChildAt(i).setSelected(list.getChildAt(i) == v);
                }
                String[] sides = ratio.split(":");
                // For "3:4" this gives 0.75; a one-part label such as "Free" gives 0, the free
                // ratio. Setting it refits the frame, so any drag or resize so far is lost.
                frameView.setRatio(sides.length == 2 ? Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]) : 0);
                if (analyticListener != null) {
                    analyticListener.onRatioSelected(ratio);
                }
            });
            list.addView(item);
        }
        list.getChildAt(0).setSelected(true);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            if (resultListener != null) {
                resultListener.onCancel();
            }
        });
        findViewById(R.id.crop_apply).setOnClickListener(v -> {
            // crop returns null while there is no bitmap, and then apply does nothing.
            Bitmap result = frameView.crop();
            if (result != null && resultListener != null) {
                resultListener.onResult(result);
            }
        });
    }

    public void setOnResultBmpListener(ResultBmpListener listener) {
        resultListener = listener;
    }

    public void setOnResultBmpListener(OnResultBmpListener listener) {
        resultListener = new ResultBmpListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onResult(Bitmap bmp) {
                listener.onResultBmp(bmp);
            }
        };
    }

    public void setCropViewAnalyticListener(CropViewAnalyticListener listener) {
        analyticListener = listener;
    }

    /**
     * Holds the fitted picture rectangle and the crop frame in view pixels and edits the frame by
     * touch; fit recomputes both whenever the bitmap, ratio or view size changes.
     */
    private static class FrameView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Where the picture is drawn and the frame over it, in view pixels.
        private final RectF image = new RectF();
        private final RectF frame = new RectF();
        /**
         * Touch radius around a corner, 24 dp; it also sets the margin around the picture, the
         * smallest frame side, and the size of the corner dots and border.
         */
        private final float touch;
        private Bitmap bitmap;
        // Width over height; 0 is free.
        private float ratio;
        private boolean moving;
        private boolean resizing;
        /**
         * The corner opposite the dragged one, which stays still during a resize.
         */
        private float fixedX;
        private float fixedY;
        private float lastX;
        private float lastY;

        FrameView(Context context) {
            super(context);
            touch = 24 * getResources().getDisplayMetrics().density;
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit();
        }

        void setRatio(float ratio) {
            this.ratio = ratio;
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            fit();
        }

        // The picture is fitted in the view with room for the corners, the frame is the largest of
        // its ratio in the middle.
        private void fit() {
            // Before layout, or before a bitmap arrives, there is nothing to fit; onSizeChanged
            // and setBitmap call this again later.
            if (bitmap == null || getWidth() == 0) {
                return;
            }
            // With touch 48, a 2000x1000 bitmap in a 1000x800 view gives scale min(952/2000,
            // 752/1000) = 0.476, a 952x476 picture at left 24, top 162. Ratio 1 then gives a
            // centred 476x476 frame.
            float scale = Math.min((getWidth() - touch) / bitmap.getWidth(), (getHeight() - touch) / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            if (ratio > 0) {
                w = Math.min(w, h * ratio);
                h = w / ratio;
            }
            frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, image, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            // Four bands dim the picture outside the frame; the side bands span only the frame's
            // height, so no area is darkened twice.
            canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 4; i++) {
                // Even i take the left edge and odd i the right; i below 2 take the top, the
                // others the bottom.
                canvas.drawCircle(i % 2 == 0 ? frame.left : frame.right, i < 2 ? frame.top : frame.bottom, touch / 4, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(touch / 12);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                resizing = false;
                float[] xs = {frame.left, frame.right};
                float[] ys = {frame.top, frame.bottom};
                // When the frame is small enough that several corners are in reach, the last match
                // wins, so bottom-right beats the others.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - xs[i % 2], y - ys[i / 2]) < touch) {
                        resizing = true;
                        fixedX = xs[1 - i % 2];
                        fixedY = ys[1 - i / 2];
                    }
                }
                // A touch outside the frame and away from the corners neither moves nor resizes,
                // so the following moves only redraw.
                moving = !resizing && frame.contains(x, y);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (resizing) {
                    resize(clamp(x, image.left, image.right), clamp(y, image.top, image.bottom));
                } else if (moving) {
                    // Each delta is clamped to the gap between the frame and picture edges, so the
                    // frame slides up to an edge and stays inside the picture.
                    frame.offset(clamp(x - lastX, image.left - frame.left, image.right - frame.right),
                            clamp(y - lastY, image.top - frame.top, image.bottom - frame.bottom));
                }
                invalidate();
            }
            // Updated on every event, including down, so the first move measures from the
            // touch-down point.
            lastX = x;
            lastY = y;
            return true;
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }

        // The dragged corner follows the finger, the opposite one stays; the ratio is kept.
        private void resize(float x, float y) {
            // With ratio 1, a fixed corner at (100,100) and the finger at (400,250) give 300x150,
            // reduced to 150x150 at left 100, top 100. Sides only shrink, so the frame stays
            // inside the picture.
            float w = Math.abs(x - fixedX);
            float h = Math.abs(y - fixedY);
            if (ratio > 0) {
                w = Math.min(w, h * ratio);
                h = w / ratio;
            }
            // A side under the touch size is refused and the frame keeps its last size.
            if (w < touch || h < touch) {
                return;
            }
            float left = x < fixedX ? fixedX - w : fixedX;
            float top = y < fixedY ? fixedY - h : fixedY;
            frame.set(left, top, left + w, top + h);
        }

        Bitmap crop() {
            if (bitmap == null || image.isEmpty()) {
                return null;
            }
            // The picture is scaled evenly, so one factor serves both axes. In the fit example,
            // 2000/952 is about 2.1: a 476-wide frame 238 pixels in gives a 1000-pixel crop, the
            // bitmap shifted 500 left.
            float scale = bitmap.getWidth() / image.width();
            Bitmap result = Bitmap.createBitmap(Math.round(frame.width() * scale), Math.round(frame.height() * scale), Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(bitmap, -Math.round((frame.left - image.left) * scale), -Math.round((frame.top - image.top) * scale), null);
            return result;
        }
    }
}
