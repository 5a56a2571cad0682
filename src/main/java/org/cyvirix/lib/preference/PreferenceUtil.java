/*
 * Exposes the inherited get(context, name, key) under the name getValue.
 */
package org.cyvirix.lib.preference;

import android.content.Context;

public class PreferenceUtil extends org.cyvirix.lib.util.PreferenceUtil {
    public static String getValue(Context context, String name, String key) {
        return get(context, name, key);
    }
}
