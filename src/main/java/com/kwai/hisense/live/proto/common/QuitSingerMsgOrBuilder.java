/*
 * Read-only accessors for one optional nested user; check hasUser before trusting getUser, which
 * returns a default instance when unset.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface QuitSingerMsgOrBuilder extends MessageOrBuilder {
  
  boolean hasUser();
  
  ProtoBriefUser getUser();
  
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
