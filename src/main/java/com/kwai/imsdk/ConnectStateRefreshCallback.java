package com.kwai.imsdk;

/**
 * Handed to OnKwaiConnectListener.onTokenInvalidated: the app answers with new credentials once it
 * has refreshed its token, and the link logs in again with them.
 */
public interface ConnectStateRefreshCallback {
    void onRelogined(LoginInfo loginInfo);
}
