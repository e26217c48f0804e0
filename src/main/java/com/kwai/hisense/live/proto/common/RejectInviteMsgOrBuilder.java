/*
 * Read-only accessors for an optional nested user, a from-user id and a timeout flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RejectInviteMsgOrBuilder extends MessageOrBuilder {
  boolean hasUser();

  ProtoBriefUser getUser();

  ProtoBriefUserOrBuilder getUserOrBuilder();

  long getFromUserId();

  boolean getTimeout();
}
