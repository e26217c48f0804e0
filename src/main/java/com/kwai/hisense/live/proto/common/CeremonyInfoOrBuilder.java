/*
 * Exposes ceremony display data: style image, text, text color and link URL strings, each also
 * readable as UTF-8 bytes, plus a show flag and a long score.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface CeremonyInfoOrBuilder extends MessageOrBuilder {

  String getStyleImage();
  ByteString
      getStyleImageBytes();

  boolean getShow();

  long getScore();

  String getText();
  ByteString
      getTextBytes();

  String getTextColor();
  ByteString
      getTextColorBytes();

  String getLinkUrl();
  ByteString
      getLinkUrlBytes();
}
