/* Stand-in for the outside photo and video picker library (not served anywhere): a grid of the files under the public
   Pictures, DCIM and (videos) Movies folders, newest first; it starts next_activity_intent with the picked Uris. */
package com.magic.video.editor.effect.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MVGalleryActivity extends Activity {

    private final List<File> files = new ArrayList<>();
    private final ArrayList<Uri> picked = new ArrayList<>();
    private int max;
    private boolean video;
    private int cell;
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("max_select_pic_number_key", 1);
        video = getIntent().getIntExtra("media_type", 0) == 2;
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        if (video) {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        cell = getResources().getDisplayMetrics().widthPixels / 4;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(v -> confirm());
        bar.addView(next);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(4);
        grid.setAdapter(adapter = new Cells());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(Uri.fromFile(files.get(position))));
        root.addView(grid);
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String name = f.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                collect(f);
            } else if (name.matches(video ? ".*\\.(mp4|3gp|webm|mkv|mov)" : ".*\\.(jpe?g|png|webp|bmp|gif)")) {
                files.add(f);
            }
        }
    }

    private void toggle(Uri uri) {
        if (!picked.remove(uri)) {
            if (picked.size() >= max) {
                if (max > 1) {
                    return;
                }
                picked.clear();
            }
            picked.add(uri);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        title.setText("  " + picked.size() + " / " + max);
    }

    private void confirm() {
        if (picked.isEmpty()) {
            return;
        }
        Intent next = getIntent().getParcelableExtra("next_activity_intent");
        next.setData(picked.get(0));
        next.putExtra("uri", picked.get(0));
        next.putParcelableArrayListExtra("uris", picked);
        if (video) {
            next.putExtra("videoUri", picked.get(0));
        }
        startActivity(next);
        finish();
    }

    private Bitmap thumbnail(File file) {
        if (video) {
            return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / cell);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private class Cells extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(MVGalleryActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(thumbnail(files.get(position)));
            boolean on = picked.contains(Uri.fromFile(files.get(position)));
            int frame = on ? cell / 12 : 1;
            view.setPadding(frame, frame, frame, frame);
            view.setBackgroundColor(on ? 0xff00df84 : 0xff444444);
            return view;
        }
    }
}
