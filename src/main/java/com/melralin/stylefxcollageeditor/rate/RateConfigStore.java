/*
 * Keeps the rate prompt's state in one private preferences file: the raw config string saved by
 * callers, a launch counter bumped once per counted launch, and a flag set once the prompt is
 * answered.
 */
package com.melralin.stylefxcollageeditor.rate;

import android.content.Context;
import android.content.SharedPreferences;

public class RateConfigStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_config", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String raw) {
        prefs(context).edit().putString("config", raw).apply();
    }

    static String getConfig(Context context) {
        // An empty default makes RateConfig's JSON parsing fail, so it reads launches as 0 and no
        // automatic prompt is shown.
        return prefs(context).getString("config", "");
    }

    public static void incrementLaunchCount(Context context) {
        prefs(context).edit().putInt("launches", getLaunchCount(context) + 1).apply();
    }

    static int getLaunchCount(Context context) {
        return prefs(context).getInt("launches", 0);
    }

    static void setAnswered(Context context) {
        prefs(context).edit().putBoolean("answered", true).apply();
    }

    static boolean isAnswered(Context context) {
        return prefs(context).getBoolean("answered", false);
    }
}
