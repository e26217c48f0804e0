// Stand-in for the ClipKit video SDK's log switch (outside code, not served). It keeps the logger
// and the two switches it is given; d hands a debug line to that logger.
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

    /** A debug line, handed to the logger when one is set. */
    public static void d(String tag, String message) {
        KSClipLogger logger = sLogger;
        if (logger != null) {
            logger.d(tag, message);
        }
    }
}
