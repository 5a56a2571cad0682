package com.miribex.libuiinstalens.filterbar2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creation returns null for every view type, and binding does nothing.
 */
public class FilterBarAdapter extends RecyclerView.Adapter<Object> {

    @Override
    public Object onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(Object holder, int position) {

    }
}
