/*
 * RemoveSingerMsg is a protobuf message with two optional nested ProtoBriefUser values: user as
 * field 1 and operator as field 2. Fields it does not recognise are kept as unknown fields. Bytes
 * come in through the static parseFrom overloads, which go to PARSER and then to the private
 * stream constructor; writeTo and getSerializedSize walk the same fields in field-number order on
 * the way out. The nested Builder holds each field either as a plain message or, once a nested
 * builder is asked for, inside a SingleFieldBuilderV3, and buildPartial copies whichever one is
 * active into a new message. Many methods first call PatchProxy and return its value in place of
 * their own body whenever that value is not the PatchProxyResult.class sentinel.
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
 * A null field means the field is absent. The getters never expose that null: they return
 * ProtoBriefUser's default instance instead, so presence must be tested with hasUser or
 * hasOperator.
 */
public final class RemoveSingerMsg extends GeneratedMessageV3 implements RemoveSingerMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  public static final int USER_FIELD_NUMBER = 1;

  /**
   * Set by the parsing constructor or by Builder.buildPartial, and null when field 1 was never
   * present. hasUser, writeTo, getSerializedSize, equals and hashCode all test this reference
   * directly.
   */
  public ProtoBriefUser user_;

  public static final int OPERATOR_FIELD_NUMBER = 2;

  /**
   * Counterpart of user_ for field 2, under the same null-means-absent rule.
   */
  public ProtoBriefUser operator_;

  /**
   * Three-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
   * true.
   */
  public byte memoizedIsInitialized = -1;

  // Use RemoveSingerMsg.newBuilder() to construct.
  private RemoveSingerMsg(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which assigns user_ and operator_ on the new instance
    // right after this constructor returns.
    super(builder);
  }

  /**
   * Leaves both fields null. This produces DEFAULT_INSTANCE and is also the first step of the
   * parsing constructor.
   */
  public RemoveSingerMsg() {

  }

  /**
   * Returns the set built in the parsing constructor's finally block, or the set the parent class
   * takes from the builder.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  private RemoveSingerMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the empty state matters: a field that appears twice in the input is then
    // merged into the earlier value rather than into stale data.
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, and case 0 ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If field 1 occurs again in the same input, the earlier value is turned into a
            // builder and the new one is merged into it, so later sub-fields override and unset
            // ones survive.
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
          // Tag 18 is field 2 with wire type 2: (2 << 3) | 2 = 18.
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
            // Any other tag is stored in unknownFields so it is written back out unchanged. A
            // false return, for example on an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom recover
      // whatever was parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so this constructor only ever throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial message still gets a non-null unknown field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Schema descriptor held by the generated outer proto class. It is shared by this class and its
   * Builder.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.removeSingerMsgDescriptor;
  }

  /**
   * Lazily binds the reflection accessors for this message and its Builder.
   * ensureFieldAccessorsInitialized does that work once and returns the same table afterwards.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "1");
    if (applyResult != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) applyResult;
    }
    return HisenseKlinkMsgProto.removeSingerMsgFieldAccessorTable.ensureFieldAccessorsInitialized(
            RemoveSingerMsg.class, RemoveSingerMsg.Builder.class);
  }

  @Override
  public boolean hasUser() {
    return user_ != null;
  }

  /**
   * Returns the default ProtoBriefUser when user_ is null, so callers can read sub-fields without
   * a null check.
   */
  @Override
  public ProtoBriefUser getUser() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "2");
    if (applyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) applyResult;
    }
    return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }

  /**
   * An immutable message has no nested builder, so this simply returns the same value as getUser.
   */
  @Override
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "3");
    if (applyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) applyResult;
    }
    return getUser();
  }

  @Override
  public boolean hasOperator() {
    return operator_ != null;
  }

  /**
   * Same rule as getUser: field 2 absent gives the default instance.
   */
  @Override
  public ProtoBriefUser getOperator() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "4");
    if (applyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) applyResult;
    }
    return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }

  @Override
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "5");
    if (applyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) applyResult;
    }
    return getOperator();
  }

  /**
   * The message has no required fields, so the first call stores 1 and returns true. Nothing in
   * this class ever stores 0.
   */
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

  /**
   * Writes each present field with its field number, in ascending order, then the unknown fields.
   * An absent field writes nothing, so an empty message serializes to zero bytes beyond its
   * unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RemoveSingerMsg.class, "6")) {
      return;
    }
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (operator_ != null) {
      output.writeMessage(2, getOperator());
    }
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize -1 means not computed yet. The total must match what writeTo emits, because
   * length-prefixed writers size the buffer from it.
   */
  @Override
  public int getSerializedSize() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "7");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the varint length and the body. A 5-byte user adds 1 +
      // 1 + 5 = 7 bytes.
      size += CodedOutputStream.computeMessageSize(1, getUser());
    }
    if (operator_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getOperator());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when each field has the same presence and, if present, equal values,
   * and when their unknown fields match. An object of another type falls through to the parent
   * class's equality.
   */
  @Override
  public boolean equals(final Object obj) {
    Object applyResult = PatchProxy.applyOneRefs(obj, this, RemoveSingerMsg.class, "8");
    if (applyResult != PatchProxyResult.class) {
      return (Boolean) applyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RemoveSingerMsg)) {
      return super.equals(obj);
    }
    RemoveSingerMsg other = (RemoveSingerMsg) obj;

    // Presence is compared first, so an explicitly set default user does not equal an absent one.
    if (hasUser() != other.hasUser()) return false;
    if (hasUser()) {
      if (!getUser()
          .equals(other.getUser())) return false;
    }
    if (hasOperator() != other.hasOperator()) return false;
    if (hasOperator()) {
      if (!getOperator()
          .equals(other.getOperator())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * memoizedHashCode 0 means not computed yet, so a hash that happens to come out as 0 is
   * recomputed on every call.
   */
  @Override
  public int hashCode() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "9");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes the descriptor into the hash so messages of different types with the same fields tend
    // to differ. For example, 41 becomes 19 * 41 + d = 779 + d.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasUser()) {
      // The field number goes in before the value, so the same user placed in field 1 or in field
      // 2 gives different hashes.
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

  /**
   * Each parseFrom overload hands the bytes to PARSER, which runs the stream constructor. Invalid
   * input throws InvalidProtocolBufferException.
   */
  public static RemoveSingerMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data, null, RemoveSingerMsg.class, "10");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RemoveSingerMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveSingerMsg.class, "11");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoveSingerMsg parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data, null, RemoveSingerMsg.class, "12");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RemoveSingerMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveSingerMsg.class, "13");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RemoveSingerMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyOneRefs(data, null, RemoveSingerMsg.class, "14");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RemoveSingerMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object applyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveSingerMsg.class, "15");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException lets a real stream I/O failure surface as IOException instead of wrapping
   * it as a protocol error.
   */
  public static RemoveSingerMsg parseFrom(InputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input, null, RemoveSingerMsg.class, "16");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RemoveSingerMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveSingerMsg.class, "17");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from the same stream.
   */
  public static RemoveSingerMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input, null, RemoveSingerMsg.class, "18");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RemoveSingerMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveSingerMsg.class, "19");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RemoveSingerMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object applyResult = PatchProxy.applyOneRefs(input, null, RemoveSingerMsg.class, "20");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RemoveSingerMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveSingerMsg.class, "21");
    if (applyResult != PatchProxyResult.class) {
      return (RemoveSingerMsg) applyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Returns a fresh empty builder. It does not copy this instance's fields; toBuilder does that.
   */
  @Override
  public Builder newBuilderForType() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "22");
    if (applyResult != PatchProxyResult.class) {
      return (Builder) applyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object applyResult = PatchProxy.apply(null, null, RemoveSingerMsg.class, "23");
    if (applyResult != PatchProxyResult.class) {
      return (Builder) applyResult;
    }
    // The default instance's toBuilder returns an empty new Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RemoveSingerMsg prototype) {
    Object applyResult = PatchProxy.applyOneRefs(prototype, null, RemoveSingerMsg.class, "24");
    if (applyResult != PatchProxyResult.class) {
      return (Builder) applyResult;
    }
    // Yields an empty builder with the prototype's present fields and unknown fields merged in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance gets a plain new Builder, which skips a merge that would change nothing.
   */
  @Override
  public Builder toBuilder() {
    Object applyResult = PatchProxy.apply(null, this, RemoveSingerMsg.class, "25");
    if (applyResult != PatchProxyResult.class) {
      return (Builder) applyResult;
    }
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent is notified through onChanged when this builder is edited, so an enclosing builder
   * can drop its cached message.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object applyResult = PatchProxy.applyOneRefs(parent, this, RemoveSingerMsg.class, "26");
    if (applyResult != PatchProxyResult.class) {
      return (Builder) applyResult;
    }
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable staging area for RemoveSingerMsg. For each field, at most one of the plain value and
   * the nested SingleFieldBuilderV3 is in use at a time, and buildPartial reads whichever is set.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RemoveSingerMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.removeSingerMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (applyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) applyResult;
      }
      return HisenseKlinkMsgProto.removeSingerMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RemoveSingerMsg.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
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
    /**
     * Drops both the plain values and the nested builders. A ProtoBriefUser.Builder handed out
     * earlier is detached, and editing it no longer affects this builder.
     */
    @Override
    public Builder clear() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      super.clear();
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
      return HisenseKlinkMsgProto.removeSingerMsgDescriptor;
    }

    @Override
    public RemoveSingerMsg getDefaultInstanceForType() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) applyResult;
      }
      return RemoveSingerMsg.getDefaultInstance();
    }

    /**
     * The result has no required fields to check, so the uninitialized-message exception is not
     * reached through the logic shown here.
     */
    @Override
    public RemoveSingerMsg build() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (applyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) applyResult;
      }
      RemoveSingerMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * A nested builder, if present, is built into a finished ProtoBriefUser; otherwise the plain
     * reference is shared. An absent field stays null in the result.
     */
    @Override
    public RemoveSingerMsg buildPartial() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (applyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) applyResult;
      }
      RemoveSingerMsg result = new RemoveSingerMsg(this);
      if (userBuilder_ == null) {
        result.user_ = user_;
      } else {
        result.user_ = userBuilder_.build();
      }
      if (operatorBuilder_ == null) {
        result.operator_ = operator_;
      } else {
        result.operator_ = operatorBuilder_.build();
      }
      // Marks the builder as built, so the next edit notifies the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object applyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object applyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object applyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object applyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (applyResult != PatchProxyResult.class) {
          return (Builder) applyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object applyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A RemoveSingerMsg goes to the typed merge below. Any other message type uses the parent
     * class's descriptor-based merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object applyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (other instanceof RemoveSingerMsg) {
        return mergeFrom((RemoveSingerMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only present fields are merged, and each is merged recursively into the existing value
     * rather than replacing it. Unknown fields are appended.
     */
    public Builder mergeFrom(RemoveSingerMsg other) {
      Object applyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      // Merging the default instance changes nothing, so the method returns early without calling
      // onChanged.
      if (other == RemoveSingerMsg.getDefaultInstance()) return this;
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.hasOperator()) {
        mergeOperator(other.getOperator());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message and merges it in. On failure, the finally block still merges
     * whatever was parsed before the exception is rethrown.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      RemoveSingerMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RemoveSingerMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the protocol exception only
        // wrapped one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain value for field 1. Set to null once getUserFieldBuilder takes over, so that
     * userBuilder_ becomes the only source.
     */
    public ProtoBriefUser user_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

    /**
     * Counts as present once a nested builder exists, even if nothing was set through it.
     */
    @Override
    public boolean hasUser() {
      return userBuilder_ != null || user_ != null;
    }

    /**
     * Reads the current state of the nested builder when one is active; otherwise returns the
     * plain value, or the default instance when absent.
     */
    @Override
    public ProtoBriefUser getUser() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) applyResult;
      }
      if (userBuilder_ == null) {
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }

    /**
     * A null value throws only on the plain path. With an active nested builder, null handling is
     * left to SingleFieldBuilderV3.setMessage.
     */
    public Builder setUser(ProtoBriefUser value) {
      Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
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

    /**
     * Builds the given builder immediately, so later edits to builderForValue do not reach this
     * message.
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object applyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (userBuilder_ == null) {
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * When no user is set, the value is taken as it is. Otherwise the two are merged field by
     * field, with set fields in value winning.
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (userBuilder_ == null) {
        if (user_ != null) {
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
     * With an active nested builder, that builder is discarded rather than cleared, and no
     * onChanged call is made on that path.
     */
    public Builder clearUser() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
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

    /**
     * Switches field 1 into nested-builder mode. Edits made through the returned builder show up
     * in later getUser and build calls.
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) applyResult;
      }
      
      onChanged();
      return getUserFieldBuilder().getBuilder();
    }

    /**
     * Returns the live nested builder when one exists, so reading it reflects edits that have not
     * been built yet.
     */
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) applyResult;
      }
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }

    /**
     * Created on first use and seeded with the current value, or the default instance. It gets
     * this builder as parent for change notifications and the current isClean state.
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (applyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) applyResult;
      }
      if (userBuilder_ == null) {
        userBuilder_ = new SingleFieldBuilderV3<>(
                getUser(),
                getParentForChildren(),
                isClean());
        // Clearing the plain value keeps the one-representation rule, so hasUser and buildPartial
        // read only the nested builder from now on.
        user_ = null;
      }
      return userBuilder_;
    }

    /**
     * Plain value for field 2, following the same one-representation rule as user_ and
     * userBuilder_.
     */
    public ProtoBriefUser operator_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;

    /**
     * True once either the plain value or the nested builder exists.
     */
    @Override
    public boolean hasOperator() {
      return operatorBuilder_ != null || operator_ != null;
    }

    @Override
    public ProtoBriefUser getOperator() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) applyResult;
      }
      if (operatorBuilder_ == null) {
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
      } else {
        return operatorBuilder_.getMessage();
      }
    }

    /**
     * Same rules as setUser: a null value throws on the plain path, and the value goes to the
     * nested builder when that one is active.
     */
    public Builder setOperator(ProtoBriefUser value) {
      Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (operatorBuilder_ == null) {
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

    /**
     * The argument is built immediately, so later edits to it are not seen here.
     */
    public Builder setOperator(
        ProtoBriefUser.Builder builderForValue) {
      Object applyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (operatorBuilder_ == null) {
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * Takes value directly when operator is absent, and otherwise merges it on top of the current
     * operator.
     */
    public Builder mergeOperator(ProtoBriefUser value) {
      Object applyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      if (operatorBuilder_ == null) {
        if (operator_ != null) {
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

    /**
     * Drops the value, or discards the nested builder, which detaches any builder handed out
     * earlier.
     */
    public Builder clearOperator() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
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

    /**
     * Moves field 2 into nested-builder mode and returns that live builder.
     */
    public ProtoBriefUser.Builder getOperatorBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) applyResult;
      }
      
      onChanged();
      return getOperatorFieldBuilder().getBuilder();
    }

    @Override
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (applyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) applyResult;
      }
      if (operatorBuilder_ != null) {
        return operatorBuilder_.getMessageOrBuilder();
      } else {
        return operator_ == null ?
            ProtoBriefUser.getDefaultInstance() : operator_;
      }
    }

    /**
     * Seeds the nested builder with the current operator or the default instance, then nulls
     * operator_ so that operatorBuilder_ is the only holder.
     */
    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getOperatorFieldBuilder() {
      Object applyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (applyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) applyResult;
      }
      if (operatorBuilder_ == null) {
        operatorBuilder_ = new SingleFieldBuilderV3<>(
                getOperator(),
                getParentForChildren(),
                isClean());
        operator_ = null;
      }
      return operatorBuilder_;
    }
    /**
     * Replaces the whole unknown field set using the proto3 rules of the parent class.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object applyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges unknown fields into the existing set rather than replacing it.
     * mergeFrom(RemoveSingerMsg) relies on this.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object applyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      if (applyResult != PatchProxyResult.class) {
        return (Builder) applyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Empty shared instance with both fields null. newBuilder, toBuilder and the typed merge compare
   * against it by reference.
   */
  public static final RemoveSingerMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RemoveSingerMsg();
  }

  /**
   * Always returns the same object, which is why the identity checks in toBuilder and mergeFrom
   * work.
   */
  public static RemoveSingerMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser shared by every parseFrom overload and by Builder.mergeFrom.
   */
  public static final Parser<RemoveSingerMsg>
      PARSER = new AbstractParser<RemoveSingerMsg>() {
    @Override
    public RemoveSingerMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // getClass() here is the anonymous parser class, not RemoveSingerMsg, so the PatchProxy
      // lookup is keyed to the parser.
      Object applyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (applyResult != PatchProxyResult.class) {
        return (RemoveSingerMsg) applyResult;
      }
      // Delegates to the private stream constructor, which throws with the partial message
      // attached when the input is invalid.
      return new RemoveSingerMsg(input, extensionRegistry);
    }
  };

  /**
   * Static access to PARSER. The parsing constructor uses the matching ProtoBriefUser.parser() for
   * nested fields.
   */
  public static Parser<RemoveSingerMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RemoveSingerMsg> getParserForType() {
    return PARSER;
  }

    /**
     * Returns the same DEFAULT_INSTANCE as the static getDefaultInstance.
     */
    @Override
  public RemoveSingerMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
