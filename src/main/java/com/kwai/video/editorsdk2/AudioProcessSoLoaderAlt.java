/*
 * Satisfies the audio processor's native-loader hook by loading the audio processing library
 * through the editor SDK's own loader.
 */
package com.kwai.video.editorsdk2;

import audio.loader.AudioProcessorLoader;
import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.robust.PatchProxy;

public final class AudioProcessSoLoaderAlt implements AudioProcessorLoader.NativeLoader {
    @Override
    public void loadLibrary(String libName) {
        // Returns early when PatchProxy reports it handled the call; otherwise the requested
        // libName is ignored and the fixed library name is loaded.
        if (PatchProxy.applyVoidOneRefs(libName, this, AudioProcessSoLoaderAlt.class, "1")) {
            return;
        }
        EditorSDKSoLoader.loadLibrary("ksaudioprocesslib");
    }
}
