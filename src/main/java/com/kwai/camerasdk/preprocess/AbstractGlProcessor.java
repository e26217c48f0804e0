/*
 * Base for GL processors. The native library is loaded when the class initializes, and the handle
 * that the subclass's createNativeResource made is released through one shared native call.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class AbstractGlProcessor extends AbstractPreProcessor {

    static {
        // A static initializer runs when the class initializes, so the library is loaded before
        // any native method here or in a subclass is invoked.
        CameraSDKSoLoader.loadNative();
    }

    public AbstractGlProcessor() {
        super();
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, AbstractGlProcessor.class, "1")) {
            return;
        }

        // Frees the handle that the base constructor stored from the subclass's
        // createNativeResource.
        nativeReleaseGlProcessor(nativeProcessor);
    }

    public final native void nativeReleaseGlProcessor(long nativeProcessor);
}
