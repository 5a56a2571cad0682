/*
 * Loads one AdMob native ad, with video starting muted, and records the result in flags that
 * callers can poll or receive through INativeLoadInterface. The two static listener classes reach
 * back to this object only through weak references, so a pending load does not keep it alive. If
 * it has been collected, the result is dropped silently. loadAd does not reset the isLoaded,
 * hasLoadFailed or ad fields from earlier loads.
 */
package com.melralin.stylefxcollageeditor.ad.libcmad;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;

public class AdmobNative {
    private static final String TAG = "AdmobNative";
    private Context mContext;
    private String placementId;
    private boolean isLoaded = false;
    private boolean hasLoadFailed = false;

    /**
     * Holds the loaded NativeAd as a plain Object; callers cast it back, as NativeAdController
     * does.
     */
    private Object ad;
    private INativeLoadInterface iNativeLoadInterface;

    public AdmobNative(Context context, String placeId, INativeLoadInterface iNativeLoadInterface) {
        this.mContext = context;
        this.placementId = placeId;
        this.iNativeLoadInterface = iNativeLoadInterface;
    }

    public Object getAd() {
        return ad;
    }

    public boolean isHasLoadFailed() {
        return hasLoadFailed;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void loadAd() {
        // The application context is used, so the loader does not hold the Activity passed to the
        // constructor.
        AdLoader.Builder builder = new AdLoader.Builder(mContext.getApplicationContext(),placementId);
        builder.forNativeAd(new OnNativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener(this))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public void setHasLoadFailed(boolean hasLoadFailed) {
        this.hasLoadFailed = hasLoadFailed;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    private static final class OnNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        private final WeakReference<AdmobNative> admobNativeWeakReference;

        public OnNativeAdLoadedListener(AdmobNative an) {
            this.admobNativeWeakReference = new WeakReference<>(an);
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // Null here means this AdmobNative was garbage-collected before the ad arrived, so the
            // ad is neither stored nor reported.
            AdmobNative admobNative = this.admobNativeWeakReference.get();
            if (admobNative != null) {
                admobNative.setAd(nativeAd);
                admobNative.setLoaded(true);
                if (admobNative.iNativeLoadInterface != null) {
                    admobNative.iNativeLoadInterface.onAdloaded(nativeAd);
                }
            }
        }
    }

    private static final class AdListener extends com.google.android.gms.ads.AdListener {
        private final WeakReference<AdmobNative> admobNativeWeakReference;

        public AdListener(AdmobNative an) {
            this.admobNativeWeakReference = new WeakReference<>(an);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            String msg = "onAdFailedToLoad: admob failed"+loadAdError.getMessage();

            // Only the failure flag is set; isLoaded and ad keep whatever earlier values they had.
            AdmobNative admobNative = this.admobNativeWeakReference.get();
            if (admobNative != null) {
                admobNative.setHasLoadFailed(true);
                if(admobNative.iNativeLoadInterface != null){
                    // The numeric AdMob error code is passed as a decimal string, for example 3
                    // becomes "3".
                    admobNative.iNativeLoadInterface.onAdloadFalied(loadAdError.getCode()+"");
                }
            }
        }
    }
}
