/*
 * Holds a brief user record as an immutable protobuf message, with a nested Builder that assembles
 * one. Bytes come in through PARSER and the static parseFrom overloads, which run the private
 * stream constructor tag by tag. writeTo and getSerializedSize walk the same fields in ascending
 * field-number order, skip default values, and must stay in step with each other. String fields
 * cache either a String or a ByteString on demand, repeated fields are lists made unmodifiable
 * once parsed or built, and message fields are null when absent. Most entry points first ask
 * PatchProxy for a replacement result and return it when one is given.
 */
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
import com.google.protobuf.Internal;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.CodedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Message;

/**
 * Protobuf type {@code com.kwai.hisense.live.proto.common.ProtoBriefUser}
 */
// Part of the ProtoBriefUser message class: the serialized size, the hash code,
// and several accessors for the user's fields and nested messages.
// Protocol buffer message parsed tag by tag and written in ascending field-number order, with
// unknown fields kept for the round trip. Most parse and builder entry points can be taken over by
// PatchProxy.
// Immutable protobuf message describing a user in brief. Values are assembled through Builder and
// read through ProtoBriefUserOrBuilder.
// Immutable user summary message. Strings are stored as Object so that either the decoded String
// or the raw ByteString can be cached, and each repeated field is a List replaced wholesale when a
// message is built.
// Immutable protobuf message for a user summary. Each string field holds either a String or a
// ByteString and is converted on first read. Each nested-message field is null when unset.
// Immutable snapshot of a brief user record. Each message-typed field is null when unset, and each
// list field holds its entries as given.
// Message for a user's brief profile. The repeated fields are plain lists that a builder may hand
// over without copying them.
public  final class ProtoBriefUser extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.ProtoBriefUser)
    ProtoBriefUserOrBuilder {

  /**
   * Wire field numbers. Each tag in the parsing constructor is the field number shifted left three
   * bits, ORed with the wire type. So activity_medal, number 33 with length-delimited type 2,
   * arrives as tag 33 * 8 + 2 = 266. The list has no numbers 4, 17 or 23 to 28, so tags for those
   * numbers go down the unknown-field path.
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
  public static final long serialVersionUID = 0L;

  /**
   * Shared immutable instance returned by getDefaultInstance and used when message fields are
   * unset. Never mutate it.
   */
  // Shared instance with every field at its default; toBuilder and getDefaultInstanceForType both
  // rely on this single object.
  public static final ProtoBriefUser DEFAULT_INSTANCE = new ProtoBriefUser();

  /**
   * Shared parser. Each parse builds a new message through the private stream constructor. The
   * static parseFrom overloads go through this object. The AbstractParser parseFrom variants also
   * call isInitialized, which this class answers with true on its first call.
   */
  public static final Parser<ProtoBriefUser> PARSER = new AbstractParser<ProtoBriefUser>() {
    @Override
    public ProtoBriefUser parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
        throws InvalidProtocolBufferException {
      // PatchProxy returns the sentinel PatchProxyResult.class when it has no replacement. Any
      // other value is cast and returned as the parsed message, and the constructor is skipped.
      // Every later PatchProxy check in this class follows the same pattern.
      Object o = PatchProxy.applyTwoRefs(stream, lite, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      // On malformed input the constructor throws InvalidProtocolBufferException carrying the
      // partly filled message. Builder.mergeFrom reads that message back through
      // getUnfinishedMessage.
      return new ProtoBriefUser(stream, lite);
    }
  };


  /**
   * Encoded as uint64 field 1 (tag 8). Zero counts as unset, so writeTo and getSerializedSize skip
   * it, and a parsed message with no tag 8 keeps 0.
   */
  public long userId_;
  /**
   * String fields hold either a String or a ByteString. The getters swap in whichever form was
   * last asked for, and volatile publishes that swap to other threads.
   */
  // Holds a String or a ByteString; the accessors convert between them on demand.
  // String fields hold either a String or a ByteString and are converted on first access. volatile
  // lets the converted value be seen by other threads without locking.
  // Volatile, so a converted String or ByteString cached by one thread is seen whole by others.
  // Both forms encode the same text.
  // Typed Object because the builder stores either a String or the raw ByteString here. Readers
  // must handle both forms.
  // Holds either a String or a ByteString, depending on which setter filled it. It is volatile so
  // a replaced value is seen by other threads.
  public volatile Object nickName_;
  /**
   * Uses the same String-or-ByteString scheme as nickName_, for field 3 (tag 3 * 8 + 2 = 26).
   */
  public volatile Object avatar_;
  public boolean newbie_;
  public boolean mvp_;
  public boolean micOpen_;
  public boolean singing_;
  public boolean offline_;
  /**
   * Encoded as int32 field 10. CodedOutputStream sign-extends a negative value to 64 bits, so -1
   * takes ten varint bytes on the wire.
   */
  public int singPosition_;
  public boolean roomOwner_;
  public int followStatus_;
  public boolean admin_;
  public int wealthLevel_;
  public boolean hideWealth_;
  /**
   * Field 16 is the first field whose tag needs two varint bytes: 16 << 3 | 2 = 130, which is
   * above 127. skinUrl_ and guardMedalUrl_ use the same String-or-ByteString scheme, for fields 18
   * and 19.
   */
  public volatile Object wealthLevelSmallIcon_;
  public volatile Object skinUrl_;
  public volatile Object guardMedalUrl_;
  /**
   * Read with readUInt64 into a signed long. A wire value above Long.MAX_VALUE therefore shows up
   * here as a negative number, and it is written back unchanged.
   */
  public long horseSkuId_;
  public boolean greatRoomOwner_;
  public boolean paidVip_;
  /**
   * Encoded as uint64 field 29, tag 29 * 8 = 232.
   */
  public long enterSkinSkuId_;
  /**
   * Repeated fields are returned to callers directly by the list getters, without copying.
   */
  // Repeated message field. The builder shares Collections.emptyList() until its first write.
  public List<UserBoardInfo> boardInfo_;
  public int gender_;
  public volatile Object annualLabel_;
  /**
   * Repeated field 33. After parsing or building, it is an unmodifiable view, or the shared empty
   * list when no entry was seen.
   */
  public List<ActivityMedal> activityMedal_;
  /**
   * Message field written under number 34. null means absent; getLordeRioLabel substitutes
   * LabelImageInfo's default instance, and hasLordeRioLabel tests for null.
   */
  public LabelImageInfo lordeRioLabel_;
  /**
   * Signed int64 field 35, unlike the uint64 fields 1, 20 and 29.
   */
  public long votes_;
  /**
   * Message field 36. It stays null when absent, and getSingScore then returns SingScore's default
   * instance.
   */
  public SingScore singScore_;
  public boolean potentialRmb_;
  /**
   * Repeated message field 38. It is sealed the same way as activityMedal_ after parsing or
   * building.
   */
  public List<UserHonorMedal> userHonorMedal_;
  /**
   * Signed int64 field 39, read with readInt64 rather than the readUInt64 used for userId_.
   */
  public long shadowUid_;
  public boolean mysteriousSet_;
  public int karaokeSingPosition_;
  /**
   * Message field written under number 42. It follows the same null-means-absent rule as
   * lordeRioLabel_.
   */
  public LabelImageInfo selleNixLabel_;
  public boolean pseudoSinger_;
  /**
   * Signed int64 field 44, tag 44 * 8 = 352. It is the highest-numbered field, so writeTo emits it
   * just before the unknown fields.
   */
  public long micJoinTime_;

  /**
   * buildPartial sets both words to 0 on each new message.
   */
  public int bitField0_;
  public int bitField1_;
  /**
   * -1 means not yet computed. Protobuf caches the initialization check here as 0 or 1.
   */
  // -1 until isInitialized runs for the first time.
  public byte memoizedIsInitialized = -1;

  /**
   * toBuilder compares against this same object by identity, so it can skip the merge step for the
   * default instance.
   */
  public static ProtoBriefUser getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Goes through DEFAULT_INSTANCE.toBuilder, which for the default instance is a bare new Builder
   * with every field at its default.
   */
  public static ProtoBriefUser.Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, ProtoBriefUser.class, "36");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser.Builder) o;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one message. This lets
   * several messages sit back to back in one stream.
   */
  public static ProtoBriefUser parseDelimitedFrom(InputStream stream) throws IOException {
    Object o = PatchProxy.applyOneRefs(stream, null, ProtoBriefUser.class, "31");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
  }

  /**
   * Parses the bytes between the buffer's position and its limit through PARSER. Malformed input
   * throws InvalidProtocolBufferException.
   */
  public static ProtoBriefUser parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(buffer, null, ProtoBriefUser.class, "23");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    return PARSER.parseFrom(buffer);
  }

  public static Parser<ProtoBriefUser> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoBriefUser> getParserForType() {
    return PARSER;
  }

  /**
   * Compares field by field through the getters. A String and a ByteString holding the same UTF-8
   * text therefore count as equal, though the getters may convert and cache either side along the
   * way.
   */
  @Override
  public boolean equals(Object obj) {
    Object patched = PatchProxy.applyOneRefs(obj, this, ProtoBriefUser.class, "21");
    if (patched != PatchProxyResult.class) {
      return (Boolean) patched;
    }
    // Identity shortcut, which also covers comparing DEFAULT_INSTANCE with itself.
    if (obj == this) {
      return true;
    }
    // Any object that is not a ProtoBriefUser is handed to the superclass comparison instead of
    // the field checks below.
    if (!(obj instanceof ProtoBriefUser)) {
      return super.equals(obj);
    }
    ProtoBriefUser other = (ProtoBriefUser) obj;

    // The checks are chained with &&, so once one field differs the remaining getters are not
    // evaluated.
    boolean result = true;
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
    // List equality is element-wise and order-sensitive. Two messages holding the same entries in
    // a different order are unequal.
    result = result && getBoardInfoList().equals(other.getBoardInfoList());
    result = result && (getGender() == other.getGender());
    result = result && getAnnualLabel().equals(other.getAnnualLabel());
    result = result && getActivityMedalList().equals(other.getActivityMedalList());
    // Presence is compared first because getLordeRioLabel returns the default instance when the
    // field is unset. Without this check, an unset label and an explicitly set empty label would
    // compare equal.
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
    // Unknown fields kept from parsing are also compared. Two messages that differ only in fields
    // this class does not know are therefore unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * Returns the text, decoding a ByteString once and storing the String back so later calls skip
   * the decoding. Two threads racing here may both decode; each stores an equal String.
   */
  @Override
  public String getNickName() {
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "2");
    if (o != PatchProxyResult.class) {
      return (String) o;
    }
    Object ref = nickName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // The cast relies on nickName_ holding either a String or a ByteString, which is what the
      // constructors and buildPartial store there.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      nickName_ = s;
      return s;
    }
  }

  /**
   * Mirror of getNickName: encodes a String to UTF-8 once and caches the ByteString. writeTo and
   * getSerializedSize then pass those bytes on without encoding again. Calling the two getters
   * alternately swaps the cached form back and forth.
   */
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
      nickName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same lazy conversion as getNickName, applied to avatar_.
   */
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

  /**
   * Same byte caching as getNickNameBytes, applied to avatar_. getSerializedSize and writeTo call
   * this before reading avatar_ directly.
   */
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
      // The decoded String replaces the ByteString, so a later getGuardMedalUrlBytes call has to
      // encode it again.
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
    // Returns the stored list itself, not a copy. In the parse and build paths shown it is an
    // unmodifiable view or the shared empty list, so add or set on it throws
    // UnsupportedOperationException.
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
    // Throws IndexOutOfBoundsException for any index outside 0 to getBoardInfoCount() - 1.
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
    // Same lazy String conversion as getNickName, but without a PatchProxy check first.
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
    // Encodes and caches UTF-8 bytes the same way as getNickNameBytes. getSerializedSize and
    // writeTo rely on it for field 32.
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
    // An absent label reads as LabelImageInfo's default instance rather than null. Callers need
    // hasLordeRioLabel to tell an absent label from an empty one.
    Object o = PatchProxy.apply(null, this, ProtoBriefUser.class, "10");
    if (o != PatchProxyResult.class) {
      return (LabelImageInfo) o;
    }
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
    // The message serves as its own OrBuilder view, so this simply delegates to the getter.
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
    // Same null-to-default substitution as getLordeRioLabel, applied to selleNixLabel_.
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
    // Both reflection through the field accessor table and hashCode use this descriptor from the
    // file-level HisenseCommonProto class.
    return HisenseCommonProto.internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor;
  }

    /**
     * Sums the bytes each non-default field takes, in writeTo's order, then caches the total in
     * memoizedSize. The skip conditions must match writeTo exactly. Callers use this number as the
     * length prefix for nested and delimited messages, so any mismatch corrupts the surrounding
     * data.
     */
    @Override
    public int getSerializedSize() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "20");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }

        // memoizedSize starts at -1, and any other value is a cached result. The cache assumes the
        // fields are not changed after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: userId_ = 300 costs one tag byte for field 1 plus a two-byte varint, 3 bytes in
        // all.
        if (userId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, userId_);
        }
        // getNickNameBytes leaves a ByteString in nickName_, so computeStringSize measures those
        // bytes without encoding again. A two-character ASCII name costs 1 tag byte, 1 length byte
        // and 2 data bytes, 4 bytes in all.
        if (!getNickNameBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, nickName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, avatar_);
        }
        if (newbie_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, newbie_);
        }
        if (mvp_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, mvp_);
        }
        if (micOpen_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(7, micOpen_);
        }
        if (singing_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(8, singing_);
        }
        if (offline_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(9, offline_);
        }
        // An int32 of -1 costs 1 tag byte plus 10 varint bytes, because negatives are
        // sign-extended to 64 bits.
        if (singPosition_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(10, singPosition_);
        }
        if (roomOwner_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(11, roomOwner_);
        }
        if (followStatus_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(12, followStatus_);
        }
        if (admin_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(13, admin_);
        }
        if (wealthLevel_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(14, wealthLevel_);
        }
        if (hideWealth_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(15, hideWealth_);
        }
        // From field 16 on, each tag takes two bytes: 16 << 3 | 2 = 130, which is over the
        // one-byte limit of 127.
        if (!getWealthLevelSmallIconBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, wealthLevelSmallIcon_);
        }
        if (!getSkinUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, skinUrl_);
        }
        if (!getGuardMedalUrlBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, guardMedalUrl_);
        }
        if (horseSkuId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(20, horseSkuId_);
        }
        if (greatRoomOwner_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(21, greatRoomOwner_);
        }
        if (paidVip_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(22, paidVip_);
        }
        if (enterSkinSkuId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(29, enterSkinSkuId_);
        }
        // Each list entry costs its own tag, a length varint and the entry's own serialized size.
        // An empty list adds nothing.
        for (int i = 0; i < boardInfo_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(30, boardInfo_.get(i));
        }
        if (gender_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(31, gender_);
        }
        if (!getAnnualLabelBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(32, annualLabel_);
        }
        for (int i = 0; i < activityMedal_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(33, activityMedal_.get(i));
        }
        // A message field counts only when set. getLordeRioLabel is used because it never returns
        // null.
        if (lordeRioLabel_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(34, getLordeRioLabel());
        }
        // computeInt64Size, like computeInt32Size, charges ten bytes for any negative value.
        if (votes_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(35, votes_);
        }
        if (singScore_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(36, getSingScore());
        }
        if (potentialRmb_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(37, potentialRmb_);
        }
        for (int i = 0; i < userHonorMedal_.size(); i++) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(38, userHonorMedal_.get(i));
        }
        if (shadowUid_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(39, shadowUid_);
        }
        if (mysteriousSet_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(40, mysteriousSet_);
        }
        if (karaokeSingPosition_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(41, karaokeSingPosition_);
        }
        if (selleNixLabel_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(42, getSelleNixLabel());
        }
        if (pseudoSinger_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(43, pseudoSinger_);
        }
        if (micJoinTime_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(44, micJoinTime_);
        }
        // Unknown fields kept from parsing are counted last. This matches writeTo, which emits
        // them after all known fields.
        size += unknownFields.getSerializedSize();
        // Stored before returning so later calls take the early exit. writeMessage in a parent
        // reads this cached value when it writes the length prefix.
        memoizedSize = size;
        return size;
    }

    @Override
    public long getShadowUid() {
        return shadowUid_;
    }

    @Override
    public int getSingPosition() {
        return singPosition_;
    }

    /**
     * An absent score reads as SingScore's default instance; hasSingScore tells the two cases
     * apart.
     */
    @Override
    public SingScore getSingScore() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "12");
        if (newInstance != PatchProxyResult.class) {
            return (SingScore) newInstance;
        }

        return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
    }

    @Override
    public SingScoreOrBuilder getSingScoreOrBuilder() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "13");
        if (newInstance != PatchProxyResult.class) {
            return (SingScoreOrBuilder) newInstance;
        }

        // Like the LabelImageInfo accessors, this returns the message itself as its OrBuilder
        // view.
        return getSingScore();
    }

    @Override
    public boolean getSinging() {
        return singing_;
    }

    @Override
    @Deprecated
    public String getSkinUrl() {
        // Same lazy conversion as getNickName, on skinUrl_, without a PatchProxy check.
        java.lang.Object ref = skinUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            skinUrl_ = s;
            return s;
        }
    }

    @Override
    @Deprecated
    public com.google.protobuf.ByteString
    getSkinUrlBytes() {
        // Caches UTF-8 bytes for field 18, which getSerializedSize and writeTo then pass on
        // without encoding again.
        java.lang.Object ref = skinUrl_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            skinUrl_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Holds the fields parsed with unrecognised tags. writeTo, getSerializedSize, equals and
     * hashCode all include them.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public UserHonorMedal getUserHonorMedal(int i) {
        // Here isSupport is checked before the PatchProxy call, unlike most getters. Either way, a
        // non-sentinel result replaces the list lookup.
        if (PatchProxy.isSupport(ProtoBriefUser.class)) {
            Object newInstance = PatchProxy.applyOneRefs(i, this, ProtoBriefUser.class, "15");
            if (newInstance != PatchProxyResult.class) {
                return (UserHonorMedal) newInstance;
            }
        }
        // Throws IndexOutOfBoundsException for any index outside 0 to getUserHonorMedalCount() -
        // 1.
        return userHonorMedal_.get(i);
    }

    @Override
    public int getUserHonorMedalCount() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "14");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }
        return userHonorMedal_.size();
    }

    @Override
    public List<UserHonorMedal> getUserHonorMedalList() {
        // Returns the stored list itself; in the shown paths it is unmodifiable or the shared
        // empty list.
        return userHonorMedal_;
    }

    @Override
    public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(int i) {
        if (PatchProxy.isSupport(ProtoBriefUser.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(i, this, ProtoBriefUser.class, "16");
            if (applyOneRefs != PatchProxyResult.class) {
                return (UserHonorMedalOrBuilder) applyOneRefs;
            }
        }
        return userHonorMedal_.get(i);
    }

    @Override
    public java.util.List<? extends UserHonorMedalOrBuilder>
    getUserHonorMedalOrBuilderList() {
        return userHonorMedal_;
    }

    @Override
    public long getUserId() {
        return userId_;
    }

    @Override
    public long getVotes() {
        return votes_;
    }

    @Override
    @Deprecated
    public int getWealthLevel() {
        return wealthLevel_;
    }

    @Override
    public String getWealthLevelSmallIcon() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "6");
        if (newInstance != PatchProxyResult.class) {
            return (String) newInstance;
        }

        // Same String-or-ByteString conversion as getNickName, on field 16.
        Object ref = wealthLevelSmallIcon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            wealthLevelSmallIcon_ = s;
            return s;
        }
    }

    @Override
    public ByteString getWealthLevelSmallIconBytes() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "7");
        if (newInstance != PatchProxyResult.class) {
            return (ByteString) newInstance;
        }

        // Encodes and caches the bytes for field 16. getSerializedSize and writeTo read
        // wealthLevelSmallIcon_ only after calling this.
        Object ref = wealthLevelSmallIcon_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            wealthLevelSmallIcon_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Presence of a message field is simply a non-null check. Scalars and strings have no
     * has-method here, so a stored 0 or "" cannot be told apart from unset.
     */
    @Override
    public boolean hasSelleNixLabel() {
        return selleNixLabel_ != null;
    }

    @Override
    public boolean hasLordeRioLabel() {
        return lordeRioLabel_ != null;
    }

    @Override
    public boolean hasSingScore() {
        return singScore_ != null;
    }

    /**
     * Mixes in the descriptor first, then each field as 37 * hash + field number followed by 53 *
     * hash + value hash, and finally 29 * hash + unknown fields. The result is cached in
     * memoizedHashCode, where 0 marks that no hash has been computed yet.
     */
    @Override
    public int hashCode() {
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "22");
        if (newInstance != PatchProxyResult.class) {
            return ((Number) newInstance).intValue();
        }

        // A message whose computed hash happens to be 0 is recomputed on every call, since 0
        // doubles as the not-cached marker.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starting from 41, the first step gives 19 * 41 = 779 plus the descriptor hash. Field 1
        // then adds 37 * h + 1, and after that 53 * h + hashLong(userId).
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        // Internal.hashLong folds a long into an int as (int) (v ^ (v >>> 32)). hashBoolean gives
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getNickName().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getAvatar().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashBoolean(
                getNewbie());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashBoolean(
                getMvp());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashBoolean(
                getMicOpen());
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashBoolean(
                getSinging());
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Internal.hashBoolean(
                getOffline());
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getSingPosition();
        hash = (37 * hash) + 11;
        hash = (53 * hash) + Internal.hashBoolean(
                getRoomOwner());
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getFollowStatus();
        hash = (37 * hash) + 13;
        hash = (53 * hash) + Internal.hashBoolean(
                getAdmin());
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getWealthLevel();
        hash = (37 * hash) + 15;
        hash = (53 * hash) + Internal.hashBoolean(
                getHideWealth());
        hash = (37 * hash) + 16;
        hash = (53 * hash) + getWealthLevelSmallIcon().hashCode();
        hash = (37 * hash) + 18;
        hash = (53 * hash) + getSkinUrl().hashCode();
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getGuardMedalUrl().hashCode();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + Internal.hashLong(
                getHorseSkuId());
        hash = (37 * hash) + 21;
        hash = (53 * hash) + Internal.hashBoolean(
                getGreatRoomOwner());
        hash = (37 * hash) + 22;
        hash = (53 * hash) + Internal.hashBoolean(
                getPaidVip());
        hash = (37 * hash) + 29;
        hash = (53 * hash) + Internal.hashLong(
                getEnterSkinSkuId());
        // Empty repeated fields and absent message fields are left out of the hash entirely. This
        // stays consistent with equals, where an empty list equals another empty list and absent
        // labels match.
        if (getBoardInfoCount() > 0) {
            hash = (37 * hash) + 30;
            hash = (53 * hash) + getBoardInfoList().hashCode();
        }
        hash = (37 * hash) + 31;
        hash = (53 * hash) + getGender();
        hash = (37 * hash) + 32;
        hash = (53 * hash) + getAnnualLabel().hashCode();
        if (getActivityMedalCount() > 0) {
            hash = (37 * hash) + 33;
            hash = (53 * hash) + getActivityMedalList().hashCode();
        }
        if (hasLordeRioLabel()) {
            hash = (37 * hash) + 34;
            hash = (53 * hash) + getLordeRioLabel().hashCode();
        }
        hash = (37 * hash) + 35;
        hash = (53 * hash) + Internal.hashLong(
                getVotes());
        if (hasSingScore()) {
            hash = (37 * hash) + 36;
            hash = (53 * hash) + getSingScore().hashCode();
        }
        hash = (37 * hash) + 37;
        hash = (53 * hash) + Internal.hashBoolean(
                getPotentialRmb());
        if (getUserHonorMedalCount() > 0) {
            hash = (37 * hash) + 38;
            hash = (53 * hash) + getUserHonorMedalList().hashCode();
        }
        hash = (37 * hash) + 39;
        hash = (53 * hash) + Internal.hashLong(
                getShadowUid());
        hash = (37 * hash) + 40;
        hash = (53 * hash) + Internal.hashBoolean(
                getMysteriousSet());
        hash = (37 * hash) + 41;
        hash = (53 * hash) + getKaraokeSingPosition();
        if (hasSelleNixLabel()) {
            hash = (37 * hash) + 42;
            hash = (53 * hash) + getSelleNixLabel().hashCode();
        }
        hash = (37 * hash) + 43;
        hash = (53 * hash) + Internal.hashBoolean(
                getPseudoSinger());
        hash = (37 * hash) + 44;
        hash = (53 * hash) + Internal.hashLong(
                getMicJoinTime());
        // Unknown fields are mixed in last with a different multiplier, matching equals, which
        // also compares them.
        hash = (29 * hash) + unknownFields.hashCode();
        // Cached for later calls; this relies on the fields not being changed after construction.
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // GeneratedMessageV3 uses this reflection table for generic getField and setField style
        // access. ensureFieldAccessorsInitialized wires it to this class and Builder on first use.
        Object newInstance = PatchProxy.apply(null, this, ProtoBriefUser.class, "1");
        if (newInstance != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) newInstance;
        }

        return HisenseCommonProto.protoBriefUserFieldAccessorTable
                .ensureFieldAccessorsInitialized(ProtoBriefUser.class, ProtoBriefUser.Builder.class);
    }

    /**
     * No field of this message is required, so the first call stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

  /**
   * Called from buildPartial, which then copies every field in. super(builder) takes the builder's
   * unknown fields.
   */
  private ProtoBriefUser(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default: 0, false, "" or the shared empty list. Message fields
   * are not assigned and so stay null, meaning absent. DEFAULT_INSTANCE and the parsing
   * constructor both start here.
   */
  public ProtoBriefUser() {
    userId_ = 0L;
    nickName_ = "";
    avatar_ = "";
    newbie_ = false;
    mvp_ = false;
    micOpen_ = false;
    singing_ = false;
    offline_ = false;
    singPosition_ = 0;
    roomOwner_ = false;
    followStatus_ = 0;
    admin_ = false;
    wealthLevel_ = 0;
    hideWealth_ = false;
    wealthLevelSmallIcon_ = "";
    skinUrl_ = "";
    guardMedalUrl_ = "";
    horseSkuId_ = 0L;
    greatRoomOwner_ = false;
    paidVip_ = false;
    enterSkinSkuId_ = 0L;
    boardInfo_ = Collections.emptyList();
    gender_ = 0;
    annualLabel_ = "";
    activityMedal_ = Collections.emptyList();
    votes_ = 0L;
    potentialRmb_ = false;
    userHonorMedal_ = Collections.emptyList();
    shadowUid_ = 0L;
    mysteriousSet_ = false;
    karaokeSingPosition_ = 0;
    pseudoSinger_ = false;
    micJoinTime_ = 0L;
  }

  /**
   * Reads tags until it reaches tag 0 or an end-group tag, assigning each known field and keeping
   * the rest as unknown fields. A scalar field seen twice keeps the last value. A nested message
   * seen twice is merged into the earlier one, and list entries are appended in wire order.
   */
  private ProtoBriefUser(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails fast on a null registry before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    // These local bits mark which lists this parse has replaced with a fresh ArrayList. They use
    // the builder's masks: 0x00200000 for board_info, 0x01000000 for activity_medal and 0x20000000
    // for user_honor_medal.
    int mutable_bitField0_ = 0;
    // Unrecognised fields collect here and become this.unknownFields in the finally block, so they
    // survive a parse and write round trip.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
          case 8: {

            userId_ = input.readUInt64();
            break;
          }
          case 18: {
            // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException. The
            // parsed field therefore starts out as a decoded String, not a ByteString.
            String s = input.readStringRequireUtf8();

            nickName_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            avatar_ = s;
            break;
          }
          case 40: {

            newbie_ = input.readBool();
            break;
          }
          case 48: {

            mvp_ = input.readBool();
            break;
          }
          case 56: {

            micOpen_ = input.readBool();
            break;
          }
          case 64: {

            singing_ = input.readBool();
            break;
          }
          case 72: {

            offline_ = input.readBool();
            break;
          }
          case 80: {

            singPosition_ = input.readInt32();
            break;
          }
          case 88: {

            roomOwner_ = input.readBool();
            break;
          }
          case 96: {

            followStatus_ = input.readInt32();
            break;
          }
          case 104: {

            admin_ = input.readBool();
            break;
          }
          case 112: {

            wealthLevel_ = input.readInt32();
            break;
          }
          case 120: {

            hideWealth_ = input.readBool();
            break;
          }
          // 130 = 16 << 3 | 2, so this is field 16, length-delimited.
          case 130: {
            String s = input.readStringRequireUtf8();

            wealthLevelSmallIcon_ = s;
            break;
          }
          case 146: {
            String s = input.readStringRequireUtf8();

            skinUrl_ = s;
            break;
          }
          case 154: {
            String s = input.readStringRequireUtf8();

            guardMedalUrl_ = s;
            break;
          }
          case 160: {

            horseSkuId_ = input.readUInt64();
            break;
          }
          case 168: {

            greatRoomOwner_ = input.readBool();
            break;
          }
          case 176: {

            paidVip_ = input.readBool();
            break;
          }
          case 232: {

            enterSkinSkuId_ = input.readUInt64();
            break;
          }
          // The first board_info entry swaps the shared immutable empty list for an ArrayList and
          // sets the bit, so later entries append to that same list. The tag is 242 = 30 << 3 | 2.
          case 242: {
            if (!((mutable_bitField0_ & 0x00200000) != 0)) {
              boardInfo_ = new ArrayList<UserBoardInfo>();
              mutable_bitField0_ |= 0x00200000;
            }
            // readMessage reads a length prefix and parses exactly that many bytes as one
            // UserBoardInfo, passing the registry on to it.
            boardInfo_.add(
                input.readMessage(UserBoardInfo.parser(), extensionRegistry));
            break;
          }
          case 248: {

            gender_ = input.readInt32();
            break;
          }
          case 258: {
            String s = input.readStringRequireUtf8();

            annualLabel_ = s;
            break;
          }
          case 266: {
            if (!((mutable_bitField0_ & 0x01000000) != 0)) {
              activityMedal_ = new ArrayList<ActivityMedal>();
              mutable_bitField0_ |= 0x01000000;
            }
            activityMedal_.add(
                input.readMessage(ActivityMedal.parser(), extensionRegistry));
            break;
          }
          // 274 = 34 << 3 | 2. A second occurrence of this field is merged into the first through
          // a builder: fields set in the later copy overwrite, and its repeated entries append.
          case 274: {
            LabelImageInfo.Builder subBuilder = null;
            if (lordeRioLabel_ != null) {
              subBuilder = lordeRioLabel_.toBuilder();
            }
            // Parsed as a whole message within its own length limit. readMessage also counts
            // nesting depth and fails once the stream's recursion limit is passed.
            lordeRioLabel_ = input.readMessage(LabelImageInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(lordeRioLabel_);
              lordeRioLabel_ = subBuilder.buildPartial();
            }

            break;
          }
          case 280: {

            votes_ = input.readInt64();
            break;
          }
          // 290 = 36 << 3 | 2. Repeated occurrences of the score merge the same way as the label
          // above.
          case 290: {
            SingScore.Builder subBuilder = null;
            if (singScore_ != null) {
              subBuilder = singScore_.toBuilder();
            }
            singScore_ = input.readMessage(SingScore.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(singScore_);
              singScore_ = subBuilder.buildPartial();
            }

            break;
          }
          case 296: {

            potentialRmb_ = input.readBool();
            break;
          }
          // 306 = 38 << 3 | 2. The list follows the same copy-on-first-entry rule as board_info,
          // under bit 0x20000000.
          case 306: {
            if (!((mutable_bitField0_ & 0x20000000) != 0)) {
              userHonorMedal_ = new ArrayList<UserHonorMedal>();
              mutable_bitField0_ |= 0x20000000;
            }
            userHonorMedal_.add(
                input.readMessage(UserHonorMedal.parser(), extensionRegistry));
            break;
          }
          case 312: {

            shadowUid_ = input.readInt64();
            break;
          }
          case 320: {

            mysteriousSet_ = input.readBool();
            break;
          }
          case 328: {

            karaokeSingPosition_ = input.readInt32();
            break;
          }
          // 338 = 42 << 3 | 2. This uses the same merge-on-repeat handling as tag 274.
          case 338: {
            LabelImageInfo.Builder subBuilder = null;
            if (selleNixLabel_ != null) {
              subBuilder = selleNixLabel_.toBuilder();
            }
            selleNixLabel_ = input.readMessage(LabelImageInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(selleNixLabel_);
              selleNixLabel_ = subBuilder.buildPartial();
            }

            break;
          }
          case 344: {

            pseudoSinger_ = input.readBool();
            break;
          }
          case 352: {

            micJoinTime_ = input.readInt64();
            break;
          }
          // Every other tag, including those for numbers 4, 17 and 23 to 28, is stored in
          // unknownFields. parseUnknownFieldProto3 returns false for an end-group tag, which also
          // stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached, so a caller can still read what was parsed before
      // the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO failures are wrapped, so callers only have to handle
      // InvalidProtocolBufferException, which still carries the unfinished message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even the unfinished message attached to an exception
      // exposes only unmodifiable lists. Lists that were never replaced stay the shared empty
      // list.
      if (((mutable_bitField0_ & 0x00200000) != 0)) {
        boardInfo_ = Collections.unmodifiableList(boardInfo_);
      }
      if (((mutable_bitField0_ & 0x01000000) != 0)) {
        activityMedal_ = Collections.unmodifiableList(activityMedal_);
      }
      if (((mutable_bitField0_ & 0x20000000) != 0)) {
        userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
      }
      // Done in finally rather than after the loop, so a failed parse also keeps the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static ProtoBriefUser parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload hands its input to PARSER, which wraps it in a CodedInputStream. The
    // registry overloads pass the registry down to every nested readMessage call.
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "24");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoBriefUser.class, "25");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefUser parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "26");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, ProtoBriefUser.class, "27");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    // The whole array is parsed as one message; trailing bytes would be read as more fields of the
    // same message.
    return PARSER.parseFrom(data);
  }

  public static ProtoBriefUser parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "28");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "29");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    // The InputStream overloads read up to the end of the stream and let IO failures surface as
    // IOException instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefUser parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "30");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoBriefUser parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "32");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    // Delimited form with a registry: it reads a length prefix first, so the stream can go on to
    // hold further messages.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "33");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    // Parses from an existing CodedInputStream up to its end or limit, leaving it positioned after
    // the message.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoBriefUser parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "34");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public ProtoBriefUser getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // When applyVoidOneRefs returns true, nothing is written here. Otherwise the fields go out in
    // ascending field number, skipping proto3 defaults, then the unknown fields. The byte count
    // must equal getSerializedSize, which a caller may already have written as a length prefix.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoBriefUser.class, "19")) {
      return;
    }
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    // The Bytes getter leaves a ByteString in nickName_, so writeString copies those bytes without
    // encoding them again.
    if (!getNickNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, nickName_);
    }
    if (!getAvatarBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, avatar_);
    }
    if (newbie_ != false) {
      output.writeBool(5, newbie_);
    }
    if (mvp_ != false) {
      output.writeBool(6, mvp_);
    }
    if (micOpen_ != false) {
      output.writeBool(7, micOpen_);
    }
    if (singing_ != false) {
      output.writeBool(8, singing_);
    }
    if (offline_ != false) {
      output.writeBool(9, offline_);
    }
    // Follows the same zero test as getSerializedSize; any change here has to be made there too.
    if (singPosition_ != 0) {
      output.writeInt32(10, singPosition_);
    }
    if (roomOwner_ != false) {
      output.writeBool(11, roomOwner_);
    }
    if (followStatus_ != 0) {
      output.writeInt32(12, followStatus_);
    }
    if (admin_ != false) {
      output.writeBool(13, admin_);
    }
    if (wealthLevel_ != 0) {
      output.writeInt32(14, wealthLevel_);
    }
    if (hideWealth_ != false) {
      output.writeBool(15, hideWealth_);
    }
    if (!getWealthLevelSmallIconBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 16, wealthLevelSmallIcon_);
    }
    if (!getSkinUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 18, skinUrl_);
    }
    if (!getGuardMedalUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, guardMedalUrl_);
    }
    if (horseSkuId_ != 0L) {
      output.writeUInt64(20, horseSkuId_);
    }
    if (greatRoomOwner_ != false) {
      output.writeBool(21, greatRoomOwner_);
    }
    if (paidVip_ != false) {
      output.writeBool(22, paidVip_);
    }
    if (enterSkinSkuId_ != 0L) {
      output.writeUInt64(29, enterSkinSkuId_);
    }
    // Entries go out one per tag, in list order. writeMessage first writes each entry's size,
    // taken from that entry's memoized getSerializedSize.
    for (int index = 0; index < boardInfo_.size(); index++) {
      output.writeMessage(30, boardInfo_.get(index));
    }
    if (gender_ != 0) {
      output.writeInt32(31, gender_);
    }
    if (!getAnnualLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 32, annualLabel_);
    }
    for (int index = 0; index < activityMedal_.size(); index++) {
      output.writeMessage(33, activityMedal_.get(index));
    }
    // Only a present label is written. A label that was explicitly set to an empty LabelImageInfo
    // still goes out, as tag 274 with length 0.
    if (lordeRioLabel_ != null) {
      output.writeMessage(34, getLordeRioLabel());
    }
    if (votes_ != 0L) {
      output.writeInt64(35, votes_);
    }
    if (singScore_ != null) {
      output.writeMessage(36, getSingScore());
    }
    if (potentialRmb_ != false) {
      output.writeBool(37, potentialRmb_);
    }
    for (int index = 0; index < userHonorMedal_.size(); index++) {
      output.writeMessage(38, userHonorMedal_.get(index));
    }
    if (shadowUid_ != 0L) {
      output.writeInt64(39, shadowUid_);
    }
    if (mysteriousSet_ != false) {
      output.writeBool(40, mysteriousSet_);
    }
    if (karaokeSingPosition_ != 0) {
      output.writeInt32(41, karaokeSingPosition_);
    }
    if (selleNixLabel_ != null) {
      output.writeMessage(42, getSelleNixLabel());
    }
    if (pseudoSinger_ != false) {
      output.writeBool(43, pseudoSinger_);
    }
    if (micJoinTime_ != 0L) {
      output.writeInt64(44, micJoinTime_);
    }
    // Unknown fields go last, after the highest known field, 44.
    unknownFields.writeTo(output);
  }

  @Override
  public Builder newBuilderForType() {
    // Returns a fresh, empty Builder, not a copy of this message.
    Object result = PatchProxy.apply(null, this, ProtoBriefUser.class, "35");
    if (result != PatchProxyResult.class) return (Builder) result;
    return newBuilder();
  }

  /**
   * Copies the prototype's non-default fields into a new builder. Lists from the prototype are
   * shared until the builder first writes to them.
   */
  public static Builder newBuilder(ProtoBriefUser prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ProtoBriefUser.class, "37");
    if (result != PatchProxyResult.class) return (Builder) result;
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoBriefUser.class, "38");
    if (result != PatchProxyResult.class) return (Builder) result;
    // The default instance has nothing to merge, so it gets a bare Builder. Any other message is
    // copied in through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Creates a builder with a parent, so a parent builder is told about edits made here.
    Object result = PatchProxy.applyOneRefs(parent, this, ProtoBriefUser.class, "39");
    if (result != PatchProxyResult.class) return (Builder) result;
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of ProtoBriefUser. Each mutator calls onChanged so that a parent builder
   * holding this one learns that its cached result is out of date.
   */
  // Mutable builder. Each repeated or nested field lives either in a plain field or in a lazily
  // created field builder, never both. bitField0_ records which repeated lists are private
  // copies.
  // Mutable builder for ProtoBriefUser. For each repeated or nested-message field, at most one
  // of the plain field and its field builder is live. Once the field builder exists, the plain
  // field is set to null and every access goes through the builder.
  // Mutable builder for ProtoBriefUser. Every setter returns this so calls can be chained. Each
  // one calls onChanged so a parent builder that owns this one hears about the edit.
  // Each repeated or message field lives in one of two places: the plain field while its
  // matching ...Builder_ is null, and the field builder otherwise. Every mutator checks which
  // one is in use and writes only there.
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefUserOrBuilder {
    /**
     * null until getActivityMedalFieldBuilder is called or maybeForceBuilderInitialization creates
     * it. Once it is set, activityMedal_ is null and every activity medal call goes through it.
     */
    public RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;
    public boolean admin_;
    /**
     * Ownership bits for the three lists: 0x00200000 for board_info, 0x01000000 for activity_medal
     * and 0x20000000 for user_honor_medal. A set bit means the list is a private ArrayList the
     * builder may change in place. A clear bit means the list may be shared and must be copied
     * before any write.
     */
    public int bitField0_;
    public int bitField1_;
    /**
     * null until getBoardInfoFieldBuilder runs. While it is set, boardInfo_ is null.
     */
    public RepeatedFieldBuilderV3<
        UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;
    /**
     * null until getSelleNixLabelBuilder or getSelleNixLabelFieldBuilder runs. clearSelleNixLabel
     * and clear drop it again.
     */
    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> selleNixLabelBuilder_;
    public long enterSkinSkuId_;
    /**
     * Same lifecycle as selleNixLabelBuilder_, for the label written under number 34.
     */
    public SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> lordeRioLabelBuilder_;
    public int followStatus_;
    public int gender_;
    public boolean greatRoomOwner_;
    public boolean hideWealth_;
    public long horseSkuId_;
    public int karaokeSingPosition_;
    public long micJoinTime_;
    public boolean micOpen_;
    public boolean mvp_;
    public boolean mysteriousSet_;
    public boolean newbie_;
    public boolean offline_;
    public boolean paidVip_;
    public boolean potentialRmb_;
    public boolean pseudoSinger_;
    public boolean roomOwner_;
    public long shadowUid_;
    public int singPosition_;
    /**
     * Same lifecycle as the label builders, for the score field.
     */
    public SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;
    public boolean singing_;
    /**
     * Field builder for user_honor_medal, replacing userHonorMedal_ once it is created.
     */
    public RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;
    public long userId_;
    public long votes_;
    public int wealthLevel_;
    /**
     * Strings start as "" and lists as the shared empty list, matching an unset field. Single
     * message fields start null, which means not set.
     */
    // Starts as the empty String, so the getters never see null before a value is set.
    // String fields start as "" and never hold null. Every String and ByteString setter rejects
    // null with a NullPointerException.
    // Unset strings default to "", lists to the shared immutable empty list, and message fields to
    // null.
    public Object nickName_ = "";
    public Object avatar_ = "";
    public Object wealthLevelSmallIcon_ = "";
    public Object skinUrl_ = "";
    public Object guardMedalUrl_ = "";
    // Collections.emptyList() is immutable. Any add, set or remove must first replace it with
    // an owned ArrayList via the ensure...IsMutable step.
    // Starts as the shared immutable empty list. Writes must go through ensureBoardInfoIsMutable
    // first, because set on this list throws UnsupportedOperationException.
    public List<UserBoardInfo> boardInfo_ = Collections.emptyList();
    public Object annualLabel_ = "";
    public List<ActivityMedal> activityMedal_ = Collections.emptyList();
    public LabelImageInfo lordeRioLabel_ = null;
    public SingScore singScore_ = null;
    public List<UserHonorMedal> userHonorMedal_ = Collections.emptyList();
    public LabelImageInfo selleNixLabel_ = null;

    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.kwai.hisense.live.proto.common.HisenseCommonProto.internal_static_com_kwai_hisense_live_proto_common_ProtoBriefUser_descriptor;
    }

    @Deprecated
    public Builder addActivityMedal(ActivityMedal medal) {
      // Adds by reference. Without a field builder, the null check comes before the list is made
      // private, so a rejected null leaves the list untouched.
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      if (activityMedalBuilder_ == null) {
        Objects.requireNonNull(medal);
        ensureActivityMedalIsMutable();
        activityMedal_.add(medal);
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(medal);
      }
      return this;
    }

    @Deprecated
    public ActivityMedal.Builder addActivityMedalBuilder() {
      // Creates the field builder if needed, appends a default entry and returns that entry's
      // builder. Edits to the returned builder show up in the list at build time.
      return (ActivityMedal.Builder) getActivityMedalFieldBuilder().addBuilder(ActivityMedal.getDefaultInstance());
    }

    @Deprecated
    public Builder addAllActivityMedal(Iterable<? extends ActivityMedal> iterable) {
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        AbstractMessageLite.Builder.addAll(iterable, activityMedal_);
        onChanged();
      } else {
        activityMedalBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    @Deprecated
    public Builder addAllBoardInfo(Iterable<? extends UserBoardInfo> iterable) {
      RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_ = this.boardInfoBuilder_;
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        AbstractMessageLite.Builder.addAll(iterable, boardInfo_);
        onChanged();
      } else {
        boardInfoBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    public Builder addAllUserHonorMedal(Iterable<? extends UserHonorMedal> iterable) {
      // Robust hotfix hook: a patched implementation's result takes precedence
      Object o = PatchProxy.applyOneRefs(iterable, this, Builder.class, "96");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      if (userHonorMedalBuilder_ == null) {
        ensureUserHonorMedalIsMutable();
        // The plain path appends into the private copy; the field-builder path hands every element
        // to the field builder.
        AbstractMessageLite.Builder.addAll(iterable, userHonorMedal_);
        onChanged();
      } else {
        userHonorMedalBuilder_.addAllMessages(iterable);
      }
      return this;
    }

    @Deprecated
    public Builder addBoardInfo(UserBoardInfo value) {
      // Same add path as addActivityMedal, but with an explicit null check instead of
      // Objects.requireNonNull.
      if (boardInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBoardInfoIsMutable();
        boardInfo_.add(value);
        onChanged();
      } else {
        boardInfoBuilder_.addMessage(value);
      }
      return this;
    }

    @Deprecated
    public UserBoardInfo.Builder addBoardInfoBuilder() {
      // Switches board_info to field-builder mode and appends a default entry whose builder is
      // returned.
      return (UserBoardInfo.Builder) getBoardInfoFieldBuilder().addBuilder(UserBoardInfo.getDefaultInstance());
    }

    public Builder addUserHonorMedal(UserHonorMedal medal) {
      Object o = PatchProxy.applyOneRefs(medal, this, Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      if (userHonorMedalBuilder_ == null) {
        // Rejects null only on the plain-list path; in field-builder mode the check is left to
        // addMessage.
        Objects.requireNonNull(medal);
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.add(medal);
        onChanged();
      } else {
        userHonorMedalBuilder_.addMessage(medal);
      }
      return this;
    }

    public UserHonorMedal.Builder addUserHonorMedalBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "102");
      if (o != PatchProxyResult.class) {
        return (UserHonorMedal.Builder) o;
      }
      // Appends a default UserHonorMedal and returns its builder, moving the field into
      // field-builder mode.
      return (UserHonorMedal.Builder) getUserHonorMedalFieldBuilder()
          .addBuilder(UserHonorMedal.getDefaultInstance());
    }

    @Deprecated
    public Builder clearActivityMedal() {
      // Without a field builder, this reverts to the shared empty list and clears bit 0x01000000
      // (0xfeffffff is its complement), so the next write copies again. With a field builder, the
      // field builder is emptied but kept.
      RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_ = this.activityMedalBuilder_;
      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        bitField0_ &= 0xfeffffff;
        onChanged();
      } else {
        activityMedalBuilder_.clear();
      }
      return this;
    }

    public Builder clearAdmin() {
      Object o = PatchProxy.apply(null, this, Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      admin_ = false;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder clearAnnualLabel() {
      // The default instance's value is "", so this resets the field to empty text, which
      // serialization then skips.
      annualLabel_ = ProtoBriefUser.getDefaultInstance().getAnnualLabel();
      onChanged();
      return this;
    }

    public Builder clearAvatar() {
      Object o = PatchProxy.apply(null, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Resets to the default instance's "", the unset value for field 3.
      avatar_ = getDefaultInstance().getAvatar();
      onChanged();
      return this;
    }

    @Deprecated
    public Builder clearBoardInfo() {
      RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_ = this.boardInfoBuilder_;
      // Same reset as clearActivityMedal, written with ~0x200000 to clear the board_info bit.
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        bitField0_ &= ~0x200000;
        onChanged();
      } else {
        boardInfoBuilder_.clear();
      }
      return this;
    }

    public Builder clearSelleNixLabel() {
      Object o = PatchProxy.apply(null, this, Builder.class, "116");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // With a field builder present, both the value and the builder are dropped, so
      // hasSelleNixLabel turns false. The next access then starts again from the plain field.
      if (selleNixLabelBuilder_ == null) {
        selleNixLabel_ = null;
        onChanged();
      } else {
        selleNixLabel_ = null;
        selleNixLabelBuilder_ = null;
      }
      return this;
    }

    public Builder clearEnterSkinSkuId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "59");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      enterSkinSkuId_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearLordeRioLabel() {
      Object o = PatchProxy.apply(null, this, Builder.class, "70");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same two-path reset as clearSelleNixLabel, applied to the label written under number 34.
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = null;
        onChanged();
      } else {
        lordeRioLabel_ = null;
        lordeRioLabelBuilder_ = null;
      }
      return this;
    }

    public Builder clearFollowStatus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      followStatus_ = 0;
      onChanged();
      return this;
    }

    public Builder clearGender() {
      Object o = PatchProxy.apply(null, this, Builder.class, "63");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      gender_ = 0;
      onChanged();
      return this;
    }

    public Builder clearGreatRoomOwner() {
      Object o = PatchProxy.apply(null, this, Builder.class, "57");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      greatRoomOwner_ = false;
      onChanged();
      return this;
    }

    public Builder clearGuardMedalUrl() {
      Object o = PatchProxy.apply(null, this, Builder.class, "52");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      guardMedalUrl_ = getDefaultInstance().getGuardMedalUrl();
      onChanged();
      return this;
    }

    @Deprecated public Builder clearHideWealth() {
      
      hideWealth_ = false;
      onChanged();
      return this;
    }

    public Builder clearHorseSkuId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      horseSkuId_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearKaraokeSingPosition() {
      Object o = PatchProxy.apply(null, this, Builder.class, "111");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      karaokeSingPosition_ = 0;
      onChanged();
      return this;
    }

    public Builder clearMicJoinTime() {
      Object o = PatchProxy.apply(null, this, Builder.class, "123");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      micJoinTime_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearMicOpen() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      micOpen_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearMvp() {
      
      mvp_ = false;
      onChanged();
      return this;
    }

    public Builder clearMysteriousSet() {
      Object o = PatchProxy.apply(null, this, Builder.class, "109");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      mysteriousSet_ = false;
      onChanged();
      return this;
    }

    public Builder clearNewbie() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      newbie_ = false;
      onChanged();
      return this;
    }

    public Builder clearNickName() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      nickName_ = getDefaultInstance().getNickName();
      onChanged();
      return this;
    }

    public Builder clearOffline() {
      Object o = PatchProxy.apply(null, this, Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      offline_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearPaidVip() {
      
      paidVip_ = false;
      onChanged();
      return this;
    }

    public Builder clearPotentialRmb() {
      Object o = PatchProxy.apply(null, this, Builder.class, "85");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      potentialRmb_ = false;
      onChanged();
      return this;
    }

    public Builder clearPseudoSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "121");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      pseudoSinger_ = false;
      onChanged();
      return this;
    }

    public Builder clearRoomOwner() {
      Object o = PatchProxy.apply(null, this, Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      roomOwner_ = false;
      onChanged();
      return this;
    }

    public Builder clearShadowUid() {
      Object o = PatchProxy.apply(null, this, Builder.class, "107");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      shadowUid_ = 0L;
      onChanged();
      return this;
    }

    public Builder clearSingPosition() {
      Object o = PatchProxy.apply(null, this, Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      singPosition_ = 0;
      onChanged();
      return this;
    }

    public Builder clearSingScore() {
      Object o = PatchProxy.apply(null, this, Builder.class, "80");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Same reset as clearSelleNixLabel, applied to the score and its field builder.
      if (singScoreBuilder_ == null) {
        singScore_ = null;
        onChanged();
      } else {
        singScore_ = null;
        singScoreBuilder_ = null;
      }
      return this;
    }

    public Builder clearSinging() {
      Object o = PatchProxy.apply(null, this, Builder.class, "33");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      singing_ = false;
      onChanged();
      return this;
    }

    @Deprecated public Builder clearSkinUrl() {
      
      skinUrl_ = getDefaultInstance().getSkinUrl();
      onChanged();
      return this;
    }

    public Builder clearUserHonorMedal() {
      Object o = PatchProxy.apply(null, this, Builder.class, "97");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_ = this.userHonorMedalBuilder_;
      // 0xdfffffff is the complement of the 0x20000000 ownership bit. Clearing it marks the shared
      // empty list as not owned.
      if (userHonorMedalBuilder_ == null) {
        userHonorMedal_ = Collections.emptyList();
        bitField0_ &= 0xdfffffff;
        onChanged();
      } else {
        userHonorMedalBuilder_.clear();
      }
      return this;
    }

    public Builder clearUserId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      userId_ = 0L;
      onChanged();
      return this;
    }

        public Builder clearVotes() {
            // Robust hot-patch hook: a patched implementation, if present, supplies the result
            Object result = PatchProxy.apply(null, this, Builder.class, "75");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }
            votes_ = 0L;
            onChanged();
            return this;
        }

        @Deprecated
        public Builder clearWealthLevel() {
            wealthLevel_ = 0;
            onChanged();
            return this;
        }

        public Builder clearWealthLevelSmallIcon() {
            Object result = PatchProxy.apply(null, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }

            wealthLevelSmallIcon_ = getDefaultInstance().getWealthLevelSmallIcon();
            onChanged();
            return this;
        }

        public final void ensureActivityMedalIsMutable() {
            // When the ownership bit is clear, the list may be the shared empty list or another
            // message's list, so it is copied into a new ArrayList and the bit is set. Later
            // writes then change that copy in place. Example: after mergeFrom took another
            // message's three medals, the first removeActivityMedal copies all three before
            // removing one.
            if (PatchProxy.applyVoid(null, this, Builder.class, "64")) {
                return;
            }
            if (!((bitField0_ & 0x01000000) == 0x01000000)) {
                activityMedal_ = new ArrayList<ActivityMedal>(activityMedal_);
                bitField0_ |= 0x01000000;
            }
        }

        public final void ensureBoardInfoIsMutable() {
            // Copy-on-write step for board_info under bit 0x00200000. Every plain-list add, set
            // and remove calls it first.
            if (PatchProxy.applyVoid(null, this, Builder.class, "60")) {
                return;
            }
            if (!((bitField0_ & 0x00200000) == 0x00200000)) {
                boardInfo_ = new ArrayList<UserBoardInfo>(boardInfo_);
                bitField0_ |= 0x00200000;
            }
        }

        public final void ensureUserHonorMedalIsMutable() {
            // Copy-on-write step for user_honor_medal under bit 0x20000000.
            if (PatchProxy.applyVoid(null, this, Builder.class, "86")) {
                return;
            }
            if (!((bitField0_ & 0x20000000) == 0x20000000)) {
                userHonorMedal_ = new ArrayList<UserHonorMedal>(userHonorMedal_);
                bitField0_ |= 0x20000000;
            }
        }

        @Override
        @java.lang.Deprecated
        public int getActivityMedalCount() {
            // Reads from whichever of the plain list and the field builder is live.
            if (activityMedalBuilder_ == null) {
                return activityMedal_.size();
            } else {
                return activityMedalBuilder_.getCount();
            }
        }

        @Override
        @java.lang.Deprecated
        public String getAnnualLabel() {
            // Same lazy String conversion as the message's getAnnualLabel, applied to the
            // builder's own field.
            Object ref = annualLabel_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                annualLabel_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public ByteString getAnnualLabelBytes() {
            Object ref = annualLabel_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                annualLabel_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getAvatar() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            // Decodes and caches the builder's avatar, mirroring the message getter.
            Object ref = avatar_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                avatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getAvatarBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }

            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public UserBoardInfo getBoardInfo(int index) {
            if (boardInfoBuilder_ == null) {
                return boardInfo_.get(index);
            } else {
                return boardInfoBuilder_.getMessage(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public int getBoardInfoCount() {
            if (boardInfoBuilder_ == null) {
                return boardInfo_.size();
            } else {
                return boardInfoBuilder_.getCount();
            }
        }

        @Override
        @java.lang.Deprecated
        public List<UserBoardInfo> getBoardInfoList() {
            // The plain path returns an unmodifiable view over the builder's own list, so it
            // reflects later adds. The field-builder path returns that builder's message list
            // instead.
            if (boardInfoBuilder_ == null) {
                return java.util.Collections.unmodifiableList(boardInfo_);
            } else {
                return boardInfoBuilder_.getMessageList();
            }
        }

        @Override
        @java.lang.Deprecated
        public UserBoardInfoOrBuilder getBoardInfoOrBuilder(
                int index) {
            if (boardInfoBuilder_ == null) {
                return boardInfo_.get(index);
            } else {
                return boardInfoBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<? extends UserBoardInfoOrBuilder>
        getBoardInfoOrBuilderList() {
            if (boardInfoBuilder_ != null) {
                return boardInfoBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(boardInfo_);
            }
        }

        public final RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>
        getBoardInfoFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>) result;
            }
            // Hands the current list and its ownership bit to a RepeatedFieldBuilderV3, which
            // copies the list before changing it when the bit is clear. boardInfo_ is then nulled,
            // so code reading it directly after this point gets null.
            if (boardInfoBuilder_ == null) {
                boardInfoBuilder_ = new RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>(
                        boardInfo_,
                        ((bitField0_ & 0x00200000) == 0x00200000),
                        getParentForChildren(),
                        isClean());
                boardInfo_ = null;
            }
            return boardInfoBuilder_;
        }

        @java.lang.Deprecated
        public UserBoardInfo.Builder getBoardInfoBuilder(
                int index) {
            // Moves the field into field-builder mode. Edits to the returned builder reach the
            // list at build time.
            return getBoardInfoFieldBuilder().getBuilder(index);
        }

        @java.lang.Deprecated
        public List<UserBoardInfo.Builder>
        getBoardInfoBuilderList() {
            return getBoardInfoFieldBuilder().getBuilderList();
        }

        @Override
        public boolean getAdmin() {
            return admin_;
        }

        @Override
        @java.lang.Deprecated
        public ActivityMedal getActivityMedal(int index) {
            if (activityMedalBuilder_ == null) {
                return activityMedal_.get(index);
            } else {
                return activityMedalBuilder_.getMessage(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<ActivityMedal> getActivityMedalList() {
            // Plain path: an unmodifiable view over the builder's list. Field-builder path: that
            // builder's current message list.
            if (activityMedalBuilder_ == null) {
                return java.util.Collections.unmodifiableList(activityMedal_);
            } else {
                return activityMedalBuilder_.getMessageList();
            }
        }

        @Override
        @java.lang.Deprecated
        public ActivityMedalOrBuilder getActivityMedalOrBuilder(
                int index) {
            if (activityMedalBuilder_ == null) {
                return activityMedal_.get(index);
            } else {
                return activityMedalBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        @java.lang.Deprecated
        public List<? extends ActivityMedalOrBuilder>
        getActivityMedalOrBuilderList() {
            if (activityMedalBuilder_ != null) {
                return activityMedalBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(activityMedal_);
            }
        }

        public final RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>
        getActivityMedalFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>) result;
            }
            // Same hand-over as getBoardInfoFieldBuilder, using ownership bit 0x01000000.
            if (activityMedalBuilder_ == null) {
                activityMedalBuilder_ = new RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>(
                        activityMedal_,
                        ((bitField0_ & 0x01000000) == 0x01000000),
                        getParentForChildren(),
                        isClean());
                activityMedal_ = null;
            }
            return activityMedalBuilder_;
        }

        @Override
        public LabelImageInfo getLordeRioLabel() {
            Object result = PatchProxy.apply(null, this, Builder.class, "66");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo) result;
            }
            // Reads from the field builder when one exists, and otherwise from the plain field or
            // the default instance.
            if (lordeRioLabelBuilder_ == null) {
                return lordeRioLabel_ == null ? LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
            } else {
                return lordeRioLabelBuilder_.getMessage();
            }
        }

        @java.lang.Deprecated
        public ActivityMedal.Builder getActivityMedalBuilder(
                int index) {
            return getActivityMedalFieldBuilder().getBuilder(index);
        }

        public LabelImageInfo.Builder getLordeRioLabelBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "71");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo.Builder) result;
            }

            // Calling this makes hasLordeRioLabel true even if nothing is ever set on the returned
            // builder, and the label is then written at build time.
            onChanged();
            return getLordeRioLabelFieldBuilder().getBuilder();
        }

        @Override
        public LabelImageInfoOrBuilder getLordeRioLabelOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "72");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfoOrBuilder) result;
            }

            if (lordeRioLabelBuilder_ != null) {
                return lordeRioLabelBuilder_.getMessageOrBuilder();
            } else {
                return lordeRioLabel_ == null ?
                        LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
            }
        }

        public final SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getLordeRioLabelFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "73");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>) result;
            }
            // Seeds the field builder with the current value, or with the default instance when
            // none was set.
            if (lordeRioLabelBuilder_ == null) {
                lordeRioLabelBuilder_ = new SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                        getLordeRioLabel(),
                        getParentForChildren(),
                        isClean());
                // Once the field builder exists, lordeRioLabel_ is no longer read. Keeping both
                // would let them drift apart.
                lordeRioLabel_ = null;
            }
            return lordeRioLabelBuilder_;
        }

        @java.lang.Deprecated
        public List<ActivityMedal.Builder>
        getActivityMedalBuilderList() {
            return getActivityMedalFieldBuilder().getBuilderList();
        }

        public LabelImageInfo.Builder getSelleNixLabelBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "117");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo.Builder) result;
            }

            // Like getLordeRioLabelBuilder, this marks the label present from now on, even if the
            // returned builder is left empty.
            onChanged();
            return getSelleNixLabelFieldBuilder().getBuilder();
        }

        @Override
        public LabelImageInfoOrBuilder getSelleNixLabelOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "118");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfoOrBuilder) result;
            }

            if (selleNixLabelBuilder_ != null) {
                return selleNixLabelBuilder_.getMessageOrBuilder();
            } else {
                return selleNixLabel_ == null ?
                        LabelImageInfo.getDefaultInstance() : selleNixLabel_;
            }
        }

        public final SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getSelleNixLabelFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "119");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>) result;
            }
            if (selleNixLabelBuilder_ == null) {
                // Seeds the field builder from getSelleNixLabel, then nulls the plain field so the
                // field builder holds the only copy.
                selleNixLabelBuilder_ = new SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                        getSelleNixLabel(),
                        getParentForChildren(),
                        isClean());
                selleNixLabel_ = null;
            }
            return selleNixLabelBuilder_;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.internal_static_ProtoBriefUser_descriptor;
        }

        @Override
        public long getEnterSkinSkuId() {
            return enterSkinSkuId_;
        }

        @Override
        public LabelImageInfo getSelleNixLabel() {
            Object result = PatchProxy.apply(null, this, Builder.class, "112");
            if (result != PatchProxyResult.class) {
                return (LabelImageInfo) result;
            }

            // Reads through the field builder when it exists, and otherwise from the plain field,
            // falling back to the default instance.
            if (selleNixLabelBuilder_ == null) {
                return selleNixLabel_ == null ? LabelImageInfo.getDefaultInstance() : selleNixLabel_;
            } else {
                return selleNixLabelBuilder_.getMessage();
            }
        }

        @Override
        public int getGender() {
            return gender_;
        }

        @Override
        public int getFollowStatus() {
            return followStatus_;
        }

        @Override
        public boolean getGreatRoomOwner() {
            return greatRoomOwner_;
        }

        @Override
        public String getGuardMedalUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "49");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }

            // Builder-side lazy decode of guardMedalUrl_, same as the message getter.
            Object ref = guardMedalUrl_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                guardMedalUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getGuardMedalUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "50");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }

            Object ref = guardMedalUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                guardMedalUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        @java.lang.Deprecated
        public boolean getMvp() {
            return mvp_;
        }

        @Override
        public int getKaraokeSingPosition() {
            return karaokeSingPosition_;
        }

        @Override
        public long getMicJoinTime() {
            return micJoinTime_;
        }

        @Override
        public boolean getMicOpen() {
            return micOpen_;
        }

        @Override
        @java.lang.Deprecated
        public boolean getHideWealth() {
            return hideWealth_;
        }

        @Override
        public long getHorseSkuId() {
            return horseSkuId_;
        }

        @Override
        public boolean getMysteriousSet() {
            return mysteriousSet_;
        }


        @Override
        public boolean getNewbie() {
            return newbie_;
        }


        @Override
        public java.lang.String getNickName() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "18");
            if (patched != PatchProxyResult.class) {
                return (java.lang.String) patched;
            }
            // Same lazy conversion as the message's getNickName, on the builder's own field.
            Object ref = nickName_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                nickName_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString
                getNickNameBytes() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) patched;
            }
            // Caches UTF-8 bytes in the builder field; buildPartial then hands that form to the
            // message unchanged.
            Object ref = nickName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                nickName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public boolean getOffline() {
            return offline_;
        }

        @Override
        @java.lang.Deprecated public boolean getPaidVip() {
            return paidVip_;
        }



        @Override
        public boolean getPotentialRmb() {
            return potentialRmb_;
        }


        @Override
        public boolean getPseudoSinger() {
            return pseudoSinger_;
        }


        @Override
        public boolean getRoomOwner() {
            return roomOwner_;
        }

        @Override
        public long getShadowUid() {
            return shadowUid_;
        }

        @Override
        public int getSingPosition() {
            return singPosition_;
        }

        @Override
        public SingScore getSingScore() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "76");
            if (patched != PatchProxyResult.class) {
                return (SingScore) patched;
            }
            // Reads through the field builder when it exists; an absent score reads as the default
            // instance.
            if (singScoreBuilder_ == null) {
                return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
            } else {
                return singScoreBuilder_.getMessage();
            }
        }


        public SingScore.Builder getSingScoreBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "81");
            if (patched != PatchProxyResult.class) {
                return (SingScore.Builder) patched;
            }

            // Marks the score present from now on and returns a mutable builder for it.
            onChanged();
            return getSingScoreFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder>
                getSingScoreFieldBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "83");
            if (patched != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder>) patched;
            }
            // Seeds the field builder with the current score, then nulls singScore_ so the field
            // builder is the only copy.
            if (singScoreBuilder_ == null) {
                singScoreBuilder_ = new SingleFieldBuilderV3<>(
                        getSingScore(),
                        getParentForChildren(),
                        isClean());
                singScore_ = null;

            }
            return singScoreBuilder_;
        }


        @Override
        public SingScoreOrBuilder getSingScoreOrBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "82");
            if (patched != PatchProxyResult.class) {
                return (SingScoreOrBuilder) patched;
            }
            if (singScoreBuilder_ != null) {
                return singScoreBuilder_.getMessageOrBuilder();
            } else {
                return singScore_ == null ?
                        SingScore.getDefaultInstance() : singScore_;
            }
        }

        @Override
        public boolean getSinging() {
            return singing_;
        }

        @Override
        @java.lang.Deprecated public java.lang.String getSkinUrl() {
            // Lazy decode of skinUrl_ on the builder, without a PatchProxy check.
            Object ref = skinUrl_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                skinUrl_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        @java.lang.Deprecated public com.google.protobuf.ByteString getSkinUrlBytes() {
            Object ref = skinUrl_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                skinUrl_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        @Override
        public UserHonorMedal getUserHonorMedal(int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "89");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedal) patched;
                }
            }
            // Reads through whichever of the list and the field builder is live. An out-of-range
            // index throws IndexOutOfBoundsException.
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.get(index);
            } else {
                return userHonorMedalBuilder_.getMessage(index);
            }
        }


        public UserHonorMedal.Builder getUserHonorMedalBuilder(
                int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "99");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedal.Builder) patched;
                }
            }
            // Moves user_honor_medal into field-builder mode and returns the builder for the entry
            // at index.
            return getUserHonorMedalFieldBuilder().getBuilder(index);
        }

        public List<UserHonorMedal.Builder>
                getUserHonorMedalBuilderList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "104");
            if (patched != PatchProxyResult.class) {
                return (List<UserHonorMedal.Builder>) patched;
            }
            return getUserHonorMedalFieldBuilder().getBuilderList();
        }

        @Override
        public int getUserHonorMedalCount() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "88");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.size();
            } else {
                return userHonorMedalBuilder_.getCount();
            }
        }

        @Override
        public List<UserHonorMedal> getUserHonorMedalList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "87");
            if (patched != PatchProxyResult.class) {
                return (List<UserHonorMedal>) patched;
            }
            // Plain path: an unmodifiable view over the builder's list, which reflects later adds.
            if (userHonorMedalBuilder_ == null) {
                return Collections.unmodifiableList(userHonorMedal_);
            } else {
                return userHonorMedalBuilder_.getMessageList();
            }
        }

        public final RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>
                getUserHonorMedalFieldBuilder() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "105");
            if (patched != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>) patched;
            }
            // Same hand-over as getBoardInfoFieldBuilder, using ownership bit 0x20000000.
            if (userHonorMedalBuilder_ == null) {
                userHonorMedalBuilder_ = new RepeatedFieldBuilderV3<>(
                        userHonorMedal_,
                        ((bitField0_ & 0x20000000) == 0x20000000),
                        getParentForChildren(),
                        isClean());
                userHonorMedal_ = null;
            }
            return userHonorMedalBuilder_;
        }

        @Override
        public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
                int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "100");
                if (patched != PatchProxyResult.class) {
                    return (UserHonorMedalOrBuilder) patched;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                return userHonorMedal_.get(index);
            } else {
                return userHonorMedalBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends UserHonorMedalOrBuilder>
        getUserHonorMedalOrBuilderList() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "101");
            if (patched != PatchProxyResult.class) {
                return (List<? extends UserHonorMedalOrBuilder>) patched;
            }
            // The field-builder path returns a view of builders or messages. The plain path
            // returns the messages read-only.
            if (userHonorMedalBuilder_ != null) {
                return userHonorMedalBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(userHonorMedal_);
            }
        }

        @Override
        public long getUserId() {
            return userId_;
        }

        @Override
        public long getVotes() {
            return votes_;
        }

        @Override
        @java.lang.Deprecated public int getWealthLevel() {
            return wealthLevel_;
        }

        @Override
        public java.lang.String getWealthLevelSmallIcon() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "44");
            if (patched != PatchProxyResult.class) {
                return (java.lang.String) patched;
            }
            // Same lazy decode as the message getter, on the builder's wealthLevelSmallIcon_.
            Object ref = wealthLevelSmallIcon_;
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                wealthLevelSmallIcon_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString getWealthLevelSmallIconBytes() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "45");
            if (patched != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) patched;
            }
            Object ref = wealthLevelSmallIcon_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                wealthLevelSmallIcon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }


        @Override
        public boolean hasSelleNixLabel() {
            // True as soon as a field builder exists, even one holding only defaults.
            return selleNixLabelBuilder_ != null || selleNixLabel_ != null;
        }


        @Override
        public boolean hasLordeRioLabel() {
            // Same presence rule as hasSelleNixLabel: a field builder counts as set.
            return lordeRioLabelBuilder_ != null || lordeRioLabel_ != null;
        }


        @Override
        public boolean hasSingScore() {
            return singScoreBuilder_ != null || singScore_ != null;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            Object patched = PatchProxy.apply(null, this, ProtoBriefUser.Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) patched;
            }
            // The builder shares the message's reflection table, initialized for both classes
            // together.
            return HisenseCommonProto.protoBriefUserFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoBriefUser.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoBriefUser.Builder.class, "2")) {
                return;
            }
            // Only when GeneratedMessageV3.alwaysUseFieldBuilders is on are the three repeated
            // fields moved into field builders up front. The single message fields stay lazy
            // either way.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getBoardInfoFieldBuilder();
                getActivityMedalFieldBuilder();
                getUserHonorMedalFieldBuilder();
            }
        }

        public Builder mergeSelleNixLabel(LabelImageInfo value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "115");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Without a field builder, an existing label is merged field by field with value
            // through a new LabelImageInfo builder. Otherwise value is stored by reference. With a
            // field builder, the merge goes into that builder instead.
            if (selleNixLabelBuilder_ == null) {
                if (selleNixLabel_ != null) {
                    selleNixLabel_ =
                            LabelImageInfo.newBuilder(selleNixLabel_).mergeFrom(value).buildPartial();
                } else {
                    selleNixLabel_ = value;
                }
                onChanged();
            } else {
                selleNixLabelBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Merges the same way as mergeSelleNixLabel, applied to lordeRioLabel_.
         */
        public Builder mergeLordeRioLabel(LabelImageInfo value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "69");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (lordeRioLabelBuilder_ == null) {
                if (lordeRioLabel_ != null) {
                    lordeRioLabel_ =
                            LabelImageInfo.newBuilder(lordeRioLabel_).mergeFrom(value).buildPartial();
                } else {
                    lordeRioLabel_ = value;
                }
                onChanged();
            } else {
                lordeRioLabelBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Merges the same way as mergeSelleNixLabel, applied to singScore_. With no current
         * score, value is stored by reference.
         */
        public Builder mergeSingScore(SingScore value) {
            Object patched = PatchProxy.applyOneRefs(value, this, ProtoBriefUser.Builder.class, "79");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (singScoreBuilder_ == null) {
                if (singScore_ != null) {
                    singScore_ =
                            SingScore.newBuilder(singScore_).mergeFrom(value).buildPartial();
                } else {
                    singScore_ = value;
                }
                onChanged();
            } else {
                singScoreBuilder_.mergeFrom(value);
            }

            return this;
        }

        @java.lang.Deprecated public Builder removeActivityMedal(int index) {
            // Removes the entry and shifts later entries left. An out-of-range index throws
            // IndexOutOfBoundsException after the list has already been copied.
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.remove(index);
                onChanged();
            } else {
                activityMedalBuilder_.remove(index);
            }
            return this;
        }

        @java.lang.Deprecated public Builder removeBoardInfo(int index) {
            // Same remove path as removeActivityMedal, applied to board_info.
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.remove(index);
                onChanged();
            } else {
                boardInfoBuilder_.remove(index);
            }
            return this;
        }

        public Builder removeUserHonorMedal(int index) {
            if (PatchProxy.isSupport(ProtoBriefUser.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.Builder.class, "98");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            // Copy-on-write first, then remove. In field-builder mode the field builder does the
            // removal.
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.remove(index);
                onChanged();
            } else {
                userHonorMedalBuilder_.remove(index);
            }
            return this;
        }

        @java.lang.Deprecated public Builder setActivityMedal(
                int index, ActivityMedal value) {
            // Replaces the entry at index, which must lie within 0 to count - 1. A null value is
            // rejected before the list is copied.
            if (activityMedalBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureActivityMedalIsMutable();
                activityMedal_.set(index, value);
                onChanged();
            } else {
                activityMedalBuilder_.setMessage(index, value);
            }
            return this;
        }

    public Builder setNickName(String value) {
      // Robust hot-patch hook: a patched implementation's result replaces this method's work.
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // The String is stored as given; conversion to bytes waits until a Bytes getter or
      // serialization needs it.
      if (value == null) {
        throw new NullPointerException();
      }
      
      nickName_ = value;
      onChanged();
      return this;
    }

    public Builder setNickNameBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, so a later getNickName
      // decode sees well-formed text.
      checkByteStringIsUtf8(value);
      nickName_ = value;
      onChanged();
      return this;
    }

    public Builder setAvatar(String value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      
      avatar_ = value;
      onChanged();
      return this;
    }

    public Builder setAvatarBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 check as setNickNameBytes before the bytes are stored.
      checkByteStringIsUtf8(value);
      avatar_ = value;
      onChanged();
      return this;
    }

    public Builder setNewbie(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      // Scalar setters store the value as is. Setting false or 0 makes the field read as unset on
      // the wire, since only non-default values are written.
      newbie_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setMvp(boolean value) {
      
      mvp_ = value;
      onChanged();
      return this;
    }

    public Builder setMicOpen(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      micOpen_ = value;
      onChanged();
      return this;
    }

    public Builder setSinging(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      singing_ = value;
      onChanged();
      return this;
    }

    public Builder setOffline(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "34");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      offline_ = value;
      onChanged();
      return this;
    }

    public Builder setSingPosition(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "36");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      // Stored as given; a negative value serializes as a ten-byte varint.
      singPosition_ = value;
      onChanged();
      return this;
    }

    public Builder setRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "38");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      roomOwner_ = value;
      onChanged();
      return this;
    }

    public Builder setFollowStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "40");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      followStatus_ = value;
      onChanged();
      return this;
    }

    public Builder setAdmin(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "42");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      admin_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setHideWealth(boolean value) {
      
      hideWealth_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setSkinUrl(String value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      
      skinUrl_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setSkinUrlBytes(
        ByteString value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      // The same UTF-8 check applies to the deprecated skin URL field.
      checkByteStringIsUtf8(value);
      skinUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setGuardMedalUrl(String value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "51");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setGuardMedalUrlBytes(
        ByteString value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "53");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }

    public Builder setHorseSkuId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "54");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      horseSkuId_ = value;
      onChanged();
      return this;
    }

    public Builder setGreatRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "56");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      greatRoomOwner_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setPaidVip(boolean value) {
      
      paidVip_ = value;
      onChanged();
      return this;
    }

    public Builder setEnterSkinSkuId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "58");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      enterSkinSkuId_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setBoardInfo(int index, UserBoardInfo value) {
      // Replaces the entry at index after a null check and copy-on-write. In field-builder mode
      // setMessage handles it.
      if (boardInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBoardInfoIsMutable();
        boardInfo_.set(index, value);
        onChanged();
      } else {
        boardInfoBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setGender(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "62");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      gender_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setAnnualLabel(String value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      
      annualLabel_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public Builder setAnnualLabelBytes(
        ByteString value) {
      
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      annualLabel_ = value;
      onChanged();
      return this;
    }

    public Builder setPotentialRmb(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "84");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      potentialRmb_ = value;
      onChanged();
      return this;
    }

    public Builder setUserHonorMedal(
        int index, UserHonorMedal value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyTwoRefs(index, value, this, Builder.class, "90");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      // The null check applies only on the plain-list path; the field builder handles its own
      // checks.
      if (userHonorMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.set(index, value);
        onChanged();
      } else {
        userHonorMedalBuilder_.setMessage(index, value);
      }
      return this;
    }

    public Builder setShadowUid(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "106");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      shadowUid_ = value;
      onChanged();
      return this;
    }

    public Builder setMysteriousSet(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "108");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      mysteriousSet_ = value;
      onChanged();
      return this;
    }

    public Builder setKaraokeSingPosition(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "110");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      karaokeSingPosition_ = value;
      onChanged();
      return this;
    }

    public Builder setPseudoSinger(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "120");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      pseudoSinger_ = value;
      onChanged();
      return this;
    }

    public Builder setMicJoinTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult =
                PatchProxy.applyOneRefs(value, this, Builder.class, "122");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      
      micJoinTime_ = value;
      onChanged();
      return this;
    }

    public Builder setSelleNixLabel(LabelImageInfo value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "113");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // When no nested builder exists, the plain field takes the value and must not be null. After
      // a nested builder is created, selleNixLabel_ is no longer read here.
      if (selleNixLabelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        selleNixLabel_ = value;
        onChanged();
      } else {
        selleNixLabelBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setSingScore(SingScore value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "77");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // Same two-path rule as setSelleNixLabel: plain field first, nested builder once it
      // exists.
      if (singScoreBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        singScore_ = value;
        onChanged();
      } else {
        singScoreBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setLordeRioLabel(LabelImageInfo value) {
      Object applyResult =
              PatchProxy.applyOneRefs(value, this, Builder.class, "67");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // Same two-path rule as setSelleNixLabel, applied to lordeRioLabel_ and its own nested
      // builder.
      if (lordeRioLabelBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        lordeRioLabel_ = value;
        onChanged();
      } else {
        lordeRioLabelBuilder_.setMessage(value);
      }
      return this;
    }

    private Builder() {
      // Reached through toBuilder and newBuilder. It creates field builders up front only when
      // alwaysUseFieldBuilders is set.
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder clear() {
      // Resets every field to the value the no-argument message constructor uses. Repeated-field
      // builders are emptied but kept, while single message builders are dropped together with
      // their values.
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear resets the state held by GeneratedMessageV3.Builder, such as unknown fields,
      // before the fields here are reset.
      super.clear();
      userId_ = 0L;

      nickName_ = "";

      avatar_ = "";

      newbie_ = false;

      mvp_ = false;

      micOpen_ = false;

      singing_ = false;

      offline_ = false;

      singPosition_ = 0;

      roomOwner_ = false;

      followStatus_ = 0;

      admin_ = false;

      wealthLevel_ = 0;

      hideWealth_ = false;

      wealthLevelSmallIcon_ = "";

      skinUrl_ = "";

      guardMedalUrl_ = "";

      horseSkuId_ = 0L;

      greatRoomOwner_ = false;

      paidVip_ = false;

      enterSkinSkuId_ = 0L;

      // Clearing the ownership bit along with the list means the next write copies the shared
      // empty list rather than writing into it.
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00200000);
      } else {
        boardInfoBuilder_.clear();
      }
      gender_ = 0;

      annualLabel_ = "";

      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x01000000);
      } else {
        activityMedalBuilder_.clear();
      }
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = null;
      } else {
        lordeRioLabel_ = null;
        lordeRioLabelBuilder_ = null;
      }
      votes_ = 0L;

      if (singScoreBuilder_ == null) {
        singScore_ = null;
      } else {
        singScore_ = null;
        singScoreBuilder_ = null;
      }
      potentialRmb_ = false;

      if (userHonorMedalBuilder_ == null) {
        userHonorMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x20000000);
      } else {
        userHonorMedalBuilder_.clear();
      }
      shadowUid_ = 0L;

      mysteriousSet_ = false;

      karaokeSingPosition_ = 0;

      if (selleNixLabelBuilder_ == null) {
        selleNixLabel_ = null;
      } else {
        selleNixLabel_ = null;
        selleNixLabelBuilder_ = null;
      }
      pseudoSinger_ = false;

      micJoinTime_ = 0L;

      return this;
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      return com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance();
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser build() {
      // buildPartial plus an initialization check. Because this message's isInitialized returns
      // true on its first call, build and buildPartial give the same result here.
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      com.kwai.hisense.live.proto.common.ProtoBriefUser result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.kwai.hisense.live.proto.common.ProtoBriefUser buildPartial() {
      // Copies every field into a new message. Owned lists are wrapped unmodifiable and their bits
      // cleared, so message and builder share one backing list and the builder's next write copies
      // it first instead of changing the built message. Field builders build their own values.
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.common.ProtoBriefUser) o;
      }
      com.kwai.hisense.live.proto.common.ProtoBriefUser result = new com.kwai.hisense.live.proto.common.ProtoBriefUser(this);
      result.userId_ = userId_;
      // The raw Object is passed on, so the message starts with whichever String or ByteString
      // form the builder last cached.
      result.nickName_ = nickName_;
      result.avatar_ = avatar_;
      result.newbie_ = newbie_;
      result.mvp_ = mvp_;
      result.micOpen_ = micOpen_;
      result.singing_ = singing_;
      result.offline_ = offline_;
      result.singPosition_ = singPosition_;
      result.roomOwner_ = roomOwner_;
      result.followStatus_ = followStatus_;
      result.admin_ = admin_;
      result.wealthLevel_ = wealthLevel_;
      result.hideWealth_ = hideWealth_;
      result.wealthLevelSmallIcon_ = wealthLevelSmallIcon_;
      result.skinUrl_ = skinUrl_;
      result.guardMedalUrl_ = guardMedalUrl_;
      result.horseSkuId_ = horseSkuId_;
      result.greatRoomOwner_ = greatRoomOwner_;
      result.paidVip_ = paidVip_;
      result.enterSkinSkuId_ = enterSkinSkuId_;
      // Example: after two addBoardInfo calls, bit 0x00200000 is set. buildPartial wraps the
      // two-entry ArrayList and clears the bit, and a later addBoardInfo copies both entries into
      // a new ArrayList before adding a third.
      if (boardInfoBuilder_ == null) {
        if (((bitField0_ & 0x00200000) == 0x00200000)) {
          boardInfo_ = Collections.unmodifiableList(boardInfo_);
          bitField0_ = (bitField0_ & ~0x00200000);
        }
        result.boardInfo_ = boardInfo_;
      } else {
        result.boardInfo_ = boardInfoBuilder_.build();
      }
      result.gender_ = gender_;
      result.annualLabel_ = annualLabel_;
      if (activityMedalBuilder_ == null) {
        if (((bitField0_ & 0x01000000) == 0x01000000)) {
          activityMedal_ = Collections.unmodifiableList(activityMedal_);
          bitField0_ = (bitField0_ & ~0x01000000);
        }
        result.activityMedal_ = activityMedal_;
      } else {
        result.activityMedal_ = activityMedalBuilder_.build();
      }
      // An unset label stays null in the message, so hasLordeRioLabel is false there too.
      if (lordeRioLabelBuilder_ == null) {
        result.lordeRioLabel_ = lordeRioLabel_;
      } else {
        result.lordeRioLabel_ = lordeRioLabelBuilder_.build();
      }
      result.votes_ = votes_;
      if (singScoreBuilder_ == null) {
        result.singScore_ = singScore_;
      } else {
        result.singScore_ = singScoreBuilder_.build();
      }
      result.potentialRmb_ = potentialRmb_;
      if (userHonorMedalBuilder_ == null) {
        if (((bitField0_ & 0x20000000) == 0x20000000)) {
          userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
          bitField0_ = (bitField0_ & ~0x20000000);
        }
        result.userHonorMedal_ = userHonorMedal_;
      } else {
        result.userHonorMedal_ = userHonorMedalBuilder_.build();
      }
      result.shadowUid_ = shadowUid_;
      result.mysteriousSet_ = mysteriousSet_;
      result.karaokeSingPosition_ = karaokeSingPosition_;
      if (selleNixLabelBuilder_ == null) {
        result.selleNixLabel_ = selleNixLabel_;
      } else {
        result.selleNixLabel_ = selleNixLabelBuilder_.build();
      }
      result.pseudoSinger_ = pseudoSinger_;
      result.micJoinTime_ = micJoinTime_;
      // The built message does not carry over the builder's ownership bits.
      result.bitField0_ = 0;
      result.bitField1_ = 0;
      // onBuilt marks this builder clean. The base class uses that state to decide when to notify
      // a parent about the next change.
      onBuilt();
      return result;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // Generic reflective setter. After the PatchProxy check it defers to
      // GeneratedMessageV3.Builder, which works through internalGetFieldAccessorTable.
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      // Reflective clear by descriptor, handled by the base class through the same accessor table.
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        // Reflective replacement at index in a repeated field; the base class routes it to the
        // matching typed setter.
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // Reflective append to a repeated field, handled through the accessor table.
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return (Builder) super.addRepeatedField(field, value);
    }

    public Builder setUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
          if (o != PatchProxyResult.class) {
            return (Builder) o;
          }
      }

      // Any long is accepted; it is encoded as uint64, so negative values take ten bytes.
      userId_ = value;
      onChanged();
      return this;
    }
    public Builder setVotes(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "74");
          if (o != PatchProxyResult.class) {
            return (Builder) o;
          }
      }

      votes_ = value;
      onChanged();
      return this;
    }
    @Deprecated
    public Builder setWealthLevel(int value) {


      wealthLevel_ = value;
      onChanged();
      return this;
    }
    public Builder setWealthLevelSmallIcon(
        String value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // null is rejected up front so the field keeps holding a String or a ByteString.
      if (value == null) { throw new NullPointerException(); }

      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }
    public Builder setWealthLevelSmallIconBytes(
        ByteString value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (value == null) { throw new NullPointerException(); }
      checkByteStringIsUtf8(value);

      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }

    @Deprecated
    public com.kwai.hisense.live.proto.common.ActivityMedal.Builder addActivityMedalBuilder(
        int index) {
      // Inserts a default entry at index, shifting later entries right. index may equal the count
      // to append.
      return getActivityMedalFieldBuilder().addBuilder(
          index, com.kwai.hisense.live.proto.common.ActivityMedal.getDefaultInstance());
    }

    @Deprecated
    public com.kwai.hisense.live.proto.common.UserBoardInfo.Builder addBoardInfoBuilder(
        int index) {
      return getBoardInfoFieldBuilder().addBuilder(
          index, com.kwai.hisense.live.proto.common.UserBoardInfo.getDefaultInstance());
    }

    public Builder setLordeRioLabel(
        com.kwai.hisense.live.proto.common.LabelImageInfo.Builder builderForValue) {
      // Builds builderForValue at call time and stores that snapshot; later edits to
      // builderForValue are not seen.
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "68");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = builderForValue.build();
        onChanged();
      } else {
        lordeRioLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public com.kwai.hisense.live.proto.common.UserHonorMedal.Builder addUserHonorMedalBuilder(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
          Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "103");
          if (o != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.UserHonorMedal.Builder) o;
          }
      }

      // Inserts a default UserHonorMedal at index in field-builder mode and returns its builder.
      return getUserHonorMedalFieldBuilder().addBuilder(index,
          com.kwai.hisense.live.proto.common.UserHonorMedal.getDefaultInstance());
    }

    public Builder setSelleNixLabel(
        com.kwai.hisense.live.proto.common.LabelImageInfo.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Same snapshot rule as setLordeRioLabel: later edits to builderForValue are not seen.
      if (selleNixLabelBuilder_ == null) {
        selleNixLabel_ = builderForValue.build();
        onChanged();
      } else {
        selleNixLabelBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Proto3 variant of replacing the whole unknown-field set held by the base builder.
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "124");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges into the unknown-field set the base builder holds. buildPartial passes that set to
      // the message through the private constructor's super(builder).
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "125");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.mergeUnknownFields(unknownFields);
    }

        public Builder setSingScore(SingScore.Builder builderForValue) {
            // Robust hot-patch hook: a patched result replaces the method body
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "78");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (singScoreBuilder_ == null) {
                singScore_ = builderForValue.build();
                onChanged();
            } else {
                singScoreBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        @Deprecated
        public Builder addActivityMedal(int index, ActivityMedal value) {
            if (activityMedalBuilder_ == null) {
                // Inserts at index, which may range from 0 to the current count. Null is rejected
                // before the copy.
                Objects.requireNonNull(value);
                ensureActivityMedalIsMutable();
                activityMedal_.add(index, value);
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(int index, UserBoardInfo value) {
            if (boardInfoBuilder_ == null) {
                // Same positional insert as addActivityMedal(int, ActivityMedal), applied to
                // board_info.
                Objects.requireNonNull(value);
                ensureBoardInfoIsMutable();
                boardInfo_.add(index, value);
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addUserHonorMedal(int index, UserHonorMedal value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "93");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Positional insert with copy-on-write on the plain path, or via the field builder.
            if (userHonorMedalBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(index, value);
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(index, value);
            }
            return this;
        }

        @Deprecated
        public Builder setActivityMedal(int index, ActivityMedal.Builder builderForValue) {
            // Stores a snapshot built from builderForValue. A null builderForValue fails on
            // build() with NullPointerException.
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.set(index, builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder setBoardInfo(int index, UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder setUserHonorMedal(int index, UserHonorMedal.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "91");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.set(index, builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addActivityMedal(ActivityMedal.Builder builderForValue) {
            // Appends a snapshot of builderForValue; later edits to it are not reflected.
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.add(builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.add(builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addUserHonorMedal(UserHonorMedal.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "94");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Appends a built snapshot, copying the list first if the builder does not own it.
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addActivityMedal(int index, ActivityMedal.Builder builderForValue) {
            // Positional insert of a built snapshot, with index from 0 to the current count.
            if (activityMedalBuilder_ == null) {
                ensureActivityMedalIsMutable();
                activityMedal_.add(index, builderForValue.build());
                onChanged();
            } else {
                activityMedalBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        @Deprecated
        public Builder addBoardInfo(int index, UserBoardInfo.Builder builderForValue) {
            if (boardInfoBuilder_ == null) {
                ensureBoardInfoIsMutable();
                boardInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                boardInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addUserHonorMedal(int index, UserHonorMedal.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "95");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (userHonorMedalBuilder_ == null) {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.add(index, builderForValue.build());
                onChanged();
            } else {
                userHonorMedalBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }


        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
            // Builder created for a parent, so changes here are reported upward. Field builders
            // are forced only when alwaysUseFieldBuilders is set.
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A ProtoBriefUser takes the typed path below. Any other message type is merged by the
            // base class through reflection.
            if (other instanceof ProtoBriefUser) {
                return mergeFrom((ProtoBriefUser)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoBriefUser other) {
            // Overwrites scalars and strings only where other holds a non-default value, appends
            // other's list entries after this builder's, and merges message fields recursively.
            // Example: a builder with userId 7 merged with other having userId 0 and nickName "a"
            // ends with userId 7 and nickName "a".
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
          // Merging the default instance changes nothing, so it returns before any onChanged call.
          if (other == ProtoBriefUser.getDefaultInstance()) return this;
          if (other.getUserId() != 0L) {
            setUserId(other.getUserId());
          }
          // The raw Object is copied, String or ByteString, so no conversion happens here. The
          // emptiness test goes through the getter, which may decode other's bytes first.
          if (!other.getNickName().isEmpty()) {
            nickName_ = other.nickName_;
            onChanged();
          }
          if (!other.getAvatar().isEmpty()) {
            avatar_ = other.avatar_;
            onChanged();
          }
          if (other.getNewbie() != false) {
            setNewbie(other.getNewbie());
          }
          if (other.getMvp() != false) {
            setMvp(other.getMvp());
          }
          if (other.getMicOpen() != false) {
            setMicOpen(other.getMicOpen());
          }
          if (other.getSinging() != false) {
            setSinging(other.getSinging());
          }
          if (other.getOffline() != false) {
            setOffline(other.getOffline());
          }
          if (other.getSingPosition() != 0) {
            setSingPosition(other.getSingPosition());
          }
          if (other.getRoomOwner() != false) {
            setRoomOwner(other.getRoomOwner());
          }
          if (other.getFollowStatus() != 0) {
            setFollowStatus(other.getFollowStatus());
          }
          if (other.getAdmin() != false) {
            setAdmin(other.getAdmin());
          }
          if (other.getWealthLevel() != 0) {
            setWealthLevel(other.getWealthLevel());
          }
          if (other.getHideWealth() != false) {
            setHideWealth(other.getHideWealth());
          }
          if (!other.getWealthLevelSmallIcon().isEmpty()) {
            wealthLevelSmallIcon_ = other.wealthLevelSmallIcon_;
            onChanged();
          }
          if (!other.getSkinUrl().isEmpty()) {
            skinUrl_ = other.skinUrl_;
            onChanged();
          }
          if (!other.getGuardMedalUrl().isEmpty()) {
            guardMedalUrl_ = other.guardMedalUrl_;
            onChanged();
          }
          if (other.getHorseSkuId() != 0L) {
            setHorseSkuId(other.getHorseSkuId());
          }
          if (other.getGreatRoomOwner() != false) {
            setGreatRoomOwner(other.getGreatRoomOwner());
          }
          if (other.getPaidVip() != false) {
            setPaidVip(other.getPaidVip());
          }
          if (other.getEnterSkinSkuId() != 0L) {
            setEnterSkinSkuId(other.getEnterSkinSkuId());
          }
          // An empty builder list simply takes other's list without copying, with the ownership
          // bit cleared so the first write copies it. A non-empty list is made private and
          // extended.
          if (boardInfoBuilder_ == null) {
            if (!other.boardInfo_.isEmpty()) {
              if (boardInfo_.isEmpty()) {
                boardInfo_ = other.boardInfo_;
                bitField0_ = (bitField0_ & ~0x00200000);
              } else {
                ensureBoardInfoIsMutable();
                boardInfo_.addAll(other.boardInfo_);
              }
              onChanged();
            }
          } else {
            // When the field builder is empty, it is disposed of and other's list is adopted
            // directly. The field builder is recreated only if alwaysUseFieldBuilders forces it.
            if (!other.boardInfo_.isEmpty()) {
              if (boardInfoBuilder_.isEmpty()) {
                boardInfoBuilder_.dispose();
                boardInfoBuilder_ = null;
                boardInfo_ = other.boardInfo_;
                bitField0_ = (bitField0_ & ~0x00200000);
                boardInfoBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getBoardInfoFieldBuilder() : null;
              } else {
                boardInfoBuilder_.addAllMessages(other.boardInfo_);
              }
            }
          }
          if (other.getGender() != 0) {
            setGender(other.getGender());
          }
          if (!other.getAnnualLabel().isEmpty()) {
            annualLabel_ = other.annualLabel_;
            onChanged();
          }
          if (activityMedalBuilder_ == null) {
            if (!other.activityMedal_.isEmpty()) {
              if (activityMedal_.isEmpty()) {
                activityMedal_ = other.activityMedal_;
                bitField0_ = (bitField0_ & ~0x01000000);
              } else {
                ensureActivityMedalIsMutable();
                activityMedal_.addAll(other.activityMedal_);
              }
              onChanged();
            }
          } else {
            if (!other.activityMedal_.isEmpty()) {
              if (activityMedalBuilder_.isEmpty()) {
                activityMedalBuilder_.dispose();
                activityMedalBuilder_ = null;
                activityMedal_ = other.activityMedal_;
                bitField0_ = (bitField0_ & ~0x01000000);
                activityMedalBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getActivityMedalFieldBuilder() : null;
              } else {
                activityMedalBuilder_.addAllMessages(other.activityMedal_);
              }
            }
          }
          // Merged rather than replaced: fields set in other's label overwrite, and the rest of
          // the current label stays.
          if (other.hasLordeRioLabel()) {
            mergeLordeRioLabel(other.getLordeRioLabel());
          }
          if (other.getVotes() != 0L) {
            setVotes(other.getVotes());
          }
          if (other.hasSingScore()) {
            mergeSingScore(other.getSingScore());
          }
          if (other.getPotentialRmb() != false) {
            setPotentialRmb(other.getPotentialRmb());
          }
          // Same adopt-or-append rule as board_info, applied to user_honor_medal under bit
          // 0x20000000.
          if (userHonorMedalBuilder_ == null) {
            if (!other.userHonorMedal_.isEmpty()) {
              if (userHonorMedal_.isEmpty()) {
                userHonorMedal_ = other.userHonorMedal_;
                bitField0_ = (bitField0_ & ~0x20000000);
              } else {
                ensureUserHonorMedalIsMutable();
                userHonorMedal_.addAll(other.userHonorMedal_);
              }
              onChanged();
            }
          } else {
            if (!other.userHonorMedal_.isEmpty()) {
              if (userHonorMedalBuilder_.isEmpty()) {
                userHonorMedalBuilder_.dispose();
                userHonorMedalBuilder_ = null;
                userHonorMedal_ = other.userHonorMedal_;
                bitField0_ = (bitField0_ & ~0x20000000);
                userHonorMedalBuilder_ = 
                  GeneratedMessageV3.alwaysUseFieldBuilders ?
                     getUserHonorMedalFieldBuilder() : null;
              } else {
                userHonorMedalBuilder_.addAllMessages(other.userHonorMedal_);
              }
            }
          }
          if (other.getShadowUid() != 0L) {
            setShadowUid(other.getShadowUid());
          }
          if (other.getMysteriousSet() != false) {
            setMysteriousSet(other.getMysteriousSet());
          }
          if (other.getKaraokeSingPosition() != 0) {
            setKaraokeSingPosition(other.getKaraokeSingPosition());
          }
          if (other.hasSelleNixLabel()) {
            mergeSelleNixLabel(other.getSelleNixLabel());
          }
          if (other.getPseudoSinger() != false) {
            setPseudoSinger(other.getPseudoSinger());
          }
          if (other.getMicJoinTime() != 0L) {
            setMicJoinTime(other.getMicJoinTime());
          }
          // Unknown fields from other are merged in, and one final onChanged covers the whole
          // merge.
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          // No field is required, so the builder can be built at any point.
          return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // Parses a complete message first and then merges it into this builder. On a parse
          // error, the part read before the failure is still merged in the finally block, and the
          // error is rethrown with any wrapped IOException unwrapped.
          Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
          if (proxyResult != PatchProxyResult.class) {
              return (Builder) proxyResult;
          }
          ProtoBriefUser parsedMessage = null;
          try {
            // parsePartialFrom skips the initialization check, so only malformed bytes or IO
            // failures throw here.
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // keep whatever was parsed before the failure
            parsedMessage = (ProtoBriefUser) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
}
}
