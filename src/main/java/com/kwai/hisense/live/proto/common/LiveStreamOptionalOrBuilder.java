package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * View of LiveStreamOptional. update reads as false when unset. stream_info has its own
 * has-method, so the two fields must be checked separately.
 */
public interface LiveStreamOptionalOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveStreamOptional)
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
   * <code>.com.kwai.hisense.live.proto.common.LiveStreamInfo stream_info = 2;</code>
   * @return Whether the streamInfo field is set.
   */
  boolean hasStreamInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LiveStreamInfo stream_info = 2;</code>
   * @return The streamInfo.
   */
  LiveStreamInfo getStreamInfo();
  /**
   * <code>.com.kwai.hisense.live.proto.common.LiveStreamInfo stream_info = 2;</code>
   */
  LiveStreamInfoOrBuilder getStreamInfoOrBuilder();
}
