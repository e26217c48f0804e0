/*
 * Holds a protobuf message with two fields, a boolean flag as field 1 and an optional
 * RoomBattleKlinkInfo as field 2, plus any unknown fields read from the wire. Bytes come in
 * through the static parseFrom and parseDelimitedFrom methods, which go through PARSER into the
 * private stream constructor. Bytes go out through writeTo, whose length getSerializedSize
 * computes and caches. New values are made by copying into the nested Builder with toBuilder or
 * newBuilder, editing it, and calling build or buildPartial. Many methods first call PatchProxy
 * and return its result whenever that result is anything other than PatchProxyResult.class,
 * skipping the body below.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Keeps the message state in update_ and battleInfo_. battleInfo_ stays null when field 2 was
 * never set, and that is how hasBattleInfo tells an absent battle info from an empty one.
 */
public final class RoomBattleOptional extends GeneratedMessageV3 implements RoomBattleOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Defaults to false, and writeTo never writes false, so a false flag and an absent flag read
   * back the same.
   */
  public boolean update_;

  public static final int BATTLE_INFO_FIELD_NUMBER = 2;
  public RoomBattleKlinkInfo battleInfo_;

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  private RoomBattleOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor; battleInfo_ is
   * left null.
   */
  public RoomBattleOptional() {
    update_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends or an end-group tag appears, filling fields as they arrive. A
   * repeated field 1 keeps the last boolean read, while a repeated field 2 is merged.
   */
  private RoomBattleOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags for other field numbers are kept in unknownFields so that writeTo can emit them
          // again. parseUnknownFieldProto3 returns false on an end-group tag, which also stops the
          // loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), a varint read as a boolean.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18), a length-delimited nested
          // message.
          case 18: {
            // merge into an already read battle info instead of replacing it
            RoomBattleKlinkInfo.Builder subBuilder = null;
            if (battleInfo_ != null) {
              subBuilder = battleInfo_.toBuilder();
            }
            battleInfo_ = input.readMessage(RoomBattleKlinkInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(battleInfo_);
              battleInfo_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled object lets callers reach the fields that were read before
      // the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO errors are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message attached to an exception also
      // carries the unknown fields seen so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.S0;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // If PatchProxy returns anything other than PatchProxyResult.class, that value is returned and
    // the lookup below is skipped. The same check opens many methods in this class and its
    // Builder.
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "1");
    if (ref != PatchProxyResult.class) return (GeneratedMessageV3.FieldAccessorTable) ref;
    return HisenseKlinkMsgProto.T0
        .ensureFieldAccessorsInitialized(
            RoomBattleOptional.class, RoomBattleOptional.Builder.class);
  }

  @Override
  public boolean getUpdate() {
    return update_;
  }

  @Override
  public boolean hasBattleInfo() {
    // True only when field 2 was set or parsed, even if it was set to an empty
    // RoomBattleKlinkInfo.
    return battleInfo_ != null;
  }
  @Override
  public RoomBattleKlinkInfo getBattleInfo() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "2");
    if (ref != PatchProxyResult.class) return (RoomBattleKlinkInfo) ref;
    // Never returns null: an absent field reads as the RoomBattleKlinkInfo default instance.
    return battleInfo_ == null ? RoomBattleKlinkInfo.getDefaultInstance() : battleInfo_;
  }
  @Override
  public RoomBattleKlinkInfoOrBuilder getBattleInfoOrBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "3");
    if (ref != PatchProxyResult.class) return (RoomBattleKlinkInfoOrBuilder) ref;
    return getBattleInfo();
  }

  /**
   * The message has no required checks, so the first call stores 1 and every later call returns
   * true from the cache.
   */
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
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleOptional.class, "4")) {
      return;
    }

    // False is skipped as the default value. A message with update_ false and no battle info
    // writes only its unknown fields.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Presence decides, not content: a battle info that is set but empty is still written, as tag
    // 18 with length 0.
    if (battleInfo_ != null) {
      output.writeMessage(2, getBattleInfo());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "5");
    if (ref != PatchProxyResult.class) return ((Number) ref).intValue();
    // A memoizedSize of -1 means not yet computed. The first call sums the field sizes and caches
    // the total. For example, with update_ true and no battle info, computeBoolSize(1, true) is
    // one tag byte plus one value byte, so the size is 2 plus the size of the unknown fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (update_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    if (battleInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getBattleInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object ref = PatchProxy.applyOneRefs(obj, this, RoomBattleOptional.class, "6");
    if (ref != PatchProxyResult.class) return (Boolean) ref;
    if (obj == this) {
     return true;
    }
    // An argument that is not a RoomBattleOptional is left to the superclass comparison.
    if (!(obj instanceof RoomBattleOptional)) {
      return super.equals(obj);
    }
    RoomBattleOptional other = (RoomBattleOptional) obj;

    if (getUpdate()
        != other.getUpdate()) return false;
    // Presence is compared first, so an absent battle info never equals a set one, even an empty
    // one. This matches hashCode, which mixes in field 2 only when it is present.
    if (hasBattleInfo() != other.hasBattleInfo()) return false;
    if (hasBattleInfo()) {
      if (!getBattleInfo()
          .equals(other.getBattleInfo())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "7");
    if (ref != PatchProxyResult.class) return ((Number) ref).intValue();
    // 0 means not yet computed, so a hash that happens to be 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, field 1 with its value, field 2 only when present, and the unknown
    // fields, using the multipliers 19, 37, 53 and 29. Messages that equals treats as equal
    // therefore get equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasBattleInfo()) {
      hash = (37 * hash) + BATTLE_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getBattleInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload ends in PARSER, which builds the message through the private stream
   * constructor.
   */
  public static RoomBattleOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomBattleOptional.class, "8");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data);
  }
  public static RoomBattleOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleOptional.class, "9");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomBattleOptional.class, "10");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data);
  }
  public static RoomBattleOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleOptional.class, "11");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomBattleOptional.class, "12");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data);
  }
  public static RoomBattleOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBattleOptional.class, "13");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBattleOptional parseFrom(InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomBattleOptional.class, "14");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    // parseWithIOException lets plain IOExceptions from the stream through unwrapped, which is why
    // the stream overloads declare IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleOptional.class, "15");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another in a single stream.
   */
  public static RoomBattleOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomBattleOptional.class, "16");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBattleOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleOptional.class, "17");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBattleOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomBattleOptional.class, "18");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBattleOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBattleOptional.class, "19");
    if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "20");
    if (ref != PatchProxyResult.class) return (Builder) ref;
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object ref = PatchProxy.apply(null, null, RoomBattleOptional.class, "21");
    if (ref != PatchProxyResult.class) return (Builder) ref;
    // Starts from the default instance, which toBuilder turns into an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomBattleOptional prototype) {
    Object ref = PatchProxy.applyOneRefs(prototype, null, RoomBattleOptional.class, "22");
    if (ref != PatchProxyResult.class) return (Builder) ref;
    // Copies the prototype into a fresh builder through mergeFrom. A false update_ or an absent
    // battle info in the prototype therefore leaves the builder's defaults in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomBattleOptional.class, "23");
    if (ref != PatchProxyResult.class) return (Builder) ref;
    // The default instance has nothing to copy, so it gets a bare Builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object ref = PatchProxy.applyOneRefs(parent, this, RoomBattleOptional.class, "24");
    if (ref != PatchProxyResult.class) return (Builder) ref;
    // A Builder created with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds field 2 in one of two forms. It is battleInfo_, a plain message, while
   * battleInfoBuilder_ is null. Once getBattleInfoFieldBuilder has created battleInfoBuilder_, the
   * value lives there and battleInfo_ stays null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBattleOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.S0;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "1");
      if (ref != PatchProxyResult.class) return (GeneratedMessageV3.FieldAccessorTable) ref;
      return HisenseKlinkMsgProto.T0
          .ensureFieldAccessorsInitialized(
              RoomBattleOptional.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomBattleOptional.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) return;
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "3");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      // Resets both forms of field 2, so hasBattleInfo is false afterwards.
      super.clear();
      update_ = false;

      if (battleInfoBuilder_ == null) {
        battleInfo_ = null;
      } else {
        battleInfo_ = null;
        battleInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.S0;
    }

    @Override
    public RoomBattleOptional getDefaultInstanceForType() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "4");
      if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
      return RoomBattleOptional.getDefaultInstance();
    }

    @Override
    public RoomBattleOptional build() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "5");
      if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
      // build adds only the isInitialized check to buildPartial, and for this message that check
      // always passes.
      RoomBattleOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBattleOptional buildPartial() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "6");
      if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
      RoomBattleOptional result = new RoomBattleOptional(this);
      result.update_ = update_;
      // Takes field 2 from whichever form holds it at this moment; in builder form the nested
      // builder's build() supplies the message.
      if (battleInfoBuilder_ == null) {
        result.battleInfo_ = battleInfo_;
      } else {
        result.battleInfo_ = battleInfoBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "7");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object ref = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object ref = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object ref = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (ref != PatchProxyResult.class) return (Builder) ref;
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      // A message of another type is merged field by field through the superclass's
      // descriptor-based path.
      if (other instanceof RoomBattleOptional) {
        return mergeFrom((RoomBattleOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomBattleOptional other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == RoomBattleOptional.getDefaultInstance()) return this;
      // A false flag in other counts as unset and never clears a true flag here. If this builder
      // holds true and other holds false, the result stays true.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // Field 2 is merged into the current value through mergeBattleInfo rather than replacing it.
      if (other.hasBattleInfo()) {
        mergeBattleInfo(other.getBattleInfo());
      }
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
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      RoomBattleOptional parsedMessage = null;
      try {
        // parsePartialFrom builds a fresh message through the stream constructor, and that message
        // is then merged into this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is taken from the exception, so the finally
        // block still merges what was read before the error is rethrown.
        parsedMessage = (RoomBattleOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      // Uses the proto3 form of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      return super.mergeUnknownFields(unknownFields);
    }


    /**
     * Builder copy of field 1; buildPartial copies it into the message unchanged.
     */
    public boolean update_ ;
    @Override
    public boolean getUpdate() {
      return update_;
    }
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (ref != PatchProxyResult.class) return (Builder) ref;
      }
      
      update_ = value;
      onChanged();
      return this;
    }
    public Builder clearUpdate() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "17");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      
      update_ = false;
      onChanged();
      return this;
    }

    public RoomBattleKlinkInfo battleInfo_ = null;
    public SingleFieldBuilderV3<
        RoomBattleKlinkInfo, RoomBattleKlinkInfo.Builder, RoomBattleKlinkInfoOrBuilder> battleInfoBuilder_;
    public boolean hasBattleInfo() {
      // Also true whenever the field builder exists, so calling getBattleInfoBuilder alone marks
      // field 2 as present, even if nothing is set in it.
      return battleInfoBuilder_ != null || battleInfo_ != null;
    }
    public RoomBattleKlinkInfo getBattleInfo() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "18");
      if (ref != PatchProxyResult.class) return (RoomBattleKlinkInfo) ref;
      if (battleInfoBuilder_ == null) {
        return battleInfo_ == null ? RoomBattleKlinkInfo.getDefaultInstance() : battleInfo_;
      } else {
        // In builder form, getMessage gives the current state of the nested builder.
        return battleInfoBuilder_.getMessage();
      }
    }
    public Builder setBattleInfo(RoomBattleKlinkInfo value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      if (battleInfoBuilder_ == null) {
        // In plain form, a null value throws NullPointerException here, before any state changes.
        if (value == null) {
          throw new NullPointerException();
        }
        battleInfo_ = value;
        onChanged();
      } else {
        battleInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setBattleInfo(
        RoomBattleKlinkInfo.Builder builderForValue) {
      Object ref = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      if (battleInfoBuilder_ == null) {
        // The value is taken from builderForValue.build() at this call, so later edits to
        // builderForValue do not reach this builder.
        battleInfo_ = builderForValue.build();
        onChanged();
      } else {
        battleInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeBattleInfo(RoomBattleKlinkInfo value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      if (battleInfoBuilder_ == null) {
        // If a value already exists, value is merged over a copy of it; if none exists, value is
        // adopted as it is. For example, merging an empty RoomBattleKlinkInfo into an existing one
        // leaves the existing content unchanged.
        if (battleInfo_ != null) {
          battleInfo_ =
            RoomBattleKlinkInfo.newBuilder(battleInfo_).mergeFrom(value).buildPartial();
        } else {
          battleInfo_ = value;
        }
        onChanged();
      } else {
        battleInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearBattleInfo() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "22");
      if (ref != PatchProxyResult.class) return (Builder) ref;
      if (battleInfoBuilder_ == null) {
        // Dropping the value turns hasBattleInfo false.
        battleInfo_ = null;
        onChanged();
      } else {
        battleInfo_ = null;
        battleInfoBuilder_ = null;
      }

      return this;
    }
    public RoomBattleKlinkInfo.Builder getBattleInfoBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "23");
      if (ref != PatchProxyResult.class) return (RoomBattleKlinkInfo.Builder) ref;
      
      onChanged();
      // Switches field 2 to builder form if it is not already in it, then returns the nested
      // builder. Edits made through that builder show up in later getBattleInfo and buildPartial
      // calls.
      return getBattleInfoFieldBuilder().getBuilder();
    }
    public RoomBattleKlinkInfoOrBuilder getBattleInfoOrBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "24");
      if (ref != PatchProxyResult.class) return (RoomBattleKlinkInfoOrBuilder) ref;
      // In builder form this returns the nested builder's view instead of building a message.
      if (battleInfoBuilder_ != null) {
        return battleInfoBuilder_.getMessageOrBuilder();
      } else {
        return battleInfo_ == null ?
            RoomBattleKlinkInfo.getDefaultInstance() : battleInfo_;
      }
    }
    public final SingleFieldBuilderV3<
        RoomBattleKlinkInfo, RoomBattleKlinkInfo.Builder, RoomBattleKlinkInfoOrBuilder>
        getBattleInfoFieldBuilder() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "25");
      if (ref != PatchProxyResult.class) return (SingleFieldBuilderV3<
        RoomBattleKlinkInfo, RoomBattleKlinkInfo.Builder, RoomBattleKlinkInfoOrBuilder>) ref;
      if (battleInfoBuilder_ == null) {
        // Seeded with the current value (the default instance if none is set), this builder as the
        // parent for change notices, and the current clean state.
        battleInfoBuilder_ = new SingleFieldBuilderV3<
            RoomBattleKlinkInfo, RoomBattleKlinkInfo.Builder, RoomBattleKlinkInfoOrBuilder>(
                getBattleInfo(),
                getParentForChildren(),
                isClean());
        // From here on, battleInfoBuilder_ alone holds field 2.
        battleInfo_ = null;
      }
      return battleInfoBuilder_;
    }
  }

  /**
   * Shared empty message with update_ false and no battle info. getDefaultInstance, toBuilder and
   * the identity check in Builder.mergeFrom all compare against or return this single object.
   */
  public static final RoomBattleOptional DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomBattleOptional();
  }

  public static RoomBattleOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here: parsePartialFrom hands the stream to the private parsing
   * constructor. That constructor either returns a fully read message or throws with the
   * unfinished message attached.
   */
  public static final Parser<RoomBattleOptional>
      PARSER = new AbstractParser<RoomBattleOptional>() {
    @Override
    public RoomBattleOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ref != PatchProxyResult.class) return (RoomBattleOptional) ref;
      return new RoomBattleOptional(input, extensionRegistry);
    }
  };

  public static Parser<RoomBattleOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomBattleOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomBattleOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
