/*
 * Loads an image named by the launching intent, scales it and shows it in a SnapPicView with a
 * blurred background and a view ratio taken from the bitmap. A bottom toolbar opens one tool at a
 * time (tag bar, sticker bar, filter, crop, MasicBarView), and clearPanels tears down whatever is
 * open before the next tool appears. Crop and MasicBarView results pass through setBitmap, which
 * swaps the static sourceBitmap and reapplies ratio and blur. Share asks SnapPicView to render a
 * result, which arrives in onGetResultBitmap and goes to ShareActivity through the application
 * cache. Per-tool trace strings grow as tools finish and are logged on share.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miribex.libsticker.sticker.StickerBarView;
import com.miribex.libuiinstalens.masicview.MasicBarView;
import com.miribex.libuiinstalens.util.BitmapLoader;
import com.miribex.libuiinstalens.util.OnBitmapLoadListener;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerBarView;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerRes;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melralin.libcollage.widget.BestDragSnapView;
import com.melralin.libsquare.uiview.SquareUiBackgroundToolBarView;
import com.melralin.libsquare.uiview.SquareUiBgToolBarView;
import com.melralin.libsquare.uiview.SquareUiBlurAdjustView;
import com.melralin.libsquare.uiview.SquareUiEditorToolBarView;
import com.melralin.libsquare.uiview.SquareUiFrameToolBarView;
import com.melralin.libsquare.view.SquareView;
import com.melralin.libsquare.widget.label.ISShowTextStickerView;
import com.melralin.stylefxcollageeditor.ad.BannerViewManager;
import com.melralin.stylefxcollageeditor.ad.viewBackAd;
import com.melralin.stylefxcollageeditor.ad.viewSaveAd;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.snap.BestKeyboardLayout;
import com.melralin.stylefxcollageeditor.snap.BestTagBarView;
import com.melralin.stylefxcollageeditor.view.SnapPicView;
import com.melralin.stylefxcollageeditor.view.cropview.CropView;
import com.melralin.stylefxcollageeditor.view.filterbar.ExpandableFilterView;
import com.melralin.videocreator.R;

import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.instatextview.textview.TextViewSetup;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.bitmap.asset.AssetBitmapUtil;
import org.cyvirix.lib.screen.ScreenUtil;
import org.cyvirix.lib.resource.WBRes;

import tracking.cloak.AnalyticsHelper;

public class SnapPicMainActivity extends FragmentActivityTemplate implements SquareView.OnGetResultBitmapListener, BestDragSnapView.OnSnapListener {

    private SquareUiEditorToolBarView editorToolBar;
    private SquareUiBlurAdjustView blurAdjustView;
    private SquareUiBgToolBarView bgToolBar;
    /**
     * xlbStickerBar, filterView, cropView, mosaicView and tagBarView are non-null only while their
     * tool is open; the show methods read them to decide whether a click closes the tool, and
     * clearPanels nulls them all.
     */
    private XlbStickerBarView xlbStickerBar;
    private StickerBarView stickerBar;
    /**
     * Holds the show view that stickers are added to; the eight-sticker limit in showStickerBar is
     * checked against it.
     */
    private InstaTextView textView;
    private ExpandableFilterView filterView;
    private SquareUiFrameToolBarView frameToolBar;
    private SquareUiBackgroundToolBarView backgroundToolBar;
    private MasicBarView mosaicView;
    private RelativeLayout panelLayout;
    private FrameLayout bottomLayout;
    private View shareButtonView;
    private View exitButtonView;
    private ImageView filterIcon;
    private ImageView stickerIcon;
    private SnapPicView snapView;

    private CropView cropView;

    /**
     * Set to true by showFilter and showStickerBar and reset by clearPanels; onKeyDown reads it so
     * that back closes an open panel instead of leaving the screen.
     */
    private boolean panelOpen = false;
    private boolean bannerShown;
    /**
     * Slide-in duration in milliseconds for the filter and sticker panels.
     */
    int animDuration = 300;
    /**
     * Each trace starts at its default value and grows by suffixes as its tool finishes;
     * shareImage logs all five.
     */
    public String snapTrace = "snap_default";
    public String stickerTrace = "sticker_default";
    public String filterTrace = "filter_default";
    public String mosaicTrace = "mosaic_default";
    public String cropTrace = "crop_default";
    /**
     * The current working picture, held statically; setBitmap recycles the old one when it is
     * replaced, and onDestroy recycles and clears it.
     */
    public static Bitmap sourceBitmap;

    /**
     * Size limit passed to BitmapUtil.scaleBitmap and to CropView; initImage keeps it at or above
     * baseSize.
     */
    private int maxSize;
    /**
     * Last blur value applied, with 0 meaning none yet; setBlur passes the old value along with
     * the new one.
     */
    private float blurRadius;
    /**
     * Width divided by height of sourceBitmap, written into the view's dimensionRatio by
     * updateAspectRatio.
     */
    float aspectRatio = 1.0f;
    private Uri imageUri;
    private int loadState;
    private int pendingState;

    private viewBackAd backAd;
    private viewSaveAd saveAd;
    /**
     * The last rendered result handed to ShareActivity; a later result recycles it before taking
     * its place.
     */
    private Bitmap shareBitmap;

    private int baseSize;
    FrameLayout rootLayout;
    BestKeyboardLayout keyboardLayout;
    BestDragSnapView dragSnapView;
    EditText inputEdit;
    InputMethodManager inputMethodManager;
    BestTagBarView tagBarView;
    ImageView keyboardIcon;
    FrameLayout overlayLayout;

    /**
     * Loads asynchronously at BitmapLoader's requested size; the work that follows runs in the
     * callback, so snapView must already be bound.
     */
    private void loadImage(final Uri uri) {
        BitmapLoader.loadBitmap(this, uri, BitmapLoader.getImageSize(this), new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    Bitmap scaled = BitmapUtil.scaleBitmap(bitmap, maxSize);
                    // the original is only released when scaling produced a separate bitmap
                    if (scaled != bitmap && scaled != null && !scaled.isRecycled()) {
                        bitmap.recycle();
                    }
                    sourceBitmap = scaled;
                    snapView.setPictureBitmap(sourceBitmap);
                    // Example: on the first load blurRadius is 0, so the blur becomes 0.5; if 0.5
                    // was already stored, it becomes 0.6.
                    float blur = blurRadius == 0.0f ? 0.5f : blurRadius + 0.1f;
                    setBlur(blur, false);
                    // Example: a 1200×800 bitmap gives 1.5, which updateAspectRatio writes as
                    // "1.5:1".
                    aspectRatio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();
                    updateAspectRatio();
                    resetStickerOptions();
                    snapView.setBlurEnabled(Boolean.TRUE);
                    loadState = 0;
                    pendingState = 1;
                }
                // Runs on a null bitmap as well, so a failed load closes the dialog and leaves the
                // previous picture and settings in place.
                dismissProcessDialog();
            }
        });
    }

    /**
     * Both ads are tied to rootLayout. Only the back ad's positive click ends the activity, so
     * onBackImpl leaves the closing to it.
     */
    private void setupAds() {
        backAd = new viewBackAd(this, rootLayout);
        backAd.setOnBackAdNativeItemListener(new viewBackAd.onBackAdNativeItemListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onBackClicked() {
            }

            @Override
            public void onPositiveClicked() {
                finish();
            }
        });
        backAd.loadAd();

        saveAd = new viewSaveAd(this, rootLayout);
        saveAd.setOnSaveAdNativeItemListener(new viewSaveAd.onSaveAdNativeItemListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onBackClicked() {
            }
        });

        if (saveAd != null) {
            // Links the save ad to the back ad before either is shown.
            saveAd.setViewBackAd(backAd);
        }
    }

    /**
     * Puts at most one banner into the adView2 container; the child-count check stops repeated
     * calls from the ad-close observer from stacking banners.
     */
    private void showBanner2() {
        final ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.adView2);
        if (bannerContainer.getChildCount() > 0) {
            return;
        }

        String displayRollout = FirebaseRemoteConfig.getInstance().getString("instalens_ad_banner_edit");
        // The remote-config string decides through AppConfig.isInRollout whether the banner is
        // shown on this screen.
        if (!AppConfig.isInRollout(100, displayRollout)) {
            return;
        }

        // Dropping earlier observers first means no more than one retry observer is attached at a
        // time.
        BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);

        bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);

        if (!bannerShown) {
            // When the first attempt fails, each later ad-state change retries, and the observer
            // removes itself once a banner is shown.
            BannerViewManager.getInstance().getAdStateLiveData().observe(this, state -> {
                bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);
                if (bannerShown) {
                    BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);
                }
            });
        }
    }

    /**
     * Each item logs a bottom-click event and a path step, then opens its tool; the ratio item
     * only reapplies the current aspectRatio and logs nothing.
     */
    private void bindToolbarClicks() {
        findViewById(R.id.item_snap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logSnapBottomClick(SnapPicMainActivity.this, "snap");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "snap", false);
                // Passing false empties the tag input text before the tag bar opens.
                showTagBar(false);
            }
        });

        findViewById(R.id.item_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logSnapBottomClick(SnapPicMainActivity.this, "sticker");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "sticker", false);
                showStickerBar();
            }
        });

        findViewById(R.id.item_ratio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAspectRatio();
            }
        });

        findViewById(R.id.item_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logSnapBottomClick(SnapPicMainActivity.this, "filter");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "filter", false);
                showFilter();
            }
        });

        findViewById(R.id.item_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logSnapBottomClick(SnapPicMainActivity.this, "crop");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "crop", false);
                showCrop();
            }
        });

        findViewById(R.id.item_mosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logSnapBottomClick(SnapPicMainActivity.this, "mosaic");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "mosaic", false);
                showMosaic();
            }
        });
    }

    /**
     * The dialog opens here and is closed in loadImage's callback, whether or not the load
     * succeeds.
     */
    private void initImage(Uri uri) {
        showProcessDialog();
        maxSize = AppConfig.getMaxImageSize("middle");
        if (maxSize <= baseSize) {
            maxSize = baseSize;
        }
        loadImage(uri);
    }

    /**
     * After an ad closes, showBanner2 tries again; its child-count check keeps one banner only.
     */
    private void registerAdCloseObserver() {
        if (AppConfig.adsEnabled) {
            BannerViewManager.getInstance().getAdCloseLiveData().observe(this, state -> showBanner2());
        }
    }

    private void initHook() {
    }

    private void bindMainViews() {
        rootLayout = findViewById(R.id.root);

        keyboardLayout = (BestKeyboardLayout) findViewById(R.id.keyboard_layout);
        // Keyboard size changes go to the tag bar so it can reposition itself, but only while one
        // is open.
        keyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean sizeChanged, int w, int h, int oldW) {
                if (tagBarView != null) {
                    tagBarView.onKeyboardSizeChanged(w, h, oldW);
                }
            }
        });

        dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        dragSnapView.setOnSnapListener(this);

        inputEdit = (EditText) findViewById(R.id.edit_input);
        // Done commits the edit: finishEdit, then hideTagInput writes the text to the snap, then
        // clearPanels closes the tag bar. Returning true consumes every editor action, Done or
        // not.
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tagBarView != null) {
                        tagBarView.finishEdit();
                    }
                    hideTagInput();
                    clearPanels();
                }
                return true;
            }
        });
        // Back while typing runs the same close sequence as Done, so the text typed so far is kept
        // rather than discarded.
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A second tap on a selected snap closes the tag bar but still opens the input.
                    if (tagBarView != null) {
                        tagBarView.finishEdit();
                    }
                    hideTagInput();
                    clearPanels();
                    return true;
                }
                return false;
            }
        });
        // Shared by showKeyboard and hideTagInput and handed to each new BestTagBarView.
        inputMethodManager = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboardIcon = (ImageView) findViewById(R.id.item_keyboard);
        overlayLayout = (FrameLayout) findViewById(R.id.item_keyboard_layout);
    }

    /**
     * Runs first in onCreate because snapView, which the image-load callback uses, is bound here.
     */
    private void bindPanelViews() {
        panelLayout = (RelativeLayout) findViewById(R.id.panel_layout);
        bottomLayout = (FrameLayout) findViewById(R.id.bottombar);

        exitButtonView = findViewById(R.id.editor_exit);
        // Exit logs its events and then goes through showQuitDialog, which only calls onBackImpl.
        exitButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logExitShare(SnapPicMainActivity.this, "snap_exit");
                AnalyticsHelper.appendSnapPath(SnapPicMainActivity.this, "exit", true);
                showQuitDialog();
            }
        });

        shareButtonView = findViewById(R.id.editor_share);
        shareButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        filterIcon = (ImageView) findViewById(R.id.item_filter_img);
        stickerIcon = (ImageView) findViewById(R.id.item_sticker_img);

        snapView = findViewById(R.id.snap_view);
    }

    /**
     * Does nothing while a CropView is already open, so a second crop click neither closes nor
     * rebuilds it.
     */
    private void showCrop() {
        if (cropView == null) {
            // CropView receives the intent's imageUri and maxSize, not the current sourceBitmap.
            cropView = new CropView(this, imageUri, maxSize);
            cropView.setOnResultBmpListener(new CropView.OnResultBmpListener() {
                @Override
                public void onCancel() {
                    clearPanels();
                }

                @Override
                public void onResultBmp(Bitmap bmp) {
                    // The cropped bitmap replaces sourceBitmap, then clearPanels removes the
                    // CropView from the overlay.
                    setBitmap(bmp);
                    clearPanels();
                    cropTrace += "_cropfinish";
                }
            });
            cropView.setCropViewAnalyticListener(new CropView.CropViewAnalyticListener() {
                @Override
                public void onRatioSelected(String argString) {
                    AnalyticsHelper.logCropView(SnapPicMainActivity.this, "crop_ratio", argString);
                }
            });
            overlayLayout.addView(cropView);
            overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggle: the open filter panel is remembered, everything is cleared, and if a panel was open
     * the click only closes it.
     */
    private void showFilter() {
        ExpandableFilterView temp = filterView;
        clearPanels();
        if (temp != null) {
            setToolbarMargin(0);
            return;
        }
        filterIcon.setSelected(true);
        panelOpen = true;
        filterView = new ExpandableFilterView(this);
        filterView.setOnExpandableFilterViewListener((resource, currentIndex, lastIndex, hint) -> {
            // After the filter is applied the dialog is dismissed and, if blur is active on the
            // background, the same blur value is reapplied with animation.
            snapView.setFilter(resource, () -> {
                dismissProcessDialog();
                if (blurRadius != 0.0f && snapView.getIsBlurBackground()) {
                    setBlur(blurRadius, true);
                }
            });
            // Replaces the trace instead of appending to it, so only the last filter chosen is
            // logged.
            filterTrace = "filter_" + resource.getShowText();
        });
        // The panel slides up from 110dp below its resting place, and the toolbar is raised by
        // 100dp to clear it.
        int panelHeight = 110;
        int moveHeight = ScreenUtil.dip2px(this, panelHeight);
        TranslateAnimation animation = new TranslateAnimation(0, 0, moveHeight, 0);
        animation.setDuration(animDuration);
        panelLayout.addView(filterView);
        setToolbarMargin(100);
        filterView.startAnimation(animation);
    }

    /**
     * Unlike the other tools this one does not toggle: an open instance is cleared and a new
     * MasicBarView is always built.
     */
    private void showMosaic() {
        if (mosaicView != null) {
            clearPanels();
        }
        // Works on the current sourceBitmap, so it sees earlier crops and edits.
        mosaicView = new MasicBarView(this, sourceBitmap);
        mosaicView.setonMasicBarViewClickLinstener(new MasicBarView.OnMasicBarViewClickListener() {
            @Override
            public void onResult(Bitmap rlt) {
                // Only a usable result replaces the picture, but clearPanels and the trace suffix
                // run in every case.
                if (rlt != null && !rlt.isRecycled()) {
                    setBitmap(rlt);
                }
                clearPanels();
                mosaicTrace += "_mosaicfinish";
            }

            @Override
            public void onCancel() {
                clearPanels();
            }
        });
        mosaicView.setMasicBarAnalyticsLinstener(new MasicBarView.MasicBarAnalyticsListener() {
            @Override
            public void onWidthChanged(String value) {
                AnalyticsHelper.logMosaicView(SnapPicMainActivity.this, "mosaic_width", value);
            }

            @Override
            public void onStyleChanged(String value) {
                AnalyticsHelper.logMosaicView(SnapPicMainActivity.this, "mosaic_style", value);
            }
        });
        // -1 is MATCH_PARENT for both width and height, so the view fills the overlay.
        overlayLayout.addView(mosaicView, -1, -1);
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Logs every trace, opens the progress dialog and asks snapView to render at BitmapLoader's
     * size; the result arrives asynchronously in onGetResultBitmap, which was registered in
     * onCreate.
     */
    private void shareImage() {
        AnalyticsHelper.logExitShare(SnapPicMainActivity.this, "snap_share");
        AnalyticsHelper.appendSnapPath(this, "share", true);
        AnalyticsHelper.logSnapShare(SnapPicMainActivity.this, "func_snap", snapTrace);
        AnalyticsHelper.logSnapShare(SnapPicMainActivity.this, "func_sticker", stickerTrace);
        AnalyticsHelper.logSnapShare(SnapPicMainActivity.this, "func_filter", filterTrace);
        AnalyticsHelper.logSnapShare(SnapPicMainActivity.this, "func_mosaic", mosaicTrace);
        AnalyticsHelper.logSnapShare(SnapPicMainActivity.this, "func_crop", cropTrace);
        AnalyticsHelper.logNewOrOld("save_snap");
        showProcessDialog();
        snapView.saveResultBitmap(BitmapLoader.getImageSize(this));
    }

    /**
     * Passing the same bitmap that is already current changes nothing; a different usable bitmap
     * recycles the old picture before the new one is shown.
     */
    private void setBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap != sourceBitmap) {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                }
                sourceBitmap = bitmap;
                snapView.setPictureBitmap(sourceBitmap);
                aspectRatio = (float) sourceBitmap.getWidth() / sourceBitmap.getHeight();

                // The ratio is applied before the snap reset and blur so the view has its new
                // shape first.
                updateAspectRatio();

                dragSnapView.resetSnap();
                float blur = blurRadius == 0.0f ? 0.5f : blurRadius + 0.1f;
                setBlur(blur, false);
            }
        }
        // Shows the toast when no usable picture is left, for example when null is passed before
        // any image has loaded.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Toast.makeText(this, "data load error,please try again!", 0).show();
        }
    }

    /**
     * Turns off overlapping, feathering and shadow on snapView, then refreshes it so the change is
     * drawn.
     */
    private void resetStickerOptions() {
        snapView.setOverlapping(false);
        snapView.setFeatherBitmap(false);
        snapView.setShadow(false);
        snapView.refresh();
    }

    /**
     * Tears down every tool. Views that offer release or dispose get it, the rest are only
     * dropped, and the layout goes back to its idle state: toolbar margin reset, overlay emptied
     * and hidden, share and exit visible again.
     */
    private void clearPanels() {
        panelLayout.removeAllViews();
        bottomLayout.removeAllViews();
        if (editorToolBar != null) {
            editorToolBar = null;
        }
        if (blurAdjustView != null) {
            blurAdjustView = null;
        }
        if (bgToolBar != null) {
            bgToolBar.release();
            bgToolBar = null;
        }
        if (stickerBar != null) {
            stickerBar.dispose();
            stickerBar = null;
        }
        if (filterView != null) {
            filterView.dispose();
            filterView = null;
        }
        if (frameToolBar != null) {
            frameToolBar = null;
        }
        if (backgroundToolBar != null) {
            backgroundToolBar.release();
            backgroundToolBar = null;
        }
        if (cropView != null) {
            cropView = null;
        }
        // The tag bar is removed and finishEdit is called before the reference is dropped, so an
        // edit in progress is closed first.
        if (tagBarView != null) {
            overlayLayout.removeView(tagBarView);
            tagBarView.finishEdit();
            tagBarView = null;
        }
        if (xlbStickerBar != null) {
            xlbStickerBar = null;
        }
        if (mosaicView != null) {
            mosaicView = null;
        }
        stickerIcon.setSelected(false);
        filterIcon.setSelected(false);
        panelOpen = false;
        setToolbarMargin(0);
        // Emptying the overlay here also removes CropView and MasicBarView, whose fields were only
        // nulled above.
        overlayLayout.removeAllViews();
        overlayLayout.setVisibility(View.INVISIBLE);
        shareButtonView.setVisibility(View.VISIBLE);
        exitButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * snapView must sit in a ConstraintLayout, or this cast fails; the layout sizes the view from
     * the "ratio:1" string, e.g. 0.75 gives "0.75:1".
     */
    private void updateAspectRatio() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) snapView.getLayoutParams();
        params.dimensionRatio = aspectRatio + ":1";
        snapView.setLayoutParams(params);
    }

    /**
     * The stored value is passed as the starting value and the new one as the target; storing
     * first would make both the same.
     */
    private void setBlur(float blur, boolean animation) {
        snapView.setBlurBackground(blurRadius, blur, animation);
        blurRadius = blur;
    }

    /**
     * Styles the snap text on dragSnapView and shows the input; newInput true empties the text
     * before the keyboard opens.
     */
    public void showTagInput(boolean newInput) {
        dragSnapView.setTextColor(Color.WHITE);
        dragSnapView.setTextBackgroundColor(Color.parseColor("#88000000"));
        inputEdit.setVisibility(View.VISIBLE);
        showKeyboard(newInput);
    }

    public void clearTagText() {
        inputEdit.setText("");
    }

    public void hideTagInput() {
        // Empty input leaves the snap's current text unchanged.
        if (inputEdit.getText().toString() != null && !inputEdit.getText().toString().equals("")) {
            dragSnapView.setSnapText(inputEdit.getText());
        }
        // Focus is removed so the hidden field cannot bring the keyboard back; showKeyboard
        // restores it.
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
        inputEdit.setVisibility(View.INVISIBLE);
        // The soft keyboard is hidden only when the input method is active.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onSnapChanged() {

    }

    /**
     * Opens the tag bar and keeps the text already in the input, which onSnapClick relies on.
     */
    public void showTagBarDefault() {
        showTagBar(true);
    }

    /**
     * Same toggle pattern as showFilter: clicking while the sticker bar is open only closes it.
     */
    public void showStickerBar() {
        XlbStickerBarView temp = xlbStickerBar;
        clearPanels();
        if (temp != null) {
            setToolbarMargin(0);
            return;
        }
        stickerIcon.setSelected(true);
        panelOpen = true;
        xlbStickerBar = new XlbStickerBarView(this);
        xlbStickerBar.setRequestAppName("com.melralin.instalens");
        xlbStickerBar.setItemClickListener(new XlbStickerBarView.OnItemClickListener() {
            @Override
            public void onItemClick(final WBRes resource, int position) {
                XlbStickerRes sticker = (XlbStickerRes) resource;
                Bitmap bm = null;
                // Asset stickers are read from the app's assets and ONLINE stickers from a file
                // path; any other type leaves bm null and shows the load-failure toast.
                if (sticker.getImageType() == WBRes.LocationType.ASSERT) {
                    bm = AssetBitmapUtil.loadFromAsset(SnapPicMainActivity.this, sticker.getImageFileName());
                } else if (sticker.getImageType() == WBRes.LocationType.ONLINE) {
                    bm = BitmapFactory.decodeFile(sticker.getImageFileName());
                }
                if (bm != null) {
                    if (textView != null) {
                        ISShowTextStickerView sticker1 = (ISShowTextStickerView) textView.getShowTextView();
                        if (sticker1 != null) {
                            int stickerCount = sticker1.getStickerCount();
                            // Eight stickers is the limit; the early return also skips the trace
                            // suffix for that click.
                            if (stickerCount >= 8) {
                                String resString = SnapPicMainActivity.this.getResources().getString(R.string.stickercount_limit_notice);
                                Toast.makeText(SnapPicMainActivity.this, resString, Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                sticker1.addSticker(bm);
                            }
                        }
                    }
                } else {
                    Toast.makeText(SnapPicMainActivity.this, "Resource Load faile !", 1).show();
                }
                // Reached both after a load failure and when no text view is present, so the trace
                // can name stickers that were never added.
                stickerTrace += "_" + sticker.getGroupName() + resource.getName();
            }

            @Override
            public void onDismiss() {

            }
        });
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) xlbStickerBar.getLayoutParams();
        // Panel height is 11/18 of the screen width, e.g. 1080px gives 660px, which is also the
        // slide-in distance.
        int panelHeight = (int) (ScreenUtil.getScreenWidth(this) * 11.0f / 18.0f);
        if (imageParams == null) {
            imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        }
        xlbStickerBar.setLayoutParams(imageParams);
        TranslateAnimation animation = new TranslateAnimation(0, 0, panelHeight, 0);
        animation.setDuration(animDuration);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        panelLayout.addView(xlbStickerBar, layoutParams);
        xlbStickerBar.startAnimation(animation);
        setToolbarMargin(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result (-1) for request 273 is handled; the extra names the sticker group
        // that the open bar refreshes.
        if (resultCode != -1 || requestCode != 273) {
            return;
        }
        String folderName = data.getStringExtra("sticker_extra");
        if (xlbStickerBar != null) {
            xlbStickerBar.updateStickerGroup(folderName);
        }
    }

    /**
     * With a back ad, closing waits for its positive click; without one the activity finishes at
     * once.
     */
    public void onBackImpl() {
        if (backAd != null) {
            backAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_pic);
        // View binding must finish before initImage, since the load callback uses snapView.
        bindPanelViews();
        bindMainViews();
        bindToolbarClicks();

        Intent intent = getIntent();
        // The URI comes from the intent data or else from the "uri" extra; with neither, the
        // activity finishes.
        imageUri = intent.getData();
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(this, "data wrong", 1).show();
            finish();
            return;
        }
        initImage(imageUri);

        textView = (InstaTextView) findViewById(R.id.snap_editor_text);
        TextViewSetup.init(this);

        // Connects the text show view and the sticker canvas in both directions, so stickers added
        // in showStickerBar are drawn on snapView.
        textView.getShowTextView().setStickerCanvasView(snapView.getStickerCanvasView());
        snapView.getStickerCanvasView().setStickerCallBack(textView.getShowTextView());
        snapView.setOnGetResultBitmapListener(this);

        if (AppConfig.adsEnabled) {
            initHook();
            setupAds();
            registerAdCloseObserver();
        }

        AnalyticsHelper.logOnCreateRatio(this, "snap");
        FirebaseRemoteConfig.getInstance();
        AnalyticsHelper.logNewOrOld("enter_snap");
    }

    @Override
    protected void onDestroy() {
        // The static sourceBitmap is recycled and cleared here, so it does not outlive this
        // activity.
        snapView.dispose();
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (backAd != null) {
            backAd.dispose();
            backAd = null;
        }
        super.onDestroy();
    }

    /**
     * Back is handled in this order: the text view first, then an open panel, then the quit path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (textView != null && textView.handleBackKey()) {
                return false;
            }
            if (panelOpen) {
                clearPanels();
                return true;
            }
            showQuitDialog();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The callback's onBackClicked is what opens sharing: it swaps shareBitmap, caches it in the
     * application and starts ShareActivity.
     */
    @Override
    public void onGetResultBitmap(final Bitmap bitmap) {
        dismissProcessDialog();
        // Without a save ad (ads disabled) the share screen opens at once.
        viewSaveAd.onSaveprogressCallBack saved = new viewSaveAd.onSaveprogressCallBack() {
            @Override
            public void onBackClicked() {
                if (shareBitmap != null) {
                    if (!shareBitmap.isRecycled()) {
                        shareBitmap.recycle();
                    }
                    shareBitmap = null;
                }
                shareBitmap = bitmap;
                // The application cache is cleared first and then set to the new bitmap.
                StyleFxCollageEditorApplication.setCachedBitmap(null);
                StyleFxCollageEditorApplication.setCachedBitmap(shareBitmap);
                Intent intent = new Intent(SnapPicMainActivity.this, ShareActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSaving(int progress) {
            }
        };
        if (saveAd != null) {
            saveAd.show(saved);
        } else {
            saved.onBackClicked();
        }
    }

    /**
     * isClear true empties the text. Focusability is restored before requestFocus because
     * hideTagInput turns it off, and requestFocus fails on a view that cannot take focus.
     */
    public void showKeyboard(boolean isClear) {
        if (isClear) {
            inputEdit.setText("");
        }
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        inputMethodManager.showSoftInput(inputEdit, 0);
    }

    /**
     * No dialog is built here; it only calls onBackImpl.
     */
    public void showQuitDialog() {
        onBackImpl();
    }

    /**
     * Toggle: if a tag bar was open, the click only closes it. Share and exit stay hidden until
     * clearPanels shows them again.
     */
    public void showTagBar(boolean isClear) {
        BestTagBarView temp = tagBarView;
        clearPanels();
        if (temp != null) {
            return;
        }
        tagBarView = new BestTagBarView(this, inputEdit, inputMethodManager);
        shareButtonView.setVisibility(View.GONE);
        exitButtonView.setVisibility(View.GONE);
        // isClear true keeps the current input text; false empties it.
        if (!isClear) {
            clearTagText();
        }
        tagBarView.setOnTagNewListenerListener(new BestTagBarView.OnTagNewListener() {
            @Override
            public void onNewTag() {
                // Opens the input without clearing it, so text carried over from onSnapClick stays
                // in place.
                showTagInput(false);
            }

            @Override
            public void onTagDone() {
                tagBarView.finishEdit();
                hideTagInput();
                clearPanels();
                // Each finished tag adds "_snapadd", so the trace counts tags.
                snapTrace += "_snapadd";
            }
        });
        overlayLayout.addView(tagBarView);
        overlayLayout.setVisibility(View.VISIBLE);
        tagBarView.show();
    }

    @Override
    public void onSnapClick(TextView text) {
        // The tapped snap's text is copied into the input with the cursor at the end, ready for
        // editing.
        if (dragSnapView.containsSnap(text)) {
            inputEdit.setText("");
            inputEdit.setText(text.getText());
            inputEdit.setSelection(inputEdit.length());
        }
        // For a selected snap this opens the tag bar and keeps the copied text; if a tag bar was
        // already open, showTagBar only closes it, but the keyboard still opens.
        if (dragSnapView.isSnapSelected(text)) {
            inputEdit.setVisibility(View.VISIBLE);
            showTagBarDefault();
            showKeyboard(false);
        }
    }

    // Lifts the toolbar above an open panel by the given extra margin in dp.
    protected void setToolbarMargin(int isSticker) {
        // Needs RelativeLayout params on the toolbar. Example: 0 gives an 80dp bottom margin, and
        // 100 gives 180dp while a panel is open.
        View rcview = findViewById(R.id.layout_toolbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rcview.getLayoutParams();
        if (com.melralin.libsquare.SquareConfig.toolbarAdjust) {
            if (layoutParams != null) {
                int bottomMargin = 80;
                layoutParams.bottomMargin = ScreenUtil.dip2px(this, bottomMargin + isSticker);
            }
        } else {
            if (layoutParams != null) {
                int bottomMargin = 80;
                layoutParams.bottomMargin = ScreenUtil.dip2px(this, bottomMargin + isSticker);
            }
        }
        rcview.setLayoutParams(layoutParams);
    }
}
