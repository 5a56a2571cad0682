/*
 * Keeps one app-wide queue of preloaded adaptive banner AdViews and hands them out to screens.
 * loadBanner builds an AdView on the application context and requests an ad. When the ad loads,
 * the listener queues the view and posts true to the state LiveData, so a screen that found the
 * queue empty can observe that and call showBanner again. showBanner moves the oldest queued view
 * into the given container, or starts a new load when nothing is queued. Closing a shown banner
 * clears its container and posts true to the close LiveData.
 */
package com.melralin.stylefxcollageeditor.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.screen.ScreenUtil;

public class BannerViewManager {

    /**
     * Set to true each time a banner is queued and never set back to false here, so observers see
     * true on every successful load.
     */
    MutableLiveData<Boolean> adStateLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> adCloseLiveData = new MutableLiveData<>();

    private List<AdView> adViews = new ArrayList<>();

    /**
     * Gives observers a defined close state of false; LiveData.setValue requires the main thread,
     * so the first getInstance call must happen there.
     */
    private BannerViewManager(){
        this.adCloseLiveData.setValue(false);
    }

    /**
     * The volatile field and the second null check inside the lock let getInstance skip locking
     * once the instance exists, while still building only one instance across threads.
     */
    private static volatile BannerViewManager singleton;
    public static BannerViewManager getInstance() {
        if (singleton == null) {
            synchronized (BannerViewManager.class) {
                if (singleton == null) {
                    singleton = new BannerViewManager();
                }
            }
        }
        return singleton;
    }

    public LiveData<Boolean> getAdCloseLiveData() {
        return adCloseLiveData;
    }

    public LiveData<Boolean> getAdStateLiveData() {
        return adStateLiveData;
    }

    public void loadBanner(){
        Context context = StyleFxCollageEditorApplication.getAppContext();
        AdView adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // The size is fixed at load from the current orientation and the screen width in dp, so a
        // queued banner keeps this size whenever it is shown later.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, ScreenUtil.getScreenWidthDp(context));
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded() {
                // Only successfully loaded views are queued. One already queued or on screen,
                // whose refresh loads again, is not queued a second time. A failed load leaves the
                // list unchanged.
                if (adView.getParent() == null && !adViews.contains(adView)) {
                    adViews.add(adView);
                    adStateLiveData.setValue(true);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
               ViewParent parent = adView.getParent();
               if (parent != null){
                   ((ViewGroup)parent).removeAllViews();
               }
               adCloseLiveData.setValue(true);
            }
        });
        adView.loadAd(adRequest);
    }

    public boolean showBanner(ViewGroup bannerContainer){
        return showBanner(bannerContainer, true);
    }

    public boolean showBanner(ViewGroup bannerContainer, boolean needLoad){
        if (adViews.size() > 0){
            bannerContainer.removeAllViews();
            // Views are handed out in the order they loaded, oldest first.
            AdView existAdView = adViews.remove(0);
            ViewParent parent = existAdView.getParent();
            if (parent != null){
                ((ViewGroup)parent).removeAllViews();
            }
            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            // The height follows the banner, so an adaptive ad taller than 50dp is not clipped.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bannerContainer.setLayoutParams(layoutParams);
            bannerContainer.addView(existAdView);
            return true;
        } else {
            // With needLoad false, an empty queue just returns false without starting a request.
            if (needLoad) {
                this.loadBanner();
            }
        }
        return false;
    }
}
