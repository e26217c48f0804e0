package com.kwai.chat.kwailink.client;

/**
 * Receives the link's events: connect-state changes, login and token events, logoff and app-id
 * updates. LinkEventRouter hands them to each registered listener.
 */
public interface LinkEventListener {
    void onLinkEventConnectStateChanged(int oldKwaiLinkConnectState, int newKwaiLinkConnectState);

    void onLinkEventInvalidPacket();

    void onLinkEventIgnoreActionDueToLogoff();

    void onLinkEventGetServiceToken();

    void onLinkEventInvalidServiceToken();

    void onLinkEventRelogin(int loginFailedResponseCode, String loginFailedMsg);

    void onLinkEventLogoff();

    void onLinkEventAppIdUpdated(int appId);
}
