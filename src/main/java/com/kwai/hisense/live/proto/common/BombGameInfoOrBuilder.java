/*
 * Exposes a bomb game's state: a session id, the setter and current users, a long number range,
 * the written number, a status with the milliseconds remaining, a round number, the victory users,
 * player counts, and a per-player status map keyed by long user id. The users are message fields
 * with has-methods, and the other fields are scalars that read as zero, false or empty when unset.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface BombGameInfoOrBuilder extends MessageOrBuilder {

  String getSessionId();
  ByteString
      getSessionIdBytes();

  boolean hasSetterUser();
  BasicUserProto getSetterUser();
  BasicUserProtoOrBuilder getSetterUserOrBuilder();

  boolean hasCurrentUser();
  BasicUserProto getCurrentUser();
  BasicUserProtoOrBuilder getCurrentUserOrBuilder();

  long getNumRangeMin();

  long getNumRangeMax();

  int getWroteNumber();

  int getStatus();

  long getStatusRemainMs();

  int getRoundNum();

  List<BasicUserProto> 
      getVictoryUserList();
  BasicUserProto getVictoryUser(int index);
  int getVictoryUserCount();
  List<? extends BasicUserProtoOrBuilder> 
      getVictoryUserOrBuilderList();
  BasicUserProtoOrBuilder getVictoryUserOrBuilder(
      int index);

  int getJointPlayerCnt();

  int getRemainSeatCnt();

  int getMinPlayerCnt();

  /**
   * playerStatus maps a long user id to an int status; the OrDefault form returns defaultValue
   * when the key is missing, and the OrThrow form throws instead.
   */
  int getPlayerStatusCount();
  boolean containsPlayerStatus(
      long key);
  /**
   * Use {@link #getPlayerStatusMap()} instead.
   */
  @Deprecated
  Map<Long, Integer>
      getPlayerStatus();
  Map<Long, Integer>
      getPlayerStatusMap();

  int getPlayerStatusOrDefault(
      long key,
      int defaultValue);

  int getPlayerStatusOrThrow(
      long key);

  @Deprecated String getHitEffectUrl();
  @Deprecated ByteString
      getHitEffectUrlBytes();

  boolean getCreatorJoint();
}
