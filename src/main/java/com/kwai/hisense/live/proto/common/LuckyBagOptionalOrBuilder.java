package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * View of LuckyBagOptional. Per the schema, update also covers removal, so update and hasBagInfo
 * must be read separately rather than one implying the other.
 */
public interface LuckyBagOptionalOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LuckyBagOptional)
    MessageOrBuilder {

  /**
   * <pre>
   *是否更新，包含删除
   * </pre>
   *
   * <code>bool update = 1;</code>
   * @return The update.
   */
  boolean getUpdate();

  /**
   * <code>.com.kwai.hisense.live.proto.common.LuckyBagStatus bag_info = 2;</code>
   * @return Whether the bagInfo field is set.
   */
  boolean hasBagInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LuckyBagStatus bag_info = 2;</code>
   * @return The bagInfo.
   */
  LuckyBagStatus getBagInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LuckyBagStatus bag_info = 2;</code>
   */
  LuckyBagStatusOrBuilder getBagInfoOrBuilder();
}
