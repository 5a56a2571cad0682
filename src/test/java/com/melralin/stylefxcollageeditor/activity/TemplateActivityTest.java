/*
 * Robolectric tests of the collage editor. open(n) writes n coloured photos into the public
 * Pictures folder, selects them in the gallery picker and starts TemplateActivity with the
 * picker's intent. It then waits until the first photo is drawn. Each test taps tool bar items by
 * index, works the panel that opens, and checks pixels of a 600-pixel render that is the same as a
 * save produces. State shared across calls lives in the collage field, the static Renderer.drawn
 * list, the static AppConfig.adsEnabled flag and the application's cached bitmap.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.libcollage.resource.CollageTemplate;
import com.melralin.libcollage.template.CollageTemplateLoader;
import com.melralin.libcollage.view.TemplateView;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.view.glitch.GlitchRenderer;

import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The collage editor as Home opens it: the picker (up to 22) with photos from Pictures, then its tools. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    /** The GPU renderer (no GL here): records each photo it gets and the filter it is to draw it with. */
    @Implements(GlitchRenderer.class)
    public static class Renderer {
        /**
         * A copy-on-write list, so the test can poll and iterate it while entries may still be
         * added. Each entry is {sample pixel of the photo, fragment shader text}.
         */
        static final List<Object[]> drawn = new CopyOnWriteArrayList<>();
        /**
         * Set by loadTexture, so setExtraFilter must come after it; otherwise photo is null when
         * its width is read.
         */
        private Bitmap photo;

        @Implementation
        protected void loadTexture(Bitmap bitmap) {
            photo = bitmap;
        }

        @Implementation
        protected void setExtraFilter(GPUImageFilter filter) throws Exception {
            // The shader source is a private field of GPUImageFilter's superclass, read by
            // reflection so the test can tell filters apart by their text.
            java.lang.reflect.Field shader = GPUImageFilter.class.getSuperclass().getDeclaredField("fragmentShader");
            shader.setAccessible(true);
            // Only the 200-wide test photos are recorded. The pixel at (100, 50) lies in the
            // coloured part left of the black quarter, so it names which photo was filtered.
            if (photo.getWidth() == 200) {
                drawn.add(new Object[]{photo.getPixel(100, 50), shader.get(filter)});
            }
        }
    }

    /**
     * Nine colours, one per photo index, which covers the largest open(9).
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.GRAY, 0xFFFF8000, 0xFF800080};

    private TemplateActivity collage;

    /** n photos (200x100, a colour with its right quarter black) picked as Home's collage button has the picker do. */
    private TemplateActivity open(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            photo.eraseColor(COLORS[i]);
            new Canvas(photo).drawRect(150, 0, 200, 100, new Paint());
            File file = new File(dir, i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Photo 0 gets the latest time and each later photo one second less, giving the files
            // a fixed order by date.
            file.setLastModified(2000000000000L - i * 1000L);
        }
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, new Intent()
                .putExtra("max_select_pic_number_key", 22)
                .putExtra("next_activity_intent", new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class))).setup().get();
        // A null view is passed since only the position and id are needed to select each photo.
        for (int i = 0; i < n; i++) {
            ((GridView) picker.findViewById(android.R.id.list)).performItemClick(null, i, i);
        }
        picker.findViewById(android.R.id.button1).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        // The picker must hand on exactly the n selected photos under "uris".
        assertEquals(n, next.<Uri>getParcelableArrayListExtra("uris").size());
        collage = Robolectric.buildActivity(TemplateActivity.class, next).setup().get();
        // A 60-pixel render is enough to see that photo 0 has loaded into the first cell at (15,
        // 15).
        waitFor(() -> view().getOutputBitmap(60).getPixel(15, 15) == COLORS[0]);
        return collage;
    }

    /**
     * Unlike a polling helper that asserts, this one gives up silently after 800 rounds (about 8
     * s), leaving the following assertions to report the failure. idle() runs only tasks already
     * due and does not advance the clock.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private TemplateView view() {
        return collage.findViewById(R.id.collage_view);
    }

    /** What a save renders, 600 pixels on the long side. */
    private Bitmap out() {
        // Idling first lets pending main-thread updates, such as those from a seek bar change,
        // reach the view before it renders.
        shadowOf(getMainLooper()).idle();
        return view().getOutputBitmap(600);
    }

    /**
     * In these tests, index 0 opens the layouts, 1 spacing and rounding, 2 ratio, 3 blur, 4
     * background, 5 filter, 6 text and 7 stickers.
     */
    private void bar(int item) {
        ((ViewGroup) collage.findViewById(R.id.template_bar_items)).getChildAt(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private View in(int container, int id) {
        return collage.findViewById(container).findViewById(id);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event times of 0 and meta state 0 are enough, since only the action and
        // position are read.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // A midpoint move comes before the final one, so the drag arrives as two move steps rather
        // than a jump.
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void assertCells(CollageTemplate template, int n, Bitmap out) {
        List<CollageRegion> regions = template.getRegions();
        for (int i = 0; i < regions.size(); i++) {
            // Scales template coordinates from a 3060-unit square to the 600-pixel output. For
            // example, a region spanning 0 to 1530 becomes 0 to 300, with its centre at 150.
            Rect r = regions.get(i).getScaledRect(600f / 3060);
            // Uses i % n, so a template with more regions than photos is expected to repeat photos
            // in order.
            assertEquals(template.getName() + " cell " + i, COLORS[i % n], out.getPixel(r.centerX(), r.centerY()));
        }
    }

    @Test
    public void layoutsFor2469PhotosShowEachPhotoInItsCellAndAThumbnailPicksOne() throws Exception {
        for (int n : new int[]{2, 4, 6, 9}) {
            open(n);
            CollageTemplateLoader loader = new CollageTemplateLoader(collage, n);
            // Resource 0 is the layout shown right after opening.
            assertCells(loader.getResource(0), n, out());
            bar(0);
            // The thumbnail row is the first child of the first child of the bottom panel, with
            // one thumbnail per template.
            ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) collage.findViewById(R.id.collage_bottom_panel)).getChildAt(0)).getChildAt(0);
            assertEquals(loader.getCount(), row.getChildCount());
            // Picks the second template, or the first when there is only one.
            int pick = Math.min(1, loader.getCount() - 1);
            assertTrue(((BitmapDrawable) ((ImageView) row.getChildAt(pick)).getDrawable()).getBitmap().getWidth() > 0);
            row.getChildAt(pick).performClick();
            assertCells(loader.getResource(pick), n, out());
            // Tapping the same bar item again closes its panel.
            bar(0);
            assertEquals(0, ((ViewGroup) collage.findViewById(R.id.collage_bottom_panel)).getChildCount());
        }
    }

    @Test
    public void spaceAndRoundingShapeTheGaps() throws Exception {
        open(2);
        bar(1);
        ((SeekBar) collage.findViewById(R.id.space_bar)).setProgress(0);
        Bitmap out = out();
        // At zero spacing the two cells meet at x = 300, so pixels two either side show photo 0
        // and photo 1.
        assertEquals(COLORS[0], out.getPixel(298, 300));
        assertEquals(COLORS[1], out.getPixel(302, 300));
        ((SeekBar) collage.findViewById(R.id.space_bar)).setProgress(100);
        out = out();
        assertEquals(Color.WHITE, out.getPixel(300, 300));
        // The corner point (45, 45) still shows photo 0 with the widest gap, until full rounding
        // cuts the corner to white.
        assertEquals(COLORS[0], out.getPixel(45, 45));
        ((SeekBar) collage.findViewById(R.id.round_bar)).setProgress(100);
        assertEquals(Color.WHITE, out().getPixel(45, 45));
    }

    @Test
    public void ratioSetsTheOutputsAspectAndItsToggleTurnsIt() throws Exception {
        open(2);
        bar(2);
        RecyclerView ratios = collage.findViewById(R.id.recycle_view);
        // Ratio 3 renders 450 by 600. Tapping item 0 then flips it, so the height becomes 450.
        ratios.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(450, out().getWidth());
        assertEquals(600, out().getHeight());
        ratios.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(450, out().getHeight());
    }

    @Test
    public void blurFillsTheGapsWithTheFirstPhotoBlurred() throws Exception {
        open(2);
        assertEquals(Color.WHITE, out().getPixel(1, 300));
        bar(3);
        int gap = out().getPixel(1, 300);
        // Photo 0 is red, so a blurred copy in the left gap stays mostly red with little blue.
        assertTrue(Color.red(gap) > 150 && Color.blue(gap) < 60);
    }

    @Test
    public void backgroundGroupListAndItemColourTheCollage() throws Exception {
        open(2);
        bar(4);
        ((ViewGroup) in(R.id.collage_bottom_panel, R.id.panel_list)).getChildAt(0).performClick();
        ((ViewGroup) in(R.id.layout_panel_container, R.id.panel_list)).getChildAt(2).performClick();
        in(R.id.layout_panel_container, R.id.panel_apply).performClick();
        assertEquals(0, ((ViewGroup) collage.findViewById(R.id.layout_panel_container)).getChildCount());
        assertEquals(Color.BLACK, out().getPixel(1, 300));
    }

    @Test
    @Config(shadows = Renderer.class, instrumentedPackages = "com.melralin.stylefxcollageeditor.view.glitch")
    public void filterReachesTheRendererForEveryPhotoOrForTheTappedCellOnly() throws Exception {
        open(2);
        Renderer.drawn.clear();
        bar(5);
        ((ViewGroup) in(R.id.collage_bottom_panel, R.id.filter_list)).getChildAt(2).performClick();
        // Filter 2 from the bottom panel applies to every photo, so one entry per photo is
        // expected. Different sample colours show both photos were drawn.
        waitFor(() -> Renderer.drawn.size() == 2);
        assertEquals(2, Renderer.drawn.size());
        for (Object[] drawn : Renderer.drawn) {
            assertTrue(((String) drawn[1]).contains("0.2990, 0.5870, 0.1140, 0.0000"));
        }
        assertNotEquals(Renderer.drawn.get(0)[0], Renderer.drawn.get(1)[0]);

        Renderer.drawn.clear();
        View view = view();
        // A tap at three quarters of the width and half the height lands in the right cell, photo
        // 1, and opens the cell popup.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.75f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.75f, view.getHeight() / 2f);
        ((ViewGroup) in(R.id.collage_popup, R.id.filter_list)).getChildAt(3).performClick();
        waitFor(() -> !Renderer.drawn.isEmpty());
        // The extra wait gives any further render time to arrive, so the count of exactly one is
        // meaningful.
        Thread.sleep(100);
        assertEquals(1, Renderer.drawn.size());
        assertEquals(COLORS[1], Renderer.drawn.get(0)[0]);
        assertTrue(((String) Renderer.drawn.get(0)[1]).contains("0.3930, 0.7690"));
        collage.findViewById(R.id.collage_popup).performClick();
        assertEquals(View.GONE, collage.findViewById(R.id.collage_popup).getVisibility());
    }

    @Test
    public void textShowsInTheOutput() throws Exception {
        open(2);
        Bitmap before = out();
        bar(6);
        ((EditText) collage.findViewById(R.id.text_edit)).setText("Hi");
        collage.findViewById(R.id.text_ok).performClick();
        assertFalse(out().sameAs(before));
    }

    @Test
    public void stickerStaysOnTheCentreOfTheCollageWhenItsPanelCloses() throws Exception {
        open(9);
        bar(7);
        ((GridView) collage.findViewById(R.id.sticker_grid)).performItemClick(null, 0, 0);
        collage.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap out = out();
        // With nine photos, the default layout puts photo 4 in the centre, so a different colour
        // there shows that the sticker is drawn on top.
        assertNotEquals(COLORS[4], out.getPixel(300, 300));
        assertEquals(COLORS[0], out.getPixel(100, 100));
    }

    @Test
    public void dragsPanAPhotoOrMoveADivider() throws Exception {
        open(4);
        View view = view();
        float w = view.getWidth(), h = view.getHeight();
        assertEquals(COLORS[0], out().getPixel(255, 150));
        // Dragging inside cell 0 by 15% of the width pans photo 0 left, bringing its black right
        // quarter under (255, 150).
        drag(view, w / 4, h / 4, w / 4 - w * 0.15f, h / 4);
        assertEquals(Color.BLACK, out().getPixel(255, 150));

        assertEquals(COLORS[2], out().getPixel(330, 150));
        // A drag starting on the divider at half the width moves it right in the top row only.
        // Point (330, 150) leaves photo 2, while the bottom cells keep photos 1 and 3.
        drag(view, w / 2, h / 4, w * 0.7f, h / 4);
        Bitmap after = out();
        assertNotEquals(COLORS[2], after.getPixel(330, 150));
        assertEquals(COLORS[1], after.getPixel(330, 450));
        assertEquals(COLORS[3], after.getPixel(500, 450));
    }

    @Test
    public void saveOpensTheShareScreenOnTheRenderedCollage() throws Exception {
        open(2);
        collage.findViewById(R.id.collage_save).performClick();
        waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen reads the render the save placed in the application's cache, so both
        // must be the same bitmap.
        Bitmap saved = StyleFxCollageEditorApplication.getCachedBitmap();
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        // The share screen shows a "process" fragment while it loads, and the image is checked
        // only after that fragment is gone.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("process") == null);
        assertEquals(saved, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.share_show_image)).getDrawable()).getBitmap());
        assertEquals(COLORS[0], saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
        assertEquals(COLORS[1], saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 2));
    }

    @Test
    public void withAdsDisabledSaveOpensTheShareScreenOnTheCollage() throws Exception {
        // The flag is static, so it is restored in finally to keep it on for other tests even when
        // an assertion fails.
        AppConfig.adsEnabled = false;
        try {
            open(2);
            collage.findViewById(R.id.collage_save).performClick();
            waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
            assertEquals(ShareActivity.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
            Bitmap saved = StyleFxCollageEditorApplication.getCachedBitmap();
            assertEquals(COLORS[0], saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
        } finally {
            AppConfig.adsEnabled = true;
        }
    }

    @Test
    public void backClosesAPanelThenAsksAndLeavesOnOk() throws Exception {
        open(2);
        bar(1);
        // The first back press only closes the open panel and shows no dialog.
        collage.onBackPressed();
        assertEquals(0, ((ViewGroup) collage.findViewById(R.id.collage_bottom_panel)).getChildCount());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        collage.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(collage.isFinishing());
        // Finishing happens only after the positive button is clicked, through work posted to the
        // main looper.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(collage.isFinishing());
    }
}
