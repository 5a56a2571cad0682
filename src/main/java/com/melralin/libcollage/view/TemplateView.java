/*
 * Holds the photos, the template's regions, a mask for each region and each region's pan and zoom
 * in moves. drawChild paints the cells right after the background view, so the sticker view, the
 * next child, stays on top. drawCells serves both the screen and getOutputBitmap by scaling the
 * 3060 grid to the target size. On touch down the gesture becomes either a divider drag
 * (findDivider) or a cell gesture (cellAt); later moves shift the divider's points through
 * moveDivider, or zoom or pan the cell, and a release with no movement selects it. setPhotos must
 * come before setTemplate is drawn, because cells index the photos modulo their count.
 */
package com.melralin.libcollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.melralin.libcollage.R;
import com.melralin.libcollage.resource.CollageTemplate;
import com.melralin.stylefxcollageeditor.view.glitch.FilterBitmapTask;
import com.melralin.videocreator.util.FastBlurFilter;
import com.miribex.libsticker.sticker.StickerCanvasView;

import org.cyvirix.instafilter.resource.FilterRes;
import org.cyvirix.lib.collagelib.resource.collage.CollageRegion;
import org.cyvirix.lib.collagelib.resource.collage.LibCollagePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The collage at the aspect of its ratio: each region of the template filled with its photo, cut by
 * the region's path (or its mask), over the background view and under the stickers and texts. A
 * drag pans and a pinch zooms the photo in its cell, a drag on an inner divider moves every corner
 * that carries the divider's id, a tap selects the cell.
 */
public class TemplateView extends FrameLayout {

    /**
     * Side length of the template grid. Region points are in these units and are scaled by w /
     * SIZE and h / SIZE.
     */
    private static final int SIZE = 3060;
    /**
     * Smallest width or height, in grid units, any region may have after a divider drag.
     */
    private static final int MIN_CELL = 300;

