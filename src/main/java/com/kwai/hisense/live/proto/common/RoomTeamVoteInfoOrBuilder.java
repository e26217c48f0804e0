package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * getVoteTypeValue keeps the raw wire number even when getVoteType reports UNRECOGNIZED.
 * hasRedResult and hasBlueResult tell an unset result from an empty one.
 */
public interface RoomTeamVoteInfoOrBuilder extends
    MessageOrBuilder {

  long getVoteId();

  /**
   * <pre>
   *投票类型
   * </pre>
   */
  RoomVoteType getVoteType();
  /**
   * <pre>
   *投票类型
   * </pre>
   */
  int getVoteTypeValue();

  /**
   * Status is a plain int with no enum behind it, so any number may arrive.
   */
  int getStatus();

  /**
   * <pre>
   *投票时长
   * </pre>
   */
  long getVoteDurationMs();

  /**
   * <pre>
   *剩余时间
   * </pre>
   */
  long getRemainMs();

  /**
   * <pre>
   *开始投票的时间戳
   * </pre>
   */
  long getStartTime();

  /**
   * <pre>
   *投票结束预计时间戳
   * </pre>
   */
  long getScheduledFinishTime();

  /**
   * <pre>
   *红队投票结果
   * </pre>
   */
  boolean hasRedResult();
  /**
   * <pre>
   *红队投票结果
   * </pre>
   */
  RoomTeamVoteResult getRedResult();
  /**
   * <pre>
   *红队投票结果
   * </pre>
   */
  RoomTeamVoteResultOrBuilder getRedResultOrBuilder();

  /**
   * <pre>
   *蓝队投票结果
   * </pre>
   */
  boolean hasBlueResult();
  /**
   * <pre>
   *蓝队投票结果
   * </pre>
   */
  RoomTeamVoteResult getBlueResult();
  /**
   * <pre>
   *蓝队投票结果
   * </pre>
   */
  RoomTeamVoteResultOrBuilder getBlueResultOrBuilder();

  /**
   * <pre>
   *投票开始特效url
   * </pre>
   */
  java.lang.String getStartEffectUrl();
  /**
   * <pre>
   *投票开始特效url
   * </pre>
   */
  ByteString
      getStartEffectUrlBytes();

  /**
   * <pre>
   *玩家数
   * </pre>
   */
  int getPlayerCnt();
}
