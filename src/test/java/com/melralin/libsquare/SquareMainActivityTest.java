package com.melralin.libsquare;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.res.ResManager;
import com.melralin.libsquare.uiview.SquareUiMainToolBarView.SquareBottomItem;

import org.cyvirix.lib.bitmap.asset.AssetBitmapUtil;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SquareMainActivityTest {

    public static class Square extends SquareMainActivity {
        Bitmap saved;

        public ResManager getResManager() {
            return null;
        }

        public void onSaveDone(Bitmap bitmap) {
            saved = bitmap;
        }

        public void onBackImpl() {
            finish();
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Square activity;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Bitmap canvas() {
        View view = activity.squareView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Runs the action and checks that the canvas looks different afterwards.
     */
    private void changesCanvas(Runnable action) {
        Bitmap before = canvas();
        action.run();
        shadowOf(getMainLooper()).idle();
        assertFalse(before.sameAs(canvas()));
    }

    private View tool(SquareBottomItem item) {
        ViewGroup items = activity.findViewById(R.id.toolbar_items);
        items.getChildAt(item.ordinal()).performClick();
        shadowOf(getMainLooper()).idle();
        return activity.bottomContainer.getChildCount() > 0 ? activity.bottomContainer.getChildAt(0) : null;
    }

    private void start() throws Exception {
        // A 400x200 photo: red left, blue right, a green band along the top.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        for (int x = 200; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, y < 40 ? Color.GREEN : Color.BLUE);
            }
        }
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LibFlags.level = 1000;
        Uri uri = Uri.fromFile(file);
        activity = Robolectric.buildActivity(Square.class, new Intent(RuntimeEnvironment.getApplication(), Square.class)
                .setData(uri).putExtra("uri", uri)).setup().get();
        waitFor(() -> activity.sourceBitmap != null);
    }

    @Test
    public void showsThePhotoOnItsBlurredBackgroundEachToolChangesTheCanvasAndSaveRendersIt() throws Exception {
        start();
        Bitmap shown = canvas();
        int size = shown.getWidth();
        assertEquals(size, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(size / 4, size / 2));
        assertTrue(activity.squareView.getIsBlurBackground());
        assertTrue(activity.squareView.backgroundLayout.getBackground() instanceof BitmapDrawable);
        // Above the picture: the blurred picture, where red and green run into each other.
        int band = shown.getPixel(size / 2, size / 8);
        assertTrue(Color.red(band) > 40 && Color.green(band) > 40);

        changesCanvas(() -> ((SeekBar) tool(SquareBottomItem.Blur)).setProgress(0));
        changesCanvas(() -> {
            RecyclerView frames = tool(SquareBottomItem.Frame).findViewById(R.id.recyclerview);
            frames.getChildAt(1).performClick();
        });
        View editor = tool(SquareBottomItem.Editor);
        for (int id : new int[]{R.id.item_fill, R.id.item_square, R.id.item_horizontal, R.id.item_vertial, R.id.item_left, R.id.item_right}) {
            changesCanvas(() -> editor.findViewById(id).performClick());
        }
        changesCanvas(() -> ((RecyclerView) tool(SquareBottomItem.Shape)).getChildAt(1).performClick());
        changesCanvas(() -> {
            GridView grid = tool(SquareBottomItem.Sticker).findViewById(R.id.sticker_grid);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
        });
        changesCanvas(() -> {
            tool(SquareBottomItem.Text);
            ((EditText) activity.findViewById(R.id.text_edit)).setText("Hi");
            activity.findViewById(R.id.text_ok).performClick();
        });
        Bitmap edited = canvas();

        activity.findViewById(R.id.square_save).performClick();
        waitFor(() -> activity.saved != null);
        assertEquals(400, activity.saved.getWidth());
        assertEquals(400, activity.saved.getHeight());
        Bitmap result = Bitmap.createScaledBitmap(activity.saved, size, size, true);
        for (int[] p : new int[][]{{size / 2, size / 2}, {size / 2, size / 8}, {size / 3, size / 2}}) {
            int a = edited.getPixel(p[0], p[1]), b = result.getPixel(p[0], p[1]);
            assertTrue(Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 60);
        }
        Bitmap sticker = AssetBitmapUtil.loadFromAsset(activity, "sticker/dots/1.png");
        int[] pixels = new int[400 * 400];
        activity.saved.getPixels(pixels, 0, 400, 0, 0, 400, 400);
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2)));
    }

    @Test
    public void backClosesTheOpenToolBeforeLeaving() throws Exception {
        start();
        tool(SquareBottomItem.Frame);
        assertTrue(activity.toolShowing);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, activity.bottomContainer.getChildCount());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
