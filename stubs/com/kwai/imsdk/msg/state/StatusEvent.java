package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;

/**
 * Stand-in for the IM SDK's send-phase event (part of the in-process IM SDK stand-in): one step of
 * a message's send (created, inserted, uploaded, sent, failed ...) that tells the send callback.
 */
public interface StatusEvent {
    void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback);
}
