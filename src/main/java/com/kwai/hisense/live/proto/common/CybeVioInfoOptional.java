/*
 * Defines a protobuf message with an optional bool on field 1 and an optional nested CybeVioInfo
 * on field 2, plus its Builder and a shared parser. Bytes enter through PARSER, whose
 * parsePartialFrom runs the private parsing constructor; that constructor reads tags until end of
 * input and keeps any unrecognised fields in unknownFields. Going the other way, writeTo and
 * getSerializedSize emit field 1, then field 2, then the unknown fields, and the size is cached in
 * memoizedSize. The Builder holds the nested value either as a plain message or inside a lazily
 * created SingleFieldBuilderV3, and buildPartial turns that state into a new message.
 * DEFAULT_INSTANCE and PARSER are static and shared by every instance and builder.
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
import java.util.Objects;

/**
 * Message with two optional fields: a bool on field 1 and a CybeVioInfo on field 2. Almost every
 * method first asks PatchProxy for a replacement result. PatchProxyResult.class marks "no
 * replacement"; any other value is cast to the method's return type and returned in place of the
 * normal code.
 */
public final class CybeVioInfoOptional extends GeneratedMessageV3 implements CybeVioInfoOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Used only by buildPartial; the superclass constructor takes its unknown fields from the
   * builder, and buildPartial then copies the two fields by hand.
   */
  private CybeVioInfoOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Produces an empty message with update false and no cybeVioInfo. It serves as DEFAULT_INSTANCE
   * and as the starting state of the parsing constructor.
   */
  public CybeVioInfoOptional() {
    update_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private CybeVioInfoOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException, before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag other than 0, 8 or 18 is stored in unknownFields so it can be written back
            // unchanged. A false return means an end-group tag was read, and parsing of this
            // message stops there.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint). If the field appears
          // more than once, the last value read wins.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is (2 << 3) | 2, meaning field 2 with a length-delimited payload.
          case 18: {
            CybeVioInfo.Builder subBuilder = null;
            // When field 2 occurs more than once, each later occurrence is merged into the value
            // already read instead of replacing it. The old value is turned into a builder, the
            // new one is read, and the two are combined.
            if (cybeVioInfo_ != null) {
              subBuilder = cybeVioInfo_.toBuilder();
            }
            cybeVioInfo_ = input.readMessage(CybeVioInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cybeVioInfo_);
              cybeVioInfo_ = subBuilder.buildPartial();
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
      // Plain I/O failures are wrapped so that every failure leaves this constructor as
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.o5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "1");
    if (patchedObj != PatchProxyResult.class) {
       return (FieldAccessorTable) patchedObj;
    }
    // Binds the reflection accessors for this message and its Builder. Descriptor-based calls such
    // as Builder.setField and clearField depend on this table.
    return HisenseKlinkMsgProto.p5
        .ensureFieldAccessorsInitialized(
            CybeVioInfoOptional.class, CybeVioInfoOptional.Builder.class);
  }

  /**
   * hashCode mixes this number in ahead of the update value.
   */
  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Holds the proto3 bool. It stays false when field 1 is absent from the input, and false is also
   * the value that is never written.
   */
  public boolean update_;
  /**
   * @return The update.
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  /**
   * Field number 2 is the one parsed and written for cybeVioInfo_. hashCode mixes this constant in
   * only when the field is set.
   */
  public static final int PICK_ROOM_INFO_FIELD_NUMBER = 2;
  /**
   * A null value means field 2 is unset, and hasCybeVioInfo reports exactly that.
   */
  public CybeVioInfo cybeVioInfo_;
  /**
   * @return Whether the cybeVioInfo field is set.
   */
  @Override
  public boolean hasCybeVioInfo() {
    return cybeVioInfo_ != null;
  }
  /**
   * @return The cybeVioInfo.
   */
  @Override
  public CybeVioInfo getCybeVioInfo() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "2");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfo) patchedObj;
    }
    // Never returns null. An unset field yields the shared empty CybeVioInfo, so callers must use
    // hasCybeVioInfo to tell unset from empty.
    return cybeVioInfo_ == null ? CybeVioInfo.getDefaultInstance() : cybeVioInfo_;
  }
  @Override
  public CybeVioInfoOrBuilder getCybeVioInfoOrBuilder() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "3");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOrBuilder) patchedObj;
    }
    // An immutable message has no builder to expose, so the "or builder" view is just the message
    // itself.
    return getCybeVioInfo();
  }

  /**
   * Uses -1 for not yet computed, 1 for initialized and 0 for not initialized. The code here only
   * ever stores 1, because the message has no required fields.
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
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, CybeVioInfoOptional.class, "4")) {
        return;
    }
    // An update value of false is the proto3 default and is not written. A message with update
    // false and no cybeVioInfo therefore writes only its unknown fields, and an empty message
    // writes zero bytes.
    if (update_ != false) {
      // Encodes as tag byte 8 followed by the varint 1. A message with update true and no
      // cybeVioInfo therefore serialises to the two bytes 0x08 0x01.
      output.writeBool(1, update_);
    }
    if (cybeVioInfo_ != null) {
      // getCybeVioInfo is used rather than the field; the null check just above guarantees it
      // returns cybeVioInfo_ itself.
      output.writeMessage(2, getCybeVioInfo());
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "5");
    if (patchedObj != PatchProxyResult.class) {
      return ((Number) patchedObj).intValue();
    }

    // A value of -1 means the size has not been computed yet. Once computed it is reused,
    // including when an enclosing message asks for it while writing.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (update_ != false) {
      // With update true this adds 2: one tag byte and one value byte.
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    if (cybeVioInfo_ != null) {
      // Adds one tag byte, the varint length and the nested size. For a nested message of 5 bytes
      // that gives 1 + 1 + 5 = 7.
      size += CodedOutputStream
        .computeMessageSize(2, getCybeVioInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object patchedObj = PatchProxy.applyOneRefs(obj, this, CybeVioInfoOptional.class, "6");
    if (patchedObj != PatchProxyResult.class) {
       return (Boolean) patchedObj;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CybeVioInfoOptional)) {
      // Non-CybeVioInfoOptional arguments, including null, are left to the superclass comparison.
      return super.equals(obj);
    }
    CybeVioInfoOptional other = (CybeVioInfoOptional) obj;

    // update is compared even when both values are false, so the same default-aware check covers
    // both the set and unset cases.
    if (getUpdate()
        != other.getUpdate()) return false;
    // An absent cybeVioInfo and one set to an empty CybeVioInfo are not equal, even though
    // getCybeVioInfo returns an equal value for both.
    if (hasCybeVioInfo() != other.hasCybeVioInfo()) return false;
    if (hasCybeVioInfo()) {
      if (!getCybeVioInfo()
          .equals(other.getCybeVioInfo())) return false;
    }
    // Two messages that differ only in fields this class does not know about compare unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "7");
    if (patchedObj != PatchProxyResult.class) {
       return ((Number) patchedObj).intValue();
    }
    // Zero is the "not computed" marker, so a computed hash is reused on later calls.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from 41 * 19 = 779 plus the descriptor hash. For update the value then gets times 37
    // plus 1, then times 53 plus Internal.hashBoolean, which gives 1231 for true and 1237 for
    // false.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    // Field 2 contributes only when it is set, which matches equals treating set and unset as
    // different.
    if (hasCybeVioInfo()) {
      hash = (37 * hash) + PICK_ROOM_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getCybeVioInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CybeVioInfoOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyOneRefs(data, null, CybeVioInfoOptional.class, "8");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    // Every parseFrom overload hands the input to PARSER, which builds the message through the
    // private parsing constructor. For the non-stream inputs the parser then checks isInitialized,
    // and that check passes for every message this class produces.
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfoOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfoOptional.class, "9");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfoOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyOneRefs(data, null, CybeVioInfoOptional.class, "10");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfoOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfoOptional.class, "11");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfoOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyOneRefs(data, null, CybeVioInfoOptional.class, "12");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfoOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object patchedObj = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfoOptional.class, "13");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfoOptional parseFrom(InputStream input)
      throws IOException {
    Object patchedObj = PatchProxy.applyOneRefs(input, null, CybeVioInfoOptional.class, "14");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    // parseWithIOException rethrows an I/O failure wrapped inside InvalidProtocolBufferException
    // as the original IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CybeVioInfoOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchedObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfoOptional.class, "15");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CybeVioInfoOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object patchedObj = PatchProxy.applyOneRefs(input, null, CybeVioInfoOptional.class, "16");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    // Reads a varint length prefix first and then exactly that many bytes. A stream that is
    // already at its end yields null instead of a message.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CybeVioInfoOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchedObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfoOptional.class, "17");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CybeVioInfoOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object patchedObj = PatchProxy.applyOneRefs(input, null, CybeVioInfoOptional.class, "18");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CybeVioInfoOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object patchedObj = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfoOptional.class, "19");
    if (patchedObj != PatchProxyResult.class) {
       return (CybeVioInfoOptional) patchedObj;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
     Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "20");
     if (patchedObj != PatchProxyResult.class) {
       return (Builder) patchedObj;
     }
    // Ignores the current instance's values; the returned builder always starts empty.
    return newBuilder();
  }
  public static Builder newBuilder() {
     Object patchedObj = PatchProxy.apply(null, null, CybeVioInfoOptional.class, "21");
     if (patchedObj != PatchProxyResult.class) {
       return (Builder) patchedObj;
     }
    // Starts from the default instance, so the new builder has update false and no cybeVioInfo.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CybeVioInfoOptional prototype) {
   Object patchedObj = PatchProxy.applyOneRefs(prototype, null, CybeVioInfoOptional.class, "22");
   if (patchedObj != PatchProxyResult.class) {
     return (Builder) patchedObj;
   }
    // Seeds a fresh builder with the prototype through the typed mergeFrom. A prototype with
    // update false leaves update at its default false.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object patchedObj = PatchProxy.apply(null, this, CybeVioInfoOptional.class, "23");
    if (patchedObj != PatchProxyResult.class) {
       return (Builder) patchedObj;
    }
    // The default instance needs no merge, because mergeFrom would return immediately for it
    // anyway.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object patchedObj = PatchProxy.applyOneRefs(parent, this, CybeVioInfoOptional.class, "24");
    if (patchedObj != PatchProxyResult.class) {
       return (Builder) patchedObj;
    }
    // A builder created with a parent reports its changes to that parent through onChanged. That
    // is how an enclosing builder learns that a nested field was edited.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Accumulates update_ and the nested value until build or buildPartial copies them into a new
   * immutable message. The builder can be reused afterwards.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CybeVioInfoOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.o5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "1");
      if (patchedObj != PatchProxyResult.class) {
        return (FieldAccessorTable) patchedObj;
      }
      return HisenseKlinkMsgProto.p5
          .ensureFieldAccessorsInitialized(
              CybeVioInfoOptional.class, CybeVioInfoOptional.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.CybeVioInfoOptional.newBuilder()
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
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "3");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      // The superclass clear also resets the builder's unknown fields.
      super.clear();
      update_ = false;

      // Both branches null the value. The field builder is also dropped, for the same reason as in
      // clearCybeVioInfo.
      if (cybeVioInfoBuilder_ == null) {
        cybeVioInfo_ = null;
      } else {
        cybeVioInfo_ = null;
        cybeVioInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.o5;
    }

    @Override
    public CybeVioInfoOptional getDefaultInstanceForType() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "4");
      if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfoOptional) patchedObj;
      }
      return CybeVioInfoOptional.getDefaultInstance();
    }

    @Override
    public CybeVioInfoOptional build() {
       Object patchedObj = PatchProxy.apply(null, this, Builder.class, "5");
       if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfoOptional) patchedObj;
       }
      CybeVioInfoOptional result = buildPartial();
      // A freshly built result has memoizedIsInitialized at -1 and no required fields, so this
      // check passes for every result built here.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CybeVioInfoOptional buildPartial() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "6");
      if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfoOptional) patchedObj;
      }
      CybeVioInfoOptional result = new CybeVioInfoOptional(this);
      // update_ is copied as is; false simply produces a message that will not write field 1.
      result.update_ = update_;
      // While a field builder exists, it holds the value and cybeVioInfo_ is null. The nested
      // message is built from the field builder at this point.
      if (cybeVioInfoBuilder_ == null) {
        result.cybeVioInfo_ = cybeVioInfo_;
      } else {
        result.cybeVioInfo_ = cybeVioInfoBuilder_.build();
      }
      // Lets the builder notify a parent again on its next change.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "7");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object patchedObj = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      // Descriptor-based edits go through the accessor table from internalGetFieldAccessorTable,
      // and from there to the typed setters.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
       Object patchedObj = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
       if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
       }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
       Object patchedObj = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
       if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
       }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
       // Unlike most methods here, the patch lookup runs only when PatchProxy.isSupport reports
       // support for Builder. Otherwise the call goes straight to the superclass.
       if (PatchProxy.isSupport(Builder.class)) {
         Object patchedObj = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
         if (patchedObj != PatchProxyResult.class) {
           return (Builder) patchedObj;
         }
       }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
         Object patchedObj = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
         if (patchedObj != PatchProxyResult.class) {
           return (Builder) patchedObj;
         }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
       Object patchedObj = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
       if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
       }
      // Other CybeVioInfoOptional instances take the typed merge path. Any other message type is
      // merged by field descriptors in the superclass.
      if (other instanceof CybeVioInfoOptional) {
        return mergeFrom((CybeVioInfoOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CybeVioInfoOptional other) {
      Object patchedObj = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      // The identity check skips only the shared default instance. An equal but separate empty
      // message still runs through the merge and still calls onChanged.
      if (other == CybeVioInfoOptional.getDefaultInstance()) return this;
      // Only a true value is copied, so merging a message with update false never clears a true
      // already in this builder. For example, true merged with false stays true.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // The nested value is merged field by field through mergeCybeVioInfo, not replaced.
      if (other.hasCybeVioInfo()) {
        mergeCybeVioInfo(other.getCybeVioInfo());
      }
      // Unknown fields from both sides are combined rather than overwritten.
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
      Object patchedObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      CybeVioInfoOptional parsedMessage = null;
      try {
        // The whole input is parsed into a separate message first, and then merged, so this
        // builder never sees a half-read field.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message recovered from the exception is kept, so the
        // finally block below can still merge it.
        parsedMessage = (CybeVioInfoOptional) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Runs before the exception leaves this method. Fields read before a failure are therefore
        // merged into the builder even though the call throws.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, copied unchanged into each message built.
     */
    public boolean update_ ;
    /**
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {

      // As in setRepeatedField, the patch lookup here is guarded by PatchProxy.isSupport.
      if (PatchProxy.isSupport(Builder.class)) {
        Object patchedObj = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (patchedObj != PatchProxyResult.class) {
          return (Builder) patchedObj;
        }
      }

      update_ = value;
      // Notifies a parent builder, if one exists, that this nested value changed.
      onChanged();
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
       Object patchedObj = PatchProxy.apply(null, this, Builder.class, "17");
       if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
       }

      // Same effect as setUpdate(false), except that the patch key checked is 17, not 16.
      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds the nested value while no field builder exists. The code here keeps at most one of
     * cybeVioInfo_ and cybeVioInfoBuilder_ non-null, and null in both means unset.
     */
    public CybeVioInfo cybeVioInfo_ = null;
    /**
     * Created only by getCybeVioInfoFieldBuilder. Once present it holds the nested value until
     * clear or clearCybeVioInfo drops it.
     */
    public SingleFieldBuilderV3<
        CybeVioInfo, CybeVioInfo.Builder, CybeVioInfoOrBuilder> cybeVioInfoBuilder_;
    /**
     * @return Whether the cybeVioInfo field is set.
     */
    public boolean hasCybeVioInfo() {
      // This becomes true as soon as a field builder exists. Calling getCybeVioInfoBuilder alone
      // therefore marks the field as set, even if nothing is ever assigned.
      return cybeVioInfoBuilder_ != null || cybeVioInfo_ != null;
    }
    /**
     * @return The cybeVioInfo.
     */
    public CybeVioInfo getCybeVioInfo() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "18");
      if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfo) patchedObj;
      }
      // Like the message getter, this never returns null. With a field builder present, getMessage
      // builds the current nested value on demand.
      if (cybeVioInfoBuilder_ == null) {
        return cybeVioInfo_ == null ? CybeVioInfo.getDefaultInstance() : cybeVioInfo_;
      } else {
        return cybeVioInfoBuilder_.getMessage();
      }
    }
    public Builder setCybeVioInfo(CybeVioInfo value) {
      Object patchedObj = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (patchedObj != PatchProxyResult.class) {
        return (Builder) patchedObj;
      }
      if (cybeVioInfoBuilder_ == null) {
        // In this branch a null value throws NullPointerException before any state changes.
        if (value == null) {
          throw new NullPointerException();
        }
        cybeVioInfo_ = value;
        onChanged();
      } else {
        // With a field builder present, the value replaces that builder's content instead of being
        // stored in cybeVioInfo_.
        cybeVioInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setCybeVioInfo(
        CybeVioInfo.Builder builderForValue) {
      Object patchedObj = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      if (cybeVioInfoBuilder_ == null) {
        // The passed builder is built immediately. Later edits to builderForValue therefore do not
        // reach this builder.
        cybeVioInfo_ = builderForValue.build();
        onChanged();
      } else {
        cybeVioInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeCybeVioInfo(CybeVioInfo value) {
      Object patchedObj = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      if (cybeVioInfoBuilder_ == null) {
        // With an existing value, a new CybeVioInfo is built from the old one with value merged
        // over it. Without one, value is stored directly, and a null value leaves the field unset.
        if (cybeVioInfo_ != null) {
          cybeVioInfo_ =
            CybeVioInfo.newBuilder(cybeVioInfo_).mergeFrom(value).buildPartial();
        } else {
          cybeVioInfo_ = value;
        }
        onChanged();
      } else {
        // Merges into the field builder's content, so any CybeVioInfo.Builder already handed out
        // sees the result.
        cybeVioInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearCybeVioInfo() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "22");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      // Dropping the field builder detaches any CybeVioInfo.Builder handed out earlier. Later
      // edits through it no longer reach this builder, and the next getCybeVioInfoBuilder starts
      // a new one.
      if (cybeVioInfoBuilder_ == null) {
        cybeVioInfo_ = null;
        onChanged();
      } else {
        cybeVioInfo_ = null;
        cybeVioInfoBuilder_ = null;
      }

      return this;
    }
    public CybeVioInfo.Builder getCybeVioInfoBuilder() {
      Object patchedObj = PatchProxy.apply(null, this, Builder.class, "23");
      if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfo.Builder) patchedObj;
      }

      // Returning the nested builder switches this field to the field-builder representation. Its
      // later edits are reported back to this builder through getParentForChildren.
      onChanged();
      return getCybeVioInfoFieldBuilder().getBuilder();
    }
    @Override
    public CybeVioInfoOrBuilder getCybeVioInfoOrBuilder() {
       Object patchedObj = PatchProxy.apply(null, this, Builder.class, "24");
       if (patchedObj != PatchProxyResult.class) {
         return (CybeVioInfoOrBuilder) patchedObj;
       }

      // When a field builder exists, this returns its live view without building a message.
      if (cybeVioInfoBuilder_ != null) {
        return cybeVioInfoBuilder_.getMessageOrBuilder();
      } else {
        return cybeVioInfo_ == null ?
            CybeVioInfo.getDefaultInstance() : cybeVioInfo_;
      }
    }
    public final SingleFieldBuilderV3<
        CybeVioInfo, CybeVioInfo.Builder, CybeVioInfoOrBuilder>
        getCybeVioInfoFieldBuilder() {
       Object patchedObj = PatchProxy.apply(null, this, Builder.class, "25");
       if (patchedObj != PatchProxyResult.class) {
         return (SingleFieldBuilderV3) patchedObj;
       }

      // The field builder is created lazily and seeded with the current value, or with the default
      // instance if the field is unset. cybeVioInfo_ is then nulled so the field builder becomes
      // the only holder of the value. Every accessor checks cybeVioInfoBuilder_ first for this
      // reason.
      if (cybeVioInfoBuilder_ == null) {
        // getCybeVioInfo must run before cybeVioInfo_ is nulled on the next line. Otherwise the
        // field builder would be seeded with the empty default instead of the current value.
        cybeVioInfoBuilder_ = new SingleFieldBuilderV3<
                CybeVioInfo, CybeVioInfo.Builder, CybeVioInfoOrBuilder>(
                getCybeVioInfo(),
                getParentForChildren(),
                isClean());
        cybeVioInfo_ = null;
      }
      return cybeVioInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
       Object patchedObj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
       if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
       }
      // Replaces the builder's unknown fields wholesale; mergeUnknownFields below combines them
      // instead.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object patchedObj = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (patchedObj != PatchProxyResult.class) {
         return (Builder) patchedObj;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared immutable empty message. newBuilder starts from it, and getCybeVioInfo-style defaults
   * compare against it by identity.
   */
  public static final CybeVioInfoOptional DEFAULT_INSTANCE;
  static {
    // Built with the public no-argument constructor, so it has update false, no cybeVioInfo and no
    // unknown fields.
    DEFAULT_INSTANCE = new CybeVioInfoOptional();
  }

  /**
   * Returns the same shared instance on every call.
   */
  public static CybeVioInfoOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<CybeVioInfoOptional>
      PARSER = new AbstractParser<CybeVioInfoOptional>() {
    @Override
    public CybeVioInfoOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
     // patches for the parser are keyed by this anonymous parser class
     Object patchedObj = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
     if (patchedObj != PatchProxyResult.class) {
        return (CybeVioInfoOptional) patchedObj;
     }
      // The parsing constructor does all the tag reading. This parser holds no state, so one
      // instance serves every caller.
      return new CybeVioInfoOptional(input, extensionRegistry);
    }
  };

  public static Parser<CybeVioInfoOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<CybeVioInfoOptional> getParserForType() {
    // Returns the same parser as the static PARSER field and parser().
    return PARSER;
  }

  @Override
  public CybeVioInfoOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
