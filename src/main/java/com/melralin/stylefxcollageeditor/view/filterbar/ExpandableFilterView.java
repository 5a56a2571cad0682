/*
 * Builds its tiles from FilterResManager's filter list and rebuilds all of them on every tap: one
 * tile per group, and for the open group a thumbnail tile per filter, the selected one
 * highlighted. A filter tap updates the selection, rebuilds, then tells the listener.
 */
package com.melralin.stylefxcollageeditor.view.filterbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.libsquare.manager.FilterResManager;
import com.melralin.stylefxcollageeditor.R;

import java.util.List;

import org.cyvirix.instafilter.d.b;
import org.cyvirix.lib.resource.WBRes;

/**
 * A row of filter groups; a tapped group opens into its filters' thumbnails (the group of the
 * first filter starts open) and a tapped filter is reported with its index and the one before.
 */
public class ExpandableFilterView extends FrameLayout {

    public interface OnExpandableFilterViewListener {
        void onFilterSelected(b res, int index, int lastIndex, String group);
    }

    private final List<WBRes> filters;
    private final LinearLayout listLayout;
    private OnExpandableFilterViewListener listener;
    /**
     * Index into filters; it starts at 0, so the first filter is highlighted and the first report
     * has lastIndex 0.
     */
    private int selectedIndex;
    /**
     * Null when every group is closed.
     */
    private String openGroup;

    public ExpandableFilterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_expandable_filter, this, true);
        listLayout = findViewById(R.id.filter_list);
        filters = new FilterResManager(context).getResList();
        // The filter list must not be empty.
        openGroup = ((b) filters.get(0)).getGroup();
        showList();
    }

    public void setOnExpandableFilterViewListener(OnExpandableFilterViewListener listener) {
        this.listener = listener;
    }

    private void showList() {
        listLayout.removeAllViews();
        String group = null;
        for (int i = 0; i < filters.size(); i++) {
            final b res = (b) filters.get(i);
            final int index = i;
            // A group tile is added whenever the group differs from the previous filter's, so each
            // group's filters must be consecutive; a group that reappears later gets a second
            // tile.
            if (!res.getGroup().equals(group)) {
                group = res.getGroup();
                final String tapped = group;
                View groupTile = addTile(group);
                groupTile.setBackgroundResource(group.equals(openGroup) ? R.color.bottom_selected_color : R.color.filter_group);
                groupTile.setOnClickListener(v -> {
                    // Tapping the open group closes it and leaves none open; tapping another group
                    // opens that one instead.
                    openGroup = tapped.equals(openGroup) ? null : tapped;
                    showList();
                });
            }
            if (group.equals(openGroup)) {
                View tile = addTile(res.getShowText());
                if (index == selectedIndex) {
                    tile.findViewById(R.id.text_name).setBackgroundResource(R.color.colorAccent);
                }
                // Icons are requested again on each rebuild.
                res.getAsyncIconBitmap(((ImageView) tile.findViewById(R.id.img_main))::setImageBitmap);
                tile.setOnClickListener(v -> select(res, index));
            }
        }
    }

    private View addTile(String text) {
        View tile = LayoutInflater.from(getContext()).inflate(R.layout.view_recycler_adapter_item, listLayout, false);
        ((TextView) tile.findViewById(R.id.text_name)).setText(text);
        listLayout.addView(tile);
        return tile;
    }

    private void select(b res, int index) {
        // Kept before the update so the listener gets both the new and the previous index, for
        // example 5 and 2.
        int lastIndex = selectedIndex;
        selectedIndex = index;
        showList();
        if (listener != null) {
            listener.onFilterSelected(res, index, lastIndex, res.getGroup());
        }
    }

    /**
     * After this no tiles remain and no selection is reported.
     */
    public void dispose() {
        listener = null;
        listLayout.removeAllViews();
    }

    public void release() {
        dispose();
    }
}
