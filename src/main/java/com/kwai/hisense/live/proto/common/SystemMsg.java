/*
 * Holds a protobuf message with one string field, content (field number 1), and handles reading it
 * from the wire, writing it, sizing it, and comparing and hashing it. Bytes come in through
 * PARSER, whose parsePartialFrom runs the private stream constructor; every static parseFrom and
 * parseDelimitedFrom helper otherwise hands its input to PARSER. Values are assembled in the
 * nested Builder, whose buildPartial copies its content_ into a new message, while toBuilder and
 * mergeFrom carry values back. In both classes content_ holds either a String or a UTF-8
 * ByteString and is switched to whichever form was last asked for. Most methods first ask
 * PatchProxy and, when the answer is not the PatchProxyResult.class sentinel, return that answer
 * instead of running their own body.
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

/**
 * Instances come from DEFAULT_INSTANCE, from Builder.buildPartial, or from the stream constructor.
 * Equality is decided by the content text plus the unknown fields.
 */
public final class SystemMsg extends GeneratedMessageV3 implements SystemMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use SystemMsg.newBuilder() to construct.
  private SystemMsg(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes over the builder's unknown fields; content_ is copied in
    // afterwards by buildPartial.
    super(builder);
  }
  public SystemMsg() {
    // Starting from "" means getContent never meets null, and a message with no field 1 reads as
    // the empty string.
    content_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private SystemMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so content_ is "" when the stream never carries field 1.
    this();
    // A null registry fails here with NullPointerException, before any byte is consumed.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input; any other tag packs the field number shifted left
        // by 3 with the wire type in the low 3 bits.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type. If the
          // field appears more than once, the last value wins. Invalid UTF-8 throws
          // InvalidProtocolBufferException.
          case 10: {
            String s = input.readStringRequireUtf8();

            content_ = s;
            break;
          }
          default: {
            // Any other tag is stored in unknownFields so it survives re-serialization. A false
            // return, as for an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly read message so a caller can recover it with getUnfinishedMessage, as
      // Builder.mergeFrom does.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so an unfinished message still carries every unknown field read
      // before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.systemMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The class and the key "1" pick the entry PatchProxy consults. Each key is unique per class,
    // so renumbering keys changes which method an entry applies to.
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "1");
    if (patchProxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) patchProxyResult;
    }
    // Sets up the reflection accessors for both this class and its Builder the first time they are
    // needed, then reuses them.
    return HisenseKlinkMsgProto.systemMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SystemMsg.class, SystemMsg.Builder.class);
  }

  public static final int CONTENT_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString. Being volatile, a form cached by one getter is visible to
   * other threads without locking.
   */
  public volatile Object content_;
  /**
   * <code>string content = 1;</code>
   * @return The content.
   */
  @Override
  public String getContent() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "2");
    if (patchProxyResult != PatchProxyResult.class) {
      return (String) patchProxyResult;
    }
    // Reads the field once into a local, so a concurrent swap cannot change its type between the
    // instanceof test and the cast.
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the decoded text so later calls skip UTF-8 decoding.
      content_ = s;
      return s;
    }
  }
  /**
   * <code>string content = 1;</code>
   * @return The bytes for content.
   */
  @Override
  public ByteString
      getContentBytes() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "3");
    if (patchProxyResult != PatchProxyResult.class) {
      return (ByteString) patchProxyResult;
    }
    Object ref = content_;
    if (ref instanceof String) {
      // Caches the encoded bytes; writeTo and getSerializedSize both call this method, so a
      // message is encoded at most once.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      content_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Memo with three states: -1 not yet checked, 0 false, 1 true. With no required fields, the
   * check below simply records 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, SystemMsg.class, "4")) {
      return;
    }
    // Follows the proto3 rule that an empty string is not written, so a message with empty content
    // and no unknown fields serializes to zero bytes. The call also leaves content_ as a
    // ByteString for writeString to use.
    if (!getContentBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, content_);
    }
    // Unknown fields are written after the known field, so data this class does not understand
    // survives a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "5");
    if (patchProxyResult != PatchProxyResult.class) {
      return ((Number) patchProxyResult).intValue();
    }
    // memoizedSize is -1 until first computed. Once stored it is never reset, which relies on the
    // message not changing after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getContentBytes().isEmpty()) {
      // The size is one tag byte plus a varint length plus the bytes. For content "hi": 1 + 1 + 2
      // = 4.
      size += GeneratedMessageV3.computeStringSize(1, content_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchProxyResult = PatchProxy.applyOneRefs(obj, this, SystemMsg.class, "6");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Boolean) patchProxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SystemMsg)) {
      // For any other type, the base class's reflective comparison decides.
      return super.equals(obj);
    }
    SystemMsg other = (SystemMsg) obj;

    // Compares decoded text, so two messages whose content_ is held in different forms, String or
    // ByteString, are still equal when the text matches.
    return getContent()
        .equals(other.getContent())
        && unknownFields.equals(other.unknownFields);
  }

  @Override
  public int hashCode() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "7");
    if (patchProxyResult != PatchProxyResult.class) {
      return ((Number) patchProxyResult).intValue();
    }
    // Zero means not yet computed, so a hash that actually comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor and the field number as well as the content, so the result matches
    // the base class's per-field scheme. Content is mixed in even when empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CONTENT_FIELD_NUMBER;
    hash = (53 * hash) + getContent().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * PARSER.parseFrom parses and then checks isInitialized, throwing InvalidProtocolBufferException
   * on malformed input. The overloads that follow differ only in the input source and whether an
   * extension registry is passed.
   */
  public static SystemMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, SystemMsg.class, "8");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static SystemMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SystemMsg.class, "9");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SystemMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, SystemMsg.class, "10");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static SystemMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SystemMsg.class, "11");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SystemMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, SystemMsg.class, "12");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static SystemMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SystemMsg.class, "13");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SystemMsg parseFrom(InputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, SystemMsg.class, "14");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    // parseWithIOException unwraps a protobuf exception that only carries a stream failure, so
    // callers see the original IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SystemMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SystemMsg.class, "15");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * sit back to back in one stream. Returns null when the stream is already at its end before the
   * prefix.
   */
  public static SystemMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, SystemMsg.class, "16");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SystemMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SystemMsg.class, "17");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SystemMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, SystemMsg.class, "18");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SystemMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SystemMsg.class, "19");
    if (patchProxyResult != PatchProxyResult.class) {
      return (SystemMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "20");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Builder) patchProxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patchProxyResult = PatchProxy.apply(null, null, SystemMsg.class, "21");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Builder) patchProxyResult;
    }
    // DEFAULT_INSTANCE.toBuilder takes the branch that creates an empty Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SystemMsg prototype) {
    Object patchProxyResult = PatchProxy.applyOneRefs(prototype, null, SystemMsg.class, "22");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Builder) patchProxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchProxyResult = PatchProxy.apply(null, this, SystemMsg.class, "23");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Builder) patchProxyResult;
    }
    // The default instance holds nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patchProxyResult = PatchProxy.applyOneRefs(parent, this, SystemMsg.class, "24");
    if (patchProxyResult != PatchProxyResult.class) {
      return (Builder) patchProxyResult;
    }
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code SystemMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SystemMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.systemMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchProxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) patchProxyResult;
      }
      return HisenseKlinkMsgProto.systemMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SystemMsg.class, SystemMsg.Builder.class);
    }

    // Construct using SystemMsg.newBuilder()
    private Builder() {
      // This message has no nested message fields, so no sub-builders need to be prepared here.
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
      if (SystemMsg.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      // super.clear resets the unknown fields; content_ is then put back to its "" default.
      super.clear();
      content_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.systemMsgDescriptor;
    }

    @Override
    public SystemMsg getDefaultInstanceForType() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchProxyResult != PatchProxyResult.class) {
        return (SystemMsg) patchProxyResult;
      }
      return SystemMsg.getDefaultInstance();
    }

    @Override
    public SystemMsg build() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchProxyResult != PatchProxyResult.class) {
        return (SystemMsg) patchProxyResult;
      }
      // Unlike buildPartial, build checks isInitialized first. This message has no required
      // fields, so that check has nothing to reject.
      SystemMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SystemMsg buildPartial() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchProxyResult != PatchProxyResult.class) {
        return (SystemMsg) patchProxyResult;
      }
      // content_ is copied by reference in whatever form it currently has, and the unknown fields
      // pass through the constructor. onBuilt then lets a parent builder mark this one as clean.
      SystemMsg result = new SystemMsg(this);
      result.content_ = content_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchProxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patchProxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patchProxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object patchProxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchProxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object patchProxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      // A SystemMsg goes to the typed merge below, which reads content_ directly; other messages
      // are merged field by field through reflection in the base class.
      if (other instanceof SystemMsg) {
        return mergeFrom((SystemMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SystemMsg other) {
      Object patchProxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == SystemMsg.getDefaultInstance()) return this;
      // Follows proto3 merge rules: only non-empty content overwrites. With the builder at "a",
      // merging "" keeps "a" and merging "b" gives "b". The raw content_ is copied without
      // converting its form.
      if (!other.getContent().isEmpty()) {
        content_ = other.content_;
        onChanged();
      }
      // Unknown fields are combined with the builder's existing set rather than replacing it.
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
      Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      SystemMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check. If parsing fails, the fields read so
        // far are still merged in the finally block before the underlying IOException is rethrown,
        // so the builder keeps that partial data.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SystemMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString storage as the message's content_, and it starts at "".
     */
    public Object content_ = "";
    /**
     * <code>string content = 1;</code>
     * @return The content.
     */
    public String getContent() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (patchProxyResult != PatchProxyResult.class) {
        return (String) patchProxyResult;
      }
      Object ref = content_;
      // The test is written the other way round from the message's getter, but it caches the same
      // way: bytes are decoded once and the String is stored.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        content_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string content = 1;</code>
     * @return The bytes for content.
     */
    public ByteString
        getContentBytes() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (patchProxyResult != PatchProxyResult.class) {
        return (ByteString) patchProxyResult;
      }
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string content = 1;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        String value) {
      Object patchProxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      // A null value is rejected; clearContent is the way to reset the field.
      if (value == null) {
    throw new NullPointerException();
  }

      content_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string content = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearContent() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }

      // The default instance's content is "", so this returns the field to empty, and writeTo then
      // leaves it out.
      content_ = getDefaultInstance().getContent();
      onChanged();
      return this;
    }
    /**
     * <code>string content = 1;</code>
     * @param value The bytes for content to set.
     * @return This builder for chaining.
     */
    public Builder setContentBytes(
        ByteString value) {
      Object patchProxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8. This keeps the field a
  // valid string, so getContent can decode it without loss.
  checkByteStringIsUtf8(value);

      content_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchProxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      // Uses the proto3 form of the base setter, which replaces the builder's unknown fields as a
      // whole.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchProxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "22");
      if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message used by getDefaultInstance, newBuilder, the early return in mergeFrom and
   * clearContent. It is assigned in the static block below, before PARSER.
   */
  public static final SystemMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SystemMsg();
  }

  public static SystemMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * AbstractParser supplies the parseFrom and delimited overloads on top of the single
   * parsePartialFrom method implemented here.
   */
  public static final Parser<SystemMsg>
      PARSER = new AbstractParser<SystemMsg>() {
    @Override
    public SystemMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The key is looked up against the anonymous parser's own class, not SystemMsg, so it does
      // not clash with SystemMsg's own key "1".
      Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patchProxyResult != PatchProxyResult.class) {
        return (SystemMsg) patchProxyResult;
      }
      // Every byte-level parse ends in the private stream constructor, which does the tag-by-tag
      // reading.
      return new SystemMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the same shared, stateless PARSER that the parse helpers and getParserForType use.
   */
  public static Parser<SystemMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<SystemMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public SystemMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
