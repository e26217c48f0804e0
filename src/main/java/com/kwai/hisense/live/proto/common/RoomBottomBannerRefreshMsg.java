/*
 * Holds a protobuf message made of a repeated list of RoomBottomBannerInfo entries (field 1) and
 * two UTF-8 string fields (fields 2 and 3), and converts it to and from the protobuf wire format.
 * Every static parseFrom and parseDelimitedFrom overload goes through PARSER, whose
 * parsePartialFrom runs the private stream constructor; that constructor reads tags until the
 * input ends and then freezes the list. Built messages are not changed by later Builder edits: the
 * nested Builder keeps the list either as a plain list or inside a RepeatedFieldBuilderV3, and
 * buildPartial hands a frozen copy to a new message. Most methods first ask PatchProxy for a
 * result and return it whenever it is anything other than the PatchProxyResult.class sentinel,
 * skipping the body below. Both string fields are stored as an Object that is either a String or a
 * ByteString, and the getters convert between the two lazily and cache whichever form they
 * produce.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message instance; the fields are public but are only assigned by the constructors, the
 * parser and Builder.buildPartial, and the getters return the stored list directly instead of
 * copying it.
 */
public final class RoomBottomBannerRefreshMsg extends GeneratedMessageV3 implements RoomBottomBannerRefreshMsgOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * buildPartial stores 0 here on every message it creates; the message's own methods never set
   * any bit in it.
   */
  public int bitField0_;
  // Use RoomBottomBannerRefreshMsg.newBuilder() to construct.
  private RoomBottomBannerRefreshMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: an empty list and two empty strings. The static DEFAULT_INSTANCE is
   * built this way, and the parsing constructor calls it first so that fields absent from the
   * input keep these values.
   */
  public RoomBottomBannerRefreshMsg() {
    bannerInfos_ = Collections.emptyList();
    horizontalBar_ = "";
    verticalBar_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream by reading tag after tag until readTag returns 0 or an
   * end-group tag is met; the fields are filled in the order they appear on the wire.
   */
  private RoomBottomBannerRefreshMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are consumed, so the stream position is
    // unchanged when this throws.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 of this local mask records whether bannerInfos_ has already been replaced by a fresh
    // ArrayList; until then it is the shared empty list from the no-arg constructor, which cannot
    // be appended to.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (fieldNumber << 3) | wireType, and 0 signals the end of the input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; each occurrence
          // adds exactly one entry, so an input with three such records yields a list of three in
          // wire order.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              bannerInfos_ = new ArrayList<RoomBottomBannerInfo>();
              mutable_bitField0_ |= 0x00000001;
            }
            bannerInfos_.add(
                input.readMessage(RoomBottomBannerInfo.parser(), extensionRegistry));
            break;
          }
          // Tag 18 is (2 << 3) | 2, field 2. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on malformed UTF-8, and if the field appears twice the
          // later value overwrites the earlier one.
          case 18: {
            String s = input.readStringRequireUtf8();

            horizontalBar_ = s;
            break;
          }
          // Tag 26 is (3 << 3) | 2, field 3, handled exactly like field 2.
          case 26: {
            String s = input.readStringRequireUtf8();

            verticalBar_ = s;
            break;
          }
          // Any other tag is stored in unknownFields so that writeTo emits it again unchanged; a
          // false return (an end-group tag) ends the loop just like tag 0.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, which lets
      // Builder.mergeFrom(CodedInputStream, ...) keep the fields that were read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IOExceptions from the stream are wrapped so that callers of the parser only see
      // InvalidProtocolBufferException, again carrying the unfinished message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so even the unfinished message attached to an
      // exception has a read-only list and built unknown fields. The list is only wrapped when it
      // was allocated; otherwise it is still the empty list from the no-arg constructor.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        bannerInfos_ = Collections.unmodifiableList(bannerInfos_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Static accessor; the Builder's getDescriptor and getDescriptorForType return the same object,
   * and hashCode mixes its hash into every message hash.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.U1;
  }

  /**
   * Supplies the FieldAccessorTable used by the reflective GeneratedMessageV3 methods (getField,
   * setField and so on), binding it to this class and Builder before it is returned.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // PatchProxy.apply returns PatchProxyResult.class when it has no result to offer; any other
    // value is cast and returned as this method's result. The string key ("1" here) is unique
    // within this class, while Builder uses its own numbering starting again at "1".
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    return HisenseKlinkMsgProto.V1
        .ensureFieldAccessorsInitialized(
            RoomBottomBannerRefreshMsg.class, Builder.class);
  }

  public static final int BANNER_INFOS_FIELD_NUMBER = 1;
  /**
   * Holds Collections.emptyList() or a read-only list from parsing or from buildPartial, so
   * getBannerInfosList and getBannerInfosOrBuilderList return it without copying.
   */
  public List<RoomBottomBannerInfo> bannerInfos_;
  public List<RoomBottomBannerInfo> getBannerInfosList() {
    return bannerInfos_;
  }
  public List<? extends RoomBottomBannerInfoOrBuilder>
      getBannerInfosOrBuilderList() {
    return bannerInfos_;
  }
  public int getBannerInfosCount() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The same count that writeTo and getSerializedSize loop over, and that hashCode tests to
    // decide whether the list is mixed in at all.
    return bannerInfos_.size();
  }
  public RoomBottomBannerInfo getBannerInfos(int index) {
    // For methods that take an int, PatchProxy.isSupport is checked first; when it returns false
    // the lookup is skipped and the plain list access runs straight away.
    if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.class, "3");
      if (result != PatchProxyResult.class) {
        return (RoomBottomBannerInfo) result;
      }
    }
    // An index outside 0..count-1 throws IndexOutOfBoundsException from List.get.
    return bannerInfos_.get(index);
  }
  public RoomBottomBannerInfoOrBuilder getBannerInfosOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.class, "4");
      if (result != PatchProxyResult.class) {
        return (RoomBottomBannerInfoOrBuilder) result;
      }
    }
    return bannerInfos_.get(index);
  }

  public static final int HORIZONTAL_BAR_FIELD_NUMBER = 2;
  /**
   * Holds either a String (after parsing or a String setter) or a ByteString (after
   * setHorizontalBarBytes or after a byte getter runs); volatile so that the cached conversion
   * written by one thread is seen by others.
   */
  public volatile Object horizontalBar_;
  /**
   * A stored ByteString is decoded with toStringUtf8 on the first call and the String replaces it,
   * so later calls return it without decoding again.
   */
  public String getHorizontalBar() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = horizontalBar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      horizontalBar_ = s;
      return s;
    }
  }
  /**
   * The reverse of getHorizontalBar: a stored String is encoded once and the ByteString is cached.
   * writeTo and getSerializedSize both call this, so after the first serialization the field holds
   * bytes.
   */
  public ByteString getHorizontalBarBytes() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = horizontalBar_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      horizontalBar_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VERTICAL_BAR_FIELD_NUMBER = 3;
  /**
   * Same two-form storage and caching rules as horizontalBar_, applied to field 3.
   */
  public volatile Object verticalBar_;
  public String getVerticalBar() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    Object ref = verticalBar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      verticalBar_ = s;
      return s;
    }
  }
  public ByteString getVerticalBarBytes() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "8");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = verticalBar_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      verticalBar_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true and 0 false. The message has no
   * required fields, so this method only ever stores 1.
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

  /**
   * Writes field 1 entries, then fields 2 and 3, then the unknown fields kept from parsing; the
   * order and the skip rules must stay in step with getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBottomBannerRefreshMsg.class, "9")) {
      return;
    }
    // Every entry is written, including an entry that equals the default RoomBottomBannerInfo;
    // repeated entries are never skipped.
    for (int i = 0; i < bannerInfos_.size(); i++) {
      output.writeMessage(1, bannerInfos_.get(i));
    }
    // An empty string is the proto3 default and is omitted entirely. Calling getHorizontalBarBytes
    // for the test also caches the encoded bytes, so writeString does not encode the text a second
    // time.
    if (!getHorizontalBarBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 2, horizontalBar_);
    }
    if (!getVerticalBarBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 3, verticalBar_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "10");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize is -1 until first computed; this relies on the message never changing after it
    // is built, which holds because its fields are only assigned during construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize counts the tag, the length varint and the nested entry's own size for
    // each element.
    for (int i = 0; i < bannerInfos_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, bannerInfos_.get(i));
    }
    if (!getHorizontalBarBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, horizontalBar_);
    }
    if (!getVerticalBarBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, verticalBar_);
    }
    // Unknown fields count too, so the result matches exactly the number of bytes writeTo
    // produces.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Field-by-field comparison of two messages of this class; any other type falls through to the
   * superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, RoomBottomBannerRefreshMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Boolean) result).booleanValue();
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomBottomBannerRefreshMsg)) {
      return super.equals(obj);
    }
    RoomBottomBannerRefreshMsg other = (RoomBottomBannerRefreshMsg) obj;

    if (!getBannerInfosList()
        .equals(other.getBannerInfosList())) return false;
    // Comparing decoded Strings means a message holding the text as a ByteString equals one
    // holding the same text as a String.
    if (!getHorizontalBar()
        .equals(other.getHorizontalBar())) return false;
    if (!getVerticalBar()
        .equals(other.getVerticalBar())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 means not yet computed, so a message whose hash really is 0 recomputes it on every call;
    // the result is still the same each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41, multiplies by 19 and adds the descriptor hash, then for each included field
    // multiplies by 37 and adds the field number and multiplies by 53 and adds the value hash. An
    // empty list is skipped, but both strings are always mixed in, even when empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getBannerInfosCount() > 0) {
      hash = (37 * hash) + BANNER_INFOS_FIELD_NUMBER;
      hash = (53 * hash) + getBannerInfosList().hashCode();
    }
    hash = (37 * hash) + HORIZONTAL_BAR_FIELD_NUMBER;
    hash = (53 * hash) + getHorizontalBar().hashCode();
    hash = (37 * hash) + VERTICAL_BAR_FIELD_NUMBER;
    hash = (53 * hash) + getVerticalBar().hashCode();
    // Unknown fields take part, in line with equals also comparing them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All the parseFrom overloads differ only in the input type; each one hands the input to PARSER,
   * and the registry overloads pass the registry along for extension lookup.
   */
  public static RoomBottomBannerRefreshMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, RoomBottomBannerRefreshMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, RoomBottomBannerRefreshMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, RoomBottomBannerRefreshMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, RoomBottomBannerRefreshMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    // parseWithIOException lets a plain IOException from the InputStream escape as IOException
    // instead of being wrapped as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and parses exactly that many bytes, so several messages can
   * be read one after another from the same stream.
   */
  public static RoomBottomBannerRefreshMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, RoomBottomBannerRefreshMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBottomBannerRefreshMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, RoomBottomBannerRefreshMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBottomBannerRefreshMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerRefreshMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (RoomBottomBannerRefreshMsg) result;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The result is a fresh Builder that does not depend on this instance's field values.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, RoomBottomBannerRefreshMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // toBuilder on DEFAULT_INSTANCE takes the plain new Builder() branch, so no merge work is
    // done.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomBottomBannerRefreshMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, RoomBottomBannerRefreshMsg.class, "27");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Merging into an empty Builder copies the prototype's non-default fields and its unknown
    // fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.class, "28");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The identity check against DEFAULT_INSTANCE skips a mergeFrom that would add nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The parent passed here is notified through onChanged whenever this Builder is edited, which is
   * how a Builder nested inside another one reports its changes.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, RoomBottomBannerRefreshMsg.class, "29");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of the message. The banner list lives in exactly one of two places:
   * bannerInfos_ while bannerInfosBuilder_ is null, or inside bannerInfosBuilder_ once
   * getBannerInfosFieldBuilder has run, at which point bannerInfos_ is set to null. Every list
   * method branches on which of the two is active.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBottomBannerRefreshMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.U1;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }
      return HisenseKlinkMsgProto.V1
          .ensureFieldAccessorsInitialized(
              RoomBottomBannerRefreshMsg.class, Builder.class);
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
     * When the GeneratedMessageV3.alwaysUseFieldBuilders flag is set, the list is moved into a
     * RepeatedFieldBuilderV3 straight away instead of on first use.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RoomBottomBannerRefreshMsg.Builder.class, "2")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getBannerInfosFieldBuilder();
      }
    }
    /**
     * Resets all three fields to their defaults. The list is reset in whichever form is active, so
     * an existing field builder survives but is emptied.
     */
    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      super.clear();
      if (bannerInfosBuilder_ == null) {
        bannerInfos_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        bannerInfosBuilder_.clear();
      }
      horizontalBar_ = "";

      verticalBar_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.U1;
    }

    @Override
    public RoomBottomBannerRefreshMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) result;
      }
      return RoomBottomBannerRefreshMsg.getDefaultInstance();
    }

    /**
     * Same as buildPartial followed by the initialization check, which throws an
     * UninitializedMessageException only if that check fails.
     */
    @Override
    public RoomBottomBannerRefreshMsg build() {
      Object patched = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "5");
      if (patched != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) patched;
      }
      RoomBottomBannerRefreshMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Creates the message from this Builder's current state; the Builder stays usable afterwards.
     */
    @Override
    public RoomBottomBannerRefreshMsg buildPartial() {
      Object patched = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "6");
      if (patched != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) patched;
      }
      RoomBottomBannerRefreshMsg result = new RoomBottomBannerRefreshMsg(this);
      int from_bitField0_ = bitField0_;
      if (bannerInfosBuilder_ == null) {
        // Freezing the list and clearing bit 0 lets the message share the list; the next edit
        // through ensureBannerInfosIsMutable copies it first, so the built message never sees
        // later changes.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          bannerInfos_ = Collections.unmodifiableList(bannerInfos_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.bannerInfos_ = bannerInfos_;
      } else {
        // In field-builder mode the RepeatedFieldBuilderV3 produces its own list of built entries.
        result.bannerInfos_ = bannerInfosBuilder_.build();
      }
      // Sharing the string objects is enough because a String and a ByteString are both immutable.
      result.horizontalBar_ = horizontalBar_;
      result.verticalBar_ = verticalBar_;
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, RoomBottomBannerRefreshMsg.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, RoomBottomBannerRefreshMsg.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, RoomBottomBannerRefreshMsg.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, RoomBottomBannerRefreshMsg.Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, RoomBottomBannerRefreshMsg.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * A message of this exact class takes the typed merge below; any other Message goes through
     * the superclass's reflective merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, RoomBottomBannerRefreshMsg.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (other instanceof RoomBottomBannerRefreshMsg) {
        return mergeFrom((RoomBottomBannerRefreshMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merge rules: other's list entries are appended after this Builder's own, and a string is
     * copied only when it is non-empty in other. For example, merging other with horizontalBar ""
     * into a Builder holding "a" keeps "a", so a merge can never reset a string back to empty.
     */
    public Builder mergeFrom(RoomBottomBannerRefreshMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, RoomBottomBannerRefreshMsg.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the default instance would change nothing, so the method returns early and does
      // not call onChanged.
      if (other == RoomBottomBannerRefreshMsg.getDefaultInstance()) return this;
      if (bannerInfosBuilder_ == null) {
        if (!other.bannerInfos_.isEmpty()) {
          // With nothing of its own yet, the Builder shares other's read-only list and clears bit
          // 0, so a later add copies the list before changing it.
          if (bannerInfos_.isEmpty()) {
            bannerInfos_ = other.bannerInfos_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureBannerInfosIsMutable();
            bannerInfos_.addAll(other.bannerInfos_);
          }
          onChanged();
        }
      } else {
        if (!other.bannerInfos_.isEmpty()) {
          // An empty field builder is thrown away and replaced by other's shared list; a new field
          // builder over that list is made only when alwaysUseFieldBuilders is set, otherwise
          // plain-list mode resumes.
          if (bannerInfosBuilder_.isEmpty()) {
            bannerInfosBuilder_.dispose();
            bannerInfosBuilder_ = null;
            bannerInfos_ = other.bannerInfos_;
            bitField0_ = (bitField0_ & ~0x00000001);
            bannerInfosBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getBannerInfosFieldBuilder() : null;
          } else {
            bannerInfosBuilder_.addAllMessages(other.bannerInfos_);
          }
        }
      }
      if (!other.getHorizontalBar().isEmpty()) {
        horizontalBar_ = other.horizontalBar_;
        onChanged();
      }
      if (!other.getVerticalBar().isEmpty()) {
        verticalBar_ = other.verticalBar_;
        onChanged();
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
     * Reads a message from the stream and merges it into this Builder.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomBottomBannerRefreshMsg.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      RoomBottomBannerRefreshMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure the partly read message is taken from the exception; the finally
        // block merges it before the exception is rethrown, so fields read before the error stay
        // in the Builder.
        parsedMessage = (RoomBottomBannerRefreshMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means bannerInfos_ is an ArrayList created by this Builder and may be changed in
     * place; clear means it may be shared (with the default empty list, another message or a built
     * message) and must be copied first.
     */
    public int bitField0_;

    public List<RoomBottomBannerInfo> bannerInfos_ =
      Collections.emptyList();
    /**
     * Copy-on-write step that every in-place list edit calls first; the copy keeps the current
     * entries in order.
     */
    public final void ensureBannerInfosIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomBottomBannerRefreshMsg.Builder.class, "16")) {
        return;
      }
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        bannerInfos_ = new ArrayList<RoomBottomBannerInfo>(bannerInfos_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Null until getBannerInfosFieldBuilder creates it; from then on it is the only holder of the
     * list entries.
     */
    public RepeatedFieldBuilderV3<
        RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder> bannerInfosBuilder_;

    /**
     * Plain-list mode returns a read-only view, so callers cannot bypass
     * ensureBannerInfosIsMutable and change a list that may be shared.
     */
    public List<RoomBottomBannerInfo> getBannerInfosList() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (List<RoomBottomBannerInfo>) result;
      }
      if (bannerInfosBuilder_ == null) {
        return java.util.Collections.unmodifiableList(bannerInfos_);
      } else {
        return bannerInfosBuilder_.getMessageList();
      }
    }
    public int getBannerInfosCount() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      if (bannerInfosBuilder_ == null) {
        return bannerInfos_.size();
      } else {
        return bannerInfosBuilder_.getCount();
      }
    }
    public RoomBottomBannerInfo getBannerInfos(int index) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.Builder.class, "19");
        if (result != PatchProxyResult.class) {
          return (RoomBottomBannerInfo) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        return bannerInfos_.get(index);
      } else {
        return bannerInfosBuilder_.getMessage(index);
      }
    }
    /**
     * Replaces the entry at index. The explicit null check applies only in plain-list mode; in
     * field-builder mode the value is handed to setMessage unchanged.
     */
    public Builder setBannerInfos(
        int index, RoomBottomBannerInfo value) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, RoomBottomBannerRefreshMsg.Builder.class, "20");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBannerInfosIsMutable();
        bannerInfos_.set(index, value);
        onChanged();
      } else {
        bannerInfosBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * builderForValue is built immediately, so later edits to that builder do not reach the stored
     * entry.
     */
    public Builder setBannerInfos(
        int index, RoomBottomBannerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBottomBannerRefreshMsg.Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        bannerInfos_.set(index, builderForValue.build());
        onChanged();
      } else {
        bannerInfosBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends one entry at the end of the list in whichever form is active.
     */
    public Builder addBannerInfos(RoomBottomBannerInfo value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomBottomBannerRefreshMsg.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bannerInfosBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBannerInfosIsMutable();
        bannerInfos_.add(value);
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * Inserts at index, shifting later entries up; an index above the current count throws from
     * the list or field builder.
     */
    public Builder addBannerInfos(
        int index, RoomBottomBannerInfo value) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, value, this, RoomBottomBannerRefreshMsg.Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBannerInfosIsMutable();
        bannerInfos_.add(index, value);
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addBannerInfos(
        RoomBottomBannerInfo.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, RoomBottomBannerRefreshMsg.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        bannerInfos_.add(builderForValue.build());
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addBannerInfos(
        int index, RoomBottomBannerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomBottomBannerRefreshMsg.Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        bannerInfos_.add(index, builderForValue.build());
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * Appends every element of values in iteration order, after first making the plain list
     * mutable when that form is active.
     */
    public Builder addAllBannerInfos(
        Iterable<? extends RoomBottomBannerInfo> values) {
      Object result = PatchProxy.applyOneRefs(values, this, RoomBottomBannerRefreshMsg.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, bannerInfos_);
        onChanged();
      } else {
        bannerInfosBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * Plain-list mode goes back to the shared empty list and clears bit 0 instead of emptying an
     * ArrayList that might be shared.
     */
    public Builder clearBannerInfos() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (bannerInfosBuilder_ == null) {
        bannerInfos_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        bannerInfosBuilder_.clear();
      }
      return this;
    }
    /**
     * Removes the entry at index and shifts later entries down, so indexes taken before the call
     * no longer point at the same entries.
     */
    public Builder removeBannerInfos(int index) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.Builder.class, "28");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        bannerInfos_.remove(index);
        onChanged();
      } else {
        bannerInfosBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Always switches the Builder into field-builder mode for good, because
     * getBannerInfosFieldBuilder moves the list out of bannerInfos_.
     */
    public RoomBottomBannerInfo.Builder getBannerInfosBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (RoomBottomBannerInfo.Builder) result;
        }
      }
      return getBannerInfosFieldBuilder().getBuilder(index);
    }
    public RoomBottomBannerInfoOrBuilder getBannerInfosOrBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.Builder.class, "30");
        if (result != PatchProxyResult.class) {
          return (RoomBottomBannerInfoOrBuilder) result;
        }
      }
      if (bannerInfosBuilder_ == null) {
        return bannerInfos_.get(index);  } else {
        return bannerInfosBuilder_.getMessageOrBuilder(index);
      }
    }
    public List<? extends RoomBottomBannerInfoOrBuilder>
         getBannerInfosOrBuilderList() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (List<? extends RoomBottomBannerInfoOrBuilder>) result;
      }
      if (bannerInfosBuilder_ != null) {
        return bannerInfosBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(bannerInfos_);
      }
    }
    /**
     * Appends a default RoomBottomBannerInfo and returns its builder; edits made through that
     * builder show up in the next build of this message.
     */
    public RoomBottomBannerInfo.Builder addBannerInfosBuilder() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (RoomBottomBannerInfo.Builder) result;
      }
      return getBannerInfosFieldBuilder().addBuilder(
          RoomBottomBannerInfo.getDefaultInstance());
    }
    public RoomBottomBannerInfo.Builder addBannerInfosBuilder(
        int index) {
      if (PatchProxy.isSupport(RoomBottomBannerRefreshMsg.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomBottomBannerRefreshMsg.Builder.class, "33");
        if (result != PatchProxyResult.class) {
          return (RoomBottomBannerInfo.Builder) result;
        }
      }
      return getBannerInfosFieldBuilder().addBuilder(
          index, RoomBottomBannerInfo.getDefaultInstance());
    }
    public List<RoomBottomBannerInfo.Builder>
         getBannerInfosBuilderList() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (List<RoomBottomBannerInfo.Builder>) result;
      }
      return getBannerInfosFieldBuilder().getBuilderList();
    }
    /**
     * Creates the field builder on first call, giving it the current list together with whether
     * that list is owned by this Builder (bit 0), so a shared list is not changed in place.
     */
    public final RepeatedFieldBuilderV3<
        RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder> 
        getBannerInfosFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
      RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder>) result;
      }
      if (bannerInfosBuilder_ == null) {
        bannerInfosBuilder_ = new RepeatedFieldBuilderV3<
            RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder>(
                bannerInfos_,
                ((bitField0_ & 0x00000001) == 0x00000001),
                getParentForChildren(),
                isClean());
        // Nulling the plain list makes any code path that forgot to check bannerInfosBuilder_ fail
        // fast instead of reading stale entries.
        bannerInfos_ = null;
      }
      return bannerInfosBuilder_;
    }

    /**
     * Builder-side storage with the same String-or-ByteString rule as the message field;
     * buildPartial copies this reference into the message as it is.
     */
    public Object horizontalBar_ = "";
    public String getHorizontalBar() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = horizontalBar_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horizontalBar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString getHorizontalBarBytes() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = horizontalBar_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        horizontalBar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * Null is rejected, so the field is always a non-null String or ByteString; onChanged tells
     * any parent Builder about the edit.
     */
    public Builder setHorizontalBar(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomBottomBannerRefreshMsg.Builder.class, "38");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      horizontalBar_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorizontalBar() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      // The default instance's value is the empty string, which writeTo omits and which mergeFrom
      // does not copy.
      horizontalBar_ = getDefaultInstance().getHorizontalBar();
      onChanged();
      return this;
    }
    /**
     * checkByteStringIsUtf8 rejects malformed bytes here, matching the UTF-8 check that parsing
     * performs, so getHorizontalBar can always decode a stored ByteString.
     */
    public Builder setHorizontalBarBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomBottomBannerRefreshMsg.Builder.class, "40");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      horizontalBar_ = value;
      onChanged();
      return this;
    }

    /**
     * Same storage rules as horizontalBar_, applied to field 3.
     */
    public Object verticalBar_ = "";
    public String getVerticalBar() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      Object ref = verticalBar_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        verticalBar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    public ByteString getVerticalBarBytes() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = verticalBar_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        verticalBar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setVerticalBar(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomBottomBannerRefreshMsg.Builder.class, "43");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      verticalBar_ = value;
      onChanged();
      return this;
    }
    public Builder clearVerticalBar() {
      Object result = PatchProxy.apply(null, this, RoomBottomBannerRefreshMsg.Builder.class, "44");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      
      verticalBar_ = getDefaultInstance().getVerticalBar();
      onChanged();
      return this;
    }
    /**
     * Same null and UTF-8 checks as setHorizontalBarBytes, applied to field 3.
     */
    public Builder setVerticalBarBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomBottomBannerRefreshMsg.Builder.class, "45");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      verticalBar_ = value;
      onChanged();
      return this;
    }
    /**
     * Replaces the unknown fields through the proto3 variant of the superclass setter.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomBottomBannerRefreshMsg.Builder.class, "46");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Combines the given unknown fields with the ones already held; the typed mergeFrom calls this
     * for other's unknown fields.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomBottomBannerRefreshMsg.Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message created once when the class loads; newBuilder, toBuilder and the merge
   * early-return compare against this exact instance by identity.
   */
  public static final RoomBottomBannerRefreshMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomBottomBannerRefreshMsg();
  }

  public static RoomBottomBannerRefreshMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public RoomBottomBannerRefreshMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser instance behind every parseFrom overload and Builder.mergeFrom; each call
   * creates a new message through the private stream constructor.
   */
  public static final Parser<RoomBottomBannerRefreshMsg>
      PARSER = new AbstractParser<RoomBottomBannerRefreshMsg>() {
    @Override
    public RoomBottomBannerRefreshMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // patches are keyed on this anonymous parser class
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (RoomBottomBannerRefreshMsg) result;
      }
      return new RoomBottomBannerRefreshMsg(input, extensionRegistry);
    }
  };

  /**
   * Nested messages use a parser() accessor like this one, the same way the parsing constructor
   * reads entries with RoomBottomBannerInfo.parser().
   */
  public static Parser<RoomBottomBannerRefreshMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomBottomBannerRefreshMsg> getParserForType() {
    return PARSER;
  }

}
