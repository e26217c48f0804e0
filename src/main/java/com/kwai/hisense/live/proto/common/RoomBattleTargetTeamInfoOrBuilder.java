/*
 * Read-only accessors for the other team: room id, a repeated list of player users, two voice
 * flags, a repeated list of top sender scores, a total team score and a room creator id. Repeated
 * message fields offer both full messages and OrBuilder views, by list or by index.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleTargetTeamInfoOrBuilder extends MessageOrBuilder {
  
  java.lang.String getRoomId();
  
  com.google.protobuf.ByteString
      getRoomIdBytes();

  
  java.util.List<ProtoBriefUser>
  getPlayerList();
  
  ProtoBriefUser getPlayer(int index);
  
  int getPlayerCount();
  
  java.util.List<? extends ProtoBriefUserOrBuilder>
      getPlayerOrBuilderList();
  
  ProtoBriefUserOrBuilder getPlayerOrBuilder(
      int index);

  
  boolean getSelfCloseTargetVoice();

  
  boolean getTargetCloseSelfVoice();

  
  java.util.List<BasicUserScoreProto>
  getTopSenderList();
  
  BasicUserScoreProto getTopSender(int index);
  
  int getTopSenderCount();
  
  java.util.List<? extends BasicUserScoreProtoOrBuilder>
      getTopSenderOrBuilderList();
  
  BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index);

  
  long getTotalTeamScore();

  
  long getRoomCreatorId();
}
