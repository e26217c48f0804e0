package com.kwai.chat.kwailink.data;

import com.kwai.chat.kwailink.constants.Environment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app as the link knows it: its app id, the link environment and extra key-value details.
 */
public class ClientAppInfo {
    private volatile int mAppId;
    private Environment mKlinkEnvironment = Environment.PRODUCTION;
    private final Map<String, String> mExtensionInfoMap = new ConcurrentHashMap<>();

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        mAppId = appId;
    }

    public void setKlinkEnvironment(Environment environment) {
        mKlinkEnvironment = environment;
    }

    public Map<String, String> getExtensionInfoMap() {
        return mExtensionInfoMap;
    }
}
