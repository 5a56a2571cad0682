/*
 * Loads an asset bitmap through the context's resources; null when the asset cannot be read.
 */
package org.cyvirix.lib.bitmap.asset;

import android.content.Context;
import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class AssetBitmapUtil {
    public static Bitmap loadFromAsset(Context context, String path) {
        return BitmapUtil.loadBitmapFromAssets(context.getResources(), path);
    }
}
