/*
 * Shows captions as full-width TextViews centred vertically in a FrameLayout and reports taps and
 * changes through OnSnapListener. Each caption can be dragged up and down within the view's
 * bounds. A tap stores the caption in selected, so the next setSnapText rewrites that caption
 * instead of adding one. setSnapText then clears the selection, so the call after that adds a new
 * caption. drawTo renders all the captions onto another canvas at another size.
 */
package com.melralin.libcollage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Caption strips across the picture, dragged up and down. A tap selects a caption and reports it;
 * setSnapText then changes the selected caption, or adds a new one in the middle.
 */
public class BestDragSnapView extends FrameLayout {

    /**
     * The caption picked by the last tap without a drag. When it is null, setSnapText creates a
     * new caption.
     */
    private TextView selected;
    private int textColor = Color.WHITE;
    private int textBackgroundColor = 0x88000000;
    /**
     * Finger Y in screen coordinates and the caption's translation, both taken at ACTION_DOWN;
     * each move is measured from these, not from the previous move.
     */
    private float downY, downTranslation;
    /**
     * Turns true once the finger passes the touch slop and stays true until the next ACTION_DOWN.
     */
    private boolean dragged;
    private OnSnapListener listener;

    public BestDragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextBackgroundColor(int color) {
        textBackgroundColor = color;
    }

    public void setSnapText(CharSequence text) {
        TextView snap = selected;
        if (snap == null) {
            snap = new TextView(getContext());
            snap.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            snap.setPadding(padding, padding, padding, padding);
            snap.setOnTouchListener(this::onSnapTouch);
            addView(snap, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
        // The colours are applied on every call, so colours set after a caption was created reach
        // it when it is edited.
        snap.setText(text.toString());
        snap.setTextColor(textColor);
        snap.setBackgroundColor(textBackgroundColor);
        // Two calls after one tap therefore first edit the tapped caption and then add a new one.
        selected = null;
        if (listener != null) {
            listener.onSnapChanged();
        }
    }

    public void resetSnap() {
        removeAllViews();
        selected = null;
    }

    public boolean containsSnap(TextView text) {
        return text.getParent() == this;
    }

    public boolean isSnapSelected(TextView text) {
        return text == selected;
    }

    /**
     * Draws the captions, scaled from this view's size to width x height.
     */
    public void drawTo(Canvas canvas, int width, int height) {
        canvas.save();
        // Example: a 540x540 view drawn to 1080x1080 is scaled by 2 on both axes. save and restore
        // leave the caller's canvas matrix as it was.
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        draw(canvas);
        canvas.restore();
    }

    private boolean onSnapTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTranslation = view.getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                dragged |= Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) {
                    // Half the free height, because the caption starts vertically centred. A 1000
                    // px view with a 100 px caption allows translations from -450 to 450, which
                    // keeps the caption inside.
                    float limit = (getHeight() - view.getHeight()) / 2f;
                    view.setTranslationY(Math.max(-limit, Math.min(limit, downTranslation + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag keeps the previous selection; a tap selects this caption.
                selected = dragged ? selected : (TextView) view;
                if (listener != null && dragged) {
                    listener.onSnapChanged();
                } else if (listener != null) {
                    listener.onSnapClick(selected);
                }
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // caption.
        return true;
    }

    public interface OnSnapListener {
        void onSnapChanged();

        void onSnapClick(TextView text);
    }
}