    public View bgView;
    private final StickerCanvasView stickerView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16 dp in pixels: how far a touch may be from a divider and still grab it. The selection
     * frame's stroke is a fifth of it.
     */
    private final float touchSize;
    /**
     * photos holds the originals. shown holds what is drawn, and a filtered copy replaces an
     * original in the same slot.
     */
    private List<Bitmap> photos;
    private final List<Bitmap> shown = new ArrayList<>();
    private List<CollageRegion> regions = new ArrayList<>();
    /**
     * Region indices in draw order, non-floating regions before floating ones. Hit testing walks
     * it backwards so the topmost cell wins.
     */
    private final List<Integer> order = new ArrayList<>();
    private final List<Bitmap> masks = new ArrayList<>();
    /**
     * For each region: {zoom, x offset, y offset}. Zoom is relative to the covering fill, and the
     * offsets are fractions of the cell's box.
     */
    private float[][] moves;
    private float space, round, ratio = 1;
    /**
     * Last blur radius, or -1 when another background is set. setRatio blurs again only when it is
     * 0 or more.
     */
    private int blur = -1;
    private int selected = -1;
    private Runnable onCellTap;
    /**
     * cell is the region under the current gesture, or -1. axis is 0 for an x divider and 1 for a
     * y divider. dividerId 0 means no divider is grabbed.
     */
    private int cell, axis, dividerId;
    /**
     * Becomes true once a gesture passes the touch slop or a second pointer arrives, so the
     * release is not taken as a tap.
     */
    private boolean moved;
    /**
     * lastX and lastY are the previous position in view pixels. lastSpan is the previous distance
     * between the first two pointers.
     */
    private float lastX, lastY, lastSpan;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bgView is added first and stickerView second; drawChild draws the cells between them.
        bgView = new View(context);
        bgView.setBackgroundColor(Color.WHITE);
        addView(bgView);
        stickerView = new StickerCanvasView(context);
        addView(stickerView);
        touchSize = 16 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(touchSize / 5);
        framePaint.setColor(getResources().getColor(R.color.colorAccent));
    }

    public StickerCanvasView getStickerView() {
        return stickerView;
    }

    public void setOnCellTapListener(Runnable onCellTap) {
        this.onCellTap = onCellTap;
    }

    public void setPhotos(List<Bitmap> photos) {
        // shown starts with the same bitmaps as photos. filter compares against photos so that an
        // original is never recycled.
        this.photos = photos;
        shown.clear();
        shown.addAll(photos);
    }

    /** Shows the template's regions, floating ones on top, each photo centred in its cell again. */
    public void setTemplate(CollageTemplate template) {
        regions = template.getRegions();
        order.clear();
        masks.clear();
        moves = new float[regions.size()][];
        for (int i = 0; i < regions.size(); i++) {
            masks.add(regions.get(i).getMaskBitmap(getContext()));
            moves[i] = new float[]{1, 0, 0};
        }
        // Pass 0 adds non-floating regions and pass 1 adds floating ones. If region 0 floats and
        // regions 1 and 2 do not, the order is [1, 2, 0].
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).isFloating() == (pass == 1)) {
                    order.add(i);
                }
            }
        }
        // The selection is reset because the old index may now name a different region.
        selected = -1;
        invalidate();
    }

    /** The gaps between the cells and to the frame, as a factor of the regions' own gaps. */
    public void setSpace(float space) {
        this.space = space;
        invalidate();
    }

    /** The corner radius on the template grid (3060 a side). */
    public void setRound(float round) {
        this.round = round;
        invalidate();
    }

    /** Width over height. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Measuring depends on the ratio, and a blurred background is cut again for the new
        // aspect.
        requestLayout();
        if (blur >= 0) {
            setBlurBackground(blur);
        }
    }

    public void setSquareBackground(Drawable drawable, boolean tile) {
        // Clears blur so that a later ratio change does not replace this background. Tiling
        // applies only to bitmap drawables.
        blur = -1;
        if (tile && drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        bgView.setBackground(drawable);
    }

    /** The first photo, cut to the collage's aspect and blurred with the radius, as the background. */
    public void setBlurBackground(int radius) {
        blur = radius;
        // The sample is 240 pixels wide and 240 / ratio high; ratio 0.75 gives 240×320. The first
        // photo covers it centred with no zoom or offset. Needs photos to be set.
        Bitmap small = Bitmap.createBitmap(240, Math.round(240 / ratio), Bitmap.Config.ARGB_8888);
        new Canvas(small).drawBitmap(photos.get(0), fill(photos.get(0), new RectF(0, 0, small.getWidth(), small.getHeight()), new float[]{1, 0, 0}), new Paint(Paint.FILTER_BITMAP_FLAG));
        bgView.setBackground(new BitmapDrawable(getResources(), FastBlurFilter.blur(small, radius, true)));
    }

    /** Filters every photo from its original; done runs on the main thread once all are shown. */
    public void setFilter(FilterRes res, Runnable done) {
        // The count lives in a one-element array for the lambdas. With three photos, the third
        // finished filter takes it to 0 and runs done. With no photos, done never runs.
        int[] left = {photos.size()};
        for (int i = 0; i < photos.size(); i++) {
            filter(i, res, () -> {
                if (--left[0] == 0 && done != null) {
                    done.run();
                }
            });
        }
    }

    /** Filters the photo of the selected cell from its original. */
    public void setSingleFilter(FilterRes res, Runnable done) {
        if (selected >= 0) {
            // Cells cycle through the photos, so with 4 regions and 3 photos region 3 shows photo
            // 0, and filtering it changes region 0 as well.
            filter(selected % photos.size(), res, done);
        }
    }

    /**
     * Always filters from the original in photos, so filters do not stack. The bitmap it replaces
     * is recycled unless it is the original or the new result itself.
     */
    private void filter(int index, FilterRes res, Runnable done) {
        FilterBitmapTask task = new FilterBitmapTask();
        task.setup(photos.get(index), res.getFilter(), bitmap -> {
            Bitmap old = shown.set(index, bitmap);
            if (old != photos.get(index) && old != bitmap) {
                old.recycle();
            }
            invalidate();
            if (done != null) {
                done.run();
            }
        });
        task.execute();
    }

    public void clearSelection() {
        selected = -1;
        invalidate();
    }

    /** The collage, its background, stickers and texts, size pixels on its long side. */
    public Bitmap getOutputBitmap(int size) {
        // Scales the long side to size. Size 2000 with ratio 0.75 gives 1500×2000, and ratio 1.5
        // gives 2000×1333.
        int w = ratio >= 1 ? size : Math.round(size * ratio);
        int h = ratio >= 1 ? Math.round(size / ratio) : size;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Draws the background at the output size, then restores its bounds so the view on screen
        // keeps its own. Cells are drawn without the selection frame.
        Drawable background = bgView.getBackground();
        Rect bounds = background.copyBounds();
        background.setBounds(0, 0, w, h);
        background.draw(canvas);
        background.setBounds(bounds);
        drawCells(canvas, w, h, false);
        stickerView.drawTo(canvas, w, h);
        return out;
    }

    /**
     * Picks the largest size of the ratio that fits the given sizes, whatever the spec modes. For
     * 1080×1500 with ratio 0.75, 1080 is not more than 1125, so the height becomes 1440.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (w > h * ratio) {
            w = Math.round(h * ratio);
        } else {
            h = Math.round(w / ratio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == bgView) {
            drawCells(canvas, getWidth(), getHeight(), true);
        }
        return more;
    }

    /**
     * The region's path scaled from the grid to w×h, with the current gap applied.
     */
    private Path path(int i, int w, int h) {
        return regions.get(i).getPath((float) w / SIZE, (float) h / SIZE, 0, 0, space);
    }

    /**
     * For a masked region, its rectangle at scale 1 is mapped to pixels. For others, the bounds of
     * the path are used, which already include the gap. The photo is then fitted to this box.
     */
    private RectF box(int i, int w, int h) {
        RectF box = new RectF();
        if (masks.get(i) != null) {
            box.set(regions.get(i).getScaledRect(1f));
            box.set(box.left * w / SIZE, box.top * h / SIZE, box.right * w / SIZE, box.bottom * h / SIZE);
        } else {
            path(i, w, h).computeBounds(box, true);
        }
        return box;
    }

    /** The photo filling the box, zoomed by move[0] about its centre and moved by move[1..2] of the box. */
    private static Matrix fill(Bitmap photo, RectF box, float[] move) {
        // Cover scale: a 1000×500 photo in a 300×300 box takes max(0.3, 0.6) = 0.6, so it becomes
        // 600×300, centred and overflowing 150 px on each side. The zoom multiplies this scale.
        float scale = Math.max(box.width() / photo.getWidth(), box.height() / photo.getHeight()) * move[0];
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(box.centerX() - photo.getWidth() * scale / 2 + move[1] * box.width(),
                box.centerY() - photo.getHeight() * scale / 2 + move[2] * box.height());
        return matrix;
    }

    /**
     * Each region's photo is applied as a shader on the paint. A masked region draws the mask into
     * its own layer, and SRC_IN keeps the photo only where the mask has coverage. Other regions
     * draw their path, with corners rounded by the radius scaled from the grid.
     */
    private void drawCells(Canvas canvas, int w, int h, boolean frame) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setPathEffect(new CornerPathEffect(round * w / SIZE));
        for (int i : order) {
            Bitmap photo = shown.get(i % shown.size());
            RectF box = box(i, w, h);
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(fill(photo, box, moves[i]));
            paint.setShader(shader);
            Bitmap mask = masks.get(i);
            if (mask != null) {
                canvas.saveLayer(box, null);
                canvas.drawBitmap(mask, null, box, null);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawRect(box, paint);
                paint.setXfermode(null);
                canvas.restore();
            } else {
                canvas.drawPath(path(i, w, h), paint);
            }
            if (frame && i == selected) {
                canvas.drawPath(path(i, w, h), framePaint);
            }
        }
    }

    /**
     * Searches from the top of the draw order down. The path's region is clipped to the view's
     * bounds. Regions that are not selectable are skipped, so the touch falls through to the ones
     * below.
     */
    private int cellAt(float x, float y) {
        for (int k = order.size() - 1; k >= 0; k--) {
            int i = order.get(k);
            Region area = new Region();
            area.setPath(path(i, getWidth(), getHeight()), new Region(0, 0, getWidth(), getHeight()));
            if (regions.get(i).isSelectable() && area.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /** Finds the inner divider edge at the grid point, within tx and ty: its axis (0 = x) and id. */
    private void findDivider(float gx, float gy, float tx, float ty) {
        // dividerId is reset to 0, and the last matching edge wins. An edge matches when both of
        // its ends carry the same non-zero id, it lies on one x (or y), and the point is within
        // reach of it and strictly between its ends (a negative product). For example, edge
        // (1530,0)–(1530,3060) matches point (1520, 800) when 10 is less than tx, because
        // (800−0)·(800−3060) < 0. Regions that are not adjustable are skipped.
        dividerId = 0;
        for (CollageRegion region : regions) {
            List<LibCollagePoint> points = region.getPoints();
            for (int j = 0; j < points.size() && region.isAdjustable(); j++) {
                LibCollagePoint a = points.get(j), b = points.get((j + 1) % points.size());
                Point pa = a.getPoint(), pb = b.getPoint();
                if (a.getXDivider() != 0 && a.getXDivider() == b.getXDivider() && pa.x == pb.x
                        && Math.abs(gx - pa.x) < tx && (gy - pa.y) * (gy - pb.y) < 0) {
                    axis = 0;
                    dividerId = a.getXDivider();
                }
                if (a.getYDivider() != 0 && a.getYDivider() == b.getYDivider() && pa.y == pb.y
                        && Math.abs(gy - pa.y) < ty && (gx - pa.x) * (gx - pb.x) < 0) {
                    axis = 1;
                    dividerId = a.getYDivider();
                }
            }
        }
    }

    /** Moves the corners on the divider by d grid units, unless a cell would get too small. */
    private boolean moveDivider(int d) {
        // The identity set offsets each Point object once, even when several regions list it.
        Set<Point> points = Collections.newSetFromMap(new IdentityHashMap<>());
        for (CollageRegion region : regions) {
            for (LibCollagePoint p : region.getPoints()) {
                if (region.isAdjustable() && (axis == 0 ? p.getXDivider() : p.getYDivider()) == dividerId) {
                    points.add(p.getPoint());
                }
            }
        }
        int dx = axis == 0 ? d : 0, dy = axis == 0 ? 0 : d;
        for (Point p : points) {
            p.offset(dx, dy);
        }
        // If any region drops below MIN_CELL in either dimension of getScaledRect(1f), every point
        // is moved back and the drag step is refused.
        for (CollageRegion region : regions) {
            Rect rect = region.getScaledRect(1f);
            if (rect.width() < MIN_CELL || rect.height() < MIN_CELL) {
                for (Point p : points) {
                    p.offset(-dx, -dy);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Distance between the first two pointers.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Touches are converted to grid units with sx and sy. The method always returns true, so the
     * view keeps receiving the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float sx = (float) getWidth() / SIZE, sy = (float) getHeight() / SIZE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // A divider takes priority over a cell; a cell is looked up only when no divider
                // is within reach.
                findDivider(x / sx, y / sy, touchSize / sx, touchSize / sy);
                cell = dividerId == 0 ? cellAt(x, y) : -1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts a pinch. The early return keeps lastX and lastY at the first pointer.
                moved = true;
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues from the pointer that stays, so panning does not jump when a finger
                // lifts.
                x = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                y = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the slop is passed, the gesture can still end as a tap.
                if (!moved && Math.hypot(x - lastX, y - lastY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                if (dividerId != 0) {
                    // The step is rounded to grid units and is 0 when refused. lastX then advances
                    // only by the step actually applied, so the divider keeps pace with the
                    // finger. With sx 0.25, a 10 px move gives 40 units.
                    int d = Math.round(axis == 0 ? (x - lastX) / sx : (y - lastY) / sy);
                    d = moveDivider(d) ? d : 0;
                    x = axis == 0 ? lastX + d * sx : x;
                    y = axis == 0 ? y : lastY + d * sy;
                } else if (cell >= 0 && event.getPointerCount() > 1) {
                    float span = span(event);
                    // Zoom never goes below 1, so the photo always covers its cell.
                    moves[cell][0] = Math.max(1, moves[cell][0] * span / lastSpan);
                    lastSpan = span;
                } else if (cell >= 0) {
                    RectF box = box(cell, getWidth(), getHeight());
                    // The pan is stored as a fraction of the box, so it holds when the cell's size
                    // changes.
                    moves[cell][1] += (x - lastX) / box.width();
                    moves[cell][2] += (y - lastY) / box.height();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A release without movement selects the cell and tells the listener.
                if (!moved && cell >= 0) {
                    selected = cell;
                    invalidate();
                    if (onCellTap != null) {
                        onCellTap.run();
                    }
                }
                break;
            default:
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
