/*
 * Static helpers that decode bitmaps from assets or resources and shrink them to a size cap. Every
 * asset getter goes through loadBitmapFromAssets.
 */
package org.cyvirix.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    public static Bitmap loadBitmapFromAssets(Resources res, String path) {
        // Try-with-resources closes the asset stream; a missing asset is logged and gives null
        // instead of throwing.
        try (InputStream in = res.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("BitmapUtil", "no asset " + path, e);
            return null;
        }
    }

    public static Bitmap getAssetBitmap(Resources res, String path) {
        return loadBitmapFromAssets(res, path);
    }

    public static Bitmap getImageFromAssetsFile(Resources res, String path) {
        return loadBitmapFromAssets(res, path);
    }

    public static Bitmap loadBitmapResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int size = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Already small enough: the same bitmap object comes back, not a copy.
        if (size <= maxSize) {
            return bitmap;
        }
        // One factor scales both sides so the longer becomes maxSize: 4000×3000 with maxSize 1000
        // gives 0.25 and 1000×750; each side stays at least 1.
        float scale = (float) maxSize / size;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
