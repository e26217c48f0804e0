/*
 * Holds a protobuf message with an int32 selecting_group_idx (field 1) and a repeated
 * IntimateGroupStatus group list (field 3), together with a nested Builder for assembling one.
 * Bytes come in through PARSER, which runs the private stream constructor. Built messages come out
 * of Builder.buildPartial, which copies the builder's state into a new instance through the
 * private builder constructor. writeTo and getSerializedSize turn a message back into bytes. Many
 * methods first ask PatchProxy for a result and return it when it differs from the
 * PatchProxyResult.class sentinel; otherwise they run the body below.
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

/**
 * Protobuf type {@code IntimateGroupsStatus}
 */
public final class IntimateGroupsStatus extends
    GeneratedMessageV3 implements
    IntimateGroupsStatusOrBuilder {

  /**
   * Field numbers on the wire. Field 1 pairs with tag 8 (1 << 3 | varint type 0) and field 3 with
   * tag 26 (3 << 3 | length-delimited type 2), as read in the stream constructor; both are also
   * mixed into hashCode.
   */
  public static final int SELECTING_GROUP_IDX_FIELD_NUMBER = 1;
  public static final int GROUP_FIELD_NUMBER = 3;
  public static final long serialVersionUID = 0L;
  /**
   * Shared empty message, assigned in the static block below. toBuilder and Builder.mergeFrom
   * compare against it by identity to skip merging.
   */
  public static final IntimateGroupsStatus DEFAULT_INSTANCE;
  /**
   * Every static parseFrom and parseDelimitedFrom overload hands its input to this parser. Each
   * parse builds a new message through the private stream constructor.
   */
  public static final Parser<IntimateGroupsStatus> PARSER =
      new AbstractParser<IntimateGroupsStatus>() {

        public IntimateGroupsStatus parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // getClass() is this anonymous parser class, the key Robust patches it under
          Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
          // PatchProxyResult.class is the "no replacement" sentinel; any other returned object is
          // used as the parse result instead of running the constructor.
          if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupsStatus) proxyResult;
          }
          return new IntimateGroupsStatus(input, extensionRegistry);
        }
      };

  static {
    DEFAULT_INSTANCE = new IntimateGroupsStatus();
  }

  /**
   * No method of the message reads this; buildPartial sets it to 0 on each result.
   */
  public int bitField0_;
  /**
   * Zero is both the default and the "absent" value. writeTo and getSerializedSize leave it out
   * when it is 0, so an explicit 0 and a never-set field produce the same bytes.
   */
  public int selectingGroupIdx_;
  /**
   * Handed to getters without a copy. The stream constructor and buildPartial wrap any list they
   * own in Collections.unmodifiableList before it reaches here.
   */
  public List<IntimateGroupStatus> group_;
  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;

  // Use IntimateGroupsStatus.newBuilder() to construct.
  private IntimateGroupsStatus(GeneratedMessageV3.Builder<?> builder) {
    // Only the base state is set here; buildPartial fills in selectingGroupIdx_ and group_ after
    // this returns.
    super(builder);
  }

  /**
   * Sets proto3 defaults. DEFAULT_INSTANCE uses it, and the stream constructor runs it first, so
   * fields missing from the input keep these values.
   */
  public IntimateGroupsStatus() {
    selectingGroupIdx_ = 0;
    group_ = Collections.emptyList();
  }

  private IntimateGroupsStatus(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x00000002 marks that group_ was replaced by a fresh ArrayList during this parse. The
    // list is then allocated only on the first group entry and frozen once in finally.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or at the end of a length-limited sub-message,
        // which ends the loop below.
        int tag = input.readTag();
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          // Field 1 as a varint. If it appears more than once, each occurrence overwrites the
          // last, so the final value wins.
          case 8: {

            selectingGroupIdx_ = input.readInt32();
            break;
          }
          // Field 3, length-delimited. Each occurrence appends one IntimateGroupStatus, keeping
          // wire order and duplicates; for example, three group records give a list of size 3 in
          // read order.
          case 26: {
            if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
              group_ = new ArrayList<IntimateGroupStatus>();
              mutable_bitField0_ |= 0x00000002;
            }
            group_.add(
                input.readMessage(IntimateGroupStatus.parser(),
                    extensionRegistry));
            break;
          }
          default: {
            // Any other tag lands in unknownFields and is written back out by writeTo. That
            // includes field 1 sent with a non-varint wire type, such as tag 10. A false return
            // stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so callers can recover what was read.
      // The finally block still freezes its list and unknown fields.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers see a single exception type carrying the same
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Only a list allocated during this parse needs wrapping. If no group entry was read, group_
      // is still the emptyList set by this().
      if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
        group_ = Collections.unmodifiableList(group_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static IntimateGroupsStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<IntimateGroupsStatus> parser() {
    return PARSER;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    // Descriptor held by HisenseKlinkMsgProto. getDescriptor, hashCode and the reflection table
    // all use it.
    return HisenseKlinkMsgProto.intimateGroupsStatusDescriptor;
  }

  public static Builder newBuilder() {
    // Same sentinel pattern as in PARSER: a value other than PatchProxyResult.class is returned in
    // place of the normal result. Most methods below open this way.
    Object proxyResult = PatchProxy.apply(null, null, IntimateGroupsStatus.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Goes through toBuilder, which gives DEFAULT_INSTANCE a fresh empty Builder without merging.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Each parseFrom overload runs the patch check and then hands its input to PARSER. The call
   * returns a complete message or throws InvalidProtocolBufferException.
   */
  public static IntimateGroupsStatus parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateGroupsStatus.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static IntimateGroupsStatus parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateGroupsStatus.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static IntimateGroupsStatus parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateGroupsStatus.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static IntimateGroupsStatus parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateGroupsStatus.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static IntimateGroupsStatus parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, IntimateGroupsStatus.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data);
  }

  public static IntimateGroupsStatus parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, IntimateGroupsStatus.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static IntimateGroupsStatus parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateGroupsStatus.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    // parseWithIOException unwraps an IOException carried inside InvalidProtocolBufferException,
    // so stream errors reach the caller as the original IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static IntimateGroupsStatus parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateGroupsStatus.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static IntimateGroupsStatus parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateGroupsStatus.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    // The delimited form reads a varint length prefix and then exactly that many bytes, so several
    // messages can be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static IntimateGroupsStatus parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateGroupsStatus.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static IntimateGroupsStatus parseFrom(CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, IntimateGroupsStatus.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static IntimateGroupsStatus parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, IntimateGroupsStatus.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (IntimateGroupsStatus) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Builder newBuilder(IntimateGroupsStatus prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, IntimateGroupsStatus.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Merges the prototype into an empty builder. Fields at their default in the prototype are
    // skipped by mergeFrom, so the result matches the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }

  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The identity check skips a merge that would copy nothing from the default instance.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, IntimateGroupsStatus.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Builder bound to a parent builder, so its changes are reported to that parent.
    return new Builder(parent);
  }

  public IntimateGroupsStatus getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds reflection accessors for this class and its Builder on first use; later calls reuse
    // the shared table.
    return HisenseKlinkMsgProto.intimateGroupsStatusFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IntimateGroupsStatus.class, Builder.class);
  }

  public Parser<IntimateGroupsStatus> getParserForType() {
    return PARSER;
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * <code>int32 selecting_group_idx = 1;</code>
   */
  public int getSelectingGroupIdx() {
    return selectingGroupIdx_;
  }

  /**
   * <code>repeated .IntimateGroupStatus group = 3;</code>
   */
  public List<IntimateGroupStatus> getGroupList() {
    // Returns the internal list without a copy. It is either emptyList or an unmodifiable list, so
    // callers cannot change the message through it.
    return group_;
  }

  /**
   * <code>repeated .IntimateGroupStatus group = 3;</code>
   */
  public List<? extends IntimateGroupStatusOrBuilder>
      getGroupOrBuilderList() {
    return group_;
  }

  /**
   * <code>repeated .IntimateGroupStatus group = 3;</code>
   */
  public int getGroupCount() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Counts elements of the internal list; 0 for a message with no group entries.
    return group_.size();
  }

  /**
   * <code>repeated .IntimateGroupStatus group = 3;</code>
   */
  public IntimateGroupStatus getGroup(int index) {
    if (PatchProxy.isSupport(IntimateGroupsStatus.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupStatus) proxyResult;
      }
    }
    // An index outside 0..size-1 throws IndexOutOfBoundsException from List.get.
    return group_.get(index);
  }

  /**
   * <code>repeated .IntimateGroupStatus group = 3;</code>
   */
  public IntimateGroupStatusOrBuilder getGroupOrBuilder(
      int index) {
    if (PatchProxy.isSupport(IntimateGroupsStatus.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupStatusOrBuilder) proxyResult;
      }
    }
    // Same element as getGroup(index); a built message is also its own OrBuilder view.
    return group_.get(index);
  }

  /**
   * No field of this type is required, so the check always settles on true; the memo only skips
   * the branch on later calls.
   */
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

  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, IntimateGroupsStatus.class, "5")) {
      return;
    }
    // proto3 rule: 0 is not written. For example, value 5 is written as tag byte 0x08 followed by
    // 0x05.
    if (selectingGroupIdx_ != 0) {
      output.writeInt32(1, selectingGroupIdx_);
    }
    // Each element goes out as its own field-3 record in list order. The stream constructor
    // appends in read order, so a round trip keeps the order.
    for (int i = 0; i < group_.size(); i++) {
      output.writeMessage(3, group_.get(i));
    }
    // Unknown fields go last, so fields this class does not recognise survive a parse-and-write
    // cycle.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // The base class starts memoizedSize at -1. The cached value stays valid because a built
    // message's fields never change.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    // Worked example: selectingGroupIdx_ = 5 and one group whose own size is 4 give 2 bytes for
    // field 1 (tag and varint) plus 6 for field 3 (tag, length byte and 4), so 8 bytes before
    // unknown fields. A negative index costs 11 bytes, because negative int32 values are
    // sign-extended to 10-byte varints.
    size = 0;
    if (selectingGroupIdx_ != 0) {
      size += CodedOutputStream
          .computeInt32Size(1, selectingGroupIdx_);
    }
    for (int i = 0; i < group_.size(); i++) {
      size += CodedOutputStream
          .computeMessageSize(3, group_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, IntimateGroupsStatus.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Identity short-cut before any field comparison.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof IntimateGroupsStatus)) {
      // Objects of other types are handed to the base class's comparison.
      return super.equals(obj);
    }
    IntimateGroupsStatus other = (IntimateGroupsStatus) obj;

    if (getSelectingGroupIdx()
        != other.getSelectingGroupIdx()) {
      return false;
    }
    // List.equals compares element by element in order, so the same groups in a different order
    // are not equal.
    if (!getGroupList()
        .equals(other.getGroupList())) {
      return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 means "not yet computed", so a hash that works out to 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and folds in the descriptor hash, then each field's number followed by its
    // value. The group term is added only for a non-empty list, which stays consistent with equals
    // because all empty lists are equal.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SELECTING_GROUP_IDX_FIELD_NUMBER;
    hash = (53 * hash) + getSelectingGroupIdx();
    if (getGroupCount() > 0) {
      hash = (37 * hash) + GROUP_FIELD_NUMBER;
      hash = (53 * hash) + getGroupList().hashCode();
    }
    // Unknown fields are hashed too, matching equals, which also compares them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Protobuf type {@code IntimateGroupsStatus}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      IntimateGroupsStatusOrBuilder {

    /**
     * Bit 0x00000002 is set when group_ is a private ArrayList this builder may change. It is
     * clear when group_ is shared, whether that is emptyList, another message's list or a list
     * handed to a built message, and ensureGroupIsMutable copies the list before any write.
     */
    public int bitField0_;

    public int selectingGroupIdx_;

    /**
     * Used only while groupBuilder_ is null. getGroupFieldBuilder moves this list into
     * groupBuilder_ and then sets this field to null, so only one of the two holds the groups at a
     * time.
     */
    public List<IntimateGroupStatus> group_ =
        Collections.emptyList();

    /**
     * Null until nested builders are requested through getGroupBuilder, addGroupBuilder or
     * getGroupBuilderList, or until alwaysUseFieldBuilders forces it. Every group method branches
     * on it.
     */
    public RepeatedFieldBuilderV3<
        IntimateGroupStatus, IntimateGroupStatus.Builder, IntimateGroupStatusOrBuilder> groupBuilder_;

    // Construct using com.kwai.hisense.live.proto.common.IntimateGroupsStatus.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.intimateGroupsStatusDescriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.intimateGroupsStatusFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IntimateGroupsStatus.class, Builder.class);
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, IntimateGroupsStatus.Builder.class, "2")) {
        return;
      }
      // alwaysUseFieldBuilders is a static flag of GeneratedMessageV3. When it is true, the
      // builder starts with groupBuilder_ already created.
      if (alwaysUseFieldBuilders) {
        getGroupFieldBuilder();
      }
    }

    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      // Back to the proto3 default, so build() after clear() equals DEFAULT_INSTANCE.
      selectingGroupIdx_ = 0;

      // With no groupBuilder_, the shared empty list is reinstated and the bit cleared, so the
      // next write makes a fresh copy. With a groupBuilder_, it is emptied instead of dropped, so
      // it stays in use.
      if (groupBuilder_ == null) {
        group_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        groupBuilder_.clear();
      }
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.intimateGroupsStatusDescriptor;
    }

    public IntimateGroupsStatus getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatus) proxyResult;
      }
      return IntimateGroupsStatus.getDefaultInstance();
    }

    public IntimateGroupsStatus build() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatus) proxyResult;
      }
      IntimateGroupsStatus result = buildPartial();
      // The message's isInitialized always returns true for this type, so build() returns what
      // buildPartial produced.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public IntimateGroupsStatus buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupsStatus) proxyResult;
      }
      IntimateGroupsStatus result = new IntimateGroupsStatus(this);
      result.selectingGroupIdx_ = selectingGroupIdx_;
      if (groupBuilder_ == null) {
        // The list is handed to the result as an unmodifiable wrapper and the bit is cleared. A
        // later addGroup on this builder then copies into a new ArrayList rather than changing the
        // built message.
        if ((bitField0_ & 0x00000002) == 0x00000002) {
          group_ = Collections.unmodifiableList(group_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.group_ = group_;
      } else {
        // With groupBuilder_ in use, the list comes from RepeatedFieldBuilderV3.build.
        result.group_ = groupBuilder_.build();
      }
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clone();
    }

    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, IntimateGroupsStatus.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.setField(field, value);
    }

    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, IntimateGroupsStatus.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clearField(field);
    }

    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, IntimateGroupsStatus.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.clearOneof(oneof);
    }

    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, IntimateGroupsStatus.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return (Builder) super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, IntimateGroupsStatus.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return (Builder) super.addRepeatedField(field, value);
    }

    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, IntimateGroupsStatus.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A message of the same type takes the typed merge below; any other message goes through the
      // base class's descriptor-driven merge.
      if (other instanceof IntimateGroupsStatus) {
        return mergeFrom((IntimateGroupsStatus) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IntimateGroupsStatus other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, IntimateGroupsStatus.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns at once.
      if (other == IntimateGroupsStatus.getDefaultInstance()) {
        return this;
      }
      // proto3 merge treats 0 as unset. With this builder at 4, merging an other of 0 keeps 4,
      // while merging an other of 7 gives 7.
      if (other.getSelectingGroupIdx() != 0) {
        setSelectingGroupIdx(other.getSelectingGroupIdx());
      }
      if (groupBuilder_ == null) {
        if (!other.group_.isEmpty()) {
          // A builder with no groups adopts other's list without copying and clears the bit, so
          // the first later edit copies it. Otherwise other's entries are appended after the
          // existing ones.
          if (group_.isEmpty()) {
            group_ = other.group_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureGroupIsMutable();
            group_.addAll(other.group_);
          }
          onChanged();
        }
      } else {
        if (!other.group_.isEmpty()) {
          // An empty groupBuilder_ is disposed so the same zero-copy adoption as list mode can
          // happen. It is recreated at once only when alwaysUseFieldBuilders is set.
          if (groupBuilder_.isEmpty()) {
            groupBuilder_.dispose();
            groupBuilder_ = null;
            group_ = other.group_;
            bitField0_ = (bitField0_ & ~0x00000002);
            groupBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ? getGroupFieldBuilder() : null;
          } else {
            groupBuilder_.addAllMessages(other.group_);
          }
        }
      }
      // Unknown fields from other are added to this builder's own, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, IntimateGroupsStatus.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      IntimateGroupsStatus parsedMessage = null;
      try {
        parsedMessage = IntimateGroupsStatus.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read before the failure is still merged in the finally
        // block. The builder therefore keeps a partial merge when the exception reaches the
        // caller.
        parsedMessage = (IntimateGroupsStatus) e.getUnfinishedMessage();
        // If the failure came from an IOException, that original exception is rethrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * <code>int32 selecting_group_idx = 1;</code>
     */
    public int getSelectingGroupIdx() {
      return selectingGroupIdx_;
    }

    /**
     * <code>int32 selecting_group_idx = 1;</code>
     */
    public Builder setSelectingGroupIdx(int value) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateGroupsStatus.Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // Any value is stored, including 0, but 0 is then left out of the bytes by writeTo.
      selectingGroupIdx_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 selecting_group_idx = 1;</code>
     */
    public Builder clearSelectingGroupIdx() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resets to the proto3 default of 0.
      selectingGroupIdx_ = 0;
      onChanged();
      return this;
    }

    public final void ensureGroupIsMutable() {
      if (PatchProxy.applyVoid(null, this, IntimateGroupsStatus.Builder.class, "18")) {
        return;
      }
      // Copy-on-write step. Only the first change after sharing copies the list. For example,
      // after mergeFrom adopts a 2-element list, addGroup copies those 2 elements and appends a
      // third, leaving the other message's list untouched.
      if ((bitField0_ & 0x00000002) != 0x00000002) {
        group_ = new ArrayList<IntimateGroupStatus>(group_);
        bitField0_ |= 0x00000002;
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public List<IntimateGroupStatus> getGroupList() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (groupBuilder_ == null) {
        // A read-only view of group_. It reflects later adds to that list object but stops doing
        // so once ensureGroupIsMutable swaps in a new list.
        return Collections.unmodifiableList(group_);
      } else {
        return groupBuilder_.getMessageList();
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public int getGroupCount() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (groupBuilder_ == null) {
        return group_.size();
      } else {
        // In field-builder mode the count comes from RepeatedFieldBuilderV3 because group_ is null
        // there.
        return groupBuilder_.getCount();
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public IntimateGroupStatus getGroup(int index) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (IntimateGroupStatus) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        return group_.get(index);
      } else {
        return groupBuilder_.getMessage(index);
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder setGroup(
        int index, IntimateGroupStatus value) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, IntimateGroupsStatus.Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        // In list mode a null value is rejected before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupIsMutable();
        // List.set replaces an existing slot, so index must already be in 0..size-1.
        group_.set(index, value);
        onChanged();
      } else {
        groupBuilder_.setMessage(index, value);
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder setGroup(
        int index, IntimateGroupStatus.Builder builderForValue) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, IntimateGroupsStatus.Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        ensureGroupIsMutable();
        // builderForValue is built once, at call time. Later edits to that builder do not reach
        // this list.
        group_.set(index, builderForValue.build());
        onChanged();
      } else {
        groupBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder addGroup(IntimateGroupStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, IntimateGroupsStatus.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupIsMutable();
        // Appends at the end; the same message may be added more than once.
        group_.add(value);
        onChanged();
      } else {
        groupBuilder_.addMessage(value);
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder addGroup(
        int index, IntimateGroupStatus value) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, IntimateGroupsStatus.Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGroupIsMutable();
        // For List.add(index, value), index may range from 0 to size, and index == size appends.
        group_.add(index, value);
        onChanged();
      } else {
        groupBuilder_.addMessage(index, value);
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder addGroup(
        IntimateGroupStatus.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, IntimateGroupsStatus.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupBuilder_ == null) {
        ensureGroupIsMutable();
        group_.add(builderForValue.build());
        onChanged();
      } else {
        groupBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder addGroup(
        int index, IntimateGroupStatus.Builder builderForValue) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, IntimateGroupsStatus.Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        ensureGroupIsMutable();
        group_.add(index, builderForValue.build());
        onChanged();
      } else {
        groupBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder addAllGroup(
        Iterable<? extends IntimateGroupStatus> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, IntimateGroupsStatus.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupBuilder_ == null) {
        ensureGroupIsMutable();
        // AbstractMessageLite.Builder.addAll appends each element of values to the mutable group_,
        // in iteration order.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, group_);
        onChanged();
      } else {
        groupBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder clearGroup() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (groupBuilder_ == null) {
        // Drops the list rather than emptying it, so a list shared with a built message is never
        // changed.
        group_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        groupBuilder_.clear();
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public Builder removeGroup(int index) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        ensureGroupIsMutable();
        // Removing shifts later elements down by one index.
        group_.remove(index);
        onChanged();
      } else {
        groupBuilder_.remove(index);
      }
      return this;
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public IntimateGroupStatus.Builder getGroupBuilder(
        int index) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (IntimateGroupStatus.Builder) proxyResult;
        }
      }
      // Switches this builder to field-builder mode. An index outside the current range throws
      // from RepeatedFieldBuilderV3.
      return getGroupFieldBuilder().getBuilder(index);
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public IntimateGroupStatusOrBuilder getGroupOrBuilder(
        int index) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (IntimateGroupStatusOrBuilder) proxyResult;
        }
      }
      if (groupBuilder_ == null) {
        return group_.get(index);
      } else {
        // In field-builder mode this may return a live nested builder rather than a built message.
        return groupBuilder_.getMessageOrBuilder(index);
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public List<? extends IntimateGroupStatusOrBuilder>
         getGroupOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      if (groupBuilder_ != null) {
        return groupBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(group_);
      }
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public IntimateGroupStatus.Builder addGroupBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (IntimateGroupStatus.Builder) proxyResult;
      }
      // Appends an empty IntimateGroupStatus and returns its builder. Edits to that builder show
      // up in this builder's group list and in later build() results.
      return getGroupFieldBuilder().addBuilder(
          IntimateGroupStatus.getDefaultInstance());
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public IntimateGroupStatus.Builder addGroupBuilder(
        int index) {
      if (PatchProxy.isSupport(IntimateGroupsStatus.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupsStatus.Builder.class, "35");
        if (proxyResult != PatchProxyResult.class) {
          return (IntimateGroupStatus.Builder) proxyResult;
        }
      }
      return getGroupFieldBuilder().addBuilder(
          index, IntimateGroupStatus.getDefaultInstance());
    }

    /**
     * <code>repeated .IntimateGroupStatus group = 3;</code>
     */
    public List<IntimateGroupStatus.Builder>
         getGroupBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (List) proxyResult;
      }
      // The returned builders stay linked to this builder, so editing them changes its groups.
      return getGroupFieldBuilder().getBuilderList();
    }

    public final RepeatedFieldBuilderV3<
        IntimateGroupStatus, IntimateGroupStatus.Builder, IntimateGroupStatusOrBuilder>
        getGroupFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, IntimateGroupsStatus.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) proxyResult;
      }
      if (groupBuilder_ == null) {
        // Receives the current list and whether this builder owns it (the bit), so
        // RepeatedFieldBuilderV3 knows if it must copy before changing it. group_ is then nulled
        // so groupBuilder_ is the only store.
        groupBuilder_ = new RepeatedFieldBuilderV3<IntimateGroupStatus,
	                IntimateGroupStatus.Builder, IntimateGroupStatusOrBuilder>(
                group_,
                    (bitField0_ & 0x00000002) == 0x00000002,
                getParentForChildren(),
                isClean());
        group_ = null;
      }
      return groupBuilder_;
    }

    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, IntimateGroupsStatus.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 form of the base setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, IntimateGroupsStatus.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merges into the existing unknown fields rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }

}
