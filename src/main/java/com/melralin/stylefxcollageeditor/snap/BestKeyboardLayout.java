/*
 * Forwards each size change to one optional listener, flagging the keyboard as shown when the
 * height shrank.
 */
package com.melralin.stylefxcollageeditor.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Reports its size changes, which the soft keyboard causes when the window resizes for it.
 */
public class BestKeyboardLayout extends FrameLayout {

    private OnSizeChangedListener listener;

    public BestKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // A height going from 1800 to 1100 gives true; growing back, or the first layout with
            // oldh 0, gives false. Any shrink counts, whatever its cause.
            listener.onSizeChanged(h < oldh, w, h, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(boolean keyboardShown, int w, int h, int oldH);
    }
}
