/*
 * Offers a fixed table of system typefaces by index; getRes wraps the chosen entry in a new
 * FontRes on each call.
 */
package org.cyvirix.instatextview.font.manager;

import android.content.Context;
import android.graphics.Typeface;

import org.cyvirix.instatextview.font.FontRes;

/**
 * The fonts of the text tool: the system typefaces.
 */
public class FontManager {

    /**
     * TextViewSetup copies fonts in this order; an index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD),
            Typeface.SERIF, Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC)};

    public FontManager(Context context) {
    }

    public int getCount() {
        return TYPEFACES.length;
    }

    public FontRes getRes(int index) {
        return new FontRes(TYPEFACES[index]);
    }
}
