/*
 * Backs a RecyclerView list of borders, each row showing an icon, a label and a lock badge. A row
 * counts as locked when containsName matches its name and the preference under LOCK_KEY for that
 * name is null. bind and the click handler use the same test. A click reports position, item and
 * lock state to the listener, then moves the highlight and rebinds every row.
 */
package com.melralin.libsquare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.lib.border.BorderRes;
import com.melralin.libsquare.R;

import java.util.List;

import org.cyvirix.lib.preference.PreferenceUtil;

public class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.BorderViewHolder> {

    private List<BorderRes> items;
    private Context context;

    /**
     * Index of the highlighted row, compared with each bound position.
     */
    private int selectedPosition = 0;
    /**
     * While this stays empty, containsName returns false for every name.
     */
    private String[] selectedNames = new String[0];
    private static String LOCK_KEY = "instalens_lock";

    public BorderAdapter(Context context, List<BorderRes> items) {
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
        // After a match the || skips further equals calls, but the loop still runs to the end.
        for (String s_name : selectedNames) {
            contains = contains || s_name.equals(name);
        }
        return contains;
    }

    @Override
    public void onBindViewHolder(BorderViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public BorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BorderViewHolder(LayoutInflater.from(context).inflate(R.layout.view_frame_adapter_item, parent, false));
    }

    public interface OnBorderSelectedListener {
        void onBorderSelected(int pos, BorderRes model, boolean locked);
    }

    private OnBorderSelectedListener listener;

    public void setOnItemClickListener(OnBorderSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Rebinds every row so the old highlight is cleared and the new one drawn.
        this.notifyDataSetChanged();
    }

    class BorderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView lockView;
        TextView nameView;

        public BorderViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_main);
            lockView = (ImageView) itemView.findViewById(R.id.img_lock);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) during pending updates; the
                    // range check drops such clicks.
                    final int pos = getAdapterPosition();
                    if (pos >= 0 && pos < items.size()) {
                        BorderRes res = items.get(pos);
                        boolean locked = false;
                        if (containsName(res.getName())) {
                            // Appending "" turns a null name into the text "null" for the lookup.
                            if (PreferenceUtil.getValue(context, LOCK_KEY, res.getName() + "") == null) {
                                locked = true;
                            } else {
                                locked = false;
                            }
                        }
                        if (listener != null) {
                            listener.onBorderSelected(pos, items.get(pos), locked);
                        }
                        // Layout position can briefly differ from pos while updates are pending.
                        selectedPosition = getLayoutPosition();
                        BorderAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        public void bind(List<BorderRes> items, int pos) {
            final BorderRes res = items.get(pos);
            imageView.setImageBitmap(res.getIconBitmap());
            nameView.setText(res.getShowText());
            if (containsName(res.getName()) && PreferenceUtil.getValue(context, LOCK_KEY, res.getName() + "") == null) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the row, unlike GONE.
                lockView.setVisibility(View.INVISIBLE);
            }
            // Recycled holders come through here, so both branches set the background or an old
            // highlight would remain.
            if (pos == selectedPosition) {
                nameView.setBackgroundColor(0xff00EA8B);
            } else {
                nameView.setBackgroundColor(0xff888888);
            }
        }
    }
}
