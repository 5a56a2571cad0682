/*
 * Wraps one AdMob interstitial placement. Loads, caches and shows it either directly through
 * InterstitialAd or, in level mode, through an InterstitalAdQueueload. setFirebaseConfig decides
 * whether loading is allowed and which mode to use, so call it before loadAd. loadAd skips a new
 * request while an unshown ad loaded less than 30 minutes ago. show displays a loaded ad and marks
 * it shown, so the next loadAd requests again. Requests and shows are logged to Firebase Analytics
 * with names built from partname.
 */
package com.melralin.stylefxcollageeditor.ad.libcmad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melralin.stylefxcollageeditor.ad.levelpart.InterstitalAdQueueload;
import com.melralin.stylefxcollageeditor.rate.RateManager;

import java.util.Date;
import java.util.Random;

import org.cyvirix.lib.preference.PreferenceUtil;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("MissingPermission")
public class AdmobInterstitial {
    private static final String TAG = "AdmobInterstitial";
    private Context mContext;
    private String mPlacementId;
    private InterstitialAd mInterstitialAd;
    private AdRequest request;
    private boolean mCanLoadAdmob = true;
    /**
     * Set true by show and reset to false whenever a request is issued; while true, loadAd treats
     * any cached ad as used and requests again.
     */
    private boolean mHaveShowed = false;
    private boolean mRequestAdWhenClosed = false;
    /**
     * Epoch milliseconds of the last successful load, shared by both modes; it stays -1 until the
     * first success, so the freshness test in loadAd fails.
     */
    private long loadDate = -1;
    /**
     * 1000 * 1800 ms = 1,800,000 ms, which is 30 minutes, the age after which a cached ad is
     * reloaded.
     */
    private static final int EXPERIENCE_TIME = 1000 * 1800;
    private String partname;
    private InterstitalAdQueueload mInterstitalAdQueueload;
    /**
     * Stays false unless setFirebaseConfig runs, so without that call loadAd and show use the
     * direct InterstitialAd path.
     */
    private boolean levelmode = false;

    public static final String ADMOBLOACTION_BACKSAVE = "backsave";
    public static final String ADMOBLOACTION_LAUNCH = "launch";
    public static final String ADMOBLOACTION_DOWNLOAD = "download";

    public AdmobInterstitial(Context context, String placementId) {
        this.mContext = context;
        mPlacementId = placementId;
    }

    public AdmobInterstitial(Context context, String placementId, String part) {
        this.mContext = context;
        mPlacementId = placementId;
        this.partname = part;
    }

    /**
     * Reads the "uselevelmode" percentage from remote config JSON and rolls p in 1..100. For
     * example, "30" gives true when p is 1 to 30, "0" never does, and "100" always does. A missing
     * or non-digit value or unparsable JSON yields false.
     */
    private boolean getUseLevelMode() {
        String config = FirebaseRemoteConfig.getInstance().getString("instalens_ad_inte_am_levelpart_info");
        boolean usingState = false;
        try {
            JSONObject jsonObject = new JSONObject(config);
            String percent = jsonObject.optString("uselevelmode");
            if (percent.matches("^\\d+$")) {
                Random r = new Random();
                int p = r.nextInt(100) + 1;
                if (p <= Integer.parseInt(percent)) {
                    usingState = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return usingState;
    }

    /**
     * The ad reference is set and loadDate changes only when a load succeeds; show clears the
     * reference. mHaveShowed is cleared as soon as the request is issued.
     */
    private void makeRequest() {
        InterstitialAd.load(mContext, mPlacementId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                        // The dismiss callback is attached to each newly loaded ad, so requesting
                        // again on close follows the setting at the moment of dismissal.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                if (mRequestAdWhenClosed) {
                                    makeRequest();
                                }
                            }
                        });
                        loadDate = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
        mHaveShowed = false;
        // For partname "home" the event name is "lens_admob_homerequest"; with no separator the
        // part name and suffix run together.
        FirebaseAnalytics.getInstance(mContext).logEvent(("lens_admob_" + partname + "request"), null);
    }

    /**
     * Builds a new queue loader on every call and replaces any earlier one. Only its success
     * listener updates loadDate.
     */
    private void makeRequestLevle() {
        mInterstitalAdQueueload = new InterstitalAdQueueload(partname, mContext);
        mInterstitalAdQueueload.setLoadSuccessListener(new InterstitalAdQueueload.LoadSuccess() {
            @Override
            public void onLoadSuccess() {
                loadDate = new Date().getTime();
            }
        });
        mInterstitalAdQueueload.loadAd();
        mHaveShowed = false;
        FirebaseAnalytics.getInstance(mContext).logEvent(("lens_admob_" + partname + "requestlv"), null);
    }

