package com.kwai.chat.kwailink.base;

import android.content.Context;

/**
 * The process-wide settings that KwaiLinkGlobal.init takes: the context and process the link
 * runs in, the heartbeat interval in ms and the link's switches.
 */
public class LinkGlobalConfig {
    private final Context mContext;
    private final String mProcessName;
    private long mHeartBeatInterval;
    private boolean mEnableCrashTracing;
    private int mRunHorseServerIpLimitCount;
    private boolean mEnablePreloadResourceClear;
    private int mBindServiceFlag;
    private String mTraceConfig;

    public LinkGlobalConfig(Context context, String processName) {
        mContext = context;
        mProcessName = processName;
    }

    public Context getContext() {
        return mContext;
    }

    public void setHeartBeatInterval(long heartBeatInterval) {
        mHeartBeatInterval = heartBeatInterval;
    }

    public void setEnableCrashTracing(boolean enableCrashTracing) {
        mEnableCrashTracing = enableCrashTracing;
    }

    public void setRunHorseServerIpLimitCount(int runHorseServerIpLimitCount) {
        mRunHorseServerIpLimitCount = runHorseServerIpLimitCount;
    }

    public void setEnablePreloadResourceClear(boolean enablePreloadResourceClear) {
        mEnablePreloadResourceClear = enablePreloadResourceClear;
    }

    public void setBindServiceFlag(int bindServiceFlag) {
        mBindServiceFlag = bindServiceFlag;
    }

    public void setTraceConfig(String traceConfig) {
        mTraceConfig = traceConfig;
    }
}
