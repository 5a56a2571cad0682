/*
 * Drives XlbStickerBarView, where sticker_groups lists sticker groups and sticker_grid shows the
 * chosen group's stickers, each tap reaching the listener as an XlbStickerRes. It first checks the
 * two groups present at start, then adds a group from files written through MaterialStorage and
 * updateStickerGroup. Finally it checks that the store button starts StickerOnlineStoreAcitvity
 * for a result, carrying the name given to setRequestAppName.
 */
package com.miribex.libuiinstalens.xlbsticker.stickerbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.melralin.stylefxcollageeditor.activity.StickerOnlineStoreAcitvity;
import com.miribex.libuiinstalens.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;

import org.cyvirix.lib.bitmap.asset.AssetBitmapUtil;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.util.PreferenceUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XlbStickerBarViewTest {

    @Test
    public void listsAssetAndDownloadedGroupsReportsATappedStickerAndOpensTheStore() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XlbStickerBarView bar = new XlbStickerBarView(activity);
        // This name comes back later as the "appName" extra of the store intent.
        bar.setRequestAppName("com.melralin.instalens");
        List<XlbStickerRes> picked = new ArrayList<>();
        bar.setItemClickListener(new XlbStickerBarView.OnItemClickListener() {
            @Override
            public void onItemClick(WBRes res, int position) {
                picked.add((XlbStickerRes) res);
            }

            @Override
            public void onDismiss() {
            }
        });
        WBHorizontalListView groups = bar.findViewById(R.id.sticker_groups);
        GridView grid = bar.findViewById(R.id.sticker_grid);
        // Two groups are present at start.
        assertEquals(2, groups.getAdapter().getCount());
        // performItemClick takes a null view, the position and the id; here group 1 is chosen
        // before its grid is tapped.
        groups.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // Grid position 2 of that group is sticker/blocks/3.png, so its file numbering starts at
        // 1.
        assertEquals("sticker/blocks/3.png", picked.get(0).getImageFileName());
        assertNotNull(AssetBitmapUtil.loadFromAsset(activity, picked.get(0).getImageFileName()));

        // Waits at most 300 rounds of 10 ms for the bar's background step to store this
        // preference, so the files written next come after that step.
        for (int i = 0; i < 300 && PreferenceUtil.get(activity, "stickerbar_clean", "clear_All_StickerFile") == null; i++) {
            Thread.sleep(10);
        }
        File dir = MaterialStorage.getStickerDir(activity, "Star");
        // Writes 1.data and 2.data into the Star group's directory.
        for (int n = 1; n <= 2; n++) {
            MaterialStorage.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new File(dir, n + ".data").getPath());
        }
        bar.updateStickerGroup("Star");
        // After updateStickerGroup the list holds three groups.
        assertEquals(3, groups.getAdapter().getCount());
        // Position 1 of the Star group maps to 2.data, reported as an ONLINE resource of group
        // "Star".
        grid.performItemClick(null, 1, 1);
        assertEquals("Star", picked.get(1).getGroupName());
        assertEquals(WBRes.LocationType.ONLINE, picked.get(1).getImageType());
        assertEquals(new File(dir, "2.data").getPath(), picked.get(1).getImageFileName());

        bar.findViewById(R.id.sticker_store).performClick();
        // The store is opened with startActivityForResult, so the shadow records it with its
        // request code.
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(273, store.requestCode);
        assertEquals(StickerOnlineStoreAcitvity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals("com.melralin.instalens", store.intent.getStringExtra("appName"));
    }
}
