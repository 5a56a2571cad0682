/*
 * Loads the picked photos in the background, keeps those that loaded and builds layouts for that
 * count, then shows the first layout in the TemplateView. Clicks on the bottom bar go through
 * onBottomItemClick. The layout, space, ratio, blur and sticker tools call openPanel, which closes
 * every panel and records the shown item; showPanel then adds the tool's view to the bottom
 * container, pads the collage area and slides the view in. Tool callbacks update the shared fields
 * (space, round, blurRadius, ratioPosition) and the func strings that record each tool's last
 * choice. Saving renders on a worker thread and hands the bitmap to onSaveCollage on the main
 * thread.
 */
package com.melralin.libcollage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.melralin.libcollage.R;
import com.melralin.libcollage.resource.CollageTemplate;
import com.melralin.libcollage.template.CollageTemplateLoader;
import com.melralin.libcollage.view.TemplateBottomBarView;
import com.melralin.libcollage.view.TemplateBottomBarView.TemplateBottomItem;
import com.melralin.libcollage.view.TemplateView;
import com.melralin.libcollage.widget.ViewTemplateBlur;
import com.melralin.libcollage.widget.radioview.ViewTemplateRatioStyle2;
import com.melralin.libsquare.res.ShapeResBinding;
import com.melralin.libsquare.uiview.ISInstaTextView;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerBarView;

