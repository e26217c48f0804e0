/*
 * Status event for a successful send. dispatch clears the message's KwaiChatManager sending states
 * and its pending-cancel entry, posts onSendSuccess to the UI thread, and then reports this event
 * as the next sending state.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import message2.SendStatus;

public final class SentEvent implements StatusEvent {
    public final KwaiChatManager.PendingCancelHolder mPendingCancelHolder;

    public SentEvent(KwaiChatManager.PendingCancelHolder pendingCancelHolder) {
        mPendingCancelHolder = pendingCancelHolder;
    }

    @Override
    public void dispatch(@NonNull final KwaiMsg msg, @NonNull final KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, SentEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in SentEvent msg = " + msg);
        KwaiChatManager.removeSendingStates(msg);
        // The pending-cancel entry is keyed by the message's client seq, the same key FailedEvent
        // uses.
        mPendingCancelHolder.getPendingCancels().remove(msg.getClientSeq());
        Utils.runOnUiThread(() -> callback.onSendSuccess(msg));

        // The next state is reported after the success callback has been posted, not after it has
        // run.
        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }
}
