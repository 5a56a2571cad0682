/*
 * Saves a bitmap at quality 100 as PNG or JPEG into a Pictures subfolder named after the app's
 * label. The work runs on a background thread, and the path and media Uri, or the failure, are
 * reported on the main thread. From API 29 the image is written through a MediaStore insert with a
 * relative path. Before that the file is written first and then registered by its DATA path. save
 * adapts OnBitmapSaveListener to SaveListener.
 */
package org.cyvirix.lib.bitmap.output.save;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class BitmapSaver {
    /**
     * Appended to names so two saves in the same millisecond still get different files.
     */
    private static final AtomicInteger count = new AtomicInteger();

    public static void save(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format, final OnBitmapSaveListener listener) {
        saveBitmap(context, bitmap, dir, format, new SaveListener() {
            @Override
            public void onSaved(String path, Uri uri) {
                listener.onSaveDone(path, uri);
            }

            @Override
            public void onSaveFailed(Exception e) {
                listener.onSavingException(e);
            }
        });
    }

    public static void saveBitmap(Context context, final Bitmap bitmap, SaveDIR dir, final Bitmap.CompressFormat format, final SaveListener listener) {
        // Every listener call is posted through this main-looper handler, the early failure
        // included, so listeners run on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // A null or recycled bitmap fails at once, without starting a thread.
        if (bitmap == null || bitmap.isRecycled()) {
            main.post(() -> listener.onSaveFailed(new IllegalArgumentException("no bitmap to save")));
            return;
        }
        final ContentResolver resolver = context.getContentResolver();
        String folder = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // Gives names like IMG_<millis>_3.png; any format other than PNG gets .jpg and image/jpeg.
        String name = "IMG_" + System.currentTimeMillis() + "_" + count.incrementAndGet()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + name);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        new Thread(() -> {
            try {
                Uri uri;
                // API 29 and up: the MediaStore row is inserted first and the output stream opened
                // on its Uri; the reported path is the file path computed above.
                if (Build.VERSION.SDK_INT >= 29) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        compress(bitmap, format, out);
                    }
                } else {
                    // Older releases create the folder if needed and write the file, then insert
                    // the row so DATA names a finished file.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        compress(bitmap, format, out);
                    }
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                main.post(() -> listener.onSaved(file.getAbsolutePath(), uri));
            } catch (Exception e) {
                main.post(() -> listener.onSaveFailed(e));
            }
        }).start();
    }

    private static void compress(Bitmap bitmap, Bitmap.CompressFormat format, OutputStream out) throws IOException {
        // A false return from compress becomes an IOException, so it reaches onSaveFailed.
        if (!bitmap.compress(format, 100, out)) {
            throw new IOException("cannot compress the bitmap");
        }
    }
}
