package org.cyvirix.lib.collagelib.resource.collage;

import android.graphics.Point;

/**
 * A corner of a collage region on the 0..3060 template grid. Corners that carry the same divider id
 * on an axis lie on the same inner divider and move together when it is dragged.
 */
public class LibCollagePoint {

    private Point point;
    private int xDivider;
    private int yDivider;
    private int type;

    public Point getPoint() {
        return point;
    }

    /** Position on the template grid. */
    public void g(Point point) {
        this.point = point;
    }

    public int getXDivider() {
        return xDivider;
    }

    public int getYDivider() {
        return yDivider;
    }

    /** Divider id of the x coordinate; 0 when x lies on no inner divider. */
    public void h(int xDivider) {
        this.xDivider = xDivider;
    }

    /** Divider id of the y coordinate; 0 when y lies on no inner divider. */
    public void i(int yDivider) {
        this.yDivider = yDivider;
    }

    /** Point type. */
    public void f(int type) {
        this.type = type;
    }
}
