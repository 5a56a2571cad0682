/*
 * Receives the bitmap that BitmapLoader.loadBitmap decoded, or null when it could not.
 */
package com.miribex.libuiinstalens.util;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
