package com.velbeno.drabelia.media.builder;

import java.io.IOException;

/**
 * A builder that takes video frames and audio samples and writes them to its output on finish.
 * MP4Builder, Mp4MediaCodecBuilder and BufferBuilder implement it; the sound recorder feeds audio
 * into one.
 */
public interface FileBuilder {

    boolean addVideo(byte[] data, int offset, int length, int width, int height, int pixelFormat,
            boolean key, int timestamp, Object userData);

    boolean addAudio(byte[] data, int offset, int length, int frequency, int sampleBit);

    void finish() throws IOException;

    void cancel();

    int getWidth();

    int getHeight();

    int getDelay();
}
