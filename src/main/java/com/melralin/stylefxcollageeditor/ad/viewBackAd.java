/*
 * Builds the confirmation prompt shown on back and preloads the ads it uses. loadAd starts a
 * native ad inside the popup layout and takes the application's shared interstitial. When the
 * native ad is shown, its callback sets mBackNativeLoaded and notifies the listener. show then
 * opens a full-screen PopupWindow carrying the native ad if one loaded, or a plain AlertDialog
 * otherwise. Confirming in either form reports onPositiveClicked and then shows the interstitial
 * if one was set up. The same NativeAdView is borrowed by viewSaveAd, so it is detached from
 * whatever parent holds it before being added here.
 */
package com.melralin.stylefxcollageeditor.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.libcmad.AdmobInterstitial;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdController;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdView;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;

import org.cyvirix.libnativemanager.NatvieAdManagerInterface;

public class viewBackAd extends FrameLayout {

    private Context mContext;
    public FrameLayout ly_back_ad_native_container;
    private View ly_maincontainer;
    private View ly_root;
    private AdmobInterstitial admobInterstitial;
    private Dialog backadDialog;
    private PopupWindow backadWindow;
    private onBackAdNativeItemListener onBackAdNativeItemListener;
    private NatvieAdManagerInterface.ADState mAdState;
    private boolean isHaveShowBackNativeAD = false; //是否已经显示了原生广告

    NativeAdView nativeAdView;
    /**
     * Set to true only by the native controller's show callback and never reset, so once the ad
     * has shown, show keeps choosing the popup.
     */
    boolean mBackNativeLoaded = false;

    private void initView(Context context) {
        mContext = context;
        mAdState = NatvieAdManagerInterface.ADState.BACK;
        // Inflated without attaching to this FrameLayout; ly_root, not this view, is what the
        // popup displays.
        ly_root = LayoutInflater.from(context).inflate(R.layout.viewbackad, this, false);

        ly_back_ad_native_container = (FrameLayout) ly_root.findViewById(R.id.ly_back_ad_native_container);

        View positive = ly_root.findViewById(R.id.btnOK);
        positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes whichever form is open before the positive action runs.
                if (backadDialog != null) {
                    backadDialog.dismiss();
                }

                if (backadWindow != null) {
                    backadWindow.dismiss();
                }

                onPositiveAction();
            }
        });

        View tvNo = ly_root.findViewById(R.id.btnCancel);
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel in the popup reports onBackClicked, but the AlertDialog's cancel button
                // only dismisses, so that path sends no callback.
                if (backadWindow != null) {
                    backadWindow.dismiss();
                    backadWindow = null;
                }

                if (onBackAdNativeItemListener!=null){
                    onBackAdNativeItemListener.onBackClicked();
                }

            }
        });
    }

    private void onPositiveAction() {
        if (onBackAdNativeItemListener != null) {
            onBackAdNativeItemListener.onPositiveClicked();
        }

        // The listener runs before the interstitial is shown; there is no interstitial if loadAd
        // was never called or the application instance was missing.
        if (admobInterstitial != null) {
            admobInterstitial.show(mContext);
        }
    }

    public viewBackAd(Context context, View ve) {
        super(context);
        ly_maincontainer = ve;
        initView(context);
    }

    public FrameLayout getLy_back_ad_native_container() {
        return ly_back_ad_native_container;
    }

    public void setOnBackAdNativeItemListener(onBackAdNativeItemListener onBackAdNativeItemListener) {
        this.onBackAdNativeItemListener = onBackAdNativeItemListener;
    }

    public void show() {

        // Any earlier popup or dialog is closed first, so repeated calls do not stack two prompts.
        if (backadWindow != null) {
            backadWindow.dismiss();
            backadWindow = null;
        }

        if (backadDialog != null) {
            backadDialog.dismiss();
        }

        if (mBackNativeLoaded) {
            showNativeAdDialog();
        } else {
            showRegularDialog();
        }
    }

    private void showRegularDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, 5);
        dialogBuilder.setTitle(R.string.back_ad_title);
        dialogBuilder.setPositiveButton(R.string.string_ad_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onPositiveAction();
            }
        });
        dialogBuilder.setNegativeButton(R.string.string_ad_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        backadDialog = dialogBuilder.create();
        backadDialog.show();
    }

    private void showNativeAdDialog() {

        // The native view may still sit in viewSaveAd's container, or in this one from
        // loadNativeAd. removeAllViews empties that whole parent before the view is added here,
        // and the cast expects that parent to be a FrameLayout.
        FrameLayout parent = (FrameLayout) nativeAdView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        ly_back_ad_native_container.addView(nativeAdView);

        backadWindow = new PopupWindow(this);
        backadWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        backadWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        backadWindow.setContentView(ly_root);
        backadWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));

        backadWindow.setOutsideTouchable(false);
        backadWindow.setFocusable(true);
        // The anchor only supplies the window token, so the main container passed to the
        // constructor must be attached when show is called.
        backadWindow.showAtLocation(ly_maincontainer, Gravity.CENTER, 0, 0);
    }

    private void loadInterstitial() {
        StyleFxCollageEditorApplication app = StyleFxCollageEditorApplication.getInstance(mContext);
        if (app == null) {
            return;
        }

        // This is the instance the application holds, so the configuration set here also applies
        // to any other user of backsaveAd.
        admobInterstitial = app.backsaveAd;
        admobInterstitial.setFirebaseConfig(this.getContext(), "instalens_ad_inte_am_backsave");
        admobInterstitial.setRequestAdWhenClosed(false);
        admobInterstitial.loadAd();
    }

    private void loadNativeAd() {
        nativeAdView = new NativeAdView(mContext, R.layout.admob_back_loading, R.layout.admob_back_native);
        // Added to the popup's container at once so the loading layout is in place;
        // mBackNativeLoaded changes only when the controller reports the ad shown.
        ly_back_ad_native_container.addView(nativeAdView);
        NativeAdController nativeAdiController = new NativeAdController(mContext, "YOUR_NATIVE_AD_UNIT_ID", "", nativeAdView);
        nativeAdiController.setFirebaseConfig("instalens_ad_native_am_backsave");
        nativeAdiController.setOnAdShowListener(new NativeAdController.onAdShowListener() {
            @Override
            public void onAdShowed() {
                mBackNativeLoaded = true;
                if (onBackAdNativeItemListener != null) {
                    onBackAdNativeItemListener.onAdLoaded();
                }
            }
        });
        nativeAdiController.loadAd();
    }

    public interface onBackAdNativeItemListener {
        void onAdLoaded();

        void onPositiveClicked();

        void onBackClicked();
    }

    public void dispose() {

    }

    public boolean ismBackNativeLoaded() {
        return mBackNativeLoaded;
    }

    /**
     * Must run before show can offer the native popup or the interstitial. Calling it again
     * creates another NativeAdView and controller and also adds the new view to the container.
     */
    public void loadAd() {
        this.loadNativeAd();
        this.loadInterstitial();
    }

    public NativeAdView getVnative_layout_back() {
        return nativeAdView;
    }

    public AdmobInterstitial getAdmobInterstitial() {
        return admobInterstitial;
    }
}
