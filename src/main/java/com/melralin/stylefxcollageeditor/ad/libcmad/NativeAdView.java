/*
 * Holds a placeholder layout inflated at construction and swaps it for the ad layout when
 * showAdmobNativeAd receives a loaded ad, filling three text views from the ad's headline, body
 * and call to action.
 */
package com.melralin.stylefxcollageeditor.ad.libcmad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.melralin.stylefxcollageeditor.R;

/**
 * Shows the placeholder layout until a native ad arrives, then the ad layout with the ad's texts.
 */
public class NativeAdView extends FrameLayout {
    private final int adLayout;

    public NativeAdView(Context context, int placeholderLayout, int adLayout) {
        super(context);
        this.adLayout = adLayout;
        LayoutInflater.from(context).inflate(placeholderLayout, this, true);
    }

    public void showAdmobNativeAd(NativeAd ad) {
        // Clears the placeholder, or an earlier ad, so repeated calls show only the newest ad. The
        // ad layout must contain TextViews with the three ids below, or the casts and lookups
        // fail.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(adLayout, this, true);
        ((TextView) findViewById(R.id.ad_headline)).setText(ad.getHeadline());
        ((TextView) findViewById(R.id.ad_body)).setText(ad.getBody());
        ((TextView) findViewById(R.id.ad_call_to_action)).setText(ad.getCallToAction());
    }
}
