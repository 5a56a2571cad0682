package org.cyvirix.instatextview.font.manager;

import android.content.Context;

import org.cyvirix.instatextview.font.FontRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts of the text tool: the system font, then each font file in the assets' fonts folder.
 */
public class FontManager {

    private final List<FontRes> resList = new ArrayList<>();

    public FontManager(Context context) {
        resList.add(new FontRes(null));
        try {
            String[] files = context.getAssets().list("fonts");
            Arrays.sort(files);
            for (String file : files) {
                resList.add(new FontRes("fonts/" + file));
            }
        } catch (IOException e) {
            // no font files: the system font alone
        }
    }

    public int getCount() {
        return resList.size();
    }

    public FontRes getRes(int index) {
        return resList.get(index);
    }
}
