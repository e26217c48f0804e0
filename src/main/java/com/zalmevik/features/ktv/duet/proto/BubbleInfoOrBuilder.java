package com.zalmevik.features.ktv.duet.proto;

/**
 * Read access shared by the BubbleInfo message and its builder. singingInfo and duetInfo are
 * message fields, so has* tells unset apart from empty. players is repeated, and index reads must
 * stay below getPlayersCount. getGameStatus gives UNRECOGNIZED for unknown numbers, while
 * getGameStatusValue keeps the raw number.
 */
public interface BubbleInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * 气泡Id
   *
   * @return The bubbleId.
   */
  java.lang.String getBubbleId();
  /**
   * 气泡Id
   *
   * @return The bytes for bubbleId.
   */
  com.google.protobuf.ByteString
      getBubbleIdBytes();

  /**
   * 点歌人数
   *
   * @return The pickedCnt.
   */
  int getPickedCnt();

  /**
   * 游戏状态
   *
   * @return The enum numeric value on the wire for gameStatus.
   */
  int getGameStatusValue();
  /**
   * 游戏状态
   *
   * @return The gameStatus.
   */
  com.zalmevik.features.ktv.duet.proto.BubbleGameStatus getGameStatus();

  /**
   * 点歌详情
   *
   * @return Whether the singingInfo field is set.
   */
  boolean hasSingingInfo();
  /**
   * 点歌详情
   *
   * @return The singingInfo.
   */
  com.zalmevik.features.ktv.duet.proto.BubbleSingingInfo getSingingInfo();
  /**
   * 点歌详情
   */
  com.zalmevik.features.ktv.duet.proto.BubbleSingingInfoOrBuilder getSingingInfoOrBuilder();

  /**
   * 气泡多人设定
   */
  java.util.List<com.kwai.hisense.live.proto.common.ProtoBriefUser> 
      getPlayersList();
  /**
   * 气泡多人设定
   */
  com.kwai.hisense.live.proto.common.ProtoBriefUser getPlayers(int index);
  /**
   * 气泡多人设定
   */
  int getPlayersCount();
  /**
   * 气泡多人设定
   */
  java.util.List<? extends com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder> 
      getPlayersOrBuilderList();
  /**
   * 气泡多人设定
   */
  com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getPlayersOrBuilder(
      int index);

  /**
   * 合唱歌曲信息
   *
   * @return Whether the duetInfo field is set.
   */
  boolean hasDuetInfo();
  /**
   * 合唱歌曲信息
   *
   * @return The duetInfo.
   */
  com.zalmevik.features.ktv.duet.proto.ProtoDuetInfo getDuetInfo();
  /**
   * 合唱歌曲信息
   */
  com.zalmevik.features.ktv.duet.proto.ProtoDuetInfoOrBuilder getDuetInfoOrBuilder();
}
