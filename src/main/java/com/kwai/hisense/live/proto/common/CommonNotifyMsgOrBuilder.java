/*
 * Exposes a general notification: an optional sender, button and comment skin, content text, a
 * subtype, a style, formatted text spans, a keepSeconds count, background and icon strings, and a
 * min and max version pair. The string fields can also be read as UTF-8 bytes, and the
 * message-typed fields have has-methods.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CommonNotifyMsgOrBuilder extends MessageOrBuilder {

  boolean hasSender();
  ProtoBriefUser getSender();
  ProtoBriefUserOrBuilder getSenderOrBuilder();

  String getContent();
  ByteString
      getContentBytes();

  int getMsgSubType();

  /**
   * getStyleTypeValue returns the raw number, which stays readable even when NotifyMsgStyle has no
   * constant for it, and getStyleType gives the enum form.
   */
  int getStyleTypeValue();
  NotifyMsgStyle getStyleType();

  /**
   * TextFormat entries form a repeated field that can be read as a list, by index, by count or as
   * OrBuilder views.
   */
  List<TextFormat> 
      getTextFormatList();
  TextFormat getTextFormat(int index);
  int getTextFormatCount();
  List<? extends TextFormatOrBuilder> 
      getTextFormatOrBuilderList();
  TextFormatOrBuilder getTextFormatOrBuilder(
      int index);

  boolean hasButton();
  NoticeButton getButton();
  NoticeButtonOrBuilder getButtonOrBuilder();

  int getKeepSeconds();

  String getNoticeBackground();
  ByteString
      getNoticeBackgroundBytes();

  String getNoticeIcon();
  ByteString
      getNoticeIconBytes();

  String getMaxVersion();
  ByteString
      getMaxVersionBytes();

  String getMinVersion();
  ByteString
      getMinVersionBytes();

  boolean hasCmtSkin();
  ProtoCmtSkin getCmtSkin();
  ProtoCmtSkinOrBuilder getCmtSkinOrBuilder();
}
