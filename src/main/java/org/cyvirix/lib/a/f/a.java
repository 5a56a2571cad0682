/*
 * Renders a drawable resource into a new ARGB_8888 bitmap at its intrinsic size.
 */
package org.cyvirix.lib.a.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class a {
    public static Bitmap b(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1; a
        // colour drawable gives 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
