/*
 * Marks a SurfaceTextureHelper as quitting and releases it at once if no texture is out; otherwise
 * ReturnTextureFrameRunnable releases it later.
 */
package com.kwai.camerasdk.render.OpengGL;

class DisposeRunnable implements Runnable {

    final SurfaceTextureHelper surfaceTextureHelper;

    DisposeRunnable(SurfaceTextureHelper surfaceTextureHelper) {
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    @Override
    public void run() {
        surfaceTextureHelper.isQuitting = true;
        if (!surfaceTextureHelper.isTextureInUse) {
            surfaceTextureHelper.release();
        }
    }
}
