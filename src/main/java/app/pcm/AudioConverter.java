package app.pcm;

/**
 * Turns interleaved 16-bit little-endian stereo PCM into mono: each output sample is the average
 * of its frame's left and right samples. A trailing partial frame is dropped.
 */
public final class AudioConverter {

    private AudioConverter() {
    }

    public static byte[] convert(byte[] stereo) {
        int frames = stereo.length / 4;
        byte[] mono = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            int in = i * 4;
            int left = (short) ((stereo[in] & 0xFF) | (stereo[in + 1] << 8));
            int right = (short) ((stereo[in + 2] & 0xFF) | (stereo[in + 3] << 8));
            int mixed = (left + right) / 2;
            mono[i * 2] = (byte) mixed;
            mono[i * 2 + 1] = (byte) (mixed >> 8);
        }
        return mono;
    }
}
