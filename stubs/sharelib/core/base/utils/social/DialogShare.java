/* Stand-in for the outside sharelib library (not served anywhere): a share dialog of the apps that take the image or video. */
package sharelib.core.base.utils.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DialogShare {
    public static void share(Context context, Uri uri, boolean isVideo) {
        if (uri != null) {
            context.startActivity(Intent.createChooser(AppShare.intent(uri, isVideo ? "video/*" : "image/*"), "share"));
        }
    }
}
