/*
 * Holds a protobuf message with two fields, a boolean update flag as field 1 and an optional
 * nested ZennoRioUpdateInfo as field 2, and converts it to and from the wire format. Bytes enter
 * through the static parseFrom overloads, which hand them to PARSER, whose parsePartialFrom runs
 * the private stream constructor. writeTo and getSerializedSize go the other way and skip field 1
 * while it still holds its default. The nested Builder collects values, holding the nested message
 * either as a plain value or, once getGameInfoFieldBuilder has run, inside a SingleFieldBuilderV3,
 * and buildPartial copies whichever one is live into a new message. Almost every method first asks
 * PatchProxy for a replacement result and runs its own body only when the PatchProxyResult.class
 * sentinel comes back.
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

/**
 * The memoized size and hash computed below assume update_ and gameInfo_ do not change after
 * construction, even though both fields are public.
 */
public final class ZennoRioOptional extends
    GeneratedMessageV3 implements
    ZennoRioOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use ZennoRioOptional.newBuilder() to construct.
  private ZennoRioOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves gameInfo_ null, so hasGameInfo is false; both DEFAULT_INSTANCE and the parsing
   * constructor start from this state.
   */
  public ZennoRioOptional() {
    update_ = false;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownFieldProto3 returns false. Tag 8 is
   * field 1 with wire type 0 (1 << 3 | 0), and tag 18 is field 2 with wire type 2 (2 << 3 | 2).
   * Any other tag is kept in unknownFields, so it survives a later writeTo.
   */
  private ZennoRioOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though no extension is looked up; a null fails before any
    // byte is read.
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
          case 0:
            done = true;
            break;
          case 8: {

            // A repeated occurrence of field 1 overwrites the earlier one, so the last value on
            // the wire wins.
            update_ = input.readBool();
            break;
          }
          // When field 2 appears more than once, the earlier value is turned into a builder and
          // the newly read message is merged into it. For example, two fragments that each set a
          // different subfield yield one message with both subfields set.
          case 18: {
            ZennoRioUpdateInfo.Builder subBuilder = null;
            if (gameInfo_ != null) {
              subBuilder = gameInfo_.toBuilder();
            }
            gameInfo_ = input.readMessage(ZennoRioUpdateInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(gameInfo_);
              gameInfo_ = subBuilder.buildPartial();
            }

            break;
          }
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
      // The partly filled message is attached to the exception;
      // Builder.mergeFrom(CodedInputStream, ...) takes it from there to keep what was read before
      // the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so callers see a single exception type that also carries the
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so an unfinished message attached above still has
      // its unknown fields and its immutable state set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // The same descriptor also seeds hashCode, so messages of different types hash apart.
    return HisenseKlinkMsgProto.zennoRioOptionalDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that object
    // is returned as-is. Otherwise the accessor table is initialized for reflective access,
    // binding this class and its Builder.
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.zennoRioOptionalFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ZennoRioOptional.class, ZennoRioOptional.Builder.class);
  }

  /**
   * Matches tag 8 in the parser and the field number passed to writeBool.
   */
  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Defaults to false, which is also the one value writeTo and getSerializedSize leave out.
   */
  public boolean update_;
  /**
   * @return The update.
   */
  public boolean getUpdate() {
    return update_;
  }

  public static final int GAME_INFO_FIELD_NUMBER = 2;
  /**
   * null means field 2 is absent; the getters return the default instance in place of null.
   */
  public ZennoRioUpdateInfo gameInfo_;
  /**
   * @return Whether the gameInfo field is set.
   */
  @Override
  public boolean hasGameInfo() {
    // Presence is tracked by null alone, so a set but empty ZennoRioUpdateInfo still counts as
    // present and is serialized.
    return gameInfo_ != null;
  }
  /**
   * @return The gameInfo.
   */
  @Override
  public ZennoRioUpdateInfo getGameInfo() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioUpdateInfo) proxyResult;
    }
    // Never returns null, so callers can read subfields of an absent gameInfo and get default
    // values.
    return gameInfo_ == null ? ZennoRioUpdateInfo.getDefaultInstance() : gameInfo_;
  }

  @Override
  public ZennoRioUpdateInfoOrBuilder getGameInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioUpdateInfoOrBuilder) proxyResult;
    }
    return getGameInfo();
  }

  /**
   * -1 means not yet computed, 1 means true and 0 means false; this type has no required fields,
   * so the body only ever stores 1.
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
    // When PatchProxy takes the call it returns true, and this body writes nothing.
    if (PatchProxy.applyVoidOneRefs(output, this, ZennoRioOptional.class, "4")) {
      return;
    }
    // false is the proto3 default and is omitted. A message with update_ false and no gameInfo
    // therefore writes only its unknown fields, which can be zero bytes.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Written whenever present, even if the nested message is empty; that case produces the two
    // bytes 0x12 0x00, a tag of 18 followed by a length of 0.
    if (gameInfo_ != null) {
      output.writeMessage(2, getGameInfo());
    }
    // Unknown fields always come after the known fields, which are written in field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize starts at -1 in the superclass. Once computed, the value is reused without
    // checking whether the fields changed since.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // For example, update_ true adds computeBoolSize(1, true) = 2 bytes: one tag byte (8) and one
    // value byte.
    if (update_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    // The size counts the tag and the length prefix too, so an empty gameInfo still adds 2 bytes.
    if (gameInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getGameInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ZennoRioOptional.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // An object of another type goes to the superclass comparison instead of making this method
    // return false directly.
    if (!(obj instanceof ZennoRioOptional)) {
      return super.equals(obj);
    }
    ZennoRioOptional other = (ZennoRioOptional) obj;

    if (getUpdate()
        != other.getUpdate()) return false;
    // Presence is compared before value. An absent gameInfo and a present but empty one are
    // therefore unequal, although getGameInfo returns equal values for both.
    if (hasGameInfo() != other.hasGameInfo()) return false;
    if (hasGameInfo()) {
      if (!getGameInfo()
          .equals(other.getGameInfo())) return false;
    }
    // Two messages that differ only in fields this type does not know are still unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and value, using fixed multipliers. update_ is
    // mixed in even when false, but field 2 contributes only when present, which matches the
    // presence check in equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasGameInfo()) {
      hash = (37 * hash) + GAME_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getGameInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload hands the data to PARSER. Malformed input raises
   * InvalidProtocolBufferException, and the initialization check AbstractParser adds always passes
   * for this type.
   */
  public static ZennoRioOptional parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ZennoRioOptional.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ZennoRioOptional parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioOptional.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ZennoRioOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ZennoRioOptional.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ZennoRioOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioOptional.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ZennoRioOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ZennoRioOptional.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ZennoRioOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ZennoRioOptional.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, so an IOException from the stream itself
   * reaches the caller unwrapped.
   */
  public static ZennoRioOptional parseFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ZennoRioOptional.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ZennoRioOptional parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioOptional.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream. Returns null when the stream is already at its end.
   */
  public static ZennoRioOptional parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ZennoRioOptional.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ZennoRioOptional parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioOptional.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from an already positioned CodedInputStream, reading up to its current limit or its
   * end.
   */
  public static ZennoRioOptional parseFrom(
        CodedInputStream input)
        throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ZennoRioOptional.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ZennoRioOptional parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ZennoRioOptional.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (ZennoRioOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Ignores this instance's field values; the returned builder is always empty.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ZennoRioOptional.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance's toBuilder returns a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ZennoRioOptional prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ZennoRioOptional.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies only the fields set in prototype onto an empty builder; a default-instance prototype
    // leaves the builder empty, because mergeFrom returns early for it.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing set, so copying from it is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ZennoRioOptional.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Used when this message is edited as a nested field inside another builder; changes are
    // reported to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * The mutable counterpart of the message. gameInfo lives in one of two places: gameInfo_ while
   * no field builder exists, or gameInfoBuilder_ after getGameInfoFieldBuilder. Every gameInfo
   * accessor checks gameInfoBuilder_ first to learn which one is live.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ZennoRioOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.zennoRioOptionalDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.zennoRioOptionalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ZennoRioOptional.class, ZennoRioOptional.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.ZennoRioOptional.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    // Field builders are not created eagerly.
    public final void maybeForceBuilderInitialization() {
      // Beyond the PatchProxy check the body does nothing, so the nested field builder is created
      // only on demand.
      if (PatchProxy.applyVoid(null, this, ZennoRioOptional.Builder.class, "2")) {
        return;
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The superclass resets the unknown fields. Both branches below end with no stored value and
      // no field builder, so hasGameInfo returns false afterwards.
      super.clear();
      update_ = false;

      if (gameInfoBuilder_ == null) {
        gameInfo_ = null;
      } else {
        gameInfo_ = null;
        gameInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.zennoRioOptionalDescriptor;
    }

    @Override
    public ZennoRioOptional getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioOptional) proxyResult;
      }
      return ZennoRioOptional.getDefaultInstance();
    }

    @Override
    public ZennoRioOptional build() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioOptional) proxyResult;
      }
      // The result of buildPartial always reports itself initialized, so this returns the same
      // message buildPartial would.
      ZennoRioOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ZennoRioOptional buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioOptional) proxyResult;
      }
      // Stores the live field builder's build() result when one exists, and otherwise shares the
      // plain stored message by reference.
      ZennoRioOptional result = new ZennoRioOptional(this);
      result.update_ = update_;
      if (gameInfoBuilder_ == null) {
        result.gameInfo_ = gameInfo_;
      } else {
        result.gameInfo_ = gameInfoBuilder_.build();
      }
      // Marks this builder clean, so its next change notifies the parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ZennoRioOptional.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The reflective mutators fall through to the superclass, which works through the accessor
      // table set up in internalGetFieldAccessorTable.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, ZennoRioOptional.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ZennoRioOptional.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(ZennoRioOptional.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ZennoRioOptional.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ZennoRioOptional.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ZennoRioOptional.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of this type takes the typed path; any other Message goes to the superclass's
      // reflective merge, which matches fields by descriptor.
      if (other instanceof ZennoRioOptional) {
        return mergeFrom((ZennoRioOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ZennoRioOptional other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, ZennoRioOptional.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns without calling onChanged.
      if (other == ZennoRioOptional.getDefaultInstance()) return this;
      // Only true is copied, because a false in other cannot be told apart from unset; merging
      // never resets update_ from true to false.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      if (other.hasGameInfo()) {
        // The nested message is merged field by field instead of being replaced.
        mergeGameInfo(other.getGameInfo());
      }
      // Unknown fields from other are added to the ones already here.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ZennoRioOptional.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The finally block merges whatever was parsed, including the partial message taken from the
      // exception. Bytes read before an error therefore still land in this builder, and the error
      // is rethrown as its underlying IOException when there is one.
      ZennoRioOptional parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ZennoRioOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean update_ ;
    /**
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(ZennoRioOptional.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, ZennoRioOptional.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Any value is stored; false simply means field 1 will be left out on write.
      update_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      update_ = false;
      onChanged();
      return this;
    }

    /**
     * null both when gameInfo is unset and while gameInfoBuilder_ owns the value.
     */
    public ZennoRioUpdateInfo gameInfo_ = null;
    public SingleFieldBuilderV3<
        ZennoRioUpdateInfo, ZennoRioUpdateInfo.Builder, ZennoRioUpdateInfoOrBuilder> gameInfoBuilder_;
    /**
     * @return Whether the gameInfo field is set.
     */
    public boolean hasGameInfo() {
      // Once a field builder exists the field counts as set, even if its message is empty, for
      // example after a single call to getGameInfoBuilder.
      return gameInfoBuilder_ != null || gameInfo_ != null;
    }
    /**
     * @return The gameInfo.
     */
    public ZennoRioUpdateInfo getGameInfo() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioUpdateInfo) proxyResult;
      }
      if (gameInfoBuilder_ == null) {
        return gameInfo_ == null ? ZennoRioUpdateInfo.getDefaultInstance() : gameInfo_;
      } else {
        return gameInfoBuilder_.getMessage();
      }
    }

    public Builder setGameInfo(ZennoRioUpdateInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ZennoRioOptional.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (gameInfoBuilder_ == null) {
        // The null check applies only on the plain path; with a live field builder, setMessage
        // receives the argument directly.
        if (value == null) {
          throw new NullPointerException();
        }
        gameInfo_ = value;
        onChanged();
      } else {
        // No onChanged here; the field builder was created with this builder as its parent and
        // reports the change itself.
        gameInfoBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setGameInfo(
        ZennoRioUpdateInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, ZennoRioOptional.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (gameInfoBuilder_ == null) {
        // builderForValue is built right away, so edits made to it afterwards do not reach this
        // builder.
        gameInfo_ = builderForValue.build();
        onChanged();
      } else {
        gameInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeGameInfo(ZennoRioUpdateInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, ZennoRioOptional.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With a stored value, the two are combined through a temporary builder: subfields set in
      // value overwrite the stored ones and the rest are kept. With nothing stored, value is kept
      // as given.
      if (gameInfoBuilder_ == null) {
        if (gameInfo_ != null) {
          gameInfo_ =
            ZennoRioUpdateInfo.newBuilder(gameInfo_).mergeFrom(value).buildPartial();
        } else {
          gameInfo_ = value;
        }
        onChanged();
      } else {
        gameInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearGameInfo() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Dropping the field builder returns this builder to plain-value mode.
      if (gameInfoBuilder_ == null) {
        gameInfo_ = null;
        onChanged();
      } else {
        gameInfo_ = null;
        gameInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * Creates the field builder on first use, seeded with the current value, and returns a nested
     * builder whose edits flow back here; after this call hasGameInfo is true.
     */
    public ZennoRioUpdateInfo.Builder getGameInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioUpdateInfo.Builder) proxyResult;
      }

      onChanged();
      return getGameInfoFieldBuilder().getBuilder();
    }

    @Override
    public ZennoRioUpdateInfoOrBuilder getGameInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (ZennoRioUpdateInfoOrBuilder) proxyResult;
      }
      // Avoids a build: with a live field builder it returns that builder's current view, and
      // otherwise the stored message or the default instance.
      if (gameInfoBuilder_ != null) {
        return gameInfoBuilder_.getMessageOrBuilder();
      } else {
        return gameInfo_ == null ?
            ZennoRioUpdateInfo.getDefaultInstance() : gameInfo_;
      }
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        ZennoRioUpdateInfo, ZennoRioUpdateInfo.Builder, ZennoRioUpdateInfoOrBuilder>
        getGameInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, ZennoRioOptional.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
            ZennoRioUpdateInfo, ZennoRioUpdateInfo.Builder, ZennoRioUpdateInfoOrBuilder>) proxyResult;
      }
      // Moves the current value into the new field builder and nulls gameInfo_, so from then on
      // only gameInfoBuilder_ holds gameInfo; the field builder also receives this builder's
      // parent link and its clean state.
      if (gameInfoBuilder_ == null) {
        gameInfoBuilder_ = new SingleFieldBuilderV3<
            ZennoRioUpdateInfo, ZennoRioUpdateInfo.Builder, ZennoRioUpdateInfoOrBuilder>(
                getGameInfo(),
                getParentForChildren(),
                isClean());
        gameInfo_ = null;
      }
      return gameInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ZennoRioOptional.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ZennoRioOptional.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared empty message with update_ false and gameInfo_ null; newBuilder and toBuilder compare
   * against it by identity.
   */
  public static final ZennoRioOptional DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ZennoRioOptional();
  }

  public static ZennoRioOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse entry point ends here. parsePartialFrom builds through the stream constructor,
   * which performs no required-field check of its own.
   */
  public static final Parser<ZennoRioOptional>
      PARSER = new AbstractParser<ZennoRioOptional>() {
    @Override
    public ZennoRioOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (proxyResult != PatchProxyResult.class) {
          return (ZennoRioOptional) proxyResult;
        }
        return new ZennoRioOptional(input, extensionRegistry);
    }
  };

  public static Parser<ZennoRioOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<ZennoRioOptional> getParserForType() {
    // Returns the same PARSER as parser(), so reflective callers and static callers parse the same
    // way.
    return PARSER;
  }

  @Override
  public ZennoRioOptional getDefaultInstanceForType() {
    // The same shared empty instance that getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
