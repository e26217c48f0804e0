package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * View of LiveMultiPkOptional. update is a plain bool that reads as false when unset.
 * multi_pk_info has its own has-method, so the two fields must be checked separately.
 */
public interface LiveMultiPkOptionalOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkOptional)
    MessageOrBuilder {

  /**
   * <pre>
   * 是否更新
   * </pre>
   *
   * <code>bool update = 1;</code>
   * @return The update.
   */
  boolean getUpdate();

  /**
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkInfo multi_pk_info = 2;</code>
   * @return Whether the multiPkInfo field is set.
   */
  boolean hasMultiPkInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkInfo multi_pk_info = 2;</code>
   * @return The multiPkInfo.
   */
  LiveMultiPkInfo getMultiPkInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LiveMultiPkInfo multi_pk_info = 2;</code>
   */
  LiveMultiPkInfoOrBuilder getMultiPkInfoOrBuilder();
}
