/*
 * Adapts this package's listener to the loader package's callback and forwards the same arguments.
 */
package org.cyvirix.lib.async;

import android.content.Context;
import android.net.Uri;

public class AsyncBitmapLoader {
    public static void load(Context context, Uri uri, int maxSize, OnBitmapLoadListener listener) {
        org.cyvirix.lib.loader.AsyncBitmapLoader.loadBitmap(context, uri, maxSize, listener::onBitmapLoaded);
    }
}
