/*
 * Stand-in for the Arya RTC engine's raw-audio observer (com.kwai.video.krtc.observers.RawAudioObserver),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt.
 * The project implements it to receive captured PCM frames; with no native engine nothing calls it.
 */
package com.kwai.video.krtc.observers;

import java.nio.ByteBuffer;

public interface RawAudioObserver {
    /**
     * One frame of 16-bit PCM: buffer holds sampleNum samples per channel at sampleRate with
     * channelNum channels, pts its time in ms, vad the voice-activity flag.
     */
    void onRawAudio(int scene, ByteBuffer buffer, int sampleNum, int sampleRate, int channelNum, long pts,
            short vad, int offset);
}
