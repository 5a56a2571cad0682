/*
 * Shows a "none" entry followed by one icon per item and turns a tap into a drawable for
 * BasePanel. Entry 0 maps to null and entry n maps to item n-1. The title bar stays visible, so
 * the group title set here shows above the list and a tap only previews until a button is pressed.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;

import java.util.List;

/**
 * The backgrounds of one group after "none"; apply gives the chosen drawable (null for none),
 * close brings back the background the panel was opened on.
 */
public class BackgroundListView extends BasePanel<Drawable> {

    public BackgroundListView(Context context, List<BackgroundGroups.Item> items) {
        super(context);
        LinearLayout list = findViewById(R.id.panel_list);
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView none = (TextView) inflater.inflate(R.layout.view_panel_item, list, false);
        none.setText(R.string.panel_background_none);
        list.addView(none);
        for (BackgroundGroups.Item item : items) {
            ImageView icon = (ImageView) inflater.inflate(R.layout.item_ratio, list, false);
            icon.setImageBitmap(item.getIcon());
            list.addView(icon);
        }
        // Listeners are attached once every child exists, so child index 0 is the none entry and
        // the rest line up with items.
        for (int i = 0; i < list.getChildCount(); i++) {
            final int index = i;
            list.getChildAt(i).setOnClickListener(v -> {
                // Exactly the tapped entry ends up highlighted.
                for (int j = 0; j < list.getChildCount(); j++) {
                    list.getChildAt(j).setSelected(j == index);
                }
                // A new drawable is built on every tap, so BasePanel's reference check on close
                // always sees a tapped background as a change.
                onRatioSelected(index == 0 ? null : items.get(index - 1).getDrawable(context), index);
            });
        }
    }

    @Override
    protected void setupViews(Context context, FrameLayout holderView, FrameLayout container) {
        inflate(context, R.layout.panel_list, container);
    }

    public void setGroupName(String name) {
        setTitle(name);
    }

    public void setGroupId(String id) {
        setTitle(id);
    }

    /**
     * Sets both the selected and the applied value; the indexes and the highlighted entry are not
     * touched.
     */
    public void setOriginalBackground(Drawable background) {
        setSelectedRatio(background);
        setAppliedRatio(background);
    }

    public void setCurrentBackground(Drawable background) {
        setOriginalBackground(background);
    }
}
