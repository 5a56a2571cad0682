/*
 * Pairs each name from the glitch_names array with the filter at the same index and lists them. A
 * tap, or the end of an intensity drag, goes through select, which applies the bar's intensity to
 * the chosen filter, highlights its item and reports it. processBitmap renders with a copy of
 * whichever filter is current.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;

import java.util.Arrays;
import java.util.List;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * The glitch effects (none first) and their intensity. A choice, or a new intensity, is reported
 * with the chosen filter; processBitmap renders a copy of it off the main thread.
 */
public class GlitchEffectView extends FrameLayout {

    public interface GlitchCallback {
        void onFilterChanged(GPUImageFilter filter);

        void onBitmapChanged(Bitmap bitmap);
    }

    /**
     * The order must match glitch_names and the item views, since select finds an item's filter by
     * the same index.
     */
    private final List<AdjustableGlitchFilter> filters = Arrays.asList(new EmptyGlitchFilter(),
            new GlitchFilter(GlitchFilter.RGB_SHIFT), new GlitchFilter(GlitchFilter.SCAN_LINES),
            new GlitchFilter(GlitchFilter.BLOCK_SHIFT));
    private final LinearLayout listLayout;
    private final SeekBar intensityBar;
    private AdjustableGlitchFilter current = filters.get(0);
    private GlitchCallback callback;

    public GlitchEffectView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_glitch_effect, this, true);
        listLayout = findViewById(R.id.glitch_list);
        intensityBar = findViewById(R.id.glitch_intensity);
        String[] names = getResources().getStringArray(R.array.glitch_names);
        // glitch_names must not have more entries than filters, or the lookup below throws.
        for (int i = 0; i < names.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.view_glitch_item, listLayout, false);
            item.setText(names[i]);
            final AdjustableGlitchFilter filter = filters.get(i);
            item.setOnClickListener(v -> select(filter));
            listLayout.addView(item);
        }
        intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Intensity is applied only when the drag ends, to the current filter, and is
                // reported as a fresh choice of it; changes during the drag are not reported.
                select(current);
            }
        });
        // Highlights the first filter at start without reporting it; no intensity is applied to it
        // until the first select.
        listLayout.getChildAt(0).setBackgroundResource(R.color.colorAccent);
    }

    public void setGlitchCallback(GlitchCallback callback) {
        this.callback = callback;
    }

    private void select(AdjustableGlitchFilter filter) {
        current = filter;
        // Bar progress 40 gives 0.4.
        filter.setIntensity(intensityBar.getProgress() / 100f);
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            View item = listLayout.getChildAt(i);
            // Matched by identity against the list, so exactly one item is highlighted.
            if (filters.get(i) == filter) {
                item.setBackgroundResource(R.color.colorAccent);
            } else {
                item.setBackground(null);
            }
        }
        if (callback != null) {
            callback.onFilterChanged((GPUImageFilter) filter);
        }
    }

    /**
     * Renders the bitmap through a copy of the chosen filter; the result comes to onBitmapChanged
     * on the main thread.
     */
    public void processBitmap(Bitmap bitmap) {
        FilterBitmapTask task = new FilterBitmapTask();
        // The task gets its own copy, so later choices or intensity changes do not alter a render
        // already running.
        task.setup(bitmap, current.copyFilter(), result -> {
            if (callback != null) {
                callback.onBitmapChanged(result);
            }
        });
        task.execute();
    }
}
