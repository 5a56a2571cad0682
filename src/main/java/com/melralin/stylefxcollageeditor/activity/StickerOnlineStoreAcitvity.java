/*
 * Lets the user browse sticker groups from an online store, preview one group's stickers, download
 * them, and pass the group name onward. onCreate fetches the group list on a worker thread, and
 * showGroups fills the list on the main thread. openGroup either finishes at once for a group
 * already on disk, or opens the detail panel and records the group. The download button then saves
 * every sticker of that recorded group and calls done.
 */
package com.melralin.stylefxcollageeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melralin.stylefxcollageeditor.R;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.OnlineStoreAdapter;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.StickerListAdapter;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.StoreUtils;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialList;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.MaterialStorage;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.resource.WBMaterialRes;
import com.miribex.libuiinstalens.xlbsticker.onlinestore.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The store's list is JSON: {"groups":[{"name":..,"icon":<banner URL>,"count":<stickers>}]}. Sticker n
 * of a group is <folder of the icon URL>/icon/<name>/<n>.data, an image, as OnlineStoreAdapter shows it.
 */
public class StickerOnlineStoreAcitvity extends AppCompatActivity {

    /**
     * Owned here and shared with listAdapter, which shows what showGroups appends to it.
     */
    private final MaterialList materials = new MaterialList();
    private StickerListAdapter listAdapter;
    private View detail;
    private ImageView preview;
    private RecyclerView grid;
    private WBMaterialRes group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_online_store);
        detail = findViewById(R.id.store_detail);
        preview = (ImageView) findViewById(R.id.store_preview);
        grid = (RecyclerView) findViewById(R.id.store_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView list = (RecyclerView) findViewById(R.id.store_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new StickerListAdapter(this, materials);
        listAdapter.setListener((view, position, item) -> {
            if (item != null) {
                openGroup(item);
            }
        });
        list.setAdapter(listAdapter);
        findViewById(R.id.store_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.store_download).setOnClickListener(v -> download(group));
        // Without a network the list stays empty; the toast is the only feedback.
        if (!StoreUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.store_unreachable, Toast.LENGTH_LONG).show();
            return;
        }
        String url = StoreUtils.getGroupStickersUrl(getIntent().getStringExtra("appName"),
                Locale.getDefault().getLanguage());
        new Thread(() -> {
            try {
                ByteArrayOutputStream json = new ByteArrayOutputStream();
                fetch(url, json);
                // Any failure, from the connection to a missing "groups" key, lands in the catch
                // below.
                JSONArray groups = new JSONObject(json.toString("UTF-8")).getJSONArray("groups");
                // Views may only be touched on the main thread, hence the hand-off.
                runOnUiThread(() -> showGroups(groups));
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(this, R.string.store_unreachable, Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    private void showGroups(JSONArray groups) {
        // Names a group to open without a tap; when the extra is absent it is null and equals
        // never matches.
        String openName = getIntent().getStringExtra("dcontentviewName");
        WBMaterialRes open = null;
        for (int i = 0; i < groups.length(); i++) {
            JSONObject item = groups.optJSONObject(i);
            WBMaterialRes res = new WBMaterialRes();
            res.setContext(this);
            res.setName(item.optString("name"));
            res.setIconUriPath(item.optString("icon"));
            // The sticker count is kept as a string in this spare field; download parses it back.
            res.setContent_backup_1(String.valueOf(item.optInt("count")));
            materials.getMaterials().add(res);
            if (res.getName().equals(openName)) {
                open = res;
            }
        }
        listAdapter.notifyDataSetChanged();
        if (open != null) {
            openGroup(open);
        }
    }

    private void openGroup(WBMaterialRes res) {
        // 1.data is written last by download, so its presence means the whole group is on disk.
        if (res.isContentExist("1.data")) {
            done(res);
            return;
        }
        group = res;
        OnlineStoreAdapter adapter = new OnlineStoreAdapter(this, res);
        // Grid positions start at 0 while sticker files start at 1.data.
        adapter.setItemClickListener(position -> showSticker(position + 1));
        grid.setAdapter(adapter);
        showSticker(1);
        detail.setVisibility(View.VISIBLE);
    }

    private void showSticker(int number) {
        Glide.with(this).load(stickerUrl(group, number)).into(preview);
    }

    private static String stickerUrl(WBMaterialRes res, int number) {
        String icon = res.getIconUriPath();
        // Keeps the icon URL up to its last slash: icon a/b/banner.png, name cats and number 3
        // give a/b/icon/cats/3.data; an icon with no slash gives icon/cats/3.data.
        return icon.substring(0, icon.lastIndexOf('/') + 1) + "icon/" + res.getName() + "/" + number + ".data";
    }

    private void download(WBMaterialRes res) {
        LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialog);
        dialog.show();
        new Thread(() -> {
            File dir = MaterialStorage.getStickerDir(this, res.getName());
            dir.mkdirs();
            try {
                // Backwards, so that 1.data, which marks the group as downloaded, comes last.
                for (int n = Integer.parseInt(res.getContent_backup_1()); n >= 1; n--) {
                    // Files already written stay after a failure and are overwritten on the next
                    // try, since FileOutputStream truncates.
                    try (OutputStream out = new FileOutputStream(new File(dir, n + ".data"))) {
                        fetch(stickerUrl(res, n), out);
                    }
                }
                runOnUiThread(() -> {
                    dialog.dismiss();
                    done(res);
                });
            } catch (IOException e) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    Toast.makeText(this, R.string.store_unreachable, Toast.LENGTH_LONG).show();
                });
            }
        }).start();
    }

    /**
     * Copies the response body to out in 8 KB chunks until read returns -1. An HTTP error status
     * surfaces as an IOException from getInputStream, and the connection is closed either way; out
     * is left open for the caller.
     */
    private static void fetch(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reports the chosen group name in one of three ways. When started for a result, it becomes
     * the result. Otherwise it goes on the nested next_activity_intent inside nextActivityIntent
     * if there is one, else on nextActivityIntent itself, which is then started. With neither a
     * caller nor a next intent it only closes.
     */
    private void done(WBMaterialRes res) {
        Intent next = getIntent().getParcelableExtra("nextActivityIntent");
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("sticker_extra", res.getName()));
        } else if (next != null) {
            Intent last = next.getParcelableExtra("next_activity_intent");
            if (last != null) {
                // The nested intent is put back after the extra is added, so the stored value
                // carries the name.
                next.putExtra("next_activity_intent", last.putExtra("sticker_extra", res.getName()));
            } else {
                next.putExtra("sticker_extra", res.getName());
            }
            startActivity(next);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the detail panel and returns to the group list; only the next
        // one leaves the screen.
        if (detail.getVisibility() == View.VISIBLE) {
            detail.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
