/*
 * Adapts the activity lifecycle interface so a subclass implements only onReady, which runs
 * whenever a tracked activity resumes; every other lifecycle event is ignored.
 */
package com.melralin.snappic.libads.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This fires on each resume, not just the first, so onReady must cope with being called
        // many times.
        onReady();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public abstract void onReady();
}
