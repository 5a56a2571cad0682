/*
 * RecyclerView adapter that shows ratio entries as icons and keeps a selected index and one
 * flipped flag shared by all rows. A click on row 0 toggles flipped, which switches every row
 * between its icon and its flip icon. A click on any other row moves the selection. After any
 * click the listener gets the clicked position, the selected entry and the flag, and then every
 * row is rebound. The selected row is tinted with colorAccent, except row 0, which is never
 * tinted.
 */
package com.melralin.libcollage.widget.radioview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libcollage.R;
import com.melralin.libcollage.resource.RatioRes;

import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class RatioStyleAdapter extends RecyclerView.Adapter<RatioStyleAdapter.ItemViewHolder> {
    private Context context;
    private List<RatioRes> items;
    /**
     * Index into items of the current ratio, starting from the constructor argument. Clicks change
     * it only when they are not on row 0 and a listener is set.
     */
    private int selectedPosition = 0;
    /**
     * True means rows show getIconFileName; false means they show the flip icons.
     */
    private boolean flipped = true;

    public RatioStyleAdapter(Context context, List<RatioRes> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items,position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_radtio_style2_item, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        RatioImageView ratioImageView;
        FrameLayout containerLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.img_main);
            nameView = (TextView)itemView.findViewById(R.id.text_name);
            ratioImageView = (RatioImageView)itemView.findViewById(R.id.radio_imgview);
            containerLayout = (FrameLayout)itemView.findViewById(R.id.ly_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the first item toggles between the portrait and landscape variants
                    if(ItemViewHolder.this.getAdapterPosition() == 0){
                        flipped = !flipped;
                    }
                    if(listener != null){
                        // Example: a tap on row 3 sets selectedPosition to 3 and sends
                        // items.get(3). A later tap on row 0 keeps the index at 3 and sends pos 0,
                        // items.get(3) and the toggled flag.
                        if(ItemViewHolder.this.getAdapterPosition() != 0){
                            selectedPosition = ItemViewHolder.this.getLayoutPosition();
                        }
                        listener.onItemClick(ItemViewHolder.this.getLayoutPosition(),items.get(selectedPosition),flipped);
                    }
                    // Rebinds all rows, because a flip changes every icon and a new selection
                    // moves the tint between two rows.
                    notifyDataSetChanged();
                }
            });
        }

        public void bind(List<RatioRes> items,int position){
            RatioRes radioItem = items.get(position);

            imageView.setImageBitmap(
                    BitmapUtil.getAssetBitmap(context.getResources(),flipped ? radioItem.getIconFileName() : radioItem.getFlipIconFileName()));

            // position > 0 keeps row 0 untinted even when selectedPosition is its default of 0.
            if(position > 0 && position == selectedPosition){
                imageView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            }else{
                // This color has zero alpha, so with ImageView's default SRC_ATOP mode the icon is
                // drawn without a tint.
                imageView.setColorFilter(0xFFFFFF);
            }
        }
    }

    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos,RatioRes ratioItem,boolean flipped);
    }
}
