/*
 * Lets the user choose how a video fills its frame, using three buttons (ORIGINAL, FULL, FIT),
 * each an icon with a label, plus a seek bar. stateClicked redraws the buttons: it recycles and
 * reloads every icon, swaps the chosen one for its pressed icon, colors its label and presets the
 * seek bar. Button taps and bar moves go to an OnFitListener. dispose recycles the icon bitmaps.
 */
package com.melralin.videocreator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.videocreator.R;

import org.cyvirix.lib.a.f.a;

public class ViewFitBarView extends RelativeLayout {

    private Context mContext;
    private ImageView img_original;
    private ImageView img_full;
    private ImageView img_fit;
    private TextView txt_original;
    private TextView txt_full;
    private TextView txt_fit;
    private SeekBar fit_seekBar;

    /**
     * Owned by this view: reset recycles each one, and every state change replaces them.
     */
    private Bitmap bitmap_original;
    private Bitmap bitmap_full;
    private Bitmap bitmap_fit;

    private OnFitListener mListener;

    private boolean mIsShowTopBottom = false;
    private FitState mCurrentState = FitState.FIT;
    /**
     * Applied after the state preset in initView, so it overrides the 50 or 100 that stateClicked
     * sets.
     */
    private int mCurrentFitProgress = 50;
    public  enum  FitState {
        ORIGINAL,
        FULL,
        FIT
    };

    public interface OnFitListener
    {
        /**
         * 点击
         * @param state
         */
        void onFitButtonClicked(FitState state);

        /**
         * 滑动
         * @param progress
         */
        void onFitProgressBarChanged(int progress);
    }

    /**
     * No listener exists yet during construction, so the seek bar moves made here are not reported
     * to anyone.
     */
    public ViewFitBarView(Context context, boolean isShowTopBottom, FitState currentState,  int currentProgress)
    {
        super(context);
        this.mContext = context;
        this.mIsShowTopBottom = isShowTopBottom;
        this.mCurrentState = currentState;
        this.mCurrentFitProgress = currentProgress;
        initView(context);
    }

    /**
     * Called only right after reset, which has already recycled the bitmaps these assignments
     * replace.
     */
    private void init()
    {
        bitmap_original = a.b(mContext, R.drawable.fit_original);
        bitmap_full = a.b(mContext, R.drawable.fit_full);
        bitmap_fit = a.b(mContext, R.drawable.fit_fit);

        img_original.setImageBitmap(bitmap_original);
        img_full.setImageBitmap(bitmap_full);
        img_fit.setImageBitmap(bitmap_fit);

        txt_original.setTextColor(mContext.getResources().getColor(R.color.white));
        txt_full.setTextColor(mContext.getResources().getColor(R.color.white));
        txt_fit.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    private void initView(Context context)
    {
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_video_fit, this, true);

        img_original = (ImageView)findViewById(R.id.img_original);
        img_full = (ImageView)findViewById(R.id.img_full);
        img_fit = (ImageView)findViewById(R.id.img_fit);

        txt_original = (TextView)findViewById(R.id.txt_original);
        txt_full = (TextView)findViewById(R.id.txt_full);
        txt_fit = (TextView)findViewById(R.id.txt_fit);

        fit_seekBar = (SeekBar)findViewById(R.id.fit_seekBar);
        fit_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if(mListener != null)
                {
                    // A progress of 0 is reported as 1, so the listener never receives 0.
                    progress = progress <= 0 ? 1 : progress;
                    mListener.onFitProgressBarChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.ly_original).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // stateClicked runs first. Its setProgress can trigger onFitProgressBarChanged
                // before onFitButtonClicked when the preset differs from the current progress.
                stateClicked(FitState.ORIGINAL);
                if(mListener != null)
                    mListener.onFitButtonClicked(FitState.ORIGINAL);


            }
        });

        findViewById(R.id.ly_full).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stateClicked(FitState.FULL);
                if(mListener != null)
                    mListener.onFitButtonClicked(FitState.FULL);
            }
        });

        findViewById(R.id.ly_fit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stateClicked(FitState.FIT);
                if(mListener != null)
                    mListener.onFitButtonClicked(FitState.FIT);

            }
        });

        // Runs the same redraw as a tap, but does not call the listener.
        stateClicked(mCurrentState);

        fit_seekBar.setProgress(mCurrentFitProgress);
    }

    /**
     * Skips null and already-recycled bitmaps, so reset can run repeatedly, for example when
     * stateClicked runs after dispose.
     */
    private void recycleBitmap(Bitmap bmp)
    {
        if(bmp != null && bmp.isRecycled() == false)
        {
            bmp.recycle();
        }
    }
    private void reset()
    {
        // Images are cleared before their bitmaps are recycled, so no ImageView is left holding a
        // recycled bitmap for its next draw.
        img_original.setImageBitmap(null);
        img_full.setImageBitmap(null);
        img_fit.setImageBitmap(null);

        recycleBitmap(bitmap_original);
        recycleBitmap(bitmap_full);
        recycleBitmap(bitmap_fit);


        txt_original.setTextColor(mContext.getResources().getColor(R.color.white));
        txt_full.setTextColor(mContext.getResources().getColor(R.color.white));
        txt_fit.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * After this the icons stay blank until a tap runs stateClicked again.
     */
    public void dispose()
    {
        reset();
    }

    private void stateClicked(FitState state)
    {
        // reset followed by init gives every button its normal icon and a white label, so only the
        // branch below leaves one button highlighted.
        reset();
        init();

        if(state == FitState.ORIGINAL)
        {
            // The normal icon that init just loaded is detached and recycled before the pressed
            // icon takes its place.
            img_original.setImageBitmap(null);
            recycleBitmap(bitmap_original);
            bitmap_original = a.b(mContext, R.drawable.fit_original_press);
            img_original.setImageBitmap(bitmap_original);
            txt_original.setTextColor(mContext.getResources().getColor(R.color.bottom_selected_color));
            fit_seekBar.setProgress(50);
        }
        else if(state == FitState.FULL)
        {
            img_full.setImageBitmap(null);
            recycleBitmap(bitmap_full);
            bitmap_full = a.b(mContext, R.drawable.fit_full_press);
            img_full.setImageBitmap(bitmap_full);
            txt_full.setTextColor(mContext.getResources().getColor(R.color.bottom_selected_color));
            // FULL presets the bar to 100, while ORIGINAL and FIT both use 50.
            fit_seekBar.setProgress(100);
        }
        else if(state == FitState.FIT)
        {
            img_fit.setImageBitmap(null);
            recycleBitmap(bitmap_fit);
            bitmap_fit = a.b(mContext, R.drawable.fit_fit_press);
            img_fit.setImageBitmap(bitmap_fit);
            txt_fit.setTextColor(mContext.getResources().getColor(R.color.bottom_selected_color));
            fit_seekBar.setProgress(50);
        }
    }

    public void setOnFitListener(OnFitListener listener)
    {
        this.mListener = listener;
    }
}
