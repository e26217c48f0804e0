package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf type {@code com.kwai.hisense.live.proto.common.ProtoBriefUser}
 */
public  final class ProtoBriefUser extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.ProtoBriefUser)
    ProtoBriefUserOrBuilder {

  /**
   * These are the wire tags. Changing or reusing one breaks compatibility with data already
   * encoded, and the gaps between them must stay unused.
   */
  public static final int ACTIVITY_MEDAL_FIELD_NUMBER = 33;
  public static final int ADMIN_FIELD_NUMBER = 13;
  public static final int ANNUAL_LABEL_FIELD_NUMBER = 32;
  public static final int AVATAR_FIELD_NUMBER = 3;
  public static final int BOARD_INFO_FIELD_NUMBER = 30;
  public static final int COMPANION_CLUB_LABEL_FIELD_NUMBER = 42;
  public static final int ENTER_SKIN_SKU_ID_FIELD_NUMBER = 29;
  public static final int FAN_CLUB_LABEL_FIELD_NUMBER = 34;
  public static final int FOLLOW_STATUS_FIELD_NUMBER = 12;
  public static final int GENDER_FIELD_NUMBER = 31;
  public static final int GREAT_ROOM_OWNER_FIELD_NUMBER = 21;
  public static final int GUARD_MEDAL_URL_FIELD_NUMBER = 19;
  public static final int HIDE_WEALTH_FIELD_NUMBER = 15;
  public static final int HORSE_SKU_ID_FIELD_NUMBER = 20;
  public static final int KARAOKE_SING_POSITION_FIELD_NUMBER = 41;
  public static final int MIC_JOIN_TIME_FIELD_NUMBER = 44;
  public static final int MIC_OPEN_FIELD_NUMBER = 7;
  public static final int MVP_FIELD_NUMBER = 6;
  public static final int MYSTERIOUS_SET_FIELD_NUMBER = 40;
  public static final int NEWBIE_FIELD_NUMBER = 5;
  public static final int NICK_NAME_FIELD_NUMBER = 2;
  public static final int OFFLINE_FIELD_NUMBER = 9;
  public static final int PAID_VIP_FIELD_NUMBER = 22;
  public static final int POTENTIAL_RMB_FIELD_NUMBER = 37;
  public static final int PSEUDO_SINGER_FIELD_NUMBER = 43;
  public static final int ROOM_OWNER_FIELD_NUMBER = 11;
  public static final int SHADOW_UID_FIELD_NUMBER = 39;
  public static final int SINGING_FIELD_NUMBER = 8;
  public static final int SING_POSITION_FIELD_NUMBER = 10;
  public static final int SING_SCORE_FIELD_NUMBER = 36;
  public static final int SKIN_URL_FIELD_NUMBER = 18;
  public static final int USER_HONOR_MEDAL_FIELD_NUMBER = 38;
  public static final int USER_ID_FIELD_NUMBER = 1;
  public static final int VOTES_FIELD_NUMBER = 35;
  public static final int WEALTH_LEVEL_FIELD_NUMBER = 14;
  public static final int WEALTH_LEVEL_SMALL_ICON_FIELD_NUMBER = 16;
  /**
   * Fixed at 0 so serialized instances stay compatible as long as the class shape is kept.
   */
  public static final long serialVersionUID = 0L;

  /**
   * Shared immutable instance returned by getDefaultInstance and used when message fields are
   * unset. Never mutate it.
   */
  public static final ProtoBriefUser DEFAULT_INSTANCE = new ProtoBriefUser();

  /**
   * Single shared parser used by every static parse method and by getParserForType.
   */
  public static final Parser<ProtoBriefUser> PARSER = new AbstractParser<ProtoBriefUser>() {
    @Override
    public ProtoBriefUser parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException {
      // Each method passes its own key string to the proxy. Any result other than the
      // PatchProxyResult.class sentinel replaces the method body, so the sentinel check must come
      // before any real work.
      Object o = PatchProxy.applyTwoRefs(stream, lite, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      // Partial parsing does not check that the message is initialized. The public parseFrom
      // overloads that go through PARSER perform that check afterwards.
      return new ProtoBriefUser(stream, lite);
    }
  };


  /**
   * Unset scalar fields hold 0 or false, and the getters return those values as they are.
   */
  public long userId_;
  /**
   * String fields hold either a String or a ByteString. The getters swap in whichever form was
   * last asked for, and volatile publishes that swap to other threads.
   */
  public volatile Object nickName_;
  public volatile Object avatar_;
  public boolean newbie_;
  public boolean mvp_;
  public boolean micOpen_;
  public boolean singing_;
  public boolean offline_;
  public int singPosition_;
  public boolean roomOwner_;
  public int followStatus_;
  public boolean admin_;
  public int wealthLevel_;
  public boolean hideWealth_;
  public volatile Object wealthLevelSmallIcon_;
  public volatile Object skinUrl_;
  public volatile Object guardMedalUrl_;
  public long horseSkuId_;
  public boolean greatRoomOwner_;
  public boolean paidVip_;
  public long enterSkinSkuId_;
  /**
   * Repeated fields are returned to callers directly by the list getters, without copying.
   */
  public List<UserBoardInfo> boardInfo_;
  public int gender_;
  public volatile Object annualLabel_;
  public List<ActivityMedal> activityMedal_;
  public LabelImageInfo lordeRioLabel_;
  public long votes_;
  public SingScore singScore_;
  public boolean potentialRmb_;
  public List<UserHonorMedal> userHonorMedal_;
  public long shadowUid_;
  public boolean mysteriousSet_;
  public int karaokeSingPosition_;
  public LabelImageInfo selleNixLabel_;
  public boolean pseudoSinger_;
  public long micJoinTime_;

  public int bitField0_;
  public int bitField1_;
  /**
   * -1 means not yet computed. Protobuf caches the initialization check here as 0 or 1.
   */
  public byte memoizedIsInitialized = -1;

  public static ProtoBriefUser getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ProtoBriefUser.Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, ProtoBriefUser.class, "36");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser.Builder) o;
    }
    // Builders start from the shared default instance, so a fresh builder has every field unset.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static ProtoBriefUser parseDelimitedFrom(InputStream stream) throws IOException {
    Object o = PatchProxy.applyOneRefs(stream, null, ProtoBriefUser.class, "31");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream. Returns null when the stream is already at its end.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
  }

  public static ProtoBriefUser parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(buffer, null, ProtoBriefUser.class, "23");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    // Parses the buffer's remaining bytes as a single message and throws
    // InvalidProtocolBufferException on malformed or uninitialized input.
    return PARSER.parseFrom(buffer);
  }

  public static Parser<ProtoBriefUser> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoBriefUser> getParserForType() {
    return PARSER;
  }

  @Override
  public boolean equals(Object obj) {
    Object patched = PatchProxy.applyOneRefs(obj, this, ProtoBriefUser.class, "21");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ProtoBriefUser)) {
      // Non-ProtoBriefUser arguments fall back to the superclass comparison instead of returning
      // false directly.
      return super.equals(obj);
    }
    ProtoBriefUser other = (ProtoBriefUser) obj;

    // Once result is false, && skips the remaining getter calls, so the first mismatch ends the
    // real comparison work.
    boolean result = true;
    // Scalar fields have no presence check, so an unset value compares equal to an explicit 0 or
    // false.
    result = result && (getUserId() == other.getUserId());
    result = result && getNickName().equals(other.getNickName());
    result = result && getAvatar().equals(other.getAvatar());
    result = result && (getNewbie() == other.getNewbie());
    result = result && (getMvp() == other.getMvp());
    result = result && (getMicOpen() == other.getMicOpen());
    result = result && (getSinging() == other.getSinging());
    result = result && (getOffline() == other.getOffline());
    result = result && (getSingPosition() == other.getSingPosition());
    result = result && (getRoomOwner() == other.getRoomOwner());
    result = result && (getFollowStatus() == other.getFollowStatus());
    result = result && (getAdmin() == other.getAdmin());
    result = result && (getWealthLevel() == other.getWealthLevel());
    result = result && (getHideWealth() == other.getHideWealth());
    result = result && getWealthLevelSmallIcon().equals(other.getWealthLevelSmallIcon());
    result = result && getSkinUrl().equals(other.getSkinUrl());
    result = result && getGuardMedalUrl().equals(other.getGuardMedalUrl());
    result = result && (getHorseSkuId() == other.getHorseSkuId());
    result = result && (getGreatRoomOwner() == other.getGreatRoomOwner());
    result = result && (getPaidVip() == other.getPaidVip());
    result = result && (getEnterSkinSkuId() == other.getEnterSkinSkuId());
    result = result && getBoardInfoList().equals(other.getBoardInfoList());
    result = result && (getGender() == other.getGender());
    result = result && getAnnualLabel().equals(other.getAnnualLabel());
    result = result && getActivityMedalList().equals(other.getActivityMedalList());
    // Presence is compared before value because the getter returns the default instance when the
    // field is unset. Without this, an unset label and one explicitly set to an empty
    // LabelImageInfo would compare equal.
    result = result && (hasLordeRioLabel() == other.hasLordeRioLabel());
    if (hasLordeRioLabel()) {
      result = result && getLordeRioLabel().equals(other.getLordeRioLabel());
    }
    result = result && (getVotes() == other.getVotes());
    result = result && (hasSingScore() == other.hasSingScore());
    if (hasSingScore()) {
      result = result && getSingScore().equals(other.getSingScore());
    }
    result = result && (getPotentialRmb() == other.getPotentialRmb());
    result = result && getUserHonorMedalList().equals(other.getUserHonorMedalList());
    result = result && (getShadowUid() == other.getShadowUid());
    result = result && (getMysteriousSet() == other.getMysteriousSet());
    result = result && (getKaraokeSingPosition() == other.getKaraokeSingPosition());
    result = result && (hasSelleNixLabel() == other.hasSelleNixLabel());
    if (hasSelleNixLabel()) {
      result = result && getSelleNixLabel().equals(other.getSelleNixLabel());
    }
    result = result && (getPseudoSinger() == other.getPseudoSinger());
    result = result && (getMicJoinTime() == other.getMicJoinTime());
    // Unrecognized wire data takes part in equality. Two messages with identical known fields but
    // different unknown fields are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public String getNickName() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    // The field is read once into a local, so the instanceof check and the cast see the same
    // object even if another thread swaps the representation in between.
    Object ref = nickName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached in place of the bytes, so later calls skip UTF-8 decoding. A
      // later call to the Bytes getter converts it back, so alternating calls re-encode each time.
      nickName_ = s;
      return s;
    }
  }

  @Override
  public ByteString getNickNameBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "3");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = nickName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      // Caches the encoded bytes so repeated serialization does not re-encode. The getter keeps
      // returning an equal String afterwards.
      nickName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getAvatar() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "4");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = avatar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      avatar_ = s;
      return s;
    }
  }

  @Override
  public ByteString getAvatarBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "5");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = avatar_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      avatar_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean getNewbie() {
    return newbie_;
  }

  @Override
  @Deprecated public boolean getMvp() {
    return mvp_;
  }

  @Override
  public boolean getMicOpen() {
    return micOpen_;
  }

  @Override
  public boolean getOffline() {
    return offline_;
  }

  @Override
  public boolean getRoomOwner() {
    return roomOwner_;
  }

  @Override
  public int getFollowStatus() {
    return followStatus_;
  }

  @Override
  public boolean getAdmin() {
    return admin_;
  }

  @Override
  @Deprecated public boolean getHideWealth() {
    return hideWealth_;
  }

  /**
   * <pre>
   * 守护徽章(或者其他资源)地址
   * </pre>
   *
   * <code>optional string guard_medal_url = 19;</code>
   */
  @Override
  public String getGuardMedalUrl() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "8");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = guardMedalUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      guardMedalUrl_ = s;
      return s;
    }
  }

  /**
   * <pre>
   * 守护徽章(或者其他资源)地址
   * </pre>
   *
   * <code>optional string guard_medal_url = 19;</code>
   */
  @Override
  public ByteString getGuardMedalUrlBytes() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "9");
    if (o != PatchProxyResult.class) {
      return (ByteString) o;
    }
    Object ref = guardMedalUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      guardMedalUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <pre>
   * 主播坐骑
   * </pre>
   *
   * <code>optional int64 horse_sku_id = 20;</code>
   */
  @Override
  public long getHorseSkuId() {
    return horseSkuId_;
  }

  /**
   * <code>optional bool great_room_owner = 21;</code>
   */
  @Override
  public boolean getGreatRoomOwner() {
    return greatRoomOwner_;
  }

  /**
   * <code>optional bool paid_vip = 22 [deprecated = true];</code>
   */
  @Override
  @Deprecated public boolean getPaidVip() {
    return paidVip_;
  }

  /**
   * <pre>
   * 进房特效幻影座驾id
   * </pre>
   *
   * <code>optional int64 enter_skin_sku_id = 29;</code>
   */
  @Override
  public long getEnterSkinSkuId() {
    return enterSkinSkuId_;
  }

  /**
   * <pre>
   * 用户盘子
   * </pre>
   *
   * <code>repeated UserBoardInfo board_info = 30 [deprecated = true];</code>
   */
  @Override
  @Deprecated public List<UserBoardInfo> getBoardInfoList() {
    return boardInfo_;
  }

  /**
   * <pre>
   * 用户盘子
   * </pre>
   *
   * <code>repeated UserBoardInfo board_info = 30 [deprecated = true];</code>
   */
  @Override
  @Deprecated public List<? extends UserBoardInfoOrBuilder>
  getBoardInfoOrBuilderList() {
    return boardInfo_;
  }
  /**
   * <pre>
   * 用户盘子
   * </pre>
   *
   * <code>repeated UserBoardInfo board_info = 30 [deprecated = true];</code>
   */
  @Override
  @Deprecated public int getBoardInfoCount() {
    // Zero when the message carries no board_info entries.
    return boardInfo_.size();
  }
  /**
   * <pre>
   * 用户盘子
   * </pre>
   *
   * <code>repeated UserBoardInfo board_info = 30 [deprecated = true];</code>
   */
  @Override
  @Deprecated public UserBoardInfo getBoardInfo(int index) {
    // Throws IndexOutOfBoundsException when index is negative or not below getBoardInfoCount().
    return boardInfo_.get(index);
  }
  /**
   * <pre>
   * 用户盘子
   * </pre>
   *
   * <code>repeated UserBoardInfo board_info = 30 [deprecated = true];</code>
   */
  @Override
  @Deprecated public UserBoardInfoOrBuilder getBoardInfoOrBuilder(
      int index) {
    return boardInfo_.get(index);
  }

  /**
   * <code>optional int32 gender = 31;</code>
   */
  @Override
  public int getGender() {
    return gender_;
  }

  /**
   * <pre>
   * 年标
   * </pre>
   *
   * <code>optional string annual_label = 32 [deprecated = true];</code>
   */
  @Override
  @Deprecated public String getAnnualLabel() {
    Object ref = annualLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      annualLabel_ = s;
      return s;
    }
  }

  /**
   * <pre>
   * 年标
   * </pre>
   *
   * <code>optional string annual_label = 32 [deprecated = true];</code>
   */
  @Override
  @Deprecated public ByteString getAnnualLabelBytes() {
    Object ref = annualLabel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      annualLabel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <pre>
   * 活动勋章
   * </pre>
   *
   * <code>repeated ActivityMedal activity_medal = 33 [deprecated = true];</code>
   */
  @Override
  @Deprecated public List<ActivityMedal> getActivityMedalList() {
    return activityMedal_;
  }

  /**
   * <pre>
   * 活动勋章
   * </pre>
   *
   * <code>repeated ActivityMedal activity_medal = 33 [deprecated = true];</code>
   */
  @Override
  @Deprecated public List<? extends ActivityMedalOrBuilder>
  getActivityMedalOrBuilderList() {
    return activityMedal_;
  }
  /**
   * <pre>
   * 活动勋章
   * </pre>
   *
   * <code>repeated ActivityMedal activity_medal = 33 [deprecated = true];</code>
   */
  @Override
  @Deprecated public int getActivityMedalCount() {
    return activityMedal_.size();
  }
  /**
   * <pre>
   * 活动勋章
   * </pre>
   *
   * <code>repeated ActivityMedal activity_medal = 33 [deprecated = true];</code>
   */
  @Override
  @Deprecated public ActivityMedal getActivityMedal(int index) {
    // Throws IndexOutOfBoundsException when index is negative or not below
    // getActivityMedalCount().
    return activityMedal_.get(index);
  }
  /**
   * <pre>
   * 活动勋章
   * </pre>
   *
   * <code>repeated ActivityMedal activity_medal = 33 [deprecated = true];</code>
   */
  @Override
  @Deprecated public ActivityMedalOrBuilder getActivityMedalOrBuilder(
      int index) {
    return activityMedal_.get(index);
  }

  /**
   * <code>optional LabelImageInfo fan_club_label = 34;</code>
   */
  @Override
  public LabelImageInfo getLordeRioLabel() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "10");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfo) o;
    }
    // A null field means unset. Callers always get a non-null message, so use the has-check rather
    // than a null test to detect presence.
    return lordeRioLabel_ == null ? LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
  }
  /**
   * <code>optional LabelImageInfo fan_club_label = 34;</code>
   */
  @Override
  public LabelImageInfoOrBuilder getLordeRioLabelOrBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "11");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfoOrBuilder) o;
    }
    // The message itself implements the OrBuilder view, so this returns the same object as the
    // plain getter.
    return getLordeRioLabel();
  }

  /**
   * <code>optional bool potential_rmb = 37;</code>
   */
  @Override
  public boolean getPotentialRmb() {
    return potentialRmb_;
  }

  /**
   * <pre>
   * 主播是否开启神秘观众
   * </pre>
   *
   * <code>optional bool mysterious_set = 40;</code>
   */
  @Override
  public boolean getMysteriousSet() {
    return mysteriousSet_;
  }

  /**
   * <pre>
   * k歌的顺位
   * </pre>
   *
   * <code>optional int32  karaoke_sing_position = 41;</code>
   */
  @Override
  public int getKaraokeSingPosition() {
    return karaokeSingPosition_;
  }

  /**
   * <pre>
   * 陪玩标签
   * </pre>
   *
   * <code>optional LabelImageInfo companion_club_label = 42;</code>
   */
  @Override
  public LabelImageInfo getSelleNixLabel() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "17");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfo) o;
    }
    // Same null-means-unset rule as fan_club_label: absent returns the shared default instance,
    // never null.
    return selleNixLabel_ == null ? LabelImageInfo.getDefaultInstance() : selleNixLabel_;
  }
  /**
   * <pre>
   * 陪玩标签
   * </pre>
   *
   * <code>optional LabelImageInfo companion_club_label = 42;</code>
   */
  @Override
  public LabelImageInfoOrBuilder getSelleNixLabelOrBuilder() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "18");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfoOrBuilder) o;
    }
    return getSelleNixLabel();
  }

  /**
   * <pre>
   * 是否伪麦
   * </pre>
   *
   * <code>optional bool pseudo_singer = 43;</code>
   */
  @Override
  public boolean getPseudoSinger() {
    return pseudoSinger_;
  }

  /**
   * <code>optional int64 mic_join_time = 44;</code>
   */
  @Override
  public long getMicJoinTime() {
    return micJoinTime_;
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    // The descriptor is owned by the outer HisenseCommonProto file class and is shared by every
    // instance.
    return HisenseCommonProto.internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor;
  }

}
