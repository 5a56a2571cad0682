/*
 * Shows the images of an ImageBackgroundResManager in a horizontal list and reports picks and the
 * close button to one listener. setBgImageManager must run before any image can be picked. It
 * copies the resources into an array that the click handler indexes by position, so the listener
 * receives the resource the list shows at that place. release detaches the adapter and may be
 * called even before any manager is set.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.libsquare.R;
import com.melralin.libsquare.manager.ImageBackgroundResManager;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.a;

/**
 * The images of one background set in a row, with a close button.
 */
public class SquareUiImageBgToolBarView extends FrameLayout {

    private final WBHorizontalListView imageList;
    private a adapter;
    private ImageBgSelectorListener listener;

    public SquareUiImageBgToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this layout, so the findViewById calls below search the inflated views.
        LayoutInflater.from(context).inflate(R.layout.square_ui_image_bg_toolbar_view, this, true);
        imageList = findViewById(R.id.imageBgList);
        findViewById(R.id.imageBgClose).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    public void setBgImageManager(ImageBackgroundResManager manager) {
        WBRes[] resList = new WBRes[manager.getCount()];
        for (int i = 0; i < resList.length; i++) {
            resList[i] = manager.getRes(i);
        }
        adapter = new a(getContext(), resList);
        imageList.setAdapter(adapter);
        imageList.setOnItemClickListener((parent, view, position, id) -> {
            adapter.j(position);
            // The listener is read at click time, so it may be set before or after the manager.
            if (listener != null) {
                listener.onImageBgSelected(resList[position]);
            }
        });
    }

    public void setOnSquareImageBgSeletorListener(ImageBgSelectorListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (adapter != null) {
            adapter.c();
        }
        imageList.setAdapter(null);
    }

    public interface ImageBgSelectorListener {
        void onImageBgSelected(WBRes res);

        void onClose();
    }
}
