package com.melralin.snappic.libads.admob;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Interstitial settings from Remote Config: "true" enables a feature, a number is an int; absent means off / 0.
 */
public class AdConfig {
    public static boolean isEnabled(String key) {
        return Boolean.parseBoolean(FirebaseRemoteConfig.getInstance().getString(key));
    }

    public static int getInt(String key) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        return value.matches("^\\d+$") ? Integer.parseInt(value) : 0;
    }
}
