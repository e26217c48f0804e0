/*
 * Read-only accessors for a response to an invite id: operating user id and name, plus reject,
 * same-side, timeout and play-again flags.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleInviteResponseMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getInviteId();
  
  com.google.protobuf.ByteString
      getInviteIdBytes();

  
  long getOpUserId();

  
  java.lang.String getOpUserName();
  
  com.google.protobuf.ByteString
      getOpUserNameBytes();

  
  boolean getReject();

  
  boolean getOpUserSameSide();

  
  boolean getTimeout();

  
  boolean getPlayAgain();
}
