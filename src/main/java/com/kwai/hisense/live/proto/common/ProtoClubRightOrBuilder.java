package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. Each string reads as empty, never null, when
 * unset. Each Bytes getter returns the same text as UTF-8.
 */
public interface ProtoClubRightOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 图片地址
   * </pre>
   *
   * @return The icon.
   */
  String getIcon();
  /**
   * <pre>
   * 图片地址
   * </pre>
   *
   * @return The bytes for icon.
   */
  ByteString
      getIconBytes();

  /**
   * <pre>
   * 标题内容
   * </pre>
   *
   * @return The title.
   */
  String getTitle();
  /**
   * <pre>
   * 标题内容
   * </pre>
   *
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <pre>
   * 副标题
   * </pre>
   *
   * @return The subtitle.
   */
  String getSubtitle();
  /**
   * <pre>
   * 副标题
   * </pre>
   *
   * @return The bytes for subtitle.
   */
  ByteString
      getSubtitleBytes();
}
