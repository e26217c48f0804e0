/*
 * Stand-in for a listener interface of the maker's IM signal SDK (com.kwai.chat.sdk.client is not in
 * src/main/java and no registry serves it): only the callbacks that the project calls or implements.
 */
package com.kwai.chat.sdk.client;

public interface KwaiPushDataListener {
    void handlePush(String command, byte[] data);

    boolean isAcceptCmd(String cmd);
}
