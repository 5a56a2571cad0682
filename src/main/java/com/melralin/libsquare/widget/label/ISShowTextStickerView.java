package com.melralin.libsquare.widget.label;

import android.graphics.Bitmap;

import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.instatextview.textview.ShowTextStickerView;

/**
 * The text layer of the square editors, which also puts image stickers on the canvas.
 */
public class ISShowTextStickerView extends ShowTextStickerView {

    public ISShowTextStickerView(InstaTextView textView) {
        super(textView);
    }

    public int getStickerCount() {
        return canvasView.getStickerCount();
    }

    public void addSticker(Bitmap bitmap) {
        canvasView.putSticker(bitmap, null);
    }
}
