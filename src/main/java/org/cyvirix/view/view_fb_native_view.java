/*
 * Shows one native ad from the ads SDK inside an inflated card layout, and implements the ad
 * manager interface so instances can be chained through setNextButtonAdManager. A static AdCache,
 * shared by every instance, maps a placement id to a CacheEntry that holds the ad, its load time
 * and a clicked flag. loadAdInternal either reuses a fresh entry or starts a new load, storing a
 * new entry before that load finishes. Once an ad is available, inflateAd fills the title, body,
 * icon, media and call-to-action views, an AdChoices view is attached and both load listeners are
 * told of success. A click marks the entry and reports the click for the current ad state; when
 * reloading is enabled, the view also releases the cached ad and schedules a new load 300 ms later
 * on its Handler.
 */
package org.cyvirix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import java.util.Date;

import org.cyvirix.lib.util.AdReporter;
import org.cyvirix.lib.util.Logger;
import org.cyvirix.lib.util.ScreenUtil;
import org.cyvirix.libnativemanager.NatvieAdManagerInterface;
import org.cyvirix.libnativemanager.R;
import org.cyvirix.libnativemanager.cache.AdCache;
import org.cyvirix.libnativemanager.cache.CacheEntry;
import org.cyvirix.libnativemanager.AdLoadListener;

public class view_fb_native_view extends RelativeLayout implements NatvieAdManagerInterface{
    /**
     * Shared by all instances and keyed by placement id, so two views with the same placement can
     * show the same cached NativeAd; getAdCache, initView and loadAdInternal each create it if it
     * is still null.
     */
    static AdCache adCache;
    /**
     * Becomes true once an ad has been bound and the listeners have been told of success; only a
     * scheduled reload clears it.
     */
    private boolean adSuccess = false;
    /**
     * Chooses the view that inflateAd passes to registerViewForInteraction: false registers only
     * the call-to-action button, true registers the whole bigAdLayout.
     */
    private boolean allViewClickable = false;
    /**
     * Key into the shared cache and the id given to each new NativeAd; set it with setPLACEMENT_ID
     * before loadAd.
     */
    private String placementId = "";
    /**
     * Chooses the layout in initView and decides whether the light sweep runs, whether the media
     * view is sized and bound, and which click counter reportAdEvent uses.
     */
    private ADState adState = ADState.HOMETOP;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private ImageView coverImageView;
    private TextView ctaButton;
    private View labelView;
    /**
     * The ad currently bound to this view; onAdLoaded compares each callback's ad against it to
     * ignore an ad that has since been replaced or disposed.
     */
    private NativeAd nativeAd;
    private RelativeLayout bigAdLayout;
    /**
     * Kept so the next bind can remove it from its parent before a new one is built for the new
     * ad.
     */
    private AdChoicesView adChoicesView;
    private MediaView mediaView;
    /**
     * Optional wrapper around the media view; inflateAd shows it only when the inflated layout
     * contains it.
     */
    private View mediaLayout;
    private Context context;
    /**
     * Only stored and returned for the interface; nothing here calls it.
     */
    NatvieAdManagerInterface nextAdManager;
    /**
     * Both listeners receive the same success, failure and click events, with this one always
     * called first.
     */
    private AdLoadListener successListener;
    private AdLoadListener successListenerForLayout;
    /**
     * Entry for the ad currently shown; a click sets its clicked flag so loadAdInternal will not
     * reuse that ad, and releaseCachedAd resets this field to null after detaching the ad.
     */
    CacheEntry cacheEntry = null;


    /**
     * When true, startLightTranslateAnimation also sweeps the big-image light view; set it before
     * the ad loads, because the sweep starts right after binding.
     */
    private boolean bigImageLight = false;
    View lightView;
    /**
     * Restarted from its own onAnimationEnd, so a sweep, once started, repeats endlessly.
     */
    TranslateAnimation lightAnimation;

