/*
 * Status event for a newly created message. dispatch logs the message and reports it to
 * KwaiChatManager as the next sending state, paired with this event. The callback is not invoked.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import message2.SendStatus;

public class CreatedEvent implements StatusEvent {
    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, CreatedEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in CreatedEvent msg = " + msg);
        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }
}
