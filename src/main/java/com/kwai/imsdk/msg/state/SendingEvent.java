package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.KwaiChatManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.Utils;

import sending.FeedPlayController;

import logging.MessageLog;

public class SendingEvent implements StatusEvent {
  @Override
  public void dispatch(@NonNull final KwaiMsg kwaiMsg, @NonNull final KwaiSendMessageCallback callback) {
    MessageLog.log("message send in SendingEvent msg = " + kwaiMsg);
    // The callback is posted to the UI thread, and the next sending state is started right away
    // without waiting for the callback to run.
    Utils.runOnUiThread(() -> callback.onSending(kwaiMsg));
    KwaiChatManager.onNextSendingState(new FeedPlayController(kwaiMsg, this));
  }
}
