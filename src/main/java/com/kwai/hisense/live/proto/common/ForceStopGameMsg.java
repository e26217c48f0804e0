/*
 * Holds one protocol-buffers message with a single UTF-8 string field, message, numbered 1. Bytes
 * come in through the static parseFrom and parseDelimitedFrom methods, which all hand off to
 * PARSER and from there to the private stream constructor; they go out through writeTo, whose
 * length getSerializedSize gives. New values are made with the nested Builder, which holds a
 * mutable copy of the field and hands it to an immutable instance in buildPartial. Both classes
 * store the field as either a String or a ByteString and convert it on demand, caching the
 * converted form. Most methods first ask PatchProxy for a result and return that instead whenever
 * it is anything but the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

/**
 * Immutable proto3 message whose only known field is the string message; any other fields read
 * from the wire are kept in unknownFields so that writing the message again reproduces them.
 */
public final class ForceStopGameMsg extends GeneratedMessageV3 implements ForceStopGameMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial, which copies the builder's message_ into the new instance
   * right after this constructor returns.
   */
  private ForceStopGameMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts the field at the proto3 default of empty text; DEFAULT_INSTANCE and the parsing
   * constructor both rely on this, so a message whose field never appears on the wire reads back
   * as "".
   */
  public ForceStopGameMsg() {
    message_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until the input ends or an end-group tag appears. Tag 10 is field 1 with wire type
   * 2 (1 << 3 | 2 = 10), which is a length-prefixed string; every other tag goes to the
   * unknown-field set. readStringRequireUtf8 rejects bytes that are not valid UTF-8, so message_
   * always holds a String after parsing.
   */
  private ForceStopGameMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with a NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, which ends a top-level message.
          case 0:
            done = true;
            break;
          case 10: {
            message_ = input.readStringRequireUtf8();
            break;
          }
          default: {
            // parseUnknownFieldProto3 returns false on an end-group tag, which ends this message;
            // otherwise the field is stored and the loop goes on.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception, so Builder.mergeFrom can still merge
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other IOException from the stream is wrapped so the constructor throws only
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message handed out with an exception
      // still has its unknown fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.I;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy returns any value other than the PatchProxyResult.class marker, that value
    // is returned and the method's own body is skipped; the same check opens most methods below.
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "1");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((FieldAccessorTable) proxyResult100);
    }
    return HisenseKlinkMsgProto.J
        .ensureFieldAccessorsInitialized(
            ForceStopGameMsg.class, Builder.class);
  }

  /**
   * The field number used on the wire and mixed into hashCode.
   */
  public static final int MESSAGE_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. The getters swap in whichever form was last asked
   * for, and volatile makes that cached form visible to other threads.
   */
  public volatile Object message_;
  /**
   * @return The message.
   */
  @Override
  public String getMessage() {
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "2");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((String) proxyResult100);
    }
    // A String is returned as is; a ByteString is decoded once and the String replaces it, so
    // later calls skip the decoding.
    Object ref = message_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      message_ = s;
      return s;
    }
  }
  /**
   * @return The bytes for message.
   */
  @Override
  public ByteString
      getMessageBytes() {
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "3");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ByteString) proxyResult100);
    }
    // Mirror of getMessage: a String is encoded to UTF-8 once and the ByteString replaces it,
    // which writeTo and getSerializedSize then reuse.
    Object ref = message_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      message_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; the message has no required
   * fields, so the check below only ever stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, ForceStopGameMsg.class, "4")) {
      return;
    }
    // Proto3 leaves out a field that holds its default, so empty text writes no bytes at all for
    // field 1.
    if (!getMessageBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, message_);
    }
    // Unknown fields are written after the known one, so they come through a parse-and-write round
    // trip unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "5");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Number) proxyResult100).intValue();
    }
    // memoizedSize is -1 until first computed; the message is immutable, so the cached size stays
    // valid.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // For message "ab" the size is 1 tag byte + 1 length byte + 2 data bytes = 4, plus the size of
    // any unknown fields.
    if (!getMessageBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, message_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult100 = PatchProxy.applyOneRefs(obj, this, ForceStopGameMsg.class, "6");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Boolean) proxyResult100).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    // Objects of other types go to the superclass comparison and are not compared field by field
    // here.
    if (!(obj instanceof ForceStopGameMsg)) {
      return super.equals(obj);
    }
    ForceStopGameMsg other = (ForceStopGameMsg) obj;

    // Compares the decoded text, so one side holding a String and the other a ByteString of the
    // same UTF-8 still counts as equal.
    if (!getMessage()
        .equals(other.getMessage())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "7");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Number) proxyResult100).intValue();
    }
    // A cached hash of 0 reads as not computed, so a hash that really comes out as 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, the field number, the text and the unknown fields with fixed
    // multipliers, which keeps the hash consistent with equals because equals compares that same
    // text and those same unknown fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MESSAGE_FIELD_NUMBER;
    hash = (53 * hash) + getMessage().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ForceStopGameMsg parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyOneRefs(data, null, ForceStopGameMsg.class, "8");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    // PARSER also checks isInitialized on the parsed result; with no required fields, that check
    // never fails here.
    return PARSER.parseFrom(data);
  }
  public static ForceStopGameMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ForceStopGameMsg.class, "9");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ForceStopGameMsg parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyOneRefs(data, null, ForceStopGameMsg.class, "10");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return PARSER.parseFrom(data);
  }
  public static ForceStopGameMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ForceStopGameMsg.class, "11");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ForceStopGameMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyOneRefs(data, null, ForceStopGameMsg.class, "12");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return PARSER.parseFrom(data);
  }
  public static ForceStopGameMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ForceStopGameMsg.class, "13");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ForceStopGameMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyOneRefs(input, null, ForceStopGameMsg.class, "14");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    // parseWithIOException turns a wrapped stream failure back into the IOException it came from,
    // instead of an InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ForceStopGameMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ForceStopGameMsg.class, "15");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ForceStopGameMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyOneRefs(input, null, ForceStopGameMsg.class, "16");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    // Reads a varint length first and then only that many bytes, so several messages can follow
    // one another in one stream; null is returned if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ForceStopGameMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ForceStopGameMsg.class, "17");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ForceStopGameMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyOneRefs(input, null, ForceStopGameMsg.class, "18");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ForceStopGameMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ForceStopGameMsg.class, "19");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((ForceStopGameMsg) proxyResult100);
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
     Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "20");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Builder) proxyResult100);
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult100 = PatchProxy.apply(null, null, ForceStopGameMsg.class, "21");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Builder) proxyResult100);
    }
    // toBuilder on DEFAULT_INSTANCE skips the merge and gives an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ForceStopGameMsg prototype) {
    Object proxyResult100 = PatchProxy.applyOneRefs(prototype, null, ForceStopGameMsg.class, "22");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Builder) proxyResult100);
    }
    // Starts empty and merges prototype in, so empty text in prototype leaves the builder at ""
    // and its unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult100 = PatchProxy.apply(null, this, ForceStopGameMsg.class, "23");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Builder) proxyResult100);
    }
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult100 = PatchProxy.applyOneRefs(parent, this, ForceStopGameMsg.class, "24");
    if (proxyResult100 != PatchProxyResult.class) {
      return  ((Builder) proxyResult100);
    }
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. message_ starts at "" and follows the same String or
   * ByteString caching as the message, and build or buildPartial turns the current state into a
   * new immutable ForceStopGameMsg.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ForceStopGameMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.I;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((FieldAccessorTable) proxyResult100);
      }
      return HisenseKlinkMsgProto.J
          .ensureFieldAccessorsInitialized(
              ForceStopGameMsg.class, Builder.class);
    }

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
      // no nested field builders to create
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // super.clear also drops the unknown fields; message_ then goes back to the proto3 default.
      super.clear();
      message_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.I;
    }

    @Override
    public ForceStopGameMsg getDefaultInstanceForType() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((ForceStopGameMsg) proxyResult100);
      }
      return ForceStopGameMsg.getDefaultInstance();
    }

    @Override
    public ForceStopGameMsg build() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((ForceStopGameMsg) proxyResult100);
      }
      // A freshly built result starts with memoizedIsInitialized at -1 and the check sets it to 1,
      // so build returns the same thing buildPartial does and does not throw here.
      ForceStopGameMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ForceStopGameMsg buildPartial() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((ForceStopGameMsg) proxyResult100);
      }
      ForceStopGameMsg result = new ForceStopGameMsg(this);
      // String and ByteString are both immutable, so handing over the reference without copying
      // keeps the builder and the result from affecting each other.
      result.message_ = message_;
      // onBuilt tells the superclass the state was handed out; any later change to this builder
      // goes through onChanged again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult100 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult100 = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult100 = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult100 = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult100 != PatchProxyResult.class) {
          return  ((Builder) proxyResult100);
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult100 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult100 = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // A ForceStopGameMsg takes the typed merge below; any other Message goes through the
      // superclass's descriptor-based merge.
      if (other instanceof ForceStopGameMsg) {
        return mergeFrom((ForceStopGameMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ForceStopGameMsg other) {
      Object proxyResult100 = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // Merging the default instance would change nothing, so it returns at once.
      if (other == ForceStopGameMsg.getDefaultInstance()) return this;
      // Empty text in other does not overwrite this builder's text: a builder holding "a" keeps
      // "a" after merging a message whose text is "".
      if (!other.getMessage().isEmpty()) {
        message_ = other.message_;
        onChanged();
      }
      // Unknown fields from other are combined with this builder's own, not put in their place.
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
      Object proxyResult100 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      ForceStopGameMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialized check, and the merge happens in finally so that
        // even a failed parse contributes what it read.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ForceStopGameMsg) e.getUnfinishedMessage();
        // unwrapIOException throws the underlying IOException when the parse failed because of the
        // stream, and the parse exception itself otherwise.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side field, starting at the proto3 default of empty text and holding a String or a
     * ByteString just like the message's field.
     */
    public Object message_ = "";
    /**
     * @return The message.
     */
    @Override
    public String getMessage() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((String) proxyResult100);
      }
      Object ref = message_;
      // Same lazy decoding as the message's getter: a ByteString from setMessageBytes or a merge
      // is decoded once and the String replaces it.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        message_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * @return The bytes for message.
     */
    @Override
    public ByteString
        getMessageBytes() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((ByteString) proxyResult100);
      }
      // Encodes a String to UTF-8 once and caches the ByteString in message_.
      Object ref = message_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        message_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * @param value The message to set.
     * @return This builder for chaining.
     */
    public Builder setMessage(
        String value) {
      Object proxyResult100 = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // A null value throws NullPointerException before anything is changed.
      Objects.requireNonNull(value);
      message_ = value;
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearMessage() {
      Object proxyResult100 = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // The default instance's text is "", so this resets the field to empty text, which writeTo
      // then leaves out.
      message_ = getDefaultInstance().getMessage();
      onChanged();
      return this;
    }
    /**
     * @param value The bytes for message to set.
     * @return This builder for chaining.
     */
    public Builder setMessageBytes(
        ByteString value) {
      Object proxyResult100 = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected with an exception here, so getMessage can
      // always decode whatever was stored.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      message_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult100 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      // Uses the proto3 form of the superclass setter, which replaces the builder's unknown fields
      // with the given set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult100 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "22");
      if (proxyResult100 != PatchProxyResult.class) {
        return  ((Builder) proxyResult100);
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static ForceStopGameMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Assigned in the static block below, before PARSER is created; newBuilder, toBuilder and the
   * merge short-circuit all compare against or start from this one instance.
   */
  public static final ForceStopGameMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ForceStopGameMsg();
  }

  /**
   * Shared parser used by every parseFrom and parseDelimitedFrom overload and by
   * Builder.mergeFrom.
   */
  public static final Parser<ForceStopGameMsg>
      PARSER = new AbstractParser<ForceStopGameMsg>() {
    @Override
    public ForceStopGameMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
    Object proxyResult100 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
    if (proxyResult100 != PatchProxyResult.class) {
	return  ((ForceStopGameMsg) proxyResult100);
    }
      // Builds a new message straight from the stream through the private parsing constructor; a
      // failure carries the partly read message in the thrown exception.
      return new ForceStopGameMsg(input, extensionRegistry);
    }
  };

  /**
   * Same PARSER instance that getParserForType returns.
   */
  public static Parser<ForceStopGameMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<ForceStopGameMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public ForceStopGameMsg getDefaultInstanceForType() {
    // Returns the same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
