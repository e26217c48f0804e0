/*
 * Getters for a team's total vote score and its repeated BasicUserScoreProto players, reachable as
 * a list, by index, with a count, or through OrBuilder views.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RoomTeamVoteResultOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *队伍投票总价值
   * </pre>
   */
  long getScore();

  List<BasicUserScoreProto> 
      getPlayerList();
  BasicUserScoreProto getPlayer(int index);
  int getPlayerCount();
  List<? extends BasicUserScoreProtoOrBuilder> 
      getPlayerOrBuilderList();
  BasicUserScoreProtoOrBuilder getPlayerOrBuilder(
      int index);
}
