package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of PrileTecMode. pkMode is a plain int32 that the schema lists as 1 random, 2 follow host, 3
 * manual, so an unset 0 matches none of them. follow_scatter_ms is in milliseconds.
 */
public interface PrileTecModeOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.PrileTecMode)
    MessageOrBuilder {

  /**
   * <pre>
   * 模式 1：随机；2：主持人跟麦；3：手动设置
   * </pre>
   *
   * <code>int32 pkMode = 1;</code>
   * @return The pkMode.
   */
  int getPkMode();

  /**
   * <pre>
   * 跟随打散时间（毫秒）
   * </pre>
   *
   * <code>int64 follow_scatter_ms = 2;</code>
   * @return The followScatterMs.
   */
  long getFollowScatterMs();

  /**
   * <pre>
   * 模式名称
   * </pre>
   *
   * <code>string mode_name = 3;</code>
   * @return The modeName.
   */
  String getModeName();
  /**
   * <pre>
   * 模式名称
   * </pre>
   *
   * <code>string mode_name = 3;</code>
   * @return The bytes for modeName.
   */
  ByteString
      getModeNameBytes();
}
