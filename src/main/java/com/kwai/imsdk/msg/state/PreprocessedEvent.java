/*
 * Status event for a message whose preprocessing has finished. dispatch records sending state 1
 * for the message in KwaiChatManager, then reports it as the next sending state, paired with this
 * event.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import message2.SendStatus;

public class PreprocessedEvent implements StatusEvent {
    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, PreprocessedEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in PreprocessedEvent msg: " + msg);
        // The sending state is recorded before the next state is reported.
        KwaiChatManager.putSendingStates(msg, 1);

        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }
}
