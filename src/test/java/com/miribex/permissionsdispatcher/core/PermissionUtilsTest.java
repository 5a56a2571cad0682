/*
 * Checks the three PermissionUtils helpers against Robolectric's shadow permission state.
 * hasSelfPermissions is true when every listed permission is granted or does not exist at the
 * running SDK level. verifyPermissions needs a non-empty list of grants only.
 * shouldShowRequestPermissionRationale is true when any listed permission asks for a rationale.
 */
package com.miribex.permissionsdispatcher.core;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedOnlyWhenEveryPermissionIsGrantedOrNewerThanTheDevice() {
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(PermissionUtils.hasSelfPermissions(app, CAMERA));
        // READ_MEDIA_IMAGES is not granted, so the pair fails at the default SDK level.
        assertFalse(PermissionUtils.hasSelfPermissions(app, CAMERA, READ_MEDIA_IMAGES));
        int sdk = Build.VERSION.SDK_INT;
        // S_V2 is API 32, below API 33 where READ_MEDIA_IMAGES was added, so that permission no
        // longer blocks the result.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            assertTrue(PermissionUtils.hasSelfPermissions(app, CAMERA, READ_MEDIA_IMAGES));
        } finally {
            // SDK_INT is a static field, so it is put back even if the assertion fails, keeping
            // later tests on the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void verifyPermissionsNeedsResultsAllGranted() {
        assertTrue(PermissionUtils.verifyPermissions(PERMISSION_GRANTED, PERMISSION_GRANTED));
        assertFalse(PermissionUtils.verifyPermissions(PERMISSION_GRANTED, PERMISSION_DENIED));
        // An empty result list counts as not verified.
        assertFalse(PermissionUtils.verifyPermissions());
    }

    @Test
    public void rationaleWhenAnyPermissionAsksForIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is flagged for a rationale, through the package manager shadow.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // One flagged permission among several is enough for true.
        assertTrue(PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_MEDIA_IMAGES, CAMERA));
        assertFalse(PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_MEDIA_IMAGES));
    }
}
