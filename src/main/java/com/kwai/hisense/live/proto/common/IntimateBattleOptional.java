/*
 * Defines a protobuf message with two fields: a boolean `update` as field 1 and a nested
 * `IntimateBattleInfo` as field 2. It also defines its mutable `Builder` and a shared static
 * `PARSER`. Bytes come in through the `parseFrom` overloads, which all hand off to `PARSER`, and
 * `PARSER` runs the private stream constructor; that constructor reads tags until end of input and
 * keeps unrecognised fields in an `UnknownFieldSet`. Messages go out through `writeTo`, and
 * `getSerializedSize` caches the matching byte count. Many methods first ask `PatchProxy` for a
 * replacement result and return it whenever the proxy answers with anything other than the
 * `PatchProxyResult.class` sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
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
 * Instances are not changed after construction, which is what lets `memoizedSize` and
 * `memoizedHashCode` be cached once and reused.
 */
public final class IntimateBattleOptional extends
    GeneratedMessageV3 implements
    IntimateBattleOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use IntimateBattleOptional.newBuilder() to construct.
  private IntimateBattleOptional(GeneratedMessageV3.Builder<?> builder) {
    // The base class takes the builder's unknown fields here; `Builder.buildPartial` then copies
    // the two field values onto the new instance.
    super(builder);
  }
  /**
   * Serves both as the body of `DEFAULT_INSTANCE` and as the first step of the parsing
   * constructor. `update_` starts at the proto3 default of false, and `intimateInfo_` stays null,
   * which means absent.
   */
  public IntimateBattleOptional() {
    update_ = false;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Builds a message straight from wire data by reading one tag at a time until `readTag` returns
   * 0, which marks the end of input.
   */
  private IntimateBattleOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is rejected before any byte is read, so a null registry never leaves a
    // half-read stream behind.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag not handled below is kept in `unknownFields` so it can be written back out
          // unchanged. `parseUnknownFieldProto3` returns false on an end-group tag, and that ends
          // the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left three bits plus wire type 0 (varint), so this reads
          // `update`. If the field repeats, the last value read wins.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is (2 << 3) | 2, a length-delimited field 2. When field 2 appears a second
          // time, the earlier value is turned into a builder and the new one is merged into it, so
          // repeated occurrences combine field by field instead of replacing each other.
          case 18: {
            IntimateBattleInfo.Builder subBuilder = null;
            if (intimateInfo_ != null) {
              subBuilder = intimateInfo_.toBuilder();
            }
            intimateInfo_ = input.readMessage(IntimateBattleInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(intimateInfo_);
              intimateInfo_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, which lets
      // `Builder.mergeFrom(CodedInputStream, …)` keep the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain stream errors are wrapped so that callers only see `InvalidProtocolBufferException`,
      // still carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so `unknownFields` is never left null, even on
      // the partial message attached to an exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // The same descriptor is returned by `Builder.getDescriptor` and
    // `Builder.getDescriptorForType`, so the message and its builder describe one type.
    return HisenseKlinkMsgProto.intimateBattleOptionalDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When the proxy returns any object other than the `PatchProxyResult.class` sentinel, that
    // object is used as this method's result and the code below is skipped. The same pattern
    // repeats in the other methods that call `PatchProxy`.
    Object retObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "1");
    if (retObj != PatchProxyResult.class) {
        return (FieldAccessorTable)retObj;
    }
    // The reflection accessors are bound to this class and its `Builder` on first use. The base
    // classes use them for generic calls such as `setField` and `clearField`.
    return HisenseKlinkMsgProto.intimateBattleOptionalFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IntimateBattleOptional.class, Builder.class);
  }

  /**
   * Matches the tag 8 read by the parsing constructor and the field number passed to `writeBool`
   * in `writeTo`.
   */
  public static final int UPDATE_FIELD_NUMBER = 1;
  public boolean update_;
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int INTIMATE_INFO_FIELD_NUMBER = 2;
  /**
   * Null means field 2 is absent. A present but empty `IntimateBattleInfo` is a different state,
   * as `hasIntimateInfo` and `equals` show.
   */
  public IntimateBattleInfo intimateInfo_;
  @Override
  public boolean hasIntimateInfo() {
    return intimateInfo_ != null;
  }
  @Override
  public IntimateBattleInfo getIntimateInfo() {
    Object retObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "2");
    if (retObj != PatchProxyResult.class) {
        return (IntimateBattleInfo)retObj;
    }
    // Never returns null: an absent field reads as the empty default instance, so only
    // `hasIntimateInfo` tells "absent" from "present but empty".
    return intimateInfo_ == null ? IntimateBattleInfo.getDefaultInstance() : intimateInfo_;
  }
  @Override
  public IntimateBattleInfoOrBuilder getIntimateInfoOrBuilder() {
    Object retObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "3");
    if (retObj != PatchProxyResult.class) {
        return (IntimateBattleInfoOrBuilder)retObj;
    }
    return getIntimateInfo();
  }

  /**
   * Holds -1 until checked, then 1. This message has no required fields, so the check in
   * `isInitialized` always stores 1.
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
    if (PatchProxy.applyVoidOneRefs(output, this, IntimateBattleOptional.class, "4")) {
      return;
    }
    // Under proto3 rules false is not written, so false and absent look the same on the wire. For
    // example, `update` true with no info encodes as the two bytes `08 01`.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Field 2 is written whenever it is set, even when empty: an empty info becomes tag byte
    // `0x12` followed by length 0.
    if (intimateInfo_ != null) {
      output.writeMessage(2, getIntimateInfo());
    }
    // Unknown fields are written after the known ones, so data this code does not recognise
    // survives a parse and re-serialise round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object momoizedSizeObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "5");
    if (momoizedSizeObj != PatchProxyResult.class) {
      return ((Number) momoizedSizeObj).intValue();
    }
    // `memoizedSize` stays -1 until the first full computation; since the message never changes
    // afterward, the cached count stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (update_ != false) {
      // `computeBoolSize(1, true)` is 2: one byte for tag 8 and one for the value.
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    if (intimateInfo_ != null) {
      // This counts the tag byte, the varint length prefix and the nested message's own serialized
      // size.
      size += CodedOutputStream
        .computeMessageSize(2, getIntimateInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object equalsObj = PatchProxy.applyOneRefs(obj, this, IntimateBattleOptional.class, "6");
    if (equalsObj != PatchProxyResult.class) {
      return ((Boolean) equalsObj).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the base class comparison instead of returning false
    // directly.
    if (!(obj instanceof IntimateBattleOptional)) {
      return super.equals(obj);
    }
    IntimateBattleOptional other = (IntimateBattleOptional) obj;

    // `update` is compared by value. Presence of field 2 is compared before its contents, because
    // an absent field and an empty one would both return the same default instance from
    // `getIntimateInfo`.
    if (getUpdate()
        != other.getUpdate()) return false;
    if (hasIntimateInfo() != other.hasIntimateInfo()) return false;
    if (hasIntimateInfo()) {
      if (!getIntimateInfo()
          .equals(other.getIntimateInfo())) return false;
    }
    // Unknown fields count too, so two messages that differ only in unrecognised data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object hashCodeObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "7");
    if (hashCodeObj != PatchProxyResult.class) {
      return ((Number) hashCodeObj).intValue();
    }
    // Zero means "not yet computed", so a message whose hash really comes out as 0 is recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash mixes in the descriptor, then each field number with its value, then the unknown
    // fields. `update` is always mixed in, while field 2 is mixed in only when present, which
    // mirrors `equals` so that equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasIntimateInfo()) {
      hash = (37 * hash) + INTIMATE_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getIntimateInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The `ByteBuffer`, `ByteString` and `byte[]` overloads all delegate to `PARSER`, whose
   * `parsePartialFrom` runs the stream constructor. Malformed input surfaces as
   * `InvalidProtocolBufferException`.
   */
  public static IntimateBattleOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs((Object)data,null,IntimateBattleOptional.class,"8");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data);
  }
  public static IntimateBattleOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs((Object)data,(Object)extensionRegistry,null,IntimateBattleOptional.class,"9");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntimateBattleOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs((Object)data,null,IntimateBattleOptional.class,"10");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data);
  }
  public static IntimateBattleOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs((Object)data,(Object)extensionRegistry,null,IntimateBattleOptional.class,"11");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntimateBattleOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyOneRefs((Object)data,null,IntimateBattleOptional.class,"12");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data);
  }
  public static IntimateBattleOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object ret = PatchProxy.applyTwoRefs((Object)data,(Object)extensionRegistry,null,IntimateBattleOptional.class,"13");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IntimateBattleOptional parseFrom(InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs((Object)input,null,IntimateBattleOptional.class,"14");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    // `parseWithIOException` unwraps stream failures so they reach the caller as `IOException`
    // rather than as a wrapped protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IntimateBattleOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs((Object)input,(Object)extensionRegistry,null,IntimateBattleOptional.class,"15");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message, which allows several messages to follow each
   * other on one stream. It returns null if the stream is already at its end.
   */
  public static IntimateBattleOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs((Object)input,null,IntimateBattleOptional.class,"16");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static IntimateBattleOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs((Object)input,(Object)extensionRegistry,null,IntimateBattleOptional.class,"17");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IntimateBattleOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object ret = PatchProxy.applyOneRefs((Object)input,null,IntimateBattleOptional.class,"18");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    // This overload reads from a stream that has already been set up, without consuming a length
    // prefix.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IntimateBattleOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object ret = PatchProxy.applyTwoRefs((Object)input,(Object)extensionRegistry,null,IntimateBattleOptional.class,"19");
    if(ret != PatchProxyResult.class){
        return (IntimateBattleOptional)ret;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object retObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "20");
    if (retObj != PatchProxyResult.class) {
        return (Builder)retObj;
    }
    // Any instance returns the same kind of fresh, empty builder, not one pre-filled with this
    // instance's values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object retObj = PatchProxy.apply(null, null, IntimateBattleOptional.class, "21");
    if (retObj != PatchProxyResult.class) {
        return (Builder)retObj;
    }
    // The default instance's `toBuilder` yields a new empty `Builder`, so each call gets an
    // independent builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IntimateBattleOptional prototype) {
    Object retObj = PatchProxy.applyOneRefs(prototype,null,IntimateBattleOptional.class,"22");
    if (retObj != PatchProxyResult.class) {
        return (Builder)retObj;
    }
    // Only non-default values of the prototype are copied: a false `update` or an absent info
    // leaves the builder's fields as they are.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object retObj = PatchProxy.apply(null, this, IntimateBattleOptional.class, "23");
    if (retObj != PatchProxyResult.class) {
        return (Builder)retObj;
    }
    // Merging the default instance would change nothing, so a bare new `Builder` is returned
    // directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object retObj = PatchProxy.applyOneRefs(parent, this, IntimateBattleOptional.class, "24");
    if (retObj != PatchProxyResult.class) {
        return (Builder)retObj;
    }
    // A builder given a parent reports its changes to that parent, which is how it works when
    // nested inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Keeps field 2 in exactly one of two forms: the plain `intimateInfo_`, or
   * `intimateInfoBuilder_` once `getIntimateInfoFieldBuilder` has created it. Switching to the
   * builder form nulls the plain field.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      IntimateBattleOptionalOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.intimateBattleOptionalDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object retObj = PatchProxy.apply(null, this, Builder.class, "1");
      if (retObj != PatchProxyResult.class) {
          return (FieldAccessorTable)retObj;
      }
      return HisenseKlinkMsgProto.intimateBattleOptionalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IntimateBattleOptional.class, IntimateBattleOptional.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.IntimateBattleOptional.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid((Object) null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object retObj = PatchProxy.apply(null, this, Builder.class, "3");
      if (retObj != PatchProxyResult.class) {
          return (Builder)retObj;
      }
      // The base class clears unknown fields; this builder's own fields are then reset to their
      // defaults below.
      super.clear();
      update_ = false;

      // Both branches null the plain field, and the second also drops the nested builder, so the
      // next access to field 2 starts on the plain-field path again.
      if (intimateInfoBuilder_ == null) {
        intimateInfo_ = null;
      } else {
        intimateInfo_ = null;
        intimateInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.intimateBattleOptionalDescriptor;
    }

    @Override
    public IntimateBattleOptional getDefaultInstanceForType() {
      Object retObj = PatchProxy.apply(null, this, Builder.class, "4");
      if (retObj != PatchProxyResult.class) {
          return (IntimateBattleOptional)retObj;
      }
      return IntimateBattleOptional.getDefaultInstance();
    }

    @Override
    public IntimateBattleOptional build() {
      Object buildObj = PatchProxy.apply(null, this, Builder.class, "5");
      if (buildObj != PatchProxyResult.class) {
          return (IntimateBattleOptional)buildObj;
      }
      // `isInitialized` has no field to check here, so `build` returns the same result as
      // `buildPartial`.
      IntimateBattleOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IntimateBattleOptional buildPartial() {
      Object buildpObj = PatchProxy.apply(null, this, Builder.class, "6");
      if (buildpObj != PatchProxyResult.class) {
          return (IntimateBattleOptional)buildpObj;
      }
      // The private constructor takes the builder's unknown fields; the field values are then
      // copied onto the new instance.
      IntimateBattleOptional result = new IntimateBattleOptional(this);
      result.update_ = update_;
      if (intimateInfoBuilder_ == null) {
        result.intimateInfo_ = intimateInfo_;
      } else {
        // When a nested builder exists, it holds the current value of field 2, so its `build()`
        // result is what goes into the message.
        result.intimateInfo_ = intimateInfoBuilder_.build();
      }
      // Marks this builder clean after a build, so its next change is reported to a parent builder
      // again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object cloneObj = PatchProxy.apply(null, this, Builder.class, "7");
      if (cloneObj != PatchProxyResult.class) {
          return (Builder)cloneObj;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object setfObj = PatchProxy.applyTwoRefs(field,value, this, Builder.class, "8");
      if (setfObj != PatchProxyResult.class) {
          return (Builder)setfObj;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object clearfObj = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (clearfObj != PatchProxyResult.class) {
          return (Builder)clearfObj;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object clearobj = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (clearobj != PatchProxyResult.class) {
          return (Builder)clearobj;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
        if (PatchProxy.isSupport(Builder.class)) {
            Object retObj = PatchProxy.applyThreeRefs(field,index,value, this, Builder.class, "11");
            if (retObj != PatchProxyResult.class) {
                return (Builder)retObj;
            }
        }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
        Object addObj = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
        if (addObj != PatchProxyResult.class) {
            return (Builder)addObj;
        }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object mgfObj = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (mgfObj != PatchProxyResult.class) {
          return (Builder)mgfObj;
      }
      // Messages of this exact type take the typed merge below; any other message goes through the
      // base class's reflective merge.
      if (other instanceof IntimateBattleOptional) {
        return mergeFrom((IntimateBattleOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IntimateBattleOptional other) {
      Object mgObj = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (mgObj != PatchProxyResult.class) {
          return (Builder)mgObj;
      }
      // Merging the shared empty instance would change nothing, so it returns early without
      // calling `onChanged`.
      if (other == IntimateBattleOptional.getDefaultInstance()) return this;
      // A false value in `other` is never copied, so merging can only turn `update` on; use
      // `setUpdate(false)` or `clearUpdate` to turn it off.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // An incoming info is merged field by field into any existing one through
      // `mergeIntimateInfo` instead of replacing it.
      if (other.hasIntimateInfo()) {
        mergeIntimateInfo(other.getIntimateInfo());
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
      Object mgfObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (mgfObj != PatchProxyResult.class) {
          return (Builder)mgfObj;
      }
      IntimateBattleOptional parsedMessage = null;
      try {
        // Reads a whole message into a temporary object, which is then merged into this builder in
        // the `finally` block.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the fields read so far are taken from the exception and merged by the
        // `finally` block before the original I/O cause, or the protocol error itself, is
        // rethrown.
        parsedMessage = (IntimateBattleOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean update_ ;
    @Override
    public boolean getUpdate() {
      return update_;
    }
    public Builder setUpdate(boolean value) {
       if (PatchProxy.isSupport(Builder.class)) {
          Object retObj = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
          if (retObj != PatchProxyResult.class) {
              return (Builder)retObj;
          }
       }
      
      // `onChanged` passes the edit on to a parent builder if one is attached.
      update_ = value;
      onChanged();
      return this;
    }

    /**
     * Leaves the builder in the same serialized state as `setUpdate(false)`.
     */
    public Builder clearUpdate() {
      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Used only while `intimateInfoBuilder_` is null; once the nested builder exists, that builder
     * owns the value.
     */
    public IntimateBattleInfo intimateInfo_;
    public SingleFieldBuilderV3<
        IntimateBattleInfo, IntimateBattleInfo.Builder, IntimateBattleInfoOrBuilder> intimateInfoBuilder_;
    public boolean hasIntimateInfo() {
      // Field 2 counts as present in either form, including right after `getIntimateInfoBuilder`
      // is called with nothing yet set.
      return intimateInfoBuilder_ != null || intimateInfo_ != null;
    }
    public IntimateBattleInfo getIntimateInfo() {
      Object retObj = PatchProxy.apply(null, this, Builder.class, "18");
      if (retObj != PatchProxyResult.class) {
          return (IntimateBattleInfo)retObj;
      }
      if (intimateInfoBuilder_ == null) {
        return intimateInfo_ == null ? IntimateBattleInfo.getDefaultInstance() : intimateInfo_;
      } else {
        // Reads through the nested builder, so edits made via `getIntimateInfoBuilder` are visible
        // here.
        return intimateInfoBuilder_.getMessage();
      }
    }
    public Builder setIntimateInfo(IntimateBattleInfo value) {
        Object retObj = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
        if (retObj != PatchProxyResult.class) {
            return (Builder)retObj;
        }
      if (intimateInfoBuilder_ == null) {
        // Null is rejected before storing, because a null plain field would read back as "absent".
        if (value == null) {
          throw new NullPointerException();
        }
        intimateInfo_ = value;
        onChanged();
      } else {
        intimateInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setIntimateInfo(
        IntimateBattleInfo.Builder builderForValue) {
      Object retObj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (retObj != PatchProxyResult.class) {
          return (Builder)retObj;
      }
      if (intimateInfoBuilder_ == null) {
        // `builderForValue` is built immediately, so later changes to that builder do not reach
        // this message.
        intimateInfo_ = builderForValue.build();
        onChanged();
      } else {
        intimateInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeIntimateInfo(IntimateBattleInfo value) {
        Object retObj = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
        if (retObj != PatchProxyResult.class) {
            return (Builder)retObj;
        }
      if (intimateInfoBuilder_ == null) {
        // An existing value is combined with the incoming one through an `IntimateBattleInfo`
        // builder; otherwise the incoming message is taken as it is.
        if (intimateInfo_ != null) {
          intimateInfo_ =
            IntimateBattleInfo.newBuilder(intimateInfo_).mergeFrom(value).buildPartial();
        } else {
          intimateInfo_ = value;
        }
        onChanged();
      } else {
        intimateInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearIntimateInfo() {
        Object retObj = PatchProxy.apply(null, this, Builder.class, "22");
        if (retObj != PatchProxyResult.class) {
            return (Builder)retObj;
        }
      if (intimateInfoBuilder_ == null) {
        // Nulling the plain field makes `hasIntimateInfo` false again. The second branch also
        // discards the nested builder, so the builder's earlier edits are dropped.
        intimateInfo_ = null;
        onChanged();
      } else {
        intimateInfo_ = null;
        intimateInfoBuilder_ = null;
      }

      return this;
    }
    public IntimateBattleInfo.Builder getIntimateInfoBuilder() {
        Object retObj = PatchProxy.apply(null, this, Builder.class, "23");
        if (retObj != PatchProxyResult.class) {
            return (IntimateBattleInfo.Builder)retObj;
        }

      // Hands out a nested builder whose edits flow back into this builder. Calling it switches
      // field 2 into builder form and marks the field present.
      onChanged();
      return getIntimateInfoFieldBuilder().getBuilder();
    }
    public IntimateBattleInfoOrBuilder getIntimateInfoOrBuilder() {
        Object retObj = PatchProxy.apply(null, this, Builder.class, "24");
        if (retObj != PatchProxyResult.class) {
            return (IntimateBattleInfoOrBuilder)retObj;
        }
      if (intimateInfoBuilder_ != null) {
        return intimateInfoBuilder_.getMessageOrBuilder();
      } else {
        return intimateInfo_ == null ?
            IntimateBattleInfo.getDefaultInstance() : intimateInfo_;
      }
    }
    public final SingleFieldBuilderV3<
        IntimateBattleInfo, IntimateBattleInfo.Builder, IntimateBattleInfoOrBuilder>
        getIntimateInfoFieldBuilder() {
        Object retObj = PatchProxy.apply(null, this, Builder.class, "25");
        if (retObj != PatchProxyResult.class) {
            return (SingleFieldBuilderV3<
                IntimateBattleInfo, IntimateBattleInfo.Builder, IntimateBattleInfoOrBuilder>)retObj;
        }
      // The nested builder is created only once, seeded with the current value (the default
      // instance if absent) and linked to this builder as its parent.
      if (intimateInfoBuilder_ == null) {
        intimateInfoBuilder_ = new SingleFieldBuilderV3<
            IntimateBattleInfo, IntimateBattleInfo.Builder, IntimateBattleInfoOrBuilder>(
                getIntimateInfo(),
                getParentForChildren(),
                isClean());
        // After this point the nested builder owns the value, which keeps the one-form-only rule
        // described on the class.
        intimateInfo_ = null;
      }
      return intimateInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
        Object retObj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
        if (retObj != PatchProxyResult.class) {
            return (Builder)retObj;
        }
      // Replaces this builder's unknown fields with the given set, using the proto3 handling of
      // the base class.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
        Object retObj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
        if (retObj != PatchProxyResult.class) {
            return (Builder)retObj;
        }
      // Adds the given unknown fields to those already held instead of replacing them; the typed
      // `mergeFrom` relies on this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared empty message, with `update` false and no info. `getDefaultInstance` returns it,
   * absent nested reads elsewhere compare against it, and `newBuilder` starts from it.
   */
  public static final IntimateBattleOptional DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new IntimateBattleOptional();
  }

  public static IntimateBattleOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse in this file ends here. `AbstractParser` supplies the byte-array, buffer and
   * stream entry points on top of this one method.
   */
  public static final Parser<IntimateBattleOptional>
      PARSER = new AbstractParser<IntimateBattleOptional>() {
    @Override
    public IntimateBattleOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // The patch key is the parser's own anonymous class
        Object retObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (retObj != PatchProxyResult.class) {
            return (IntimateBattleOptional)retObj;
        }
        // Each call creates a new message through the stream constructor, so parsed messages share
        // no state apart from the default instance.
        return new IntimateBattleOptional(input, extensionRegistry);
    }
  };

  public static Parser<IntimateBattleOptional> parser() {
    // `IntimateBattleOptional.parser()` is what a containing message's parser would pass to
    // `readMessage`, in the same way this file passes `IntimateBattleInfo.parser()` for field 2.
    return PARSER;
  }

  @Override
  public Parser<IntimateBattleOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public IntimateBattleOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
