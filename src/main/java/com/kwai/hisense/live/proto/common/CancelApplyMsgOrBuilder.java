/*
 * Accessor for an apply-cancel message that holds one optional user.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface CancelApplyMsgOrBuilder extends MessageOrBuilder {

  boolean hasUser();
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();
}
