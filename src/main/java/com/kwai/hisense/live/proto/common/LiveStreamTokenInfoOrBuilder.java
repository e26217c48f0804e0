package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LiveStreamTokenInfo. streamName and rtmpUrl use camelCase schema names while user_id
 * uses snake_case, but the Java getters follow the same pattern either way. fallback reads as
 * false when unset.
 */
public interface LiveStreamTokenInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveStreamTokenInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * 用户id
   * </pre>
   *
   * <code>int64 user_id = 1;</code>
   * @return The userId.
   */
  long getUserId();

  /**
   * <pre>
   * 流名称
   * </pre>
   *
   * <code>string streamName = 2;</code>
   * @return The streamName.
   */
  String getStreamName();
  /**
   * <pre>
   * 流名称
   * </pre>
   *
   * <code>string streamName = 2;</code>
   * @return The bytes for streamName.
   */
  ByteString
      getStreamNameBytes();

  /**
   * <pre>
   * 推流地址
   * </pre>
   *
   * <code>string rtmpUrl = 3;</code>
   * @return The rtmpUrl.
   */
  String getRtmpUrl();
  /**
   * <pre>
   * 推流地址
   * </pre>
   *
   * <code>string rtmpUrl = 3;</code>
   * @return The bytes for rtmpUrl.
   */
  ByteString
      getRtmpUrlBytes();

  /**
   * <pre>
   * 是否降级
   * </pre>
   *
   * <code>bool fallback = 4;</code>
   * @return The fallback.
   */
  boolean getFallback();
}
