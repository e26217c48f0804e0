/*
 * Holds one protobuf message with five scalar fields (an action type, an applicant uid, an apply
 * id string, a remaining wait in milliseconds and an added duration in milliseconds) and converts
 * it to and from the proto3 wire format. Parsing always ends in PARSER, which runs the stream
 * constructor that reads tags until input ends. Serialization writes only fields that differ from
 * their defaults, and it caches the byte size and the hash. The nested Builder keeps its own copy
 * of each field, and buildPartial copies them into a new message. Almost every public method first
 * asks PatchProxy for a replacement result, and it runs its own body only when the
 * PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances come from the Builder, from PARSER, or from the no-argument constructor that
 * DEFAULT_INSTANCE uses. The getters, writeTo, getSerializedSize, equals and hashCode all read the
 * same five backing fields.
 */
public final class RoomBattleActionApply extends
        GeneratedMessageV3 implements
        RoomBattleActionApplyOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomBattleActionApply.newBuilder() to construct.
  private RoomBattleActionApply(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults. The stream constructor calls this() first, so any field missing from
   * the input keeps these values.
   */
  public RoomBattleActionApply() {
    actionType_ = 0;
    applyUid_ = 0L;
    applyId_ = "";
    waitRemainMs_ = 0L;
    addDurationMs_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }
  /**
   * Fills the fields by reading the stream tag by tag. A field that appears more than once keeps
   * its last value, because each case simply overwrites the field.
   */
  private RoomBattleActionApply(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag is (field number << 3) | wire type. readTag returns 0 when the input is used up,
          // which ends the loop.
          case 0:
            done = true;
            break;
          // 8 = (1 << 3) | 0, so this is field 1 with the varint wire type.
          case 8: {
            actionType_ = input.readInt32();
            break;
          }
          // 16 = (2 << 3) | 0, so this is field 2 as a varint.
          case 16: {
            applyUid_ = input.readInt64();
            break;
          }
          // 26 = (3 << 3) | 2, the length-delimited wire type. readStringRequireUtf8 throws on
          // invalid UTF-8, so after parsing applyId_ holds a String.
          case 26: {
            String s = input.readStringRequireUtf8();

            applyId_ = s;
            break;
          }
          // 40 = (5 << 3) | 0. No case exists for field number 4, so a field-4 entry falls through
          // to default and is kept as an unknown field.
          case 40: {

            waitRemainMs_ = input.readInt64();
            break;
          }
          // 48 = (6 << 3) | 0, so this is field 6 as a varint.
          case 48: {

            addDurationMs_ = input.readInt64();
            break;
          }
          // Unknown tags are kept, so writeTo re-emits them. A false return from
          // parseUnknownFieldProto3 means an end-group tag was met, which stops parsing.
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
      // Attaches this partly filled message to the exception. Builder.mergeFrom uses it to recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so callers see only InvalidProtocolBufferException, with
      // the partial message attached.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.roomBattleActionApplyDescriptor;
  }

  /**
   * Returns the reflection accessor table that the Builder's setField, clearField and
   * mergeFrom(Message) rely on. ensureFieldAccessorsInitialized binds the table to this class and
   * its Builder the first time it is called.
   */
  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // PatchProxyResult.class is the "no replacement" sentinel. Any other returned object,
    // including null, is cast and returned in place of the body below.
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "1");
    if (proxied != PatchProxyResult.class) {
      return (FieldAccessorTable) proxied;
    }
    return HisenseKlinkMsgProto.roomBattleActionApplyFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    RoomBattleActionApply.class, Builder.class);
  }

  /**
   * Field number 1. hashCode mixes this constant in, and it is the number inside tag 8 above.
   */
  public static final int ACTION_TYPE_FIELD_NUMBER = 1;
  /**
   * Holds the raw int32 from the wire. No range check is applied, so any int value can be stored
   * and returned.
   */
  public int actionType_;
  /**
   * @return The numeric value on the wire for actionType.
   */
  @Override public int getActionType() {
    return actionType_;
  }

  public static final int APPLY_UID_FIELD_NUMBER = 2;
  public long applyUid_;
  /**
   * <code>int64 applyUid = 2;</code>
   * @return The applyUid.
   */
  @Override public long getApplyUid() {
    return applyUid_;
  }

  public static final int APPLY_ID_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString of the same UTF-8 text. The getters below swap one form
   * for the other and cache the result, and the field is volatile so a swap made on one thread is
   * seen by others.
   */
  public volatile Object applyId_;
  /**
   * <code>string applyId = 3;</code>
   * @return The applyId.
   */
  @Override
  public String getApplyId() {
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "2");
    if (proxied != PatchProxyResult.class) {
      return (String) proxied;
    }
    // The field is read once into a local, so a swap by another thread between the type check and
    // the cast cannot mix the two forms.
    Object ref = applyId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      // Decodes once and caches the String. Later getApplyId calls then return it without decoding
      // again.
      String s = bs.toStringUtf8();
      applyId_ = s;
      return s;
    }
  }
  /**
   * <code>string applyId = 3;</code>
   * @return The bytes for applyId.
   */
  @Override
  public ByteString
  getApplyIdBytes() {
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "3");
    if (proxied != PatchProxyResult.class) {
      return (ByteString) proxied;
    }
    Object ref = applyId_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes. writeTo and getSerializedSize call this method, so
      // after the first call they reuse the cached ByteString.
      ByteString b =
              ByteString.copyFromUtf8(
                      (String) ref);
      applyId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int WAIT_REMAIN_MS_FIELD_NUMBER = 5;
  public long waitRemainMs_;
  /**
   * <code>int64 waitRemainMs = 5;</code>
   * @return The waitRemainMs.
   */
  @Override public long getWaitRemainMs() {
    return waitRemainMs_;
  }

  public static final int ADD_DURATION_MS_FIELD_NUMBER = 6;
  public long addDurationMs_;
  /**
   * <code>int64 addDurationMs = 6;</code>
   * @return The addDurationMs.
   */
  @Override public long getAddDurationMs() {
    return addDurationMs_;
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not initialized. The field is
   * public, so its value is whatever was last stored.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // The message declares no required fields, so the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleActionApply.class, "4")) {
      return;
    }
    if (actionType_ != 0) {
      output.writeInt32(1, actionType_);
    }
    if (applyUid_ != 0L) {
      output.writeInt64(2, applyUid_);
    }
    // The getApplyIdBytes call also caches the ByteString in applyId_. writeString then receives
    // bytes and does not encode again. An empty string writes nothing.
    if (!getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, applyId_);
    }
    if (waitRemainMs_ != 0L) {
      output.writeInt64(5, waitRemainMs_);
    }
    if (addDurationMs_ != 0L) {
      output.writeInt64(6, addDurationMs_);
    }
    // Unknown fields kept from parsing are written after the known fields, in the order they were
    // kept.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "5");
    if (proxied != PatchProxyResult.class) {
      return ((Number) proxied).intValue();
    }
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (actionType_ != 0) {
      // For example, actionType 5 costs 1 tag byte plus 1 varint byte, so 2. A negative int32 is
      // sign-extended to a 10-byte varint, so actionType -1 costs 11.
      size += CodedOutputStream
              .computeInt32Size(1, actionType_);
    }
    if (applyUid_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(2, applyUid_);
    }
    if (!getApplyIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, applyId_);
    }
    if (waitRemainMs_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(5, waitRemainMs_);
    }
    if (addDurationMs_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(6, addDurationMs_);
    }
    size += unknownFields.getSerializedSize();
    // Cached for later calls. Nothing in this class resets the cache, because the message's fields
    // are not changed after it is built.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxied = PatchProxy.applyOneRefs(obj, this, RoomBattleActionApply.class, "6");
    if (proxied != PatchProxyResult.class) {
      return (Boolean) proxied;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RoomBattleActionApply)) {
      // Objects of any other type are handed to the superclass, which compares by descriptor and
      // by field values.
      return super.equals(obj);
    }
    RoomBattleActionApply other = (RoomBattleActionApply) obj;

    if (getActionType()
            != other.getActionType()) return false;
    if (getApplyUid()
            != other.getApplyUid()) return false;
    if (!getApplyId()
            .equals(other.getApplyId())) return false;
    if (getWaitRemainMs()
            != other.getWaitRemainMs()) return false;
    if (getAddDurationMs()
            != other.getAddDurationMs()) return false;
    // Unknown fields count too, so two messages that differ only in unrecognized data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Any replacement value is narrowed to int through Number.intValue.
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "7");
    if (proxied != PatchProxyResult.class) {
      return ((Number) proxied).intValue();
    }
    // 0 stands for "not yet computed", so a hash that really comes out as 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor hash makes messages of other types with the same field values hash
    // differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ACTION_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getActionType();
    hash = (37 * hash) + APPLY_UID_FIELD_NUMBER;
    // Internal.hashLong folds the 64 bits into an int as (int) (n ^ (n >>> 32)). For example, 1L
    // << 32 hashes to 1, the same as 1L.
    hash = (53 * hash) + Internal.hashLong(
            getApplyUid());
    hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getApplyId().hashCode();
    hash = (37 * hash) + WAIT_REMAIN_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
            getWaitRemainMs());
    hash = (37 * hash) + ADD_DURATION_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
            getAddDurationMs());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload goes through PARSER. After parsePartialFrom, AbstractParser checks
   * isInitialized and throws if the check fails.
   */
  public static RoomBattleActionApply parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomBattleActionApply.class, "8");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBattleActionApply parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleActionApply.class, "9");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleActionApply parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomBattleActionApply.class, "10");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBattleActionApply parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleActionApply.class, "11");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleActionApply parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyOneRefs(data, null, RoomBattleActionApply.class, "12");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBattleActionApply parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object proxied = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleActionApply.class, "13");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream variants use parseWithIOException. It rethrows a wrapped
   * I/O failure as the original IOException instead of InvalidProtocolBufferException.
   */
  public static RoomBattleActionApply parseFrom(InputStream input)
          throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomBattleActionApply.class, "14");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomBattleActionApply parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleActionApply.class, "15");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can sit
   * back to back in one stream. The library returns null when the stream is already at its end.
   */
  public static RoomBattleActionApply parseDelimitedFrom(InputStream input)
          throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomBattleActionApply.class, "16");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBattleActionApply parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleActionApply.class, "17");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleActionApply parseFrom(
          CodedInputStream input)
          throws IOException {
    Object proxied = PatchProxy.applyOneRefs(input, null, RoomBattleActionApply.class, "18");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomBattleActionApply parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleActionApply.class, "19");
    if (proxied != PatchProxyResult.class) {
      return (RoomBattleActionApply) proxied;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "20");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    return newBuilder();
  }
  /**
   * Starts from the default instance. toBuilder then takes the branch that returns an empty
   * Builder without merging.
   */
  public static Builder newBuilder() {
    Object proxied = PatchProxy.apply(null, null, RoomBattleActionApply.class, "21");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Only the prototype's non-default fields are copied, plus its unknown fields.
   */
  public static Builder newBuilder(RoomBattleActionApply prototype) {
    Object proxied = PatchProxy.applyOneRefs(prototype, null, RoomBattleActionApply.class, "22");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxied = PatchProxy.apply(null, this, RoomBattleActionApply.class, "23");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    // The identity check skips a merge that would copy nothing from the all-default instance.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
          BuilderParent parent) {
    Object proxied = PatchProxy.applyOneRefs(parent, this, RoomBattleActionApply.class, "24");
    if (proxied != PatchProxyResult.class) {
      return (Builder) proxied;
    }
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Its fields mirror the message's, and each setter or
   * clearer calls onChanged and returns this, so calls can be chained.
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          RoomBattleActionApplyOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.roomBattleActionApplyDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxied != PatchProxyResult.class) {
        return (FieldAccessorTable) proxied;
      }
      return HisenseKlinkMsgProto.roomBattleActionApplyFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      RoomBattleActionApply.class, Builder.class);
    }

    // Construct using RoomBattleActionApply.newBuilder()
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
      // Every field here is a scalar or a string, so no nested field builders exist to create, and
      // the branch has no body.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // super.clear resets the unknown fields. The lines after it reset the five fields to the
      // same defaults the message constructor uses.
      super.clear();
      actionType_ = 0;

      applyUid_ = 0L;

      applyId_ = "";

      waitRemainMs_ = 0L;

      addDurationMs_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.roomBattleActionApplyDescriptor;
    }

    @Override
    public RoomBattleActionApply getDefaultInstanceForType() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxied != PatchProxyResult.class) {
        return (RoomBattleActionApply) proxied;
      }
      return RoomBattleActionApply.getDefaultInstance();
    }

    @Override
    public RoomBattleActionApply build() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxied != PatchProxyResult.class) {
        return (RoomBattleActionApply) proxied;
      }
      RoomBattleActionApply result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBattleActionApply buildPartial() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxied != PatchProxyResult.class) {
        return (RoomBattleActionApply) proxied;
      }
      // Each field is copied as it is. applyId_ may be handed over as a String or a ByteString,
      // and the message's getters convert it later when asked.
      RoomBattleActionApply result = new RoomBattleActionApply(this);
      result.actionType_ = actionType_;
      result.applyUid_ = applyUid_;
      result.applyId_ = applyId_;
      result.waitRemainMs_ = waitRemainMs_;
      result.addDurationMs_ = addDurationMs_;
      // onBuilt tells the parent builder, if there is one, that a message was built from this
      // builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      Object proxied = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
            Descriptors.FieldDescriptor field) {
      Object proxied = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
      Object proxied = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
      Object proxied = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxied = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      if (other instanceof RoomBattleActionApply) {
        return mergeFrom((RoomBattleActionApply)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only non-default values overwrite, so merging can never reset a field to zero or empty. For
     * example, a builder with actionType 3 that merges a message with actionType 0 keeps 3, while
     * a message with actionType 4 changes it to 4.
     */
    public Builder mergeFrom(RoomBattleActionApply other) {
      Object proxied = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // Merging the default instance would change nothing, so the method returns before onChanged
      // is called.
      if (other == RoomBattleActionApply.getDefaultInstance()) {
        return this;
      }
      if (other.getActionType() != 0) {
        setActionType(other.getActionType());
      }
      if (other.getApplyUid() != 0L) {
        setApplyUid(other.getApplyUid());
      }
      if (!other.getApplyId()
              .isEmpty()) {
        // The stored String or ByteString is copied as it is, so no decoding happens here.
        applyId_ = other.applyId_;
        onChanged();
      }
      if (other.getWaitRemainMs() != 0L) {
        setWaitRemainMs(other.getWaitRemainMs());
      }
      if (other.getAddDurationMs() != 0L) {
        setAddDurationMs(other.getAddDurationMs());
      }
      // Unknown fields are merged, not replaced, so entries already in the builder stay.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      RoomBattleActionApply parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RoomBattleActionApply) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's own copy of field 1, separate from any built message.
     */
    public int actionType_ ;
    /**
     * @return The numeric value on the wire for actionType.
     */
    @Override public int getActionType() {
      return actionType_;
    }
    /**
     * @param value The actionType to set.
     * @return This builder for chaining.
     */
    public Builder setActionType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }

      actionType_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearActionType() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }

      actionType_ = 0;
      onChanged();
      return this;
    }

    public long applyUid_ ;
    /**
     * <code>int64 applyUid = 2;</code>
     * @return The applyUid.
     */
    @Override public long getApplyUid() {
      return applyUid_;
    }
    /**
     * <code>int64 applyUid = 2;</code>
     * @param value The applyUid to set.
     * @return This builder for chaining.
     */
    public Builder setApplyUid(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }

      applyUid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 applyUid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearApplyUid() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }

      applyUid_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as "" and may later hold a ByteString, following the same lazy conversion as in the
     * message.
     */
    public Object applyId_ = "";
    /**
     * <code>string applyId = 3;</code>
     * @return The applyId.
     */
    @Override
    public String getApplyId() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxied != PatchProxyResult.class) {
        return (String) proxied;
      }

      Object ref = applyId_;
      if (!(ref instanceof String)) {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        applyId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string applyId = 3;</code>
     * @return The bytes for applyId.
     */
    @Override
    public ByteString
    getApplyIdBytes() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxied != PatchProxyResult.class) {
        return (ByteString) proxied;
      }

      Object ref = applyId_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8(
                        (String) ref);
        applyId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string applyId = 3;</code>
     * @param value The applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyId(
            String value) {
      Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // A null is rejected, so applyId_ is always a String or a ByteString.
      if (value == null) {
        throw new NullPointerException();
      }

      applyId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string applyId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearApplyId() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }

      // The default instance's applyId is "", which resets this field to the empty string.
      applyId_ = getDefaultInstance().getApplyId();
      onChanged();
      return this;
    }
    /**
     * <code>string applyId = 3;</code>
     * @param value The bytes for applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyIdBytes(
            ByteString value) {
      Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Throws IllegalArgumentException for bytes that are not valid UTF-8, so invalid text never
      // reaches applyId_ through this setter.
      checkByteStringIsUtf8(value);

      applyId_ = value;
      onChanged();
      return this;
    }

    public long waitRemainMs_ ;
    /**
     * <code>int64 waitRemainMs = 5;</code>
     * @return The waitRemainMs.
     */
    @Override public long getWaitRemainMs() {
      return waitRemainMs_;
    }
    /**
     * <code>int64 waitRemainMs = 5;</code>
     * @param value The waitRemainMs to set.
     * @return This builder for chaining.
     */
    public Builder setWaitRemainMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }

      waitRemainMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 waitRemainMs = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearWaitRemainMs() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }

      waitRemainMs_ = 0L;
      onChanged();
      return this;
    }

    public long addDurationMs_ ;
    /**
     * <code>int64 addDurationMs = 6;</code>
     * @return The addDurationMs.
     */
    @Override public long getAddDurationMs() {
      return addDurationMs_;
    }
    /**
     * <code>int64 addDurationMs = 6;</code>
     * @param value The addDurationMs to set.
     * @return This builder for chaining.
     */
    public Builder setAddDurationMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxied = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
        if (proxied != PatchProxyResult.class) {
          return (Builder) proxied;
        }
      }

      addDurationMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 addDurationMs = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAddDurationMs() {
      Object proxied = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }

      addDurationMs_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      Object proxied = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      // Uses the proto3 variant of the superclass's unknown-field setter. The given set replaces
      // any unknown fields already held.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      Object proxied = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
      if (proxied != PatchProxyResult.class) {
        return (Builder) proxied;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Holds the all-default message. newBuilder, toBuilder and the merge shortcut compare against it
   * by identity.
   */
  public static final RoomBattleActionApply DEFAULT_INSTANCE;
  static {
    // The static block runs before PARSER is set, because it comes first in the source. The
    // constructor used here does not need PARSER.
    DEFAULT_INSTANCE = new RoomBattleActionApply();
  }

  public static RoomBattleActionApply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<RoomBattleActionApply>
          PARSER = new AbstractParser<RoomBattleActionApply>() {
    @Override
    public RoomBattleActionApply parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // The patch lookup is keyed by this anonymous parser class itself
      Object proxied = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxied != PatchProxyResult.class) {
        return (RoomBattleActionApply) proxied;
      }
      // A parse error thrown here carries the unfinished message, which is attached in the stream
      // constructor.
      return new RoomBattleActionApply(input, extensionRegistry);
    }
  };

  public static Parser<RoomBattleActionApply> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomBattleActionApply> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomBattleActionApply getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
