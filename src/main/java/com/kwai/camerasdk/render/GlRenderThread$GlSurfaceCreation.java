/*
 * Gives the render thread's EGL context a surface if it has none, then makes that context current;
 * setSurface and run synchronize on this object, so run sees a fully stored surface.
 */
package com.kwai.camerasdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

class GlRenderThread$GlSurfaceCreation implements Runnable {
    final GlRenderThread renderThread;
    private Object surface;

    GlRenderThread$GlSurfaceCreation(GlRenderThread thread){
        this.renderThread = thread;
    }

    public synchronized void setSurface(Object surface) {
        this.surface = surface;
    }

    @Override
    public synchronized void run() {
        if (surface != null && this.renderThread.eglBase != null && !this.renderThread.eglBase.hasSurface()) {
            if (surface instanceof Surface) {
                this.renderThread.eglBase.createSurface((Surface) surface);
            } else {
                // Only Surface and SurfaceTexture are accepted; any other non-null object throws
                // before eglBase creates anything.
                if (!(surface instanceof SurfaceTexture)) {
                    throw new IllegalArgumentException("Invalid surface");
                }

                this.renderThread.eglBase.createSurface((SurfaceTexture) surface);
            }

            this.renderThread.eglBase.makeCurrent();
        } else if (this.renderThread.eglBase != null && !this.renderThread.eglBase.hasSurface() && !this.renderThread.willHaveSurfaceAttached) {
            this.renderThread.eglBase.createDummyPbufferSurface();
            this.renderThread.eglBase.makeCurrent();
        }

    }
}
