package org.cyvirix.instatextview.textview;

import com.miribex.libsticker.sticker.StickerCanvasView;

import org.cyvirix.lib.text.TextDrawer;

/**
 * Puts the texts of an InstaTextView on the picture's sticker canvas, and hands a tap on one of
 * them back to the InstaTextView for editing.
 */
public class ShowTextStickerView implements StickerCanvasView.StickerCallBack {

    protected final InstaTextView textView;
    protected StickerCanvasView canvasView;

    public ShowTextStickerView(InstaTextView textView) {
        this.textView = textView;
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    /**
     * Adds the text to the canvas, or redraws it where it stands when it is there already.
     */
    public void putText(TextDrawer textDrawer) {
        canvasView.putSticker(textDrawer.createBitmap(), textDrawer);
    }

    @Override
    public void onStickerClick(Object tag) {
        if (tag instanceof TextDrawer) {
            textView.n((TextDrawer) tag);
        }
    }
}
