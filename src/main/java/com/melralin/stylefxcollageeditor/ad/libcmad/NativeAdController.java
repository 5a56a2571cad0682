/*
 * Loads an AdMob native ad for the amid placement and puts it into the given NativeAdView at most
 * once. loadAd creates the AdmobNative with this object as its callback, and both success and
 * failure lead to showAd. showAd only shows the ad if the load actually succeeded.
 * setFirebaseConfig must run before loadAd to gate loading.
 */
package com.melralin.stylefxcollageeditor.ad.libcmad;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.melralin.stylefxcollageeditor.rate.RateManager;

public class NativeAdController  implements INativeLoadInterface {
    private Context mContext;
    private String amid = "amid";
    private String batid = "batid";
    /**
     * Once true, later callbacks never show a second ad, even after another loadAd.
     */
    private boolean showed = false;
    private boolean mCanLoadAdmob = true;
    private AdmobNative admobNative;
    private NativeAdView nativeAdView;
    private onAdShowListener onAdShowListener;

    public interface onAdShowListener{
        void onAdShowed();
    }


    public NativeAdController(Context context, String amid, String batid, NativeAdView nativeAdView){
        this.mContext = context;
        this.amid = amid;
        this.batid = batid;
        this.nativeAdView = nativeAdView;

    }


    private void showAd(){
        if(this.showed){
            return;
        }

        // On the failure path isLoaded stays false, so nothing is shown and the listener is not
        // called.
        if(admobNative.isLoaded()){
            nativeAdView.showAdmobNativeAd((NativeAd) admobNative.getAd());
            showed = true;
            if(onAdShowListener != null){
                onAdShowListener.onAdShowed();
            }
        }
    }

    public void loadAd(){
        // A new AdmobNative is created even when loading is disabled; in that case no callback
        // ever arrives.
        admobNative = new AdmobNative(mContext,amid,this);
        if(mCanLoadAdmob) {
            admobNative.loadAd();
        }

    }

    @Override
    public void onAdloaded(Object ad) {
        showAd();
    }

    @Override
    public void onAdloadFalied(String errorCode) {
        showAd();
    }


    /**
     * Only affects the next loadAd; a request already in flight still completes and shows.
     */
    public void setFirebaseConfig(String configuration){
        mCanLoadAdmob = RateManager.getInstance(mContext).isFeatureEnabled(configuration);
    }


    public void setOnAdShowListener(NativeAdController.onAdShowListener onAdShowListener) {
        this.onAdShowListener = onAdShowListener;
    }
}
