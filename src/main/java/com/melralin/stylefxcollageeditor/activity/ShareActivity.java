/*
 * Shows the finished image, saves it as a JPEG, and hands its URI to whichever share route the
 * user picks, while also hosting a native ad, a rate dialog and links to other apps. onCreate
 * builds the window and calls initView, which wires the buttons and ends by calling
 * saveAndShowPreview; that method fills the shared fields shareBitmap and shareUri, and every
 * share method reads shareUri. Because shareUri is set inside asynchronous callbacks, a share
 * tapped before saving or loading finishes sends whatever shareUri holds at that moment, null on a
 * fresh start. onDestroy releases the bitmap and clears the application-wide cached copy.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdController;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdView;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.rate.RateDialog;
import com.melralin.stylefxcollageeditor.widget.ViewTemplateShare;
import com.melralin.videocreator.R;

import tracking.cloak.AnalyticsHelper;
import sharelib.core.base.utils.social.AppShare;
import sharelib.core.base.utils.social.DialogShare;
import sharelib.core.base.utils.social.SingleShare;

import org.cyvirix.lib.activity.ProcessDialogFragment;
import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.screen.ScreenUtil;
import org.cyvirix.view.view_native_layout;

public class ShareActivity extends FragmentActivity implements ViewTemplateShare.ShareOpListener, org.cyvirix.lib.recommend.local.listener.OperatorEventListener {

    /**
     * Share button strip; it reports taps back through onShareOp with an integer code.
     */
    ViewTemplateShare shareTemplate;
    View backButton;
    View homeButton;
    /**
     * Bitmap shown in the preview; this activity recycles it in onDestroy, so it must not be
     * reused after the activity closes.
     */
    protected Bitmap shareBitmap;
    ImageView previewImage;
    /**
     * Content URI of the saved or passed-in image, passed unchanged to every share helper.
     */
    Uri shareUri;
    private RelativeLayout rootLayout;
    private FrameLayout adContainer;

    private ScrollView scrollView;
    private TextView footerText;
    view_native_layout nativeLayout;
    private ProcessDialogFragment processDialog;
    ViewGroup nativeAdContainer;

    protected class BackClickListener implements View.OnClickListener {

    	@Override
    	public void onClick(View v) {
    		finish();
    	}
    }

    private void shareImage() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_EMAIL, "");
        shareIntent.putExtra(Intent.EXTRA_CC, "");
        shareIntent.putExtra(Intent.EXTRA_BCC, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(shareIntent, "share"));
    }

    private void shareViaKit() {
        SingleShare.share(ShareActivity.this, shareUri);
    }

    private void shareViaDialog()
    {
        DialogShare.share(this, shareUri, false);
    }

    private void shareViaAppKit()
    {
        AppShare.share(ShareActivity.this, shareUri);
    }

    /**
     * Picks the preview source in order: first the application's cached bitmap, which is saved to
     * disk to obtain a URI; otherwise a URI string passed in the intent by the preview screen. The
     * progress dialog shown first is closed on every path that returns or calls back.
     */
    private void saveAndShowPreview() {

        showProcessDialog();
        shareBitmap = getShareBitmap();

        // A recycled bitmap would throw when drawn or compressed, so it is handled the same way as
        // a missing one.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {

            previewImage.setImageBitmap(shareBitmap);

            BitmapSaver.save(ShareActivity.this, shareBitmap, SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new org.cyvirix.lib.bitmap.output.save.OnBitmapSaveListener() {
                @Override
                public void onSaveDone(String filepath, Uri outputUri) {
                    // The share URI only exists once the save completes; until then share actions
                    // see the previous value.
                    shareUri = outputUri;
                    dismissProcessDialog();
                }

                @Override
                public void onSavingException(final Exception e) {
                    e.printStackTrace();
                    String err = e.toString();
                    err = "onSavingException: " + e.toString() + "//////000000:" + err;
                    dismissProcessDialog();
                }
            });
        } else {
            // No usable cached bitmap: fall back to the intent extras, which need both the
            // fromPreviewActivity marker and a uri string.
            Intent in = getIntent();
            String pre = in.getStringExtra("fromPreviewActivity");
            if(pre != null)
            {
                String uris = in.getStringExtra("uri");
                if(uris == null)
                {
                    dismissProcessDialog();
                    return;
                }
                Uri uri = Uri.parse(uris);
                // The URI is assigned before the bitmap loads, so sharing works even while the
                // preview is still blank.
                shareUri = uri;
                // Loads the image asynchronously for display, passing 100 to the loader along with
                // the URI.
                org.cyvirix.lib.async.AsyncBitmapLoader.load(ShareActivity.this, uri, 100, new org.cyvirix.lib.async.OnBitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            shareBitmap = bitmap;
                            previewImage.setImageBitmap(bitmap);
                            dismissProcessDialog();
                        }
                    }
                });
            } else {
                dismissProcessDialog();
            }
        }
    }

    private void shareToTwitter() {

        // Sends the image directly to the app with this package name instead of opening a chooser.
        AppShare.shareToPackage(ShareActivity.this, "com.twitter.android", shareUri);
    }

    private void shareToWhatsApp() {
        AppShare.shareToPackage(ShareActivity.this, "com.whatsapp", shareUri);
    }

    /**
     * Closes the progress dialog without the state-loss check, so it can run from callbacks that
     * arrive after onSaveInstanceState; clearing the field lets showProcessDialog create a fresh
     * one next time. Any exception is ignored.
     */
    private void dismissProcessDialog() {
        try {
            if (processDialog != null) {
                processDialog.dismissAllowingStateLoss();
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                ft.remove(processDialog);
                ft.addToBackStack(null);
                ft.commit();
                processDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes any existing dialog first so that no more than one progress fragment is tracked by
     * this field, then shows a new one tagged "process" with the loading text as its argument.
     */
    private void showProcessDialog() {
        try {

            if (processDialog != null) {
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                ft.remove(processDialog);
                ft.addToBackStack(null);
                ft.commit();
                processDialog = null;
            }

            if (processDialog == null) {
                processDialog = new ProcessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("text",
                        getResources().getString(R.string.lib_loading));
                processDialog.setArguments(bundle);
            }
            processDialog.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
    }

    /**
     * Subclasses may override this to supply a different image; returning null sends
     * saveAndShowPreview to the intent fallback.
     */
    protected Bitmap getShareBitmap() {

        return StyleFxCollageEditorApplication.getCachedBitmap();
    }

    class HomeClickListener implements View.OnClickListener {

    	@Override
    	public void onClick(View v) {
    		openHome();
    	}
    }
    
    protected void openHome() {
    	
        // CLEAR_TOP with SINGLE_TOP returns to an existing home screen instead of stacking a new
        // one; the backhome extra tells it the user came from here.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("backhome", true);
        startActivity(intent);
    }

    /**
     * Replaces whatever is in the native container with a fresh ad view that shows a loading
     * layout until the controller fills it with the ad layout.
     */
    protected void loadNativeAd() {
        nativeAdContainer = findViewById(R.id.ly_share_native_container);
        nativeAdContainer.removeAllViews();
        NativeAdView nativeView = new NativeAdView(this, R.layout.admob_share_loading, R.layout.native_one_image_title);
        nativeAdContainer.addView(nativeView);
        NativeAdController nativeController = new NativeAdController(ShareActivity.this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", "", nativeView);
        nativeController.setFirebaseConfig("instalens_home_ad_native_am_share");
        nativeController.loadAd();
    }

    /**
     * Tries the store app's market scheme first and falls back to the web store page when no
     * activity handles it; other failures are ignored.
     */
    public void downloadOtherApp(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
        }catch (Exception e){
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated activity_share
     * layout.
     */
    public void initView()
    {
        rootLayout = (RelativeLayout)findViewById(R.id.root_layout);

        backButton = findViewById(R.id.bt_back);
        backButton.setOnClickListener(new BackClickListener());

        homeButton = findViewById(R.id.bt_home);
        homeButton.setOnClickListener(new HomeClickListener());

        shareTemplate = (ViewTemplateShare)findViewById(R.id.share_template);
        shareTemplate.setOnShareOpListener(this);

        previewImage = (ImageView) findViewById(R.id.share_show_image);

        adContainer = (FrameLayout) findViewById(R.id.ly_sharead_container);

        scrollView = (ScrollView) findViewById(R.id.share_scroll_view);
        footerText = (TextView) findViewById(R.id.share_footer_text);

        // On tall screens, stretch the scroll view and place the footer text below it
        if(ScreenUtil.getScreenHeight(this) > ScreenUtil.dip2px(this, 600.0F)) {
            // Example: a 2000 px screen where dip2px(600) gives 1800 qualifies; if dip2px(255)
            // gives 765, the scroll view becomes 1235 px tall.
            scrollView.getLayoutParams().height = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 255.0F);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)footerText.getLayoutParams();
            // The footer's top margin puts it just above the scroll view's bottom edge: with
            // sp2px(16) of 48, the margin is 1235 - 48 = 1187 px.
            lp.setMargins(0, ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 255.0F) - ScreenUtil.sp2px(this, 16.0F), 0, ScreenUtil.dip2px(this, 6.0F));
        }
        // Runs last so that previewImage is already bound when the preview is filled.
        saveAndShowPreview();
    }

    @Override
    public void onShareOp(int type) {

        switch (type){
            case 3:
                shareToTwitter();
                break;
            case 4:
                shareToWhatsApp();
                break;
            case 6:
                shareViaAppKit();
                break;
            case 2:
                shareViaKit();
                break;
            case 1:
                shareViaDialog();
                break;
            case 5:
                shareImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        initView();
        loadNativeAd();

        // Logs the screen as "share" and then offers the rate dialog on every creation of this
        // activity.
        AnalyticsHelper.logOnCreateRatio(ShareActivity.this,"share");
        RateDialog dialog = new RateDialog(false,false);
        dialog.show(ShareActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(previewImage != null){

            // Detaches the bitmap from the view before recycling, so the view does not draw a
            // recycled bitmap.
            previewImage.setImageBitmap(null);
        }

        if(shareBitmap != null && !shareBitmap.isRecycled()){

            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareBitmap = null;
        // Clears the shared cache so a later screen does not pick up the recycled bitmap from
        // getShareBitmap.
        StyleFxCollageEditorApplication.setCachedBitmap(null);

        try{
            // Any error from destroying the native layout, including a null field, is swallowed.
            nativeLayout.destroy();
        }catch(Throwable e)
        {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes this screen directly; returning false passes the key on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //close
            finish();
        }
        return false;
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void openOtherApp(String classpath, String packagea){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ComponentName takes package then class; operatorEvent passes its package argument first,
        // so the values arrive in that order despite the parameter names here.
        intent.setComponent(new ComponentName(classpath, packagea));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }

    @Override
    public void operatorEvent(int type, String packagea, String classpath) {
        if(type == 0){
            openOtherApp(packagea, classpath);
        }else if(type == 1){
            downloadOtherApp(packagea);
        }
    }
}
