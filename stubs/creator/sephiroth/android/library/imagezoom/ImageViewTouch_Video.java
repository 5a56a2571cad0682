package creator.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the outside zoomable image view: with its touch locked it takes no touch, so the
 * touches reach the view behind it.
 */
public class ImageViewTouch_Video extends ImageViewTouchBase_Video {

    private boolean lockTouch;

    public ImageViewTouch_Video(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLockTouch(boolean lockTouch) {
        this.lockTouch = lockTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !lockTouch && super.onTouchEvent(event);
    }
}
