/*
 * Read-only accessors for a quit apply: apply id string, an optional applying user and a remaining
 * time.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleQuitApplyMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getApplyId();
  
  com.google.protobuf.ByteString
      getApplyIdBytes();

  
  boolean hasApplyUser();
  
  ProtoBriefUser getApplyUser();
  
  ProtoBriefUserOrBuilder getApplyUserOrBuilder();

  
  long getRemainMs();
}
