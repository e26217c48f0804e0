/*
 * Defines a protocol buffer message that holds an optional nested ProtoHoneyLine as field 1 and an
 * ordered list of ProtoUserPair entries as field 2. Bytes come in through the static parseFrom
 * overloads, which all go to PARSER; PARSER calls the private stream constructor, which reads tags
 * until the input ends. Outgoing, writeTo and getSerializedSize both emit field 1, then one
 * field-2 record per list element, then any unknown fields, and they cache the size and hash. The
 * nested Builder assembles instances, and buildPartial hands its field values to a new message.
 * Most methods first ask PatchProxy for a replacement result and run their own body only when
 * PatchProxy returns the PatchProxyResult.class sentinel.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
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
 * Readers get the message and its Builder through the shared CpHoneyLineInfoOrBuilder interface,
 * so code that only inspects fields can accept either one.
 */
public final class CpHoneyLineInfo extends
        GeneratedMessageV3 implements
        CpHoneyLineInfoOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * buildPartial always writes 0 here, because neither field records its presence in this mask.
   */
  public int bitField0_;
  // Use CpHoneyLineInfo.newBuilder() to construct.
  private CpHoneyLineInfo(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields. buildPartial assigns the two real
    // fields after this returns.
    super(builder);
  }
  public CpHoneyLineInfo() {
    // Starting with the shared empty list means the size, get and loop code below never meets a
    // null list. honeyLine_ stays null, which means the field is absent. Both DEFAULT_INSTANCE and
    // the parsing constructor start from this state.
    userPair_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private CpHoneyLineInfo(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so userPair_ stays the shared empty list until a field-2
    // record actually arrives.
    this();
    // A null registry fails here with NullPointerException, before any bytes are consumed.
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x2 records whether userPair_ has been replaced by this parser's own ArrayList. The
    // finally block checks it so that it wraps only that list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which ends the loop. A tag is the field number
        // shifted left by three, ORed with the wire type. For length-delimited type 2 that gives
        // 1*8+2 = 10 and 2*8+2 = 18.
        int tag = input.readTag();
        // tag 10 is field 1 (honey line), tag 18 is field 2 (user pairs)
        switch (tag) {
          case 0:
            done = true;
            break;
          // A second field-1 record is merged into the first rather than replacing it. The earlier
          // value is turned into a builder, the new one is read, and the new one is merged on top.
          // Fields set only in the first record survive, and later values win where both records
          // set the same field.
          case 10: {
            ProtoHoneyLine.Builder subBuilder = null;
            if (honeyLine_ != null) {
              subBuilder = honeyLine_.toBuilder();
            }
            honeyLine_ = input.readMessage(ProtoHoneyLine.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(honeyLine_);
              honeyLine_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            // The first field-2 record allocates a fresh list and sets the flag, and later records
            // only append. Duplicate entries are kept as separate elements in wire order.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              userPair_ = new ArrayList<ProtoUserPair>();
              mutable_bitField0_ |= 0x00000002;
            }
            userPair_.add(
                    input.readMessage(ProtoUserPair.parser(), extensionRegistry));
            break;
          }
          default: {
            // Other tags are kept in unknownFields, so writeTo emits them again. A false return
            // means no more fields should be read, so the loop stops.
            if (!parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the half-filled message lets callers such as Builder.mergeFrom recover the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as InvalidProtocolBufferException, with the partial
      // message attached the same way.
      throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs after both success and failure, so even a partial message exposes a
      // read-only list. The shared empty list is left untouched when the flag was never set.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        userPair_ = Collections.unmodifiableList(userPair_);
      }
      // Unknown fields collected so far are frozen into the message whether or not parsing
      // completed.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.Y1;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When PatchProxy hands back any object other than the PatchProxyResult.class sentinel, that
    // object is returned in place of the method's own result. Each method passes its own key
    // string, and the same pattern repeats throughout the class.
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.Z1
            .ensureFieldAccessorsInitialized(
                    CpHoneyLineInfo.class, Builder.class);
  }

  public static final int HONEY_LINE_FIELD_NUMBER = 1;
  /**
   * A null value means field 1 is absent. hasHoneyLine tests exactly this, and getHoneyLine
   * returns the default instance instead of null.
   */
  public ProtoHoneyLine honeyLine_;
  @Override
  public boolean hasHoneyLine() {
    return honeyLine_ != null;
  }
  @Override
  public ProtoHoneyLine getHoneyLine() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "2");
    if (o != PatchProxyResult.class) {
      return (ProtoHoneyLine) o;
    }
    return honeyLine_ == null ? ProtoHoneyLine.getDefaultInstance() : honeyLine_;
  }
  @Override
  public ProtoHoneyLineOrBuilder getHoneyLineOrBuilder() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "3");
    if (o != PatchProxyResult.class) {
      return (ProtoHoneyLineOrBuilder) o;
    }
    // On the message itself, the read-only view of field 1 is simply the value that getHoneyLine
    // returns.
    return getHoneyLine();
  }

  public static final int USER_PAIR_FIELD_NUMBER = 2;
  public List<ProtoUserPair> userPair_;
  @Override
  public List<ProtoUserPair> getUserPairList() {
    // Returns the stored list directly. For a parsed message it is the unmodifiable wrapper made
    // in the parser's finally block. For a built message it is the list buildPartial handed over.
    return userPair_;
  }
  @Override
  public List<? extends ProtoUserPairOrBuilder>
  getUserPairOrBuilderList() {
    return userPair_;
  }
  @Override
  public int getUserPairCount() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "4");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    return userPair_.size();
  }
  @Override
  public ProtoUserPair getUserPair(int index) {
    // This indexed accessor consults PatchProxy only after isSupport reports true for this class.
    // Otherwise it goes straight to List.get, which throws IndexOutOfBoundsException for an index
    // outside 0..size-1.
    if (PatchProxy.isSupport(CpHoneyLineInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.class, "5");
      if (o != PatchProxyResult.class) {
        return (ProtoUserPair) o;
      }
    }
    return userPair_.get(index);
  }
  @Override
  public ProtoUserPairOrBuilder getUserPairOrBuilder(
          int index) {
    if (PatchProxy.isSupport(CpHoneyLineInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.class, "6");
      if (o != PatchProxyResult.class) {
        return (ProtoUserPairOrBuilder) o;
      }
    }
    return userPair_.get(index);
  }

  /**
   * Holds -1 before the first check, 1 after a check that passed, and 0 after one that failed. The
   * shown isInitialized only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // This message has no required content to test, so the first call caches 1 and every call
    // returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    // A true return means PatchProxy performed the write itself, so nothing more is written.
    if (PatchProxy.applyVoidOneRefs(output, this, CpHoneyLineInfo.class, "7")) {
      return;
    }
    // Field 1 is written only when present. Each list element becomes its own length-delimited
    // record with field number 2, in list order, and unknown fields come last. This matches the
    // sum that getSerializedSize computes.
    if (honeyLine_ != null) {
      output.writeMessage(1, getHoneyLine());
    }
    for (int i = 0; i < userPair_.size(); i++) {
      output.writeMessage(2, userPair_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "8");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 means the size has not been computed yet. Example: a honey line whose body is 5 bytes
    // costs 1 tag byte, 1 length byte and 5 body bytes, so 7. Two user pairs of 3 bytes each add
    // 2*(1+1+3) = 10, for a total of 17 plus the unknown fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (honeyLine_ != null) {
      size += CodedOutputStream
              .computeMessageSize(1, getHoneyLine());
    }
    for (int i = 0; i < userPair_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(2, userPair_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, CpHoneyLineInfo.class, "9");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    // The same reference is equal at once. Any object that is not a CpHoneyLineInfo is left to the
    // base class comparison.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CpHoneyLineInfo)) {
      return super.equals(obj);
    }
    CpHoneyLineInfo other = (CpHoneyLineInfo) obj;

    // Presence is compared before content, so an absent honey line never equals an explicitly set
    // default one. The list comparison is order-sensitive: [a,b] differs from [b,a].
    if (hasHoneyLine() != other.hasHoneyLine()) return false;
    if (hasHoneyLine()) {
      if (!getHoneyLine()
              .equals(other.getHoneyLine())) return false;
    }
    if (!getUserPairList()
            .equals(other.getUserPairList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "10");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // 0 means not yet computed, so a hash that happens to come out as 0 is simply recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field folds in its field number with multiplier 37 and its value's hash with
    // multiplier 53. For example, 41 becomes 779 plus the descriptor hash before any field is
    // added. An empty list adds nothing, so it hashes the same as a list that was never set.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasHoneyLine()) {
      hash = (37 * hash) + HONEY_LINE_FIELD_NUMBER;
      hash = (53 * hash) + getHoneyLine().hashCode();
    }
    if (getUserPairCount() > 0) {
      hash = (37 * hash) + USER_PAIR_FIELD_NUMBER;
      hash = (53 * hash) + getUserPairList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CpHoneyLineInfo parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CpHoneyLineInfo.class, "11");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    // Every byte-source overload ends in PARSER. The overloads that take a registry pass it
    // through, and the parsing constructor rejects a null registry.
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineInfo parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CpHoneyLineInfo.class, "12");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineInfo parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CpHoneyLineInfo.class, "13");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CpHoneyLineInfo.class, "14");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, CpHoneyLineInfo.class, "15");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return PARSER.parseFrom(data);
  }
  public static CpHoneyLineInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CpHoneyLineInfo.class, "16");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CpHoneyLineInfo parseFrom(InputStream input)
          throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CpHoneyLineInfo.class, "17");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    // parseWithIOException rethrows the underlying IOException, not its protobuf wrapper, so
    // stream errors reach the caller as plain I/O failures.
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static CpHoneyLineInfo parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CpHoneyLineInfo.class, "18");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CpHoneyLineInfo parseDelimitedFrom(InputStream input)
          throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CpHoneyLineInfo.class, "19");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    // The delimited form first reads a varint length and then parses exactly that many bytes. This
    // lets several messages sit back to back in one stream.
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static CpHoneyLineInfo parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CpHoneyLineInfo.class, "20");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CpHoneyLineInfo parseFrom(
          CodedInputStream input)
          throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, CpHoneyLineInfo.class, "21");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static CpHoneyLineInfo parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CpHoneyLineInfo.class, "22");
    if (o != PatchProxyResult.class) {
      return (CpHoneyLineInfo) o;
    }
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, CpHoneyLineInfo.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // For the default instance, toBuilder returns an empty Builder, so newBuilder starts with no
    // honey line and no user pairs.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CpHoneyLineInfo prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, CpHoneyLineInfo.class, "25");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Copies the prototype's fields into a fresh builder through the typed mergeFrom, which
    // follows that method's merge rules.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.class, "26");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance has nothing to copy. For any other message, mergeFrom may adopt this
    // message's list reference directly; the builder copies it on its first edit.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
          BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, CpHoneyLineInfo.class, "27");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Passing the parent makes this builder report its changes to the enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps each field in one of two forms. Field 1 is either the plain honeyLine_ or
   * honeyLineBuilder_, and field 2 is either the plain userPair_ or userPairBuilder_. Once a field
   * builder is created, the plain field is set to null, and every accessor checks which form is
   * active before it reads or writes.
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          CpHoneyLineInfoOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.Y1;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.Z1
              .ensureFieldAccessorsInitialized(
                      CpHoneyLineInfo.class, Builder.class);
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
      if (PatchProxy.applyVoid(null, this, CpHoneyLineInfo.Builder.class, "2")) {
        return;
      }
      // When the library's alwaysUseFieldBuilders flag is set, the list field builder is created
      // at construction time, so every list operation takes the field-builder branch.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getUserPairFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // super.clear resets the unknown fields. The honey line is dropped in both forms. The list
      // is reset to the shared empty list with the mutable bit cleared, unless a field builder
      // exists, in which case that builder is emptied instead.
      super.clear();
      if (honeyLineBuilder_ == null) {
        honeyLine_ = null;
      } else {
        honeyLine_ = null;
        honeyLineBuilder_ = null;
      }
      if (userPairBuilder_ == null) {
        userPair_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        userPairBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.Y1;
    }

    @Override
    public CpHoneyLineInfo getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (CpHoneyLineInfo) o;
      }
      return CpHoneyLineInfo.getDefaultInstance();
    }

    @Override
    public CpHoneyLineInfo build() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (CpHoneyLineInfo) o;
      }
      // Builds a partial message first and throws only when the result reports itself
      // uninitialized.
      CpHoneyLineInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CpHoneyLineInfo buildPartial() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (CpHoneyLineInfo) o;
      }
      // The message constructor takes the unknown fields, and the field values are then copied
      // across. A field builder is asked to build its value, while plain values are passed by
      // reference.
      CpHoneyLineInfo result = new CpHoneyLineInfo(this);
      int to_bitField0_ = 0;
      if (honeyLineBuilder_ == null) {
        result.honeyLine_ = honeyLine_;
      } else {
        result.honeyLine_ = honeyLineBuilder_.build();
      }
      if (userPairBuilder_ == null) {
        // Wrapping the list and clearing the bit means the built message and this builder share
        // one read-only list. The builder's next list edit goes through ensureUserPairIsMutable
        // and copies it, so the built message never sees later changes.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          userPair_ = Collections.unmodifiableList(userPair_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.userPair_ = userPair_;
      } else {
        result.userPair_ = userPairBuilder_.build();
      }
      result.bitField0_ = to_bitField0_;
      // Tells the base builder that a message was produced from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, CpHoneyLineInfo.Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // The reflective setters, clearers and adders from here on change behaviour only through the
      // PatchProxy check, and otherwise use the base descriptor-driven implementation.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
            Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, CpHoneyLineInfo.Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, CpHoneyLineInfo.Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, CpHoneyLineInfo.Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, CpHoneyLineInfo.Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, CpHoneyLineInfo.Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A message of this type takes the typed merge below; any other message goes through the
      // base reflective merge.
      if (other instanceof CpHoneyLineInfo) {
        return mergeFrom((CpHoneyLineInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CpHoneyLineInfo other) {
      Object o = PatchProxy.applyOneRefs(other, this, CpHoneyLineInfo.Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the default instance changes nothing. The test is by identity, so a separate empty
      // instance still runs the full merge and its onChanged calls.
      if (other == CpHoneyLineInfo.getDefaultInstance()) return this;
      // A present honey line is merged field by field into the current one, not swapped in.
      if (other.hasHoneyLine()) {
        mergeHoneyLine(other.getHoneyLine());
      }
      if (userPairBuilder_ == null) {
        // In plain-list mode, an empty list here adopts the other message's list reference, and
        // the mutable bit is cleared so the next edit copies it instead of altering the other
        // message. Otherwise the list is made mutable and the other entries are appended. Example:
        // [a] merged with [b,c] gives [a,b,c].
        if (!other.userPair_.isEmpty()) {
          if (userPair_.isEmpty()) {
            userPair_ = other.userPair_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureUserPairIsMutable();
            userPair_.addAll(other.userPair_);
          }
          onChanged();
        }
      } else {
        if (!other.userPair_.isEmpty()) {
          // In field-builder mode, an empty field builder is dropped and the other list is adopted
          // by reference. A new field builder is created again only when alwaysUseFieldBuilders is
          // set. A non-empty field builder appends the other messages.
          if (userPairBuilder_.isEmpty()) {
            userPairBuilder_.dispose();
            userPairBuilder_ = null;
            userPair_ = other.userPair_;
            bitField0_ = (bitField0_ & ~0x00000002);
            userPairBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getUserPairFieldBuilder() : null;
          } else {
            userPairBuilder_.addAllMessages(other.userPair_);
          }
        }
      }
      // Unknown fields from the other message are combined with this builder's, and onChanged
      // notifies any parent builder.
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, CpHoneyLineInfo.Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // On a parse error the partial message is still merged in the finally block, so fields read
      // before the failure end up in this builder. The exception is then rethrown as its
      // underlying IOException when it wraps one.
      CpHoneyLineInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CpHoneyLineInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x2 set means userPair_ is a list owned by this builder that may be changed in place.
     * Clear means it may be shared with a built or merged message, or may be the immutable empty
     * list.
     */
    public int bitField0_;

    public ProtoHoneyLine honeyLine_ = null;
    /**
     * Null until getHoneyLineFieldBuilder runs. After that it owns the value, and honeyLine_ stays
     * null.
     */
    public SingleFieldBuilderV3<
            ProtoHoneyLine, ProtoHoneyLine.Builder, ProtoHoneyLineOrBuilder> honeyLineBuilder_;
    @Override
    public boolean hasHoneyLine() {
      // Becomes true as soon as a field builder exists, even one seeded from the default instance.
      return honeyLineBuilder_ != null || honeyLine_ != null;
    }
    @Override
    public ProtoHoneyLine getHoneyLine() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (ProtoHoneyLine) o;
      }
      if (honeyLineBuilder_ == null) {
        return honeyLine_ == null ? ProtoHoneyLine.getDefaultInstance() : honeyLine_;
      } else {
        return honeyLineBuilder_.getMessage();
      }
    }
    public Builder setHoneyLine(ProtoHoneyLine value) {
      Object o = PatchProxy.applyOneRefs(value, this, CpHoneyLineInfo.Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (honeyLineBuilder_ == null) {
        // In plain mode a null value is rejected with NullPointerException. In field-builder mode
        // the field builder receives the value instead.
        Objects.requireNonNull(value);
        honeyLine_ = value;
        onChanged();
      } else {
        honeyLineBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setHoneyLine(
            ProtoHoneyLine.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, CpHoneyLineInfo.Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (honeyLineBuilder_ == null) {
        // The value is built once, here. Later changes to builderForValue do not reach this
        // builder.
        honeyLine_ = builderForValue.build();
        onChanged();
      } else {
        honeyLineBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeHoneyLine(ProtoHoneyLine value) {
      Object o = PatchProxy.applyOneRefs(value, this, CpHoneyLineInfo.Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (honeyLineBuilder_ == null) {
        if (honeyLine_ != null) {
          // When a value is already present, the two are merged field by field through a temporary
          // ProtoHoneyLine builder. When none is present, the incoming value is stored as is.
          honeyLine_ =
                  ProtoHoneyLine.newBuilder(honeyLine_).mergeFrom(value).buildPartial();
        } else {
          honeyLine_ = value;
        }
        onChanged();
      } else {
        honeyLineBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearHoneyLine() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (honeyLineBuilder_ == null) {
        honeyLine_ = null;
        onChanged();
      } else {
        // In field-builder mode the field builder itself is discarded, so hasHoneyLine returns
        // false afterwards.
        honeyLine_ = null;
        honeyLineBuilder_ = null;
      }

      return this;
    }
    public ProtoHoneyLine.Builder getHoneyLineBuilder() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (ProtoHoneyLine.Builder) o;
      }

      // Switches field 1 into field-builder mode. From then on hasHoneyLine is true, and edits
      // made through the returned builder appear in the next build.
      onChanged();
      return getHoneyLineFieldBuilder().getBuilder();
    }
    @Override
    public ProtoHoneyLineOrBuilder getHoneyLineOrBuilder() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (ProtoHoneyLineOrBuilder) o;
      }
      if (honeyLineBuilder_ != null) {
        return honeyLineBuilder_.getMessageOrBuilder();
      } else {
        return honeyLine_ == null ?
                ProtoHoneyLine.getDefaultInstance() : honeyLine_;
      }
    }
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
            ProtoHoneyLine, ProtoHoneyLine.Builder, ProtoHoneyLineOrBuilder>
    getHoneyLineFieldBuilder() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
                ProtoHoneyLine, ProtoHoneyLine.Builder, ProtoHoneyLineOrBuilder>) o;
      }
      // The new field builder is seeded with the current value, or the default instance, and with
      // this builder as parent. Clearing honeyLine_ keeps only one live copy of the value.
      if (honeyLineBuilder_ == null) {
        honeyLineBuilder_ = new SingleFieldBuilderV3<
                ProtoHoneyLine, ProtoHoneyLine.Builder, ProtoHoneyLineOrBuilder>(
                getHoneyLine(),
                getParentForChildren(),
                isClean());
        honeyLine_ = null;
      }
      return honeyLineBuilder_;
    }

    /**
     * Starts as the shared immutable empty list with the mutable bit clear, so the first edit must
     * go through ensureUserPairIsMutable.
     */
    public List<ProtoUserPair> userPair_ =
            Collections.emptyList();
    public final void ensureUserPairIsMutable() {
      if (PatchProxy.applyVoid(null, this, CpHoneyLineInfo.Builder.class, "24")) {
        return;
      }
      // Copy-on-write: the first edit copies the current elements into a new ArrayList and sets
      // the bit, and later edits reuse it. Example: after buildPartial shares a 2-element list,
      // adding a third element copies the two first, so the built message still has 2.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        userPair_ = new ArrayList<ProtoUserPair>(userPair_);
        bitField0_ |= 0x00000002;
      }
    }

    public RepeatedFieldBuilderV3<
            ProtoUserPair, ProtoUserPair.Builder, ProtoUserPairOrBuilder> userPairBuilder_;

    @Override
    @SuppressWarnings("unchecked")
    public List<ProtoUserPair> getUserPairList() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (List<ProtoUserPair>) o;
      }
      if (userPairBuilder_ == null) {
        // An unmodifiable view keeps callers from changing the list without passing through the
        // copy-on-write step.
        return Collections.unmodifiableList(userPair_);
      } else {
        return userPairBuilder_.getMessageList();
      }
    }
    @Override
    public int getUserPairCount() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }
      if (userPairBuilder_ == null) {
        return userPair_.size();
      } else {
        return userPairBuilder_.getCount();
      }
    }
    @Override
    public ProtoUserPair getUserPair(int index) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.Builder.class, "27");
        if (o != PatchProxyResult.class) {
          return (ProtoUserPair) o;
        }
      }
      if (userPairBuilder_ == null) {
        return userPair_.get(index);
      } else {
        return userPairBuilder_.getMessage(index);
      }
    }
    public Builder setUserPair(
            int index, ProtoUserPair value) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, CpHoneyLineInfo.Builder.class, "28");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (userPairBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUserPairIsMutable();
        // The index must lie in 0..size-1, or ArrayList.set throws IndexOutOfBoundsException.
        userPair_.set(index, value);
        onChanged();
      } else {
        userPairBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setUserPair(
            int index, ProtoUserPair.Builder builderForValue) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, CpHoneyLineInfo.Builder.class, "29");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (userPairBuilder_ == null) {
        ensureUserPairIsMutable();
        userPair_.set(index, builderForValue.build());
        onChanged();
      } else {
        userPairBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addUserPair(ProtoUserPair value) {
      Object o = PatchProxy.applyOneRefs(value, this, CpHoneyLineInfo.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userPairBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUserPairIsMutable();
        userPair_.add(value);
        onChanged();
      } else {
        userPairBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addUserPair(
            int index, ProtoUserPair value) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, CpHoneyLineInfo.Builder.class, "31");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (userPairBuilder_ == null) {
        Objects.requireNonNull(value);
        ensureUserPairIsMutable();
        // The insert position may run from 0 to size inclusive, where size appends at the end.
        userPair_.add(index, value);
        onChanged();
      } else {
        userPairBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addUserPair(
            ProtoUserPair.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, CpHoneyLineInfo.Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userPairBuilder_ == null) {
        ensureUserPairIsMutable();
        // Builds the element immediately; later edits to builderForValue are not reflected.
        userPair_.add(builderForValue.build());
        onChanged();
      } else {
        userPairBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addUserPair(
            int index, ProtoUserPair.Builder builderForValue) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, CpHoneyLineInfo.Builder.class, "33");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (userPairBuilder_ == null) {
        ensureUserPairIsMutable();
        userPair_.add(index, builderForValue.build());
        onChanged();
      } else {
        userPairBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllUserPair(
            Iterable<? extends ProtoUserPair> values) {
      Object o = PatchProxy.applyOneRefs(values, this, CpHoneyLineInfo.Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userPairBuilder_ == null) {
        ensureUserPairIsMutable();
        // Copies all values into the now-mutable list through the library helper and then notifies
        // once, not once per element.
        AbstractMessageLite.Builder.addAll(
                values, userPair_);
        onChanged();
      } else {
        userPairBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearUserPair() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "35");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userPairBuilder_ == null) {
        // Drops the list by swapping in the shared empty list and clearing the mutable bit,
        // without mutating a list that a built message may share.
        userPair_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        userPairBuilder_.clear();
      }
      return this;
    }
    public Builder removeUserPair(int index) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.Builder.class, "36");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      if (userPairBuilder_ == null) {
        ensureUserPairIsMutable();
        // Makes the list mutable first, so removing from a list shared with a built message
        // removes from a copy instead.
        userPair_.remove(index);
        onChanged();
      } else {
        userPairBuilder_.remove(index);
      }
      return this;
    }
    public ProtoUserPair.Builder getUserPairBuilder(
            int index) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.Builder.class, "37");
        if (o != PatchProxyResult.class) {
          return (ProtoUserPair.Builder) o;
        }
      }
      // Forces field-builder mode for the whole list and returns the element's builder. Changes to
      // it appear in the next build.
      return getUserPairFieldBuilder().getBuilder(index);
    }
    @Override
    public ProtoUserPairOrBuilder getUserPairOrBuilder(
            int index) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.Builder.class, "38");
        if (o != PatchProxyResult.class) {
          return (ProtoUserPairOrBuilder) o;
        }
      }
      if (userPairBuilder_ == null) {
        return userPair_.get(index);
      } else {
        return userPairBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends ProtoUserPairOrBuilder>
    getUserPairOrBuilderList() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (List<? extends ProtoUserPairOrBuilder>) o;
      }
      if (userPairBuilder_ != null) {
        return userPairBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(userPair_);
      }
    }
    public ProtoUserPair.Builder addUserPairBuilder() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (ProtoUserPair.Builder) o;
      }
      // Appends a default-valued element and returns its builder, so the caller fills the element
      // in place.
      return getUserPairFieldBuilder().addBuilder(
              ProtoUserPair.getDefaultInstance());
    }
    public ProtoUserPair.Builder addUserPairBuilder(
            int index) {
      if (PatchProxy.isSupport(CpHoneyLineInfo.Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, CpHoneyLineInfo.Builder.class, "41");
        if (o != PatchProxyResult.class) {
          return (ProtoUserPair.Builder) o;
        }
      }
      return getUserPairFieldBuilder().addBuilder(
              index, ProtoUserPair.getDefaultInstance());
    }
    @SuppressWarnings("unchecked")
    public List<ProtoUserPair.Builder>
    getUserPairBuilderList() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (List<ProtoUserPair.Builder>) o;
      }
      return getUserPairFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
            ProtoUserPair, ProtoUserPair.Builder, ProtoUserPairOrBuilder>
    getUserPairFieldBuilder() {
      Object o = PatchProxy.apply(null, this, CpHoneyLineInfo.Builder.class, "43");
      if (o != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
                ProtoUserPair, ProtoUserPair.Builder, ProtoUserPairOrBuilder>) o;
      }
      if (userPairBuilder_ == null) {
        // The field builder receives the current list together with a flag saying whether this
        // builder owns it, which decides whether the field builder may change that list or must
        // copy it first. Setting userPair_ to null leaves the field builder as the only holder of
        // the elements.
        userPairBuilder_ = new RepeatedFieldBuilderV3<
                ProtoUserPair, ProtoUserPair.Builder, ProtoUserPairOrBuilder>(
                userPair_,
                ((bitField0_ & 0x00000002) == 0x00000002),
                getParentForChildren(),
                isClean());
        userPair_ = null;
      }
      return userPairBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, CpHoneyLineInfo.Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Unknown fields replace the current set using the proto3 variant of the base setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, CpHoneyLineInfo.Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Assigned in the static block below. newBuilder, toBuilder and the typed mergeFrom compare
   * against it by identity.
   */
  public static final CpHoneyLineInfo DEFAULT_INSTANCE;
  public static final Parser<CpHoneyLineInfo>
          PARSER = new AbstractParser<CpHoneyLineInfo>() {
    @Override
    public CpHoneyLineInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // This anonymous parser passes its own runtime class to PatchProxy. Without a replacement it
      // runs the stream constructor, which attaches any partial result to the exception it throws.
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (CpHoneyLineInfo) o;
      }
      return new CpHoneyLineInfo(input, extensionRegistry);
    }
  };

  static {
    // The default instance has no honey line and an empty list, so every getter on it returns
    // defaults.
    DEFAULT_INSTANCE = new CpHoneyLineInfo();
  }

  public static CpHoneyLineInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CpHoneyLineInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<CpHoneyLineInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public CpHoneyLineInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
