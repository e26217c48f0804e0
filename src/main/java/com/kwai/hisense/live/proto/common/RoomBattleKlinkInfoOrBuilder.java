/*
 * Read-only accessors for a battle snapshot: invite id and target head strings, battle id,
 * remaining time, a status enum, and optional self team, target team and action apply messages.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleKlinkInfoOrBuilder extends MessageOrBuilder {
  
  java.lang.String getInviteId();
  
  com.google.protobuf.ByteString
      getInviteIdBytes();

  
  java.lang.String getInviteTargetHead();
  
  com.google.protobuf.ByteString
      getInviteTargetHeadBytes();

  
  long getBattleId();

  
  long getRemainMillis();

  
  /**
   * Raw enum number; getStatus maps numbers the RoomPkShowStatus enum does not know to
   * UNRECOGNIZED, while this keeps them.
   */
  int getStatusValue();
  
  RoomPkShowStatus getStatus();

  
  boolean hasSelf();
  
  RoomBattleSelfTeamInfo getSelf();
  
  RoomBattleSelfTeamInfoOrBuilder getSelfOrBuilder();

  
  boolean hasTarget();
  
  RoomBattleTargetTeamInfo getTarget();
  
  RoomBattleTargetTeamInfoOrBuilder getTargetOrBuilder();

  
  boolean hasActionApply();
  
  RoomBattleActionApply getActionApply();
  
  RoomBattleActionApplyOrBuilder getActionApplyOrBuilder();
}
