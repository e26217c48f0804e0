/*
 * Bit-flag constants for the network scenarios that are in use, plus helpers that read a combined
 * mask. describeFlags turns a mask into bracketed names for logs, and toFlagBits repacks the five
 * flags into a four-bit layout. Both methods test bits through isFlagSet and offer the call to
 * PatchProxy first.
 */
package app.predownload;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class NetworkFlags {
    public static final int LAUNCH = 1;
    public static final int LIVE_PULL = 4;
    public static final int LIVE_PUSH = 2;
    public static final int NONE = 0;
    public static final int PLAY_VIDEO = 8;
    public static final int RESOURCE_DOWNLOAD_TASK = 16;

    public static String describeFlags(int networkFlags) {
        if (PatchProxy.isSupport(NetworkFlags.class)) {
            Object result = PatchProxy.applyOneRefs(networkFlags, null, NetworkFlags.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Names come out in the fixed order LAUNCH, LIVE_PULL, LIVE_PUSH, PLAY_VIDEO,
        // RESOURCE_DOWNLOAD_TASK, so 5 gives "[LAUNCH][LIVE_PULL]" and 0 gives "[NONE]"; a mask
        // holding only bits above 16, such as 32, is nonzero yet yields "".
        StringBuilder stringBuilder = new StringBuilder();
        if (!hasFlags(networkFlags)) {
            stringBuilder.append("[NONE]");
        } else {
            if (isFlagSet(networkFlags, 1)) {
                stringBuilder.append("[LAUNCH]");
            }
            if (isFlagSet(networkFlags, 4)) {
                stringBuilder.append("[LIVE_PULL]");
            }
            if (isFlagSet(networkFlags, 2)) {
                stringBuilder.append("[LIVE_PUSH]");
            }
            if (isFlagSet(networkFlags, 8)) {
                stringBuilder.append("[PLAY_VIDEO]");
            }
            if (isFlagSet(networkFlags, 16)) {
                stringBuilder.append("[RESOURCE_DOWNLOAD_TASK]");
            }
        }
        return stringBuilder.toString();
    }

    // Packs the focus flags into a compact bit set; LIVE_PULL and LIVE_PUSH share one bit.
    public static int toFlagBits(int priority) {
        if (PatchProxy.isSupport(NetworkFlags.class)) {
            Object result = PatchProxy.applyOneRefs(priority, null, NetworkFlags.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Worked example: 1|4|8 = 13 packs to 1|2|4 = 7, and 16 alone packs to 8; bits outside
        // 1..16 are dropped.
        int bits = 0;
        if (isFlagSet(priority, 1)) {
            bits = 0 | 1;
        }
        if (isFlagSet(priority, 4)) {
            bits |= 2;
        }
        if (isFlagSet(priority, 2)) {
            bits |= 2;
        }
        if (isFlagSet(priority, 8)) {
            bits |= 4;
        }
        if (isFlagSet(priority, 16)) {
            return bits | 8;
        }
        return bits;
    }

    public static boolean hasFlags(int networkFlags) {
        return networkFlags != 0;
    }

    /**
     * A multi-bit flagBit reports true if any of its bits is set, so isFlagSet(4, 6) is true.
     */
    public static boolean isFlagSet(int networkFlags, int flagBit) {
        return (networkFlags & flagBit) > 0;
    }
}
