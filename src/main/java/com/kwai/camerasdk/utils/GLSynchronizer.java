/*
 * Wraps one native GL sync object whose handle is created in the constructor and stored in
 * nativeSyncObj. AddFence, Sync and Wait each pass that handle to their native counterpart.
 * dispose destroys the native object but leaves the handle value unchanged, so dispose should be
 * the last call made on an instance.
 */
package com.kwai.camerasdk.utils;

import com.kwai.robust.PatchProxy;

public class GLSynchronizer {
    /**
     * Native handle; 0 until the constructor replaces it with the value from
     * nativeCreateGlSyncObj.
     */
    public long nativeSyncObj = 0;

    public GLSynchronizer() {
        nativeSyncObj = nativeCreateGlSyncObj();
    }

    public void dispose() {
        if (PatchProxy.applyVoid(null, this, GLSynchronizer.class, "1")) {
            return;
        }
        nativeDestroyGlSyncObj(nativeSyncObj);
    }

    public void AddFence() {
        if (PatchProxy.applyVoid(null, this, GLSynchronizer.class, "2")) {
            return;
        }
        nativeAddFence(nativeSyncObj);
    }

    public void Sync() {
        if (PatchProxy.applyVoid(null, this, GLSynchronizer.class, "3")) {
            return;
        }
        nativeSync(nativeSyncObj);
    }

    public void Wait() {
        if (PatchProxy.applyVoid(null, this, GLSynchronizer.class, "4")) {
            return;
        }
        nativeWait(nativeSyncObj);
    }

    public final native void nativeSync(long sync);
    public final native void nativeWait(long sync);
    public final native long nativeCreateGlSyncObj();
    public final native void nativeDestroyGlSyncObj(long sync);
    public final native void nativeAddFence(long sync);
}
