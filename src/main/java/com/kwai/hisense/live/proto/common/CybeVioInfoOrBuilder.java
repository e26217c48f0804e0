package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Read-only view of a pick-room round, shared by the message and its builder. Times, durations,
 * status and counts are plain numbers without presence, so an unset field reads as 0.
 * getLightUpUser(index) needs an index from 0 to getLightUpUserCount() - 1. sitterDemand is a map
 * keyed by long. getSitterDemandOrThrow throws for an absent key, while getSitterDemandOrDefault
 * returns the given fallback. getSitterDemand is the deprecated alias of getSitterDemandMap.
 */
public interface CybeVioInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   *游戏id
   * </pre>
   *
   * @return The gameRoundId.
   */
  long getGameRoundId();

  /**
   * <pre>
   *开始时间
   * </pre>
   *
   * @return The startTime.
   */
  long getStartTime();

  /**
   * <pre>
   *点歌时长
   * </pre>
   *
   * @return The pickDurationMs.
   */
  long getPickDurationMs();

  /**
   * <pre>
   * 游戏时间
   * </pre>
   *
   * @return The gameDurationMs.
   */
  long getGameDurationMs();

  /**
   * <pre>
   * 游戏剩余时间
   * </pre>
   *
   * @return The remainMs.
   */
  long getRemainMs();

  /**
   * <pre>
   *状态
   * </pre>
   *
   * @return The status.
   */
  int getStatus();

  /**
   * @return A list containing the lightUpUser.
   */
  List<Long> getLightUpUserList();
  /**
   * @return The count of lightUpUser.
   */
  int getLightUpUserCount();
  /**
   * @param index The index of the element to return.
   * @return The lightUpUser at the given index.
   */
  long getLightUpUser(int index);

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
   *坐席人数
   * </pre>
   *
   * @return The sitterCnt.
   */
  int getSitterCnt();

  /**
   * <pre>
   *需求
   * </pre>
   */
  int getSitterDemandCount();
  /**
   * <pre>
   *需求
   * </pre>
   */
  boolean containsSitterDemand(
      long key);
  /**
   * Use {@link #getSitterDemandMap()} instead.
   */
  @Deprecated
  Map<Long, String>
  getSitterDemand();
  /**
   * <pre>
   *需求
   * </pre>
   */
  Map<Long, String>
  getSitterDemandMap();
  /**
   * <pre>
   *需求
   * </pre>
   */

  String getSitterDemandOrDefault(
      long key,
      String defaultValue);
  /**
   * <pre>
   *需求
   * </pre>
   */

  String getSitterDemandOrThrow(
      long key);

  /**
   * <pre>
   *结果
   * </pre>
   *
   * @return whether the result field is set.
   */
  boolean hasResult();
  /**
   * <pre>
   *结果
   * </pre>
   *
   * @return The result.
   */
  CybeVioResult getResult();
  /**
   * <pre>
   *结果
   * </pre>
   */
  CybeVioResultOrBuilder getResultOrBuilder();

  /**
   * @return The sitterScoreMethod.
   */
  int getSitterScoreMethod();
}
