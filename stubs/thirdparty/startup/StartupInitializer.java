/* Stand-in for a third-party start-up library (not served here): logs to Logcat, changes nothing. */
package thirdparty.startup;

import android.content.Context;
import android.util.Log;

public class StartupInitializer {
    public static void init(Context context) {
        Log.i("StartupInitializer", "init");
    }
}
