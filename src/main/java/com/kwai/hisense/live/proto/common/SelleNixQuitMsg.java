/*
 * Defines a protocol-buffer message with one optional sub-message field, user (field 1), along
 * with a Builder to assemble it and static entry points to parse it. Every parseFrom and
 * parseDelimitedFrom overload ends in PARSER, which runs the stream constructor. That constructor
 * reads tags until the input ends, merges repeated copies of user, and keeps unrecognised fields
 * in unknownFields. The Builder holds user either as a plain user_ reference or, after
 * getUserFieldBuilder, inside userBuilder_, and buildPartial copies whichever is live into a new
 * message. Serialized size and hash code are cached after their first computation.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

// Each PatchProxy call lets an installed hot patch supply the method's result instead.
public final class SelleNixQuitMsg extends com.google.protobuf.GeneratedMessageV3 implements SelleNixQuitMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use SelleNixQuitMsg.newBuilder() to construct.
  private SelleNixQuitMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves user_ null, so hasUser is false. DEFAULT_INSTANCE and the stream constructor (through
   * this()) both start from this state.
   */
  public SelleNixQuitMsg() {
  }

  /**
   * Builds a message straight from the wire. The loop ends on tag 0 (end of input) or when
   * parseUnknownFieldProto3 refuses a tag.
   */
  private SelleNixQuitMsg(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    this();
    // The null registry is rejected before any byte of input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs (field number << 3) | wire type, so field 1 with wire type 2
        // (length-delimited) gives 1*8+2 = 10.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1 (user), length-delimited.
          case 10: {
            // If user appears twice in the input, the second copy is merged into the first rather
            // than replacing it: scalar fields set in the later copy win, and the others keep
            // their earlier values.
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
          default: {
            // Unrecognised fields are kept in unknownFields so that writeTo can emit them again. A
            // false return, as for an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so Builder.mergeFrom can still merge
      // whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is wrapped so that callers see a single exception type carrying the
      // unfinished message.
      throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This runs on failure as well, so even an unfinished message has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.selleNixQuitMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "1");
    if (result != PatchProxyResult.class)
      return (FieldAccessorTable) result;
    // The accessor table lets reflective field access in the base class reach user; it is
    // initialised on first use.
    return HisenseKlinkMsgProto.selleNixQuitMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SelleNixQuitMsg.class, SelleNixQuitMsg.Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent. The getters below substitute the default instance so callers
   * never get null.
   */
  public ProtoBriefUser user_;
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  @Override
  public ProtoBriefUser getUser() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "2");
    if (result != PatchProxyResult.class)
      return (ProtoBriefUser) result;
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "3");
    if (result != PatchProxyResult.class)
      return (ProtoBriefUserOrBuilder) result;
    return getUser();
  }

  /**
   * -1 means not yet checked, 0 means false, 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the first call records and returns true, so any later call
    // takes the early return.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SelleNixQuitMsg.class, "4")) {
      return;
    }
    // An absent user writes nothing. Unknown fields go after the known ones, so round-tripping
    // keeps them.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "5");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    // memoizedSize is -1 until computed. The cache assumes the message does not change once built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // This counts the tag, the length prefix and the encoded sub-message bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, SelleNixQuitMsg.class, "6");
    if (result != PatchProxyResult.class)
      return (Boolean) result;
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof SelleNixQuitMsg)) {
      // Objects of any other type are handed to the base class comparison.
      return super.equals(obj);
    }
    SelleNixQuitMsg other = (SelleNixQuitMsg) obj;

    // Presence is compared first, so an absent user and a present but empty user make the messages
    // unequal.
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
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "7");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The field number is mixed in before the value, so the field's identity, not just its
    // contents, affects the hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload for a buffer, ByteString or byte array hands its input straight to
   * PARSER and throws InvalidProtocolBufferException on malformed data.
   */
  public static SelleNixQuitMsg parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, SelleNixQuitMsg.class, "8");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data);
  }
  public static SelleNixQuitMsg parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixQuitMsg.class, "9");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SelleNixQuitMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, SelleNixQuitMsg.class, "10");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data);
  }
  public static SelleNixQuitMsg parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixQuitMsg.class, "11");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SelleNixQuitMsg parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, SelleNixQuitMsg.class, "12");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data);
  }
  public static SelleNixQuitMsg parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SelleNixQuitMsg.class, "13");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, so a plain I/O failure reaches the
   * caller as IOException rather than wrapped.
   */
  public static SelleNixQuitMsg parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, SelleNixQuitMsg.class, "14");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SelleNixQuitMsg parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixQuitMsg.class, "15");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes. This lets several messages
   * share one stream.
   */
  public static SelleNixQuitMsg parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, SelleNixQuitMsg.class, "16");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SelleNixQuitMsg parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixQuitMsg.class, "17");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SelleNixQuitMsg parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    Object result = PatchProxy.applyOneRefs(input, null, SelleNixQuitMsg.class, "18");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SelleNixQuitMsg parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SelleNixQuitMsg.class, "19");
    if (result != PatchProxyResult.class)
      return (SelleNixQuitMsg) result;
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "20");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, SelleNixQuitMsg.class, "21");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // DEFAULT_INSTANCE.toBuilder gives a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SelleNixQuitMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, SelleNixQuitMsg.class, "22");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // The prototype's user and unknown fields are merged into an empty builder, which copies them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, SelleNixQuitMsg.class, "23");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // Merging the default instance would add nothing, so that case gets a bare Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, SelleNixQuitMsg.class, "24");
    if (result != PatchProxyResult.class)
      return (Builder) result;
    // A builder with a parent reports its edits to the parent, so a builder nesting this message
    // sees its field change.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. user lives in user_ until getUserFieldBuilder moves it
   * into userBuilder_, and after that user_ stays null.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      SelleNixQuitMsgOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.selleNixQuitMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class)
        return (FieldAccessorTable) result;
      return HisenseKlinkMsgProto.selleNixQuitMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SelleNixQuitMsg.class, SelleNixQuitMsg.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.SelleNixQuitMsg.newBuilder()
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
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      // The base class clears unknown fields. Both storage forms of user are then dropped, so
      // hasUser becomes false.
      super.clear();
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
      return HisenseKlinkMsgProto.selleNixQuitMsgDescriptor;
    }

    @Override
    public SelleNixQuitMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class)
        return (SelleNixQuitMsg) result;
      return SelleNixQuitMsg.getDefaultInstance();
    }

    @Override
    public SelleNixQuitMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class)
        return (SelleNixQuitMsg) proxyResult;
      // The outer isInitialized always ends at true here, so build returns the same result as
      // buildPartial.
      SelleNixQuitMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SelleNixQuitMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class)
        return (SelleNixQuitMsg) proxyResult;
      SelleNixQuitMsg result = new SelleNixQuitMsg(this);
      // Copies whichever storage currently holds user. A field builder is built into an immutable
      // sub-message first.
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      // Marks the builder clean, so that later edits notify the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class)
          return (Builder) result;
      }
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      // Messages of the same type take the typed merge below. Any other message is merged
      // reflectively by the base class.
      if (other instanceof SelleNixQuitMsg) {
        return mergeFrom((SelleNixQuitMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SelleNixQuitMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == SelleNixQuitMsg.getDefaultInstance()) return this;
      // user is merged field by field through mergeUser, not replaced.
      if (other.hasUser()) {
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
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      // On a parse failure, whatever was read is still merged in the finally block, and then the
      // underlying exception is rethrown.
      SelleNixQuitMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (SelleNixQuitMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when one caused the failure, and
        // otherwise rethrows this exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * At most one of user_ and userBuilder_ holds the field at a time: getUserFieldBuilder nulls
     * user_ once it creates userBuilder_.
     */
    public ProtoBriefUser user_;
    public com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    public boolean hasUser() {
      // A field builder counts as presence even when its message is empty, so calling
      // getUserBuilder alone makes hasUser true.
      return userBuilder_ != null || user_ != null;
    }
    public ProtoBriefUser getUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class)
        return (ProtoBriefUser) result;
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // Reads the field builder's current message, which reflects edits made through
        // getUserBuilder.
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      if (userBuilder_ == null) {
        // On the plain path a null value throws NullPointerException before user_ is touched.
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
    public Builder setUser(
            ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      if (userBuilder_ == null) {
        // The value is built now, so later edits to builderForValue do not reach this message.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      if (userBuilder_ == null) {
        if (user_ != null) {
          // An existing user is combined with value, where value's set fields win. For example, an
          // old user with two fields set, merged with a value setting only one of them, keeps the
          // other.
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          // With no existing user, value is stored as is.
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Leaves the builder as if user had never been set, dropping any field builder along with it.
     */
    public Builder clearUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class)
        return (Builder) result;
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getUserBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class)
        return (ProtoBriefUser.Builder) result;

      // onChanged comes first because handing out a child builder makes the field present even if
      // the caller never edits it.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class)
        return (ProtoBriefUserOrBuilder) result;
      // Returns the live builder view when one exists, so callers can read pending edits without
      // building.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class)
        return (com.google.protobuf.SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
      // Created lazily and seeded with the current value. user_ is then nulled so the field
      // builder becomes the single owner of the field.
      if (userBuilder_ == null) {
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
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (result != PatchProxyResult.class)
        return (Builder) result;

      // Replaces the whole unknown-field set, using the base class's proto3 variant.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (result != PatchProxyResult.class)
        return (Builder) result;

      // Combines the given unknown fields with those already held.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with no user set. getDefaultInstance, the getters' fallback and newBuilder all
   * rely on it.
   */
  public static final SelleNixQuitMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SelleNixQuitMsg();
  }

  public static SelleNixQuitMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse runs the stream constructor and produces a new message.
   */
  public static final com.google.protobuf.Parser<SelleNixQuitMsg>
      PARSER = new com.google.protobuf.AbstractParser<SelleNixQuitMsg>() {
    @Override
    public SelleNixQuitMsg parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class)
        return (SelleNixQuitMsg) result;
      // Partial parsing: no initialization check is applied beyond what the constructor does.
      return new SelleNixQuitMsg(input, extensionRegistry);
    }
  };

  /**
   * Returns the shared PARSER, the same one getParserForType gives.
   */
  public static com.google.protobuf.Parser<SelleNixQuitMsg> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<SelleNixQuitMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public SelleNixQuitMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
