/*
 * Defines a protobuf message whose only field is a repeated list of RoomEntGamePushMsg entries
 * (field number 1, wire tag 10), and converts it to and from the protobuf wire format. Every
 * static parseFrom and parseDelimitedFrom overload hands its input to PARSER, whose
 * parsePartialFrom runs the private stream constructor; that constructor fills msg_ and then
 * freezes it. Edits go through the nested Builder, which keeps the entries either in a plain list
 * guarded by bit 0 of bitField0_ or, once getMsgFieldBuilder has run, in a RepeatedFieldBuilderV3,
 * never in both at once. Most methods first ask PatchProxy for a substitute result and run their
 * own body only when the PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.game;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Immutable once built or parsed. Its fields are msg_ plus the unknownFields inherited from
 * GeneratedMessageV3, and the memoized size and hash depend on that.
 */
public final class RoomEntGamePushMsgList extends GeneratedMessageV3 implements RoomEntGamePushMsgListOrBuilder {
  public static final long serialVersionUID = 0;

  /**
   * Used only by Builder.buildPartial. The superclass constructor takes the builder's unknown
   * fields, and buildPartial then assigns msg_ directly.
   */
  private RoomEntGamePushMsgList(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts from the shared immutable empty list, so a default message reports zero entries without
   * allocating. DEFAULT_INSTANCE is created this way.
   */
  public RoomEntGamePushMsgList() {
    msg_ = Collections.emptyList();
  }

  /**
   * Reads tags until end of input or an end-group tag. Entries keep their wire order and any
   * unrecognized field goes into unknownFields.
   */
  private RoomEntGamePushMsgList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    // Local flag: bit 0 records that msg_ has been replaced by this parse's own ArrayList. The
    // first entry allocates that list, and the finally block knows to wrap it.
    int mutable_bitField0_ = 0;
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. Each
          // occurrence appends one nested message, so three occurrences give a list of three in
          // arrival order.
          case 10: {
            // The starting msg_ is Collections.emptyList(), which rejects add. The first entry
            // therefore swaps in an ArrayList and sets the bit, and later entries reuse that list.
            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
              msg_ = new ArrayList<RoomEntGamePushMsg>();
              mutable_bitField0_ |= 0x00000001;
            }
            msg_.add(input.readMessage(RoomEntGamePushMsg.parser(), extensionRegistry));
            break;
          }
          default: {
            // Any other tag, including field 1 sent with a different wire type, is kept in
            // unknownFields so writeTo emits it again. A false return stops parsing.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so Builder.mergeFrom can still merge the entries read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on failure too, so even the unfinished message handed out through
      // setUnfinishedMessage has an unmodifiable list. When no entry was read, msg_ stays the
      // shared empty list.
      if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
        msg_ = Collections.unmodifiableList(msg_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RoomKlinkEntGameProto.roomEntGamePushMsgListDescriptor;
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
   * on first use. Descriptor-based getField and setField calls rely on this table.
   */
  @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return RoomKlinkEntGameProto.roomEntGamePushMsgListFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomEntGamePushMsgList.class, RoomEntGamePushMsgList.Builder.class);
  }

  public static final int MSG_FIELD_NUMBER = 1;
  /**
   * Every shown path leaves this as the shared empty list, an unmodifiable list, or a list taken
   * from another built message, so the getters can return it without copying.
   */
  @SuppressWarnings("serial")
  public List<RoomEntGamePushMsg> msg_;

  /**
   * Returns the stored list itself, not a copy. Attempts to modify it fail because it is
   * unmodifiable.
   */
  @Override
    public List<RoomEntGamePushMsg> getMsgList() {
    return msg_;
  }

  /**
   * The same list as getMsgList, seen through the read-only interface type.
   */
  @Override
    public List<? extends RoomEntGamePushMsgOrBuilder> getMsgOrBuilderList() {
    return msg_;
  }

