/*
 * Label list view that, after the inherited setup, rewires the text-label button so that a tap
 * first clicks the back button and then calls f.d().
 */
package com.melralin.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melralin.libsquare.R;

import org.cyvirix.instatextview.labelview.ListLabelView;

/**
 * 用于instasquare的labelview类。
 */

public class ISListLabelView extends ListLabelView {
    public ISListLabelView(Context context) {
        super(context);
        bindClickListener();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindClickListener();
    }

    private void bindClickListener() {
        // j is used here without a null check, so the inherited setup must have set it before this
        // constructor step, and btn_label_text must exist inside it.
        View textClickView = j.findViewById(R.id.btn_label_text);
        textClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (j != null) {
                    View backView = j.findViewById(R.id.button_back);
                    if (backView != null) {
                        backView.performClick();
                        if (f != null) {
                            f.d();
                        }
                    }
                }
            }
        });
    }
}
