/* Stand-in for the Flurry analytics SDK under the names the code uses (not served here): logs to Logcat. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b {
    public static void d(String event, Map<String, String> params) {
        Log.i("Flurry", event + " " + params);
    }

    public static class a {
        public a b(boolean logEnabled) {
            return this;
        }

        public void a(Context context, String apiKey) {
            Log.i("Flurry", "init");
        }
    }
}
