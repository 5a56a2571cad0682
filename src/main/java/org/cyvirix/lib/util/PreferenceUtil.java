/*
 * Reads and writes single string values in a named SharedPreferences file opened in private mode,
 * looking the file up by name on each call; getString and putString only forward to get and put.
 */
package org.cyvirix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String name, String key) {
        // Returns null when the key has never been written.
        return prefs(context, name).getString(key, null);
    }

    public static void put(Context context, String name, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key) {
        return get(context, name, key);
    }

    public static void putString(Context context, String name, String key, String value) {
        put(context, name, key, value);
    }
}
