/*
 * Sends plain text with a subject through ACTION_SEND. The intent goes straight to one package, or
 * through a system chooser titled with the subject when the package is null.
 */
package org.cyvirix.lib.share;

import android.content.Context;
import android.content.Intent;

public class ShareUtil {
    public static void shareText(Context context, String packageName, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        if (packageName != null) {
            // If that package has no activity for this intent, startActivity throws
            // ActivityNotFoundException.
            context.startActivity(intent.setPackage(packageName));
        } else {
            context.startActivity(Intent.createChooser(intent, subject));
        }
    }
}
