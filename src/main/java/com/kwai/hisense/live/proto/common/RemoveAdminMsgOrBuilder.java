/*
 * Read-only accessors for one optional nested user, checked with hasUser before use.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RemoveAdminMsgOrBuilder extends MessageOrBuilder {
  
  boolean hasUser();
  
  ProtoBriefUser getUser();
  
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
