/*
 * Frame layout type that exposes a FilterAdapter field through a getter and declares a listener
 * interface with no methods, which its setter accepts.
 */
package com.melralin.libcollage.widget;

import android.widget.FrameLayout;

import com.melralin.libcollage.adapter.FilterAdapter;

public class ViewTemplateFilter extends FrameLayout{
    public    interface OnTemplateFilterViewListener{

    }

    private FilterAdapter recyclerViewAdapter;

    protected ViewTemplateFilter() {
        super(null);
    }

    public FilterAdapter getRecyclerViewAdapter() {
        return recyclerViewAdapter;
    }

    public void setOnTemplateFilterViewListener(OnTemplateFilterViewListener listener){
    }
}
