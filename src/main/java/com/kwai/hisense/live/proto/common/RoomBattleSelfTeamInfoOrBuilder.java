/*
 * Read-only accessors for a team view: a long-keyed map of long player vote values, a repeated
 * list of top sender scores, and a total team score.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleSelfTeamInfoOrBuilder extends MessageOrBuilder {

  int getPlayerVoteCount();
  boolean containsPlayerVote(long key);
  
  java.util.Map<java.lang.Long, java.lang.Long>
  getPlayerVoteMap();
  
  @Deprecated
  java.util.Map<java.lang.Long, java.lang.Long>
  getPlayerVote();
  
  long getPlayerVoteOrDefault(long key,
      long defaultValue);
  
  /**
   * Throws IllegalArgumentException for a missing key, whereas getPlayerVoteOrDefault returns the
   * given default.
   */
  long getPlayerVoteOrThrow(long key);
  
  java.util.List<BasicUserScoreProto>
  getTopSenderList();
  
  BasicUserScoreProto getTopSender(int index);
  
  int getTopSenderCount();
  
  java.util.List<? extends BasicUserScoreProtoOrBuilder>
      getTopSenderOrBuilderList();
  
  BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index);

  
  long getTotalTeamScore();
}
