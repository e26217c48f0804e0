/*
 * Read-only accessors for an optional nested user, a leave-room flag, and a toast string that can
 * also be read as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RefreshUserInfoMsgOrBuilder extends MessageOrBuilder {
  
  boolean hasUser();

  
  ProtoBriefUser getUser();
  
  ProtoBriefUserOrBuilder getUserOrBuilder();

  
  boolean getLeaveRoom();

  
  java.lang.String getToast();
  
  com.google.protobuf.ByteString
      getToastBytes();
}
