/*
 * Decodes a bitmap from an asset path through BitmapUtil; null when the asset is missing.
 */
package org.cyvirix.lib.bitmap.loader;

import android.content.Context;
import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class BitmapLoader {
    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapUtil.loadBitmapFromAssets(context.getResources(), path);
    }
}
