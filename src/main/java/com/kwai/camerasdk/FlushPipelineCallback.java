package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;

/** Told by the engine when a pipeline flush that Daenerys asked for has finished. */
@Keep
public interface FlushPipelineCallback {
    @CalledFromNative
    void onFlushPipelineFinished();
}