    /**
     * When true, every reported click releases the cached ad and schedules a fresh load.
     */
    boolean reloadEnabled = true;

    public boolean getBigImageLightShow(){
        return bigImageLight;
    }

    public void setBigImageLightShow(boolean isShow){
        this.bigImageLight = isShow;
    }
    /**
     * Returns the shared cache as it is, which stays null until an instance or getAdCache has
     * created it.
     */
    public static AdCache getADCache(){
        return adCache;
    }
    /**
     * Unlike getADCache, creates the shared cache on first use, so the result is never null.
     */
    public static AdCache getAdCache() {
        if (adCache == null) {
            adCache = new AdCache();
        }
        return adCache;
    }

    public view_fb_native_view(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public view_fb_native_view(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public view_fb_native_view(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * view; scheduleReload runs its reload there.
     */
    Handler handler = new Handler();

    /**
     * Inflates the card into this view and keeps the child views that inflateAd fills. Any failure
     * is logged, and every view not yet found stays null.
     */
    private void initView() {
            try {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Field initializers have already run when a constructor calls this, so adState is
                // still HOMETOP here and the home layout is the one inflated.
                if (adState == ADState.HOMETOP) {
                    inflater.inflate(R.layout.view_home_common_native, this, true);
                } else if (adState == ADState.SHARE) {
                    inflater.inflate(R.layout.view_share_common_native, this, true);
                } else if (adState == ADState.SAVE) {
                    inflater.inflate(R.layout.view_save_common_native, this, true);
                } else if (adState == ADState.BACK) {
                    inflater.inflate(R.layout.view_back_common_native, this, true);
                } else if (adState == ADState.BANNER) {
                    inflater.inflate(R.layout.view_banner_common_native, this, true);
                }  else if (adState == ADState.CHARGE) {
                    inflater.inflate(R.layout.view_charge_common_native, this, true);
                }  else if (adState == ADState.EXIT) {
                    inflater.inflate(R.layout.view_exit_common_native, this, true);
                }  else {
                    inflater.inflate(R.layout.view_home_common_native, this, true);
                }

                bigAdLayout = findViewById(R.id.big_ad);
                // Setting a click listener makes the container clickable, so taps on its empty
                // areas are consumed here instead of passing up to the parent, even though the
                // listener does nothing.
                bigAdLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                titleView = findViewById(R.id.card_name);
                iconView = findViewById(R.id.card_icon);
                descView = findViewById(R.id.card__des);
                coverImageView = findViewById(R.id.card_image);
                ctaButton = findViewById(R.id.card_btn);
                labelView = (ImageView) findViewById(R.id.card_label);
                mediaView = findViewById(R.id.fb_ad);
                mediaLayout = findViewById(R.id.ly_mediaview);

            } catch (Exception e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }catch (Throwable e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }

        // Outside the try, so the shared cache exists even when inflation failed.
        if (adCache == null) {
            adCache = new AdCache();
        }
    }
    @Override
    public void dispose() {
        // Drops the icon bitmap and destroys the bound ad; a later load callback for that ad finds
        // nativeAd null and is ignored in onAdLoaded.
        iconView.setImageBitmap(null);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void setNextButtonAdManager(NatvieAdManagerInterface manager) {
        nextAdManager = manager;
    }

    /**
     * This string is passed to reportAdEvent on each click.
     */
    @Override
    public String getClassName() {
        return "view_fb_native_view";
    }

    public TextView getBtnView() {
        return ctaButton;
    }

    @Override
    public NatvieAdManagerInterface getNextButtonAdManager() {
        return nextAdManager;
    }

    @Override
    public void setNativeAdLoadSuccessListener(AdLoadListener listener) {
        successListener = listener;
    }
    public void setNativeAdLoadSuccessListener_forLayout(AdLoadListener listener){successListenerForLayout = listener;}
    @Override
    public boolean getIsSuccess() {
        return adSuccess;
    }
    public void showAd() {
        setVisibility(View.VISIBLE);
    }
    /**
     * INVISIBLE keeps the view's layout space, and getIsShow then reports false.
     */
    public void hideAd() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * Runs after each successful bind. For SAVE, SHARE and EXIT it shows img_light and slides it
     * horizontally over 1400 ms, starting 100 px left of its position. With bigImageLight set,
     * img_bigimage_light gets the same sweep.
     */
    public void startLightTranslateAnimation() {
        if (adState == ADState.SAVE || adState == ADState.SHARE || adState == ADState.EXIT) {
            lightView = findViewById(R.id.img_light);
            // A layout without img_light returns here, which also skips the big-image sweep below.
            if (lightView == null) {
                return;
            }

            lightView.setVisibility(View.VISIBLE);
            int screenW = ScreenUtil.screenWidthDp(context);
            int mw = ScreenUtil.dpToPx(context, screenW - 12);
            // TranslateAnimation takes pixel deltas; the end offset is ScreenUtil.dpToPx applied
            // to screenWidthDp less 12.
            lightAnimation = new TranslateAnimation(-100, mw, 0, 0);
            lightAnimation.setDuration(1400);
            lightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restarting from the end callback makes the sweep loop with no pause; nothing
                    // in this class stops it.
                    lightView.startAnimation(lightAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            lightView.startAnimation(lightAnimation);
        }

        if (bigImageLight) {
            final View bigImageLightView = findViewById(R.id.img_bigimage_light);
            // Returns quietly when the layout has no big-image light view.
            if (bigImageLightView == null) {
                return;
            }

            bigImageLightView.setVisibility(View.VISIBLE);
            int screenW = ScreenUtil.screenWidthDp(context);
            int mw = ScreenUtil.dpToPx(context, screenW - 12);
            lightAnimation = new TranslateAnimation(-100, mw, 0, 0);
            lightAnimation.setDuration(1400);
            lightAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bigImageLightView.startAnimation(lightAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bigImageLightView.startAnimation(lightAnimation);
        }
    }

    /**
     * True only for VISIBLE, so both INVISIBLE from hideAd and GONE count as not shown.
     */
    @Override
    public boolean getIsShow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Read in reportAdEvent after each click to decide whether to release and reload.
     */
    public void setIsCanReload(boolean can) {
        reloadEnabled = can;
    }

    public void setPLACEMENT_ID(String id) {
        placementId = id;
    }

    /**
     * Read by inflateAd at the next bind, so changing it does not re-register an ad that is
     * already shown.
     */
    public void setIsCanAllViewClick(boolean can) {
        allViewClickable = can;
    }

    /**
     * When the entry still holds this view's ad, the ad is detached from the entry and written
     * back before it is destroyed. The next loadAdInternal then sees a null ad and loads a new one.
     * The entry itself, with its clicked flag, stays in the cache. An entry that another view has
     * since filled with a newer ad is left as it is.
     */
    public void releaseCachedAd() {
        if (adCache != null) {
            try {
                cacheEntry = adCache.get(placementId);
                if (cacheEntry != null && cacheEntry.getNativeAd() == nativeAd) {
                    NativeAdBase nativeAdBase = cacheEntry.getNativeAd();
                    cacheEntry.setNativeAd(null);
                    adCache.put(placementId, cacheEntry);
                    if (nativeAdBase != null) {
                        nativeAdBase.destroy();
                    }
                    // With the field null, a further click before the reload no longer marks the
                    // entry.
                    cacheEntry = null;
                }
            } catch (Exception e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }catch (Throwable e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }
        }
    }

    /**
     * Binds the ad's texts, icon and media into this view's children and registers the clickable
     * view. adView is the container whose width sizes the media, and both callers here pass
     * bigAdLayout.
     */
    public void inflateAd(final NativeAd nativeAd, final View adView, final Context context) {
        Logger.debug("FaceBookAdActivity", "inflateAd");
        final ImageView adIconView = iconView;
        final TextView adTitleView = titleView;
        final TextView adBodyView = descView;
        final MediaView adMediaView = mediaView;
        if (mediaLayout != null) {
            mediaLayout.setVisibility(VISIBLE);
        }
        adMediaView.setVisibility(VISIBLE);
        adMediaView.setAutoplay(AdSettings.isVideoAutoplay());
        adMediaView.setAutoplayOnMobile(AdSettings.isVideoAutoplayOnMobile());

        ctaButton.setText(nativeAd.getAdCallToAction());
        ctaButton.setVisibility(VISIBLE);
        adTitleView.setText(nativeAd.getAdTitle());
        adBodyView.setText(nativeAd.getAdBody());
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        // Hands the icon download and display to the SDK.
        NativeAd.downloadAndDisplayImage(adIcon, adIconView);
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int adW = adCoverImage.getWidth();
        int adH = adCoverImage.getHeight();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width comes from the container once it has been laid out, otherwise from the display
        // width.
        int width = 0, height = 0;
        if (adView.getWidth() > 0) {
            width = adView.getWidth();
        } else {
            width = displayMetrics.widthPixels;
        }
        // Keeps the cover's aspect ratio at the chosen width: a 1200x628 cover on a 1080 px width
        // gives 1080 / 1200 * 628 = 565.2, truncated to 565.
        height = (int) ((double) width / adW * adH);
        int maxHeight = displayMetrics.heightPixels / 3;
        // Caps the height at a third of the screen: on a 1920 px screen the cap is 640, so 565
        // stands, while a square 1080x1080 cover would be cut from 1080 to 640.
        height = height > maxHeight ? maxHeight : height;
        // BANNER layouts keep their own media size, and the ad is never bound to their media view.
        if (adState != ADState.BANNER) {
            adMediaView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            adMediaView.setNativeAd(nativeAd);
        }

        // Only the registered view sends clicks to the SDK: the call-to-action button by default,
        // or the whole container when allViewClickable is true.
        nativeAd.registerViewForInteraction(!allViewClickable ? ctaButton : adView);

        // This listener replaces the one loadAdInternal set, so clicks after binding arrive here.
        // Both load listeners get onClick, the entry is marked clicked, and the click is reported,
        // which may start a reload.
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (successListener != null) {
                    successListener.onClick("FaceBook");
                }
                if (successListenerForLayout != null) {
                    successListenerForLayout.onClick("FaceBook");
                }
                if (cacheEntry != null) {
                    cacheEntry.setClicked(true);
                }
                reportAdEvent(getClassName(), adState);
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Called by loadAd and by the scheduled reload. It either reuses the cached ad for placementId
     * and binds it at once, or creates a NativeAd, stores it in a new entry right away and binds
     * it when the SDK reports it loaded.
     */
    public void loadAdInternal() {
        Date date = new Date();
        if (adCache == null) {
            adCache = new AdCache();
        }
        // An entry loaded 29 minutes ago that is still loaded and not clicked is reused; at
        // exactly 30 minutes the difference equals 1800000 ms and a new ad is loaded.
        cacheEntry = adCache.get(placementId);
        // Reuse the cached ad only if it is loaded, younger than 30 minutes and not clicked yet
        if (cacheEntry == null || cacheEntry.getNativeAd() == null || !cacheEntry.getNativeAd().isAdLoaded()
                || (date.getTime() - cacheEntry.getLoadDate().getTime()) >= 1800 * 1000
                || cacheEntry.isClicked() == true) {
            Logger.debug("FaceBookAdActivity", "load");
            nativeAd = new NativeAd(context.getApplicationContext(), placementId);
            // The new entry is stored before the load finishes; another instance that reads it in
            // the meantime finds isAdLoaded false, starts its own load and replaces this entry.
            cacheEntry = new CacheEntry();
            cacheEntry.setNativeAd(nativeAd);
            cacheEntry.setLoadDate(date);
            adCache.put(placementId, cacheEntry);

            nativeAd.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A load failure leaves adSuccess unchanged and only tells the two listeners.
                    if (successListener != null) {
                        successListener.onFail();
                    }
                    if (successListenerForLayout != null) {
                        successListenerForLayout.onFail();
                    }
                }

                @Override
                public void onAdLoaded(final Ad ad) {
                    try {
                        // Ignores a callback for an ad that is no longer this view's, such as one
                        // replaced by a newer load or cleared by dispose or a reload.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        Logger.debug("FaceBookAdActivity", "onAdLoaded");

                        // Unregister last ad
                        nativeAd.unregisterView();

                        // inflateAd sets its own AdListener on the ad, so from here on clicks go
                        // to that listener instead of this one.
                        inflateAd(nativeAd, bigAdLayout, context);
                        // The AdChoices view belongs to one ad, so the one built for an earlier
                        // ad is removed and a new one is built for this ad.
                        if (adChoicesView != null) {
                            ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
                            adChoicesView = null;
                        }
                        if (adChoicesView == null) {
                            // Placed first in ly_adchoices when the layout has one, otherwise
                            // added to bigAdLayout aligned to its right edge; if adding fails, it
                            // goes first into bigAdLayout without those params.
                            adChoicesView = new AdChoicesView(context, nativeAd, true);
                            try {
                                RelativeLayout adLayout = null;
                                if (findViewById(R.id.ly_adchoices) != null) {
                                    adLayout = (RelativeLayout) findViewById(R.id.ly_adchoices);
                                }
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                if (adLayout != null) {
                                    adLayout.addView(adChoicesView, 0);
                                } else {
                                    bigAdLayout.addView(adChoicesView, params);
                                }
                            } catch (Exception e) {
                                bigAdLayout.addView(adChoicesView, 0);
                            } catch (Throwable e) {
                                bigAdLayout.addView(adChoicesView, 0);
                            }
                        }
                        // Only logs touch-downs on the registered views.
                        nativeAd.setOnTouchListener(new OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    Logger.debug("FaceBookAdActivity", "Other ad component clicked");
                                }
                                // Return false to propagate the event to FB SDK.
                                return false;
                            }
                        });


                        // Reached only after binding and the AdChoices view succeed; an exception
                        // before this point is logged and neither listener hears of success.
                        adSuccess = true;
                        if (successListener != null) {
                            successListener.onSuccess();
                        }
                        if (successListenerForLayout != null) {
                            successListenerForLayout.onSuccess();
                        }
                        startLightTranslateAnimation();

                    } catch (Exception e) {
                        Logger.error("FaceBookAdActivity", e.toString());
                    }catch (Throwable e) {
                        Logger.error("FaceBookAdActivity", e.toString());
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Marks the entry so loadAdInternal will not reuse this ad, then reports the
                    // click.
                    if (cacheEntry != null) {
                        cacheEntry.setClicked(true);
                    }
                    reportAdEvent(getClassName(), adState);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            try {
                // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the
                // load. A throw here is logged, and neither listener is told.
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            } catch (Exception e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }catch (Throwable e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }


        } else {
            try {
                Logger.debug("FaceBookAdActivity", "cache_loaded");
                // Because the cache is static, this ad may have been bound to another instance
                // that shares the placement.
                nativeAd = cacheEntry.getNativeAd();

                // Unregister last ad
                nativeAd.unregisterView();
                inflateAd(nativeAd, bigAdLayout, context);
                if (adChoicesView != null) {
                    ((ViewGroup) adChoicesView.getParent()).removeView(adChoicesView);
                    adChoicesView = null;
                }
                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(context, nativeAd, true);
                    try {
                        RelativeLayout adLayout = null;
                        if (findViewById(R.id.ly_adchoices) != null) {
                            adLayout = (RelativeLayout) findViewById(R.id.ly_adchoices);
                        }
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        if (adLayout != null) {
                            adLayout.addView(adChoicesView, 0);
                        } else {
                            bigAdLayout.addView(adChoicesView, params);
                        }
                    } catch (Exception e) {
                        bigAdLayout.addView(adChoicesView, 0);
                    } catch (Throwable e) {
                        bigAdLayout.addView(adChoicesView, 0);
                    }
                }

                nativeAd.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Logger.debug("FaceBookAdActivity", "Other ad component clicked");
                        }
                        // Return false to propagate the event to FB SDK.
                        return false;
                    }
                });

                // This listener overwrites the one inflateAd just set. As there, a click tells the
                // load listeners, marks the entry and reports.
                nativeAd.setAdListener(new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (successListener != null) {
                            successListener.onFail();

                        }
                        if (successListenerForLayout != null) {
                            successListenerForLayout.onFail();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (successListener != null) {
                            successListener.onClick("FaceBook");
                        }
                        if (successListenerForLayout != null) {
                            successListenerForLayout.onClick("FaceBook");
                        }
                        if (cacheEntry != null) {
                            cacheEntry.setClicked(true);
                        }
                        reportAdEvent(getClassName(), adState);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // The cached path reports success at once, without waiting for any SDK callback.
                adSuccess = true;
                if (successListener != null) {
                    successListener.onSuccess();
                }
                if (successListenerForLayout != null) {
                    successListenerForLayout.onSuccess();
                }
                startLightTranslateAnimation();

            } catch (Exception e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }catch (Throwable e) {
                Logger.error("FaceBookAdActivity", e.toString());
            }
        }
    }

    /**
     * Entry point of the interface; any error from loading is logged instead of reaching the
     * caller.
     */
    @Override
    public void loadAd() {

        try {

            loadAdInternal();
        } catch (Exception e) {
            Logger.error("FaceBookAdActivity", e.toString());
        }catch (Throwable e) {
            Logger.error("FaceBookAdActivity", e.toString());
        }
    }

    /**
     * Reports the click under the counter for adState; SAVE, BACK, BANNER and any other state all
     * use defaultAdClicked. When reloading is enabled, it then releases the cached ad and
     * schedules a new one.
     */
    public void reportAdEvent(String admobClassName, ADState adState) {
        try {
            if (context != null) {
                if (adState == ADState.HOMETOP) {
                    AdReporter.homeTopAdClicked(context);
                } else if (adState == ADState.SAVE) {
                    AdReporter.defaultAdClicked(context);
                } else if (adState == ADState.SHARE) {
                    AdReporter.shareAdClicked(context);
                } else if (adState == ADState.EXIT) {
                    AdReporter.exitAdClicked(context);
                } else if (adState == ADState.CHARGE) {
                    AdReporter.chargeAdClicked(context);
                } else {
                    AdReporter.defaultAdClicked(context);
                }
            }
        } catch (Exception e) {
            Logger.error("FaceBookAdActivity", e.toString());
        }catch (Throwable e) {
            Logger.error("FaceBookAdActivity", e.toString());
        }
        // Runs even when reporting failed, because those errors were caught above.
        if (reloadEnabled ) {
            releaseCachedAd();
            scheduleReload();
        }
    }

    public void scheduleReload() {
        // After 300 ms, on the Handler's thread, it clears adSuccess, destroys and drops the
        // current ad, then calls loadAdInternal. The click marked the entry and releaseCachedAd
        // may have emptied it, so the load path creates a new ad instead of reusing the old one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    adSuccess = false;
                    Logger.info("FaceBookAdActivity", "reloadAd_start");
                    nativeAd.destroy();
                    nativeAd = null;
                    loadAdInternal();
                    Logger.info("FaceBookAdActivity","reloadAd_end");
                } catch (Exception e) {
                    Logger.error("FaceBookAdActivity", e.toString());
                }
                catch (Throwable e) {
                    Logger.error("FaceBookAdActivity", e.toString());
                }
            }
        }, 300);
    }
}
