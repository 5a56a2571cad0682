/*
 * Shows a full-screen saving popup with a timed progress bar that counts from 0 to 100 and can
 * carry the native ad borrowed from the linked viewBackAd. show resets the bar and moves the
 * native ad in if viewBackAd reports it loaded. It then opens a PopupWindow over the main
 * container and starts a Timer whose ticks advance the bar on the UI thread and report each value
 * to the progress callback. When the count passes 100, the title switches to the finished text.
 * With a native ad the close button appears; without one, the close action runs by itself. Closing
 * dismisses the popup, notifies the listeners and shows viewBackAd's interstitial.
 */
package com.melralin.stylefxcollageeditor.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.libcmad.AdmobInterstitial;
import com.melralin.stylefxcollageeditor.ad.libcmad.NativeAdView;

import java.util.Timer;
import java.util.TimerTask;

import org.cyvirix.libnativemanager.NatvieAdManagerInterface;

public class viewSaveAd extends FrameLayout {

    static final private String TAG = "xlb";

    private Context mContext;
    private FrameLayout ly_save_ad_native_container;
    private View ly_root;
    private PopupWindow saveadWindow;
    private viewBackAd viewBackAd;
    private FrameLayout ly_maincontainer;
    private ProgressBar pb_save;
    private TextView tv_progress;
    private TextView tv_save_title;
    private Timer timer;
    private onSaveAdNativeItemListener onSaveAdNativeItemListener;
    private onSaveprogressCallBack progressListener;
    private NatvieAdManagerInterface.ADState mAdState;
    private View ly_delete;

    private boolean adLoaded = false;

    private void initView(Context context) {
        mContext = context;
        ly_root = LayoutInflater.from(context).inflate(R.layout.viewsavead, this, false);
        mAdState = NatvieAdManagerInterface.ADState.BACK;

        ly_save_ad_native_container = (FrameLayout) ly_root.findViewById(R.id.ly_back_ad_native_container);

        pb_save = (ProgressBar) ly_root.findViewById(R.id.pb_save);
        tv_progress = (TextView) ly_root.findViewById(R.id.tv_progress);
        tv_save_title = (TextView) ly_root.findViewById(R.id.tv_save_title);

        ly_delete = ly_root.findViewById(R.id.btnCancel);
        ly_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveadWindow != null) {
                    saveadWindow.dismiss();
                    saveadWindow = null;
                }

                if (onSaveAdNativeItemListener!=null){
                    onSaveAdNativeItemListener.onBackClicked();
                }

                // The progress callback's onBackClicked fires only once the bar reads 100, so
                // closing earlier reports only to onSaveAdNativeItemListener.
                if (progressListener !=null && pb_save.getProgress() == 100){
                    progressListener.onBackClicked();
                }

                // Closing also shows the interstitial that viewBackAd.loadAd prepared, if there is
                // one.
                if (viewBackAd!=null) {
                    AdmobInterstitial admobInterstitial = viewBackAd.getAdmobInterstitial();
                    if (admobInterstitial != null) {
                        admobInterstitial.show(mContext);
                    }
                }
            }
        });
    }

    public viewSaveAd(Context context, FrameLayout ve) {
        super(context);
        ly_maincontainer = ve;
        this.initView(context);
    }

    public void setOnSaveAdNativeItemListener(onSaveAdNativeItemListener onSaveAdNativeItemListener) {
        this.onSaveAdNativeItemListener = onSaveAdNativeItemListener;
    }

    public void setViewBackAd(com.melralin.stylefxcollageeditor.ad.viewBackAd viewBackAd) {
        this.viewBackAd = viewBackAd;
    }

    /**
     * mContext must be an Activity, because the timer posts its UI work through runOnUiThread.
     * progressListener must not be null, since onSaving is called on every tick without a check.
     */
    public void show(onSaveprogressCallBack progressListener) {
        this.progressListener = progressListener;

        // The close button stays hidden until the count finishes.
        ly_delete.setVisibility(INVISIBLE);
        pb_save.setProgress(0);
        tv_save_title.setText(mContext.getResources().getString(R.string.save_normal_title));

        if (viewBackAd!=null && viewBackAd.ismBackNativeLoaded()) {

            NativeAdView nativeAdView = viewBackAd.getVnative_layout_back();
            // Taking the shared NativeAdView from its current parent empties that parent;
            // viewBackAd adds it back to its own container when its popup is shown.
            FrameLayout parent = (FrameLayout)nativeAdView.getParent();
            if (parent != null){
                parent.removeAllViews();
            }

            ly_save_ad_native_container.addView(nativeAdView);
            ly_save_ad_native_container.setVisibility(VISIBLE);
        } else {
            ly_save_ad_native_container.setVisibility(GONE);
        }

        if (saveadWindow != null) {
            saveadWindow.dismiss();
            saveadWindow = null;
        }
        saveadWindow = new PopupWindow(this);
        saveadWindow.setWidth(LayoutParams.MATCH_PARENT);
        saveadWindow.setHeight(LayoutParams.MATCH_PARENT);
        saveadWindow.setContentView(ly_root);
        saveadWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));

        saveadWindow.setOutsideTouchable(false);
        saveadWindow.setFocusable(true);
        saveadWindow.showAtLocation(ly_maincontainer, Gravity.CENTER, 0, 0);

        // A previous run's timer is cancelled, so two timers do not advance the same bar.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != saveadWindow && saveadWindow.isShowing()) {
                    // After the 20 ms delay, each tick every 30 ms adds one. The bar reaches 100
                    // after about 100 ticks, roughly 3 s, and the next tick computes 101, which
                    // ends the run.
                    int progress = pb_save.getProgress() + 1;
                    if (progress > 100 || progress <= 0) {
                        timer.cancel();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_save_title.setText(mContext.getResources().getString(R.string.save_finish_title));
                                if (viewBackAd!=null && viewBackAd.ismBackNativeLoaded()) {
                                    ly_delete.setVisibility(VISIBLE);
                                } else {
                                    // Without a native ad, the close handler runs at once: it
                                    // dismisses the popup, sends the callbacks and shows the
                                    // interstitial.
                                    ly_delete.callOnClick();
                                }
                            }
                        });
                    } else {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pb_save.setProgress(progress);
                                tv_progress.setText(progress + "%");
                            }
                        });
                    }
                    // Runs on the timer thread, not the UI thread, and also on the final tick, so
                    // the callback receives 101 once.
                    progressListener.onSaving(progress);
                } else {
                    // Dismissing the popup by any path stops the timer on its next tick.
                    timer.cancel();
                }
            }
        }, 20, 30);
    }

    public interface onSaveAdNativeItemListener {
        void onAdLoaded();

        void onBackClicked();
    }

    public interface onSaveprogressCallBack {
        void onSaving(int progress);

        void onBackClicked();
    }
}
