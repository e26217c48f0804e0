/*
 * Read access, for message and builder alike, to an integer mode and a user field whose presence
 * hasUser reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface SwitchBgmModeMsgOrBuilder extends
    MessageOrBuilder {

  int getMode();

  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
