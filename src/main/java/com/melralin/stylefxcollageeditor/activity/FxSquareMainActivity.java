/*
 * Runs the square photo editor screen on top of SquareMainActivity. It adds crop, ratio, adjust,
 * filter, glitch and background panels, plus ad display and analytics logging. Most toolbar
 * handlers first save their panel field and call hideToolViews, which empties toolContainer and
 * nulls most panel fields. A handler then treats the click as a close when the saved field was
 * non-null, or else builds a new panel, slides it up and logs the click. Image edits go through
 * getEditableBitmap: a crop replaces workingBitmap, the glitch panel reads copies of it, and the
 * results are pushed to squareView.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melralin.libsquare.LibFlags;
import com.melralin.libsquare.SquareMainActivity;
import com.melralin.libsquare.res.ResManager;
import com.melralin.libsquare.uiview.SquareUiMainToolBarView;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.BannerViewManager;
import com.melralin.stylefxcollageeditor.ad.viewBackAd;
import com.melralin.stylefxcollageeditor.ad.viewSaveAd;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.view.cropview.CropView;
import com.melralin.stylefxcollageeditor.view.filterbar.ExpandableFilterView;
import com.melralin.stylefxcollageeditor.view.glitch.GlitchEffectView;
import com.melralin.stylefxcollageeditor.view.glitch.AdjustableGlitchFilter;
import com.melralin.stylefxcollageeditor.view.glitch.FilterBitmapTask;
import com.melralin.stylefxcollageeditor.view.view.AdjustView;
import com.melralin.stylefxcollageeditor.view.view.BackgroundSelectorView;
import com.melralin.stylefxcollageeditor.view.view.BackgroundListView;
import com.melralin.stylefxcollageeditor.view.view.BasePanel;
import com.melralin.stylefxcollageeditor.view.view.AdjustPanelView;
import com.melralin.stylefxcollageeditor.view.view.RatioPanel;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;
import com.melralin.stylefxcollageeditor.view.view.rsa.AdjustParams;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

import org.cyvirix.lib.bitmap.callback.OnBitmapResultListener;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.util.ScreenUtil;

import tracking.cloak.AnalyticsHelper;

/**
 * Relies on fields of SquareMainActivity such as squareView, bottomContainer, toolBarView,
 * sourceBitmap, animDuration and the func values logged on share.
 */
public class FxSquareMainActivity extends SquareMainActivity {


    private BackgroundSelectorView backgroundView;
    private CropView cropView;
    private RatioPanel ratioView;
    /**
     * Last ratio applied from the ratio panel. It seeds each new RatioPanel and is restored when
     * the shortcuts toggle is turned off.
     */
    private String selectedRatio = "1:1";
    /**
     * Ratio now on the canvas. It is null when the shortcuts toggle shows the image's own
     * proportions, and it is reapplied after a crop.
     */
    private String currentRatio = "1:1";
    /**
     * Selected index in the ratio panel, kept here with selectedRatio because the panel is rebuilt
     * on each open.
     */
    private int ratioIndex = 1;
    private AdjustView adjustView;
    private GlitchEffectView glitchView;
    private ExpandableFilterView filterView;
    /**
     * Subscription to the background groups stream, disposed in onDestroy. Each apply overwrites
     * it with the newest one.
     */
    private Disposable subscription;

    private Bitmap workingBitmap; // Bitmap đang xử lý trung gian
    /**
     * Bitmap handed on to the share screen. The previous one is recycled before it is replaced.
     */
    private Bitmap savedBitmap;

