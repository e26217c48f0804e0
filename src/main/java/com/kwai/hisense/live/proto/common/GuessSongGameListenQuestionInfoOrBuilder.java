/*
 * Read view of two URL strings and a repeated list of GuessSongGameListenOptionInfo entries.
 * Entries can be read as messages or through their OrBuilder views.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GuessSongGameListenQuestionInfoOrBuilder extends
    MessageOrBuilder {

  String getQuestionAudioUrl();
  ByteString
      getQuestionAudioUrlBytes();

  String getAnswerAudioUrl();
  ByteString
      getAnswerAudioUrlBytes();

  List<GuessSongGameListenOptionInfo> 
      getAnswerOptionList();
  /**
   * Index must be from 0 to getAnswerOptionCount() minus one; other values throw
   * IndexOutOfBoundsException.
   */
  GuessSongGameListenOptionInfo getAnswerOption(int index);
  int getAnswerOptionCount();
  List<? extends GuessSongGameListenOptionInfoOrBuilder> 
      getAnswerOptionOrBuilderList();
  GuessSongGameListenOptionInfoOrBuilder getAnswerOptionOrBuilder(
      int index);
}
