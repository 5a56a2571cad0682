/*
 * Reports a tint built from the picked gallery colour and the strength bar through onRatioSelected
 * whenever either one changes; the last picked colour is kept so strength changes reuse it.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.view.view.rsa.AdjustParams;

import org.cyvirix.lib.color.c_2;
import org.cyvirix.lib.widget.colorgallery.ColorGalleryView;

/**
 * A colour tint: a colour from the gallery and its strength.
 */
public class AdjustPanelView extends BasePanel<AdjustParams> {

    /**
     * Strength changes made before any pick use the first gallery colour.
     */
    private int color = c_2.COLORS[0];

    public AdjustPanelView(Context context) {
        super(context);
        setTitle(getResources().getString(R.string.panel_adjust_color));
        SeekBar strength = findViewById(R.id.tint_strength);
        ((ColorGalleryView) findViewById(R.id.tint_colors)).setListener(c -> {
            color = c;
            // Strength progress 50 gives 0.5.
            onRatioSelected(AdjustParams.tint(color, strength.getProgress() / 100f), c_2.b(color));
        });
        strength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress change, not only the user's, and repeatedly during a
                // drag.
                onRatioSelected(AdjustParams.tint(color, progress / 100f), c_2.b(color));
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
        // Inflates the tint layout, which holds the strength bar and colour gallery, into the
        // container.
        inflate(context, R.layout.panel_tint, container);
    }
}
