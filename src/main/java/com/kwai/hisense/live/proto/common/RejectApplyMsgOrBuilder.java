/*
 * Read-only accessors for an optional nested user and an int reason code.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RejectApplyMsgOrBuilder extends MessageOrBuilder {
  boolean hasUser();

  ProtoBriefUser getUser();

  ProtoBriefUserOrBuilder getUserOrBuilder();

  int getReason();
}
