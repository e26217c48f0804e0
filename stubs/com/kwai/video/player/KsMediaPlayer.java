/*
 * Stand-in for the Kwai media player SDK's player class (outside code, not served): only its
 * decoded-audio callback, which the screening players register to forward PCM to the room.
 */
package com.kwai.video.player;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KsMediaPlayer {

    private KsMediaPlayer() {
    }

    public interface OnAudioProcessPCMListener {
        void onAudioProcessPCMAvailable(IMediaPlayer player, ByteBuffer buffer, long size, int bitWidth,
                int channel, int sampleRate, double dts);

        void onAudioProcessPCMAvailable(IMediaPlayer player, ByteBuffer buffer, long size, int bitWidth,
                int channel, int sampleRate, double dts, AtomicBoolean isPlay);
    }
}
