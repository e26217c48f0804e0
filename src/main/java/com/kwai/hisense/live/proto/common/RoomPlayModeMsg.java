/*
 * Holds a single enum-valued field, msgType (field number 1), as a protobuf message and converts
 * it to and from the wire format. Incoming bytes go through the static parseFrom and
 * parseDelimitedFrom overloads to PARSER, whose parsePartialFrom runs the private stream
 * constructor. Values set in code go through Builder, whose buildPartial copies its own msgType_
 * into a new message. Each instance keeps msgType_ plus any unrecognised fields, and
 * serialisation, size, equality and hashing all read both. Most methods first ask PatchProxy for a
 * result and return it instead of running their own body whenever it is anything other than the
 * PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RoomPlayModeMsg extends
    GeneratedMessageV3 implements
    RoomPlayModeMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomPlayModeMsg.newBuilder() to construct.
  private RoomPlayModeMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts msgType_ at 0; DEFAULT_INSTANCE and the stream constructor both begin from this state.
   */
  public RoomPlayModeMsg() {
    msgType_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input and fills msgType_ and unknownFields; the whole input is
   * consumed into a single message.
   */
  private RoomPlayModeMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A registry is required even though this message reads no extensions.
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
          // readTag returns 0 at the end of the input or the end of a limited region, which ends
          // the loop.
          case 0:
            done = true;
            break;
          default: {
            // Tags other than 8 are kept in unknownFields so they are written back out later; a
            // false return ends parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8.
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is stored without checking it against the enum constants, so numbers
            // this build does not know survive a round trip and read back as UNRECOGNIZED from
            // getMsgType.
            msgType_ = rawValue;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets Builder.mergeFrom keep the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even an unfinished message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.roomPlayModeMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Pattern used throughout: a PatchProxy result other than the PatchProxyResult.class marker is
    // returned as is, and the body below runs only when the marker comes back; each method passes
    // its own string key.
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // Binds the reflective field accessors to this class and Builder, which the generic getField
    // and setField paths rely on.
    return HisenseKlinkMsgProto.roomPlayModeMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomPlayModeMsg.class, Builder.class);
  }

  /**
   * Matches the number that produces tag 8 in the parser and is mixed into hashCode.
   */
  public static final int MSG_TYPE_FIELD_NUMBER = 1;
  /**
   * Raw wire number of the enum, 0 after construction; the getters and writeTo all read this field
   * directly.
   */
  public int msgType_;
  /**
   * @return The enum numeric value on the wire for msgType.
   */
  @Override public int getMsgTypeValue() {
    return msgType_;
  }
  /**
   * @return The msgType.
   */
  @Override public PlayModeMsgType getMsgType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeMsgType) proxyResult;
    }
    @SuppressWarnings("deprecation")
    PlayModeMsgType result = PlayModeMsgType.valueOf(msgType_);
    return result == null ? PlayModeMsgType.UNRECOGNIZED : result;
  }

  /**
   * Cache of the initialisation check: -1 means not yet computed, 1 true, 0 false; only 1 is ever
   * written here.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is checked, so the first call caches true and every later call returns it.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPlayModeMsg.class, "3")) {
      return;
    }
    // The field is skipped when it holds UNKNOWN_TYPE's number, following the proto3 rule that
    // default values are not written; such a message serialises to its unknown fields alone, or to
    // zero bytes if it has none.
    if (msgType_ != PlayModeMsgType.UNKNOWN_TYPE.getNumber()) {
      output.writeEnum(1, msgType_);
    }
    // Unknown fields go after the known field so data from newer senders is passed on unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize of -1 means not yet computed; after the first call the stored total is returned
    // without recomputing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (msgType_ != PlayModeMsgType.UNKNOWN_TYPE.getNumber()) {
      // One tag byte plus the varint of the value: msgType_ 3 gives 1 + 1 = 2 bytes and 200 gives
      // 1 + 2 = 3; a negative value is sign-extended and takes ten varint bytes.
      size += CodedOutputStream
        .computeEnumSize(1, msgType_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPlayModeMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects of any other type fall back to the base class comparison.
    if (!(obj instanceof RoomPlayModeMsg)) {
      return super.equals(obj);
    }
    RoomPlayModeMsg other = (RoomPlayModeMsg) obj;

    if (msgType_ != other.msgType_) return false;
    // Unknown fields are part of equality, so two messages with the same msgType but different
    // unrecognised fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero means not yet computed, so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // For msgType_ 2 the result is 29 * (53 * (37 * (19 * 41 + d) + 1) + 2) + u, where d and u are
    // the descriptor and unknown-field hashes; int arithmetic wraps on overflow.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MSG_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + msgType_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomPlayModeMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPlayModeMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    // Every parseFrom overload hands the input to PARSER, which throws
    // InvalidProtocolBufferException on malformed bytes.
    return PARSER.parseFrom(data);
  }
  public static RoomPlayModeMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPlayModeMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPlayModeMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPlayModeMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPlayModeMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPlayModeMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPlayModeMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPlayModeMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPlayModeMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPlayModeMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPlayModeMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPlayModeMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    // parseWithIOException rethrows the underlying IOException from the stream rather than a
    // wrapped protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPlayModeMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPlayModeMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomPlayModeMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPlayModeMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can
    // follow one another in a stream; it returns null when the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPlayModeMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPlayModeMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomPlayModeMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPlayModeMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPlayModeMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPlayModeMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayModeMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomPlayModeMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // toBuilder on the default instance yields an empty Builder with msgType_ 0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomPlayModeMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPlayModeMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts empty, then copies the prototype's non-zero msgType and its unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomPlayModeMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so the merge step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPlayModeMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message that keeps its own msgType_ and unknown fields; build and
   * buildPartial copy them into a new RoomPlayModeMsg.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPlayModeMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomPlayModeMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.roomPlayModeMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomPlayModeMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomPlayModeMsg.newBuilder()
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
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The base clear resets the unknown fields; the one declared field is reset here.
      super.clear();
      msgType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.roomPlayModeMsgDescriptor;
    }

    @Override
    public RoomPlayModeMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPlayModeMsg) proxyResult;
      }
      return RoomPlayModeMsg.getDefaultInstance();
    }

    @Override
    public RoomPlayModeMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPlayModeMsg) proxyResult;
      }
      // The message's isInitialized checks no fields and returns true, so the result is exactly
      // what buildPartial produced.
      RoomPlayModeMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPlayModeMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPlayModeMsg) proxyResult;
      }
      // The constructor takes the unknown fields from this builder; msgType_ is copied on the next
      // line.
      RoomPlayModeMsg result = new RoomPlayModeMsg(this);
      result.msgType_ = msgType_;
      onBuilt();
      return result;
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
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The int index is boxed for the proxy call, and the proxy is consulted only when isSupport
      // reports this class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A RoomPlayModeMsg goes through the typed merge below; any other message goes through the
      // reflective merge of the base class.
      if (other instanceof RoomPlayModeMsg) {
        return mergeFrom((RoomPlayModeMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPlayModeMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The default instance contributes nothing, so merging it leaves the builder and its change
      // state untouched.
      if (other == RoomPlayModeMsg.getDefaultInstance()) return this;
      // Zero is not copied, so a merge cannot reset a value back to zero: a builder holding 3
      // merged with a message holding 0 keeps 3.
      if (other.msgType_ != 0) {
        setMsgTypeValue(other.getMsgTypeValue());
      }
      // The other message's unknown fields are added to this builder's own unknown fields.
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      RoomPlayModeMsg parsedMessage = null;
      try {
        // parsePartialFrom reads until the end of the input without an initialisation check.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On malformed input the fields read before the error are recovered from the exception and
        // merged in the finally block before the error is rethrown.
        parsedMessage = (RoomPlayModeMsg) e.getUnfinishedMessage();
        // unwrapIOException returns the underlying IOException if the failure came from the
        // stream, otherwise the protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of the raw enum number, starting at 0.
     */
    public int msgType_ = 0;
    /**
     * @return The enum numeric value on the wire for msgType.
     */
    @Override public int getMsgTypeValue() {
      return msgType_;
    }
    /**
     * @param value The enum numeric value on the wire for msgType to set.
     * @return This builder for chaining.
     */
    public Builder setMsgTypeValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Any int is accepted, including numbers with no matching constant.
      msgType_ = value;
      onChanged();
      return this;
    }
    /**
     * @return The msgType.
     */
    @Override
    public PlayModeMsgType getMsgType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (PlayModeMsgType) proxyResult;
      }
      @SuppressWarnings("deprecation")
      PlayModeMsgType result = PlayModeMsgType.valueOf(msgType_);
      return result == null ? PlayModeMsgType.UNRECOGNIZED : result;
    }
    /**
     * @param value The msgType to set.
     * @return This builder for chaining.
     */
    public Builder setMsgType(PlayModeMsgType value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A null is rejected before getNumber is called on it.
      if (value == null) {
        throw new NullPointerException();
      }
      
      // getNumber on UNRECOGNIZED throws IllegalArgumentException, so that constant cannot be set
      // through this method; setMsgTypeValue takes raw numbers instead.
      msgType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMsgType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to 0 and marks the builder changed, as the setters do.
      msgType_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields with the given set rather than merging them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared message with msgType_ 0; toBuilder, newBuilder and the typed mergeFrom compare against
   * it by identity.
   */
  public static final RoomPlayModeMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomPlayModeMsg();
  }

  public static RoomPlayModeMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance behind all the static parse methods, parser() and getParserForType.
   */
  public static final Parser<RoomPlayModeMsg>
      PARSER = new AbstractParser<RoomPlayModeMsg>() {
    @Override
    public RoomPlayModeMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // getClass() here is the anonymous parser class, so the proxy is keyed by that class rather
      // than by RoomPlayModeMsg.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPlayModeMsg) proxyResult;
      }
      // Each call builds a new message straight from the stream through the private constructor.
      return new RoomPlayModeMsg(input, extensionRegistry);
    }
  };

  public static Parser<RoomPlayModeMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPlayModeMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPlayModeMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
