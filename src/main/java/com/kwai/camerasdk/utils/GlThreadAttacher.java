/*
 * Gives a thread that native code drives its own EGL context and surface. attach builds an EglBase
 * from the given context and a config chosen by recordable. It then creates a surface from the
 * SurfaceTexture or Surface passed at construction, or a dummy pbuffer, and makes it current on
 * the calling thread. The update methods replace only the surface of an EglBase that already
 * exists, and detach releases everything and sets eglBase back to null so attach can rebuild it.
 * EGL failures are caught, logged and turned into a false return or a silent no-op instead of
 * being thrown.
 */
package com.kwai.camerasdk.utils;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class GlThreadAttacher {
    public static final String TAG = "GlThreadAttacher";

    /**
     * null means not attached; attach, every update method and makeCurrent check it first.
     */
    public EglBase eglBase = null;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public EglBase.Context context = null;

    /**
     * Chooses CONFIG_RECORDABLE instead of CONFIG_PIXEL_BUFFER when attach creates the EglBase.
     */
    public boolean recordable = false;

    public GlThreadAttacher(EglBase.Context context) {
        this.context = context;
    }

    /**
     * A param of any other type, including null, is only logged; both surface fields stay null and
     * attach falls back to a dummy pbuffer.
     */
    public GlThreadAttacher(EglBase.Context context, Object param) {
        this.context = context;

        if (param instanceof SurfaceTexture) {
            surfaceTexture = (SurfaceTexture) param;
        } else if (param instanceof Surface) {
            surface = (Surface) param;
        } else {
            Log.e(TAG, "GlThreadAttacher error : param is neither SurfaceTexture nor Surface ");
        }
    }

    public GlThreadAttacher(EglBase.Context context, Object param, boolean recordable) {
        this(context, param);
        this.recordable = recordable;
    }

    /**
     * Returns true at once if eglBase already exists, without making it current again. After
     * EglBase.create succeeds, each surface failure calls detach, so a later attach starts from
     * nothing.
     */
    @CalledFromNative
    public final boolean attach() {
        Object result = PatchProxy.apply(null, this, GlThreadAttacher.class, "1");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (eglBase == null) {
            int[] configAttrs = recordable ? EglBase.CONFIG_RECORDABLE : EglBase.CONFIG_PIXEL_BUFFER;
            try {
                 eglBase = EglBase.create(context, configAttrs);
            } catch (RuntimeException e){
                Log.e(TAG, "Create egl context failed.");
                eglBase = null;
                return false;
            }

            if (surfaceTexture != null) {
                // isReleased exists only from API 26, so on older devices a released texture
                // reaches createSurface and is handled by its catch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && surfaceTexture.isReleased()) {
                    Log.e(TAG, "create surface failed, surfaceTexture is released");
                    detach();
                    return false;
                }

                try {
                    eglBase.createSurface(surfaceTexture);
                } catch (RuntimeException e) {
                    Log.e(TAG, "create surfaceTexture failed, fallback to create dummy surface.");
                    detach();
                    return false;
                }
            } else if (surface != null && surface.isValid()) {
                try {
                    eglBase.createSurface(surface);
                } catch (RuntimeException e) {
                    Log.e(TAG, "create surface failed, fallback to create dummy surface.");
                    detach();
                    return false;
                }
            } else {
                // This branch runs when there is no SurfaceTexture and no Surface that isValid
                // reports as valid.
                try {
                    eglBase.createDummyPbufferSurface();
                } catch (RuntimeException e) {
                    Log.e(TAG, "createDummyPbufferSurfacee failed.");
                    detach();
                    return false;
                }
            }

            // If makeCurrent fails here, false is returned but eglBase stays set and is not
            // detached.
            return makeCurrent();
        }

        return true;
    }

    @CalledFromNative
    public final void detach() {
        if (PatchProxy.applyVoid(null, this, GlThreadAttacher.class, "2")) {
            return;
        }
        // The context is detached from the thread before the surface and the EglBase are released.
        // If any step throws, the remaining steps are skipped, but eglBase is still set to null.
        if (eglBase != null) {
            try {
                eglBase.detachCurrent();
                eglBase.releaseSurface();
                eglBase.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "detach current failed.");
            }
            eglBase = null;
        }
    }

    /**
     * Returns false when not attached. Exceptions from releaseSurface or createDummyPbufferSurface
     * are not caught here and reach the caller.
     */
    public final boolean updateNullSurface() {
        Object result = PatchProxy.apply(null, this, GlThreadAttacher.class, "3");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (eglBase != null) {
            eglBase.releaseSurface();
            eglBase.createDummyPbufferSurface();
            return makeCurrent();
        }
        return false;
    }

    public final boolean updateSurface(Surface surface) {
        Object result = PatchProxy.applyOneRefs(surface, this, GlThreadAttacher.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (eglBase != null) {
            // The old surface is released before the new one is built, so a failed createSurface
            // leaves the EglBase with no surface until another update succeeds.
            eglBase.releaseSurface();

            if (surface != null && surface.isValid()) {
                try {
                    eglBase.createSurface(surface);
                } catch (RuntimeException e) {
                    Log.e(TAG, "create surface failed, fallback to create dummy surface.");
                    return false;
                }
            } else {
                // A null or invalid Surface falls back to a dummy pbuffer rather than failing.
                eglBase.createDummyPbufferSurface();
            }

            return makeCurrent();
        }

        return false;
    }

    public final boolean updateSurfaceTexture(SurfaceTexture texture) {
        Object result = PatchProxy.applyOneRefs(texture, this, GlThreadAttacher.class, "5");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (eglBase != null) {
            eglBase.releaseSurface();

            if (texture != null) {
                // The old surface has already been released, so returning here also leaves the
                // EglBase without a surface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && texture.isReleased()) {
                    Log.e(TAG, "create surface failed, surfaceTexture is released");
                    return false;
                }

                try {
                    eglBase.createSurface(texture);
                } catch (RuntimeException e) {
                    Log.e(TAG, "create surface failed, fallback to create dummy surface.");
                    return false;
                }
            } else {
                eglBase.createDummyPbufferSurface();
            }

            return makeCurrent();
        }

        return false;
    }

    /**
     * Sends null to updateNullSurface, and sends each other object to the update method for its
     * type. Any other type fails with false and leaves the current surface untouched.
     */
    @CalledFromNative
    public final boolean updateSurfaceOrSurfaceTexture(Object obj){
        Object result = PatchProxy.applyOneRefs(obj, this, GlThreadAttacher.class, "6");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (obj == null) {
            return updateNullSurface();
        } else if (obj instanceof SurfaceTexture) {
            return updateSurfaceTexture((SurfaceTexture) obj);
        }else if (obj instanceof Surface) {
            return updateSurface((Surface) obj);
        }

        Log.e(TAG, "updateSurface error : param is neither SurfaceTexture nor Surface ");
        return false;
    }

    /**
     * False either when not attached or when EglBase.makeCurrent throws.
     */
    @CalledFromNative
    public final boolean makeCurrent() {
        Object result = PatchProxy.apply(null, this, GlThreadAttacher.class, "7");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        if (eglBase != null) {
            try {
                eglBase.makeCurrent();
                return true;
            } catch (RuntimeException e){
                Log.e(TAG, "make current failed.");
                return false;
            }
        }
        return false;
    }

    @CalledFromNative
    public final void swapBuffers() {
        if (PatchProxy.applyVoid(null, this, GlThreadAttacher.class, "8")) {
            return;
        }
        // Swap failures are only logged; callers get no signal that the frame was not presented.
        if (eglBase != null) {
            try {
                eglBase.swapBuffers();
            } catch (RuntimeException e) {
                Log.e(TAG, "swap buffers failed.");
            }
        }
    }

    @CalledFromNative
    public final void swapBuffers(long ts) {
        if (PatchProxy.isSupport(GlThreadAttacher.class)
                && PatchProxy.applyVoidOneRefs(ts, this, GlThreadAttacher.class, "9")) {
            return;
        }
        if (eglBase != null) {
            // ts is passed on as the frame's presentation time (the tree's EglBase is the EGL14 one).
            if (eglBase instanceof EglBase) {
                EglBase egl = eglBase;
                try {
                    // As in the no-argument overload, an exception here is logged and otherwise
                    // ignored.
                    egl.swapBuffers(ts);
                } catch (RuntimeException e) {
                    Log.e(TAG, "swap buffers failed.");
                }
            } else {
                swapBuffers();
            }
        }
    }
}
