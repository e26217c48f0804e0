/*
 * Read view of three string fields, each also available as UTF-8 bytes, plus an int length.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface GuessSongGameEmojiQuestionInfoOrBuilder extends
    MessageOrBuilder {

  String getEmojiPicUrl();
  ByteString
      getEmojiPicUrlBytes();

  String getCandidateWords();
  ByteString
      getCandidateWordsBytes();

  String getAnswer();
  ByteString
      getAnswerBytes();

  /**
   * This is a separate field, read as sent; nothing here ties it to the length of getAnswer().
   */
  int getAnswerLength();
}
