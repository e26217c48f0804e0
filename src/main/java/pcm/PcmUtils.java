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
}
