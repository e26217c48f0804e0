/*
 * Describes a room participant: identity, profile, mic and singing state, room role, wealth and
 * VIP badges, and blacklist flags. Gson maps it from JSON by its SerializedName keys, and Parceler
 * makes it parcelable through @Parcel, skipping the @Transient fields isSpeaking and isBeenCheck.
 * Two valueOf factories build a new user, one from another user and one from an AuthorInfo plus
 * room flags. Equality and hashing use only userId, while areContentsTheSame compares the shown
 * state fields, so two users can be equal yet differ in contents.
 */
package com.kwai.hisense.framework.model.ktv;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.userinfo.AuthorInfo;
import com.kwai.hisense.framework.model.userinfo.AuthorDrabeFenInfo;
import com.kwai.hisense.framework.model.userinfo.UserLabelInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.Transient;

@Parcel
public class IxreNixUser implements Serializable {

  public final static String EMPTY_USER_ID = "-1";

  /**
   * 用户信息
   */
  @SerializedName("userId")
  public String userId;
  /**
   * 用户昵称
   */
  @SerializedName("nickName")
  public String nickName;

  /**
   * 用户头像
   */
  @SerializedName("headUrl")
  public String avatar;  //头像

  @SerializedName("gender")
  public int gender;

  @SerializedName("widget")
  public String widget;

  @SerializedName("mvp")
  public int mvp;          // mvp标看 默认为0表示非mvp

  @SerializedName("micOpen")
  public boolean micOpen = false; // 麦是否开启

  @Transient
  public boolean isSpeaking = false; // 是否正在说话

  @Transient
  public boolean isBeenCheck = false; // 被选中

  @SerializedName("singPosition")
  public int singPosition; // 演唱位置 表示主唱、合唱

  @SerializedName("followStatus")
  public int followStatus;

  /**
   * Gson also accepts the alternate key "roomOwner" for this flag.
   */
  @SerializedName(value = "isRoomOwner", alternate = "roomOwner")
  public boolean isRoomOwner;

  /**
   * 管理员
   */
  @SerializedName("admin")
  public boolean isRoomManager;

  /**
   * This field has no SerializedName, so Gson matches the field name itself as the JSON key.
   */
  public int solteZaCount;

  @SerializedName("skinUrl")
  public String skinUrl;

  @SerializedName("showId")
  public String showId;

  @SerializedName("imUserType")
  public int imUserType;

  // 是否被加入黑名单
  @SerializedName("blackedBy")
  public boolean blackedBy;

  // 是否在自己黑名单里
  @SerializedName("blacked")
  public boolean blacked;

  // 上麦申请
  @SerializedName("applied")
  public boolean applied;

  @SerializedName("wealthLevelBigIcon")
  public String wealthLevelBigIcon;

  @SerializedName("wealthLevelSmallIcon")
  public String wealthLevelSmallIcon;

  @SerializedName("wealthLevel")
  public int wealthLevel;  //财富等级

  @SerializedName("guardMedalUrl")
  public String guardMedalUrl;

  @SerializedName("paidVip")
  public boolean paidVip;     //是否是vip

  /**
   * 是否正在唱歌
   */
  @SerializedName("singing")
  public boolean singing;

  @SerializedName("singer")
  public boolean singer;

  /**
   * true表示是离线
   */
  @SerializedName("offline")
  public boolean offline;

  /**
   * The JSON key "bandInfo" fills a field with a different name, so renaming either side breaks
   * the mapping.
   */
  @SerializedName("bandInfo")
  public AuthorDrabeFenInfo drabeFenInfo;

  @SerializedName("userLabelInfo")
  public UserLabelInfo userLabelInfo;

  @SerializedName("newbie")
  public boolean newbie;

  //KTV场景用户标签 后台配置
  public KtvUserTag userTag;

  @SerializedName("greatRoomOwner")
  public boolean greatRoomOwner;

  @SerializedName("mvpDesc")
  public String mvpDesc;

  /**
   * This field has no SerializedName, so Gson reads the "boardInfo" key by field name, and it is
   * parceled with a length prefix.
   */
  public List<UserBoardInfo> boardInfo;

