/*
 * Receives decoded audio chunks with their length, sample rate, channel count and mute, local and
 * mix flags, or encoded audio in a ByteBuffer.
 */
package app.room.api;

import java.nio.ByteBuffer;

public interface AudioFrameListener {
    /**
     * Matches IxreNixListener.pushAudioFrame except for the timestamp.
     */
    void onAudioData(byte[] data, int length, int sampleRate, int channelCount, boolean mute, boolean isLocal, boolean isMix);

    void onEncodedData(ByteBuffer buffer);
}
