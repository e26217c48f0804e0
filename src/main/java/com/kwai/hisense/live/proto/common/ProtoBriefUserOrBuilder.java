package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder. Only lordeRioLabel, singScore and
 * selleNixLabel have has-methods, and their getters return a default instance, never null,
 * when unset. All other fields lack presence. Numbers read as 0, booleans as false and strings as
 * empty, so a userId of 0 cannot be told from a missing one. gender, followStatus, singPosition
 * and karaokeSingPosition are raw ints with no enum mapping in this interface. The flags micOpen,
 * admin, roomOwner, greatRoomOwner, singing and offline are separate booleans, and nothing here
 * keeps them consistent with one another. The deprecated getters, such as skinUrl, wealthLevel,
 * activityMedal, boardInfo and paidVip, still return whatever was received and only add compile
 * warnings at call sites. horseSkuId and enterSkinSkuId are longs, unlike the string skuId in
 * ProtoPropsUnitOrBuilder. Indexed list getters throw IndexOutOfBoundsException outside 0 to
 * count-1. The OrBuilder lists are read-only.
 */
public interface ProtoBriefUserOrBuilder extends
    MessageOrBuilder {

  /**
   * <pre>
   * 用户id
   * </pre>
   *
   * @return The userId.
   */
  long getUserId();

  /**
   * <pre>
   * 用户昵称
   * </pre>
   *
   * @return The nickName.
   */
  String getNickName();
  /**
   * <pre>
   * 用户昵称
   * </pre>
   *
   * @return The bytes for nickName.
   */
  ByteString
      getNickNameBytes();

  /**
   * <pre>
   * 影子用户id
   * </pre>
   *
   * @return The shadowUid.
   */
  long getShadowUid();

  /**
   * <pre>
   * 用户头像
   * </pre>
   *
   * @return The avatar.
   */
  String getAvatar();
  /**
   * <pre>
   * 用户头像
   * </pre>
   *
   * @return The bytes for avatar.
   */
  ByteString
      getAvatarBytes();

  /**
   * <pre>
   * 性别
   * </pre>
   *
   * @return The gender.
   */
  int getGender();

  /**
   * <pre>
   * 是否是麦上人
   * </pre>
   *
   * @return The micOpen.
   */
  boolean getMicOpen();

  /**
   * <pre>
   * 是否是管理员
   * </pre>
   *
   * @return The admin.
   */
  boolean getAdmin();

  /**
   * <pre>
   * 守护勋章url
   * </pre>
   *
   * @return The guardMedalUrl.
   */
  String getGuardMedalUrl();
  /**
   * <pre>
   * 守护勋章url
   * </pre>
   *
   * @return The bytes for guardMedalUrl.
   */
  ByteString
      getGuardMedalUrlBytes();

  /**
   * <pre>
   * 票数
   * </pre>
   *
   * @return The votes.
   */
  long getVotes();

  /**
   * <pre>
   * 是否是大房间的房主
   * </pre>
   *
   * @return The greatRoomOwner.
   */
  boolean getGreatRoomOwner();

  /**
   * <pre>
   * 皮肤url
   * </pre>
   *
   * @return The skinUrl.
   */
  @Deprecated String getSkinUrl();
  /**
   * <pre>
   * 皮肤url
   * </pre>
   *
   * @return The bytes for skinUrl.
   */
  @Deprecated ByteString
      getSkinUrlBytes();

  /**
   * <pre>
   * 演唱位置
   * </pre>
   *
   * @return The singPosition.
   */
  int getSingPosition();

  /**
   * <pre>
   * K歌演唱位置
   * </pre>
   *
   * @return The karaokeSingPosition.
   */
  int getKaraokeSingPosition();

  /**
   * <pre>
   * 上麦时间
   * </pre>
   *
   * @return The micJoinTime.
   */
  long getMicJoinTime();

  /**
   * <pre>
   * 是否是mvp
   * </pre>
   *
   * @return The mvp.
   */
  @Deprecated boolean getMvp();

  /**
   * <pre>
   * 是否隐藏财富等级
   * </pre>
   *
   * @return The hideWealth.
   */
  @Deprecated boolean getHideWealth();

  /**
   * @return The pseudoSinger.
   */
  boolean getPseudoSinger();

  /**
   * <pre>
   * 是否是房主
   * </pre>
   *
   * @return The roomOwner.
   */
  boolean getRoomOwner();

  /**
   * <pre>
   * 财富等级
   * </pre>
   *
   * @return The wealthLevel.
   */
  @Deprecated int getWealthLevel();

  /**
   * <pre>
   * 活跃勋章列表
   * </pre>
   */
  @Deprecated
  java.util.List<ActivityMedal>
      getActivityMedalList();
  /**
   * <pre>
   * 活跃勋章列表
   * </pre>
   */
  @Deprecated
  ActivityMedal getActivityMedal(int index);
  /**
   * <pre>
   * 活跃勋章列表
   * </pre>
   */
  @Deprecated
  int getActivityMedalCount();
  /**
   * <pre>
   * 活跃勋章列表
   * </pre>
   */
  @Deprecated
  java.util.List<? extends ActivityMedalOrBuilder>
      getActivityMedalOrBuilderList();
  /**
   * <pre>
   * 活跃勋章列表
   * </pre>
   */
  @Deprecated
  ActivityMedalOrBuilder getActivityMedalOrBuilder(
      int index);

  /**
   * @return The annualLabel.
   */
  @Deprecated String getAnnualLabel();
  /**
   * @return The bytes for annualLabel.
   */
  @Deprecated ByteString
      getAnnualLabelBytes();

  /**
   * <pre>
   * 用户的board信息
   * </pre>
   */
  @Deprecated
  java.util.List<UserBoardInfo>
      getBoardInfoList();
  /**
   * <pre>
   * 用户的board信息
   * </pre>
   */
  @Deprecated
  UserBoardInfo getBoardInfo(int index);
  /**
   * <pre>
   * 用户的board信息
   * </pre>
   */
  @Deprecated
  int getBoardInfoCount();
  /**
   * <pre>
   * 用户的board信息
   * </pre>
   */
  @Deprecated
  java.util.List<? extends UserBoardInfoOrBuilder>
      getBoardInfoOrBuilderList();
  /**
   * <pre>
   * 用户的board信息
   * </pre>
   */
  @Deprecated
  UserBoardInfoOrBuilder getBoardInfoOrBuilder(
      int index);

  /**
   * <pre>
   * 用户勋章列表
   * </pre>
   */
  java.util.List<UserHonorMedal>
      getUserHonorMedalList();
  /**
   * <pre>
   * 用户勋章列表
   * </pre>
   */
  UserHonorMedal getUserHonorMedal(int index);
  /**
   * <pre>
   * 用户勋章列表
   * </pre>
   */
  int getUserHonorMedalCount();
  /**
   * <pre>
   * 用户勋章列表
   * </pre>
   */
  java.util.List<? extends UserHonorMedalOrBuilder>
      getUserHonorMedalOrBuilderList();
  /**
   * <pre>
   * 用户勋章列表
   * </pre>
   */
  UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
      int index);

  /**
   * <pre>
   * 坐骑SKU id
   * </pre>
   *
   * @return The horseSkuId.
   */
  long getHorseSkuId();

  /**
   * <pre>
   * 财富等级小图标
   * </pre>
   *
   * @return The wealthLevelSmallIcon.
   */
  String getWealthLevelSmallIcon();
  /**
   * <pre>
   * 财富等级小图标
   * </pre>
   *
   * @return The bytes for wealthLevelSmallIcon.
   */
  ByteString
      getWealthLevelSmallIconBytes();

  /**
   * <pre>
   * 是否是新手用户
   * </pre>
   *
   * @return The newbie.
   */
  boolean getNewbie();

  /**
   * <pre>
   * 是否正在演唱
   * </pre>
   *
   * @return The singing.
   */
  boolean getSinging();

  /**
   * <pre>
   * 是否是暗藏成员
   * </pre>
   *
   * @return The mysteriousSet.
   */
  boolean getMysteriousSet();

  /**
   * <pre>
   * 入场皮肤SKU ID
   * </pre>
   *
   * @return The enterSkinSkuId.
   */
  long getEnterSkinSkuId();

  /**
   * <pre>
   * 粉丝团牌子
   * </pre>
   *
   * @return Whether the lordeRioLabel field is set.
   */
  boolean hasLordeRioLabel();
  /**
   * <pre>
   * 粉丝团牌子
   * </pre>
   *
   * @return The lordeRioLabel.
   */
  LabelImageInfo getLordeRioLabel();
  /**
   * <pre>
   * 粉丝团牌子
   * </pre>
   */
  LabelImageInfoOrBuilder getLordeRioLabelOrBuilder();

  /**
   * <pre>
   * 可能成为人民币玩家的标识
   * </pre>
   *
   * @return The potentialRmb.
   */
  boolean getPotentialRmb();

  /**
   * <pre>
   * 歌手分数
   * </pre>
   *
   * @return Whether the singScore field is set.
   */
  boolean hasSingScore();
  /**
   * <pre>
   * 歌手分数
   * </pre>
   *
   * @return The singScore.
   */
  SingScore getSingScore();
  /**
   * <pre>
   * 歌手分数
   * </pre>
   */
  SingScoreOrBuilder getSingScoreOrBuilder();

  /**
   * <pre>
   * 陪伴团牌子
   * </pre>
   *
   * @return Whether the selleNixLabel field is set.
   */
  boolean hasSelleNixLabel();
  /**
   * <pre>
   * 陪伴团牌子
   * </pre>
   *
   * @return The selleNixLabel.
   */
  LabelImageInfo getSelleNixLabel();
  /**
   * <pre>
   * 陪伴团牌子
   * </pre>
   */
  LabelImageInfoOrBuilder getSelleNixLabelOrBuilder();

  /**
   * <pre>
   * 是否离线模式
   * </pre>
   *
   * @return The offline.
   */
  boolean getOffline();

  /**
   * <pre>
   * 关注状态
   * </pre>
   *
   * @return The followStatus.
   */
  int getFollowStatus();

  /**
   * <pre>
   * 是否是付费会员
   * </pre>
   *
   * @return The paidVip.
   */
  @Deprecated boolean getPaidVip();
}
