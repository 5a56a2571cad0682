/*
 * Reads the display metrics of the context's resources to give screen size and to convert dp and
 * sp to pixels.
 */
package org.cyvirix.lib.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtil {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        // Truncates: 1080 pixels at density 2.625 is 411.4 dp, giving 411.
        return (int) (getScreenWidth(context) / metrics(context).density);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, giving 5.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int getHeightOffset(Context context, int dp) {
        // The same as dip2px of dp.
        return dip2px(context, dp);
    }
}
