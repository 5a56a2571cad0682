package creator.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the outside zoomable image view's base: an ImageView whose display type says how
 * the image fills it (FIT_TO_SCREEN stretches it over the whole view).
 */
public class ImageViewTouchBase_Video extends ImageView {

    public enum DisplayType {
        NONE, FIT_TO_SCREEN
    }

    public ImageViewTouchBase_Video(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayType type) {
        setScaleType(type == DisplayType.FIT_TO_SCREEN ? ScaleType.FIT_XY : ScaleType.CENTER);
    }
}
