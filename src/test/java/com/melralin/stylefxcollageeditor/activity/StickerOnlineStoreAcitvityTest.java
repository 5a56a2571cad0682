package com.melralin.stylefxcollageeditor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.magic.video.editor.effect.gallery.view.MVGalleryActivity;
import com.melralin.stylefxcollageeditor.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
        server = StickerStoreServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static StickerOnlineStoreAcitvity open(Intent intent, boolean forResult) {
        ActivityController<StickerOnlineStoreAcitvity> controller = Robolectric.buildActivity(StickerOnlineStoreAcitvity.class, intent);
        if (forResult) {
            shadowOf(controller.get()).setCallingActivity(new ComponentName("x", "StickerBar"));
        }
        return controller.setup().get();
    }

    private static void tapGroup(StickerOnlineStoreAcitvity store, int position) throws InterruptedException {
        RecyclerView list = store.findViewById(R.id.store_list);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int previewColor(ImageView preview) {
        return preview.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(50, 50) : 0;
    }

    @Test
    public void downloadsATappedGroupAndHandsItDownTheChain() throws Exception {
        Intent square = new Intent().setClassName(app, "com.melralin.stylefxcollageeditor.activity.FxSquareMainActivity");
        Intent gallery = new Intent(app, MVGalleryActivity.class).putExtra("next_activity_intent", square);
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class)
                .putExtra("appName", "com.melralin.instalens").putExtra("nextActivityIntent", gallery), false);
        tapGroup(store, 1);
        RecyclerView grid = store.findViewById(R.id.store_grid);
        ImageView preview = store.findViewById(R.id.store_preview);
        assertEquals(3, grid.getAdapter().getItemCount());
        await(() -> previewColor(preview) == 0xfffdd835);
        await(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> previewColor(preview) == 0xfffff176);

        store.findViewById(R.id.store_download).performClick();
        await(store::isFinishing);
        assertTrue(new File(MaterialStorage.getStickerDir(store, "Star"), "3.data").exists());
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(MVGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Star", ((Intent) next.getParcelableExtra("next_activity_intent")).getStringExtra("sticker_extra"));
    }

    @Test
    public void returnsTheGroupForAResultAndDoesNotFetchItAgain() throws Exception {
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class).putExtra("dcontentviewName", "Tattoo"), true);
        await(() -> store.findViewById(R.id.store_detail).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.store_download).performClick();
        await(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals("Tattoo", shadowOf(store).getResultIntent().getStringExtra("sticker_extra"));

        StickerOnlineStoreAcitvity again = open(new Intent(app, StickerOnlineStoreAcitvity.class), true);
        tapGroup(again, 2);
        assertTrue(again.isFinishing());
        assertEquals("Tattoo", shadowOf(again).getResultIntent().getStringExtra("sticker_extra"));
    }

    @Test
    public void withoutNetworkTellsSoAndListsNothing() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        StickerOnlineStoreAcitvity store = open(new Intent(app, StickerOnlineStoreAcitvity.class), false);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(store.getString(R.string.store_unreachable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) store.findViewById(R.id.store_list)).getAdapter().getItemCount());
    }
}
