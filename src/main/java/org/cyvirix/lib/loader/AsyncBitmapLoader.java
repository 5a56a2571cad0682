/*
 * Decodes an image from a content Uri on a new thread, shrunk so its longer side is at most
 * maxSize and turned by its EXIF rotation. The bitmap, or null on any failure, goes to the
 * listener on the main thread. The Uri is opened three times: for bounds, for pixels, then for
 * EXIF.
 */
package org.cyvirix.lib.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public class AsyncBitmapLoader {
    public static void loadBitmap(Context context, final Uri uri, final int maxSize, final OnBitmapLoadedListener listener) {
        final ContentResolver resolver = context.getContentResolver();
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, with no pooling or cancellation.
        new Thread(() -> {
            Bitmap bitmap = decode(resolver, uri, maxSize);
            main.post(() -> listener.onBitmapLoaded(bitmap));
        }).start();
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // If the bounds cannot be read, the size is -1, the loop does not run, and the pixel
            // decode below yields null.
            int size = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Power-of-two subsampling only while the result stays at least maxSize: a 4000-pixel
            // side with maxSize 1000 takes 2 (2000), then 4 (1000), stops before 8 (500), and
            // decodes at 1000.
            while (size / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int degrees;
            try (InputStream in = resolver.openInputStream(uri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            // Capped at 1 so the matrix only shrinks; it brings a subsampled side that is still
            // above maxSize down to exactly maxSize.
            float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself when the matrix changes nothing, so the
            // source is recycled only if a new bitmap was made.
            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        } catch (Exception e) {
            Log.e("AsyncBitmapLoader", "cannot load " + uri, e);
            return null;
        }
    }
}
