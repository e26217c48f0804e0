/*
 * Stand-in for the Stannis engine's captured-audio callback (outside native SDK, not served): the
 * engine hands each processed block of 16-bit PCM to it. With no native engine nothing calls it.
 */
package com.kwai.video.stannis.observers;

import java.nio.ByteBuffer;

public interface DataReadyObserver {
    void onDataReady(int streamId, ByteBuffer buffer, int frames, int sampleRate, int channels,
            long timestamp, short flag, int extra);
}
