/*
 * Loads the picture named by the intent, shows it on squareView over a blurred copy, and sends
 * taps on the bottom tool bar through onToolClick. Blur, frame, editor, shape, sticker and text
 * build their own panels; the other tools call empty hooks that a subclass fills in. openTool and
 * hideToolViews keep at most one tool open, tracked by openItem and toolShowing. showPanel slides
 * a panel into bottomContainer while setBottomOffset lifts the canvas above it. Tools record names
 * in the func* and group fields; saving passes the groups to the *Save hooks, then squareView
 * renders and calls onSaveDone.
 */
package com.melralin.libsquare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.adapter.ShapeAdapter;
import com.melralin.libsquare.res.ResManager;
import com.melralin.libsquare.res.ShapeRes;
import com.melralin.libsquare.uiview.ISInstaTextView;
import com.melralin.libsquare.uiview.SquareUiBlurAdjustView;
import com.melralin.libsquare.uiview.SquareUiEditorToolBarView;
import com.melralin.libsquare.uiview.SquareUiFrameToolBarView;
import com.melralin.libsquare.uiview.SquareUiMainToolBarView;
import com.melralin.libsquare.uiview.SquareUiMainToolBarView.SquareBottomItem;
import com.melralin.libsquare.view.SquareView;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerBarView;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerRes;

import org.cyvirix.instatextview.textview.TextViewSetup;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.bitmap.asset.AssetBitmapUtil;
import org.cyvirix.lib.loader.AsyncBitmapLoader;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.screen.ScreenUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The square editor: the picture of the intent on squareView over its blurred background, the
 * tool bar, and the tools it does itself (blur, frame, editor, shape, sticker, text); a subclass
 * does the other tools in its on*Click overrides. Save renders the canvas and hands the result to
 * onSaveDone.
 */
public abstract class SquareMainActivity extends FragmentActivityTemplate {

    protected SquareView squareView;
    protected FrameLayout adRootView;
    protected ViewGroup bottomContainer;
    protected SquareUiMainToolBarView toolBarView;
    /**
     * True while a tool is open, so the back key closes the tool instead of leaving the activity.
     */
    protected boolean toolShowing;
    protected int animDuration = 300;
    protected Bitmap sourceBitmap;
    protected int filterCategory;
    /**
     * Blur strength from 0 to 100, and also the starting value of the next applyBlurBackground
     * transition.
     */
    protected int blurProgress = 50;
    /**
     * Each func* field names the last action of its tool as a prefix plus the option, for example
     * "blur_30" after the blur bar is moved to 30.
     */
    protected String funcBlur = "blur_default";
    protected String funcFrame = "frame_default";
    protected String funcBg = "bg_default";
    protected String funcSticker = "sticker_default";
    protected String funcFilter = "filter_default";
    protected String funcText = "text_default";
    protected String funcShape = "shape_default";
    protected String funcEditor = "editor_default";

    private ISInstaTextView textView;
    private XlbStickerBarView stickerBar;
    /**
     * The tool whose panel is open, or null. openTool compares a tap against it so that a second
     * tap on the same tool closes it.
     */
    private SquareBottomItem openItem;
    /**
     * Position of the last chosen frame, passed back in so a reopened frame panel starts on it.
     */
    private int frameIndex;
    private String filterGroup, borderGroup, backgroundGroup;
    /**
     * Sticker group names used in this session. It is a set, so a group used many times is
     * recorded once.
     */
    private final Set<String> stickerGroups = new HashSet<>();

    public abstract ResManager getResManager();

    public abstract void onSaveDone(Bitmap bitmap);

    public abstract void onBackImpl();

