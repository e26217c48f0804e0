/*
 * Stand-in for the Arya RTC engine's start settings (com.kwai.video.krtc.rtcengine.RtcEngineConfig),
 * part of a native engine that is not in src/main/java, is served by no registry and is not rebuilt.
 * Only the fields the project sets.
 */
package com.kwai.video.krtc.rtcengine;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public String mUserId;
    public String mAppName;
    public String mAppVersion;
    public int httpRetryCount;
    public IRtcEngineEventHandler mHandler;
    public int dumpEnableFlag;
    public String dumpPath;
}
