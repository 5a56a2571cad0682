/* Stand-in for an outside tracking library (not served here): logs to Logcat, changes nothing. */
package tracking.cloak;

import android.content.Context;
import android.util.Log;

public class CloakTracker {
    public static void init(Context context) {
        Log.i("CloakTracker", "init");
    }
}
