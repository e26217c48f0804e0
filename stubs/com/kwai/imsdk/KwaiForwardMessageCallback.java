package com.kwai.imsdk;

import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

/**
 * Stand-in for the IM SDK's callback of a forward or resend of several messages (part of the
 * in-process IM SDK stand-in): the outcome for the whole list, with optional progress steps.
 */
public abstract class KwaiForwardMessageCallback {

    /** The messages are about to be sent. */
    public void onSendStart(List<KwaiMsg> messages) {
    }

    /** The messages are on their way. */
    public void onSending(List<KwaiMsg> messages) {
    }

    public abstract void onSendSuccess(List<KwaiMsg> messages);

    public abstract void onSendFailed(List<KwaiMsg> messages, int errorCode, String errorMsg);
}
