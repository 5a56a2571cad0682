/*
 * Holds the settings of one text and renders them in createBitmap. Each call makes a new bitmap
 * sized to the widest line and the number of lines, padded by a quarter of the text size on every
 * side.
 */
package org.cyvirix.lib.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One text of the text tool: its words, typeface, alignment, size and colour, drawn into a bitmap.
 */
public class TextDrawer {

    private final Context context;
    private String text;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Starts centred.
     */
    private int align = 1;
    /**
     * Stored in dp and scaled by the display density when drawing.
     */
    private int size = 30;
    private int color = Color.WHITE;

    public TextDrawer(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void e0(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Alignment of the lines: 0 left, 1 centre, 2 right.
     */
    public void f0(int align) {
        this.align = align;
    }

    /**
     * Text size in dp.
     */
    public void R(int size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap createBitmap() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(size * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
        // The value indexes Paint.Align's LEFT, CENTER, RIGHT, so anything outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        paint.setTextAlign(Paint.Align.values()[align]);
        // split drops trailing empty strings, so "a\n\n" draws one line; empty text still gives
        // one empty line and a bitmap of about pad size.
        String[] lines = text.split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // For size 30 at density 2, the text size is 60 pixels and the pad is 15.
        float pad = paint.getTextSize() / 4;
        float lineHeight = paint.getFontSpacing();
        // The extra pixel in each dimension makes up for the cast dropping the fraction.
        Bitmap bitmap = Bitmap.createBitmap((int) (width + 2 * pad) + 1, (int) (lines.length * lineHeight + 2 * pad) + 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Anchor for the paint's alignment: align 0 gives the left edge (pad), 1 the middle (pad +
        // width/2), and 2 the right edge (pad + width).
        float x = pad + width * align / 2;
        for (int i = 0; i < lines.length; i++) {
            // ascent is negative, so the first line's top sits at pad; each later line is one font
            // spacing lower.
            canvas.drawText(lines[i], x, pad - paint.ascent() + i * lineHeight, paint);
        }
        return bitmap;
    }
}
