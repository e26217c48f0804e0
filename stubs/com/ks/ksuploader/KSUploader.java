// Stand-in for the uploader SDK's native uploader (outside code, not served; the upload itself
// runs in KSUploaderKit). Holds the process-wide log level and log listener: log(level, msg)
// hands a message at or above the level to the listener.
package com.ks.ksuploader;

public final class KSUploader {
    private static volatile KSUploaderLogLevel sLogLevel = KSUploaderLogLevel.KSUploaderLogLevel_Info;
    private static volatile KSUploaderLogListener sLogListener;

    private KSUploader() {
    }

    public static void setLogLevel(KSUploaderLogLevel level) {
        sLogLevel = level;
    }

    public static void setLogListener(KSUploaderLogListener listener) {
        sLogListener = listener;
    }

    public static void log(KSUploaderLogLevel level, String msg) {
        KSUploaderLogListener listener = sLogListener;
        if (listener != null && level.ordinal() >= sLogLevel.ordinal()) {
            listener.onLog(level, msg, msg == null ? 0 : msg.length());
        }
    }

    public interface KSUploaderLogListener {
        void onLog(KSUploaderLogLevel level, String msg, long msgLength);
    }
}
