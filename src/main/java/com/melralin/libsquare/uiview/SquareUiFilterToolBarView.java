/*
 * Shows filter resources in a horizontal RecyclerView through ResourceAdapter and forwards each
 * selection, cast to the filter type, to a FilterSelectedListener. The FilterResManager is built
 * from the ShapeResBinding only when one is given and its binder reports success; otherwise it is
 * built from the context alone. The constructor inflates the layout, builds the manager and
 * adapter, and marks defaultIndex as selected.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melralin.libsquare.R;
import com.melralin.libsquare.adapter.ResourceAdapter;
import com.melralin.libsquare.manager.FilterResManager;
import com.melralin.libsquare.res.ShapeResBinding;

import org.cyvirix.lib.resource.WBRes;

public class SquareUiFilterToolBarView extends FrameLayout {
    private RecyclerView recyclerView;
    private Context context;
    private FilterResManager filterManager;
    private ResourceAdapter adapter;
    private FilterSelectedListener listener;
    private int defaultIndex = 0;
    private ShapeResBinding resBinding;

    /**
     * The only constructor takes no AttributeSet, so this view is built in code rather than
     * inflated from XML.
     */
    public SquareUiFilterToolBarView(Context context, int defaultIndex, ShapeResBinding resBinding) {
        super(context);
        this.context = context;
        this.defaultIndex = defaultIndex;
        this.resBinding = resBinding;
        initView(context);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // A non-null resBinding must also return a non-null binder, or the getIsSuccess call
        // throws here.
        if (resBinding != null && resBinding.getBinder().getIsSuccess()) {
            filterManager = new FilterResManager(context, resBinding);
        } else {
            filterManager = new FilterResManager(context);
        }
        adapter = new ResourceAdapter(context, filterManager.getResList());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter.setSelectedPosition(defaultIndex);
        adapter.setOnResourceSelectedListener(new ResourceAdapter.OnResourceSelectedListener() {
            @Override
            public void onResourceSelected(int position, WBRes res, boolean isFirstTime) {
                if (listener != null) {
                    // Every item in the manager's list must be an org.cyvirix.instafilter.d.b, or
                    // this cast throws.
                    listener.onFilterSelected((org.cyvirix.instafilter.d.b) res, position, isFirstTime);
                }
            }
        });
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_ui_filter_view, this, true);
        initRecyclerView();
    }

    /**
     * Returns the live adapter, so callers act on this list's own selection and data.
     */
    public ResourceAdapter getRecyclerViewAdapter() {
        return adapter;
    }

    public void release() {
    }

    public void setOnSquareUiFilterToolBarViewListener(FilterSelectedListener filterSelecterListener) {
        this.listener = filterSelecterListener;
    }

    /**
     * isFirstTime is passed through unchanged from ResourceAdapter.
     */
    public interface FilterSelectedListener {
        void onFilterSelected(org.cyvirix.instafilter.d.b filterRes, int index, boolean isFirstTime);
    }
}
