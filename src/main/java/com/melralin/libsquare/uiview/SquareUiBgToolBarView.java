/*
 * Background picker with seven fixed entries whose list index picks the action: none, a solid
 * colour dialog, a gradient dialog, or one of four image panels. Both dialogs are built on first
 * use and reused. The colour dialog is reseeded from selectedColor, which this class's
 * setBackgroundColor override stores instead of painting the view. An image panel is created
 * inside pagerLayout only when none is open and is dropped when it reports onClose. All results go
 * out through BgToolBarListener, and release tears down the panel, list and adapter.
 */
package com.melralin.libsquare.uiview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.melralin.libsquare.R;
import com.melralin.libsquare.manager.ImageBackgroundResManager;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.a;
import org.cyvirix.lib.widget.colorgradient.ColorGradientDialogView;
import org.cyvirix.lib.widget.colorpicker.ColorPickerDialogView;

public class SquareUiBgToolBarView extends FrameLayout implements AdapterView.OnItemClickListener {
    private FrameLayout pagerLayout;
    private SquareUiImageBgToolBarView imageBgView;
    private WBHorizontalListView bgList;

    /**
     * Created together on the first showColorPicker call and reused on later calls.
     */
    ColorPickerDialogView colorPicker;
    AlertDialog colorDialog;
    /**
     * Created together on the first showGradientPicker call and reused afterwards.
     */
    ColorGradientDialogView gradientView;
    AlertDialog gradientDialog;

    /**
     * Seeds the colour picker; updated by the picker's callback and by setBackgroundColor.
     */
    private int selectedColor = Color.WHITE;
    private BgToolBarListener listener;

    a adapter;

