/*
 * Backs a list with one row per map, each row a TextView showing its "name" value. A tap decides
 * the type by checking whether the "pkg" app is installed at that moment, then hands the choice to
 * the install listener.
 */
package com.melralin.videocreator.share.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.cyvirix.lib.app.AppUtils;

/**
 * Rows of recommended apps ("name", "pkg", "activity"): a tap opens an installed app (type 0) or
 * its store page (type 1).
 */
public class CardRecommendAdapter extends BaseAdapter {

    public interface OnInstallClickListener {
        void operatorEvent(int type, String pkg, String name);
    }

    private final Context context;
    private final List<Map<String, String>> data;
    private OnInstallClickListener listener;

    public CardRecommendAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    public void setInstallClickListener(OnInstallClickListener listener) {
        this.listener = listener;
    }

    public void recycleAllBitmap() {
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new TextView on every call rather than reusing convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> app = data.get(position);
        TextView view = new TextView(context);
        view.setText(app.get("name"));
        view.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after rows exist. The third
            // argument passed is the row's "activity" value.
            if (listener != null) {
                listener.operatorEvent(AppUtils.isAppInstalled(context, app.get("pkg")) ? 0 : 1, app.get("pkg"), app.get("activity"));
            }
        });
        return view;
    }
}
