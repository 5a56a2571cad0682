package com.melralin.libcollage.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.melralin.libcollage.R;
import com.melralin.libcollage.template.CollageTemplateLoader;
import com.melralin.libsquare.res.ShapeResBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateCollageActivityTest {

    public static class Collage extends TemplateCollageActivity {
        final List<String> layouts = new ArrayList<>();
        Bitmap saved;
        int singleFilter;
        boolean left;

        public void showBackgroundPanel() {
        }

        public void showFilterPanel() {
        }

        protected void showSingleFilterPanel() {
            singleFilter++;
            isPanelShown = true;
            popupContainer.addView(new View(this));
        }

        public void onSaveCollage(Bitmap bitmap) {
            saved = bitmap;
            dismissProcessDialog();
        }

        public ShapeResBinding getTemplateResource() {
            return null;
        }

        public void onLayoutSelected(String name) {
            layouts.add(name);
        }

        public void onBackImpl() {
            left = true;
        }
    }

    private static final int[] COLORS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.GRAY, 0xFFFF8000, 0xFF800080};

    /** Picks n photos (200x100, a colour with its right quarter black) in the picker and opens its intent. */
    private static Collage open(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            int[] pixels = new int[200 * 100];
            for (int p = 0; p < pixels.length; p++) {
                pixels[p] = p % 200 < 150 ? COLORS[i] : Color.BLACK;
            }
            Bitmap photo = Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888);
            File file = new File(dir, i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            file.setLastModified(2000000000000L - i * 1000L);
        }
        CollageFlags.maxCount = 600;
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, new Intent()
                .putExtra("max_select_pic_number_key", 22)
                .putExtra("next_activity_intent", new Intent(RuntimeEnvironment.getApplication(), Collage.class))).setup().get();
        for (int i = 0; i < n; i++) {
            ((GridView) picker.findViewById(android.R.id.list)).performItemClick(null, i, i);
        }
        picker.findViewById(android.R.id.button1).performClick();
        Collage collage = Robolectric.buildActivity(Collage.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && collage.layouts.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return collage;
    }

    private static Bitmap save(Collage collage) throws Exception {
        collage.saved = null;
        collage.findViewById(R.id.collage_save).performClick();
        for (int i = 0; i < 500 && collage.saved == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return collage.saved;
    }

    private static void bar(Collage collage, int item) {
        ((ViewGroup) collage.findViewById(R.id.template_bar_items)).getChildAt(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void savesNinePhotosInTheirCellsWithStickersAndTexts() throws Exception {
        Collage collage = open(9);
        assertEquals("g9_1", collage.layouts.get(0));
        Bitmap photos = save(collage);
        assertEquals(600, photos.getWidth());
        assertEquals(600, photos.getHeight());
        for (int i = 0; i < 9; i++) {
            assertEquals(COLORS[i], photos.getPixel(100 + i % 3 * 200, 100 + i / 3 * 200));
        }

        bar(collage, 7);
        ((GridView) collage.findViewById(R.id.sticker_grid)).performItemClick(null, 0, 0);
        Bitmap sticker = save(collage);
        assertNotEquals(COLORS[4], sticker.getPixel(300, 300));
        assertEquals(COLORS[0], sticker.getPixel(100, 100));

        bar(collage, 6);
        ((EditText) collage.findViewById(R.id.text_edit)).setText("Hi");
        collage.findViewById(R.id.text_ok).performClick();
        assertFalse(save(collage).sameAs(sticker));
    }

    @Test
    public void offersTheLayoutsWithThumbnailsAndBackClosesAPanelFirst() throws Exception {
        Collage collage = open(2);
        bar(collage, 0);
        ViewGroup row = (ViewGroup) ((ViewGroup) collage.bottomPanelContainer.getChildAt(0)).getChildAt(0);
        assertEquals(new CollageTemplateLoader(collage, 2).getCount(), row.getChildCount());
        for (int i = 0; i < row.getChildCount(); i++) {
            assertNotNull(((BitmapDrawable) ((ImageView) row.getChildAt(i)).getDrawable()).getBitmap());
        }
        row.getChildAt(1).performClick();
        assertEquals("g2_1", collage.layouts.get(1));
        Bitmap output = save(collage);
        assertEquals(COLORS[0], output.getPixel(300, 150));
        assertEquals(COLORS[1], output.getPixel(300, 450));

        bar(collage, 0);
        bar(collage, 0);
        assertEquals(0, collage.bottomPanelContainer.getChildCount());
        bar(collage, 1);
        collage.onBackPressed();
        assertEquals(0, collage.bottomPanelContainer.getChildCount());
        assertFalse(collage.left);
        collage.onBackPressed();
        assertTrue(collage.left);
    }

    @Test
    public void spaceRoundingRatioAndBlurShapeTheOutput() throws Exception {
        Collage collage = open(2);
        bar(collage, 1);
        SeekBar space = collage.findViewById(R.id.space_bar);
        space.setProgress(0);
        Bitmap output = save(collage);
        assertEquals(COLORS[0], output.getPixel(298, 300));
        assertEquals(COLORS[1], output.getPixel(302, 300));

        bar(collage, 1);
        space = collage.findViewById(R.id.space_bar);
        space.setProgress(100);
        output = save(collage);
        assertEquals(Color.WHITE, output.getPixel(300, 300));
        assertEquals(Color.WHITE, output.getPixel(20, 300));
        assertEquals(COLORS[0], output.getPixel(45, 45));
        bar(collage, 1);
        ((SeekBar) collage.findViewById(R.id.round_bar)).setProgress(100);
        assertEquals(Color.WHITE, save(collage).getPixel(45, 45));

        bar(collage, 2);
        RecyclerView ratios = collage.findViewById(R.id.recycle_view);
        ratios.findViewHolderForAdapterPosition(3).itemView.performClick();
        output = save(collage);
        assertEquals(450, output.getWidth());
        assertEquals(600, output.getHeight());
        bar(collage, 2);
        ratios = collage.findViewById(R.id.recycle_view);
        ratios.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(450, save(collage).getHeight());
        assertEquals("4:3", collage.funcRatio);

        bar(collage, 3);
        assertEquals(COLORS[0], save(collage).getPixel(300, 225));
    }

    @Test
    public void dragsPanAPhotoOrMoveADividerAndATapSelectsACell() throws Exception {
        Collage collage = open(4);
        View view = collage.collageView;
        float w = view.getWidth(), h = view.getHeight();
        assertEquals(COLORS[0], save(collage).getPixel(255, 150));
        drag(view, w / 4, h / 4, w / 4 - w * 0.15f, h / 4);
        assertEquals(Color.BLACK, save(collage).getPixel(255, 150));

        Bitmap before = save(collage);
        assertEquals(COLORS[2], before.getPixel(330, 150));
        assertEquals(COLORS[3], before.getPixel(330, 450));
        drag(view, w / 2, h / 4, w * 0.7f, h / 4);
        Bitmap after = save(collage);
        assertNotEquals(COLORS[2], after.getPixel(330, 150));
        assertEquals(COLORS[1], after.getPixel(330, 450));
        assertEquals(COLORS[3], after.getPixel(500, 450));

        touch(view, MotionEvent.ACTION_DOWN, w * 0.85f, h * 0.75f);
        touch(view, MotionEvent.ACTION_UP, w * 0.85f, h * 0.75f);
        assertEquals(1, collage.singleFilter);
        assertEquals(View.VISIBLE, collage.popupContainer.getVisibility());
        collage.onBackPressed();
        assertEquals(View.GONE, collage.popupContainer.getVisibility());
        assertFalse(collage.left);
    }
}
