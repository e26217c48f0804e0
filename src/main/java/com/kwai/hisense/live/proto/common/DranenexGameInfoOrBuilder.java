package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of one dranenex round, shared by the message and its builder. Only
 * drawingPlayer has a has check. status, the seat and player counters and statusRemainMs read 0
 * when unset, so 0 cannot be told apart from absent. getWordCandidates and getWordCandidatesBytes
 * take the same index, from 0 to getWordCandidatesCount() - 1. getPlayerInfoOrBuilderList returns
 * the same elements as getPlayerInfoList, typed as the read-only view.
 */
public interface DranenexGameInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 这局的id
   * </pre>
   *
   * @return The sessionId.
   */
  String getSessionId();
  /**
   * <pre>
   * 这局的id
   * </pre>
   *
   * @return The bytes for sessionId.
   */
  ByteString
      getSessionIdBytes();

  /**
   * @return The creatorJoint.
   */
  boolean getCreatorJoint();

  /**
   * <pre>
   *游戏状态
   * </pre>
   *
   * @return The status.
   */
  int getStatus();

  /**
   * <pre>
   *剩余座位数
   * </pre>
   *
   * @return The remainSeatCnt.
   */
  int getRemainSeatCnt();

  /**
   * <pre>
   *玩家信息
   * </pre>
   */
  List<DranenexPlayerInfo> 
      getPlayerInfoList();
  /**
   * <pre>
   *玩家信息
   * </pre>
   */
  DranenexPlayerInfo getPlayerInfo(int index);
  /**
   * <pre>
   *玩家信息
   * </pre>
   */
  int getPlayerInfoCount();
  /**
   * <pre>
   *玩家信息
   * </pre>
   */
  List<? extends DranenexPlayerInfoOrBuilder> 
      getPlayerInfoOrBuilderList();
  /**
   * <pre>
   *玩家信息
   * </pre>
   */
  DranenexPlayerInfoOrBuilder getPlayerInfoOrBuilder(
      int index);

  /**
   * <pre>
   *正在作画的玩家
   * </pre>
   *
   * @return whether the drawingPlayer field is set.
   */
  boolean hasDrawingPlayer();
  /**
   * <pre>
   *正在作画的玩家
   * </pre>
   *
   * @return The drawingPlayer.
   */
  BasicUserProto getDrawingPlayer();
  /**
   * <pre>
   *正在作画的玩家
   * </pre>
   */
  BasicUserProtoOrBuilder getDrawingPlayerOrBuilder();

  /**
   * <pre>
   *当前候选词
   * </pre>
   *
   * @return A list containing the wordCandidates.
   */
  List<String>
      getWordCandidatesList();
  /**
   * <pre>
   *当前候选词
   * </pre>
   *
   * @return The count of wordCandidates.
   */
  int getWordCandidatesCount();
  /**
   * <pre>
   *当前候选词
   * </pre>
   *
   * @param index The index of the element to return.
   * @return The wordCandidates at the given index.
   */
  String getWordCandidates(int index);
  /**
   * <pre>
   *当前候选词
   * </pre>
   *
   * @param index The index of the value to return.
   * @return The bytes of the wordCandidates at the given index.
   */
  ByteString
      getWordCandidatesBytes(int index);

  /**
   * <pre>
   *当前词提示
   * </pre>
   *
   * @return The hint.
   */
  String getHint();
  /**
   * <pre>
   *当前词提示
   * </pre>
   *
   * @return The bytes for hint.
   */
  ByteString
      getHintBytes();

  /**
   * <pre>
   *最小玩家数
   * </pre>
   *
   * @return The minPlayerCnt.
   */
  int getMinPlayerCnt();

  /**
   * <pre>
   *加入玩家数量
   * </pre>
   *
   * @return The jointPlayerCnt.
   */
  int getJointPlayerCnt();

  /**
   * <pre>
   *猜对的人数
   * </pre>
   *
   * @return The correctPlayerCnt.
   */
  int getCorrectPlayerCnt();

  /**
   * @return The resourceConfigUrl.
   */
  String getResourceConfigUrl();
  /**
   * @return The bytes for resourceConfigUrl.
   */
  ByteString
      getResourceConfigUrlBytes();

  /**
   * <pre>
   *状态剩余时间
   * </pre>
   *
   * @return The statusRemainMs.
   */
  long getStatusRemainMs();
}