  /**
   * The no-argument constructor is the one the parcel reader calls before it assigns every
   * parceled field.
   */
  public IxreNixUser() {

  }

  public IxreNixUser(String userId) {
    this.userId = userId;
  }

  /**
   * Copies a subset of fields into a new instance. Fields such as gender, singer, applied,
   * greatRoomOwner, blacked, userTag and isBeenCheck keep their defaults. The boardInfo list is
   * shared with the source, not copied.
   */
  public static IxreNixUser valueOf(IxreNixUser kUser) {
    IxreNixUser member = new IxreNixUser();
    member.avatar = kUser.avatar;
    // Concatenating with "" turns a null source id into the four-character string "null" rather
    // than null.
    member.userId = "" + kUser.userId;
    member.nickName = kUser.nickName;
    member.newbie = kUser.newbie;
    member.widget = kUser.widget;

    member.micOpen = kUser.micOpen;  //麦是否开启
    member.singing = kUser.singing;

    member.offline = kUser.offline;

    member.mvp = kUser.mvp;

    member.isRoomOwner = kUser.isRoomOwner;
    member.singPosition = kUser.singPosition;
    member.isRoomManager = kUser.isRoomManager;
    member.followStatus = kUser.followStatus;
    member.isSpeaking = kUser.isSpeaking;
    member.wealthLevelBigIcon = kUser.wealthLevelBigIcon;
    member.wealthLevelSmallIcon = kUser.wealthLevelSmallIcon;
    member.skinUrl = kUser.skinUrl;
    member.guardMedalUrl = kUser.guardMedalUrl;
    member.paidVip = kUser.paidVip;
    member.wealthLevel = kUser.wealthLevel;
    member.boardInfo = kUser.boardInfo;
    return member;
  }

  /**
   * Builds a member from profile data. The room-role flags come from the caller, and fields not
   * set here, such as micOpen and singing, stay false.
   */
  public static IxreNixUser valueOf(AuthorInfo userInfo, boolean isRoomOwner, boolean isRoomManager,boolean isSingAccompany) {
    IxreNixUser member = new IxreNixUser();
    member.avatar = userInfo.getHeadUrl();
    member.userId = userInfo.getId();
    member.nickName = userInfo.getNickname();
    member.newbie = userInfo.newbie;
    member.mvp = userInfo.getMvp();
    member.isRoomOwner = isRoomOwner;
    member.isRoomManager = isRoomManager;
    member.greatRoomOwner = userInfo.greatRoomOwner;

    member.paidVip = userInfo.paidVip;
    // The wealth icons are kept only when isSingAccompany is true. Otherwise both become empty
    // strings rather than null.
    member.wealthLevelBigIcon = isSingAccompany ? userInfo.wealthLevelBigIcon : "";
    member.wealthLevelSmallIcon = isSingAccompany ? userInfo.wealthLevelSmallIcon : "";
    member.skinUrl = userInfo.skinUrl;
    member.wealthLevel = userInfo.wealthLevel;
    member.boardInfo = userInfo.boardInfo;
    return member;
  }

  /**
   * Returns false for null. The comparison covers owner, manager, offline, singer, singing,
   * singPosition, micOpen, isSpeaking, nickname and guard medal, so a change in avatar, wealth or
   * any other field alone still reports the same contents.
   */
  public boolean areContentsTheSame(IxreNixUser other){
    if(other == null){
      return false;
    }
    return this.isRoomOwner == other.isRoomOwner && this.offline == other.offline
        && Objects.equals(nickName, other.nickName) && singer == other.singer
        && micOpen == other.micOpen && isSpeaking == other.isSpeaking
        && singing == other.singing && singPosition == other.singPosition
        && isRoomManager == other.isRoomManager && Objects.equals(guardMedalUrl, other.guardMedalUrl);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof IxreNixUser)) {
      return false;
    }
    IxreNixUser other = (IxreNixUser) obj;
    // Identity rests on userId alone, so two users whose ids are both null are equal. hashCode
    // hashes the same field, which keeps the two consistent for sets and maps.
    return Objects.equals(userId, other.userId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userId);
  }
}
