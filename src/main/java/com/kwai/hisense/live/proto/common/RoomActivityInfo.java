/*
 * Defines an immutable protocol-buffer message with three proto3 fields: an int32 type (field 1)
 * and two UTF-8 strings, content (field 2) and state key (field 3). A nested Builder assembles it.
 * Incoming bytes reach PARSER, whose parsePartialFrom runs the private stream constructor; each
 * static parseFrom overload hands its input to that parser. On the way out, writeTo and
 * getSerializedSize skip any field still at its default of 0 or empty. Each string field holds
 * either a String or a ByteString and is swapped in place to whichever form a getter last asked
 * for. Most methods first ask PatchProxy for a result and return it unchanged when it is anything
 * but the PatchProxyResult.class marker.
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

public final class RoomActivityInfo extends GeneratedMessageV3 implements RoomActivityInfoOrBuilder{
  public static final long serialVersionUID = 0L;
  // Use RoomActivityInfo.newBuilder() to construct.
  private RoomActivityInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults: type 0 and both strings empty. The stream constructor calls this
   * first, so fields absent from the input keep these values, and DEFAULT_INSTANCE is built
   * through it.
   */
  public RoomActivityInfo() {
    type_ = 0;
    content_ = "";
    stateKey_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input, or parseUnknownFieldProto3 returns false
   * on an end-group tag. Tag 8 is field 1 with varint wire type (1<<3|0), 18 is field 2
   * length-delimited (2<<3|2) and 26 is field 3 (3<<3|2). A repeated tag overwrites the earlier
   * value, so the last occurrence wins. Strings are checked as UTF-8 while being read, and bad
   * bytes throw. Any other tag is kept in the unknown-field set for writeTo to emit again.
   */
  private RoomActivityInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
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

            type_ = input.readInt32();
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            content_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            stateKey_ = s;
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
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped into the protobuf exception type, with the partial message
      // attached the same way.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the partial message handed out above still carries
      // the unknown fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.roomActivityInfoDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "1");
    if (patchRes != PatchProxyResult.class) {return (FieldAccessorTable) patchRes;}
    // Binds the reflective field accessors to this class and its Builder; reflection-based get and
    // set go through this table.
    return HisenseKlinkMsgProto.roomActivityInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomActivityInfo.class, RoomActivityInfo.Builder.class);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Field 1. Zero is both the proto3 default and the value writeTo leaves off the wire, so an
   * explicit 0 and an absent field read back the same.
   */
  public int type_;
  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  public int getType() {
    return type_;
  }

  public static final int CONTENT_FIELD_NUMBER = 2;
  /**
   * Holds a String or a UTF-8 ByteString for the same text; volatile so a form cached by one
   * getter is seen by other threads.
   */
  public volatile Object content_;
  /**
   * <code>string content = 2;</code>
   * @return The content.
   */
  public String getContent() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "2");
    if (patchRes != PatchProxyResult.class) {return (String) patchRes;}
    // A ByteString left by parsing is decoded once and the String replaces it, so later calls skip
    // decoding.
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      content_ = s;
      return s;
    }
  }
  /**
   * <code>string content = 2;</code>
   * @return The bytes for content.
   */
  public ByteString
      getContentBytes() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "3");
    if (patchRes != PatchProxyResult.class) {return (ByteString) patchRes;}
    // Reverse of getContent: a String is encoded once and the bytes are cached in its place.
    // writeTo and getSerializedSize call this, so after serialising the field holds bytes and the
    // next getContent decodes again.
    Object ref = content_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      content_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STATE_KEY_FIELD_NUMBER = 3;
  /**
   * Same two-form String or ByteString storage as content_, for field 3.
   */
  public volatile Object stateKey_;
  /**
   * <code>string state_key = 3;</code>
   * @return The stateKey.
   */
  public String getStateKey() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "4");
    if (patchRes != PatchProxyResult.class) {return (String) patchRes;}
    // Decodes and caches exactly as getContent does.
    Object ref = stateKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      stateKey_ = s;
      return s;
    }
  }
  /**
   * <code>string state_key = 3;</code>
   * @return The bytes for stateKey.
   */
  public ByteString
      getStateKeyBytes() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "5");
    if (patchRes != PatchProxyResult.class) {return (ByteString) patchRes;}
    // Encodes and caches exactly as getContentBytes does.
    Object ref = stateKey_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      stateKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means true and 0 means false. The message has no required fields,
   * so the first call stores 1; only a stored 0 would make it return false, and nothing in this
   * class stores 0.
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
    if (PatchProxy.applyVoidOneRefs(output, this, RoomActivityInfo.class, "6")) {
      return;
    }

    // Fields are written in number order and only when non-default. A type of 0 and empty strings
    // produce no bytes, so a default message with no unknown fields serialises to zero bytes.
    if (type_ != 0) {
      output.writeInt32(1, type_);
    }
    if (!getContentBytes().isEmpty()) {
      // writeString gets the stored object, which getContentBytes has just turned into a
      // ByteString, so the text is not encoded a second time.
      GeneratedMessageV3.writeString(output, 2, content_);
    }
    if (!getStateKeyBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, stateKey_);
    }
    // Fields this class does not know, kept from parsing, are written after the known ones, so
    // they survive a parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "7");
    if (patchRes != PatchProxyResult.class) {return ((Number) patchRes).intValue();}
    // memoizedSize starts at -1 in the superclass; the first computed size is stored and returned
    // on later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: type 5 and content "abc" give 2 bytes for field 1 (one tag byte, one varint byte)
    // and 5 for field 2 (tag, length, three bytes), 7 in all. A negative type costs 11 bytes
    // because int32 negatives are sign-extended to a ten-byte varint.
    if (type_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, type_);
    }
    if (!getContentBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, content_);
    }
    if (!getStateKeyBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, stateKey_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchRes = PatchProxy.applyOneRefs(obj, this, RoomActivityInfo.class, "8");
    if (patchRes != PatchProxyResult.class) {return (Boolean) patchRes;}
    // Strings are compared by decoded text, so a String-held and a ByteString-held value with the
    // same UTF-8 content are equal; unknown fields must match too. An object of another type goes
    // to the superclass's general comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomActivityInfo)) {
      return super.equals(obj);
    }
    RoomActivityInfo other = (RoomActivityInfo) obj;

    if (getType()
        != other.getType()) return false;
    if (!getContent()
        .equals(other.getContent())) return false;
    if (!getStateKey()
        .equals(other.getStateKey())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "9");
    if (patchRes != PatchProxyResult.class) {return ((Number) patchRes).intValue();}
    // A memoizedHashCode of 0 means not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and each value with the primes 19, 37, 53 and 29.
    // For example, the start 41 becomes 19*41 = 779 plus the descriptor's hash before field 1 is
    // folded in. Strings hash by decoded text, which matches equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getType();
    hash = (37 * hash) + CONTENT_FIELD_NUMBER;
    hash = (53 * hash) + getContent().hashCode();
    hash = (37 * hash) + STATE_KEY_FIELD_NUMBER;
    hash = (53 * hash) + getStateKey().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-source overloads pass their input to PARSER; malformed input throws
   * InvalidProtocolBufferException.
   */
  public static RoomActivityInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyOneRefs(data, null, RoomActivityInfo.class, "10");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data);
  }
  public static RoomActivityInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomActivityInfo.class, "11");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomActivityInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyOneRefs(data, null, RoomActivityInfo.class, "12");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data);
  }
  public static RoomActivityInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomActivityInfo.class, "13");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomActivityInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyOneRefs(data, null, RoomActivityInfo.class, "14");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data);
  }
  public static RoomActivityInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchRes = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomActivityInfo.class, "15");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, so an IOException raised by the stream
   * reaches the caller as itself rather than wrapped.
   */
  public static RoomActivityInfo parseFrom(InputStream input)
      throws IOException {
    Object patchRes = PatchProxy.applyOneRefs(input, null, RoomActivityInfo.class, "16");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomActivityInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchRes = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomActivityInfo.class, "17");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can be
   * read one after another from one stream; at end of stream the library returns null.
   */
  public static RoomActivityInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patchRes = PatchProxy.applyOneRefs(input, null, RoomActivityInfo.class, "18");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomActivityInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchRes = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomActivityInfo.class, "19");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomActivityInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchRes = PatchProxy.applyOneRefs(input, null, RoomActivityInfo.class, "20");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomActivityInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchRes = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomActivityInfo.class, "21");
    if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "22");
    if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patchRes = PatchProxy.apply(null, null, RoomActivityInfo.class, "23");
    if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
    // DEFAULT_INSTANCE.toBuilder() takes the this == DEFAULT_INSTANCE branch, so it yields a fresh
    // empty Builder with nothing merged.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomActivityInfo prototype) {
    Object patchRes = PatchProxy.applyOneRefs(prototype, null, RoomActivityInfo.class, "24");
    if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
    // Starts empty and copies through mergeFrom only the prototype's non-default fields, plus its
    // unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchRes = PatchProxy.apply(null, this, RoomActivityInfo.class, "25");
    if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
    // Merging the default instance would change nothing, so that merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patchRes = PatchProxy.applyOneRefs(parent, this, RoomActivityInfo.class, "26");
    if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
    // The parent is notified through onChanged when this Builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart with its own type_, content_ and stateKey_. buildPartial copies them into
   * a new message, and setters call onChanged so that an enclosing builder learns of edits.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomActivityInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomActivityInfoDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchRes != PatchProxyResult.class) {return (FieldAccessorTable) patchRes;}
      return HisenseKlinkMsgProto.roomActivityInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomActivityInfo.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomActivityInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * The message has no sub-message fields, so the alwaysUseFieldBuilders branch has nothing to
     * set up.
     */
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
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // super.clear() empties the unknown fields; the three fields are then reset to the same
      // defaults the no-argument message constructor uses.
      super.clear();
      type_ = 0;

      content_ = "";

      stateKey_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.roomActivityInfoDescriptor;
    }

    @Override
    public RoomActivityInfo getDefaultInstanceForType() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
      return RoomActivityInfo.getDefaultInstance();
    }

    @Override
    public RoomActivityInfo build() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
      // A fresh result's isInitialized returns true because the message has no required fields, so
      // this exception branch is not reached for it.
      RoomActivityInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomActivityInfo buildPartial() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
      // The new message shares the builder's String or ByteString objects. Both types are
      // immutable, so later builder edits only replace the builder's references and leave the
      // built message unchanged.
      RoomActivityInfo result = new RoomActivityInfo(this);
      result.type_ = type_;
      result.content_ = content_;
      result.stateKey_ = stateKey_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return (Builder) super.clone();
    }
    /**
     * These reflective overrides only narrow the superclass result to this Builder type.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchRes = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patchRes = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patchRes = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Here the proxy is consulted only when isSupport reports support for Builder, and the int
      // index is autoboxed to pass through as an Object.
      if (PatchProxy.isSupport(Builder.class)) {
        Object patchRes = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      }
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchRes = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object patchRes = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // A message of this exact type takes the typed path below; any other message is merged field
      // by field through its descriptor by the superclass.
      if (other instanceof RoomActivityInfo) {
        return mergeFrom((RoomActivityInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomActivityInfo other) {
      Object patchRes = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // The default instance holds only defaults, so merging it returns at once. This compares
      // identity, so an equal but separate empty message still runs the steps below to the same
      // effect.
      if (other == RoomActivityInfo.getDefaultInstance()) return this;
      // Only non-default values overwrite, so a merge cannot reset a field to its default.
      // Example: a builder holding type 3 merged with a source of type 0 keeps 3.
      if (other.getType() != 0) {
        setType(other.getType());
      }
      if (!other.getContent().isEmpty()) {
        // Copies the stored object, String or ByteString, without decoding it again.
        content_ = other.content_;
        onChanged();
      }
      if (!other.getStateKey().isEmpty()) {
        stateKey_ = other.stateKey_;
        onChanged();
      }
      // Unknown fields are combined with the builder's existing ones, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Fields read before a parse error still reach the builder: the catch pulls the unfinished
     * message from the exception, and the finally merges it before the exception propagates. An
     * IOException the parser had wrapped is unwrapped and rethrown as its own type.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object patchRes = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      RoomActivityInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RoomActivityInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, starting at 0.
     */
    public int type_ ;
    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      // The int value is autoboxed for the proxy, which is consulted only when isSupport reports
      // support for Builder.
      if (PatchProxy.isSupport(Builder.class)) {
        Object patchRes = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      }

      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "17");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}

      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts empty and holds a String or ByteString, like the message field.
     */
    public Object content_ = "";
    /**
     * <code>string content = 2;</code>
     * @return The content.
     */
    public String getContent() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "18");
      if (patchRes != PatchProxyResult.class) {return (String) patchRes;}
      Object ref = content_;
      // Same decode-once caching as the message's getContent, with the branches in the other
      // order.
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
     * <code>string content = 2;</code>
     * @return The bytes for content.
     */
    public ByteString
        getContentBytes() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "19");
      if (patchRes != PatchProxyResult.class) {return (ByteString) patchRes;}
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
     * <code>string content = 2;</code>
     * @param value The content to set.
     * @return This builder for chaining.
     */
    public Builder setContent(
        String value) {
      Object patchRes = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // Null is rejected with NullPointerException; clearContent is the way back to empty.
      if (value == null) {
    throw new NullPointerException();
  }
  
      content_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string content = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearContent() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "21");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      
      // Takes the default instance's value, which is the empty string.
      content_ = getDefaultInstance().getContent();
      onChanged();
      return this;
    }
    /**
     * <code>string content = 2;</code>
     * @param value The bytes for content to set.
     * @return This builder for chaining.
     */
    public Builder setContentBytes(
        ByteString value) {
      Object patchRes = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so a stored ByteString
  // can later be decoded by getContent without loss.
  checkByteStringIsUtf8(value);
      
      content_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 3, starting empty and stored in the same two forms as content_.
     */
    public Object stateKey_ = "";
    /**
     * <code>string state_key = 3;</code>
     * @return The stateKey.
     */
    public String getStateKey() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "23");
      if (patchRes != PatchProxyResult.class) {return (String) patchRes;}
      Object ref = stateKey_;
      // Same decode-once caching as getContent.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        stateKey_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string state_key = 3;</code>
     * @return The bytes for stateKey.
     */
    public ByteString
        getStateKeyBytes() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "24");
      if (patchRes != PatchProxyResult.class) {return (ByteString) patchRes;}
      Object ref = stateKey_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        stateKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string state_key = 3;</code>
     * @param value The stateKey to set.
     * @return This builder for chaining.
     */
    public Builder setStateKey(
        String value) {
      Object patchRes = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // Null is rejected with NullPointerException; clearStateKey resets to empty instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      stateKey_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string state_key = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearStateKey() {
      Object patchRes = PatchProxy.apply(null, this, Builder.class, "26");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      
      // Takes the default instance's value, which is the empty string.
      stateKey_ = getDefaultInstance().getStateKey();
      onChanged();
      return this;
    }
    /**
     * <code>string state_key = 3;</code>
     * @param value The bytes for stateKey to set.
     * @return This builder for chaining.
     */
    public Builder setStateKeyBytes(
        ByteString value) {
      Object patchRes = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setContentBytes; invalid bytes throw IllegalArgumentException before
  // anything is stored.
  checkByteStringIsUtf8(value);
      
      stateKey_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchRes = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "28");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      // Replaces the builder's unknown-field set wholesale, whereas mergeUnknownFields below
      // combines it with the existing one.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchRes = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
      if (patchRes != PatchProxyResult.class) {return (Builder) patchRes;}
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built in a static initialiser through the no-argument constructor, so all fields are default.
   * newBuilder, toBuilder and mergeFrom compare against it by identity.
   */
  public static final RoomActivityInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomActivityInfo();
  }

  public static RoomActivityInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parsePartialFrom call builds a new message through the private stream constructor.
   * Partial means no required-field check is made, and this message has no required fields.
   */
  public static final Parser<RoomActivityInfo>
      PARSER = new AbstractParser<RoomActivityInfo>() {
    @Override
    public RoomActivityInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object patchRes = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patchRes != PatchProxyResult.class) {return (RoomActivityInfo) patchRes;}
      return new RoomActivityInfo(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance that getParserForType hands out.
   */
  public static Parser<RoomActivityInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomActivityInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomActivityInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
