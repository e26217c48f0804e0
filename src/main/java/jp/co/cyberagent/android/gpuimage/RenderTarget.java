/*
 * Owns one GL texture and, unless textureOnly, a framebuffer with that texture as colour
 * attachment 0. The constructor only records size and options. prepare creates the GL objects in
 * the current context, activate binds them for drawing, and release deletes them. prepare saves
 * and restores the framebuffer binding and viewport around creation.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

public class RenderTarget {
    private boolean hasFramebuffer;
    private boolean hasTexture;
    private int height;
    private int[] framebufferId = new int[1];
    private int[] textureId = new int[1];
    private boolean textureOnly;
    private TextureOptions options;
    private int width;

    public RenderTarget(int width, int height, TextureOptions options) {
        this(width, height, options, false);
    }

    public RenderTarget(int width, int height, TextureOptions options, boolean textureOnly) {
        this.options = options;
        this.width = width;
        this.height = height;
        this.textureOnly = textureOnly;
        this.textureId[0] = 0;
    }

    private void createTexture() {
        // Uses texture unit 1, and leaves the new texture bound there.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glGenTextures(1, this.textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, options.minFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, options.magFilter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, options.wrapS);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, options.wrapT);
        hasTexture = true;
    }

    private void createFramebuffer() {
        GLES20.glGenFramebuffers(1, this.framebufferId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId[0]);
        createTexture();
        // Allocates width by height storage with no initial data, then attaches it to the
        // framebuffer bound above.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, options.internalFormat, this.width, this.height, 0, options.format, options.type, null);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textureId[0], 0);
        hasFramebuffer = true;
        hasTexture = true;
    }

    /**
     * Binds and sets a full-size viewport without saving the previous state. Callers push viewport
     * state first. In textureOnly mode the id is 0, which binds the default framebuffer.
     */
    public void activate() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId[0]);
        GLES20.glViewport(0, 0, this.width, this.height);
    }

    public int getTextureId() {
        return this.textureId[0];
    }

    public void prepare() {
        GLStateManager.pushViewportState();
        if (this.textureOnly) {
            // The textureOnly path sets parameters only; no storage is allocated here.
            createTexture();
            this.framebufferId[0] = 0;
        } else {
            createFramebuffer();
        }
        // Restores the binding that createFramebuffer changed.
        GLStateManager.popViewportState();
    }

    public void release() {
        // Deletes only objects that were created and have nonzero ids. Flags and ids stay as they
        // are afterwards.
        if (hasFramebuffer && this.framebufferId[0] != 0) {
            GLES20.glDeleteFramebuffers(1, this.framebufferId, 0);
        }
        if (hasTexture && this.textureId[0] != 0) {
            GLES20.glDeleteTextures(1, this.textureId, 0);
        }
    }
}
