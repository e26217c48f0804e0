package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the KickoffMsg message and its builder. Both fields are message-typed,
 * so hasUser and hasOperator tell an unset field apart from the default instance the getters
 * return.
 */
public interface KickoffMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.KickoffMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * 踢出用户
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser user = 1;</code>
   */
  boolean hasUser();

  /**
   * <pre>
   * 踢出用户
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser user = 1;</code>
   */
  ProtoBriefUser getUser();

  /**
   * <pre>
   * 踢出用户
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser user = 1;</code>
   */
  ProtoBriefUserOrBuilder getUserOrBuilder();

  /**
   * <pre>
   * 操作人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser operator = 2;</code>
   */
  boolean hasOperator();

  /**
   * <pre>
   * 操作人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser operator = 2;</code>
   */
  ProtoBriefUser getOperator();

  /**
   * <pre>
   * 操作人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser operator = 2;</code>
   */
  ProtoBriefUserOrBuilder getOperatorOrBuilder();
}
