/*
 * Defines a proto3 message with two fields: a string `sendTrxId` (field 1) and an int32 `status`
 * (field 2). Bytes reach the message through the static `parseFrom` overloads, which all go
 * through `PARSER` and the private stream constructor. That constructor reads tags one by one, and
 * `writeTo` and `getSerializedSize` write or size only the fields that differ from their defaults.
 * The nested `Builder` keeps its own copy of both fields, and `buildPartial` copies them into a
 * new message. Many methods first ask `PatchProxy` and return its value instead of running their
 * own body.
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
import java.util.Objects;

public final class SendPropsStatusUpdateMsg extends
    GeneratedMessageV3 implements
    SendPropsStatusUpdateMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use SendPropsStatusUpdateMsg.newBuilder() to construct.
  private SendPropsStatusUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults, an empty string and 0. Both `DEFAULT_INSTANCE` and the stream
   * constructor start from this state, so a field absent from the input stays at its default.
   */
  public SendPropsStatusUpdateMsg() {
    sendTrxId_ = "";
    status_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses until `readTag` returns 0 at end of input, or until `parseUnknownFieldProto3` returns
   * false for an end-group tag. A tag is the field number shifted left by 3, ORed with the wire
   * type. So 10 is field 1 as length-delimited (1<<3|2) and 16 is field 2 as varint (2<<3|0). If a
   * field repeats in the input, the later value overwrites the earlier one.
   */
  private SendPropsStatusUpdateMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry throws `NullPointerException` before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Stores the decoded `String` form in `sendTrxId_`. Bytes that are not valid UTF-8
            // make this throw `InvalidProtocolBufferException`.
            sendTrxId_ = input.readStringRequireUtf8();
            break;
          }
          case 16: {

            status_ = input.readInt32();
            break;
          }
          // Any other tag is kept in `unknownFields`, so fields this class does not declare are
          // written back out by `writeTo`.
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
      // Attaches the partly filled message to the exception, so
      // `Builder.mergeFrom(CodedInputStream, ...)` can still merge the fields read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain I/O failure is wrapped so that callers only see `InvalidProtocolBufferException`
      // from this constructor.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so `unknownFields` always holds whatever was collected,
      // even on a message attached to an exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.i4;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When `PatchProxy.apply` returns anything other than the `PatchProxyResult.class` sentinel,
    // that value is cast and returned in place of the method's own result. The same check opens
    // most methods below.
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "1");
    if (ret != PatchProxyResult.class) {
      return (FieldAccessorTable) ret;
    }
    // Binds the reflective field accessors to both this class and `Builder`, so reflective get and
    // set calls reach the same fields.
    return HisenseKlinkMsgProto.j4
        .ensureFieldAccessorsInitialized(
            SendPropsStatusUpdateMsg.class, Builder.class);
  }

  public static final int SEND_TRX_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a `String` or a UTF-8 `ByteString`. The parser stores a `String` and
   * `setSendTrxIdBytes` stores a `ByteString`, and each getter converts to the form it needs and
   * caches it back here.
   */
  public volatile Object sendTrxId_;
  /**
   * <code>string sendTrxId = 1;</code>
   */
  @Override
  public String getSendTrxId() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "2");
    if (ret != PatchProxyResult.class) {
      return (String) ret;
    }
    Object ref = sendTrxId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Example: the bytes 0x61 0x62 decode to "ab". Storing that `String` lets later
      // `getSendTrxId` calls skip decoding until `getSendTrxIdBytes` swaps the form back.
      String s = bs.toStringUtf8();
      sendTrxId_ = s;
      return s;
    }
  }
  /**
   * <code>string sendTrxId = 1;</code>
   */
  @Override
  public ByteString
      getSendTrxIdBytes() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "3");
    if (ret != PatchProxyResult.class) {
      return (ByteString) ret;
    }
    Object ref = sendTrxId_;
    if (ref instanceof String) {
      // Encodes once and caches the `ByteString`, so `writeTo` and `getSerializedSize` do not
      // encode the same string twice.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sendTrxId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  public int status_;
  /**
   * <code>int32 status = 2;</code>
   */
  @Override
  public int getStatus() {
    return status_;
  }

  /**
   * -1 means not yet computed and 1 means initialized. With no required fields, the first call
   * stores 1 and returns true.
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

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SendPropsStatusUpdateMsg.class, "4")) {
      return;
    }
    // Proto3 omits default values: an empty `sendTrxId` and a `status` of 0 write nothing.
    // Example: `sendTrxId` "ab" with `status` 1 writes 0A 02 61 62 10 01, then any unknown fields.
    if (!getSendTrxIdBytes().isEmpty()) {
      // `writeString` accepts either the `String` or the `ByteString` form held in `sendTrxId_`.
      GeneratedMessageV3.writeString(output, 1, sendTrxId_);
    }
    if (status_ != 0) {
      output.writeInt32(2, status_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "5");
    if (ret != PatchProxyResult.class) {
      return ((Number) ret).intValue();
    }
    // The size is cached in `memoizedSize`, where -1 means not computed. The checks below mirror
    // `writeTo`, so the size matches the bytes it emits. Example: "ab" with `status` 1 gives 4
    // (tag, length, two bytes) plus 2 (tag, varint), so 6.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (!getSendTrxIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sendTrxId_);
    }
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, status_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object ret = PatchProxy.applyOneRefs(obj, this, SendPropsStatusUpdateMsg.class, "6");
    if (ret != PatchProxyResult.class) {
      return (Boolean) ret;
    }
    // An object of another type is handed to the superclass comparison. For this type, each field
    // is compared through its getter, so a `String` form and a `ByteString` form of the same text
    // compare equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SendPropsStatusUpdateMsg)) {
      return super.equals(obj);
    }
    SendPropsStatusUpdateMsg other = (SendPropsStatusUpdateMsg) obj;

    if (!getSendTrxId()
        .equals(other.getSendTrxId())) {
      return false;
    }
    if (getStatus()
        != other.getStatus()) {
      return false;
    }
    // Unknown fields take part in equality, so two messages that differ only in undeclared fields
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "7");
    if (ret != PatchProxyResult.class) {
      return ((Number) ret).intValue();
    }
    // 0 stands for "not computed", so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and each value with fixed primes. Every field that
    // `equals` compares is included, so equal messages hash the same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SEND_TRX_ID_FIELD_NUMBER;
    hash = (53 * hash) + getSendTrxId().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every `parseFrom` overload ends in `PARSER`, and so in the private stream constructor.
   */
  public static SendPropsStatusUpdateMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, SendPropsStatusUpdateMsg.class, "8");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "9");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, SendPropsStatusUpdateMsg.class, "10");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "11");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SendPropsStatusUpdateMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, SendPropsStatusUpdateMsg.class, "12");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "13");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SendPropsStatusUpdateMsg parseFrom(InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, SendPropsStatusUpdateMsg.class, "14");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    // `parseWithIOException` lets a read failure from the stream surface as `IOException` rather
    // than as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "15");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream. At a clean end of stream it returns null instead of a message.
   */
  public static SendPropsStatusUpdateMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, SendPropsStatusUpdateMsg.class, "16");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SendPropsStatusUpdateMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "17");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, SendPropsStatusUpdateMsg.class, "18");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SendPropsStatusUpdateMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SendPropsStatusUpdateMsg.class, "19");
    if (ret != PatchProxyResult.class) {
      return (SendPropsStatusUpdateMsg) ret;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "20");
    if (ret != PatchProxyResult.class) {
      return (Builder) ret;
    }
    // Ignores this instance's values and returns an empty builder.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object ret = PatchProxy.apply(null, null, SendPropsStatusUpdateMsg.class, "21");
    if (ret != PatchProxyResult.class) {
      return (Builder) ret;
    }
    // `toBuilder` on `DEFAULT_INSTANCE` skips the merge, so this yields a fresh `Builder` at
    // defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SendPropsStatusUpdateMsg prototype) {
    Object ret = PatchProxy.applyOneRefs(prototype, null, SendPropsStatusUpdateMsg.class, "22");
    if (ret != PatchProxyResult.class) {
      return (Builder) ret;
    }
    // `mergeFrom` copies only the non-default fields of `prototype`, and those equal the defaults
    // here, so the result matches `prototype`.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object ret = PatchProxy.apply(null, this, SendPropsStatusUpdateMsg.class, "23");
    if (ret != PatchProxyResult.class) {
      return (Builder) ret;
    }
    // The default instance has nothing to merge, so the copy step is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object ret = PatchProxy.applyOneRefs(parent, this, SendPropsStatusUpdateMsg.class, "24");
    if (ret != PatchProxyResult.class) {
      return (Builder) ret;
    }
    // A builder with a parent notifies that parent through `onChanged` whenever a setter runs.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message, with its own `sendTrxId_` and `status_`. Setters and
   * merges change these fields, and `build` or `buildPartial` snapshot them into a new immutable
   * message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SendPropsStatusUpdateMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.i4;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "1");
      if (ret != PatchProxyResult.class) {
        return (FieldAccessorTable) ret;
      }
      return HisenseKlinkMsgProto.j4
          .ensureFieldAccessorsInitialized(
              SendPropsStatusUpdateMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.SendPropsStatusUpdateMsg.newBuilder()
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
      Object ret = PatchProxy.apply(null, this, Builder.class, "3");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      // The superclass clear also drops unknown fields. The two assignments then restore the
      // proto3 defaults.
      super.clear();
      sendTrxId_ = "";

      status_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.i4;
    }

    @Override
    public SendPropsStatusUpdateMsg getDefaultInstanceForType() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "4");
      if (ret != PatchProxyResult.class) {
        return (SendPropsStatusUpdateMsg) ret;
      }
      return SendPropsStatusUpdateMsg.getDefaultInstance();
    }

    @Override
    public SendPropsStatusUpdateMsg build() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "5");
      if (ret != PatchProxyResult.class) {
        return (SendPropsStatusUpdateMsg) ret;
      }
      // `isInitialized` on the result starts with `memoizedIsInitialized` at -1 and returns true,
      // so this path does not throw.
      SendPropsStatusUpdateMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SendPropsStatusUpdateMsg buildPartial() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "6");
      if (ret != PatchProxyResult.class) {
        return (SendPropsStatusUpdateMsg) ret;
      }
      SendPropsStatusUpdateMsg result = new SendPropsStatusUpdateMsg(this);
      // The `sendTrxId_` reference is copied in whichever form it is in. `String` and `ByteString`
      // are immutable, so later builder changes do not reach the built message.
      result.sendTrxId_ = sendTrxId_;
      result.status_ = status_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "7");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object ret = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object ret = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object ret = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (ret != PatchProxyResult.class) {
          return (Builder) ret;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      // The same type takes the typed merge below. Any other `Message` goes through the
      // superclass's reflective merge.
      if (other instanceof SendPropsStatusUpdateMsg) {
        return mergeFrom((SendPropsStatusUpdateMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SendPropsStatusUpdateMsg other) {
      Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == SendPropsStatusUpdateMsg.getDefaultInstance()) return this;
      // Only non-default values overwrite, so a merge can never reset a field to "" or 0. Example:
      // a builder with `status` 5, merged with a message whose `status` is 0, keeps 5.
      if (!other.getSendTrxId().isEmpty()) {
        sendTrxId_ = other.sendTrxId_;
        onChanged();
      }
      if (other.getStatus() != 0) {
        // Goes through `setStatus`, so a patch applied to `setStatus` also changes how merges set
        // the status.
        setStatus(other.getStatus());
      }
      // The other message's unknown fields are merged into this builder's unknown fields, and
      // `onChanged` then runs once more after both field checks.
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
      Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      SendPropsStatusUpdateMsg parsedMessage = null;
      try {
        // Parses a whole separate message first and merges it afterwards, rather than writing into
        // this builder field by field.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure, the partly parsed message from the stream constructor is taken, so the
        // `finally` block still merges it. `unwrapIOException` rethrows an underlying
        // `IOException` when there is one.
        parsedMessage = (SendPropsStatusUpdateMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same two-form cache as the message field, starting at the empty default.
     */
    public Object sendTrxId_ = "";
    /**
     * <code>string sendTrxId = 1;</code>
     */
    @Override
    public String getSendTrxId() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "16");
      if (ret != PatchProxyResult.class) {
        return (String) ret;
      }
      Object ref = sendTrxId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sendTrxId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string sendTrxId = 1;</code>
     */
    @Override
    public ByteString
        getSendTrxIdBytes() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "17");
      if (ret != PatchProxyResult.class) {
        return (ByteString) ret;
      }
      Object ref = sendTrxId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        sendTrxId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string sendTrxId = 1;</code>
     */
    public Builder setSendTrxId(
        String value) {
      Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      // A null value throws `NullPointerException` and leaves the field unchanged.
      Objects.requireNonNull(value);

      sendTrxId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string sendTrxId = 1;</code>
     */
    public Builder clearSendTrxId() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "19");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }

      // Resets to the default instance's value, the empty string.
      sendTrxId_ = getDefaultInstance().getSendTrxId();
      onChanged();
      return this;
    }
    /**
     * <code>string sendTrxId = 1;</code>
     */
    public Builder setSendTrxIdBytes(
        ByteString value) {
      Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      Objects.requireNonNull(value);
      // Invalid UTF-8 throws `IllegalArgumentException` here. That keeps the later decode in
      // `getSendTrxId` consistent with what the parser would accept.
      checkByteStringIsUtf8(value);

      sendTrxId_ = value;
      onChanged();
      return this;
    }

    public int status_ ;
    /**
     * <code>int32 status = 2;</code>
     */
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * <code>int32 status = 2;</code>
     */
    public Builder setStatus(int value) {
      // The int argument is boxed for the patch call only after `isSupport` reports support for
      // this class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
        if (ret != PatchProxyResult.class) {
          return (Builder) ret;
        }
      }

      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 status = 2;</code>
     */
    public Builder clearStatus() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "22");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }

      status_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      // Replaces the builder's unknown fields using the superclass's proto3 variant.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (ret != PatchProxyResult.class) {
        return (Builder) ret;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built once in the static block through the no-arg constructor. `mergeFrom` and `toBuilder`
   * compare against it by identity, so it must be the only instance they treat as "default".
   */
  public static final SendPropsStatusUpdateMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SendPropsStatusUpdateMsg();
  }

  public static SendPropsStatusUpdateMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse builds a brand-new message through the private stream constructor.
   * `parsePartialFrom` does no initialization check of its own.
   */
  public static final Parser<SendPropsStatusUpdateMsg>
      PARSER = new AbstractParser<SendPropsStatusUpdateMsg>() {
    @Override
    public SendPropsStatusUpdateMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser class itself
      Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ret != PatchProxyResult.class) {
        return (SendPropsStatusUpdateMsg) ret;
      }
      return new SendPropsStatusUpdateMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared `PARSER` as `getParserForType`.
   */
  public static Parser<SendPropsStatusUpdateMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<SendPropsStatusUpdateMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public SendPropsStatusUpdateMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
