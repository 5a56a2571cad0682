/*
 * Scales a bitmap uniformly so that it fits inside a maxsize square, enlarging small images as
 * well as shrinking large ones.
 */
package com.melralin.libcollage.template;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxsize) {
        Bitmap resizedBitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int newWidth = maxsize;
        int newHeight = maxsize;
        float scaleWidth = (float) newWidth / (float) w;
        float scaleHeight = (float) newHeight / (float) h;
        // The smaller ratio wins to keep the aspect ratio: 2000x1000 with maxsize 500 gives 0.25,
        // so the result is 500x250.
        float min = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
        scaleWidth = min;
        scaleHeight = min;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w,
                h, matrix, true);
        return resizedBitmap;
    }
}
