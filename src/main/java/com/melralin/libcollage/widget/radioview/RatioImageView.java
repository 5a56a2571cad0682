/*
 * An ImageView that only passes its context and attributes on to the superclass.
 */
package com.melralin.libcollage.widget.radioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
