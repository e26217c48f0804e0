/*
 * Declares native calls that take an output format and path in init, then short-sample buffers
 * with a volume, then flush and stop.
 */
package com.kwai.incubation.audioengine.audioarrange;

import org.jetbrains.annotations.NotNull;

public final class AudioRearranger {
    public long mJNIObj;


    public native void init(int sampleRate, int channelCount, int bitrate, @NotNull String outputPath);

    public native void encodeBuffer(@NotNull short[] buffer, int length, float volume);

    public native void flushBuffer();

    public native void stop();
}
