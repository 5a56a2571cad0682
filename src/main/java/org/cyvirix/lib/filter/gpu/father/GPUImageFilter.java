package org.cyvirix.lib.filter.gpu.father;

/**
 * GPUImage's filter (pass-through by default) with the public init of the 1.x API.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    public GPUImageFilter() {
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public final void init() {
        ifNeedInit();
    }
}
