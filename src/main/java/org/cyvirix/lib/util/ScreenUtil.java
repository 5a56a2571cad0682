/*
 * Adds short names over the inherited getScreenWidthDp and dip2px, passing the context and dp
 * value straight through.
 */
package org.cyvirix.lib.util;

import android.content.Context;

public class ScreenUtil extends org.cyvirix.lib.screen.ScreenUtil {
    public static void initScreenSize(Context context) {
    }

    public static int screenWidthDp(Context context) {
        return getScreenWidthDp(context);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }
}
