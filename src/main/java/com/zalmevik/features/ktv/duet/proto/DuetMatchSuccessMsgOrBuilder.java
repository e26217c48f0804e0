package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;

/** The read side of DuetMatchSuccessMsg, shared by the message and its Builder. */
public interface DuetMatchSuccessMsgOrBuilder extends
    MessageOrBuilder {

  long getUserId();

  String getApplyId();

  ByteString getApplyIdBytes();

  long getDuetId();

  String getBubbleId();

  ByteString getBubbleIdBytes();

  String getRtcToken();

  ByteString getRtcTokenBytes();
}
