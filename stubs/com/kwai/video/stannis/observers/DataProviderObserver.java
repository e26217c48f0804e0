/*
 * Stand-in for the Stannis engine's playback-stream callback (outside native SDK, not served): the
 * engine asks it to fill a buffer with 16-bit PCM for an added stream. With no native engine nothing
 * calls it.
 */
package com.kwai.video.stannis.observers;

import java.nio.ByteBuffer;

public interface DataProviderObserver {
    void onFetchPcmWithCustomData(int streamId, ByteBuffer buffer, int frames, int channelCount,
            int sampleRate, long timestamp, int customData, int customLength);

    void onFetchPcm(int streamId, ByteBuffer buffer, int frames, int bframes, int channels);
}
