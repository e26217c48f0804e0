package com.kwai.chat.sdk.signal;

/**
 * The signed-in user of the signal link: id, credentials, and whether the link has logged in and
 * holds a session key. logoff ends the login and drops the credentials; the user id stays.
 */
public class ClientUserInfo {
    private String mUserId;
    private String mServiceToken;
    private String mSSecurity;
    private volatile boolean mLogined;
    private volatile boolean mHasSessionKey;
    private int mEnv;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getServiceToken() {
        return mServiceToken;
    }

    public void setServiceToken(String serviceToken) {
        mServiceToken = serviceToken;
    }

    public String getSSecurity() {
        return mSSecurity;
    }

    public void setSSecurity(String sSecurity) {
        mSSecurity = sSecurity;
    }

    public boolean isLogin() {
        return mLogined;
    }

    public void setLogined(boolean logined) {
        mLogined = logined;
    }

    public boolean getHasSessionKey() {
        return mHasSessionKey;
    }

    public void setHasSessionKey(boolean hasSessionKey) {
        mHasSessionKey = hasSessionKey;
    }

    public void setEnv(int env) {
        mEnv = env;
    }

    /**
     * The prefix that keeps the local data of a non-online environment apart: empty online, the
     * environment's code otherwise (for example "staging1_").
     */
    public String getEnvPrefix() {
        switch (mEnv) {
            case KwaiSignalManager.Enviroment.TEST:
                return "test_";
            case KwaiSignalManager.Enviroment.STAGING_1:
                return "staging1_";
            case KwaiSignalManager.Enviroment.STAGING_2:
                return "staging2_";
            case KwaiSignalManager.Enviroment.ONLINE:
            default:
                return "";
        }
    }

    public void logoff() {
        mLogined = false;
        mHasSessionKey = false;
        mServiceToken = null;
        mSSecurity = null;
    }
}
