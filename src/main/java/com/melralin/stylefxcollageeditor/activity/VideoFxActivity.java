/*
 * Extends the video editor with ads and analytics. onCreate copies the ad switch and the app's
 * display name into SysVideoCreatorConfig before the base class runs. With ads enabled, it then
 * loads the back ad and listens for banner-close events. Each close event calls showBannerAd,
 * which places a banner and lays the container out again once the banner shows. Back presses and
 * saves log their events first. The back ad, when present, decides when the activity finishes, and
 * saves continue in the base class.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.BannerViewManager;
import com.melralin.stylefxcollageeditor.ad.viewBackAd;
import com.melralin.videocreator.activity.SysVideoCreatorConfig;
import com.melralin.videocreator.activity.VideoActivity;

import tracking.cloak.AnalyticsHelper;

public class VideoFxActivity extends VideoActivity {
    // banner ad
    private boolean bannerShown;
    /**
     * Follows the same empty-container, rollout and retry rules as the collage editor. Here
     * relayoutContainer runs after every successful showBanner, whether it succeeds at once or on
     * a later state change.
     */
    private void showBannerAd(){
        ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.layout_container_ad_banner);
        if(bannerContainer.getChildCount()>0){
            return;
        }
        if (!AppConfig.isInRollout(100, FirebaseRemoteConfig.getInstance().getString("instalens_ad_banner_edit"))){
            return;
        }

        BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);
        bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);
        if (!bannerShown){
            // retry once the ad state changes
            BannerViewManager.getInstance().getAdStateLiveData().observe(this, state -> {
                bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);
                if (bannerShown){
                    relayoutContainer();
                    BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);
                }
            });
        }else {
            relayoutContainer();
        }
    }

    /**
     * Each banner close event calls showBannerAd again for as long as this activity's lifecycle is
     * active.
     */
    private void observeBannerClose() {
        if (!AppConfig.adsEnabled){
            return;
        }

        BannerViewManager.getInstance().getAdCloseLiveData().observe(this, state -> {
            showBannerAd();
        });
    }

    // ad shown on back press
    private viewBackAd backAd;
    /**
     * The ad starts loading before its listener is set. A positive click finishes the activity.
     */
    private void setupBackAd() {
        backAd = new viewBackAd(this, ly_rootcontainer);
        backAd.loadAd();
        backAd.setOnBackAdNativeItemListener(new viewBackAd.onBackAdNativeItemListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onPositiveClicked() {
                finish();
            }

            @Override
            public void onBackClicked() {
            }
        });
    }

    @Override
    protected void beginSaveVideo() {
        // The share path and each func_* value are logged before super.beginSaveVideo starts the
        // save.
        AnalyticsHelper.appendVideoPath(this, "share", true);
        AnalyticsHelper.logEvent(this, "video_share");

        AnalyticsHelper.logVideoShare(this, "func_cut", func_cut);
        AnalyticsHelper.logVideoShare(this, "func_layout", func_layout);
        AnalyticsHelper.logVideoShare(this, "func_blur", func_blur);
        AnalyticsHelper.logVideoShare(this, "func_bg", func_bg);
        AnalyticsHelper.logVideoShare(this, "func_rotate", func_rotate);
        AnalyticsHelper.logVideoShare(this, "func_flip", func_flip);

        AnalyticsHelper.logNewOrOld("save_video");

        super.beginSaveVideo();
    }

    @Override
    public void onBackImpl() {

        AnalyticsHelper.logEvent(this, "video_exit");
        AnalyticsHelper.appendVideoPath(this, "exit", true);
        // With a back ad, the ad decides when to finish. Otherwise the activity finishes at once.
        if (backAd != null)
            backAd.show();
        else finish();
    }

    @Override
    public Class getShareActivity() {
        return VideoShareActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These values are set before super.onCreate, so they already hold them during the base
        // class's own setup.
        SysVideoCreatorConfig.isShowAd = AppConfig.adsEnabled;
        SysVideoCreatorConfig.savedApplicationName = org.cyvirix.lib.packages.AppNameUtil.getAppName(AppConfig.getAppId());

        super.onCreate(savedInstanceState);

        if (AppConfig.adsEnabled) {
            setupBackAd();
        }

        if (AppConfig.adsEnabled){
            observeBannerClose();
        }
        AnalyticsHelper.logOnCreateRatio(this, "video");

        AnalyticsHelper.logNewOrOld("enter_video");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The back ad is disposed only after the base class's onDestroy has run, and then its
        // reference is cleared.
        super.onDestroy();
        if (backAd != null){
            backAd.dispose();
            backAd = null;
        }
    }

    /**
     * Each tool override runs the base action first, then logs the click and appends the tool's
     * name to the video path with false. Only share and exit append with true.
     */
    @Override
    protected void onFlipClicked() {
        super.onFlipClicked();

        AnalyticsHelper.logVideoBottomClick(this, "flip");
        AnalyticsHelper.appendVideoPath(this, "flip", false);
    }

    @Override
    protected void onRotateClicked() {
        super.onRotateClicked();

        AnalyticsHelper.logVideoBottomClick(this, "rotate");
        AnalyticsHelper.appendVideoPath(this, "rotate", false);
    }

    @Override
    protected void onBlurClicked() {
        super.onBlurClicked();

        AnalyticsHelper.logVideoBottomClick(this, "blur");
        AnalyticsHelper.appendVideoPath(this, "blur", false);
    }

    @Override
    protected void onBackgroundClicked() {
        super.onBackgroundClicked();

        AnalyticsHelper.logVideoBottomClick(this, "bg");
        AnalyticsHelper.appendVideoPath(this, "bg", false);
    }

    @Override
    protected void onCutClicked() {
        super.onCutClicked();

        AnalyticsHelper.logVideoBottomClick(this, "cut");
        AnalyticsHelper.appendVideoPath(this, "cut", false);
    }

    @Override
    protected void onFitClicked() {
        super.onFitClicked();

        AnalyticsHelper.logVideoBottomClick(this, "fit");
        AnalyticsHelper.appendVideoPath(this, "fit", false);
    }
}
