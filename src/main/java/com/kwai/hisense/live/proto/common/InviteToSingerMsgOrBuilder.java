/*
 * Exposes an optional sender ProtoBriefUser, a long target id and an int seat number. getFromUser
 * returns a default instance when unset.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface InviteToSingerMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasFromUser();
  ProtoBriefUser getFromUser();
  ProtoBriefUserOrBuilder getFromUserOrBuilder();

  long getTargetUserId();

  int getSeatNo();
}
