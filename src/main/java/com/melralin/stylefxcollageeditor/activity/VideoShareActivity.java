/*
 * Extends the video share screen with a native ad, a rating dialog and a button back to the home
 * screen. The save progress view stays hidden until the native ad is shown.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdController;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdView;
import com.melralin.stylefxcollageeditor.rate.RateDialog;

public class VideoShareActivity extends com.melralin.videocreator.activity.ShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in the ad setup is only printed, so the rating dialog and the home button are
        // still set up.
        try {
            setupNativeAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        new RateDialog(false, false).show(this);

        findViewById(R.id.go_to_btn).setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and finishes the screens
            // above it, passing backhome as true.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("backhome", true);
            startActivity(intent);
        });

        video_save_progress.setVisibility(View.GONE);
    }

    protected void setupNativeAd(){
        NativeAdView nativeAdView = new NativeAdView(this, R.layout.layout_admodloader, R.layout.layout_nativead_admodloader);
        ly_nativead_container.addView(nativeAdView);
        NativeAdController nativeAdController = new NativeAdController(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", "", nativeAdView);
        nativeAdController.setFirebaseConfig("instalens_home_ad_native_am_share");
        nativeAdController.loadAd();
        // The progress view becomes visible only once the ad is shown.
        nativeAdController.setOnAdShowListener(() -> {
            video_save_progress.setVisibility(View.VISIBLE);
        });
    }
}
