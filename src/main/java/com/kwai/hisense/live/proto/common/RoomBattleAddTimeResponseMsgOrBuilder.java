/*
 * Read-only accessors for a response to an apply id: operating user id and name, and three flags
 * for reject, same side and timeout.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleAddTimeResponseMsgOrBuilder extends MessageOrBuilder {
  
  java.lang.String getApplyId();
  
  com.google.protobuf.ByteString
      getApplyIdBytes();

  
  long getOpUserId();

  
  java.lang.String getOpUserName();
  
  com.google.protobuf.ByteString
      getOpUserNameBytes();

  
  boolean getReject();

  
  boolean getOpUserSameSide();

  
  boolean getTimeout();
}
