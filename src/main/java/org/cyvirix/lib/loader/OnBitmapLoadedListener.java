/*
 * Receives the decoded bitmap, or null, from AsyncBitmapLoader on the main thread.
 */
package org.cyvirix.lib.loader;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
    void onBitmapLoaded(Bitmap bitmap);
}
