/*
 * Captures the thread's current EGL display, context and draw/read surfaces, and restores them
 * later with eglMakeCurrent. Each save also pushes a viewport snapshot and each restore pops one,
 * so EGL and viewport state nest together on the same stacks.
 */
package jp.co.cyberagent.android.gpuimage;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class EglStateSnapshot {
    private EGLContext context;
    private EGLDisplay display;
    private EGLSurface drawSurface;
    private EGLSurface readSurface;

    public EglStateSnapshot saveState() {
        // The viewport push happens first so that restoreState can pop it last. The pop then runs
        // after the saved context is current again.
        GLStateManager.pushViewportState();
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        this.context = egl10.eglGetCurrentContext();
        this.display = egl10.eglGetCurrentDisplay();
        this.drawSurface = egl10.eglGetCurrentSurface(EGL10.EGL_DRAW);
        this.readSurface = egl10.eglGetCurrentSurface(EGL10.EGL_READ);
        return this;
    }

    public EglStateSnapshot restoreState() {
        ((EGL10) EGLContext.getEGL()).eglMakeCurrent(this.display, this.drawSurface, this.readSurface, this.context);
        GLStateManager.popViewportState();
        return this;
    }
}
