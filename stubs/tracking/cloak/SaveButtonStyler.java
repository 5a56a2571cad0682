/* Stand-in for an outside styling helper (not served here): logs to Logcat, leaves the save button as its layout draws it. */
package tracking.cloak;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SaveButtonStyler {
    public static void applyStyle(Context context, View saveLayout, TextView saveText, ImageView loadingImage, ImageView spinner) {
        Log.i("SaveButtonStyler", "applyStyle");
    }
}
