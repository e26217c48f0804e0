/*
 * Names an optional operator and an optional target user for a microphone close, with a flag for
 * whether the room owner did it.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface CloseMicrophoneMsgOrBuilder extends MessageOrBuilder {

  boolean hasOperator();
  ProtoBriefUser getOperator();
  ProtoBriefUserOrBuilder getOperatorOrBuilder();

  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();

  boolean getByRoomOwner();
}
