/*
 * Defines an immutable protocol buffer message holding one repeated signed 64-bit field, user_id
 * (field 1), with a Builder for assembling it and a PARSER for decoding it. Decoding runs through
 * PARSER into the private stream constructor, which accepts both the packed and unpacked wire
 * forms of the field. Encoding always writes the packed form, and writeTo relies on
 * getSerializedSize running first to cache the payload length. The Builder keeps a copy-on-write
 * list guarded by bit 0x1 of bitField0_, and buildPartial hands that list, frozen, to the new
 * message. Most public methods first ask PatchProxy for a replacement result and return it
 * whenever it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After parsing or buildPartial, userId_ holds an unmodifiable list or the shared empty list,
 * which keeps the memoized size and hash codes valid for the message's lifetime.
 */
public final class QuitChorusMsg extends GeneratedMessageV3
    implements QuitChorusMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use QuitChorusMsg.newBuilder() to construct.
  private QuitChorusMsg(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes over the builder's unknown fields; buildPartial assigns
    // userId_ on the new instance right after this call.
    super(builder);
  }
  public QuitChorusMsg() {
    // Starts with the shared empty list; DEFAULT_INSTANCE and the parsing constructor both begin
    // from this state.
    userId_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private QuitChorusMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so userId_ is the empty list when the stream carries no
    // user_id entries.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether userId_ has been replaced by a fresh ArrayList during this parse, so
    // later entries append to it and the finally block knows to freeze it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, so field 1 arrives as 8 (varint, one value) or
        // 10 (length-delimited, packed values); readTag returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Fields this message does not know are kept in unknownFields; a false return marks an
          // end-group tag, which also ends this message.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Allocates the list only on the first entry; repeated tag-8 entries keep appending,
            // so values 5 then 9 give [5, 9].
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              userId_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000001;
            }
            userId_.add(input.readInt64());
            break;
          }
          case 10: {
            // Packed form: a byte length followed by back-to-back varints, read until the pushed
            // limit is used up.
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // A zero-length packed block allocates nothing, so userId_ stays the shared empty
            // list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.getBytesUntilLimit() > 0) {
              userId_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              userId_.add(input.readInt64());
            }
            // Restores the enclosing limit so the loop can go on reading tags after the packed
            // block.
            input.popLimit(limit);
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message is attached to the exception so callers such as
      // Builder.mergeFrom can still recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on both success and failure, so even a partial message ends up with
      // an unmodifiable list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        userId_ = Collections.unmodifiableList(userId_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.internal_static_QuitChorusMsg_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // object is returned in place of the normal result; the same pattern recurs throughout the
    // class.
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "1");
    if (returnObj != PatchProxyResult.class) {
      return (FieldAccessorTable)returnObj;
    }
    return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.internal_static_QuitChorusMsg_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QuitChorusMsg.class, QuitChorusMsg.Builder.class);
  }

  /**
   * Wire field number of user_id; hashCode also mixes it in.
   */
  public static final int USER_ID_FIELD_NUMBER = 1;
  public List<Long> userId_;
  /**
   * <pre>
   * 用户Uid
   * </pre>
   *
   * <code>repeated int64 user_id = 1;</code>
   */
  public List<Long>
      getUserIdList() {
    // Returns the stored list itself rather than a copy; callers get the unmodifiable list set up
    // by parsing or buildPartial.
    return userId_;
  }
  /**
   * <pre>
   * 用户Uid
   * </pre>
   *
   * <code>repeated int64 user_id = 1;</code>
   */
  public int getUserIdCount() {
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "2");
    if (returnObj != PatchProxyResult.class) {
      return ((Number)returnObj).intValue();
    }
    return userId_.size();
  }
  /**
   * <pre>
   * 用户Uid
   * </pre>
   *
   * <code>repeated int64 user_id = 1;</code>
   */
  public long getUserId(int index) {
  // The boxed index is passed to PatchProxy only after PatchProxy.isSupport reports true for this
  // class.
  if (PatchProxy.isSupport(QuitChorusMsg.class)) {
    Object returnObj = PatchProxy.applyOneRefs(Integer.valueOf(index), this, QuitChorusMsg.class, "3");
    if (returnObj != PatchProxyResult.class) {
      return ((Number)returnObj).longValue();
    }
  }
    // An index outside 0 to size minus one throws IndexOutOfBoundsException from the list.
    return userId_.get(index);
  }
  /**
   * Byte length of the packed user_id payload, excluding tag and length prefix; -1 until
   * getSerializedSize has run, and writeTo reads it as the length prefix.
   */
  public int userIdMemoizedSerializedSize = -1;

  /**
   * Cache for isInitialized: -1 unknown, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the first check stores 1 and every later call returns true
    // at once.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, QuitChorusMsg.class, "4")) {
      return;
    }
    // Called for its side effect: it fills userIdMemoizedSerializedSize, which the length prefix
    // below needs.
    getSerializedSize();
    if (getUserIdList().size() > 0) {
      // Tag 10 is field 1 with the length-delimited wire type; tag and length are only written
      // when the list has entries.
      output.writeUInt32NoTag(10);
      output.writeUInt32NoTag(userIdMemoizedSerializedSize);
    }
    for (int i = 0; i < userId_.size(); i++) {
      // Each value is written as a plain varint with no per-element tag, matching the packed
      // layout.
      output.writeInt64NoTag(userId_.get(i));
    }
    // Unknown fields kept from parsing are written back after the known field.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "5");
    if (returnObj != PatchProxyResult.class) {
      return ((Number)returnObj).intValue();
    }
    // The cached total is reused because the message does not change after construction; -1 means
    // not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      // For user ids [1, 300] the payload is 1 + 2 = 3 bytes; a negative value always takes 10
      // bytes.
      for (int i = 0; i < userId_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag(userId_.get(i));
      }
      size += dataSize;
      // With entries, one byte is added for tag 10 plus the varint length of dataSize, so [1, 300]
      // totals 3 + 1 + 1 = 5 bytes before unknown fields.
      if (!getUserIdList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty, where it becomes 0 and writeTo skips the prefix.
      userIdMemoizedSerializedSize = dataSize;
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object returnObj = PatchProxy.applyOneRefs(obj, this, QuitChorusMsg.class, "6");
    if (returnObj != PatchProxyResult.class) {
      return ((Boolean)returnObj).booleanValue();
    }
    // Two messages are equal when their user_id lists match element by element and their unknown
    // fields match.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof QuitChorusMsg)) {
      // Other message types fall back to the superclass comparison.
      return super.equals(obj);
    }
    QuitChorusMsg other = (QuitChorusMsg) obj;

    boolean result = true;
    result = result && getUserIdList()
        .equals(other.getUserIdList());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "7");
    if (returnObj != PatchProxyResult.class) {
      return ((Number)returnObj).intValue();
    }
    // Zero means not yet computed; the result is cached because the message does not change.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The field contributes only when non-empty, so an empty list and the default instance hash
    // the same.
    if (getUserIdCount() > 0) {
      hash = (37 * hash) + USER_ID_FIELD_NUMBER;
      hash = (53 * hash) + getUserIdList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static QuitChorusMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyOneRefs(data, null, QuitChorusMsg.class, "8");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    // Delegates to PARSER, which parses and then checks initialization; bad input throws
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static QuitChorusMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuitChorusMsg.class, "9");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QuitChorusMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyOneRefs(data, null, QuitChorusMsg.class, "10");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return PARSER.parseFrom(data);
  }
  public static QuitChorusMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuitChorusMsg.class, "11");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QuitChorusMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyOneRefs(data, null, QuitChorusMsg.class, "12");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return PARSER.parseFrom(data);
  }

  public static QuitChorusMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object returnObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuitChorusMsg.class, "13");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QuitChorusMsg parseFrom(InputStream input)
      throws IOException {
    Object returnObj = PatchProxy.applyOneRefs(input, null, QuitChorusMsg.class, "14");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    // The stream variants route through parseWithIOException, which rethrows the underlying
    // IOException instead of the protobuf wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static QuitChorusMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object returnObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuitChorusMsg.class, "15");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static QuitChorusMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object returnObj = PatchProxy.applyOneRefs(input, null, QuitChorusMsg.class, "16");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static QuitChorusMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object returnObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuitChorusMsg.class, "17");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static QuitChorusMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object returnObj = PatchProxy.applyOneRefs(input, null, QuitChorusMsg.class, "18");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static QuitChorusMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object returnObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuitChorusMsg.class, "19");
    if (returnObj != PatchProxyResult.class) {
      return (QuitChorusMsg)returnObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "20");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object returnObj = PatchProxy.apply(null, null, QuitChorusMsg.class, "21");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
    // DEFAULT_INSTANCE.toBuilder takes the default-instance branch, so this is a new empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(QuitChorusMsg prototype) {
    Object returnObj = PatchProxy.applyOneRefs(prototype, null, QuitChorusMsg.class, "22");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
    // Copies the prototype's entries and unknown fields into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.class, "23");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
    // Skips merging when converting the default instance, since it holds nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object returnObj = PatchProxy.applyOneRefs(parent, this, QuitChorusMsg.class, "24");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
    // A builder bound to a parent builder, which the superclass notifies through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message; not thread-safe, and its list is copied on first write
   * when it is shared with a message or is the empty list.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      QuitChorusMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.internal_static_QuitChorusMsg_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "1");
      if (returnObj != PatchProxyResult.class) {
        return (FieldAccessorTable)returnObj;
      }
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.internal_static_QuitChorusMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              QuitChorusMsg.class, QuitChorusMsg.Builder.class);
    }

    private Builder() {
      // No field here needs eager builder setup, so this only runs the hook.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, QuitChorusMsg.Builder.class, "2")) {
        return;
      }
      // The branch is empty because the message has no message-typed fields to prepare.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "3");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Resets unknown fields in the superclass, then drops the list and its ownership bit so the
      // next write allocates fresh.
      super.clear();
      userId_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.internal_static_QuitChorusMsg_descriptor;
    }

    @Override
    public QuitChorusMsg getDefaultInstanceForType() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "4");
      if (returnObj != PatchProxyResult.class) {
        return (QuitChorusMsg)returnObj;
      }
      return QuitChorusMsg.getDefaultInstance();
    }

    @Override
    public QuitChorusMsg build() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "5");
      if (returnObj != PatchProxyResult.class) {
        return (QuitChorusMsg)returnObj;
      }
      // isInitialized always returns true for this message, so the check passes unless PatchProxy
      // supplies another result.
      QuitChorusMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public QuitChorusMsg buildPartial() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "6");
      if (returnObj != PatchProxyResult.class) {
        return (QuitChorusMsg)returnObj;
      }
      // The new message takes over the builder's unknown fields through its constructor.
      QuitChorusMsg result = new QuitChorusMsg(this);
      // Freezes an owned list and clears the bit, so a later edit on this builder copies the list
      // instead of changing the one now held by the message.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        userId_ = Collections.unmodifiableList(userId_);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.userId_ = userId_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "7");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // The superclass clone copies field values; the list reference is shared but protected by
      // the ownership bit.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object returnObj = PatchProxy.applyTwoRefs(field, value, this, QuitChorusMsg.Builder.class, "8");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object returnObj = PatchProxy.applyOneRefs(field, this, QuitChorusMsg.Builder.class, "9");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object returnObj = PatchProxy.applyOneRefs(oneof, this, QuitChorusMsg.Builder.class, "10");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
  if (PatchProxy.isSupport(QuitChorusMsg.Builder.class)) {
    Object returnObj = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, QuitChorusMsg.Builder.class, "11");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
  }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object returnObj = PatchProxy.applyTwoRefs(field, value, this, QuitChorusMsg.Builder.class, "12");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object returnObj = PatchProxy.applyOneRefs(other, this, QuitChorusMsg.Builder.class, "13");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Same-type input takes the typed path; other messages merge reflectively in the superclass.
      if (other instanceof QuitChorusMsg) {
        return mergeFrom((QuitChorusMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(QuitChorusMsg other) {
      Object returnObj = PatchProxy.applyOneRefs(other, this, QuitChorusMsg.Builder.class, "14");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Merging the default instance adds nothing, so it returns early.
      if (other == QuitChorusMsg.getDefaultInstance()) return this;
      if (!other.userId_.isEmpty()) {
        // When this builder is empty it shares the other message's list and leaves the bit clear,
        // so the list is copied only on a later write.
        if (userId_.isEmpty()) {
          userId_ = other.userId_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureUserIdIsMutable();
          // Repeated values concatenate: builder [5] merged with [7, 8] becomes [5, 7, 8].
          userId_.addAll(other.userId_);
        }
        onChanged();
      }
      // Unknown fields are merged even when user_id is empty.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields the builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object returnObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, QuitChorusMsg.Builder.class, "15");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      QuitChorusMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check; entries read before a failure are still
        // merged.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partial message attached by the parsing constructor, then rethrows the
        // original IOException when one is wrapped.
        parsedMessage = (QuitChorusMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs in finally, so data parsed before an error still reaches this builder.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means userId_ is an ArrayList owned by this builder and safe to change in place.
     */
    public int bitField0_;

    /**
     * Starts as the shared empty list; the first write replaces it through ensureUserIdIsMutable.
     */
    public List<Long> userId_ = Collections.emptyList();
    public final void ensureUserIdIsMutable() {
      if (PatchProxy.applyVoid(null, this, QuitChorusMsg.Builder.class, "16")) {
        return;
      }
      // Copies the current contents into a new ArrayList only when the builder does not yet own
      // the list.
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        userId_ = new ArrayList<Long>(userId_);
        bitField0_ |= 0x00000001;
      }
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public List<Long>
        getUserIdList() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "17");
      if (returnObj != PatchProxyResult.class) {
        return (List<Long>)returnObj;
      }
       // Returns a read-only view of the current list; a later write that replaces the list is not
       // seen through an earlier view.
       return java.util.Collections.unmodifiableList(userId_);
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public int getUserIdCount() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "18");
      if (returnObj != PatchProxyResult.class) {
        return ((Number)returnObj).intValue();
      }
      return userId_.size();
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public long getUserId(int index) {
  if (PatchProxy.isSupport(QuitChorusMsg.Builder.class)) {
    Object returnObj = PatchProxy.applyOneRefs(Integer.valueOf(index), this, QuitChorusMsg.Builder.class, "19");
    if (returnObj != PatchProxyResult.class) {
      return ((Number)returnObj).longValue();
    }
  }
      // An index outside 0 to size minus one throws IndexOutOfBoundsException.
      return userId_.get(index);
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public Builder setUserId(
        int index, long value) {
  if (PatchProxy.isSupport(QuitChorusMsg.Builder.class)) {
    Object returnObj = PatchProxy.applyTwoRefs(Integer.valueOf(index), Long.valueOf(value), this, QuitChorusMsg.Builder.class, "20");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
  }
      // Copies first so a list shared with a built message is never changed; the index must
      // already exist.
      ensureUserIdIsMutable();
      userId_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public Builder addUserId(long value) {
  if (PatchProxy.isSupport(QuitChorusMsg.Builder.class)) {
    Object returnObj = PatchProxy.applyOneRefs(Long.valueOf(value), this, QuitChorusMsg.Builder.class, "21");
    if (returnObj != PatchProxyResult.class) {
      return (Builder)returnObj;
    }
  }
      // Appends after making the list owned, so values 3 then 4 give [..., 3, 4].
      ensureUserIdIsMutable();
      userId_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public Builder addAllUserId(
        Iterable<? extends Long> values) {
      Object returnObj = PatchProxy.applyOneRefs(values, this, QuitChorusMsg.Builder.class, "22");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Values are appended in iteration order after the list is made owned.
      ensureUserIdIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, userId_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 用户Uid
     * </pre>
     *
     * <code>repeated int64 user_id = 1;</code>
     */
    public Builder clearUserId() {
      Object returnObj = PatchProxy.apply(null, this, QuitChorusMsg.Builder.class, "23");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Goes back to the shared empty list instead of emptying an owned list in place, so no
      // shared list is changed.
      userId_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object returnObj = PatchProxy.applyOneRefs(unknownFields, this, QuitChorusMsg.Builder.class, "24");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      // Uses the proto3 variant of setting unknown fields from the superclass.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object returnObj = PatchProxy.applyOneRefs(unknownFields, this, QuitChorusMsg.Builder.class, "25");
      if (returnObj != PatchProxyResult.class) {
        return (Builder)returnObj;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final QuitChorusMsg DEFAULT_INSTANCE;
  static {
    // The empty instance returned by getDefaultInstance and used as the starting point in
    // newBuilder.
    DEFAULT_INSTANCE = new QuitChorusMsg();
  }

  public static QuitChorusMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<QuitChorusMsg>
      PARSER = new AbstractParser<QuitChorusMsg>() {
    @Override
    public QuitChorusMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object returnObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (returnObj != PatchProxyResult.class) {
        return (QuitChorusMsg)returnObj;
      }
      // Builds the message straight from the stream through the private parsing constructor.
      return new QuitChorusMsg(input, extensionRegistry);
    }
  };

  public static Parser<QuitChorusMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<QuitChorusMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public QuitChorusMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
