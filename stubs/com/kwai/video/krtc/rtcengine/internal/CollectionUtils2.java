/*
 * Stand-in for the KRTC SDK's stored log settings (com.kwai.video.krtc.rtcengine.internal.
 * CollectionUtils2), not served by any registry: the values RtcEngineRtm's log setters keep and
 * applyLogParam reads back.
 */
package com.kwai.video.krtc.rtcengine.internal;

import com.kwai.video.krtc.observers.AryaLogObserver;

public class CollectionUtils2 {
    private static volatile String logFilePath;
    private static volatile int logLevel;
    private static volatile int logMaxFileSize;
    private static volatile int logMaxFileNum;
    private static volatile AryaLogObserver logCb;
    private static volatile boolean logConsoleEnable = true;

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static void setLogFile(String filePath) {
        logFilePath = filePath;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogMaxFileSize() {
        return logMaxFileSize;
    }

    public static void setLogFileSize(int fileSize) {
        logMaxFileSize = fileSize;
    }

    public static int getLogMaxFileNum() {
        return logMaxFileNum;
    }

    public static void setLogFileNum(int fileNum) {
        logMaxFileNum = fileNum;
    }

    public static AryaLogObserver getLogCb() {
        return logCb;
    }

    public static void setLogCb(AryaLogObserver cb) {
        logCb = cb;
    }

    public static boolean isLogConsoleEnable() {
        return logConsoleEnable;
    }

    public static void setLogConsoleEnable(boolean enable) {
        logConsoleEnable = enable;
    }
}
