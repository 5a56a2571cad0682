/*
 * Exercises the editor's panels through one shared recorder. record() builds a
 * BasePanel.LoadCallback that appends each preview value alone, "apply" followed by the value, and
 * "close" into the events list, and each test checks the order of those entries. show() sets a
 * view as the activity's content and idles the main looper so layout and posted work finish before
 * any click. The tests cover the ratio strip, the item width cap of OptionListView, colour
 * sliders, tint preview and revert, and background group and item selection.
 */
package com.melralin.stylefxcollageeditor.view.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.view.view.rsa.AdjustParams;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and starts
     * with an empty events list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<Object> events = new ArrayList<>();

    /**
     * Preview adds one entry and apply adds two, so indexes into events count both kinds.
     */
    private <T> BasePanel.LoadCallback<T> record() {
        return new BasePanel.LoadCallback<T>() {
            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onPreview(T t) {
                events.add(t);
            }

            @Override
            public void onApply(T t) {
                events.add("apply");
                events.add(t);
            }
        };
    }

    /**
     * Idling after setContentView lets measure, layout and anything the panel posts while
     * attaching run before the test clicks.
     */
    private View show(View panel) {
        activity.setContentView(panel);
        shadowOf(getMainLooper()).idle();
        return panel;
    }

    /**
     * Finds the panel's item row by the id panel_list inside the given panel.
     */
    private static ViewGroup list(View panel) {
        return panel.findViewById(R.id.panel_list);
    }

    @Test
    public void ratioTapAppliesItsRatioAtOnceWithItsIndexAndIconsKeepTheirGap() {
        RatioPanel panel = new RatioPanel(activity);
        // Only onApply is recorded, so the single event checked below shows a ratio tap applies at
        // once.
        panel.setPanelCallback(new BasePanel.LoadCallback<String>() {
            @Override
            public void onApply(String s) {
                events.add(s + "@" + panel.getSelectedIndex());
            }
        });
        // The ratio items sit in the first child of panel_container, not in panel_list.
        ViewGroup list = (ViewGroup) ((ViewGroup) show(panel).findViewById(R.id.panel_container)).getChildAt(0);
        list.getChildAt(3).performClick();
        // getSelectedIndex already reads 3 inside onApply, so the selection is updated before the
        // callback fires.
        assertEquals(List.of("3:2@3"), events);
        assertTrue(list.getChildAt(3).isSelected());
        // 30 dp turned into pixels and rounded; at density 1.0 that is 30 px between the first
        // icon's right edge and the second's left edge.
        int gap = Math.round(30 * activity.getResources().getDisplayMetrics().density);
        assertEquals(gap, list.getChildAt(1).getLeft() - list.getChildAt(0).getRight());
    }

    @Test
    public void aFactoryMaximumItemWidthCapsEachItem() {
        OptionListView list = new OptionListView(activity);
        // Only the layout, the count of 2 and the maximum width of 40 matter here; the holder
        // hooks do nothing.
        list.setItemFactory(new OptionListView.OptionHolder.ItemFactory() {
            int getLayoutId() {
                return R.layout.item_ratio;
            }

            public int getCount() {
                return 2;
            }

            public int getMaxItemWidth() {
                return 40;
            }

            public OptionListView.OptionHolder createHolder(View view) {
                return new OptionListView.OptionHolder(view) {
                    protected void findViews() {
                    }

                    public void bindData(int position) {
                    }

                    public void onItemClick(int position) {
                    }

                    void onSelected() {
                    }

                    void onDeselected() {
                    }
                };
            }
        });
        show(list);
        // The first item comes out exactly 40 px wide after layout.
        assertEquals(40, list.getChildAt(0).getWidth());
    }

    @Test
    public void movingASliderAppliesAColourMatrixFilterAndBackToZeroResets() throws Exception {
        AdjustView panel = new AdjustView(activity);
        panel.setPanelCallback(record());
        panel.setColorShowListener(() -> events.add("color"));
        SeekBar bar = show(panel).findViewById(R.id.adjust_bar);
        // Setting 150 gives a preview and then an apply of the same AdjustParams with value 0.5;
        // progress 100 is the neutral point checked later, consistent with (150 - 100) / 100 =
        // 0.5.
        bar.setProgress(150);
        AdjustParams params = (AdjustParams) events.get(0);
        assertEquals(List.of(params, "apply", params), events);
        assertEquals(0.5f, params.getAdjustValue()[0], 0);
        // The shader source is a private field of GPUImageFilter's superclass, so reflection reads
        // it to check the matrix row built for this value.
        Field shader = GPUImageFilter.class.getSuperclass().getDeclaredField("fragmentShader");
        shader.setAccessible(true);
        assertTrue(((String) shader.get(params.getAdjustFilter())).contains("vec4(1.0000, 0.0000, 0.0000, 0.2500)"));

        // Child 2 shows its own bar value of 100, and going back to child 0 restores 150, so each
        // adjustment keeps its own progress.
        list(panel).getChildAt(2).performClick();
        assertEquals(100, bar.getProgress());
        list(panel).getChildAt(0).performClick();
        assertEquals(150, bar.getProgress());
        bar.setProgress(100);
        // Back at the neutral 100, the last two entries are "apply" and null: a neutral slider
        // applies no filter.
        assertEquals(Arrays.asList("apply", null), events.subList(4, 6));
        // Child 4 calls the colour-show listener instead of showing a slider.
        list(panel).getChildAt(4).performClick();
        assertEquals("color", events.get(events.size() - 1));
    }

    @Test
    public void tintPreviewsUntilApplyAndCloseBringsBackTheAppliedOne() {
        AdjustPanelView panel = new AdjustPanelView(activity);
        panel.setPanelCallback(record());
        show(panel);
        // Cleared after show so events recorded while the panel attaches do not count.
        events.clear();
        ((SeekBar) panel.findViewById(R.id.tint_strength)).setProgress(0);
        // Strength 0 reports exactly one entry, a null preview, and no apply.
        assertEquals(1, events.size());
        assertNull(events.get(0));
        ((SeekBar) panel.findViewById(R.id.tint_strength)).setProgress(80);
        // Strength 80 previews params with value 0.8, and the apply button reports apply of those
        // params and then closes.
        panel.findViewById(R.id.panel_apply).performClick();
        AdjustParams params = (AdjustParams) events.get(1);
        assertEquals(List.of(params, "apply", params, "close"), events.subList(1, 5));
        assertEquals(0.8f, params.getAdjustValue()[0], 0);
        events.clear();
        ((SeekBar) panel.findViewById(R.id.tint_strength)).setProgress(30);
        // After previewing strength 30, close reports that preview first, then previews the last
        // applied params again before "close", putting the applied tint back.
        panel.findViewById(R.id.panel_close).performClick();
        assertEquals(List.of(events.get(0), params, "close"), events);
    }

    @Test
    public void aGroupTapStreamsTheGroupAndItsListGivesTheChosenBackground() {
        // The loaded groups hold 7, 7 and 23 items.
        List<BackgroundGroups.Group> groups = BackgroundGroups.getInstance(activity).load();
        assertEquals(List.of(7, 7, 23), List.of(groups.get(0).getItems().size(), groups.get(1).getItems().size(), groups.get(2).getItems().size()));
        BackgroundSelectorView selector = new BackgroundSelectorView(activity);
        selector.setLoadCallback(record());
        list(show(selector)).getChildAt(2).performClick();
        @SuppressWarnings("unchecked")
        BackgroundGroups.Group group = ((Observable<BackgroundGroups.Group>) events.get(2)).blockingFirst();
        assertEquals("Images", group.getId());

        BackgroundListView panel = new BackgroundListView(activity, group.getItems());
        Drawable original = new ColorDrawable(0xff00ff00);
        // The panel keeps this drawable as the one to restore on close.
        panel.setCurrentBackground(original);
        panel.setPanelCallback(record());
        events.clear();
        list(show(panel)).getChildAt(1).performClick();
        panel.findViewById(R.id.panel_close).performClick();
        // Previewing item 1 and then closing hands the original drawable back as the second event
        // after the clear.
        assertEquals(original, events.get(1));
        events.clear();
        list(panel).getChildAt(1).performClick();
        panel.findViewById(R.id.panel_apply).performClick();
        // Applying item 1 gives a BitmapDrawable whose bitmap is 64 px wide.
        assertEquals(64, ((BitmapDrawable) events.get(2)).getBitmap().getWidth());
        list(panel).getChildAt(0).performClick();
        panel.findViewById(R.id.panel_apply).performClick();
        // Item 0 applies null, read one entry before the trailing "close".
        assertNull(events.get(events.size() - 2));
        // Items of the second group produce GradientDrawable instances.
        assertTrue(groups.get(1).getItems().get(0).getDrawable(activity) instanceof GradientDrawable);
    }
}
