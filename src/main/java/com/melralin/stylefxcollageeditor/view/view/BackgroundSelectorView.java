/*
 * Lists the loaded background groups by name. With the title bar hidden, a tap runs straight
 * through BasePanel's preview and apply, passing a stream of that single group and the tapped
 * position.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.stylefxcollageeditor.R;
import com.melralin.stylefxcollageeditor.view.view.rsa.BackgroundGroups;

import java.util.List;

import io.reactivex.Observable;

/**
 * The background groups by name; a tap applies a stream that emits the group.
 */
public class BackgroundSelectorView extends BasePanel<Observable<BackgroundGroups.Group>> {

    public BackgroundSelectorView(Context context) {
        super(context);
        setTitleEnabled(false);
        LinearLayout list = findViewById(R.id.panel_list);
        // load builds the groups only once and returns the same shared list on later calls,
        // including calls from other panels.
        List<BackgroundGroups.Group> groups = BackgroundGroups.getInstance(context).load();
        for (int i = 0; i < groups.size(); i++) {
            BackgroundGroups.Group group = groups.get(i);
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.view_panel_item, list, false);
            item.setText(group.getName());
            final int index = i;
            // Each listener captures its own group and index from this iteration.
            item.setOnClickListener(v -> onRatioSelected(Observable.just(group), index));
            list.addView(item);
        }
    }

    @Override
    protected void setupViews(Context context, FrameLayout holderView, FrameLayout container) {
        inflate(context, R.layout.panel_list, container);
    }
}
