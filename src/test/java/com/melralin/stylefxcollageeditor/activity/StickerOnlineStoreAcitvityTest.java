/*
 * Robolectric tests of the sticker store screen against a local HTTP store server that is started
 * before each test and stopped after it. Each test opens the activity, either plainly or as if
 * started for a result. It then taps group rows and grid items and polls the main looper while
 * images and downloads arrive. Finally it checks the files written, the next activity intent, the
 * result intent or the toast shown. The helpers share no state except the server, so each test
 * depends only on what it opens.
 */
package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.stylefxcollageeditor.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.StickerListAdapter;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialList;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.WBMaterialRes;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.cyvirix.lib.resource.WBRes;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stickerstore.StickerStoreServer;

@RunWith(RobolectricTestRunner.class)
public class StickerOnlineStoreAcitvityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, and the test never reads a fixed port back; the store URL used later
        // comes from a system property.
        server = StickerStoreServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls for up to 500 rounds. Each round sleeps 10 ms of real time so background loads can
     * progress, then advances the main looper 20 ms so posted callbacks run. The final assertTrue
     * fails the test if the condition is still false, after roughly 5 s of real time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static StickerOnlineStoreAcitvity open(Intent intent, boolean forResult) {
        ActivityController<StickerOnlineStoreAcitvity> controller = Robolectric.buildActivity(StickerOnlineStoreAcitvity.class, intent);
        // The calling activity must be set on the unstarted instance, before setup runs onCreate,
        // so the activity sees a caller and answers with a result.
        if (forResult) {
            shadowOf(controller.get()).setCallingActivity(new ComponentName("x", "StickerBar"));
        }
        return controller.setup().get();
    }

    private static void tapGroup(StickerOnlineStoreAcitvity store, int position) throws InterruptedException {
        RecyclerView list = store.findViewById(R.id.store_list);
        // Rows exist only once the group list has loaded and laid out, so the view holder is
        // awaited before it is clicked.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns 0 while no bitmap is shown, so a waiting loop keeps polling until a real image
     * replaces the placeholder. The sample point (50, 50) needs a bitmap at least 51 pixels on
     * each side.
     */
    private static int previewColor(ImageView preview) {
        return preview.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(50, 50) : 0;
    }

    @Test
    public void downloadsATappedGroupAndHandsItDownTheChain() throws Exception {
        // Builds a three-step chain: the store hands on to the gallery intent, and the gallery
        // intent carries the square editor intent under "next_activity_intent".
        Intent square = new Intent().setClassName(app, "com.melralin.stylefxcollageeditor.activity.FxSquareMainActivity");
        Intent gallery = new Intent(app, MVGalleryActivity.class).putExtra("next_activity_intent", square);
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class)
                .putExtra("appName", "com.melralin.instalens").putExtra("nextActivityIntent", gallery), false);
        tapGroup(store, 1);
        RecyclerView grid = store.findViewById(R.id.store_grid);
        ImageView preview = store.findViewById(R.id.store_preview);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Before any grid item is tapped, the preview must already show the group's first image,
        // told apart from the item tapped next by its centre pixel.
        await(() -> previewColor(preview) == 0xfffdd835);
        await(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> previewColor(preview) == 0xfffff176);

        store.findViewById(R.id.store_download).performClick();
        await(store::isFinishing);
        // The download must have written "3.data" into the Star sticker directory before the
        // activity finished.
        assertTrue(new File(MaterialStorage.getStickerDir(store, "Star"), "3.data").exists());
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(MVGalleryActivity.class.getName(), next.getComponent().getClassName());
        // The group name travels into the nested intent, not the gallery intent itself, so the
        // square editor is the one that receives it.
        assertEquals("Star", ((Intent) next.getParcelableExtra("next_activity_intent")).getStringExtra("sticker_extra"));
    }

    @Test
    public void returnsTheGroupForAResultAndDoesNotFetchItAgain() throws Exception {
        // The "dcontentviewName" extra opens the named group's detail directly, with no tap on the
        // list.
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class).putExtra("dcontentviewName", "Tattoo"), true);
        await(() -> store.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.store_download).performClick();
        await(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals("Tattoo", shadowOf(store).getResultIntent().getStringExtra("sticker_extra"));

        StickerOnlineStoreAcitvity again = open(new Intent(app, StickerOnlineStoreAcitvity.class), true);
        tapGroup(again, 2);
        // No await is used here, so the activity must finish within the click itself, with the
        // group already stored by the first download and no new fetch.
        assertTrue(again.isFinishing());
        assertEquals("Tattoo", shadowOf(again).getResultIntent().getStringExtra("sticker_extra"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRowReboundToAnAssetIconKeepsItWhenTheEarlierIconLoadEnds() throws Exception {
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class), false);
        MaterialList materials = new MaterialList();
        for (String name : new String[] {"Heart", "Home"}) {
            WBMaterialRes res = new WBMaterialRes();
            res.setContext(store);
            res.setName(name);
            materials.getMaterials().add(res);
        }
        // Derives the icon URL on the same server: a store URL ending in "getGroupStickers"
        // becomes one ending in "Heart.png".
        materials.getMaterials().get(0).setIconUriPath(System.getProperty("stickerstore.url").replace("getGroupStickers", "Heart.png"));
        materials.getMaterials().get(1).setIconType(WBRes.LocationType.ASSERT);
        materials.getMaterials().get(1).setIconFileName("img_home_main1.png");
        // Raw types let the test call the adapter's generic methods without knowing its holder
        // type.
        RecyclerView.Adapter adapter = new StickerListAdapter(store, materials);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(store.findViewById(R.id.store_list), 0);
        ImageView image = holder.itemView.findViewById(R.id.img_main);
        // Binding row 0 starts a network icon load. Rebinding the same holder to row 1 right after
        // sets the asset icon before that load can finish.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        Drawable asset = image.getDrawable();
        // About 1 s of real time and 2 s of looper time lets the earlier network load complete and
        // post its result.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The same Drawable instance must remain, so a late result for the row's previous binding
        // must not overwrite the current icon.
        assertSame(asset, image.getDrawable());
    }

    @Test
    public void withoutNetworkTellsSoAndListsNothing() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Clearing both Wi-Fi and mobile network info makes the device look offline before the
        // activity is created.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class), false);
        // A fixed sleep, not a polling loop, since the expected outcome is a toast and an empty
        // list rather than a state to wait for.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(store.getString(R.string.store_unreachable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) store.findViewById(R.id.store_list)).getAdapter().getItemCount());
    }
}
