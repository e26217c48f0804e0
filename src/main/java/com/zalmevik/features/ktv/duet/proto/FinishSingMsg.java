/*
 * Defines a protocol-buffers message with six fields, plus its mutable Builder: a user id, a pick
 * id string, a reason enum, a nested user record, a nested music record and a level. Bytes come in
 * through the static parseFrom overloads or Builder.mergeFrom. All of these reach PARSER and the
 * private stream constructor, which reads tags until the input ends. Values go out through
 * writeTo, and getSerializedSize repeats its skip rules to size the output. Builders start from
 * DEFAULT_INSTANCE, collect values through setters or merges, and buildPartial copies them into a
 * new message. Many methods first ask PatchProxy for a replacement result and run their own body
 * only when the sentinel PatchProxyResult.class comes back.
 */
package com.zalmevik.features.ktv.duet.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.FinishSingReason;
import com.kwai.hisense.live.proto.common.ProtoBriefMusic;
import com.kwai.hisense.live.proto.common.ProtoBriefMusicOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds one decoded or built value. It compares and hashes by field content, and it keeps any
 * unrecognized tags so that a parse-then-write round trip passes them on.
 */
public final class FinishSingMsg extends
    GeneratedMessageV3 implements
    FinishSingMsgOrBuilder {
public static final long serialVersionUID = 0L;
  // Use FinishSingMsg.newBuilder() to construct.
  private FinishSingMsg(GeneratedMessageV3.Builder<?> builder) {
    // Used only by Builder.buildPartial. The base class takes the builder's unknown fields, and
    // buildPartial then copies each field into the new instance by hand.
    super(builder);
  }
  /**
   * Sets the proto3 defaults: zero, empty string and a reason number of 0, with both sub-messages
   * left null as absent. DEFAULT_INSTANCE is made this way, and the parsing constructor calls it
   * first so that fields missing from the input keep these values.
   */
  public FinishSingMsg() {
    userId_ = 0L;
    pickId_ = "";
    reason_ = 0;
    singLevel_ = 0;
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Returns the tags the parser did not recognize, collected in the stream constructor. writeTo
    // writes them back out after the known fields.
    return this.unknownFields;
  }
  /**
   * Reads one message from the stream by looping over tags. Each known tag overwrites or merges
   * into its field, and anything else goes into an unknown-field set. Reached only through
   * PARSER.parsePartialFrom.
   */
  private FinishSingMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused here, before any bytes are read, instead of failing later inside
    // a nested readMessage.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 when the input is exhausted, and case 0 ends the loop at that point. A
        // nonzero tag is the field number shifted left by three, combined with the wire type in
        // the low three bits.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownFieldProto3 stores the field in unknownFields and returns true. It
            // returns false for an end-group tag, which also stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is (1 << 3) | 0: field 1 as a varint. A repeated occurrence simply replaces the
          // earlier value, so the last one wins.
          case 8: {

            userId_ = input.readUInt64();
            break;
          }
          // Tag 18 is (2 << 3) | 2: field 2 length-delimited. readStringRequireUtf8 throws on
          // bytes that are not valid UTF-8, so pickId_ always leaves parsing as a String.
          case 18: {
            String s = input.readStringRequireUtf8();

            pickId_ = s;
            break;
          }
          case 24: {
            // Tag 24 is field 3 as a varint. The raw int is kept without checking it against
            // FinishSingReason, so a number this build does not know survives and can be
            // re-serialized unchanged.
            int rawValue = input.readEnum();

            reason_ = rawValue;
            break;
          }
          // Tag 34 is field 4 length-delimited. If the field already appeared earlier in the same
          // input, the new copy is merged into the old one rather than replacing it. For example,
          // a first occurrence setting one sub-field and a second setting another yields a user
          // record with both.
          case 34: {
            ProtoBriefUser.Builder subBuilder = null;
            if (userInfo_ != null) {
              subBuilder = userInfo_.toBuilder();
            }
            // On a first occurrence subBuilder stays null and this parsed value is kept as-is.
            // Otherwise it is folded into the earlier value below.
            userInfo_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userInfo_);
              userInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 42 is field 5, and it gets the same merge-on-repeat handling as field 4.
          case 42: {
            ProtoBriefMusic.Builder subBuilder = null;
            if (musicInfo_ != null) {
              subBuilder = musicInfo_.toBuilder();
            }
            musicInfo_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(musicInfo_);
              musicInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 48 is (6 << 3) | 0: field 6 read as a signed 32-bit varint.
          case 48: {

            singLevel_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so callers such as Builder.mergeFrom
      // can still merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers only have to handle
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so an unfinished message handed out through the
      // exception still has the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in BubbleKlinkMsgProto and is shared with the Builder's getDescriptor
    // and getDescriptorForType.
    return BubbleKlinkMsgProto.finishSingMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The hook pattern used across this file: PatchProxy.apply receives the target object, the
    // class and a string key unique within that class. Returning PatchProxyResult.class means "no
    // replacement", and any other value is cast and returned in place of the method body.
    Object fieldAccessorTablePatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "1");
    if (fieldAccessorTablePatchProxy != PatchProxyResult.class) {
      return (FieldAccessorTable) fieldAccessorTablePatchProxy;
    }
    // The reflective accessor table maps descriptor fields to the getters and setters of this
    // class and its Builder. It is initialized lazily on first use.
    return BubbleKlinkMsgProto.finishSingMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FinishSingMsg.class, Builder.class);
  }

  /**
   * The field-number constants are mixed into hashCode, and they match the numbers used for each
   * field in writeTo and getSerializedSize.
   */
  public static final int USER_ID_FIELD_NUMBER = 1;
  public long userId_;
  @java.lang.Override
  public long getUserId() {
    return userId_;
  }

  public static final int PICK_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString holding UTF-8 for the same text. Each getter converts to
   * the form it needs and stores the result back, so later calls of the same kind do no
   * conversion.
   */
  public volatile Object pickId_;
  @java.lang.Override
  public String getPickId() {
    Object pickIdPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "2");
    if (pickIdPatchProxy != PatchProxyResult.class) {
      return (String) pickIdPatchProxy;
    }
    Object ref = pickId_;
    // Fast path when the field already holds text, as it always does straight after parsing or
    // after setPickId.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // Decodes once and caches the String. The volatile field makes the swapped reference visible
      // to other threads reading the same message.
      String s = bs.toStringUtf8();
      pickId_ = s;
      return s;
    }
  }
  @java.lang.Override
  public ByteString
      getPickIdBytes() {
    Object pickIdBytesPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "3");
    if (pickIdBytesPatchProxy != PatchProxyResult.class) {
      return (ByteString) pickIdBytesPatchProxy;
    }
    Object ref = pickId_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes. writeTo and getSerializedSize both call this, so
      // encoding happens at most once across them.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      pickId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int REASON_FIELD_NUMBER = 3;
  /**
   * The raw enum number as read or set. getReasonValue exposes it directly, while getReason maps
   * it onto FinishSingReason.
   */
  public int reason_;
  @java.lang.Override public int getReasonValue() {
    return reason_;
  }
  @java.lang.Override public FinishSingReason getReason() {
    Object reasonPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "4");
    if (reasonPatchProxy != PatchProxyResult.class) {
      return (FinishSingReason) reasonPatchProxy;
    }
    @SuppressWarnings("deprecation")
    FinishSingReason result = FinishSingReason.valueOf(reason_);
    return result == null ? FinishSingReason.UNRECOGNIZED : result;
  }

  public static final int USER_INFO_FIELD_NUMBER = 4;
  /**
   * Null means field 4 is absent. hasUserInfo reports this, and it is the only way to tell
   * "absent" from "present but empty".
   */
  public ProtoBriefUser userInfo_;
  @java.lang.Override
  public boolean hasUserInfo() {
    return userInfo_ != null;
  }
  @java.lang.Override
  public ProtoBriefUser getUserInfo() {
    Object userInfoPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "5");
    if (userInfoPatchProxy != PatchProxyResult.class) {
      return (ProtoBriefUser) userInfoPatchProxy;
    }
    // Never returns null. An absent record reads as the empty default instance, so use hasUserInfo
    // when presence matters.
    return userInfo_ == null ? ProtoBriefUser.getDefaultInstance() : userInfo_;
  }
  @java.lang.Override
  public ProtoBriefUserOrBuilder getUserInfoOrBuilder() {
    Object userInfoOrBuilderPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "6");
    if (userInfoOrBuilderPatchProxy != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) userInfoOrBuilderPatchProxy;
    }
    return getUserInfo();
  }

  public static final int MUSIC_INFO_FIELD_NUMBER = 5;
  /**
   * Null means field 5 is absent, following the same presence rule as userInfo_.
   */
  public ProtoBriefMusic musicInfo_;
  @java.lang.Override
  public boolean hasMusicInfo() {
    return musicInfo_ != null;
  }
  @java.lang.Override
  public ProtoBriefMusic getMusicInfo() {
    Object musicInfoPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "7");
    if (musicInfoPatchProxy != PatchProxyResult.class) {
      return (ProtoBriefMusic) musicInfoPatchProxy;
    }
    // Like getUserInfo: an absent record is returned as ProtoBriefMusic's default instance, never
    // null.
    return musicInfo_ == null ? ProtoBriefMusic.getDefaultInstance() : musicInfo_;
  }
  @java.lang.Override
  public ProtoBriefMusicOrBuilder getMusicInfoOrBuilder() {
    Object musicInfoOrBuilderPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "8");
    if (musicInfoOrBuilderPatchProxy != PatchProxyResult.class) {
      return (ProtoBriefMusicOrBuilder) musicInfoOrBuilderPatchProxy;
    }
    return getMusicInfo();
  }

  public static final int SING_LEVEL_FIELD_NUMBER = 6;
  /**
   * Plain signed level. A value of 0 is indistinguishable from "not sent", because writeTo skips
   * zero.
   */
  public int singLevel_;
  @java.lang.Override
  public int getSingLevel() {
    return singLevel_;
  }

  /**
   * Tri-state cache: -1 means not yet checked, 0 means not initialized and 1 means initialized.
   * This type declares no required fields, so the first check stores 1 and returns true.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, FinishSingMsg.class, "9")) {
      return;
    }
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    // Uses the cached bytes both to test for emptiness and, through pickId_, to supply writeString
    // with an already encoded value.
    if (!getPickIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, pickId_);
    }
    // The reason is skipped only when it equals UNKNOWN_REASON's number, so any other raw value,
    // including unrecognized ones, is written.
    if (reason_ != FinishSingReason.UNKNOWN_REASON.getNumber()) {
      output.writeEnum(3, reason_);
    }
    // Presence is decided by null, not by content. An empty but present user record is still
    // written, as tag 34 followed by length 0.
    if (userInfo_ != null) {
      output.writeMessage(4, getUserInfo());
    }
    if (musicInfo_ != null) {
      output.writeMessage(5, getMusicInfo());
    }
    if (singLevel_ != 0) {
      output.writeInt32(6, singLevel_);
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    Object serializedSizePatch = PatchProxy.apply(null, this, FinishSingMsg.class, "10");
    if (serializedSizePatch != PatchProxyResult.class) {
      return ((Number) serializedSizePatch).intValue();
    }
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (userId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, userId_);
    }
    if (!getPickIdBytes().isEmpty()) {
      // computeStringSize receives pickId_, which getPickIdBytes has just turned into a
      // ByteString, so the size comes from bytes already encoded.
      size += GeneratedMessageV3.computeStringSize(2, pickId_);
    }
    if (reason_ != FinishSingReason.UNKNOWN_REASON.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(3, reason_);
    }
    if (userInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getUserInfo());
    }
    if (musicInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getMusicInfo());
    }
    if (singLevel_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, singLevel_);
    }
    // Unknown fields count toward the size because writeTo also emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    Object equalsPatchProxy = PatchProxy.applyOneRefs(obj, this, FinishSingMsg.class, "11");
    if (equalsPatchProxy != PatchProxyResult.class) {
      return ((Boolean) equalsPatchProxy).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FinishSingMsg)) {
      return super.equals(obj);
    }
    FinishSingMsg other = (FinishSingMsg) obj;

    if (getUserId()
        != other.getUserId()) return false;
    // Compares decoded text, so a cached ByteString and a String with the same content are equal.
    if (!getPickId()
        .equals(other.getPickId())) return false;
    // Compares raw numbers rather than getReason, so two different unrecognized numbers count as
    // different even though both map to UNRECOGNIZED.
    if (reason_ != other.reason_) return false;
    // Presence must match first. An absent record and an empty present record are not equal, even
    // though both getters return an empty instance.
    if (hasUserInfo() != other.hasUserInfo()) return false;
    if (hasUserInfo()) {
      if (!getUserInfo()
          .equals(other.getUserInfo())) return false;
    }
    if (hasMusicInfo() != other.hasMusicInfo()) return false;
    if (hasMusicInfo()) {
      if (!getMusicInfo()
          .equals(other.getMusicInfo())) return false;
    }
    if (getSingLevel()
        != other.getSingLevel()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    Object hashCodePatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "12");
    if (hashCodePatchProxy != PatchProxyResult.class) {
      return ((Number) hashCodePatchProxy).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getUserId());
    hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPickId().hashCode();
    hash = (37 * hash) + REASON_FIELD_NUMBER;
    // Mixes in the raw number, consistent with equals comparing reason_ directly.
    hash = (53 * hash) + reason_;
    if (hasUserInfo()) {
      hash = (37 * hash) + USER_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getUserInfo().hashCode();
    }
    if (hasMusicInfo()) {
      hash = (37 * hash) + MUSIC_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getMusicInfo().hashCode();
    }
    hash = (37 * hash) + SING_LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getSingLevel();
    // Unknown fields take part, so two messages differing only in unrecognized tags hash
    // differently, in line with equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands the whole input to PARSER, which builds the message through the
   * stream constructor. Each overload passes its own hook key.
   */
  public static FinishSingMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "13");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    // PARSER.parseFrom throws InvalidProtocolBufferException on malformed input rather than
    // returning a partial result.
    return PARSER.parseFrom(data);
  }
  public static FinishSingMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "14");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FinishSingMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "15");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return PARSER.parseFrom(data);
  }
  public static FinishSingMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "16");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FinishSingMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "17");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return PARSER.parseFrom(data);
  }
  public static FinishSingMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "18");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FinishSingMsg parseFrom(InputStream input)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "19");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    // parseWithIOException lets plain I/O errors from the stream surface as IOException instead of
    // wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FinishSingMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "20");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Expects a varint length prefix before the message bytes, so that several messages can be read
   * one after another from the same stream.
   */
  public static FinishSingMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "21");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static FinishSingMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "22");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FinishSingMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "23");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FinishSingMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object parseFromPatchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "24");
    if (parseFromPatchProxy != PatchProxyResult.class) {
      return (FinishSingMsg) parseFromPatchProxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Builder for this same type, used by the reflective base classes. It starts empty, exactly like
   * newBuilder().
   */
  @java.lang.Override
  public Builder newBuilderForType() {
    Object newBuilderForTypePatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "25");
    if (newBuilderForTypePatchProxy != PatchProxyResult.class) {
      return (Builder) newBuilderForTypePatchProxy;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object newBuilderForTypePatchProxy = PatchProxy.apply(null, null, FinishSingMsg.class, "26");
    if (newBuilderForTypePatchProxy != PatchProxyResult.class) {
      return (Builder) newBuilderForTypePatchProxy;
    }
    // DEFAULT_INSTANCE.toBuilder() takes the branch that skips merging, giving a blank builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FinishSingMsg prototype) {
    Object newBuilderFromPatchProxy = PatchProxy.applyOneRefs(prototype, null, FinishSingMsg.class, "27");
    if (newBuilderFromPatchProxy != PatchProxyResult.class) {
      return (Builder) newBuilderFromPatchProxy;
    }
    // Starts blank and merges the prototype, so the new builder holds the prototype's non-default
    // values and sub-messages.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    Object toBuilderPatchProxy = PatchProxy.apply(null, this, FinishSingMsg.class, "28");
    if (toBuilderPatchProxy != PatchProxyResult.class) {
      return (Builder) toBuilderPatchProxy;
    }
    // Identity check: the default instance has nothing worth copying, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object newBuilderForTypePatchProxy = PatchProxy.applyOneRefs(parent, this, FinishSingMsg.class, "29");
    if (newBuilderForTypePatchProxy != PatchProxyResult.class) {
      return (Builder) newBuilderForTypePatchProxy;
    }
    // The parent is told about changes in this builder. This is used when the builder is nested
    // inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of FinishSingMsg. Each sub-message is held either as a plain value in
   * userInfo_ or musicInfo_, or inside its SingleFieldBuilderV3, and never both at once: creating
   * the field builder nulls the plain value, and clear drops both.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FinishSingMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.finishSingMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object fieldAccessorTablePatchProxy = PatchProxy.apply(null, this, Builder.class, "1");
      if (fieldAccessorTablePatchProxy != PatchProxyResult.class) {
        return (FieldAccessorTable) fieldAccessorTablePatchProxy;
      }
      return BubbleKlinkMsgProto.finishSingMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FinishSingMsg.class, Builder.class);
    }

    // Construct using com.zalmevik.features.ktv.duet.proto.FinishSingMsg.newBuilder()
    private Builder() {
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
      if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      Object clearPatchProxy = PatchProxy.apply(null, this, Builder.class, "3");
      if (clearPatchProxy != PatchProxyResult.class) {
        return (Builder) clearPatchProxy;
      }
      super.clear();
      userId_ = 0L;

      pickId_ = "";

      reason_ = 0;

      if (userInfoBuilder_ == null) {
        userInfo_ = null;
      } else {
        userInfo_ = null;
        userInfoBuilder_ = null;
      }
      if (musicInfoBuilder_ == null) {
        musicInfo_ = null;
      } else {
        musicInfo_ = null;
        musicInfoBuilder_ = null;
      }
      singLevel_ = 0;

      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.finishSingMsgDescriptor;
    }

    @java.lang.Override
    public FinishSingMsg getDefaultInstanceForType() {
      Object getDefaultInstanceForTypePatchProxy = PatchProxy.apply(null, this, Builder.class, "4");
      if (getDefaultInstanceForTypePatchProxy != PatchProxyResult.class) {
        return (FinishSingMsg) getDefaultInstanceForTypePatchProxy;
      }
      return FinishSingMsg.getDefaultInstance();
    }

    @java.lang.Override
    public FinishSingMsg build() {
      Object buildPatchProxy = PatchProxy.apply(null, this, Builder.class, "5");
      if (buildPatchProxy != PatchProxyResult.class) {
        return (FinishSingMsg) buildPatchProxy;
      }
      FinishSingMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public FinishSingMsg buildPartial() {
      Object buildPartialPatchProxy = PatchProxy.apply(null, this, Builder.class, "6");
      if (buildPartialPatchProxy != PatchProxyResult.class) {
        return (FinishSingMsg) buildPartialPatchProxy;
      }
      FinishSingMsg result = new FinishSingMsg(this);
      result.userId_ = userId_;
      // Copies the String-or-ByteString reference as-is. The message converts it later, on demand.
      result.pickId_ = pickId_;
      result.reason_ = reason_;
      if (userInfoBuilder_ == null) {
        result.userInfo_ = userInfo_;
      } else {
        result.userInfo_ = userInfoBuilder_.build();
      }
      if (musicInfoBuilder_ == null) {
        result.musicInfo_ = musicInfo_;
      } else {
        result.musicInfo_ = musicInfoBuilder_.build();
      }
      result.singLevel_ = singLevel_;
      // Notifies the base builder that a message was produced from its current state.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      Object clonePatchProxy = PatchProxy.apply(null, this, Builder.class, "7");
      if (clonePatchProxy != PatchProxyResult.class) {
        return (Builder) clonePatchProxy;
      }
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object setFieldPatchProxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (setFieldPatchProxy != PatchProxyResult.class) {
        return (Builder) setFieldPatchProxy;
      }
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object clearFieldPatchProxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (clearFieldPatchProxy != PatchProxyResult.class) {
        return (Builder) clearFieldPatchProxy;
      }
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object clearOneofPatchProxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (clearOneofPatchProxy != PatchProxyResult.class) {
        return (Builder) clearOneofPatchProxy;
      }
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object setRepeatedFieldPatchProxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (setRepeatedFieldPatchProxy != PatchProxyResult.class) {
          return (Builder) setRepeatedFieldPatchProxy;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object addRepeatedFieldPatchProxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (addRepeatedFieldPatchProxy != PatchProxyResult.class) {
        return (Builder) addRepeatedFieldPatchProxy;
      }
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      Object mergeFromPatchProxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (mergeFromPatchProxy != PatchProxyResult.class) {
        return (Builder) mergeFromPatchProxy;
      }
      if (other instanceof FinishSingMsg) {
        return mergeFrom((FinishSingMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge: a non-default scalar in other overwrites the value here, a present sub-message
     * is merged recursively, and unknown fields are appended. For example, with userId 7 here,
     * other's 0 leaves 7, while other's 9 makes it 9.
     */
    public Builder mergeFrom(FinishSingMsg other) {
      Object mergeFromPatchProxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (mergeFromPatchProxy != PatchProxyResult.class) {
        return (Builder) mergeFromPatchProxy;
      }
      // Identity shortcut: merging the default instance can change nothing, so it returns at once.
      if (other == FinishSingMsg.getDefaultInstance()) return this;
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (!other.getPickId().isEmpty()) {
        // Copies the raw reference to keep whichever representation other holds, avoiding a decode
        // or encode.
        pickId_ = other.pickId_;
        onChanged();
      }
      // Only a nonzero raw number is copied, including unrecognized numbers.
      if (other.reason_ != 0) {
        setReasonValue(other.getReasonValue());
      }
      if (other.hasUserInfo()) {
        mergeUserInfo(other.getUserInfo());
      }
      if (other.hasMusicInfo()) {
        mergeMusicInfo(other.getMusicInfo());
      }
      if (other.getSingLevel() != 0) {
        setSingLevel(other.getSingLevel());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object mergeFromPatchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (mergeFromPatchProxy != PatchProxyResult.class) {
        return (Builder) mergeFromPatchProxy;
      }
      FinishSingMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (FinishSingMsg) e.getUnfinishedMessage();
        // unwrapIOException returns the original IOException when one caused the failure,
        // otherwise the parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public long userId_ ;
    @java.lang.Override
    public long getUserId() {
      return userId_;
    }
    public Builder setUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object userIdPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (userIdPatchProxy != PatchProxyResult.class) {
          return (Builder) userIdPatchProxy;
        }
      }

      userId_ = value;
      onChanged();
      return this;
    }
    public Builder clearUserId() {
      Object clearUserIdPatchProxy = PatchProxy.apply(null, this, Builder.class, "17");
      if (clearUserIdPatchProxy != PatchProxyResult.class) {
        return (Builder) clearUserIdPatchProxy;
      }

      userId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString scheme as the message field, but not volatile.
     */
    public Object pickId_ = "";
    public String getPickId() {
      Object pickIdPatchProxy = PatchProxy.apply(null, this, Builder.class, "18");
      if (pickIdPatchProxy != PatchProxyResult.class) {
        return (String) pickIdPatchProxy;
      }
      Object ref = pickId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        pickId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString
        getPickIdBytes() {
      Object pickIdBytesPatchProxy = PatchProxy.apply(null, this, Builder.class, "19");
      if (pickIdBytesPatchProxy != PatchProxyResult.class) {
        return (ByteString) pickIdBytesPatchProxy;
      }
      Object ref = pickId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        pickId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setPickId(
        String value) {
      Object pickIdPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (pickIdPatchProxy != PatchProxyResult.class) {
        return (Builder) pickIdPatchProxy;
      }
      // Null is refused. Use clearPickId to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      pickId_ = value;
      onChanged();
      return this;
    }
    public Builder clearPickId() {
      Object clearPickIdPatchProxy = PatchProxy.apply(null, this, Builder.class, "21");
      if (clearPickIdPatchProxy != PatchProxyResult.class) {
        return (Builder) clearPickIdPatchProxy;
      }

      // Takes the value from the default instance, which is the empty string set by the message's
      // no-arg constructor.
      pickId_ = getDefaultInstance().getPickId();
      onChanged();
      return this;
    }
    public Builder setPickIdBytes(
        ByteString value) {
      Object pickIdBytesPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (pickIdBytesPatchProxy != PatchProxyResult.class) {
        return (Builder) pickIdBytesPatchProxy;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Refuses a byte string that is not valid UTF-8, so getPickId can always decode what is stored.
  checkByteStringIsUtf8(value);

      pickId_ = value;
      onChanged();
      return this;
    }

    public int reason_ = 0;
    @java.lang.Override public int getReasonValue() {
      return reason_;
    }
    /**
     * Stores any int without checking it against FinishSingReason. For a number with no constant,
     * getReason then reports UNRECOGNIZED while getReasonValue returns the number.
     */
    public Builder setReasonValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object reasonValuePatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (reasonValuePatchProxy != PatchProxyResult.class) {
          return (Builder) reasonValuePatchProxy;
        }
      }

      reason_ = value;
      onChanged();
      return this;
    }
    @java.lang.Override
    public FinishSingReason getReason() {
      Object reasonPatchProxy = PatchProxy.apply(null, this, Builder.class, "24");
      if (reasonPatchProxy != PatchProxyResult.class) {
        return (FinishSingReason) reasonPatchProxy;
      }
      @SuppressWarnings("deprecation")
      FinishSingReason result = FinishSingReason.valueOf(reason_);
      return result == null ? FinishSingReason.UNRECOGNIZED : result;
    }
    public Builder setReason(FinishSingReason value) {
      Object reasonPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (reasonPatchProxy != PatchProxyResult.class) {
        return (Builder) reasonPatchProxy;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Stores the enum's number, which is the only form kept in reason_.
      reason_ = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearReason() {
      Object clearReasonPatchProxy = PatchProxy.apply(null, this, Builder.class, "26");
      if (clearReasonPatchProxy != PatchProxyResult.class) {
        return (Builder) clearReasonPatchProxy;
      }

      reason_ = 0;
      onChanged();
      return this;
    }

    public ProtoBriefUser userInfo_ = null;
    /**
     * Set only once getUserInfoFieldBuilder has run. From then on it, not userInfo_, holds the
     * current user record.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userInfoBuilder_;
    public boolean hasUserInfo() {
      // True if either form holds a value. A field builder counts as present even when it has not
      // been given any content.
      return userInfoBuilder_ != null || userInfo_ != null;
    }
    public ProtoBriefUser getUserInfo() {
      Object userInfoPatchProxy = PatchProxy.apply(null, this, Builder.class, "27");
      if (userInfoPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefUser) userInfoPatchProxy;
      }
      if (userInfoBuilder_ == null) {
        return userInfo_ == null ? ProtoBriefUser.getDefaultInstance() : userInfo_;
      } else {
        return userInfoBuilder_.getMessage();
      }
    }
    /**
     * In plain mode a null value throws. In builder mode the value is passed to the nested field
     * builder instead.
     */
    public Builder setUserInfo(ProtoBriefUser value) {
      Object userInfoPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
      if (userInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) userInfoPatchProxy;
      }
      if (userInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        userInfo_ = value;
        onChanged();
      } else {
        userInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds the given builder right away and stores the result. Later changes to builderForValue
     * are not seen here.
     */
    public Builder setUserInfo(
        ProtoBriefUser.Builder builderForValue) {
      Object userInfoPatchProxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "29");
      if (userInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) userInfoPatchProxy;
      }
      if (userInfoBuilder_ == null) {
        userInfo_ = builderForValue.build();
        onChanged();
      } else {
        userInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * If a user record is already present, the two are merged with fields from value taking
     * priority. Otherwise value is stored as given. For example, an existing record with only one
     * field set, merged with a value setting another, keeps both.
     */
    public Builder mergeUserInfo(ProtoBriefUser value) {
      Object userInfoPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
      if (userInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) userInfoPatchProxy;
      }
      if (userInfoBuilder_ == null) {
        if (userInfo_ != null) {
          userInfo_ =
            ProtoBriefUser.newBuilder(userInfo_).mergeFrom(value).buildPartial();
        } else {
          userInfo_ = value;
        }
        onChanged();
      } else {
        userInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearUserInfo() {
      Object clearUserInfoPatchProxy = PatchProxy.apply(null, this, Builder.class, "31");
      if (clearUserInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) clearUserInfoPatchProxy;
      }
      // In plain mode, owners are notified through onChanged. In builder mode, both the value and
      // the nested builder are simply dropped.
      if (userInfoBuilder_ == null) {
        userInfo_ = null;
        onChanged();
      } else {
        userInfo_ = null;
        userInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches the field to builder mode, creating the nested builder from the current value if
     * needed. The returned builder edits this field in place, so its changes appear in the next
     * build.
     */
    public ProtoBriefUser.Builder getUserInfoBuilder() {
      Object userInfoBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "32");
      if (userInfoBuilderPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) userInfoBuilderPatchProxy;
      }

      onChanged();
      return getUserInfoFieldBuilder().getBuilder();
    }
    /**
     * Returns a read view without switching modes: the nested builder's view when in builder mode,
     * otherwise the plain value or the default instance.
     */
    public ProtoBriefUserOrBuilder getUserInfoOrBuilder() {
      Object userInfoOrBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "33");
      if (userInfoOrBuilderPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) userInfoOrBuilderPatchProxy;
      }
      if (userInfoBuilder_ != null) {
        return userInfoBuilder_.getMessageOrBuilder();
      } else {
        return userInfo_ == null ?
            ProtoBriefUser.getDefaultInstance() : userInfo_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserInfoFieldBuilder() {
      Object userInfoFieldBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "34");
      if (userInfoFieldBuilderPatchProxy != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) userInfoFieldBuilderPatchProxy;
      }
      if (userInfoBuilder_ == null) {
        // Seeded with the current value, or with the empty default if absent. getParentForChildren
        // lets nested edits mark this builder dirty, and isClean passes on whether this builder
        // currently has unsaved changes.
        userInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUserInfo(),
                getParentForChildren(),
                isClean());
        // Clears the plain value so the nested builder becomes the only holder of the field,
        // preserving the one-form-at-a-time rule.
        userInfo_ = null;
      }
      return userInfoBuilder_;
    }

    public ProtoBriefMusic musicInfo_ = null;
    /**
     * Builder-mode holder for field 5, used exactly as userInfoBuilder_ is for field 4.
     */
    public SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicInfoBuilder_;
    public boolean hasMusicInfo() {
      return musicInfoBuilder_ != null || musicInfo_ != null;
    }
    public ProtoBriefMusic getMusicInfo() {
      Object musicInfoPatchProxy = PatchProxy.apply(null, this, Builder.class, "35");
      if (musicInfoPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefMusic) musicInfoPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        return musicInfo_ == null ? ProtoBriefMusic.getDefaultInstance() : musicInfo_;
      } else {
        return musicInfoBuilder_.getMessage();
      }
    }
    /**
     * Same two-mode handling as setUserInfo: a null value throws in plain mode, and in builder
     * mode the value is passed to the nested builder.
     */
    public Builder setMusicInfo(ProtoBriefMusic value) {
      Object musicInfoPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
      if (musicInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) musicInfoPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        musicInfo_ = value;
        onChanged();
      } else {
        musicInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setMusicInfo(
        ProtoBriefMusic.Builder builderForValue) {
      Object musicInfoPatchProxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "37");
      if (musicInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) musicInfoPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        musicInfo_ = builderForValue.build();
        onChanged();
      } else {
        musicInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges the way mergeUserInfo does: fields from value win over any existing record, and the
     * value is stored as-is when nothing is present.
     */
    public Builder mergeMusicInfo(ProtoBriefMusic value) {
      Object musicInfoPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (musicInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) musicInfoPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        if (musicInfo_ != null) {
          musicInfo_ =
            ProtoBriefMusic.newBuilder(musicInfo_).mergeFrom(value).buildPartial();
        } else {
          musicInfo_ = value;
        }
        onChanged();
      } else {
        musicInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearMusicInfo() {
      Object clearMusicInfoPatchProxy = PatchProxy.apply(null, this, Builder.class, "39");
      if (clearMusicInfoPatchProxy != PatchProxyResult.class) {
        return (Builder) clearMusicInfoPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        musicInfo_ = null;
        onChanged();
      } else {
        musicInfo_ = null;
        musicInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches field 5 to builder mode. Edits through the returned builder show up in the next
     * build.
     */
    public ProtoBriefMusic.Builder getMusicInfoBuilder() {
      Object musicInfoBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "40");
      if (musicInfoBuilderPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefMusic.Builder) musicInfoBuilderPatchProxy;
      }

      onChanged();
      return getMusicInfoFieldBuilder().getBuilder();
    }
    public ProtoBriefMusicOrBuilder getMusicInfoOrBuilder() {
      Object musicInfoOrBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "41");
      if (musicInfoOrBuilderPatchProxy != PatchProxyResult.class) {
        return (ProtoBriefMusicOrBuilder) musicInfoOrBuilderPatchProxy;
      }
      if (musicInfoBuilder_ != null) {
        return musicInfoBuilder_.getMessageOrBuilder();
      } else {
        return musicInfo_ == null ?
            ProtoBriefMusic.getDefaultInstance() : musicInfo_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicInfoFieldBuilder() {
      Object musicInfoFieldBuilderPatchProxy = PatchProxy.apply(null, this, Builder.class, "42");
      if (musicInfoFieldBuilderPatchProxy != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>) musicInfoFieldBuilderPatchProxy;
      }
      if (musicInfoBuilder_ == null) {
        // Seeded from getMusicInfo, so an absent field starts as an empty record, which
        // hasMusicInfo then reports as present.
        musicInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                getMusicInfo(),
                getParentForChildren(),
                isClean());
        // Clears the plain value so only the nested builder holds the record.
        musicInfo_ = null;
      }
      return musicInfoBuilder_;
    }

    public int singLevel_ ;
    @java.lang.Override
    public int getSingLevel() {
      return singLevel_;
    }
    /**
     * Any int is accepted. The value 0 is the default and is not written by writeTo.
     */
    public Builder setSingLevel(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object singLevelPatchProxy = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
        if (singLevelPatchProxy != PatchProxyResult.class) {
          return (Builder) singLevelPatchProxy;
        }
      }

      singLevel_ = value;
      onChanged();
      return this;
    }
    public Builder clearSingLevel() {
      Object clearSingLevelPatchProxy = PatchProxy.apply(null, this, Builder.class, "44");
      if (clearSingLevelPatchProxy != PatchProxyResult.class) {
        return (Builder) clearSingLevelPatchProxy;
      }

      singLevel_ = 0;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object unknownFieldsPatchProxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "45");
      if (unknownFieldsPatchProxy != PatchProxyResult.class) {
        return (Builder) unknownFieldsPatchProxy;
      }
      // Stores unknown fields using the proto3 rules provided by the base builder.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object unknownFieldsPatchProxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
      if (unknownFieldsPatchProxy != PatchProxyResult.class) {
        return (Builder) unknownFieldsPatchProxy;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared all-defaults instance, built once with the no-arg constructor. toBuilder and
   * Builder.mergeFrom compare against it by identity.
   */
  public static final FinishSingMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FinishSingMsg();
  }

  public static FinishSingMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<FinishSingMsg>
      PARSER = new AbstractParser<FinishSingMsg>() {
    @java.lang.Override
    public FinishSingMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The hot-fix hook is keyed on this anonymous parser class itself.
      Object parsePartialFromPatchProxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (parsePartialFromPatchProxy != PatchProxyResult.class) {
        return (FinishSingMsg) parsePartialFromPatchProxy;
      }
      // Returns the message even if it is partial, since parsePartialFrom does not check
      // initialization. The base parser's parseFrom methods perform that check.
      return new FinishSingMsg(input, extensionRegistry);
    }
  };

  public static Parser<FinishSingMsg> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<FinishSingMsg> getParserForType() {
    // Gives reflective callers the same shared PARSER that parser() returns.
    return PARSER;
  }

  @java.lang.Override
  public FinishSingMsg getDefaultInstanceForType() {
    // Returns the shared DEFAULT_INSTANCE, which reflective callers use as the empty value of this
    // type.
    return DEFAULT_INSTANCE;
  }

}
