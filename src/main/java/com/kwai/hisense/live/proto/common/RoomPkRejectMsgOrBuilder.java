/*
 * Read-only accessors for a PK reject message, carrying the apply id and a reason, each also
 * readable as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkRejectMsgOrBuilder extends MessageOrBuilder {

  String getApplyId();

  ByteString
      getApplyIdBytes();

  String getReason();

  ByteString
      getReasonBytes();
}
