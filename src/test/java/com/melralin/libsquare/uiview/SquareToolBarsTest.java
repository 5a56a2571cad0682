/*
 * Robolectric tests of the square editor's tool bars: each test builds a bar, wires a listener
 * that appends to the events list, clicks items through real views and compares the recorded
 * events and view state. They cover the main and collage bottom bars, the background picker with
 * its image panel, palette colours taken from a bitmap, and the frame list.
 */
package com.melralin.libsquare.uiview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libcollage.resource.GradientRes;
import com.melralin.libcollage.view.TemplateBottomBarView;
import com.melralin.libsquare.R;
import com.melralin.libsquare.manager.BackgroundResManager;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SquareToolBarsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();

    @Test
    public void bottomBarsReportEachItemAndMarkTheSelectedOne() {
        SquareUiMainToolBarView square = new SquareUiMainToolBarView(app, null);
        square.setOnSquareBottomBarItemClickListener(events::add);
        ViewGroup items = square.findViewById(R.id.toolbar_items);
        // Clicking every child in order must report the enum values in declaration order, so each
        // child's index equals its item's ordinal.
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList(SquareUiMainToolBarView.SquareBottomItem.values()), events);
        assertEquals("Sticker", ((TextView) items.getChildAt(SquareUiMainToolBarView.SquareBottomItem.Sticker.ordinal())).getText());
        square.setInSelectorStat(SquareUiMainToolBarView.SquareBottomItem.Glitch, true);
        assertTrue(items.getChildAt(4).isSelected());

        // Cleared so the collage bar's events are compared on their own.
        events.clear();
        TemplateBottomBarView collage = new TemplateBottomBarView(app, null);
        collage.setOnTemplateBottomBarItemClickListener(events::add);
        ViewGroup collageItems = collage.findViewById(R.id.template_bar_items);
        for (int i = 0; i < collageItems.getChildCount(); i++) {
            collageItems.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList(TemplateBottomBarView.TemplateBottomItem.values()), events);
        // In the collage bar the Sticker label sits at child 7.
        assertEquals("Sticker", ((TextView) collageItems.getChildAt(7)).getText());
    }

    @Test
    public void bgBarOpensAnImageSetAndReportsACopyOfThePickedImage() {
        SquareUiBgToolBarView bar = new SquareUiBgToolBarView(app, null);
        // Only image picks and the none choice are recorded; the colour and gradient callbacks
        // stay empty.
        bar.setOnSquareBgSeletorListener(new SquareUiBgToolBarView.BgToolBarListener() {
            @Override
            public void onColorChanged2(int color) {
            }

            @Override
            public void onImageSelected(WBRes res) {
                events.add(((WBImageRes) res).e());
            }

            @Override
            public void onGradientChanged(Drawable drawable) {
            }

            @Override
            public void onNoneSelected() {
                events.add("none");
            }
        });
        WBHorizontalListView list = bar.findViewById(R.id.bgList);
        // Item 0 reports none; item 4 opens an image panel as the only child of layout_pager.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 4, 4);
        FrameLayout pager = bar.findViewById(R.id.layout_pager);
        View panel = pager.getChildAt(0);
        WBHorizontalListView images = panel.findViewById(R.id.imageBgList);
        // That panel lists two images, and picking the second must report bg/total/bg2/2.png.
        assertEquals(2, images.getAdapter().getCount());
        images.performItemClick(null, 1, 1);
        // The close button removes the panel, which leaves the pager empty.
        panel.findViewById(R.id.imageBgClose).performClick();
        assertEquals(List.of("none", "bg/total/bg2/2.png"), events);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void backgroundBarTakesColoursFromThePictureAndReportsATap() {
        SquareUiBackgroundToolBarView bar = new SquareUiBackgroundToolBarView(app, 0);
        bar.setOnSquareUiBackgroundToolBarViewListener((res, position) -> events.add(res.getName()));
        // A 100x100 picture: rows 0-59 in one colour, rows 60-99 split at x 50 into two more, so
        // the top fills 60% of the area and each lower half 20%.
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffff1744);
        for (int x = 0; x < 100; x++) {
            for (int y = 60; y < 100; y++) {
                picture.setPixel(x, y, x < 50 ? 0xff1b5e20 : 0xffffee58);
            }
        }
        // The palette lands in the auto_ resources of the shared BackgroundResManager, read back
        // below as gradient colours.
        bar.updatePaletteColors(picture);
        BackgroundResManager manager = BackgroundResManager.getInstance(app);
        int[] vibrant = colors(manager, "auto_bg1"), dark = colors(manager, "auto_bg2"), light = colors(manager, "auto_bg3");
        // auto_bg1 must have red above 200, green below 60 and equal stops; auto_bg2 green at
        // least 41 above red and below 120; auto_bg3 red and green above 200 with blue below 140.
        assertTrue(Color.red(vibrant[0]) > 200 && Color.green(vibrant[0]) < 60 && vibrant[0] == vibrant[1]);
        assertTrue(Color.green(dark[0]) > Color.red(dark[0]) + 40 && Color.green(dark[0]) < 120);
        assertTrue(Color.red(light[0]) > 200 && Color.green(light[0]) > 200 && Color.blue(light[0]) < 140);
        // The auto gradient runs from the top colour to the bottom-right colour.
        assertEquals(List.of(0xffff1744, 0xffffee58), List.of(colors(manager, "auto_gradient")[0], colors(manager, "auto_gradient")[1]));

        ((WBHorizontalListView) bar.findViewById(R.id.hrzBackground)).performItemClick(null, 5, 5);
        // Tapping item 5 reports the resource named bg_5.
        assertEquals(List.of("bg_5"), events);
    }

    private static int[] colors(BackgroundResManager manager, String name) {
        return ((GradientRes) manager.getResByName(name)).getGradientDrawable().getColors();
    }

    @Test
    public void frameBarReportsATappedFrame() {
        SquareUiFrameToolBarView bar = new SquareUiFrameToolBarView(app, 0);
        bar.setOnSquareUiFrameToolBarViewListener((res, position, resume) -> events.add(position + " " + res.getName() + " " + (res.getIconBitmap() != null)));
        // An exact 1000x200 measure and layout lets the RecyclerView create its child views, which
        // getChildAt needs.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 200);
        RecyclerView recycler = bar.findViewById(R.id.recyclerview);
        assertEquals(4, recycler.getAdapter().getItemCount());
        recycler.getChildAt(2).performClick();
        // Child 2 reports position 2, the name 2.png and a loaded icon bitmap.
        assertEquals(List.of("2 2.png true"), events);
    }
}
