/*
 * Frame layout holding a filter bar adapter reference, which its getter returns as stored.
 */
package com.miribex.libuiinstalens.filterbar2;

import android.widget.FrameLayout;

public class FilterBarStyle2 extends FrameLayout {
    private FilterBarAdapter adapter;

    protected FilterBarStyle2() {
        super(null);
    }

    public FilterBarAdapter getFilterBarViewAdapter() {
        return adapter;
    }
}
