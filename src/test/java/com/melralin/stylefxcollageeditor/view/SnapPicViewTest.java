/*
 * Checks SnapPicView's two callbacks: applying a filter reports back on the main looper, and
 * saveResultBitmap draws the picture, a sticker and the captions of a sibling BestDragSnapView
 * into one scaled bitmap. Both callbacks append to one event list, so the filter report is index 0
 * and the saved bitmap index 1.
 */
package com.melralin.stylefxcollageeditor.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.libcollage.widget.BestDragSnapView;

import org.cyvirix.instafilter.d.b;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnapPicViewTest {

    private final List<Object> events = new ArrayList<>();

    /**
     * Polls up to 500 × 10 ms = 5 s, idling the main looper so posted results arrive, then
     * requires exactly count events.
     */
    private void waitForEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void filterAnswersOnTheMainThreadAndTheSavedPictureHoldsStickersAndCaptions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        SnapPicView view = new SnapPicView(app, null);
        BestDragSnapView captions = new BestDragSnapView(app, null);
        parent.addView(view);
        parent.addView(captions);
        view.setPictureBitmap(solid(100, Color.BLUE));
        // The callback stores the looper it runs on, which must be the main one.
        view.setFilter(new b(app, "group", "original", "Original"), () -> events.add(Looper.myLooper()));
        waitForEvents(1);
        assertEquals(getMainLooper(), events.get(0));

        captions.setTextBackgroundColor(Color.GREEN);
        captions.setSnapText("A");
        // The parent and both children are measured and laid out at 100x100 so the caption has a
        // size and place before it is moved.
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        parent.measure(exactly, exactly);
        parent.layout(0, 0, 100, 100);
        captions.getChildAt(0).setTranslationY(30);
        view.getStickerCanvasView().putSticker(solid(20, Color.RED), null);
        view.setOnGetResultBitmapListener(events::add);
        // Saving at 200 doubles the 100 px layout; one pixel each is checked for the blue picture,
        // the red sticker and the green caption background.
        view.saveResultBitmap(200);
        waitForEvents(2);
        Bitmap result = (Bitmap) events.get(1);
        assertEquals(200, result.getWidth());
        assertEquals(Color.BLUE, result.getPixel(10, 10));
        assertEquals(Color.RED, result.getPixel(100, 90));
        assertEquals(Color.GREEN, result.getPixel(10, 180));
    }
}
