/*
 * Read-only accessors for an add-time apply: apply id string, an optional applying user, a
 * remaining time and the requested added duration.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleAddTimeApplyMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getApplyId();
  
  com.google.protobuf.ByteString
      getApplyIdBytes();

  
  boolean hasApplyUser();
  
  ProtoBriefUser getApplyUser();
  
  ProtoBriefUserOrBuilder getApplyUserOrBuilder();

  
  long getRemainMs();

  
  long getAddTimeDurationMs();
}
