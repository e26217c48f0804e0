/*
 * Lets native code save whatever EGL display, draw and read surfaces and context are current on
 * the calling thread, and later put them back. save captures all four values. restore binds them
 * again and then clears the fields, so each save is meant to be followed by one restore.
 */
package com.kwai.camerasdk.utils;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.robust.PatchProxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@Keep
public class GlContextSnapshot {
    public EGL10 egl = (EGL10) EGLContext.getEGL();

    public EGLDisplay currentDisplay;
    public EGLSurface currentDrawSurface;
    public EGLSurface currentReadSurface;
    public EGLContext currentContext;

    @CalledFromNative
    public final void save() {
        if (PatchProxy.applyVoid(null, this, GlContextSnapshot.class, "1")) {
            return;
        }
        // These EGL10 queries report the state of the calling thread, so save and restore must run
        // on the same thread.
        currentContext = egl.eglGetCurrentContext();
        currentReadSurface = egl.eglGetCurrentSurface(EGL10.EGL_READ);
        currentDrawSurface = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
        currentDisplay = egl.eglGetCurrentDisplay();
    }

    @CalledFromNative
    public final void restore() {
        if (PatchProxy.applyVoid(null, this, GlContextSnapshot.class, "2")) {
            return;
        }
        // With no saved display, nothing is rebound at all.
        if (currentDisplay != null) {
            if (currentContext != null
                    && currentReadSurface != null
                    && currentDrawSurface != null) {
                egl.eglMakeCurrent(currentDisplay, currentDrawSurface,
                        currentReadSurface, currentContext);
            } else {
                // If any one of the context or the two surfaces is missing, the thread is unbound
                // from the display instead of being partly rebound.
                egl.eglMakeCurrent(currentDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
        }

        // Clearing the fields makes a second restore without a new save do nothing.
        currentDisplay = null;
        currentDrawSurface = null;
        currentReadSurface = null;
        currentContext = null;
    }
}
