/*
 * Callback handed a single Bitmap through onBitmapLoaded.
 */
package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