    /**
     * Last filter reported by the glitch panel. A copy of it goes into the filter task after a
     * crop.
     */
    private GPUImageFilter currentFilter;
    private viewSaveAd saveAd;
    private viewBackAd backAd;
    /**
     * Holds the crop view, the color panel and background lists. hideToolViews clears it on every
     * call.
     */
    private ViewGroup toolContainer;
/**
 * Sets the canvas aspect ratio as a "W:H" string. Null means the editable image's own size; for
 * example, a 1080x1920 bitmap gives "1080:1920". If that bitmap is null or recycled, the method
 * returns with currentRatio already null and the layout left unchanged.
 */
private void setCanvasRatio(String ratio) {
    currentRatio = ratio;
    // null → ảnh gốc
    if (ratio == null) {
        Bitmap bmp = getEditableBitmap();
        if (bmp != null && !bmp.isRecycled()) {
            ratio = bmp.getWidth() + ":" + bmp.getHeight();
        } else {
            return;
        }
    }

    ConstraintLayout.LayoutParams params =
            (ConstraintLayout.LayoutParams) squareView.getLayoutParams();

    // Passing the changed params back through setLayoutParams is what makes the view lay out again
    // with the new ratio.
    params.dimensionRatio = ratio; // "W:H"
    squareView.setLayoutParams(params);
}