    public void onOptionSelected(String option) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_main);
        squareView = findViewById(R.id.square_view);
        adRootView = findViewById(R.id.square_ad_root);
        bottomContainer = findViewById(R.id.square_bottom_container);
        toolBarView = findViewById(R.id.square_toolbar);
        textView = findViewById(R.id.square_text);
        findViewById(R.id.ad_container).setVisibility(LibFlags.enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.square_back).setOnClickListener(v -> onBackImpl());
        findViewById(R.id.square_save).setOnClickListener(v -> onShareClick());
        toolBarView.setOnSquareBottomBarItemClickListener(this::onToolClick);
        TextViewSetup.init(this);
        // Texts are drawn onto the same sticker canvas as the stickers, so they are rendered with
        // the picture when it is saved.
        textView.getShowTextView().setStickerCanvasView(squareView.getStickerCanvasView());
        // A tap on a text shows the text tool again to edit it.
        squareView.getStickerCanvasView().setStickerCallBack(tag -> {
            textView.setVisibility(View.VISIBLE);
            textView.getShowTextView().onStickerClick(tag);
        });
        squareView.setOnGetResultBitmapListener(this::onSaveDone);

        // The picker sends the picture as data and "uri", the camera preview as "SelectPicturePath".
        Uri uri = getIntent().getData();
        if (uri == null) {
            uri = getIntent().getParcelableExtra("uri");
        }
        if (uri == null) {
            uri = getIntent().getParcelableExtra("SelectPicturePath");
        }
        // The dialog stays up until the loader calls back. On a null bitmap a message is shown and
        // the activity finishes.
        showProcessDialog();
        AsyncBitmapLoader.loadBitmap(this, uri, LibFlags.level, bitmap -> {
            dismissProcessDialog();
            if (bitmap == null) {
                Toast.makeText(this, R.string.square_load_failed, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            sourceBitmap = bitmap;
            // The canvas shows getEditableBitmap, which a subclass may override, rather than
            // sourceBitmap directly.
            squareView.replaceImage(getEditableBitmap());
            applyBlurBackground(blurProgress, false);
        });
    }

    public Bitmap getEditableBitmap() {
        return sourceBitmap;
    }

    private void onToolClick(SquareBottomItem item) {
        switch (item) {
            case Adjust -> onAdjustClick();
            case Crop -> onCropClick();
            case Ratio -> onRatioClick();
            case Filter -> onFilterClick();
            case Glitch -> onGlitchClick();
            case Background -> onBackgroundClick();
            case Blur -> onBlurClick();
            case Frame -> onFrameClick();
            case Editor -> onEditorClick();
            case Shape -> onShapeClick();
            // A null group opens the sticker bar on its default group.
            case Sticker -> onStickerClick(null);
            case Text -> onTextClick();
        }
    }

    protected void onAdjustClick() {
    }

    protected void onCropClick() {
    }

    protected void onRatioClick() {
    }

    protected void onFilterClick() {
    }

    protected void onGlitchClick() {
    }

    public void onBackgroundClick() {
    }

    /**
     * Closes the open tools: the bottom panel, the text tool and the bar's selection.
     */
    protected void hideToolViews() {
        bottomContainer.removeAllViews();
        textView.setVisibility(View.GONE);
        // Every item is deselected, not only openItem.
        for (SquareBottomItem item : SquareBottomItem.values()) {
            toolBarView.setInSelectorStat(item, false);
        }
        // stickerBar is cleared so that onActivityResult only updates a bar that is still open.
        stickerBar = null;
        openItem = null;
        toolShowing = false;
        setBottomOffset(0);
    }

    /**
     * A tap on the open tool closes it (false); otherwise the tool opens (true).
     */
    private boolean openTool(SquareBottomItem item) {
        // This must be read before hideToolViews, which clears openItem. Tapping Blur twice: the
        // first tap opens Blur and returns true, the second finds openItem == Blur, closes it and
        // returns false.
        boolean open = openItem == item;
        hideToolViews();
        if (open) {
            return false;
        }
        openItem = item;
        toolShowing = true;
        toolBarView.setInSelectorStat(item, true);
        return true;
    }

    private void showPanel(View panel) {
        // The panel starts 110dp below its place and slides up over animDuration ms.
        TranslateAnimation slide = new TranslateAnimation(0, 0, ScreenUtil.dip2px(this, 110), 0);
        slide.setDuration(animDuration);
        bottomContainer.addView(panel);
        // A standard 100dp lift; the sticker bar then replaces it with its own height.
        setBottomOffset(100);
        panel.startAnimation(slide);
    }

    /**
     * Keeps the canvas clear of a bottom panel of the given height in dp (0 when none is open).
     */
    protected void setBottomOffset(int offset) {
        // The margin goes on squareView's parent, so the whole canvas area shrinks. For example,
        // 100 becomes 100dp converted to pixels.
        View area = (View) squareView.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) area.getLayoutParams();
        params.bottomMargin = ScreenUtil.dip2px(this, offset);
        area.setLayoutParams(params);
    }

    /**
     * The blurred picture as background, progress from 0 (sharp) to 100.
     */
    protected void applyBlurBackground(int progress, boolean animate) {
        // The old and new strengths are passed as fractions, so a move from 50 to 30 gives 0.5 and
        // 0.3. blurProgress is updated afterwards, so the next call starts from this value.
        squareView.setBlurBackground(blurProgress / 100f, progress / 100f, animate);
        blurProgress = progress;
    }

    protected void onBlurClick() {
        if (openTool(SquareBottomItem.Blur)) {
            SquareUiBlurAdjustView blurView = new SquareUiBlurAdjustView(this);
            blurView.setProgress(blurProgress);
            blurView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    applyBlurBackground(progress, false);
                    funcBlur = "blur_" + progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            showPanel(blurView);
        }
    }

    protected void onFrameClick() {
        if (openTool(SquareBottomItem.Frame)) {
            SquareUiFrameToolBarView frameView = new SquareUiFrameToolBarView(this, frameIndex);
            // The locked flag is ignored, so any frame that is picked is applied.
            frameView.setOnSquareUiFrameToolBarViewListener((res, position, locked) -> {
                frameIndex = position;
                squareView.setFrame(res.getIconBitmap());
                onBorderGroupClick(res.getName());
                funcFrame = "frame_" + res.getName();
            });
            showPanel(frameView);
        }
    }

    protected void onEditorClick() {
        if (openTool(SquareBottomItem.Editor)) {
            SquareUiEditorToolBarView editorView = new SquareUiEditorToolBarView(this);
            editorView.setOnSquareUiEditorToolBarViewListner(new SquareUiEditorToolBarView.EditorToolBarListener() {
                @Override
                public void onFillClick() {
                    squareView.setFill(true);
                    funcEditor = "editor_fill";
                }

                @Override
                public void onSquareClick() {
                    squareView.setFill(false);
                    funcEditor = "editor_square";
                }

                @Override
                public void onHorizontalClick() {
                    // flip(true) mirrors horizontally and flip(false) vertically. rotate turns by
                    // 90 degrees, with negative values turning left.
                    squareView.flip(true);
                    funcEditor = "editor_horizontal";
                }

                @Override
                public void onVerticalClick() {
                    squareView.flip(false);
                    funcEditor = "editor_vertical";
                }

                @Override
                public void onLeftClick() {
                    squareView.rotate(-90);
                    funcEditor = "editor_left";
                }

                @Override
                public void onRightClick() {
                    squareView.rotate(90);
                    funcEditor = "editor_right";
                }
            });
            showPanel(editorView);
        }
    }

    /**
     * The shapes: "none", then one per image of the asset folder "shape" (its opaque part).
     */
    public void onShapeClick() {
        if (openTool(SquareBottomItem.Shape)) {
            List<ShapeRes> shapes = new ArrayList<>();
            try {
                // "none" comes first so that it sits at position 0, which the listener maps to no
                // shape.
                List<String> files = new ArrayList<>(List.of("none"));
                files.addAll(List.of(getAssets().list("shape")));
                for (String file : files) {
                    ShapeRes res = new ShapeRes();
                    res.setContext(this);
                    res.setName(file);
                    res.setIconType(WBRes.LocationType.ASSERT);
                    // Only the first entry finds shapes empty, so "none" gets the
                    // "bg/total/none.png" icon and each asset file gets its own image.
                    res.setIconFileName(shapes.isEmpty() ? "bg/total/none.png" : "shape/" + file);
                    shapes.add(res);
                }
            } catch (IOException e) {
                // If the folder cannot be listed, the loop never runs and the panel shows an empty
                // list.
                e.printStackTrace();
            }
            ShapeAdapter adapter = new ShapeAdapter(this, shapes);
            adapter.setOnShapeSelectedListener((position, res, locked) -> {
                squareView.setShape(position == 0 ? null : res.getIconBitmap());
                funcShape = "shape_" + res.getName();
            });
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            list.setBackgroundResource(R.color.colorPrimary);
            showPanel(list);
        }
    }

    /**
     * Opens the sticker bar, on the downloaded group when one is named (the store's "sticker_extra").
     */
    public void onStickerClick(String group) {
        if (openTool(SquareBottomItem.Sticker)) {
            stickerBar = new XlbStickerBarView(this);
            stickerBar.setRequestAppName("com.melralin.instalens");
            if (group != null) {
                stickerBar.updateStickerGroup(group);
            }
            stickerBar.setItemClickListener(new XlbStickerBarView.OnItemClickListener() {
                @Override
                public void onItemClick(WBRes res, int position) {
                    XlbStickerRes sticker = (XlbStickerRes) res;
                    // Asset stickers are loaded from the app's assets; the others are decoded from
                    // a file path.
                    Bitmap bitmap = sticker.getImageType() == WBRes.LocationType.ASSERT
                            ? AssetBitmapUtil.loadFromAsset(SquareMainActivity.this, sticker.getImageFileName())
                            : BitmapFactory.decodeFile(sticker.getImageFileName());
                    // A sticker that fails to load is skipped, and nothing is recorded for it.
                    if (bitmap != null) {
                        squareView.getStickerCanvasView().putSticker(bitmap, null);
                        onStickerGroupUse(sticker.getGroupName());
                        funcSticker = "sticker_" + sticker.getGroupName();
                    }
                }

                @Override
                public void onDismiss() {
                    hideToolViews();
                }
            });
            // The bar's height is 11/18 of the screen width in dp, so a screen 360dp wide gives
            // 220dp.
            int height = ScreenUtil.getScreenWidthDp(this) * 11 / 18;
            stickerBar.setLayoutParams(new ViewGroup.LayoutParams(-1, ScreenUtil.dip2px(this, height)));
            showPanel(stickerBar);
            // This runs after showPanel and replaces its 100dp offset with the bar's height.
            setBottomOffset(height);
        }
    }

    public void onTextClick() {
        if (openTool(SquareBottomItem.Text)) {
            textView.setVisibility(View.VISIBLE);
            textView.d();
            funcText = "text_add";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 273 switches the bar to the group in "sticker_extra", but only
        // while the sticker bar is open.
        if (requestCode == 273 && resultCode == RESULT_OK && stickerBar != null) {
            stickerBar.updateStickerGroup(data.getStringExtra("sticker_extra"));
        }
    }

    protected void onBackgroundGroupClick(String assetDir) {
        backgroundGroup = assetDir;
        funcBg = "bg_" + assetDir;
    }

    protected void onBackgroundGroupSave(String assetDir) {
    }

    protected void onFilterGroupClick(String assetDir) {
        filterGroup = assetDir;
    }

    protected void onFilterGroupSave(String assetDir) {
    }

    protected void onBorderGroupClick(String assetDir) {
        borderGroup = assetDir;
    }

    protected void onBorderGroupSave(String assetDir) {
    }

    protected void onStickerGroupUse(String itemName) {
        stickerGroups.add(itemName);
    }

    protected void onStickerGroupsSave(Set<String> groups) {
    }

    /**
     * Renders the canvas, with the picture's longer side, off the main thread; onSaveDone gets it.
     */
    protected void onShareClick() {
        showProcessDialog();
        // Each *Save hook fires only for a group that was picked. The group fields are not cleared
        // afterwards, so a second save reports them again.
        if (filterGroup != null) {
            onFilterGroupSave(filterGroup);
        }
        if (borderGroup != null) {
            onBorderGroupSave(borderGroup);
        }
        if (backgroundGroup != null) {
            onBackgroundGroupSave(backgroundGroup);
        }
        if (!stickerGroups.isEmpty()) {
            onStickerGroupsSave(stickerGroups);
        }
        // The output size is the picture's longer side, for example 3000 for a 3000x2000 picture.
        squareView.saveResultBitmap(Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()));
    }

    /**
     * Back closes the text editor, then an open tool, and only then leaves through onBackImpl.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // handleBackKey returns true when the text tool has used the key itself.
        if (!textView.handleBackKey()) {
            if (toolShowing) {
                hideToolViews();
            } else {
                onBackImpl();
            }
        }
        // Back is always consumed here, so the system never finishes the activity on its own.
        return true;
    }
}
