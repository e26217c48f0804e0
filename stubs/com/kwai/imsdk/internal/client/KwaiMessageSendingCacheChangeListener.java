package com.kwai.imsdk.internal.client;

/**
 * Stand-in for the IM SDK's internal listener of the sending cache (part of the in-process IM SDK
 * stand-in): the message with this client seq changed its sending state.
 */
public interface KwaiMessageSendingCacheChangeListener {

    void onKwaiMessageSendingCacheChanged(long clientSeq);
}
