/*
 * Robolectric tests of ISInstaTextView over a StickerCanvasView: confirmed text is rendered,
 * tapping it opens a label list, a tap on its corner deletes it, the back key closes open panels
 * one at a time, and image stickers move and scale by drag. Results are read from pixels: render()
 * draws the canvas into a bitmap and drawnBounds() finds where paint landed, while touches enter
 * at the root view like real input.
 */
package com.melralin.libsquare.uiview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melralin.libsquare.R;
import com.melralin.libsquare.widget.label.ISShowTextStickerView;
import com.miribex.libsticker.sticker.StickerCanvasView;

import org.cyvirix.instatextview.textview.TextViewSetup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ISInstaTextViewTest {

    private FrameLayout root;
    private StickerCanvasView canvas;
    private ISInstaTextView textView;

    /**
     * Both views share one FrameLayout, and the text view and canvas are linked both ways before
     * the looper is idled, so layout has sized the canvas before any render.
     */
    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        root = new FrameLayout(activity);
        canvas = new StickerCanvasView(activity);
        textView = new ISInstaTextView(activity);
        root.addView(canvas);
        root.addView(textView);
        activity.setContentView(root);
        TextViewSetup.init(activity);
        textView.getShowTextView().setStickerCanvasView(canvas);
        canvas.setStickerCallBack(textView.getShowTextView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap render() {
        // The bitmap has the canvas size, and the canvas sits at the root's top-left, so pixel
        // coordinates double as touch coordinates on the root.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.drawTo(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    private static Rect drawnBounds(Bitmap bitmap) {
        return drawnBounds(bitmap, 0);
    }

    /**
     * Bounding box of the matching pixels, or null when none match; colour 0 matches any pixel
     * that is not fully transparent, and any other colour must match exactly.
     */
    private static Rect drawnBounds(Bitmap bitmap, int color) {
        Rect rect = null;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (color == 0 ? Color.alpha(bitmap.getPixel(x, y)) > 0 : bitmap.getPixel(x, y) == color) {
                    if (rect == null) {
                        rect = new Rect(x, y, x + 1, y + 1);
                    }
                    rect.union(x, y);
                }
            }
        }
        return rect;
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are 0; the event is recycled once the hierarchy has handled it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A move to the midpoint before the end gives each drag two move steps.
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void addText(String text) {
        // Calls d(), types into text_edit and confirms with text_ok.
        textView.d();
        ((EditText) textView.findViewById(R.id.text_edit)).setText(text);
        textView.findViewById(R.id.text_ok).performClick();
    }

    @Test
    public void confirmedTextIsDrawnInTheMiddle() {
        assertNull(drawnBounds(render()));
        addText("Hi");
        Rect drawn = drawnBounds(render());
        assertNotNull(drawn);
        // The text covers the canvas centre, and the editor has closed.
        assertTrue(drawn.contains(canvas.getWidth() / 2, canvas.getHeight() / 2));
        assertFalse(textView.findViewById(R.id.text_edit).isShown());
    }

    @Test
    public void tapOnTextEditsItInPlaceAndItsHandleDeletesIt() {
        addText("Hi");
        Bitmap before = render();
        Rect drawn = drawnBounds(before);
        tap(drawn.centerX(), drawn.centerY());
        ListView labels = textView.findViewById(R.id.label_list);
        assertTrue(labels.isShown());
        // Picking label 2 closes the list and changes the drawing.
        labels.performItemClick(null, 2, 2);
        assertFalse(labels.isShown());
        Bitmap after = render();
        assertFalse(after.sameAs(before));
        drawn = drawnBounds(after);
        // The top-left corner of the drawn box is where the delete handle is expected; tapping it
        // leaves nothing drawn.
        tap(drawn.left, drawn.top);
        assertNull(drawnBounds(render()));
    }

    @Test
    public void backClosesTheLabelsOrTheEditorFirst() {
        addText("Hi");
        Bitmap before = render();
        Rect drawn = drawnBounds(before);
        tap(drawn.centerX(), drawn.centerY());
        View labels = textView.findViewById(R.id.label_list);
        // Back returns true when it closed something, first of all the open label list.
        assertTrue(textView.handleBackKey());
        assertFalse(labels.isShown());
        tap(drawn.centerX(), drawn.centerY());
        textView.findViewById(R.id.btn_label_text).performClick();
        EditText editor = textView.findViewById(R.id.text_edit);
        assertFalse(labels.isShown());
        assertTrue(editor.isShown());
        // The label button opens an empty editor in place of the list.
        assertEquals("", editor.getText().toString());
        assertTrue(textView.handleBackKey());
        assertFalse(editor.isShown());
        // With nothing left open back returns false, and the drawing still matches the one from
        // before these steps.
        assertFalse(textView.handleBackKey());
        assertTrue(render().sameAs(before));
    }

    @Test
    public void imageStickersAreCountedMovedAndScaled() {
        addText("Hi");
        ISShowTextStickerView showTextView = (ISShowTextStickerView) textView.getShowTextView();
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 60x60 solid red bitmap, later found by exact colour so the text's pixels are ignored.
        showTextView.addSticker(red);
        assertEquals(1, showTextView.getStickerCount());
        Rect start = drawnBounds(render(), Color.RED);
        drag(start.centerX(), start.centerY(), start.centerX() + 50, start.centerY());
        Rect moved = drawnBounds(render(), Color.RED);
        // Dragging from the sticker's centre by 50 px moves its left edge by exactly 50 px.
        assertEquals(start.left + 50, moved.left);
        drag(moved.right, moved.bottom, moved.right + 30, moved.bottom + 30);
        // Dragging the bottom-right corner out by 30 px on each axis widens the sticker by more
        // than 20 px.
        assertTrue(drawnBounds(render(), Color.RED).width() > moved.width() + 20);
    }
}
