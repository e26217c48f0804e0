/*
 * Read-only accessors for an activity entry: content and state key strings, each also readable as
 * UTF-8 bytes, and an int type.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomActivityInfoOrBuilder extends MessageOrBuilder {
  
  java.lang.String getContent();

  
  com.google.protobuf.ByteString
  getContentBytes();

  
  int getType();

  
  java.lang.String getStateKey();

  
  com.google.protobuf.ByteString
  getStateKeyBytes();
}
