// Stand-in for the uploader kit SDK's log switch (outside code, not served). It keeps the logger
// and level it is given; with no upload engine, nothing logs through it.
package com.kwai.video.ksuploaderkit;

public final class KSUploaderKitLog {
    private static KSUploaderKitLogger sLogger;
    private static int sLogLevel;

    private KSUploaderKitLog() {
    }

    public static synchronized void setKSUploaderKitLogger(KSUploaderKitLogger logger) {
        sLogger = logger;
    }

    public static synchronized void setLogLevel(int level) {
        sLogLevel = level;
    }
}
