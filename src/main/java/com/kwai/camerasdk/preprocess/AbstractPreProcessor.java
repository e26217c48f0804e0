/*
 * Holds a native processor handle and a one-shot release flag that every preprocessor subclass
 * shares. The constructor fills the handle from createNativeResource, and release frees it through
 * releaseNativeResource.
 */
package com.kwai.camerasdk.preprocess;

import com.kwai.robust.PatchProxy;

public abstract class AbstractPreProcessor {
    public static final String TAG = "AbstractPreProcessor";
    public long nativeProcessor;
    public volatile boolean released = false;

    public AbstractPreProcessor() {
        // This calls an overridable method during construction, before subclass fields are
        // initialized. Several subclasses return 0 here and assign the real handle in their own
        // constructor instead.
        nativeProcessor = createNativeResource();
    }

    public long getNativeProcessor() {
        return nativeProcessor;
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, AbstractPreProcessor.class, "1")) {
            return;
        }
        // The flag is set before the native release, so a later call sees released as true and
        // skips freeing again.
        if (!released) {
            released = true;
            releaseNativeResource();
        }
    }

    @SuppressWarnings("SameReturnValue")
    public abstract long createNativeResource();

    public abstract void releaseNativeResource();

    public boolean released() {
        return released;
    }
}
