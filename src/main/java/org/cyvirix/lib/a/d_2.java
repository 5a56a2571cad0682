/*
 * Delegates to BitmapUtil.scaleBitmap, capping a bitmap's longer side at size.
 */
package org.cyvirix.lib.a;

import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class d_2 {
    public static Bitmap o(Bitmap bitmap, int size) {
        return BitmapUtil.scaleBitmap(bitmap, size);
    }
}
