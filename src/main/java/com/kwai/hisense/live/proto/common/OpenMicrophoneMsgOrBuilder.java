package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Only field is user; check hasUser before trusting getUser.
 */
public interface OpenMicrophoneMsgOrBuilder extends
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
}
