/*
 * Holds one Typeface and returns it from getTypeface for any context passed.
 */
package org.cyvirix.instatextview.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontRes {

    private final Typeface typeface;

    public FontRes(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface(Context context) {
        return typeface;
    }
}
