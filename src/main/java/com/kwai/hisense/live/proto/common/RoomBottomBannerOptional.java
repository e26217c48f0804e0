/*
 * Holds a protocol-buffers message with a boolean, a repeated list of RoomBottomBannerInfo
 * messages and two UTF-8 strings, and converts it to and from the wire format. Bytes come in
 * through the static parseFrom and parseDelimitedFrom overloads, which hand off to PARSER, whose
 * parsePartialFrom runs the private stream constructor. writeTo and getSerializedSize emit only
 * the fields that differ from their defaults. Instances are made through the nested Builder, which
 * copies its state into a new message in buildPartial and can merge other messages or parsed bytes
 * into itself. Many methods first ask PatchProxy for a replacement result and return it whenever
 * it is anything other than the PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessageLite;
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
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * After parsing or building, the banner list is wrapped unmodifiable or is the immutable empty
 * list. Changes to a message's content are made through toBuilder or newBuilder(prototype).
 */
public final class RoomBottomBannerOptional extends
    GeneratedMessageV3 implements
    RoomBottomBannerOptionalOrBuilder {
  /**
   * Fixed at zero so Java serialization does not depend on a computed class fingerprint.
   */
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use RoomBottomBannerOptional.newBuilder() to construct.
  private RoomBottomBannerOptional(GeneratedMessageV3.Builder<?> builder) {
    // No field values are taken here; Builder.buildPartial assigns each field of the new instance
    // right after this call.
    super(builder);
  }
  /**
   * Sets the proto3 defaults: false, an immutable empty list and two empty strings.
   * DEFAULT_INSTANCE is built with it, and the parsing constructor calls it first.
   */
  public RoomBottomBannerOptional() {
    update_ = false;
    bannerInfos_ = Collections.emptyList();
    horizontalBar_ = "";
    verticalBar_ = "";
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields whose numbers are not 1 to 4, so that writing the message again puts them back.
    return this.unknownFields;
  }
  private RoomBottomBannerOptional(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Reads tags until the input ends or parseUnknownFieldProto3 returns false, filling fields in
    // whatever order they arrive. A scalar or string seen twice keeps the last value, while list
    // entries accumulate.
    this();
    // A null registry is rejected before any byte is read, instead of failing later inside
    // readMessage.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x2 of this local records whether bannerInfos_ has already been replaced by a fresh
    // ArrayList during this parse; it is separate from the object's bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, which case 0 turns into the end of the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags for other field numbers are stored in unknownFields; a false return, as for an
          // end-group tag, stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0 = 8.
          case 8: {

            update_ = input.readBool();
            break;
          }
          // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. The first such tag swaps the
          // shared immutable empty list for an ArrayList, so later entries append to it.
          case 18: {
            if (((mutable_bitField0_ & 0x00000002) != 0x00000002)) {
              bannerInfos_ = new ArrayList<RoomBottomBannerInfo>();
              mutable_bitField0_ |= 0x00000002;
            }
            bannerInfos_.add(
                input.readMessage(RoomBottomBannerInfo.parser(), extensionRegistry));
            break;
          }
          // Tag 26 is field 3, (3 << 3) | 2 = 26. readStringRequireUtf8 throws
          // InvalidProtocolBufferException on bytes that are not valid UTF-8 instead of storing a
          // damaged string.
          case 26: {
            String s = input.readStringRequireUtf8();

            horizontalBar_ = s;
            break;
          }
          // Tag 34 is field 4, (4 << 3) | 2 = 34, with the same UTF-8 check as field 3.
          case 34: {
            String s = input.readStringRequireUtf8();

            verticalBar_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so Builder.mergeFrom can still merge
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped so callers see a single exception type, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike. The list is wrapped only if an ArrayList was created;
      // otherwise it is still the immutable empty list from the no-arg constructor.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        bannerInfos_ = Collections.unmodifiableList(bannerInfos_);
      }
      // Unknown fields collected so far are stored even when parsing failed, before the partial
      // message leaves through the exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    // Same value that Builder.getDescriptor and Builder.getDescriptorForType return; hashCode also
    // mixes in its hash.
    return HisenseKlinkMsgProto.g1;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // When PatchProxy.apply returns anything but the PatchProxyResult.class marker, that object
    // becomes the result and the rest of the body is skipped. The same check opens most methods
    // below.
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use; later calls reuse them.
    return HisenseKlinkMsgProto.h1
        .ensureFieldAccessorsInitialized(
            RoomBottomBannerOptional.class, RoomBottomBannerOptional.Builder.class);
  }

  public static final int UPDATE_FIELD_NUMBER = 1;
  /**
   * Proto3 boolean with default false. writeTo never writes false, so after parsing an absent
   * field cannot be told from an explicit false.
   */
  public boolean update_;
  @Override
  public boolean getUpdate() {
    return update_;
  }

  public static final int BANNER_INFOS_FIELD_NUMBER = 2;
  /**
   * Either the immutable empty list or an unmodifiable list; the getters below return it as it is,
   * without a copy.
   */
  public List<RoomBottomBannerInfo> bannerInfos_;
  @Override
  public List<RoomBottomBannerInfo> getBannerInfosList() {
    return bannerInfos_;
  }
  @Override
  public List<? extends RoomBottomBannerInfoOrBuilder>
      getBannerInfosOrBuilderList() {
    // The same list serves as the OrBuilder view, since each RoomBottomBannerInfo is accepted as a
    // RoomBottomBannerInfoOrBuilder.
    return bannerInfos_;
  }
  @Override
  public int getBannerInfosCount() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      // A patched result may be any Number, so it is narrowed through intValue.
      return ((Number) proxyResult).intValue();
    }
    return bannerInfos_.size();
  }
  @Override
  public RoomBottomBannerInfo getBannerInfos(int index) {
    // Methods that take a primitive index check PatchProxy.isSupport before calling applyOneRefs.
    if (PatchProxy.isSupport(RoomBottomBannerOptional.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomBottomBannerOptional.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerInfo) proxyResult;
      }
    }
    // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
    return bannerInfos_.get(index);
  }
  @Override
  public RoomBottomBannerInfoOrBuilder getBannerInfosOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomBottomBannerOptional.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, RoomBottomBannerOptional.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerInfoOrBuilder) proxyResult;
      }
    }
    return bannerInfos_.get(index);
  }

  public static final int HORIZONTAL_BAR_FIELD_NUMBER = 3;
  /**
   * Holds either a String or a ByteString. Each getter converts on demand and caches the converted
   * form, and volatile makes the swapped value visible to other threads.
   */
  public volatile Object horizontalBar_;
  @Override
  public String getHorizontalBar() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Read once into a local so the type test and the cast see the same object even if another
    // thread swaps the cached form.
    Object ref = horizontalBar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      // The decoded String replaces the bytes; a later getHorizontalBarBytes call encodes it again
      // and swaps it back.
      String s = bs.toStringUtf8();
      horizontalBar_ = s;
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getHorizontalBarBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Both writeTo and getSerializedSize call this method. Caching the UTF-8 bytes here means the
    // encoding is done once, unless getHorizontalBar turns the field back into a String.
    Object ref = horizontalBar_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      horizontalBar_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VERTICAL_BAR_FIELD_NUMBER = 4;
  /**
   * Same String-or-ByteString caching as horizontalBar_.
   */
  public volatile Object verticalBar_;
  @Override
  public String getVerticalBar() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Local read for the same reason as in getHorizontalBar.
    Object ref = verticalBar_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      verticalBar_ = s;
      return s;
    }
  }
  @Override
  public com.google.protobuf.ByteString
      getVerticalBarBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Encodes to UTF-8 once and caches the bytes for writeTo and getSerializedSize.
    Object ref = verticalBar_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      verticalBar_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 true, 0 false. With no required fields here, a first check stores
   * 1.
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
    // A true return means the patch handled the write, and nothing more is emitted.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBottomBannerOptional.class, "9")) {
      return;
    }
    // Fields are written in field-number order. Each is skipped when it holds its default: false,
    // an empty list or an empty string.
    if (update_ != false) {
      output.writeBool(1, update_);
    }
    // Each entry becomes its own length-prefixed record with tag 18, so three banners give three
    // records.
    for (int i = 0; i < bannerInfos_.size(); i++) {
      output.writeMessage(2, bannerInfos_.get(i));
    }
    // Emptiness is tested on the byte form, which also leaves the cached bytes for writeString
    // below.
    if (!getHorizontalBarBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, horizontalBar_);
    }
    if (!getVerticalBarBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, verticalBar_);
    }
    // Unknown fields captured during parsing are appended last, so unrecognized data survives a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A memoizedSize of -1 means the size has not been computed yet; otherwise the stored total is
    // returned without walking the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: update_ set to true adds computeBoolSize(1, true), one tag byte plus one value
    // byte, giving 2.
    if (update_ != false) {
      size += CodedOutputStream
        .computeBoolSize(1, update_);
    }
    // computeMessageSize counts the tag, the length prefix and the banner's own serialized size.
    for (int i = 0; i < bannerInfos_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, bannerInfos_.get(i));
    }
    // Example: a horizontal bar of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, giving 4.
    if (!getHorizontalBarBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, horizontalBar_);
    }
    if (!getVerticalBarBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, verticalBar_);
    }
    // Must match exactly what writeTo emits, because callers use this size for length prefixes and
    // buffers.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomBottomBannerOptional.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // The same object is equal without comparing any field.
    if (obj == this) {
     return true;
    }
    // An object of another type falls back to the inherited comparison instead of returning false
    // at once.
    if (!(obj instanceof RoomBottomBannerOptional)) {
      return super.equals(obj);
    }
    RoomBottomBannerOptional other = (RoomBottomBannerOptional) obj;

    // The string fields are compared through getters that decode to String, so a String and a
    // ByteString holding the same text compare equal.
    if (getUpdate()
        != other.getUpdate()) return false;
    if (!getBannerInfosList()
        .equals(other.getBannerInfosList())) return false;
    if (!getHorizontalBar()
        .equals(other.getHorizontalBar())) return false;
    if (!getVerticalBar()
        .equals(other.getVerticalBar())) return false;
    // Unknown fields count as well, so two messages that differ only in unrecognized data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A memoizedHashCode of 0 means not computed, so a hash that works out to 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash, then mixes in each field's number and value with fixed
    // multipliers, covering the same fields that equals compares.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + UPDATE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUpdate());
    // The list only contributes when it is non-empty, while update and both strings are always
    // mixed in, even at their defaults.
    if (getBannerInfosCount() > 0) {
      hash = (37 * hash) + BANNER_INFOS_FIELD_NUMBER;
      hash = (53 * hash) + getBannerInfosList().hashCode();
    }
    hash = (37 * hash) + HORIZONTAL_BAR_FIELD_NUMBER;
    hash = (53 * hash) + getHorizontalBar().hashCode();
    hash = (37 * hash) + VERTICAL_BAR_FIELD_NUMBER;
    hash = (53 * hash) + getVerticalBar().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomBottomBannerOptional parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBottomBannerOptional.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    // Each parseFrom overload hands its input to PARSER. Overloads without a registry use an empty
    // one, and malformed data ends in InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerOptional parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerOptional.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerOptional parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBottomBannerOptional.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerOptional parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerOptional.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerOptional parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomBottomBannerOptional.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomBottomBannerOptional parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomBottomBannerOptional.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomBottomBannerOptional parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBottomBannerOptional.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    // Goes through parseWithIOException, so an IOException from the stream reaches the caller as
    // itself and not wrapped as InvalidProtocolBufferException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBottomBannerOptional parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerOptional.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBottomBannerOptional parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBottomBannerOptional.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read one after another from one stream. It returns null when the stream ends before the
    // first byte.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomBottomBannerOptional parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerOptional.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomBottomBannerOptional parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomBottomBannerOptional.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    // CodedInputStream input takes the same path as InputStream, with the same IOException
    // handling.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomBottomBannerOptional parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomBottomBannerOptional.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomBottomBannerOptional) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Gives the same empty Builder as the static newBuilder.
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomBottomBannerOptional.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance's toBuilder returns a new Builder without any merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomBottomBannerOptional prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomBottomBannerOptional.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's non-default fields into a fresh Builder; a default prototype leaves
    // it empty.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomBottomBannerOptional.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance needs no merge, since all of its fields already hold their defaults.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomBottomBannerOptional.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The Builder gets this parent, which onChanged notifies when the nested builder is edited.
    return new Builder(parent);
  }
  /**
   * Mutable counterpart holding the same four fields. The list lives either in bannerInfos_ or,
   * once getBannerInfosFieldBuilder has run, in bannerInfosBuilder_, and every list method
   * branches on which one is active.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBottomBannerOptionalOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.g1;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.h1
          .ensureFieldAccessorsInitialized(
              RoomBottomBannerOptional.class, RoomBottomBannerOptional.Builder.class);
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
      // The list field builder is created up front only when alwaysUseFieldBuilders is set;
      // otherwise the plain list is used until a nested builder is asked for.
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getBannerInfosFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      update_ = false;

      // The list mode is kept. A plain list is replaced by the immutable empty list with its
      // mutable bit dropped, while an active field builder is emptied in place.
      if (bannerInfosBuilder_ == null) {
        bannerInfos_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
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
      return HisenseKlinkMsgProto.g1;
    }

    @Override
    public RoomBottomBannerOptional getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerOptional) proxyResult;
      }
      return RoomBottomBannerOptional.getDefaultInstance();
    }

    @Override
    public RoomBottomBannerOptional build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerOptional) proxyResult;
      }
      RoomBottomBannerOptional result = buildPartial();
      // A message fresh from the unpatched buildPartial reports isInitialized true, so this check
      // does not throw; build differs from buildPartial only by this check.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomBottomBannerOptional buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerOptional) proxyResult;
      }
      RoomBottomBannerOptional result = new RoomBottomBannerOptional(this);
      // Stays 0, because none of these fields tracks presence through bits.
      int to_bitField0_ = 0;
      result.update_ = update_;
      if (bannerInfosBuilder_ == null) {
        // In plain-list mode the list is frozen and its mutable bit cleared, so the message and
        // the builder share one list. Any later edit in the builder first copies it through
        // ensureBannerInfosIsMutable.
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          bannerInfos_ = Collections.unmodifiableList(bannerInfos_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.bannerInfos_ = bannerInfos_;
      } else {
        // In field-builder mode the field builder produces the message's list.
        result.bannerInfos_ = bannerInfosBuilder_.build();
      }
      result.horizontalBar_ = horizontalBar_;
      result.verticalBar_ = verticalBar_;
      result.bitField0_ = to_bitField0_;
      // Inherited step run after each build, marking this builder as built.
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
      // Reflective setters and clearers defer to the inherited code, which works through the
      // accessor table from internalGetFieldAccessorTable.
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
      // A message of this exact type takes the typed field-by-field merge below; any other Message
      // is merged reflectively by the parent class.
      if (other instanceof RoomBottomBannerOptional) {
        return mergeFrom((RoomBottomBannerOptional) other);
      }
      super.mergeFrom(other);
      return this;
    }

    public Builder mergeFrom(RoomBottomBannerOptional other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so it returns before any onChanged call.
      if (other == RoomBottomBannerOptional.getDefaultInstance()) return this;
      // Scalars and strings are copied only when non-default, so a merge never resets a set value
      // back to false or empty.
      if (other.getUpdate() != false) {
        setUpdate(other.getUpdate());
      }
      if (bannerInfosBuilder_ == null) {
        if (!other.bannerInfos_.isEmpty()) {
          // With an empty list here, the other message's list is taken without copying and the
          // mutable bit is cleared, so a later add copies it first.
          if (bannerInfos_.isEmpty()) {
            bannerInfos_ = other.bannerInfos_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            // Otherwise the other entries are appended after the existing ones.
            ensureBannerInfosIsMutable();
            bannerInfos_.addAll(other.bannerInfos_);
          }
          onChanged();
        }
      } else {
        if (!other.bannerInfos_.isEmpty()) {
          // An empty field builder is disposed so the other list can be adopted directly. A new
          // field builder is created again only if alwaysUseFieldBuilders is set.
          if (bannerInfosBuilder_.isEmpty()) {
            bannerInfosBuilder_.dispose();
            bannerInfosBuilder_ = null;
            bannerInfos_ = other.bannerInfos_;
            bitField0_ = (bitField0_ & ~0x00000002);
            bannerInfosBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getBannerInfosFieldBuilder() : null;
          } else {
            bannerInfosBuilder_.addAllMessages(other.bannerInfos_);
          }
        }
      }
      // Emptiness is tested through getHorizontalBar, but the raw field is copied, which may be a
      // String or a ByteString.
      if (!other.getHorizontalBar().isEmpty()) {
        horizontalBar_ = other.horizontalBar_;
        onChanged();
      }
      if (!other.getVerticalBar().isEmpty()) {
        verticalBar_ = other.verticalBar_;
        onChanged();
      }
      // Unknown fields from the other message are combined with those already here.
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
      RoomBottomBannerOptional parsedMessage = null;
      try {
        // A whole message is parsed first and merged afterwards, so fields in the input override
        // or extend this builder's fields by the rules of the typed mergeFrom.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial message from the exception is still merged in the finally block before the
        // error is rethrown, so fields read before the failure land in this builder.
        parsedMessage = (RoomBottomBannerOptional) e.getUnfinishedMessage();
        // unwrapIOException rethrows the original IOException when the failure came from the
        // stream itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x2 set means bannerInfos_ is this builder's own ArrayList and may be changed in place.
     * When it is clear, the list may be shared or immutable and must be copied first.
     */
    public int bitField0_;

    public boolean update_ ;
    @Override
    public boolean getUpdate() {
      return update_;
    }
    public Builder setUpdate(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // onChanged tells a parent builder, if there is one, that this builder changed.
      update_ = value;
      onChanged();
      return this;
    }
    public Builder clearUpdate() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Returns update to its default; writeTo then omits it.
      update_ = false;
      onChanged();
      return this;
    }

    public List<RoomBottomBannerInfo> bannerInfos_ =
      Collections.emptyList();
    public final void ensureBannerInfosIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "18")) {
        return;
      }
      // Copies the current list into a new ArrayList once; after that the bit is set and later
      // calls do nothing. Example: after buildPartial hands its list to a message, the next
      // addBannerInfos copies it, leaving the built message's list untouched.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        bannerInfos_ = new ArrayList<RoomBottomBannerInfo>(bannerInfos_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null while the plain list is used. Once it is set, bannerInfos_ is null and every list
     * operation goes through this field builder.
     */
    public RepeatedFieldBuilderV3<
        RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder> bannerInfosBuilder_;

    @Override
    @SuppressWarnings("unchecked")
    public List<RoomBottomBannerInfo> getBannerInfosList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (List<RoomBottomBannerInfo>) proxyResult;
      }
      if (bannerInfosBuilder_ == null) {
        // An unmodifiable view of the builder's list; it shows later in-place edits to the same
        // ArrayList.
        return Collections.unmodifiableList(bannerInfos_);
      } else {
        return bannerInfosBuilder_.getMessageList();
      }
    }
    @Override
    public int getBannerInfosCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      if (bannerInfosBuilder_ == null) {
        // The count comes from whichever store is active.
        return bannerInfos_.size();
      } else {
        return bannerInfosBuilder_.getCount();
      }
    }
    @Override
    public RoomBottomBannerInfo getBannerInfos(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "21");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomBottomBannerInfo) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        return bannerInfos_.get(index);
      } else {
        return bannerInfosBuilder_.getMessage(index);
      }
    }
    public Builder setBannerInfos(
        int index, RoomBottomBannerInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        // Null is checked here only in plain-list mode; in field-builder mode the value goes
        // straight to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBannerInfosIsMutable();
        // Replaces the entry at index, which must be within 0 to count - 1.
        bannerInfos_.set(index, value);
        onChanged();
      } else {
        bannerInfosBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setBannerInfos(
        int index, RoomBottomBannerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        // The passed builder is built at call time, so later edits to it do not reach this list.
        bannerInfos_.set(index, builderForValue.build());
        onChanged();
      } else {
        bannerInfosBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addBannerInfos(RoomBottomBannerInfo value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (bannerInfosBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Appends the value, copying a shared or immutable list first.
        ensureBannerInfosIsMutable();
        bannerInfos_.add(value);
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addBannerInfos(
        int index, RoomBottomBannerInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureBannerInfosIsMutable();
        // Inserts at index and shifts later entries; an index equal to the count appends.
        bannerInfos_.add(index, value);
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addBannerInfos(
        RoomBottomBannerInfo.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        // The builder argument is built once here; later edits to it have no effect.
        bannerInfos_.add(builderForValue.build());
        onChanged();
      } else {
        bannerInfosBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addBannerInfos(
        int index, RoomBottomBannerInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "27");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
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
    public Builder addAllBannerInfos(
        Iterable<? extends RoomBottomBannerInfo> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        // Appends the values in iteration order after the existing entries.
        AbstractMessageLite.Builder.addAll(
            values, bannerInfos_);
        onChanged();
      } else {
        bannerInfosBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearBannerInfos() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      if (bannerInfosBuilder_ == null) {
        // Drops the list for the immutable empty list and clears the mutable bit, so the next add
        // starts a new ArrayList.
        bannerInfos_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        bannerInfosBuilder_.clear();
      }
      return this;
    }
    public Builder removeBannerInfos(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        ensureBannerInfosIsMutable();
        // Removes the entry at index and shifts later entries down.
        bannerInfos_.remove(index);
        onChanged();
      } else {
        bannerInfosBuilder_.remove(index);
      }
      return this;
    }
    public RoomBottomBannerInfo.Builder getBannerInfosBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomBottomBannerInfo.Builder) proxyResult;
        }
      }
      // Calling this switches the builder to field-builder mode, since getBannerInfosFieldBuilder
      // moves the list into the field builder.
      return getBannerInfosFieldBuilder().getBuilder(index);
    }
    @Override
    public RoomBottomBannerInfoOrBuilder getBannerInfosOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomBottomBannerInfoOrBuilder) proxyResult;
        }
      }

      if (bannerInfosBuilder_ == null) {
        // Plain-list mode returns the stored message; field-builder mode may return a live nested
        // builder.
        return bannerInfos_.get(index);  } else {
        return bannerInfosBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    @SuppressWarnings("unchecked")
    public List<? extends RoomBottomBannerInfoOrBuilder>
         getBannerInfosOrBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (List<? extends RoomBottomBannerInfoOrBuilder>) proxyResult;
      }

      if (bannerInfosBuilder_ != null) {
        // In field-builder mode the view can mix built messages and nested builders.
        return bannerInfosBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(bannerInfos_);
      }
    }
    public RoomBottomBannerInfo.Builder addBannerInfosBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerInfo.Builder) proxyResult;
      }

      // Appends a default RoomBottomBannerInfo and returns its builder; edits to that builder show
      // up in this builder's list.
      return getBannerInfosFieldBuilder().addBuilder(
          RoomBottomBannerInfo.getDefaultInstance());
    }
    public RoomBottomBannerInfo.Builder addBannerInfosBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "35");
        if (proxyResult != PatchProxyResult.class) {
          return (RoomBottomBannerInfo.Builder) proxyResult;
        }
      }

      // Inserts a default entry at index and returns its builder.
      return getBannerInfosFieldBuilder().addBuilder(
          index, RoomBottomBannerInfo.getDefaultInstance());
    }
    @SuppressWarnings("unchecked")
    public List<RoomBottomBannerInfo.Builder>
         getBannerInfosBuilderList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (List<RoomBottomBannerInfo.Builder>) proxyResult;
      }
      // Returns a builder for each entry, switching to field-builder mode if needed.
      return getBannerInfosFieldBuilder().getBuilderList();
    }
    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder>
        getBannerInfosFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder>) proxyResult;
      }
      if (bannerInfosBuilder_ == null) {
        // The field builder takes over the current list and learns from bit 0x2 whether it may
        // change it in place. It also gets the parent link and the clean state; bannerInfos_ is
        // then set to null because the field builder now holds the entries.
        bannerInfosBuilder_ = new RepeatedFieldBuilderV3<RoomBottomBannerInfo, RoomBottomBannerInfo.Builder, RoomBottomBannerInfoOrBuilder>(bannerInfos_,((bitField0_ & 0x00000002) == 0x00000002),getParentForChildren(),isClean());
        bannerInfos_ = null;
      }
      return bannerInfosBuilder_;
    }

    /**
     * Same String-or-ByteString caching as the message field, without volatile.
     */
    public Object horizontalBar_ = "";
    @Override
    public String getHorizontalBar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = horizontalBar_;
      // Bytes are decoded once and the String is kept for later calls.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        horizontalBar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getHorizontalBarBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = horizontalBar_;
      // Encodes once and caches the bytes until getHorizontalBar decodes them again.
      if (ref instanceof String) {
        ByteString b =
            (ByteString) ByteString.copyFromUtf8(
                (String) ref);
        horizontalBar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setHorizontalBar(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is refused; an empty string is accepted and means writeTo will omit the field.
      if (value == null) {
    throw new NullPointerException();
  }

      horizontalBar_ = value;
      onChanged();
      return this;
    }
    public Builder clearHorizontalBar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Takes the default instance's value, the empty string.
      horizontalBar_ = getDefaultInstance().getHorizontalBar();
      onChanged();
      return this;
    }
    public Builder setHorizontalBarBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }

      // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
      // so such bytes are never stored.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      horizontalBar_ = value;
      onChanged();
      return this;
    }

    /**
     * Same caching as horizontalBar_.
     */
    public Object verticalBar_ = "";
    @Override
    public String getVerticalBar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = verticalBar_;
      // Decodes bytes once and keeps the String.
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        verticalBar_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getVerticalBarBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      }
      Object ref = verticalBar_;
      // Encodes once and caches the bytes.
      if (ref instanceof String) {
        ByteString b =
            (ByteString) ByteString.copyFromUtf8(
                (String) ref);
        verticalBar_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setVerticalBar(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is refused; an empty string means the field is omitted on write.
      if (value == null) {
    throw new NullPointerException();
  }

      verticalBar_ = value;
      onChanged();
      return this;
    }
    public Builder clearVerticalBar() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Resets to the default instance's empty string.
      verticalBar_ = getDefaultInstance().getVerticalBar();
      onChanged();
      return this;
    }
    public Builder setVerticalBarBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "47");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) { throw new NullPointerException(); }

      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before being
      // stored.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      verticalBar_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "48");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Uses the proto3 variant of the inherited setter to take the given unknown-field set.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "49");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }

      // Combines the given set with the unknown fields already held; the typed mergeFrom calls
      // this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared instance with every field at its default. mergeFrom and toBuilder compare against it by
   * reference, and newBuilder starts from it.
   */
  public static final RoomBottomBannerOptional DEFAULT_INSTANCE;
  static {
    // Built in a static block so it exists before any newBuilder or getDefaultInstance call.
    DEFAULT_INSTANCE = new RoomBottomBannerOptional();
  }

  public static RoomBottomBannerOptional getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<RoomBottomBannerOptional>
      PARSER = new AbstractParser<RoomBottomBannerOptional>() {
    @Override
    public RoomBottomBannerOptional parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // PatchProxy is keyed here on getClass() of this anonymous parser, not on
      // RoomBottomBannerOptional.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomBottomBannerOptional) proxyResult;
      }
      return new RoomBottomBannerOptional(input, extensionRegistry);
    }
  };

  public static Parser<RoomBottomBannerOptional> parser() {
    // Same instance as getParserForType, reachable without a message object.
    return PARSER;
  }

  @Override
  public Parser<RoomBottomBannerOptional> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomBottomBannerOptional getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
