/*
 * Holds a protobuf message with a bool field 1 (update) and an embedded LiveMultiPkInfo field 2
 * (multi_pk_info), and converts it to and from the protobuf wire format. Bytes come in through the
 * static parseFrom overloads or Builder.mergeFrom. Both reach PARSER, whose parsePartialFrom runs
 * the stream constructor that reads tags until the input ends. Messages go out through writeTo,
 * with getSerializedSize giving the byte count. Builder gathers field values, and buildPartial
 * copies them into a new instance. Many methods first call PatchProxy and return its result in
 * place of their own body whenever that result is not the PatchProxyResult.class sentinel.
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

public final class LiveMultiPkOptional extends GeneratedMessageV3 implements
    LiveMultiPkOptionalOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use LiveMultiPkOptional.newBuilder() to construct.
  private LiveMultiPkOptional(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves multiPkInfo_ null, so hasMultiPkInfo is false. DEFAULT_INSTANCE uses this constructor,
   * and the stream constructor starts from it.
   */
  public LiveMultiPkOptional() {
    update_ = false;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private LiveMultiPkOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before any tag is read, so a field that is missing from the input keeps
    // false or null.
    this();
    // A null registry is rejected before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. Any other tag is the field number shifted left by
        // three, OR'd with the wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // 8 is (1 << 3) | 0: field 1 with varint wire type. This is how writeBool(1, ...)
          // encodes update.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // 18 is (2 << 3) | 2: field 2 with length-delimited wire type, which is the embedded
          // LiveMultiPkInfo.
          case 18: {
            LiveMultiPkInfo.Builder subBuilder = null;
            // Field 2 can appear more than once in the input. Each later occurrence is merged into
            // the value read earlier rather than replacing it, as protobuf requires for embedded
            // messages.
            if (multiPkInfo_ != null) {
              subBuilder = multiPkInfo_.toBuilder();
            }
            multiPkInfo_ = input.readMessage(LiveMultiPkInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(multiPkInfo_);
              multiPkInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Tags this class does not know are kept in unknownFields so they can be written back
            // unchanged. A false return means an end-group tag, which stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets callers such as Builder.mergeFrom keep the fields
      // that were read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so that every caller sees a single exception type
      // carrying the unfinished message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the unfinished message handed to callers
      // also has its unknown fields in place.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.liveMultiPkOptionalDescriptor;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // When PatchProxy returns anything but the PatchProxyResult.class sentinel, that value is used
    // and the body below is skipped. The same check opens most methods in this file.
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // Binds the descriptor's fields to the getters and setters of this class and Builder.
    // Reflective calls such as setField and clearField depend on this binding.
    return HisenseKlinkMsgProto.liveMultiPkOptionalFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LiveMultiPkOptional.class, LiveMultiPkOptional.Builder.class);
  }

  /**
   * Must agree with the number used in writeTo, getSerializedSize, hashCode and the parser's case
   * 8.
   */
  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Defaults to false. In proto3, false is treated as unset, so it is never written to the wire.
   */
  public boolean update_;
  /**
   * <pre>
   * 是否变更信息
   * </pre>
   *
   * <code>bool update = 1;</code>
   * @return The update.
   */
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int MULTI_PK_INFO_FIELD_NUMBER = 2;
  /**
   * Null means field 2 is absent. There is no separate presence bit.
   */
  public LiveMultiPkInfo multiPkInfo_;
  /**
   * <pre>
   * 多人PK信息
   * </pre>
   *
   * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
   * @return Whether the multiPkInfo field is set.
   */
  @Override
  public boolean hasMultiPkInfo() {
    return multiPkInfo_ != null;
  }
  /**
   * <pre>
   * 多人PK信息
   * </pre>
   *
   * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
   * @return The multiPkInfo.
   */
  @Override
  public LiveMultiPkInfo getMultiPkInfo() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfo) proxyResult;
    }
    // Never returns null. An absent field yields LiveMultiPkInfo's default instance, so only
    // hasMultiPkInfo can tell absent apart from present-but-empty.
    return multiPkInfo_ == null ? LiveMultiPkInfo.getDefaultInstance() : multiPkInfo_;
  }
  /**
   * <pre>
   * 多人PK信息
   * </pre>
   *
   * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
   */
  @Override
  public LiveMultiPkInfoOrBuilder getMultiPkInfoOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkInfoOrBuilder) proxyResult;
    }
    // A built message holds no nested builder, so the read-only view is the message that
    // getMultiPkInfo returns.
    return getMultiPkInfo();
  }

  /**
   * -1 means not yet computed, 0 means false and 1 means true. Later calls return the cached
   * answer.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field needs checking, so the first call records true and returns it.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A true return means PatchProxy already handled the write, so nothing below runs.
    if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkOptional.class, "4")) {
      return;
    }
    // A false value is skipped. For example, update=true with no info writes just the two bytes
    // 0x08 0x01.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    if (multiPkInfo_ != null) {
      // Writes tag 18, then a varint length taken from the nested message's size, then the nested
      // bytes.
      output.writeMessage(2, getMultiPkInfo());
    }
    // Unknown fields are written last. This keeps data that came from a newer schema when the
    // message is sent on again.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first computation. After that the cached value is returned
    // without walking the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (update_ != false) {
      // A bool with field number 1 costs 2 bytes: one tag byte and one value byte.
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    if (multiPkInfo_ != null) {
      // This is the tag byte, the varint length and the nested body. For example, a 5-byte
      // LiveMultiPkInfo adds 1 + 1 + 5 = 7, so with update=true the total is 9.
      size += CodedOutputStream
        .computeMessageSize(2, getMultiPkInfo());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveMultiPkOptional.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Boolean) proxyResult).booleanValue();
    }
    // Comparing a message with itself skips the field-by-field checks.
    if (obj == this) {
     return true;
    }
    // Objects of any other type are left to the superclass comparison.
    if (!(obj instanceof LiveMultiPkOptional)) {
      return super.equals(obj);
    }
    LiveMultiPkOptional other = (LiveMultiPkOptional) obj;

    if (getUpdate()
        != other.getUpdate()) return false;
    // Presence is compared before the values. Otherwise an absent field and a present
    // default-valued field would look equal, because getMultiPkInfo returns the default instance
    // in both cases.
    if (hasMultiPkInfo() != other.hasMultiPkInfo()) return false;
    if (hasMultiPkInfo()) {
      if (!getMultiPkInfo()
          .equals(other.getMultiPkInfo())) return false;
    }
    // Unknown fields count as well, so two messages differing only in unrecognised tags are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // 0 stands for not computed. A hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Field 1 is always mixed in, even when false. Field 2 is mixed in only when present, which
    // matches equals, so equal messages hash the same.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    if (hasMultiPkInfo()) {
      hash = (37 * hash) + MULTI_PK_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getMultiPkInfo().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte[] overloads hand the data straight to PARSER and report
   * malformed input as InvalidProtocolBufferException.
   */
  public static LiveMultiPkOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkOptional.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOptional.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkOptional.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOptional.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkOptional.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkOptional.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream overloads go through parseWithIOException, so plain I/O errors from the stream
   * reach the caller as IOException.
   */
  public static LiveMultiPkOptional parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkOptional.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOptional.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Delimited parsing reads a varint length prefix first and then only that many bytes, so several
   * messages can be read one after another from the same stream.
   */
  public static LiveMultiPkOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkOptional.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LiveMultiPkOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOptional.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The CodedInputStream overloads read from a stream the caller has already positioned. Like the
   * others, they end in PARSER.parsePartialFrom.
   */
  public static LiveMultiPkOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkOptional.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkOptional.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, LiveMultiPkOptional.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // DEFAULT_INSTANCE.toBuilder takes the empty-builder branch, so a fresh builder holds
    // update=false and no info.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LiveMultiPkOptional prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkOptional.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Only the set fields of prototype are copied. See mergeFrom(LiveMultiPkOptional) for how
    // false and absent values are skipped.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkOptional.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so it gets a plain builder with no merge step.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveMultiPkOptional.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder made with a parent reports its changes to that parent. This is how it works when
    // the message sits inside another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. The embedded field lives either in multiPkInfo_ or, once
   * getMultiPkInfoFieldBuilder has run, in multiPkInfoBuilder_.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LiveMultiPkOptionalOrBuilder {
    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseKlinkMsgProto.liveMultiPkOptionalDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.liveMultiPkOptionalFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LiveMultiPkOptional.class, LiveMultiPkOptional.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent given here is the one notified by onChanged whenever a setter changes this
      // builder.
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
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The base clear resets state kept in the superclass, such as unknown fields. The lines
      // below reset this class's own fields.
      super.clear();
      update_ = false;

      // Both branches null the value. The else branch also drops the field builder, so a later
      // getMultiPkInfoFieldBuilder starts again from the default instance.
      if (multiPkInfoBuilder_ == null) {
        multiPkInfo_ = null;
      } else {
        multiPkInfo_ = null;
        multiPkInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.liveMultiPkOptionalDescriptor;
    }

    @Override
    public LiveMultiPkOptional getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOptional) proxyResult;
      }
      return LiveMultiPkOptional.getDefaultInstance();
    }

    @Override
    public LiveMultiPkOptional build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOptional) proxyResult;
      }
      // buildPartial does the copying. The isInitialized check then decides whether an exception
      // is thrown instead of returning the result.
      LiveMultiPkOptional result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public LiveMultiPkOptional buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOptional) proxyResult;
      }
      LiveMultiPkOptional result = new LiveMultiPkOptional(this);
      result.update_ = update_;
      // While a field builder is active it holds the current value, and multiPkInfo_ is null, so
      // the nested message has to be built from the field builder.
      if (multiPkInfoBuilder_ == null) {
        result.multiPkInfo_ = multiPkInfo_;
      } else {
        result.multiPkInfo_ = multiPkInfoBuilder_.build();
      }
      // onBuilt lets the base builder record that a message was produced from its current state.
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
      // Reflective set, which goes through the accessor table bound in
      // internalGetFieldAccessorTable.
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
      // The index is boxed for PatchProxy only when PatchProxy.isSupport reports this class.
      // Otherwise the call goes straight to the superclass.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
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
      // A message of this exact type takes the typed merge below. Any other message is merged
      // reflectively by descriptor.
      if (other instanceof LiveMultiPkOptional) {
        return mergeFrom((LiveMultiPkOptional)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LiveMultiPkOptional other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the shared default instance changes nothing, so it returns at once.
      if (other == LiveMultiPkOptional.getDefaultInstance()) return this;
      // In proto3 a false value cannot be told apart from unset, so only true overwrites. For
      // example, if this builder holds true and other holds false, the result stays true.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      // The nested message is merged field by field into any existing value rather than replacing
      // it.
      if (other.hasMultiPkInfo()) {
        mergeMultiPkInfo(other.getMultiPkInfo());
      }
      // other's unknown fields are added to this builder's, so tags neither side recognises still
      // survive.
      this.mergeUnknownFields(other.unknownFields);
      // Tells the parent builder, if there is one, that this builder changed.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder can always be built.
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
      LiveMultiPkOptional parsedMessage = null;
      try {
        // parsePartialFrom does not check initialization. It returns a message built only from the
        // bytes that were read.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is taken from the exception. The finally block
        // merges it in before the error is rethrown, so fields read before the bad byte remain in
        // this builder.
        parsedMessage = (LiveMultiPkOptional) e.getUnfinishedMessage();
        // If the parse error wrapped an IOException from the stream, that original IOException is
        // thrown instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public boolean update_ ;
    /**
     * <pre>
     * 是否变更信息
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @return The update.
     */
    @Override
    public boolean getUpdate() {
      return update_;
    }
    /**
     * <pre>
     * 是否变更信息
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @param value The update to set.
     * @return This builder for chaining.
     */
    public Builder setUpdate(boolean value) {
      // Boxing the boolean for PatchProxy happens only when PatchProxy.isSupport reports this
      // class.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // onChanged runs after the assignment so that a parent builder sees the new value.
      update_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 是否变更信息
     * </pre>
     *
     * <code>bool update = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpdate() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Setting false is the same as clearing, because writeTo skips false.
      update_ = false;
      onChanged();
      return this;
    }

    /**
     * Only one of multiPkInfo_ and multiPkInfoBuilder_ holds the value at a time. Creating the
     * field builder moves the value into it and nulls multiPkInfo_.
     */
    public LiveMultiPkInfo multiPkInfo_ = null;
    public SingleFieldBuilderV3<
        LiveMultiPkInfo, LiveMultiPkInfo.Builder, LiveMultiPkInfoOrBuilder> multiPkInfoBuilder_;
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     * @return Whether the multiPkInfo field is set.
     */
    @Override
    public boolean hasMultiPkInfo() {
      // An existing field builder counts as presence even if nothing was set through it. For
      // example, calling getMultiPkInfoBuilder alone makes this true.
      return multiPkInfoBuilder_ != null || multiPkInfo_ != null;
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     * @return The multiPkInfo.
     */
    @Override
    public LiveMultiPkInfo getMultiPkInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo) proxyResult;
      }
      // Without a field builder, an absent value reads as the default instance. With one, the
      // value comes from the field builder's current message.
      if (multiPkInfoBuilder_ == null) {
        return multiPkInfo_ == null ? LiveMultiPkInfo.getDefaultInstance() : multiPkInfo_;
      } else {
        return multiPkInfoBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    public Builder setMultiPkInfo(LiveMultiPkInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // In the direct path, null is rejected before assignment. Otherwise the value is handed to
      // the field builder so that any builder obtained earlier from it is replaced too.
      if (multiPkInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        multiPkInfo_ = value;
        onChanged();
      } else {
        multiPkInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    public Builder setMultiPkInfo(
        LiveMultiPkInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (multiPkInfoBuilder_ == null) {
        // builderForValue is built at once, so later changes to that builder do not affect this
        // field.
        multiPkInfo_ = builderForValue.build();
        onChanged();
      } else {
        multiPkInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    public Builder mergeMultiPkInfo(LiveMultiPkInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (multiPkInfoBuilder_ == null) {
        // An existing value is combined with the new one by building a fresh LiveMultiPkInfo from
        // both. With no existing value, the argument is stored as it is.
        if (multiPkInfo_ != null) {
          multiPkInfo_ =
            LiveMultiPkInfo.newBuilder(multiPkInfo_).mergeFrom(value).buildPartial();
        } else {
          multiPkInfo_ = value;
        }
        onChanged();
      } else {
        multiPkInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    public Builder clearMultiPkInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Both paths leave the field absent. The else path also drops the field builder, so earlier
      // nested builders no longer feed this message.
      if (multiPkInfoBuilder_ == null) {
        multiPkInfo_ = null;
        onChanged();
      } else {
        multiPkInfo_ = null;
        multiPkInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    public LiveMultiPkInfo.Builder getMultiPkInfoBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfo.Builder) proxyResult;
      }

      // onChanged runs before the nested builder is handed out, because the caller is expected to
      // edit it and the field now counts as present.
      onChanged();
      return getMultiPkInfoFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    @Override
    public LiveMultiPkInfoOrBuilder getMultiPkInfoOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkInfoOrBuilder) proxyResult;
      }
      // The field builder's view reflects edits made through getMultiPkInfoBuilder. Otherwise the
      // stored message or the default instance is returned.
      if (multiPkInfoBuilder_ != null) {
        return multiPkInfoBuilder_.getMessageOrBuilder();
      } else {
        return multiPkInfo_ == null ?
            LiveMultiPkInfo.getDefaultInstance() : multiPkInfo_;
      }
    }
    /**
     * <pre>
     * 多人PK信息
     * </pre>
     *
     * <code>LiveMultiPkInfo multi_pk_info = 2;</code>
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<
        LiveMultiPkInfo, LiveMultiPkInfo.Builder, LiveMultiPkInfoOrBuilder>
        getMultiPkInfoFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LiveMultiPkInfo, LiveMultiPkInfo.Builder, LiveMultiPkInfoOrBuilder>) proxyResult;
      }
      if (multiPkInfoBuilder_ == null) {
        // The field builder is seeded with the current value, or the default if unset. This
        // builder is its parent, so nested edits call back into onChanged. isClean tells it
        // whether this builder is currently clean.
        multiPkInfoBuilder_ = new SingleFieldBuilderV3<
            LiveMultiPkInfo, LiveMultiPkInfo.Builder, LiveMultiPkInfoOrBuilder>(
                getMultiPkInfo(),
                getParentForChildren(),
                isClean());
        // The value now lives only in the field builder. Every getter checks multiPkInfoBuilder_
        // first for this reason.
        multiPkInfo_ = null;
      }
      return multiPkInfoBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces all unknown fields with the given set, using the proto3 variant of the base
      // method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds the given unknown fields to the ones already held rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with update=false and no info. newBuilder, toBuilder and mergeFrom compare
   * against it by identity.
   */
  public static final LiveMultiPkOptional DEFAULT_INSTANCE = new LiveMultiPkOptional();

  public static LiveMultiPkOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path in this class ends in this parser, including the static parseFrom overloads
   * and Builder.mergeFrom.
   */
  @SuppressWarnings("serial")
  public static final Parser<LiveMultiPkOptional>
      PARSER = new AbstractParser<LiveMultiPkOptional>() {
    @Override
    public LiveMultiPkOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // The patch key is the anonymous parser class itself.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkOptional) proxyResult;
      }

      // The stream constructor does the actual tag reading. On failure it throws with the partly
      // filled message attached.
      return new LiveMultiPkOptional(input, extensionRegistry);
    }
  };

  /**
   * Used when this type is nested in another message, for example by that message's own parsing
   * loop.
   */
  public static Parser<LiveMultiPkOptional> parser() {
    return PARSER;
  }

  @Override
  public Parser<LiveMultiPkOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public LiveMultiPkOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
