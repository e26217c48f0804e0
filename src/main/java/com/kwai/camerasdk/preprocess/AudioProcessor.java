/*
 * Audio preprocessor whose native object is created when the base constructor calls
 * createNativeResource, and freed through releaseNativeResource. Native code hands frames to
 * onAudioFrame and takes back the frame it returns.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public abstract class AudioProcessor extends AbstractPreProcessor {
    public static final String TAG = "AudioProcessor";

    static {
        CameraSDKSoLoader.loadNative();
    }

    @Override
    public long createNativeResource() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is used as the handle and the native create is skipped.
        Object value = PatchProxy.apply(null, this, AudioProcessor.class, "1");
        if (value != PatchProxyResult.class) {
            return ((Number) value).longValue();
        }

        return nativeCreateAudioProcessor();
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, AudioProcessor.class, "2")) {
            return;
        }

        nativeReleaseAudioProcessor(nativeProcessor);
    }

    /**
     * Invoked from native code with a frame; the AudioFrame returned is what the native caller
     * receives.
     */
    @CalledFromNative
    public abstract AudioFrame onAudioFrame(AudioFrame audioFrame);

    public final native long nativeCreateAudioProcessor();

    public final native void nativeReleaseAudioProcessor(long nativeProcessor);
}
