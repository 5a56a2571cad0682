/*
 * Robolectric tests that drive the splash and home screens by clicks and by simulated system
 * replies, checking which activity each button starts and with which extras. A local sticker-store
 * HTTP server is started on a free port before each test and stopped after it, so tests that reach
 * the store screen have something to load. Helpers build HomeActivity with or without the four
 * camera and media permissions and write small PNG files into public storage folders so the
 * gallery picker has items. They also follow a button through the picker to the editor intent it
 * launches, and wait for background work by sleeping while advancing the main looper.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.ad.view_home_top_bg;
import com.melralin.stylefxcollageeditor.rate.RateConfigStore;
import com.melralin.stylefxcollageeditor.widget.ViewRate;
import com.miribex.libsticker.sticker.StickerCanvasView;
import com.miribex.libuiinstalens.xlbsticker.stickerbar.XlbStickerBarView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The exact list and order the home screen is expected to request; the permission gate test
     * compares the requested array against this list.
     */
    private static final String[] PERMISSIONS = {CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO};
    /**
     * One shared application; permissions, installed packages and started activities are set or
     * read through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startStore() throws Exception {
        // Port 0 lets the system choose a free port.
        server = StickerStoreServer.start(0);
    }

    @After
    public void stopStore() {
        server.stop(0);
    }

    /**
     * With granted false no permission is set, so the first protected button goes through the
     * screen's permission gate.
     */
    private HomeActivity home(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // setup() runs create, start, post-create, resume and visible, so views are laid out and
        // clickable when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static File photo(String folder, String name) throws Exception {
        // Files go into the public folder named by the Environment constant, which is where the
        // picker tests expect the gallery to find them.
        File file = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        // Creates the whole folder chain, including a subfolder carried in the name such as
        // "Camera/snap.jpg".
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the button on home, checks the picker's extras, picks the given cells and returns the editor's intent. */
    private Intent pick(int button, int max, Class<?> editor, int... cells) {
        // Permissions are granted first so the click reaches the picker instead of a permission
        // request.
        HomeActivity home = home(true);
        home.findViewById(button).performClick();
        // The click's recorded intent is the gallery's; the static overload checks it and runs the
        // picker.
        return pick(shadowOf(home).getNextStartedActivity(), max, editor, cells);
    }

    /**
     * Also used by the store test, where the gallery intent comes from the store screen rather
     * than from home.
     */
    private static Intent pick(Intent gallery, int max, Class<?> editor, int... cells) {
        assertEquals(MVGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The extra falls back to 0 when absent, so a missing limit fails for any positive max.
        assertEquals(max, gallery.getIntExtra("max_select_pic_number_key", 0));
        // The picker carries the editor's intent as a parcelable extra; only its target class is
        // checked here.
        assertEquals(editor.getName(), ((Intent) gallery.getParcelableExtra("next_activity_intent")).getComponent().getClassName());
        MVGalleryActivity picker = Robolectric.buildActivity(MVGalleryActivity.class, gallery).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        // Each cell is clicked with position and id both equal to its index; passing more cells
        // than max lets the collage test check the cap.
        for (int cell : cells) {
            grid.performItemClick(null, cell, cell);
        }
        // button1 confirms the selection, and the activity the picker then starts is the editor.
        picker.findViewById(android.R.id.button1).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }

    /**
     * Polls up to 500 times, each round sleeping 10 ms of real time for background threads and
     * advancing the paused main looper by 20 ms so posted and delayed work runs, about 5 s of wall
     * time at most.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Evaluated once more so a condition met on the last round still passes, while a timeout
        // fails here.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first walk that collects every view of the type in tree order, so get(0) and get(1)
     * are the first and second in layout order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // The loop condition tests for ViewGroup before the cast, so leaf views end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static void back(Activity activity) {
        // A down then an up, as a real key press sends them; idling afterwards runs whatever the
        // press posted, such as a toast or dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashShowsThePolicyAndOpensHomeAfterOneSecond() {
        // setup() resumes the splash, starting its one-second timer.
        ActivityController<LanchActivity> controller = Robolectric.buildActivity(LanchActivity.class).setup();
        LanchActivity splash = controller.get();
        splash.findViewById(R.id.tv_lanuch_pp).performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://203.0.113.10/Policy/PrivacyPolicy.html", policy.getDataString());

        // At 800 ms nothing has started; the next 200 ms reaches the full second and the home
        // intent appears.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Stopped only after navigation, by which point the splash is expected to be finishing.
        controller.pause().stop();
        assertTrue(splash.isFinishing());
    }

    /** Answers the system's permission request the way its dialog does. */
    private static void answer(Activity activity, int result) {
        // Takes the pending request intent that requestPermissions recorded and replies with the
        // same result for every requested name, so partial grants are never exercised.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void permissionGateAsksThenOpensOnGrantTellsOnDenialAndSendsToSettingsForNeverAgain() {
        HomeActivity home = home(false);
        home.findViewById(R.id.btnCamera).performClick();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // With rationale true, a denial is an ordinary one: a toast and no navigation.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answer(home, PERMISSION_DENIED);
        assertEquals(home.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The next protected button asks again; the rationale dialog's positive button reissues
        // the request.
        home.findViewById(R.id.btnSquare).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Granted on the shadow as well as in the reply, so any later permission check by the
        // screen also sees them granted.
        shadowOf(app).grantPermissions(PERMISSIONS);
        answer(home, PERMISSION_GRANTED);
        assertEquals(MVGalleryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Denied with rationale false is how Android reports "don't ask again", which should bring
        // up the settings dialog.
        shadowOf(app).denyPermissions(PERMISSIONS);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        home.findViewById(R.id.btnVideo).performClick();
        answer(home, PERMISSION_DENIED);
        AlertDialog never = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission__never_askagain), shadowOf(never).getMessage().toString());
        never.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: uri with the app's own name opens its application details page.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
    }

    @Test
    public void squareOpensThePickerForOnePhotoThenTheSquareEditor() throws Exception {
        // The only photo in Pictures, so cell 0 is this file.
        File picked = photo(Environment.DIRECTORY_PICTURES, "square.png");
        Intent editor = pick(R.id.btnSquare, 1, FxSquareMainActivity.class, 0);
        assertEquals(Uri.fromFile(picked), editor.getData());
    }

    @Test
    public void snapOpensThePickerForOnePhotoThenTheSnapEditor() throws Exception {
        // A file in DCIM/Camera; the snap editor is expected to receive it in the "uri" extra
        // rather than as intent data.
        File picked = photo(Environment.DIRECTORY_DCIM, "Camera/snap.jpg");
        Intent editor = pick(R.id.btnSnap, 1, SnapPicMainActivity.class, 0);
        assertEquals(Uri.fromFile(picked), editor.getParcelableExtra("uri"));
    }

    @Test
    public void collageOpensThePickerForUpTo22PhotosThenTheCollageEditor() throws Exception {
        // 23 photos, one more than the limit of 22.
        int[] cells = new int[23];
        for (int i = 0; i < cells.length; i++) {
            // Timestamps one second apart make p22 the newest; the check that uris.get(0) is p22
            // relies on the picker listing newest first.
            photo(Environment.DIRECTORY_PICTURES, "p" + i + ".png").setLastModified(1000000000000L + i * 1000L);
            cells[i] = i;
        }
        Intent editor = pick(R.id.btnCollage, 22, TemplateActivity.class, cells);
        ArrayList<Uri> uris = editor.getParcelableArrayListExtra("uris");
        assertEquals(22, uris.size());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p22.png")), uris.get(0));
    }

    @Test
    public void videoOpensThePickerOnVideosThenTheVideoEditor() throws Exception {
        // A photo sits beside the clip so the check shows the video picker offers the .mp4 at cell
        // 0; the clip holds PNG bytes under a video name.
        photo(Environment.DIRECTORY_PICTURES, "photo.png");
        File clip = photo(Environment.DIRECTORY_MOVIES, "clip.mp4");
        Intent editor = pick(R.id.btnVideo, 1, VideoFxActivity.class, 0);
        assertEquals(Uri.fromFile(clip), editor.getParcelableExtra("videoUri"));
    }

    @Test
    public void cameraOpensTheCamera() {
        HomeActivity home = home(true);
        home.findViewById(R.id.btnCamera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeCardLeadsThroughTheStoreAndPickerToTheSquareEditorShowingTheDownloadedStickers() throws Exception {
        File picked = photo(Environment.DIRECTORY_PICTURES, "store.png");
        HomeActivity home = home(true);
        // The red dot shows on a fresh launch and is hidden once the top card is tapped.
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgRedPoint).getVisibility());
        home.findViewById(R.id.layout_top_bg).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.imgRedPoint).getVisibility());
        StickerOnlineStoreAcitvity store = openStore(home);
        RecyclerView list = store.findViewById(R.id.store_list);
        // Waits for the store list to load from the local server and bind its first row.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        store.findViewById(R.id.store_download).performClick();
        // The download runs off the main thread; the store finishes when done and leaves the
        // picker intent behind.
        await(store::isFinishing);

        // The store's next intent is the gallery for one photo leading to the square editor, with
        // the downloaded group's name as an extra.
        Intent editor = pick(shadowOf(store).getNextStartedActivity(), 1, FxSquareMainActivity.class, 0);
        assertEquals("Heart", editor.getStringExtra("sticker_extra"));
        assertEquals(Uri.fromFile(picked), editor.getData());
        FxSquareMainActivity square = Robolectric.buildActivity(FxSquareMainActivity.class, editor).setup().get();
        shadowOf(getMainLooper()).idle();
        // The first sticker bar in the editor's view tree holds the grid, which should list the
        // three downloaded stickers.
        GridView stickers = find(square.getWindow().getDecorView(), XlbStickerBarView.class, new ArrayList<>()).get(0).findViewById(R.id.sticker_grid);
        assertEquals(3, stickers.getCount());
        stickers.performItemClick(null, 0, 0);
        // Clicking one sticker adds exactly one to the canvas.
        assertEquals(1, find(square.getWindow().getDecorView(), StickerCanvasView.class, new ArrayList<>()).get(0).getStickerCount());
    }

    /**
     * Takes the intent home recorded and builds the store from it so it is laid out and loading.
     */
    private static StickerOnlineStoreAcitvity openStore(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerOnlineStoreAcitvity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StickerOnlineStoreAcitvity.class, intent).setup().get();
    }

    @Test
    public void secondCarouselBannerOpensTheStoreOnTattoo() throws Exception {
        HomeActivity home = home(true);
        // Four seconds of looper time let the carousel turn, so the second banner is visible as
        // the next check requires.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        view_home_top_bg second = find(home.findViewById(R.id.adLayout), view_home_top_bg.class, new ArrayList<>()).get(1);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        StickerOnlineStoreAcitvity store = openStore(home);
        await(() -> store.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
        // Opening on a group shows its detail grid, which should hold four items.
        assertEquals(4, ((RecyclerView) store.findViewById(R.id.store_grid)).getAdapter().getItemCount());
    }

    @Test
    public void disposedCarouselStopsTurning() {
        HomeActivity home = home(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        view_home_top_bg first = find(home.findViewById(R.id.adLayout), view_home_top_bg.class, new ArrayList<>()).get(0);
        // Visibility after one turn; after dispose, four more seconds must leave it unchanged.
        int shown = first.getVisibility();
        home.nativeAdLayout.dispose();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(shown, first.getVisibility());
    }

    @Test
    public void rateButtonOpensTheRatePromptAndItsPositiveTheStorePage() {
        HomeActivity home = home(true);
        // No rate prompt appears at launch under the default rate configuration.
        assertNull(ShadowDialog.getLatestDialog());
        home.findViewById(R.id.btnRate).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewRate.class, new ArrayList<>()).get(0)
                .findViewById(R.id.positive_button).performClick();
        // The market page is started through the application context, so the app's shadow records
        // it rather than the activity's.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptComesAtStartOrOnTheFirstBackAsConfigured() {
        // launches 1 with exit false should show the prompt at launch.
        RateConfigStore.save(app, "{\"launches\":1,\"exit\":false}");
        home(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clears the recorded dialog so the next null check sees only the second launch.
        ShadowDialog.reset();

        RateConfigStore.save(app, "{\"launches\":1,\"exit\":true}");
        // The answered key in rate_config is removed before the second launch so both
        // configurations start from the same stored state.
        app.getSharedPreferences("rate_config", 0).edit().remove("answered").commit();
        HomeActivity home = home(true);
        assertNull(ShadowDialog.getLatestDialog());
        back(home);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With exit true the first back shows the prompt instead of the exit tip and does not
        // finish.
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherAppButtonOpensItsStorePageOrTheAppWhenInstalled() {
        HomeActivity home = home(true);
        home.findViewById(R.id.btn_blur_app).performClick();
        // While the other app is absent the button opens its market page, and the recommendation
        // dot becomes invisible.
        assertEquals("market://details?id=blur.background.squareblur.blurphoto", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_rec_redPoint).getVisibility());

        PackageInfo other = new PackageInfo();
        other.packageName = "blur.background.squareblur.blurphoto";
        // Registering the package makes it installed, so the same button launches the app's own
        // activity instead.
        shadowOf(app.getPackageManager()).installPackage(other);
        home.findViewById(R.id.btn_blur_app).performClick();
        assertEquals("blur.background.squareblur.blurphoto.start.LaunchActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        // Settings needs no permission, so the screen is built without any.
        HomeActivity home = home(false);
        home.findViewById(R.id.btnSetting).performClick();
        assertEquals(HomeSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        HomeActivity home = home(false);
        // The first back only shows the tip; the second finishes the activity.
        back(home);
        assertEquals(home.getString(R.string.double_tap_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }
}
