/* Stand-in for the outside sharelib library (not served anywhere): sends the image straight to the app the system resolves. */
package sharelib.core.base.utils.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

public class SingleShare {
    public static void share(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            context.startActivity(AppShare.intent(uri, "image/*"));
        } catch (ActivityNotFoundException e) {
        }
    }
}
