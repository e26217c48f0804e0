package com.zalmevik.ktv.duet.proto.common;

/**
 * A read-only view shared by ProtoBriefUser and its builder. Only getLordeRioLabel and getSingScore
 * have presence checks. Every other field reads as 0, false or an empty string when unset, so
 * absence cannot be told apart from that value. Deprecated accessors still return whatever the
 * sender set.
 */
public interface ProtoBriefUserOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * 0 when unset. No has method exists, so a real id must be nonzero for absence to be detectable.
   */
  long getUserId();

  /**
   * <pre>
   * 用户名
   * </pre>
   */
  java.lang.String getNickName();
  /**
   * <pre>
   * 用户名
   * </pre>
   */
  com.google.protobuf.ByteString
      getNickNameBytes();

  /**
   * <pre>
   * 用户头像
   * </pre>
   */
  java.lang.String getAvatar();
  /**
   * <pre>
   * 用户头像
   * </pre>
   */
  com.google.protobuf.ByteString
      getAvatarBytes();

  /**
   * <pre>
   * 用户性别
   * </pre>
   */
  int getGender();

  /**
   * <pre>
   * 用户收到票数
   * </pre>
   */
  long getVotes();

  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated boolean getPaidVip();

  /**
   * <pre>
   * 房主
   * </pre>
   */
  boolean getRoomOwner();

  /**
   * <pre>
   * 管理员
   * </pre>
   */
  boolean getAdmin();

  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated boolean getHideWealth();

  /**
   * <pre>
   * 当前正在演唱
   * </pre>
   */
  boolean getSinging();

  /**
   * <pre>
   * 粉丝级别
   * </pre>
   */
  @java.lang.Deprecated int getWealthLevel();

  /**
   * No presence check, so 0 means either unset or position 0.
   */
  int getSingPosition();

  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated java.lang.String getAnnualLabel();
  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getAnnualLabelBytes();

  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated boolean getMvp();

  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated java.lang.String getSkinUrl();
  /**
   * <pre>
   * [已废弃]
   * </pre>
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getSkinUrlBytes();

  /**
   * No presence check, so 0 means either unset or an id of 0.
   */
  long getHorseSkuId();

  /**
   * A raw int, with no enum given here, so its values are not checked. Reads 0 when unset.
   */
  int getFollowStatus();

  /**
   * <pre>
   * 在麦状态
   * </pre>
   */
  boolean getMicOpen();

  /**
   * <pre>
   * [粉丝团标签]
   * </pre>
   */
  boolean hasLordeRioLabel();
  /**
   * <pre>
   * [粉丝团标签]
   * </pre>
   */
  LabelImageInfo getLordeRioLabel();
  /**
   * <pre>
   * [粉丝团标签]
   * </pre>
   */
  LabelImageInfoOrBuilder getLordeRioLabelOrBuilder();

  /**
   * A separate flag from getRoomOwner. Both can be read independently, and both default to false.
   */
  boolean getGreatRoomOwner();

  /**
   * <pre>
   * 此人是否被踢或者退出了房间
   * </pre>
   */
  boolean getOffline();

  /**
   * <pre>
   * 等级勋章图片
   * </pre>
   */
  java.lang.String getWealthLevelSmallIcon();
  /**
   * <pre>
   * 等级勋章图片
   * </pre>
   */
  com.google.protobuf.ByteString
      getWealthLevelSmallIconBytes();

  /**
   * <pre>
   * 守护勋章图片直接下载处理
   * </pre>
   */
  java.lang.String getGuardMedalUrl();
  /**
   * <pre>
   * 守护勋章图片直接下载处理
   * </pre>
   */
  com.google.protobuf.ByteString
      getGuardMedalUrlBytes();

  /**
   * <pre>
   * 是否是新歌手 true是 false否
   * </pre>
   */
  boolean getNewbie();

  /**
   * <pre>
   * 歌词得分
   * </pre>
   */
  boolean hasSingScore();
  /**
   * <pre>
   * 歌词得分
   * </pre>
   */
  SingScore getSingScore();
  /**
   * <pre>
   * 歌词得分
   * </pre>
   */
  SingScoreOrBuilder getSingScoreOrBuilder();

  /**
   * Deprecated but still carried on the wire. The list is empty, not null, when unset.
   */
  @java.lang.Deprecated java.util.List<UserBoardInfo> 
      getBoardInfoList();
  /**
   * Index must be in 0 to getBoardInfoCount() - 1.
   */
  @java.lang.Deprecated UserBoardInfo getBoardInfo(int index);
  @java.lang.Deprecated int getBoardInfoCount();
  @java.lang.Deprecated java.util.List<? extends UserBoardInfoOrBuilder> 
      getBoardInfoOrBuilderList();
  @java.lang.Deprecated UserBoardInfoOrBuilder getBoardInfoOrBuilder(
      int index);

  /**
   * <pre>
   * 荣誉勋章
   * </pre>
   */
  java.util.List<UserHonorMedal> 
      getUserHonorMedalList();
  /**
   * <pre>
   * 荣誉勋章
   * </pre>
   */
  UserHonorMedal getUserHonorMedal(int index);
  /**
   * <pre>
   * 荣誉勋章
   * </pre>
   */
  int getUserHonorMedalCount();
  /**
   * <pre>
   * 荣誉勋章
   * </pre>
   */
  java.util.List<? extends UserHonorMedalOrBuilder> 
      getUserHonorMedalOrBuilderList();
  /**
   * <pre>
   * 荣誉勋章
   * </pre>
   */
  UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
      int index);

  /**
   * Deprecated but still carried. The list is empty, not null, when unset.
   */
  @java.lang.Deprecated java.util.List<ActivityMedal> 
      getActivityMedalList();
  /**
   * Index must be in 0 to getActivityMedalCount() - 1.
   */
  @java.lang.Deprecated ActivityMedal getActivityMedal(int index);
  @java.lang.Deprecated int getActivityMedalCount();
  @java.lang.Deprecated java.util.List<? extends ActivityMedalOrBuilder> 
      getActivityMedalOrBuilderList();
  @java.lang.Deprecated ActivityMedalOrBuilder getActivityMedalOrBuilder(
      int index);

  /**
   * <pre>
   * true 表示麦序位置有潜在礼物，可以领取
   * </pre>
   */
  boolean getPotentialRmb();

  /**
   * <pre>
   * 是否是神秘人
   * </pre>
   */
  boolean getMysteriousSet();
}
