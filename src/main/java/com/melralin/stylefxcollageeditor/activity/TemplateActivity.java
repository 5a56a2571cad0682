/*
 * Extends the template collage editor with ads, analytics, and its own background and filter
 * panels. onCreate sets the library flags first. When ads are enabled, it then creates the back
 * and save ads and listens for banner-close events, which call showBannerAd. The background
 * selector emits groups through an Observable, and each group that arrives while panelContainer is
 * empty opens a BackgroundListView there, whose result becomes the collage background. The
 * background and filter buttons toggle: hidePanels drops the remembered panel, so a second tap
 * only collapses it. Saving logs the func* labels, then hands the bitmap to ShareActivity through
 * the application cache, after the save ad if there is one.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melralin.libcollage.activity.CollageFlags;
import com.melralin.libcollage.activity.TemplateCollageActivity;
import com.melralin.libcollage.view.TemplateBottomBarView;
import com.melralin.libsquare.res.ShapeResBinding;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.BannerViewManager;
import com.melralin.stylefxcollageeditor.ad.viewBackAd;
import com.melralin.stylefxcollageeditor.ad.viewSaveAd;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.view.filterbar.ExpandableFilterView;
import com.melralin.stylefxcollageeditor.view.view.BackgroundListView;
import com.melralin.stylefxcollageeditor.view.view.BackgroundSelectorView;
import com.melralin.stylefxcollageeditor.view.view.BasePanel;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.cyvirix.lib.screen.ScreenUtil;

import tracking.cloak.AnalyticsHelper;

public class TemplateActivity extends TemplateCollageActivity{
	static String TAG = "TemplateActivity";

	private viewBackAd backAd;
	private viewSaveAd saveAd;
	/**
	 * Set by each showBanner attempt, and true once a banner has been placed in the container.
	 */
	private boolean bannerShown;

	/**
	 * Builds the back ad, whose positive button finishes the activity, and the save ad, which is
	 * given the back ad. Only the back ad is loaded here.
	 */
	private void setupAds() {
		backAd = new viewBackAd(this, rootContainer);
		backAd.setOnBackAdNativeItemListener(new viewBackAd.onBackAdNativeItemListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onPositiveClicked() {
				finish();
			}

			@Override
			public void onBackClicked() {
			}
		});
		backAd.loadAd();

		saveAd = new viewSaveAd(this, rootContainer);
		saveAd.setOnSaveAdNativeItemListener(new viewSaveAd.onSaveAdNativeItemListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onBackClicked() {
			}
		});
		if (saveAd != null){
			saveAd.setViewBackAd(backAd);
		}
	}

	private void initAdsPlaceholder() {
	}

	/**
	 * Shows a banner only when the container is still empty and this device falls inside the
	 * rollout percentage read from remote config.
	 */
	private void showBannerAd() {
		ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.layout_container_ad_banner);
		if (bannerContainer.getChildCount()>0){
			return;
		}

		// The remote value is read as a percentage out of 100, so a non-numeric value keeps the
		// banner off.
		if (!AppConfig.isInRollout(100, FirebaseRemoteConfig.getInstance().getString("instalens_ad_banner_edit"))){
			return;
		}

		// Earlier state observers are removed first, so repeated calls leave at most one retry
		// observer registered.
		BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);
		bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);
		if (!bannerShown){
			// retry once the ad state changes
			BannerViewManager.getInstance().getAdStateLiveData().observe(this, state -> {
				bannerShown = BannerViewManager.getInstance().showBanner(bannerContainer);
				// After a successful try the observer is removed, so later state changes cannot
				// place a second banner.
				if (bannerShown){
					BannerViewManager.getInstance().getAdStateLiveData().removeObservers(this);
				}
			});
		}
	}

	/**
	 * Each close event from the banner manager calls showBannerAd again. The observer is bound to
	 * this activity's lifecycle.
	 */
	private void observeBannerClose() {
		if (!AppConfig.adsEnabled){
			return;
		}

		BannerViewManager.getInstance().getAdCloseLiveData().observe(this, state -> {
			showBannerAd();
		});
	}

	/**
	 * Holds the latest group subscription, and onDestroy disposes it.
	 */
	private Disposable subscription;
	/**
	 * Opens the items of one background group in panelContainer. A null list opens nothing.
	 */
	public void showTemplateList(String id, List<BackgroundGroups.Item> backlist){
		if(backlist == null) {
			return;
		}
		BackgroundListView backView = new BackgroundListView(this, backlist);
		backView.setGroupId(id);
		// A bitmap background is handed over as a new mutable ARGB_8888 copy, so the list does not
		// share the collage's bitmap. Other drawables are passed as they are.
		backView.setCurrentBackground(collageView.bgView.getBackground() instanceof BitmapDrawable ? new BitmapDrawable(getResources(), ((BitmapDrawable) collageView.bgView.getBackground()).getBitmap().copy(Bitmap.Config.ARGB_8888, true)) : collageView.bgView.getBackground());
		backView.setLoadCallback(new BasePanel.LoadCallback<Drawable>() {
			@Override
			public void onCancel() {
				// Emptying panelContainer on cancel or close is what lets the selector's filter
				// open the next group.
				panelContainer.removeAllViews();
			}

			@Override
			public void onClose() {
				panelContainer.removeAllViews();
			}

			@Override
			public void onPreview(Drawable drawable) {

			}

			@Override
			public void onResult(Drawable drawable) {
				if(drawable != null) {
					if(drawable instanceof BitmapDrawable) {
						// A bitmap result is copied again before it becomes the collage
						// background.
						collageView.setSquareBackground(new BitmapDrawable(getResources(), ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true)), false);
					}else {
						collageView.setSquareBackground(drawable, false);
					}
				}else {
					// A null result switches back to a blurred background at one fifth of
					// blurRadius.
					collageView.setBlurBackground(blurRadius / 5);
				}
			}
		});
		// The panel slides up from 100 dp below its place over animDuration, and the panel height
		// is set to the same 100.
		int height = ScreenUtil.dip2px(this, 100);
		TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
		anim.setDuration(animDuration);
		this.panelContainer.addView(backView);
		setPanelHeight(100);
		backView.startAnimation(anim);
	}

	/**
	 * Toggles the background selector. hidePanels clears backgroundView, so the value saved before
	 * that call tells whether the selector was open; if it was, the panel collapses and the method
	 * returns.
	 */
	@Override
	public void showBackgroundPanel() {
		BackgroundSelectorView backsecelctor = backgroundView;

        hidePanels();
		if(backsecelctor != null) {
            bottomBar.setInSelectorStat(TemplateBottomBarView.TemplateBottomItem.Background, false);
			setPanelHeight(0);
			return;
		}

		bottomBar.setInSelectorStat(TemplateBottomBarView.TemplateBottomItem.Background, true);
		isPanelShown = true;
		backgroundView = new BackgroundSelectorView(this);
		backgroundView.setLoadCallback(new BasePanel.LoadCallback<Observable<BackgroundGroups.Group>>() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onClose() {

			}

			@Override
			public void onPreview(Observable<BackgroundGroups.Group> loader) {

			}

			@Override
			public void onResult(Observable<BackgroundGroups.Group> loader) {
				// only open a list when no other list is shown
				loader.filter(item -> {
					boolean filter = TemplateActivity.this.panelContainer.getChildCount() == 0;
					return filter;
				}).subscribe(new Observer<BackgroundGroups.Group>() {
					@Override
					public void onSubscribe(Disposable d) {
						subscription = d;
					}

					@Override
					public void onNext(BackgroundGroups.Group s) {
						// Each group that passes the filter opens its own item list.
						TemplateActivity.this.showTemplateList(s.getId(), s.getItems());
					}

					@Override
					public void onError(Throwable e) {
						// Errors are only logged, and no list is opened for them.
						Log.e(TAG, "onError: ", e);
					}

					@Override
					public void onComplete() {
					}
				});
			}
		});
		int height = ScreenUtil.dip2px(this, 100);
		TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
		anim.setDuration(animDuration);

		bottomPanelContainer.addView(backgroundView);
		setPanelHeight(100);
		backgroundView.startAnimation(anim);

        // The click is logged only when the selector opens, not when a second tap collapses it.
        AnalyticsHelper.logCollageBottomClick(this, "bg");
        AnalyticsHelper.appendCollagePath(this, "bg", false);
	}

    @Override
    public void hidePanels() {
        // After the base panels are hidden, the filter view is released and both references are
        // cleared. The show methods rely on these cleared references to detect a second tap.
        super.hidePanels();
        if (backgroundView != null) {
            backgroundView = null;
        }
		if (this.filterView != null) {
			filterView.release();
			filterView = null;
		}
    }

    private BackgroundSelectorView backgroundView;
    private ExpandableFilterView filterView;

	/**
	 * ShareActivity is started from the save ad's onBackClicked callback, or at once when ads are
	 * disabled and there is no save ad. The func* values logged here are the labels the panel
	 * listeners set during editing.
	 */
	@Override
	public void onSaveCollage(Bitmap bmp) {
        // The share path and every func* label are logged before any ad or navigation happens.
        AnalyticsHelper.appendCollagePath(this, "share", true);
        AnalyticsHelper.logEvent(this, "collage_share");

        AnalyticsHelper.logCollageShare(this, "func_layout", funcLayout);
        AnalyticsHelper.logCollageShare(this, "func_adjust", funcAdjust);
        AnalyticsHelper.logCollageShare(this, "func_sticker", funcSticker);
        AnalyticsHelper.logCollageShare(this, "func_text", funcText);
        AnalyticsHelper.logCollageShare(this, "func_filter", funcFilter);
        AnalyticsHelper.logCollageShare(this, "func_blur", funcBlur);
        AnalyticsHelper.logCollageShare(this, "func_bg", funcBg);
        AnalyticsHelper.logCollageShare(this, "func_ratio", funcRatio);

        AnalyticsHelper.logNewOrOld("save_collage");
		dismissProcessDialog();
		viewSaveAd.onSaveprogressCallBack saved = new viewSaveAd.onSaveprogressCallBack() {
			@Override
			public void onSaving(int progress) {
			}

			@Override
			public void onBackClicked() {
				// The previous result is recycled before bmp takes its place, freeing its pixel
				// memory.
				if (resultBitmap != null) {
					if (!resultBitmap.isRecycled()) {
						resultBitmap.recycle();
					}
					resultBitmap = null;
				}
				resultBitmap = bmp;

				// The cache is cleared and then given the new bitmap before ShareActivity starts.
				StyleFxCollageEditorApplication.setCachedBitmap(null);
				StyleFxCollageEditorApplication.setCachedBitmap(resultBitmap);
				Intent intent = new Intent(TemplateActivity.this, ShareActivity.class);
				startActivity(intent);
			}
		};
		if (saveAd != null)
			saveAd.show(saved);
		else saved.onBackClicked();
	}

	@Override
	public ShapeResBinding getTemplateResource() {
		return null;
	}

	@Override
	public void onLayoutSelected(String id) {

	}

    /**
     * Each bottom-bar override runs the base action first, then logs the click and appends its
     * name to the collage path with false. Only share and exit append with true.
     */
    @Override
    public void onTextClicked() {
        super.onTextClicked();

        AnalyticsHelper.logCollageBottomClick(this, "text");
        AnalyticsHelper.appendCollagePath(this, "text", false);
    }

    @Override
    public void onStickerClicked() {
        super.onStickerClicked();

        AnalyticsHelper.logCollageBottomClick(this, "sticker");
        AnalyticsHelper.appendCollagePath(this, "sticker", false);
    }

    @Override
    public void onSpaceClicked() {
        super.onSpaceClicked();

        AnalyticsHelper.logCollageBottomClick(this, "space");
        AnalyticsHelper.appendCollagePath(this, "space", false);
    }

    @Override
    public void onLayoutClicked() {
        super.onLayoutClicked();

        AnalyticsHelper.logCollageBottomClick(this, "layout");
        AnalyticsHelper.appendCollagePath(this, "layout", false);
    }

    @Override
    public void onRatioClicked() {
        super.onRatioClicked();

        AnalyticsHelper.logCollageBottomClick(this, "ratio");
        AnalyticsHelper.appendCollagePath(this, "ratio", false);
    }

    @Override
    public void onBlurClicked() {
        super.onBlurClicked();

        AnalyticsHelper.logCollageBottomClick(this, "blur");
        AnalyticsHelper.appendCollagePath(this, "blur", false);
    }

	/**
	 * Toggles the filter panel the same way showBackgroundPanel toggles the background selector.
	 */
	@Override
	public void showFilterPanel() {
		ExpandableFilterView filterview = filterView;
        hidePanels();

		if(filterview != null) {
            bottomBar.setInSelectorStat(TemplateBottomBarView.TemplateBottomItem.Filter, false);
			setPanelHeight(0);
			return;
		}

		
		isPanelShown = true;

        bottomBar.setInSelectorStat(TemplateBottomBarView.TemplateBottomItem.Filter, true);
		filterView = new ExpandableFilterView(this);
		// Each chosen filter does three things. It stores its position, applies itself to the
		// collage with dismissProcessDialog as the callback, and sets funcFilter to "filter_" plus
		// the filter's label, which onSaveCollage later logs.
		filterView.setOnExpandableFilterViewListener((result, pos, activityResult, resultData) -> {
            filterPosition = pos;
			collageView.setFilter(result, this::dismissProcessDialog);
            funcFilter = "filter_" + result.getShowText();
        });
		// Existing layout params are kept unchanged. Only a view without params gets full width
		// and a 100 dp height.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
		int height = ScreenUtil.dip2px(this, 100);
		
		if(para == null) {
			para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		
		filterView.setLayoutParams(para);

		TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
		anim.setDuration(animDuration);

		bottomPanelContainer.addView(filterView);
		setPanelHeight(100);
		filterView.startAnimation(anim);

        AnalyticsHelper.logCollageBottomClick(this, "filter");
        AnalyticsHelper.appendCollagePath(this, "filter", false);
	}

	private ExpandableFilterView singleFilterView;
	@Override
	protected void showSingleFilterPanel() {
        hidePanels();

		
		isPanelShown = true;
		if (singleFilterView != null) {
			singleFilterView.release();
		}
		singleFilterView = new ExpandableFilterView(this);
		singleFilterView.setOnExpandableFilterViewListener((result, pos, activityResult, resultData) -> {
            collageView.setSingleFilter(result, null);
        });
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) singleFilterView.getLayoutParams();
		int height = ScreenUtil.dip2px(this, 120);
		
		if(para == null) {
			para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		
		singleFilterView.setLayoutParams(para);
		
		TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
		anim.setDuration(animDuration);
 

		popupContainer.addView(singleFilterView);
		// A tap on the popup container closes the strip once: it hides the panels, hides the
		// title, drops this listener, and removes and releases the strip.
		popupContainer.setOnClickListener(v -> {
            hidePanels();
			singleFilterView.findViewById(R.id.title_layout).setVisibility(View.GONE);
			popupContainer.setOnClickListener(null);
			
			ExpandableFilterView filterview = singleFilterView;
			if(filterview != null) {
				popupContainer.removeView(filterview);
				filterview.release();
			}
		});

		setPanelHeight(120);
		singleFilterView.startAnimation(anim);

		// The title row is shown each time the strip opens, which undoes the hide done by the
		// closing tap.
		singleFilterView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackImpl() {

        AnalyticsHelper.logEvent(this, "collage_exit");
        AnalyticsHelper.appendCollagePath(this, "exit", true);
		if (backAd != null)
			backAd.show();
		else finish();

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// The library flags are set before super.onCreate, so they already hold these values while
		// the base class sets itself up. maxCount gets the memory-based size cap.
		CollageFlags.isFree = AppConfig.adsEnabled;
       	CollageFlags.maxCount = AppConfig.getMaxImageSize("high");
        CollageFlags.isPro = StyleFxCollageEditorApplication.lowMemoryDevice;

		super.onCreate(savedInstanceState);
		//init firebase
		FirebaseRemoteConfig.getInstance();

		// The lookup comes after super.onCreate. The background list and the selector's group
		// filter both rely on this container.
		panelContainer = (ViewGroup) findViewById(R.id.layout_panel_container);

        if (AppConfig.adsEnabled) {
            initAdsPlaceholder();
        }
        if (AppConfig.adsEnabled){
			setupAds();
        	observeBannerClose();
		}

        AnalyticsHelper.logOnCreateRatio(this, "collage");
        AnalyticsHelper.logNewOrOld("enter_collage");
    }

    private ViewGroup panelContainer;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
		// The back ad and the group subscription are released before the base class is destroyed.
		if (backAd != null){
			backAd.dispose();
			backAd = null;
		}
		if(subscription != null && !subscription.isDisposed()){
			subscription.dispose();
		}
        super.onDestroy();
    }
}
