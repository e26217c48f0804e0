package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * View of LuckBoxBuffStartMsg. All seven fields are strings that read as empty when unset. The
 * schema pairs place_holder, the token, with holder_replaced_text, the text that takes its place.
 * body_template is the content template. button_text and button_url belong to the button on the
 * lower line, and right_icon is the top-right icon.
 */
public interface LuckBoxBuffStartMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LuckBoxBuffStartMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * 占位符
   * </pre>
   *
   * <code>string place_holder = 1;</code>
   * @return The placeHolder.
   */
  String getPlaceHolder();
  /**
   * <pre>
   * 占位符
   * </pre>
   *
   * <code>string place_holder = 1;</code>
   * @return The bytes for placeHolder.
   */
  ByteString
      getPlaceHolderBytes();

  /**
   * <pre>
   * 占位符替换文案
   * </pre>
   *
   * <code>string holder_replaced_text = 2;</code>
   * @return The holderReplacedText.
   */
  String getHolderReplacedText();
  /**
   * <pre>
   * 占位符替换文案
   * </pre>
   *
   * <code>string holder_replaced_text = 2;</code>
   * @return The bytes for holderReplacedText.
   */
  ByteString
      getHolderReplacedTextBytes();

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 3;</code>
   * @return The title.
   */
  String getTitle();
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 3;</code>
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <pre>
   * 内容体模版
   * </pre>
   *
   * <code>string body_template = 4;</code>
   * @return The bodyTemplate.
   */
  String getBodyTemplate();
  /**
   * <pre>
   * 内容体模版
   * </pre>
   *
   * <code>string body_template = 4;</code>
   * @return The bytes for bodyTemplate.
   */
  ByteString
      getBodyTemplateBytes();

  /**
   * <pre>
   * 右上角图标
   * </pre>
   *
   * <code>string right_icon = 5;</code>
   * @return The rightIcon.
   */
  String getRightIcon();
  /**
   * <pre>
   * 右上角图标
   * </pre>
   *
   * <code>string right_icon = 5;</code>
   * @return The bytes for rightIcon.
   */
  ByteString
      getRightIconBytes();

  /**
   * <pre>
   * 按钮文案（下面那行）
   * </pre>
   *
   * <code>string button_text = 6;</code>
   * @return The buttonText.
   */
  String getButtonText();
  /**
   * <pre>
   * 按钮文案（下面那行）
   * </pre>
   *
   * <code>string button_text = 6;</code>
   * @return The bytes for buttonText.
   */
  ByteString
      getButtonTextBytes();

  /**
   * <pre>
   * 按钮跳转
   * </pre>
   *
   * <code>string button_url = 7;</code>
   * @return The buttonUrl.
   */
  String getButtonUrl();
  /**
   * <pre>
   * 按钮跳转
   * </pre>
   *
   * <code>string button_url = 7;</code>
   * @return The bytes for buttonUrl.
   */
  ByteString
      getButtonUrlBytes();
}
