package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * buttonColor is kept as a raw string, with no colour parsing or checking here. All three fields
 * read as empty, never null, when unset.
 */
public interface ProtoGameTeamButtonOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 按钮颜色
   * </pre>
   *
   * @return The buttonColor.
   */
  String getButtonColor();
  /**
   * <pre>
   * 按钮颜色
   * </pre>
   *
   * @return The bytes for buttonColor.
   */
  ByteString
      getButtonColorBytes();

  /**
   * <pre>
   * 按钮文本
   * </pre>
   *
   * @return The buttonText.
   */
  String getButtonText();
  /**
   * <pre>
   * 按钮文本
   * </pre>
   *
   * @return The bytes for buttonText.
   */
  ByteString
      getButtonTextBytes();

  /**
   * <pre>
   * 按钮被点击后发出的文本
   * </pre>
   *
   * @return The commentText.
   */
  String getCommentText();
  /**
   * <pre>
   * 按钮被点击后发出的文本
   * </pre>
   *
   * @return The bytes for commentText.
   */
  ByteString
      getCommentTextBytes();
}
