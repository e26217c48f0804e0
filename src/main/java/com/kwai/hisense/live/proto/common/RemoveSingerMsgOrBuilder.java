/*
 * Read-only accessors for two optional nested users, operator and user; each has its own has-check
 * and its own OrBuilder view.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RemoveSingerMsgOrBuilder extends MessageOrBuilder {
  
  boolean hasOperator();
  
  ProtoBriefUser getOperator();
  
  ProtoBriefUserOrBuilder getOperatorOrBuilder();

  
  boolean hasUser();
  
  ProtoBriefUser getUser();
  
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
