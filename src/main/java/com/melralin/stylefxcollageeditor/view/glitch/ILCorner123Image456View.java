/*
 * After normal image drawing, paints the styled color over the four corner areas outside a rounded
 * rectangle of the styled radius, so against a matching background the image looks rounded.
 * Attributes are read once in the constructor. Each draw builds this overlay in an offscreen
 * bitmap, which is recycled right after use.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.melralin.instalens.R;

public class ILCorner123Image456View extends AppCompatImageView {

    private final Paint paint = new Paint();

    private int radius;
    private int color;

    public ILCorner123Image456View(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ILCorner123Image456View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        // index 0: corner radius, index 1: background color
        radius = (int) attributes.getDimension(0, 0);
        color = attributes.getColor(1, 0x00000000);
        attributes.recycle();
        paint.setColor(color);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        _onDraw(canvas);
    }

    // Draws the background color over the view with its corners cut out.
    private void _onDraw(Canvas canvas){
        try {
            // A zero width or height makes createBitmap throw; the empty catch below swallows it,
            // and nothing is overlaid.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasImage = new Canvas(bitmap);

            Rect rect = new Rect(0, 0, getWidth(), getHeight());
            canvasImage.drawRect(rect, paint);

            paint.setColor(Color.TRANSPARENT);
            // DST_IN keeps the destination only where the source is opaque. The paint is fully
            // transparent, so the inside of the rounded rectangle is cleared, and only the corners
            // keep the color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvasImage.drawRoundRect(rectF, radius, radius, paint);
            canvasImage.setBitmap(null);

            // The paint is a shared field, so its color and mode must be restored; otherwise the
            // next draw fills with transparent and no overlay appears.
            paint.setColor(color);
            paint.setXfermode(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                // The overlay is drawn above the image from super.onDraw and then recycled,
                // because a new one is made on every draw.
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap.recycle();
            }
        }catch (Exception e){

        }
    }

}
