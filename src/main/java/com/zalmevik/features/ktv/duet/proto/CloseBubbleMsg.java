/*
 * Defines a protocol buffer message with three fields: a reason enum (field 1), a toast string
 * (field 2) and an unsigned 64-bit close time (field 3). It also holds a Builder for that message
 * and one shared parser. Incoming bytes pass through the static parseFrom and parseDelimitedFrom
 * overloads, which all use PARSER to reach the stream-reading constructor. Outgoing data comes
 * from writeTo and getSerializedSize, which skip fields still at their default. The Builder
 * collects values, and buildPartial copies them into a new message, while toBuilder and mergeFrom
 * copy from a message back into a builder. Most methods first ask PatchProxy for a replacement
 * result and return it, instead of running their own body, when the answer is anything other than
 * the PatchProxyResult.class sentinel.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances come from the Builder, from PARSER, or as the shared DEFAULT_INSTANCE. Equality and
 * hashing cover all three fields plus any unknown fields kept from parsing.
 */
public final class CloseBubbleMsg extends
        GeneratedMessageV3 implements
        CloseBubbleMsgOrBuilder {
public static final long serialVersionUID = 0L;
  // Use CloseBubbleMsg.newBuilder() to construct.
  private CloseBubbleMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the defaults used by DEFAULT_INSTANCE. The parsing constructor also calls this first, so
   * any field missing from the input keeps these values.
   */
  public CloseBubbleMsg() {
    reason_ = 0;
    toast_ = "";
    closeTime_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at the end of input. A tag is the field number shifted left
   * three bits plus the wire type, so 8 is field 1 as a varint, 18 is field 2 length-delimited and
   * 24 is field 3 as a varint. When a field appears twice, the last value read wins.
   */
  private CloseBubbleMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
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
            int rawValue = input.readEnum();

            // Keeps the raw number even when no enum constant matches it, so a value sent by a
            // newer schema survives a round trip through writeTo.
            reason_ = rawValue;
            break;
          }
          case 18: {
            // Input that is not valid UTF-8 is rejected with InvalidProtocolBufferException, so
            // after parsing toast_ always holds a String.
            String s = input.readStringRequireUtf8();

            toast_ = s;
            break;
          }
          case 24: {

            closeTime_ = input.readUInt64();
            break;
          }
          default: {
            // Unrecognised tags are copied into unknownFields so that writeTo emits them again. A
            // false return ends the loop, for example on an end-group tag.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the half-filled message to the exception, so Builder.mergeFrom can still merge
      // the fields that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so a partial message attached to an exception also
      // carries the unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BubbleKlinkMsgProto.q;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy returns PatchProxyResult.class when it has no replacement. Any other value is
    // cast and returned in place of the normal body. The same check opens most methods below.
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return BubbleKlinkMsgProto.r
        .ensureFieldAccessorsInitialized(
            CloseBubbleMsg.class, Builder.class);
  }

  public static final int REASON_FIELD_NUMBER = 1;
  /**
   * Raw enum number for field 1. It starts at 0 and can hold numbers that have no matching
   * constant.
   */
  public int reason_;
  /**
   * <code>CloseBubbleReason reason = 1;</code>
   * @return The enum numeric value on the wire for reason.
   */
  @Override public int getReasonValue() {
    return reason_;
  }
  /**
   * <code>CloseBubbleReason reason = 1;</code>
   * @return The reason.
   */
  @Override public CloseBubbleReason getReason() {
    Object proxyResult = PatchProxy.apply(null, this, CloseBubbleMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (CloseBubbleReason) proxyResult;
    }
    @SuppressWarnings("deprecation")
    CloseBubbleReason result = CloseBubbleReason.valueOf(reason_);
    return result == null ? CloseBubbleReason.UNRECOGNIZED : result;
  }

  public static final int TOAST_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString. Each getter converts to the form it needs and stores
   * that form back. The field is volatile, so other threads see whichever form was written last.
   */
  public volatile Object toast_;
  /**
   * <code>string toast = 2;</code>
   * @return The toast.
   */
  @Override
  public String getToast() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Example: a ByteString holding the bytes of "hi" is decoded once and stored as a String, so
    // later calls take the first branch.
    Object ref = toast_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      toast_ = s;
      return s;
    }
  }
  /**
   * <code>string toast = 2;</code>
   * @return The bytes for toast.
   */
  @Override
  public ByteString
      getToastBytes() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "4");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    // Reverse of getToast. Because writeTo and getSerializedSize call this, toast_ may hold a
    // ByteString after the message has been serialized.
    Object ref = toast_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      toast_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CLOSE_TIME_FIELD_NUMBER = 3;
  /**
   * Stores a uint64 in a signed long, so values above Long.MAX_VALUE read back as negative. For
   * example, 2^64-1 is returned as -1. Zero counts as unset and is never written.
   */
  public long closeTime_;
  /**
   * <code>uint64 close_time = 3;</code>
   * @return The closeTime.
   */
  @Override
  public long getCloseTime() {
    return closeTime_;
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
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

    // The message has no required fields, so the first check caches 1 and every later call returns
    // from the first branch.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, CloseBubbleMsg.class, "5")) {
      return;
    }
    // Fields still at their default are left out. Reason is skipped when it equals
    // NORMAL_GAME_OVER's number, toast when it is empty and close time when it is 0. Fields are
    // written in ascending field order, and unknown fields come last.
    if (reason_ != CloseBubbleReason.NORMAL_GAME_OVER.getNumber()) {
      output.writeEnum(1, reason_);
    }
    // Calling getToastBytes here also converts a String toast_ to a ByteString and caches it, so
    // writeString receives the already-encoded form.
    if (!getToastBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, toast_);
    }
    if (closeTime_ != 0L) {
      output.writeUInt64(3, closeTime_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Once computed, the size is cached. It is not recomputed if the public fields are assigned
    // afterwards.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Example: reason at the skipped value, toast "hi", closeTime 300 and no unknown fields. Toast
    // costs 1 tag byte, 1 length byte and 2 data bytes, so 4. The value 300 needs 9 bits, so it
    // takes 2 varint bytes plus 1 tag byte, so 3. The total is 7.
    if (reason_ != CloseBubbleReason.NORMAL_GAME_OVER.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, reason_);
    }
    if (!getToastBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, toast_);
    }
    if (closeTime_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, closeTime_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, CloseBubbleMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // An object of another type is passed to super.equals. Reason is compared by raw number, so
    // two unrecognised values such as 98 and 99 are not equal. Toast is compared as a String,
    // whichever form each side holds.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CloseBubbleMsg)) {
      return super.equals(obj);
    }
    CloseBubbleMsg other = (CloseBubbleMsg) obj;

    if (reason_ != other.reason_) return false;
    if (!getToast()
        .equals(other.getToast())) return false;
    if (getCloseTime()
        != other.getCloseTime()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // A value of 0 means not computed. A hash that really is 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes each field number and then its value using the prime multipliers, after a seed built
    // from 41 and the descriptor's hash. Int arithmetic wraps silently on overflow. getToast is
    // used so the hash does not depend on whether toast_ holds a String or a ByteString.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + REASON_FIELD_NUMBER;
    hash = (53 * hash) + reason_;
    hash = (37 * hash) + TOAST_FIELD_NUMBER;
    hash = (53 * hash) + getToast().hashCode();
    hash = (37 * hash) + CLOSE_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getCloseTime());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-array, ByteString and ByteBuffer overloads all delegate to PARSER and report bad
   * input as InvalidProtocolBufferException.
   */
  public static CloseBubbleMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CloseBubbleMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseBubbleMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseBubbleMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseBubbleMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CloseBubbleMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseBubbleMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseBubbleMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CloseBubbleMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, CloseBubbleMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static CloseBubbleMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CloseBubbleMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, which reports a read failure as a plain
   * IOException and reads the stream to its end.
   */
  public static CloseBubbleMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CloseBubbleMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseBubbleMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseBubbleMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes. This lets several messages be
   * read one after another from the same stream.
   */
  public static CloseBubbleMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CloseBubbleMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CloseBubbleMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseBubbleMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from the current position of an existing CodedInputStream, without taking a length
   * prefix.
   */
  public static CloseBubbleMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, CloseBubbleMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CloseBubbleMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CloseBubbleMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (CloseBubbleMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }
  /**
   * DEFAULT_INSTANCE.toBuilder() takes the first branch, so this returns an empty Builder with no
   * merge step.
   */
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, CloseBubbleMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CloseBubbleMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, CloseBubbleMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Merges the prototype into a fresh builder. Fields at their default in the prototype leave
    // the builder's defaults unchanged.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, CloseBubbleMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance skips the merge because every field is already at its default.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, CloseBubbleMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Creates a builder tied to a parent builder, so the parent is told when this one changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps its own copies of the three fields, using the same String-or-ByteString scheme for
   * toast. Each setter calls onChanged, and build or buildPartial copies the current values into a
   * new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CloseBubbleMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.q;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return BubbleKlinkMsgProto.r
          .ensureFieldAccessorsInitialized(
              CloseBubbleMsg.class, Builder.class);
    }

    // Construct using CloseBubbleMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, CloseBubbleMsg.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear drops any unknown fields. The three fields are then reset to the same defaults
      // the no-arg message constructor uses.
      super.clear();
      reason_ = 0;

      toast_ = "";

      closeTime_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.q;
    }

    @Override
    public CloseBubbleMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (CloseBubbleMsg) result;
      }
      return CloseBubbleMsg.getDefaultInstance();
    }

    @Override
    public CloseBubbleMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseBubbleMsg) proxyResult;
      }
      // Throws only if isInitialized is false. A new message starts with the cache at -1 and is
      // marked 1, so in practice this returns the result.
      CloseBubbleMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CloseBubbleMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseBubbleMsg) proxyResult;
      }
      // Copies the fields one by one. Toast is copied in whichever form the builder currently
      // holds. onBuilt runs after the copy.
      CloseBubbleMsg result = new CloseBubbleMsg(this);
      result.reason_ = reason_;
      result.toast_ = toast_;
      result.closeTime_ = closeTime_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, CloseBubbleMsg.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, CloseBubbleMsg.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, CloseBubbleMsg.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Asks PatchProxy for a replacement only when it reports support for the Builder class.
      // Otherwise it falls through to the base implementation.
      if (PatchProxy.isSupport(CloseBubbleMsg.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, CloseBubbleMsg.Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, CloseBubbleMsg.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, CloseBubbleMsg.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A message of this type goes to the typed merge below. Any other Message is merged through
      // the base class, field by field using its descriptor.
      if (other instanceof CloseBubbleMsg) {
        return mergeFrom((CloseBubbleMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CloseBubbleMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, CloseBubbleMsg.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The default instance returns at once. Example: with the builder holding toast "a", an
      // other toast of "" leaves "a", while "b" replaces it. Reason is copied only when the other
      // message's raw number is non-zero.
      if (other == CloseBubbleMsg.getDefaultInstance()) return this;
      if (other.reason_ != 0) {
        setReasonValue(other.getReasonValue());
      }
      if (!other.getToast().isEmpty()) {
        // Copies the other message's toast_ in its current form, so no String or ByteString
        // conversion happens here.
        toast_ = other.toast_;
        onChanged();
      }
      if (other.getCloseTime() != 0L) {
        setCloseTime(other.getCloseTime());
      }
      // Unknown fields are merged, and onChanged runs, even when none of the three fields changed.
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
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, CloseBubbleMsg.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // If parsing fails, the unfinished message attached by the parsing constructor is merged in
      // the finally block before the error is rethrown. The builder therefore keeps every field
      // read before the bad byte. unwrapIOException rethrows a wrapped IOException as itself.
      CloseBubbleMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CloseBubbleMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of the raw reason number. It starts at 0, matching the message default.
     */
    public int reason_ = 0;
    /**
     * <code>CloseBubbleReason reason = 1;</code>
     * @return The enum numeric value on the wire for reason.
     */
    @Override public int getReasonValue() {
      return reason_;
    }
    /**
     * <code>CloseBubbleReason reason = 1;</code>
     * @param value The enum numeric value on the wire for reason to set.
     * @return This builder for chaining.
     */
    public Builder setReasonValue(int value) {
      if (PatchProxy.isSupport(CloseBubbleMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, CloseBubbleMsg.Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      reason_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>CloseBubbleReason reason = 1;</code>
     * @return The reason.
     */
    @Override
    public CloseBubbleReason getReason() {
      Object proxyResult = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (CloseBubbleReason) proxyResult;
      }
      @SuppressWarnings("deprecation")
      CloseBubbleReason result = CloseBubbleReason.valueOf(reason_);
      return result == null ? CloseBubbleReason.UNRECOGNIZED : result;
    }
    /**
     * <code>CloseBubbleReason reason = 1;</code>
     * @param value The reason to set.
     * @return This builder for chaining.
     */
    public Builder setReason(CloseBubbleReason value) {
      Object result = PatchProxy.applyOneRefs(value, this, CloseBubbleMsg.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
        throw new NullPointerException();
      }

      reason_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>CloseBubbleReason reason = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearReason() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      reason_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same dual String-or-ByteString form as the message field. The getters below convert it and
     * store the converted form back.
     */
    public Object toast_ = "";
    /**
     * <code>string toast = 2;</code>
     * @return The toast.
     */
    @Override
    public String getToast() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = toast_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        toast_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string toast = 2;</code>
     * @return The bytes for toast.
     */
    @Override
    public ByteString
        getToastBytes() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = toast_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        toast_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string toast = 2;</code>
     * @param value The toast to set.
     * @return This builder for chaining.
     */
    public Builder setToast(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, CloseBubbleMsg.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }

      toast_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string toast = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearToast() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Takes the default instance's toast, which is the empty string set by the no-arg
      // constructor.
      toast_ = getDefaultInstance().getToast();
      onChanged();
      return this;
    }
    /**
     * <code>string toast = 2;</code>
     * @param value The bytes for toast to set.
     * @return This builder for chaining.
     */
    public Builder setToastBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, CloseBubbleMsg.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
      checkByteStringIsUtf8(value);

      toast_ = value;
      onChanged();
      return this;
    }

    public long closeTime_;
    /**
     * <code>uint64 close_time = 3;</code>
     * @return The closeTime.
     */
    @Override
    public long getCloseTime() {
      return closeTime_;
    }
    /**
     * <code>uint64 close_time = 3;</code>
     * @param value The closeTime to set.
     * @return This builder for chaining.
     */
    public Builder setCloseTime(long value) {
      if (PatchProxy.isSupport(CloseBubbleMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, CloseBubbleMsg.Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      closeTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 close_time = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearCloseTime() {
      Object result = PatchProxy.apply(null, this, CloseBubbleMsg.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      closeTime_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, CloseBubbleMsg.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the unknown fields using the proto3 variant of the base method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, CloseBubbleMsg.Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Created once in the static block using the no-arg constructor. mergeFrom and toBuilder compare
   * against this instance by identity.
   */
  public static final CloseBubbleMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CloseBubbleMsg();
  }

  public static CloseBubbleMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the stream constructor directly. The parseFrom methods inherited from
   * AbstractParser also check isInitialized on the result, which always passes for this message.
   */
  public static final Parser<CloseBubbleMsg>
      PARSER = new AbstractParser<CloseBubbleMsg>() {
    @Override
    public CloseBubbleMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The patch lookup is keyed on this anonymous parser class
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (CloseBubbleMsg) result;
      }
      return new CloseBubbleMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared instance as getParserForType.
   */
  public static Parser<CloseBubbleMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<CloseBubbleMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public CloseBubbleMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
