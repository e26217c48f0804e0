package com.kwai.imsdk;

/**
 * Fresh credentials for logging the IM link in again after its token was invalidated: the
 * security key, the service token and the user they belong to.
 */
public class LoginInfo {

    private final String mSecurity;
    private final String mServiceToken;
    private final String mUserId;

    public LoginInfo(String security, String serviceToken, String userId) {
        mSecurity = security;
        mServiceToken = serviceToken;
        mUserId = userId;
    }

    public String getSecurity() {
        return mSecurity;
    }

    public String getServiceToken() {
        return mServiceToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
