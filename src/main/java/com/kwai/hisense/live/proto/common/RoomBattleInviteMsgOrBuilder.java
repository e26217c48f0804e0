/*
 * Read-only accessors for a battle invite: invite id, remaining time, an optional inviter user,
 * the inviter room's hot score and user count, and agree and play-again flags.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleInviteMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getInviteId();
  
  com.google.protobuf.ByteString
      getInviteIdBytes();

  
  long getRemainMs();

  
  boolean hasInviterUser();
  
  ProtoBriefUser getInviterUser();
  
  ProtoBriefUserOrBuilder getInviterUserOrBuilder();

  
  boolean getAgreeBattle();

  
  long getInviterRoomHotScore();

  
  long getInviterRoomUserCnt();

  
  boolean getPlayAgain();
}
