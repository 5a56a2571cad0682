/*
 * Keeps one loaded interstitial at a time. loadAd clears it and tries the part's units from the
 * first, each failure moving on to the next, and the first success stores the ad and tells the
 * listener. isLoading is true only while a unit is being tried. showAd needs isLoaded to be true
 * and clears the ad, so each ad is shown once.
 */
package com.melralin.stylefxcollageeditor.ad.levelpart;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one part's interstitial through the part's ad units in order until one fills. The units come from the
 * "instalens_ad_inte_am_levelpart_info" setting: {"backsave": ["unit 1", "unit 2"], ...}.
 */
public class InterstitalAdQueueload {
    public interface LoadSuccess {
        void onLoadSuccess();
    }

    private final Context context;
    private JSONArray units = new JSONArray();
    private LoadSuccess loadSuccess;
    private InterstitialAd ad;
    private boolean loading;

    public InterstitalAdQueueload(String partName, Context context) {
        this.context = context;
        // Malformed JSON or a missing part leaves units empty, so loads end at once with nothing
        // loaded.
        try {
            JSONArray list = new JSONObject(FirebaseRemoteConfig.getInstance().getString("instalens_ad_inte_am_levelpart_info")).optJSONArray(partName);
            if (list != null) units = list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setLoadSuccessListener(LoadSuccess loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    public void loadAd() {
        ad = null;
        load(0);
    }

    private void load(int level) {
        // With units u1 and u2 both failing, the calls run load(0), load(1), then load(2), which
        // sets loading false and stops, leaving ad null.
        loading = level < units.length();
        if (!loading) return;
        InterstitialAd.load(context, units.optString(level), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ad = interstitialAd;
                loading = false;
                if (loadSuccess != null) loadSuccess.onLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                load(level + 1);
            }
        });
    }

    public boolean isLoaded() {
        return ad != null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void showAd(Activity activity) {
        ad.show(activity);
        ad = null;
    }
}
