/*
 * Shows a video trim bar: a two-thumb range seek bar whose positions are percentages of the clip,
 * plus labels for the start time, the end time and the selected length. Constructor arguments set
 * where the thumbs start and what the length label first shows. Each drag turns the moved thumb's
 * percentage into milliseconds of mTotalMaxTime, refreshes the labels and reports the new range to
 * an OnCutListener. The start and end labels are visible only while a thumb is being dragged.
 */
package com.melralin.videocreator.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralin.videocreator.R;

import larpon.android.view.RangeSeekBar;

public class CutBarView extends RelativeLayout {

    private Context mContext;
    private RangeSeekBar seekbar;
    private TextView leftTimerDesc;
    private TextView rightTimerDesc;
    private TextView centerTimerDesc;
    private int mNowStartTime;
    private int mNowStartProgress;
    private int mNowEndTime;
    private int mNowEndProgress;
    private int mTotalMaxTime;
    private int mTotalMaxProgress;
    private OnCutListener mListener;
    /**
     * Current thumb positions in percent. They start from the constructor's progress values and
     * are updated by onSeek, and the length label is always computed from their difference.
     */
    private int mFromProgress;
    private int mToProgress;

    public CutBarView(Context context, int nowStartTime, int nowStartProgress, int nowEndTime, int nowEndProgress, int totalMaxTime, int totalMaxProgress)
    {
        super(context);
        this.mContext = context;

        this.mNowStartTime = nowStartTime;
        this.mNowStartProgress = nowStartProgress;

        this.mNowEndTime = nowEndTime;
        this.mNowEndProgress = nowEndProgress;

        this.mTotalMaxTime = totalMaxTime;
        this.mTotalMaxProgress = totalMaxProgress;

        this.mFromProgress = nowStartProgress;
        this.mToProgress = nowEndProgress;

        initView(context);
    }

    private void initView(Context context)
    {
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_video_bar_cut, this, true);

        seekbar = (RangeSeekBar)findViewById(R.id.seekbar);
        // Thumbs start at the given progress values, not at the given times.
        seekbar.setInitValue(mNowStartProgress, mNowEndProgress);
        seekbar.setListener(new RangeSeekBar.a() {
            @Override
            public void onCreate(RangeSeekBar rangeSeekBar, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBar rangeSeekBar, int index, float value) {
                // Index 0 moves the start side and any other index moves the end side. A value of
                // 25 with mTotalMaxTime 60000 gives (int)(25 / 100 * 60000) = 15000 ms, which is
                // shown as "00:15".
                if(index == 0)
                {
                    mFromProgress = (int)value;
                    leftTimerDesc.setVisibility(VISIBLE);
                    leftTimerDesc.setText(getTotalDesc((int)(value / 100 * mTotalMaxTime), false));
                }
                else
                {
                    mToProgress = (int)value;
                    rightTimerDesc.setVisibility(VISIBLE);
                    rightTimerDesc.setText(getTotalDesc((int)(value / 100 * mTotalMaxTime), false));
                }
                // Uses both stored positions, so the length stays correct whichever thumb moved.
                // For example, 25 to 75 over 60000 ms gives 30000 ms, shown after the total prefix
                // as "00:30".
                centerTimerDesc.setText(getTotalDesc((int)((mToProgress - mFromProgress) / (float)100 * mTotalMaxTime), true));

                if(mListener != null)
                {
                    // Arguments are the moved thumb's time, the start and end times, and the raw
                    // start and end percentages. With no listener set, a drag only updates the
                    // labels.
                    mListener.setVideoFrameWhenSeekbarChange((int)(value / 100.0F * mTotalMaxTime),
                            (int)(mFromProgress  / 100.0F * mTotalMaxTime),
                            (int)(mToProgress  / 100.0F * mTotalMaxTime),
                            mFromProgress, mToProgress);

                }
            }

            @Override
            public void onSeekStart(RangeSeekBar rangeSeekBar, int index, float value) {
            }

            @Override
            public void onSeekStop(RangeSeekBar rangeSeekBar, int index, float value) {
                // Hides the start and end labels when a drag ends, so only the length label stays
                // on screen.
                leftTimerDesc.setVisibility(INVISIBLE);
                rightTimerDesc.setVisibility(INVISIBLE);
            }
        });

        leftTimerDesc = (TextView)findViewById(R.id.leftTimerDesc);
        rightTimerDesc = (TextView)findViewById(R.id.rightTimerDesc);
        centerTimerDesc = (TextView)findViewById(R.id.centerTimerDesc);

        // The first length comes from the supplied times, not from the progress values.
        centerTimerDesc.setText(getTotalDesc(mNowEndTime - mNowStartTime, true));

    }

    public int getSeconds(int ms)
    {
        return ms / 1000;
    }

    /**
     * Formats milliseconds as zero-padded mm:ss, with the video_total string in front when asked.
     * 125000 ms gives 125 whole seconds and minute 2, then the seconds left in 125000 - 120000, so
     * the result is "02:05". Zero or negative input returns "00:00". Minutes are not capped, so
     * 100 minutes prints as "100:00".
     */
    public  String getTotalDesc(int totalTime, boolean showTotalText)
    {
        String total = mContext.getResources().getString(R.string.video_total);

        if (totalTime <= 0)
        {
            return showTotalText ? total + "00:00" : "00:00";
        }

        int second = getSeconds(totalTime);

        int minute = 0;

        if (second <= 0)
            minute = 0;
        else
            minute = second / 60;

        second = getSeconds(totalTime - minute * 1000 * 60);
        if (second <= 0)
        {
            second = 0;
        }

        String strMiniChar = "";
        String strSecChar = "";
        String strTime;

        if (minute >= 10)
            strMiniChar = minute +"";
        else
            strMiniChar = "0" + minute;

        if (second >= 10)
            strSecChar = second + "";
        else
            strSecChar = "0" + second;

        if (showTotalText)
            strTime = total + strMiniChar + ":" + strSecChar;
        else
            strTime = strMiniChar + ":" + strSecChar;

        return strTime;
    }

    public interface OnCutListener
    {
        void setVideoFrameWhenSeekbarChange(int nowTime, int minTime, int maxTime, int minProgress, int maxProgress);
    }


    public void setOnCutClickListener(OnCutListener listener)
    {
        this.mListener = listener;
    }
}
