/*
 * Holds a protobuf message with two UTF-8 string fields, an apply id (field 1) and a reason (field
 * 2), and converts it to and from the protobuf wire format. Parsing goes from the static parseFrom
 * methods through PARSER into the private stream constructor. That constructor reads tags until
 * the input ends and keeps any unrecognised fields in an unknown-field set. Building goes through
 * the nested Builder, whose buildPartial copies both field references into a new instance. Nearly
 * every method first asks PatchProxy for a result and runs the normal protobuf logic only when
 * PatchProxy returns the PatchProxyResult.class sentinel.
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

/**
 * Instances come from three places: PARSER, the Builder, and the public no-argument constructor
 * that DEFAULT_INSTANCE uses. Each string field holds either a String or a ByteString, and its
 * getters swap it to the requested form.
 */
public final class RoomPkRejectMsg extends GeneratedMessageV3
    implements
    RoomPkRejectMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use RoomPkRejectMsg.newBuilder() to construct.
  private RoomPkRejectMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Gives both fields the proto3 default of the empty string; the parsing constructor calls this
   * first, so a field that is absent from the input stays empty.
   */
  public RoomPkRejectMsg() {
    applyId_ = "";
    reason_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message from the stream. A tag of 0 marks the end of input. A known tag stores its
   * string, and any other tag goes into the unknown-field set. If a field appears twice, the later
   * value wins because the assignment overwrites the earlier one.
   */
  private RoomPkRejectMsg(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read, so no partial message is produced.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2 = 10.
          // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
          // only valid text reaches applyId_.
          case 10: {
            String s = input.readStringRequireUtf8();

            applyId_ = s;
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18) and fills the reason the same
          // way.
          case 18: {
            String s = input.readStringRequireUtf8();

            reason_ = s;
            break;
          }
          // Unknown tags are kept, so they are written back out by writeTo. A false return, such
          // as for an end-group tag, stops the loop as if the input had ended.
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
      // Attaches the partly filled message so a caller such as Builder.mergeFrom can still recover
      // the fields that were read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other stream failure is wrapped so that callers only have to handle
      // InvalidProtocolBufferException, and the partial message is attached the same way.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so a partial message handed out through an exception
      // still has a built unknown-field set instead of a stale one.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.roomPkRejectMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // As in most methods here, PatchProxy is asked first with this method's string key. Any result
    // other than the PatchProxyResult.class sentinel is cast and returned as is. Keys are distinct
    // within RoomPkRejectMsg and start again at "1" in Builder and in PARSER.
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "1");
    if (ref != PatchProxyResult.class) {
      return (FieldAccessorTable) ref;
    }
    // Binds the reflective field accessors to this class and its Builder, so descriptor-based
    // setField and getField calls reach applyId_ and reason_.
    return HisenseKlinkMsgProto.roomPkRejectMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomPkRejectMsg.class, Builder.class);
  }

  /**
   * The wire number of the apply id. writeTo, getSerializedSize and hashCode all use it.
   */
  public static final int APPLY_ID_FIELD_NUMBER = 1;
  @SuppressWarnings("serial")
  public volatile Object applyId_ = "";
  /**
   * <pre>
   *申请id
   * </pre>
   *
   * <code>string apply_id = 1;</code>
   * @return The applyId.
   */
  @Override
  public String getApplyId() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "2");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // If the field holds a ByteString, it is decoded once here and the String is stored back, so
    // later calls return it directly.
    ref = applyId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      applyId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *申请id
   * </pre>
   *
   * <code>string apply_id = 1;</code>
   * @return The bytes for applyId.
   */
  @Override
  public ByteString
      getApplyIdBytes() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "3");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // If the field holds a String, it is encoded to UTF-8 and the ByteString is cached. writeTo
    // and getSerializedSize rely on this, so after serialisation the field holds bytes until
    // getApplyId swaps it back.
    ref = applyId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      applyId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * The wire number of the reason.
   */
  public static final int REASON_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  public volatile Object reason_ = "";
  /**
   * <pre>
   *拒绝原因
   * </pre>
   *
   * <code>string reason = 2;</code>
   * @return The reason.
   */
  @Override
  public String getReason() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "4");
    if (ref != PatchProxyResult.class) {
      return (String) ref;
    }
    // Decodes and caches the String form on first access after the field held bytes.
    ref = reason_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      reason_ = s;
      return s;
    }
  }
  /**
   * <pre>
   *拒绝原因
   * </pre>
   *
   * <code>string reason = 2;</code>
   * @return The bytes for reason.
   */
  @Override
  public ByteString
      getReasonBytes() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "5");
    if (ref != PatchProxyResult.class) {
      return (ByteString) ref;
    }
    // Encodes and caches the UTF-8 bytes. This is also what the emptiness checks in writeTo and
    // getSerializedSize read.
    ref = reason_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      reason_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Caches the result of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first call always settles on 1 and later calls
    // return true at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomPkRejectMsg.class, "6")) {
      return;
    }
    // Empty strings are the proto3 default and are not written. Fields go out in number order, 1
    // then 2, followed by any unknown fields kept from parsing.
    if (!getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, applyId_);
    }
    if (!getReasonBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, reason_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "7");
    if (ref != PatchProxyResult.class) {
        return ((Number) ref).intValue();
    }
    // memoizedSize is -1 until computed, and after that the cached value is returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Only non-empty fields count, matching writeTo. For example, an apply id of "ab" adds 1 tag
    // byte, 1 length byte and 2 data bytes, 4 in all, and an empty reason adds 0.
    if (!getApplyIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, applyId_);
    }
    if (!getReasonBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, reason_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object ref = PatchProxy.applyOneRefs(obj, this, RoomPkRejectMsg.class, "8");
    if (ref != PatchProxyResult.class) {
       return ((Boolean) ref).booleanValue();
    }
    // Identity is the fast path. An object of another type falls back to the superclass
    // comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomPkRejectMsg)) {
      return super.equals(obj);
    }
    RoomPkRejectMsg other = (RoomPkRejectMsg) obj;

    // The comparison uses decoded strings, so two messages with the same text are equal even when
    // one holds a String and the other a ByteString.
    if (!getApplyId()
        .equals(other.getApplyId())) return false;
    if (!getReason()
        .equals(other.getReason())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "9");
    if (ref != PatchProxyResult.class) {
        return ((Number) ref).intValue();
    }
    // The hash is cached once computed. A value of 0 counts as not yet computed, so a real hash of
    // 0 would be worked out again on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, each field number with its value, and the unknown fields, so
    // messages of other types with equal strings usually hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getApplyId().hashCode();
    hash = (37 * hash) + REASON_FIELD_NUMBER;
    hash = (53 * hash) + getReason().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * This and the parseFrom overloads below hand the input to PARSER. The byte and buffer forms
   * throw InvalidProtocolBufferException on malformed data.
   */
  public static RoomPkRejectMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomPkRejectMsg.class, "10");
    if (ref != PatchProxyResult.class) {
      return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkRejectMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkRejectMsg.class, "11");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkRejectMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomPkRejectMsg.class, "12");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkRejectMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkRejectMsg.class, "13");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomPkRejectMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyOneRefs(data, null, RoomPkRejectMsg.class, "14");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomPkRejectMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkRejectMsg.class, "15");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Goes through parseWithIOException because reading from the stream itself can fail with an
   * IOException.
   */
  public static RoomPkRejectMsg parseFrom(InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomPkRejectMsg.class, "16");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkRejectMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkRejectMsg.class, "17");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages can be read in
   * turn from one stream. At a clean end of stream it returns null instead of a message.
   */
  public static RoomPkRejectMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomPkRejectMsg.class, "18");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomPkRejectMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkRejectMsg.class, "19");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from a CodedInputStream the caller already holds.
   */
  public static RoomPkRejectMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object ref = PatchProxy.applyOneRefs(input, null, RoomPkRejectMsg.class, "20");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomPkRejectMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkRejectMsg.class, "21");
    if (ref != PatchProxyResult.class) {
        return (RoomPkRejectMsg) ref;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "22");
    if (ref != PatchProxyResult.class) {
        return (Builder) ref;
    }
    // Returns a fresh, empty Builder whatever this instance holds.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object ref = PatchProxy.apply(null, null, RoomPkRejectMsg.class, "23");
    if (ref != PatchProxyResult.class) {
        return (Builder) ref;
    }
    // DEFAULT_INSTANCE.toBuilder takes the branch for the default instance, so it yields an empty
    // Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomPkRejectMsg prototype) {
    Object ref = PatchProxy.applyOneRefs(prototype, null, RoomPkRejectMsg.class, "24");
    if (ref != PatchProxyResult.class) {
        return (Builder) ref;
    }
    // Starts empty and then copies only the non-empty fields of the prototype, plus its unknown
    // fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object ref = PatchProxy.apply(null, this, RoomPkRejectMsg.class, "25");
    if (ref != PatchProxyResult.class) {
        return (Builder) ref;
    }
    // The default instance has nothing to copy, so it skips the merge. Any other instance has its
    // fields merged into the new Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object ref = PatchProxy.applyOneRefs(parent, this, RoomPkRejectMsg.class, "26");
    if (ref != PatchProxyResult.class) {
       return (Builder) ref;
    }
    // The parent is told about changes through onChanged, so an enclosing builder can react when
    // this one is modified.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * A mutable counterpart to the message. Its fields are plain, non-volatile Objects, each holding
   * a String or a ByteString just like the message fields.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPkRejectMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomPkRejectMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "1");
      if (ref != PatchProxyResult.class) {
        return (FieldAccessorTable) ref;
      }
      return HisenseKlinkMsgProto.roomPkRejectMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomPkRejectMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomPkRejectMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * There are no message-typed fields, so apart from the PatchProxy check the
     * alwaysUseFieldBuilders branch has nothing to do.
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
      Object ref = PatchProxy.apply(null, this, Builder.class, "3");
      if (ref != PatchProxyResult.class) {
           return (Builder) ref;
      }
      // super.clear resets the unknown fields, and the two lines that follow return both strings
      // to the empty default.
      super.clear();
      applyId_ = "";
      reason_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.roomPkRejectMsgDescriptor;
    }

    @Override
    public RoomPkRejectMsg getDefaultInstanceForType() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "4");
      if (ref != PatchProxyResult.class) {
          return (RoomPkRejectMsg) ref;
      }
      return RoomPkRejectMsg.getDefaultInstance();
    }

    @Override
    public RoomPkRejectMsg build() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "5");
      if (ref != PatchProxyResult.class) {
          return (RoomPkRejectMsg) ref;
      }
      // isInitialized is always true for this type, so on the normal path build never throws and
      // gives the same result as buildPartial.
      RoomPkRejectMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomPkRejectMsg buildPartial() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "6");
      if (ref != PatchProxyResult.class) {
          return (RoomPkRejectMsg) ref;
      }
      // Shares the field references rather than copying them, since both String and ByteString are
      // immutable. Later builder changes therefore do not affect the built message.
      RoomPkRejectMsg result = new RoomPkRejectMsg(this);

      result.applyId_ = applyId_;
      result.reason_ = reason_;

      // Marks the builder as built, for the bookkeeping the base class keeps.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "7");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object ref = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object ref = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object ref = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (ref != PatchProxyResult.class) {
          return (Builder) ref;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // A message of this same type takes the typed merge. Any other message is merged
      // reflectively by the superclass through descriptors.
      if (other instanceof RoomPkRejectMsg) {
        return mergeFrom((RoomPkRejectMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomPkRejectMsg other) {
      Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == RoomPkRejectMsg.getDefaultInstance()) return this;
      // Only non-empty strings overwrite, since proto3 cannot tell an empty string from an unset
      // one. For example, a builder holding apply id "a" that merges apply id "" and reason "r"
      // ends with apply id "a" and reason "r".
      if (!other.getApplyId().isEmpty()) {
        applyId_ = other.applyId_;
        onChanged();
      }
      if (!other.getReason().isEmpty()) {
        reason_ = other.reason_;
        onChanged();
      }
      // Unknown fields from the other message are added to this builder's set, and onChanged is
      // called even when no string was copied.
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
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      // Parses without the initialisation check. If parsing fails, the finally block still merges
      // the fields read before the error and then the exception is rethrown, so the builder keeps
      // that partial data.
      RoomPkRejectMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RoomPkRejectMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the parse failed because of
        // stream I/O, and otherwise the parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds the builder's apply id as a String or a ByteString; buildPartial copies this
     * reference.
     */
    public Object applyId_ = "";
    /**
     * <pre>
     *申请id
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     * @return The applyId.
     */
    public String getApplyId() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "16");
      if (ref != PatchProxyResult.class) {
            return (String) ref;
      }
      // Decodes bytes set through setApplyIdBytes or mergeFrom and caches the String.
      ref = applyId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        applyId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *申请id
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     * @return The bytes for applyId.
     */
    public ByteString
        getApplyIdBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "17");
      if (ref != PatchProxyResult.class) {
          return (ByteString) ref;
      }
      // Encodes a String once and caches the ByteString.
      ref = applyId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        applyId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *申请id
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     * @param value The applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyId(
        String value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Null is rejected, while the empty string is accepted and acts the same as clearApplyId.
      if (value == null) { throw new NullPointerException(); }
      applyId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *申请id
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearApplyId() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "19");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Resets to the default instance's value, the empty string.
      applyId_ = getDefaultInstance().getApplyId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *申请id
     * </pre>
     *
     * <code>string apply_id = 1;</code>
     * @param value The bytes for applyId to set.
     * @return This builder for chaining.
     */
    public Builder setApplyIdBytes(
        ByteString value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 cause an IllegalArgumentException before the field is
      // changed, so a built message always holds decodable text.
      checkByteStringIsUtf8(value);

      applyId_ = value;
      onChanged();
      return this;
    }

    /**
     * Holds the builder's reason with the same String or ByteString rules as applyId_.
     */
    public Object reason_ = "";
    /**
     * <pre>
     *拒绝原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     * @return The reason.
     */
    public String getReason() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "21");
      if (ref != PatchProxyResult.class) {
            return (String) ref;
      }
      // Decodes and caches the String form when the field holds bytes.
      ref = reason_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        reason_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     *拒绝原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     * @return The bytes for reason.
     */
    public ByteString
        getReasonBytes() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "22");
      if (ref != PatchProxyResult.class) {
          return (ByteString) ref;
      }
      // Encodes and caches the UTF-8 bytes when the field holds a String.
      ref = reason_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        reason_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     *拒绝原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     * @param value The reason to set.
     * @return This builder for chaining.
     */
    public Builder setReason(
        String value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Null is rejected. An empty reason is allowed but is not written by writeTo.
      if (value == null) { throw new NullPointerException(); }
      reason_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *拒绝原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearReason() {
      Object ref = PatchProxy.apply(null, this, Builder.class, "24");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      // Resets to the empty default taken from the default instance.
      reason_ = getDefaultInstance().getReason();
      onChanged();
      return this;
    }
    /**
     * <pre>
     *拒绝原因
     * </pre>
     *
     * <code>string reason = 2;</code>
     * @param value The bytes for reason to set.
     * @return This builder for chaining.
     */
    public Builder setReasonBytes(
        ByteString value) {
      Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (ref != PatchProxyResult.class) {
        return (Builder) ref;
      }
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 throws before the assignment, so the previous reason is kept.
      checkByteStringIsUtf8(value);

      reason_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      // Uses the proto3 variant of the base method for replacing the unknown-field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (ref != PatchProxyResult.class) {
          return (Builder) ref;
      }
      // Merges into the unknown-field set rather than replacing it; the typed mergeFrom relies on
      // this.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message. newBuilder, clearApplyId, clearReason and the typed merge shortcut
   * all compare against it or read from it.
   */
  public static final RoomPkRejectMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomPkRejectMsg();
  }

  public static RoomPkRejectMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom method. The "partial" parse skips the initialisation
   * check, and the inherited parseFrom methods add it.
   */
  public static final Parser<RoomPkRejectMsg>
      PARSER = new AbstractParser<RoomPkRejectMsg>() {
    @Override
    public RoomPkRejectMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ref != PatchProxyResult.class) {
          return (RoomPkRejectMsg) ref;
      }
        // Each call builds a new message through the stream constructor, so the parser itself
        // keeps no state between calls.
        return new RoomPkRejectMsg(input, extensionRegistry);
    }
  };

  public static Parser<RoomPkRejectMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomPkRejectMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomPkRejectMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
