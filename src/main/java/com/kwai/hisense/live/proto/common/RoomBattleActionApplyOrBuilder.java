/*
 * Read-only accessors for an apply record: applying user id, action type, apply id string, and two
 * long durations.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleActionApplyOrBuilder extends MessageOrBuilder {
  long getApplyUid();

  
  int getActionType();
  
  java.lang.String getApplyId();
  
  com.google.protobuf.ByteString
      getApplyIdBytes();

  
  long getWaitRemainMs();

  
  long getAddDurationMs();
  
}
