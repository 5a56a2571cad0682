/* Stand-in for GPUImage's Android-only native library: nothing to load on this host. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

public class GPUImageNativeLibrary {
    public static void initGpuNativeLibrary(Context context) {
    }
}
