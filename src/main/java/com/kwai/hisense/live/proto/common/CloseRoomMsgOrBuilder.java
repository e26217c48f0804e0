/*
 * Accessors for a room-close message: a reason string, which can also be read as UTF-8 bytes, and
 * a long user id.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CloseRoomMsgOrBuilder extends MessageOrBuilder {

  String getReason();
  ByteString
      getReasonBytes();

  long getUserId();
}
