/*
 * Holds one message with an optional nested user record (field 1) and an unsigned 32-bit action
 * code (field 2), and converts it to and from the protocol-buffer wire format. Bytes come in
 * through the static parseFrom overloads or through Builder.mergeFrom. Both go through PARSER into
 * the stream-reading constructor. Bytes go out through writeTo, whose length getSerializedSize
 * predicts. Instances are made by the nested Builder, whose buildPartial copies its fields into a
 * fresh message, and DEFAULT_INSTANCE is the empty value that newBuilder starts from. Most methods
 * first ask PatchProxy for a replacement result and return it whenever it is anything other than
 * the PatchProxyResult.class sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Field values are set either by the parsing constructor or by Builder.buildPartial. Readers use
 * getUser and getAction, and getUser never hands back null.
 */
public final class OpenCloseScreenMsg extends GeneratedMessageV3 implements OpenCloseScreenMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Called only from Builder.buildPartial, which assigns user_ and action_ directly right after
   * this call. The base constructor takes the builder's unknown fields.
   */
  private OpenCloseScreenMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Makes the empty message, with no user and action 0. DEFAULT_INSTANCE holds this value, and the
   * parsing constructor starts from it via this().
   */
  public OpenCloseScreenMsg() {
    action_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input), or until the unknown-field handler returns false. A
   * field that appears more than once follows proto3 rules: a repeated user is merged into the
   * earlier one, while action keeps the last value read.
   */
  private OpenCloseScreenMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry must be non-null even though this message declares no extensions. A null
    // registry fails before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown fields collect in this local builder and are attached to the message only in the
    // finally block.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as number*8+type. So 10 is field 1 as a
        // length-delimited message (1*8+2), and 16 is field 2 as a varint (2*8+0).
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If a user already appeared earlier in the same input, the new occurrence is merged
            // onto a builder of the old one rather than replacing it. Fields set only in the first
            // copy survive this merge.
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
          case 16: {

            // The value is read as unsigned 32-bit but stored in a signed int. Wire values above
            // 2147483647 therefore read back as negative through getAction.
            action_ = input.readUInt32();
            break;
          }
          default: {
            // Unrecognised fields are kept in unknownFields so that writeTo emits them again. A
            // false return stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers such as Builder.mergeFrom
      // can still merge what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so each failure leaves this constructor as an
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so the partial message on the exception still carries the unknown
      // fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.openCloseScreenMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // As with every PatchProxy check in this file, any result other than the
    // PatchProxyResult.class sentinel is returned as-is and the normal body is skipped.
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "1");
    if (patchProxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) patchProxyResult;
    }
    // The accessor table is shared. It is initialised on first use with this class and its
    // Builder, which enables reflective field access.
    return HisenseKlinkMsgProto.openCloseScreenMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OpenCloseScreenMsg.class, Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the user field is absent. hasUser tests exactly this, and writeTo,
   * getSerializedSize, equals and hashCode all branch on it.
   */
  public ProtoBriefUser user_;

  
  public boolean hasUser() {
    return user_ != null;
  }

  
  /**
   * Never returns null: an absent user reads as the shared empty ProtoBriefUser. Use hasUser to
   * tell absence apart from an empty user.
   */
  public ProtoBriefUser getUser() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "2");
    if (patchProxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) patchProxyResult;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "3");
    if (patchProxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) patchProxyResult;
    }
    return getUser();
  }

  public static final int ACTION_FIELD_NUMBER = 2;
  /**
   * Zero doubles as "not set". writeTo and getSerializedSize skip it, and Builder.mergeFrom does
   * not copy a zero over an existing value.
   */
  public int action_;

  
  public int getAction() {
    return action_;
  }

  /**
   * Cache of the result: -1 means not yet computed, 0 means false and 1 means true. This code only
   * ever stores 1, because no field here needs checking.
   */
  public byte memoizedIsInitialized = -1;
  @Override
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, OpenCloseScreenMsg.class, "4")) {
      return;
    }

    // Fields are written in field-number order, followed by the unknown fields kept from parsing.
    // Data this class does not recognise therefore survives a parse-and-write round trip.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (action_ != 0) {
      output.writeUInt32(2, action_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "5");
    if (patchProxyResult != PatchProxyResult.class) {
        return ((Number) patchProxyResult).intValue();
    }
    // The first computed size is cached in memoizedSize. The cache assumes the fields are not
    // changed after the first call.
    int size = memoizedSize;
    if (size != -1) {
        return size;
    }

    size = 0;
    if (user_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    // Example: action 5 with no user and no unknown fields costs 1 tag byte plus 1 varint byte, so
    // the size is 2. Action 300 needs a 2-byte varint, so the size is 3.
    if (action_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(2, action_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchProxyResult = PatchProxy.applyOneRefs(obj, this, OpenCloseScreenMsg.class, "6");
    if (patchProxyResult != PatchProxyResult.class) {
        return ((Boolean) patchProxyResult).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the base-class comparison instead of returning false
    // directly.
    if (!(obj instanceof OpenCloseScreenMsg)) {
      return super.equals(obj);
    }
    OpenCloseScreenMsg other = (OpenCloseScreenMsg) obj;

    // Presence is compared first, so an absent user and an explicitly set empty user are unequal.
    // This holds even though getUser returns equal values for both.
    if (hasUser() != other.hasUser()) {
        return false;
    }
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) {
          return false;
      }
    }
    // Action has no presence flag, so an unset action and an explicit 0 compare equal.
    if (getAction()
        != other.getAction()) {
        return false;
    }
    if (!unknownFields.equals(other.unknownFields)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "7");
    if (patchProxyResult != PatchProxyResult.class) {
        return ((Number) patchProxyResult).intValue();
    }
    // 0 marks "not yet computed". A hash that truly works out to 0 is recomputed on every call but
    // still returns the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field adds its number and then its value with distinct multipliers, mirroring equals.
    // The user counts only when present and the action always counts, so equal messages hash
    // equally.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser()
          .hashCode();
    }
    hash = (37 * hash) + ACTION_FIELD_NUMBER;
    hash = (53 * hash) + getAction();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static OpenCloseScreenMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, OpenCloseScreenMsg.class, "8");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    // Every parseFrom overload hands its input to PARSER, which builds the message through the
    // stream-reading constructor. Malformed bytes raise InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static OpenCloseScreenMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenCloseScreenMsg.class, "9");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenCloseScreenMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, OpenCloseScreenMsg.class, "10");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static OpenCloseScreenMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenCloseScreenMsg.class, "11");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenCloseScreenMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyOneRefs(data, null, OpenCloseScreenMsg.class, "12");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static OpenCloseScreenMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OpenCloseScreenMsg.class, "13");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OpenCloseScreenMsg parseFrom(InputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, OpenCloseScreenMsg.class, "14");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    // The InputStream and CodedInputStream variants go through parseWithIOException. Plain I/O
    // errors then surface as IOException instead of staying wrapped in a parse exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenCloseScreenMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenCloseScreenMsg.class, "15");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes, so several messages can share one
   * stream. A stream already at its end yields null.
   */
  public static OpenCloseScreenMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, OpenCloseScreenMsg.class, "16");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static OpenCloseScreenMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenCloseScreenMsg.class, "17");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OpenCloseScreenMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyOneRefs(input, null, OpenCloseScreenMsg.class, "18");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OpenCloseScreenMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OpenCloseScreenMsg.class, "19");
    if (patchProxyResult != PatchProxyResult.class) {
        return (OpenCloseScreenMsg) patchProxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "20");
    if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object patchProxyResult = PatchProxy.apply(null, null, OpenCloseScreenMsg.class, "21");
    if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
    }
    // Starts from the empty default instance, whose toBuilder returns a fresh Builder without
    // running a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OpenCloseScreenMsg prototype) {
    Object patchProxyResult = PatchProxy.applyOneRefs(prototype, null, OpenCloseScreenMsg.class, "22");
    if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
    }
    // Copies prototype through Builder.mergeFrom onto an empty builder. Every value prototype has
    // set is carried over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchProxyResult = PatchProxy.apply(null, this, OpenCloseScreenMsg.class, "23");
    if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
    }
    // Merging the default instance would change nothing, so an identity check skips it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patchProxyResult = PatchProxy.applyOneRefs(parent, this, OpenCloseScreenMsg.class, "24");
    if (patchProxyResult != PatchProxyResult.class) {
        return (Builder) patchProxyResult;
    }
    // A builder with a parent reports changes to that parent through onChanged. This is how an
    // enclosing builder learns that a nested one was edited.
    Builder builder = new Builder(parent);
    return builder;
  }
  
  /**
   * Mutable counterpart of the message. The user lives either directly in user_ or, once
   * getUserBuilder or getUserFieldBuilder has been called, inside userBuilder_. Every user
   * accessor checks userBuilder_ first to find which holder is live.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OpenCloseScreenMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.openCloseScreenMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchProxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) patchProxyResult;
      }
      return HisenseKlinkMsgProto.openCloseScreenMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OpenCloseScreenMsg.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.OpenCloseScreenMsg.newBuilder()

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
    
    /**
     * Drops any nested user builder instead of clearing it. A ProtoBriefUser.Builder obtained
     * earlier from getUserBuilder no longer affects this builder.
     */
    public Builder clear() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      super.clear();
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      action_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.openCloseScreenMsgDescriptor;
    }

    public OpenCloseScreenMsg getDefaultInstanceForType() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchProxyResult != PatchProxyResult.class) {
          return (OpenCloseScreenMsg) patchProxyResult;
      }
      return OpenCloseScreenMsg.getDefaultInstance();
    }

    public OpenCloseScreenMsg build() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (patchProxyResult != PatchProxyResult.class) {
          return (OpenCloseScreenMsg) patchProxyResult;
      }
      // The isInitialized check follows the message contract. A freshly built result reports true,
      // so build behaves like buildPartial here.
      OpenCloseScreenMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public OpenCloseScreenMsg buildPartial() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchProxyResult != PatchProxyResult.class) {
          return (OpenCloseScreenMsg) patchProxyResult;
      }
      // The new message takes the builder's current values. When a nested user builder exists, its
      // built message is used in place of user_.
      OpenCloseScreenMsg result = new OpenCloseScreenMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      result.action_ = action_;
      // onBuilt marks this builder as handed out. The next change then notifies any parent builder
      // again.
      onBuilt();
      return result;
    }

    public Builder clone() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.clone();
    }
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchProxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.setField(field, value);
    }
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object patchProxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.clearField(field);
    }
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object patchProxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {

        if (PatchProxy.isSupport(Builder.class)) {
            Object patchProxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class,
                    "11");
            if (patchProxyResult != PatchProxyResult.class) {
                return (Builder) patchProxyResult;
            }
        }
      return super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchProxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      Object patchProxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // Messages of this exact type take the field-by-field path below. Any other Message goes
      // through the base class's reflective merge.
      if (other instanceof OpenCloseScreenMsg) {
        return mergeFrom((OpenCloseScreenMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OpenCloseScreenMsg other) {
      Object patchProxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // Merging the empty default changes nothing, so this returns early without calling
      // onChanged.
      if (other == OpenCloseScreenMsg.getDefaultInstance()) {
          return this;
      }
      // Follows proto3 merge rules: a present user is merged field by field into the current one,
      // and a nonzero action overwrites. Example: this builder holds action 3 and other holds 0,
      // so the result keeps 3.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.getAction() != 0) {
        setAction(other.getAction());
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
      Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // If parsing fails, the fields read before the error are still merged through the finally
      // block, and then the exception is rethrown.
      OpenCloseScreenMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (OpenCloseScreenMsg) e.getUnfinishedMessage();
        // If the parse error only wrapped an IOException, that IOException is rethrown; otherwise
        // the parse exception itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    
    public boolean hasUser() {
      // Either holder counts as presence. After getUserFieldBuilder has run, user_ is null and
      // userBuilder_ alone carries presence, even if its message is empty.
      return userBuilder_ != null || user_ != null;
    }
    
    public ProtoBriefUser getUser() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefUser) patchProxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    
    public Builder setUser(ProtoBriefUser value) {
      Object patchProxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // Without a nested builder, a null value is rejected at once. With one, the value is passed
      // on to SingleFieldBuilderV3.setMessage.
      if (userBuilder_ == null) {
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
      Object patchProxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      if (userBuilder_ == null) {
        // builderForValue is built at call time, so later edits to it are not seen by this
        // builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    
    public Builder mergeUser(ProtoBriefUser value) {
      Object patchProxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          // When a user is already set, the fields set in value are layered over it. When none is
          // set, value is stored as-is, so merging into an absent user acts like setUser.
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
    
    public Builder clearUser() {
        Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // Discarding userBuilder_ returns this builder to direct-value mode, so a later setUser
      // stores into user_ again.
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
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder) patchProxyResult;
      }
      // Switches this builder into nested-builder mode. Edits made through the returned builder
      // show up in getUser and in buildPartial here.
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }
    
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (patchProxyResult != PatchProxyResult.class) {
          return (ProtoBriefUserOrBuilder) patchProxyResult;
      }
      // Returns the live nested-builder view when one exists, which avoids a build. Otherwise it
      // returns the stored message or the empty default.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (patchProxyResult != PatchProxyResult.class) {
          return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) patchProxyResult;
      }
      // Created lazily from the current user value. user_ is then nulled so that userBuilder_ is
      // the single holder of the user. getParentForChildren lets edits made through the nested
      // builder mark this builder as changed.
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    public int action_ ;
    
    public int getAction() {
      return action_;
    }
    
    /**
     * Any int is accepted. A negative value is written as an unsigned 32-bit varint, so -1 goes
     * out as 4294967295 and takes 5 bytes.
     */
    public Builder setAction(int value) {
        
        if (PatchProxy.isSupport(Builder.class)) {
            Object patchProxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (patchProxyResult != PatchProxyResult.class) {
                return (Builder) patchProxyResult;
            }
        }
        
      action_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearAction() {
        Object patchProxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }

      // Resetting to 0 cannot be told apart from never having set an action, because 0 is not
      // serialized.
      action_ = 0;
      onChanged();
      return this;
    }
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchProxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      // Replaces all unknown fields, while mergeUnknownFields below combines them with the
      // existing ones instead.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchProxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (patchProxyResult != PatchProxyResult.class) {
          return (Builder) patchProxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

    

  }

  /**
   * Shared empty message returned by getDefaultInstance. Builder.mergeFrom and toBuilder compare
   * against it by identity, so it must stay a single instance.
   */
  public static final OpenCloseScreenMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OpenCloseScreenMsg();
  }

  public static OpenCloseScreenMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parseFrom overload and Builder.mergeFrom. It parses without an
   * initialization check, and no field in this message is required.
   */
  public static final Parser<OpenCloseScreenMsg>
      PARSER = new AbstractParser<OpenCloseScreenMsg>() {
    @Override
    public OpenCloseScreenMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patches for this parser are keyed by the anonymous parser class itself
      Object patchProxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (patchProxyResult != PatchProxyResult.class) {
          return (OpenCloseScreenMsg) patchProxyResult;
      }
      // Each call builds a new message straight from the stream. On failure, the partial message
      // rides on the exception as set in that constructor.
      return new OpenCloseScreenMsg(input, extensionRegistry);
    }
  };

  public static Parser<OpenCloseScreenMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<OpenCloseScreenMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public OpenCloseScreenMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
