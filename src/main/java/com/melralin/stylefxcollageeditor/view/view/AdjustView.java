/*
 * Keeps four values behind one shared seek bar. A tap on a name makes that value current and moves
 * the bar to its stored value. A bar change stores the new value and rebuilds the colour
 * adjustment from all four values. Every change goes through BasePanel's onRatioSelected, and
 * because the title bar is turned off there, nothing waits for an apply button.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.view.view.rsa.AdjustParams;

/**
 * Brightness, contrast, saturation and warmth on one slider, chosen by name; each move is applied
 * at once. The last name, Color, opens the colour panel through the listener.
 */
public class AdjustView extends BasePanel<AdjustParams> {

    public interface OnColorShowListener {
        void onColorShow();
    }

    /**
     * Indexed like the names before Color; bar progress 0 maps to -1 and 100 maps to 0.
     */
    private final float[] values = new float[4];
    private int current;
    private OnColorShowListener colorShowListener;

    public AdjustView(Context context) {
        super(context);
        setTitleEnabled(false);
        // These views come from panel_adjust, which setupViews inflated into the container during
        // the BasePanel constructor, before this body runs.
        LinearLayout list = findViewById(R.id.panel_list);
        SeekBar bar = findViewById(R.id.adjust_bar);
        String[] names = getResources().getStringArray(R.array.panel_adjust_names);
        for (int i = 0; i < names.length; i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.view_panel_item, list, false);
            item.setText(names[i]);
            final int index = i;
            item.setOnClickListener(v -> {
                // The entry after the last value (index 4) has no value of its own, so the current
                // selection and the bar stay as they are.
                if (index == values.length) {
                    if (colorShowListener != null) {
                        colorShowListener.onColorShow();
                    }
                    return;
                }
                list.getChildAt(current).setSelected(false);
                item.setSelected(true);
                // current must change before setProgress, because the bar's change callback then
                // reads values[current], finds it equal and applies nothing. For example, a stored
                // -0.3 puts the bar at 70.
                current = index;
                bar.setProgress(Math.round(values[index] * 100) + 100);
            });
            list.addView(item);
        }
        list.getChildAt(0).setSelected(true);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 150 gives 0.5 and 0 gives -1.
                float value = (progress - 100) / 100f;
                if (value != values[current]) {
                    values[current] = value;
                    // adjust returns null when all four values are 0, so a return to neutral
                    // passes null on.
                    onRatioSelected(AdjustParams.adjust(values), current);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void setupViews(Context context, FrameLayout holderView, FrameLayout container) {
        inflate(context, R.layout.panel_adjust, container);
    }

    public void setColorShowListener(OnColorShowListener listener) {
        colorShowListener = listener;
    }
}
