/*
 * Rebuilds its list of sticker groups from the bundled asset folders and the downloaded folders,
 * builds the tab list from each group's first sticker, and gives the grid the selected group's
 * stickers. updateStickerGroup redoes the whole list, so after a download the caller passes the
 * folder name to land on that group. The grid listener reports the tapped sticker and its
 * position.
 */
package com.miribex.libuiinstalens.xlbsticker.stickerbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.miribex.libuiinstalens.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.StoreUtils;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.a;

/**
 * The sticker groups as tabs (the asset folders sticker/<group>, then the groups the store
 * downloaded) over a grid of the chosen group's stickers; the store button opens the sticker store
 * for request 273.
 */
public class XlbStickerBarView extends FrameLayout {

    private static final String[] ASSET_GROUPS = {"dots", "blocks"};
    private final List<List<XlbStickerRes>> groups = new ArrayList<>();
    private final WBHorizontalListView groupList;
    private final GridView stickerGrid;
    private a groupAdapter;
    private String appName;
    private OnItemClickListener listener;

    public XlbStickerBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_xlb_sticker_bar, this, true);
        groupList = findViewById(R.id.sticker_groups);
        stickerGrid = findViewById(R.id.sticker_grid);
        groupList.setOnItemClickListener((parent, view, position, id) -> showGroup(position));
        // The context must be an Activity for the cast. The store class comes from StoreUtils, and
        // appName is null until setRequestAppName is called.
        findViewById(R.id.sticker_store).setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent(getContext(), StoreUtils.getSavedClass()).putExtra("appName", appName), 273));
        findViewById(R.id.sticker_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // Passing null selects the first asset group.
        updateStickerGroup(null);
    }

    /**
     * Lists the groups again and shows the downloaded group folderName, or the first group.
     */
    public void updateStickerGroup(String folderName) {
        groups.clear();
        AssetManager assets = getContext().getAssets();
        // An unreadable asset folder stops the loop, and the groups already added are kept.
        try {
            for (String group : ASSET_GROUPS) {
                List<XlbStickerRes> stickers = new ArrayList<>();
                for (String file : assets.list("sticker/" + group)) {
                    stickers.add(new XlbStickerRes(getContext(), group, "sticker/" + group + "/" + file, WBRes.LocationType.ASSERT));
                }
                groups.add(stickers);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int selected = 0;
        String[] downloaded = MaterialStorage.getStickerRoot(getContext()).list();
        downloaded = downloaded == null ? new String[0] : downloaded;
        // Sorting gives the downloaded tabs a stable alphabetical order after the asset groups.
        Arrays.sort(downloaded);
        for (String group : downloaded) {
            File dir = MaterialStorage.getStickerDir(getContext(), group);
            List<XlbStickerRes> stickers = new ArrayList<>();
            // Stickers must be numbered from 1.data without gaps. Counting stops at the first
            // missing number, so files 1, 2 and 4 give two stickers.
            for (int n = 1; new File(dir, n + ".data").exists(); n++) {
                stickers.add(new XlbStickerRes(getContext(), group, new File(dir, n + ".data").getPath(), WBRes.LocationType.ONLINE));
            }
            // Groups without 1.data are skipped, so each downloaded tab has a first sticker. A
            // matching group's position is groups.size() before it is added; with no match,
            // selected stays 0.
            if (!stickers.isEmpty()) {
                selected = group.equals(folderName) ? groups.size() : selected;
                groups.add(stickers);
            }
        }
        WBRes[] tabs = new WBRes[groups.size()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = groups.get(i).get(0);
        }
        groupAdapter = new a(getContext(), tabs);
        groupAdapter.h(64, 36, 36);
        groupAdapter.f(true);
        groupList.setAdapter(groupAdapter);
        showGroup(selected);
    }

    private void showGroup(int position) {
        groupAdapter.j(position);
        List<XlbStickerRes> stickers = groups.get(position);
        // The listener captures this group's list, so indexes from the grid map to stickers of the
        // group on show.
        stickerGrid.setAdapter(new a(getContext(), stickers.toArray(new WBRes[0])));
        stickerGrid.setOnItemClickListener((parent, view, index, id) -> {
            if (listener != null) {
                listener.onItemClick(stickers.get(index), index);
            }
        });
    }

    public void setRequestAppName(String appName) {
        this.appName = appName;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(WBRes res, int position);

        void onDismiss();
    }
}
