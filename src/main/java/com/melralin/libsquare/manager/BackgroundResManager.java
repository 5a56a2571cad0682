/*
 * Builds a single process-wide list of gradient backgrounds from a fixed colour table and hands
 * them out by index or by name; an entry's colours can be replaced later. getInstance builds the
 * list on its first call with the application context and returns the same instance after that.
 */
package com.melralin.libsquare.manager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.melralin.libcollage.resource.GradientRes;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;

/**
 * The square backgrounds, each a GradientRes (a solid colour has two equal colours): three colours
 * and a gradient taken from the picture ("auto_bg1".."auto_bg3", "auto_gradient"), then fixed ones.
 */
public class BackgroundResManager {

    /**
     * Each row holds a start colour and an end colour, and equal pairs give a solid fill. The
     * first four rows are the defaults of the auto entries until their colours are replaced.
     */
    private static final int[][] COLORS = {{0xff9e9e9e, 0xff9e9e9e}, {0xff616161, 0xff616161},
            {0xffe0e0e0, 0xffe0e0e0}, {0xffe0e0e0, 0xff616161}, {0xffffffff, 0xffffffff},
            {0xff000000, 0xff000000}, {0xfff8bbd0, 0xfff8bbd0}, {0xffb3e5fc, 0xffb3e5fc},
            {0xffc8e6c9, 0xffc8e6c9}, {0xffffe0b2, 0xffffe0b2}, {0xffff9a9e, 0xfffad0c4},
            {0xffa18cd1, 0xfffbc2eb}, {0xff84fab0, 0xff8fd3f4}, {0xff4facfe, 0xff00f2fe}};
    private static final String[] AUTO_NAMES = {"auto_bg1", "auto_bg2", "auto_bg3", "auto_gradient"};
    private static BackgroundResManager instance;
    private final List<GradientRes> resList = new ArrayList<>();

    private BackgroundResManager(Context context) {
        for (int i = 0; i < COLORS.length; i++) {
            GradientRes res = new GradientRes();
            res.setContext(context);
            // With 14 rows and 4 auto names, rows 4 to 13 are named "bg_4" to "bg_13".
            res.setName(i < AUTO_NAMES.length ? AUTO_NAMES[i] : "bg_" + i);
            res.setOrientation(GradientDrawable.Orientation.TL_BR);
            // clone gives each entry its own array, so later changes do not touch the static
            // table.
            res.setColors(COLORS[i].clone());
            resList.add(res);
        }
    }

    public static BackgroundResManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundResManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        return resList.get(index);
    }

    /**
     * Linear search on the exact name; it returns null when no entry matches.
     */
    public WBRes getResByName(String name) {
        for (GradientRes res : resList) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }

    /**
     * Replaces the colours with a new array. The change is seen by every caller, because all
     * callers share the singleton's entries.
     */
    public void setResColor(WBRes res, int color) {
        ((GradientRes) res).setColors(new int[]{color, color});
    }

    public void setResGradientColors(WBRes res, int startColor, int endColor) {
        ((GradientRes) res).setColors(new int[]{startColor, endColor});
    }
}
