/*
 * Image resource that carries a ShapeViewBinder and an int view type; both are read-only here,
 * with no setter shown.
 */
package com.melralin.libsquare.res;

import org.cyvirix.lib.resource.WBImageRes;

public class ShapeResBinding extends WBImageRes {

    private ShapeViewBinder binder;
    private int viewType;

    public ShapeViewBinder getBinder() {
        return binder;
    }

    public int getViewType() {
        return viewType;
    }
}
