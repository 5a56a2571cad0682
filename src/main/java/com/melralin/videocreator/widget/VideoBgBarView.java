/*
 * Offers background choices for a video: a blur option and a color gallery. Taps and color changes
 * go to an OnVideoBgListener, except the first color change after construction, which is dropped.
 * setPointTo moves the gallery's marker to the entry for a given color.
 */
package com.melralin.videocreator.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melralin.videocreator.R;

import org.cyvirix.lib.color.c_2;
import org.cyvirix.lib.k.b.a;
import org.cyvirix.lib.widget.colorgallery.ColorGalleryView;

public class VideoBgBarView extends RelativeLayout {


    private Context mContext;
    private OnVideoBgListener mListener;
    private ColorGalleryView color_gallery_view;
    /**
     * Set at the end of initView and cleared by the first color callback that finds a listener.
     * That callback is swallowed, so it never reaches the listener as a user choice.
     */
    private boolean isFirstEnter = false;

    public VideoBgBarView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_video_bar_bg, this, true);

        findViewById(R.id.ly_blur_bg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.setBlurBgFromColor();
                }
            }
        });

        color_gallery_view = (ColorGalleryView) findViewById(R.id.color_gallery_view);
        color_gallery_view.setFocusable(true);
        color_gallery_view.setGalleryItemSize(10, 40, 0, true);
        color_gallery_view.setListener(new a() {
            @Override
            public void onColorChanged(int color) {
                if(mListener != null) {
                    // While no listener is set, the flag stays true, so the first callback after a
                    // listener is attached is the one that gets dropped.
                    if (isFirstEnter) {
                        isFirstEnter = false;
                    } else {
                        mListener.setBgColor(color);
                    }
                }
            }
        });
        isFirstEnter = true;
    }


    public interface OnVideoBgListener {
        void setBlurBgFromColor();

        void setBgColor(int color);
    }


    public void setOnVideoBgListener(OnVideoBgListener listener) {
        this.mListener = listener;
    }

    public void setPointTo(int color)
    {
        if (color_gallery_view != null)
        {
            int position = c_2.b(color);
            // When c_2.b returns -1, the marker stays where it is.
            if (position != -1)
            {
                color_gallery_view.setPointTo(position);
            }
        }
    }
}
