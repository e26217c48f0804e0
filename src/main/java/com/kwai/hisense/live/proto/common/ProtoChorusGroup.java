/*
 * Holds one protobuf message with three unsigned numeric fields: a 32-bit group and 64-bit begin
 * and end timestamps. Bytes enter through PARSER, whose parsePartialFrom runs the private parsing
 * constructor, which fills the fields tag by tag. New values are set on a Builder, whose
 * buildPartial copies them into a fresh message. Output goes through writeTo and
 * getSerializedSize, which skip zero fields and append any unknown fields kept from parsing. Most
 * methods first ask PatchProxy for a result and return it unless it is the PatchProxyResult.class
 * sentinel; otherwise the normal body runs. Size and hash values are cached in inherited memo
 * fields.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

/**
 * Equality and hashing cover the three fields plus the unknown fields kept from parsing; Builder
 * is the public way to make a non-default instance.
 */
public final class ProtoChorusGroup extends GeneratedMessageV3 implements ProtoChorusGroupOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use ProtoChorusGroup.newBuilder() to construct.
  private ProtoChorusGroup(GeneratedMessageV3.Builder<?> builder) {
    // The superclass takes the builder's unknown fields here; buildPartial then copies the three
    // scalar fields in after this returns.
    super(builder);
  }
  /**
   * Zero for every field matches the proto3 defaults, so DEFAULT_INSTANCE and an empty parse look
   * the same.
   */
  public ProtoChorusGroup() {
    group_ = 0;
    beginTime_ = 0L;
    endTime_ = 0L;
  }

  private ProtoChorusGroup(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the zeroing constructor first, so any field absent from the input keeps its default of
    // zero.
    this();
    Objects.requireNonNull(extensionRegistry);
    // Collects tags this message does not know, so they survive a later writeTo.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type, and readTag returns 0 at the end of the input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 = (1 << 3) | 0, meaning field 1 as a varint; a later repeat of the same tag
          // overwrites the earlier value.
          case 8: {
            group_ = input.readUInt32();
            break;
          }
          // 16 = (2 << 3) | 0, meaning field 2 (begin_time) as a varint.
          case 16: {
            beginTime_ = input.readUInt64();
            break;
          }
          // 24 = (3 << 3) | 0, meaning field 3 (end_time) as a varint.
          case 24: {
            endTime_ = input.readUInt64();
            break;
          }
          default: {
            // Unknown tags are stored in unknownFields; a false return, as on an end-group tag,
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
      // Attaching this partly filled message lets callers such as Builder.mergeFrom recover the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so every failure from this constructor has the same exception
      // type.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so an unfinished message still carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Builder.getDescriptor and getDescriptorForType return the same descriptor, so message and
    // builder reflect over one schema.
    return HisenseCommonProto.chorusGroupDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The proxy is checked before the normal body; any value other than the PatchProxyResult.class
    // sentinel is cast and returned instead.
    Object proxy = PatchProxy.apply(null, this, ProtoChorusGroup.class, "1");
    if (proxy != PatchProxyResult.class) {
      return (FieldAccessorTable)proxy;
    }
    // The accessor table is bound to both classes on first use and reused afterwards, so
    // reflective get and set calls work.
    return HisenseCommonProto.chorusGroupFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ProtoChorusGroup.class, Builder.class);
  }

  public static final int GROUP_FIELD_NUMBER = 1;
  /**
   * An unsigned 32-bit value is kept in a signed int, so values above 2147483647 read back as
   * negative numbers.
   */
  public int group_;
  /**
   * <code>uint32 group = 1;</code>
   */
  public int getGroup() {
    return group_;
  }

  public static final int BEGIN_TIME_FIELD_NUMBER = 2;
  /**
   * An unsigned 64-bit value is kept in a signed long, so values above Long.MAX_VALUE appear
   * negative.
   */
  public long beginTime_;
  /**
   * <pre>
   *开始时间戳
   * </pre>
   *
   * <code>uint64 begin_time = 2;</code>
   */
  public long getBeginTime() {
    return beginTime_;
  }

  public static final int END_TIME_FIELD_NUMBER = 3;
  public long endTime_;
  /**
   * <pre>
   *结束时间戳
   * </pre>
   *
   * <code>uint64 end_time = 3;</code>
   */
  public long getEndTime() {
    return endTime_;
  }

  /**
   * -1 means not yet checked and 1 means initialized; the shown code sets only 1, because no field
   * is required.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields, the first check records true and later calls return from the memo.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoChorusGroup.class, "2")) {
      return;
    }
    // Proto3 omits zero scalars, so a message with all three fields at zero writes only its
    // unknown fields.
    if (group_ != 0) {
      output.writeUInt32(1, group_);
    }
    if (beginTime_ != 0L) {
      output.writeUInt64(2, beginTime_);
    }
    if (endTime_ != 0L) {
      output.writeUInt64(3, endTime_);
    }
    // Unknown fields go after the known ones, so fields kept from parsing are written back
    // unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxy = PatchProxy.apply(null, this, ProtoChorusGroup.class, "3");
    if (proxy != PatchProxyResult.class) {
      return ((Number)proxy).intValue();
    }
    // -1 marks the size as not yet computed; the cached value is never recomputed, so field values
    // must not change after the first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each field counts a one-byte tag plus its varint; for example group_ = 5 gives 1 + 1 = 2
    // bytes, and beginTime_ = 300 gives 1 + 2 = 3 bytes.
    if (group_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(1, group_);
    }
    if (beginTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, beginTime_);
    }
    if (endTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, endTime_);
    }
    // The unknown-field bytes are added so the total matches exactly what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxy = PatchProxy.applyOneRefs(obj, this, ProtoChorusGroup.class, "4");
    if (proxy != PatchProxyResult.class) {
      return (Boolean)proxy;
    }
    if (obj == this) {
     return true;
    }
    // A message of another class is passed to the superclass comparison instead of returning false
    // directly.
    if (!(obj instanceof ProtoChorusGroup)) {
      return super.equals(obj);
    }
    ProtoChorusGroup other = (ProtoChorusGroup) obj;

    // Fields are compared in field-number order, and the first difference returns false.
    if (getGroup()
        != other.getGroup()) return false;
    if (getBeginTime()
        != other.getBeginTime()) return false;
    if (getEndTime()
        != other.getEndTime()) return false;
    // Unknown fields count too, so two messages parsed from inputs with different extra tags are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxy = PatchProxy.apply(null, this, ProtoChorusGroup.class, "5");
    if (proxy != PatchProxyResult.class) {
      return ((Number)proxy).intValue();
    }
    // 0 means not yet computed, so a hash that happens to be 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Seeding with the descriptor's hash keeps this type's hashes apart from other message types
    // that hold the same numbers.
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each field mixes in its field number and then its value, so equal values in different fields
    // change the hash differently.
    hash = (37 * hash) + GROUP_FIELD_NUMBER;
    hash = (53 * hash) + getGroup();
    hash = (37 * hash) + BEGIN_TIME_FIELD_NUMBER;
    // hashLong folds the 64-bit value into an int by combining its high and low halves.
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getBeginTime());
    hash = (37 * hash) + END_TIME_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getEndTime());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ProtoChorusGroup parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "6");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    // Each parseFrom overload hands off to PARSER, which throws InvalidProtocolBufferException on
    // malformed input.
    return PARSER.parseFrom(data);
  }
  public static ProtoChorusGroup parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "7");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoChorusGroup parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "8");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoChorusGroup parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "9");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoChorusGroup parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "10");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoChorusGroup parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "11");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoChorusGroup parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "12");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    // Stream variants use parseWithIOException, so an I/O failure reaches the caller as an
    // IOException and is not wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoChorusGroup parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "13");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoChorusGroup parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "14");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    // Reads a varint length prefix first, then parses exactly that many bytes, so several messages
    // can share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoChorusGroup parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "15");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoChorusGroup parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "16");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoChorusGroup parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "17");
    if (proxy != PatchProxyResult.class) {
      return (ProtoChorusGroup)proxy;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { 
    Object proxy = PatchProxy.apply(null, this, ProtoChorusGroup.class, "18");
    if (proxy != PatchProxyResult.class) {
      return (Builder)proxy;
    }
    return newBuilder(); 
  }
  public static Builder newBuilder() {
    Object proxy = PatchProxy.apply(null, null, ProtoChorusGroup.class, "19");
    if (proxy != PatchProxyResult.class) {
      return (Builder)proxy;
    }
    // Building from the default instance's toBuilder gives a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProtoChorusGroup prototype) {
    Object proxy = PatchProxy.applyOneRefs(prototype, null, ProtoChorusGroup.class, "20");
    if (proxy != PatchProxyResult.class) {
      return (Builder)proxy;
    }
    // Only the prototype's non-zero fields and its unknown fields are copied, because mergeFrom
    // skips zero values.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxy = PatchProxy.apply(null, this, ProtoChorusGroup.class, "21");
    if (proxy != PatchProxyResult.class) {
      return (Builder)proxy;
    }
    // The default instance holds only zeros, so it skips the merge and returns a new empty
    // Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxy = PatchProxy.applyOneRefs(parent, this, ProtoChorusGroup.class, "22");
    if (proxy != PatchProxyResult.class) {
      return (Builder)proxy;
    }
    // A builder created with a parent reports its edits to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Holds mutable copies of the three fields; each setter and clear method calls onChanged, and
   * buildPartial copies the values into a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoChorusGroupOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseCommonProto.chorusGroupDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxy != PatchProxyResult.class) {
        return (FieldAccessorTable)proxy;
      }
      return HisenseCommonProto.chorusGroupFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoChorusGroup.class, Builder.class);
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
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // super.clear resets the inherited state, such as unknown fields, and the lines below reset
      // the three scalar fields to zero.
      super.clear();
      group_ = 0;

      beginTime_ = 0L;

      endTime_ = 0L;

      return this;
    }
    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseCommonProto.chorusGroupDescriptor;
    }

    @Override
    public ProtoChorusGroup getDefaultInstanceForType() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxy != PatchProxyResult.class) {
        return (ProtoChorusGroup)proxy;
      }
      // Returns the shared all-zero instance, the same object that mergeFrom(ProtoChorusGroup)
      // checks for by identity.
      return ProtoChorusGroup.getDefaultInstance();
    }

    @Override
    public ProtoChorusGroup build() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxy != PatchProxyResult.class) {
        return (ProtoChorusGroup)proxy;
      }
      ProtoChorusGroup result = buildPartial();
      // The shown isInitialized only ever records true, so the exception branch is not reached for
      // this type.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoChorusGroup buildPartial() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxy != PatchProxyResult.class) {
        return (ProtoChorusGroup)proxy;
      }
      // The constructor receives this builder's unknown fields, and the scalar values are copied
      // in directly afterwards.
      ProtoChorusGroup result = new ProtoChorusGroup(this);
      result.group_ = group_;
      result.beginTime_ = beginTime_;
      result.endTime_ = endTime_;
      // onBuilt lets the superclass record that a message was produced from this builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // The superclass clone copies the builder state, so edits to the copy do not affect this
      // builder.
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // A reflective set goes through the superclass, which uses the field accessor table bound in
      // internalGetFieldAccessorTable.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The proxy is consulted only when PatchProxy.isSupport(Builder.class) returns true;
      // otherwise the superclass runs directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxy != PatchProxyResult.class) {
          return (Builder)proxy;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // Messages of this exact class take the field-by-field merge; any other message is merged by
      // the superclass through reflection.
      if (other instanceof ProtoChorusGroup) {
        return mergeFrom((ProtoChorusGroup)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoChorusGroup other) {
      Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // Merging the shared default instance would change nothing, so the identity check returns
      // early.
      if (other == ProtoChorusGroup.getDefaultInstance()) return this;
      // Zero values never overwrite, so with this group 3 and other group 0 the result stays 3,
      // and a merge cannot clear a field.
      if (other.getGroup() != 0) {
        setGroup(other.getGroup());
      }
      if (other.getBeginTime() != 0L) {
        setBeginTime(other.getBeginTime());
      }
      if (other.getEndTime() != 0L) {
        setEndTime(other.getEndTime());
      }
      // Unknown fields from the other message are merged into this builder's set, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder counts as complete at any point.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      ProtoChorusGroup parsedMessage = null;
      try {
        // parsePartialFrom builds a whole message through the parsing constructor, which is then
        // merged so that set fields override.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The unfinished message recovered from the error keeps the fields read before the
        // failure.
        parsedMessage = (ProtoChorusGroup) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs in finally, so fields parsed before an error still land in this builder before
          // the IOException is rethrown.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder-side copy of the group; buildPartial copies it into the message.
     */
    public int group_ ;
    /**
     * <code>uint32 group = 1;</code>
     */
    public int getGroup() {
      return group_;
    }
    /**
     * <code>uint32 group = 1;</code>
     */
    public Builder setGroup(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxy != PatchProxyResult.class) {
          return (Builder)proxy;
        }
      }
      
      // Any int is accepted, and a negative value stands for an unsigned value above 2147483647 on
      // the wire.
      group_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 group = 1;</code>
     */
    public Builder clearGroup() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      
      // Resetting to zero means writeTo will omit the group once built.
      group_ = 0;
      onChanged();
      return this;
    }

    public long beginTime_ ;
    /**
     * <pre>
     *开始时间戳
     * </pre>
     *
     * <code>uint64 begin_time = 2;</code>
     */
    public long getBeginTime() {
      return beginTime_;
    }
    /**
     * <pre>
     *开始时间戳
     * </pre>
     *
     * <code>uint64 begin_time = 2;</code>
     */
    public Builder setBeginTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (proxy != PatchProxyResult.class) {
          return (Builder)proxy;
        }
      }
      
      // Any long is accepted, and zero here means the field is left out of the serialized output.
      beginTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *开始时间戳
     * </pre>
     *
     * <code>uint64 begin_time = 2;</code>
     */
    public Builder clearBeginTime() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      
      beginTime_ = 0L;
      onChanged();
      return this;
    }

    public long endTime_ ;
    /**
     * <pre>
     *结束时间戳
     * </pre>
     *
     * <code>uint64 end_time = 3;</code>
     */
    public long getEndTime() {
      return endTime_;
    }
    /**
     * <pre>
     *结束时间戳
     * </pre>
     *
     * <code>uint64 end_time = 3;</code>
     */
    public Builder setEndTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (proxy != PatchProxyResult.class) {
          return (Builder)proxy;
        }
      }
      
      // There is no ordering check against beginTime_; any pair of values is stored as given.
      endTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *结束时间戳
     * </pre>
     *
     * <code>uint64 end_time = 3;</code>
     */
    public Builder clearEndTime() {
      Object proxy = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      
      endTime_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "22");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // Replaces the builder's unknown fields wholesale, using the proto3 variant of the
      // superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
      if (proxy != PatchProxyResult.class) {
        return (Builder)proxy;
      }
      // Adds to the existing unknown fields, unlike setUnknownFields, which replaces them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final ProtoChorusGroup DEFAULT_INSTANCE;
  static {
    // Built with the zeroing constructor once when the class loads; newBuilder, getDefaultInstance
    // and mergeFrom all refer to this one object.
    DEFAULT_INSTANCE = new ProtoChorusGroup();
  }

  public static ProtoChorusGroup getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Parser<ProtoChorusGroup>
      PARSER = new com.google.protobuf.AbstractParser<ProtoChorusGroup>() {
    @Override
	public ProtoChorusGroup parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // The patch key is this anonymous parser class.
      Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxy != PatchProxyResult.class) {
        return (ProtoChorusGroup)proxy;
      }
      // Each parse creates a new message through the private constructor, which reads the whole
      // input.
      return new ProtoChorusGroup(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<ProtoChorusGroup> parser() {
    // parser(), getParserForType and the parseFrom methods all share this single PARSER instance.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<ProtoChorusGroup> getParserForType() {
    return PARSER;
  }

  @Override
  public ProtoChorusGroup getDefaultInstanceForType() {
    // Returns the same shared instance as getDefaultInstance, with every field zero.
    return DEFAULT_INSTANCE;
  }

}
