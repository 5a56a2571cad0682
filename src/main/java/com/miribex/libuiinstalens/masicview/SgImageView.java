/*
 * Draws one bitmap through a matrix that fit() sets to a centred whole-picture scale, which
 * two-finger moves then scale and shift. Each change copies the matrix's scale and offset into the
 * shared ImageLocation, which callers read to map touches. fit waits for a non-zero width, so
 * onSizeChanged fits again once the view is laid out.
 */
package com.miribex.libuiinstalens.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the middle; two fingers zoom and move it.
 */
public class SgImageView extends View {

    private final Matrix matrix = new Matrix();
    private final ImageLocation location = new ImageLocation();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private float lastDistance, lastX, lastY;

    public SgImageView(Context context) {
        super(context);
    }

    /**
     * A bitmap of the same size as the one shown keeps the zoom; another is fitted anew.
     */
    public void setBitmap(Bitmap bitmap) {
        // Compared before the field is replaced. Keeping the matrix lets a repainted copy of the
        // same picture stay at the user's zoom.
        boolean sameSize = this.bitmap != null && bitmap.getWidth() == this.bitmap.getWidth()
                && bitmap.getHeight() == this.bitmap.getHeight();
        this.bitmap = bitmap;
        if (!sameSize) {
            fit();
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageLocation getImageLocation() {
        return location;
    }

    public Matrix getImageMatrix() {
        return matrix;
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // The smaller ratio shows the whole picture: a 4000x3000 bitmap in a 1080x1920 view scales
        // by 0.27 to 1080x810 and is moved down (1920-810)/2 = 555.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        location.initialScale = scale;
        location.sourceWidth = bitmap.getWidth();
        location.sourceHeight = bitmap.getHeight();
        location.update(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single touches are consumed but ignored, and returning true keeps the rest of the
        // gesture coming to this view.
        if (event.getPointerCount() < 2) {
            return true;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        float x = (event.getX(0) + event.getX(1)) / 2, y = (event.getY(0) + event.getY(1)) / 2;
        // Only moves change the matrix. Other two-finger events, such as a second finger landing,
        // just record the baseline so the first move does not jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Zooms around the previous midpoint by the change in finger spread (200 to 300 pixels
            // gives 1.5), then shifts by how far the midpoint moved.
            matrix.postScale(distance / lastDistance, distance / lastDistance, lastX, lastY);
            matrix.postTranslate(x - lastX, y - lastY);
            location.update(matrix);
            invalidate();
        }
        lastDistance = distance;
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Where the bitmap stands in the view: its scale and offset now, and its fitted scale.
     */
    public static class ImageLocation {
        float currentScale, initialScale, translateX, translateY;
        int sourceWidth, sourceHeight;

        public void update(Matrix matrix) {
            float[] values = new float[9];
            matrix.getValues(values);
            // Only uniform scale and translation are ever applied, so MSCALE_X is the scale on
            // both axes.
            currentScale = values[Matrix.MSCALE_X];
            translateX = values[Matrix.MTRANS_X];
            translateY = values[Matrix.MTRANS_Y];
        }

        public float getCurrentScale() {
            return currentScale;
        }

        public float getInitialScale() {
            return initialScale;
        }

        public int getSourceWidth() {
            return sourceWidth;
        }

        public int getSourceHeight() {
            return sourceHeight;
        }
    }
}
