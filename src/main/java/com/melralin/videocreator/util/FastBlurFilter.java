/*
 * Works on an int array of packed ARGB pixels, running each box pass along rows and then along
 * columns.
 */
package com.melralin.videocreator.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with two rounds of a horizontal and a vertical box blur of the given radius.
 */
public class FastBlurFilter {

    public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
        // A radius below 1 returns src itself. Otherwise src is blurred in place only when reuse
        // is allowed and the bitmap is mutable; any other case returns a mutable ARGB_8888 copy.
        if (radius < 1) return src;
        Bitmap bitmap = canReuseInBitmap && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int round = 0; round < 2; round++) {
            boxBlur(pixels, w, h, 1, w, radius);
            // The same routine turned on its side: h lines of w pixels one apart become w columns
            // of h pixels w apart.
            boxBlur(pixels, h, w, w, 1, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Blurs `lines` lines of `len` pixels, `step` apart within a line and `stride` apart between lines. */
    private static void boxBlur(int[] pixels, int len, int lines, int step, int stride, int r) {
        int[] line = new int[len];
        int[] sum = new int[4];
        for (int l = 0; l < lines; l++) {
            // The line is copied first, so the window reads original values while the results are
            // written back in place.
            for (int i = 0; i < len; i++) line[i] = pixels[l * stride + i * step];
            java.util.Arrays.fill(sum, 0);
            // Positions past either end repeat the edge pixel. For example, with r=1 at i=0 the
            // sum holds line[0] twice and line[1] once.
            for (int k = -r; k <= r; k++) add(sum, line[Math.max(0, Math.min(len - 1, k))], 1);
            for (int i = 0; i < len; i++) {
                int c = 0;
                // Each channel is the average of 2r+1 samples, truncated; s=0 is alpha in the top
                // byte, then red, green and blue.
                for (int s = 0; s < 4; s++) c |= sum[s] / (2 * r + 1) << (24 - 8 * s);
                pixels[l * stride + i * step] = c;
                // Slides the window: the sample leaving on the left goes out and the next one on
                // the right comes in.
                add(sum, line[Math.max(0, i - r)], -1);
                add(sum, line[Math.min(len - 1, i + r + 1)], 1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        for (int s = 0; s < 4; s++) sum[s] += sign * (color >>> (24 - 8 * s) & 0xFF);
    }
}
