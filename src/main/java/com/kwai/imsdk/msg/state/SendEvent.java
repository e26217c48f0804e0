/*
 * Status event for the sending phase, distinguished by one of three event-type constants. dispatch
 * records sending state 3, reports the next sending state, and then posts a callback chosen by the
 * event type to the UI thread.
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

public class SendEvent implements StatusEvent {
    public static final int SEND_START         = 0;
    public static final int SENDING            = 1;
    public static final int SEND_PACKET_SUCCESS = 2;

    /**
     * Expected to hold one of the constants above. The constructor does not check the value.
     */
    public final int mEventType;

    public SendEvent(int eventType) {
        mEventType = eventType;
    }

    @Override
    public void dispatch(@NonNull final KwaiMsg msg, @NonNull final KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, SendEvent.class, "1")) {
            return;
        }
        LogUtils2.info("message send in SendEvent msg: " + msg);
        KwaiChatManager.putSendingStates(msg, 3);
        KwaiChatManager.onNextSendingState(new SendStatus(msg, this));
        // SEND_PACKET_SUCCESS calls onSendStart and SENDING calls onSending. SEND_START, or any
        // other value, triggers no callback. The state bookkeeping above runs before the callback
        // is posted.
        Utils.runOnUiThread(() -> {
            if (mEventType == SEND_PACKET_SUCCESS) {
                callback.onSendStart(msg);
            } else if (mEventType == SENDING) {
                callback.onSending(msg);
            }
        });
    }

    public boolean isSendPacketSuccess() {
        return mEventType == SEND_PACKET_SUCCESS;
    }

    public int getEventType() {
        return mEventType;
    }
}
