/*
 * Runs the home screen: each feature button goes through a runtime permission check and then into
 * a chain of intents that leads from a gallery to an editor. The top area shows either rotating
 * banner ads or a native ad, chosen by a remote config value read in onCreate. Every button adds a
 * token to clickPath and calls requestPermissionThen with an action code. That code is reused as
 * the permission request code, so openFeature runs either at once or later from the
 * PermissionRequester callback. When the top ad is off, onStart and onStop load and recycle a
 * background image that alternates between two assets through a stored counter, and onDestroy
 * reports the click trail for up to three exits within a day of the first launch.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.permissionsdispatcher.PermissionRequester;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdController;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdView;
import com.melralin.stylefxcollageeditor.ad.view_home_top_bg;
import com.melralin.stylefxcollageeditor.ad.view_native_lisnap_layout;
import com.melralin.stylefxcollageeditor.application.AppLauncher;
import com.melralin.stylefxcollageeditor.rate.RateConfigStore;
import com.melralin.stylefxcollageeditor.rate.RateDialog;
import com.melralin.stylefxcollageeditor.rate.RateDialog2;

import java.util.Date;

import org.cyvirix.lib.util.PreferenceUtil;
import org.cyvirix.lib.util.ScreenUtil;
import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.libnativemanager.NatvieAdManagerInterface;
import org.cyvirix.view.view_native_layout;

import tracking.cloak.AnalyticsHelper;

/**
 * Home screen for the collage app.
 * Displays feature buttons and handles permission requests for various operations.
 */
public class HomeActivity extends FragmentActivityTemplate {
    // UI Components
    private ImageView backgroundView;
    /**
     * Background image loaded from assets in onStart and recycled in onStop; it is used only while
     * topAdEnabled is false.
     */
    private Bitmap backgroundBitmap;
    private ImageView homeIcon;
    private TextView titleText;
    private TextView labelText;
    private FrameLayout topFrame;
    private ViewGroup bannerContainer;
    /**
     * Top ad holder; loadTopAd or loadNativeAd sets its height to two thirds of screenWidth before
     * filling it.
     */
    ViewGroup adContainer;
    /**
     * Store red point; it stays hidden once any value is stored under os_redpoint/pointshow.
     */
    private View storeRedPoint;
    private View recRedPoint;
    private View recButton;
    private View extraView;
    
    // Ad components
    private view_home_top_bg topBannerOne;
    private view_home_top_bg topBannerTwo;
    view_native_lisnap_layout nativeAdLayout;
    
    // State variables
    private boolean topAdEnabled;
    /**
     * Set from the "backhome" extra in onCreate and used only to log one extra open event.
     */
    private boolean backHome = false;
    /**
     * Limits the exit rate dialog attempt to the first back press of this activity instance.
     */
    private boolean exitAdShown = false;
    /**
     * Picks which of the two home background assets onStart loads; it starts at 1 and onResume
     * refreshes it from preferences.
     */
    private int homeImageIndex = 1;
    /**
     * Fallback width until setupTopImage reads the real screen width; every top area height is
     * derived from it.
     */
    private int screenWidth = 720;
    /**
     * Trail of tapped buttons, one token per tap; tapping collage, then video, then leaving gives
     * "collage_video_exit" in onDestroy.
     */
    private String clickPath = "";
    private PermissionRequester permissionHelper;
    private Handler handler = new Handler();
    /**
     * Time of the last back press that showed the exit toast; at 0 the first press always shows
     * the toast.
     */
    long lastBackPressTime = 0;

    /**
     * Requests necessary permissions before executing the specified action
     */
    private void requestPermissionThen(int actionType) {
        // Default permissions for older Android versions
        String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        };
        
