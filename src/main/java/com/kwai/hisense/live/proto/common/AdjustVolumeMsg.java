/*
 * Holds one protobuf message with two proto3 fields: an unsigned 64-bit user id (field 1) and a
 * boolean volume direction flag (field 2). Instances are built either by a Builder or by the
 * private parsing constructor that PARSER invokes, and all static parseFrom and parseDelimitedFrom
 * variants route through PARSER. Serialization, size, equality and hashing all read the same two
 * fields plus the retained unknown fields, and size and hash are cached in inherited memo fields
 * after the first computation. Almost every method first asks PatchProxy for a replacement result
 * and runs its own body only when the PatchProxyResult.class marker comes back.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances are treated as immutable after construction: the memoized size, hash and
 * initialization flag are computed once and never invalidated, so assigning userId_ or volumeUp_
 * directly on a built message would leave those caches stale.
 */
public final class AdjustVolumeMsg extends GeneratedMessageV3 implements AdjustVolumeMsgOrBuilder {

  /**
   * Shared all-default instance (userId 0, volumeUp false); toBuilder and Builder.mergeFrom
   * compare against it by identity to skip needless copying.
   */
  public static final AdjustVolumeMsg DEFAULT_INSTANCE = new AdjustVolumeMsg();

  public static final int USER_ID_FIELD_NUMBER = 1;
  /**
   * Holds a uint64 in a signed Java long, so wire values of 2^63 and above read back as negative,
   * e.g. 2^64-1 becomes -1L.
   */
  public long userId_;

