/*
 * Holds two unsigned 32-bit settings, sound quality and red-bag send mode, as an immutable
 * protobuf message with a mutable nested Builder. Bytes come in through the static parseFrom
 * overloads, which all go through PARSER to the private stream constructor. Values go out through
 * writeTo and getSerializedSize, which both skip fields equal to zero. A Builder copies its fields
 * into a new message in buildPartial, and its mergeFrom copies in only non-zero fields. Many
 * methods first ask PatchProxy for a replacement result and run their own body only when they get
 * the PatchProxyResult.class marker back.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code SettingMsg}
 */
public  final class SettingMsg extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:SettingMsg)
    SettingMsgOrBuilder {
public static final long serialVersionUID = 0L;
  // Use SettingMsg.newBuilder() to construct.
  private SettingMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Both fields start at zero, the proto3 default; DEFAULT_INSTANCE is built through this
   * constructor, so the default message reports 0 for both getters.
   */
  public SettingMsg() {
    soundQuality_ = 0;
    redBagSendMode_ = 0;
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until the end of input and fills the fields of a fresh instance; only
   * PARSER.parsePartialFrom calls it.
   */
  private SettingMsg(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs the no-argument constructor first, so a field absent from the input keeps 0 rather than
    // being left unset.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop in case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field number 1 shifted left by three bits with wire type 0 (varint): 1 << 3 |
          // 0 = 8.
          case 8: {

            // The uint32 is kept as a raw Java int, so wire values at or above 2^31 appear
            // negative; 4294967295 reads back as -1.
            soundQuality_ = input.readUInt32();
            break;
          }
          // Tag 16 is field number 2 with wire type 0: 2 << 3 | 0 = 16.
          case 16: {

            redBagSendMode_ = input.readUInt32();
            break;
          }
          default: {
            // An unrecognised tag is copied into unknownFields so it is written out again by
            // writeTo; a false result, such as an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly filled message so that callers such as Builder.mergeFrom can still
      // recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message has a built
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.o4;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
    // value is returned and the body below is skipped; the same check recurs in the methods that
    // follow.
    Object patch = PatchProxy.apply(null, this, SettingMsg.class, "1");
    if (patch != PatchProxyResult.class) {
      return (FieldAccessorTable) patch;
    }
    // Registers both SettingMsg and Builder with the accessor table, so reflective field access
    // works on either type.
    return HisenseKlinkMsgProto.p4
        .ensureFieldAccessorsInitialized(
            SettingMsg.class, Builder.class);
  }

  /**
   * Field numbers are also used by hashCode and match the tags 8 and 16 read by the parser.
   */
  public static final int SOUND_QUALITY_FIELD_NUMBER = 1;
  public int soundQuality_;
  /**
   * <code>uint32 sound_quality = 1;</code>
   */
  public int getSoundQuality() {
    return soundQuality_;
  }

  public static final int RED_BAG_SEND_MODE_FIELD_NUMBER = 2;
  public int redBagSendMode_;
  /**
   * <code>uint32 red_bag_send_mode = 2;</code>
   */
  public int getRedBagSendMode() {
    return redBagSendMode_;
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means true, 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first check always records and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // A true result means the patch has already handled the write, so nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, SettingMsg.class, "2")) {
      return;
    }
    // Proto3 leaves out zero values: an all-zero message with no unknown fields serializes to zero
    // bytes.
    if (soundQuality_ != 0) {
      output.writeUInt32(1, soundQuality_);
    }
    if (redBagSendMode_ != 0) {
      output.writeUInt32(2, redBagSendMode_);
    }
    // Unknown fields are written after the known ones, preserving data this type does not
    // understand.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patch = PatchProxy.apply(null, this, SettingMsg.class, "3");
    if (patch != PatchProxyResult.class) {
      return ((Number) patch).intValue();
    }
    // memoizedSize stays -1 until the first full computation, and the result is reused after that.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (soundQuality_ != 0) {
      // Example: computeUInt32Size(1, 300) is one tag byte plus two varint bytes, giving 3; a
      // negative stored value takes five varint bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(1, soundQuality_);
    }
    if (redBagSendMode_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(2, redBagSendMode_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final java.lang.Object obj) {
    Object patch = PatchProxy.applyOneRefs(obj, this, SettingMsg.class, "4");
    if (patch != PatchProxyResult.class) {
      return (Boolean) patch;
    }
    if (obj == this) {
     return true;
    }
    // A non-SettingMsg argument is handed to the superclass comparison rather than simply
    // returning false.
    if (!(obj instanceof SettingMsg)) {
      return super.equals(obj);
    }
    SettingMsg other = (SettingMsg) obj;

    // Compares the raw ints, so a field that was never set and one explicitly set to 0 compare as
    // equal.
    if (getSoundQuality()
        != other.getSoundQuality()) return false;
    if (getRedBagSendMode()
        != other.getRedBagSendMode()) return false;
    // Messages that carry different unknown fields are unequal even when both known fields match.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patch = PatchProxy.apply(null, this, SettingMsg.class, "5");
    if (patch != PatchProxyResult.class) {
      return ((Number) patch).intValue();
    }
    // Zero means the hash has not been computed yet; any other value is returned from the cache.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its number times 37 and then its value times 53 onto the running hash, with
    // int overflow wrapping, so field order and values both affect the result.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SOUND_QUALITY_FIELD_NUMBER;
    hash = (53 * hash) + getSoundQuality();
    hash = (37 * hash) + RED_BAG_SEND_MODE_FIELD_NUMBER;
    hash = (53 * hash) + getRedBagSendMode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER, which builds the message through the private
   * stream constructor.
   */
  public static SettingMsg parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyOneRefs(data, null, SettingMsg.class, "6");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data);
  }
  public static SettingMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyTwoRefs(data, extensionRegistry, null,
        SettingMsg.class, "7");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SettingMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyOneRefs(data, null, SettingMsg.class, "8");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data);
  }
  public static SettingMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyTwoRefs(data, extensionRegistry, null,
        SettingMsg.class, "9");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SettingMsg parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyOneRefs(data, null, SettingMsg.class, "10");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data);
  }
  public static SettingMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object patch = PatchProxy.applyTwoRefs(data, extensionRegistry, null,
        SettingMsg.class, "11");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException unwraps the protobuf exception so that a real stream failure reaches the
   * caller as its original IOException.
   */
  public static SettingMsg parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object patch = PatchProxy.applyOneRefs(input, null, SettingMsg.class, "12");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SettingMsg parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object patch = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
        SettingMsg.class, "13");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read in sequence from one stream.
   */
  public static SettingMsg parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object patch = PatchProxy.applyOneRefs(input, null, SettingMsg.class, "14");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SettingMsg parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object patch = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
        SettingMsg.class, "15");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SettingMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object patch = PatchProxy.applyOneRefs(input, null, SettingMsg.class, "16");
    if (patch != PatchProxyResult.class) {
      return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SettingMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object patch = PatchProxy.applyTwoRefs(input, extensionRegistry, null,
        SettingMsg.class, "17");
    if (patch != PatchProxyResult.class) { return (SettingMsg) patch;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patch = PatchProxy.apply(null, this, SettingMsg.class, "18");
    if (patch != PatchProxyResult.class) {
      return (Builder) patch;
    }
    // Builders for this type are always plain ones with no parent.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patch = PatchProxy.apply(null, null, SettingMsg.class, "19");
    if (patch != PatchProxyResult.class) {
      return (Builder) patch;
    }
    // toBuilder on the default instance yields a fresh empty Builder, skipping the merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SettingMsg prototype) {
    Object patch = PatchProxy.applyOneRefs(prototype, null, SettingMsg.class, "20");
    if (patch != PatchProxyResult.class) {
      return (Builder) patch;
    }
    // The prototype is merged in through mergeFrom(SettingMsg), so only its non-zero fields and
    // its unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patch = PatchProxy.apply(null, this, SettingMsg.class, "21");
    if (patch != PatchProxyResult.class) {
      return (Builder) patch;
    }
    // The default instance has nothing to copy, so a new Builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Object patch = PatchProxy.applyOneRefs(parent, this, SettingMsg.class, "22");
    if (patch != PatchProxyResult.class) {
      return (Builder) patch;
    }
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code SettingMsg}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:SettingMsg)
      com.kwai.hisense.live.proto.common.SettingMsgOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.o4;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "1");
      if (patch != PatchProxyResult.class) {
        return (FieldAccessorTable) patch;
      }
      return HisenseKlinkMsgProto.p4
          .ensureFieldAccessorsInitialized(
              SettingMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.SettingMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The message has no nested message fields, so there are no field builders to create.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      // No nested field builders to create for this message.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "3");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      // super.clear drops the unknown fields; the two known fields are then reset to zero here.
      super.clear();
      soundQuality_ = 0;

      redBagSendMode_ = 0;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.o4;
    }

    @Override
    public SettingMsg getDefaultInstanceForType() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "4");
      if (patch != PatchProxyResult.class) {
        return (SettingMsg) patch;
      }
      return SettingMsg.getDefaultInstance();
    }

    @Override
    public SettingMsg build() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "5");
      if (patch != PatchProxyResult.class) {
        return (SettingMsg) patch;
      }
      // isInitialized is always true for this type, so in practice build never throws.
      SettingMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SettingMsg buildPartial() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "6");
      if (patch != PatchProxyResult.class) {
        return (SettingMsg) patch;
      }
      // The superclass constructor takes the builder's unknown fields; the two known fields are
      // copied over explicitly below.
      SettingMsg result = new SettingMsg(this);
      result.soundQuality_ = soundQuality_;
      result.redBagSendMode_ = redBagSendMode_;
      // onBuilt tells the superclass that a message has been produced from this builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "7");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object patch = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object patch = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object patch = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike most methods here, this one checks PatchProxy.isSupport first, so the int index is
      // only boxed when a patch might apply.
      if (PatchProxy.isSupport(Builder.class)) {
        Object patch = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patch != PatchProxyResult.class) {
          return (Builder) patch;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object patch = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object patch = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      // A SettingMsg is merged field by field; any other message type goes through the superclass,
      // which uses reflection.
      if (other instanceof SettingMsg) {
        return mergeFrom((SettingMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SettingMsg other) {
      Object patch = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      // The default instance holds only zeros and no unknown fields, so merging it would change
      // nothing.
      if (other == SettingMsg.getDefaultInstance()) return this;
      // Zero is treated as unset, so a merge can never reset a value: a builder holding 5 keeps 5
      // after merging a message with 0. Use clearSoundQuality to reset it.
      if (other.getSoundQuality() != 0) {
        setSoundQuality(other.getSoundQuality());
      }
      if (other.getRedBagSendMode() != 0) {
        setRedBagSendMode(other.getRedBagSendMode());
      }
      this.mergeUnknownFields(other.unknownFields);
      // Notifies the parent, if any, even when no field actually changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object patch = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      // Starts as null so that the finally block can tell whether any message, complete or
      // partial, came back.
      SettingMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error the partial message is captured before rethrowing, and the finally
        // block merges it; this leaves the builder holding whatever fields were read before the
        // failure.
        parsedMessage = (SettingMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's own working copy, separate from the message field of the same name; it reaches
     * a message only through buildPartial.
     */
    public int soundQuality_ ;
    /**
     * <code>uint32 sound_quality = 1;</code>
     */
    public int getSoundQuality() {
      return soundQuality_;
    }
    /**
     * <code>uint32 sound_quality = 1;</code>
     */
    public Builder setSoundQuality(int value) {
      // The int argument is boxed for PatchProxy only when isSupport reports that a patch may
      // exist.
      if (PatchProxy.isSupport(Builder.class)) {
        Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (patch != PatchProxyResult.class) {
          return (Builder) patch;
        }
      }

      // Any int is stored as is, including negative values, which stand for uint32 values at or
      // above 2^31.
      soundQuality_ = value;
      // onChanged marks the builder as changed and notifies a parent builder if there is one.
      onChanged();
      return this;
    }
    /**
     * <code>uint32 sound_quality = 1;</code>
     */
    public Builder clearSoundQuality() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "17");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }

      // Clearing is the only way to set this field back to zero on a builder that later merges,
      // because mergeFrom ignores zeros.
      soundQuality_ = 0;
      onChanged();
      return this;
    }

    public int redBagSendMode_ ;
    /**
     * <code>uint32 red_bag_send_mode = 2;</code>
     */
    public int getRedBagSendMode() {
      return redBagSendMode_;
    }
    /**
     * <code>uint32 red_bag_send_mode = 2;</code>
     */
    public Builder setRedBagSendMode(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object patch = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (patch != PatchProxyResult.class) {
          return (Builder) patch;
        }
      }

      redBagSendMode_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 red_bag_send_mode = 2;</code>
     */
    public Builder clearRedBagSendMode() {
      Object patch = PatchProxy.apply(null, this, Builder.class, "19");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }

      redBagSendMode_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object patch = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      // Uses the proto3 form of the setter, so the given set replaces the builder's unknown fields
      // instead of being merged into them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object patch = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (patch != PatchProxyResult.class) {
        return (Builder) patch;
      }
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:SettingMsg)
  }

  // @@protoc_insertion_point(class_scope:SettingMsg)
  public static final SettingMsg DEFAULT_INSTANCE;
  static {
    // Created once at class load and shared by getDefaultInstance, newBuilder and mergeFrom's
    // identity check.
    DEFAULT_INSTANCE = new SettingMsg();
  }

  public static SettingMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared stateless parser; parsePartialFrom always builds a new SettingMsg from the stream, and
   * the parseFrom overloads reach it through the AbstractParser methods.
   */
  public static final com.google.protobuf.Parser<SettingMsg>
      PARSER = new com.google.protobuf.AbstractParser<SettingMsg>() {
    @Override
    public SettingMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Object patch = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patch != PatchProxyResult.class) {
        return (SettingMsg) patch;
      }
      return new SettingMsg(input, extensionRegistry);
    }
  };

  /**
   * The same PARSER instance is returned here and by getParserForType.
   */
  public static com.google.protobuf.Parser<SettingMsg> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<SettingMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public SettingMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
