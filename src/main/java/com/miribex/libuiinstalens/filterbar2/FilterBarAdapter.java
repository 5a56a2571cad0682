/*
 * Adapter for a filter bar list that reports zero items, so RecyclerView does not call its create
 * or bind methods.
 */
package com.miribex.libuiinstalens.filterbar2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FilterBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
