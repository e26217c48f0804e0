/*
 * Read view of one player entry: an optional nested BasicUserProto plus long and int scoring
 * fields.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface GuessSongPlayerInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * Check this before getPlayer, which returns a default instance when the field is unset.
   */
  boolean hasPlayer();
  BasicUserProto getPlayer();
  BasicUserProtoOrBuilder getPlayerOrBuilder();

  long getTotalScore();

  int getCorrectCnt();

  int getAnswerStatus();

  int getRank();

  long getIncrScore();
}
