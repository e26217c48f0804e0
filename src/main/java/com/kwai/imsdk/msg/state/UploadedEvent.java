/*
 * Finishes the upload step of a send. dispatch logs the message, clears its upload task in
 * UploadManager, and only then passes a SendStatus wrapping this event to KwaiChatManager as the
 * next sending state. The callback is not called here.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

import message2.SendStatus;

public class UploadedEvent implements StatusEvent {

    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, UploadedEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in UploadedEvent msg = " + msg);

        UploadManager.cleanTask(msg);

        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
    }
}
