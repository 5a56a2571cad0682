/*
 * An ImageView that skips drawing while its drawable is a BitmapDrawable over a recycled bitmap,
 * since drawing a recycled bitmap makes the canvas throw.
 */
package org.cyvirix.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable d && d.getBitmap() != null && d.getBitmap().isRecycled()) {
            return;
        }
        super.onDraw(canvas);
    }
}
