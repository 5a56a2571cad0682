package org.cyvirix.lib.collagelib.resource.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import org.cyvirix.lib.bitmap.BitmapUtil;

import java.util.List;

/**
 * One photo cell of a collage template: a polygon on the 0..3060 template grid, the space kept to
 * the neighbouring cells, the paddings kept to the frame and an optional mask (an asset whose
 * alpha is the visible area).
 */
public class CollageRegion {

    private static final int SIZE = 3060;

    private final List<LibCollagePoint> points;
    private final int innerSpace;
    private final int verticalPadding;
    private final int horizontalPadding;
    private String maskPath;
    private Context context;
    private boolean floating;
    private boolean adjustable = true;
    private boolean selectable = true;

    public CollageRegion(List<LibCollagePoint> points, int innerSpace, int verticalPadding, int horizontalPadding) {
        this.points = points;
        this.innerSpace = innerSpace;
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
    }

    public CollageRegion(List<LibCollagePoint> points, int innerSpace, int verticalPadding, int horizontalPadding, String maskPath, Context context) {
        this(points, innerSpace, verticalPadding, horizontalPadding);
        this.maskPath = maskPath;
        this.context = context;
    }

    public List<LibCollagePoint> getPoints() {
        return points;
    }

    public int getInnerSpace() {
        return innerSpace;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    /** Drawn above the other regions. */
    public boolean isFloating() {
        return floating;
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    /** Moved by divider drags and space changes. */
    public boolean isAdjustable() {
        return adjustable;
    }

    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
    }

    /** Can be tapped and given a photo. */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /** The bounding box of the points, times scale. */
    public Rect getScaledRect(float scale) {
        Rect r = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (LibCollagePoint p : points) {
            r.union(p.getPoint().x, p.getPoint().y);
        }
        return new Rect((int) (r.left * scale), (int) (r.top * scale), (int) (r.right * scale), (int) (r.bottom * scale));
    }

    /** A new bitmap of the mask, or null when the region has none or its asset is missing. */
    public Bitmap getMaskBitmap(Context ctx) {
        if (maskPath == null) {
            return null;
        }
        return BitmapUtil.getImageFromAssetsFile((ctx != null ? ctx : context).getResources(), maskPath);
    }

    /**
     * The polygon moved by (-offX, -offY) and scaled by (sx, sy). Before that, each edge moves
     * inward by k times its gap in grid units: the padding on the frame's edges, half the inner
     * space elsewhere.
     */
    public Path getPath(float sx, float sy, float offX, float offY, float k) {
        int n = points.size();
        float[][] normal = new float[n][];
        float[] dist = new float[n];
        float area = 0;
        for (int i = 0; i < n; i++) {
            Point a = points.get(i).getPoint();
            Point b = points.get((i + 1) % n).getPoint();
            area += (float) a.x * b.y - (float) b.x * a.y;
        }
        float sign = area > 0 ? 1 : -1;
        for (int i = 0; i < n; i++) {
            Point a = points.get(i).getPoint();
            Point b = points.get((i + 1) % n).getPoint();
            float len = (float) Math.hypot(b.x - a.x, b.y - a.y);
            normal[i] = new float[]{-sign * (b.y - a.y) / len, sign * (b.x - a.x) / len};
            boolean sideX = a.x == b.x && (a.x == 0 || a.x == SIZE);
            boolean sideY = a.y == b.y && (a.y == 0 || a.y == SIZE);
            dist[i] = k * (sideX ? horizontalPadding : sideY ? verticalPadding : innerSpace / 2f);
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            Point v = points.get(i).getPoint();
            float[] na = normal[(i + n - 1) % n];
            float[] nb = normal[i];
            float ca = v.x * na[0] + v.y * na[1] + dist[(i + n - 1) % n];
            float cb = v.x * nb[0] + v.y * nb[1] + dist[i];
            float det = na[0] * nb[1] - na[1] * nb[0];
            float x = v.x + nb[0] * dist[i];
            float y = v.y + nb[1] * dist[i];
            if (Math.abs(det) > 1e-3f) {
                x = (ca * nb[1] - cb * na[1]) / det;
                y = (na[0] * cb - nb[0] * ca) / det;
            }
            if (i == 0) {
                path.moveTo((x - offX) * sx, (y - offY) * sy);
            } else {
                path.lineTo((x - offX) * sx, (y - offY) * sy);
            }
        }
        path.close();
        return path;
    }
}
