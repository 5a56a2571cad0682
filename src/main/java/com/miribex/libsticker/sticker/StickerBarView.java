package com.miribex.libsticker.sticker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A holder of a sticker panel; dispose lets go of what it shows.
 */
public class StickerBarView extends FrameLayout {

    public StickerBarView(Context context) {
        super(context);
    }

    public void dispose() {
        removeAllViews();
    }
}
