/*
 * Stand-in for the Stannis audio engine's PCM frame callback (outside code, not served): recorded,
 * played-back and mixed frames, with their size, sample bits, channels and sample rate.
 */
package com.kwai.video.stannis.observers;

public interface AudioFrameObserver {
    boolean onRecordFrame(byte[] data, int size, int bits, int channels, int samplerate);

    boolean onPlaybackFrame(byte[] data, int size, int bits, int channels, int samplerate);

    boolean onMixedFrame(byte[] data, int size, int bits, int channels, int samplerate);
}
