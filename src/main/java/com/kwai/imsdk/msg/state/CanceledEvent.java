/*
 * Status event for a canceled send. dispatch only logs the message; it neither calls the callback
 * nor reports a next sending state to KwaiChatManager.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;

import log.LogUtils2;

public class CanceledEvent implements StatusEvent {
    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, CanceledEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in CanceledEvent msg = " + msg);
    }
}
