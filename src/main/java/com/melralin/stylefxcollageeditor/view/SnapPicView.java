/*
 * Adds picture styling to SquareView (background visibility, fill mode, feathered edges, shadow)
 * through its paint and fields. It also extends the overlay drawing so the rendered result
 * contains every BestDragSnapView sibling, scaled from view pixels to the output size.
 */
package com.melralin.stylefxcollageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.melralin.libcollage.widget.BestDragSnapView;
import com.melralin.libsquare.view.SquareView;

/**
 * The snap editor's canvas: a SquareView whose result also holds the captions of the
 * BestDragSnapView that lies over it in the same parent.
 */
public class SnapPicView extends SquareView {

    private final float density = getResources().getDisplayMetrics().density;

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPictureBitmap(Bitmap bitmap) {
        replaceImage(bitmap);
    }

    public void setBlurEnabled(Boolean enabled) {
        backgroundLayout.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    /**
     * The picture covers the whole view, over all of the background.
     */
    public void setOverlapping(boolean overlapping) {
        fill = overlapping;
    }

    /**
     * Soft edges on the picture.
     */
    public void setFeatherBitmap(boolean feather) {
        // The blur radius follows screen density: 12 dp, so 36 pixels at density 3; null removes
        // the filter.
        paint.setMaskFilter(feather ? new BlurMaskFilter(12 * density, BlurMaskFilter.Blur.NORMAL) : null);
    }

    public void setShadow(boolean shadow) {
        if (shadow) {
            paint.setShadowLayer(8 * density, 0, 4 * density, 0x80000000);
        } else {
            paint.clearShadowLayer();
        }
    }

    @Override
    protected void drawOverlays(Canvas canvas, int width, int height) {
        super.drawOverlays(canvas, width, height);
        // Output and view can differ in size: a 540-pixel view rendered 1080 wide gives scale 2,
        // so a sibling 100 pixels right of this view is drawn at 200. The parent must be a
        // ViewGroup.
        float scale = (float) width / getWidth();
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BestDragSnapView) {
                // Save and restore keep each sibling's translation from shifting the next one.
                canvas.save();
                canvas.translate((child.getLeft() - getLeft()) * scale, (child.getTop() - getTop()) * scale);
                ((BestDragSnapView) child).drawTo(canvas, Math.round(child.getWidth() * scale), Math.round(child.getHeight() * scale));
                canvas.restore();
            }
        }
    }
}
