/*
 * Lists the stickers of a MaterialList as full-width rows, each with a banner icon, a
 * downloaded-or-get label and a divider that is hidden on the last row. Binding picks the icon
 * source for each sticker: an asset file decoded at once, a bitmap the sticker already holds, or a
 * Glide load from the icon URI. A row tap looks the item up again by adapter position and hands
 * the view, position and item to the optional listener.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libuiinstalens.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialList;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.WBMaterialRes;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.lang.ref.WeakReference;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.screen.ScreenUtil;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {
    private Context context;
    private MaterialList materials;
    private SimpleTarget<Bitmap> target;
    private StickerClickListener listener;

    public StickerListAdapter(Context context, MaterialList materials) {
        this.context = context;
        this.materials = materials;
        new LoadingDialog(context, R.style.MyDialog);

    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        holder.bindSticker(materials, position);
    }


    @Override
    public int getItemCount() {
        return materials.getMaterials().size();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_photolab_recycleview_itemview, parent, false);
        return new StickerViewHolder(view);
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    public interface StickerClickListener {
        void onStickerClick(View view, int position, WBMaterialRes item);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View bottomLine;
        TextView downloadText;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_main);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            downloadText = (TextView) itemView.findViewById(R.id.txt_download);
            // Row height keeps the 720:354 ratio across the screen width, so a screen 1080 px wide
            // gives rows 531 px high.
            itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) * 354f / 720);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is null when the list is missing, when the position is NO_POSITION
                    // (-1) during a layout change, or when the position is past the end, so
                    // listeners must accept null.
                    WBMaterialRes item =
                            (materials == null || materials.getMaterials() == null || getAdapterPosition() < 0
                                || materials.getMaterials().size() <= getAdapterPosition()) ?
                                    null :
                                    materials.getMaterials().get(getAdapterPosition());
                    if (listener != null) {
                        listener.onStickerClick(itemView,
                                getAdapterPosition(),
                                item);
                    }
                }
            });
        }

        public void bindSticker(MaterialList materials, int position) {
            // The null checks apply to the passed list and the emptiness check to the adapter's
            // own list; onBindViewHolder passes the same list, so both agree. An empty list or a
            // null sticker leaves the row unbound.
            if (materials == null || materials.getMaterials() == null
                    || StickerListAdapter.this.materials.getMaterials().size() <= 0) {
                return;
            }
            List<WBMaterialRes> stickers = materials.getMaterials();
            if (stickers != null && stickers.size() > position) {
                final WBMaterialRes sticker = stickers.get(position);
                if (sticker == null) {
                    return;
                }
                // When this target receives a bitmap, it shows the bitmap and saves it under the
                // sticker's icon file name; locking on the image view keeps the two steps
                // together.
                target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        synchronized (image) {
                            image.setImageBitmap(resource);
                            MaterialStorage.saveBitmap(resource, sticker.getIconFileName());
                        }
                    }
                };
                // A load started for the row this holder showed before is cancelled, so it cannot
                // land over this row's icon. Asset icons are decoded synchronously, on the bind
                // call, from the icon file name.
                Glide.with(context).clear(image);
                if (sticker.getIconType() == WBRes.LocationType.ASSERT) {
                    Bitmap bmp = BitmapUtil.getImageFromAssetsFile(
                            context.getResources(), sticker.getIconFileName());
                    image.setImageBitmap(bmp);
                } else {
                    String url = sticker.getIconUriPath();
                    // The last URI segment becomes the Glide signature, so a changed file name
                    // forces a fresh load rather than a cached one.
                    String[] names = url.split("/");
                    String filename = url;
                    if (names != null && names.length > 0) {
                        filename = names[names.length - 1];
                    }
                    // The holder keeps a strong reference to the image view, so get() returns that
                    // same view.
                    ImageView target = new WeakReference<>(image).get();
                    Bitmap bmp = sticker.getIconBitmap();

                    // A bitmap the sticker already holds is shown directly unless it has been
                    // recycled; otherwise Glide loads the icon from the URI.
                    if (bmp != null && (bmp == null || !bmp.isRecycled())) {
                        image.setImageBitmap(bmp);
                    } else {
                        // The decoded size of 720×354 matches the ratio the row height follows.
                        RequestOptions options =
                                new RequestOptions().signature(new ObjectKey(filename))
                                        .override(720, 354);

                        Glide.with(context)
                                .load(sticker.getIconUriPath()).apply(options)
                                .into(target);
                    }

                }
                // A sticker counts as downloaded when its first content file, 1.data, exists or
                // when it ships in assets. Each branch sets both the text and the background
                // because holders are reused.
                if (sticker.isContentExist("1.data")
                    || sticker.getIconType() == WBRes.LocationType.ASSERT) {
                    downloadText.setText(
                            context.getResources().getString(R.string.stickerbar_store_downloaded));
                    downloadText.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.xml_btn_stickerbar_added));
                } else {
                    downloadText.setText(
                            context.getResources().getString(R.string.stickerbar_store_downloadget));
                    downloadText.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.xml_btn_stickerbar_setting_delete));
                }
                // Both visibilities are set because a recycled holder keeps whatever divider state
                // it had for its previous row.
                if (position == StickerListAdapter.this.materials.getMaterials().size() - 1) {
                    bottomLine.setVisibility(View.INVISIBLE);
                }  else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
