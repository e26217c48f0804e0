/*
 * Holds one user's summary record as a proto3 message: scalar flags and counters, strings
 * converted lazily between text and bytes, three repeated sub-message lists and two optional
 * sub-messages, each tied to a fixed field number. Bytes come in through the static parseFrom
 * methods or PARSER, both of which run the private parsing constructor. writeTo and
 * getSerializedSize walk the same fields in field-number order and skip default values. The nested
 * Builder keeps its own mutable copy of every field, and buildPartial hands that state to a new
 * instance, sharing lists by wrapping them read-only. Many methods first ask PatchProxy for a
 * substitute result and run their own body only when it returns the PatchProxyResult.class
 * sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements the read interface it shares with Builder, so code typed against
 * ProtoBriefUserOrBuilder can read either a finished message or a builder in progress. Instances
 * come from three places: the no-arg constructor (used for DEFAULT_INSTANCE), the private parsing
 * constructor behind PARSER, and the private Builder constructor followed by field assignment in
 * buildPartial. The fields are public and non-final, so the type itself does not block writes
 * after construction, but memoizedSize and memoizedHashCode are cached on first use and would go
 * stale after such a write.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements ProtoBriefUserOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * buildPartial always stores 0 here through to_bitField0_, and no method of the message reads
   * it; the per-list ownership bits live in the parsing constructor's local mutable_bitField0_ and
   * in Builder.bitField0_.
   */
  public int bitField0_;
  public long userId_;// 用户id
  /**
   * Holds either a String or a ByteString with the same text. getNickName and getNickNameBytes
   * each convert on demand and store the converted form back; volatile makes that swapped
   * reference visible to other threads reading the same instance.
   */
  public volatile Object nickName_;// 昵称
  public volatile Object avatar_;// 头像
  public boolean newbie_;// 是否新人
  public boolean mvp_;// 是否MVP
  public boolean micOpen_;// 是否打开音频
  public boolean singing_;// 是否演唱中
  public boolean offline_;// 是否离线
  public int singPosition_;// 演唱位置
  public boolean roomOwner_;// 是否房主
  public int followStatus_;// 关注状态
  public boolean admin_;// 是否管理员
  public int wealthLevel_;// 财富等级
  public boolean hideWealth_;// 是否隐藏财富等级
  public volatile Object wealthLevelSmallIcon_;// 财富等级小图标
  public volatile Object skinUrl_;// 主题皮肤图
  public volatile Object guardMedalUrl_;// 守护勋章图
  public long horseSkuId_;// 坐骑id
  public boolean greatRoomOwner_;// 是否大房主
  public boolean paidVip_;// 是否是付费会员

  /**
   * Called only from Builder.buildPartial, which assigns every declared field right after this
   * returns. The superclass constructor takes the builder's unknown fields, so none of the fields
   * declared in this class are set by this call itself.
   */
  private ProtoBriefUser(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Reads mysteriousSet_, declared further down with field number 40; the parser fills it from tag
   * 320 and writeTo emits it only when it is true.
   */
  @Override
  public boolean getMysteriousSet() {
    return mysteriousSet_;
  }

  /**
   * Sets every field to its proto3 default: zero numbers, false flags, empty strings, and the
   * shared immutable Collections.emptyList() for the three lists. lordeRioLabel_ and singScore_
   * are not touched and stay null, which is what marks them absent. DEFAULT_INSTANCE is built with
   * this constructor, and the parsing constructor calls it first, so any field missing from the
   * input keeps these values.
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
    boardInfo_ = Collections.emptyList();
    gender_ = 0;
    annualLabel_ = "";
    activityMedal_ = Collections.emptyList();
    votes_ = 0L;
    potentialRmb_ = false;
    userHonorMedal_ = Collections.emptyList();
    mysteriousSet_ = false;
  }

  /**
   * Returns the set captured while parsing (tags the switch has no case for) or carried over from
   * a Builder. writeTo appends it after the known fields, so a parse-then-write round trip keeps
   * data this class has no field for.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the stream reports end of input (tag 0) or parseUnknownFieldProto3 returns
   * false, and sends each known tag to its field. A tag is the field number shifted left three
   * bits, or-ed with the wire type: field 1 as a varint is 1<<3|0 = 8, field 2 length-delimited is
   * 2<<3|2 = 18. A scalar seen twice keeps the last value, a sub-message seen twice is merged, and
   * list entries are appended. On any failure the partly filled instance travels with the
   * exception.
   */
  private ProtoBriefUser(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry therefore fails here with NullPointerException before any byte is read, even
    // if the input holds no sub-message that would use it.
    Objects.requireNonNull(extensionRegistry);
    // Local bits mark which list fields were replaced by a fresh ArrayList during this parse:
    // 0x00100000 for boardInfo_, 0x00800000 for activityMedal_, 0x10000000 for userHonorMedal_.
    // The finally block uses them to wrap exactly those lists read-only; a list never seen stays
    // the shared empty list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag without its own case goes to unknownFields. That covers field numbers this
          // class does not declare, such as 4 or 17, and known fields sent with an unexpected wire
          // type, such as tag 10 (field 1 sent length-delimited). parseUnknownFieldProto3 returns
          // false for an end-group tag, which ends the loop just as tag 0 does.
          default: {
            if (!parseUnknownFieldProto3(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // Field 1 is read as an unsigned varint. readUInt64 returns the raw 64 bits, so values
            // above Long.MAX_VALUE arrive as negative longs.
            userId_ = input.readUInt64();
            break;
          }
          case 18: {
            // readStringRequireUtf8 rejects malformed UTF-8 with an exception instead of
            // substituting characters. The decoded String is stored directly, so getNickName needs
            // no later conversion for parsed values.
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

            // Field 5 as a varint bool (tag 5<<3 = 40); any nonzero varint reads as true.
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

            // The int32 fields (singPosition_, followStatus_, wealthLevel_, gender_) use
            // readInt32. A negative value takes ten bytes on the wire, because int32 is
            // sign-extended to 64 bits before varint encoding.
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
          // Field numbers from 16 upward need two tag bytes: 16<<3|2 = 130, which exceeds 127, so
          // the varint tag spans two bytes on the wire while the case label still matches the
          // decoded value.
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
          case 242: {
            // The first entry for field 30 replaces the shared empty list with a private ArrayList
            // and sets the bit; later entries append to it. Testing the bit rather than the list's
            // type means the code never adds to Collections.emptyList(), which would throw.
            if (!((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
              boardInfo_ = new ArrayList<UserBoardInfo>();
              mutable_bitField0_ |= 0x00100000;
            }
            // readMessage reads a length prefix and parses that many bytes with the sub-message's
            // parser, passing along the same extension registry; a failure inside it propagates
            // out of this loop.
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
            if (!((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
              activityMedal_ = new ArrayList<ActivityMedal>();
              mutable_bitField0_ |= 0x00800000;
            }
            activityMedal_.add(
                input.readMessage(ActivityMedal.parser(), extensionRegistry));
            break;
          }
          case 274: {
            // If field 34 already appeared earlier in the same input, the new occurrence is merged
            // onto the earlier one rather than replacing it: the earlier value becomes a builder,
            // the freshly read message is merged in, and buildPartial yields the combined label.
            // With only one occurrence subBuilder stays null and the read message is kept as it
            // is.
            LabelImageInfo.Builder subBuilder = null;
            if (lordeRioLabel_ != null) {
              subBuilder = lordeRioLabel_.toBuilder();
            }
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
          case 290: {
            // Same merge-on-repeat handling as field 34, applied to the score at field 36 (tag
            // 290).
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
          case 306: {
            if (!((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
              userHonorMedal_ = new ArrayList<UserHonorMedal>();
              mutable_bitField0_ |= 0x10000000;
            }
            userHonorMedal_.add(
                input.readMessage(UserHonorMedal.parser(), extensionRegistry));
            break;
          }
          case 320: {

            // Field 40 (tag 320). Numbers 23 to 29 and 39 have no case and land in unknownFields.
            mysteriousSet_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields filled before the failure, so Builder.mergeFrom(CodedInputStream, ...)
      // can still merge them through getUnfinishedMessage.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so the checked exception this constructor throws is always
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. Each list that got a private ArrayList is wrapped
      // read-only, so even a partial message handed out through the exception cannot have its
      // lists changed through the getters. Lists whose bit is clear are still
      // Collections.emptyList() and need no wrapping.
      if (((mutable_bitField0_ & 0x00100000) == 0x00100000)) {
        boardInfo_ = Collections.unmodifiableList(boardInfo_);
      }
      if (((mutable_bitField0_ & 0x00800000) == 0x00800000)) {
        activityMedal_ = Collections.unmodifiableList(activityMedal_);
      }
      if (((mutable_bitField0_ & 0x10000000) == 0x10000000)) {
        userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
      }
      // The unknown fields collected so far are frozen into the instance in every outcome;
      // makeExtensionsImmutable is the base class's finishing step after that.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseCommonProto.i;
  }

  /**
   * Supplies the reflection table that the superclass's descriptor-based methods, such as getField
   * and setField, use to reach the typed accessors. ensureFieldAccessorsInitialized binds the
   * table to this class and Builder the first time it is needed.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "1");
    if (localConstruction != PatchProxyResult.class) {
      return (FieldAccessorTable) localConstruction;
    }
    return HisenseCommonProto.j
        .ensureFieldAccessorsInitialized(
            ProtoBriefUser.class, Builder.class);
  }

  public static final int USER_ID_FIELD_NUMBER = 1;
  @Override
  public long getUserId() {
    return userId_;
  }

  public static final int NICK_NAME_FIELD_NUMBER = 2;
  @Override
  public String getNickName() {
    // PatchProxy.apply is asked first. When it returns any object other than the
    // PatchProxyResult.class sentinel, that object is cast and returned and the normal body is
    // skipped. The same guard, keyed by class and a string id, opens many methods here, so a
    // substitute result can change what a method returns with no visible change in the body below.
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "2");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // nickName_ holds either a String or a ByteString. A ByteString is decoded as UTF-8 and the
    // String is written back, so the next call returns it directly. Example: after writeTo has
    // turned "Ann" into a 3-byte ByteString, this call decodes it once and caches the String
    // again.
    Object obj = nickName_;
    if (obj instanceof String) {
      return (String) obj;
    } else {
      ByteString bs = (ByteString) obj;
      String s = bs.toStringUtf8();
      nickName_ = s;
      return s;
    }
  }
  @Override
  public ByteString getNickNameBytes() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "3");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // The mirror of getNickName: a String is encoded to UTF-8 once and the ByteString replaces it
    // in nickName_. writeTo and getSerializedSize call this only to test for emptiness, which
    // leaves the field in ByteString form afterwards.
    Object obj = nickName_;
    if (obj instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) obj);
      nickName_ = b;
      return b;
    } else {
      return (ByteString) obj;
    }
  }

  public static final int AVATAR_FIELD_NUMBER = 3;
  @Override
  public String getAvatar() {
    // Same String/ByteString caching as getNickName, for field 3.
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "4");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    Object obj = avatar_;
    if (obj instanceof String) {
      return (String) obj;
    } else {
      ByteString bs = (ByteString) obj;
      String s = bs.toStringUtf8();
      avatar_ = s;
      return s;
    }
  }
  @Override
  public ByteString getAvatarBytes() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "5");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    Object obj = avatar_;
    if (obj instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) obj);
      avatar_ = b;
      return b;
    } else {
      return (ByteString) obj;
    }
  }

  public static final int NEWBIE_FIELD_NUMBER = 5;
  @Override
  public boolean getNewbie() {
    return newbie_;
  }

  public static final int MVP_FIELD_NUMBER = 6;
  @Override
  @java.lang.Deprecated public boolean getMvp() {
    return mvp_;
  }

  public static final int MIC_OPEN_FIELD_NUMBER = 7;
  @Override
  public boolean getMicOpen() {
    return micOpen_;
  }

  public static final int SINGING_FIELD_NUMBER = 8;
  @Override
  public boolean getSinging() {
    return singing_;
  }

  public static final int OFFLINE_FIELD_NUMBER = 9;
  @Override
  public boolean getOffline() {
    return offline_;
  }

  public static final int SING_POSITION_FIELD_NUMBER = 10;
  @Override
  public int getSingPosition() {
    return singPosition_;
  }

  public static final int ROOM_OWNER_FIELD_NUMBER = 11;
  @Override
  public boolean getRoomOwner() {
    return roomOwner_;
  }

  public static final int FOLLOW_STATUS_FIELD_NUMBER = 12;
  @Override
  public int getFollowStatus() {
    return followStatus_;
  }

  public static final int ADMIN_FIELD_NUMBER = 13;
  @Override
  public boolean getAdmin() {
    return admin_;
  }

  public static final int WEALTH_LEVEL_FIELD_NUMBER = 14;
  @Override
  @java.lang.Deprecated public int getWealthLevel() {
    return wealthLevel_;
  }

  public static final int HIDE_WEALTH_FIELD_NUMBER = 15;
  @Override
  @java.lang.Deprecated public boolean getHideWealth() {
    return hideWealth_;
  }

  public static final int WEALTH_LEVEL_SMALL_ICON_FIELD_NUMBER = 16;
  @Override
  public String getWealthLevelSmallIcon() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "6");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    Object obj = wealthLevelSmallIcon_;
    if (obj instanceof String) {
      return (String) obj;
    } else {
      ByteString bs = (ByteString) obj;
      String s = bs.toStringUtf8();
      wealthLevelSmallIcon_ = s;
      return s;
    }
  }
  @Override
  public ByteString getWealthLevelSmallIconBytes() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "7");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    Object obj = wealthLevelSmallIcon_;
    if (obj instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) obj);
      wealthLevelSmallIcon_ = b;
      return b;
    } else {
      return (ByteString) obj;
    }
  }

  public static final int SKIN_URL_FIELD_NUMBER = 18;
  @Override
  @java.lang.Deprecated public String getSkinUrl() {
    // Unlike getNickName, there is no PatchProxy lookup before the String/ByteString conversion,
    // so this getter always runs its own body.
    Object obj = skinUrl_;
    if (obj instanceof String) {
      return (String) obj;
    } else {
      ByteString bs = (ByteString) obj;
      String s = bs.toStringUtf8();
      skinUrl_ = s;
      return s;
    }
  }
  @Override
  @java.lang.Deprecated public ByteString getSkinUrlBytes() {
    Object obj = skinUrl_;
    if (obj instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) obj);
      skinUrl_ = b;
      return b;
    } else {
      return (ByteString) obj;
    }
  }

  public static final int GUARD_MEDAL_URL_FIELD_NUMBER = 19;
  @Override
  public String getGuardMedalUrl() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "8");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    Object obj = guardMedalUrl_;
    if (obj instanceof String) {
      return (String) obj;
    } else {
      ByteString bs = (ByteString) obj;
      String s = bs.toStringUtf8();
      guardMedalUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString getGuardMedalUrlBytes() {
    Object ref = PatchProxy.apply(null, this, ProtoBriefUser.class, "9");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    Object obj = guardMedalUrl_;
    if (obj instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) obj);
      guardMedalUrl_ = b;
      return b;
    } else {
      return (ByteString) obj;
    }
  }

  public static final int HORSE_SKU_ID_FIELD_NUMBER = 20;
  @Override
  public long getHorseSkuId() {
    return horseSkuId_;
  }

  public static final int GREAT_ROOM_OWNER_FIELD_NUMBER = 21;
  @Override
  public boolean getGreatRoomOwner() {
    return greatRoomOwner_;
  }

  public static final int PAID_VIP_FIELD_NUMBER = 22;
  @Override
  @java.lang.Deprecated public boolean getPaidVip() {
    return paidVip_;
  }

  public static final int BOARD_INFO_FIELD_NUMBER = 30;
  /**
   * Holds field 30's entries in wire order. The message getters return this list itself, not a
   * copy; the parsing constructor and buildPartial leave it read-only.
   */
  public List<UserBoardInfo> boardInfo_;
  @Override
  @java.lang.Deprecated public List<UserBoardInfo> getBoardInfoList() {
    return boardInfo_;
  }
  @Override
  @java.lang.Deprecated public List<? extends UserBoardInfoOrBuilder>
      getBoardInfoOrBuilderList() {
    return boardInfo_;
  }
  @Override
  @java.lang.Deprecated public int getBoardInfoCount() {
    return boardInfo_.size();
  }
  @Override
  @java.lang.Deprecated public UserBoardInfo getBoardInfo(int index) {
    // get(index) throws IndexOutOfBoundsException for an index outside 0 to count-1; there is no
    // default-instance fallback as there is for the single sub-messages.
    return boardInfo_.get(index);
  }
  @Override
  @java.lang.Deprecated public UserBoardInfoOrBuilder getBoardInfoOrBuilder(
      int index) {
    return boardInfo_.get(index);
  }

  public static final int GENDER_FIELD_NUMBER = 31;
  public int gender_;
  @Override
  public int getGender() {
    return gender_;
  }

  public static final int ANNUAL_LABEL_FIELD_NUMBER = 32;
  /**
   * Same String/ByteString dual form as nickName_, for field 32; its getters have no PatchProxy
   * lookup.
   */
  public volatile Object annualLabel_;
  @Override
  @java.lang.Deprecated public String getAnnualLabel() {
    Object ref = annualLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      annualLabel_ = s;
      return s;
    }
  }
  @Override
  @java.lang.Deprecated public ByteString
      getAnnualLabelBytes() {
    Object ref = annualLabel_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      annualLabel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ACTIVITY_MEDAL_FIELD_NUMBER = 33;
  public List<ActivityMedal> activityMedal_;
  @Override
  @java.lang.Deprecated public List<ActivityMedal> getActivityMedalList() {
    return activityMedal_;
  }
  @Override
  @java.lang.Deprecated public List<? extends ActivityMedalOrBuilder>
      getActivityMedalOrBuilderList() {
    return activityMedal_;
  }
  @Override
  @java.lang.Deprecated public int getActivityMedalCount() {
    return activityMedal_.size();
  }
  @Override
  @java.lang.Deprecated public ActivityMedal getActivityMedal(int index) {
    return activityMedal_.get(index);
  }
  @Override
  @java.lang.Deprecated public ActivityMedalOrBuilder getActivityMedalOrBuilder(
      int index) {
    return activityMedal_.get(index);
  }

  /**
   * The constant carries field number 34, which belongs to lordeRioLabel_ below. hashCode uses
   * this constant, while writeTo and the parser use the literal 34 and tag 274.
   */
  public static final int FAN_CLUB_LABEL_FIELD_NUMBER = 34;
  /**
   * null means absent. getLordeRioLabel then returns the default instance, so use hasLordeRioLabel
   * to tell absent from empty.
   */
  public LabelImageInfo lordeRioLabel_;
  @Override
  public boolean hasLordeRioLabel() {
    // Presence is the null check alone: a label that is present but empty still counts as present,
    // and equals and hashCode both check presence before contents.
    return lordeRioLabel_ != null;
  }
  @Override
  public LabelImageInfo getLordeRioLabel() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "10");
    if (localConstruction != PatchProxyResult.class) {
      return (LabelImageInfo) localConstruction;
    }
    return lordeRioLabel_ == null ? LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
  }
  @Override
  public LabelImageInfoOrBuilder getLordeRioLabelOrBuilder() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "11");
    if (localConstruction != PatchProxyResult.class) {
      return (LabelImageInfoOrBuilder) localConstruction;
    }
    // The message serves as its own read-only view, so the OrBuilder form is simply what
    // getLordeRioLabel returns, the default instance included when the label is absent.
    return getLordeRioLabel();
  }

  public static final int VOTES_FIELD_NUMBER = 35;
  public long votes_;
  @Override
  public long getVotes() {
    return votes_;
  }

  public static final int SING_SCORE_FIELD_NUMBER = 36;
  /**
   * null means absent, as with lordeRioLabel_; use hasSingScore to tell absent from empty.
   */
  public SingScore singScore_;
  @Override
  public boolean hasSingScore() {
    return singScore_ != null;
  }
  @Override
  public SingScore getSingScore() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "12");
    if (localConstruction != PatchProxyResult.class) {
      return (SingScore) localConstruction;
    }
    return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
  }
  @Override
  public SingScoreOrBuilder getSingScoreOrBuilder() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "13");
    if (localConstruction != PatchProxyResult.class) {
      return (SingScoreOrBuilder) localConstruction;
    }
    return getSingScore();
  }

  public static final int POTENTIAL_RMB_FIELD_NUMBER = 37;
  public boolean potentialRmb_;
  @Override
  public boolean getPotentialRmb() {
    return potentialRmb_;
  }

  public static final int USER_HONOR_MEDAL_FIELD_NUMBER = 38;
  public List<UserHonorMedal> userHonorMedal_;
  @Override
  public List<UserHonorMedal> getUserHonorMedalList() {
    return userHonorMedal_;
  }
  @Override
  public List<? extends UserHonorMedalOrBuilder>
      getUserHonorMedalOrBuilderList() {
    return userHonorMedal_;
  }
  @Override
  public int getUserHonorMedalCount() {
    // PatchProxy returns an int result boxed, hence the Number cast before intValue.
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "14");
    if (localConstruction != PatchProxyResult.class) {
      return ((Number) localConstruction).intValue();
    }
    return userHonorMedal_.size();
  }
  @Override
  public UserHonorMedal getUserHonorMedal(int index) {
    // For methods that take a primitive argument, the lookup sits behind PatchProxy.isSupport, so
    // applyOneRefs is reached only when the class is reported as supported; otherwise the plain
    // list access runs at once.
    if (PatchProxy.isSupport(ProtoBriefUser.class)) {
      Object localConstruction = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.class, "15");
      if (localConstruction != PatchProxyResult.class) {
        return (UserHonorMedal) localConstruction;
      }
    }
    return userHonorMedal_.get(index);
  }
  @Override
  public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
      int index) {
    if (PatchProxy.isSupport(ProtoBriefUser.class)) {
      Object localConstruction = PatchProxy.applyOneRefs(index, this, ProtoBriefUser.class, "16");
      if (localConstruction != PatchProxyResult.class) {
        return (UserHonorMedalOrBuilder) localConstruction;
      }
    }
    return userHonorMedal_.get(index);
  }

  public static final int MYSTERIOUS_SET_FIELD_NUMBER = 40;
  public boolean mysteriousSet_;

  /**
   * Tri-state cache: -1 not yet computed, 0 known false, 1 known true. The message has no required
   * fields, so the first call stores 1 and later calls return true from the first check; 0 is
   * never stored here.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // applyVoidOneRefs returns true when the call has been handled by PatchProxy, and in that case
    // this body writes nothing.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoBriefUser.class, "17")) {
      return;
    }
    // Fields are written in ascending field-number order, and proto3 scalars equal to their
    // default are skipped entirely. Example: a user with only userId_ = 7 set writes two bytes,
    // tag 8 then varint 7, plus any unknown fields.
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    // Strings are tested through the Bytes getter because the wire needs the emptiness of the
    // UTF-8 form; writeString accepts either stored form for the actual write.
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
    // Each list entry is written as its own field-30 record with a tag and a length prefix, so an
    // empty list writes nothing and a list of three writes three records.
    for (int i = 0; i < boardInfo_.size(); i++) {
      output.writeMessage(30, boardInfo_.get(i));
    }
    if (gender_ != 0) {
      output.writeInt32(31, gender_);
    }
    if (!getAnnualLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 32, annualLabel_);
    }
    for (int i = 0; i < activityMedal_.size(); i++) {
      output.writeMessage(33, activityMedal_.get(i));
    }
    // Sub-messages are written whenever they are present, even when empty. An empty but present
    // label costs three bytes: a two-byte tag 274 and a zero length.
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
    for (int i = 0; i < userHonorMedal_.size(); i++) {
      output.writeMessage(38, userHonorMedal_.get(i));
    }
    if (mysteriousSet_ != false) {
      output.writeBool(40, mysteriousSet_);
    }
    // Unknown fields go last, after field 40, whatever their numbers, so the output is not
    // strictly ordered by field number when any are present.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The PatchProxy lookup comes before the cache check, so a substituted size is never stored in
    // memoizedSize.
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "18");
    if (localConstruction != PatchProxyResult.class) {
      return ((Number) localConstruction).intValue();
    }
    // memoizedSize is -1 until the first full computation. After that the stored total is
    // returned, so it must match exactly what writeTo emits, field by field.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (userId_ != 0L) {
      // Each term adds tag bytes plus value bytes. Example: userId_ = 300 adds 3, one byte for tag
      // 8 and two for the varint 300; mysteriousSet_ = true adds 3, two bytes for tag 320 and one
      // for the bool.
      size += CodedOutputStream
        .computeUInt64Size(1, userId_);
    }
    if (!getNickNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, nickName_);
    }
    if (!getAvatarBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, avatar_);
    }
    if (newbie_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, newbie_);
    }
    if (mvp_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, mvp_);
    }
    if (micOpen_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, micOpen_);
    }
    if (singing_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, singing_);
    }
    if (offline_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, offline_);
    }
    if (singPosition_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(10, singPosition_);
    }
    if (roomOwner_ != false) {
      size += CodedOutputStream
        .computeBoolSize(11, roomOwner_);
    }
    if (followStatus_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(12, followStatus_);
    }
    if (admin_ != false) {
      size += CodedOutputStream
        .computeBoolSize(13, admin_);
    }
    if (wealthLevel_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(14, wealthLevel_);
    }
    if (hideWealth_ != false) {
      size += CodedOutputStream
        .computeBoolSize(15, hideWealth_);
    }
    // A string adds its tag, a varint length and the UTF-8 bytes: wealthLevelSmallIcon_ = "ab"
    // adds 2 + 1 + 2 = 5, since tag 130 takes two bytes.
    if (!getWealthLevelSmallIconBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(16, wealthLevelSmallIcon_);
    }
    if (!getSkinUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(18, skinUrl_);
    }
    if (!getGuardMedalUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, guardMedalUrl_);
    }
    if (horseSkuId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(20, horseSkuId_);
    }
    if (greatRoomOwner_ != false) {
      size += CodedOutputStream
        .computeBoolSize(21, greatRoomOwner_);
    }
    if (paidVip_ != false) {
      size += CodedOutputStream
        .computeBoolSize(22, paidVip_);
    }
    // Each entry adds its own tag, length prefix and encoded size, matching the per-entry writes
    // in writeTo.
    for (int i = 0; i < boardInfo_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(30, boardInfo_.get(i));
    }
    if (gender_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(31, gender_);
    }
    if (!getAnnualLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(32, annualLabel_);
    }
    for (int i = 0; i < activityMedal_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(33, activityMedal_.get(i));
    }
    if (lordeRioLabel_ != null) {
      size += CodedOutputStream
        .computeMessageSize(34, getLordeRioLabel());
    }
    if (votes_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(35, votes_);
    }
    if (singScore_ != null) {
      size += CodedOutputStream
        .computeMessageSize(36, getSingScore());
    }
    if (potentialRmb_ != false) {
      size += CodedOutputStream
        .computeBoolSize(37, potentialRmb_);
    }
    for (int i = 0; i < userHonorMedal_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(38, userHonorMedal_.get(i));
    }
    if (mysteriousSet_ != false) {
      size += CodedOutputStream
        .computeBoolSize(40, mysteriousSet_);
    }
    // The unknown-field size is included so the total equals the bytes writeTo produces; the
    // result is then cached for later calls.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object localConstruction = PatchProxy.applyOneRefs(obj, this, ProtoBriefUser.class, "19");
    if (localConstruction != PatchProxyResult.class) {
      return (Boolean) localConstruction;
    }
    // Identity short-cut first. An argument that is not a ProtoBriefUser is then left to the
    // superclass comparison rather than answered false here.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ProtoBriefUser)) {
      return super.equals(obj);
    }
    ProtoBriefUser other = (ProtoBriefUser) obj;

    boolean result = true;
    // Fields are compared through their getters, so strings compare as decoded text whichever form
    // each side stores, and deprecated fields still count. The && chain stops calling further
    // getters once a difference is found.
    result = result && (getUserId()
        == other.getUserId());
    result = result && getNickName()
        .equals(other.getNickName());
    result = result && getAvatar()
        .equals(other.getAvatar());
    result = result && (getNewbie()
        == other.getNewbie());
    result = result && (getMvp()
        == other.getMvp());
    result = result && (getMicOpen()
        == other.getMicOpen());
    result = result && (getSinging()
        == other.getSinging());
    result = result && (getOffline()
        == other.getOffline());
    result = result && (getSingPosition()
        == other.getSingPosition());
    result = result && (getRoomOwner()
        == other.getRoomOwner());
    result = result && (getFollowStatus()
        == other.getFollowStatus());
    result = result && (getAdmin()
        == other.getAdmin());
    result = result && (getWealthLevel()
        == other.getWealthLevel());
    result = result && (getHideWealth()
        == other.getHideWealth());
    result = result && getWealthLevelSmallIcon()
        .equals(other.getWealthLevelSmallIcon());
    result = result && getSkinUrl()
        .equals(other.getSkinUrl());
    result = result && getGuardMedalUrl()
        .equals(other.getGuardMedalUrl());
    result = result && (getHorseSkuId()
        == other.getHorseSkuId());
    result = result && (getGreatRoomOwner()
        == other.getGreatRoomOwner());
    result = result && (getPaidVip()
        == other.getPaidVip());
    // Lists compare element by element in order, so the same entries in a different order make the
    // messages unequal.
    result = result && getBoardInfoList()
        .equals(other.getBoardInfoList());
    result = result && (getGender()
        == other.getGender());
    result = result && getAnnualLabel()
        .equals(other.getAnnualLabel());
    result = result && getActivityMedalList()
        .equals(other.getActivityMedalList());
    // Presence must match first; only when both sides have the label are the contents compared. An
    // absent label and a present empty one therefore differ, even though getLordeRioLabel returns
    // equal-looking values for both.
    result = result && (hasLordeRioLabel() == other.hasLordeRioLabel());
    if (hasLordeRioLabel()) {
      result = result && getLordeRioLabel()
          .equals(other.getLordeRioLabel());
    }
    result = result && (getVotes()
        == other.getVotes());
    result = result && (hasSingScore() == other.hasSingScore());
    if (hasSingScore()) {
      result = result && getSingScore()
          .equals(other.getSingScore());
    }
    result = result && (getPotentialRmb()
        == other.getPotentialRmb());
    result = result && getUserHonorMedalList()
        .equals(other.getUserHonorMedalList());
    result = result && (getMysteriousSet()
        == other.getMysteriousSet());
    // Unknown fields take part too, so two parses that differ only in unrecognised tags are not
    // equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "20");
    if (localConstruction != PatchProxyResult.class) {
      return ((Number) localConstruction).intValue();
    }
    // 0 means not yet computed. A hash that really works out to 0 is recomputed on every call, and
    // it gives the same answer each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from the descriptor's hash, then for each field mixes in the field number and the
    // value's hash with fixed multipliers, so equal values held in different fields still move the
    // result differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getUserId());
    hash = (37 * hash) + NICK_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getNickName().hashCode();
    hash = (37 * hash) + AVATAR_FIELD_NUMBER;
    hash = (53 * hash) + getAvatar().hashCode();
    hash = (37 * hash) + NEWBIE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getNewbie());
    hash = (37 * hash) + MVP_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getMvp());
    hash = (37 * hash) + MIC_OPEN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getMicOpen());
    hash = (37 * hash) + SINGING_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getSinging());
    hash = (37 * hash) + OFFLINE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getOffline());
    hash = (37 * hash) + SING_POSITION_FIELD_NUMBER;
    hash = (53 * hash) + getSingPosition();
    hash = (37 * hash) + ROOM_OWNER_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getRoomOwner());
    hash = (37 * hash) + FOLLOW_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getFollowStatus();
    hash = (37 * hash) + ADMIN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAdmin());
    hash = (37 * hash) + WEALTH_LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getWealthLevel();
    hash = (37 * hash) + HIDE_WEALTH_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHideWealth());
    hash = (37 * hash) + WEALTH_LEVEL_SMALL_ICON_FIELD_NUMBER;
    hash = (53 * hash) + getWealthLevelSmallIcon().hashCode();
    hash = (37 * hash) + SKIN_URL_FIELD_NUMBER;
    hash = (53 * hash) + getSkinUrl().hashCode();
    hash = (37 * hash) + GUARD_MEDAL_URL_FIELD_NUMBER;
    hash = (53 * hash) + getGuardMedalUrl().hashCode();
    hash = (37 * hash) + HORSE_SKU_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getHorseSkuId());
    hash = (37 * hash) + GREAT_ROOM_OWNER_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getGreatRoomOwner());
    hash = (37 * hash) + PAID_VIP_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getPaidVip());
    // Repeated and sub-message fields contribute only when non-empty or present, while scalar
    // fields are always mixed in, even at their defaults. Equal messages still hash alike, because
    // equals draws the same distinctions.
    if (getBoardInfoCount() > 0) {
      hash = (37 * hash) + BOARD_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getBoardInfoList().hashCode();
    }
    hash = (37 * hash) + GENDER_FIELD_NUMBER;
    hash = (53 * hash) + getGender();
    hash = (37 * hash) + ANNUAL_LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getAnnualLabel().hashCode();
    if (getActivityMedalCount() > 0) {
      hash = (37 * hash) + ACTIVITY_MEDAL_FIELD_NUMBER;
      hash = (53 * hash) + getActivityMedalList().hashCode();
    }
    if (hasLordeRioLabel()) {
      hash = (37 * hash) + FAN_CLUB_LABEL_FIELD_NUMBER;
      hash = (53 * hash) + getLordeRioLabel().hashCode();
    }
    hash = (37 * hash) + VOTES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getVotes());
    if (hasSingScore()) {
      hash = (37 * hash) + SING_SCORE_FIELD_NUMBER;
      hash = (53 * hash) + getSingScore().hashCode();
    }
    hash = (37 * hash) + POTENTIAL_RMB_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getPotentialRmb());
    if (getUserHonorMedalCount() > 0) {
      hash = (37 * hash) + USER_HONOR_MEDAL_FIELD_NUMBER;
      hash = (53 * hash) + getUserHonorMedalList().hashCode();
    }
    hash = (37 * hash) + MYSTERIOUS_SET_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getMysteriousSet());
    // Unknown fields are folded in last, matching their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ProtoBriefUser parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyOneRefs(data, null, ProtoBriefUser.class, "21");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    // The byte-array, ByteString and ByteBuffer overloads go through PARSER.parseFrom, which
    // treats the whole input as one message and reports bad data as
    // InvalidProtocolBufferException. Example: the two bytes 8 and 5 yield a message whose
    // getUserId() is 5, with every other field at its default.
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefUser parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "22");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    // The registry is passed on to every nested readMessage; a null registry fails at the parsing
    // constructor's requireNonNull.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyOneRefs(data, null, ProtoBriefUser.class, "23");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefUser parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "24");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyOneRefs(data, null, ProtoBriefUser.class, "25");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoBriefUser parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object localConstruction = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoBriefUser.class, "26");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(InputStream input)
      throws IOException {
    Object localConstruction = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "27");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    // The InputStream and CodedInputStream overloads use parseWithIOException, so plain I/O
    // failures from the stream reach the caller as IOException rather than wrapped.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ProtoBriefUser parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object localConstruction = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "28");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoBriefUser parseDelimitedFrom(InputStream input)
      throws IOException {
    Object localConstruction = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "29");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    // Reads a varint length prefix and then exactly that many bytes as one message, so several
    // messages can be read back to back from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoBriefUser parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object localConstruction = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "30");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(
      CodedInputStream input)
      throws IOException {
    Object localConstruction = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "31");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static ProtoBriefUser parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object localConstruction = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoBriefUser.class, "32");
    if (localConstruction != PatchProxyResult.class) {
      return (ProtoBriefUser) localConstruction;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "33");
    if (localConstruction != PatchProxyResult.class) {
      return (Builder) localConstruction;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object localConstruction = PatchProxy.apply(null, null, ProtoBriefUser.class, "34");
    if (localConstruction != PatchProxyResult.class) {
      return (Builder) localConstruction;
    }
    // The default instance's toBuilder short-circuits to a plain new Builder, so this returns an
    // empty builder without any merge work.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProtoBriefUser prototype) {
    Object localConstruction = PatchProxy.applyOneRefs(prototype, null, ProtoBriefUser.class, "35");
    if (localConstruction != PatchProxyResult.class) {
      return (Builder) localConstruction;
    }
    // Starts empty and merges the prototype in, which copies only the prototype's non-default
    // scalars, non-empty strings and lists, present sub-messages and unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object localConstruction = PatchProxy.apply(null, this, ProtoBriefUser.class, "36");
    if (localConstruction != PatchProxyResult.class) {
      return (Builder) localConstruction;
    }
    // Only the default instance is special-cased; any other message is copied field by field
    // through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object localConstruction = PatchProxy.applyOneRefs(parent, this, ProtoBriefUser.class, "37");
    if (localConstruction != PatchProxyResult.class) {
      return (Builder) localConstruction;
    }
    // A builder created with a parent reports its changes to that parent through onChanged, which
    // is how a nested builder marks its enclosing builder as modified.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message: one field per message field, plus bitField0_ for list
   * ownership and optional field builders for the lists and the two sub-messages. Each list and
   * sub-message lives in one place at a time, either the plain field or its field builder, and
   * every accessor checks which one is in use. None of its methods synchronise.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoBriefUserOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.i;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "1");
      if (localConstruction != PatchProxyResult.class) {
        return (FieldAccessorTable) localConstruction;
      }
      return HisenseCommonProto.j
          .ensureFieldAccessorsInitialized(
              ProtoBriefUser.class, Builder.class);
    }

    private Builder() {
      // maybeForceBuilderInitialization runs from both constructors, so the storage mode is
      // settled before any field is touched.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      // When the library flag GeneratedMessageV3.alwaysUseFieldBuilders is set, the three repeated
      // fields move into field builders at once; otherwise they stay plain lists until a method
      // such as getBoardInfoBuilder forces the switch. The two single sub-messages are not forced
      // here.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getBoardInfoFieldBuilder();
        getActivityMedalFieldBuilder();
        getUserHonorMedalFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. The list field builders are emptied in place. The
     * single-field builders for the label and score are dropped instead, so hasLordeRioLabel and
     * hasSingScore become false.
     */
    @Override
    public Builder clear() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "3");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // super.clear() resets the state kept by the base builder, such as unknown fields, before
      // the typed fields below are reset.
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

      // With no field builder, the list goes back to the shared empty list and the ownership bit
      // is cleared, so the next add copies first; with a field builder, that builder is emptied
      // and stays in use.
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00100000);
      } else {
        boardInfoBuilder_.clear();
      }
      gender_ = 0;

      annualLabel_ = "";

      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00800000);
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
        bitField0_ = (bitField0_ & ~0x10000000);
      } else {
        userHonorMedalBuilder_.clear();
      }
      mysteriousSet_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.i;
    }

    @Override
    public ProtoBriefUser getDefaultInstanceForType() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "4");
      if (localConstruction != PatchProxyResult.class) {
        return (ProtoBriefUser) localConstruction;
      }
      return ProtoBriefUser.getDefaultInstance();
    }

    @Override
    public ProtoBriefUser build() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "5");
      if (localConstruction != PatchProxyResult.class) {
        return (ProtoBriefUser) localConstruction;
      }
      // buildPartial does the work. isInitialized always returns true for this message, so build
      // never throws newUninitializedMessageException here.
      ProtoBriefUser result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoBriefUser buildPartial() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "6");
      if (localConstruction != PatchProxyResult.class) {
        return (ProtoBriefUser) localConstruction;
      }
      // The private constructor takes the unknown fields, and every other field is then copied
      // across. Strings are copied in whatever form the builder holds, String or ByteString.
      ProtoBriefUser result = new ProtoBriefUser(this);
      // to_bitField0_ is never changed below, so the built message always gets bitField0_ = 0.
      int to_bitField0_ = 0;
      result.userId_ = userId_;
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
      if (boardInfoBuilder_ == null) {
        // Ownership hand-off: a builder-owned ArrayList is wrapped read-only, its bit cleared, and
        // the wrapper shared with the result without copying. The builder keeps the wrapper, so
        // its next change goes through ensureBoardInfoIsMutable, which sees the clear bit and
        // copies first. Example: build with two entries, then addBoardInfo: the message still has
        // two, the builder three.
        if (((bitField0_ & 0x00100000) == 0x00100000)) {
          boardInfo_ = Collections.unmodifiableList(boardInfo_);
          bitField0_ = (bitField0_ & ~0x00100000);
        }
        result.boardInfo_ = boardInfo_;
      } else {
        // With a field builder in use, its build() supplies the list of built entries.
        result.boardInfo_ = boardInfoBuilder_.build();
      }
      result.gender_ = gender_;
      result.annualLabel_ = annualLabel_;
      if (activityMedalBuilder_ == null) {
        if (((bitField0_ & 0x00800000) == 0x00800000)) {
          activityMedal_ = Collections.unmodifiableList(activityMedal_);
          bitField0_ = (bitField0_ & ~0x00800000);
        }
        result.activityMedal_ = activityMedal_;
      } else {
        result.activityMedal_ = activityMedalBuilder_.build();
      }
      // A field builder, if present, builds the current label; otherwise the plain field is passed
      // on, null included, so an absent label stays absent in the result.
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
        if (((bitField0_ & 0x10000000) == 0x10000000)) {
          userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
          bitField0_ = (bitField0_ & ~0x10000000);
        }
        result.userHonorMedal_ = userHonorMedal_;
      } else {
        result.userHonorMedal_ = userHonorMedalBuilder_.build();
      }
      result.mysteriousSet_ = mysteriousSet_;
      result.bitField0_ = to_bitField0_;
      // onBuilt marks the builder as clean in the base class, so the next change is reported again
      // to any parent builder through onChanged.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "7");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object localConstruction = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // The descriptor-based setters defer to the superclass, which finds the field through
      // internalGetFieldAccessorTable and reaches the typed methods of this builder.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object localConstruction = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object localConstruction = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object localConstruction = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object localConstruction = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // A ProtoBriefUser goes to the typed merge; any other Message type is handled by the
      // superclass's generic merge by descriptor.
      if (other instanceof ProtoBriefUser) {
        return mergeFrom((ProtoBriefUser)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoBriefUser other) {
      Object localConstruction = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Merging the default instance does nothing, and it is detected by identity; a separate
      // empty message still runs through every check and ends by calling onChanged.
      if (other == ProtoBriefUser.getDefaultInstance()) return this;
      // Scalars are overwritten only when the other side holds a non-default value, so a zero or
      // false there never clears a value already set here. Example: this builder has userId 5;
      // merging a message with userId 0 keeps 5, while one with 7 sets 7.
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (!other.getNickName().isEmpty()) {
        // The raw field is copied, whichever of String or ByteString the other message holds, so
        // no UTF-8 conversion happens during the merge.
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
      // Lists append. If this builder's list is empty, it adopts the other message's read-only
      // list and clears the ownership bit, so a later edit copies first; otherwise it makes its
      // own list mutable and appends every entry. Example: two entries here plus three there gives
      // five, in that order.
      if (boardInfoBuilder_ == null) {
        if (!other.boardInfo_.isEmpty()) {
          if (boardInfo_.isEmpty()) {
            boardInfo_ = other.boardInfo_;
            bitField0_ = (bitField0_ & ~0x00100000);
          } else {
            ensureBoardInfoIsMutable();
            boardInfo_.addAll(other.boardInfo_);
          }
          onChanged();
        }
      } else {
        // When a field builder is in use but empty, it is disposed and the other list adopted
        // directly, and a new field builder is created only if the library flag demands one; a
        // non-empty field builder takes the entries through addAllMessages.
        if (!other.boardInfo_.isEmpty()) {
          if (boardInfoBuilder_.isEmpty()) {
            boardInfoBuilder_.dispose();
            boardInfoBuilder_ = null;
            boardInfo_ = other.boardInfo_;
            bitField0_ = (bitField0_ & ~0x00100000);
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
            bitField0_ = (bitField0_ & ~0x00800000);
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
            bitField0_ = (bitField0_ & ~0x00800000);
            activityMedalBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getActivityMedalFieldBuilder() : null;
          } else {
            activityMedalBuilder_.addAllMessages(other.activityMedal_);
          }
        }
      }
      // Sub-messages are merged rather than replaced, through mergeLordeRioLabel, and only when
      // the other side has the label present.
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
      if (userHonorMedalBuilder_ == null) {
        if (!other.userHonorMedal_.isEmpty()) {
          if (userHonorMedal_.isEmpty()) {
            userHonorMedal_ = other.userHonorMedal_;
            bitField0_ = (bitField0_ & ~0x10000000);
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
            bitField0_ = (bitField0_ & ~0x10000000);
            userHonorMedalBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getUserHonorMedalFieldBuilder() : null;
          } else {
            userHonorMedalBuilder_.addAllMessages(other.userHonorMedal_);
          }
        }
      }
      if (other.getMysteriousSet() != false) {
        setMysteriousSet(other.getMysteriousSet());
      }
      // Unknown fields are merged too, and onChanged is called once more at the end whether or not
      // anything differed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always ready for build().
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object localConstruction = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      ProtoBriefUser parsedMessage = null;
      try {
        // Parses a separate message first and merges it afterwards. If parsing fails part-way, the
        // exception's unfinished message is merged in the finally block before the rethrow, so
        // fields read before the bad byte stay in this builder; unwrapIOException rethrows a
        // wrapped I/O error as its original type.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProtoBriefUser) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Ownership bits for the three plain lists. A set bit means the list is a private ArrayList
     * this builder may change in place; a clear bit means it is shared or immutable and must be
     * copied before any change. Bits 0x00100000, 0x00800000 and 0x10000000 belong to boardInfo_,
     * activityMedal_ and userHonorMedal_.
     */
    public int bitField0_;

    public long userId_ ;
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * Each typed setter stores the value and calls onChanged, so a parent builder, if any, learns
     * of the change; it returns this for chaining.
     */
    public Builder setUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      userId_ = value;
      onChanged();
      return this;
    }
    public Builder clearUserId() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "17");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      userId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty String and, like the message field, may later hold a ByteString; unlike
     * the message field it is not volatile.
     */
    public Object nickName_ = "";
    @Override
    public String getNickName() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "18");
      if (ref != PatchProxyResult.class) {
        return (String) ref;
      }
      Object obj = nickName_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        nickName_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    public ByteString
        getNickNameBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "19");
      if (ref != PatchProxyResult.class) {
        return (ByteString) ref;
      }
      Object obj = nickName_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        nickName_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    public Builder setNickName(
        String value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Null is rejected before storing, because every getter and writeTo expect a non-null String
      // or ByteString.
      if (value == null) {
    throw new NullPointerException();
  }
  
      nickName_ = value;
      onChanged();
      return this;
    }
    public Builder clearNickName() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "21");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      // Resets to the default instance's value, which the no-arg constructor set to the empty
      // string.
      nickName_ = getDefaultInstance().getNickName();
      onChanged();
      return this;
    }
    public Builder setNickNameBytes(
        ByteString value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, keeping the guarantee the parser
  // gives through readStringRequireUtf8, so getNickName can decode whatever is stored.
  checkByteStringIsUtf8(value);
      
      nickName_ = value;
      onChanged();
      return this;
    }

    public Object avatar_ = "";
    @Override
    public String getAvatar() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "23");
      if (ref != PatchProxyResult.class) {
        return (String) ref;
      }
      Object obj = avatar_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        avatar_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    public ByteString
        getAvatarBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "24");
      if (ref != PatchProxyResult.class) {
        return (ByteString) ref;
      }
      Object obj = avatar_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        avatar_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    public Builder setAvatar(
        String value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      avatar_ = value;
      onChanged();
      return this;
    }
    public Builder clearAvatar() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "26");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      avatar_ = getDefaultInstance().getAvatar();
      onChanged();
      return this;
    }
    public Builder setAvatarBytes(
        ByteString value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      avatar_ = value;
      onChanged();
      return this;
    }

    public boolean newbie_ ;
    @Override
    public boolean getNewbie() {
      return newbie_;
    }
    public Builder setNewbie(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      newbie_ = value;
      onChanged();
      return this;
    }
    public Builder clearNewbie() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "29");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      newbie_ = false;
      onChanged();
      return this;
    }

    public boolean mvp_ ;
    @Override
    @java.lang.Deprecated public boolean getMvp() {
      return mvp_;
    }
    /**
     * This deprecated setter has no PatchProxy lookup, unlike setNewbie; it always assigns and
     * notifies.
     */
    @java.lang.Deprecated public Builder setMvp(boolean value) {
      
      mvp_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearMvp() {
      
      mvp_ = false;
      onChanged();
      return this;
    }

    public boolean micOpen_ ;
    @Override
    public boolean getMicOpen() {
      return micOpen_;
    }
    public Builder setMicOpen(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      micOpen_ = value;
      onChanged();
      return this;
    }
    public Builder clearMicOpen() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "31");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      micOpen_ = false;
      onChanged();
      return this;
    }

    public boolean singing_ ;
    @Override
    public boolean getSinging() {
      return singing_;
    }
    public Builder setSinging(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      singing_ = value;
      onChanged();
      return this;
    }
    public Builder clearSinging() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "33");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      singing_ = false;
      onChanged();
      return this;
    }

    public boolean offline_ ;
    @Override
    public boolean getOffline() {
      return offline_;
    }
    public Builder setOffline(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      offline_ = value;
      onChanged();
      return this;
    }
    public Builder clearOffline() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "35");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      offline_ = false;
      onChanged();
      return this;
    }

    public int singPosition_ ;
    @Override
    public int getSingPosition() {
      return singPosition_;
    }
    public Builder setSingPosition(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      singPosition_ = value;
      onChanged();
      return this;
    }
    public Builder clearSingPosition() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "37");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      singPosition_ = 0;
      onChanged();
      return this;
    }

    public boolean roomOwner_ ;
    @Override
    public boolean getRoomOwner() {
      return roomOwner_;
    }
    public Builder setRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      roomOwner_ = value;
      onChanged();
      return this;
    }
    public Builder clearRoomOwner() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "39");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      roomOwner_ = false;
      onChanged();
      return this;
    }

    public int followStatus_ ;
    @Override
    public int getFollowStatus() {
      return followStatus_;
    }
    public Builder setFollowStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      followStatus_ = value;
      onChanged();
      return this;
    }
    public Builder clearFollowStatus() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "41");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      followStatus_ = 0;
      onChanged();
      return this;
    }

    public boolean admin_ ;
    @Override
    public boolean getAdmin() {
      return admin_;
    }
    public Builder setAdmin(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "42");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      admin_ = value;
      onChanged();
      return this;
    }
    public Builder clearAdmin() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "43");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      admin_ = false;
      onChanged();
      return this;
    }

    public int wealthLevel_ ;
    @Override
    @java.lang.Deprecated public int getWealthLevel() {
      return wealthLevel_;
    }
    @java.lang.Deprecated public Builder setWealthLevel(int value) {
      
      wealthLevel_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearWealthLevel() {
      
      wealthLevel_ = 0;
      onChanged();
      return this;
    }

    public boolean hideWealth_ ;
    @Override
    @java.lang.Deprecated public boolean getHideWealth() {
      return hideWealth_;
    }
    @java.lang.Deprecated public Builder setHideWealth(boolean value) {
      
      hideWealth_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearHideWealth() {
      
      hideWealth_ = false;
      onChanged();
      return this;
    }

    public Object wealthLevelSmallIcon_ = "";
    @Override
    public String getWealthLevelSmallIcon() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "44");
      if (ref != PatchProxyResult.class) {
        return (String) ref;
      }
      Object obj = wealthLevelSmallIcon_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        wealthLevelSmallIcon_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    public ByteString
        getWealthLevelSmallIconBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "45");
      if (ref != PatchProxyResult.class) {
        return (ByteString) ref;
      }
      Object obj = wealthLevelSmallIcon_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        wealthLevelSmallIcon_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    public Builder setWealthLevelSmallIcon(
        String value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "46");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }
    public Builder clearWealthLevelSmallIcon() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "47");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      wealthLevelSmallIcon_ = getDefaultInstance().getWealthLevelSmallIcon();
      onChanged();
      return this;
    }
    public Builder setWealthLevelSmallIconBytes(
        ByteString value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "48");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      wealthLevelSmallIcon_ = value;
      onChanged();
      return this;
    }

    public Object skinUrl_ = "";
    @Override
    @java.lang.Deprecated public String getSkinUrl() {
      Object obj = skinUrl_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        skinUrl_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    @java.lang.Deprecated public ByteString
        getSkinUrlBytes() {
      Object obj = skinUrl_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        skinUrl_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    @java.lang.Deprecated public Builder setSkinUrl(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      skinUrl_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearSkinUrl() {
      
      skinUrl_ = getDefaultInstance().getSkinUrl();
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder setSkinUrlBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      skinUrl_ = value;
      onChanged();
      return this;
    }

    public Object guardMedalUrl_ = "";
    @Override
    public String getGuardMedalUrl() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "49");
      if (ref != PatchProxyResult.class) {
        return (String) ref;
      }
      Object obj = guardMedalUrl_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        guardMedalUrl_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    public ByteString
        getGuardMedalUrlBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "50");
      if (ref != PatchProxyResult.class) {
        return (ByteString) ref;
      }
      Object obj = guardMedalUrl_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        guardMedalUrl_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    public Builder setGuardMedalUrl(
        String value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "51");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearGuardMedalUrl() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "52");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      guardMedalUrl_ = getDefaultInstance().getGuardMedalUrl();
      onChanged();
      return this;
    }
    public Builder setGuardMedalUrlBytes(
        ByteString value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "53");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      guardMedalUrl_ = value;
      onChanged();
      return this;
    }

    public long horseSkuId_ ;
    @Override
    public long getHorseSkuId() {
      return horseSkuId_;
    }
    public Builder setHorseSkuId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      horseSkuId_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorseSkuId() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "55");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      horseSkuId_ = 0L;
      onChanged();
      return this;
    }

    public boolean greatRoomOwner_ ;
    @Override
    public boolean getGreatRoomOwner() {
      return greatRoomOwner_;
    }
    public Builder setGreatRoomOwner(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      greatRoomOwner_ = value;
      onChanged();
      return this;
    }
    public Builder clearGreatRoomOwner() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "57");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      greatRoomOwner_ = false;
      onChanged();
      return this;
    }

    public boolean paidVip_ ;
    @Override
    @java.lang.Deprecated public boolean getPaidVip() {
      return paidVip_;
    }
    @java.lang.Deprecated public Builder setPaidVip(boolean value) {
      
      paidVip_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearPaidVip() {
      
      paidVip_ = false;
      onChanged();
      return this;
    }

    public List<UserBoardInfo> boardInfo_ =
      Collections.emptyList();
    /**
     * Copy-on-write: if this builder does not own the list, the current contents are copied into a
     * new ArrayList and ownership is taken. Example: after buildPartial shared a two-entry list,
     * the next add copies both entries first, so the built message keeps its two.
     */
    public final void ensureBoardInfoIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "58")) {
        return;
      }
      if (!((bitField0_ & 0x00100000) == 0x00100000)) {
        boardInfo_ = new ArrayList<UserBoardInfo>(boardInfo_);
        bitField0_ |= 0x00100000;
       }
    }

    /**
     * Null until a builder-style method needs per-entry builders; once created it replaces
     * boardInfo_ entirely, and every accessor below checks it first.
     */
    public RepeatedFieldBuilderV3<
        UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder> boardInfoBuilder_;

    @Override
    @java.lang.Deprecated public List<UserBoardInfo> getBoardInfoList() {
      if (boardInfoBuilder_ == null) {
        // Returns an unmodifiable view of the live list. The view reflects later in-place
        // additions, but after a copy-on-write replaces the list it keeps showing the old
        // contents.
        return Collections.unmodifiableList(boardInfo_);
      } else {
        return boardInfoBuilder_.getMessageList();
      }
    }
    @Override
    @java.lang.Deprecated public int getBoardInfoCount() {
      if (boardInfoBuilder_ == null) {
        return boardInfo_.size();
      } else {
        return boardInfoBuilder_.getCount();
      }
    }
    @Override
    @java.lang.Deprecated public UserBoardInfo getBoardInfo(int index) {
      if (boardInfoBuilder_ == null) {
        return boardInfo_.get(index);
      } else {
        return boardInfoBuilder_.getMessage(index);
      }
    }
    @java.lang.Deprecated public Builder setBoardInfo(
        int index, UserBoardInfo value) {
      // Only the plain-list branch checks for null here; the field-builder branch passes the value
      // straight to setMessage.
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
    @java.lang.Deprecated public Builder setBoardInfo(
        int index, UserBoardInfo.Builder builderForValue) {
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        boardInfo_.set(index, builderForValue.build());
        onChanged();
      } else {
        boardInfoBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addBoardInfo(UserBoardInfo value) {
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
    @java.lang.Deprecated public Builder addBoardInfo(
        int index, UserBoardInfo value) {
      if (boardInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBoardInfoIsMutable();
        boardInfo_.add(index, value);
        onChanged();
      } else {
        boardInfoBuilder_.addMessage(index, value);
      }
      return this;
    }
    @java.lang.Deprecated public Builder addBoardInfo(
        UserBoardInfo.Builder builderForValue) {
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        boardInfo_.add(builderForValue.build());
        onChanged();
      } else {
        boardInfoBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addBoardInfo(
        int index, UserBoardInfo.Builder builderForValue) {
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        boardInfo_.add(index, builderForValue.build());
        onChanged();
      } else {
        boardInfoBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addAllBoardInfo(
        Iterable<? extends UserBoardInfo> values) {
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, boardInfo_);
        onChanged();
      } else {
        boardInfoBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Clearing in plain mode swaps in the empty list and drops ownership rather than emptying the
     * old list, because that list may be shared with a built message.
     */
    @java.lang.Deprecated public Builder clearBoardInfo() {
      if (boardInfoBuilder_ == null) {
        boardInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00100000);
        onChanged();
      } else {
        boardInfoBuilder_.clear();
      }
      return this;
    }
    @java.lang.Deprecated public Builder removeBoardInfo(int index) {
      if (boardInfoBuilder_ == null) {
        ensureBoardInfoIsMutable();
        boardInfo_.remove(index);
        onChanged();
      } else {
        boardInfoBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Forces the switch to field-builder mode, even for a look at a single entry; from then on
     * this field is stored only in boardInfoBuilder_.
     */
    @java.lang.Deprecated public UserBoardInfo.Builder getBoardInfoBuilder(
        int index) {
      return getBoardInfoFieldBuilder().getBuilder(index);
    }
    @Override
    @java.lang.Deprecated public UserBoardInfoOrBuilder getBoardInfoOrBuilder(
        int index) {
      if (boardInfoBuilder_ == null) {
        return boardInfo_.get(index);  } else {
        return boardInfoBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    @java.lang.Deprecated public List<? extends UserBoardInfoOrBuilder>
         getBoardInfoOrBuilderList() {
      if (boardInfoBuilder_ != null) {
        return boardInfoBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(boardInfo_);
      }
    }
    @java.lang.Deprecated public UserBoardInfo.Builder addBoardInfoBuilder() {
      return getBoardInfoFieldBuilder().addBuilder(
          UserBoardInfo.getDefaultInstance());
    }
    @java.lang.Deprecated public UserBoardInfo.Builder addBoardInfoBuilder(
        int index) {
      return getBoardInfoFieldBuilder().addBuilder(
          index, UserBoardInfo.getDefaultInstance());
    }
    @java.lang.Deprecated public List<UserBoardInfo.Builder>
         getBoardInfoBuilderList() {
      return getBoardInfoFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>
        getBoardInfoFieldBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "59");
      if (localConstruction != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>) localConstruction;
      }
      // The field builder is seeded with the current list and with whether this builder owns it,
      // so it can decide whether to copy before changing it. boardInfo_ is then set to null, so
      // from here on every access to the entries must go through boardInfoBuilder_.
      if (boardInfoBuilder_ == null) {
        boardInfoBuilder_ = new RepeatedFieldBuilderV3<
            UserBoardInfo, UserBoardInfo.Builder, UserBoardInfoOrBuilder>(
                boardInfo_,
                ((bitField0_ & 0x00100000) == 0x00100000),
                getParentForChildren(),
                isClean());
        boardInfo_ = null;
      }
      return boardInfoBuilder_;
    }

    public int gender_ ;
    @Override
    public int getGender() {
      return gender_;
    }
    public Builder setGender(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "60");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      gender_ = value;
      onChanged();
      return this;
    }
    public Builder clearGender() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "61");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      gender_ = 0;
      onChanged();
      return this;
    }

    public Object annualLabel_ = "";
    @Override
    @java.lang.Deprecated public String getAnnualLabel() {
      Object obj = annualLabel_;
      if (!(obj instanceof String)) {
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        annualLabel_ = s;
        return s;
      } else {
        return (String) obj;
      }
    }
    @Override
    @java.lang.Deprecated public ByteString
        getAnnualLabelBytes() {
      Object obj = annualLabel_;
      if (obj instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) obj);
        annualLabel_ = b;
        return b;
      } else {
        return (ByteString) obj;
      }
    }
    @java.lang.Deprecated public Builder setAnnualLabel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      annualLabel_ = value;
      onChanged();
      return this;
    }
    
    @java.lang.Deprecated public Builder setAnnualLabelBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      annualLabel_ = value;
      onChanged();
      return this;
    }
    @java.lang.Deprecated public Builder clearAnnualLabel() {
      
      annualLabel_ = getDefaultInstance().getAnnualLabel();
      onChanged();
      return this;
    }

    public List<ActivityMedal> activityMedal_ =
      Collections.emptyList();
    public final void ensureActivityMedalIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "62")) {
        return;
      }
      if (!((bitField0_ & 0x00800000) == 0x00800000)) {
        activityMedal_ = new ArrayList<ActivityMedal>(activityMedal_);
        bitField0_ |= 0x00800000;
       }
    }

    public RepeatedFieldBuilderV3<
        ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder> activityMedalBuilder_;

    @Override
    @java.lang.Deprecated public List<ActivityMedal> getActivityMedalList() {
      if (activityMedalBuilder_ == null) {
        return Collections.unmodifiableList(activityMedal_);
      } else {
        return activityMedalBuilder_.getMessageList();
      }
    }
    @Override
    @java.lang.Deprecated public int getActivityMedalCount() {
      if (activityMedalBuilder_ == null) {
        return activityMedal_.size();
      } else {
        return activityMedalBuilder_.getCount();
      }
    }
    @Override
    @java.lang.Deprecated public ActivityMedal getActivityMedal(int index) {
      if (activityMedalBuilder_ == null) {
        return activityMedal_.get(index);
      } else {
        return activityMedalBuilder_.getMessage(index);
      }
    }
    @java.lang.Deprecated public Builder setActivityMedal(
        int index, ActivityMedal value) {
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
    @java.lang.Deprecated public Builder setActivityMedal(
        int index, ActivityMedal.Builder builderForValue) {
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        activityMedal_.set(index, builderForValue.build());
        onChanged();
      } else {
        activityMedalBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addActivityMedal(ActivityMedal value) {
      if (activityMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActivityMedalIsMutable();
        activityMedal_.add(value);
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(value);
      }
      return this;
    }
    @java.lang.Deprecated public Builder addActivityMedal(
        int index, ActivityMedal value) {
      if (activityMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActivityMedalIsMutable();
        activityMedal_.add(index, value);
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(index, value);
      }
      return this;
    }
    @java.lang.Deprecated public Builder addActivityMedal(
        ActivityMedal.Builder builderForValue) {
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        activityMedal_.add(builderForValue.build());
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addActivityMedal(
        int index, ActivityMedal.Builder builderForValue) {
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        activityMedal_.add(index, builderForValue.build());
        onChanged();
      } else {
        activityMedalBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    @java.lang.Deprecated public Builder addAllActivityMedal(
        Iterable<? extends ActivityMedal> values) {
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, activityMedal_);
        onChanged();
      } else {
        activityMedalBuilder_.addAllMessages(values);
      }
      return this;
    }
    @java.lang.Deprecated public Builder clearActivityMedal() {
      if (activityMedalBuilder_ == null) {
        activityMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00800000);
        onChanged();
      } else {
        activityMedalBuilder_.clear();
      }
      return this;
    }
    @java.lang.Deprecated public Builder removeActivityMedal(int index) {
      if (activityMedalBuilder_ == null) {
        ensureActivityMedalIsMutable();
        activityMedal_.remove(index);
        onChanged();
      } else {
        activityMedalBuilder_.remove(index);
      }
      return this;
    }
    @java.lang.Deprecated public ActivityMedal.Builder getActivityMedalBuilder(
        int index) {
      return getActivityMedalFieldBuilder().getBuilder(index);
    }
    @Override
    @java.lang.Deprecated public ActivityMedalOrBuilder getActivityMedalOrBuilder(
        int index) {
      if (activityMedalBuilder_ == null) {
        return activityMedal_.get(index);  } else {
        return activityMedalBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    @java.lang.Deprecated public List<? extends ActivityMedalOrBuilder>
         getActivityMedalOrBuilderList() {
      if (activityMedalBuilder_ != null) {
        return activityMedalBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(activityMedal_);
      }
    }
    @java.lang.Deprecated public ActivityMedal.Builder addActivityMedalBuilder() {
      return getActivityMedalFieldBuilder().addBuilder(
          ActivityMedal.getDefaultInstance());
    }
    @java.lang.Deprecated public ActivityMedal.Builder addActivityMedalBuilder(
        int index) {
      return getActivityMedalFieldBuilder().addBuilder(
          index, ActivityMedal.getDefaultInstance());
    }
    @java.lang.Deprecated public List<ActivityMedal.Builder>
         getActivityMedalBuilderList() {
      return getActivityMedalFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>
        getActivityMedalFieldBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "63");
      if (localConstruction != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>) localConstruction;
      }
      if (activityMedalBuilder_ == null) {
        activityMedalBuilder_ = new RepeatedFieldBuilderV3<
            ActivityMedal, ActivityMedal.Builder, ActivityMedalOrBuilder>(
                activityMedal_,
                ((bitField0_ & 0x00800000) == 0x00800000),
                getParentForChildren(),
                isClean());
        activityMedal_ = null;
      }
      return activityMedalBuilder_;
    }

    /**
     * In plain mode null means absent; once lordeRioLabelBuilder_ exists this field is kept null
     * and the getters read the field builder instead.
     */
    public LabelImageInfo lordeRioLabel_ = null;
    public SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder> lordeRioLabelBuilder_;
    @Override
    public boolean hasLordeRioLabel() {
      // Becomes true as soon as a field builder exists, even if nothing was set, so calling
      // getLordeRioLabelBuilder alone makes the label present.
      return lordeRioLabelBuilder_ != null || lordeRioLabel_ != null;
    }
    @Override
    public LabelImageInfo getLordeRioLabel() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "64");
      if (localConstruction != PatchProxyResult.class) {
        return (LabelImageInfo) localConstruction;
      }
      if (lordeRioLabelBuilder_ == null) {
        return lordeRioLabel_ == null ? LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
      } else {
        return lordeRioLabelBuilder_.getMessage();
      }
    }
    /**
     * Replaces the label outright, unlike mergeLordeRioLabel; in plain mode a null value is
     * rejected with NullPointerException.
     */
    public Builder setLordeRioLabel(LabelImageInfo value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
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
    public Builder setLordeRioLabel(
        LabelImageInfo.Builder builderForValue) {
      Object localConstruction = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "66");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = builderForValue.build();
        onChanged();
      } else {
        lordeRioLabelBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }
    public Builder mergeLordeRioLabel(LabelImageInfo value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "67");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Merge rule: with no label yet the value is simply stored; with one already present, the
      // value is merged onto it through a temporary builder and buildPartial. Example: a stored
      // label with one field set, merged with a value that sets a different field, ends with both
      // set.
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
    public Builder clearLordeRioLabel() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "68");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Both branches leave the label absent; in field-builder mode the field builder is dropped
      // as well, so hasLordeRioLabel turns false again.
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabel_ = null;
        onChanged();
      } else {
        lordeRioLabel_ = null;
        lordeRioLabelBuilder_ = null;
      }
      return this;
    }
    public LabelImageInfo.Builder getLordeRioLabelBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "69");
      if (localConstruction != PatchProxyResult.class) {
        return (LabelImageInfo.Builder) localConstruction;
      }
      
      // onChanged fires at once, before any edit through the returned builder, so a parent sees
      // this builder as changed even if the returned builder is never used.
      onChanged();
      return getLordeRioLabelFieldBuilder().getBuilder();
    }
    @Override
    public LabelImageInfoOrBuilder getLordeRioLabelOrBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "70");
      if (localConstruction != PatchProxyResult.class) {
        return (LabelImageInfoOrBuilder) localConstruction;
      }
      // Returns the live field builder's view when one exists, so edits made through
      // getLordeRioLabelBuilder show up here without a build.
      if (lordeRioLabelBuilder_ != null) {
        return lordeRioLabelBuilder_.getMessageOrBuilder();
      } else {
        return lordeRioLabel_ == null ?
            LabelImageInfo.getDefaultInstance() : lordeRioLabel_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>
        getLordeRioLabelFieldBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "71");
      if (localConstruction != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>) localConstruction;
      }
      // Seeds the field builder with the current label, or the default instance when none is set.
      // lordeRioLabel_ is then set to null, so the field builder is the only holder.
      if (lordeRioLabelBuilder_ == null) {
        lordeRioLabelBuilder_ = new SingleFieldBuilderV3<
            LabelImageInfo, LabelImageInfo.Builder, LabelImageInfoOrBuilder>(
                getLordeRioLabel(),
                getParentForChildren(),
                isClean());
        lordeRioLabel_ = null;
      }
      return lordeRioLabelBuilder_;
    }

    public long votes_ ;
    @Override
    public long getVotes() {
      return votes_;
    }
    public Builder setVotes(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "72");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      votes_ = value;
      onChanged();
      return this;
    }
    public Builder clearVotes() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "73");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      votes_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Stored like lordeRioLabel_: null in plain mode means absent, and the value moves into
     * singScoreBuilder_ once a field builder is created.
     */
    public SingScore singScore_ = null;
    public SingleFieldBuilderV3<
        SingScore, SingScore.Builder, SingScoreOrBuilder> singScoreBuilder_;
    @Override
    public boolean hasSingScore() {
      // Same rule as hasLordeRioLabel: a field builder that exists at all makes the score count as
      // present.
      return singScoreBuilder_ != null || singScore_ != null;
    }
    @Override
    public SingScore getSingScore() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "74");
      if (localConstruction != PatchProxyResult.class) {
        return (SingScore) localConstruction;
      }
      if (singScoreBuilder_ == null) {
        return singScore_ == null ? SingScore.getDefaultInstance() : singScore_;
      } else {
        return singScoreBuilder_.getMessage();
      }
    }
    public Builder setSingScore(SingScore value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "75");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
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
    public Builder setSingScore(
        SingScore.Builder builderForValue) {
      Object localConstruction = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "76");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (singScoreBuilder_ == null) {
        singScore_ = builderForValue.build();
        onChanged();
      } else {
        singScoreBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * Same merge rule as mergeLordeRioLabel, applied to the score.
     */
    public Builder mergeSingScore(SingScore value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "77");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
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
    public Builder clearSingScore() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "78");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (singScoreBuilder_ == null) {
        singScore_ = null;
        onChanged();
      } else {
        singScore_ = null;
        singScoreBuilder_ = null;
      }
      return this;
    }
    public SingScore.Builder getSingScoreBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "79");
      if (localConstruction != PatchProxyResult.class) {
        return (SingScore.Builder) localConstruction;
      }
      
      onChanged();
      return getSingScoreFieldBuilder().getBuilder();
    }
    @Override
    public SingScoreOrBuilder getSingScoreOrBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "80");
      if (localConstruction != PatchProxyResult.class) {
        return (SingScoreOrBuilder) localConstruction;
      }
      if (singScoreBuilder_ != null) {
        return singScoreBuilder_.getMessageOrBuilder();
      } else {
        return singScore_ == null ?
            SingScore.getDefaultInstance() : singScore_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        SingScore, SingScore.Builder, SingScoreOrBuilder>
        getSingScoreFieldBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "81");
      if (localConstruction != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<SingScore, SingScore.Builder, SingScoreOrBuilder>) localConstruction;
      }
      // Seeded with the current score, or the default instance when none is set, after which
      // singScore_ is nulled so the field builder is the only holder, as with the label.
      if (singScoreBuilder_ == null) {
        singScoreBuilder_ = new SingleFieldBuilderV3<
            SingScore, SingScore.Builder, SingScoreOrBuilder>(
                getSingScore(),
                getParentForChildren(),
                isClean());
        singScore_ = null;
      }
      return singScoreBuilder_;
    }

    public boolean potentialRmb_ ;
    @Override
    public boolean getPotentialRmb() {
      return potentialRmb_;
    }
    public Builder setPotentialRmb(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "82");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      potentialRmb_ = value;
      onChanged();
      return this;
    }
    public Builder clearPotentialRmb() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "83");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      potentialRmb_ = false;
      onChanged();
      return this;
    }

    /**
     * Same ownership scheme as boardInfo_, under bit 0x10000000, with the PatchProxy lookup added
     * in front of its methods.
     */
    public List<UserHonorMedal> userHonorMedal_ =
      Collections.emptyList();
    public final void ensureUserHonorMedalIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "84")) {
        return;
      }
      if (!((bitField0_ & 0x10000000) == 0x10000000)) {
        userHonorMedal_ = new ArrayList<UserHonorMedal>(userHonorMedal_);
        bitField0_ |= 0x10000000;
       }
    }

    public RepeatedFieldBuilderV3<
        UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder> userHonorMedalBuilder_;

    @Override
    @SuppressWarnings("unchecked")
    public List<UserHonorMedal> getUserHonorMedalList() {
      // PatchProxy hands back a plain Object, hence the unchecked cast to the list type.
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "85");
      if (localConstruction != PatchProxyResult.class) {
        return (List<UserHonorMedal>) localConstruction;
      }
      if (userHonorMedalBuilder_ == null) {
        return Collections.unmodifiableList(userHonorMedal_);
      } else {
        return userHonorMedalBuilder_.getMessageList();
      }
    }
    @Override
    public int getUserHonorMedalCount() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "86");
      if (localConstruction != PatchProxyResult.class) {
        return ((Number) localConstruction).intValue();
      }
      if (userHonorMedalBuilder_ == null) {
        return userHonorMedal_.size();
      } else {
        return userHonorMedalBuilder_.getCount();
      }
    }
    @Override
    public UserHonorMedal getUserHonorMedal(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(index, this, Builder.class, "87");
        if (localConstruction != PatchProxyResult.class) {
          return (UserHonorMedal) localConstruction;
        }
      }
      if (userHonorMedalBuilder_ == null) {
        return userHonorMedal_.get(index);
      } else {
        return userHonorMedalBuilder_.getMessage(index);
      }
    }
    public Builder setUserHonorMedal(
        int index, UserHonorMedal value) {
      if (PatchProxy.isSupport(Builder.class)) {
        // applyTwoRefs passes both the index and the value, behind isSupport because the index is
        // a primitive.
        Object localConstruction = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "88");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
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
    public Builder setUserHonorMedal(
        int index, UserHonorMedal.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "89");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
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
    public Builder addUserHonorMedal(UserHonorMedal value) {
      Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "90");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (userHonorMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.add(value);
        onChanged();
      } else {
        userHonorMedalBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addUserHonorMedal(
        int index, UserHonorMedal value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "91");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      if (userHonorMedalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.add(index, value);
        onChanged();
      } else {
        userHonorMedalBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addUserHonorMedal(
        UserHonorMedal.Builder builderForValue) {
      Object localConstruction = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "92");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (userHonorMedalBuilder_ == null) {
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.add(builderForValue.build());
        onChanged();
      } else {
        userHonorMedalBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addUserHonorMedal(
        int index, UserHonorMedal.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "93");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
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
    public Builder addAllUserHonorMedal(
        Iterable<? extends UserHonorMedal> values) {
      Object localConstruction = PatchProxy.applyOneRefs(values, this, Builder.class, "94");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // In plain mode the list is made mutable first, then AbstractMessageLite.Builder.addAll
      // appends the values in iteration order.
      if (userHonorMedalBuilder_ == null) {
        ensureUserHonorMedalIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, userHonorMedal_);
        onChanged();
      } else {
        userHonorMedalBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearUserHonorMedal() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "95");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      if (userHonorMedalBuilder_ == null) {
        userHonorMedal_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x10000000);
        onChanged();
      } else {
        userHonorMedalBuilder_.clear();
      }
      return this;
    }
    public Builder removeUserHonorMedal(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(index, this, Builder.class, "96");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      if (userHonorMedalBuilder_ == null) {
        ensureUserHonorMedalIsMutable();
        userHonorMedal_.remove(index);
        onChanged();
      } else {
        userHonorMedalBuilder_.remove(index);
      }
      return this;
    }
    public UserHonorMedal.Builder getUserHonorMedalBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(index, this, Builder.class, "97");
        if (localConstruction != PatchProxyResult.class) {
          return (UserHonorMedal.Builder) localConstruction;
        }
      }
      return getUserHonorMedalFieldBuilder().getBuilder(index);
    }
    @Override
    public UserHonorMedalOrBuilder getUserHonorMedalOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(index, this, Builder.class, "98");
        if (localConstruction != PatchProxyResult.class) {
          return (UserHonorMedalOrBuilder) localConstruction;
        }
      }
      if (userHonorMedalBuilder_ == null) {
        return userHonorMedal_.get(index);  } else {
        return userHonorMedalBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends UserHonorMedalOrBuilder>
         getUserHonorMedalOrBuilderList() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "99");
      if (localConstruction != PatchProxyResult.class) {
        return (List<? extends UserHonorMedalOrBuilder>) localConstruction;
      }
      if (userHonorMedalBuilder_ != null) {
        return userHonorMedalBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(userHonorMedal_);
      }
    }
    public UserHonorMedal.Builder addUserHonorMedalBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "100");
      if (localConstruction != PatchProxyResult.class) {
        return (UserHonorMedal.Builder) localConstruction;
      }
      return getUserHonorMedalFieldBuilder().addBuilder(
          UserHonorMedal.getDefaultInstance());
    }
    public UserHonorMedal.Builder addUserHonorMedalBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(index, this, Builder.class, "101");
        if (localConstruction != PatchProxyResult.class) {
          return (UserHonorMedal.Builder) localConstruction;
        }
      }
      return getUserHonorMedalFieldBuilder().addBuilder(
          index, UserHonorMedal.getDefaultInstance());
    }
    @SuppressWarnings("unchecked")
    public List<UserHonorMedal.Builder>
         getUserHonorMedalBuilderList() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "102");
      if (localConstruction != PatchProxyResult.class) {
        return (List<UserHonorMedal.Builder>) localConstruction;
      }
      return getUserHonorMedalFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>
        getUserHonorMedalFieldBuilder() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "103");
      if (localConstruction != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>) localConstruction;
      }
      if (userHonorMedalBuilder_ == null) {
        userHonorMedalBuilder_ = new RepeatedFieldBuilderV3<
            UserHonorMedal, UserHonorMedal.Builder, UserHonorMedalOrBuilder>(
                userHonorMedal_,
                ((bitField0_ & 0x10000000) == 0x10000000),
                getParentForChildren(),
                isClean());
        userHonorMedal_ = null;
      }
      return userHonorMedalBuilder_;
    }

    public boolean mysteriousSet_ ;
    @Override
    public boolean getMysteriousSet() {
      return mysteriousSet_;
    }
    public Builder setMysteriousSet(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object localConstruction = PatchProxy.applyOneRefs(value, this, Builder.class, "104");
        if (localConstruction != PatchProxyResult.class) {
          return (Builder) localConstruction;
        }
      }
      
      mysteriousSet_ = value;
      onChanged();
      return this;
    }
    public Builder clearMysteriousSet() {
      Object localConstruction = PatchProxy.apply(null, this, Builder.class, "105");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      
      mysteriousSet_ = false;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object localConstruction = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "106");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Replaces the builder's unknown fields through the base class's proto3 form of the setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object localConstruction = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "107");
      if (localConstruction != PatchProxyResult.class) {
        return (Builder) localConstruction;
      }
      // Merges rather than replaces; mergeFrom(ProtoBriefUser) relies on this to carry the other
      // message's unknown fields over.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Built once when the class loads, through the no-arg constructor, so every field holds its
   * default and both sub-messages are absent. toBuilder and Builder.mergeFrom compare against it
   * by identity.
   */
  public static final ProtoBriefUser DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoBriefUser();
  }

  public static ProtoBriefUser getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One shared parser; each call builds a new message through the private parsing constructor. The
   * static parseFrom methods and Builder.mergeFrom(CodedInputStream, ...) both go through it.
   */
  public static final Parser<ProtoBriefUser>
      PARSER = new AbstractParser<ProtoBriefUser>() {
    @Override
    public ProtoBriefUser parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patch lookup is keyed on this anonymous parser class
      Object localConstruction = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (localConstruction != PatchProxyResult.class) {
        return (ProtoBriefUser) localConstruction;
      }
      // parsePartialFrom returns the message without an isInitialized check; for this type that
      // check always passes anyway.
      return new ProtoBriefUser(input, extensionRegistry);
    }
  };

  public static Parser<ProtoBriefUser> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoBriefUser> getParserForType() {
    // getParserForType and parser() return the same static instance.
    return PARSER;
  }

  @Override
  public ProtoBriefUser getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
