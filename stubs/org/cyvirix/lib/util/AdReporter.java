/* Stand-in for the maker's attribution server client (no server here): nothing enabled, no last-shown time. */
package org.cyvirix.lib.util;

import android.content.Context;

public class AdReporter {
    public boolean isEnabled(Context context) {
        return false;
    }

    public static void sync(Context context) {
    }

    public static long getLastShownTime(Context context) {
        return -1L;
    }

    public static void report(Context context) {
    }

    public static void homeTopAdClicked(Context context) {
    }

    public static void defaultAdClicked(Context context) {
    }

    public static void shareAdClicked(Context context) {
    }

    public static void exitAdClicked(Context context) {
    }

    public static void chargeAdClicked(Context context) {
    }
}
