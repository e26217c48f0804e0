package com.kwai.camerasdk.encoder;

/**
 * Process-wide settings of the hardware (MediaCodec) video encoder. Daenerys sets them from its
 * config when an instance is made; the most recent instance's values hold for the process.
 */
public final class MediaCodecEncoder {
    /** Whether the encoder is given the frames' colour space (standard, range, transfer). */
    public static volatile boolean enableColorSpaceSetting;
    /** Whether the encoder runs at a constant bitrate rather than a variable one. */
    public static volatile boolean enableBitrateModeCbr;

    private MediaCodecEncoder() {
    }
}
