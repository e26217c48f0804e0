/*
 * Records the bound framebuffer and the viewport rectangle (x, y, width, height) from the current
 * GL context, and puts both back on restore. GLStateManager stacks these snapshots so code that
 * binds another framebuffer can return to the caller's target.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.IntBuffer;

class ViewportStateSnapshot {
    private IntBuffer fboBinding;
    private int[] viewport;

    ViewportStateSnapshot() {
        int[] viewportValues = new int[4];
        this.fboBinding = IntBuffer.allocate(1);
        this.viewport = viewportValues;
    }

    public ViewportStateSnapshot saveState() {
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, this.fboBinding);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, IntBuffer.wrap(this.viewport));
        return this;
    }

    public ViewportStateSnapshot restoreState() {
        // A saved value of 0 rebinds the default framebuffer.
        int framebuffer = this.fboBinding.get(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(this.viewport[0], this.viewport[1], this.viewport[2], this.viewport[3]);
        return this;
    }
}
