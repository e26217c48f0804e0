package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of startIdx, endIdx, link and color. Link and color can each also be read as a
 * ByteString.
 */
public interface TextFormatOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The startIdx.
   */
  int getStartIdx();

  /**
   * @return The endIdx.
   */
  int getEndIdx();

  /**
   * @return The link.
   */
  String getLink();
  /**
   * @return The bytes for link.
   */
  ByteString
      getLinkBytes();

  /**
   * @return The color.
   */
  String getColor();
  /**
   * @return The bytes for color.
   */
  ByteString
      getColorBytes();
}
