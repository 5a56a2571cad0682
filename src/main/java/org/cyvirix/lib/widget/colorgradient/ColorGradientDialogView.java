package org.cyvirix.lib.widget.colorgradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import org.cyvirix.lib.widget.colorpicker.ColorPickerDialogView;

/**
 * Picks the start and the end colour of a top-to-bottom gradient. getGradientDrawable() takes the
 * gradient; l() puts the pickers back to the gradient last taken.
 */
public class ColorGradientDialogView extends LinearLayout {

    private final ColorPickerDialogView[] pickers = new ColorPickerDialogView[2];
    private int[] colors;

    public ColorGradientDialogView(Context context, int[] colors) {
        super(context);
        setOrientation(VERTICAL);
        this.colors = colors.clone();
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new ColorPickerDialogView(context, colors[i]);
            pickers[i].setAlphaSliderVisible(false);
            addView(pickers[i]);
        }
    }

    public GradientDrawable getGradientDrawable() {
        colors = new int[]{pickers[0].getColor(), pickers[1].getColor()};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors.clone());
    }

    public void l() {
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setColor(colors[i]);
        }
    }
}