  public static final int VOLUMEUP_FIELD_NUMBER = 2;
  /**
   * False is the proto3 default and is never written to the wire.
   */
  public boolean volumeUp_;

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.a6;
  }

  public static AdjustVolumeMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public AdjustVolumeMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker, that
    // object is cast and returned instead of running the normal body; the same pattern repeats in
    // the methods below, each with its own string key.
    Object apply = PatchProxy.apply(null, this, AdjustVolumeMsg.class, "1");
    if (apply != PatchProxyResult.class) {
      return (FieldAccessorTable) apply;
    }
    return HisenseKlinkMsgProto.b6.ensureFieldAccessorsInitialized(
            AdjustVolumeMsg.class, Builder.class);
  }

  @Override
  public long getUserId() {
    return userId_;
  }

  @Override
  public boolean getVolumeUp() {
    return volumeUp_;
  }

  /**
   * -1 means not yet computed, 1 means initialized; inherited build checks read this through
   * isInitialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Reads the cache into a local once so both checks see the same value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required in proto3, so the first call stores 1 and every later call returns true
    // from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AdjustVolumeMsg.class, "2")) {
      return;
    }
    // Fields equal to their defaults are skipped, so an all-default message writes only its
    // unknown fields, possibly zero bytes.
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    if (volumeUp_ != false) {
      output.writeBool(2, volumeUp_);
    }
    // Unknown fields kept from parsing go out after the known ones, so round-tripping through this
    // class preserves data from newer senders.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object apply = PatchProxy.apply(null, this, AdjustVolumeMsg.class, "3");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    // memoizedSize starts at -1 in the base class; once set it is reused, which relies on the
    // message not changing after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    // Must mirror writeTo field by field; e.g. userId 5 and volumeUp true give 1 tag byte + 1
    // varint byte for each field, 4 bytes plus unknown fields, while a negative userId costs 1 +
    // 10 bytes.
    size = 0;
    if (userId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, userId_);
    }
    if (volumeUp_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, volumeUp_);
    }
    // Unknown fields are counted so the total matches what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object apply = PatchProxy.applyOneRefs(obj, this, AdjustVolumeMsg.class, "4");
    if (apply != PatchProxyResult.class) {
      return ((Boolean)apply).booleanValue();
    }
    // Identity shortcut avoids comparing fields for the same object.
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the base class comparison rather than returning false
    // directly.
    if (!(obj instanceof AdjustVolumeMsg)) {
      return super.equals(obj);
    }
    AdjustVolumeMsg other = (AdjustVolumeMsg) obj;

    boolean result = true;
    result = result && (getUserId()
        == other.getUserId());
    result = result && (getVolumeUp()
        == other.getVolumeUp());
    // Two messages with equal fields but different retained unknown fields are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object apply = PatchProxy.apply(null, this, AdjustVolumeMsg.class, "5");
    if (apply != PatchProxyResult.class) {
      return ((Number)apply).intValue();
    }
    // Zero doubles as the "not computed" marker, so a hash that happens to come out as 0 is
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number followed by its value, then the unknown fields,
    // using different prime multipliers at each step so equal messages hash alike as equals
    // requires.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getUserId());
    hash = (37 * hash) + VOLUMEUP_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getVolumeUp());
    hash = (29 * hash) + unknownFields.hashCode();
    // Caching is only sound because built messages are not mutated afterward.
    memoizedHashCode = hash;
    return hash;
  }

  public static AdjustVolumeMsg parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, AdjustVolumeMsg.class, "6");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data);
  }
  public static AdjustVolumeMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AdjustVolumeMsg.class, "7");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AdjustVolumeMsg parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, AdjustVolumeMsg.class, "8");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data);
  }
  public static AdjustVolumeMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AdjustVolumeMsg.class, "9");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AdjustVolumeMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyOneRefs(data, null, AdjustVolumeMsg.class, "10");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data);
  }
  public static AdjustVolumeMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AdjustVolumeMsg.class, "11");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AdjustVolumeMsg parseFrom(InputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, AdjustVolumeMsg.class, "12");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    // Stream variants go through parseWithIOException so stream I/O failures surface as
    // IOException, not wrapped in InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AdjustVolumeMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AdjustVolumeMsg.class, "13");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AdjustVolumeMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, AdjustVolumeMsg.class, "14");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AdjustVolumeMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AdjustVolumeMsg.class, "15");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AdjustVolumeMsg parseFrom(CodedInputStream input)
      throws IOException {
    Object apply = PatchProxy.applyOneRefs(input, null, AdjustVolumeMsg.class, "16");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AdjustVolumeMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AdjustVolumeMsg.class, "17");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg) apply;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object apply = PatchProxy.apply(null, this, AdjustVolumeMsg.class, "18");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object apply = PatchProxy.apply(null, null, AdjustVolumeMsg.class, "19");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg.Builder) apply;
    }
    // Starting from the default instance yields an empty Builder with both fields at their
    // defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AdjustVolumeMsg prototype) {
    Object apply = PatchProxy.applyOneRefs(prototype, null, AdjustVolumeMsg.class, "20");
    if (apply != PatchProxyResult.class) {
      return (AdjustVolumeMsg.Builder) apply;
    }
    // Fields of prototype that hold defaults are not copied, which matches an empty builder
    // anyway.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object apply = PatchProxy.apply(null, this, AdjustVolumeMsg.class, "21");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // Merging the default instance would change nothing, so a bare Builder is returned for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object apply = PatchProxy.applyOneRefs(parent, this, AdjustVolumeMsg.class, "22");
    if (apply != PatchProxyResult.class) {
      return (Builder) apply;
    }
    // A builder with a parent notifies that parent on changes through the inherited onChanged
    // mechanism.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message; setters change the builder's own fields and call
   * onChanged, and buildPartial copies them into a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      AdjustVolumeMsgOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.a6;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "1");
      if (apply != PatchProxyResult.class) {
        return (FieldAccessorTable) apply;
      }
      return HisenseKlinkMsgProto.b6.ensureFieldAccessorsInitialized(
            AdjustVolumeMsg.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The message has only scalar fields, so there are no nested field builders to create even
     * when alwaysUseFieldBuilders is set.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "3");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Base clear handles the unknown fields; the two own fields are reset here to their
      // defaults.
      super.clear();
      userId_ = 0L;

      volumeUp_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.a6;
    }

    @Override
    public AdjustVolumeMsg getDefaultInstanceForType() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "4");
      if (apply != PatchProxyResult.class) {
        return (AdjustVolumeMsg) apply;
      }
      return AdjustVolumeMsg.getDefaultInstance();
    }

    @Override
    public AdjustVolumeMsg build() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "5");
      if (apply != PatchProxyResult.class) {
        return (AdjustVolumeMsg) apply;
      }
      // isInitialized on the result always holds for this message, so build never throws here and
      // behaves like buildPartial.
      AdjustVolumeMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AdjustVolumeMsg buildPartial() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "6");
      if (apply != PatchProxyResult.class) {
        return (AdjustVolumeMsg) apply;
      }
      // The builder constructor carries over the unknown fields via super; the two scalar fields
      // are copied by hand.
      AdjustVolumeMsg result = new AdjustVolumeMsg(this);
      result.userId_ = userId_;
      result.volumeUp_ = volumeUp_;
      // Lets the base builder record that a message was produced from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "7");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (apply != PatchProxyResult.class) {
          return (Builder) apply;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // A same-type message takes the typed path that copies fields directly; any other Message
      // goes through descriptor-based merging in the base class.
      if (other instanceof AdjustVolumeMsg) {
        return mergeFrom((AdjustVolumeMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AdjustVolumeMsg other) {
      Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Merging the default instance is a no-op, so it returns before touching state or calling
      // onChanged.
      if (other == AdjustVolumeMsg.getDefaultInstance()) return this;
      // Only non-default values overwrite; e.g. builder userId 7 merged with a message of userId 0
      // and volumeUp true ends with userId 7 and volumeUp true, so merging can never reset a field
      // to its default.
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (other.getVolumeUp() != false) {
        setVolumeUp(other.getVolumeUp());
      }
      // Unknown fields of both sides are combined rather than replaced.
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
      Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Kept outside the try so the finally block can still merge whatever was read before a
      // failure.
      AdjustVolumeMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read so far are recovered from the exception and merged in
        // finally, so the builder keeps partial data even though the error is rethrown.
        parsedMessage = (AdjustVolumeMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Null when parsePartialFrom failed with an exception other than
        // InvalidProtocolBufferException, leaving the builder unchanged.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder's own copy of field 1; it is independent of any message built earlier.
     */
    public long userId_ ;
    /**
     * <code>uint64 user_id = 1;</code>
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    public Builder setUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (apply != PatchProxyResult.class) {
          return (Builder) apply;
        }
      }

      // The patch check above runs only when PatchProxy.isSupport reports support for Builder;
      // otherwise the value is stored directly.
      userId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    public Builder clearUserId() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "17");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }

      userId_ = 0L;
      onChanged();
      return this;
    }

    public boolean volumeUp_ ;
    /**
     * <code>bool volumeUp = 2;</code>
     */
    @Override
    public boolean getVolumeUp() {
      return volumeUp_;
    }
    /**
     * <code>bool volumeUp = 2;</code>
     */
    public Builder setVolumeUp(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (apply != PatchProxyResult.class) {
          return (Builder) apply;
        }
      }

      volumeUp_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool volumeUp = 2;</code>
     */
    public Builder clearVolumeUp() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "19");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }

      volumeUp_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      // Uses the proto3 variant of the base setter for replacing the whole unknown field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      }
      return super.mergeUnknownFields(unknownFields);
    }


  }

  public static final long serialVersionUID = 0L;
  /**
   * Shared parser used by every static parse method and by Builder.mergeFrom for streams; it
   * builds messages through the private parsing constructor.
   */
  public static final com.google.protobuf.Parser<AdjustVolumeMsg>
      PARSER = new com.google.protobuf.AbstractParser<AdjustVolumeMsg>() {
    @Override
    public AdjustVolumeMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (apply != PatchProxyResult.class) {
        return (AdjustVolumeMsg) apply;
      }
      // The constructor throws InvalidProtocolBufferException carrying the partly filled message,
      // which callers such as Builder.mergeFrom recover.
      return new AdjustVolumeMsg(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<AdjustVolumeMsg> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<AdjustVolumeMsg> getParserForType() {
    return PARSER;
  }

  private AdjustVolumeMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets both fields to their defaults explicitly; the parsing constructor relies on this through
   * this().
   */
  public AdjustVolumeMsg() {
    userId_ = 0L;
    volumeUp_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private AdjustVolumeMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from defaults so fields absent from the input stay 0 and false.
    this();
    // A null registry is rejected up front, even though this message declares no extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects tags this class does not know so they survive a later writeTo.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (field << 3) | type, read before the
        // field's value.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the loop normally.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are stored in unknownFields; a false return, as for an end-group
            // tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // 8 is field 1 with wire type 0, i.e. (1 << 3) | 0 for a varint.
          case 8: {

            // If field 1 appears more than once, the last value read wins.
            userId_ = input.readUInt64();
            break;
          }
          // 16 is field 2 with wire type 0, i.e. (2 << 3) | 0.
          case 16: {

            volumeUp_ = input.readBool();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches this partly parsed object so callers can read the fields decoded before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields gathered up to that point.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

}
