package com.melralin.stylefxcollageeditor.view.glitch;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.cyvirix.lib.bitmap.callback.OnBitmapResultListener;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Filters off the UI thread with GlitchFilterUtils.filterBitmap, which destroys the filter. setup
 * must run before execute.
 */
public class FilterBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    private Bitmap bitmap;
    private GPUImageFilter filter;
    private OnBitmapResultListener callback;

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap result = GlitchFilterUtils.filterBitmap(bitmap, filter);
        return result;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        if (callback != null) {
            // The source reference is dropped only when a callback is set.
            bitmap = null;
            callback.onBitmapResult(result);
        }
    }

    public void setup(Bitmap bitmap, GPUImageFilter filter, OnBitmapResultListener callback) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.callback = callback;
    }

    public interface FilterListener extends OnBitmapResultListener {
        void onResult(Bitmap bitmap);

        @Override
        default void onBitmapResult(Bitmap bitmap) {
            onResult(bitmap);
        }
    }

    public void release() {

    }
}
