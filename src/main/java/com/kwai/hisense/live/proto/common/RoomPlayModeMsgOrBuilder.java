package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by both the message and its Builder, so read-only code can accept either.
 */
public interface RoomPlayModeMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The enum numeric value on the wire for msgType.
   */
  int getMsgTypeValue();
  /**
   * @return The msgType.
   */
  PlayModeMsgType getMsgType();
}
