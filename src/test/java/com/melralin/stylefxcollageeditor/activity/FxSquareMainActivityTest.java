/*
 * Runs the square editor, FxSquareMainActivity, end to end from the app's own entry points. A test
 * photo is written to Pictures, picked through MVGalleryActivity with the intent Home would use,
 * and the editor is built from the intent the picker starts. Tool bar items are tapped by
 * position, and their panels are found in the bottom and tool containers. Effects are checked
 * either through private SquareView fields read by reflection or by drawing the canvas view to a
 * bitmap and comparing pixels. The square field is set by open and read by every view helper, so
 * open must run before them. AppConfig.adsEnabled and the sticker store server are restored or
 * stopped in finally blocks.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.libsquare.uiview.SquareUiMainToolBarView.SquareBottomItem;
import com.melralin.libsquare.view.SquareView;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.application.StyleFxCollageEditorApplication;
import com.melralin.stylefxcollageeditor.view.glitch.GlitchFilter;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;
import com.sun.net.httpserver.HttpServer;

import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.bitmap.output.save.SaveListener;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
public class FxSquareMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; canvasView, tool, toolContainer and the pixel checks all read from it.
     */
    private FxSquareMainActivity square;

    /**
     * Checks first, then sleeps 10 ms and advances the looper by 20 ms, for at most 600 rounds.
     * The closing assertTrue re-evaluates the condition, so a success on the last round still
     * passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A 400x200 photo in Pictures: red on the left, blue on the right, a green band along the top. */
    private static Uri photo() throws Exception {
        // The photo is 400x200: red everywhere, blue over x 200..400, then green over the top 50
        // rows. The green is drawn last, so it covers both halves. PNG keeps the colours exact.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 200, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, 400, 50, paint);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The picker as Home starts it; the first photo is picked, Next gives the editor's intent. */
    private Intent pick(Intent gallery) {
        // Clicking position 0 with a null view selects the first photo. button1 confirms, and the
        // picker starts the intent it was given as next_activity_intent.
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, gallery).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        grid.performItemClick(null, 0, 0);
        picker.findViewById(android.R.id.button1).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    private static Intent gallery(Context context) {
        // Allows at most one photo, hides the people tip, and names the editor as the activity to
        // start after the pick.
        return new Intent(context, MVGalleryActivity.class).putExtra("max_select_pic_number_key", 1)
                .putExtra("show_people_tip_key", false).putExtra("next_activity_intent", new Intent(context, FxSquareMainActivity.class));
    }

    private FxSquareMainActivity open(Intent intent) throws InterruptedException {
        // Guards that the intent really targets the editor before it is built.
        assertEquals(FxSquareMainActivity.class.getName(), intent.getComponent().getClassName());
        square = Robolectric.buildActivity(FxSquareMainActivity.class, intent).setup().get();
        // The editable bitmap is loaded after setup, so open waits for it; callers can read it
        // straight away.
        await(() -> square.getEditableBitmap() != null);
        return square;
    }

    private FxSquareMainActivity openFromHome() throws Exception {
        // Writes the test photo first so the picker has something to list at position 0.
        photo();
        return open(pick(gallery(app)));
    }

    private SquareView canvasView() {
        return square.findViewById(R.id.square_view);
    }

    private Bitmap canvas() {
        shadowOf(getMainLooper()).idle();
        View view = canvasView();
        // Renders the view at its laid-out size into a fresh bitmap on each call, so two results
        // can be compared with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Reflection failures become AssertionError, so a renamed field fails the test without a
     * throws clause.
     */
    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private Object canvasField(String name) {
        return field(SquareView.class, name, canvasView());
    }

    /** Taps the tool bar item and gives the panel it opened at the bottom. */
    private View tool(SquareBottomItem item) {
        ViewGroup items = square.findViewById(R.id.toolbar_items);
        // Relies on the tool bar's children being in the same order as SquareBottomItem's
        // constants, because the ordinal picks the child.
        items.getChildAt(item.ordinal()).performClick();
        shadowOf(getMainLooper()).idle();
        ViewGroup bottom = square.findViewById(R.id.square_bottom_container);
        // Null means the tap left the bottom container empty; the adjust test uses this to check
        // the panel closed.
        return bottom.getChildCount() > 0 ? bottom.getChildAt(0) : null;
    }

    /**
     * Clicks the child at index inside the view group with the given id in the panel, then drains
     * the looper so the effect is applied.
     */
    private static void tap(View panel, int id, int index) {
        ((ViewGroup) panel.findViewById(id)).getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private ViewGroup toolContainer() {
        return square.findViewById(R.id.square_tool_container);
    }

    private void changesCanvas(Runnable action) {
        // A canvas is drawn before and after the action. The assertion only proves that some pixel
        // changed, not which.
        Bitmap before = canvas();
        action.run();
        assertFalse(before.sameAs(canvas()));
    }

    @Test
    public void ratioPanelAndTheOriginalProportionShortcutShapeTheCanvas() throws Exception {
        openFromHome();
        View panel = tool(SquareBottomItem.Ratio);
        ((ViewGroup) ((ViewGroup) panel.findViewById(R.id.panel_container)).getChildAt(0)).getChildAt(2).performClick();
        // Child 2 of the ratio row gives a 2:3 canvas, width over height about 0.667 within 0.02.
        assertEquals(2 / 3f, aspect(), 0.02f);
        View original = square.findViewById(R.id.square_shortcuts);
        // The shortcut switches to the photo's own 400:200 proportion, aspect 2; a second click
        // returns to the ratio chosen before.
        original.performClick();
        assertEquals(2f, aspect(), 0.02f);
        original.performClick();
        assertEquals(2 / 3f, aspect(), 0.02f);
    }

    private float aspect() {
        shadowOf(getMainLooper()).idle();
        // The looper is drained first so a pending relayout is applied, then width is divided by
        // height in float.
        return (float) canvasView().getWidth() / canvasView().getHeight();
    }

    @Test
    public void adjustSliderAndItsColourPanelReachTheCanvas() throws Exception {
        openFromHome();
        View adjust = tool(SquareBottomItem.Adjust);
        SeekBar bar = adjust.findViewById(R.id.adjust_bar);
        // Setting 150 stores an adjustment in SquareView's adjust field, and going back to 100
        // clears it, so 100 acts as the neutral point.
        bar.setProgress(150);
        assertNotNull(canvasField("adjust"));
        bar.setProgress(100);
        assertNull(canvasField("adjust"));
        // Item 4 of the adjust panel's list opens the tint panel in the tool container.
        tap(adjust, R.id.panel_list, 4);
        View tint = toolContainer().getChildAt(0);
        ((SeekBar) tint.findViewById(R.id.tint_strength)).setProgress(80);
        // Moving the strength slider alone leaves tint unset. Only panel_apply writes it, and
        // applying also empties the tool container.
        assertNull(canvasField("tint"));
        tint.findViewById(R.id.panel_apply).performClick();
        assertNotNull(canvasField("tint"));
        assertEquals(0, toolContainer().getChildCount());
        // After applying, tapping Adjust again is expected to leave the bottom container empty.
        assertNull(tool(SquareBottomItem.Adjust));
    }

    @Test
    public void cropReplacesThePictureWithTheChosenPart() throws Exception {
        openFromHome();
        tool(SquareBottomItem.Crop);
        View crop = toolContainer().getChildAt(0);
        // Crop preset 1 followed by apply replaces the editable bitmap with a 200x200 square cut
        // from the 400x200 photo.
        tap(crop, R.id.panel_list, 1);
        crop.findViewById(R.id.crop_apply).performClick();
        assertEquals(0, toolContainer().getChildCount());
        assertEquals(200, square.getEditableBitmap().getWidth());
        assertEquals(200, square.getEditableBitmap().getHeight());
        // Samples a quarter of the way across and seven eighths of the way down, left of the
        // red/blue split and below the green band. The check is awaited because the canvas redraws
        // after the crop.
        await(() -> canvas().getPixel(canvasView().getWidth() / 4, canvasView().getHeight() * 7 / 8) == Color.RED);
    }

    @Test
    public void chosenFilterReachesTheCanvas() throws Exception {
        openFromHome();
        tap(tool(SquareBottomItem.Filter), R.id.filter_list, 2);
        String shader = (String) field(GPUImageFilter.class.getSuperclass(), "fragmentShader", canvasField("filter"));
        // The grayscale filter is recognised by the 0.2990, 0.5870, 0.1140 luminance weights in
        // its fragment shader, a field declared on the superclass of this GPUImageFilter.
        assertTrue(shader.contains("0.2990, 0.5870, 0.1140"));
    }

    @Test
    public void glitchEffectIsRenderedOntoTheCanvas() throws Exception {
        openFromHome();
        tap(tool(SquareBottomItem.Glitch), R.id.glitch_list, 2);
        // Glitch item 2 sets currentFilter to a GlitchFilter. Its rendered result reaches
        // SquareView's glitch field later, so that field is awaited.
        assertTrue(field(FxSquareMainActivity.class, "currentFilter", square) instanceof GlitchFilter);
        await(() -> canvasField("glitch") != null);
        Bitmap glitch = (Bitmap) canvasField("glitch");
        assertEquals(400, glitch.getWidth());
        // The glitch bitmap is 400 wide like the photo and is a separate object, so the editable
        // original stays intact.
        assertNotSame(square.getEditableBitmap(), glitch);
    }

    @Test
    public void backgroundGroupOpensItsItemsAndTheAppliedOneFillsTheCanvas() throws Exception {
        openFromHome();
        View groups = tool(SquareBottomItem.Background);
        tap(groups, R.id.panel_list, 0);
        View items = toolContainer().getChildAt(0);
        // Position 0 of the items panel turns the blur background on (checked below), so position
        // 3 corresponds to the group's item at index 2, whose icon colour is compared.
        tap(items, R.id.panel_list, 3);
        items.findViewById(R.id.panel_apply).performClick();
        assertEquals(0, toolContainer().getChildCount());
        Bitmap icon = BackgroundGroups.getInstance(app).load().get(0).getItems().get(2).getIcon();
        // Sampled on the centre column two pixels from the top, where the 2:1 picture leaves the
        // background showing. It must match the centre pixel of the item's icon.
        assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), canvas().getPixel(canvasView().getWidth() / 2, 2));
        // Applying a plain background item must switch blur off.
        assertFalse(canvasView().getIsBlurBackground());
        tap(groups, R.id.panel_list, 0);
        items = toolContainer().getChildAt(0);
        tap(items, R.id.panel_list, 0);
        items.findViewById(R.id.panel_apply).performClick();
        assertTrue(canvasView().getIsBlurBackground());
    }

    @Test
    public void blurSliderSharpensTheBackground() throws Exception {
        openFromHome();
        // For Blur, the view tool returns is the SeekBar itself; moving it to 0 must change the
        // canvas.
        changesCanvas(() -> ((SeekBar) tool(SquareBottomItem.Blur)).setProgress(0));
    }

    @Test
    public void frameIsDrawnOverThePicture() throws Exception {
        openFromHome();
        changesCanvas(() -> tap(tool(SquareBottomItem.Frame), R.id.recyclerview, 1));
    }

    @Test
    public void editorFillsFlipsAndTurnsThePicture() throws Exception {
        openFromHome();
        View editor = tool(SquareBottomItem.Editor);
        // Each of the six editor buttons must alter the canvas, each compared against the state
        // left by the button before it.
        for (int id : new int[]{R.id.item_fill, R.id.item_square, R.id.item_horizontal, R.id.item_vertial, R.id.item_left, R.id.item_right}) {
            changesCanvas(() -> editor.findViewById(id).performClick());
        }
    }

    @Test
    public void shapeCutsThePicture() throws Exception {
        openFromHome();
        // tool returns the shape panel itself, and its child 1 is the shape applied here.
        changesCanvas(() -> ((ViewGroup) tool(SquareBottomItem.Shape)).getChildAt(1).performClick());
    }

    @Test
    public void textIsAddedOnTheCanvas() throws Exception {
        openFromHome();
        // Opening the text tool, typing and confirming must together put text on the canvas.
        changesCanvas(() -> {
            tool(SquareBottomItem.Text);
            ((EditText) square.findViewById(R.id.text_edit)).setText("Hi");
            square.findViewById(R.id.text_ok).performClick();
        });
    }

    @Test
    public void storeDownloadOpensTheEditorOnThatStickerGroup() throws Exception {
        photo();
        // The local store server backs the online store for this download; it starts on a free
        // port and is stopped in finally.
        HttpServer server = StickerStoreServer.start(0);
        try {
            // dcontentviewName selects the Tattoo group. nextActivityIntent is the gallery intent
            // the store starts once the download completes.
            StickerOnlineStoreAcitvity store = Robolectric.buildActivity(StickerOnlineStoreAcitvity.class, new Intent(app, StickerOnlineStoreAcitvity.class)
                    .putExtra("appName", "com.melralin.instalens").putExtra("nextActivityIntent", gallery(app)).putExtra("dcontentviewName", "Tattoo")).setup().get();
            await(() -> store.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
            store.findViewById(R.id.store_download).performClick();
            // The store finishes after downloading, leaving the gallery intent as its next started
            // activity.
            await(store::isFinishing);
            open(pick(shadowOf(store).getNextStartedActivity()));
        } finally {
            server.stop(0);
        }
        ViewGroup bottom = square.findViewById(R.id.square_bottom_container);
        // The editor opened from the store already shows the sticker grid in its bottom container.
        GridView grid = bottom.findViewById(R.id.sticker_grid);
        // Grid position 1 places the group's second sticker, stored as 2.data in the Tattoo
        // sticker directory.
        changesCanvas(() -> grid.performItemClick(grid.getChildAt(1), 1, 1));
        Bitmap sticker = BitmapFactory.decodeFile(new File(MaterialStorage.getStickerDir(square, "Tattoo"), "2.data").getPath());
        int centre = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        Bitmap shown = canvas();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The sticker's centre colour must appear somewhere on the drawn canvas; any matching
        // pixel passes, because placement and scaling are not pinned down.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == centre));
    }

    @Test
    public void saveRunsTheProgressPopupThenShowsTheRenderedPictureOnTheShareScreen() throws Exception {
        openFromHome();
        GridView stickers = tool(SquareBottomItem.Sticker).findViewById(R.id.sticker_grid);
        // The first sticker is placed, and the colour at the canvas centre is recorded before
        // saving.
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);
        Bitmap shown = canvas();
        int sticker = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        square.findViewById(R.id.square_save).performClick();
        // peekNextStartedActivity leaves the intent queued so it can be taken below.
        await(() -> shadowOf(square).peekNextStartedActivity() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // By the time the share screen starts, the progress popup must read 100% and be dismissed.
        assertEquals("100%", ((TextView) popup.getContentView().findViewById(R.id.tv_progress)).getText().toString());
        assertFalse(popup.isShowing());
        Intent next = shadowOf(square).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = StyleFxCollageEditorApplication.getCachedBitmap();
        // The result is 400x400 with the 400x200 photo centred at rows 100..300. y=250 is photo
        // row 150, red at x 100 and blue at x 300. y=120 is photo row 20, inside the green band.
        // (200,200) is the centre, where the sticker sits.
        assertEquals(400, result.getWidth());
        assertEquals(400, result.getHeight());
        assertEquals(Color.RED, result.getPixel(100, 250));
        assertEquals(Color.BLUE, result.getPixel(300, 250));
        assertEquals(Color.GREEN, result.getPixel(100, 120));
        assertEquals(sticker, result.getPixel(200, 200));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // The share screen must show the exact bitmap cached by the application.
        assertSame(result, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.share_show_image)).getDrawable()).getBitmap());
    }

    @Test
    public void withAdsDisabledSaveOpensTheShareScreenOnThePicture() throws Exception {
        // A static switch; it is restored in finally so later tests run with ads enabled.
        AppConfig.adsEnabled = false;
        try {
            openFromHome();
            square.findViewById(R.id.square_save).performClick();
            await(() -> shadowOf(square).peekNextStartedActivity() != null);
            assertEquals(ShareActivity.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
            assertEquals(Color.RED, StyleFxCollageEditorApplication.getCachedBitmap().getPixel(100, 250));
        } finally {
            AppConfig.adsEnabled = true;
        }
    }

    @Test
    public void backClosesTheOpenToolThenAsksAndLeavesOnOk() throws Exception {
        openFromHome();
        tool(SquareBottomItem.Glitch);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back closes the open glitch panel without a dialog. The second back asks with
        // the back_ad_title dialog, and OK finishes the editor.
        square.dispatchKeyEvent(back);
        assertEquals(0, ((ViewGroup) square.findViewById(R.id.square_bottom_container)).getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        square.dispatchKeyEvent(back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(square.getString(R.string.back_ad_title), shadowOf(dialog).getTitle().toString());
        assertFalse(square.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(square.isFinishing());
    }

    @Test
    public void cameraPreviewEditOpensTheEditorOnItsSavedPhoto() throws Exception {
        // The preview's Edit saves a JPEG copy as PreviewActivity does and hands on its content Uri.
        Uri[] saved = new Uri[1];
        // Saves the decoded photo as a JPEG in the app's Pictures folder. onSaveFailed throws so a
        // failed save fails the test.
        BitmapSaver.saveBitmap(app, BitmapFactory.decodeFile(photo().getPath()), SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveListener() {
            public void onSaved(String path, Uri uri) {
                saved[0] = uri;
            }

            public void onSaveFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        // The Uri is reported through the listener later, so it is awaited before the editor
        // opens.
        await(() -> saved[0] != null);
        open(new Intent(app, FxSquareMainActivity.class).putExtra("SelectPicturePath", saved[0]));
        Bitmap shown = canvas();
        // JPEG shifts colours, so thresholds are used on the middle row: red above 240 a quarter
        // of the way across and blue above 240 three quarters across, matching the photo's two
        // halves.
        assertTrue(Color.red(shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2)) > 240);
        assertTrue(Color.blue(shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2)) > 240);
    }
}
