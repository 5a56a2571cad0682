/*
 * Blur strength control made of a seek bar and a close button, whose events go to an
 * OnVideoBlurAdjustViewListener. Seek bar positions 0–98 are reported shifted up by 2, so the
 * listener sees values from 2 to 100.
 */
package com.melralin.videocreator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melralin.videocreator.R;

/**
 * 视频模糊调节
 */
public class ViewVideoBlur extends FrameLayout {

    private SeekBar blur_seekBar;
    private OnVideoBlurAdjustViewListener onEventListener;

    public ViewVideoBlur(Context context) {
        super(context);
        init(context);
    }

    public ViewVideoBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_video_blur, this, true);

        View v= findViewById(R.id.ly_blur_close);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onEventListener!=null){
                    onEventListener.onBlurClose();
                }
            }
        });

        blur_seekBar = (SeekBar) findViewById(R.id.blur_seekBar);
        // The starting position of 18 corresponds to a reported 20. It is set before any listener
        // exists, so that value reaches no one.
        blur_seekBar.setMax(98);
        blur_seekBar.setProgress(18);
        blur_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(onEventListener!=null)
                {
                    // i + 100 - 98 = i + 2, so position 0 reports 2 and position 98 reports 100.
                    // Changing setMax keeps the top at 100 but moves the bottom.
                    int sqrtIndex = i + 100 - blur_seekBar.getMax();
                    onEventListener.onBlurProgressChange(sqrtIndex);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(onEventListener!=null){
                    onEventListener.onBlurTrackingTouch();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Takes a raw seek bar position from 0 to 98, not the shifted value. If the position changes
     * and a listener is set, the listener receives ratio + 2.
     */
    public void  setCurrentRatio(int ratio)
    {
        blur_seekBar.setProgress(ratio);
    }

    public interface OnVideoBlurAdjustViewListener {
        public void onBlurClose();
        public void onBlurProgressChange(int p);
        public void onBlurTrackingTouch();
    }

    public void setOnVideoBlurAdjustViewListener(OnVideoBlurAdjustViewListener l){
        onEventListener=l;
    }

}
