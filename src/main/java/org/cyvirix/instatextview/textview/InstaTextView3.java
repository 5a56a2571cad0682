package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A second text tool view; it shares InstaTextView's font list.
 */
public class InstaTextView3 extends InstaTextView {

    public InstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
