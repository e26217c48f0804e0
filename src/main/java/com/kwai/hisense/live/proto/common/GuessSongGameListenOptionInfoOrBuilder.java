/*
 * Read view of one answer option: a boolean flag and a text field, readable as a String or as
 * UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface GuessSongGameListenOptionInfoOrBuilder extends
    MessageOrBuilder {

  boolean getCorrect();

  String getText();
  ByteString
      getTextBytes();
}
