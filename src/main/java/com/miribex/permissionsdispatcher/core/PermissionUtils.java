/*
 * Static checks around runtime permissions: whether all given permissions are held, whether grant
 * results all succeeded, and whether any permission needs a rationale.
 */
package com.miribex.permissionsdispatcher.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

public final class PermissionUtils {

    // Permissions the app asks for that newer Android versions added, with the API level that added them.
    private static final Map<String, Integer> MIN_SDK = Map.of(
            Manifest.permission.READ_MEDIA_IMAGES, Build.VERSION_CODES.TIRAMISU,
            Manifest.permission.READ_MEDIA_VIDEO, Build.VERSION_CODES.TIRAMISU,
            Manifest.permission.READ_MEDIA_AUDIO, Build.VERSION_CODES.TIRAMISU);

    private PermissionUtils() {
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // A permission newer than the device counts as held, since it cannot be requested
            // there: READ_MEDIA_IMAGES on API 32 is skipped. Passing no permissions at all gives
            // true.
            if (MIN_SDK.getOrDefault(permission, 0) <= Build.VERSION.SDK_INT
                    && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean verifyPermissions(int... grantResults) {
        // An empty result array, as when the request was interrupted, counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // Returns true as soon as any one permission needs a rationale.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
