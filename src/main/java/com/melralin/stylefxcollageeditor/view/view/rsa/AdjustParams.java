package com.melralin.stylefxcollageeditor.view.view.rsa;

import android.graphics.Color;

import org.cyvirix.instafilter.d.b;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * A change of the picture's colours: the panel's values and the colour matrix they make, each
 * output channel a row of four weights over (r, g, b, 1).
 */
public class AdjustParams {

    private static final float[] LUMA = {0.299f, 0.587f, 0.114f};

    private final float[] value;
    private final float[] matrix = new float[12];

    private AdjustParams(float[] value) {
        this.value = value.clone();
    }

    /**
     * Brightness, contrast, saturation and warmth, each from -1 to 1; null when all are 0.
     */
    public static AdjustParams adjust(float[] value) {
        float contrast = 1 + value[1];
        float saturation = 1 + value[2];
        AdjustParams params = new AdjustParams(value);
        for (int i = 0; i < 3; i++) {
            float warmth = 1 + (1 - i) * value[3] * 0.2f;
            for (int j = 0; j < 3; j++) {
                params.set(i * 4 + j, contrast * warmth * ((1 - saturation) * LUMA[j] + (i == j ? saturation : 0)));
            }
            params.set(i * 4 + 3, 0.5f * (1 - contrast) + 0.5f * value[0]);
        }
        return value[0] == 0 && value[1] == 0 && value[2] == 0 && value[3] == 0 ? null : params;
    }

    /**
     * The picture's grey levels in the colour, mixed in by strength from 0 to 1; null at 0.
     */
    public static AdjustParams tint(int color, float strength) {
        float[] rgb = {Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f};
        AdjustParams params = new AdjustParams(new float[]{strength});
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                params.set(i * 4 + j, (i == j ? 1 - strength : 0) + strength * rgb[i] * LUMA[j]);
            }
        }
        return strength == 0 ? null : params;
    }

    private void set(int index, float weight) {
        matrix[index] = weight;
    }

    public GPUImageFilter getAdjustFilter() {
        return new b(null, "adjust", "adjust", null, matrix).getFilter();
    }

    public float[] getAdjustValue() {
        return value;
    }
}
