/*
 * Requests a stored set of Android runtime permissions for one activity under a stored request
 * code, explaining the need in a dialog first when the system reports an earlier denial. Callers
 * set the permissions and code with setPermissionsAndRequestCode, optionally a callback, then call
 * requestPermissionsWithRationale. The activity must forward its onRequestPermissionsResult here.
 * That handler then notifies the callback, shows a denied toast, or offers a dialog that opens
 * this app's system settings page.
 */
package com.miribex.permissionsdispatcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.miribex.permissionsdispatcher.core.PermissionUtils;
import com.miribex.permissionsdispatcher.core.PermissionRequest;

import java.lang.ref.WeakReference;

public class PermissionRequester {

    private final Activity activity;

    private int requestCode;

    /**
     * Null until setPermissionsAndRequestCode runs, so hasSelfPermissions returns false before
     * then.
     */
    private String[] permissions;

    /**
     * When null, granted results are silently dropped by notifyPermissionGranted.
     */
    PermissionCallback callback;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * The OK button opens this app's details screen in system settings, where the user can grant
     * permissions the system will no longer prompt for.
     */
    private void showSettingsDialog(final Activity activity, String reason) {
        showAlertDialog(activity, reason,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        String name = "getPackageName(): " + activity.getPackageName();
                        // Builds a "package:" URI with this app's package name so settings opens
                        // this app's page.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * The message always comes from the never-ask-again string resource; Cancel has no listener
     * and only dismisses the dialog.
     */
    private void showAlertDialog(Activity activity, String reason, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission__never_askagain))
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Displays a rationale dialog with allow and deny buttons.
     */
    private void showRationaleDialog(int messageResId, final PermissionRequest request) {
        // Not cancelable, so the user must press allow or deny; deny calls cancel, which does
        // nothing in PendingPermissionRequest, so no request is made.
        new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    public boolean hasSelfPermissions() {
        // Checks both fields for null before the utility call, returning false in either case.
        return activity != null && permissions!= null && PermissionUtils.hasSelfPermissions(activity, permissions);
    }
    void showDeniedMessage() {
        Toast.makeText(activity,R.string.permission_denied,Toast.LENGTH_SHORT).show();
    }

    public void notifyPermissionGranted(){
        if(callback != null){
            callback.onPermissionGranted(requestCode);
        }
    }

    public void showNeverAskAgain() {
        showSettingsDialog(activity, "");

    }

    /**
     * Decides from the stored permissions field and grantResults.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Outcomes are only reported as granted when the app targets M or later, or already holds
        // the stored permissions; otherwise a denied toast is shown.
        if(PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M
                || PermissionUtils.hasSelfPermissions(activity, this.permissions)
                ){


            // Sdk >= M or has permissions
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // All Permissions Granted
                notifyPermissionGranted();

            } else if(PermissionUtils.shouldShowRequestPermissionRationale(activity, this.permissions)){

                // The rationale flag is still true, so the user denied without choosing not to be
                // asked again; a toast is enough.
                showDeniedMessage();

            } else {

                // Denied and no rationale wanted usually means the user chose not to be asked
                // again, so the only path left is system settings.
                showNeverAskAgain();
            }
        } else {

            // Sdk < M and has no permissions
            showDeniedMessage();
        }
    }

    public void setPermissionCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setPermissionsAndRequestCode(String[] perms, int requestCode) {
        this.permissions = perms;
        this.requestCode = requestCode;
    }

    /**
     * Activity.requestPermissions exists only from API 23, and its lint warning is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    public void requestPermissionsWithRationale() {

        // The system returns true here only after an earlier denial, which is when the explanation
        // dialog is shown.
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
            // Permission was denied before. Explain it before asking again.
            PermissionRequest request = new PendingPermissionRequest(activity, permissions, requestCode);
            showRationale(request);

        } else {
            // Request the permissions directly.
            activity.requestPermissions(permissions, requestCode);
        }

    }

    void showRationale(PermissionRequest request) {
        // Show the choices
        showRationaleDialog(R.string.permission_rationale, request);
    }

    /**
     * Receives the request code stored by setPermissionsAndRequestCode.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);
    }

    private static final class PendingPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so the dialog listener holding this request does not keep the activity
         * alive; proceed returns without asking if it was collected.
         */
        private final WeakReference<Activity> activityRef;

        private String[] permissions;
        private int requestCode;


        private PendingPermissionRequest(Activity activity,String[] permissions,int requestCode) {
            this.activityRef = new WeakReference<>(activity);
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        @SuppressLint("NewApi")
        public void proceed() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.requestPermissions(permissions, requestCode);


        }

        /**
         * Deny leads here and takes no action, so no callback or message follows.
         */
        @Override
        public void cancel() {

        }
    }
}