        // Updated permissions for Android 13+ (API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the broad storage permissions are replaced by the per-media
            // read permissions, and camera is still requested.
            permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            };
        }
        
        // The action code doubles as the request code, so the grant callback set in
        // initPermissions can hand it straight back to openFeature; the permission set must be
        // stored before hasSelfPermissions checks it.
        permissionHelper.setPermissionsAndRequestCode(permissions, actionType);
        
        // If all permissions are already held, the feature opens right away; otherwise it opens
        // only after a grant comes back through onRequestPermissionsResult.
        if (permissionHelper.hasSelfPermissions()) {
            openFeature(actionType);
        } else {
            permissionHelper.requestPermissionsWithRationale();
        }
    }
    
    /**
     * Opens the specified feature based on action code
     */
    private void openFeature(int actionType) {
        // Codes 241 to 247 come from the home buttons and the second top banner; any other code
        // does nothing.
        switch (actionType) {
            case 241: // Square feature
                openSquare();
                break;
            case 242: // Snap feature
                openSnap();
                break;
            case 243: // Collage feature
                openCollage();
                break;
            case 244: // Video feature
                openVideo();
                break;
            case 245: // Store
                openStore(null);
                break;
            case 246: // Tattoo feature (opens store)
                openStore("Tattoo");
                break;
            case 247: // Camera feature
                openCamera();
                break;
        }
    }
    
    /**
     * Gets the current home screen image showing number (1-2)
     */
    private int getHomeShowNumber() {
        // A missing value seeds the store with the next index (2) and returns 1; an unparsable
        // value also returns 1 but leaves the stored string unchanged.
        String value = PreferenceUtil.getString(this, "instalens_home", "instalens_home_shownumber");
        if (value == null) {
            saveHomeShowNumber(1);
            return 1;
        } else {
            try {
                int num = Integer.parseInt(value);
                return num;
            } catch (Exception e) {
                return 1;
            }
        }
    }
    
    /**
     * Opens the store page, optionally with a specific tattoo type
     */
    private void openStore(String tattooType) {
        // The red point is cleared on screen and in preferences, which keeps it hidden on later
        // launches because initView only checks for a non-null value.
        AnalyticsHelper.logHomeClick(this, "store");
        storeRedPoint.setVisibility(View.GONE);
        PreferenceUtil.putString(this, "os_redpoint", "pointshow", "false");
        
        // The square editor intent is nested inside a one-picture gallery intent, and that gallery
        // intent is nested inside the store intent as its next activity.
        Intent squareIntent = new Intent(this, FxSquareMainActivity.class);
        Intent galleryIntent = new Intent(this, MVGalleryActivity.class);
        galleryIntent.putExtra("max_select_pic_number_key", 1);
        galleryIntent.putExtra("show_people_tip_key", false);
        galleryIntent.putExtra("next_activity_intent", squareIntent);
        
        Intent storeIntent = new Intent(this, StickerOnlineStoreAcitvity.class);
        storeIntent.putExtra("appName", "com.melralin.instalens");
        storeIntent.putExtra("nextActivityIntent", galleryIntent);
        
        // Open specific store category if tattooType is provided
        if (tattooType != null) {
            storeIntent.putExtra("dcontentviewName", tattooType);
        }
        
        startActivity(storeIntent);
    }
    
    /**
     * Launches the blur background app or opens its market page
     */
    private void launchBlurApp() {
        String packageName = "blur.background.squareblur.blurphoto";
        // If the package is installed, its launch activity is started by explicit component;
        // otherwise its store listing is opened.
        if (AppLauncher.isPackageInstalled(packageName)) {
            AppLauncher.startActivityByComponent(packageName, "blur.background.squareblur.blurphoto.start.LaunchActivity");
        } else {
            AppLauncher.openMarketPage(packageName);
        }
    }
    
    /**
     * Sets up the top image size for optimal display
     */
    private void setupTopImage() {
        screenWidth = ScreenUtil.getScreenWidth(this);
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        // The height is two thirds of the width; for example, a 720 px wide screen gives 480 px.
        backgroundView.getLayoutParams().height = (int) (screenWidth * 2.0F / 3.0F);
        
        FrameLayout topFrame = (FrameLayout) findViewById(R.id.top_layout);
        // The cast assumes the top layout sits inside a LinearLayout; any other parent type would
        // throw here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topFrame.getLayoutParams();
        params.height = (int) (ScreenUtil.getScreenWidth(this) * 2.0F / 3.0F);
        topFrame.setLayoutParams(params);
    }
    
    /**
     * Initializes the permission handling system
     */
    private void initPermissions() {
        permissionHelper = new PermissionRequester(this);
        // Only a grant is handled, so a denial leaves the feature unopened.
        permissionHelper.setPermissionCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                openFeature(requestCode);
            }
        });
    }
    /**
     * The camera needs no gallery step, so it starts directly.
     */
    private void openCamera() {
        AnalyticsHelper.logHomeClick(this, "camera");
        AnalyticsHelper.logNewOrOld("home_camera");
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        startActivity(cameraIntent);

    }
    
    /**
     * Collage lets the gallery select up to 22 pictures before the template screen; the other
     * gallery flows allow one.
     */
    private void openCollage() {
        AnalyticsHelper.logHomeClick(this, "collage");
        AnalyticsHelper.logNewOrOld("home_collage");
        Intent templateIntent = new Intent(this, TemplateActivity.class);
        Intent galleryIntent = new Intent(this, MVGalleryActivity.class);
        galleryIntent.putExtra("max_select_pic_number_key", 22);
        galleryIntent.putExtra("show_people_tip_key", false);
        galleryIntent.putExtra("next_activity_intent", templateIntent);
        startActivity(galleryIntent);
    }
    
    /**
     * Shows the rate dialog unconditionally, with the config RateDialog loads for this context,
     * unlike the showIfNeeded calls in onCreate and onKeyDown.
     */
    private void showRateDialog() {
        AnalyticsHelper.logHomeClick(this, "rate");
        AnalyticsHelper.logNewOrOld("home_rate");
        new RateDialog2(this, RateDialog.getRateConfig(this)).show();
    }

    /**
     * onResume writes the same red point entry on every resume, so the dot is already hidden after
     * the first resume.
     */
    private void launchRecApp() {
        AnalyticsHelper.logHomeClick(this, "rec");
        AnalyticsHelper.logNewOrOld("home_rec");
        recRedPoint.setVisibility(View.INVISIBLE);
        PreferenceUtil.putString(this, "home_rec_redpoint", "firstin", "redpointclicked");
        launchBlurApp();
    }
    
    private void openSnap() {
        // This is the only flow that catches exceptions from building or starting its intents;
        // they are printed and the tap does nothing more.
        try {
            AnalyticsHelper.logHomeClick(this, "snap");
            AnalyticsHelper.logNewOrOld("home_snap");
            
            Intent snapIntent = new Intent(this, SnapPicMainActivity.class);
            Intent galleryIntent = new Intent(this, MVGalleryActivity.class);
            galleryIntent.putExtra("max_select_pic_number_key", 1);
            galleryIntent.putExtra("show_people_tip_key", false);
            galleryIntent.putExtra("next_activity_intent", snapIntent);
            startActivity(galleryIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void openSquare() {
        AnalyticsHelper.logHomeClick(this, "square");
        AnalyticsHelper.logNewOrOld("home_square");
        
        // Same one-picture gallery chain as the store flow, but without the store step.
        Intent editIntent = new Intent(this, FxSquareMainActivity.class);
        Intent galleryIntent = new Intent(this, MVGalleryActivity.class);
        galleryIntent.putExtra("max_select_pic_number_key", 1);
        galleryIntent.putExtra("show_people_tip_key", false);
        galleryIntent.putExtra("next_activity_intent", editIntent);
        startActivity(galleryIntent);
    }
    
    private void openVideo() {
        AnalyticsHelper.logHomeClick(this, "video");
        AnalyticsHelper.logNewOrOld("home_video");
        
        Intent videoIntent = new Intent(this, VideoFxActivity.class);
        Intent galleryIntent = new Intent(this, MVGalleryActivity.class);
        galleryIntent.putExtra("max_select_pic_number_key", 1);
        galleryIntent.putExtra("show_people_tip_key", false);
        galleryIntent.putExtra("next_activity_intent", videoIntent);
        // Video adds a media_type extra for the gallery, and its next screen is the video effect
        // activity.
        galleryIntent.putExtra("media_type", 2);
        startActivity(galleryIntent);
    }
    /**
     * Stores the index that follows the given one and wraps after 2, so passing 1 saves 2 and
     * passing 2 saves 1; callers pass the index just shown.
     */
    private void saveHomeShowNumber(int number) {
        number++;
        if (number > 2) number = 1;
        PreferenceUtil.putString(this, "instalens_home", "instalens_home_shownumber", String.valueOf(number));
    }
    /**
     * Builds the rotating top banner in adContainer from two banner views that switch every 3000
     * ms; any exception is printed and swallowed.
     */
    public void loadTopAd() {
        adContainer = (ViewGroup) findViewById(R.id.adLayout);
        adContainer.getLayoutParams().height = (int) (screenWidth * 2.0F / 3.0F);
        // Clearing first keeps a repeated call from stacking banner layouts.
        adContainer.removeAllViews();

        topBannerTwo = new view_home_top_bg(this, R.drawable.home_top_banner2);
        topBannerOne = new view_home_top_bg(this, R.drawable.home_top_banner1);
        // Only the second banner reacts to taps: it goes through the permission check as action
        // 246, the tattoo store.
        topBannerTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionThen(246);
            }
        });
        try {
            nativeAdLayout = new view_native_lisnap_layout(HomeActivity.this);
            nativeAdLayout.AddNativeManager(topBannerOne);
            nativeAdLayout.AddNativeManager(topBannerTwo);
            nativeAdLayout.setNatvieLoopDelayed(3000);

            adContainer.addView(nativeAdLayout);
            nativeAdLayout.loadAdRate(NatvieAdManagerInterface.ADState.HOMETOP);
            nativeAdLayout.initNativeAd();
            // Both listener callbacks are empty, so load success and clicks change nothing on this
            // screen.
            nativeAdLayout.setNatvieAdManagerlayoutInterface(new view_native_layout.NativeLayoutListener() {

                @Override
                public void Success() {


                }

                @Override
                public void OnClick(String filepath) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Used when topAdEnabled is false; the native ad view fills the same two-thirds-width
     * container, and the controller is given the remote config key for the home native ad.
     */
    protected void loadNativeAd() {
        adContainer = (ViewGroup) findViewById(R.id.adLayout);
        adContainer.getLayoutParams().height = (int) (screenWidth * 2.0F / 3.0F);
        NativeAdView adView = new NativeAdView(HomeActivity.this, R.layout.admob_bg_destroy, R.layout.admob_install_big);
        adContainer.addView(adView);
        NativeAdController nativeAdController = new NativeAdController(HomeActivity.this, "ca-app-pub-0000000000000000/0000000000", "", adView);
        nativeAdController.setFirebaseConfig("instalens_ad_native_am_home");
        nativeAdController.loadAd();
    }

    /**
     * Starts the banner rotation 100 ms after building it, posted on this activity's handler;
     * runLoop uses the nativeAdLayout that loadTopAd assigned.
     */
    protected void loadLoopAd() {
        loadTopAd();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nativeAdLayout.runLoop();
            }
        }, 100);
    }

    /**
     * Initializes all UI components and event listeners
     */
    public void initView() {
        // This runs first so screenWidth holds the real width before onCreate calls the ad loaders
        // that size the container.
        setupTopImage();
        
        storeRedPoint = findViewById(R.id.imgRedPoint);
        // Any stored value hides the dot; openStore stores one, so the dot shows only until the
        // store is first opened.
        if (PreferenceUtil.getString(this, "os_redpoint", "pointshow") != null) {
            storeRedPoint.setVisibility(View.GONE);
        } else {
            storeRedPoint.setVisibility(View.VISIBLE);
        }
        
        // Tapping the top background opens the store (action 245) after the permission check.
        findViewById(R.id.layout_top_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "store_";
                requestPermissionThen(245);
            }
        });
        
        findViewById(R.id.btnCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "collage_";
                AnalyticsHelper.logNewOrOld("click_collage");
                requestPermissionThen(243);
            }
        });
        
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "video_";
                AnalyticsHelper.logNewOrOld("click_video");
                requestPermissionThen(244);
            }
        });
        
        findViewById(R.id.btnSquare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "square_";
                AnalyticsHelper.logNewOrOld("click_square");
                requestPermissionThen(241);
            }
        });
        
        findViewById(R.id.btnSnap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "snap_";
                requestPermissionThen(242);
                AnalyticsHelper.logNewOrOld("click_snap");
            }
        });
        
        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "camera_";
                requestPermissionThen(247);
                AnalyticsHelper.logNewOrOld("click_camera");
            }
        });
        
        // Rate, the recommended app and settings do not go through the permission check.
        findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "rate_";
                showRateDialog();
            }
        });
        
        recButton = findViewById(R.id.btn_blur_app);
        recButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "rec_";
                launchRecApp();
            }
        });
        
        homeIcon = (ImageView) findViewById(R.id.img_home_Icon);
        titleText = (TextView) findViewById(R.id.tv_home_text);
        bannerContainer = (ViewGroup) findViewById(R.id.ad_main_anchor);
        labelText = (TextView) findViewById(R.id.tv_label_tv);
        extraView = findViewById(R.id.tv_xh_tv);
        recRedPoint = findViewById(R.id.img_rec_redPoint);
        
        findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPath += "setting_";
                AnalyticsHelper.logHomeClick(HomeActivity.this, "setting");
                AnalyticsHelper.logNewOrOld("home_setting");
                Intent settingIntent = new Intent(HomeActivity.this, HomeSettingActivity.class);
                startActivity(settingIntent);
            }
        });
        
        topFrame = (FrameLayout) findViewById(R.id.frame_top_bg);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The layout must be set before initView looks up views, and initView must run before the
        // ad loaders, which use the width it sets.
        setContentView(R.layout.home_store_layout);
        initView();
        try {
            String key = "instalens_home_top_ad";
            // If reading remote config throws, topAdEnabled stays false, and the native ad and the
            // alternating background are used.
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            String configString = remoteConfig.getString(key);
            topAdEnabled = AppConfig.isInRollout(100, configString);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // The same flag decides in onStart and onStop whether the background image is loaded and
        // recycled.
        if(topAdEnabled){
            loadLoopAd();
        } else {
            loadNativeAd();
        }

        backHome = getIntent().getBooleanExtra("backhome", false);
        if (backHome)
            AnalyticsHelper.logOnCreateRatio(this, "home_fromshare");
        AnalyticsHelper.logOnCreateRatio(this, "home");
        // Permissions are set up after the views, which is enough because click callbacks only
        // arrive after onCreate returns.
        initPermissions();
        
        // The launch counter is raised on every create, before the rate dialog decides whether to
        // show.
        RateConfigStore.incrementLaunchCount(this);
        AnalyticsHelper.logNewOrOld("inapp");
        if (!this.isFinishing() || !this.isDestroyed()) {
            new RateDialog(true, false).showIfNeeded(this);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // "exit" closes this visit's click trail before it is reported.
        clickPath += "exit";
        
        // openTimeKey holds the millisecond timestamp the launch screen stores under opendata, and
        // openPathName holds the last path label stored under opentime.
        String openTimeKey = PreferenceUtil.getString(this, "OpenPath", "opendata");
        String openPathName = PreferenceUtil.getString(this, "OpenPath", "opentime");
        String currentPath = null;
        
        // Labels advance First, Second, Third on successive reported exits; after ThirdOpenPath,
        // currentPath stays null and nothing more is stored or reported.
        if (TextUtils.isEmpty(openPathName)) {
            currentPath = "FirstOpenPath";
        } else if (openPathName.equals("FirstOpenPath")) {
            currentPath = "SecondOpenPath";
        } else if (openPathName.equals("SecondOpenPath")) {
            currentPath = "ThirdOpenPath";
        }
        
        // Only track paths within 24 hours
        if (currentPath != null) {
            // Parsing expects the opendata entry to hold the numeric time the launch screen wrote.
            long savedTime = Long.parseLong(openTimeKey);
            // The window is 86,400,000 ms: exiting 3 hours after the first launch reports and
            // advances the label, while exiting 30 hours later leaves the label unchanged.
            if (new Date().getTime() - savedTime < 1000 * 60 * 60 * 24) {
                PreferenceUtil.putString(this, "OpenPath", "opentime", currentPath);
                AnalyticsHelper.logFlurryEvent(currentPath, "home", clickPath);
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit rate dialog is tried only on the first back press; if it shows, that press
            // is consumed and does not count toward the double tap.
            if (!exitAdShown) {
                boolean shown = new RateDialog(true, true).showIfNeeded(this);
                exitAdShown = true;
                if (shown) return true;
            }
            
            // Double tap to exit
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.double_tap_exit_tip), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is always consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper fire the grant callback, which opens the feature for that
        // request code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onStart, so it reads the index onStart just saved, and the next start
        // uses that index.
        homeImageIndex = getHomeShowNumber();
        
        // The dot shows only while no value is stored, and a value is written right after, so it
        // appears on the very first resume only.
        boolean firstTime = PreferenceUtil.getString(this, "home_rec_redpoint", "firstin") == null;
        recRedPoint.setVisibility(firstTime ? View.VISIBLE : View.INVISIBLE);
        PreferenceUtil.putString(this, "home_rec_redpoint", "firstin", "redpointclicked");
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if(!topAdEnabled){
            // The view is cleared before recycling so it never draws a recycled bitmap.
            backgroundView.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
            // Loads img_home_main1.png or img_home_main2.png and then stores the other index, so
            // the background alternates on each start.
            backgroundBitmap = BitmapUtil.loadBitmapFromAssets(getResources(), "img_home_main" + homeImageIndex + ".png");
            saveHomeShowNumber(homeImageIndex);
            backgroundView.setImageBitmap(backgroundBitmap);
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if(!topAdEnabled){
            // Releases the image while the screen is hidden; onStart loads it again.
            backgroundView.setImageBitmap(null);
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
        }

    }
}
