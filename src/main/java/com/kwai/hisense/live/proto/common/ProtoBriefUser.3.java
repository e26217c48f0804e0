package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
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
 * Protocol buffer message parsed tag by tag and written in ascending field-number order, with
 * unknown fields kept for the round trip. Most parse and builder entry points can be taken over by
 * PatchProxy.
 */
public final class ProtoBriefUser extends GeneratedMessageV3 implements
    ProtoBriefUserOrBuilder {
  /**
   * Shared instance with every field at its default; toBuilder and getDefaultInstanceForType both
   * rely on this single object.
   */
  public static final ProtoBriefUser DEFAULT_INSTANCE = new ProtoBriefUser();

  public volatile Object avatar_;
  public volatile Object wealthLevelSmallIcon_;
  public volatile Object skinUrl_;
  public volatile Object guardMedalUrl_;
  public volatile Object nickName_;
  public volatile Object annualLabel_;
  public boolean newbie_;
  public boolean mvp_;
  public boolean micOpen_;
  public boolean singing_;
  public boolean offline_;
  public boolean roomOwner_;
  public boolean admin_;
  public boolean hideWealth_;
  public boolean greatRoomOwner_;
  public boolean paidVip_;
  public boolean potentialRmb_;
  public boolean mysteriousSet_;
  public boolean pseudoSinger_;
  public long userId_;
  public long horseSkuId_;
  public long enterSkinSkuId_;
  public long votes_;
  public long shadowUid_;
  public long micJoinTime_;
  public int singPosition_;
  public int followStatus_;
  public int wealthLevel_;
  public int gender_;
  public int karaokeSingPosition_;
  public List<UserBoardInfo> boardInfo_;
  public List<ActivityMedal> activityMedal_;
  public List<UserHonorMedal> userHonorMedal_;
  public LabelImageInfo lordeRioLabel_;
  public SingScore singScore_;
  public LabelImageInfo selleNixLabel_;

  private ProtoBriefUser(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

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

  private ProtoBriefUser(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets every field to its default first, so a field absent from the input keeps zero, false,
    // an empty string or an empty list.
    this();
    // A null registry fails here before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag packs the field number and wire type as (field << 3) | type, so 8 is field 1 as
        // a varint, 18 is field 2 length-delimited, and 242 is field 30 length-delimited (30 * 8 +
        // 2). Field numbers with no case here, such as 4 or 17, fall to the default branch and are
        // kept as unknown fields.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {

            // Reads an unsigned 64-bit value into a signed long; values of 2^63 and above come out
            // negative, for example 2^63 reads as Long.MIN_VALUE.
            userId_ = input.readUInt64();
            break;
          }
          case 18: {
            // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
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
          case 242: {
            // Each repeated field has its own bit in mutable_bitField0_, so its list replaces the
            // shared empty default only on the first element. Later elements append, keeping their
            // order on the wire.
            if (!((mutable_bitField0_ & 0x00200000) != 0)) {
              boardInfo_ = new ArrayList<UserBoardInfo>();
              mutable_bitField0_ |= 0x00200000;
            }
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
          case 274: {
            LabelImageInfo.Builder subBuilder = null;
            // A sub-message field that occurs more than once is merged into the earlier value
            // rather than replacing it, so fields set only in the first occurrence survive.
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

            // Signed, unlike the unsigned ids; a negative value takes ten bytes on the wire.
            votes_ = input.readInt64();
            break;
          }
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
          default: {
            // Returns false on an end-group tag, which ends the loop just as tag 0 does at end of
            // input.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches what was read so far, so callers can inspect the partial message.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other read failures are wrapped so every parse error reaches callers as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs even when parsing fails, so the partial message attached to the exception also
      // holds read-only lists. A list never seen keeps the empty default and needs no wrapping.
      if (((mutable_bitField0_ & 0x00200000) != 0)) {
        boardInfo_ = Collections.unmodifiableList(boardInfo_);
      }
      if (((mutable_bitField0_ & 0x01000000) != 0)) {
        activityMedal_ = Collections.unmodifiableList(activityMedal_);
      }
      if (((mutable_bitField0_ & 0x20000000) != 0)) {
        userHonorMedal_ = Collections.unmodifiableList(userHonorMedal_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static ProtoBriefUser parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // When a patch handles the call, its result is returned as is and the regular parser is not
    // used. Each method passes its own key string to PatchProxy.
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
    // Lets plain I/O errors from the stream surface as IOException.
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
    // Reads a varint length prefix first, so several messages can share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoBriefUser parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, ProtoBriefUser.class, "33");
    if (result != PatchProxyResult.class) return (ProtoBriefUser) result;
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
    // A patch that returns true replaces the whole write, unknown fields included.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoBriefUser.class, "19")) {
      return;
    }
    // Fields equal to their default are skipped, as proto3 does, so a reader sees zero, false or
    // empty the same whether the field was set to it or never set.
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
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
    if (enterSkinSkuId_ != 0L) {
      output.writeUInt64(29, enterSkinSkuId_);
    }
    // Each element goes out as its own entry with the same field number, in list order; an empty
    // list writes nothing.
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
    // Null means unset, so nothing is written; a set but empty sub-message is still written.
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
    // Unknown fields from parsing are written last, so data under field numbers this class does
    // not handle is kept on a parse and write round trip, though after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, ProtoBriefUser.class, "35");
    if (result != PatchProxyResult.class) return (Builder) result;
    return newBuilder();
  }

  public static Builder newBuilder(ProtoBriefUser prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, ProtoBriefUser.class, "37");
    if (result != PatchProxyResult.class) return (Builder) result;
    // Starts from the default instance's builder and copies in every set field of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, ProtoBriefUser.class, "38");
    if (result != PatchProxyResult.class) return (Builder) result;
    // The shared default instance needs no copying, so it gets a fresh builder directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, ProtoBriefUser.class, "39");
    if (result != PatchProxyResult.class) return (Builder) result;
    // The builder reports changes to parent, as nested builders need.
    Builder builder = new Builder(parent);
    return builder;
  }

}
