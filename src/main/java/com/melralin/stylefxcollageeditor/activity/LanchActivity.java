/*
 * Shows the launch screen, starts loading the interstitial ad held by the application, and opens
 * the home screen after delayMillis. On the first run it stores the current time under
 * OpenPath/opendata, which HomeActivity.onDestroy later reads to limit its open path reports to
 * the first day. onStop finishes this activity, so it does not stay beneath the home screen.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.libcmad.AdmobInterstitial;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;

import java.util.Date;

import org.cyvirix.lib.util.PreferenceUtil;

public class LanchActivity extends Activity {
    private AdmobInterstitial interstitialAd;
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before openHome runs.
     */
    int delayMillis = 1000;

    private void loadInterstitialAd() {
        StyleFxCollageEditorApplication application = StyleFxCollageEditorApplication.getInstance(this);
        // Without an application instance no ad is loaded, but the home screen still opens on
        // schedule.
        if (application == null) {
            return;
        }
        interstitialAd = application.launchAd;
        // The application owns the interstitial, so this screen only configures it and starts its
        // load.
        interstitialAd.setFirebaseConfig(this,"instalens_ad_inte_am_startpage");
        interstitialAd.setRequestAdWhenClosed(false);
        interstitialAd.loadAd();
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("from", "launch");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.lauch_layout);

        TextView privacyPolicyText = (TextView) findViewById(R.id.tv_lanuch_pp);
        privacyPolicyText.getPaint().setFlags(8);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String policyUrl = "http://203.0.113.10/Policy/PrivacyPolicy.html";
                    Uri webpage = Uri.parse(policyUrl);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(webIntent);
                } catch (Throwable t) {
                }
            }
        });
        loadInterstitialAd();
        // Home opens after the delay whether or not the ad has loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openHome();
            }
        }, delayMillis);

        // The first-open time is written only when the entry is empty, so later launches keep the
        // original time for the 24-hour check.
        if (TextUtils.isEmpty(PreferenceUtil.getString(this, "OpenPath", "opendata"))) {
            PreferenceUtil.putString(this, "OpenPath", "opendata", "" + (new Date()).getTime());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A launch screen closed within the delay does not open home any more.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes the launch screen once home covers it, so pressing back from
        // home does not return here.
        finish();
    }
}
