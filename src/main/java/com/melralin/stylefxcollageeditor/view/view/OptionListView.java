/*
 * Option strip built on RecyclerView, where a caller-supplied ItemFactory gives the item count,
 * layout and holders. Selection lives in two fields on the list: the chosen adapter position and
 * the holder currently showing it. A tap on a holder claims both directly. selectPosition stores
 * only the position and lets the rebind in OptionAdapter find and select the matching holder.
 * SpacingDecoration adds the gaps, and OptionAdapter can cap item width when the factory gives a
 * maximum.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.cyvirix.lib.util.ScreenUtil;

public class OptionListView extends RecyclerView {
    /**
     * Holder last marked selected, kept so the next selection can call deselect on it; null until
     * a tap or a bind of the selected position sets it.
     */
    private OptionHolder selectedHolder;
    /**
     * Compared by isPositionSelected during binding; NO_POSITION means nothing is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private final int screenWidth;

    public OptionListView(Context context) {
        this(context, null);
    }

    public OptionListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Each call installs a new adapter around the factory. A layout manager is created only when
     * none exists, so one already set, for example by setOrientation, is kept.
     */
    public void setItemFactory(OptionHolder.ItemFactory factory) {
        setAdapter(new OptionAdapter(factory));
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()){
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    }catch (Exception e){
                    }
                }
            });
        }
    }

    protected boolean isPositionSelected(int position) {
        return selectedPosition == position;
    }

    public void notifyDataChanged(){
        Adapter adapter = getAdapter();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshItem(int position){
        Adapter adapter = getAdapter();
        if (adapter != null){
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Deselects the current holder at once. The notifyItemChanged rebind then lets
     * onBindViewHolder select and record whichever holder is bound to the new position. With no
     * adapter, the position is stored but nothing is redrawn.
     */
    public void selectPosition(int position) {
        if (selectedHolder != null){
            selectedHolder.deselect();
        }
        selectedPosition = position;
        refreshItem(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setOrientation(int orientation){
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null){
            layoutManager = new LinearLayoutManager(getContext()){
                @Override
                public void onLayoutChildren(Recycler recycler, State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    }catch (Exception e){
                    }
                }
            };
            setLayoutManager(layoutManager);
        }
        layoutManager.setOrientation(orientation);
    }

    public void setSize(int width, int height){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null){
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
    }

    /**
     * Puts half the horizontal gap on each side of every item and another half at both ends. With
     * horizontal 30, neighbours sit 15 + 15 = 30 apart and the first item gets 15 + 15 = 30 on its
     * left.
     */
    public void setSpace(int vertical, int horizontal) {
        addItemDecoration(new SpacingDecoration(vertical, horizontal / 2, horizontal / 2));
    }

    /**
     * Each side gets horizontal minus half the edge value, and the ends get half the edge value
     * extra. With 30 and edge 20, sides are 20 and the ends gain 10. With edge 0, sides equal
     * horizontal.
     */
    public void setSpace(int vertical, int horizontal, int edgeHorizontal) {
        addItemDecoration(new SpacingDecoration(vertical, horizontal - edgeHorizontal / 2, edgeHorizontal / 2));
    }

    private static class SpacingDecoration extends ItemDecoration {
        private final int verticalGap;
        private final int horizontalGap;
        private final int edgeGap;

        SpacingDecoration(int verticalGap, int horizontalGap, int edgeGap) {
            this.verticalGap = verticalGap;
            this.horizontalGap = horizontalGap;
            this.edgeGap = edgeGap;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = outRect.top = verticalGap;
            outRect.right = outRect.left = horizontalGap;
            final int adapterPosition = parent.getChildAdapterPosition(view);
            // Only the first and last adapter positions get the edge extra; a view reporting
            // NO_POSITION, such as one being removed, gets neither.
            if (adapterPosition == 0) {
                outRect.left += edgeGap;
            } else if (adapterPosition == state.getItemCount() -1){
                outRect.right += edgeGap;
            }
        }
    }

    public static abstract class OptionHolder extends ViewHolder {

        public OptionHolder(View itemView) {
            super(itemView);
            // Order matters: the list's selection state is updated and the old holder deselected
            // before this holder shows itself selected and the subclass hears about the click.
            itemView.setOnClickListener(v -> {
                claimSelection();
                select();
                onItemClick(getAdapterPosition());
            });
            // Runs from the super constructor, before a subclass's own field initializers. A field
            // declared without an initializer, like RatioPanel's imageView, keeps what findViews
            // assigns.
            findViews();
        }

        private void claimSelection() {
            // Works only while the item view is attached directly to an OptionListView. Otherwise
            // no state is recorded, though the click still selects this holder.
            ViewParent itemView = this.itemView.getParent();
            if (itemView instanceof OptionListView) {
                final OptionListView recyclerView = (OptionListView) itemView;
                if (recyclerView.selectedHolder != null) {
                    recyclerView.selectedHolder.deselect();
                }
                recyclerView.selectedPosition = getAdapterPosition();
                recyclerView.selectedHolder = OptionHolder.this;
            }
        }

        protected abstract void findViews();
        public abstract void bindData(int position);
        public abstract void onItemClick(int position);

        abstract void onSelected();
        abstract void onDeselected();

        void bind(int position) {
            bindData(position);
        }

        void select() {
            onSelected();
        }

        void deselect() {
            onDeselected();
        }

        /**
         * getMaxItemWidth returns 0 by default, which leaves item widths untouched in
         * onBindViewHolder.
         */
        static abstract class ItemFactory {
            abstract int getLayoutId();
            public abstract int getCount();
            public abstract OptionHolder createHolder(View view);
            public int getMaxItemWidth(){
                return 0;
            }
        }
    }

    private class OptionAdapter extends Adapter<OptionHolder> {
        private final OptionHolder.ItemFactory factory;

        public OptionAdapter(OptionHolder.ItemFactory factory) {
            this.factory = factory;
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, int position) {
            // Width is capped only when a maximum is given and the even share exceeds it. With a
            // 1080 px screen and 10 items the share is 108, so a maximum of 90 sets width 90,
            // while a maximum of 120 leaves the inflated width alone.
            if (factory.getMaxItemWidth() > 0){
                int itemWidth = screenWidth / getItemCount();
                if (itemWidth > factory.getMaxItemWidth()){
                    itemWidth = factory.getMaxItemWidth();
                    holder.itemView.getLayoutParams().width = itemWidth;
                }
            }
            // The holder bound to the selected position takes over selection from any previous
            // holder, which is how selectPosition and notifyDataChanged restore the highlight.
            if (isPositionSelected(position)) {
                if (selectedHolder != null) {
                    selectedHolder.deselect();
                }
                holder.select();
                selectedHolder = holder;
            } else {
                holder.deselect();
            }
            holder.bind(position);
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return factory.createHolder(LayoutInflater.from(parent.getContext()).inflate(factory.getLayoutId(), parent, false));
        }

        @Override
        public int getItemCount() {
            return factory.getCount();
        }
    }
}
