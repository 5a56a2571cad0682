/*
 * Paints a mosaic stroke in MasicBarView and checks the bitmap that apply returns. touch() maps a
 * point in bitmap coordinates through the SgImageView's image matrix to view coordinates before
 * dispatching, so test coordinates name source pixels. assertBlock compares an 8x8 block either
 * with the same block of the source or, given null, with its own top-left pixel, which shows the
 * block was flattened to one colour.
 */
package com.miribex.libuiinstalens.masicview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.miribex.libuiinstalens.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MasicBarViewTest {

    private static void touch(MasicView view, int action, float x, float y) {
        // mapPoints rewrites this array in place with the view coordinates.
        float[] point = {x, y};
        ((SgImageView) view.getChildAt(0)).getImageMatrix().mapPoints(point);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }

    private static void assertBlock(Bitmap result, Bitmap expected, int left, int top) {
        // Blocks are checked from multiples of 8, e.g. 48 = 6 x 8 is the block holding pixel 52.
        for (int x = left; x < left + 8; x++) {
            for (int y = top; y < top + 8; y++) {
                assertEquals(expected == null ? result.getPixel(left, top) : expected.getPixel(x, y), result.getPixel(x, y));
            }
        }
    }

    @Test
    public void paintingAndApplyingPixelatesOnlyTheTouchedAreaOfACopy() {
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Red = x, green = y, blue = x*y mod 256, so neighbouring pixels differ and a
                // flattened block stands out.
                source.setPixel(x, y, Color.rgb(x, y, x * y % 256));
            }
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        MasicBarView bar = new MasicBarView(activity, source);
        List<Bitmap> results = new ArrayList<>();
        bar.setonMasicBarViewClickLinstener(new MasicBarView.OnMasicBarViewClickListener() {
            @Override
            public void onResult(Bitmap rlt) {
                results.add(rlt);
            }

            @Override
            public void onCancel() {
            }
        });
        activity.setContentView(bar);
        shadowOf(getMainLooper()).idle();

        bar.findViewById(R.id.masic_width_2).performClick();
        MasicView masic = bar.findViewById(R.id.masic_view);
        // The stroke runs along y = 52 from x = 52 to x = 100, after the width_2 brush is chosen.
        touch(masic, MotionEvent.ACTION_DOWN, 52, 52);
        touch(masic, MotionEvent.ACTION_MOVE, 100, 52);
        touch(masic, MotionEvent.ACTION_UP, 100, 52);
        bar.findViewById(R.id.masic_apply).performClick();

        Bitmap result = results.get(0);
        // The result is a new bitmap, not the source.
        assertNotSame(source, result);
        // The blocks at (48,48) and (96,48) hold the stroke's ends (52,52) and (100,52) and are
        // flat.
        assertBlock(result, null, 48, 48);
        assertBlock(result, null, 96, 48);
        assertNotEquals(result.getPixel(52, 52), source.getPixel(52, 52));
        // The block at (48,96) below the stroke and the one at (144,144) far from it match the
        // source.
        assertBlock(result, source, 48, 96);
        assertBlock(result, source, 144, 144);
        // The source still has its original colour at (52,52), so only the copy was painted.
        assertEquals(Color.rgb(52, 52, 52 * 52 % 256), source.getPixel(52, 52));
    }
}
