/*
 * Holds a protobuf message with two optional nested ProtoBriefUser fields, user (field 1) and
 * operator (field 2), together with its Builder. Bytes come in through the static parseFrom
 * overloads, which hand off to PARSER and then to the private stream constructor that reads tags
 * until the end of input. writeTo and getSerializedSize emit the fields that are set, followed by
 * any retained unknown fields. Builder holds each field either as a plain message or through a
 * nested field builder created on demand, and buildPartial copies whichever holder is active into
 * a new message. Nearly every method first asks PatchProxy for a result, returns it when it is not
 * the PatchProxyResult.class marker, and runs its normal body only otherwise.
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
 * Within this class the two message fields are assigned only by the parsing constructor and by
 * Builder.buildPartial, and instances come from PARSER, the Builder or DEFAULT_INSTANCE.
 */
public final class KickoffMsg extends GeneratedMessageV3 implements KickoffMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Shared empty message with neither field set; toBuilder and Builder.mergeFrom compare against
   * it by identity to skip work.
   */
  public static final KickoffMsg DEFAULT_INSTANCE = new KickoffMsg();
  /**
   * Single parser used by every parseFrom overload and by Builder.mergeFrom; parsePartialFrom
   * builds a fresh message through the stream constructor without any initialization check.
   */
  public static final Parser<KickoffMsg> PARSER = new AbstractParser<KickoffMsg>() {
    @Override
    public KickoffMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // When PatchProxy returns anything other than the PatchProxyResult.class marker, that object
      // is taken as the parsed message and the stream constructor is not run.
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      return result != PatchProxyResult.class ? (KickoffMsg) result : new KickoffMsg(input, extensionRegistry);
    }
  };
  /**
   * Field numbers from the schema; hashCode mixes them in, so the same value stored under field 1
   * or under field 2 contributes differently.
   */
  public static final int USER_FIELD_NUMBER = 1;
  /**
   * Null means the field is absent; the getters substitute the default ProtoBriefUser, so hasUser,
   * not getUser, is what tells an absent field from an empty one.
   */
  public ProtoBriefUser user_;
  public static final int OPERATOR_FIELD_NUMBER = 2;
  public ProtoBriefUser operator_;
  /**
   * Memo for isInitialized: -1 means not yet computed, 1 initialized, 0 not initialized.
   */
  public byte memoizedIsInitialized = -1;

  // Use KickoffMsg.newBuilder() to construct.
  private KickoffMsg(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the unknown fields from the builder; buildPartial assigns the two
    // message fields afterwards.
    super(builder);
  }

  /**
   * Empty message with both fields null, also used to create DEFAULT_INSTANCE.
   */
  public KickoffMsg() {
  }

  private KickoffMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first so that both fields start null before any tag is
    // read.
    this();
    // Rejects a null registry up front, before any input is consumed.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop; every other tag combines the
        // field number and wire type as number times 8 plus type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the length-delimited encoding of the
          // nested user message.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            // If user already appeared earlier in the same input, the new occurrence is merged
            // into the earlier value instead of replacing it, so two partial user records on the
            // wire combine field by field, with later set values winning.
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
          // Tag 18 is field 2 with wire type 2 (2 * 8 + 2); it is handled exactly like user,
          // including merging repeated occurrences.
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
            // Any other tag is kept in unknownFields so it survives reserialization; a false
            // return, as for an end-group tag, stops parsing.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that callers such as Builder.mergeFrom can still
      // recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO failures are wrapped in the protobuf exception type so that the same partial
      // message travels with them.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs even when parsing fails, so a partial message still carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static KickoffMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is owned by the outer proto file class; the message and its Builder both
    // return this same one.
    return HisenseKlinkMsgProto.kickoffMsgDescriptor;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "1");
    // Makes sure the reflection accessors for this message and its Builder are set up before
    // returning the shared table; reflective getField and setField depend on it.
    return result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) result : HisenseKlinkMsgProto.kickoffMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            KickoffMsg.class, Builder.class);
  }

  /**
   * ProtoBriefUser user = 1;
   * @return Whether the user field is set.
   */
  public boolean hasUser() {
    // Presence is tracked by null, so a user set to an empty ProtoBriefUser still counts as
    // present.
    return user_ != null;
  }
  /**
   * ProtoBriefUser user = 1;
   * @return The user.
   */
  public ProtoBriefUser getUser() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "2");
    // Never returns null: an absent field yields the shared default ProtoBriefUser.
    return result != PatchProxyResult.class ? (ProtoBriefUser) result : user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
  }
  /**
   * ProtoBriefUser user = 1;
   */
  public ProtoBriefUserOrBuilder getUserOrBuilder() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "3");
    // A built message has no nested builder, so this simply returns getUser.
    return result != PatchProxyResult.class ? (ProtoBriefUserOrBuilder) result : getUser();
  }

  /**
   * ProtoBriefUser operator = 2;
   * @return Whether the operator field is set.
   */
  public boolean hasOperator() {
    // Same null-based presence rule as hasUser.
    return operator_ != null;
  }
  /**
   * ProtoBriefUser operator = 2;
   * @return The operator.
   */
  public ProtoBriefUser getOperator() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "4");
    // Like getUser, an absent operator yields the default ProtoBriefUser, never null.
    return result != PatchProxyResult.class ? (ProtoBriefUser) result : operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }
  /**
   * ProtoBriefUser operator = 2;
   */
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "5");
    return result != PatchProxyResult.class ? (ProtoBriefUserOrBuilder) result : getOperator();
  }

  public final boolean isInitialized() {
    // Both fields are optional messages, so there is nothing to verify and the first call records
    // 1.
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

  public void writeTo(CodedOutputStream output) throws IOException {
    // A true result from PatchProxy means the write was handled there, and nothing is written
    // here.
    if (PatchProxy.applyVoidOneRefs(output, this, KickoffMsg.class, "6")) {
      return;
    }
    // Only present fields are written, in field-number order and followed by the unknown fields; a
    // message with neither field and no unknown data writes zero bytes.
    if (user_ != null) {
      output.writeMessage(1, getUser());
    }
    if (operator_ != null) {
      output.writeMessage(2, getOperator());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize starts at -1; the fields are not reassigned after construction, so the first
    // computed size is cached and returned on later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (user_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested message bytes
      // together.
      size += CodedOutputStream.computeMessageSize(1, getUser());
    }
    if (operator_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getOperator());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, KickoffMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof KickoffMsg)) {
      // Objects that are not KickoffMsg are left to the base class comparison.
      return super.equals(obj);
    }
    KickoffMsg other = (KickoffMsg) obj;

    // Presence must match before values are compared, so an absent user never equals a present
    // empty one, even though both getters return equal default values.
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
    // Unknown fields take part too, so two messages with identical known fields but different
    // retained unknown data are unequal.
    return unknownFields.equals(other.unknownFields);
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Zero means not yet computed, so a hash that happens to come out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor hash, then mixes in the number and value hash of each present
    // field and finally the unknown fields, covering the same parts that equals compares.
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

  public static KickoffMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, KickoffMsg.class, "10");
    // The in-memory overloads go straight to PARSER, which throws InvalidProtocolBufferException
    // on malformed data and checks that the result is initialized.
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data);
  }
  public static KickoffMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KickoffMsg.class, "11");
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data, extensionRegistry);
  }
  public static KickoffMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, KickoffMsg.class, "12");
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data);
  }
  public static KickoffMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KickoffMsg.class, "13");
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data, extensionRegistry);
  }
  public static KickoffMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, KickoffMsg.class, "14");
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data);
  }
  public static KickoffMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, KickoffMsg.class, "15");
    return result != PatchProxyResult.class ? (KickoffMsg) result : PARSER.parseFrom(data, extensionRegistry);
  }
  public static KickoffMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, KickoffMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    // Stream overloads use parseWithIOException so that plain IO failures reach the caller as
    // IOException rather than as the protobuf wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static KickoffMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KickoffMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static KickoffMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, KickoffMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    // Delimited parsing first reads a varint length and then parses only that many bytes, so
    // several messages can share one stream; it returns null if the stream is already at its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static KickoffMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KickoffMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static KickoffMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, KickoffMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    // Reads from the coded stream's current position up to its end or to a limit the caller has
    // pushed.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static KickoffMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, KickoffMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (KickoffMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "22");
    return result != PatchProxyResult.class ? (Builder) result : newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, KickoffMsg.class, "23");
    // A new builder is the default instance's builder, which toBuilder creates without merging
    // anything.
    return result != PatchProxyResult.class ? (Builder) result : DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(KickoffMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, KickoffMsg.class, "24");
    // Starts empty and then merges only the fields that are present in prototype, plus its unknown
    // fields.
    return result != PatchProxyResult.class ? (Builder) result : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, KickoffMsg.class, "25");
    // The default instance has nothing to copy, so it gets a bare Builder; any other message is
    // merged into a new one.
    return result != PatchProxyResult.class ? (Builder) result : this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, KickoffMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The builder is tied to a parent builder, so edits made through it are reported to the parent
    // via onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code KickoffMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      KickoffMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.kickoffMsgDescriptor;
    }

    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      return result != PatchProxyResult.class ? (FieldAccessorTable) result : HisenseKlinkMsgProto.kickoffMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              KickoffMsg.class, Builder.class);
    }

    // Construct using KickoffMsg.newBuilder()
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
      // Nested field builders are created lazily, so nothing is forced here.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear resets the unknown fields; then each field and any nested builder is dropped,
      // so hasUser and hasOperator both return false afterwards.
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

    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.kickoffMsgDescriptor;
    }

    public KickoffMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      return result != PatchProxyResult.class ? (KickoffMsg) result : KickoffMsg.getDefaultInstance();
    }

    public KickoffMsg build() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "5");
      if (patched != PatchProxyResult.class) {
        return (KickoffMsg) patched;
      }
      // build is buildPartial plus the initialization check; the message's isInitialized records
      // and returns true on its first call, so this check passes.
      KickoffMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public KickoffMsg buildPartial() {
      Object patched = PatchProxy.apply(null, this, Builder.class, "6");
      if (patched != PatchProxyResult.class) {
        return (KickoffMsg) patched;
      }
      // The new message takes its unknown fields from this builder; each field comes from the
      // nested builder when one exists, otherwise from the plain value, which is null for an
      // absent field.
      KickoffMsg result = new KickoffMsg(this);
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
      // Tells the base builder that a message was produced from its current state.
      onBuilt();
      return result;
    }

    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      // Returns a builder holding this builder's current contents, as produced by the base clone.
      return result != PatchProxyResult.class ? (Builder) result : super.clone();
    }
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      // Reflective edits go through the base class, which uses the field accessor table to reach
      // this builder's accessors.
      return result != PatchProxyResult.class ? (Builder) result : super.setField(field, value);
    }
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      return result != PatchProxyResult.class ? (Builder) result : super.clearField(field);
    }
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      return result != PatchProxyResult.class ? (Builder) result : super.clearOneof(oneof);
    }
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // PatchProxy is consulted only when isSupport reports this class, so the index is boxed only
      // in that case.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      return result != PatchProxyResult.class ? (Builder) result : super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A KickoffMsg takes the typed merge path; any other message goes to the base merge, which
      // works through descriptors.
      if (other instanceof KickoffMsg) {
        return mergeFrom((KickoffMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(KickoffMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The default instance has no fields set and no unknown fields, so merging it would change
      // nothing.
      if (other == KickoffMsg.getDefaultInstance()) return this;
      // Only present fields merge, so an absent user in other leaves this builder's user
      // untouched, while a present one is merged into it field by field rather than replacing it.
      if (other.hasUser()) {
        mergeUser(other.getUser());
      }
      if (other.hasOperator()) {
        mergeOperator(other.getOperator());
      }
      // Unknown fields from other are added to those this builder already holds.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      // There are no required fields, so a builder is always ready to build.
      return true;
    }

    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      KickoffMsg parsedMessage = null;
      try {
        // Parses a whole KickoffMsg first and merges it afterwards, so the result follows the same
        // rules as mergeFrom(KickoffMsg).
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure, the fields read so far are still merged by the finally block before
        // the underlying IOException is rethrown, leaving this builder partially updated.
        parsedMessage = (KickoffMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The field lives in one of two holders: this plain value while no nested builder exists, or
     * the nested builder once getUserFieldBuilder creates it, at which point this value is
     * cleared.
     */
    public ProtoBriefUser user_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
    /**
     * ProtoBriefUser user = 1;
     * @return Whether the user field is set.
     */
    public boolean hasUser() {
      // Present if either holder is in use; once a nested builder exists, the field counts as
      // present even if nothing was set through it.
      return userBuilder_ != null || user_ != null;
    }
    /**
     * ProtoBriefUser user = 1;
     * @return The user.
     */
    public ProtoBriefUser getUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser) result;
      }
      if (userBuilder_ == null) {
        // Without a nested builder, an unset field reads as the default ProtoBriefUser, never as
        // null.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
      } else {
        return userBuilder_.getMessage();
      }
    }
    /**
     * ProtoBriefUser user = 1;
     */
    public Builder setUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        // Null is rejected here; clearUser is the way to remove the field.
        Objects.requireNonNull(value);
        user_ = value;
        // onChanged tells a parent builder, if there is one, that this builder was modified.
        onChanged();
      } else {
        userBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * ProtoBriefUser user = 1;
     */
    public Builder setUser(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        // builderForValue is built immediately, so later edits to it are not seen by this builder.
        user_ = builderForValue.build();
        onChanged();
      } else {
        userBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * ProtoBriefUser user = 1;
     */
    public Builder mergeUser(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        // With an existing value the two are merged: a stored user with one field set, merged with
        // a value that sets another field, ends with both set; with no existing value, value is
        // taken as is.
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
     * ProtoBriefUser user = 1;
     */
    public Builder clearUser() {
      Object result = PatchProxy.apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (userBuilder_ == null) {
        // Dropping the nested builder as well makes hasUser false, and the next edit starts again
        // from the plain value.
        user_ = null;
        onChanged();
      } else {
        user_ = null;
        userBuilder_ = null;
      }

      return this;
    }
    /**
     * ProtoBriefUser user = 1;
     */
    public ProtoBriefUser.Builder getUserBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      // Marks this builder changed before handing out the nested builder, since edits through the
      // returned builder change this message; the field then counts as present.
      onChanged();
      // Switches the field into nested-builder mode, moving any current value into it.
      return getUserFieldBuilder().getBuilder();
    }
    /**
     * ProtoBriefUser user = 1;
     */
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }
      // Returns a live view when a nested builder exists, otherwise the stored or default message.
      if (userBuilder_ != null) {
        return userBuilder_.getMessageOrBuilder();
      } else {
        return user_ == null ?
            ProtoBriefUser.getDefaultInstance() : user_;
      }
    }
    /**
     * ProtoBriefUser user = 1;
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "23");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
      }
      if (userBuilder_ == null) {
        // The nested builder starts from the current value, or from the default when absent; it
        // reports changes to this builder as its parent and starts clean when this builder is
        // clean.
        userBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getUser(),
                getParentForChildren(),
                isClean());
        // The plain value is cleared because the nested builder holds the field from now on.
        user_ = null;
      }
      return userBuilder_;
    }

    public ProtoBriefUser operator_;
    public com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;
    /**
     * ProtoBriefUser operator = 2;
     * @return Whether the operator field is set.
     */
    public boolean hasOperator() {
      // Same two-holder rule as the user field, with operator_ and operatorBuilder_.
      return operatorBuilder_ != null || operator_ != null;
    }
    /**
     * ProtoBriefUser operator = 2;
     * @return The operator.
     */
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
    /**
     * ProtoBriefUser operator = 2;
     */
    public Builder setOperator(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (operatorBuilder_ == null) {
        // Null is rejected; clearOperator removes the field.
        Objects.requireNonNull(value);
        operator_ = value;
        onChanged();
      } else {
        operatorBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * ProtoBriefUser operator = 2;
     */
    public Builder setOperator(
        ProtoBriefUser.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (operatorBuilder_ == null) {
        // Built at once, so later edits to builderForValue do not reach this builder.
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * ProtoBriefUser operator = 2;
     */
    public Builder mergeOperator(ProtoBriefUser value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (operatorBuilder_ == null) {
        // Merges into an existing operator field by field, otherwise adopts value as is; with a
        // nested builder the merge happens inside it.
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
     * ProtoBriefUser operator = 2;
     */
    public Builder clearOperator() {
      Object result = PatchProxy.apply(null, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (operatorBuilder_ == null) {
        operator_ = null;
        onChanged();
      } else {
        // Dropping both holders makes hasOperator false.
        operator_ = null;
        operatorBuilder_ = null;
      }

      return this;
    }
    /**
     * ProtoBriefUser operator = 2;
     */
    public ProtoBriefUser.Builder getOperatorBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) result;
      }

      onChanged();
      // Creates the nested builder if needed and returns it, moving operator into nested-builder
      // mode.
      return getOperatorFieldBuilder().getBuilder();
    }
    /**
     * ProtoBriefUser operator = 2;
     */
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) result;
      }
      // Live view from the nested builder when it exists, otherwise the stored or default
      // operator.
      if (operatorBuilder_ != null) {
        return operatorBuilder_.getMessageOrBuilder();
      } else {
        return operator_ == null ?
            ProtoBriefUser.getDefaultInstance() : operator_;
      }
    }
    /**
     * ProtoBriefUser operator = 2;
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getOperatorFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
      }
      if (operatorBuilder_ == null) {
        operatorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getOperator(),
                getParentForChildren(),
                isClean());
        // Cleared because the nested builder now owns the operator value.
        operator_ = null;
      }
      return operatorBuilder_;
    }
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      // Uses the proto3 variant of the base setter to replace the unknown fields.
      return result != PatchProxyResult.class ? (Builder) result : super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      // Combines the given unknown fields with those already held; mergeFrom(KickoffMsg) calls
      // this with the other message's unknown fields.
      return result != PatchProxyResult.class ? (Builder) result : super.mergeUnknownFields(unknownFields);
    }

  }

  public static Parser<KickoffMsg> parser() {
    // Returns the same PARSER instance that all callers share.
    return PARSER;
  }

  public Parser<KickoffMsg> getParserForType() {
    return PARSER;
  }

  public KickoffMsg getDefaultInstanceForType(
      ) {
    // Every message reports the single shared default instance.
    return DEFAULT_INSTANCE;
  }

}
