/*
 * Holds one protobuf message and converts it to and from the protobuf wire format. The message has
 * two int64 values, wire fields 1 and 5, and a repeated list of BasicUserScoreProto messages,
 * field 8. Parsing goes through PARSER into the private stream constructor, which reads tags until
 * end of input; serialization goes through writeTo and the memoized getSerializedSize. The nested
 * Builder gathers values and keeps the list in one of two ways: as a plain copy-on-write list
 * guarded by bit 0x4 of its bitField0_, or, once asked for, inside a RepeatedFieldBuilderV3.
 * buildPartial then fixes that list into a new message. Most methods first ask PatchProxy for a
 * replacement result and skip their normal body when one is supplied.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances come from three places: the parsing constructor, Builder.buildPartial, or the
 * no-argument constructor used for DEFAULT_INSTANCE. In this class's own code, the value fields
 * are written only there.
 */
public final class LiveMultiPkSelfInfo extends
        GeneratedMessageV3 implements
        LiveMultiPkSelfInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use LiveMultiPkSelfInfo.newBuilder() to construct.
  private LiveMultiPkSelfInfo(GeneratedMessageV3.Builder<?> builder) {
    // Called only by buildPartial. The inherited constructor takes the builder's unknown fields,
    // and buildPartial then copies the value fields across.
    super(builder);
  }
  /**
   * Sets the proto3 defaults. The parsing constructor runs this first, so any field absent from
   * the input keeps these values. Collections.emptyList is shared and immutable, so any code that
   * appends must first replace it.
   */
  public LiveMultiPkSelfInfo() {
    shadowUid_ = 0L;
    pkScore_ = 0L;
    topSender_ = Collections.emptyList();
  }

  /**
   * Tags that parsing did not match are kept here and written back by writeTo, so a
   * parse-then-write round trip keeps fields this class does not declare.
   */
  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads fields in any order until readTag returns 0. A scalar tag seen twice simply overwrites
   * the earlier value, so the last occurrence wins. Used only by PARSER.parsePartialFrom.
   */
  private LiveMultiPkSelfInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry check comes after the defaults are set by this() but before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x4 records whether topSender_ has been replaced by a fresh ArrayList during this parse.
    // Until the first element arrives, it is still the shared empty list set by this().
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type. 8 is field 1 as a varint, 40 is field 5 as
        // a varint (5 << 3 = 40), and 66 is field 8 length-delimited (8 << 3 | 2 = 66). A known
        // field sent with another wire type falls to default and is kept as unknown.
        switch (tag) {
          case 0:
            // readTag returns 0 at end of input, which ends the loop normally.
            done = true;
            break;
          case 8: {

            // int64 is a plain varint, so a negative value arrives as a 10-byte varint and is read
            // back unchanged.
            shadowUid_ = input.readInt64();
            break;
          }
          case 40: {

            pkScore_ = input.readInt64();
            break;
          }
          case 66: {
            // The first element allocates a private ArrayList and later ones append to it.
            // Elements are added in wire order, so several tag-66 records concatenate rather than
            // replace one another.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              topSender_ = new ArrayList<BasicUserScoreProto>();
              mutable_bitField0_ |= 0x00000004;
            }
            // readMessage reads a length prefix, then parses exactly that many bytes with the
            // element type's parser, passing along the same registry.
            topSender_.add(
                input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
            break;
          }
          default: {
            // Any tag not handled above is copied into unknownFields. A false return stops the
            // loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so callers such as Builder.mergeFrom
      // can keep what was read. The finally block still runs on this same object before the
      // exception leaves, so the attached message has its list fixed and its unknown fields built.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so this constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. The list is wrapped unmodifiable only if one was
      // allocated; otherwise it stays the shared empty list.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        topSender_ = Collections.unmodifiableList(topSender_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the same descriptor as Builder.getDescriptor and getDescriptorForType. hashCode mixes
   * its hash in.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.K0;
  }

  @java.lang.Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Every PatchProxy call here has one shape: any result other than the PatchProxyResult.class
    // sentinel is cast and returned instead of running the normal body. The cast must therefore
    // match the method's return type.
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable)proxyResult;
    }
    // The inherited reflection-based accessors, such as Builder.setField and clearField, reach
    // fields through this table, which is set up for both this class and its Builder.
    return HisenseKlinkMsgProto.L0
        .ensureFieldAccessorsInitialized(
            LiveMultiPkSelfInfo.class, LiveMultiPkSelfInfo.Builder.class);
  }

  /**
   * These field numbers match the tags parsed and written and are also mixed into hashCode.
   */
  public static final int SHADOW_UID_FIELD_NUMBER = 1;
  /**
   * A value of 0 means unset. writeTo, getSerializedSize and Builder.mergeFrom all treat 0 as
   * absent.
   */
  public long shadowUid_;
  /**
   * <code>int64 shadow_uid = 1;</code>
   * @return The shadowUid.
   */
  @java.lang.Override
  public long getShadowUid() {
    return shadowUid_;
  }

  public static final int PK_SCORE_FIELD_NUMBER = 5;
  public long pkScore_;
  /**
   * <pre>
   * 我得分
   * </pre>
   *
   * <code>int64 pk_score = 5;</code>
   * @return The pkScore.
   */
  @java.lang.Override
  public long getPkScore() {
    return pkScore_;
  }

  public static final int TOP_SENDER_FIELD_NUMBER = 8;
  /**
   * Never null in instances made here. It is the shared empty list by default, an unmodifiable
   * list after parsing, or the list handed over by buildPartial.
   */
  public List<BasicUserScoreProto> topSender_;
  /**
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @java.lang.Override
  public List<BasicUserScoreProto> getTopSenderList() {
    // Returns the stored list itself, not a copy. For parsed messages it is unmodifiable, so
    // changes go through a Builder.
    return topSender_;
  }
  /**
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @java.lang.Override
  public List<? extends BasicUserScoreProtoOrBuilder>
      getTopSenderOrBuilderList() {
    // The same list as getTopSenderList, typed as the read-only interface.
    return topSender_;
  }
  /**
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @java.lang.Override
  public int getTopSenderCount() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    }
    // hashCode uses this count to decide whether the list is mixed in.
    return topSender_.size();
  }
  /**
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @java.lang.Override
  public BasicUserScoreProto getTopSender(int index) {
    // This form checks PatchProxy.isSupport for the class before asking for a replacement, passing
    // the index as the single argument.
    if (PatchProxy.isSupport(LiveMultiPkSelfInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, LiveMultiPkSelfInfo.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto)proxyResult;
      }
    }
    // index must lie in 0..count-1; List.get throws IndexOutOfBoundsException otherwise.
    return topSender_.get(index);
  }
  /**
   * <code>repeated BasicUserScoreProto top_sender = 8;</code>
   */
  @java.lang.Override
  public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index) {
    if (PatchProxy.isSupport(LiveMultiPkSelfInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, LiveMultiPkSelfInfo.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProtoOrBuilder)proxyResult;
      }
    }
    return topSender_.get(index);
  }

  /**
   * -1 means not yet computed and 1 means cached true.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field check is made before caching, so the first call stores 1 and every call returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // For void methods PatchProxy returns a boolean. True means a replacement already ran, so the
    // normal write is skipped.
    if (PatchProxy.applyVoidOneRefs(output, this, LiveMultiPkSelfInfo.class, "5")) {
      return;
    }
    // Fields are written in field-number order, and scalars equal to 0 are left out as proto3
    // defaults. A default instance therefore writes only its unknown fields.
    if (shadowUid_ != 0L) {
      output.writeInt64(1, shadowUid_);
    }
    if (pkScore_ != 0L) {
      output.writeInt64(5, pkScore_);
    }
    // Each list element becomes its own tag-66 record, even an element that is itself all
    // defaults.
    for (int i = 0; i < topSender_.size(); i++) {
      output.writeMessage(8, topSender_.get(i));
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    }
    // -1 means not yet computed. Once cached, the size is never recomputed, so this assumes the
    // fields do not change after the first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: shadowUid_ = 1 costs 2 bytes, one for tag 8 and one varint byte. pkScore_ = 300
    // costs 3 bytes, tag 40 plus two varint bytes. Any negative value costs 11 bytes, because its
    // varint takes 10.
    if (shadowUid_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, shadowUid_);
    }
    if (pkScore_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, pkScore_);
    }
    // Each element adds its one-byte tag, a varint length prefix and the element's own serialized
    // size.
    for (int i = 0; i < topSender_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, topSender_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    // Compares the scalars first, then the element lists in order, then the unknown fields.
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, LiveMultiPkSelfInfo.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return ((Boolean)proxyResult).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    // Any other type is left to the inherited comparison.
    if (!(obj instanceof LiveMultiPkSelfInfo)) {
      return super.equals(obj);
    }
    LiveMultiPkSelfInfo other = (LiveMultiPkSelfInfo) obj;

    if (getShadowUid()
        != other.getShadowUid()) return false;
    if (getPkScore()
        != other.getPkScore()) return false;
    if (!getTopSenderList()
        .equals(other.getTopSenderList())) return false;
    // Two messages with equal declared fields but different unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number)proxyResult).intValue();
    }
    // 0 is read as not yet computed, so a message whose hash happens to come out as 0 recomputes
    // it on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor hash keeps equal values of different message types apart. Scalars are mixed
    // in even when 0, each preceded by its field number.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SHADOW_UID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getShadowUid());
    hash = (37 * hash) + PK_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getPkScore());
    // The list is mixed in only when it is non-empty.
    if (getTopSenderCount() > 0) {
      hash = (37 * hash) + TOP_SENDER_FIELD_NUMBER;
      hash = (53 * hash) + getTopSenderList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload ends in PARSER, which runs the stream constructor. The ByteBuffer,
   * ByteString and byte[] forms throw InvalidProtocolBufferException directly. The stream forms go
   * through parseWithIOException, so a plain I/O failure surfaces as IOException.
   */
  public static LiveMultiPkSelfInfo parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkSelfInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkSelfInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkSelfInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkSelfInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkSelfInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, LiveMultiPkSelfInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveMultiPkSelfInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LiveMultiPkSelfInfo parseFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkSelfInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkSelfInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * back to back from one stream. At a clean end of stream it returns null.
   */
  public static LiveMultiPkSelfInfo parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkSelfInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LiveMultiPkSelfInfo parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkSelfInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, LiveMultiPkSelfInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LiveMultiPkSelfInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveMultiPkSelfInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (LiveMultiPkSelfInfo)proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, LiveMultiPkSelfInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    }
    // Goes through toBuilder on the default instance, which returns a new empty Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(LiveMultiPkSelfInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LiveMultiPkSelfInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    }
    // Copies the prototype's non-zero scalars and its list through mergeFrom. Zero scalars stay at
    // the builder's default of 0, so the built result still equals the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, LiveMultiPkSelfInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    }
    // Merging the default instance would copy nothing, so that case skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, LiveMultiPkSelfInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder)proxyResult;
    }
    // The parent is kept by the inherited builder, and the onChanged calls made by this builder
    // are reported to it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * The mutable side used to put instances together. A builder stays usable after build:
   * buildPartial hands the list over and clears the ownership bit, so any later edit copies the
   * list first.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      LiveMultiPkSelfInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.K0;
    }

    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable)proxyResult;
      }
      return HisenseKlinkMsgProto.L0
          .ensureFieldAccessorsInitialized(
              LiveMultiPkSelfInfo.class, LiveMultiPkSelfInfo.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Creates the field builder at once only when the library-wide flag
     * GeneratedMessageV3.alwaysUseFieldBuilders is set; otherwise this happens on first builder
     * access.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getTopSenderFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      // Resets both scalars to 0 and empties the list while keeping the storage mode. Without a
      // field builder, the shared empty list returns and the ownership bit is cleared; with one,
      // the field builder itself is cleared.
      super.clear();
      shadowUid_ = 0L;

      pkScore_ = 0L;

      if (topSenderBuilder_ == null) {
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.K0;
    }

    @java.lang.Override
    public LiveMultiPkSelfInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo)proxyResult;
      }
      return LiveMultiPkSelfInfo.getDefaultInstance();
    }

    @java.lang.Override
    public LiveMultiPkSelfInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo)proxyResult;
      }
      // isInitialized always passes for this type, so build and buildPartial give the same result
      // here.
      LiveMultiPkSelfInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public LiveMultiPkSelfInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo)proxyResult;
      }
      // The new message receives this builder's unknown fields through its constructor; the
      // scalars are then copied one by one.
      LiveMultiPkSelfInfo result = new LiveMultiPkSelfInfo(this);
      int to_bitField0_ = 0;
      result.shadowUid_ = shadowUid_;
      result.pkScore_ = pkScore_;
      if (topSenderBuilder_ == null) {
        // An owned list is wrapped unmodifiable and its ownership bit cleared. The built message
        // and the builder then share one list, and the next builder edit copies it through
        // ensureTopSenderIsMutable rather than changing the built message.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          topSender_ = Collections.unmodifiableList(topSender_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.topSender_ = topSender_;
      } else {
        // In field-builder mode, the field builder produces the list given to the message.
        result.topSender_ = topSenderBuilder_.build();
      }
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.clone();
    }
    /**
     * This and the following reflection entry points only add the PatchProxy check before
     * delegating to GeneratedMessageV3.Builder.
     */
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The three-argument form passes the index along with the field and the value.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      // A message of this same type takes the typed field-by-field merge; any other Message goes
      // to the inherited reflection merge.
      if (other instanceof LiveMultiPkSelfInfo) {
        return mergeFrom((LiveMultiPkSelfInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(LiveMultiPkSelfInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      // Merging the default instance would change nothing, so it returns at once.
      if (other == LiveMultiPkSelfInfo.getDefaultInstance()) return this;
      // Proto3 merge: a 0 scalar in other counts as absent and never overwrites. Example: this
      // builder holds pkScore 7; if other has 0 the result stays 7, and if other has 9 the result
      // becomes 9.
      if (other.getShadowUid() != 0L) {
        setShadowUid(other.getShadowUid());
      }
      if (other.getPkScore() != 0L) {
        setPkScore(other.getPkScore());
      }
      // Lists concatenate, with this builder's elements first.
      if (topSenderBuilder_ == null) {
        if (!other.topSender_.isEmpty()) {
          // When this list is empty, other's list is borrowed without copying and the ownership
          // bit is cleared. A later edit then copies it, so other's list is never changed.
          if (topSender_.isEmpty()) {
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Otherwise the list is first made private, and then other's elements are appended.
            ensureTopSenderIsMutable();
            topSender_.addAll(other.topSender_);
          }
          onChanged();
        }
      } else {
        if (!other.topSender_.isEmpty()) {
          // If the field builder holds nothing, it is dropped and other's list is borrowed as in
          // plain mode. A new field builder is built from that list only when
          // alwaysUseFieldBuilders is set.
          if (topSenderBuilder_.isEmpty()) {
            topSenderBuilder_.dispose();
            topSenderBuilder_ = null;
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000004);
            topSenderBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getTopSenderFieldBuilder() : null;
          } else {
            topSenderBuilder_.addAllMessages(other.topSender_);
          }
        }
      }
      // Unknown fields merge as well, and onChanged runs even if only they changed.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      // Parses a whole message first and then merges it. List elements from the input are
      // therefore appended after the existing ones, and non-zero scalars overwrite.
      LiveMultiPkSelfInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the partly read message is merged in the finally block before the
        // error is rethrown, so fields read before the failure stay in this builder.
        // unwrapIOException rethrows the original IOException when the error wrapped one.
        parsedMessage = (LiveMultiPkSelfInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x4 is used here. It is set while topSender_ is a private ArrayList this builder
     * may change, and clear while topSender_ is the shared empty list or a list shared with a
     * message.
     */
    public int bitField0_;

    public long shadowUid_ ;
    /**
     * <code>int64 shadow_uid = 1;</code>
     * @return The shadowUid.
     */
    @java.lang.Override
    public long getShadowUid() {
      return shadowUid_;
    }
    /**
     * <code>int64 shadow_uid = 1;</code>
     * @param value The shadowUid to set.
     * @return This builder for chaining.
     */
    public Builder setShadowUid(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      
      // Any value is accepted, including 0, which writeTo then leaves out.
      shadowUid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 shadow_uid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearShadowUid() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      
      // Resets to 0, which is the same state as never set.
      shadowUid_ = 0L;
      onChanged();
      return this;
    }

    public long pkScore_ ;
    /**
     * <pre>
     * 我得分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @return The pkScore.
     */
    @java.lang.Override
    public long getPkScore() {
      return pkScore_;
    }
    /**
     * <pre>
     * 我得分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @param value The pkScore to set.
     * @return This builder for chaining.
     */
    public Builder setPkScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      
      pkScore_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 我得分
     * </pre>
     *
     * <code>int64 pk_score = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearPkScore() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      
      pkScore_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list. It becomes null once getTopSenderFieldBuilder
     * takes it over, after which only topSenderBuilder_ is used.
     */
    public List<BasicUserScoreProto> topSender_ =
      Collections.emptyList();
    /**
     * Copy-on-write guard, called only in plain mode because topSender_ is null in field-builder
     * mode.
     */
    public final void ensureTopSenderIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "20")) {
        return;
      }
      // The first edit after the list was shared copies it into a new ArrayList and sets bit 0x4;
      // later edits reuse that copy.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        topSender_ = new ArrayList<BasicUserScoreProto>(topSender_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Non-null selects field-builder mode, in which every list method delegates to it. Only
     * mergeFrom, when this builder holds no elements, can drop it again.
     */
    public RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> topSenderBuilder_;

    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public List<BasicUserScoreProto> getTopSenderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserScoreProto>)proxyResult;
      }
      // Plain mode returns a read-only view of the live list, so the view reflects later edits
      // made through this builder.
      if (topSenderBuilder_ == null) {
        return Collections.unmodifiableList(topSender_);
      } else {
        return topSenderBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public int getTopSenderCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number)proxyResult).intValue();
      }
      if (topSenderBuilder_ == null) {
        return topSender_.size();
      } else {
        return topSenderBuilder_.getCount();
      }
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto getTopSender(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserScoreProto)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        return topSender_.get(index);
      } else {
        return topSenderBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        // Plain mode rejects null here; in field-builder mode, setMessage receives the value as
        // given. The index must be within the current size, or List.set throws.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        topSender_.set(index, value);
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder setTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // builderForValue is built immediately, so later edits to it do not touch the stored
        // element.
        topSender_.set(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(BasicUserScoreProto value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        topSender_.add(value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // Inserts before index and shifts later elements; index may equal the current size to
        // append.
        topSender_.add(index, value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        BasicUserScoreProto.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        topSender_.add(builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addTopSender(
        int index, BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "29");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        topSender_.add(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder addAllTopSender(
        Iterable<? extends BasicUserScoreProto> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // values is read once, and its elements are appended in iteration order to the now-private
        // list.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, topSender_);
        onChanged();
      } else {
        topSenderBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder clearTopSender() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      if (topSenderBuilder_ == null) {
        // Plain mode swaps in the shared empty list rather than clearing in place, because the
        // current list may be shared with a built message.
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public Builder removeTopSender(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        // The list is copied first if it is shared, so removal never touches a built message's
        // list.
        ensureTopSenderIsMutable();
        topSender_.remove(index);
        onChanged();
      } else {
        topSenderBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder getTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder)proxyResult;
        }
      }
      // Switches this builder for good into field-builder mode, because the returned nested
      // builder must stay linked to the list.
      return getTopSenderFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserScoreProtoOrBuilder)proxyResult;
        }
      }
      if (topSenderBuilder_ == null) {
        // Plain mode returns the stored message. Field-builder mode may return a live nested
        // builder, viewed through the read-only interface.
        return topSender_.get(index);  } else {
        return topSenderBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public List<? extends BasicUserScoreProtoOrBuilder>
         getTopSenderOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (List<? extends BasicUserScoreProtoOrBuilder>)proxyResult;
      }
      // Field-builder mode returns the field builder's view, which may hold live builders; plain
      // mode returns a read-only view of the list.
      if (topSenderBuilder_ != null) {
        return topSenderBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(topSender_);
      }
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (BasicUserScoreProto.Builder)proxyResult;
      }
      // Appends a default element and returns its builder, switching to field-builder mode. Edits
      // to the returned builder show up in later builds.
      return getTopSenderFieldBuilder().addBuilder(
          BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "37");
        if (proxyResult != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder)proxyResult;
        }
      }
      // Inserts a default element at index, shifting later ones, and returns its builder.
      return getTopSenderFieldBuilder().addBuilder(
          index, BasicUserScoreProto.getDefaultInstance());
    }
    /**
     * <code>repeated BasicUserScoreProto top_sender = 8;</code>
     */
    public List<BasicUserScoreProto.Builder>
         getTopSenderBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (List<BasicUserScoreProto.Builder>)proxyResult;
      }
      // Also switches to field-builder mode, and returns one builder for every element.
      return getTopSenderFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>
        getTopSenderFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
      BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>)proxyResult;
      }
      // On the first call, the current list and the ownership bit 0x4 are handed to a new
      // RepeatedFieldBuilderV3. topSender_ is then set to null so that no code path uses the stale
      // list.
      if (topSenderBuilder_ == null) {
        topSenderBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder>(
                topSender_,
                ((bitField0_ & 0x00000004) == 0x00000004),
                getParentForChildren(),
                isClean());
        topSender_ = null;
      }
      return topSenderBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      // Uses the proto3 form of the inherited unknown-field setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder)proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with every field at its default. newBuilder, toBuilder and mergeFrom recognise
   * it by identity to skip work.
   */
  public static final LiveMultiPkSelfInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LiveMultiPkSelfInfo();
  }

  public static LiveMultiPkSelfInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser used by every parseFrom overload, by parser() and by getParserForType. Each
   * call builds a new message through the stream constructor.
   */
  public static final Parser<LiveMultiPkSelfInfo>
      PARSER = new AbstractParser<LiveMultiPkSelfInfo>() {
    @java.lang.Override
    public LiveMultiPkSelfInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // the patch key is the anonymous parser class itself
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveMultiPkSelfInfo)proxyResult;
      }
      return new LiveMultiPkSelfInfo(input, extensionRegistry);
    }
  };

  /**
   * Static access to PARSER. This is the form nested-message readers use, as the top-sender parse
   * loop does with BasicUserScoreProto.parser().
   */
  public static Parser<LiveMultiPkSelfInfo> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<LiveMultiPkSelfInfo> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public LiveMultiPkSelfInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