    /**
     * Creates the back and save native ad views in adRootView and starts loading the back ad. Only
     * a positive click on the back ad finishes the activity, and the save ad is linked to the back
     * ad through setViewBackAd.
     */
    private void initAds() {
        backAd = new viewBackAd(this, adRootView);
        backAd.setOnBackAdNativeItemListener(new viewBackAd.onBackAdNativeItemListener() {
            @Override
            public void onBackClicked() {

            }

            @Override
            public void onPositiveClicked() {
                finish();
            }

            @Override
            public void onAdLoaded() {

            }
        });
        backAd.loadAd();
        saveAd = new viewSaveAd(this, adRootView);
        saveAd.setOnSaveAdNativeItemListener(new viewSaveAd.onSaveAdNativeItemListener() {
            @Override
            public void onBackClicked() {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        if (saveAd != null) {
            saveAd.setViewBackAd(backAd);
        }

    }

    private void setupAdPlaceholders() {

    }
    /**
     * Result of the most recent showBanner attempt.
     */
    private boolean bannerShown = false;

    private void showBannerAd() {

        ViewGroup container =
                (ViewGroup) findViewById(R.id.ad_container);

        // A child in the container means a banner is already up, so repeated calls from
        // observeAdClose do nothing.
        if (container.getChildCount() > 0) return;

        // Remote Config check
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        String rollout = config.getString("instalens_ad_banner_edit");
   // No banner is shown unless AppConfig.isInRollout accepts the remote value with 100.
   if (!AppConfig.isInRollout(100, rollout)) {
    return;
}
        // Removing this activity's earlier observers keeps at most one retry observer attached
        // from here.
        BannerViewManager.getInstance()
                .getAdStateLiveData()
                .removeObservers(this);

        bannerShown = BannerViewManager.getInstance()
                .showBanner(container);

        // When the banner can't be shown yet, each ad state change retries showBanner until it
        // succeeds. The observer is bound to this activity's lifecycle and is removed once a
        // banner shows.
        if (!bannerShown) {
            BannerViewManager.getInstance()
                    .getAdStateLiveData()
                    .observe(this, adState -> {

                        bannerShown = BannerViewManager.getInstance()
                                .showBanner(container);

                        if (bannerShown) {
                            // ❗ Unobserve khi thành công
                            BannerViewManager.getInstance()
                                    .getAdStateLiveData()
                                    .removeObservers(this);
                        }
                    });
        }
    }

    /**
     * Calls showBannerAd again on each emission of the ad close data, only while ads are enabled.
     */
    private void observeAdClose() {
        if (AppConfig.adsEnabled) {
            BannerViewManager.getInstance()
                    .getAdCloseLiveData()
                    .observe(this, open -> {
                        showBannerAd();
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    /**
     * Replaces whatever toolContainer holds with a color adjust panel; the adjust view's color
     * listener opens it. Applying sets squareView's adjust filter, or clears it for null, and
     * closing or dismissing empties the container.
     */
    private void showColorPanel() {
        toolContainer.removeAllViews();

        AdjustPanelView panelView = new AdjustPanelView(this);

        panelView.setPanelCallback(new BasePanel.LoadCallback<AdjustParams>() {
            @Override
            public void onClose() {
                toolContainer.removeAllViews();
            }

            @Override
            public void onPreview(AdjustParams info) {
            }

            @Override
            public void onDismiss() {
                toolContainer.removeAllViews();
            }

            @Override
            public void onApply(AdjustParams info) {
                if (info != null) {
                    squareView.setAdjust(info.getAdjustFilter());
                } else {
                    squareView.setAdjust(null);
                }
            }
        });
       // The panel starts 110dp below its place and slides up over animDuration. The other panels
       // follow the same pattern.
       int h = ScreenUtil.dip2px(this, 110);
        TranslateAnimation ta =
                new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);

        toolContainer.addView(panelView);
        setBottomOffset(100);

        panelView.startAnimation(ta);
    }

    @Override
    public ResManager getResManager() {
        // No resource manager is supplied from this class.
        return null;
    }

    @Override
    public void onOptionSelected(String s) {
    }

    // ================= BACK =================
    @Override
    public void onBackImpl() {

        // Logs the exit, then shows the back ad, whose positive click finishes the activity. With
        // no back ad, as when ads are disabled, the activity finishes at once.
        AnalyticsHelper.logExitShare(this, "square_exit");
        AnalyticsHelper.appendSquarePath(this,"exit",true);
        if (backAd != null) {
            // Hiển thị quảng cáo
            backAd.show();
        } else {
            finish();
        }
    }

    // ================= ACTION SAVE =================
    @Override
    public void onSaveDone(final Bitmap bitmap) {
        // Closes the progress dialog before the save ad or the share screen appears.
        dismissProcessDialog();

        // The share screen is opened from the save ad's onBackClicked callback, or at once when
        // ads are disabled and there is no save ad.
        viewSaveAd.onSaveprogressCallBack saved = new viewSaveAd.onSaveprogressCallBack() {
            @Override
            public void onBackClicked() {
                // The previous saved bitmap is recycled and replaced by the new one. The new one
                // is cached on the application object before ShareActivity starts.
                if (savedBitmap != null) {
                    if (!savedBitmap.isRecycled()) savedBitmap.recycle();
                    savedBitmap = null;
                }
                savedBitmap = bitmap;
                StyleFxCollageEditorApplication.setCachedBitmap(null);
                StyleFxCollageEditorApplication.setCachedBitmap(savedBitmap);
                Intent iShare = new Intent(FxSquareMainActivity.this, ShareActivity.class);
                startActivity(iShare);
            }


            @Override
            public void onSaving(int i) {

            }
        };
        if (saveAd != null) {
            saveAd.show(saved);
        } else {
            saved.onBackClicked();
        }
    }

    /**
     * Toggles the adjust panel in bottomContainer.
     */
    @Override
    protected void onAdjustClick() {
        // adjustView survives hideToolViews, so whether it is attached to bottomContainer decides
        // if this click closes the panel.
        if (adjustView != null && adjustView.getParent() == bottomContainer) {
            hideToolViews();
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Adjust, false);
            setBottomOffset(0);
            return;
        }

        hideToolViews();
        toolShowing = true;
        toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Adjust, true);

        // Built once and reused on later opens. onApply passes both filter and value to
        // squareView, or clears both for null.
        if (adjustView == null) {
            adjustView = new AdjustView(this);
            adjustView.setPanelCallback(new BasePanel.LoadCallback<AdjustParams>() {
                @Override
                public void onClose() {

                }

                @Override
                public void onPreview(AdjustParams adjust) {

                }

                @Override
                public void onApply(AdjustParams adjust) {
                    if (adjust != null) {
                        squareView.setAdjust(adjust.getAdjustFilter(), adjust.getAdjustValue());
                    } else {
                        squareView.setAdjust(null, null);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            adjustView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            // The color button opens showColorPanel in toolContainer, next to the adjust view.
            adjustView.setColorShowListener(() -> showColorPanel());
        }
        int h = ScreenUtil.dip2px(this, 110);
        TranslateAnimation ta =
                new TranslateAnimation(0, 0, h, 0);
        ta.setDuration(animDuration);

        bottomContainer.addView(adjustView);
        setBottomOffset(100);

        adjustView.startAnimation(ta);
        // Analytics
        AnalyticsHelper.logSquareBottomClick(this, "Adjust");
        AnalyticsHelper.appendSquarePath(this, "Adjust", false);
}

    @Override
    protected void onBlurClick() {
        super.onBlurClick();
        // The blur click is logged after the base handler has run, as are the other bottom item
        // clicks below.
        AnalyticsHelper.logSquareBottomClick(this,"blur");
        AnalyticsHelper.appendSquarePath(this,"blur",false);
    }

    @Override
    protected void onBackgroundGroupClick(String assetDir) {
        super.onBackgroundGroupClick(assetDir);
        AnalyticsHelper.logFlurryVersioned(
                "background_click",
                "group",
                assetDir
        );
    }

    @Override
    protected void onBackgroundGroupSave(String assetDir) {
        super.onBackgroundGroupSave(assetDir);
        AnalyticsHelper.logFlurryVersioned(
                "background_save",
                "group",
                assetDir
        );
    }

    @Override
    protected void onCropClick() {
        super.onCropClick();
        // The field is read before hideToolViews nulls it. A non-null value means the crop view
        // was open, so the click only closes it and clears the toolbar selection.
        CropView tempCropView = cropView;
        hideToolViews();
        if(tempCropView != null) {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Crop, false);
            setBottomOffset(0);
        } else {
            toolShowing = true;
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Crop, true);
            if(cropView == null) {
                // The crop view works on a mutable copy of sourceBitmap, not on workingBitmap.
                cropView = new CropView(this, sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
                cropView.setOnResultBmpListener(new CropView.ResultBmpListener() {
                    @Override
                    public void onCancel() {
                        hideToolViews();
                    }

                    @Override
                    public void onResult(Bitmap bmp) {
                        // The crop result becomes workingBitmap, so getEditableBitmap below and
                        // later glitch edits start from the cropped image.
                        workingBitmap = bmp; // Cập nhật bitmap trung gian
                        FilterBitmapTask task = new FilterBitmapTask();
                        GPUImageFilter copy =null;
                        // Only an AdjustableGlitchFilter is copied into the task; any other
                        // current filter leaves copy null.
                        if(currentFilter instanceof AdjustableGlitchFilter ai){
                            copy = ai.copyFilter();
                        }
                       Bitmap bitmapCopy = getEditableBitmap();
                        if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
                            // The task gets its own copy of the cropped bitmap. Its result
                            // replaces the image, resets the blur background and reapplies
                            // currentRatio; with currentRatio null, this recomputes the ratio from
                            // the cropped size.
                            task.setup(bitmapCopy.copy(Bitmap.Config.ARGB_8888,true),copy, new OnBitmapResultListener() {
                                @Override
                                public void onBitmapResult(Bitmap bitmap) {

                                    task.release();
                                    squareView.replaceImage(bitmap);
                                    squareView.setBlurBackground(0,0.5f,false);
                                    setCanvasRatio(currentRatio);
                                }
                            });
                        }
                        task.execute();


                        hideToolViews();
                    }
                });

                cropView.setCropViewAnalyticListener(crop -> AnalyticsHelper.logCropView(this,"crop_ratio",crop));
            }

            toolContainer.addView(cropView);
            AnalyticsHelper.logSquareBottomClick(this,"crop");
            AnalyticsHelper.appendSquarePath(this,"crop",false);

        }


    }
    @Override
    protected void onEditorClick() {
        super.onEditorClick();
        AnalyticsHelper.logSquareBottomClick(this,"editor");
        AnalyticsHelper.appendSquarePath(this,"editor",false);
    }

    @Override
    protected void onRatioClick() {
        // Same toggle as crop: a non-null field before hideToolViews means the panel was open, so
        // this click closes it.
        RatioPanel tempRatioView = ratioView;
        hideToolViews();
        if(tempRatioView != null) {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Ratio, false);
            setBottomOffset(0);
        } else {
            toolShowing = true;
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Ratio, true);
            // A new panel on each open, seeded with the last applied ratio and index so the
            // previous choice shows as both selected and applied.
            if(ratioView == null) {
                ratioView = new RatioPanel(this);
                ratioView.setSelectedRatio(selectedRatio);
                ratioView.setAppliedRatio(selectedRatio);
                ratioView.setSelectedIndex(ratioIndex);
                ratioView.setAppliedIndex(ratioIndex);
                ratioView.setPanelCallback(new BasePanel.LoadCallback<String>() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onPreview(String s) {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onApply(String s) {
                        // Stores the choice for the next panel and for the shortcuts toggle, then
                        // resizes the canvas.
                        selectedRatio = s;
                        ratioIndex = ratioView.getSelectedIndex();
                        Log.e("Tomas", "onApply: " + selectedRatio +"----"+ ratioIndex);
                       setCanvasRatio(s);
                    }
                }
                );
            }
            int h = ScreenUtil.dip2px(this, 110);
            TranslateAnimation ta =
                    new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);
            bottomContainer.addView(ratioView);
            setBottomOffset(100);
            ratioView.startAnimation(ta);
            AnalyticsHelper.logSquareBottomClick(this,"Ratio");
            AnalyticsHelper.appendSquarePath(this,"Ratio",false);
        }
    }

    @Override
    protected void onFilterGroupClick(String assetDir) {
        super.onFilterGroupClick(assetDir);
        AnalyticsHelper.logFlurryVersioned("Filter_click",
                "group",
                assetDir);
    }

    @Override
    protected void onFilterClick() {
        // Same close-or-open toggle as crop; filterView is always rebuilt because hideToolViews
        // nulls it.
        ExpandableFilterView tempFilterView = filterView;
        hideToolViews();
        if(tempFilterView != null) {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Filter, false);
            setBottomOffset(0);
        } else {
            toolShowing = true;
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Filter, true);
            filterView = new ExpandableFilterView(this);
            filterView.setOnExpandableFilterViewListener((res, category, categoryPosition, position) -> {
                    // Records the category, logs the group by resource name and applies the
                    // filter. The callback closes the progress dialog and runs the blur background
                    // again at blurProgress when a blur background is active and the progress is
                    // non-zero.
                    filterCategory = category;
                    onFilterGroupClick(res.getName());
                    squareView.setFilter(res, () -> {
                        dismissProcessDialog();

                        if (blurProgress != 0 && squareView.getIsBlurBackground()) {
                            applyBlurBackground(blurProgress, true);
                        }

                    });


                    // Kept for the func_filter value that onShareClick logs.
                    funcFilter = "filter_" + res.getShowText();
            });
            int h = ScreenUtil.dip2px(this, 110);
            TranslateAnimation ta =
                    new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);
            bottomContainer.addView(filterView);
            setBottomOffset(100);
            filterView.startAnimation(ta);
            // log analytics
            AnalyticsHelper.logSquareBottomClick(this,"filter");
            AnalyticsHelper.appendSquarePath(this,"filter",false);
        }
    }

