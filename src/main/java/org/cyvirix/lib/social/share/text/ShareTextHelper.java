/*
 * Builds share text from the app's label followed by its store page address for this package name.
 */
package org.cyvirix.lib.social.share.text;

import android.content.Context;

public class ShareTextHelper {
    public static String getShareText(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
