/*
 * Shows every adapter item as a child, laid out left to right with no view recycling. fill
 * rebuilds all children whenever the adapter is set or reports a change. onMeasure gives each
 * child its natural width and takes the tallest height, and onLayout places the children side by
 * side, centred vertically, then re-clamps the scroll. A GestureDetector turns drags into Q
 * scrolls and taps into performItemClick with the child index, which equals the adapter position
 * because fill adds children in order.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays every item of its adapter out in one row; dragging scrolls the row, a tap reports the item.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final GestureDetector gestures;
    /**
     * Registered with one adapter at a time; only onChanged is handled, so an invalidated adapter
     * leaves the old children in place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event is what lets the detector go on to report scrolls and taps.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // distanceX is the previous x minus the current x, so it is positive when the finger
            // moves left; adding it moves the content with the finger.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                Q(getScrollX() + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the scroll offset to turn the touch x into the content coordinates the
                // children are laid out in.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unhooked first, so changes in a replaced adapter no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        // The in-layout variants skip a layout request per child; one requestLayout follows the
        // loop.
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // convertView is always null, so each rebuild creates fresh item views.
            View child = adapter.getView(i, null, this);
            addViewInLayout(child, i, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls the row so that it starts x pixels in, kept within the row.
     */
    public void Q(int x) {
        // The last child's right edge is the full row width, since layout starts at 0. With a
        // 600-pixel row in a 400-pixel view, x=500 clamps to 200 and x=-30 to 0. A row narrower
        // than the view gives a negative limit, and the max keeps the scroll at 0.
        int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        scrollTo(Math.max(0, Math.min(x, end - getWidth())), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Width is left unspecified so each child keeps its natural width, however wide the
            // row grows.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, getChildAt(i).getMeasuredHeight());
        }
        // The width is taken from the spec's size, even under wrap_content; only the height
        // follows the content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres each child; an odd leftover pixel goes below the child.
            int y = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Re-clamps after the row width changes, such as when items are removed.
        Q(getScrollX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector; because onDown returns true, this view keeps the whole
        // gesture.
        return gestures.onTouchEvent(event);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
