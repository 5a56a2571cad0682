package org.cyvirix.instafilter.resource;

import android.graphics.Bitmap;

import com.melralin.stylefxcollageeditor.view.glitch.FilterBitmapTask;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.resource.OnBitmapLoadListener;
import org.cyvirix.lib.resource.WBRes;

/**
 * A filter whose thumbnail is its icon drawn through the filter.
 */
public abstract class FilterRes extends WBRes {

    private Bitmap thumbnail;

    public abstract GPUImageFilter getFilter();

    /**
     * The thumbnail is rendered once, off the main thread; the listener runs on the main thread.
     */
    public void getAsyncIconBitmap(final OnBitmapLoadListener listener) {
        if (thumbnail != null) {
            listener.onBitmapLoaded(thumbnail);
            return;
        }
        FilterBitmapTask task = new FilterBitmapTask();
        task.setup(getIconBitmap(), getFilter(), bitmap -> {
            thumbnail = bitmap;
            listener.onBitmapLoaded(bitmap);
        });
        task.execute();
    }
}
