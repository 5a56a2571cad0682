/*
 * Checks that ColorGalleryView holds back the listener call for setPointTo until the view is laid
 * out. It must then report that color once, even across a second layout, and afterwards report the
 * color of each item that is clicked. Layout is done by hand at 100 by 40 pixels.
 */
package org.cyvirix.lib.widget.colorgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.color.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorGalleryViewTest {

    @Test
    public void reportsTheInitialSelectionOnceThenEachTap() {
        ColorGalleryView gallery = new ColorGalleryView(RuntimeEnvironment.getApplication(), null);
        gallery.setGalleryItemSize(10, 40, 0, true);
        List<Integer> reported = new ArrayList<>();
        gallery.setListener(reported::add);
        gallery.setPointTo(c_2.b(0xFF2196F3));
        assertTrue(reported.isEmpty());

        layout(gallery);
        // A second layout pass shows that the initial color is not reported a second time.
        gallery.requestLayout();
        layout(gallery);
        assertEquals(List.of(0xFF2196F3), reported);
        assertTrue(gallery.getScrollX() > 0);

        ((ViewGroup) gallery.getChildAt(0)).getChildAt(1).performClick();
        // Clicking the second child is expected to report COLORS[1], so the children follow the
        // order of COLORS.
        assertEquals(List.of(0xFF2196F3, c_2.COLORS[1]), reported);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 40);
    }
}