    public SquareUiBgToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_ui_bg_toolbar_view, this, true);
        pagerLayout = (FrameLayout) findViewById(R.id.layout_pager);
        bgList = (WBHorizontalListView) findViewById(R.id.bgList);

        this.initData();
    }

    /**
     * Each entry takes its icon and m() location from assets. The order of resList fixes the
     * indices that onItemClick dispatches on, so adding or moving an entry means changing that
     * method too.
     */
    private void initData() {
        WBImageRes resNone = new WBImageRes();
        resNone.setName("resNone");
        resNone.setIconType(WBRes.LocationType.ASSERT);
        resNone.setIconFileName("bg/total/none.png");
        resNone.m(WBRes.LocationType.ASSERT);

        WBImageRes resColor = new WBImageRes();
        resColor.setName("resColorPick");
        resColor.setIconType(WBRes.LocationType.ASSERT);
        resColor.setIconFileName("bg/total/color.png");
        resColor.m(WBRes.LocationType.ASSERT);

        WBImageRes resGradient = new WBImageRes();
        resGradient.setName("resGradientBg");
        resGradient.setIconType(WBRes.LocationType.ASSERT);
        resGradient.setIconFileName("bg/total/gradient.png");
        resGradient.m(WBRes.LocationType.ASSERT);

        WBImageRes resImg1 = new WBImageRes();
        resImg1.setName("resImgBg1");
        resImg1.setIconType(WBRes.LocationType.ASSERT);
        resImg1.setIconFileName("bg/total/total_bg1.png");
        resImg1.m(WBRes.LocationType.ASSERT);

        WBImageRes resImg2 = new WBImageRes();
        resImg2.setName("resImgBg2");
        resImg2.setIconType(WBRes.LocationType.ASSERT);
        resImg2.setIconFileName("bg/total/total_bg2.png");
        resImg2.m(WBRes.LocationType.ASSERT);

        WBImageRes resImg3 = new WBImageRes();
        resImg3.setName("resImgBg3");
        resImg3.setIconType(WBRes.LocationType.ASSERT);
        resImg3.setIconFileName("bg/total/total_bg3.png");
        resImg3.m(WBRes.LocationType.ASSERT);

        WBImageRes resImg5 = new WBImageRes();
        resImg5.setName("resImgBg5");
        resImg5.setIconType(WBRes.LocationType.ASSERT);
        resImg5.setIconFileName("bg/total/total_bg5.png");
        resImg5.m(WBRes.LocationType.ASSERT);

        WBRes[] resList = {resNone, resColor, resGradient, resImg1, resImg2, resImg3, resImg5};

        // adapter is still null when the constructor calls this, so c() only runs if initData is
        // called again.
        if (adapter != null) {
            adapter.c();
        }

        adapter = null;
        adapter = new a(getContext(), resList);

        bgList.setAdapter(adapter);
        bgList.setOnItemClickListener(this);
    }

    /**
     * bgList and adapter are nulled here, so a second call only repeats the image panel's release
     * if a panel is still open.
     */
    public void release() {
        if (imageBgView != null) {
            imageBgView.release();
        }

        if (bgList != null) {
            bgList.setAdapter(null);
            bgList = null;
        }

        if (adapter != null) {
            adapter.c();
        }

        adapter = null;
    }

    protected void showColorPicker() {

        // The first call builds the picker from selectedColor with no alpha slider or hex field;
        // later calls only reset the existing picker to selectedColor before showing it.
        if (colorDialog == null) {
            colorPicker = new ColorPickerDialogView(getContext(), selectedColor);
            colorPicker.setOnColorChangedListener(new org.cyvirix.lib.k.b.a() {
                @Override
                public void onColorChanged(int color) {
                    // Goes to this class's override, which only stores the colour, so the next
                    // opening starts from it; the listener hears of each change through
                    // onColorChanged2.
                    setBackgroundColor(color);
                    if (listener != null) {
                        listener.onColorChanged2(color);
                    }
                }
            });
            colorPicker.setAlphaSliderVisible(false);
            colorPicker.setHexValueEnabled(false);
            colorDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(colorPicker)
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // OK only calls e() on the picker; Cancel does nothing.
                                    colorPicker.e();
                                }
                            })
                    .setNegativeButton(R.string.alert_dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).create();
        } else {
            colorPicker.setColor(selectedColor);
        }
        colorDialog.show();
    }

    protected void showGradientPicker() {
        // Starts from the two gradient colours in resources; reopening calls l() on the existing
        // view instead of building a new one.
        if (gradientDialog == null) {

            gradientView = new ColorGradientDialogView(this.getContext(), new int[]{getResources().getColor(R.color.gradient_square_start_color), getResources().getColor(R.color.gradient_square_end_color)});
            gradientDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(gradientView)
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if (listener != null) {
                                        // Only OK reports the gradient, as the view's current
                                        // drawable; Cancel leaves the listener uninformed.
                                        listener.onGradientChanged(gradientView.getGradientDrawable());
                                    }
                                }
                            })
                    .setNegativeButton(R.string.alert_dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            }).create();
        } else {
            gradientView.l();
        }
        gradientDialog.show();
    }

    protected void showImageBgPicker(int imageType) {
        // While a panel is open this does nothing, so tapping another image entry keeps the first
        // type's panel until it closes.
        if (imageBgView == null) {
            imageBgView = new SquareUiImageBgToolBarView(getContext(), null);

            // The type comes from onItemClick: 65281, 65282, 65283 or 65285 for indices 3 to 6.
            ImageBackgroundResManager imageBgResManager = new ImageBackgroundResManager(getContext(), imageType);
            imageBgView.setBgImageManager(imageBgResManager);

            imageBgView.setOnSquareImageBgSeletorListener(new SquareUiImageBgToolBarView.ImageBgSelectorListener() {

                @Override
                public void onImageBgSelected(WBRes pictureColor) {
                    // Sends a fresh WBImageRes rather than the panel's own object. The name is
                    // always copied, the image location and e() only when f() is ASSERT, the icon
                    // only when its type is ASSERT, and o(i()) always.
                    WBImageRes imgBg = new WBImageRes();
                    imgBg.setName(pictureColor.getName());
                    // Throws ClassCastException unless the panel hands over a WBImageRes.
                    WBImageRes imgRes = (WBImageRes) pictureColor;
                    if (imgRes.f() == WBRes.LocationType.ASSERT) {
                        imgBg.m(WBRes.LocationType.ASSERT);
                        imgBg.l(imgRes.e());
                    }
                    if (imgRes.getIconType() == WBRes.LocationType.ASSERT) {
                        imgBg.setIconType(WBRes.LocationType.ASSERT);
                        imgBg.setIconFileName(imgRes.getIconFileName());
                    }
                    imgBg.o(imgRes.i());

                    if (listener != null) {
                        listener.onImageSelected(imgBg);
                    }
                }

                @Override
                public void onClose() {
                    // Nulling the field lets the next image tap build a new panel with that tap's
                    // type.
                    pagerLayout.removeView(imageBgView);
                    imageBgView = null;
                }
            });


            pagerLayout.addView(imageBgView);
        }
    }

    protected void onNoneSelected() {
        if (listener != null) {
            listener.onNoneSelected();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Every tap marks the index through adapter.j first, and indices above 6 get nothing else;
        // for example, index 4 leads to showImageBgPicker(65282).
        adapter.j(index);
        if (index == 0) {
            this.onNoneSelected();
        }
        if (index == 1) {
            this.showColorPicker();
        }

        if (index == 2) {
            this.showGradientPicker();
        }

        if (index == 3) {
            this.showImageBgPicker(65281);
        }

        if (index == 4) {
            this.showImageBgPicker(65282);
        }

        if (index == 5) {
            this.showImageBgPicker(65283);
        }

        if (index == 6) {
            this.showImageBgPicker(65285);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.selectedColor = color;
    }

    public void setOnSquareBgSeletorListener(BgToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * onImageSelected receives the copy built in onImageBgSelected, and onGradientChanged fires
     * only on the gradient dialog's OK.
     */
    public interface BgToolBarListener {
        void onColorChanged2(int color);

        void onImageSelected(WBRes pictureColor);

        void onGradientChanged(Drawable drawable);

        void onNoneSelected();
    }

}
