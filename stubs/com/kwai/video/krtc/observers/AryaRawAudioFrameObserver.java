/*
 * Stand-in for the Arya RTC engine's raw audio frame observer (com.kwai.video.krtc.observers.AryaRawAudioFrameObserver),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt.
 * The project subclasses it to receive PCM frames (captured, mixed, played back, remote); with no
 * native engine nothing calls it. Only the callbacks the project overrides.
 */
package com.kwai.video.krtc.observers;

public abstract class AryaRawAudioFrameObserver {
    public abstract boolean onRecordAudioFrame(byte[] data, int bytesPerSample, int samplesPerChannel, int channels,
            int sampleRate);

    public abstract boolean onMixedFrame(byte[] data, int bytesPerSample, int samplesPerChannel, int channels,
            int sampleRate);

    public abstract boolean onRecordRawAudioFrame(byte[] data, int offset, int length, int sampleRate, int channels,
            int recorderStartPosition);

    public abstract boolean onPlaybackFrame(byte[] data, int bytesPerSample, int samplesPerChannel, int channels,
            int sampleRate);

    public abstract boolean onRemoteRawAudioFrame(byte[] data, int offset, int length, int sampleRate, int channels,
            int recorderStartPosition);
}
