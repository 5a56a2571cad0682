/*
 * A glitch choice with no effect: it ignores intensity and both sizes, and copyFilter returns a
 * new plain base GPUImageFilter rather than another EmptyGlitchFilter.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

public class EmptyGlitchFilter extends GPUImageFilter implements AdjustableGlitchFilter {

    @Override
    public void setIntensity(float intensity) {

    }

    @Override
    public void setImageSize(float[] imageSize) {

    }

    @Override
    public void setRenderSize(float[] imageSize) {

    }

    @Override
    public GPUImageFilter copyFilter() {
        return new GPUImageFilter();
    }
}
