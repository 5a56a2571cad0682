/*
 * Keeps one colour in the color field and mirrors it both ways: setColor splits it into hue,
 * saturation, value and alpha slider positions, and a user move of any slider rebuilds the colour
 * from all four positions. Each change ends in show(), which repaints the swatch, its optional hex
 * label and a readable text colour.
 */
package org.cyvirix.lib.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.cyvirix.lib.k.b.a;

/**
 * Picks a colour with hue, saturation, brightness and alpha sliders over a swatch of the colour;
 * e() hands the colour to the listener.
 */
public class ColorPickerDialogView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Indexes are hue, saturation, value, alpha; onProgressChanged and setColor rely on this
     * order.
     */
    private final SeekBar[] bars = new SeekBar[4];
    private final TextView swatch;
    private int color;
    private boolean hexValueEnabled;
    private a listener;

    public ColorPickerDialogView(Context context, int color) {
        super(context);
        setOrientation(VERTICAL);
        swatch = new TextView(context);
        swatch.setGravity(Gravity.CENTER);
        addView(swatch, LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        // Hue in whole degrees, saturation and value in percent, alpha as the 0-255 channel.
        int[] max = {360, 100, 100, 255};
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(max[i]);
            bars[i].setOnSeekBarChangeListener(this);
            addView(bars[i]);
        }
        // Runs last because it writes to every bar and to the swatch.
        setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Positions are rounded to whole steps, so a saturation of 0.456 sits at 46 and the next
        // user move rebuilds the colour from the rounded values.
        bars[0].setProgress(Math.round(hsv[0]));
        bars[1].setProgress(Math.round(hsv[1] * 100));
        bars[2].setProgress(Math.round(hsv[2] * 100));
        bars[3].setProgress(Color.alpha(color));
        show();
    }

    public int getColor() {
        return color;
    }

    public void setAlphaSliderVisible(boolean visible) {
        // A hidden bar keeps its progress, so colours rebuilt from the sliders keep the alpha last
        // set through setColor.
        bars[3].setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHexValueEnabled(boolean enabled) {
        hexValueEnabled = enabled;
        show();
    }

    public void setOnColorChangedListener(a listener) {
        this.listener = listener;
    }

    public void e() {
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress from setColor also calls here with fromUser false; skipping that case keeps
        // the exact colour passed in instead of one rebuilt from rounded bars.
        if (fromUser) {
            color = Color.HSVToColor(bars[3].getProgress(),
                    new float[]{bars[0].getProgress(), bars[1].getProgress() / 100f, bars[2].getProgress() / 100f});
            show();
        }
    }

    private void show() {
        swatch.setBackgroundColor(color);
        // Eight hex digits in ARGB order; opaque red shows as #FFFF0000.
        swatch.setText(hexValueEnabled ? String.format("#%08X", color) : "");
        // Black text on light colours (luminance above 0.5), white text on dark ones.
        swatch.setTextColor(ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
