/*
 * Builds one clickable swatch per entry of c_2.COLORS inside a horizontally scrolling
 * LinearLayout, so a swatch's child index is also its palette index. The selected index is the
 * shared state: select() stores it and rescales the swatches, center() scrolls to it, and report()
 * looks up its colour for the listener. setGalleryItemSize resizes every swatch and then reapplies
 * the selection so a changed pointer setting takes effect.
 */
package org.cyvirix.lib.widget.colorgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.cyvirix.lib.color.c_2;
import org.cyvirix.lib.k.b.a;

/**
 * A horizontal strip of the c_2 palette. A tap selects and reports a colour; the selection held
 * when the strip is first laid out is reported once too.
 */
public class ColorGalleryView extends HorizontalScrollView {

    private final LinearLayout strip;
    private a listener;
    private int selected;
    private boolean showPointer;
    /**
     * Set on the first layout so the initial centring and report run once; later layouts leave the
     * scroll position alone.
     */
    private boolean reported;

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
        for (int i = 0; i < c_2.COLORS.length; i++) {
            final int index = i;
            View swatch = new View(context);
            swatch.setBackgroundColor(c_2.COLORS[i]);
            swatch.setOnClickListener(v -> {
                select(index);
                report();
            });
            strip.addView(swatch);
        }
        setGalleryItemSize(24, 40, 2, true);
    }

    /**
     * Swatch width, height and spacing in dp; with a pointer the selected swatch stands taller.
     */
    public void setGalleryItemSize(int width, int height, int spacing, boolean showPointer) {
        // Sizes arrive in dp; for example 24 dp at density 2 gives swatches 48 px wide.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * density), (int) (height * density));
            params.rightMargin = (int) (spacing * density);
            strip.getChildAt(i).setLayoutParams(params);
        }
        this.showPointer = showPointer;
        select(selected);
    }

    public void setListener(a listener) {
        this.listener = listener;
    }

    public void setPointTo(int position) {
        select(position);
        center();
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Without a pointer every swatch keeps full height; with one, every swatch but the
            // selected one shrinks to 70% of its height.
            strip.getChildAt(i).setScaleY(i == position || !showPointer ? 1f : 0.7f);
        }
    }

    private void center() {
        View swatch = strip.getChildAt(selected);
        // Puts the swatch centre at the view centre: a swatch with left 300 and width 48 in a view
        // 200 wide scrolls to 300 + (48 - 200) / 2 = 224.
        scrollTo(swatch.getLeft() + (swatch.getWidth() - getWidth()) / 2, 0);
    }

    private void report() {
        if (listener != null) {
            listener.onColorChanged(c_2.COLORS[selected]);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions and widths are only known after layout, so the first centring has to
        // wait until here.
        if (!reported) {
            reported = true;
            center();
            report();
        }
    }
}
