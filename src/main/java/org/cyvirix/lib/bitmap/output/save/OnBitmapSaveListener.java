/*
 * Result callback of BitmapSaver.save: the saved path and Uri, or the exception.
 */
package org.cyvirix.lib.bitmap.output.save;

import android.net.Uri;

public interface OnBitmapSaveListener {
    void onSaveDone(String path, Uri uri);

    void onSavingException(Exception e);
}
