/*
 * Callback interface handing one finished bitmap to its caller.
 */
package org.cyvirix.lib.bitmap.callback;

import android.graphics.Bitmap;

public interface OnBitmapResultListener {
    void onBitmapResult(Bitmap bitmap);
}
