/*
 * Builds a GPU colour filter that maps each pixel's (r, g, b, 1) through a 3×4 matrix of weights,
 * one row per output channel. The rows are cut from the float array and written into a fragment
 * shader's source. An empty array gives a pass-through filter instead.
 */
package org.cyvirix.instafilter.d;

import android.content.Context;

import org.cyvirix.instafilter.resource.FilterRes;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

import java.util.Locale;

/**
 * A colour filter of a group: each output channel (r, g, b) is a row of four weights over
 * (r, g, b, 1). No weights is the original image.
 */
public class b extends FilterRes {

    /**
     * Three %s slots take vec4 rows; each output channel is the dot product of its row with (r, g,
     * b, 1), clamped to 0..1, and alpha is copied from the input.
     */
    private static final String SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp vec4 p = vec4(c.rgb, 1.0);\n"
            + "    gl_FragColor = vec4(clamp(vec3(dot(p, vec4(%s)), dot(p, vec4(%s)), dot(p, vec4(%s))), 0.0, 1.0), c.a);\n"
            + "}";

    private final String group;
    /**
     * Read as rows starting at indices 0, 4 and 8, so a non-empty array is used up to index 11.
     */
    private final float[] matrix;

    public b(Context context, String group, String name, String showText, float... matrix) {
        setContext(context);
        setName(name);
        setShowText(showText);
        setIconType(LocationType.ASSERT);
        setIconFileName("filter/thumb.png");
        this.group = group;
        this.matrix = matrix;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public GPUImageFilter getFilter() {
        // No weights means the plain GPUImageFilter rather than the matrix shader.
        if (matrix.length == 0) {
            return new GPUImageFilter();
        }
        return new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, String.format(SHADER, row(0), row(4), row(8)));
    }

    /**
     * Uses Locale.US so the decimal separator is always a dot, as GLSL needs; weights 1, 0, 0, 0
     * give "1.0000, 0.0000, 0.0000, 0.0000".
     */
    private String row(int i) {
        return String.format(Locale.US, "%.4f, %.4f, %.4f, %.4f", matrix[i], matrix[i + 1], matrix[i + 2], matrix[i + 3]);
    }
}
