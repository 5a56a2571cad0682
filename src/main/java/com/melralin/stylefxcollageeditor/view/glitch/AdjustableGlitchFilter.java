/*
 * Contract for glitch filters that the renderer resizes on each frame, tuned by intensity, and
 * able to copy themselves.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

public interface AdjustableGlitchFilter {

    void setIntensity(float intensity);
    void setImageSize(float[] imageSize);
    void setRenderSize(float[] imageSize);
    GPUImageFilter copyFilter();
}
