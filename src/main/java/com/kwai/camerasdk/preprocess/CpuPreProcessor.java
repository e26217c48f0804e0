/*
 * CPU-side video preprocessor whose native object is created in its own constructors, optionally
 * with a name. Native code calls back into it through onVideoFrame.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class CpuPreProcessor extends AbstractPreProcessor {
    public static final String TAG = "CpuPreProcessor";

    public CpuPreProcessor() {
        // super() stores 0 from createNativeResource; the next line replaces it with the real
        // native handle.
        super();
        nativeProcessor = nativeCreateCpuPreProcessor(null);
    }

    public CpuPreProcessor(String name) {
        super();
        nativeProcessor = nativeCreateCpuPreProcessor(name);
    }

    @Override
    public long createNativeResource() {
        // Returning 0 leaves creation to the constructors, since only they have the optional name.
        return 0;
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, CpuPreProcessor.class, "1")) {
            return;
        }

        // Frees the handle assigned in the constructor.
        nativeReleaseCpuPreProcessor(nativeProcessor);
    }

    @CalledFromNative
    public abstract void onVideoFrame(VideoFrame videoFrame);

    public final native long nativeCreateCpuPreProcessor(String name);

    public final native void nativeReleaseCpuPreProcessor(long nativePreProcessor);
}
