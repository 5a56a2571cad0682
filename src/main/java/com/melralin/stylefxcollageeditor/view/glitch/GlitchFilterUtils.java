/*
 * Applies a GPU filter to a bitmap off-screen. It pairs a GlitchRenderer, sized to the bitmap,
 * with a PixelBuffer of the same size and reads the filtered pixels back as a new bitmap. When
 * given, the filter is destroyed after use. On any failure the GL objects are released and the
 * source bitmap is returned, unless a result was already produced.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import android.graphics.Bitmap;

import java.util.List;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.father.GPUImageTwoInputFilter;
import org.cyvirix.lib.filter.gpu.util.PixelBuffer;
import org.cyvirix.lib.filter.gpu.util.Rotation;

public class GlitchFilterUtils {

    /**
     * Null filter, null bitmap or recycled bitmap returns the source unchanged; otherwise the
     * filter is always released after the run.
     */
    public static Bitmap filterBitmap(Bitmap bitmap, GPUImageFilter filter) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        return filterBitmapWithRelease(bitmap, filter, true);
    }

    public static Bitmap filterBitmapWithRelease(Bitmap bitmap, GPUImageFilter filter, boolean releaseAfterFilter) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        GlitchRenderer renderer = null;
        PixelBuffer gpuImage = null;
        Bitmap result = null;
        try {
            // The group and its direct members are prepared, one level deep only, so two-input
            // filters inside the group get the same orientation as the renderer.
            prepareFilter(filter);
            if(filter instanceof GPUImageFilterGroup) {
                List<GPUImageFilter> filters = ((GPUImageFilterGroup) filter).getFilters();
                for (int i = 0; i < filters.size(); i++) {
                    prepareFilter(filters.get(i));
                }
            }

            // The renderer must be flipped, sized and given its queued texture upload and filter
            // swap before setRenderer, because that work runs on the next draw.
            renderer = new GlitchRenderer(true);
            renderer.setSize(bitmap.getWidth(), bitmap.getHeight());
            renderer.loadTexture(bitmap);
            renderer.setExtraFilter(filter);

            gpuImage = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            gpuImage.setRenderer(renderer);
            // Cleanup runs right after the read, and the locals are nulled so the catch blocks do
            // not release them a second time.
            result = gpuImage.getBitmap();

            renderer.deleteTexture();
            gpuImage.destroy();
            renderer = null;
            gpuImage = null;

            if (releaseAfterFilter) {
                filter.destroy();
            }
            return result;
        } catch (Exception e) {
            // release what is left and fall back to the source bitmap
            try {
                if (releaseAfterFilter) {
                    filter.destroy();
                }
                if (renderer != null) {
                    renderer.deleteTexture();
                }
                if (gpuImage != null) {
                    gpuImage.destroy();
                }
                if (result != null) {
                    return result;
                }
            }catch (Throwable t){}
        } catch (Throwable e) {
            try {
                if (releaseAfterFilter) {
                    filter.destroy();
                }
                if (renderer != null) {
                    renderer.deleteTexture();
                }
                if (gpuImage != null) {
                    gpuImage.destroy();
                }
            }catch (Throwable t){}
            if (result == null) {
                return bitmap;
            } else {
                return result;
            }
        }
        return bitmap;
    }

    /**
     * Uses normal rotation with only the last flag set, the same values the renderer uses for its
     * flipped texture coordinates, so both inputs line up.
     */
    public static void prepareFilter(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }
}
