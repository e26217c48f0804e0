package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a notice button. Every field is a string with a ByteString twin, and there are
 * no has methods. buttonType is a plain string here, not the MsgButtonType enum.
 */
public interface NoticeButtonOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The text.
   */
  String getText();
  /**
   * @return The bytes for text.
   */
  ByteString
      getTextBytes();

  /**
   * @return The textColor.
   */
  String getTextColor();
  /**
   * @return The bytes for textColor.
   */
  ByteString
      getTextColorBytes();

  /**
   * @return The buttonType.
   */
  String getButtonType();
  /**
   * @return The bytes for buttonType.
   */
  ByteString
      getButtonTypeBytes();

  /**
   * @return The buttonColor.
   */
  String getButtonColor();
  /**
   * @return The bytes for buttonColor.
   */
  ByteString
      getButtonColorBytes();

  /**
   * @return The buttonUrl.
   */
  String getButtonUrl();
  /**
   * @return The bytes for buttonUrl.
   */
  ByteString
      getButtonUrlBytes();

  /**
   * @return The link.
   */
  String getLink();
  /**
   * @return The bytes for link.
   */
  ByteString
      getLinkBytes();
}
