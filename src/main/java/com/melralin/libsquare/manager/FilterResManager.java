/*
 * Builds a fixed list of filter resources in two groups, basic then tone. Each entry is built from
 * a group title and a display text read from string resources, an internal name, and a list of
 * matrix values handed unchanged to b. getResList returns the live list itself, so any change a
 * caller makes to it is seen by every later caller.
 */
package com.melralin.libsquare.manager;

import android.content.Context;

import com.melralin.libsquare.R;
import com.melralin.libsquare.res.ShapeResBinding;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.instafilter.d.b;
import org.cyvirix.lib.resource.WBRes;

/**
 * The photo filters in their groups; with a binding, the binding's item comes last.
 */
public class FilterResManager {

    /**
     * Filled only in the constructors, in insertion order: the three basic entries, then the three
     * tone entries.
     */
    private final List<WBRes> resList = new ArrayList<>();

    public FilterResManager(Context context) {
        String basic = context.getString(R.string.filter_group_basic);
        String tone = context.getString(R.string.filter_group_tone);
        // With no matrix values the varargs array passed on is empty, not null.
        add(context, basic, "original", R.string.filter_original);
        add(context, basic, "grayscale", R.string.filter_grayscale,
                .299f, .587f, .114f, 0, .299f, .587f, .114f, 0, .299f, .587f, .114f, 0);
        add(context, basic, "sepia", R.string.filter_sepia,
                .393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0);
        add(context, tone, "warm", R.string.filter_warm,
                1.1f, 0, 0, .02f, 0, 1, 0, 0, 0, 0, .85f, 0);
        add(context, tone, "cool", R.string.filter_cool,
                .85f, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1.1f, .02f);
        add(context, tone, "contrast", R.string.filter_contrast,
                1.4f, 0, 0, -.2f, 0, 1.4f, 0, -.2f, 0, 0, 1.4f, -.2f);
    }

    public FilterResManager(Context context, ShapeResBinding binding) {
        this(context);
        resList.add(binding);
    }

    private void add(Context context, String group, String name, int textId, float... matrix) {
        resList.add(new b(context, group, name, context.getString(textId), matrix));
    }

    public List<WBRes> getResList() {
        return resList;
    }
}
