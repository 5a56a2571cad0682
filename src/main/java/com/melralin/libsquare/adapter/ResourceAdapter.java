/*
 * Backs a RecyclerView list of mixed resources and picks how each row draws by the item's runtime
 * type. FilterRes icons load asynchronously. ShapeResBinding rows hand their views to the item's
 * binder and show extra button and icon views. Other resources use their icon bitmap directly.
 * Lock state is derived from selectedNames plus a per-name preference under LOCK_KEY. Clicks move
 * the highlight and rebind all rows. Only items that are not ShapeResBinding reach the listener.
 */
package com.melralin.libsquare.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.R;
import com.melralin.libsquare.res.ShapeResBinding;
import com.melralin.libsquare.res.ShapeViewBinder;

import java.util.List;

import org.cyvirix.instafilter.resource.FilterRes;
import org.cyvirix.lib.preference.PreferenceUtil;
import org.cyvirix.lib.resource.OnBitmapLoadListener;
import org.cyvirix.lib.resource.WBRes;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {

    private List<WBRes> items;
    private Context context;

    /**
     * Index of the highlighted row; bind compares it with each position.
     */
    private int selectedPosition = 0;
    /**
     * While this stays empty, containsName returns false, so no row shows as locked.
     */
    private String[] selectedNames = new String[0];
    /**
     * A non-null preference stored under this key for an item's name keeps that item unlocked.
     */
    private static String LOCK_KEY = "instalens_lock";

    public ResourceAdapter(Context context, List<WBRes> items) {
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
        // The || stops further equals calls after the first match, though the loop keeps
        // iterating.
        for (String s_name : selectedNames) {
            contains = contains || s_name.equals(name);
        }
        return contains;
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        holder.bind(items, position);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceViewHolder(LayoutInflater.from(context).inflate(R.layout.view_recycler_adapter_item, parent, false));
    }

    public interface OnResourceSelectedListener {
        void onResourceSelected(int pos, WBRes model, boolean locked);
    }

    private OnResourceSelectedListener listener;

    public void setOnResourceSelectedListener(OnResourceSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Full rebind refreshes both the previously and newly highlighted rows.
        this.notifyDataSetChanged();
    }

    class ResourceViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView lockView;
        TextView nameView;
        ImageView adIconView;
        FrameLayout adChoicesLayout;
        TextView buttonView;
        FrameLayout adButtonBg;

        public ResourceViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_main);
            lockView = (ImageView) itemView.findViewById(R.id.img_lock);
            nameView = (TextView) itemView.findViewById(R.id.text_name);
            adIconView = (ImageView) itemView.findViewById(R.id.img_adicon);
            adChoicesLayout = (FrameLayout) itemView.findViewById(R.id.adchoicesLayout);
            buttonView = (TextView) itemView.findViewById(R.id.btn_view);
            adButtonBg = (FrameLayout) itemView.findViewById(R.id.ad_btn_bg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (-1) is returned while data changes are pending; the bounds test
                    // below ignores those clicks.
                    final int pos = getAdapterPosition();
                    if (pos >= 0 && pos < items.size()) {
                        WBRes data = items.get(pos);
                        // ShapeResBinding rows skip the listener, yet the highlight below still
                        // moves to them.
                        if (!(data instanceof ShapeResBinding)) {
                            boolean locked = false;
                            if (containsName(data.getName())) {
                                // name + "" yields "null" for a null name, so the lookup still
                                // gets a string.
                                if (PreferenceUtil.getValue(context, LOCK_KEY, data.getName() + "") == null) {
                                    locked = true;
                                } else {
                                    locked = false;
                                }
                            }
                            if (listener != null) {
                                listener.onResourceSelected(pos, items.get(pos), locked);
                            }
                        }
                        // Layout position is used here, which can differ from pos until pending
                        // updates are laid out.
                        selectedPosition = getLayoutPosition();
                        ResourceAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        public void bind(List<WBRes> data, int pos) {
            final WBRes res = data.get(pos);
            // Holders are recycled across item types, so every optional view is reset to GONE
            // first. Only the ShapeResBinding branch turns some back on.
            adIconView.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
            adChoicesLayout.setVisibility(View.GONE);
            adButtonBg.setVisibility(View.GONE);
            // Clearing the bitmap keeps a recycled row from showing the previous item's icon while
            // the async load runs.
            imageView.setImageBitmap(null);
            // The tag names the item this row shows, so a late icon of an earlier item is dropped.
            imageView.setTag(res);
            if (res instanceof FilterRes) {
                ((FilterRes) res).getAsyncIconBitmap(new OnBitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Reference comparison: the callback applies only if this holder is still
                        // bound to the same object.
                        if (imageView.getTag() == res) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
                nameView.setText(res.getShowText());
            } else if (res instanceof ShapeResBinding) {
                ShapeResBinding axBinding = (ShapeResBinding) res;
                buttonView.setVisibility(View.VISIBLE);
                adIconView.setVisibility(View.VISIBLE);
                ShapeViewBinder ds = axBinding.getBinder();
                // The binder receives the row's views and fills them itself. This branch sets no
                // label or icon directly.
                ds.bindViews(context, imageView, buttonView, nameView, adIconView, buttonView, adButtonBg, adChoicesLayout);
            } else {
                imageView.setImageBitmap(res.getIconBitmap());
                nameView.setText(res.getShowText());
            }

            // Same lock rule as the click handler, so the badge agrees with the flag sent to the
            // listener.
            if (containsName(res.getName()) && PreferenceUtil.getValue(context, LOCK_KEY, res.getName() + "") == null) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's layout space reserved.
                lockView.setVisibility(View.INVISIBLE);
            }
            // Both branches set the background because recycled rows may carry an earlier
            // highlight.
            if (pos == selectedPosition) {
                nameView.setBackgroundColor(0xff00EA8B);
            } else {
                nameView.setBackgroundColor(0xff888888);
            }
        }
    }
}
