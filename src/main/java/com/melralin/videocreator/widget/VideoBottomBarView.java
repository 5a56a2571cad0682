/*
 * Builds the editor's bottom toolbar of six tappable items and maps each one to a VideoBottomItem
 * value. Each tap is reported through a single OnVideoBottomBarItemClickListener. Clicks here
 * never change the highlighting; callers drive it, clearing all items with resetSelectorStat and
 * marking one with setInSelectorStat. initView also gives the button row a minimum width based on
 * the number of items.
 */
package com.melralin.videocreator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melralin.videocreator.R;

import org.cyvirix.lib.j.d_2;

public class VideoBottomBarView extends LinearLayout {

    /**
     * The number of values sets the toolbar's minimum width in initView, so adding a value widens
     * the row.
     */
    public enum VideoBottomItem {
        Cut, Blur, Background, Flip,Rotate, Fit
    }

    /**
     * Package-private, so classes in the same package can replace the listener directly without
     * the setter.
     */
    OnVideoBottomBarItemClickListener mListener;

    private Context mContext;

    private View ly_cut;

    private View ly_background;

    private View ly_blur;

    private View ly_flip;

    private View ly_rotate;

    private View ly_fill;

    public VideoBottomBarView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VideoBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Returns the blur item view; nothing in this class selects or clicks it.
     */
    public View getInitClickedItem() {
        return ly_blur;
    }

    /**
     * Both constructors call this, so every ly_ field is assigned before any public method can
     * run. Each click handler drops the tap while no listener is set and passes only the enum
     * value, not the view.
     */
    protected void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_video_bottom_bar, this, true);

        ly_cut = findViewById(R.id.ly_cut);
        ly_cut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Cut);
                }
            }
        });

        ly_blur = findViewById(R.id.ly_blur);
        ly_blur.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Blur);
                }
            }
        });

        ly_background = findViewById(R.id.ly_bg);
        ly_background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Background);
                }
            }
        });

        ly_flip = findViewById(R.id.ly_flip);
        ly_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Flip);
                }
            }
        });

        ly_rotate = findViewById(R.id.ly_rotate);
        ly_rotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Rotate);
                }
            }
        });

        // The view with id ly_fill reports VideoBottomItem.Fit, and setInSelectorStat highlights
        // this same view for Fit.
        ly_fill = findViewById(R.id.ly_fill);
        ly_fill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnVideoBottomBarItemClick(VideoBottomItem.Fit);
                }
            }
        });

        LinearLayout bottom_button_fl = (LinearLayout) findViewById(R.id.bottom_button_fl);
        int w = d_2.f(getContext());
        // Six items at 64 each gives 384. When w is above 384, the minimum width comes from d_2.e.
        // Otherwise d_2.a is applied to 384 and its result is used.
        int buttonMinWidth = VideoBottomItem.values().length * 64;
        if (w > buttonMinWidth) {
            buttonMinWidth = d_2.e(getContext());
        } else {
            buttonMinWidth = d_2.a(getContext(), buttonMinWidth);
        }

        bottom_button_fl.setMinimumWidth(buttonMinWidth);
    }

    /**
     * Clears the selected state of all six items, so a following setInSelectorStat call leaves
     * exactly one item highlighted.
     */
    public void resetSelectorStat() {
        ly_cut.setSelected(false);
        ly_fill.setSelected(false);
        ly_blur.setSelected(false);
        ly_background.setSelected(false);
        ly_rotate.setSelected(false);
        ly_flip.setSelected(false);
    }

    /**
     * Sets only the matching item's selected state to check and leaves the others as they were. A
     * null type matches no branch and changes nothing.
     */
    public void setInSelectorStat(VideoBottomItem type, boolean check) {
        if (type == VideoBottomItem.Cut) {
            if (check) {
                ly_cut.setSelected(true);
            } else {
                ly_cut.setSelected(false);
            }
        } else if (type == VideoBottomItem.Blur) {
            if (check) {
                ly_blur.setSelected(true);
            } else {
                ly_blur.setSelected(false);
            }
        } else if (type == VideoBottomItem.Background) {
            if (check) {
                ly_background.setSelected(true);
            } else {
                ly_background.setSelected(false);
            }
        } else if (type == VideoBottomItem.Flip) {
            if (check) {
                ly_flip.setSelected(true);
            } else {
                ly_flip.setSelected(false);
            }
        }else if (type == VideoBottomItem.Rotate) {
            if (check) {
                ly_rotate.setSelected(true);
            } else {
                ly_rotate.setSelected(false);
            }
        } else if (type == VideoBottomItem.Fit) {
            if (check) {
                ly_fill.setSelected(true);
            } else {
                ly_fill.setSelected(false);
            }
        }
    }

    public interface OnVideoBottomBarItemClickListener {
        void OnVideoBottomBarItemClick(VideoBottomItem item);
    }

    public void setOnVideoBottomBarItemClickListener(OnVideoBottomBarItemClickListener listener) {
        this.mListener = listener;
    }


}
