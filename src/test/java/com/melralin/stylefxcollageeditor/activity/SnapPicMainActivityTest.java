/*
 * Tests the snap editor, reaching it as the home screen does: a two-colour photo is written to
 * Pictures, picked in the gallery and the editor is started from the picker's intent, then the
 * test waits for the static sourceBitmap to load. Tests drive the caption, sticker, store, filter,
 * crop, ratio, mosaic and text tools and back handling. They check the rendered canvas, the static
 * sourceBitmap, the trace strings the activity keeps and the bitmap handed to the share screen
 * through the application's cache. Many pixel checks rely on the photo's known red left and blue
 * right halves.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.libcollage.widget.BestDragSnapView;
import com.melralin.libsquare.manager.FilterResManager;
import com.melralin.libsquare.view.SquareView;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.view.SnapPicView;
import com.melralin.videocreator.R;
import com.miribex.libuiinstalens.masicview.MasicView;
import com.miribex.libuiinstalens.masicview.SgImageView;
import com.sun.net.httpserver.HttpServer;

import org.cyvirix.instafilter.resource.FilterRes;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
public class SnapPicMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() and used by the tap, shown and pickSticker helpers.
     */
    private SnapPicMainActivity snap;
    private SnapPicView canvas;

    /**
     * Up to 3000 rounds of 10 ms; idle() runs only work already due and does not move the looper
     * clock.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The assignment inside the condition keeps the last result in ok, so the assert does not
        // evaluate the condition again.
        for (int i = 0; i < 3000 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    /**
     * Home's way in: the picker with one photo (300x200, red left half, blue right half) in Pictures.
     */
    private void open() throws Exception {
        // 300x200 photo: x 0 to 149 red, x 150 to 299 blue.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas right = new Canvas(photo);
        // Clipping to the right half makes drawColor fill only the blue side.
        right.clipRect(150, 0, 300, 200);
        right.drawColor(Color.BLUE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same extras home passes: a limit of one, no people tip, and the snap editor as the
        // next activity.
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, new Intent(app, MVGalleryActivity.class)
                .putExtra("max_select_pic_number_key", 1).putExtra("show_people_tip_key", false)
                .putExtra("next_activity_intent", new Intent(app, SnapPicMainActivity.class))).setup().get();
        ((GridView) picker.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        picker.findViewById(android.R.id.button1).performClick();
        // The field is static and outlives each test, so it is cleared or the wait below could
        // pass on an earlier test's bitmap.
        SnapPicMainActivity.sourceBitmap = null;
        snap = Robolectric.buildActivity(SnapPicMainActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        canvas = snap.findViewById(R.id.snap_view);
        // The photo loads off the main thread; tests start only once it is set.
        await(() -> SnapPicMainActivity.sourceBitmap != null);
    }

    private void tap(int id) {
        snap.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Bitmap shown() {
        // Renders the canvas view at its laid-out size so before and after states can be compared.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void pickSticker(int position) {
        ((GridView) snap.findViewById(R.id.sticker_grid)).performItemClick(null, position, position);
    }

    @Test
    public void captionAndStickerAreInThePictureTheShareScreenShows() throws Exception {
        open();
        EditText input = snap.findViewById(R.id.edit_input);
        // Caption tool, new tag, typed text and done create one strip in the drag view.
        tap(R.id.item_snap);
        tap(R.id.tag_new);
        input.setText("Hello");
        tap(R.id.tag_done);
        BestDragSnapView captions = snap.findViewById(R.id.drag_snap_view);
        TextView strip = (TextView) captions.getChildAt(0);
        assertEquals("Hello", strip.getText().toString());
        // A tap on the caption opens it for editing; the keyboard's Done applies the new words.
        int[] at = new int[2];
        // Window coordinates plus 5 px land inside the strip; sending through the decor view
        // routes the touch as real dispatch would.
        strip.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point with zero times read as a tap.
            snap.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        assertEquals("Hello", input.getText().toString());
        assertEquals(View.VISIBLE, snap.findViewById(R.id.item_keyboard_layout).getVisibility());
        input.setText("Hi");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hi", strip.getText().toString());
        // Editing replaces the strip's text instead of adding a second strip.
        assertEquals(1, captions.getChildCount());
        assertEquals(View.VISIBLE, snap.findViewById(R.id.editor_share).getVisibility());
        tap(R.id.item_sticker);
        pickSticker(0);

        tap(R.id.editor_share);
        await(() -> shadowOf(snap).peekNextStartedActivity() != null);
        Intent share = shadowOf(snap).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        Bitmap result = StyleFxCollageEditorApplication.getCachedBitmap();
        // The result can be larger than the view; scale maps view positions into it, e.g. a
        // 300-wide view and a 600-wide result give 2, so a strip centre at y 100 is read at y 200.
        float scale = (float) result.getWidth() / canvas.getWidth();
        int middle = (int) ((strip.getTop() + strip.getBottom()) / 2f * scale);
        // The top-right corner comes from the photo's blue half.
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() - 2, 2));
        // Pixels are read on the strip's centre row at the left edge, and 25 view pixels above it
        // at mid-width, both scaled into the result.
        assertEquals(0xff770000, result.getPixel(2, middle));
        assertEquals(0xffffeb3b, result.getPixel(result.getWidth() / 2, middle - (int) (25 * scale)));

        // The share screen built from the editor's intent must show the very bitmap the editor
        // cached.
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertSame(result, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.share_show_image)).getDrawable()).getBitmap());
    }

    @Test
    public void withAdsDisabledShareOpensTheShareScreenOnThePicture() throws Exception {
        // A static flag; the finally block restores it so later tests run with ads on.
        AppConfig.adsEnabled = false;
        try {
            open();
            tap(R.id.editor_share);
            await(() -> shadowOf(snap).peekNextStartedActivity() != null);
            assertEquals(ShareActivity.class.getName(), shadowOf(snap).getNextStartedActivity().getComponent().getClassName());
            Bitmap result = StyleFxCollageEditorApplication.getCachedBitmap();
            assertEquals(Color.BLUE, result.getPixel(result.getWidth() - 2, 2));
        } finally {
            AppConfig.adsEnabled = true;
        }
    }

    @Test
    public void backInTheInputAfterASecondTapOnTheEditedCaptionEndsTheEdit() throws Exception {
        open();
        EditText input = snap.findViewById(R.id.edit_input);
        tap(R.id.item_snap);
        tap(R.id.tag_new);
        input.setText("Hello");
        tap(R.id.tag_done);
        TextView strip = (TextView) ((BestDragSnapView) snap.findViewById(R.id.drag_snap_view)).getChildAt(0);
        // The first tap opens the caption and the tag bar; the second closes the tag bar again.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sent straight to the strip, so (5,5) is in the strip's own coordinates; the four
            // events are two taps.
            strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        // Back in the input must hide it and leave the caption text as it was.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, input.getVisibility());
        assertEquals("Hello", strip.getText().toString());
    }

    @Test
    public void atMostEightStickersAndTheStoreHandsItsGroupBackToTheBar() throws Exception {
        open();
        tap(R.id.item_sticker);
        // Seven stickers, cycling through the first three grid items.
        for (int i = 0; i < 7; i++) {
            pickSticker(i % 3);
        }
        // Stopped in finally so a failing check does not leave the port bound.
        HttpServer server = StickerStoreServer.start(0);
        try {
            tap(R.id.sticker_store);
            ShadowActivity.IntentForResult request = shadowOf(snap).getNextStartedActivityForResult();
            // The editor must open the store for a result with request code 273.
            assertEquals(273, request.requestCode);
            ActivityController<StickerOnlineStoreAcitvity> controller = Robolectric.buildActivity(StickerOnlineStoreAcitvity.class, request.intent);
            // The calling activity is set before setup so the store sees a caller, as it would
            // when started for a result.
            shadowOf(controller.get()).setCallingActivity(snap.getComponentName());
            StickerOnlineStoreAcitvity store = controller.setup().get();
            RecyclerView groups = store.findViewById(R.id.store_list);
            // Waits for the second group to be bound from the local server.
            await(() -> groups.findViewHolderForAdapterPosition(1) != null);
            groups.findViewHolderForAdapterPosition(1).itemView.performClick();
            await(() -> store.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
            store.findViewById(R.id.store_download).performClick();
            await(store::isFinishing);
            // Hands the store's result back to the editor as onActivityResult would receive it.
            shadowOf(snap).receiveResult(request.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        } finally {
            server.stop(0);
        }
        pickSticker(1);
        // After the result the bar shows the downloaded group, so position 1 picks the sticker
        // file the trace names.
        assertTrue(snap.stickerTrace.endsWith("_Star2.data"));
        // Seven plus one gives eight, the limit; the next pick is refused with a toast and the
        // count stays at eight.
        assertEquals(8, canvas.getStickerCanvasView().getStickerCount());
        pickSticker(0);
        assertEquals(8, canvas.getStickerCanvasView().getStickerCount());
        assertEquals(snap.getString(R.string.stickercount_limit_notice), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChosenFilterReachesTheCanvas() throws Exception {
        open();
        tap(R.id.item_filter);
        ((LinearLayout) snap.findViewById(R.id.filter_list)).getChildAt(2).performClick();
        await(() -> snap.filterTrace.equals("filter_Grayscale"));
        // Reflection reads the view's private filter and the base filter's shader source, so
        // filters are compared by program text rather than identity.
        Field filter = SquareView.class.getDeclaredField("filter");
        // The fully qualified name avoids a clash with the imported GPUImageFilter of the same
        // simple name.
        Field shader = jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter.class.getDeclaredField("fragmentShader");
        filter.setAccessible(true);
        shader.setAccessible(true);
        GPUImageFilter expected = ((FilterRes) new FilterResManager(snap).getResList().get(1)).getFilter();
        assertEquals(shader.get(expected), shader.get(filter.get(canvas)));
    }

    @Test
    public void cropGivesASquarePictureAndTheCanvasFollowsItsRatio() throws Exception {
        open();
        tap(R.id.item_ratio);
        // The 300x200 photo gives a 1.5 ratio.
        assertEquals(1.5f, (float) canvas.getWidth() / canvas.getHeight(), 0.02f);
        tap(R.id.item_crop);
        // Option 1 and apply are clicked again on each poll until the source is 200 wide, the
        // square crop of a 200-high photo.
        await(() -> {
            ((ViewGroup) snap.findViewById(R.id.panel_list)).getChildAt(1).performClick();
            tap(R.id.crop_apply);
            return SnapPicMainActivity.sourceBitmap.getWidth() == 200;
        });
        Bitmap picture = SnapPicMainActivity.sourceBitmap;
        assertEquals(200, picture.getHeight());
        // Both halves must survive the crop: a pixel near each edge is still red and blue.
        assertEquals(Color.RED, picture.getPixel(10, 100));
        assertEquals(Color.BLUE, picture.getPixel(190, 100));
        // Applying removes the crop panel, so its apply button is gone.
        assertEquals(null, snap.findViewById(R.id.crop_apply));
        tap(R.id.item_ratio);
        // After the square crop the canvas follows the new 1:1 ratio.
        assertEquals(canvas.getWidth(), canvas.getHeight());
    }

    @Test
    public void mosaicPixelatesThePaintedStroke() throws Exception {
        open();
        Bitmap before = SnapPicMainActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
        tap(R.id.item_mosaic);
        MasicView masic = snap.findViewById(R.id.masic_view);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Bitmap points mapped into view coordinates: ACTION_DOWN 0 gives y 60, ACTION_MOVE 2
            // gives y 100, ACTION_UP 1 gives y 80, all at x 150.
            float[] point = {150, 60 + action * 20};
            ((SgImageView) masic.getChildAt(0)).getImageMatrix().mapPoints(point);
            masic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
        }
        tap(R.id.masic_apply);
        Bitmap after = SnapPicMainActivity.sourceBitmap;
        // A pixel on the stroke must change while one far above it must not.
        assertNotEquals(before.getPixel(152, 80), after.getPixel(152, 80));
        assertEquals(before.getPixel(152, 20), after.getPixel(152, 20));
        assertEquals(View.INVISIBLE, snap.findViewById(R.id.item_keyboard_layout).getVisibility());
    }

    @Test
    public void aConfirmedTextIsDrawnOnThePicture() throws Exception {
        open();
        // Rendered before any text, for the comparison after confirming.
        Bitmap before = shown();
        // The text view's first child is its add button.
        ((ViewGroup) snap.findViewById(R.id.snap_editor_text)).getChildAt(0).performClick();
        ((EditText) snap.findViewById(R.id.text_edit)).setText("Hi");
        tap(R.id.text_ok);
        assertFalse(before.sameAs(shown()));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        open();
        tap(R.id.item_filter);
        // Only the down event is sent; it alone must close the open filter panel without leaving.
        snap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((ViewGroup) snap.findViewById(R.id.panel_layout)).getChildCount());
        assertFalse(snap.isFinishing());
        tap(R.id.editor_exit);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Confirming the exit dialog finishes the editor.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(snap.isFinishing());
    }
}
