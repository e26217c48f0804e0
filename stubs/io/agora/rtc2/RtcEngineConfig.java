/*
 * Stand-in for the Agora RTC engine's start settings (io.agora.rtc2.RtcEngineConfig), part of an
 * outside native SDK that no registry here serves and that is not rebuilt. Only the fields the
 * project sets.
 */
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public Context mContext;
    public LogConfig mLogConfig;

    /** Where the engine writes its log, how much and at which level. */
    public static class LogConfig {
        public String filePath;
        public int fileSizeInKB;
        public int level;
    }
}
