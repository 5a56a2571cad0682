/*
 * Sorts every resource in BackgroundList into three groups named from the panel_background_groups
 * array. Image resources go to the third group, gradients to the second and everything else to the
 * first. One shared instance builds the groups on the first load and hands back the same lists
 * afterwards. Each Item wraps one resource and makes its icon or a drawable on request.
 */
package com.melralin.stylefxcollageeditor.view.view.rsa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melralin.libcollage.resource.GradientRes;
import com.melralin.libcollage.template.BackgroundList;
import com.melralin.stylefxcollageeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

/**
 * The backgrounds of the app's BackgroundList in three groups: colours, gradients and images.
 */
public class BackgroundGroups {

    /**
     * Holds the application context, so the cached groups do not keep an activity alive.
     */
    private static BackgroundGroups instance;
    private final Context context;
    private final List<Group> groups = new ArrayList<>();

    private BackgroundGroups(Context context) {
        this.context = context;
    }

    public static synchronized BackgroundGroups getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundGroups(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Builds the groups on the first call.
     */
    public synchronized List<Group> load() {
        // An empty list means the groups are not built yet. Both load and getInstance are
        // synchronized, so two threads cannot build twice.
        if (groups.isEmpty()) {
            // The array needs at least three names, because items are placed into groups 0 to 2 by
            // position.
            for (String name : context.getResources().getStringArray(R.array.panel_background_groups)) {
                groups.add(new Group(name));
            }
            BackgroundList list = new BackgroundList(context);
            for (int i = 0; i < list.getCount(); i++) {
                WBRes res = list.a(i);
                // For example, a GradientRes goes to index 1, and any WBRes that is neither kind
                // goes to index 0.
                groups.get(res instanceof WBImageRes ? 2 : res instanceof GradientRes ? 1 : 0).items.add(new Item(res));
            }
        }
        // The same list is returned on every call, so all callers share its contents.
        return groups;
    }

    public static class Group {
        private final String name;
        private final List<Item> items = new ArrayList<>();

        Group(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * A group is known by its name.
         */
        public String getId() {
            return name;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {
        private final WBRes res;

        Item(WBRes res) {
            this.res = res;
        }

        public Bitmap getIcon() {
            return res.getIconBitmap();
        }

        /**
         * A new drawable: the gradient, the image, or the colour.
         */
        public Drawable getDrawable(Context context) {
            if (res instanceof GradientRes) {
                return ((GradientRes) res).getGradientDrawable();
            }
            // Image resources are decoded from their assets file. For any other non-gradient
            // resource, the icon bitmap itself becomes the drawable.
            Bitmap bitmap = res instanceof WBImageRes
                    ? BitmapUtil.getImageFromAssetsFile(context.getResources(), ((WBImageRes) res).getImageFileName())
                    : res.getIconBitmap();
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }
}
