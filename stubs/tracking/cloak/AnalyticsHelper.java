/* Stand-in for the app's outside analytics helper (not served here): logs each event to Logcat, changes nothing. */
package tracking.cloak;

import android.content.Context;
import android.util.Log;

public class AnalyticsHelper {
    private static void log(String... parts) {
        Log.i("AnalyticsHelper", String.join(" ", parts));
    }

    public static void init(Context context) {
        log("init");
    }

    public static void logEvent(String event) {
        log(event);
    }

    public static void logEvent(Context context, String event) {
        log(event);
    }

    public static void logFlurry(String event) {
        log(event);
    }

    public static void logFlurryEvent(String event, String key, String value) {
        log(event, key, value);
    }

    public static void logFlurryVersioned(String event, String key, String value) {
        log(event, key, value);
    }

    public static void logNewOrOld(String event) {
        log("new_or_old", event);
    }

    public static void logHomeClick(Context context, String value) {
        log("home_click", value);
    }

    public static void logChargeSettingClick(Context context, String value) {
        log("charge_setting_click", value);
    }

    public static void logOnCreateRatio(Context context, String value) {
        log("on_create", value);
    }

    public static void logCameraClick(Context context, String value) {
        log("camera_click", value);
    }

    public static void logCollageBottomClick(Context context, String value) {
        log("collage_bottom_click", value);
    }

    public static void logSquareBottomClick(Context context, String value) {
        log("square_bottom_click", value);
    }

    public static void logSnapBottomClick(Context context, String value) {
        log("snap_bottom_click", value);
    }

    public static void logVideoBottomClick(Context context, String value) {
        log("video_bottom_click", value);
    }

    public static void logExitShare(Context context, String value) {
        log("exit_share", value);
    }

    public static void logCollageShare(Context context, String key, String value) {
        log("collage_share", key, value);
    }

    public static void logSquareShare(Context context, String key, String value) {
        log("square_share", key, value);
    }

    public static void logSnapShare(Context context, String key, String value) {
        log("snap_share", key, value);
    }

    public static void logVideoShare(Context context, String key, String value) {
        log("video_share", key, value);
    }

    public static void logCropView(Context context, String key, String value) {
        log("crop_view", key, value);
    }

    public static void logMosaicView(Context context, String key, String value) {
        log("mosaic_view", key, value);
    }

    public static void appendCollagePath(Context context, String step, boolean end) {
        log("collage_path", step);
    }

    public static void appendSquarePath(Context context, String step, boolean end) {
        log("square_path", step);
    }

    public static void appendSnapPath(Context context, String step, boolean end) {
        log("snap_path", step);
    }

    public static void appendVideoPath(Context context, String step, boolean end) {
        log("video_path", step);
    }
}
