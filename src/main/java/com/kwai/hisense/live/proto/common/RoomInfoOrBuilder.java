/*
 * Read-only accessors for the full state of a room, shared by the message and its builder. Scalar
 * and string fields read as their defaults when unset, while each nested message field has a
 * has-check, a getter that returns a default instance when unset, and an OrBuilder view. Repeated
 * fields give count, index and list access, and the int-keyed activity map gives count, contains,
 * default and throwing lookups. The EvvaNix block is a wrapper message that carries its own info
 * and a separate update flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomInfoOrBuilder extends MessageOrBuilder {
  
  java.lang.String getRoomId();
  
  com.google.protobuf.ByteString
      getRoomIdBytes();

  
  java.lang.String getRoomTitle();
  
  com.google.protobuf.ByteString
      getRoomTitleBytes();

  
  /**
   * Check this first, because getOwner returns a default instance rather than null when the owner
   * is unset.
   */
  boolean hasOwner();
  
  ProtoBriefUser getOwner();
  
  ProtoBriefUserOrBuilder getOwnerOrBuilder();

  
  boolean hasSinging();
  
  SingingInfo getSinging();
  
  SingingInfoOrBuilder getSingingOrBuilder();

  
  java.util.List<ProtoBriefUser>
  getSingersList();
  
  ProtoBriefUser getSingers(int index);
  
  int getSingersCount();
  
  java.util.List<? extends ProtoBriefUserOrBuilder>
      getSingersOrBuilderList();
  
  ProtoBriefUserOrBuilder getSingersOrBuilder(
      int index);

  
  java.lang.String getPushStreamUrl();
  
  com.google.protobuf.ByteString
      getPushStreamUrlBytes();

  
  boolean hasScreenInfo();
  
  ProtoScreenInfo getScreenInfo();
  
  ProtoScreenInfoOrBuilder getScreenInfoOrBuilder();

  
  boolean hasPlayingInfo();
  
  ProtoPlayingInfo getPlayingInfo();
  
  ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder();

  
  /**
   * Index runs from zero to getRecentUserAvatarsCount() minus one; an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  java.lang.String getRecentUserAvatars(int index);
  
  com.google.protobuf.ByteString
      getRecentUserAvatarsBytes(int index);
  
  int getRecentUserAvatarsCount();
  
  java.util.List<java.lang.String>
      getRecentUserAvatarsList();

  
  /**
   * Int count named in seconds; zero also covers the unset case.
   */
  int getFreeGiftIntervalSeconds();

  
  int getApplyCnt();

  
  boolean getScreenOpen();
  
  int getListenerCnt();

  
  java.util.List<java.lang.Long>
      getAdminIdsList();
  
  int getAdminIdsCount();
  
  /**
   * Index must be below getAdminIdsCount(); the list holds raw long ids, not user messages.
   */
  long getAdminIds(int index);

  
  int getBgmMode();

  
  boolean hasRedBagInfo();
  
  RedBagInfo getRedBagInfo();
  
  RedBagInfoOrBuilder getRedBagInfoOrBuilder();

  
  long getContributeKey();

  
  int getContributeScene();

  
  int getTotalUsers();

  
  int getActivityInfoCount();
  boolean containsActivityInfo(int key);
  
  java.util.Map<java.lang.Integer, RoomActivityInfo>
  getActivityInfoMap();
  
  @Deprecated
  java.util.Map<java.lang.Integer, RoomActivityInfo>
  getActivityInfo();
  
  /**
   * Returns defaultValue unchanged when the key is absent; getActivityInfoOrThrow throws
   * IllegalArgumentException instead.
   */
  RoomActivityInfo getActivityInfoOrDefault(int key,
      RoomActivityInfo defaultValue);
  
  RoomActivityInfo getActivityInfoOrThrow(int key);

  
  boolean hasVoteInfo();
  
  RoomVoteInfo getVoteInfo();
  
  RoomVoteInfoOrBuilder getVoteInfoOrBuilder();

  
  int getCreateType();

  
  boolean hasPrileTecMode();
  
  PrileTecMode getPrileTecMode();
  
  PrileTecModeOrBuilder getPrileTecModeOrBuilder();

  
  java.lang.String getRoomSummary();
  
  com.google.protobuf.ByteString
      getRoomSummaryBytes();

  
  java.lang.String getRoomWelcomeText();
  
  com.google.protobuf.ByteString
      getRoomWelcomeTextBytes();

  
  int getRedBagSendMode();

  
  boolean hasLevelInfo();
  
  ProtoRoomLevel getLevelInfo();
  
  ProtoRoomLevelOrBuilder getLevelInfoOrBuilder();

  
  java.lang.String getPlayModeBackground();
  
  com.google.protobuf.ByteString
      getPlayModeBackgroundBytes();

  
  long getHotScore();

  
  /**
   * Marked deprecated along with its bytes form and the today variant; reads still work but
   * produce compile-time deprecation warnings.
   */
  @Deprecated
  java.lang.String getWeekTopSenderAvatar();
  
  @Deprecated
  com.google.protobuf.ByteString
      getWeekTopSenderAvatarBytes();

  
  @Deprecated
  java.lang.String getTodayTopSenderAvatar();
  
  @Deprecated
  com.google.protobuf.ByteString
      getTodayTopSenderAvatarBytes();

  
  boolean hasSceneInfo();
  
  RoomSceneInfo getSceneInfo();
  
  RoomSceneInfoOrBuilder getSceneInfoOrBuilder();

  
  java.util.List<java.lang.Long>
      getPresentUserIdsList();
  
  int getPresentUserIdsCount();
  
  /**
   * Index must be below getPresentUserIdsCount().
   */
  long getPresentUserIds(int index);

  
  int getPrivacyType();

  
  boolean hasMultiRedBagInfo();
  
  MultiRedBagInfo getMultiRedBagInfo();
  
  MultiRedBagInfoOrBuilder getMultiRedBagInfoOrBuilder();

  
  boolean hasPopularityBoardEffect();
  
  PopularityBoardEffect getPopularityBoardEffect();
  
  PopularityBoardEffectOrBuilder getPopularityBoardEffectOrBuilder();

  
  boolean hasPlayModeInfo();
  
  PlayModeInfo getPlayModeInfo();
  
  PlayModeInfoOrBuilder getPlayModeInfoOrBuilder();

  
  java.util.List<java.lang.Long>
      getPseudoSingerIdsList();
  
  int getPseudoSingerIdsCount();
  
  /**
   * Index must be below getPseudoSingerIdsCount().
   */
  long getPseudoSingerIds(int index);

  
  boolean getEnableMicQueue();

  
  /**
   * Check this before reading the wrapper, which is a default instance when unset.
   */
  boolean hasPkInfoOptional();
  
  RoomPkInfoOptional getPkInfoOptional();
  
  RoomPkInfoOptionalOrBuilder getPkInfoOptionalOrBuilder();

  
  /**
   * The wrapper's own update flag is read separately from whether its EvvaNix info is set.
   */
  boolean hasEvvaNixInfoOptional();
  
  RoomEvvaNixInfoOptional getEvvaNixInfoOptional();
  
  RoomEvvaNixInfoOptionalOrBuilder getEvvaNixInfoOptionalOrBuilder();

  
  int getPickedMusicCnt();

  
  /**
   * Plain int mode code; no enum checks its range.
   */
  int getSoundQualityMode();
}
