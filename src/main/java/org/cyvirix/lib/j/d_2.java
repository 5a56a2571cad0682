/*
 * Short aliases for ScreenUtil's dp-to-pixel conversion and the screen width in pixels and in dp.
 */
package org.cyvirix.lib.j;

import android.content.Context;

import org.cyvirix.lib.screen.ScreenUtil;

public class d_2 {
    public static int a(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    public static int e(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int f(Context context) {
        return ScreenUtil.getScreenWidthDp(context);
    }
}
