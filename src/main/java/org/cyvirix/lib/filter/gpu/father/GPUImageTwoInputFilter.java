/*
 * Extends the pass-through filter with a second image that the fragment shader samples. setBitmap
 * queues an upload of the bitmap to texture unit 3 for the GL thread, onInit looks up the second
 * coordinate attribute and sampler, and onDrawArraysPre binds that texture and the second
 * coordinates before every draw. While a texture is held, further setBitmap calls do nothing;
 * onDestroy deletes it and resets the id, so the next setBitmap uploads again.
 */
package org.cyvirix.lib.filter.gpu.father;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.cyvirix.lib.filter.gpu.util.OpenGlUtils;
import org.cyvirix.lib.filter.gpu.util.Rotation;
import org.cyvirix.lib.filter.gpu.util.TextureRotationUtil;

/**
 * A filter whose fragment shader also samples a second image, inputImageTexture2 at
 * textureCoordinate2.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {

    /**
     * Passes both coordinate pairs through unchanged, so the fragment shader can read
     * textureCoordinate2 alongside the main coordinates.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    private int coordinate2Attribute;
    private int texture2Uniform;
    /**
     * NO_TEXTURE marks that no second image has been uploaded yet; setBitmap checks for it.
     */
    private int texture2 = OpenGlUtils.NO_TEXTURE;
    private FloatBuffer coordinates2;

    public GPUImageTwoInputFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
        // Fills coordinates2 before any draw can happen, because onDrawArraysPre reads it without
        // a null check.
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onInit() {
        super.onInit();
        coordinate2Attribute = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        texture2Uniform = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(coordinate2Attribute);
    }

    public void setBitmap(final Bitmap bitmap) {
        // Deferred to the draw pass, where the GL context is current; GL calls made on the
        // caller's thread would not reach it.
        runOnDraw(() -> {
            if (texture2 == OpenGlUtils.NO_TEXTURE && !bitmap.isRecycled()) {
                // Unit 3 must match the 3 given to the sampler uniform in onDrawArraysPre.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                texture2 = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{texture2}, 0);
        texture2 = OpenGlUtils.NO_TEXTURE;
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(coordinate2Attribute);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2);
        GLES20.glUniform1i(texture2Uniform, 3);
        // GL reads from the buffer's current position, so it is rewound before each draw.
        coordinates2.position(0);
        // Two floats per vertex, tightly packed (stride 0).
        GLES20.glVertexAttribPointer(coordinate2Attribute, 2, GLES20.GL_FLOAT, false, 0, coordinates2);
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coordinates = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        // Four bytes per float, in a direct native-order buffer, which GL needs to read it.
        coordinates2 = ByteBuffer.allocateDirect(coordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        coordinates2.put(coordinates).position(0);
    }
}