  @Override
    public int getMsgCount() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return msg_.size();
  }

  /**
   * Throws IndexOutOfBoundsException unless 0 <= index < getMsgCount().
   */
  @Override
    public RoomEntGamePushMsg getMsg(int index) {
    // Methods taking an int index check PatchProxy.isSupport before asking for a substitute. When
    // that check is false, the list lookup runs directly.
    if (PatchProxy.isSupport(RoomEntGamePushMsgList.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsg) proxyResult;
      }
    }
    return msg_.get(index);
  }

  @Override
    public RoomEntGamePushMsgOrBuilder getMsgOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomEntGamePushMsgList.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsgOrBuilder) proxyResult;
      }
    }
    return msg_.get(index);
  }

  /**
   * Memo states: -1 not yet checked, 0 false, 1 true. The type has no required fields, so the
   * first call stores 1 and every later call returns true from the memo.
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

  /**
   * Writes each entry as field 1 in list order, then the unknown fields. getSerializedSize must
   * count exactly these pieces, or length prefixes written by an enclosing message would be wrong.
   */
  @Override
    public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomEntGamePushMsgList.class, "5")) {
      return;
    }
    for (int i = 0; i < msg_.size(); i++) {
      output.writeMessage(1, msg_.get(i));
    }
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize of -1 means not yet computed. Example: two entries whose bodies are 5 and 300
   * bytes cost 1 tag byte + 1 length byte + 5 = 7 and 1 + 2 + 300 = 303, giving 310 plus the
   * unknown fields' size.
   */
  @Override
    public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < msg_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, msg_.get(i));
    }
    size += unknownFields.getSerializedSize();
    // Caching is sound because neither msg_ nor unknownFields changes after construction.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares the entries pairwise through List.equals and then the unknown fields. An object of
   * another class falls back to the superclass comparison.
   */
  @Override
    public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomEntGamePushMsgList.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomEntGamePushMsgList)) {
      return super.equals(obj);
    }
    RoomEntGamePushMsgList other = (RoomEntGamePushMsgList) obj;

    if (!getMsgList()
        .equals(other.getMsgList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * A memoizedHashCode of 0 means not yet computed. A hash that really works out to 0 is
   * recomputed on each call but stays the same value.
   */
  @Override
    public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The field-number term is mixed in only when the list is non-empty, so an empty message
    // hashes from the descriptor and unknown fields alone. Equal messages give equal hashes
    // because both parts match equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getMsgCount() > 0) {
      hash = (37 * hash) + MSG_FIELD_NUMBER;
      hash = (53 * hash) + getMsgList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER. They return a complete
   * message or throw InvalidProtocolBufferException, and the registry variants pass the registry
   * on to the nested entry parsing.
   */
  public static RoomEntGamePushMsgList parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsgList.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEntGamePushMsgList parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsgList.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomEntGamePushMsgList parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsgList.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEntGamePushMsgList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsgList.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomEntGamePushMsgList parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsgList.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEntGamePushMsgList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsgList.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream overloads go through parseWithIOException, so an
   * underlying stream failure reaches the caller as its original IOException rather than wrapped.
   */
  public static RoomEntGamePushMsgList parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsgList.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomEntGamePushMsgList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsgList.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream. At a clean end of stream it returns null instead of
   * throwing.
   */
  public static RoomEntGamePushMsgList parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsgList.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static RoomEntGamePushMsgList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsgList.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Unlike the delimited form, this reads until the stream reports tag 0, so it consumes all
   * remaining input.
   */
  public static RoomEntGamePushMsgList parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsgList.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomEntGamePushMsgList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsgList.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsgList) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
    public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  /**
   * Starts from DEFAULT_INSTANCE, whose toBuilder shortcut returns a fresh empty Builder without
   * merging.
   */
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomEntGamePushMsgList.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * The builder begins empty, so mergeFrom adopts the prototype's list by reference. The first
   * edit then copies it through ensureMsgIsMutable, and the prototype is never changed.
   */
  public static Builder newBuilder(RoomEntGamePushMsgList prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomEntGamePushMsgList.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it skips the merge. Any other message is merged
   * into a new builder.
   */
  @Override
    public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent is passed to the superclass so that changes in this nested builder are reported to
   * the enclosing builder.
   */
  @Override
    public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomEntGamePushMsgList.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Entries live in msg_ while msgBuilder_ is null.
   * getMsgFieldBuilder moves them into msgBuilder_ and nulls msg_, and every accessor branches on
   * msgBuilder_ to reach the live store. Bit 0 of bitField0_ set means msg_ is this builder's own
   * ArrayList. When it is clear, msg_ may be shared with a built message and must be copied before
   * any change.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomEntGamePushMsgListOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RoomKlinkEntGameProto.roomEntGamePushMsgListDescriptor;
    }

    @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return RoomKlinkEntGameProto.roomEntGamePushMsgListFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomEntGamePushMsgList.class, RoomEntGamePushMsgList.Builder.class);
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
     * When the GeneratedMessageV3.alwaysUseFieldBuilders flag is set, the field builder is created
     * at once, so every edit uses msgBuilder_ from the start. Otherwise it is created only when
     * something asks for it.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomEntGamePushMsgList.Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getMsgFieldBuilder();
      }
    }
    /**
     * Resets the entries the same way clearMsg does, except that the plain-list branch skips
     * onChanged. The superclass clear resets the unknown fields.
     */
    @Override
        public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      // Swapping in the shared empty list and clearing bit 0 avoids touching a list that may be
      // shared with an already built message.
      if (msgBuilder_ == null) {
        msg_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        msgBuilder_.clear();
      }
      return this;
    }

    @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
      return RoomKlinkEntGameProto.roomEntGamePushMsgListDescriptor;
    }

    @Override
        public RoomEntGamePushMsgList getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsgList) proxyResult;
      }
      return RoomEntGamePushMsgList.getDefaultInstance();
    }

    /**
     * Since isInitialized is always true for this type, the uninitialized-message exception is not
     * reached with the shown code, and build returns the same result as buildPartial.
     */
    @Override
        public RoomEntGamePushMsgList build() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsgList) proxyResult;
      }
      RoomEntGamePushMsgList result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Hands the list to the new message without copying. It freezes an owned msg_ and clears bit
     * 0, so a later edit on this builder copies the list through ensureMsgIsMutable instead of
     * changing the built message.
     */
    @Override
        public RoomEntGamePushMsgList buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsgList) proxyResult;
      }
      RoomEntGamePushMsgList result = new RoomEntGamePushMsgList(this);
      int from_bitField0_ = bitField0_;
      if (msgBuilder_ == null) {
        if (((from_bitField0_ & 0x00000001) != 0)) {
          msg_ = Collections.unmodifiableList(msg_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.msg_ = msg_;
      } else {
        // The field builder produces its own immutable list, and it rebuilds any entry whose
        // builder was handed out.
        result.msg_ = msgBuilder_.build();
      }
      // onBuilt lets later edits notify the parent builder again.
      onBuilt();
      return result;
    }

    @Override
        public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    /**
     * The reflective setters below delegate to GeneratedMessageV3.Builder, which works through the
     * field accessor table and so reaches the typed methods of this builder.
     */
    @Override
        public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomEntGamePushMsgList.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
        public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RoomEntGamePushMsgList.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
        public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RoomEntGamePushMsgList.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
        public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this,
            RoomEntGamePushMsgList.Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RoomEntGamePushMsgList.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * Messages of this exact type take the typed merge below. Any other message is merged field by
     * field by the superclass, matched by descriptor.
     */
    @Override
        public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomEntGamePushMsgList.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (other instanceof RoomEntGamePushMsgList) {
        return mergeFrom((RoomEntGamePushMsgList)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Appends the other message's entries after the existing ones; it never replaces them.
     * Example: two entries here merged with three there give five, in that order. Unknown fields
     * are merged too.
     */
    public Builder mergeFrom(RoomEntGamePushMsgList other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RoomEntGamePushMsgList.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The default instance has no entries and no unknown fields, so merging it would change
      // nothing.
      if (other == RoomEntGamePushMsgList.getDefaultInstance()) return this;
      if (msgBuilder_ == null) {
        if (!other.msg_.isEmpty()) {
          // An empty plain list adopts the other list by reference and clears bit 0, so no copy is
          // made unless this builder is edited later.
          if (msg_.isEmpty()) {
            msg_ = other.msg_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // A list with entries must be owned before addAll, because it may be shared or
            // unmodifiable.
            ensureMsgIsMutable();
            msg_.addAll(other.msg_);
          }
          onChanged();
        }
      } else {
        if (!other.msg_.isEmpty()) {
          // An empty field builder is disposed of and the other list is adopted as in the
          // plain-list case. The field builder is re-created only when alwaysUseFieldBuilders is
          // set.
          if (msgBuilder_.isEmpty()) {
            msgBuilder_.dispose();
            msgBuilder_ = null;
            msg_ = other.msg_;
            bitField0_ = (bitField0_ & ~0x00000001);
            msgBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getMsgFieldBuilder() : null;
          } else {
            msgBuilder_.addAllMessages(other.msg_);
          }
        }
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Always true for this builder, because the type has no required fields.
     */
    @Override
        public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message first and then merges it, so entries are appended rather than
     * replacing the current ones.
     */
    @Override
        public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this,
          RoomEntGamePushMsgList.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      RoomEntGamePushMsgList parsedMessage = null;
      try {
        parsedMessage = RoomEntGamePushMsgList.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The entries read before the failure are kept in parsedMessage, so the finally block
        // merges them before the error propagates. unwrapIOException rethrows an underlying stream
        // failure as that IOException.
        parsedMessage = (RoomEntGamePushMsgList) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // merge whatever was parsed, even if parsing stopped early
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0 is used, meaning msg_ is an ArrayList owned by this builder.
     */
    public int bitField0_;

    public List<RoomEntGamePushMsg> msg_ =
      Collections.emptyList();
    /**
     * Copy-on-write step: when bit 0 is clear, msg_ is copied into a new ArrayList before its
     * first change. Every plain-list mutator must call this first.
     */
    public final void ensureMsgIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomEntGamePushMsgList.Builder.class, "16")) {
        return;
      }
      if (!((bitField0_ & 0x00000001) != 0)) {
        msg_ = new ArrayList<RoomEntGamePushMsg>(msg_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until getMsgFieldBuilder creates it. From then on it is the only store of entries, and
     * msg_ stays null.
     */
    public RepeatedFieldBuilderV3<
        RoomEntGamePushMsg, RoomEntGamePushMsg.Builder, RoomEntGamePushMsgOrBuilder> msgBuilder_;

    /**
     * In plain-list mode it returns a read-only view of msg_. Later edits to the builder show
     * through that view, but callers cannot change the list through it.
     */
    public List<RoomEntGamePushMsg> getMsgList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (msgBuilder_ == null) {
        return Collections.unmodifiableList(msg_);
      } else {
        return msgBuilder_.getMessageList();
      }
    }

    public int getMsgCount() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (msgBuilder_ == null) {
        return msg_.size();
      } else {
        return msgBuilder_.getCount();
      }
    }

    public RoomEntGamePushMsg getMsg(int index) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.Builder.class, "19");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomEntGamePushMsg) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        return msg_.get(index);
      } else {
        return msgBuilder_.getMessage(index);
      }
    }

    /**
     * The index must be in 0..count-1. A null value throws NullPointerException in the plain-list
     * branch before the list is touched.
     */
    public Builder setMsg(
        int index, RoomEntGamePushMsg value) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomEntGamePushMsgList.Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMsgIsMutable();
        msg_.set(index, value);
        onChanged();
      } else {
        msgBuilder_.setMessage(index, value);
      }
      return this;
    }

    /**
     * The builder is built at once, so later changes to builderForValue do not reach the stored
     * entry.
     */
    public Builder setMsg(
        int index, RoomEntGamePushMsg.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this,
            RoomEntGamePushMsgList.Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        ensureMsgIsMutable();
        msg_.set(index, builderForValue.build());
        onChanged();
      } else {
        msgBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addMsg(RoomEntGamePushMsg value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RoomEntGamePushMsgList.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (msgBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMsgIsMutable();
        msg_.add(value);
        onChanged();
      } else {
        msgBuilder_.addMessage(value);
      }
      return this;
    }

    /**
     * Accepts any index from 0 to count inclusive. An index equal to the count appends at the end.
     */
    public Builder addMsg(
        int index, RoomEntGamePushMsg value) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, RoomEntGamePushMsgList.Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureMsgIsMutable();
        msg_.add(index, value);
        onChanged();
      } else {
        msgBuilder_.addMessage(index, value);
      }
      return this;
    }

    public Builder addMsg(
        RoomEntGamePushMsg.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RoomEntGamePushMsgList.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (msgBuilder_ == null) {
        ensureMsgIsMutable();
        msg_.add(builderForValue.build());
        onChanged();
      } else {
        msgBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addMsg(
        int index, RoomEntGamePushMsg.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this,
            RoomEntGamePushMsgList.Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        ensureMsgIsMutable();
        msg_.add(index, builderForValue.build());
        onChanged();
      } else {
        msgBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * AbstractMessageLite.Builder.addAll rejects null elements with NullPointerException.
     */
    public Builder addAllMsg(
        Iterable<? extends RoomEntGamePushMsg> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, RoomEntGamePushMsgList.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (msgBuilder_ == null) {
        ensureMsgIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, msg_);
        onChanged();
      } else {
        msgBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * Resets to the shared empty list instead of clearing msg_ in place, because msg_ may be
     * shared with a built message.
     */
    public Builder clearMsg() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (msgBuilder_ == null) {
        msg_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        msgBuilder_.clear();
      }
      return this;
    }

    /**
     * Removing shifts every later entry down by one. The index must be in 0..count-1.
     */
    public Builder removeMsg(int index) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.Builder.class, "28");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        ensureMsgIsMutable();
        msg_.remove(index);
        onChanged();
      } else {
        msgBuilder_.remove(index);
      }
      return this;
    }

    /**
     * Switches this builder into field-builder mode for good. Edits to the returned builder appear
     * in the next build.
     */
    public RoomEntGamePushMsg.Builder getMsgBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.Builder.class, "29");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomEntGamePushMsg.Builder) proxyResult;
        }
      }
      return getMsgFieldBuilder().getBuilder(index);
    }

    /**
     * In field-builder mode this returns the entry's live builder if one was handed out, otherwise
     * the stored message.
     */
    public RoomEntGamePushMsgOrBuilder getMsgOrBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomEntGamePushMsgOrBuilder) proxyResult;
        }
      }
      if (msgBuilder_ == null) {
        return msg_.get(index);  } else {
        return msgBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends RoomEntGamePushMsgOrBuilder>
         getMsgOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (msgBuilder_ != null) {
        return msgBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(msg_);
      }
    }

    /**
     * Appends a default-valued entry and returns its builder, so the caller fills it in place.
     * This also switches the builder to field-builder mode.
     */
    public RoomEntGamePushMsg.Builder addMsgBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsg.Builder) proxyResult;
      }
      return getMsgFieldBuilder().addBuilder(
          RoomEntGamePushMsg.getDefaultInstance());
    }

    public RoomEntGamePushMsg.Builder addMsgBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomEntGamePushMsgList.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomEntGamePushMsgList.Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomEntGamePushMsg.Builder) proxyResult;
        }
      }
      return getMsgFieldBuilder().addBuilder(
          index, RoomEntGamePushMsg.getDefaultInstance());
    }

    /**
     * The returned list holds live builders, and requesting it switches the builder to
     * field-builder mode.
     */
    public List<RoomEntGamePushMsg.Builder>
         getMsgBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      return getMsgFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder lazily from the current msg_. It passes whether bit 0 is set so
     * the field builder knows if it owns the list or must copy it before changing it.
     */
    public final RepeatedFieldBuilderV3<
        RoomEntGamePushMsg, RoomEntGamePushMsg.Builder, RoomEntGamePushMsgOrBuilder>
        getMsgFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsgList.Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) proxyResult;
      }
      if (msgBuilder_ == null) {
        msgBuilder_ = new RepeatedFieldBuilderV3<
            RoomEntGamePushMsg, RoomEntGamePushMsg.Builder, RoomEntGamePushMsgOrBuilder>(
                msg_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        // Nulling msg_ leaves msgBuilder_ as the only store of entries, so no reader can see a
        // stale plain list.
        msg_ = null;
      }
      return msgBuilder_;
    }
    /**
     * Replaces the unknown fields outright; mergeUnknownFields below combines them instead.
     */
    @Override
        public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomEntGamePushMsgList.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
        public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RoomEntGamePushMsgList.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message. toBuilder, mergeFrom and equality checks test for it by identity.
   */
  public static final RoomEntGamePushMsgList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomEntGamePushMsgList();
  }

  public static RoomEntGamePushMsgList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The one parser for this type. Every static parse method, and Builder.mergeFrom through
   * parsePartialFrom, ends in the stream constructor here.
   */
  public static final Parser<RoomEntGamePushMsgList>
      PARSER = new AbstractParser<RoomEntGamePushMsgList>() {
    @Override
        public RoomEntGamePushMsgList parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomEntGamePushMsgList) proxyResult;
        }
        return new RoomEntGamePushMsgList(input, extensionRegistry);
    }
  };

  public static Parser<RoomEntGamePushMsgList> parser() {
    return PARSER;
  }

  @Override
    public Parser<RoomEntGamePushMsgList> getParserForType() {
    return PARSER;
  }

  @Override
    public RoomEntGamePushMsgList getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
