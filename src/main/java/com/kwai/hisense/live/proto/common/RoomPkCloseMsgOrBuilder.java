/*
 * Read-only accessors for a PK close message: the PK id, the apply id and a reason, with each
 * string also available as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkCloseMsgOrBuilder extends MessageOrBuilder {

  long getPkId();

  String getApplyId();

  ByteString
      getApplyIdBytes();

  String getReason();

  ByteString
      getReasonBytes();
}
