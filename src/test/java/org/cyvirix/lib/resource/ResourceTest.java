/*
 * Checks icon loading from assets through WBImageRes, a lookup in c_2, and tap selection in a
 * scrolled WBHorizontalListView. These views have no window, so the helpers measure and lay them
 * out by hand at 100 pixels wide. They send a tap as a down event followed by an up event at the
 * same point.
 */
package org.cyvirix.lib.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.cyvirix.lib.color.c_2;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void iconsLoadFromTheirLocation() {
        WBRes res = new WBImageRes();
        res.setContext(context);
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setIconFileName("images/android-logo-mask.png");
        assertTrue(res.getIconBitmap().getWidth() > 0);
        // An asset path that does not exist is expected to give a null icon, not an exception.
        res.setIconFileName("bg/absent.png");
        assertNull(res.getIconBitmap());

        b colorRes = new b();
        colorRes.setContext(context);
        colorRes.b(android.R.color.holo_blue_dark);
        assertEquals(context.getColor(android.R.color.holo_blue_dark), colorRes.getIconBitmap().getPixel(1, 1));
    }

    @Test
    public void paletteIndex() {
        assertEquals(0, c_2.b(Color.WHITE));
        assertEquals(5, c_2.b(c_2.COLORS[5]));
        assertEquals(-1, c_2.b(0x12345678));
    }

    @Test
    public void tapSelectsTheItemUnderItInTheScrolledRow() {
        WBRes[] items = {new WBRes(), new WBRes(), new WBRes()};
        a adapter = new a(context, items);
        WBHorizontalListView list = new WBHorizontalListView(context, null);
        list.setAdapter(adapter);
        int[] clicked = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> {
            clicked[0] = position;
            adapter.j(position);
        });
        layout(list);
        int itemWidth = list.getChildAt(0).getWidth();
        list.Q(10000);
        // 3 * itemWidth - 100 is the largest scrollX that a three-item row allows inside a
        // 100-pixel-wide view.
        assertEquals(3 * itemWidth - list.getWidth(), list.getScrollX());
        list.Q(itemWidth);

        // With the row at scrollX equal to itemWidth, x = 10 lands 10 pixels into the second item,
        // hence position 1.
        tap(list, 10);
        assertEquals(1, clicked[0]);
        layout(list);
        assertTrue(list.getChildAt(1).isSelected());
        assertTrue(!list.getChildAt(0).isSelected() && !list.getChildAt(2).isSelected());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 100, view.getMeasuredHeight());
    }

    private static void tap(View view, float x) {
        // Both events share one point and lie 10 ms apart, which reads as a tap rather than a drag
        // or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
    }
}
