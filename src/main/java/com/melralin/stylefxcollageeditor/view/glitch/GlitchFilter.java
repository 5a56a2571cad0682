/*
 * Wraps one fragment shader source in a GPUImageFilter; the three public sources share a header
 * that declares the uniforms and a rand helper. Values given to the setters are kept in fields and
 * uploaded before each draw, and copyFilter builds a new filter from the same source.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import android.opengl.GLES20;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * A glitch shader with the uniforms intensity (0..1), imageSize and renderSize (pixels).
 */
public class GlitchFilter extends GPUImageFilter implements AdjustableGlitchFilter {

    /**
     * rand returns a value in [0, 1) through fract. With intensity 0.5 and imageSize.x 1200,
     * RGB_SHIFT offsets red and blue by 12/1200 = 0.01 of the width. SCAN_LINES at full intensity
     * jitters each line by up to 0.03 of the width and darkens odd lines by 35 percent.
     * BLOCK_SHIFT moves blocks whose rand is below intensity/2 by (r - 0.25) * 0.3, wrapped by
     * fract.
     */
    private static final String HEAD = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float intensity;\n"
            + "uniform highp vec2 imageSize;\n"
            + "uniform highp vec2 renderSize;\n"
            + "highp float rand(highp vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }\n";

    // Red and blue are taken from up to 24 pixels to either side.
    public static final String RGB_SHIFT = HEAD + "void main() {\n"
            + "    highp vec2 o = vec2(intensity * 24.0 / imageSize.x, 0.0);\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate + o).r, c.g,\n"
            + "            texture2D(inputImageTexture, textureCoordinate - o).b, c.a);\n"
            + "}";

    // Lines 3 pixels high jitter sideways, every other one darker.
    public static final String SCAN_LINES = HEAD + "void main() {\n"
            + "    highp float line = floor(textureCoordinate.y * renderSize.y / 3.0);\n"
            + "    highp vec2 uv = vec2(textureCoordinate.x + (rand(vec2(line, 1.0)) - 0.5) * intensity * 0.06, textureCoordinate.y);\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, uv);\n"
            + "    gl_FragColor = vec4(c.rgb * (1.0 - 0.35 * intensity * mod(line, 2.0)), c.a);\n"
            + "}";

    // Blocks of 32 pixels move sideways; more of them as the intensity grows.
    public static final String BLOCK_SHIFT = HEAD + "void main() {\n"
            + "    highp float r = rand(floor(textureCoordinate * imageSize / 32.0));\n"
            + "    highp vec2 uv = textureCoordinate;\n"
            + "    if (r < intensity * 0.5) {\n"
            + "        uv.x = fract(uv.x + (r - 0.25) * 0.3);\n"
            + "    }\n"
            + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
            + "}";

    private final String shader;
    /**
     * The default of 0.5 is used until setIntensity is called; GlitchEffectView passes bar
     * progress over 100.
     */
    private float intensity = 0.5f;
    /**
     * Both sizes are in pixels and default to 1 by 1 until set; the arrays are stored, not copied,
     * so the caller's later changes show in the next draw.
     */
    private float[] imageSize = {1, 1};
    private float[] renderSize = {1, 1};

    public GlitchFilter(String shader) {
        super(NO_FILTER_VERTEX_SHADER, shader);
        this.shader = shader;
    }

    @Override
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    public void setImageSize(float[] imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public void setRenderSize(float[] renderSize) {
        this.renderSize = renderSize;
    }

    @Override
    public GPUImageFilter copyFilter() {
        GlitchFilter copy = new GlitchFilter(shader);
        copy.setIntensity(intensity);
        return copy;
    }

    @Override
    protected void onDrawArraysPre() {
        // Uniform locations are looked up by name at each draw, so these three names must match
        // the header.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(getProgram(), "intensity"), intensity);
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(getProgram(), "imageSize"), 1, imageSize, 0);
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(getProgram(), "renderSize"), 1, renderSize, 0);
    }
}
