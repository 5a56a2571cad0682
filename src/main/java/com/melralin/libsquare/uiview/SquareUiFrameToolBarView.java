/*
 * Shows frame borders as a horizontal strip and reports which one the user taps. On construction
 * the view inflates its layout and fills a RecyclerView with border entries from FrameDataSource
 * through a BorderAdapter. It preselects the entry at frameIndex. Adapter clicks then pass on to
 * whatever OnFrameSelectedListener has been set. The context and frameIndex fields must be set
 * before initView runs, because the RecyclerView setup reads them.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.lib.border.BorderRes;
import com.melralin.libsquare.R;
import com.melralin.libsquare.adapter.BorderAdapter;
import com.melralin.libsquare.data.FrameDataSource;

import org.cyvirix.lib.resource.WBRes;

/**
 * Horizontal toolbar listing the available frame borders.
 */
public class SquareUiFrameToolBarView extends FrameLayout {

    private OnFrameSelectedListener listener;
    private FrameDataSource dataSource;
    private RecyclerView recyclerView;
    private BorderAdapter adapter;
    private Context context;

    /**
     * Stays 0 for the AttributeSet constructor, so layouts built from XML always start with the
     * first border selected.
     */
    private int frameIndex = 0;

    public SquareUiFrameToolBarView(Context context, int frameIndex) {
        super(context);
        this.context = context;
        // Assigned before initView because initRecyclerView reads it to preselect; for example, 2
        // highlights the third border.
        this.frameIndex = frameIndex;
        initView(context);
    }

    public SquareUiFrameToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field must be set here, since initRecyclerView builds its data source and adapter
        // from it.
        this.context = context;
        initView(context);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        dataSource = new FrameDataSource(context);
        adapter = new BorderAdapter(context, dataSource.getResList());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setSelectedPosition(frameIndex);

        adapter.setOnItemClickListener(new BorderAdapter.OnBorderSelectedListener() {
            @Override
            public void onBorderSelected(int position, BorderRes border, boolean resume) {
                // Taps before a listener is registered are silently dropped.
                if (listener != null) {
                    // Reorders the adapter's arguments to border, position, resume; the BorderRes
                    // goes out as its WBRes type.
                    listener.onFrameSelected(border, position, resume);
                }
            }
        });
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view first is what lets findViewById in initRecyclerView locate the
        // recyclerview child.
        inflater.inflate(R.layout.square_ui_frame_view, this, true);
        initRecyclerView();
    }

    public void refresh() {
    }

    public BorderAdapter getSquareFrameBarViewAdapter() {
        return adapter;
    }

    public void setOnSquareUiFrameToolBarViewListener(OnFrameSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(WBRes res, int position, boolean resume);
    }
}
