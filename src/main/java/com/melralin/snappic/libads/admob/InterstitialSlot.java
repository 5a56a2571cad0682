/*
 * Holds one ad unit id, its loaded interstitial and two flags that track a request. reset marks a
 * load in flight and clears the ad. setAd ends the load, and loaded is true only for a non-null
 * ad.
 */
package com.melralin.snappic.libads.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialSlot {
    private String adUnitId;
    private InterstitialAd ad;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd getAd() {
        return ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
        this.loading = false;
        if (ad != null) {
            this.loaded = true;
        } else {
            this.loaded = false;
        }
    }

    public void reset() {
        this.loaded = false;
        this.loading = true;
        this.ad = null;
    }
}
