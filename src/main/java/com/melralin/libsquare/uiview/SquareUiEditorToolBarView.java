/*
 * Toolbar of six buttons (fill, square, horizontal, vertical, left and right), each calling the
 * matching method of one EditorToolBarListener. The listener is read at click time, so it may be
 * set after construction, and taps made while it is null are dropped.
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.libsquare.R;

public class SquareUiEditorToolBarView extends FrameLayout {
    /**
     * Null until set; every click handler checks it.
     */
    private EditorToolBarListener listener;

    public SquareUiEditorToolBarView(Context context) {
        super(context);
        this.initButtons(context);
    }

    public SquareUiEditorToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initButtons(context);
    }

    /**
     * Both constructors inflate the layout here. findViewById must find all six ids, including
     * item_vertial as spelt, or the matching setOnClickListener call throws NullPointerException.
     */
    private void initButtons(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_ui_editor_toolbar_view, this, true);
        findViewById(R.id.item_fill).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFillClick();
                }
            }
        });

        findViewById(R.id.item_square).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSquareClick();
                }
            }
        });

        findViewById(R.id.item_horizontal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHorizontalClick();
                }
            }
        });

        findViewById(R.id.item_vertial).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVerticalClick();
                }
            }
        });

        findViewById(R.id.item_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        findViewById(R.id.item_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences every button.
     */
    public void setOnSquareUiEditorToolBarViewListner(EditorToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * One method per button, each called with no arguments and only from that button's click.
     */
    public interface EditorToolBarListener {
        void onFillClick();

        void onSquareClick();

        void onHorizontalClick();

        void onVerticalClick();

        void onLeftClick();

        void onRightClick();
    }
}
