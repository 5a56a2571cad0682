/*
 * Hosts an image view that handles pinch and pointer gestures, and reports touch positions to a
 * listener in image coordinates, along with the zoom relative to the initial scale. attachBitmap
 * creates the image view and caches its location and matrix. onTouchEvent forwards events to the
 * image view, then calls notifyTouchListener for down, single-finger move, up and cancel. That
 * method maps the point through a PointMap built lazily by getPointMap. Intercepting every event
 * keeps children from consuming touches, so they all pass through onTouchEvent.
 */
package com.miribex.libuiinstalens.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miribex.libuiinstalens.R;

public class MasicView extends FrameLayout {
    private SgImageView imageView;

    private SgImageView.ImageLocation imageLocation;

    private Matrix imageMatrix;

    private PointMap pointMap;

    /**
     * Set by inflateLayout in every constructor and used by attachBitmap to create image views.
     */
    private Context context;

    private OnMasicTouchListener touchListener;

    /**
     * Call this before touches matter: until then onTouchEvent returns false. Location and matrix
     * always refer to the image view added by the latest call, which replaces the one before.
     */
    public void attachBitmap(Bitmap bitmap) {
        if (imageView != null) removeView(imageView);
        imageView = new SgImageView(context);
        imageView.setBitmap(bitmap);
        // -1 is MATCH_PARENT for both dimensions, so the image view fills this frame and, being
        // added last, draws above the inflated layout.
        addView(imageView, -1, -1);

        imageLocation = imageView.getImageLocation();
        imageMatrix = imageView.getImageMatrix();
    }

    public void setTouchListener(OnMasicTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // Maps the touch point into image coordinates and reports it to the listener.
    private void notifyTouchListener(MotionEvent event) {
        if (touchListener == null) return;
        // The map is built on the first reported touch from the sizes at that moment and reused
        // for every later touch.
        pointMap = getPointMap();
        // Current-to-initial zoom ratio; for example, 3.0 / 1.5 gives 2.0 after zooming in
        // twofold.
        float scale = imageLocation.getCurrentScale() / imageLocation.getInitialScale();
        float[] tmp = pointMap.mapPoint(event.getX(), event.getY(), imageLocation);

        if (touchListener != null) touchListener.onTouchAt(event, tmp[0], tmp[1], scale);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs attachBitmap to have run, since imageView is only created there.
     */
    public Bitmap getImageBitmap() {
        return imageView.getBitmap();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every event away from child views, including the inflated layout
        // and the image view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a down event means the rest of that gesture is not delivered here.
        if (imageView == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageView.onTouchEvent(event);
                // Refreshes the cached location from the image matrix at each gesture start,
                // before the point is mapped below.
                imageLocation.update(imageMatrix);
                break;
            case MotionEvent.ACTION_MOVE:
                // Multi-finger moves go only to the image view for zooming; single-finger moves
                // skip the image view and are reported.
                if (event.getPointerCount() > 1) {
                    imageView.onTouchEvent(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                imageView.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                imageView.onTouchEvent(event);
                break;
            // Pointer changes only update the image view's gesture state and are not reported.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                imageView.onTouchEvent(event);
                return true;
            default:
                return true;
        }

        notifyTouchListener(event);
        return true;

    }

    private void inflateLayout(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_masic, this, true);
    }

    /**
     * Builds the map from this view's size and the source image size.
     */
    private PointMap getPointMap() {
        if (pointMap == null) {
            PointMap.PointMapBuilder builder = new PointMap.PointMapBuilder();
            builder.setViewWidth(getWidth());
            builder.setViewHeight(getHeight());
            builder.setSourceWidth(imageLocation.getSourceWidth());
            builder.setSourceHeight(imageLocation.getSourceHeight());
            pointMap = builder.build();
        }

        return pointMap;
    }

    /**
     * Replaces the bitmap in the current image view without refreshing the cached location or the
     * point map.
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageView.setBitmap(bitmap);
    }

    public MasicView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public MasicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    public MasicView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        inflateLayout(context);
    }

    /**
     * x and y are the values returned by PointMap.mapPoint; scalingFactor is the
     * current-to-initial scale ratio.
     */
    public interface OnMasicTouchListener {
        public void onTouchAt(MotionEvent event, float x, float y, float scalingFactor);
    }
}
