package pcm;

import java.util.Arrays;

/**
 * Helpers for raw PCM buffers.
 */
public final class PcmUtils {

    private PcmUtils() {
    }

    /**
     * A copy of the whole buffer, so the caller may keep it while the recorder reuses the original.
     */
    public static byte[] copy(byte[] pcm) {
        return Arrays.copyOf(pcm, pcm.length);
    }

    /**
     * Adds a mono 16-bit little-endian buffer into a stereo one of twice its length, sample i going
     * to both channels of frame i; sums are clipped to the 16-bit range.
     */
    public static void mixInto(byte[] mono, byte[] stereo) {
        int frames = Math.min(mono.length / 2, stereo.length / 4);
        for (int i = 0; i < frames; i++) {
            int sample = (short) ((mono[2 * i] & 0xff) | (mono[2 * i + 1] << 8));
            for (int c = 0; c < 2; c++) {
                int at = 4 * i + 2 * c;
                int mixed = (short) ((stereo[at] & 0xff) | (stereo[at + 1] << 8)) + sample;
                mixed = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed));
                stereo[at] = (byte) mixed;
                stereo[at + 1] = (byte) (mixed >> 8);
            }
        }
    }
}
