package com.kwai.chat.kwailink.client;

/**
 * Told when the client has connected to the link service.
 */
public interface KwaiLinkServiceConnectedListener {
    void onServiceConnected();
}
