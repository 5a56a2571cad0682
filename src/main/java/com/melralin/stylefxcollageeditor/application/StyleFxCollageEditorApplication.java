/*
 * Sets up app-wide libraries once per process and publishes itself as a static context that other
 * helpers read. onCreate starts the ad manager, video selector and rate manager, then stores the
 * context. After that it initialises fonts for both text view classes, the sticker store, a
 * one-time sticker cleanup, GPU image native code, ads and analytics. The class also owns three
 * interstitial objects and a single shared bitmap slot, which other code reads and replaces
 * through static accessors.
 */
package com.melralin.stylefxcollageeditor.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.miribex.libuiinstalens.xlbsticker.onlinestore.OnlineStoreHelper;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.StickerFileCleaner;
import com.google.android.gms.ads.MobileAds;
import com.melralin.snappic.libads.AdsManager;
import com.melralin.stylefxcollageeditor.activity.StickerOnlineStoreAcitvity;
import com.melralin.stylefxcollageeditor.activity.VideoFxSelectorActivity;
import com.melralin.stylefxcollageeditor.ad.libcmad.AdmobInterstitial;
import com.melralin.stylefxcollageeditor.rate.RateManager;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import org.cyvirix.instatextview.font.FontRes;
import org.cyvirix.instatextview.font.manager.FontManager;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.instatextview.textview.InstaTextView3;
import org.cyvirix.lib.util.AdReporter;
import org.cyvirix.lib.util.PreferenceUtil;
import org.cyvirix.libnativemanager.AdRate.AdRateManager;
import thirdparty.startup.StartupInitializer;
import tracking.cloak.AnalyticsHelper;
import tracking.cloak.CloakTracker;

public class StyleFxCollageEditorApplication extends Application {

    /**
     * Set in onCreate from the per-app heap limit. It is true when that limit is 32 MB or less.
     */
    public static boolean lowMemoryDevice = false;
    /**
     * Assigned in onCreate and null before then, so getAppContext, getVersionName and AppLauncher
     * must not be used earlier.
     */
    static Context context;
    /**
     * Holds one bitmap shared across screens. Passing null to setCachedBitmap recycles the current
     * one.
     */
    private static Bitmap cachedBitmap = null;

    public StyleFxCollageEditorApplication() {
        new WindowManager.LayoutParams();
    }

    /**
     * Returns the application only when given an Activity whose application is this class. Any
     * other context, including the application itself or a service, yields null.
     */
    public static StyleFxCollageEditorApplication getInstance(Context context) {

        if (context instanceof Activity) {

            android.app.Application app = ((Activity) context).getApplication();

            if (app instanceof StyleFxCollageEditorApplication) {
                return (StyleFxCollageEditorApplication) app;
            }
        }
        return null;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Field initialisers run during construction, before attachBaseContext and onCreate, so these
     * objects receive an application that has no base context yet.
     */
    public AdmobInterstitial backsaveAd = new AdmobInterstitial(this, "YOUR_BACKSAVE_AD_UNIT_ID", "backsave");
    public AdmobInterstitial downloadAd = new AdmobInterstitial(this, "YOUR_DOWNLOAD_AD_UNIT_ID", "download");
    public AdmobInterstitial launchAd = new AdmobInterstitial(this, "YOUR_LAUNCH_AD_UNIT_ID", "launch");


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs secondary dex files right after the base context is attached, so classes in
        // them can load before onCreate runs.
        MultiDex.install(newBase);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These three run before the static context is assigned below. If any of them calls
        // getAppContext synchronously, it gets null.
        AdsManager.getInstance().init(this);
        VideoFxSelectorActivity.init();
        RateManager.getInstance(this).start();

        context = this;
        StartupInitializer.init(this);


        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // getMemoryClass reports megabytes. For example, 32 gives true and 48 gives false.
        lowMemoryDevice = activityManager.getMemoryClass() <= 32;

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Fonts are loaded one by one. A font whose typeface is null or whose loading throws is
        // left out, so the list can be shorter than the manager's count.
        List<Typeface> tfList = new LinkedList<Typeface>();
        FontManager typefaceManager = new FontManager(getApplicationContext());
        final int typefaceNum = typefaceManager.getCount();
        for (int i = 0; i < typefaceNum; ++i) {
            try {
                FontRes typeface = typefaceManager.getRes(i);
                if (typeface.getTypeface(getApplicationContext()) != null) {
                    tfList.add(typeface.getTypeface(getApplicationContext()));
                }
            } catch(Throwable t){
                // fonts that fail to load are skipped
            }
        }
        InstaTextView.setTfList(tfList);
        InstaTextView3.setTfList(tfList);

        OnlineStoreHelper.setSavedClass(StickerOnlineStoreAcitvity.class);
        // one-time removal of all sticker files, remembered in preferences
        try {
            // The flag stays null until the cleanup thread writes "removed", so the deletion runs
            // on first launch only. If the process dies before the write, the deletion runs again
            // on the next start.
            String onetimeFlag = PreferenceUtil.get(getApplicationContext(), "stickerbar_clean", "clear_All_StickerFile");

            if (onetimeFlag == null) {
                // Runs on a separate thread so that deleting files does not delay app start.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StickerFileCleaner.clearAll(getApplicationContext());
                        PreferenceUtil.put(getApplicationContext(), "stickerbar_clean", "clear_All_StickerFile", "removed");
                    }
                }).start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Uses the static context, which must already be assigned above.
        GPUImageNativeLibrary.initGpuNativeLibrary(context);

        MobileAds.initialize(this);
        AdRateManager.init("android_instalens", this);
        // six hours
        isRecentlyShown(21600000L);
        AdReporter.report(this);

        CloakTracker.init(this);

        com.flurry.android.b.a builder = new com.flurry.android.b.a();
        builder.b(false);
        builder.a(this, "YOUR_FLURRY_API_KEY");

        AnalyticsHelper.init(this);
        AnalyticsHelper.logEvent("enter_app");
    }


    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    /**
     * Returns true only when the feature is enabled, a last-shown time exists (-1 means none) and
     * that time is at most windowMs old. For example, shown five hours ago with a six-hour window
     * gives true. The time is read after a sync.
     */
    private boolean isRecentlyShown(long windowMs) {
        AdReporter appsFlyerFeature = new AdReporter();

        if (!appsFlyerFeature.isEnabled(this))
            return false;

        AdReporter.sync(this);
        long lastShownTs = AdReporter.getLastShownTime(this);
        if (lastShownTs == -1L)
            return false;

        long now = System.currentTimeMillis();
        return now - lastShownTs <= windowMs;
    }

    /**
     * Returns this package's versionName. Any lookup failure, including a null static context
     * before onCreate, returns null.
     */
    public static String getVersionName() {
        String versionName = null;
        int versionCode = 0;
        PackageInfo packageInfo;

        try {
            String packageName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

        } catch (Exception e) {
            return null;
        }

        return versionName;
    }

    /**
     * Only passing null recycles the held bitmap. Passing a new bitmap replaces the reference
     * without recycling the old one, so whoever holds the old one stays responsible for it.
     */
    public static void setCachedBitmap(Bitmap bmp) {
        if (bmp == null) {
            if (cachedBitmap != null) {
                if (!cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                }
                cachedBitmap = null;
            }
        }
        cachedBitmap = bmp;
    }
}
