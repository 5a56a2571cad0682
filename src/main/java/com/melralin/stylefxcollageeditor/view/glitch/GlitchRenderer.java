/*
 * Draws one bitmap texture through a two-slot filter group: slot 0 is a plain base filter and slot
 * 1 holds the filter passed to setExtraFilter. loadTexture, setExtraFilter and deleteTexture only
 * queue work. onDrawFrame runs the queue in order before drawing, so the GL calls happen where the
 * context is current. Drawing is skipped until a texture id exists. When a capture is requested,
 * the drawn frame is read back, scaled to the image size and passed to the callback.
 */
package com.melralin.stylefxcollageeditor.view.glitch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.util.OpenGlUtils;
import org.cyvirix.lib.filter.gpu.util.Rotation;
import org.cyvirix.lib.filter.gpu.util.TextureRotationUtil;

public class GlitchRenderer implements GLSurfaceView.Renderer {

    /**
     * Image size comes from setSize and sets the captured bitmap size and the sizes given to
     * adjustable filters; the surface size comes from onSurfaceChanged and sets the viewport and
     * pixel read.
     */
    private int width;
    private int height;
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * The four corners of a quad covering the whole viewport in clip space, ordered bottom-left,
     * bottom-right, top-left, top-right.
     */
    public static final float[] VERTICES = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    /**
     * A value of -1 means no texture is loaded, and onDrawFrame draws nothing while it holds.
     */
    private int textureId = -1;
    private FloatBuffer cubeBuffer;
    private FloatBuffer textureBuffer;
    public static float[] textureCoords;
    private Queue<Runnable> runOnDraw;
    private GPUImageFilterGroup filterGroup;

    /**
     * Volatile, so a write made on another thread is seen by onDrawFrame on the GL thread.
     */
    private volatile boolean captureRequested = false;
    private CaptureCallback captureCallback;

    public interface CaptureCallback {
        void onBitmapCaptured(Bitmap bitmap);
    }

    /**
     * Flip selects texture coordinates that are flipped vertically; without it they are unrotated.
     * Both buffers are direct and in native byte order, as GL reads them.
     */
    public GlitchRenderer(boolean flip) {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
        filters.add(new GPUImageFilter());
        filters.add(new GPUImageFilter());
        filterGroup = new GPUImageFilterGroup(filters);

        runOnDraw = new LinkedList<Runnable>();

        cubeBuffer = ByteBuffer.allocateDirect(VERTICES.length * 4 * 2)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(VERTICES).position(0);
        if (flip) {
            textureCoords = TextureRotationUtil.getRotation(
                    Rotation.NORMAL, false, true);
        } else {
            textureCoords =  TextureRotationUtil.TEXTURE_NO_ROTATION;
        }
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4 * 2)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(textureCoords).position(0);
    }

    /**
     * Reads the whole surface as RGBA and copies it into an ARGB_8888 bitmap, then scales it to
     * the image size and flips it. For example, a 1080x1920 surface with a 500x800 image yields a
     * 500x800 bitmap. If any bitmap step throws, the method returns null.
     */
    private Bitmap captureBitmap() {
        String VERSION = Build.VERSION.RELEASE;
        IntBuffer buffer = IntBuffer.wrap(new int[surfaceWidth * surfaceHeight]);
        buffer.position(0);

        try {
            if (VERSION.equals("2.3.6"))
                GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 4);

            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, buffer);
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable e){
            e.printStackTrace();
        }

        Bitmap fitSizeBitmap = null;
        try{
            Bitmap surfaceBitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
            surfaceBitmap.copyPixelsFromBuffer(buffer);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(surfaceBitmap, this.width, this.height, true);
            // GL rows start at the bottom, so flip vertically
            Matrix matrix = new Matrix();
            matrix.postScale(1, -1, this.width / 2f, this.height / 2f);
            fitSizeBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, this.width, this.height, matrix, true);
        }catch (Throwable e){

        }

        try{
            buffer.clear();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return fitSizeBitmap;
    }

    /**
     * The texture is freed on the next draw, and the id returns to -1, so frames draw nothing
     * until loadTexture runs again.
     */
    public void deleteTexture(){
        runOnDraw.add(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
        });
    }

    /**
     * Slot 1 is swapped at once on the caller's thread. The old filter is destroyed and the new
     * one initialized later on the GL thread. Null is ignored.
     */
    public void setExtraFilter(final GPUImageFilter extraFilter) {
        if (extraFilter != null && filterGroup.getFilters().size() > 1) {
            final GPUImageFilter previous = filterGroup.getFilters().set(1, extraFilter);
            runOnDraw.add(new Runnable() {
                @Override
                public void run() {
                    if (previous != null) {
                        previous.destroy();
                    }
                    extraFilter.init();
                }
            });
        }
    }

    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
    }

    /**
     * The upload happens on the next draw, so the bitmap must stay unrecycled until then.
     */
    public void loadTexture(final Bitmap bitmap) {
        if(runOnDraw==null)
            return;
        runOnDraw.add(new Runnable() {
            @Override
            public void run() {
                textureId = OpenGlUtils.loadTexture(bitmap, -1, false);
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if(runOnDraw!=null) {
            synchronized (runOnDraw) {
                // Drains the whole queue in the order added, so in the utility path the texture
                // upload runs before the filter swap.
                while (!runOnDraw.isEmpty()) {
                    runOnDraw.poll().run();
                }
            }
        }

        if (textureId == -1) {
            return;
        }

        // Both render size and image size receive the image dimensions, not the surface ones, and
        // they are set again on every frame.
        if (filterGroup.getFilters().size() > 1) {
            GPUImageFilter filter = filterGroup.getFilters().get(1);
            boolean isAdjustable = filter instanceof AdjustableGlitchFilter;
            if (isAdjustable) {
                ((AdjustableGlitchFilter) filter).setRenderSize(new float[]{width, height});
            }
            if (isAdjustable) {
                ((AdjustableGlitchFilter) filter).setImageSize(new float[]{width, height});
            }
        }

        filterGroup.onDraw(textureId, cubeBuffer, textureBuffer);
        // The flag is cleared before the callback, so each request yields one capture; the
        // callback runs on the GL thread.
        if (captureRequested) {
            captureRequested = false;
            if (captureCallback != null) {
                captureCallback.onBitmapCaptured(captureBitmap());
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The surface size stored here sets how many pixels captureBitmap reads, and the filter
        // group renders at this size.
        GLES20.glViewport(0, 0, width, height);
        surfaceWidth = width;
        surfaceHeight = height;
        filterGroup.onOutputSizeChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Only the two filters present at creation are initialized here; a filter set later is
        // initialized by its queued task.
        filterGroup.init();
    }

}
