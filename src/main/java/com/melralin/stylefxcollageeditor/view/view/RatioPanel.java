/*
 * Aspect-ratio picker panel: ten icons shown in the inherited option list, each paired by index
 * with a ratio label. init sets the list's spacing and an item factory. The factory's holders draw
 * the icon for their position and toggle the icon's selected state. On a tap they hand the
 * matching label and position to onRatioSelected.
 */
package com.melralin.stylefxcollageeditor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import com.melralin.stylefxcollageeditor.R;

import org.cyvirix.lib.util.ScreenUtil;

public class RatioPanel extends ToolbarPanel<String> {

    /**
     * Index-aligned with ratioLabels; getData exposes this list, and its size is the item count.
     */
    private final List<Integer> ratioIcons = Arrays.asList(R.drawable.ic_aspect_ratio_origin,
            R.drawable.ic_aspect_ratio_1_1, R.drawable.ic_aspect_ratio_2_3,
            R.drawable.ic_aspect_ratio_3_2, R.drawable.ic_aspect_ratio_3_4,
            R.drawable.ic_aspect_ratio_4_3, R.drawable.ic_aspect_ratio_4_5,
            R.drawable.ic_aspect_ratio_5_4, R.drawable.ic_aspect_ratio_9_16,
            R.drawable.ic_aspect_ratio_16_9);
    /**
     * The first entry has no label and is null, so a tap on it passes null to onRatioSelected.
     */
    private final List<String> ratioLabels = Arrays.asList(null, "1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4", "9:16", "16:9");

    public RatioPanel(Context context) {
        super(context);
    }

    public RatioPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Integer> getData() {
        return ratioIcons;
    }

    public List<String> getRatios() {
        return ratioLabels;
    }

        @Override
        protected void init() {
            super.init();
            setTitleEnabled(false);
            setTitle("Ratio");
            // 15 dp vertical and horizontal gaps with edge 0 give every item 15 dp on each side,
            // so neighbours sit 30 dp apart.
            optionList.setSpace(ScreenUtil.dip2px(getContext(), 15.0f), ScreenUtil.dip2px(getContext(), 15.0f), 0);
            optionList.setItemFactory(new OptionListView.OptionHolder.ItemFactory() {
                @Override
                public int getCount() {
                    return getData().size();
                }

                @Override
                protected int getLayoutId() {
                    return R.layout.item_ratio;
                }

                @Override
                public OptionListView.OptionHolder createHolder(View v) {
                    return new OptionListView.OptionHolder(v) {
                        private ImageView imageView;

                        @Override
                        protected void findViews() {
                            imageView = itemView.findViewById(R.id.image);
                        }

                        @Override
                        public void bindData(int position) {
                            // Position indexes getData directly, which matches the factory's count
                            // because both come from the same list.
                            imageView.setImageResource(getData().get(position));
                        }

                        @Override
                        public void onItemClick(int position) {
                            // The label list must stay at least as long as the icon list, or a tap
                            // past its end throws IndexOutOfBoundsException.
                            onRatioSelected(getRatios().get(position), position);
                        }

                        @Override
                        protected void onSelected() {
                            // Marks only the ImageView as selected, not the whole item view.
                            imageView.setSelected(true);
                        }

                        @Override
                        protected void onDeselected() {
                            imageView.setSelected(false);
                        }
                    };
                }
            });
        }

}
