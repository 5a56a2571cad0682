/*
 * Shows a grid of numbered icons belonging to one material resource and highlights the label of
 * the tapped cell. The cell count is parsed once from the resource's content_backup_1 string. Each
 * bind builds the icon path for its position from the resource's icon URI and loads it with Glide.
 * A tap reports the position to the optional listener, then stores it as the selection and rebinds
 * every row so that only that cell's label keeps the highlight colour.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libuiinstalens.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.WBMaterialRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.cyvirix.lib.screen.ScreenUtil;

public class OnlineStoreAdapter extends RecyclerView.Adapter<OnlineStoreAdapter.ItemViewHolder> {

    /**
     * Starts at 0, so the first cell is highlighted before any tap.
     */
    private int selectedPosition = 0;
    private int itemCount = 0;
    private Context context;
    private ItemClickListener clickListener;
    private WBMaterialRes resource;

    public OnlineStoreAdapter(Context context, WBMaterialRes grid) {
        this.context = context;
        resource = grid;
        // A non-numeric or null value makes the constructor throw NumberFormatException; the count
        // is not read again afterwards.
        itemCount = Integer.valueOf(resource.getContent_backup_1());
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(resource, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_onlinestore_download_adapter_item, parent, false);
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameText;

        public ItemViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_main);
            nameText = (TextView) view.findViewById(R.id.text_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The listener runs before the selection changes and receives the layout
                        // position, which can differ from the adapter position while an update is
                        // pending.
                        clickListener.onItemClick(getLayoutPosition());
                    }
                    outerAdapter().selectedPosition = (getLayoutPosition());
                    outerAdapter().notifyDataSetChanged();
                }
            });

            // Cells are square and a quarter of the screen width, with a margin of 1/16 of the
            // width on each side of the image. At 1080 px the cell is 270 and each margin 67,
            // which leaves 136 for the image. The cast assumes the image sits in a FrameLayout.
            int width = ScreenUtil.getScreenWidth(context);
            view.getLayoutParams().height = width / 4;
            view.getLayoutParams().width = width / 4;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
            lp.setMargins(width / 16, width / 16, width / 16, width / 16);
        }

        public void bindData(WBMaterialRes res, int position) {
            String d = res.getIconUriPath();
            String[] dc = d.split("/");
            // Keeps every URI segment but the last. For a/b/icon.png at position 2 the path
            // becomes a/b/icon/<name>/3.data; with no slash the prefix is empty and the path
            // starts at icon/.
            String c = "";
            if (dc != null && dc.length > 0) {
                for (int i = 0; i < dc.length - 1; i++) {
                    c += dc[i] + "/";
                }
            }
            DecimalFormat dc1 = new DecimalFormat("000");
            String newicon = c + "icon/" + res.getName() + "/" + (position + 1) + ".data";

            String[] names = d.split("/");

            String filename = d;
            // The last segment of the icon URI becomes the Glide signature, which is the same for
            // every cell; only the loaded path changes with the position.
            if (names != null && names.length > 0) {
                filename = names[names.length - 1];
            }
            ImageView target = new WeakReference<>(image).get();
            RequestOptions options = new RequestOptions().signature(new ObjectKey(filename))
                    .override(100, 100);

            Glide.with(context)
                    .load(newicon).apply(options)
                    .into(target);
            // 0xffffff has a zero alpha byte, so unselected labels get a transparent background.
            if (position == selectedPosition) {
                nameText.setBackgroundColor(0xff00df84);
            } else {
                nameText.setBackgroundColor(0xffffff);
            }
        }

        final OnlineStoreAdapter outerAdapter() {
            return OnlineStoreAdapter.this;
        }

    }

    public interface ItemClickListener {
        /**
         * Called when item is clicked
         *
         * @param position the clicked item position
         */
        void onItemClick(int position);
    }


}
