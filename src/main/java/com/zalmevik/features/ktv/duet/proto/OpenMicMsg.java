/*
 * Turns an OpenMicMsg protocol-buffer message, whose only declared field is an optional embedded
 * ProtoBriefUser numbered 1, into wire bytes and back. Bytes come in through the parseFrom and
 * parseDelimitedFrom overloads, which all go through PARSER into the private stream constructor.
 * Objects go out through writeTo, which writes the same field plus any unknown fields kept from
 * parsing. New values are put together in the nested Builder, which holds the user either as a
 * plain message or inside a SingleFieldBuilderV3 and hands it to an OpenMicMsg in buildPartial.
 * Most methods first call PatchProxy, and when that call returns anything other than
 * PatchProxyResult.class, they return that value instead of running their own body.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Objects;

/**
 * Field 1 is the only declared field; anything else read from the wire is kept in unknownFields so
 * that writeTo and equals still take it into account.
 */
public final class OpenMicMsg extends GeneratedMessageV3 implements OpenMicMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Called here only from Builder.buildPartial, which fills user_ after this returns; the
   * superclass constructor takes over the builder's unknown fields.
   */
  private OpenMicMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Leaves user_ null, so hasUser is false and getUser yields the ProtoBriefUser default;
   * DEFAULT_INSTANCE is built this way.
   */
  public OpenMicMsg() {
  }

  // Parsing constructor used by PARSER
  private OpenMicMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any bytes are consumed.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, and otherwise the field number shifted left three
        // bits plus the wire type.
        int tag = input.readTag();
        switch (tag) {
          // Running out of input, or reaching the enclosing length limit, ends the message
          // normally.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, which is the
          // length-delimited form used for embedded messages.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 appears more than once in the stream, the later copy is merged into the
            // earlier one rather than replacing it, so fields set only in the first occurrence
            // survive.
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
            // Any other tag is stored in unknownFields; a false return, which ends the loop, comes
            // from a tag that closes a group.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers recover the fields parsed before the
      // error, as Builder.mergeFrom(CodedInputStream, ...) does.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so this constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and failure alike, so even a partial message handed out with an
      // exception has its unknown fields in place.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BubbleKlinkMsgProto.E;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // When PatchProxy returns a value other than PatchProxyResult.class, it is returned as is and
    // the normal lookup is skipped; the same pattern opens most methods below.
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "1");
    if (ret != PatchProxyResult.class) return (FieldAccessorTable) ret;
    return BubbleKlinkMsgProto.F
        .ensureFieldAccessorsInitialized(
            OpenMicMsg.class, OpenMicMsg.Builder.class);
  }

  /**
   * Wire number of the user field; hashCode also mixes it in when the user is present.
   */
  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; presence is tracked only by this reference, not by comparing
   * the value with the default user.
   */
  public ProtoBriefUser user_;
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   * @return whether the user field is set.
   */
  @Override
  public boolean hasUser() {
    return user_ != null;
  }
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   * @return the user.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "2");
    if (ret != PatchProxyResult.class) return (ProtoBriefUser) ret;
    // Never returns null: an absent user reads as the ProtoBriefUser default instance, so hasUser
    // is the way to tell absent from empty.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  /**
   * <code>.ProtoBriefUser user = 1;</code>
   */
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "3");
    if (ret != PatchProxyResult.class) return (ProtoBriefUserOrBuilder) ret;
    // The message itself serves as its own read view, since a built message has no separate
    // builder.
    return getUser();
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not; the first call below stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, OpenMicMsg.class, "4")) {
      return;
    }
    // An absent user writes nothing, so a message without a user serializes to its unknown fields
    // only, which is zero bytes when there are none.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // Unknown fields go after field 1, so data kept from the parsed input is written back out.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "5");
    if (ret != PatchProxyResult.class) return ((Number) ret).intValue();
    // -1 means the size has not been computed yet; later calls return the stored value.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // The field costs a tag byte, a varint length and then the body: a user whose own size is 5
      // bytes adds 1 + 1 + 5 = 7 bytes here.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object ret = PatchProxy.applyOneRefs(obj, this, OpenMicMsg.class, "6");
    if (ret != PatchProxyResult.class) return (Boolean) ret;
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof OpenMicMsg)) {
      // Objects of other types are left to the superclass comparison.
      return super.equals(obj);
    }
    OpenMicMsg other = (OpenMicMsg) obj;

    boolean result = true;
    // Presence must match first, so an absent user and one set to the empty default compare
    // unequal, even though getUser returns equal values for both.
    result = result && (hasUser() == other.hasUser());
    if (hasUser()) {
      result = result && getUser()
          .equals(other.getUser());
    }
    // Unknown fields count too, so two messages with the same user but different leftover wire
    // data are not equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "7");
    if (ret != PatchProxyResult.class) return ((Number) ret).intValue();
    // 0 serves as the marker for 'not yet computed', so a hash that works out to exactly 0 is
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Seeded from 41 and the descriptor; the field number and user hash are added only when the
    // user is present, matching the presence rule in equals.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static OpenMicMsg parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, OpenMicMsg.class, "8");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    // Each parseFrom overload hands its input to PARSER, whose parse methods read through
    // parsePartialFrom and then check isInitialized on the result.
    return PARSER.parseFrom(data);
  }
  public static OpenMicMsg parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicMsg.class, "9");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenMicMsg parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, OpenMicMsg.class, "10");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return PARSER.parseFrom(data);
  }
  public static OpenMicMsg parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicMsg.class, "11");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenMicMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs(data, null, OpenMicMsg.class, "12");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return PARSER.parseFrom(data);
  }
  public static OpenMicMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenMicMsg.class, "13");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenMicMsg parseFrom(java.io.InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, OpenMicMsg.class, "14");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    // Stream overloads declare IOException, and parseWithIOException lets I/O errors from the
    // stream surface as IOException rather than as the protocol exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenMicMsg parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicMsg.class, "15");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static OpenMicMsg parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, OpenMicMsg.class, "16");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    // Delimited form: a varint byte count comes first, so several messages can follow one another
    // in the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static OpenMicMsg parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicMsg.class, "17");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OpenMicMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs(input, null, OpenMicMsg.class, "18");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenMicMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenMicMsg.class, "19");
    if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "20");
    if (ret != PatchProxyResult.class) return (Builder) ret;
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object ret = PatchProxy.apply(null, null, OpenMicMsg.class, "21");
    if (ret != PatchProxyResult.class) return (Builder) ret;
    // Builders start from the default instance, so a fresh builder has no user.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OpenMicMsg prototype) {
    Object ret = PatchProxy.applyOneRefs(prototype, null, OpenMicMsg.class, "22");
    if (ret != PatchProxyResult.class) return (Builder) ret;
    // Starts empty and merges the prototype, which brings over its user when present and its
    // unknown fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object ret = PatchProxy.apply(null, this, OpenMicMsg.class, "23");
    if (ret != PatchProxyResult.class) return (Builder) ret;
    // The default instance has nothing to copy, so it gets an empty builder without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object ret = PatchProxy.applyOneRefs(parent, this, OpenMicMsg.class, "24");
    if (ret != PatchProxyResult.class) return (Builder) ret;
    // The parent is notified when this builder changes, which is how edits reach an enclosing
    // builder when this message is edited as one of its fields.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code OpenMicMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OpenMicMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.E;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "1");
      if (ret != PatchProxyResult.class) return (FieldAccessorTable) ret;
      return BubbleKlinkMsgProto.F
          .ensureFieldAccessorsInitialized(
              OpenMicMsg.class, OpenMicMsg.Builder.class);
    }

    // Construct using OpenMicMsg.newBuilder()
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
      Object ret = PatchProxy.apply(null, this, Builder.class, "3");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      super.clear();
      // Dropping userBuilder_ puts the builder back in plain mode, so a later getUserBuilder
      // creates a new field builder seeded with the default user.
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.E;
    }

    @Override
    public OpenMicMsg getDefaultInstanceForType() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "4");
      if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
      return OpenMicMsg.getDefaultInstance();
    }

    @Override
    public OpenMicMsg build() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "5");
      if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
      // For a freshly built OpenMicMsg, isInitialized starts from -1 and stores and returns true,
      // so this check does not throw here.
      OpenMicMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OpenMicMsg buildPartial() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "6");
      if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
      OpenMicMsg result = new OpenMicMsg(this);
      // In plain mode the stored user reference is assigned directly; otherwise the field builder
      // builds the current value.
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "7");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object ret = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object ret = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object ret = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (ret != PatchProxyResult.class) return (Builder) ret;
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object ret = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      // Messages of this type take the field-aware path below; other messages are merged by the
      // superclass through field descriptors.
      if (other instanceof OpenMicMsg) {
        return mergeFrom((OpenMicMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OpenMicMsg other) {
      Object ret = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      // The default instance has no user and no unknown fields, so merging it would change
      // nothing.
      if (other == OpenMicMsg.getDefaultInstance()) return this;
      // Only a present user is merged; an absent one leaves this builder's user untouched rather
      // than clearing it.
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
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      OpenMicMsg parsedMessage = null;
      try {
        // The input is parsed into a separate message and then merged, so fields already set on
        // this builder are combined with the input rather than replaced by it.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is still merged by the finally block before the
        // underlying exception is rethrown, so the builder keeps whatever was read before the
        // failure.
        parsedMessage = (OpenMicMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The user lives in one of two places: user_ while no field builder exists, or inside
     * userBuilder_ once getUserFieldBuilder has run, at which point user_ is cleared; the
     * accessors below check userBuilder_ to know which one is current.
     */
    public ProtoBriefUser user_;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     * @return whether the user field is set.
     */
    public boolean hasUser() {
      // True as soon as a field builder exists, even if no value was ever set, so calling
      // getUserBuilder alone makes the field present.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     * @return the user.
     */
    public ProtoBriefUser getUser() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "16");
      if (ret != PatchProxyResult.class) return (ProtoBriefUser) ret;
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // In builder mode the current value comes from the field builder, so it reflects edits
        // made through getUserBuilder.
        return userBuilder_.getMessage();
      }
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      if (userBuilder_ == null) {
        // In plain mode null is rejected here, so user_ being null keeps meaning 'absent';
        // clearUser is the way to unset the field.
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
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object ret = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      if (userBuilder_ == null) {
        // The passed builder is built at this moment, and its result is what gets stored.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object ret = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      if (userBuilder_ == null) {
        // Merging into an existing user combines the two field by field: if the stored user has
        // one field set and value has another, the result has both, and where both set the same
        // singular field, value's setting wins.
        if (user_ != null) {
          user_ =
            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, value is taken as is.
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public Builder clearUser() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "20");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        // Both references are nulled, so hasUser returns false afterwards in either mode.
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "21");
      if (ret != PatchProxyResult.class) return (ProtoBriefUser.Builder) ret;

      // Handing out a mutable builder counts as a change, since edits made through it alter this
      // builder's user.
      onChanged();
      // From here on the field stays in builder mode until clear or clearUser drops the field
      // builder.
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "22");
      if (ret != PatchProxyResult.class) return (ProtoBriefUserOrBuilder) ret;
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * <code>.ProtoBriefUser user = 1;</code>
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object ret = PatchProxy.apply(null, this, Builder.class, "23");
      if (ret != PatchProxyResult.class) return (SingleFieldBuilderV3) ret;
      if (userBuilder_ == null) {
        // Seeded with getUser(), so an absent user starts as the default and becomes present once
        // the field builder exists; the parent link and isClean tie change notifications from the
        // child builder to this one.
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        // Cleared so the value is held in one place only; from here on every read goes through
        // userBuilder_.
        user_ = null;
      }
      return userBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object ret = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
      if (ret != PatchProxyResult.class) return (Builder) ret;
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message with no user and no unknown fields; newBuilder, toBuilder and
   * getDefaultInstance all start from it.
   */
  public static final OpenMicMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OpenMicMsg();
  }

  public static OpenMicMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The one parser for this type: parsePartialFrom runs the stream constructor, and the unfinished
   * message that constructor attaches on error is what Builder.mergeFrom recovers.
   */
  public static final Parser<OpenMicMsg>
      PARSER = new AbstractParser<OpenMicMsg>() {
    @Override
    public OpenMicMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object ret = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (ret != PatchProxyResult.class) return (OpenMicMsg) ret;
      return new OpenMicMsg(input, extensionRegistry);
    }
  };

  public static Parser<OpenMicMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<OpenMicMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public OpenMicMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
