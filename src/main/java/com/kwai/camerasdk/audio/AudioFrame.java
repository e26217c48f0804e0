/*
 * Holds one chunk of 16-bit PCM audio with its channel count, sample rate and timestamp, as a
 * media item whose fields native code reads directly.
 */
package com.kwai.camerasdk.audio;

import android.support.annotation.Keep;

import com.kwai.camerasdk.annotations.ReadFromNative;
import com.kwai.camerasdk.media.MediaData;

@ReadFromNative
@Keep
public class AudioFrame extends MediaData {
    public byte[] data; // 16bit pcm
    public int channels;
    public int sampleRate;
    public long pts;

    /**
     * Keeps the passed array reference, so caller changes to it show through.
     */
    public AudioFrame(byte[] data, int channels, int sampleRate, long pts) {
        this.data = data;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.pts = pts;
    }

    @Override
    public int mediaType() {
        // audio media type
        return 1;
    }
}
