/*
 * Read view holding two optional nested question messages, each with its own has accessor, and an
 * int count.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface GuessSongQuestionInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * The two nested fields are checked separately, and nothing in this interface stops both or
   * neither being set.
   */
  boolean hasEmojiQuestion();
  GuessSongGameEmojiQuestionInfo getEmojiQuestion();
  GuessSongGameEmojiQuestionInfoOrBuilder getEmojiQuestionOrBuilder();

  boolean hasListenQuestion();
  GuessSongGameListenQuestionInfo getListenQuestion();
  GuessSongGameListenQuestionInfoOrBuilder getListenQuestionOrBuilder();

  int getCorrectPlayerCnt();
}
