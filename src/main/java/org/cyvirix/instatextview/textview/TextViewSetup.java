/*
 * Fills InstaTextView's shared font list from FontManager, unless a list is already set, in which
 * case the call does nothing.
 */
package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;

import org.cyvirix.instatextview.font.manager.FontManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the text tool's fonts when the application has not handed them over.
 */
public class TextViewSetup {

    public static void init(Context context) {
        // A list set earlier, by the application or a previous call, is kept as is.
        if (InstaTextView.getTfList() != null) {
            return;
        }
        FontManager fontManager = new FontManager(context);
        List<Typeface> list = new ArrayList<>();
        // Copies in FontManager's index order, so the editor's font buttons follow that order.
        for (int i = 0; i < fontManager.getCount(); i++) {
            list.add(fontManager.getRes(i).getTypeface(context));
        }
        InstaTextView.setTfList(list);
    }
}
