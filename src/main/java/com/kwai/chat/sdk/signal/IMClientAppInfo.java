package com.kwai.chat.sdk.signal;

import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.log.KLog;

/**
 * The app's settings for the signal link, read by KwaiSignalManager.init. getEnv takes the codes of
 * KwaiSignalManager.Enviroment.
 */
public class IMClientAppInfo extends ClientAppInfo {
    private int mEnv = KwaiSignalManager.Enviroment.ONLINE;
    private boolean mEnableCrashTracing;
    private int mServerIpLimitCount;
    private boolean mEnablePreloadResourceClear;
    private Integer mBindServiceFlag;
    private String mKSwitchConfig;
    private KLog mLogger;
    private boolean mEnableUpstreamAckUserIdFilter;
    private String mSid;

    /**
     * The session id (sid) of the app's service that the user logged in with.
     */
    public void setSid(String sid) {
        mSid = sid;
    }

    public String getSid() {
        return mSid;
    }

    public int getEnv() {
        return mEnv;
    }

    public boolean isEnableCrashTracing() {
        return mEnableCrashTracing;
    }

    public int getServerIpLimitCount() {
        return mServerIpLimitCount;
    }

    public boolean isEnablePreloadResourceClear() {
        return mEnablePreloadResourceClear;
    }

    public Integer getBindServiceFlag() {
        return mBindServiceFlag;
    }

    public String getKSwitchConfig() {
        return mKSwitchConfig;
    }

    public KLog getLogger() {
        return mLogger;
    }

    public boolean isEnableUpstreamAckUserIdFilter() {
        return mEnableUpstreamAckUserIdFilter;
    }
}
