package org.cyvirix.lib.filter.gpu.util;

/**
 * GPUImage's texture and shader helpers (loadTexture, loadProgram, NO_TEXTURE).
 */
public class OpenGlUtils extends jp.co.cyberagent.android.gpuimage.util.OpenGlUtils {
}
