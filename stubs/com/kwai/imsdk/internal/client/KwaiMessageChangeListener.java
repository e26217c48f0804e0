package com.kwai.imsdk.internal.client;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Stand-in for the IM SDK's internal listener of stored-message changes (part of the in-process IM
 * SDK stand-in): the kind of change and the messages.
 */
public interface KwaiMessageChangeListener {

    void onKwaiMessageChanged(int changeType, List<KwaiMsg> messages);
}
