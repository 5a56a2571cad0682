package org.cyvirix.instatextview.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font of the text tool: a font file in the assets, or the system font when it has none.
 */
public class FontRes {

    private final String fileName;
    private Typeface typeface;

    public FontRes(String fileName) {
        this.fileName = fileName;
    }

    public Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = fileName == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), fileName);
        }
        return typeface;
    }
}
