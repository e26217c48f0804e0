/*
 * Read view of a game state: a session id, a status with a long companion value, an optional
 * nested question, a repeated list of player entries, and several int counters plus a boolean.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GuessSongGameInfoOrBuilder extends
    MessageOrBuilder {

  String getSessionId();
  ByteString
      getSessionIdBytes();

  int getStatus();

  long getStatusRemainMs();

  /**
   * Returns false when question is unset; getQuestion then returns the default instance, not null.
   */
  boolean hasQuestion();
  GuessSongQuestionInfo getQuestion();
  GuessSongQuestionInfoOrBuilder getQuestionOrBuilder();

  List<GuessSongPlayerInfo> 
      getPlayerInfoList();
  GuessSongPlayerInfo getPlayerInfo(int index);
  int getPlayerInfoCount();
  /**
   * Holds the same entries as getPlayerInfoList, typed to the OrBuilder view so builder-backed
   * elements can be read in place.
   */
  List<? extends GuessSongPlayerInfoOrBuilder> 
      getPlayerInfoOrBuilderList();
  GuessSongPlayerInfoOrBuilder getPlayerInfoOrBuilder(
      int index);

  int getRemainSeatCnt();

  int getRoundNum();

  int getTotalRoundNum();

  int getJointPlayerCnt();

  int getMinPlayerCnt();

  boolean getCreatorJoint();
}
