/*
 * Backs a RecyclerView list of shapes. Each row loads its icon from a file name and tints it
 * white. A lock badge shows when containsName matches the shape's name and no preference value
 * exists for that name under LOCK_KEY. A click computes the same lock flag and passes it to the
 * listener as isAction. It then records the clicked adapter position as selected and rebinds every
 * row so only that row's container gets the highlight. No outside setter for the selection exists
 * here.
 */
package com.melralin.libsquare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.R;
import com.melralin.libsquare.res.ShapeRes;

import java.util.List;

import org.cyvirix.lib.bitmap.loader.BitmapLoader;
import org.cyvirix.lib.preference.PreferenceUtil;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {

    private List<ShapeRes> items;
    private Context context;

    /**
     * Highlighted row index; the first row starts selected.
     */
    private int selectedPosition = 0;
    /**
     * Empty as initialised, so containsName returns false for every name.
     */
    private String[] selectedNames = new String[0];
    /**
     * For a lockable name, a null preference under this key means locked and any stored value
     * means unlocked.
     */
    private static String LOCK_KEY = "instalens_lock";

    public ShapeAdapter(Context context, List<ShapeRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Whether the name is one of the lockable names
    public boolean containsName(String name) {
        boolean contains = false;
        // A match sets contains and short-circuits later equals calls; iteration still finishes
        // the array.
        for (String s_name : selectedNames) {
            contains = contains || s_name.equals(name);
        }
        return contains;
    }

    @Override
    public void onBindViewHolder(ShapeViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShapeViewHolder(LayoutInflater.from(context).inflate(R.layout.view_shape_adapter_item, parent, false));
    }

    public interface OnShapeSelectedListener {
        /**
         * isAction receives the locked flag computed in the click handler.
         */
        void onShapeSelected(int pos, ShapeRes data, boolean isAction);
    }

    private OnShapeSelectedListener listener;

    public void setOnShapeSelectedListener(OnShapeSelectedListener listener) {
        this.listener = listener;
    }


    class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView lockView;
        TextView nameView;
        FrameLayout containerView;
        public ShapeViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_main);
            lockView = (ImageView) itemView.findViewById(R.id.img_lock);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            containerView = (FrameLayout) itemView.findViewById(R.id.ly_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition may be NO_POSITION (-1) during pending changes; the range
                    // check drops those clicks and any index past the list end.
                    final int pos = getAdapterPosition();
                    if (pos >= 0 && pos < items.size()) {
                        ShapeRes res = items.get(pos);
                        boolean locked = false;
                        if (containsName(res.getName())) {
                            // Concatenating "" turns a null name into "null" instead of passing
                            // null.
                            if (PreferenceUtil.getValue(context, LOCK_KEY, res.getName() + "") == null) {
                                locked = true;
                            } else {
                                locked = false;
                            }
                        }
                        if (listener != null) {
                            listener.onShapeSelected(pos, res, locked);
                        }
                        // Unlike the other lists, this stores the adapter position pos itself,
                        // then rebinds every row to move the highlight.
                        selectedPosition = pos;
                        ShapeAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }


        public void bind(List<ShapeRes> data, int pos) {
            final ShapeRes res = data.get(pos);

            // The icon is loaded each time a row is bound, including when a holder is recycled.
            imageView.setImageBitmap(BitmapLoader.loadBitmap(context , res.getIconFileName()));
            // Tints the loaded icon white.
            imageView.setColorFilter(Color.WHITE);
            // Same test the click handler uses, so the badge matches the flag the listener gets.
            if (containsName(res.getName()) && PreferenceUtil.getValue(context, LOCK_KEY, res.getName() + "") == null) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout.
                lockView.setVisibility(View.INVISIBLE);
            }

            if(pos == selectedPosition){
                containerView.setBackgroundColor(0xff00EA8B);
            }else{
                // Alpha 00 makes unselected containers fully transparent. Setting it explicitly
                // clears a highlight left on a recycled holder.
                containerView.setBackgroundColor(0x00ffffff);
            }
        }

    }
}
