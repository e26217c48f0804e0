package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LiveStreamInfo. min_scatter_ms and max_scatter_ms bound a scatter time in milliseconds.
 * This view does not check that min is at most max, and both read as 0 when unset.
 */
public interface LiveStreamInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveStreamInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * 推流token
   * </pre>
   *
   * <code>string stream_token = 1;</code>
   * @return The streamToken.
   */
  String getStreamToken();
  /**
   * <pre>
   * 推流token
   * </pre>
   *
   * <code>string stream_token = 1;</code>
   * @return The bytes for streamToken.
   */
  ByteString
      getStreamTokenBytes();

  /**
   * <pre>
   * 打散时间下限
   * </pre>
   *
   * <code>int64 min_scatter_ms = 2;</code>
   * @return The minScatterMs.
   */
  long getMinScatterMs();

  /**
   * <pre>
   * 打散时间上限
   * </pre>
   *
   * <code>int64 max_scatter_ms = 3;</code>
   * @return The maxScatterMs.
   */
  long getMaxScatterMs();
}