import org.cyvirix.instatextview.textview.TextViewSetup;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.loader.AsyncBitmapLoader;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The collage editor: the picked photos (the picker's "uris", or its data for one photo) in a layout,
 * with the bottom bar's layout, space, ratio, blur, text and sticker tools, back and save. The
 * background and filter panels, and what becomes of the saved collage, are the subclass's.
 */
public abstract class TemplateCollageActivity extends FragmentActivityTemplate {

    protected FrameLayout rootContainer;
    protected TemplateView collageView;
    /**
     * Last blur radius picked. The view receives a fifth of it, so the default 50 blurs with
     * radius 10.
     */
    protected int blurRadius = 50;
    /**
     * Length in milliseconds of the slide-in animation for each panel.
     */
    protected int animDuration = 300;
    protected TemplateBottomBarView bottomBar;
    /**
     * True from the moment openPanel opens a panel until hidePanels runs. onBackPressed uses it to
     * close the panel instead of leaving.
     */
    protected boolean isPanelShown;
    protected ViewGroup bottomPanelContainer;
    protected ViewGroup popupContainer;
    protected Bitmap resultBitmap;
    /**
     * Labels of each tool's last choice, "none" until that tool is used. For example, space 30 and
     * round 2 give funcAdjust "space_30_2".
     */
    protected String funcLayout = "none", funcAdjust = "none", funcSticker = "none", funcText = "none",
            funcFilter = "none", funcBlur = "none", funcBg = "none", funcRatio = "none";
    protected int filterPosition;

    private CollageTemplateLoader loader;
    private ISInstaTextView textView;
    private XlbStickerBarView stickerBar;
    /**
     * Item whose panel is open, or null. openPanel compares against it so that a second click on
     * the same item closes the panel.
     */
    private TemplateBottomItem shownItem;
    /**
     * layoutIndex is the shown layout and ratioPosition is handed to the ratio panel. space and
     * round are seek bar values that the view receives scaled: space divided by 5 (30 becomes 6)
     * and round times 3.
     */
    private int layoutIndex, ratioPosition = 1, space = 30, round;

    public abstract void showBackgroundPanel();

    public abstract void showFilterPanel();

    /** Called when a cell is tapped: the tools for the photo of the selected cell. */
    protected abstract void showSingleFilterPanel();

    public abstract void onSaveCollage(Bitmap bitmap);

    public abstract ShapeResBinding getTemplateResource();

    public abstract void onLayoutSelected(String name);

    public abstract void onBackImpl();

    /**
     * Wires the views first and only then starts the photo loads, because each load's callback
     * ends in onPhotosLoaded, which needs collageView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
        AppContextHolder.setContext(getApplicationContext());
        rootContainer = findViewById(R.id.collage_root);
        collageView = findViewById(R.id.collage_view);
        bottomBar = findViewById(R.id.collage_bottom_bar);
        bottomPanelContainer = findViewById(R.id.collage_bottom_panel);
        popupContainer = findViewById(R.id.collage_popup);
        textView = findViewById(R.id.collage_text);
        TextViewSetup.init(this);
        // Connects the text view and the collage's sticker canvas to each other, so texts from the
        // text tool sit on the collage with the stickers.
        textView.getShowTextView().setStickerCanvasView(collageView.getStickerView());
        collageView.getStickerView().setStickerCallBack(textView.getShowTextView());
        // Applies the starting gap before any photo arrives, on the same fifth scale the space
        // panel uses.
        collageView.setSpace(space / 5f);
        collageView.setOnCellTapListener(this::showSingleFilterPanel);
        // The popup container is visible while it has children. Once getChildCount reports one
        // child or fewer on a removal, it hides and the cell selection is cleared, so the
        // selection frame disappears with the popup.
        popupContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                popupContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (popupContainer.getChildCount() <= 1) {
                    popupContainer.setVisibility(View.GONE);
                    collageView.clearSelection();
                }
            }
        });
        bottomBar.setOnTemplateBottomBarItemClickListener(this::onBottomItemClick);
        findViewById(R.id.collage_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.collage_save).setOnClickListener(v -> save());

        // Several photos arrive as the "uris" list; otherwise the intent's data is treated as the
        // single photo.
        List<Uri> uris = getIntent().getParcelableArrayListExtra("uris");
        if (uris == null) {
            uris = Collections.singletonList(getIntent().getData());
        }
        // Each load writes only its own slot, so the order of the uris is kept whatever order the
        // loads finish in. The count lives in a one-element array so the lambdas can decrement it;
        // with three uris it starts at 3 and the third callback to finish takes it to 0 and calls
        // onPhotosLoaded.
        Bitmap[] photos = new Bitmap[uris.size()];
        int[] left = {photos.length};
        for (int i = 0; i < photos.length; i++) {
            int index = i;
            AsyncBitmapLoader.loadBitmap(this, uris.get(i), CollageFlags.maxCount, bitmap -> {
                photos[index] = bitmap;
                if (--left[0] == 0) {
                    onPhotosLoaded(photos);
                }
            });
        }
    }

    /**
     * Drops slots whose load gave null, so the layouts match the number of photos that actually
     * loaded. If none loaded, the activity finishes.
     */
    private void onPhotosLoaded(Bitmap[] loaded) {
        List<Bitmap> photos = new ArrayList<>();
        for (Bitmap bitmap : loaded) {
            if (bitmap != null) {
                photos.add(bitmap);
            }
        }
        if (photos.isEmpty()) {
            finish();
            return;
        }
        loader = new CollageTemplateLoader(this, photos.size());
        loader.generateThumbnails(photos);
        // Photos must be set before selectLayout, because drawing picks each cell's photo by index
        // modulo the photo count.
        collageView.setPhotos(photos);
        selectLayout(0);
    }

    /**
     * Needs the loader created by onPhotosLoaded. Stores the index so markLayout can highlight it,
     * shows the template and reports its name to the subclass.
     */
    private void selectLayout(int index) {
        layoutIndex = index;
        CollageTemplate template = loader.getResource(index);
        collageView.setTemplate(template);
        funcLayout = template.getName();
        onLayoutSelected(funcLayout);
    }

    private void onBottomItemClick(TemplateBottomItem item) {
        switch (item) {
            case Layout:
                onLayoutClicked();
                break;
            case Space:
                onSpaceClicked();
                break;
            case Ratio:
                onRatioClicked();
                break;
            case Blur:
                onBlurClicked();
                break;
            case Background:
                showBackgroundPanel();
                break;
            case Filter:
                showFilterPanel();
                break;
            case Text:
                onTextClicked();
                break;
            // Sticker is the only enum value left for the default branch.
            default:
                onStickerClicked();
        }
    }

    /** Closes the open panels; false when the item's own panel was the one open (a toggle). */
    private boolean openPanel(TemplateBottomItem item) {
        // The comparison has to come before hidePanels, which resets shownItem to null.
        boolean open = item != shownItem;
        hidePanels();
        if (open) {
            shownItem = item;
            isPanelShown = true;
            bottomBar.setInSelectorStat(item, true);
        }
        return open;
    }

    /**
     * The height is in dp. The panel is added at that height, the collage area is padded by the
     * same amount, and the panel slides up from one panel height below its place; for example, 72
     * dp at density 2 starts 144 px lower.
     */
    private void showPanel(View panel, int height) {
        bottomPanelContainer.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, height));
        setPanelHeight(height);
        TranslateAnimation anim = new TranslateAnimation(0, 0, ScreenUtil.dip2px(this, height), 0);
        anim.setDuration(animDuration);
        panel.startAnimation(anim);
    }

    /** Keeps the collage above a panel of that height in dp. */
    protected void setPanelHeight(int height) {
        findViewById(R.id.collage_area).setPadding(0, 0, 0, ScreenUtil.dip2px(this, height));
    }

    /**
     * Also empties the layout panel container and drops the sticker bar reference, so
     * onActivityResult no longer updates a bar that has been removed. Padding goes back to zero.
     */
    public void hidePanels() {
        bottomPanelContainer.removeAllViews();
        ((ViewGroup) findViewById(R.id.layout_panel_container)).removeAllViews();
        for (TemplateBottomItem item : TemplateBottomItem.values()) {
            bottomBar.setInSelectorStat(item, false);
        }
        isPanelShown = false;
        shownItem = null;
        stickerBar = null;
        setPanelHeight(0);
    }

    public void onLayoutClicked() {
        if (!openPanel(TemplateBottomItem.Layout)) {
            return;
        }
        // Adds one 72 dp thumbnail per layout in loader order. A padding of a twelfth of the size
        // lets the highlight background show as a border around the selected thumbnail.
        LinearLayout row = new LinearLayout(this);
        int size = ScreenUtil.dip2px(this, 72);
        for (int i = 0; i < loader.getCount(); i++) {
            int index = i;
            ImageView thumb = new ImageView(this);
            thumb.setImageBitmap(loader.getResource(i).getThumbnail());
            thumb.setPadding(size / 12, size / 12, size / 12, size / 12);
            // A tap switches the layout and re-marks the row, and the panel stays open.
            thumb.setOnClickListener(v -> {
                selectLayout(index);
                markLayout(row);
            });
            row.addView(thumb, size, size);
        }
        markLayout(row);
        HorizontalScrollView list = new HorizontalScrollView(this);
        list.setBackgroundResource(R.color.colorPrimary);
        list.addView(row);
        showPanel(list, 72);
    }

    /**
     * Child i must be layout i, which holds because onLayoutClicked adds the thumbnails in loader
     * order.
     */
    private void markLayout(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setBackgroundResource(i == layoutIndex ? R.color.bottom_selected_color : 0);
        }
    }

    public void onSpaceClicked() {
        if (!openPanel(TemplateBottomItem.Space)) {
            return;
        }
        View panel = LayoutInflater.from(this).inflate(R.layout.view_template_space, bottomPanelContainer, false);
        SeekBar spaceBar = panel.findViewById(R.id.space_bar);
        SeekBar roundBar = panel.findViewById(R.id.round_bar);
        // The progress is set before the listener is attached, so opening the panel does not
        // rewrite funcAdjust.
        spaceBar.setProgress(space);
        roundBar.setProgress(round);
        // Both bars share one listener that reads both progress values, so a change on either bar
        // sends the current pair. For example, round 10 becomes a corner radius of 30 grid units.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                space = spaceBar.getProgress();
                round = roundBar.getProgress();
                collageView.setSpace(space / 5f);
                collageView.setRound(round * 3);
                funcAdjust = "space_" + space + "_" + round;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        spaceBar.setOnSeekBarChangeListener(listener);
        roundBar.setOnSeekBarChangeListener(listener);
        showPanel(panel, 120);
    }

    public void onRatioClicked() {
        if (!openPanel(TemplateBottomItem.Ratio)) {
            return;
        }
        ViewTemplateRatioStyle2 panel = new ViewTemplateRatioStyle2(this, ratioPosition);
        panel.getAdapter().setListener((pos, item, flipped) -> {
            // Position 0 leaves ratioPosition unchanged. When flipped is false the inverse is
            // used, so an item of 0.75 sets about 1.33.
            ratioPosition = pos > 0 ? pos : ratioPosition;
            collageView.setRatio(flipped ? item.getRatio() : 1 / item.getRatio());
            funcRatio = flipped ? item.getName() : item.getFlipName();
        });
        showPanel(panel, 60);
    }

    public void onBlurClicked() {
        if (!openPanel(TemplateBottomItem.Blur)) {
            return;
        }
        // Opening the panel applies the current radius at once, which replaces any background that
        // was set before with the blurred first photo.
        ViewTemplateBlur panel = new ViewTemplateBlur(this, blurRadius);
        panel.setOnEventListener(new ViewTemplateBlur.BlurEventListener() {
            @Override
            public void onBlurChanged(int value) {
                blurRadius = value;
                collageView.setBlurBackground(value / 5);
                funcBlur = "blur_" + value;
            }

            @Override
            public void onResize(int resize) {
                space = resize;
                collageView.setSpace(space / 5f);
            }
        });
        collageView.setBlurBackground(blurRadius / 5);
        funcBlur = "blur_" + blurRadius;
        showPanel(panel, 48);
    }

    /**
     * Text has no bottom panel: it closes the open ones and leaves no item selected on the bar.
     */
    public void onTextClicked() {
        hidePanels();
        textView.d();
        funcText = "text";
    }

    public void onStickerClicked() {
        if (!openPanel(TemplateBottomItem.Sticker)) {
            return;
        }
        // The reference is kept so onActivityResult can refresh the bar's groups. onDismiss closes
        // the panel, and hidePanels clears the reference again.
        stickerBar = new XlbStickerBarView(this);
        stickerBar.setItemClickListener(new XlbStickerBarView.OnItemClickListener() {
            @Override
            public void onItemClick(WBRes res, int position) {
                // Places the picked item's icon bitmap as the sticker and records its name.
                collageView.getStickerView().putSticker(res.getIconBitmap(), null);
                funcSticker = res.getName();
            }

            @Override
            public void onDismiss() {
                hidePanels();
            }
        });
        showPanel(stickerBar, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273 && resultCode == RESULT_OK && stickerBar != null) {
            stickerBar.updateStickerGroup(data.getStringExtra("sticker_extra"));
        }
    }

    /** Renders the collage at CollageFlags.maxCount on its long side off the main thread. */
    private void save() {
        // Closing the panels first also resets the padding before the progress dialog shows.
        hidePanels();
        showProcessDialog();
        new Thread(() -> {
            Bitmap bitmap = collageView.getOutputBitmap(CollageFlags.maxCount);
            // The subclass receives the bitmap on the main thread.
            runOnUiThread(() -> onSaveCollage(bitmap));
        }).start();
    }

    @Override
    public void onBackPressed() {
        if (textView.handleBackKey()) {
            return;
        }
        if (isPanelShown) {
            hidePanels();
            popupContainer.removeAllViews();
            return;
        }
        onBackImpl();
    }
}
