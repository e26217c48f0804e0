package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of LabelImageInfo for both the message and its builder. Width and height are
 * plain int32 scalars, so an unset value reads as 0 and there is no has-method to tell it apart.
 */
public interface LabelImageInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LabelImageInfo)
    MessageOrBuilder {

  /**
   * <pre>
   *标签图片url
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The url.
   */
  String getUrl();
  /**
   * <pre>
   *标签图片url
   * </pre>
   *
   * <code>string url = 1;</code>
   * @return The bytes for url.
   */
  ByteString
      getUrlBytes();

  /**
   * <pre>
   *标签图片宽度
   * </pre>
   *
   * <code>int32 width = 2;</code>
   * @return The width.
   */
  int getWidth();

  /**
   * <pre>
   *标签图片高度
   * </pre>
   *
   * <code>int32 height = 3;</code>
   * @return The height.
   */
  int getHeight();
}
