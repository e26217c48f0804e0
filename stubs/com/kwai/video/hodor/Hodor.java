/*
 * Stand-in for the Hodor download engine's entry point (outside code, not served), as the player
 * debug overlay reads it. The engine and its disk cache are not rebuilt: nothing is cached (0
 * bytes, no limit) and the network monitor has seen no network.
 */
package com.kwai.video.hodor;

import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;

public final class Hodor {

    private static final Hodor INSTANCE = new Hodor();

    private Hodor() {
    }

    public static Hodor instance() {
        return INSTANCE;
    }

    public HodorDebugInfo getDebugInfo() {
        return new HodorDebugInfo();
    }

    public long getCacheBytesLimitOfDirectory(int directory) {
        return 0;
    }

    public long getCachedBytesOfDirectory(int directory) {
        return 0;
    }
}
