/*
 * Singleton that initialises Firebase Remote Config with bundled XML defaults, fetches and
 * activates remote values, and then saves the "RateConfig" string through RateConfigStore. start
 * must run before isFeatureEnabled gives real answers. Until then remoteConfig is null, the
 * resulting exception is caught, and every query returns false.
 */
package com.melralin.stylefxcollageeditor.rate;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melralin.stylefxcollageeditor.R;

import java.util.Random;

public class RateManager {

    private static RateManager instance;
    private Context context;
    private FirebaseRemoteConfig remoteConfig;

    private RateManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    private void initRemoteConfig() {
        FirebaseApp.initializeApp(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults make getString return bundled values before any fetch completes or when it
        // fails.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    private void fetchRemoteConfig() {
        try {
            // the rate config is applied whether or not the fetch succeeded
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                applyRemoteRateConfig();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyRemoteRateConfig() {
        String raw = remoteConfig.getString("RateConfig");
        if (raw != null) RateConfigStore.save(context, raw);
    }

    /**
     * Double-checked creation. Only the first caller's context is used, and later arguments are
     * ignored.
     */
    public static RateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        initRemoteConfig();
        fetchRemoteConfig();
    }
    /**
     * Reads the key as a percentage. A number from 1 to 100 is drawn, and the result is true when
     * it is at or below the value. "30" gives true about 30 times in 100, "0" never, and "100" or
     * more always. A non-numeric value returns false, and so does a digit string too large for an
     * int, through the caught NumberFormatException.
     */
    public Boolean isFeatureEnabled(String key) {
        try {
            String value = remoteConfig.getString(key);
            if (value.matches("^\\d+$")) {
                int randomNum = new Random().nextInt(100) + 1;
                int percentage = Integer.parseInt(value);
                return randomNum <= percentage;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

}
