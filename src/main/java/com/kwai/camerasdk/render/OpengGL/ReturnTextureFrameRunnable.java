/*
 * Handles a returned texture frame on the helper's thread, then either finishes a pending dispose
 * or tries to deliver the next frame.
 */
package com.kwai.camerasdk.render.OpengGL;

class ReturnTextureFrameRunnable implements Runnable {

    final SurfaceTextureHelper surfaceTextureHelper;

    ReturnTextureFrameRunnable(SurfaceTextureHelper surfaceTextureHelper) {
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    @Override
    public void run() {
        // Cleared before the branch because release() throws while a texture is in use.
        surfaceTextureHelper.isTextureInUse = false;
        if (surfaceTextureHelper.isQuitting) {
            surfaceTextureHelper.release();
        } else {
            surfaceTextureHelper.tryDeliverTextureFrame();
        }
    }
}
