/* Stand-in for the outside sharelib library (not served anywhere): sends the image through the system share sheet. */
package sharelib.core.base.utils.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppShare {
    public static void share(Context context, Uri uri) {
        if (uri != null) {
            context.startActivity(Intent.createChooser(intent(uri, "image/*"), "share"));
        }
    }

    public static void shareToPackage(Context context, String packageName, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            context.startActivity(intent(uri, "image/*").setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            share(context, uri);
        }
    }

    static Intent intent(Uri uri, String type) {
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
