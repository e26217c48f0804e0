/*
 * Holds a protobuf message with a nested ProtoBriefUser in field 1, an int32 reason in field 2,
 * and any unknown fields read from the wire. Bytes enter through the static parseFrom overloads,
 * which hand off to PARSER, whose parsePartialFrom runs the private stream constructor. New
 * messages come from the nested Builder, whose buildPartial copies its user and reason into a
 * fresh instance. writeTo and getSerializedSize skip fields that hold their defaults, and the size
 * and hash are cached in inherited fields after the first computation. Most methods first ask
 * PatchProxy for a replacement result and return it when one is given, running their own body only
 * otherwise.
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
import java.util.Objects;

/**
 * Instances are read through the getters and the has-method for user. Changes go through toBuilder
 * or newBuilder and a rebuild, not through setters on the message.
 */
public final class RejectApplyMsg extends
  GeneratedMessageV3 implements
  RejectApplyMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  // Use RejectApplyMsg.newBuilder() to construct.
  private RejectApplyMsg(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes only inherited state such as the unknown fields.
    // Builder.buildPartial assigns user_ and reason_ right after this call returns.
    super(builder);
  }

  public RejectApplyMsg() {
    // Zero is both the Java default and the protobuf default for reason, so a fresh message writes
    // no bytes for field 2. user_ stays null, which means unset.
    reason_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  private RejectApplyMsg(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    // Starting from the defaults means fields absent from the input keep reason 0 and a null user.
    this();
    // A null registry throws NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
      UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while (!done) {
        // readTag returns the field number shifted left by three, combined with the wire type, and
        // returns 0 at the end of the input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type: (1 << 3) | 2.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If user already appeared earlier in the same input, the new occurrence is merged
            // into the earlier one rather than replacing it, as protobuf requires for embedded
            // messages.
            if (user_ != null) {
              subBuilder = user_.toBuilder();
            }
            user_ =
              input.readMessage(
                ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(user_);
              user_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 16 is field 2 with the varint wire type: (2 << 3) | 0. If field 2 appears more
          // than once, the last value wins.
          case 16: {

            reason_ = input.readInt32();
            break;
          }
          // Any other tag lands here, including field 1 or 2 sent with an unexpected wire type,
          // and is kept in unknownFields. A false return, as for an end-group tag, stops parsing.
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
      // The partly filled message is attached to the exception, so Builder.mergeFrom can still
      // merge the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even the unfinished message handed out with
      // an exception has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.rejectApplyMsgDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that object
    // becomes the result and the body below is skipped. The string is the key passed for this
    // method. The same pattern repeats throughout.
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    }
    // Binds the reflective accessors for the message and Builder classes on first use. Reflective
    // calls such as setField rely on this table.
    return HisenseKlinkMsgProto.rejectApplyMsgFieldAccessorTable
      .ensureFieldAccessorsInitialized(
        RejectApplyMsg.class, RejectApplyMsg.Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the user field is unset. hasUser, writeTo, equals and hashCode all test this field
   * directly.
   */
  public ProtoBriefUser user_;

  /**
   * <code>ProtoBriefUser user = 1;</code>
   *
   * @return Whether the user field is set.
   */
  public boolean hasUser() {
    return user_ != null;
  }

  /**
   * <code>ProtoBriefUser user = 1;</code>
   *
   * @return The user.
   */
  public ProtoBriefUser getUser() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    // Never returns null. An unset user yields the default instance, so callers must use hasUser
    // to tell an unset user from an empty one.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  /**
   * <code>ProtoBriefUser user = 1;</code>
   */
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    // The message itself serves as its read-only view, so no builder is involved.
    return getUser();
  }

  public static final int REASON_FIELD_NUMBER = 2;
  /**
   * There is no has-method for this field, so a reason of 0 cannot be told apart from an unset
   * one.
   */
  public int reason_;

  /**
   * <code>int32 reason = 2;</code>
   *
   * @return The reason.
   */
  public int getReason() {
    return reason_;
  }

  /**
   * Encodes three states: -1 not yet checked, 0 false, 1 true.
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

    // The message declares no required fields, so the first check simply caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RejectApplyMsg.class, "4")) {
      return;
    }
    // Fields are written in field-number order, with unknown fields after them. An unset user
    // writes nothing.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    // A zero reason is omitted, matching the size computed in getSerializedSize.
    if (reason_ != 0) {
      output.writeInt32(2, reason_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is inherited and starts at -1, which means not yet computed.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (user_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    // For example, reason 5 with no user and no unknown fields adds 1 tag byte and 1 varint byte,
    // giving a size of 2. A negative reason is written as a 10-byte varint, so -1 gives 11.
    if (reason_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, reason_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RejectApplyMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }

    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RejectApplyMsg)) {
      // Any object that is not a RejectApplyMsg is handed to the inherited comparison.
      return super.equals(obj);
    }
    RejectApplyMsg other = (RejectApplyMsg) obj;

    // Presence is compared first, so an unset user and a set but empty user make two messages
    // unequal.
    if (hasUser() != other.hasUser()) {
      return false;
    }
    if (hasUser()) {
      if (!getUser()
        .equals(other.getUser())) {
        return false;
      }
    }
    if (getReason()
      != other.getReason()) {
      return false;
    }
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unknown bytes are unequal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }

    // Zero marks the hash as not yet computed, so a hash that really is 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor and each field number are mixed in with fixed multipliers. reason is always
    // included, even when 0, while user is included only when set.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    hash = (37 * hash) + REASON_FIELD_NUMBER;
    hash = (53 * hash) + getReason();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RejectApplyMsg parseFrom(
    ByteBuffer data)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RejectApplyMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // PARSER parses the bytes and then checks initialization. Malformed input throws
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static RejectApplyMsg parseFrom(
    ByteBuffer data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectApplyMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RejectApplyMsg parseFrom(
    ByteString data)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RejectApplyMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // Behaves like the ByteBuffer overload, with a ByteString as the source.
    return PARSER.parseFrom(data);
  }

  public static RejectApplyMsg parseFrom(
    ByteString data,
    ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectApplyMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RejectApplyMsg parseFrom(byte[] data)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RejectApplyMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // Behaves like the other byte overloads, with a plain array as the source.
    return PARSER.parseFrom(data);
  }

  public static RejectApplyMsg parseFrom(byte[] data,
                                         ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectApplyMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RejectApplyMsg parseFrom(InputStream input)
    throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RejectApplyMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // Stream failures surface as IOException here instead of being wrapped in
    // InvalidProtocolBufferException.
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }

  public static RejectApplyMsg parseFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectApplyMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static RejectApplyMsg parseDelimitedFrom(InputStream input)
    throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RejectApplyMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // share one stream. A stream already at its end yields null.
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input);
  }

  public static RejectApplyMsg parseDelimitedFrom(
    InputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectApplyMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return GeneratedMessageV3
      .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static RejectApplyMsg parseFrom(
    CodedInputStream input)
    throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RejectApplyMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    // Reads from the stream's current position. The caller keeps ownership of the stream and its
    // limits.
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input);
  }

  public static RejectApplyMsg parseFrom(
    CodedInputStream input,
    ExtensionRegistryLite extensionRegistry)
    throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectApplyMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RejectApplyMsg) proxyResult;
    }
    return GeneratedMessageV3
      .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Goes through the static newBuilder, so the result starts empty regardless of this instance's
    // fields.
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RejectApplyMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Because toBuilder has a shortcut for DEFAULT_INSTANCE, this returns a new empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(RejectApplyMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RejectApplyMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The prototype's fields are copied into the new builder. Later changes to the builder do not
    // touch the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so the merge is skipped. Any other instance is
    // copied field by field through mergeFrom.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RejectApplyMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent, which lets it be nested
    // inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Keeps user either as a plain message in user_ or inside a field builder in userBuilder_, plus
   * reason_ and the inherited unknown fields, until buildPartial copies them out.
   */
  public static final class Builder extends
    GeneratedMessageV3.Builder<Builder> implements
    RejectApplyMsgOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.rejectApplyMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.rejectApplyMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
          RejectApplyMsg.class, RejectApplyMsg.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RejectApplyMsg.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
      GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RejectApplyMsg.Builder.class, "2")) {
        return;
      }
      if (alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The base clear resets the inherited unknown fields.
      super.clear();
      // Both branches null user_. The field builder is also dropped, so a later getUser returns
      // the default instance and a later getUserBuilder starts from an empty user.
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      reason_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.rejectApplyMsgDescriptor;
    }

    @Override
    public RejectApplyMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RejectApplyMsg) proxyResult;
      }
      return RejectApplyMsg.getDefaultInstance();
    }

    @Override
    public RejectApplyMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RejectApplyMsg) proxyResult;
      }
      // The result comes from buildPartial and is then checked by isInitialized, which has no
      // required fields to check here.
      RejectApplyMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RejectApplyMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RejectApplyMsg) proxyResult;
      }
      // The constructor takes the builder's unknown fields. The two known fields are copied in
      // afterwards.
      RejectApplyMsg result = new RejectApplyMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        // Builds a snapshot of the nested builder, so later edits to it do not reach this result.
        result.user_ = userBuilder_.build();
      }
      result.reason_ = reason_;
      // Lets the base class record that a message was built from this builder.
      onBuilt();
      return result;
    }

    @Override
    @SuppressWarnings({"rawtypes"})
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RejectApplyMsg.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Reflective set through the accessor table bound in internalGetFieldAccessorTable.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
      Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RejectApplyMsg.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
      Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RejectApplyMsg.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index,
      Object value) {
      // The patch lookup runs only when PatchProxy.isSupport reports true for this class.
      // Otherwise the call goes straight to the base class.
      if (PatchProxy.isSupport(RejectApplyMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RejectApplyMsg.Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RejectApplyMsg.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RejectApplyMsg.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Another RejectApplyMsg takes the typed path below. Any other message is merged
      // reflectively by the base class.
      if (other instanceof RejectApplyMsg) {
        return mergeFrom((RejectApplyMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RejectApplyMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RejectApplyMsg.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // This is an identity check, so a separate empty message does not return early and runs the
      // merge, which then changes no field.
      if (other == RejectApplyMsg.getDefaultInstance()) {
        return this;
      }
      // user is merged field by field into any existing user rather than replaced.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      // A zero reason in other never overwrites this builder's reason. For example, reason 3
      // merged with 0 stays 3, while reason 3 merged with 7 becomes 7.
      if (other.getReason() != 0) {
        setReason(other.getReason());
      }
      // Unknown fields from other are added to this builder's own unknown fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder in any state counts as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RejectApplyMsg.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      RejectApplyMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check. Merging happens in the finally block
        // below.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the unfinished message recovered here is still merged in the finally
        // block before the exception is rethrown. The builder therefore keeps every field read
        // before the error.
        parsedMessage = (RejectApplyMsg) e.getUnfinishedMessage();
        // If the failure came from the underlying stream, that IOException is rethrown instead of
        // the wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Once getUserFieldBuilder has run, user_ is null and userBuilder_ holds the value. Every user
     * accessor checks userBuilder_ first for this reason.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
      ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    /**
     * <code>ProtoBriefUser user = 1;</code>
     *
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // True if either store holds a value. An existing field builder counts as set even when its
      // user is empty.
      return userBuilder_ != null || user_ != null;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     *
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // When the field builder exists it is the only source, and getMessage builds the current
        // user from it.
        return userBuilder_.getMessage();
      }
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RejectApplyMsg.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        if (value == null) {
          // A null value is rejected only in this direct branch. The other branch hands the value
          // to the field builder's setMessage.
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
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder setUser(
      ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RejectApplyMsg.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        // Builds a snapshot of builderForValue, so later edits to that builder have no effect
        // here.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RejectApplyMsg.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
          // Combines the existing user with value. Fields set in value override those in the
          // existing user, and all other existing fields are kept.
          user_ =
            ProtoBriefUser.newBuilder(user_)
              .mergeFrom(value)
              .buildPartial();
        } else {
          // With no existing user, value is stored as it is, without copying.
          user_ = value;
        }
        onChanged();
      } else {
        userBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public Builder clearUser() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (userBuilder_ == null) {
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        // Dropping the field builder means the next getUserBuilder call starts again from the
        // default user.
        userBuilder_ = null;
      }

      return this;
    }

    public ProtoBriefUser.Builder getUserBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }
      // onChanged runs before the builder is handed out, because edits made through it reach this
      // message only when buildPartial runs.
      onChanged();
      // The first call switches storage from user_ to a field builder seeded with the current
      // user.
      return getUserFieldBuilder().getBuilder();
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      if (userBuilder_ != null) {
        // Returns a live view of the nested builder's state without building a message.
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
          ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    /**
     * <code>ProtoBriefUser user = 1;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
      ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getUserFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) proxyResult;
      }
      if (userBuilder_ == null) {
        // The field builder is seeded with the current user, or the default instance if unset,
        // with this builder's parent link and its clean flag, so nested edits are reported upward.
        userBuilder_ = new SingleFieldBuilderV3<
          ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
          getUser(),
          getParentForChildren(),
          isClean());
        // user_ is cleared so userBuilder_ is the only holder of the value from now on.
        user_ = null;
      }
      return userBuilder_;
    }

    /**
     * Any int is accepted. Zero is treated as unset when serializing and when merging.
     */
    public int reason_;

    /**
     * <code>int32 reason = 2;</code>
     *
     * @return The reason.
     */
    public int getReason() {
      return reason_;
    }

    /**
     * <code>int32 reason = 2;</code>
     *
     * @param value The reason to set.
     * @return This builder for chaining.
     */
    public Builder setReason(int value) {

      if (PatchProxy.isSupport(RejectApplyMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RejectApplyMsg.Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // Setting 0 is allowed but writes nothing on serialization, and mergeFrom will not copy it
      // into another builder.
      reason_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>int32 reason = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearReason() {
      Object proxyResult = PatchProxy.apply(null, this, RejectApplyMsg.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      reason_ = 0;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RejectApplyMsg.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 variant of the base method, passing along the given set of unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RejectApplyMsg.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds the given unknown fields to the ones already held instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * A shared empty message with a null user and reason 0. toBuilder and Builder.mergeFrom compare
   * against it by identity.
   */
  public static final RejectApplyMsg DEFAULT_INSTANCE;

  static {
    // Assigned in a static block, so it exists before any builder or parser asks for it.
    DEFAULT_INSTANCE = new RejectApplyMsg();
  }

  public static RejectApplyMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom go through this single parser instance.
   */
  public static final Parser<RejectApplyMsg>
    PARSER = new AbstractParser<RejectApplyMsg>() {
    @Override
    public RejectApplyMsg parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
      // the patch key is this anonymous parser's own class
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RejectApplyMsg) proxyResult;
      }
      // Parsing runs in the private stream constructor. No initialization check is made here,
      // which is why callers use it for partial parses.
      return new RejectApplyMsg(input, extensionRegistry);
    }
  };

  public static Parser<RejectApplyMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RejectApplyMsg> getParserForType() {
    // Returns the same shared parser as the static parser method.
    return PARSER;
  }

  @Override
  public RejectApplyMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
