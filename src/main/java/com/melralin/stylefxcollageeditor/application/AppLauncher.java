/*
 * Static helpers that check installed packages, open store pages and start other apps' activities,
 * all through the context that StyleFxCollageEditorApplication stores in its onCreate. Each method
 * reads that context first, so calling one before the application has been created means working
 * with a null context.
 */
package com.melralin.stylefxcollageeditor.application;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Helpers to check installed packages, open store pages and start activities by component.
 */
public class AppLauncher {

    /**
     * Returns true only when the package manager finds the name. A null or empty name returns
     * false without a lookup, and NameNotFoundException also maps to false.
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data.
     */
    public static boolean isPackageInstalled(String packagename) {
        Context mContext = StyleFxCollageEditorApplication.getAppContext();

        if (packagename != null && !"".equals(packagename)) {
            try {
                mContext.getPackageManager()
                        .getApplicationInfo(packagename,
                                PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;

            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        return false;
    }

    public static void openMarketPage(String packagename) {
        Context mContext = StyleFxCollageEditorApplication.getAppContext();
        try {
            String pkg = "market://details?id=" + packagename;

            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the start comes from an application context rather than
            // an activity. Without it the platform refuses the launch.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(pkg));
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // no market app, fall back to the web page
            String packname = "http://play.google.com/store/apps/details?id=" + packagename;
            Intent itanother = new Intent(Intent.ACTION_VIEW, Uri.parse(packname));
            itanother.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An exception thrown in this fallback leaves the method, because the sibling catch
            // below only covers the try block.
            mContext.startActivity(itanother);
        } catch (Exception e) {
            // Any other failure, such as a security exception, is only printed, and the method
            // returns normally.
            e.printStackTrace();
        }
    }


    /**
     * Starts an explicit activity by package and class name. Nothing is caught here, so an
     * ActivityNotFoundException for a missing component reaches the caller.
     */
    public static void startActivityByComponent(final String packagename, final String activityName) {
        Context mContext = StyleFxCollageEditorApplication.getAppContext();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ComponentName componentName = new ComponentName(packagename, activityName);
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_VIEW);

        mContext.startActivity(intent);
    }
}
