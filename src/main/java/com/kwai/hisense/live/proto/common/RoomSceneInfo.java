/*
 * Defines a protobuf message with two proto3 fields, an int32 type as field 1 and a UTF-8 string
 * name as field 2, together with its Builder and a static PARSER. Bytes enter through the
 * parseFrom overloads, which all hand off to PARSER, whose parsePartialFrom runs the private
 * stream constructor that reads tags until end of input and keeps unrecognised fields in an
 * UnknownFieldSet. Messages are made by a Builder from newBuilder or toBuilder, and buildPartial
 * copies the builder's two fields into a new message. writeTo and getSerializedSize skip fields
 * still at 0 or the empty string. Most methods first ask PatchProxy for a replacement result under
 * a per-method string key and return that result when one is supplied.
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

/**
 * <pre>
 *房间场景信息
 * </pre>
 *
 * Protobuf type {@code RoomSceneInfo}
 */
public final class RoomSceneInfo extends
        GeneratedMessageV3 implements
        RoomSceneInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomSceneInfo.newBuilder() to construct.
  private RoomSceneInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults, type 0 and empty name; DEFAULT_INSTANCE and the stream constructor
   * both start from this state.
   */
  public RoomSceneInfo() {
    type_ = 0;
    name_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read by the parser or merged by a builder that this message does not declare,
    // so they are written back out by writeTo.
    return this.unknownFields;
  }
  private RoomSceneInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input or at the end of a length-limited sub-message, and
        // that case ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag not matched by the cases below is kept in unknownFields;
          // parseUnknownFieldProto3 returns false for an end-group tag, which also ends the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0, since (1 << 3) | 0 = 8, so the value is read as a
          // varint int32; if the field appears twice the later value overwrites the earlier one.
          case 8: {

            type_ = input.readInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2, since (2 << 3) | 2 = 18, a length-delimited
          // string; readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8
          // instead of storing damaged text.
          case 18: {
            String s = input.readStringRequireUtf8();

            name_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message attached to an
      // exception carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.roomSceneInfoDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // object is cast and returned in place of the normal result; the same check, with its own
    // string key, opens most methods below.
    Object proxyResult = PatchProxy.apply(null, this, RoomSceneInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use and returns the same table on later calls.
    return HisenseKlinkMsgProto.roomSceneInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomSceneInfo.class, RoomSceneInfo.Builder.class);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Value of field 1; 0 is the proto3 default and is never written to the wire.
   */
  public int type_;
  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  @Override
  public int getType() {
    return type_;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString of UTF-8 bytes for field 2; the getters below convert
   * between the two and cache the converted form here, and volatile makes the swapped reference
   * visible to other threads.
   */
  public volatile Object name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  @Override
  public String getName() {
    Object proxyResult2 = PatchProxy.apply(null, this, RoomSceneInfo.class, "2");
    if (proxyResult2 != PatchProxyResult.class) {
      return (String) proxyResult2;
    }
    // Read once into a local so the instanceof check and the cast act on the same reference even
    // if another thread swaps the cached form meanwhile.
    final Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Bytes stored by the parser are decoded once, then the String replaces them so later calls
      // skip decoding.
      final ByteString bs =
          (ByteString) ref;
      final String s = bs.toStringUtf8();
      name_ = s;
      return s;
    }
  }
  /**
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  @Override
  public ByteString
      getNameBytes() {
    Object proxyResult3 = PatchProxy.apply(null, this, RoomSceneInfo.class, "3");
    if (proxyResult3 != PatchProxyResult.class) {
      return (ByteString) proxyResult3;
    }
    final Object ref = name_;
    if (ref instanceof String) {
      // Encodes the String once and caches the ByteString, so writeTo and getSerializedSize, which
      // both call this, do not re-encode on every call.
      final ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Memo for isInitialized: -1 not yet checked, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    final byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message declares no required fields, so the first check stores 1 and later calls return
    // at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomSceneInfo.class, "4")) {
      return;
    }
    // Proto3 omits default values, so a message with type 0 and an empty name writes nothing but
    // its unknown fields.
    if (type_ != 0) {
      output.writeInt32(1, type_);
    }
    // getNameBytes leaves a ByteString cached in name_, which writeString then writes directly
    // without encoding again.
    if (!getNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, name_);
    }
    // Unknown fields are written after the known ones, in the form they were read.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult5 = PatchProxy.apply(null, this, RoomSceneInfo.class, "5");
    if (proxyResult5 != PatchProxyResult.class) {
      return ((Number) proxyResult5).intValue();
    }
    int size = memoizedSize;
    // Any value other than -1 is a size computed earlier and is returned without recounting.
    if (size != -1) return size;

    size = 0;
    // Example: type 5 costs 1 tag byte plus 1 varint byte, 2 in all; a negative type costs 1 plus
    // 10 bytes, because negative int32 values are sign-extended to 64-bit varints.
    if (type_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(1, type_);
    }
    if (!getNameBytes().isEmpty()) {
      // Example: name "ab" costs 1 tag byte, 1 length byte and 2 text bytes, 4 in all, so type 5
      // with name "ab" totals 6 bytes plus the unknown fields.
      size += GeneratedMessageV3.computeStringSize(2, name_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult6 = PatchProxy.applyOneRefs(obj, this, RoomSceneInfo.class, "6");
    if (proxyResult6 != PatchProxyResult.class) {
      return (Boolean) proxyResult6;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomSceneInfo)) {
      // Messages of any other type fall back to the superclass's reflective comparison.
      return super.equals(obj);
    }
    RoomSceneInfo other = (RoomSceneInfo) obj;

    if (getType()
        != other.getType()) return false;
    // Comparing through getName makes the String and ByteString forms of the same text equal, and
    // may leave a decoded String cached on both objects.
    if (!getName()
        .equals(other.getName())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult7 = PatchProxy.apply(null, this, RoomSceneInfo.class, "7");
    if (proxyResult7 != PatchProxyResult.class) {
      return ((Number) proxyResult7).intValue();
    }
    // 0 doubles as the not-yet-computed marker, so a hash that truly comes out as 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number with its value, and the unknown fields using fixed
    // multipliers, so messages equal under equals get equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getType();
    hash = (37 * hash) + NAME_FIELD_NUMBER;
    hash = (53 * hash) + getName().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomSceneInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult8 = PatchProxy.applyOneRefs(data, null, RoomSceneInfo.class, "8");
    if (proxyResult8 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult8;
    }
    // The ByteBuffer, ByteString and byte[] overloads all parse through PARSER and report bad
    // input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static RoomSceneInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult9 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneInfo.class, "9");
    if (proxyResult9 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult9;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomSceneInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult10 = PatchProxy.applyOneRefs(data, null, RoomSceneInfo.class, "10");
    if (proxyResult10 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult10;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomSceneInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult11 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneInfo.class, "11");
    if (proxyResult11 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult11;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomSceneInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult12 = PatchProxy.applyOneRefs(data, null, RoomSceneInfo.class, "12");
    if (proxyResult12 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult12;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomSceneInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult13 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneInfo.class, "13");
    if (proxyResult13 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult13;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomSceneInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult14 = PatchProxy.applyOneRefs(input, null, RoomSceneInfo.class, "14");
    if (proxyResult14 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult14;
    }
    // The stream overloads go through parseWithIOException, which lets an underlying IOException
    // from the stream pass out as itself rather than wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomSceneInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult15 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneInfo.class, "15");
    if (proxyResult15 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult15;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomSceneInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult16 = PatchProxy.applyOneRefs(input, null, RoomSceneInfo.class, "16");
    if (proxyResult16 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult16;
    }
    // Reads a varint length prefix first and parses exactly that many bytes, so several messages
    // can be read one after another from one stream; it returns null when the stream is already at
    // its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomSceneInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult17 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneInfo.class, "17");
    if (proxyResult17 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult17;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomSceneInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult18 = PatchProxy.applyOneRefs(input, null, RoomSceneInfo.class, "18");
    if (proxyResult18 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult18;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomSceneInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult19 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneInfo.class, "19");
    if (proxyResult19 != PatchProxyResult.class) {
      return (RoomSceneInfo) proxyResult19;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult20 = PatchProxy.apply(null, this, RoomSceneInfo.class, "20");
    if (proxyResult20 != PatchProxyResult.class) {
      return (Builder) proxyResult20;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult20 = PatchProxy.apply(null, null, RoomSceneInfo.class, "21");
    if (proxyResult20 != PatchProxyResult.class) {
      return (Builder) proxyResult20;
    }
    // toBuilder on the default instance yields a fresh Builder that holds only defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomSceneInfo prototype) {
    Object proxyResult21 = PatchProxy.applyOneRefs(prototype, null, RoomSceneInfo.class, "22");
    if (proxyResult21 != PatchProxyResult.class) {
      return (Builder) proxyResult21;
    }
    // Merging the prototype into an empty builder copies only its non-default fields and its
    // unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult22 = PatchProxy.apply(null, this, RoomSceneInfo.class, "23");
    if (proxyResult22 != PatchProxyResult.class) {
      return (Builder) proxyResult22;
    }
    // The default instance needs no merge, since a fresh Builder already holds the defaults.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult23 = PatchProxy.applyOneRefs(parent, this, RoomSceneInfo.class, "24");
    if (proxyResult23 != PatchProxyResult.class) {
      return (Builder) proxyResult23;
    }
    // A builder made with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   *房间场景信息
   * </pre>
   *
   * Protobuf type {@code RoomSceneInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomSceneInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomSceneInfoDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.roomSceneInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomSceneInfo.class, RoomSceneInfo.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomSceneInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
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
      Object proxyResult3 = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult3 != PatchProxyResult.class) {
        return (Builder) proxyResult3;
      }
      // super.clear drops the unknown fields, then both fields go back to their proto3 defaults.
      super.clear();
      type_ = 0;

      name_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.roomSceneInfoDescriptor;
    }

    @Override
    public RoomSceneInfo getDefaultInstanceForType() {
      Object proxyResult4 = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult4 != PatchProxyResult.class) {
        return (RoomSceneInfo) proxyResult4;
      }
      return RoomSceneInfo.getDefaultInstance();
    }

    @Override
    public RoomSceneInfo build() {
      Object proxyResult5 = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult5 != PatchProxyResult.class) {
        return (RoomSceneInfo) proxyResult5;
      }
      // Unlike buildPartial, build checks isInitialized first and throws if it fails.
      RoomSceneInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomSceneInfo buildPartial() {
      Object proxyResult6 = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult6 != PatchProxyResult.class) {
        return (RoomSceneInfo) proxyResult6;
      }
      // The new message takes the unknown fields through its constructor; name_ is copied in
      // whichever form, String or ByteString, it holds at the moment.
      RoomSceneInfo result = new RoomSceneInfo(this);
      result.type_ = type_;
      result.name_ = name_;
      // onBuilt tells the library the builder has been built, which matters when it is attached to
      // a parent builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult7 = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult7 != PatchProxyResult.class) {
        return (Builder) proxyResult7;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult8 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult8 != PatchProxyResult.class) {
        return (Builder) proxyResult8;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult9 = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult9 != PatchProxyResult.class) {
        return (Builder) proxyResult9;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult10 = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult10 != PatchProxyResult.class) {
        return (Builder) proxyResult10;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult11 = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult11 != PatchProxyResult.class) {
          return (Builder) proxyResult11;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult12 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult12 != PatchProxyResult.class) {
        return (Builder) proxyResult12;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult13 = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult13 != PatchProxyResult.class) {
        return (Builder) proxyResult13;
      }
      // A RoomSceneInfo is merged field by field below; any other Message goes to the superclass's
      // reflective merge.
      if (other instanceof RoomSceneInfo) {
        return mergeFrom((RoomSceneInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomSceneInfo other) {
      Object proxyResult14 = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult14 != PatchProxyResult.class) {
        return (Builder) proxyResult14;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == RoomSceneInfo.getDefaultInstance()) return this;
      // Proto3 merge copies only non-default values: merging type 0 into a builder holding 5
      // leaves 5, while merging type 7 replaces it.
      if (other.getType() != 0) {
        setType(other.getType());
      }
      if (!other.getName().isEmpty()) {
        // Copies the raw reference, String or ByteString, so no encoding or decoding happens here.
        name_ = other.name_;
        onChanged();
      }
      // Unknown fields are merged into this builder's set rather than replacing it.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, as the message has no required fields.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult15 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult15 != PatchProxyResult.class) {
        return (Builder) proxyResult15;
      }
      RoomSceneInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the unfinished message attached by the stream constructor is recovered,
        // so the finally block still merges the fields read before the failure; unwrapIOException
        // then rethrows an underlying IOException when one caused the error.
        parsedMessage = (RoomSceneInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, reset to 0 by clear and clearType.
     */
    public int type_ ;
    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    @Override
    public int getType() {
      return type_;
    }
    /**
     * <code>int32 type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      // Only when PatchProxy.isSupport reports true is the int boxed and passed to applyOneRefs.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult16 = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult16 != PatchProxyResult.class) {
          return (Builder) proxyResult16;
        }
      }

      // Any int is accepted; a value of 0 is not written on serialisation, the same as after
      // clearType.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      Object proxyResult17 = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult17 != PatchProxyResult.class) {
        return (Builder) proxyResult17;
      }

      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or a ByteString, converted and cached by the getters below as in the
     * message.
     */
    public Object name_ = "";
    /**
     * <code>string name = 2;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      Object proxyResult18 = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult18 != PatchProxyResult.class) {
        return (String) proxyResult18;
      }
      Object ref = name_;
      // Bytes set through setNameBytes or a merge are decoded once and the String is cached in
      // their place.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string name = 2;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
        getNameBytes() {
      Object proxyResult19 = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult19 != PatchProxyResult.class) {
        return (ByteString) proxyResult19;
      }
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      Object proxyResult20 = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult20 != PatchProxyResult.class) {
        return (Builder) proxyResult20;
      }
      // Null is rejected; clearName resets the field to the empty string instead.
      if (value == null) {
    throw new NullPointerException();
  }
  
      name_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      Object proxyResult21 = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult21 != PatchProxyResult.class) {
        return (Builder) proxyResult21;
      }

      // The default instance's name is the empty string set by the no-argument constructor.
      name_ = getDefaultInstance().getName();
      onChanged();
      return this;
    }
    /**
     * <code>string name = 2;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      Object proxyResult22 = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult22 != PatchProxyResult.class) {
        return (Builder) proxyResult22;
      }
      if (value == null) {
    throw new NullPointerException();
  }
      // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
      // so the builder never holds text the parser would reject.
      checkByteStringIsUtf8(value);
      
      name_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult23 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
      if (proxyResult23 != PatchProxyResult.class) {
        return (Builder) proxyResult23;
      }
      // Replaces the whole unknown field set using the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult24 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (proxyResult24 != PatchProxyResult.class) {
        return (Builder) proxyResult24;
      }
      // Merges into the existing unknown fields rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with type 0 and an empty name; newBuilder, toBuilder and the merge shortcut
   * compare against it or start from it.
   */
  public static final RoomSceneInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomSceneInfo();
  }

  public static RoomSceneInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom reach the stream constructor through this
   * parser.
   */
  public static final Parser<RoomSceneInfo>
      PARSER = new AbstractParser<RoomSceneInfo>() {
    @Override
    public RoomSceneInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser class itself
      Object proxyResult1 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult1 != PatchProxyResult.class) {
        return (RoomSceneInfo) proxyResult1;
      }
      // parsePartialFrom does no required-field check; the parseFrom methods of AbstractParser do
      // that check after calling it.
      return new RoomSceneInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomSceneInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomSceneInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomSceneInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
