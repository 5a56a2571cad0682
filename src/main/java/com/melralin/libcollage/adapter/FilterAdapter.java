/*
 * An abstract RecyclerView adapter for any view holder type, adding no members of its own.
 */
package com.melralin.libcollage.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
