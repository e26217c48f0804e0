/*
 * Read-only accessors, shared by a protobuf message and its builder, for a repeated list of long
 * user ids.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface QuitChorusMsgOrBuilder extends MessageOrBuilder {
  
  java.util.List<java.lang.Long>
      getUserIdList();
  
  int getUserIdCount();
  
  long getUserId(int index);
}
