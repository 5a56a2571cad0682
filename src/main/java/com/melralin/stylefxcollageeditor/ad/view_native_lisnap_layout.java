/*
 * Hosts several ad manager views in one FrameLayout and rotates through them on a timer, sliding
 * between them. loadAdRate should run first: it draws a random number from 0 to 99 and picks the
 * AdRateItem for the placement, and both values decide which managers take part. AddNativeManager
 * followed by initNativeAd, or a direct call to AddNativeManagerLst, adds each view, starts its
 * load, hides it and links each manager to the next in a ring. runLoop or showNativeAd then posts
 * a delayed runnable. On each tick it skips managers that are not loaded or not selected, shows
 * one, animates the change and schedules the next tick. The list, the current pointer, the last
 * shown index and the random draw are state shared by these methods, and they all run through one
 * Handler.
 */
package com.melralin.stylefxcollageeditor.ad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melralin.videocreator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.cyvirix.lib.preference.PreferenceUtil;
import org.cyvirix.libnativemanager.AdLoadListener;
import org.cyvirix.libnativemanager.AdRate.AdRateItem;
import org.cyvirix.libnativemanager.NatvieAdManagerInterface;
import org.cyvirix.libnativemanager.NatvieAdManagerInterface.ADState;
import org.cyvirix.view.view_fb_native_view;
import org.cyvirix.view.view_native_layout;
import org.json.JSONObject;

/**
 * 同时接入多个广告，按顺序轮播并带切换动画
 */
public class view_native_lisnap_layout extends RelativeLayout {
    /**
     * Kept for the preference lookup in loadAdRate.
     */
    private Context mContext;

    /**
     * The listener field and its setter use the interface of the same name from
     * view_native_layout, not this nested one.
     */
    public interface NatvieAdManagerlayoutInterface {
        /**
         * 成功
         */
        void Success();

        /**
         * 点击广告
         */
        void OnClick(String packagename);
    }

    /**
     * Receives Success on each tick where some selected manager has loaded, and OnClick from the
     * view_fb_native_view click callback.
     */
    view_native_layout.NatvieAdManagerlayoutInterface mlistense;

    /**
     * 广告列表
     */
    private List<NatvieAdManagerInterface> lstNativeManager = new ArrayList<NatvieAdManagerInterface>();

    /**
     * Created on the constructing thread's looper, so every rotation tick runs there; dispose
     * drops the pending ticks.
     */
    Handler nativeHandler = new Handler();
    /**
     * Delay before the next tick, recomputed on every showNativeAd call.
     */
    int intDelayed = 8000;
    /**
     * Set once showNativeAd has run; runLoop reads it so that it does not start a second timer
     * chain.
     */
    boolean NativeIsRun = false;

    /***
     * 布局
     */
    private FrameLayout native_layout;

    /***
     * 当前广告
     **/
    NatvieAdManagerInterface currentNatvieManagerInterface;

    /**
     * The last view_fb_native_view found in the list, used as the preferred starting point of the
     * rotation.
     */
    NatvieAdManagerInterface fbNatvieManagerInterface;

    /**
     * 最后一次记录的natvieManagerInterface
     */
    int lastNatvieManagerInterfaceIndex = -1;

    /**
     * True if a selected, loaded manager was visible when the tick was scheduled; when false the
     * tick comes after 500 ms and the loop continues even with looping off.
     */
    boolean mIsShow = false;

    public view_native_lisnap_layout(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public view_native_lisnap_layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public view_native_lisnap_layout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Every constructor ends here, so each instance inflates the same layout.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true the inflated content becomes a child of this layout;
        // native_layout is the container that receives every manager view.
        View view = mInflater.inflate(R.layout.view_home_native_layout, this,
                true);

        native_layout = (FrameLayout) view.findViewById(R.id.native_layout);
        lstNativeManager.clear();
    }


    /**
     * 添加广告
     *
     * @param mNatvieAdManagerInterface
     */
    public void AddNativeManager(NatvieAdManagerInterface mNatvieAdManagerInterface) {
        // Only appends to the list; the manager gets no view, load or ring link until initNativeAd
        // or AddNativeManagerLst runs.
        lstNativeManager.add(mNatvieAdManagerInterface);
    }


