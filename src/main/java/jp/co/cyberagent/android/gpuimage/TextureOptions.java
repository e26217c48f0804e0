/*
 * Holds the filtering, wrapping and format values that RenderTarget applies when it creates and
 * allocates a texture. createDefault returns linear filtering, edge clamping and 8-bit RGBA
 * storage.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

public class TextureOptions {
    int format;
    int internalFormat;
    int magFilter;
    int minFilter;
    int type;
    int wrapS;
    int wrapT;

    public static TextureOptions createDefault() {
        TextureOptions textureOptions = new TextureOptions();
        textureOptions.minFilter = GLES20.GL_LINEAR;
        textureOptions.magFilter = GLES20.GL_LINEAR;
        textureOptions.wrapS = GLES20.GL_CLAMP_TO_EDGE;
        textureOptions.wrapT = GLES20.GL_CLAMP_TO_EDGE;
        // Internal and external formats must match for glTexImage2D in OpenGL ES 2.0, so both are
        // RGBA.
        textureOptions.internalFormat = GLES20.GL_RGBA;
        textureOptions.format = GLES20.GL_RGBA;
        textureOptions.type = GLES20.GL_UNSIGNED_BYTE;
        return textureOptions;
    }
}
