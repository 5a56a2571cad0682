package com.miribex.libuiinstalens.util;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

import org.cyvirix.lib.loader.AsyncBitmapLoader;

public class BitmapLoader {

    /**
     * The screen's longer side in pixels.
     */
    public static int getImageSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Decodes off the main thread to at most size pixels a side and answers on the main thread,
     * with null when the picture cannot be read (or the uri is null).
     */
    public static void loadBitmap(Context context, Uri uri, int size, OnBitmapLoadListener listener) {
        AsyncBitmapLoader.loadBitmap(context, uri, size, listener::onBitmapLoaded);
    }
}
