/*
 * Keeps an ordered list of stickers, each a bitmap with a matrix from bitmap to view coordinates.
 * Later entries are drawn on top and win hit tests. Down, move and up events share the selected
 * sticker, the scaling, moved and tapped flags, and the last touch point, so a gesture must begin
 * with a down event. onDraw reuses drawTo at the view's own size and then adds the frame and
 * handles.
 */
package com.miribex.libsticker.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over a picture that holds its image stickers and texts. A touch selects a sticker and
 * drags it; the selected one has a delete handle at its top left and a scale handle at its bottom
 * right; a tap on the selected one is reported to the callback. Hosts draw the layer into their
 * result with drawTo.
 */
public class StickerCanvasView extends View {

    public interface StickerCallBack {
        void onStickerClick(Object tag);
    }

    /**
     * tag is null for image stickers; a non-null tag marks a text and lets putSticker find it
     * again.
     */
    private static class Sticker {
        Bitmap bitmap;
        final Matrix matrix = new Matrix();
        Object tag;
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * The handle radius is 12 dp, and lines are drawn a sixth of it wide.
     */
    private final float radius = 12 * getResources().getDisplayMetrics().density;
    private StickerCallBack callBack;
    private Sticker selected;
    private boolean scaling, moved, tapped;
    private float lastX, lastY;

    public StickerCanvasView(Context context) {
        this(context, null);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(radius / 6);
    }

    public void setStickerCallBack(StickerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Adds a sticker in the middle, or replaces the bitmap of the sticker that holds the same
     * non-null tag where it stands.
     */
    public void putSticker(Bitmap bitmap, Object tag) {
        Sticker sticker = null;
        for (Sticker s : stickers) {
            // Tags match by identity, not by equals.
            if (tag != null && s.tag == tag) {
                sticker = s;
                // Shifts by half the size difference in bitmap units so the centre stays in place.
                // For example, 200x100 replaced by 300x100 moves the origin by (-50, 0) ahead of
                // the existing scale.
                sticker.matrix.preTranslate((s.bitmap.getWidth() - bitmap.getWidth()) / 2f, (s.bitmap.getHeight() - bitmap.getHeight()) / 2f);
            }
        }
        if (sticker == null) {
            sticker = new Sticker();
            sticker.tag = tag;
            // Fits the longest side to 80% of the laid-out width and never enlarges. In a 1000 px
            // wide view, a 1200x600 bitmap gets 0.667 and a 400x300 bitmap gets 1.
            float scale = Math.min(1f, getWidth() * 0.8f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            stickers.add(sticker);
        }
        sticker.bitmap = bitmap;
        // A new or replaced sticker becomes the selected one.
        selected = sticker;
        invalidate();
    }

    /**
     * Keeps the stickers where they stand on the picture when the layer is resized with it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (Sticker s : stickers) {
            // Scales about the view origin by the size ratio. For example, going from 500 to 1000
            // px wide doubles every x position and width, and unequal ratios stretch the stickers.
            s.matrix.postScale((float) w / oldw, (float) h / oldh);
        }
    }

    /**
     * The number of image stickers; texts are not counted.
     */
    public int getStickerCount() {
        int count = 0;
        for (Sticker s : stickers) {
            if (s.tag == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Draws the stickers, without the selection, scaled from this view's size to width x height.
     */
    public void drawTo(Canvas canvas, int width, int height) {
        canvas.save();
        // For example, a 540x960 view drawn at 1080x1920 scales by 2 on both axes; save and
        // restore leave the caller's canvas as it was.
        canvas.scale((float) width / getWidth(), (float) height / getHeight());
        for (Sticker s : stickers) {
            canvas.drawBitmap(s.bitmap, s.matrix, paint);
        }
        canvas.restore();
    }

    private RectF bounds(Sticker s) {
        RectF rect = new RectF(0, 0, s.bitmap.getWidth(), s.bitmap.getHeight());
        s.matrix.mapRect(rect);
        return rect;
    }

    private boolean near(float x, float y, float px, float py) {
        // A handle's touch area is twice its drawn radius.
        return Math.hypot(x - px, y - py) < radius * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTo(canvas, getWidth(), getHeight());
        if (selected != null) {
            RectF rect = bounds(selected);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(rect.left, rect.top, radius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(rect.right, rect.bottom, radius, paint);
            paint.setColor(Color.WHITE);
            // Two short white lines draw an X on the delete circle.
            canvas.drawLine(rect.left - radius / 2, rect.top - radius / 2, rect.left + radius / 2, rect.top + radius / 2, paint);
            canvas.drawLine(rect.left - radius / 2, rect.top + radius / 2, rect.left + radius / 2, rect.top - radius / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // tapped is set again below only for a down on the sticker that was already
                // selected.
                tapped = false;
                RectF rect = selected == null ? null : bounds(selected);
                // The delete handle is checked first, so it wins over the scale handle and over
                // any sticker beneath it.
                if (rect != null && near(x, y, rect.left, rect.top)) {
                    stickers.remove(selected);
                    selected = null;
                    invalidate();
                    return true;
                }
                // scaling lasts for the rest of the gesture and skips the hit test, which keeps
                // the current selection.
                scaling = rect != null && near(x, y, rect.right, rect.bottom);
                if (!scaling) {
                    Sticker hit = null;
                    // There is no break, so the last sticker containing the point, the one drawn
                    // on top, wins.
                    for (Sticker s : stickers) {
                        if (bounds(s).contains(x, y)) {
                            hit = s;
                        }
                    }
                    tapped = hit != null && hit == selected;
                    selected = hit;
                    invalidate();
                    // Returning false on down gives up the rest of the gesture, and the selection
                    // has already been cleared.
                    if (hit == null) {
                        return false;
                    }
                }
                moved = false;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Nothing moves until the finger leaves the touch slop, so a slightly shaky tap
                // stays a tap. lastX and lastY still hold the down point, so the first real move
                // includes the distance covered inside the slop.
                if (selected == null || !moved && Math.hypot(x - lastX, y - lastY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                if (scaling) {
                    RectF box = bounds(selected);
                    // The ratio of the finger's distance from the box centre now to its distance
                    // at the last event. For example, centre (100,100), last (150,100) and now
                    // (160,100) give 60/50 = 1.2 about that centre.
                    float scale = (float) (Math.hypot(x - box.centerX(), y - box.centerY()) / Math.hypot(lastX - box.centerX(), lastY - box.centerY()));
                    selected.matrix.postScale(scale, scale, box.centerX(), box.centerY());
                } else {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Fires only for a still tap on the sticker that was already selected; tag is null
                // for an image sticker.
                if (tapped && !moved && !scaling && callBack != null) {
                    callBack.onStickerClick(selected.tag);
                }
                return true;
            default:
                // Any other action is consumed without effect.
                return true;
        }
    }
}
