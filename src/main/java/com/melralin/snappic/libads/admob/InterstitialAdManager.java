/*
 * Loads and shows AdMob interstitials through one lazily created shared instance. preload may
 * start an optional standalone ad and a waterfall of slots that begins at index 0. loadSlot moves
 * to the next slot when a load fails or a 30-second timer fires, and it keeps the first success in
 * loadedAd. showAd enforces a minimum gap between shows and shows a loading dialog, then calls
 * displayAd after shownDelayMS. displayAd prefers loadedAd over singleAd and uses up the ad it
 * shows. Nothing loads until context, adSlots and singleAd have been assigned.
 */
package com.melralin.snappic.libads.admob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.flurry.android.b;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melralin.snappic.libads.AdEventLogger;
import com.melralin.snappic.libads.BlankActivity;
import com.melralin.snappic.libads.LoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAdManager {
    /**
     * displayAd only tests whether this is positive; any value above zero turns on the
     * BlankActivity launch after a show.
     */
    public static int blankActivityLimit = 5;
    static InterstitialAdManager instance;
    List<InterstitialSlot> adSlots;
    Context context;
    /**
     * Holds the waterfall slot whose ad loaded most recently; displayAd shows it ahead of
     * singleAd.
     */
    InterstitialSlot loadedAd;
    InterstitialSlot singleAd;
    /**
     * showAd overwrites this from config on every call.
     */
    int intervalMs = 3000; // 间隔3000ms
    // last show time
    long lastShowTime = 0;
    /**
     * showAd resets this to 100 ms before every show.
     */
    long shownDelayMS = 1500;
    /**
     * new Handler() binds to the looper of the thread that builds the singleton, so getInstance
     * has to be called first on a thread that has one.
     */
    Handler shownHandler = new Handler();
    int timeoutSec = 30; // 30s timeout
    /**
     * The timeout task sets this, so a load callback that arrives late does not advance the
     * waterfall a second time.
     */
    boolean timedOut = false;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest scheduled timer is kept, so removeCallbacks can cancel only the most recent
     * slot's timeout.
     */
    Runnable timeoutTask;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void preload() {
        // Nothing is requested unless the inter_as flag is enabled in AdConfig.
        if (!AdConfig.isEnabled("inter_as"))
            return;
        // A standalone ad whose unit id is five characters or shorter is skipped.
        if (singleAd != null && singleAd.getAdUnitId() != null && singleAd.getAdUnitId().length() > 5) {
            loadSingleAd();
        }
        if (adSlots != null && adSlots.size() > 0) {
            loadSlot(0);
        }
    }

    public void loadSingleAd() {
        if (context == null)
            return;
        // This skips the ad while a load is in flight or an ad is already waiting, so repeated
        // preload calls start no duplicate request.
        if (singleAd != null && !singleAd.isLoading() && !singleAd.isLoaded()) {
            singleAd.reset();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, singleAd.getAdUnitId(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Passing null also clears the loading flag, so a later preload can
                            // try again.
                            singleAd.setAd(null);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            singleAd.setAd(interstitialAd);
                        }
                    }
            );
        }
    }

    public void loadSlot(int slot) {
        if (context == null)
            return;
        if (adSlots == null)
            return;
        // The waterfall stops past the last slot; with three slots, loadSlot(3) returns and
        // nothing more is requested until the next preload.
        if (slot >= adSlots.size())
            return;
        if (slot == 0) {
            // Starting a fresh waterfall removes any delayed display task that showAd left
            // pending.
            shownHandler.removeCallbacksAndMessages(null);
        }
        InterstitialSlot slotModel = adSlots.get(slot);
        if (slotModel.isLoading()) // already loading
        {
            return;
        }
        // A slot that still holds an ad becomes loadedAd without a new request, and the waterfall
        // stops there.
        if (slotModel.isLoaded()) {
            if (slotModel.getAd() != null) {
                loadedAd = slotModel;
                return;
            }
        }
        slotModel.reset();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, slotModel.getAdUnitId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        slotModel.setAd(null);
                        // If the timer has already fired, it has moved on to slot + 1, so
                        // advancing here as well would request that slot twice.
                        if (!timedOut) {
                            mainHandler.removeCallbacks(timeoutTask);
                            // try next one
                            loadSlot(slot + 1);
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        slotModel.setAd(interstitialAd);
                        loadedAd = adSlots.get(slot);
                        if (!timedOut) {
                            mainHandler.removeCallbacks(timeoutTask);
                        }
                    }
                }
        );
        // on timeout, move on to the next slot
        timeoutTask = () -> {
            // The task runs timeoutSec seconds after the request, which is 30 × 1000 = 30000 ms by
            // default. It sets timedOut before advancing so this slot's late callbacks do not
            // advance again.
            timedOut = true;
            loadSlot(slot + 1);
        };
        timedOut = false;
        mainHandler.postDelayed(timeoutTask, timeoutSec * 1000L);
    }

    public boolean showAd(Activity act, AdListener listener, String scene) {
        shownDelayMS = 100;
        // A config value of 0 falls back to 100 ms.
        intervalMs = AdConfig.getInt("as_int_interval");
        if (intervalMs == 0)
            intervalMs = 100;
        // minimum interval between shows
        Date date = new Date();
        // Example: with a 3000 ms interval, a call 2000 ms after the last show is refused and
        // logged. lastShowTime is updated once this check passes, even if no ad turns out to be
        // ready.
        if (date.getTime() - lastShowTime < intervalMs) {
            AdEventLogger.logEvent("Admob_Native", "show_Interval");
            return false;
        }
        lastShowTime = date.getTime();
        // Either a waterfall ad or the standalone ad must be ready; otherwise a new preload starts
        // and the call returns false.
        if (loadedAd != null && loadedAd.isLoaded() && loadedAd.getAd() != null) {
            // YAY! we have ads.
        } else if (singleAd != null && singleAd.isLoaded() && singleAd.getAd() != null) {

        } else {
            preload();
            Map<String, String> params = new HashMap<>();
            params.put("intadshowloc", scene + "_noad");
            b.d("intadshowloc", params);
            return false;
        }

        LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(act);
        builder.setMessage("Loading AD...");
        builder.setCancelable(false);
        LoadingDialog dialog = builder.create();
        // A failure to show the dialog is only printed, and the ad still proceeds.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ad is displayed after shownDelayMS, which is 100 ms here. The listener is never
        // called if loadSlot(0) removes this task first.
        shownHandler.postDelayed(() -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            displayAd(listener, act);
        }, shownDelayMS);
        Map<String, String> params = new HashMap<>();
        params.put("intadshowloc", scene + "_showad");
        b.d("intadshowloc", params);
        return true;
    }

    public void displayAd(AdListener listener, Activity act) {
        try {
            InterstitialSlot slot = null;
            // Readiness is checked again because the ad may have been used or replaced during the
            // delay.
            if (loadedAd != null && loadedAd.isLoaded() && loadedAd.getAd() != null) {
                slot = loadedAd;
            } else if (singleAd != null && singleAd.isLoaded() && singleAd.getAd() != null) {
                slot = singleAd;
            }
            if (slot != null && slot.isLoaded() && slot.getAd() != null) {
                InterstitialAd ad = slot.getAd();
                // Clearing the slot marks it not loaded, so the same ad cannot be shown twice and
                // loadSlot will request a fresh one.
                slot.setAd(null);
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The listener gets onAdClosed both on dismissal and on a failure to show,
                        // so the caller can resume in either case.
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });


                ad.show(act);
                // When enabled, BlankActivity starts in a new task 100 ms after show, launched
                // from the stored context rather than from act.
                if (blankActivityLimit > 0 && context != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent tnt = new Intent(context, BlankActivity.class);
                                tnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(tnt);
                            } catch (Exception e) {
                            }
                        }
                    }, 100);
                }
            } else {
                // With no ready ad, the listener is still told the ad closed.
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        } catch (Exception e) {
        }
    }
}
