package org.cyvirix.lib.filter.gpu.father;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * Draws its filters one after the other through GPUImage's group, from the live list that
 * getFilters returns: a filter set into that list is drawn from the next frame on.
 */
public class GPUImageFilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters;
    private final jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup group;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
        group = new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup((List) filters);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    @Override
    public void onInit() {
        super.onInit();
        group.ifNeedInit();
    }

    @Override
    public void onDestroy() {
        group.destroy();
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        group.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        group.updateMergedFilters();
        group.onDraw(textureId, cubeBuffer, textureBuffer);
    }
}
