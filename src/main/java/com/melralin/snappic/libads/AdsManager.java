/*
 * Holds one eagerly created instance; init registers a lifecycle callback whose onReady asks
 * InterstitialAdManager to preload. Each init call registers another callback, so calling init
 * twice makes every onReady preload twice.
 */
package com.melralin.snappic.libads;

import android.app.Application;

import com.melralin.snappic.libads.admob.AdLifecycleCallbacks;
import com.melralin.snappic.libads.admob.InterstitialAdManager;

/**
 * Preloads the interstitials each time an activity of the app resumes.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new AdLifecycleCallbacks() {
            @Override
            public void onReady() {
                InterstitialAdManager.getInstance().preload();
            }
        });
    }
}
