// Stand-in for the ClipKit SDK's device hardware-codec config (outside code, not served). The
// device benchmarks are not rebuilt, so init loads no config.
package com.kwai.video.clipkit.hardware;

public final class ClipDPHardwareConfigManager {
    private static final ClipDPHardwareConfigManager INSTANCE = new ClipDPHardwareConfigManager();

    private ClipDPHardwareConfigManager() {
    }

    public static ClipDPHardwareConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
