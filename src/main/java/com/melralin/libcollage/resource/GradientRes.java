/*
 * A gradient background: a GradientDrawable in its colors along its orientation, with a one-pixel
 * border when a border color is set. getIconBitmap renders that same drawable into a 60×60 bitmap.
 */
package com.melralin.libcollage.resource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import org.cyvirix.lib.resource.WBRes;

/**
 * A gradient background.
 */
public class GradientRes extends WBRes {

    private int[] colors;
    private GradientDrawable.Orientation orientation;
    private int borderColor;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Builds a new drawable on every call. A border color of 0 (transparent) gets a stroke width
     * of 0.
     */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setStroke(borderColor == 0 ? 0 : 1, borderColor);
        return drawable;
    }

    @Override
    public Bitmap getIconBitmap() {
        // Creates a fresh 60×60 bitmap on every call.
        Bitmap icon = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        GradientDrawable drawable = getGradientDrawable();
        drawable.setBounds(0, 0, 60, 60);
        drawable.draw(new Canvas(icon));
        return icon;
    }
}
