/*
 * A panel that inflates a layout with a seek bar and a resize control, and passes user actions to
 * one listener. Any change to the seek bar reports its current progress through onBlurChanged, and
 * a tap on the resize area reports the fixed resizeValue through onResize. The starting progress
 * comes from the two-argument constructor and is applied at the end of initView. At that point no
 * listener can be set yet, so that first change reaches nobody.
 */
package com.melralin.libcollage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melralin.libcollage.R;

public class ViewTemplateBlur extends FrameLayout {
	private Context context;
    private SeekBar seekBar;

    /**
     * Never changed in this class, so every resize tap sends 20.
     */
    private int resizeValue = 20;
    /**
     * Starting seek bar position. It is 0 unless the two-argument constructor sets it, and
     * initView reads it as its last step.
     */
    private int blurProgress = 0;

    private BlurEventListener listener;
    public ViewTemplateBlur(Context context){
        super(context);
        initView(context);
    }

    public ViewTemplateBlur(Context context, int blurprogress){
        super(context);
        // Must be assigned before initView runs, because initView applies it to the seek bar.
        blurProgress = blurprogress;
        initView(context);
    }

    public ViewTemplateBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewTemplateBlur(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_template_blur, this, true);
        seekBar = (SeekBar) findViewById(R.id.blurRatio);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (listener != null){
                    // fromUser is not checked, so a change made through setSeekBlur also reaches
                    // the listener, not only drags.
                    listener.onBlurChanged(seekBar.getProgress());
                }
            }
        });

        findViewById(R.id.layout_resize).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onResize(resizeValue);
                }
            }
        });

        // Runs after both listeners are attached, but this.listener is still null here. If
        // blurProgress is nonzero the callback fires and does nothing; if it is 0 the progress
        // does not change and nothing fires.
        seekBar.setProgress(blurProgress);
    }

    public void setOnEventListener(BlurEventListener listener){
        this.listener = listener;
    }

    /**
     * SeekBar keeps the value within its range. If the progress actually changes,
     * onProgressChanged fires and the listener gets onBlurChanged with the new value.
     */
    public void setSeekBlur(int value){
        seekBar.setProgress(value);
    }

    public    interface BlurEventListener{
        /**
         * 对模糊值改变了
         * @param value 改变的值
         */
        public void onBlurChanged(int value);

        /**
         * 改变缩放尺寸
         * @param resize 改变的值
         */
        public void onResize(int resize);

    }

}
