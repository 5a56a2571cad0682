package com.melralin.libsquare.uiview;

import android.content.Context;
import android.widget.SeekBar;

import com.melralin.libsquare.R;

import org.cyvirix.lib.screen.ScreenUtil;

/**
 * The blur amount slider of the square editor's blur tool, 0 to 100.
 */
public class SquareUiBlurAdjustView extends SeekBar {

    public SquareUiBlurAdjustView(Context context) {
        super(context);
        setMax(100);
        int padding = ScreenUtil.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.colorPrimary);
    }
}
