/*
 * Checks the filter tool bar against the resource list behind it. FilterResManager's list is read
 * directly, and its entries before the last are matched by group and name. A laid-out
 * SquareUiFilterToolBarView is then clicked to confirm that its listener receives the tapped
 * resource and its position.
 */
package com.melralin.libsquare.uiview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.R;
import com.melralin.libsquare.manager.FilterResManager;
import com.melralin.libsquare.res.ShapeResBinding;

import org.cyvirix.instafilter.d.b;
import org.cyvirix.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SquareUiFilterToolBarViewTest {

    @Test
    public void filterListHoldsTheGroupedFiltersAndABindingLast() {
        Context context = RuntimeEnvironment.getApplication();
        ShapeResBinding binding = new ShapeResBinding();
        List<WBRes> list = new FilterResManager(context, binding).getResList();
        List<String> names = new ArrayList<>();
        // The last entry is left out because it is the ShapeResBinding passed in, which is checked
        // by identity below. Every earlier entry must be a b for the cast to succeed.
        for (WBRes res : list.subList(0, list.size() - 1)) {
            names.add(((b) res).getGroup() + "/" + res.getName());
        }
        assertEquals(List.of("Basic/original", "Basic/grayscale", "Basic/sepia", "Tone/warm", "Tone/cool",
                "Tone/contrast"), names);
        assertSame(binding, list.get(list.size() - 1));
    }

    @Test
    public void tappingAFilterReportsItAndItsPosition() {
        SquareUiFilterToolBarView view = new SquareUiFilterToolBarView(RuntimeEnvironment.getApplication(), 0, null);
        List<Object> picked = new ArrayList<>();
        view.setOnSquareUiFilterToolBarViewListener((res, index, isFirstTime) -> {
            picked.add(res.getName());
            picked.add(index);
        });
        // The view is measured and laid out by hand so that its RecyclerView attaches item views;
        // getChildAt(2) needs a third child to exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 200);
        RecyclerView recycler = view.findViewById(R.id.recyclerview);
        // Position 2 is expected to come back both as the index and, by name, as sepia.
        recycler.getChildAt(2).performClick();
        // Runs anything the click posted to the main looper, so the listener has already been
        // called when the list is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("sepia", 2), picked);
    }
}