    /**
     * 设置广告列表
     *
     * @param _lstNativeManager
     */
    public void AddNativeManagerLst(List<NatvieAdManagerInterface> _lstNativeManager) {
        // The given list is adopted by reference, so removals below change the caller's list too;
        // initNativeAd passes the field itself.
        this.lstNativeManager = _lstNativeManager;
        for (int i = 0; i < this.lstNativeManager.size(); i++) {
            if (this.lstNativeManager.get(i) == null) {
                this.lstNativeManager.remove(i);
            }
            // A view_fb_native_view is dropped when the draw exceeds its rate. For example, with
            // fbRate 30 a draw of 45 removes it, while a draw of 20 keeps it and applies the
            // configured placement id if that id is longer than 5 characters.
            if (_lstNativeManager.get(i) instanceof view_fb_native_view && mRandom > mAdRateItem.getFbRate()) {
                this.lstNativeManager.remove(i);
            } else if (_lstNativeManager.get(i) instanceof view_fb_native_view && mAdRateItem.getPlacementId() != null && mAdRateItem.getPlacementId().length() > 5) {
                ((view_fb_native_view) _lstNativeManager.get(i)).setPLACEMENT_ID(mAdRateItem.getPlacementId());
            }
            if (_lstNativeManager.get(i) instanceof view_fb_native_view && mAdRateItem.isCanAllViewClick()) {
                ((view_fb_native_view) _lstNativeManager.get(i)).setIsCanAllViewClick(true);
            }
        }
        // Second pass over the remaining managers: each view is added to the frame, its load is
        // started, it is hidden, and it is linked to the next manager. With A, B and C the links
        // are A→B, B→C and C→A; with a single manager no link is set.
        for (int i = 0; i < _lstNativeManager.size(); i++) {
            native_layout.addView((View) _lstNativeManager.get(i));
            _lstNativeManager.get(i).loadAd();
            _lstNativeManager.get(i).hideAd();
            if (_lstNativeManager.size() > 1) {
                if (i < _lstNativeManager.size() - 1) {
                    _lstNativeManager.get(i).setNextButtonAdManager(
                            _lstNativeManager.get(i + 1));
                } else {
                    _lstNativeManager.get(i).setNextButtonAdManager(
                            _lstNativeManager.get(0));
                }
            }
            // The success callback points current at this manager, so the next pick starts from
            // it.
            if (_lstNativeManager.get(i) instanceof view_fb_native_view) {
                fbNatvieManagerInterface = _lstNativeManager.get(i);
                fbNatvieManagerInterface
                        .setNativeAdLoadSuccessListener(new AdLoadListener() {
                            @Override
                            public void onSuccess() {
                                currentNatvieManagerInterface = fbNatvieManagerInterface;
                            }

                            @Override
                            public void onClick(String packagename) {
                                if (mlistense != null) {
                                    // The click is reported with a fixed label in place of the
                                    // package name that was received.
                                    mlistense.OnClick("FaceBook");
                                }

                            }

                            @Override
                            public void onFail() {
                            }
                        });
            }

        }
    }


    /**
     * 切入NativeAD
     */
    private void cutIntoNativeAD() {
        // Shows a loaded manager at once, outside the timer; runLoop uses this when looping is
        // off.
        if (lstNativeManager.size() > 0) {
            if (currentNatvieManagerInterface == null) {
                currentNatvieManagerInterface = fbNatvieManagerInterface == null ? lstNativeManager
                        .get(0) : fbNatvieManagerInterface;
            }
            // Despite the name, this becomes true as soon as any one manager has loaded.
            boolean allsuccess = false;

            for (int i = 0; i < lstNativeManager.size(); i++) {
                if (lstNativeManager.get(i).getIsSuccess()) {
                    allsuccess = true;
                }
            }
            if (allsuccess) {
                if (mlistense != null) {
                    mlistense.Success();
                }
                // Walks the ring from current until it reaches a loaded manager; allsuccess means
                // at least one manager in the list has loaded.
                while (!currentNatvieManagerInterface.getIsSuccess()) {
                    currentNatvieManagerInterface = currentNatvieManagerInterface.getNextButtonAdManager();
                }
                // Everything is hidden first so that only the chosen manager ends up visible.
                for (int i = 0; i < lstNativeManager.size(); i++) {
                    lstNativeManager.get(i).hideAd();
                }
                currentNatvieManagerInterface.showAd();

                // Resets the pointer to the view_fb_native_view manager, or to null if there is
                // none, so the next pick starts from it or from the list head.
                currentNatvieManagerInterface = fbNatvieManagerInterface;

            }
        }
    }

