/*
 * Wires each child of the inflated toolbar_items group to the SquareBottomItem whose ordinal
 * matches its index. Clicks are forwarded as that item to the one listener, which is read at click
 * time. The layout must hold at least as many children as the enum has constants, in the same
 * order; reordering either one rewires the buttons.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.melralin.libsquare.R;

/**
 * The square editor's bottom tool bar: one button per SquareBottomItem, in the enum's order.
 */
public class SquareUiMainToolBarView extends HorizontalScrollView {

    public enum SquareBottomItem {
        Adjust, Crop, Ratio, Filter, Glitch, Background, Blur, Frame, Editor, Shape, Sticker, Text
    }

    private final ViewGroup items;
    private OnSquareBottomBarItemClickListener listener;

    public SquareUiMainToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.square_ui_main_toolbar_view, this, true);
        items = findViewById(R.id.toolbar_items);
        for (SquareBottomItem item : SquareBottomItem.values()) {
            items.getChildAt(item.ordinal()).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSquareBottomBarItemClick(item);
                }
            });
        }
    }

    /**
     * Sets only the given item's button; other buttons keep their state, so a caller deselects
     * them itself.
     */
    public void setInSelectorStat(SquareBottomItem item, boolean selected) {
        items.getChildAt(item.ordinal()).setSelected(selected);
    }

    public void setOnSquareBottomBarItemClickListener(OnSquareBottomBarItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSquareBottomBarItemClickListener {
        void onSquareBottomBarItemClick(SquareBottomItem item);
    }
}