    /**
     * Caches the mode choice per partname in preferences for 5 hours, so the random roll does not
     * change on every call. For example, a choice stored 4 hours ago is reused, but at 6 hours a
     * fresh roll is made and stored with the current time.
     */
    private void setLevelmode() {
        String date = PreferenceUtil.get(mContext, "lens_levelpartad", partname);
        if (date != null && date.length() > 0) {
            // 1000 * 5 * 3600 = 18,000,000 ms, which is 5 hours.
            long cache = 1000l * 5l * 3600l;
            if ((new Date().getTime() - Long.parseLong(date)) <= cache) {
                String mode = PreferenceUtil.get(mContext, "lens_levelpartad", partname + "_mode");
                levelmode = Boolean.parseBoolean(mode);
                return;
            }
        }
        // Reached on first use or when the stored choice is older than 5 hours; the new choice and
        // its timestamp are written back.
        levelmode = getUseLevelMode();

        long time = new Date().getTime();
        PreferenceUtil.put(mContext, "lens_levelpartad", partname, "" + time);
        PreferenceUtil.put(mContext, "lens_levelpartad", partname + "_mode", "" + levelmode);
    }

    /**
     * A request is skipped only when an ad is held or in flight, not yet shown, and loaded under
     * 30 minutes ago. For example, loaded at t and asked again at t+10 min, it returns; at t+31
     * min, or after show, it requests again.
     */
    public void loadAd() {
        if (!mCanLoadAdmob) {
            return;
        }
        if (levelmode) {
            // In level mode a load still in progress counts as held, unlike the direct path, which
            // counts only a loaded ad.
            boolean isLoading = (mInterstitalAdQueueload != null) && (mInterstitalAdQueueload.isLoaded() || mInterstitalAdQueueload.isLoading()) && !mHaveShowed;
            // Despite the name, this is true while the last load is still fresh (younger than
            // EXPERIENCE_TIME), not when it has expired.
            boolean isOvertime = loadDate > 0 ? (new Date().getTime() - loadDate) < EXPERIENCE_TIME : false;
            if (isLoading && isOvertime) {
                return;
            }
            makeRequestLevle();
        } else {
            boolean isLoading = (mInterstitialAd != null) && !mHaveShowed;
            boolean isOvertime = loadDate > 0 ? ((new Date().getTime() - loadDate) < EXPERIENCE_TIME) : false;
            if (isLoading && isOvertime) {
                return;
            }
            makeRequest();
        }
    }

    /**
     * Needs a valid context before loadAd. It both gates loading through RateManager and fixes
     * levelmode for the later loadAd and show calls.
     */
    public void setFirebaseConfig(Context context, String configuration) {
        mCanLoadAdmob = RateManager.getInstance(context).isFeatureEnabled(configuration);
        setLevelmode();
    }

    /**
     * When true, the next ad is requested as soon as the current one is dismissed, without waiting
     * for loadAd.
     */
    public void setRequestAdWhenClosed(boolean requestAgain) {
        mRequestAdWhenClosed = requestAgain;
    }

    public void show(Context context) {
        try {
            // Showing needs an Activity; any other context does nothing.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
                if (levelmode) {
                    // The queue loader reference is kept after showing. Setting mHaveShowed is
                    // what makes the next loadAd ignore it and create a new loader.
                    if (mInterstitalAdQueueload != null && mInterstitalAdQueueload.isLoaded()) {
                        mInterstitalAdQueueload.showAd((Activity) context);
                        mHaveShowed = true;
                        FirebaseAnalytics.getInstance(context).logEvent(("lens_admob_" + partname + "showlv"), null);
                    }
                } else {
                    if (mInterstitialAd == null) {
                        return;
                    }

                    mInterstitialAd.show(((Activity) context));
                    // An ad shows only once, so the reference is dropped: show does nothing and the
                    // next loadAd requests a fresh ad until a new one loads.
                    mInterstitialAd = null;
                    mHaveShowed = true;
                    FirebaseAnalytics.getInstance(context).logEvent(("lens_admob_" + partname + "show"), null);
                }

            }
        } catch (Exception e) {
            // Any exception while showing is printed and swallowed, so callers never see a
            // failure.
            e.printStackTrace();
        }
    }
}
