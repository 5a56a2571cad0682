package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

/**
 * A solid colour background, given by a colour resource id.
 */
public class b extends WBRes {

    private int colorId;

    public void b(int colorId) {
        this.colorId = colorId;
    }

    @Override
    public Bitmap getIconBitmap() {
        Bitmap icon = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.eraseColor(context.getColor(colorId));
        return icon;
    }
}
