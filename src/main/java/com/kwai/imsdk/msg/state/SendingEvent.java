/*
 * Handles the sending step of an outgoing message. It logs the message, reports onSending to the
 * caller's callback on the UI thread, then passes a SendStatus built from the message and this
 * event to KwaiChatManager.onNextSendingState.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.Utils;

import log.LogUtils2;

import message2.SendStatus;

public class SendingEvent implements StatusEvent {
  @Override
  public void dispatch(@NonNull final KwaiMsg kwaiMsg, @NonNull final KwaiSendMessageCallback callback) {
    LogUtils2.info("message send in SendingEvent msg = " + kwaiMsg);
    Utils.runOnUiThread(() -> callback.onSending(kwaiMsg));
    KwaiChatManager.onNextSendingState(new SendStatus(kwaiMsg, this));
  }
}
