// Stand-in for the audio engine's description of the stream an effect runs on (the native engine
// that reads it is not in the tree). It keeps the values callers pass, in their order:
// new AudioInfo(channels, sampleRate, 0, 60000, 1.0f, agcGain, 0, null, 0).
package com.kwai.incubation.audioengine.audioeffect;

public class AudioInfo {
    public final int channels;
    public final int sampleRate;
    public final int startMs;
    public final int durationMs;
    public final float volume;
    public final float agcGain;
    public final int flags;
    public final String extra;
    public final int extraSize;

    public AudioInfo(int channels, int sampleRate, int startMs, int durationMs, float volume, float agcGain,
                     int flags, String extra, int extraSize) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.volume = volume;
        this.agcGain = agcGain;
        this.flags = flags;
        this.extra = extra;
        this.extraSize = extraSize;
    }
}
