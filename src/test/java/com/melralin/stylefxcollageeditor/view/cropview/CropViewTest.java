/*
 * Checks CropView end to end: picking the 1:1 ratio in the panel, dragging the frame and a corner,
 * then apply and cancel. The 200x100 picture is red on the left half and blue on the right, so the
 * result's colour shows which part was cut.
 */
package com.melralin.stylefxcollageeditor.view.cropview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melralin.stylefxcollageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropViewTest {

    private static void drag(View view, float x, float y, float dx, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void theMovedAndResizedFrameGivesABitmapOfItsArea() {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        int[] blue = new int[100 * 100];
        Arrays.fill(blue, Color.BLUE);
        // Writes a 100x100 blue block at x 100, y 0, with a row stride of 100.
        picture.setPixels(blue, 0, 100, 100, 0, 100, 100);
        Activity activity = Robolectric.setupActivity(Activity.class);
        CropView view = new CropView(activity, picture);
        List<Object> events = new ArrayList<>();
        // Analytic events and results share one list, so their order is checked as a whole.
        view.setCropViewAnalyticListener(events::add);
        view.setOnResultBmpListener(new CropView.OnResultBmpListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }

            @Override
            public void onResultBmp(Bitmap bmp) {
                events.add(bmp);
            }
        });
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();
        View frame = ((ViewGroup) view.findViewById(R.id.crop_area)).getChildAt(0);
        // The picture is fitted into the frame minus 24 dp of handles; scale turns picture pixels
        // into view pixels, and top is where the vertically centred picture starts.
        float corners = 24 * activity.getResources().getDisplayMetrics().density;
        float scale = Math.min((frame.getWidth() - corners) / 200f, (frame.getHeight() - corners) / 100f);
        float top = (frame.getHeight() - 100 * scale) / 2;

        ((ViewGroup) view.findViewById(R.id.panel_list)).getChildAt(1).performClick();
        // The 1:1 frame covers x 50..150 of the picture; it is dragged past the right edge.
        drag(frame, frame.getWidth() / 2f, frame.getHeight() / 2f, 80 * scale, 0);
        // The top left corner is pulled to x 150, y 50.
        drag(frame, frame.getWidth() / 2f, top, 50 * scale, 50 * scale);
        // The first drag moves the 50..150 frame to 130..230, held at the edge as 100..200; the
        // second starts at picture x 100, y 0, its top left corner, so the crop becomes 150..200
        // by 50..100.
        view.findViewById(R.id.crop_apply).performClick();
        view.findViewById(R.id.crop_cancel).performClick();

        // The bitmap is taken first so the list can be compared with that same object: 50x50 and
        // blue at both corners.
        Bitmap result = (Bitmap) events.get(1);
        assertEquals(List.of("1:1", result, "cancel"), events);
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(0, 0));
        assertEquals(Color.BLUE, result.getPixel(49, 49));
    }
}
