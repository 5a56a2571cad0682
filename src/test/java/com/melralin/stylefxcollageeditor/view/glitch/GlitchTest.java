/*
 * Checks two parts of the glitch pipeline. GlitchRenderer is driven through its surface callbacks
 * by hand and must hand an extra filter the image size and draw that filter. GlitchEffectView must
 * report each effect tapped in glitch_list as a filter, and must deliver a processed bitmap of the
 * input's size on the main thread.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.LinearLayout;

import com.melralin.stylefxcollageeditor.R;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlitchTest {

    @Test
    public void rendererDrawsTheFilterSetIntoItsGroupWithTheImageSize() {
        List<float[]> sizes = new ArrayList<>();
        List<GPUImageFilter> drawn = new ArrayList<>();
        // The anonymous subclass records calls instead of doing GL work, so the test sees exactly
        // what the renderer hands the filter and whether it draws it.
        GlitchFilter filter = new GlitchFilter(GlitchFilter.SCAN_LINES) {
            @Override
            public void setImageSize(float[] imageSize) {
                sizes.add(imageSize);
            }

            @Override
            public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
                drawn.add(this);
            }
        };
        GlitchRenderer renderer = new GlitchRenderer(true);
        // Calls follow the order a GL surface makes them: created, changed to 8x6, then size and
        // texture set before the extra filter and one frame; the GL handles are passed as null.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 8, 6);
        renderer.setSize(8, 6);
        renderer.loadTexture(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        renderer.setExtraFilter(filter);
        renderer.onDrawFrame(null);
        // Only the extra filter is drawn, once, and the first size it received is the 8x6 set
        // above.
        assertEquals(List.of(filter), drawn);
        assertArrayEquals(new float[]{8, 6}, sizes.get(0), 0);
    }

    @Test
    public void panelReportsTheChosenEffectAndRendersOnTheMainThread() throws InterruptedException {
        GlitchEffectView view = new GlitchEffectView(RuntimeEnvironment.getApplication());
        List<GPUImageFilter> filters = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        view.setGlitchCallback(new GlitchEffectView.GlitchCallback() {
            @Override
            public void onFilterChanged(GPUImageFilter filter) {
                filters.add(filter);
            }

            @Override
            public void onBitmapChanged(Bitmap bitmap) {
                // The thread check runs inside the callback, so a delivery from a worker thread
                // fails the test right there.
                assertSame(getMainLooper(), Looper.myLooper());
                bitmaps.add(bitmap);
            }
        });
        LinearLayout list = view.findViewById(R.id.glitch_list);
        // Child 0 yields an EmptyGlitchFilter and child 2 a GlitchFilter, reported in click order.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertTrue(filters.get(0) instanceof EmptyGlitchFilter);
        assertTrue(filters.get(1) instanceof GlitchFilter);

        view.processBitmap(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // Bounded poll of up to 500 rounds of 10 ms; each idle lets the posted result callback
        // run.
        for (int i = 0; i < 500 && bitmaps.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The rendered bitmap keeps the 8x6 size of the input.
        assertEquals(8, bitmaps.get(0).getWidth());
        assertEquals(6, bitmaps.get(0).getHeight());
    }
}
