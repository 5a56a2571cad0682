/*
 * Drives ExpandableFilterView under Robolectric through its filter_list strip. A tap on a group
 * entry opens that group in place. A tap on a filter inside it reaches the listener with the
 * filter's name, its index, the index selected before and the group's name. The thumbnail for that
 * filter is then filled in by work that finishes on the main looper.
 */
package com.melralin.stylefxcollageeditor.view.filterbar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melralin.stylefxcollageeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableFilterViewTest {

    @Test
    public void openingAGroupAndPickingAFilterReportsItWithItsIndexAndTheOneBefore() throws InterruptedException {
        ExpandableFilterView view = new ExpandableFilterView(RuntimeEnvironment.getApplication());
        List<Object> picked = new ArrayList<>();
        // Each report adds exactly four entries in this order, so one pick gives name, index,
        // previous index and group.
        view.setOnExpandableFilterViewListener((res, index, lastIndex, group) -> {
            picked.add(res.getName());
            picked.add(index);
            picked.add(lastIndex);
            picked.add(group);
        });
        LinearLayout list = view.findViewById(R.id.filter_list);
        // Basic, original, grayscale, sepia, Tone
        assertEquals(5, list.getChildCount());
        // Child 4 is the Tone group entry; clicking it replaces the strip's content with Basic
        // followed by that group's filters.
        list.getChildAt(4).performClick();
        // Basic, Tone, warm, cool, contrast
        list.getChildAt(3).performClick();
        // "cool" sits at child 3 but is reported as index 4, with 0 as the index selected before
        // it; the assertion pins that numbering.
        assertEquals(List.of("cool", 4, 0, "Tone"), picked);

        ImageView thumbnail = list.getChildAt(3).findViewById(R.id.img_main);
        // Polls at most 500 rounds of 10 ms (about 5 s), idling the main looper each round,
        // because the drawable only lands once its posted message has run.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());
    }
}
