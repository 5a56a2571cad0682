/*
 * Callback receiving a bitmap when an asynchronous load finishes.
 */
package org.cyvirix.lib.async;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
