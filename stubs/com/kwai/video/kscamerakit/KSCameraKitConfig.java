// Stand-in for the camera kit SDK's config (outside code, not served). The hardware encode test
// of the camera engine is not rebuilt, so none is ever about to start.
package com.kwai.video.kscamerakit;

public final class KSCameraKitConfig {
    private KSCameraKitConfig() {
    }

    public static boolean willStartHardwareEncodeTest() {
        return false;
    }
}
