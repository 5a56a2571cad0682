package org.cyvirix.lib.filter.gpu.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

/**
 * GPUImage's offscreen EGL surface, created on the calling thread. getBitmap returns the frame
 * rows as GL reads them, bottom row first: a renderer that draws its image upside down (as
 * GlitchRenderer(true) does) comes back upright.
 */
public class PixelBuffer extends jp.co.cyberagent.android.gpuimage.PixelBuffer {

    private final int width;
    private final int height;
    private GLSurfaceView.Renderer renderer;

    public PixelBuffer(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        super.setRenderer(renderer);
    }

    @Override
    public Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }
}
