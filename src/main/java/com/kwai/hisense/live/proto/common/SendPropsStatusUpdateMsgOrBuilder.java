/*
 * Read-only view of a props status update: a transaction id and its numeric status.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SendPropsStatusUpdateMsgOrBuilder extends MessageOrBuilder {
  String getSendTrxId();

  ByteString getSendTrxIdBytes();

  int getStatus();
}
