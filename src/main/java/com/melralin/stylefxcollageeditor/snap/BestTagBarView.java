/*
 * Inflates the new and done buttons and forwards their taps to one optional listener. The bar
 * stays invisible until show, takes the height passed from keyboard size changes, and finishEdit
 * drops focus and closes the keyboard for the caption field it was given.
 */
package com.melralin.stylefxcollageeditor.snap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.melralin.stylefxcollageeditor.R;

/**
 * The bar over the keyboard while a caption is typed: a new caption, or done.
 */
public class BestTagBarView extends FrameLayout {

    private final EditText input;
    private final InputMethodManager inputMethodManager;
    private OnTagNewListener listener;

    public BestTagBarView(Context context, EditText input, InputMethodManager inputMethodManager) {
        super(context);
        this.input = input;
        this.inputMethodManager = inputMethodManager;
        LayoutInflater.from(context).inflate(R.layout.view_tag_bar, this, true);
        setVisibility(INVISIBLE);
        findViewById(R.id.tag_new).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNewTag();
            }
        });
        findViewById(R.id.tag_done).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagDone();
            }
        });
    }

    public void setOnTagNewListenerListener(OnTagNewListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the bar just over the keyboard: the area above it is h high.
     */
    public void onKeyboardSizeChanged(int w, int h, int oldH) {
        // Params are null before the bar is attached, so early calls are ignored; setting them
        // back makes the new height take effect at the next layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = h;
            setLayoutParams(params);
        }
    }

    public void finishEdit() {
        // Focus is dropped even when no InputMethodManager was given; the keyboard is hidden
        // through the field's window token.
        input.clearFocus();
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public interface OnTagNewListener {
        void onNewTag();

        void onTagDone();
    }
}
