/*
 * Turns AutoMixParams into a strategy string by calling native code. Parameters are checked with
 * isDataValid first, so native code only sees a non-empty path and a 16-element EQ array.
 */
package com.kwai.incubation.audioengine.audiosoundmix;

import com.kwai.incubation.audioengine.AudioEngineInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 个性化混音策略参数生成
 */
public class AutoMixStrategyGenerator {
    static {
        // Runs when the class is initialized, so the native library is loaded before
        // nativeGenerate can be called.
        AudioEngineInstance.loadLibrariesOnce();
    }

    public final native String nativeGenerate(
            String path,
            int type,
            float songRichness,
            float snr,
            float f0Avg,
            float[] collectedEQArray,
            int collectedEQArrayLength
    );

    public String generateSmartAudioEffect(AutoMixParams params) {
        Object patchResult = PatchProxy.applyOneRefs(params, this, AutoMixStrategyGenerator.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        // Null or invalid parameters return an empty string and never reach native code.
        if (params == null || !params.isDataValid()) {
            return "";
        }
        String result = nativeGenerate(
                params.path,
                params.type,
                params.songRichness,
                params.snr,
                params.f0Avg,
                params.collectedEQArray,
                params.collectedEQArray.length
        );
        return result;
    }
}
