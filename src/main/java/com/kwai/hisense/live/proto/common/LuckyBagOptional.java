/*
 * Holds a message with a boolean field 1 and an optional LuckyBagStatus field 2, and carries it to
 * and from the protobuf wire format. Bytes enter through the static parseFrom methods or PARSER,
 * which call the private stream constructor; it fills the fields and keeps unread tags as unknown
 * fields. Writing goes the other way through writeTo and getSerializedSize, which emit only
 * non-default fields and then the unknown fields. The nested Builder holds mutable copies of both
 * fields and creates new immutable instances through buildPartial. Almost every method first calls
 * PatchProxy and returns that result instead whenever it is not the PatchProxyResult.class
 * sentinel.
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
 * Instances are not changed after construction except for the memoized size, hash and
 * initialization caches, so one instance can be shared, as DEFAULT_INSTANCE is.
 */
public final class LuckyBagOptional extends GeneratedMessageV3 implements LuckyBagOptionalOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Used only by Builder.buildPartial, which copies update_ and bagInfo_ into the new object after
   * this super call returns.
   */
  private LuckyBagOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Creates the empty message: update_ false and bagInfo_ null, so hasBagInfo is false.
   * DEFAULT_INSTANCE and the parsing constructor both start from this state.
   */
  public LuckyBagOptional() {
    update_ = false;
  }

  @java.lang.Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until end of input, setting fields as their tags arrive. Whatever the outcome, the
   * finally block stores the unknown fields collected so far, so a message attached to a parse
   * exception is still consistent.
   */
  private LuckyBagOptional(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    try {
      while(!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type. A returned 0
        // means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 is field 1 with wire type 0 (varint), so (1 << 3) | 0; the value is decoded as a
          // bool.
          case 8:
            this.update_ = input.readBool();
            break;
          // 18 is field 2 with wire type 2 (length-delimited), so (2 << 3) | 2. If field 2 occurs
          // more than once, each later copy is merged into the earlier one rather than replacing
          // it, as protobuf merge rules require for singular message fields.
          case 18:
            LuckyBagStatus.Builder subBuilder = null;
            if (this.bagInfo_ != null) {
              subBuilder = this.bagInfo_.toBuilder();
            }

            this.bagInfo_ = input.readMessage(LuckyBagStatus.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.bagInfo_);
              this.bagInfo_ = subBuilder.buildPartial();
            }
            break;
          default:
            // Unrecognised tags are kept in unknownFields. A false result stops the loop, which
            // happens for a tag that ends a group.
            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can recover what
      // was parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that callers see only InvalidProtocolBufferException,
      // with the partial message attached.
      throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      this.makeExtensionsImmutable();
    }

  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.s0;
  }

  /**
   * Reflection-based field access uses this table. It links this class and its Builder to the
   * shared descriptor.
   */
  public FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable)proxyResult;
    } else {
      return HisenseKlinkMsgProto.t0.ensureFieldAccessorsInitialized(LuckyBagOptional.class, Builder.class);
    }
  }

  public static Parser<LuckyBagOptional> parser() {
    return PARSER;
  }

  public Parser<LuckyBagOptional> getParserForType() {
    return PARSER;
  }

  public static LuckyBagOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public LuckyBagOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns false when field 1 was absent on the wire, because a false bool is never written.
   */
  public boolean getUpdate() {
    return this.update_;
  }

  /**
   * Presence is tracked only for the message field. A null reference means absent.
   */
  public boolean hasBagInfo() {
    return this.bagInfo_ != null;
  }

  /**
   * Never returns null: when field 2 is absent, it returns LuckyBagStatus's default instance.
   */
  public LuckyBagStatus getBagInfo() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (LuckyBagStatus)proxyResult;
    } else {
      return this.bagInfo_ == null ? LuckyBagStatus.getDefaultInstance() : this.bagInfo_;
    }
  }

  public LuckyBagStatusOrBuilder getBagInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (LuckyBagStatusOrBuilder)proxyResult;
    } else {
      return this.getBagInfo();
    }
  }

  /**
   * The cache is -1 until the first call, and this method then sets it to 1. The message has no
   * required fields, so the answer is always true unless PatchProxy or the cached byte says
   * otherwise.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  /**
   * Writes fields in ascending field-number order and then the unknown fields, so the output
   * follows the layout the parsing constructor reads.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, LuckyBagOptional.class, "4")) {
      return;
    }
    // A false update_ is skipped, so a message with update_ false and no bagInfo_ serializes to
    // zero bytes apart from unknown fields.
    if (this.update_) {
      output.writeBool(1, this.update_);
    }

    if (this.bagInfo_ != null) {
      output.writeMessage(2, this.getBagInfo());
    }

    this.unknownFields.writeTo(output);
  }

  /**
   * Computes the byte count that writeTo will produce and caches it in memoizedSize, where -1
   * means not yet computed.
   */
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    } else {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        size = 0;
        if (this.update_) {
          // For update_ true this adds 2: one byte for tag 8 and one byte for the varint 1.
          size += CodedOutputStream.computeBoolSize(1, this.update_);
        }

        if (this.bagInfo_ != null) {
          // Adds the tag, the length prefix and the nested message's own serialized size.
          size += CodedOutputStream.computeMessageSize(2, this.getBagInfo());
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
      }
    }
  }

  /**
   * Two messages are equal only if field 1, the presence of field 2, the value of field 2 and the
   * unknown fields all match. An absent field 2 is therefore not equal to a present but empty one.
   */
  public boolean equals(Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LuckyBagOptional.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean)proxyResult;
    } else if (obj == this) {
      return true;
    } else if (!(obj instanceof LuckyBagOptional)) {
      // A non-LuckyBagOptional object is handed to the superclass comparison rather than answered
      // false here.
      return super.equals(obj);
    } else {
      LuckyBagOptional other = (LuckyBagOptional)obj;
      boolean result = this.getUpdate() == other.getUpdate() && this.hasBagInfo() == other.hasBagInfo();
      if (this.hasBagInfo()) {
        result = result && this.getBagInfo().equals(other.getBagInfo());
      }

      return result && this.unknownFields.equals(other.unknownFields);
    }
  }

  /**
   * Caches the result in memoizedHashCode, where 0 means not computed, so a hash that happens to
   * equal 0 is recomputed on every call.
   */
  public int hashCode() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    } else if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      // Mixes in the descriptor first, then each field's number and value, and finally the unknown
      // fields. Field 2 contributes only when present, which matches the presence check in equals.
      int hash = 779 + getDescriptor().hashCode();
      hash = 37 * hash + 1;
      hash = 53 * hash + Internal.hashBoolean(this.getUpdate());
      if (this.hasBagInfo()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + this.getBagInfo().hashCode();
      }

      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  /**
   * Each parseFrom overload hands the input to PARSER, which runs the stream constructor. The
   * InputStream and CodedInputStream variants go through GeneratedMessageV3 helpers that report
   * stream failures as IOException.
   */
  public static LuckyBagOptional parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, (Object)null, LuckyBagOptional.class, "8");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data);
  }

  public static LuckyBagOptional parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LuckyBagOptional.class, "9");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data, extensionRegistry);
  }

  public static LuckyBagOptional parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, (Object)null, LuckyBagOptional.class, "10");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data);
  }

  public static LuckyBagOptional parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LuckyBagOptional.class, "11");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data, extensionRegistry);
  }

  public static LuckyBagOptional parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, (Object)null, LuckyBagOptional.class, "12");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data);
  }

  public static LuckyBagOptional parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, LuckyBagOptional.class, "13");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : (LuckyBagOptional)PARSER.parseFrom(data, extensionRegistry);
  }

  public static LuckyBagOptional parseFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, (Object)null, LuckyBagOptional.class, "14");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LuckyBagOptional parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LuckyBagOptional.class, "15");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited variants first read a varint length and then parse exactly that many bytes, so
   * several messages can be read one after another from one stream.
   */
  public static LuckyBagOptional parseDelimitedFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, (Object)null, LuckyBagOptional.class, "16");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static LuckyBagOptional parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LuckyBagOptional.class, "17");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static LuckyBagOptional parseFrom(CodedInputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, (Object)null, LuckyBagOptional.class, "18");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LuckyBagOptional parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, LuckyBagOptional.class, "19");
    return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "20");
    return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : newBuilder();
  }

  /**
   * Both static factories start from DEFAULT_INSTANCE, so a new builder begins with update_ false
   * and no bagInfo_.
   */
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply((Object[])null, (Object)null, LuckyBagOptional.class, "21");
    return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies only the prototype's non-default fields, following mergeFrom's rules.
   */
  public static Builder newBuilder(LuckyBagOptional prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, (Object)null, LuckyBagOptional.class, "22");
    return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply((Object[])null, this, LuckyBagOptional.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    } else {
      // The default instance has nothing to copy, so it gets a bare Builder and the merge is
      // skipped.
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }
  }

  /**
   * The parent builder is notified when this builder changes, so nested builders can mark their
   * containers dirty.
   */
  public Builder newBuilderForType(BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LuckyBagOptional.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    } else {
      Builder builder = new Builder(parent);
      return builder;
    }
  }

  /**
   * Holds the mutable state. Field 2 is kept either as a plain message in bagInfo_ or inside
   * bagInfoBuilder_. Once getBagInfoFieldBuilder has created bagInfoBuilder_, bagInfo_ stays null
   * and every read and write for field 2 goes through the field builder.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LuckyBagOptionalOrBuilder {
    public boolean update_;
    public LuckyBagStatus bagInfo_;
    public SingleFieldBuilderV3<LuckyBagStatus, LuckyBagStatus.Builder, LuckyBagStatusOrBuilder> bagInfoBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.s0;
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable)proxyResult;
      } else {
        return HisenseKlinkMsgProto.t0.ensureFieldAccessorsInitialized(LuckyBagOptional.class, Builder.class);
      }
    }

    private Builder() {
      this.bagInfo_ = null;
      this.maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      this.bagInfo_ = null;
      this.maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (!PatchProxy.applyVoid((Object[])null, this, Builder.class, "2")) {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }

      }
    }

    /**
     * Resets both fields and drops any nested field builder. A later getBagInfoBuilder call then
     * creates a new one, seeded with the default status.
     */
    public Builder clear() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        super.clear();
        this.update_ = false;
        if (this.bagInfoBuilder_ == null) {
          this.bagInfo_ = null;
        } else {
          this.bagInfo_ = null;
          this.bagInfoBuilder_ = null;
        }

        return this;
      }
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.s0;
    }

    public LuckyBagOptional getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "4");
      return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : LuckyBagOptional.getDefaultInstance();
    }

    /**
     * Fails only when the built message reports itself uninitialized. The message's isInitialized
     * returns true, so in practice this returns buildPartial's result.
     */
    public LuckyBagOptional build() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LuckyBagOptional)proxyResult;
      } else {
        LuckyBagOptional result = this.buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        } else {
          return result;
        }
      }
    }

    /**
     * Copies the current state into a new message. If a nested builder is active, field 2 is built
     * from it at that point, so later edits to the nested builder do not reach the returned
     * message.
     */
    public LuckyBagOptional buildPartial() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LuckyBagOptional)proxyResult;
      } else {
        LuckyBagOptional result = new LuckyBagOptional(this);
        result.update_ = this.update_;
        if (this.bagInfoBuilder_ == null) {
          result.bagInfo_ = this.bagInfo_;
        } else {
          result.bagInfo_ = this.bagInfoBuilder_.build();
        }

        // Lets the superclass record that a message was built, so later changes can notify the
        // parent again.
        this.onBuilt();
        return result;
      }
    }

    public Builder clone() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "7");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.clone();
    }

    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.setField(field, value);
    }

    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.clearField(field);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.clearOneof(oneof);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }

      return (Builder)super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.addRepeatedField(field, value);
    }

    /**
     * A LuckyBagOptional is merged field by field through the typed overload. Any other message is
     * merged by the superclass through reflection.
     */
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        if (other instanceof LuckyBagOptional) {
          return this.mergeFrom((LuckyBagOptional)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
    }

    /**
     * Merging the default instance changes nothing, so it returns straight away without marking
     * the builder changed.
     */
    public Builder mergeFrom(LuckyBagOptional other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else if (other == LuckyBagOptional.getDefaultInstance()) {
        return this;
      } else {
        // Only a true value is copied: a false update in other is indistinguishable from an unset
        // one and must not overwrite a true value already here.
        if (other.getUpdate()) {
          this.setUpdate(other.getUpdate());
        }

        if (other.hasBagInfo()) {
          // Field 2 is merged, not replaced: fields set in other override those here, and fields
          // unset in other keep their current values.
          this.mergeBagInfo(other.getBagInfo());
        }

        this.mergeUnknownFields(other.unknownFields);
        this.onChanged();
        return this;
      }
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it in. If parsing fails, the finally block
     * still merges whatever was parsed before the exception is rethrown, so this builder can be
     * left partly updated.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        LuckyBagOptional parsedMessage = null;

        try {
          parsedMessage = (LuckyBagOptional)LuckyBagOptional.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (LuckyBagOptional)e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the protobuf exception wraps one, so stream
          // failures keep their original type.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
          }

        }

        return this;
      }
    }

    public boolean getUpdate() {
      return this.update_;
    }

    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }

      this.update_ = value;
      this.onChanged();
      return this;
    }

    public Builder clearUpdate() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        this.update_ = false;
        this.onChanged();
        return this;
      }
    }

    /**
     * In field-builder mode the field counts as present even if the nested builder still holds
     * only the default status.
     */
    public boolean hasBagInfo() {
      return this.bagInfoBuilder_ != null || this.bagInfo_ != null;
    }

    public LuckyBagStatus getBagInfo() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (LuckyBagStatus)proxyResult;
      } else if (this.bagInfoBuilder_ == null) {
        return this.bagInfo_ == null ? LuckyBagStatus.getDefaultInstance() : this.bagInfo_;
      } else {
        return (LuckyBagStatus)this.bagInfoBuilder_.getMessage();
      }
    }

    /**
     * Replaces field 2 outright. Without a nested builder, a null value throws
     * NullPointerException before any state changes. With one, the value is passed to that
     * builder.
     */
    public Builder setBagInfo(LuckyBagStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else if (this.bagInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.bagInfo_ = value;
          this.onChanged();
          return this;
        }
      } else {
        this.bagInfoBuilder_.setMessage(value);
        return this;
      }
    }

    /**
     * The given builder is built at call time, so changes made to it afterwards are not seen by
     * this builder.
     */
    public Builder setBagInfo(LuckyBagStatus.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        if (this.bagInfoBuilder_ == null) {
          this.bagInfo_ = (LuckyBagStatus)builderForValue.build();
          this.onChanged();
        } else {
          this.bagInfoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
    }

    /**
     * For example, if bagInfo_ already has some fields set and value sets others, the result keeps
     * both sets and value wins where both set the same field. If bagInfo_ is null, value is stored
     * as is.
     */
    public Builder mergeBagInfo(LuckyBagStatus value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else if (this.bagInfoBuilder_ == null) {
        if (this.bagInfo_ != null) {
          this.bagInfo_ = LuckyBagStatus.newBuilder(this.bagInfo_).mergeFrom(value).buildPartial();
        } else {
          this.bagInfo_ = value;
        }

        this.onChanged();
        return this;
      } else {
        this.bagInfoBuilder_.mergeFrom(value);
        return this;
      }
    }

    /**
     * Clearing makes hasBagInfo false and drops the nested builder, so builders handed out earlier
     * by getBagInfoBuilder no longer affect this one.
     */
    public Builder clearBagInfo() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      } else {
        if (this.bagInfoBuilder_ == null) {
          this.bagInfo_ = null;
          this.onChanged();
        } else {
          this.bagInfo_ = null;
          this.bagInfoBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * Switches field 2 into field-builder mode and returns the mutable nested builder. Edits to it
     * are seen by later buildPartial calls.
     */
    public LuckyBagStatus.Builder getBagInfoBuilder() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (LuckyBagStatus.Builder)proxyResult;
      } else {
        this.onChanged();
        return (LuckyBagStatus.Builder)this.getBagInfoFieldBuilder().getBuilder();
      }
    }

    /**
     * Gives a read-only view without forcing a switch into field-builder mode.
     */
    public LuckyBagStatusOrBuilder getBagInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (LuckyBagStatusOrBuilder)proxyResult;
      } else if (this.bagInfoBuilder_ != null) {
        return (LuckyBagStatusOrBuilder)this.bagInfoBuilder_.getMessageOrBuilder();
      } else {
        return this.bagInfo_ == null ? LuckyBagStatus.getDefaultInstance() : this.bagInfo_;
      }
    }

    /**
     * Creates the nested builder lazily, seeded with the current value or the default status. It
     * then nulls bagInfo_ so the value is held in only one place.
     */
    public final SingleFieldBuilderV3<LuckyBagStatus, LuckyBagStatus.Builder, LuckyBagStatusOrBuilder> getBagInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply((Object[])null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3)proxyResult;
      } else {
        if (this.bagInfoBuilder_ == null) {
          this.bagInfoBuilder_ = new SingleFieldBuilderV3(this.getBagInfo(), this.getParentForChildren(), this.isClean());
          this.bagInfo_ = null;
        }

        return this.bagInfoBuilder_;
      }
    }

    /**
     * Uses the proto3 variant of the superclass setter, which replaces the stored unknown-field
     * set.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      return proxyResult != PatchProxyResult.class ? (Builder)proxyResult : (Builder)super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Field numbers used as the first argument of writeBool and writeMessage and when computing
   * sizes; they must match tags 8 and 18 in the parsing constructor.
   */
  public static final int UPDATE_FIELD_NUMBER = 1;
  public boolean update_;
  public static final int BAG_INFO_FIELD_NUMBER = 2;
  public LuckyBagStatus bagInfo_;
  public byte memoizedIsInitialized = -1;
  /**
   * Declared after the fields above so that its constructor runs once their static setup is done.
   * The no-argument factories and toBuilder compare against this instance by reference.
   */
  public static final LuckyBagOptional DEFAULT_INSTANCE = new LuckyBagOptional();
  /**
   * Used by every parseFrom overload and by Builder.mergeFrom. It returns a message even when
   * required-field checks would fail, because callers such as parseFrom check initialization
   * themselves.
   */
  public static final Parser<LuckyBagOptional> PARSER = new AbstractParser<LuckyBagOptional>() {
    public LuckyBagOptional parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
      return proxyResult != PatchProxyResult.class ? (LuckyBagOptional)proxyResult : new LuckyBagOptional(input, extensionRegistry);
    }
  };
}
