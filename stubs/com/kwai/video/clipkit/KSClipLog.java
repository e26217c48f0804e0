// Stand-in for the ClipKit video SDK's log switch (outside code, not served). It keeps the logger
// and the two switches it is given; with no native clip engine, nothing logs through it.
package com.kwai.video.clipkit;

public final class KSClipLog {
    private static KSClipLogger sLogger;
    private static boolean sFirstSwitch;
    private static boolean sSecondSwitch;

    private KSClipLog() {
    }

    public static synchronized void setKSClipLogger(KSClipLogger logger, boolean firstSwitch, boolean secondSwitch) {
        sLogger = logger;
        sFirstSwitch = firstSwitch;
        sSecondSwitch = secondSwitch;
    }
}
