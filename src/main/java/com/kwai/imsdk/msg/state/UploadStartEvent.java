/*
 * Handles the start of a message upload. dispatch logs the message and calls onUploadStart on the
 * callback directly on the current thread. It then stores sending state 2 for the message and
 * hands a SendStatus wrapping this event to KwaiChatManager as the next sending state.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import message2.SendStatus;

public class UploadStartEvent implements StatusEvent {

    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, UploadStartEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in UploadStartEvent msg = " + msg);
        callback.onUploadStart(msg);
        KwaiChatManager.putSendingStates(msg, 2);
        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }
}
