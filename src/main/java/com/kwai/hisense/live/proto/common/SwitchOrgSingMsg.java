/*
 * Defines an immutable message with an optional nested user record (field 1) and an unsigned
 * 32-bit integer (field 2), plus a mutable Builder that assembles it. Bytes are read by the static
 * parse methods, which go through PARSER into the private stream constructor; output goes through
 * writeTo and getSerializedSize. Builders start from DEFAULT_INSTANCE via newBuilder or toBuilder,
 * collect values through the setters or merges, and produce a message with build or buildPartial.
 * Many methods first call PatchProxy and return its result in place of their own body whenever
 * that result is not the PatchProxyResult.class sentinel.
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

/**
 * Instances are not changed after construction except through the memoized size, hash and
 * initialization caches, so getters return the values fixed by parsing or by the Builder.
 */
public final class SwitchOrgSingMsg extends
    GeneratedMessageV3 implements
    SwitchOrgSingMsgOrBuilder {
public static final long serialVersionUID = 0L;

  // Use SwitchOrgSingMsg.newBuilder() to construct.
  private SwitchOrgSingMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets up the empty message, which is what DEFAULT_INSTANCE holds: no operator and a zero
   * integer.
   */
  public SwitchOrgSingMsg() {
    switchOrgSing_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input (tag 0) or an end-group tag, filling the fields in place;
   * any field number it does not know is kept in the unknown set so it is written out again
   * unchanged.
   */
  private SwitchOrgSingMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails fast on a null registry, before any bytes are consumed.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (number << 3) | type, so 10 is field 1,
        // length-delimited, and 16 is field 2, varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownFieldProto3 stores the field and returns false only when the tag ends a
            // group, which also ends this loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {

            // If field 1 appears more than once, the later copy is merged into the earlier one
            // rather than replacing it, so sub-fields set only in the first copy survive.
            if (operator_ != null) {
              ProtoBriefUser.Builder subBuilder = operator_.toBuilder();
              operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
              subBuilder.mergeFrom(operator_);
              operator_ = subBuilder.buildPartial();
            } else {
            operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            }
            break;
          }
          // A later occurrence of field 2 simply overwrites an earlier one.
          case 16: {
            switchOrgSing_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so callers can recover whatever was read before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so every parse error leaves as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.switchOrgSingMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // A non-sentinel result from PatchProxy is returned directly and the normal body below is
    // skipped; the same pattern repeats in the methods that follow.
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
            // The table is filled in lazily on first use and is shared by this class and its
            // Builder.
            return HisenseKlinkMsgProto.switchOrgSingMsgFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SwitchOrgSingMsg.class, SwitchOrgSingMsg.Builder.class);
  }

  public static final int OPERATOR_FIELD_NUMBER = 1;
  /**
   * Null means field 1 was never set; getters substitute the default user rather than exposing
   * null.
   */
  public ProtoBriefUser operator_;
  /**
   * @return Whether the operator field is set.
   */
  @Override
  public boolean hasOperator() {
    return operator_ != null;
  }
  /**
   * @return The operator.
   */
  @Override
  public ProtoBriefUser getOperator() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUser) proxyResult;
    }
    // Returns the shared default user when unset, so callers must use hasOperator to tell "absent"
    // from "present but empty".
    return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
  }
  @Override
  public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoBriefUserOrBuilder) proxyResult;
    }
    // The immutable message has no nested builder, so the message itself is returned as the read
    // view.
    return getOperator();
  }

  public static final int SWITCH_ORG_SING_FIELD_NUMBER = 2;
  /**
   * Zero here is both the default and an explicit zero; the two cannot be told apart after
   * serialization because zero is never written.
   */
  public int switchOrgSing_;
  /**
   * @return The switchOrgSing.
   */
  @Override
  public int getSwitchOrgSing() {
    return switchOrgSing_;
  }

  /**
   * Tri-state cache: -1 not yet checked, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the check always ends in true and caches it.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, SwitchOrgSingMsg.class, "4")) {
      return;
    }
    // Fields are written in field-number order; an unset operator produces no bytes at all.
    if (operator_ != null) {
      output.writeMessage(1, getOperator());
    }
    // A zero value is skipped, so a default message serializes to an empty byte string apart from
    // unknown fields.
    if (switchOrgSing_ != 0) {
      output.writeUInt32(2, switchOrgSing_);
    }
    // Unknown fields kept from parsing are appended after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize starts at -1; once computed it is reused, which is valid because the message
    // cannot change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (operator_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getOperator());
    }
    // Costs one tag byte plus the varint, e.g. value 5 takes 1 + 1 = 2 bytes and value 300 takes 1
    // + 2 = 3 bytes.
    if (switchOrgSing_ != 0) {
      size += CodedOutputStream.computeUInt32Size(2, switchOrgSing_);
    }
    // Unknown fields count toward the size so the result matches exactly what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, SwitchOrgSingMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Identity short-cut before any field comparison.
    if (obj == this) {
     return true;
    }
    // Other types fall back to the superclass comparison rather than returning false outright.
    if (!(obj instanceof SwitchOrgSingMsg)) {
      return super.equals(obj);
    }
    SwitchOrgSingMsg other = (SwitchOrgSingMsg) obj;

    // Presence is compared first so an unset operator never equals a set but empty one.
    if (hasOperator() != other.hasOperator()) return false;
    if (hasOperator()) {
      if (!getOperator()
          .equals(other.getOperator())) return false;
    }
    if (getSwitchOrgSing()
        != other.getSwitchOrgSing()) return false;
    // Unknown fields take part in equality, so two messages with the same known values can still
    // differ.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero means "not yet computed"; a hash that truly comes out as zero is simply recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number and its value with fixed multipliers; the
    // integer field is mixed in even when zero, matching equals, which always compares it.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasOperator()) {
      hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
      hash = (53 * hash) + getOperator().hashCode();
    }
    hash = (37 * hash) + SWITCH_ORG_SING_FIELD_NUMBER;
    hash = (53 * hash) + getSwitchOrgSing();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static SwitchOrgSingMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchOrgSingMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    // Every byte-based overload delegates to PARSER, which runs the stream constructor and checks
    // initialization.
    return PARSER.parseFrom(data);
  }
  public static SwitchOrgSingMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchOrgSingMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SwitchOrgSingMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchOrgSingMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static SwitchOrgSingMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchOrgSingMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SwitchOrgSingMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, SwitchOrgSingMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static SwitchOrgSingMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, SwitchOrgSingMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SwitchOrgSingMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchOrgSingMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    // Stream overloads go through parseWithIOException so genuine I/O errors surface as
    // IOException instead of a protocol error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static SwitchOrgSingMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchOrgSingMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SwitchOrgSingMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchOrgSingMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    // Reads a varint length prefix first and then parses exactly that many bytes, so several
    // messages can share one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static SwitchOrgSingMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchOrgSingMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SwitchOrgSingMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, SwitchOrgSingMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static SwitchOrgSingMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, SwitchOrgSingMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (SwitchOrgSingMsg) proxyResult;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, SwitchOrgSingMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starting from the default instance yields an empty Builder through toBuilder's short-cut.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SwitchOrgSingMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, SwitchOrgSingMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's set fields into a fresh Builder; zero and unset values in the
    // prototype leave the defaults untouched.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Skips the merge for the default instance since there is nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, SwitchOrgSingMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A parent lets changes in this nested builder be reported to an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds the working values in its own fields; the operator lives either in operator_ or, once a
   * nested builder is requested, in operatorBuilder_, never in both.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      SwitchOrgSingMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.switchOrgSingMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, SwitchOrgSingMsg.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
            return HisenseKlinkMsgProto.switchOrgSingMsgFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  SwitchOrgSingMsg.class, SwitchOrgSingMsg.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.SwitchOrgSingMsg.newBuilder()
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
      // Only reads the flag; this message has no field builders to force.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      // Both branches drop the operator; the nested builder is also discarded so later reads fall
      // back to operator_.
      if (operatorBuilder_ == null) {
        operator_ = null;
      } else {
        operator_ = null;
        operatorBuilder_ = null;
      }
      switchOrgSing_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.switchOrgSingMsgDescriptor;
    }

    @Override
    public SwitchOrgSingMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchOrgSingMsg) proxyResult;
      }
      return SwitchOrgSingMsg.getDefaultInstance();
    }

    @Override
    public SwitchOrgSingMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchOrgSingMsg) proxyResult;
      }
      // isInitialized always holds here, so build never throws in practice and matches
      // buildPartial.
      SwitchOrgSingMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SwitchOrgSingMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchOrgSingMsg) proxyResult;
      }
      SwitchOrgSingMsg result = new SwitchOrgSingMsg(this);
      // Takes the operator from whichever slot currently holds it, building the nested builder if
      // one exists.
      if (operatorBuilder_ == null) {
        result.operator_ = operator_;
      } else {
        result.operator_ = operatorBuilder_.build();
      }
      result.switchOrgSing_ = switchOrgSing_;
      // Lets the base builder track that a message was produced from the current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // This override and setSwitchOrgSing call isSupport before apply, unlike the other methods,
      // which call apply directly.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Same-type merges take the field-by-field path below; other message types go through
      // descriptor-based merging in the superclass.
      if (other instanceof SwitchOrgSingMsg) {
        return mergeFrom((SwitchOrgSingMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SwitchOrgSingMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance is a no-op and returns early.
      if (other == SwitchOrgSingMsg.getDefaultInstance()) return this;
      if (other.hasOperator()) {
        // The operator is merged sub-field by sub-field instead of replaced.
        mergeOperator(other.getOperator());
      }
      // Only a nonzero value overwrites, e.g. a builder holding 7 merged with a message holding 0
      // keeps 7.
      if (other.getSwitchOrgSing() != 0) {
        setSwitchOrgSing(other.getSwitchOrgSing());
      }
      // Unknown fields from the other message are added to this builder's own.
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      SwitchOrgSingMsg parsedMessage = null;
      try {
        // Parses a complete message first and merges it afterwards, so the builder is only changed
        // through mergeFrom.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly parsed message is still merged in by the finally block before the
        // unwrapped exception propagates.
        parsedMessage = (SwitchOrgSingMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Plain-value slot for the operator, used until getOperatorFieldBuilder moves the value into
     * operatorBuilder_.
     */
    public ProtoBriefUser operator_ = null;
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;
    /**
     * @return Whether the operator field is set.
     */
    @Override
    public boolean hasOperator() {
      // Either slot being non-null counts as set, because creating the nested builder moves the
      // value out of operator_.
      return operatorBuilder_ != null || operator_ != null;
    }
    /**
     * @return The operator.
     */
    @Override
    public ProtoBriefUser getOperator() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser) proxyResult;
      }
      // With no nested builder the plain slot is read, falling back to the default user when it is
      // null.
      if (operatorBuilder_ == null) {
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
      } else {
        return operatorBuilder_.getMessage();
      }
    }
    public Builder setOperator(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected only on this path; the nested-builder path hands the value to setMessage.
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
    public Builder setOperator(
        ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Builds the given builder immediately, so later edits to it are not seen here.
      if (operatorBuilder_ == null) {
        operator_ = builderForValue.build();
        onChanged();
      } else {
        operatorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeOperator(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // With an existing operator the two are merged into a new partial copy; with none the value
      // is taken as is.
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
    public Builder clearOperator() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Either slot is cleared; when a nested builder existed it is dropped instead of being
      // reset.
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
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) proxyResult;
      }

      // Marks the builder changed up front, because the caller may edit the returned nested
      // builder directly.
      onChanged();
      return getOperatorFieldBuilder().getBuilder();
    }
    @Override
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) proxyResult;
      }
      // Returns a live view when a nested builder exists, otherwise the stored or default user.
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
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      }
      // Created only once: the current operator seeds it and operator_ is nulled so the nested
      // builder becomes the sole holder.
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
     * Working copy of field 2; 0 until set, and build copies it as is.
     */
    public int switchOrgSing_ ;
    /**
     * @return The switchOrgSing.
     */
    @Override
    public int getSwitchOrgSing() {
      return switchOrgSing_;
    }
    /**
     * @param value The switchOrgSing to set.
     * @return This builder for chaining.
     */
    public Builder setSwitchOrgSing(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      switchOrgSing_ = value;
      onChanged();
      return this;
    }
    public Builder clearSwitchOrgSing() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      switchOrgSing_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The proto3 variant of setting unknown fields is used to match the proto3 parsing in the
      // stream constructor.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built in a static block from the no-argument constructor; toBuilder and newBuilder compare
   * against it by identity.
   */
  public static final SwitchOrgSingMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SwitchOrgSingMsg();
  }

  public static SwitchOrgSingMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared by all parse entry points; parsePartialFrom does no initialization check of its own.
   */
  public static final Parser<SwitchOrgSingMsg>
      PARSER = new AbstractParser<SwitchOrgSingMsg>() {
    @Override
    public SwitchOrgSingMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (SwitchOrgSingMsg) proxyResult;
      }
      // Each parse creates a new message, filled directly from the stream by the private
      // constructor.
      return new SwitchOrgSingMsg(input, extensionRegistry);
    }
  };

  public static Parser<SwitchOrgSingMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<SwitchOrgSingMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public SwitchOrgSingMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
