/*
 * Defines a protobuf message that carries two optional sub-messages of the same ProtoBriefUser
 * type, as field 1 (user) and field 2 (operator), together with any unknown fields read from the
 * wire. Immutable instances come either from the shared PARSER, which runs the private stream
 * constructor, or from the nested Builder, whose buildPartial copies its current values into a new
 * instance. Serialization writes present fields in field-number order and then the unknown fields.
 * getSerializedSize, hashCode and isInitialized cache their results on the instance. Almost every
 * method first asks PatchProxy for a result; when it returns anything other than the
 * PatchProxyResult.class sentinel, that value is returned and the method's own body is skipped.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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

public final class AcceptApplyMsg extends GeneratedMessageV3 implements
    AcceptApplyMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use AcceptApplyMsg.newBuilder() to construct.
  private AcceptApplyMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves both fields null, so hasUser and hasOperator report false. DEFAULT_INSTANCE and the
   * stream constructor (through this()) both start from this state.
   */
  public AcceptApplyMsg() {
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds the set built in the finally block of the stream constructor, or the one inherited
    // from the builder.
    return this.unknownFields;
  }
  // Reads fields until the end of input; unrecognised tags are kept as unknown fields.
  private AcceptApplyMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input or at the current limit, which is the case that
        // ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The tag packs the field number and wire type as (number << 3) | type: field 1 with
          // length-delimited type 2 gives (1 << 3) | 2 = 10.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 appears more than once, the later copy is merged onto the earlier one
            // instead of replacing it. On the first occurrence subBuilder stays null, and the
            // message read is kept as is.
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
          // Field 2, length-delimited: (2 << 3) | 2 = 18. The handling mirrors field 1, including
          // the merging of repeated occurrences.
          case 18: {
            ProtoBriefUser.Builder subBuilder = null;
            if (operator_ != null) {
              subBuilder = operator_.toBuilder();
            }
            operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operator_);
              operator_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Every other tag is stored in unknownFields so it survives re-serialization. A false
            // return, as for an end-group tag, stops parsing without error.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can recover the fields read before the
      // failure; Builder.mergeFrom(CodedInputStream, ...) relies on this.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps plain I/O failures so the constructor only throws InvalidProtocolBufferException,
      // again carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message attached to an exception still
      // has the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.O2;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Checks the PatchProxy sentinel before doing anything. The same guard opens most methods
    // below: any non-sentinel value is cast to the return type and returned.
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }

    return HisenseKlinkMsgProto.P2
        .ensureFieldAccessorsInitialized(
            AcceptApplyMsg.class, Builder.class);
  }

  public static final int USER_FIELD_NUMBER = 1;
  /**
   * A null reference means field 1 is unset. The field is public, and buildPartial writes it after
   * construction.
   */
  public ProtoBriefUser user_;
  @Override
  public boolean hasUser() {
    // Presence is judged by reference, not content. A ProtoBriefUser that was explicitly set
    // counts as present even if all of its own fields are empty.
    return user_ != null;
  }
  @Override
  public ProtoBriefUser getUser() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUser) result;
    }

    // Never returns null. An unset field reads as the shared default instance, so hasUser is the
    // only way to tell unset from empty.
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) result;
    }

    // An immutable message serves as its own read-only view, so the OrBuilder form is simply
    // getUser().
    return getUser();
  }

  public static final int OPERATOR_FIELD_NUMBER = 2;
  public ProtoBriefUser operator_;
  @Override
  public boolean hasOperator() {
    // Same presence rule as hasUser, applied to field 2.
    return operator_ != null;
  }
  @Override
  public ProtoBriefUser getOperator() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "4");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUser) result;
    }

    return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }
  @Override
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) result;
    }

    return getOperator();
  }

  /**
   * Tri-state cache: -1 means not computed yet, 1 means initialized, 0 means not initialized.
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

    // The message checks no required fields, so the first computation caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // applyVoidOneRefs returning true means the call was handled elsewhere, and this method then
    // writes nothing itself.
    if (PatchProxy.applyVoidOneRefs(output, this, AcceptApplyMsg.class, "6")) {
      return;
    }

    // Writes only present fields, field 1 before field 2, then the unknown fields last.
    // getSerializedSize must count exactly these parts for length-delimited framing to stay
    // correct.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (operator_ != null) {
      output.writeMessage(2, getOperator());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // memoizedSize is -1 until the first computation. After that the cached value is returned
    // without looking at the fields again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the length varint and the body. An explicitly set user
      // with an empty body costs 1 + 1 + 0 = 2 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getUser());
    }
    if (operator_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getOperator());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, AcceptApplyMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    if (obj == this) {
     return true;
    }
    // Objects of any other type are handed to the base implementation instead of being rejected
    // here.
    if (!(obj instanceof AcceptApplyMsg)) {
      return super.equals(obj);
    }
    AcceptApplyMsg other = (AcceptApplyMsg) obj;

    // Presence is compared before values. An unset user and an explicitly set empty user are
    // therefore unequal, although getUser() returns equal messages for both.
    if (hasUser() != other.hasUser()) {
      return false;
    }
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) {
        return false;
      }
    }
    if (hasOperator() != other.hasOperator()) {
      return false;
    }
    if (hasOperator()) {
      if (!getOperator()
          .equals(other.getOperator())) {
        return false;
      }
    }
    // Unknown fields take part in equality. Two messages with identical user and operator but
    // different unrecognised bytes are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // 0 stands for "not computed". A hash that happens to come out as 0 is recomputed on every
    // call, with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number (times 37) before its value (times 53). The
    // same ProtoBriefUser stored as user only or as operator only therefore yields different
    // hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      hash = (37 * hash) + USER_FIELD_NUMBER;
      hash = (53 * hash) + getUser().hashCode();
    }
    if (hasOperator()) {
      hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
      hash = (53 * hash) + getOperator().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static AcceptApplyMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, AcceptApplyMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    // The in-memory overloads (ByteBuffer, ByteString, byte[]) all delegate to PARSER and throw
    // InvalidProtocolBufferException on malformed data.
    return PARSER.parseFrom(data);
  }

  public static AcceptApplyMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptApplyMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static AcceptApplyMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, AcceptApplyMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return PARSER.parseFrom(data);
  }

  public static AcceptApplyMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptApplyMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static AcceptApplyMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, AcceptApplyMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return PARSER.parseFrom(data);
  }

  public static AcceptApplyMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, AcceptApplyMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AcceptApplyMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AcceptApplyMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    // parseWithIOException makes a failure of the stream itself reach the caller as the original
    // IOException, not wrapped as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AcceptApplyMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptApplyMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AcceptApplyMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AcceptApplyMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    // Reads a varint length prefix and then exactly that many bytes, so several messages can
    // follow one another in one stream. Per protobuf's parser contract, a stream already at its
    // end yields null.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AcceptApplyMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptApplyMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AcceptApplyMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, AcceptApplyMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AcceptApplyMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, AcceptApplyMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (AcceptApplyMsg) result;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Ignores the current instance; the new builder starts empty, not as a copy of this message.
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, AcceptApplyMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // DEFAULT_INSTANCE.toBuilder() takes its short path and returns a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AcceptApplyMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, AcceptApplyMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Merges the prototype onto an empty builder. The result holds the prototype's present fields
    // and unknown fields, but its sub-messages are merged rather than shared builders.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, AcceptApplyMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Nothing needs copying from the default instance, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, AcceptApplyMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // A builder created with a parent reports its changes through onChanged to that parent. This
    // is how an enclosing builder learns that this nested field changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds each field in one of two forms: a plain message (user_) while no field builder exists,
   * or a SingleFieldBuilderV3 (userBuilder_) once one has been requested. When the field builder
   * exists it is the single source of the value, and the plain field is kept null.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      AcceptApplyMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.O2;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }

      return HisenseKlinkMsgProto.P2
          .ensureFieldAccessorsInitialized(
              AcceptApplyMsg.class, Builder.class);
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

      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      super.clear();
      // Both branches null the value. The field-builder branch also drops the field builder, so a
      // ProtoBriefUser.Builder handed out earlier by getUserBuilder no longer feeds this builder.
      if (userBuilder_ == null) {
        user_ = null;
      } else {
        user_ = null;
        userBuilder_ = null;
      }
      if (operatorBuilder_ == null) {
        operator_ = null;
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.O2;
    }

    @Override
    public AcceptApplyMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (AcceptApplyMsg) result;
      }

      return AcceptApplyMsg.getDefaultInstance();
    }

    @Override
    public AcceptApplyMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (AcceptApplyMsg) proxyResult;
      }

      AcceptApplyMsg result = buildPartial();
      // A message produced by the body of buildPartial starts with memoizedIsInitialized at -1 and
      // has nothing required, so this check passes for it.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AcceptApplyMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (AcceptApplyMsg) proxyResult;
      }

      // The constructor copies the builder's unknown fields through the base class; the two
      // sub-message fields are assigned right after.
      AcceptApplyMsg result = new AcceptApplyMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        // The field builder is built on each call and kept, so this builder stays usable and later
        // edits do not alter the message returned here.
        result.user_ = userBuilder_.build();
      }
      if (operatorBuilder_ == null) {
        result.operator_ = operator_;
      } else {
        result.operator_ = operatorBuilder_.build();
      }
      // Tells the base class that a message has been handed out from the current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike its neighbours, this override calls applyThreeRefs only after isSupport confirms
      // support. The int index is boxed only on that path.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // A message of the same class takes the typed, field-aware merge. Any other message is
      // merged reflectively by descriptor in the base class.
      if (other instanceof AcceptApplyMsg) {
        return mergeFrom((AcceptApplyMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(AcceptApplyMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Merging the default instance is a no-op, detected by identity, and it does not trigger
      // onChanged.
      if (other == AcceptApplyMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        // Present sub-messages are merged into the existing values, not swapped in. Absent ones
        // leave this builder's values untouched.
        mergeUser(other.getUser());
      }
      if (other.hasOperator()) {
        mergeOperator(other.getOperator());
      }
      // Unknown fields from the other message are added to this builder's set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, a builder always reports itself initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      AcceptApplyMsg parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check that the full parse path would apply.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the failure are still merged into this builder in the finally
        // block before the exception leaves. A throwing call can therefore leave the builder
        // partly updated.
        parsedMessage = (AcceptApplyMsg) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the protocol exception merely wraps one;
        // otherwise the protocol exception itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The plain value of field 1, used only while userBuilder_ is null.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    @Override
    public boolean hasUser() {
      // Becomes true as soon as a field builder exists, even one never modified. Calling
      // getUserBuilder() alone makes hasUser true, and buildPartial then emits field 1 as an empty
      // message: 2 bytes, tag 10 and length 0.
      return userBuilder_ != null || user_ != null;
    }
    @Override
    public ProtoBriefUser getUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }

      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        // Builds the nested builder's current state into a message.
        return userBuilder_.getMessage();
      }
    }
    public Builder setUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (userBuilder_ == null) {
        // Null is rejected explicitly only in the plain-value branch; in the other branch the
        // value goes straight to the field builder.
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
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (userBuilder_ == null) {
        // The given builder is built at this moment. Later edits to builderForValue are not
        // reflected here.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (userBuilder_ == null) {
        if (user_ != null) {
          // Merges onto the current value with buildPartial, so no initialization check is made.
          // When nothing is set yet, the value is adopted as is.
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
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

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
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      // Marks the builder changed in advance, because the caller receives a mutable nested builder
      // whose later edits feed this one.
      onChanged();
      // Creates the field builder on first use. From then on the returned ProtoBriefUser.Builder
      // owns the value, and getUser and buildPartial read from it.
      return getUserFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }

      // Gives a read-only view without forcing the field builder into existence.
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
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) result;
      }

      if (userBuilder_ == null) {
        // Seeds the field builder with the current value, which is the default instance when
        // unset, and with isClean() so it knows whether to notify this builder. Nulling user_
        // afterwards keeps a single source of truth.
        userBuilder_ = new SingleFieldBuilderV3<>(
                getUser(),
                getParentForChildren(),
                isClean());
        user_ = null;
      }
      return userBuilder_;
    }

    /**
     * The plain value of field 2. It follows the same two-form rule as user_, switching to
     * operatorBuilder_ once getOperatorBuilder or getOperatorFieldBuilder is called.
     */
    public ProtoBriefUser operator_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;
    @Override
    public boolean hasOperator() {
      // Like hasUser, true once operatorBuilder_ exists even if it was never edited.
      return operatorBuilder_ != null || operator_ != null;
    }
    @Override
    public ProtoBriefUser getOperator() {
      Object result = PatchProxy.apply(null, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }

      if (operatorBuilder_ == null) {
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
      } else {
        return operatorBuilder_.getMessage();
      }
    }
    public Builder setOperator(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (operatorBuilder_ == null) {
        // Null is rejected explicitly only when no field builder exists.
        if (value == null) {
          throw new NullPointerException();
        }

        operator_ = value;
        onChanged();
      } else {
        operatorBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setOperator(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (operatorBuilder_ == null) {
        // The given builder is built now; later edits to it are not seen by this builder.
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeOperator(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (operatorBuilder_ == null) {
        if (operator_ != null) {
          // Merges onto an existing operator value, or adopts value directly when none is set yet.
          operator_ =
              ProtoBriefUser.newBuilder(operator_).mergeFrom(value).buildPartial();
        } else {
          operator_ = value;
        }
        onChanged();
      } else {
        operatorBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearOperator() {
      Object result = PatchProxy.apply(null, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (operatorBuilder_ == null) {
        operator_ = null;
        onChanged();
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }

      return this;
    }
    public ProtoBriefUser.Builder getOperatorBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      onChanged();
      // Lazily creates the field builder; edits to the returned builder show up in getOperator and
      // buildPartial.
      return getOperatorFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }

      if (operatorBuilder_ != null) {
        return operatorBuilder_.getMessageOrBuilder();
      } else {
        return operator_ == null ?
            ProtoBriefUser.getDefaultInstance() : operator_;
      }
    }
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getOperatorFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) result;
      }

      if (operatorBuilder_ == null) {
        // Seeds from getOperator(), which is the default instance when unset, then nulls operator_
        // so only the field builder holds the value.
        operatorBuilder_ = new SingleFieldBuilderV3<>(
                getOperator(),
                getParentForChildren(),
                isClean());
        operator_ = null;
      }
      return operatorBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Uses the proto3 variant of the base setter for unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Holds both fields unset. It is returned by getDefaultInstance and compared by identity in
   * toBuilder and mergeFrom(AcceptApplyMsg) to skip needless work.
   */
  public static final AcceptApplyMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AcceptApplyMsg();
  }

  public static AcceptApplyMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The parser behind every parseFrom and parseDelimitedFrom overload and behind
   * Builder.mergeFrom. It keeps no state of its own, so one instance is shared.
   */
  public static final Parser<AcceptApplyMsg>
      PARSER = new AbstractParser<AcceptApplyMsg>() {
    @Override
    public AcceptApplyMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (AcceptApplyMsg) result;
      }

      // Each parse builds a new instance through the private stream constructor. Failures surface
      // as InvalidProtocolBufferException carrying the partly parsed message.
      return new AcceptApplyMsg(input, extensionRegistry);
    }
  };

  public static Parser<AcceptApplyMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<AcceptApplyMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public AcceptApplyMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
