package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * action is a plain int without presence, so an unset action reads as 0.
 */
public interface OpenCloseScreenMsgOrBuilder extends
    MessageOrBuilder {

  /**
   * @return whether the user field is set.
   */
  boolean hasUser();
  /**
   * @return The user.
   */
  ProtoBriefUser getUser();
  ProtoBriefUserOrBuilder getUserOrBuilder();

  /**
   * @return The action.
   */
  int getAction();
}
