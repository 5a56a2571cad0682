/*
 * Inflates a row of buttons and binds child i of the items container to the enum value with
 * ordinal i. Clicks report that value to the single listener, and setInSelectorStat toggles the
 * same child's selected state. The layout's children must therefore follow the enum's order, and
 * each new enum value needs a matching child.
 */
package com.melralin.libcollage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.melralin.libcollage.R;

/**
 * The collage editor's bottom bar: one button per TemplateBottomItem, in the enum's order.
 */
public class TemplateBottomBarView extends HorizontalScrollView {

    public enum TemplateBottomItem {
        Layout, Space, Ratio, Blur, Background, Filter, Text, Sticker
    }

    private final ViewGroup items;
    private OnTemplateBottomBarItemClickListener listener;

    public TemplateBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_template_bottom_bar, this, true);
        items = findViewById(R.id.template_bar_items);
        for (TemplateBottomItem item : TemplateBottomItem.values()) {
            // Clicks that come before a listener is set are ignored.
            items.getChildAt(item.ordinal()).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTemplateBottomBarItemClick(item);
                }
            });
        }
    }

    public void setInSelectorStat(TemplateBottomItem item, boolean selected) {
        items.getChildAt(item.ordinal()).setSelected(selected);
    }

    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTemplateBottomBarItemClickListener {
        void onTemplateBottomBarItemClick(TemplateBottomItem item);
    }
}
