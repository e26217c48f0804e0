package com.zalmevik.ktv.duet.proto.common;

/**
 * All three fields are plain strings, so the colour format is not enforced here. Unset fields read
 * as empty strings.
 */
public interface ProtoGameTeamButtonOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 按钮颜色
   * </pre>
   */
  java.lang.String getButtonColor();
  /**
   * <pre>
   * 按钮颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getButtonColorBytes();

  /**
   * <pre>
   * 按钮文字
   * </pre>
   */
  java.lang.String getButtonText();
  /**
   * <pre>
   * 按钮文字
   * </pre>
   */
  com.google.protobuf.ByteString
      getButtonTextBytes();

  /**
   * <pre>
   * 文本评论内容
   * </pre>
   */
  java.lang.String getCommentText();
  /**
   * <pre>
   * 文本评论内容
   * </pre>
   */
  com.google.protobuf.ByteString
      getCommentTextBytes();
}
