/*
 * Holds a protobuf message with two fields, an unsigned 64-bit from-user id (field 1) and a nested
 * ProtoBriefUser (field 2), and converts it to and from the protobuf wire format. Incoming bytes
 * pass through the static parseFrom overloads to PARSER, which runs the private stream
 * constructor. Outgoing bytes come from writeTo, and getSerializedSize computes and caches their
 * length. A built instance is not changed again; edits go through the nested Builder, obtained
 * from newBuilder or toBuilder and finished with build or buildPartial. Many methods first call
 * PatchProxy and return its result instead of running their body whenever that result is not
 * PatchProxyResult.class.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 伪歌手开麦
 */
public final class AcceptPseudoSingerOpenMicMsg extends com.google.protobuf.GeneratedMessageV3 implements
        AcceptPseudoSingerOpenMicMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use AcceptPseudoSingerOpenMicMsg.newBuilder() to construct.
  private AcceptPseudoSingerOpenMicMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Within this class only Builder.buildPartial calls this, and it assigns both fields right
    // after construction.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and, through this(), by the parsing constructor; user_ stays null,
   * which means the user field is absent.
   */
  public AcceptPseudoSingerOpenMicMsg() {
    fromUserId_ = 0L;
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private AcceptPseudoSingerOpenMicMsg(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which case 0 turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields so writeTo emits them again; a false
            // return, such as for an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left by 3, combined with wire type 0 (varint).
          case 8: {

            fromUserId_ = input.readUInt64();
            break;
          }
          // Tag 18 is field 2 shifted left by 3, combined with wire type 2 (length-delimited).
          // When field 2 appears twice, the second copy is merged into the first: fields set in
          // the later copy win and the others are kept.
          case 18: {
            ProtoBriefUser.Builder subBuilder = null;
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so a caller can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so an unfinished message handed out by the catch blocks
      // also carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors for this class and its Builder on first use; the
    // descriptor-based setField, clearField and mergeFrom(Message) rely on them.
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "1");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }
    return HisenseKlinkMsgProto.internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AcceptPseudoSingerOpenMicMsg.class, Builder.class);
  }

  /**
   * Matches the field number encoded in tag 8 and is also mixed into hashCode.
   */
  public static final int FROM_USER_ID_FIELD_NUMBER = 1;
  /**
   * Zero is the proto3 default and means unset; writeTo and getSerializedSize skip it.
   */
  public long fromUserId_;
  /**
   * <code>uint64 from_user_id = 1;</code>
   * @return The fromUserId.
   */
  @Override
  public long getFromUserId() {
    return fromUserId_;
  }

  public static final int USER_FIELD_NUMBER = 2;
  /**
   * Null means the user field is absent; hasUser only tests this.
   */
  public ProtoBriefUser user_;
  /**
   * <code>ProtoBriefUser user = 2;</code>
   * @return Whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  /**
   * <code>ProtoBriefUser user = 2;</code>
   * @return The user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "2");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUser) o;
    }
    // Never returns null: an absent user reads as the default ProtoBriefUser, so only hasUser
    // tells absent from empty.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  /**
   * <code>ProtoBriefUser user = 2;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "3");
    if (o != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) o;
    }
    return getUser();
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; with no required fields to check, the first call
   * always stores 1.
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
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, AcceptPseudoSingerOpenMicMsg.class, "4")) {
      return;
    }
    // A zero id is not written; a reader gets 0 for a missing field anyway, so the value survives
    // a round trip.
    if (fromUserId_ != 0L) {
      output.writeUInt64(1, fromUserId_);
    }
    if (user_ != null) {
      output.writeMessage(2, getUser());
    }
    // Unknown fields go out last, so data from fields this class doesn't know is passed through
    // unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "5");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // -1 means not yet computed; the result is cached because the fields don't change after
    // construction. Example: fromUserId 1, no user, no unknown fields gives 1 tag byte plus 1
    // varint byte = 2; fromUserId 300 gives 1 + 2 = 3.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (fromUserId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, fromUserId_);
    }
    if (user_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, AcceptPseudoSingerOpenMicMsg.class, "6");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof AcceptPseudoSingerOpenMicMsg)) {
      // Other types fall back to the superclass comparison.
      return super.equals(obj);
    }
    AcceptPseudoSingerOpenMicMsg other = (AcceptPseudoSingerOpenMicMsg) obj;

    if (getFromUserId()
        != other.getFromUserId()) return false;
    // Presence is compared before content, so a message with user set to an empty ProtoBriefUser
    // is not equal to one with user absent, even though getUser returns equal values for both.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "7");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero marks an uncomputed hash; a hash that works out to exactly 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Mixing each field number in with its value keeps equal values in different fields from
    // hashing alike. fromUserId always contributes, even when 0, while user contributes only when
    // present, which matches equals.
    hash = (37 * hash) + FROM_USER_ID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getFromUserId());
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, AcceptPseudoSingerOpenMicMsg.class, "8");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    // Each parseFrom overload hands its input to PARSER; the byte-array, ByteString and ByteBuffer
    // forms report bad data as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "9");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, AcceptPseudoSingerOpenMicMsg.class, "10");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "11");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, AcceptPseudoSingerOpenMicMsg.class, "12");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return PARSER.parseFrom(data);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "13");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object o = PatchProxy.applyOneRefs(input, null, AcceptPseudoSingerOpenMicMsg.class, "14");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    // Stream inputs go through parseWithIOException, so plain I/O failures reach the caller as
    // IOException rather than wrapped in a protobuf exception.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "15");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AcceptPseudoSingerOpenMicMsg parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object o = PatchProxy.applyOneRefs(input, null, AcceptPseudoSingerOpenMicMsg.class, "16");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    // Reads a varint length prefix first and then only that many bytes, so several messages can
    // follow one another on the same stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AcceptPseudoSingerOpenMicMsg parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "17");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object o = PatchProxy.applyOneRefs(input, null, AcceptPseudoSingerOpenMicMsg.class, "18");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AcceptPseudoSingerOpenMicMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptPseudoSingerOpenMicMsg.class, "19");
    if (o != PatchProxyResult.class) {
      return (AcceptPseudoSingerOpenMicMsg) o;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "20");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // Returns a fresh empty builder, not one copied from this instance.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, AcceptPseudoSingerOpenMicMsg.class, "21");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so this is an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AcceptPseudoSingerOpenMicMsg prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, AcceptPseudoSingerOpenMicMsg.class, "22");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The prototype is copied by merging, so its zero id or absent user leaves the builder's
    // defaults in place.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, AcceptPseudoSingerOpenMicMsg.class, "23");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The default instance holds nothing, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, AcceptPseudoSingerOpenMicMsg.class, "24");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }
    // The parent is informed when this builder changes, which lets an enclosing message builder
    // learn that its nested field was edited.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. The user field lives in user_ as a plain message until
   * getUserFieldBuilder runs; from then on userBuilder_ owns the value and user_ is null. Every
   * accessor therefore checks userBuilder_ first.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      AcceptPseudoSingerOpenMicMsgOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "1");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }
      return HisenseKlinkMsgProto.internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AcceptPseudoSingerOpenMicMsg.class, Builder.class);
    }

    // Construct using AcceptPseudoSingerOpenMicMsg.newBuilder()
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
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // After the superclass reset, both fields return to their defaults. Dropping userBuilder_
      // detaches any nested builder handed out earlier, so later edits to it no longer reach this
      // builder.
      super.clear();
      fromUserId_ = 0L;

      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.internal_static_hisense_klink_AcceptPseudoSingerOpenMicMsg_descriptor;
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "4");
      if (o != PatchProxyResult.class) {
        return (AcceptPseudoSingerOpenMicMsg) o;
      }
      return AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (AcceptPseudoSingerOpenMicMsg) o;
      }
      // isInitialized on the message always ends up true here, so build returns what buildPartial
      // produced.
      AcceptPseudoSingerOpenMicMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (AcceptPseudoSingerOpenMicMsg) o;
      }
      // Copies the current values into a new message; userBuilder_.build() takes a snapshot of the
      // nested builder, so later edits don't change the returned message.
      AcceptPseudoSingerOpenMicMsg result = new AcceptPseudoSingerOpenMicMsg(this);
      result.fromUserId_ = fromUserId_;
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      // Tells the base builder that a message was built from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Messages of this exact type take the typed merge below; anything else goes through the
      // reflective merge of the superclass.
      if (other instanceof AcceptPseudoSingerOpenMicMsg) {
        return mergeFrom((AcceptPseudoSingerOpenMicMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AcceptPseudoSingerOpenMicMsg other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Merging the default instance changes nothing, so the builder returns early without calling
      // onChanged.
      if (other == AcceptPseudoSingerOpenMicMsg.getDefaultInstance()) return this;
      // A zero id in other is not copied, so a merge never resets an id to 0: with this at 5,
      // merging other at 0 leaves 5, merging other at 7 gives 7.
      if (other.getFromUserId() != 0L) {
        setFromUserId(other.getFromUserId());
      }
      if (other.hasUser()) {
        // The nested user is merged field by field rather than replaced.
        mergeUser(other.getUser());
      }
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
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      AcceptPseudoSingerOpenMicMsg parsedMessage = null;
      try {
        // On a parse error the partly read message is taken from the exception and merged in the
        // finally block before the exception is rethrown, so the builder keeps the fields read
        // before the failure.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (AcceptPseudoSingerOpenMicMsg) e.getUnfinishedMessage();
        // If the error wrapped an IOException, that underlying exception is thrown instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public long fromUserId_ ;
    /**
     * <code>uint64 from_user_id = 1;</code>
     * @return The fromUserId.
     */
    @Override
    public long getFromUserId() {
      return fromUserId_;
    }
    /**
     * <code>uint64 from_user_id = 1;</code>
     * @param value The fromUserId to set.
     * @return This builder for chaining.
     */
    public Builder setFromUserId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Any long is accepted; uint64 values above Long.MAX_VALUE show up as negative numbers in
      // Java.
      fromUserId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 from_user_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFromUserId() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      fromUserId_ = 0L;
      onChanged();
      return this;
    }

    public ProtoBriefUser user_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * <code>ProtoBriefUser user = 2;</code>
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // True when either holder is in use; once a field builder exists, the field counts as set
      // even if nothing was written through it.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      if (userBuilder_ == null) {
        // Without a field builder, an absent user reads as the default instance, as on the
        // message.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userBuilder_ == null) {
        // Null is rejected here; on the other branch the value goes straight to the field builder.
        if (value == null) {
          throw new NullPointerException();
        }
        user_ = value;
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userBuilder_ == null) {
        // Only a snapshot is stored, so later edits to builderForValue don't reach this builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          // An existing user is combined with value, and fields set in value override those
          // already present. With no user yet, value is stored as it is.
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    public Builder clearUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Both branches end with the field absent; on the second, any nested builder handed out
      // earlier is detached.
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) o;
      }

      // Marks this builder changed before handing out the nested builder, since the caller can
      // edit it. Creating the field builder also makes hasUser return true from now on.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) o;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * <code>ProtoBriefUser user = 2;</code>
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3) o;
      }
      if (userBuilder_ == null) {
        // Seeded with the current user (the default instance when absent), linked to this builder
        // for change notices, and told whether this builder is clean. Nulling user_ afterwards
        // leaves userBuilder_ as the only holder of the value.
        userBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Replaces the unknown fields using the proto3 variant of the setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Adds to the unknown fields rather than replacing them;
      // mergeFrom(AcceptPseudoSingerOpenMicMsg) relies on this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  public static final AcceptPseudoSingerOpenMicMsg DEFAULT_INSTANCE;
  static {
    // Shared empty instance: id 0 and user absent. newBuilder, toBuilder and mergeFrom compare
    // against it by reference.
    DEFAULT_INSTANCE = new AcceptPseudoSingerOpenMicMsg();
  }

  public static AcceptPseudoSingerOpenMicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Parser<AcceptPseudoSingerOpenMicMsg>
      PARSER = new com.google.protobuf.AbstractParser<AcceptPseudoSingerOpenMicMsg>() {
    @Override
    public AcceptPseudoSingerOpenMicMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (AcceptPseudoSingerOpenMicMsg) o;
      }
      // Each parse creates a new instance through the stream constructor; errors arrive with the
      // unfinished message attached.
      return new AcceptPseudoSingerOpenMicMsg(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<AcceptPseudoSingerOpenMicMsg> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<AcceptPseudoSingerOpenMicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public AcceptPseudoSingerOpenMicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
