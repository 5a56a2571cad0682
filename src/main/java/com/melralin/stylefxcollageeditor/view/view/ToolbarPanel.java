/*
 * Panel base that adds a horizontal OptionListView, full width and 90 dp tall, to the container
 * set up by the parent class, and forwards programmatic selections to it.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.cyvirix.lib.util.ScreenUtil;

class ToolbarPanel<T> extends BasePanel<T> {

    protected OptionListView optionList;

    public ToolbarPanel(Context context) {
        super(context);
    }

    public ToolbarPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(Context context, FrameLayout holderView, FrameLayout container){
        super.setupViews(context, holderView, container);
        optionList = new OptionListView(context);
        // -1 is MATCH_PARENT, so the list spans the container's width.
        optionList.setSize(-1, ScreenUtil.dip2px(context, 90.0f));
        optionList.setOrientation(RecyclerView.HORIZONTAL);
        container.addView(optionList);
    }

    @Override
    protected void onSelectedPosition(int position) {
        Log.e("Sam", "onSelectedPosition: " + position);
        // optionList exists only after setupViews has run; before that, a selection request is
        // dropped.
        if (optionList != null){
            optionList.selectPosition(position);
        }
    }
}
