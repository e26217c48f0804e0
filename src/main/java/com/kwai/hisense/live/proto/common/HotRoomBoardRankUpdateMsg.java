/*
 * Defines a protobuf message that carries a single UTF-8 text field, rankInfo (field number 1),
 * together with a nested Builder and a shared parser. Bytes go in through the parseFrom overloads
 * to PARSER, which runs the private stream constructor. Messages made in code start from
 * newBuilder or toBuilder, are filled through the setters and are produced by buildPartial.
 * Message and Builder each keep rankInfo_ as either a String or a UTF-8 ByteString, and each
 * getter converts to the form it needs and stores the result. Most methods first ask PatchProxy
 * for a replacement result before running their own body.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances come from DEFAULT_INSTANCE, from PARSER through the stream constructor, or from
 * Builder.buildPartial; the public no-argument constructor produces the empty value.
 */
public final class HotRoomBoardRankUpdateMsg extends GeneratedMessageV3 implements HotRoomBoardRankUpdateMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * This constructor leaves rankInfo_ null, because it does not chain to this(); buildPartial
   * assigns the field right after, so the object must not be read before that assignment.
   */
  private HotRoomBoardRankUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Starts rankInfo_ as the proto3 default empty string; DEFAULT_INSTANCE and the parsing
   * constructor, through this(), both rely on that starting value.
   */
  public HotRoomBoardRankUpdateMsg() {
    rankInfo_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private HotRoomBoardRankUpdateMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any input is consumed.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field number 1 shifted left three bits with wire type 2 (length-delimited):
          // (1 << 3) | 2 = 10.
          case 10: {
            // The strict UTF-8 read throws InvalidProtocolBufferException on malformed bytes
            // rather than decoding them loosely.
            String s = input.readStringRequireUtf8();
            // If field 1 appears more than once, each occurrence overwrites the last, so the final
            // one wins.
            rankInfo_ = s;
            break;
          }
          default: {
            // Unrecognised tags are copied into unknownFields so writeTo can emit them again; a
            // false return, which happens on an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly filled message lets Builder.mergeFrom recover what was read before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Because this runs in finally, even a failed parse leaves the unfinished message holding
      // the unknown fields it had gathered.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.M;
  }

  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class as a sentinel when it has nothing to supply;
    // any other value is cast and returned in place of the body below. The same check opens most
    // methods in this file.
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.N
        .ensureFieldAccessorsInitialized(
            HotRoomBoardRankUpdateMsg.class, Builder.class);
  }

  public static final int RANK_INFO_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, and each getter swaps in the form it last produced;
   * being volatile, such a swap is visible to other threads without locking.
   */
  public volatile Object rankInfo_;
  @Override
  public String getRankInfo() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // A value read off the wire arrives as a ByteString; the first call decodes it and stores the
    // String, so later calls return it without decoding again.
    Object ref = rankInfo_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Any value that is not a String is taken to be a ByteString; both getters keep to those two
      // types.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      rankInfo_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getRankInfoBytes() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // The reverse conversion encodes the String once and stores the bytes; if callers alternate
    // between the two getters, each switch converts the value again.
    Object ref = rankInfo_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      rankInfo_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Tri-state cache: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call records 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, HotRoomBoardRankUpdateMsg.class, "4")) {
      return;
    }
    // A proto3 empty string is the default and is not written. The getRankInfoBytes call also
    // leaves rankInfo_ as a ByteString, so writeString receives bytes and does not encode them
    // again.
    if (!getRankInfoBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, rankInfo_);
    }
    // Unknown fields are written after the known field, in the order they were kept.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize uses -1 for "not computed"; the cached value stays right only while rankInfo_
    // and unknownFields keep the values they had when it was computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getRankInfoBytes().isEmpty()) {
      // For rankInfo "abc" this adds 5: one tag byte, one length byte for 3, and the three bytes
      // of text.
      size += GeneratedMessageV3.computeStringSize(1, rankInfo_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, HotRoomBoardRankUpdateMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof HotRoomBoardRankUpdateMsg)) {
      // An object of another type goes to the base class's generic comparison instead of the field
      // check below.
      return super.equals(obj);
    }
    HotRoomBoardRankUpdateMsg other = (HotRoomBoardRankUpdateMsg) obj;

    // Comparing the decoded strings makes a message holding a String equal to one holding the same
    // text as a ByteString.
    if (!getRankInfo()
        .equals(other.getRankInfo())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Zero marks "not computed", so a hash that comes out as 0 is worked out again on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The multipliers mix in, one after another, the descriptor, the field number 1, the rank text
    // and the unknown fields; equal messages reach equal hashes because equals compares the same
    // text and unknown fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + RANK_INFO_FIELD_NUMBER;
    hash = (53 * hash) + getRankInfo().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte[] overloads hand the whole input to PARSER and report bad
   * data as InvalidProtocolBufferException.
   */
  public static HotRoomBoardRankUpdateMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, HotRoomBoardRankUpdateMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, HotRoomBoardRankUpdateMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, HotRoomBoardRankUpdateMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads go through parseWithIOException, which lets a plain IOException from the
   * stream through as itself rather than wrapped.
   */
  public static HotRoomBoardRankUpdateMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, HotRoomBoardRankUpdateMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream; it returns null if the stream is already at its end.
   */
  public static HotRoomBoardRankUpdateMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, HotRoomBoardRankUpdateMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static HotRoomBoardRankUpdateMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, HotRoomBoardRankUpdateMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static HotRoomBoardRankUpdateMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, HotRoomBoardRankUpdateMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (HotRoomBoardRankUpdateMsg) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, HotRoomBoardRankUpdateMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starting from the default instance yields a fresh, empty Builder through the branch in
    // toBuilder that skips merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(HotRoomBoardRankUpdateMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, HotRoomBoardRankUpdateMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's non-empty rankInfo and its unknown fields into a new Builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, HotRoomBoardRankUpdateMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so it gets a bare Builder and the merge is
    // skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, HotRoomBoardRankUpdateMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent passed here reaches the base Builder, which reports changes upward through
    // onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message; its rankInfo_ uses the same String-or-ByteString scheme,
   * and buildPartial hands that reference to the new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      HotRoomBoardRankUpdateMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.M;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.N
          .ensureFieldAccessorsInitialized(
              HotRoomBoardRankUpdateMsg.class, Builder.class);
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
      if (HotRoomBoardRankUpdateMsg
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // super.clear resets the state the base class keeps, such as unknown fields, before the
      // field is set back to its empty default.
      super.clear();
      rankInfo_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.M;
    }

    @Override
    public HotRoomBoardRankUpdateMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (HotRoomBoardRankUpdateMsg) proxyResult;
      }
      return HotRoomBoardRankUpdateMsg.getDefaultInstance();
    }

    @Override
    public HotRoomBoardRankUpdateMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (HotRoomBoardRankUpdateMsg) proxyResult;
      }
      HotRoomBoardRankUpdateMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HotRoomBoardRankUpdateMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (HotRoomBoardRankUpdateMsg) proxyResult;
      }
      HotRoomBoardRankUpdateMsg result = new HotRoomBoardRankUpdateMsg(this);
      // The reference is shared, not copied; String and ByteString are immutable, so a later
      // setter on this builder replaces the builder's reference and leaves the built message
      // unchanged.
      result.rankInfo_ = rankInfo_;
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
      if (other instanceof HotRoomBoardRankUpdateMsg) {
        // A message of this same type takes the typed merge below; any other Message goes to the
        // base class's descriptor-driven merge.
        return mergeFrom((HotRoomBoardRankUpdateMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(HotRoomBoardRankUpdateMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance cannot change anything, so the method returns at once.
      if (other == HotRoomBoardRankUpdateMsg.getDefaultInstance()) return this;
      // Proto3 merge rule: an empty source value never overwrites. A builder holding "a" keeps "a"
      // when merged with "" and becomes "b" when merged with "b".
      if (!other.getRankInfo().isEmpty()) {
        rankInfo_ = other.rankInfo_;
        onChanged();
      }
      // Unknown fields are combined with the ones the builder already has, not replaced.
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
      HotRoomBoardRankUpdateMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (HotRoomBoardRankUpdateMsg) e.getUnfinishedMessage();
        // unwrapIOException gives back the underlying IOException when the parse failure wrapped
        // one, so callers see the stream error itself.
        throw e.unwrapIOException();
      } finally {
        // Because the merge happens in finally, fields read before a parse error still land in
        // this builder before the exception leaves.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts at the empty default so getRankInfo on a new builder returns "" without conversion.
     */
    public Object rankInfo_ = "";
    @Override
    public String getRankInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = rankInfo_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        rankInfo_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getRankInfoBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = rankInfo_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        rankInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setRankInfo(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is refused up front; a String needs no UTF-8 check, unlike setRankInfoBytes.
      if (value == null) {
        throw new NullPointerException();
      }

      rankInfo_ = value;
      onChanged();
      return this;
    }
    public Builder clearRankInfo() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resetting to the default instance's value gives the same empty string a new message starts
      // with.
      rankInfo_ = getDefaultInstance().getRankInfo();
      onChanged();
      return this;
    }
    public Builder setRankInfoBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, so getRankInfo
      // can decode whatever is stored.
      checkByteStringIsUtf8(value);

      rankInfo_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The proto3 variant of the base method is used, matching the proto3 handling of unknown
      // fields during parsing.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Declared before PARSER, and newBuilder and toBuilder compare against it by reference, so it
   * must stay a single shared instance.
   */
  public static final HotRoomBoardRankUpdateMsg DEFAULT_INSTANCE = new HotRoomBoardRankUpdateMsg();

  public static HotRoomBoardRankUpdateMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * AbstractParser builds its parseFrom variants on parsePartialFrom; each call creates a new
   * message through the private stream constructor.
   */
  public static final Parser<HotRoomBoardRankUpdateMsg> PARSER = new AbstractParser<HotRoomBoardRankUpdateMsg>() {
    @Override
    public HotRoomBoardRankUpdateMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (HotRoomBoardRankUpdateMsg) proxyResult;
      }
      return new HotRoomBoardRankUpdateMsg(input, extensionRegistry);
    }
  };

  /**
   * parser() and getParserForType both return this one shared PARSER instance.
   */
  public static Parser<HotRoomBoardRankUpdateMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<HotRoomBoardRankUpdateMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public HotRoomBoardRankUpdateMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
