package com.zalmevik.ktv.duet.proto.common;

/**
 * A read-only view shared by NoticeButton and its builder. getButtonType is a plain string, not
 * MsgButtonType, so nothing here checks it against that enum's numbers. Each string field has a
 * Bytes twin holding its UTF-8 form. An unset field reads as an empty string.
 */
public interface NoticeButtonOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 按钮文字
   * </pre>
   */
  java.lang.String getText();
  /**
   * <pre>
   * 按钮文字
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextBytes();

  /**
   * <pre>
   * 点击事件
   * </pre>
   */
  java.lang.String getLink();
  /**
   * <pre>
   * 点击事件
   * </pre>
   */
  com.google.protobuf.ByteString
      getLinkBytes();

  /**
   * <pre>
   * 按钮类型
   * </pre>
   */
  java.lang.String getButtonType();
  /**
   * <pre>
   * 按钮类型
   * </pre>
   */
  com.google.protobuf.ByteString
      getButtonTypeBytes();

  /**
   * <pre>
   * 按钮图片
   * </pre>
   */
  java.lang.String getButtonUrl();
  /**
   * <pre>
   * 按钮图片
   * </pre>
   */
  com.google.protobuf.ByteString
      getButtonUrlBytes();

  /**
   * <pre>
   * 文字颜色
   * </pre>
   */
  java.lang.String getTextColor();
  /**
   * <pre>
   * 文字颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextColorBytes();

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
}
