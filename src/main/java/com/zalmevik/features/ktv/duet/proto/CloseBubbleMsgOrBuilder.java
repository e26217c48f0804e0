package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

/** The read side of CloseBubbleMsg, shared by the message and its Builder. */
public interface CloseBubbleMsgOrBuilder extends
    MessageOrBuilder {

  int getReasonValue();

  CloseBubbleReason getReason();

  String getToast();

  ByteString getToastBytes();

  long getCloseTime();
}