    /**
     * 清理
     */
    public void dispose() {
        try {
            // Passing null removes every pending tick on this handler, so no tick runs against
            // managers being disposed.
            nativeHandler.removeCallbacksAndMessages(null);

            for (int i = 0; i < lstNativeManager.size(); i++) {

                lstNativeManager.get(i).dispose();
            }

        } catch (Exception er) {
            // An exception from one manager's dispose is printed and ends the loop, so the
            // managers after it are not disposed.
            er.printStackTrace();
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }

    /**
     * 是否循环
     */
    boolean mIsLoop = true;

    /**
     * With false, a tick reschedules itself only when no selected manager was visible at
     * scheduling time.
     */
    public void setIsLoop(boolean isLoop) {
        this.mIsLoop = isLoop;
    }

    public void setNatvieAdManagerlayoutInterface(view_native_layout.NatvieAdManagerlayoutInterface mListense) {
        this.mlistense = mListense;
    }

    private boolean isBigImageLightShow = false;

    public void setBigImageLightShow(boolean isBigImageLightShow) {
        this.isBigImageLightShow = isBigImageLightShow;
        // Pushes the flag to the managers already in the list; startLightTranslateAnimation
        // applies it again before each animation.
        if (null != lstNativeManager && lstNativeManager.size() > 0) {
            for (int i = 0; i < lstNativeManager.size(); i++) {
                lstNativeManager.get(i).setBigImageLightShow(this.isBigImageLightShow);
            }
        }
    }

    /**
     * Drawn once per loadAdRate call, and the same draw is compared with every provider's rate.
     * For example, with fbRate 50 and dapRate 80, a draw of 60 keeps the dap view and excludes the
     * fb view.
     */
    int mRandom;//0-99

    /**
     * Native广告加载间隔
     */
    private int natvieLoopDelayed = 8000;

    /**
     * Default tick delay, used when no loaded or current view_fb_native_view manager is involved.
     */
    public void setNatvieLoopDelayed(int nativeLoopDelayed) {
        this.natvieLoopDelayed = nativeLoopDelayed;
    }

    /**
     * Tick delay used when the view_fb_native_view manager has loaded or is current, unless the
     * current manager is "nativebg".
     */
    private int fbLoopDelayed = 13000;

    public void setFbLoopDelayed(int fbLoopDelayed) {
        this.fbLoopDelayed = fbLoopDelayed;
    }

    /**
     * Tick delay used in place of fbLoopDelayed when the current manager answers "nativebg".
     */
    private int appRecImgDelayed = 5000;//nativeAD 轮播

    public void showNativeAd() {
        //放在队列中在UI线程中运行
        try {

            // Example of the delay choice: with a loaded fb manager and view_home_top_bg current
            // the delay is 5000 ms, with another manager current it is 13000 ms, and with no fb
            // manager it is 8000 ms. Any of these drops to 500 ms when nothing selected is
            // visible.
            intDelayed = natvieLoopDelayed;
            if (fbNatvieManagerInterface != null) {
                if (fbNatvieManagerInterface.getIsSuccess() || currentNatvieManagerInterface == fbNatvieManagerInterface) {
                    if (currentNatvieManagerInterface.getClassName().equals("nativebg")) {
                        intDelayed = appRecImgDelayed;
                    } else {
                        intDelayed = fbLoopDelayed;
                    }
                }
            }
            mIsShow = false;
            for (int i = 0; i < lstNativeManager.size(); i++) {
                if (checkIsSuccess(lstNativeManager.get(i))) {
                    if (lstNativeManager.get(i).getIsShow()) {
                        mIsShow = true;
                    }
                }
            }
            if (!mIsShow) {
                intDelayed = 500;
            }
            // Marks the timer chain as started so that runLoop takes its other branch from now on.
            NativeIsRun = true;


            nativeHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (lstNativeManager.size() > 0) {
                        if (currentNatvieManagerInterface == null) {
                            // On the first tick the fb manager is chosen if it exists and the draw
                            // is within its rate; otherwise the list head is chosen.
                            currentNatvieManagerInterface = fbNatvieManagerInterface != null && mRandom <= mAdRateItem.getFbRate() ? fbNatvieManagerInterface : lstNativeManager.get(0);
                        }
                        // Unlike cutIntoNativeAD, this counts only managers that pass
                        // checkIsSuccess.
                        boolean allsuccess = false;

                        for (int i = 0; i < lstNativeManager.size(); i++) {
                            if (checkIsSuccess(lstNativeManager.get(i))) {
                                if (lstNativeManager.get(i).getIsSuccess()) {
                                    allsuccess = true;
                                }
                            }
                        }
                        if (allsuccess) {
                            if (mlistense != null) {
                                mlistense.Success();
                            }
                            /**
                             * 跳过未加载成功或不在显示范围内的广告
                             */
                            while (true) {
                                // The loop stops only at a manager that is both selected by the
                                // draw and loaded; allsuccess showed that such a manager exists in
                                // the list.
                                if (!checkIsSuccess(currentNatvieManagerInterface)) {
                                    currentNatvieManagerInterface = currentNatvieManagerInterface.getNextButtonAdManager();
                                } else if (!currentNatvieManagerInterface.getIsSuccess()) {
                                    currentNatvieManagerInterface = currentNatvieManagerInterface.getNextButtonAdManager();
                                } else {
                                    break;
                                }
                            }
                            // Every manager is hidden before one is shown, leaving a single
                            // visible view.
                            for (int i = 0; i < lstNativeManager.size(); i++) {
                                lstNativeManager.get(i).hideAd();
                            }
                            if (checkIsSuccess(currentNatvieManagerInterface)) {
                                if (currentNatvieManagerInterface.getIsSuccess()) {
                                    currentNatvieManagerInterface.showAd();

                                    // The index is -1 only before the first show, so the first
                                    // item gets no outgoing animation.
                                    if (lastNatvieManagerInterfaceIndex != -1) {
                                        // The previous view slides from its own position to one
                                        // width left over 500 ms, while the new view slides in
                                        // from one width right.
                                        TranslateAnimation mHiddenAction = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, -1.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        mHiddenAction.setDuration(500);
                                        if (currentNatvieManagerInterface.getClassName().equals("nativebg")) {
                                            // When the incoming manager is "nativebg", the
                                            // previously shown manager is disposed.
                                            lstNativeManager.get(lastNatvieManagerInterfaceIndex).dispose();
                                        }
                                        ((View) lstNativeManager.get(lastNatvieManagerInterfaceIndex)).setAnimation(mHiddenAction);
                                    }
                                    // The very first item shown appears without the slide-in.
                                    if (!isFirstShowFirstItem) {
                                        TranslateAnimation mShowAction
                                                = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF, 1.f,
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        mShowAction.setDuration(500);
                                        ((View) currentNatvieManagerInterface).setAnimation(mShowAction);
                                    }
                                    isFirstShowFirstItem = false;
                                }
                            }
                            // Records where the shown manager sits in the list for the next
                            // outgoing animation, then moves current to its ring successor so the
                            // next tick starts after it.
                            lastNatvieManagerInterfaceIndex = lstNativeManager.indexOf(currentNatvieManagerInterface);
                            currentNatvieManagerInterface = currentNatvieManagerInterface.getNextButtonAdManager();
                        }
                    }
                    // Each call posts one runnable, so recursing here keeps a single timer chain
                    // alive while looping is on or nothing is visible.
                    if (!mIsShow || mIsLoop) {
                        showNativeAd();
                    }
                }
            }, intDelayed);

        } catch (Exception er) {

            er.printStackTrace();
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }

    boolean isFirstShowFirstItem = true;

    /**
     * 开始亮光动画
     */
    public void startLightTranslateAnimation() {
        // The flag is applied again before each manager starts its animation.
        for (int i = 0; i < lstNativeManager.size(); i++) {
            lstNativeManager.get(i).setBigImageLightShow(isBigImageLightShow);
            lstNativeManager.get(i).startLightTranslateAnimation();
        }

    }

    /**
     * 检查是否在显示范围内
     */
    private boolean checkIsSuccess(NatvieAdManagerInterface manager) {

        // Matches the manager's class-name string and compares the draw with that provider's rate
        // using <=. For example, with dapRate 40 a draw of 40 is selected and 41 is not; a rate of
        // 100 admits every draw from 0 to 99.
        if (manager.getClassName().equals("view_fb_native_view") && mRandom <= mAdRateItem.getFbRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_dap_native_view") && mRandom <= mAdRateItem.getDapRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_kika_native_view") && mRandom <= mAdRateItem.getKikaRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_batmobi_native_view") && mRandom <= mAdRateItem.getBatmobiRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_pingstart_native_view") && mRandom <= mAdRateItem.getPingstartRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_altamob_native_view") && mRandom <= mAdRateItem.getAltamobRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_mobjoy_native_view") && mRandom <= mAdRateItem.getMobjoyRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_pubnative_native_view") && mRandom <= mAdRateItem.getPubnativeRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_mobvista_native_view") && mRandom <= mAdRateItem.getMobvistaRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_mobpower_native_view") && mRandom <= mAdRateItem.getMobvistaRate()) {
            return true;
        }
        if (manager.getClassName().equals("view_yeahmobi_native_view") && mRandom <= mAdRateItem.getYeahmobiRate()) {
            return true;
        }
        // "nativebg" is selected whatever the draw, and any class name not listed here is never
        // selected.
        if (manager.getClassName().equals("nativebg")) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否有在显示范围内且加载成功的广告
     */
    public boolean checkAllIsSuccess() {
        // True when at least one manager is both selected and loaded, the same test a tick uses to
        // decide whether to show anything.
        boolean b = false;
        for (int i = 0; i < lstNativeManager.size(); i++) {
            if (checkIsSuccess(lstNativeManager.get(i))) {
                if (lstNativeManager.get(i).getIsSuccess()) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * 清空所有数据
     */
    public void clearNativeManager() {
        // The views are removed from the frame as well as dropped from the list.
        lstNativeManager.clear();
        native_layout.removeAllViews();
    }

    public void initNativeAd() {
        try {
            // Passes the field itself, so the managers queued with AddNativeManager are linked and
            // loaded in place.
            AddNativeManagerLst(lstNativeManager);
        } catch (Exception er) {
            er.printStackTrace();
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }


    /**
     * 广告概率
     */
    AdRateItem mAdRateItem = new AdRateItem();

    /**
     * 获取广告概率
     */
    public void loadAdRate(NatvieAdManagerInterface.ADState adState) {
        // The draw happens before the checks, so mRandom is set even when no configuration is
        // stored; a missing, short or empty configuration leaves mAdRateItem unchanged.
        String rate = PreferenceUtil.getString(mContext, "ad_rate_info", "rate_info_json");
        try {
            mRandom = new Random().nextInt(100);
            if (rate == null || rate.length() < 5) {
                return;
            }
            JSONObject jsonObject = new JSONObject(rate);
            List<AdRateItem> lst = AdRateItem.parse(jsonObject);
            if (lst == null || lst.size() < 1) {
                return;
            }
            // A later matching item overwrites an earlier one, so the last match for the placement
            // wins; SAVE takes the SharePage item, the same one SHARE uses. A parse error is
            // swallowed and keeps the item chosen so far.
            for (AdRateItem item : lst) {
                if (adState == ADState.HOMETOP && item.getPosition() == AdRateItem.AdPosition.HomeTop) {
                    mAdRateItem = item;
                } else if (adState == ADState.EXIT && item.getPosition() == AdRateItem.AdPosition.ExitApp) {
                    mAdRateItem = item;
                } else if (adState == ADState.SHARE && item.getPosition() == AdRateItem.AdPosition.SharePage) {
                    mAdRateItem = item;
                } else if (adState == ADState.BANNER && item.getPosition() == AdRateItem.AdPosition.MainPage) {
                    mAdRateItem = item;
                } else if (adState == ADState.SAVE && item.getPosition() == AdRateItem.AdPosition.SharePage) {
                    //默认是和分享使用一样的广告
                    mAdRateItem = item;
                }
            }
        } catch (Exception e) {
        }
    }

    public NatvieAdManagerInterface getCurrentNatvieManagerInterface() {
        return currentNatvieManagerInterface;
    }

    /**
     * The first call starts the timer chain; later calls show a loaded manager at once through
     * cutIntoNativeAD only when looping is off, and do nothing while the loop is running.
     */
    public void runLoop() {
        if (!NativeIsRun) {
            showNativeAd();
        } else {
            if (!mIsLoop) {
                cutIntoNativeAD();
            }
        }
    }
}
