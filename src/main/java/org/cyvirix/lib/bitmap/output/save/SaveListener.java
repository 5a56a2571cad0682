/*
 * Result callback of saveBitmap, always invoked on the main thread.
 */
package org.cyvirix.lib.bitmap.output.save;

import android.net.Uri;

public interface SaveListener {
    void onSaved(String path, Uri uri);

    void onSaveFailed(Exception e);
}