    @Override
    protected void onFilterGroupSave(String assetDir) {
        super.onFilterGroupSave(assetDir);
        AnalyticsHelper.logFlurryVersioned("Filter_save",
                "group",
                assetDir);
    }


    @Override
    protected void onBorderGroupClick(String assetDir) {
        super.onBorderGroupClick(assetDir);
        AnalyticsHelper.logFlurryVersioned("border_click",
                "group ",
                assetDir);
    }

    @Override
    protected void onFrameClick() {
        super.onFrameClick();
        AnalyticsHelper.logSquareBottomClick(this,"frame");
        AnalyticsHelper.appendSquarePath(this,"frame",false);
    }

    /**
     * Opens a list of one background group's items in toolContainer, and logs the group click.
     * Does nothing when items or squareView.backgroundLayout is null.
     */
    public void showBackgroundList(String category, List<BackgroundGroups.Item> items) {
        if (items != null && squareView.backgroundLayout != null) {
            onBackgroundGroupClick(category);
            BackgroundListView backgroundListView = new BackgroundListView(this, items);
            backgroundListView.setGroupName(category);
            Drawable baseDrawable = null;
            // A bitmap background is handed over as a mutable copy, so the list's original keeps
            // its own pixels; other drawables are passed as they are.
            if (squareView.backgroundLayout.getBackground() instanceof BitmapDrawable) {
                Bitmap baseBmp = ((BitmapDrawable) squareView.backgroundLayout.getBackground()).getBitmap();
                BitmapDrawable temp = new BitmapDrawable(getResources(), baseBmp.copy(Bitmap.Config.ARGB_8888, true));
                baseDrawable = temp;
            } else {
                baseDrawable = squareView.backgroundLayout.getBackground();
            }
            backgroundListView.setOriginalBackground(baseDrawable);
            backgroundListView.setPanelCallback(new BasePanel.LoadCallback<Drawable>() {
                @Override
                public void onClose() {
toolContainer.removeAllViews();
                }

                @Override
                public void onPreview(Drawable drawable) {

                }
                @Override
                public void onDismiss() {
                    toolContainer.removeAllViews();

                }
                @Override
                public void onApply(Drawable drawable) {
                    // Bitmap drawables are copied before squareView takes them. A null selection
                    // falls back to the blurred background with the same arguments used after a
                    // crop.
                    if (drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable temp3 = ((BitmapDrawable) drawable);
                            BitmapDrawable temp2 = new BitmapDrawable(getResources(), temp3.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
                            squareView.setSquareBackground(temp2, false);
                        } else {
                            squareView.setSquareBackground(drawable, false);

                        }
                    } else {
                        squareView.setBlurBackground(0, 0.5f, false);
                    }
                }
            });
            // This panel slides up from 100dp rather than the 110dp the tool panels use.
            int h = ScreenUtil.dip2px(this, 100);
            TranslateAnimation ta =
                    new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);

            toolContainer.addView(backgroundListView);
            setBottomOffset(100);

            backgroundListView.startAnimation(ta);

        }
    }
    @Override
    protected void onBorderGroupSave(String assetDir) {
        super.onBorderGroupSave(assetDir);
        AnalyticsHelper.logFlurryVersioned("border_save",
                "group",
                assetDir);
    }


    @Override
    protected void onGlitchClick() {
        // Same close-or-open toggle as crop, using the glitch panel field.
        GlitchEffectView tempGlitchView = glitchView;
        hideToolViews();
        if(tempGlitchView != null) {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Glitch, false);
            setBottomOffset(0);
        } else {
            toolShowing = true;
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Glitch, true);
            if(glitchView == null) {
                glitchView = new GlitchEffectView(this);
                // onFilterChanged stores the filter for later crops and sends a fresh copy of the
                // editable bitmap to the panel. The processed bitmap comes back through
                // onBitmapChanged and is set on squareView.
                glitchView.setGlitchCallback(new GlitchEffectView.GlitchCallback() {
                    @Override
                    public void onFilterChanged(GPUImageFilter filter) {
                        currentFilter = filter;
                        Bitmap temp = getEditableBitmap();
                        if (temp != null && !temp.isRecycled()) {
                            glitchView.processBitmap(temp.copy(Bitmap.Config.ARGB_8888, true));
                        }
                    }
                    @Override
                    public void onBitmapChanged(Bitmap bitmap) {
                        if(squareView!=null){
                            squareView.setGlitchFilter(bitmap);
                        }

                    }
                });

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                glitchView.setLayoutParams(params);
            }
            int h = ScreenUtil.dip2px(this, 110);
            TranslateAnimation ta =
                    new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);
            bottomContainer.addView(glitchView);
            setBottomOffset(100);
            glitchView.startAnimation(ta);
            AnalyticsHelper.logSquareBottomClick(this,"Glitch");
            AnalyticsHelper.appendSquarePath(this,"Glitch",false);
        }
    }

    @Override
    public void onShapeClick() {
        super.onShapeClick();
        AnalyticsHelper.logSquareBottomClick(this,"shape");
        AnalyticsHelper.appendSquarePath(this,"shape",false);
    }
    @Override
    protected void onShareClick() {
        // Logs the exit and each func value before the base share runs. SaveOriginal is logged
        // when currentRatio is null, as after the shortcuts toggle is switched on.
        AnalyticsHelper.logExitShare(this, "suqare_share");
        AnalyticsHelper.appendSquarePath(this,"share",true);
        AnalyticsHelper.logSquareShare(this,"func_blur" ,funcBlur);
        AnalyticsHelper.logSquareShare(this,"func_frame" ,funcFrame);
        AnalyticsHelper.logSquareShare(this,"func_bg" ,funcBg);
        AnalyticsHelper.logSquareShare(this,"func_sticker" ,funcSticker);
        AnalyticsHelper.logSquareShare(this,"func_filter" ,funcFilter);
        AnalyticsHelper.logSquareShare(this,"func_text" ,funcText);
        AnalyticsHelper.logSquareShare(this,"func_shape" ,funcShape);
        AnalyticsHelper.logSquareShare(this,"func_editor" ,funcEditor);
        AnalyticsHelper.logNewOrOld("save_square");
        super.onShareClick();
        AnalyticsHelper.logNewOrOld(currentRatio==null?"SaveOriginal":"SaveHaveBg");
        String sum = funcBlur+funcFrame+funcBg+funcSticker+funcFilter+funcText+funcShape+funcEditor;
    }

    @Override
    public void onBackgroundClick() {
        // Same close-or-open toggle as crop, using the background selector field.
        BackgroundSelectorView tempBackgroundView = backgroundView;
        hideToolViews();
        if(tempBackgroundView != null) {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Background, false);
            setBottomOffset(0);
        } else {
            toolBarView.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Background, true);
            toolShowing = true;
            backgroundView = new BackgroundSelectorView(this);
            backgroundView.setPanelCallback(new BasePanel.LoadCallback<Observable<BackgroundGroups.Group>>() {
                @Override
                public void onClose() {

                }

                @Override
                public void onPreview(Observable<BackgroundGroups.Group> group) {

                }

                @Override
                public void onApply(Observable<BackgroundGroups.Group> squareBackgroundGroups) {
                    // The filter drops groups while toolContainer already holds a view, so a
                    // second list is never stacked on an open one. The subscription is kept so
                    // onDestroy can dispose it.
                    squareBackgroundGroups.filter(item -> toolContainer.getChildCount() == 0).subscribe(new Observer<BackgroundGroups.Group>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            subscription = d;
                        }

                        @Override
                        public void onNext(BackgroundGroups.Group group) {
                            showBackgroundList(group.getName(), group.getItems());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.e("Tomas", "onError: ", throwable);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void onDismiss() {

                }
            });
            int h = ScreenUtil.dip2px(this, 100);
            TranslateAnimation ta =
                    new TranslateAnimation(0, 0, h, 0);
            ta.setDuration(animDuration);
            bottomContainer.addView(backgroundView);
            setBottomOffset(100);
            backgroundView.startAnimation(ta);
            AnalyticsHelper.logSquareBottomClick(this,"bg");
            AnalyticsHelper.appendSquarePath(this,"bg",false);
        }
    }

    /**
     * Creates workingBitmap on first use as a mutable ARGB_8888 copy of sourceBitmap. Once set, it
     * is returned as is, so after a crop it is the cropped bitmap. Returns null when there is no
     * working bitmap and the source is null or recycled.
     */
    public Bitmap getEditableBitmap() {
        if (workingBitmap == null) {
            Bitmap source = sourceBitmap;
            if (source != null && !source.isRecycled()) {
                workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }
        return workingBitmap;
    }

    @Override
    protected void onStickerGroupUse(String itemName) {
        super.onStickerGroupUse(itemName);
        AnalyticsHelper.logFlurryVersioned("sticker_use",
                "group",
                itemName);
    }

    @Override
    public void onStickerClick(String sticker) {
        super.onStickerClick(sticker);
        AnalyticsHelper.logSquareBottomClick(this,"sticker");
        AnalyticsHelper.appendSquarePath(this,"sticker",false);
    }

    @Override
    protected void onStickerGroupsSave(Set<String> set) {
        super.onStickerGroupsSave(set);
        // Logs one save event for each group name in the set; an empty set logs nothing.
        for(String name:set){
            AnalyticsHelper.logFlurryVersioned("sticker_save",
                    "group",
                    name);
        }
    }

    @Override
    public void onTextClick() {
        super.onTextClick();
        AnalyticsHelper.logSquareBottomClick(this,"text");
        AnalyticsHelper.appendSquarePath(this,"text",false);
    }

    /**
     * Besides the base cleanup, empties toolContainer and nulls the filter, glitch, crop, ratio
     * and background panel fields. The click handlers read those fields to tell an open panel from
     * a closed one. adjustView is kept and reused.
     */
    @Override
    protected void hideToolViews() {
        super.hideToolViews();
        toolContainer.removeAllViews();
        if(filterView!=null){
            filterView=null;
        }
        if(glitchView!=null){
            glitchView=null;
        }
        if(cropView != null) {
            cropView = null;
        }
        if(ratioView != null) {
            ratioView = null;
        }
        if(backgroundView != null) {
            backgroundView = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The image size level and ad flag are put on LibFlags before super.onCreate, so they
        // already hold these values while it runs.
        int maxImageSizeSetting = AppConfig.getMaxImageSize("high");
        LibFlags.enabled = AppConfig.adsEnabled;
        LibFlags.level = maxImageSizeSetting;
        super.onCreate(savedInstanceState);
        ScreenUtil.initScreenSize(this);
        ScreenUtil.getScreenHeight(this);
        ScreenUtil.dip2px(this, 200);
       // Ad views, the back ad load and banner observation are set up only with ads enabled.
       // Otherwise backAd and saveAd stay null, and back and save proceed without ads.
       if(AppConfig.adsEnabled){
           setupAdPlaceholders();
           initAds();
           observeAdClose();
       }
        AnalyticsHelper.logOnCreateRatio(this,"square");
        AnalyticsHelper.logNewOrOld("enter_square");
        toolContainer = (ViewGroup)findViewById(R.id.square_tool_container);
        // The shortcuts toggle switches between the image's own ratio (selected, which passes
        // null) and the last applied ratio (unselected).
        findViewById(R.id.square_shortcuts).setOnClickListener(v -> {
            AnalyticsHelper.logNewOrOld("ClickShortcuts");
            v.setSelected(!v.isSelected());
            String tempRatio = v.isSelected()?null:selectedRatio;
            setCanvasRatio(tempRatio);
        });
        // Starts loading the background groups when the screen is created.
        BackgroundGroups.getInstance(this).load();
        Intent stickerExtra = getIntent();
        // A non-empty sticker_extra in the launch intent opens that sticker right away.
        String sticker = stickerExtra.getStringExtra("sticker_extra");
        if(!TextUtils.isEmpty(sticker)){
            onStickerClick(sticker);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the back ad and any live background subscription before the base teardown.
        if (backAd != null) {
            backAd.dispose();
            backAd = null;
        }
        if(subscription != null&& !subscription.isDisposed())subscription.dispose();
        super.onDestroy();
    }
}
