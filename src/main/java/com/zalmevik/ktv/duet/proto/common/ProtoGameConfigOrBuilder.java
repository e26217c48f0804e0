package com.zalmevik.ktv.duet.proto.common;

/**
 * A read-only view shared by ProtoGameConfig and its builder. getRoundId and getAppId read as
 * empty strings when unset. The three repeated fields (filter comments, keymaps, team buttons)
 * return empty lists, never null, when absent. Each index getter takes 0 to its matching count
 * minus 1. Entries in the filter comments list keep their order and may repeat, since nothing here
 * removes duplicates.
 */
public interface ProtoGameConfigOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 一轮游戏roundId
   * </pre>
   */
  java.lang.String getRoundId();
  /**
   * <pre>
   * 一轮游戏roundId
   * </pre>
   */
  com.google.protobuf.ByteString
      getRoundIdBytes();

  /**
   * <pre>
   * 活动游戏上屏关键词
   * </pre>
   */
  java.util.List<java.lang.String>
      getFilterCommentsList();
  /**
   * <pre>
   * 活动游戏上屏关键词
   * </pre>
   */
  int getFilterCommentsCount();
  /**
   * <pre>
   * 活动游戏上屏关键词
   * </pre>
   */
  java.lang.String getFilterComments(int index);
  /**
   * <pre>
   * 活动游戏上屏关键词
   * </pre>
   */
  com.google.protobuf.ByteString
      getFilterCommentsBytes(int index);

  /**
   * <pre>
   * 游戏的按键配置
   * </pre>
   */
  java.util.List<ProtoGameKeymap> 
      getKeymapsList();
  /**
   * <pre>
   * 游戏的按键配置
   * </pre>
   */
  ProtoGameKeymap getKeymaps(int index);
  /**
   * <pre>
   * 游戏的按键配置
   * </pre>
   */
  int getKeymapsCount();
  /**
   * <pre>
   * 游戏的按键配置
   * </pre>
   */
  java.util.List<? extends ProtoGameKeymapOrBuilder> 
      getKeymapsOrBuilderList();
  /**
   * <pre>
   * 游戏的按键配置
   * </pre>
   */
  ProtoGameKeymapOrBuilder getKeymapsOrBuilder(
      int index);

  /**
   * <pre>
   * 第三方游戏appId
   * </pre>
   */
  java.lang.String getAppId();
  /**
   * <pre>
   * 第三方游戏appId
   * </pre>
   */
  com.google.protobuf.ByteString
      getAppIdBytes();

  /**
   * <pre>
   * 按钮点评配置，游戏中主持需要点的按钮
   * </pre>
   */
  java.util.List<ProtoGameTeamButton> 
      getTeamButtonsList();
  /**
   * <pre>
   * 按钮点评配置，游戏中主持需要点的按钮
   * </pre>
   */
  ProtoGameTeamButton getTeamButtons(int index);
  /**
   * <pre>
   * 按钮点评配置，游戏中主持需要点的按钮
   * </pre>
   */
  int getTeamButtonsCount();
  /**
   * <pre>
   * 按钮点评配置，游戏中主持需要点的按钮
   * </pre>
   */
  java.util.List<? extends ProtoGameTeamButtonOrBuilder> 
      getTeamButtonsOrBuilderList();
  /**
   * <pre>
   * 按钮点评配置，游戏中主持需要点的按钮
   * </pre>
   */
  ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(
      int index);
}
