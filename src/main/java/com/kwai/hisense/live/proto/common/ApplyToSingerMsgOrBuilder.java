/*
 * Accessors for a singer application that carries an optional applicant user and an int seat
 * number.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ApplyToSingerMsgOrBuilder extends MessageOrBuilder {

  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();

  int getSeatNo();
}
