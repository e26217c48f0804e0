package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. keymaps, filterComments and teamButtons keep
 * the order they were received in, and each is empty rather than null when absent. Indexed getters
 * accept only 0 to count-1 and throw IndexOutOfBoundsException otherwise. For example, with three
 * keymaps, getKeymaps(3) fails. The OrBuilder lists are read-only. appId and roundId read as empty
 * strings when unset.
 */
public interface ProtoGameConfigOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *游戏引擎appId
   * </pre>
   *
   * @return The appId.
   */
  String getAppId();
  /**
   * <pre>
   *游戏引擎appId
   * </pre>
   *
   * @return The bytes for appId.
   */
  ByteString
      getAppIdBytes();

  /**
   * <pre>
   *游戏回合ID
   * </pre>
   *
   * @return The roundId.
   */
  String getRoundId();
  /**
   * <pre>
   *游戏回合ID
   * </pre>
   *
   * @return The bytes for roundId.
   */
  ByteString
      getRoundIdBytes();

  /**
   * <pre>
   *游戏KeyMap映射
   * </pre>
   */
  java.util.List<ProtoGameKeymap>
      getKeymapsList();
  /**
   * <pre>
   *游戏KeyMap映射
   * </pre>
   */
  ProtoGameKeymap getKeymaps(int index);
  /**
   * <pre>
   *游戏KeyMap映射
   * </pre>
   */
  int getKeymapsCount();
  /**
   * <pre>
   *游戏KeyMap映射
   * </pre>
   */
  java.util.List<? extends ProtoGameKeymapOrBuilder>
      getKeymapsOrBuilderList();
  /**
   * <pre>
   *游戏KeyMap映射
   * </pre>
   */
  ProtoGameKeymapOrBuilder getKeymapsOrBuilder(
      int index);

  /**
   * <pre>
   *过滤游戏弹幕评论的关键词
   * </pre>
   *
   * @return A list containing the filterComments.
   */
  java.util.List<String>
      getFilterCommentsList();
  /**
   * <pre>
   *过滤游戏弹幕评论的关键词
   * </pre>
   *
   * @return The count of filterComments.
   */
  int getFilterCommentsCount();
  /**
   * <pre>
   *过滤游戏弹幕评论的关键词
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The filterComments at the given index.
   */
  String getFilterComments(int index);
  /**
   * <pre>
   *过滤游戏弹幕评论的关键词
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the filterComments at the given index.
   */
  ByteString
      getFilterCommentsBytes(int index);

  /**
   * <pre>
   * 团队Button
   * </pre>
   */
  java.util.List<ProtoGameTeamButton>
      getTeamButtonsList();
  /**
   * <pre>
   * 团队Button
   * </pre>
   */
  ProtoGameTeamButton getTeamButtons(int index);
  /**
   * <pre>
   * 团队Button
   * </pre>
   */
  int getTeamButtonsCount();
  /**
   * <pre>
   * 团队Button
   * </pre>
   */
  java.util.List<? extends ProtoGameTeamButtonOrBuilder>
      getTeamButtonsOrBuilderList();
  /**
   * <pre>
   * 团队Button
   * </pre>
   */
  ProtoGameTeamButtonOrBuilder getTeamButtonsOrBuilder(
      int index);
}
