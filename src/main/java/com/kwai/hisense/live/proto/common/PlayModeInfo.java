/*
 * Defines an immutable protobuf message with four proto3 fields (an enum play mode, two UTF-8
 * strings and a boolean), plus a Builder that collects values and produces instances. Bytes are
 * decoded by the private parsing constructor, which PARSER and the static parseFrom overloads
 * reach. writeTo encodes the message, and getSerializedSize computes and caches the byte count for
 * the same encoding. Each of the two string fields holds either a String or a ByteString and
 * switches to whichever form a getter last produced. Most methods first call a patch proxy hook
 * and, when its result is anything other than the PatchProxyResult.class sentinel, return that
 * result instead of running their body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 玩法模式信息
 */
public final class PlayModeInfo extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:PlayModeInfo)
    PlayModeInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use PlayModeInfo.newBuilder() to construct.
  private PlayModeInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults: mode number 0, empty strings and false. DEFAULT_INSTANCE is built
   * here, and the parsing constructor starts from these values through this(), so any field absent
   * from the input keeps its default.
   */
  public PlayModeInfo() {
    playMode_ = 0;
    modeName_ = "";
    detail_ = "";
    marketVersionSupport_ = false;
  }

  /**
   * Parses one message from the stream. It reads tags until the end of input or an end-group tag,
   * and assigns each known field as it arrives.
   */
  private PlayModeInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any byte is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input. Otherwise the tag is the field number times eight
        // plus the wire type: 8 = 1*8+0 is field 1 as a varint, 18 = 2*8+2 is field 2
        // length-delimited, 26 = 3*8+2 is field 3 length-delimited, and 32 = 4*8+0 is field 4 as a
        // varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            // The raw enum number is stored unchanged, even when it names no RoomPlayMode
            // constant. If the field appears twice, the later value overwrites the earlier one, as
            // for every field in this switch.
            playMode_ = input.readEnum();
            break;
          }
          case 18: {
            // Invalid UTF-8 makes readStringRequireUtf8 throw InvalidProtocolBufferException, so
            // after a successful read this field holds a decoded String rather than a ByteString.
            modeName_ = input.readStringRequireUtf8();
            break;
          }
          case 26: {
            detail_ = input.readStringRequireUtf8();
            break;
          }
          case 32: {
            marketVersionSupport_ = input.readBool();
            break;
          }
          default: {
            // Tags with other field numbers are kept in unknownFields so they are written back out
            // by writeTo. A false return, which parseUnknownFieldProto3 gives for an end-group
            // tag, ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception. This lets
      // Builder.mergeFrom(CodedInputStream, ...) recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped, so callers of this constructor only ever see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so a partial message attached to an exception still
      // carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.c0;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table lets the reflective API (setField, clearField and the like) reach the
    // four fields. It is initialized lazily for this message class and its Builder class.
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.d0
        .ensureFieldAccessorsInitialized(
            PlayModeInfo.class, PlayModeInfo.Builder.class);
  }

  public static final int PLAY_MODE_FIELD_NUMBER = 1;
  /**
   * Holds the raw wire number of the play mode. It is not limited to RoomPlayMode constants;
   * getPlayMode does the mapping on demand.
   */
  public int playMode_;
  /**
   * <pre>
   * 玩法模式
   * </pre>
   *
   * <code>.RoomPlayMode play_mode = 1;</code>
   * @return The enum numeric value on the wire for playMode.
   */
  @Override public int getPlayModeValue() {
    return playMode_;
  }
  /**
   * <pre>
   * 玩法模式
   * </pre>
   *
   * <code>.RoomPlayMode play_mode = 1;</code>
   * @return The playMode.
   */
  @Override public RoomPlayMode getPlayMode() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomPlayMode) proxyResult;
    }
    // A number with no matching constant makes valueOf return null, and this is turned into
    // UNRECOGNIZED. getPlayModeValue still returns the raw number, so no information is lost.
    RoomPlayMode result = RoomPlayMode.valueOf(playMode_);
    return result == null ? RoomPlayMode.UNRECOGNIZED : result;
  }

  public static final int MODE_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString with the same UTF-8 content. Each getter swaps in the
   * form it produced, so repeated calls do not convert again. The field is volatile so another
   * thread sees a fully formed object after such a swap.
   */
  public volatile Object modeName_;
  /**
   * <pre>
   * 玩法名称
   * </pre>
   *
   * <code>string mode_name = 2;</code>
   * @return The modeName.
   */
  @Override
  public String getModeName() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = modeName_;
    if (ref instanceof String) {
      return (String) ref;
    }
    else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // The decoded String replaces the ByteString, so later getModeName calls return it directly.
      // getModeNameBytes would swap it back.
      String s = bs.toStringUtf8();
      modeName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 玩法名称
   * </pre>
   *
   * <code>string mode_name = 2;</code>
   * @return The bytes for modeName.
   */
  @Override
  public com.google.protobuf.ByteString
      getModeNameBytes() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    Object ref = modeName_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes. writeTo and getSerializedSize call this method first,
      // so serialization reuses the cached ByteString.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      modeName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int DETAIL_FIELD_NUMBER = 3;
  /**
   * Same dual String or ByteString storage and lazy swapping as modeName_, applied to field 3.
   */
  public volatile Object detail_;
  /**
   * <pre>
   * 玩法模式详情
   * </pre>
   *
   * <code>string detail = 3;</code>
   * @return The detail.
   */
  @Override
  public String getDetail() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    Object ref = detail_;
    if (ref instanceof String) {
      return (String) ref;
    }
    else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      // Caches the decoded String in place of the ByteString, exactly as getModeName does.
      String s = bs.toStringUtf8();
      detail_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 玩法模式详情
   * </pre>
   *
   * <code>string detail = 3;</code>
   * @return The bytes for detail.
   */
  @Override
  public com.google.protobuf.ByteString
      getDetailBytes() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    Object ref = detail_;
    if (ref instanceof String) {
      // Caches the UTF-8 bytes, so the emptiness checks in writeTo and getSerializedSize convert
      // at most once.
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      detail_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int MARKET_VERSION_SUPPORT_FIELD_NUMBER = 4;
  /**
   * Proto3 boolean. False is the default, so it is written only when true.
   */
  public boolean marketVersionSupport_;
  /**
   * <pre>
   * 是否支持市场版本
   * </pre>
   *
   * <code>bool market_version_support = 4;</code>
   * @return The marketVersionSupport.
   */
  @Override
  public boolean getMarketVersionSupport() {
    return marketVersionSupport_;
  }

  /**
   * Memo state: -1 means not yet computed, 1 means initialized, 0 means not initialized.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the first call records 1, and later calls return true from
    // the memo.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, PlayModeInfo.class, "7")) {
      return;
    }
    // Proto3 omits default values. The enum is written only when its number differs from
    // DEFAULT_MODE's number. Fields are written in field-number order, 1 to 4.
    if (playMode_ != RoomPlayMode.DEFAULT_MODE.getNumber()) {
      output.writeEnum(1, playMode_);
    }
    // The string is skipped when its UTF-8 bytes are empty. writeString accepts either stored form
    // of modeName_.
    if (!getModeNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, modeName_);
    }
    if (!getDetailBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, detail_);
    }
    if (marketVersionSupport_ != false) {
      output.writeBool(4, marketVersionSupport_);
    }
    // Unknown fields kept from parsing go last, so a message parsed and written again retains
    // fields that this class does not define.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // -1 means the size has not been computed. The message is not changed after building, so the
    // cached value stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (playMode_ != RoomPlayMode.DEFAULT_MODE.getNumber()) {
      // A non-default enum number below 128 costs two bytes: one tag byte and one varint byte.
      // Negative numbers are encoded as ten-byte varints.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, playMode_);
    }
    if (!getModeNameBytes().isEmpty()) {
      // For example, the mode name "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4 bytes.
      size += GeneratedMessageV3.computeStringSize(2, modeName_);
    }
    if (!getDetailBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, detail_);
    }
    if (marketVersionSupport_ != false) {
      // A true boolean always costs two bytes: the tag byte 32 and the value byte 1.
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, marketVersionSupport_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, PlayModeInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return (boolean) proxyResult;
    }
    // Any object that is not a PlayModeInfo goes to the superclass comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PlayModeInfo)) {
      return super.equals(obj);
    }
    PlayModeInfo other = (PlayModeInfo) obj;

    // Play modes are compared as raw numbers, so two different unrecognized numbers are unequal
    // even though both map to UNRECOGNIZED. Strings are compared in decoded form, whichever form
    // each side currently stores.
    if (playMode_ != other.playMode_) return false;
    if (!getModeName()
        .equals(other.getModeName())) return false;
    if (!getDetail()
        .equals(other.getDetail())) return false;
    if (getMarketVersionSupport()
        != other.getMarketVersionSupport()) return false;
    // Unknown fields count as well: two messages with equal known fields but different unknown
    // fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A zero memo means not yet computed. A hash that really works out to 0 is therefore
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash mixes the descriptor, then each field number and its value, then the unknown
    // fields. This follows the same field set that equals compares, so equal messages hash alike.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PLAY_MODE_FIELD_NUMBER;
    hash = (53 * hash) + playMode_;
    hash = (37 * hash) + MODE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getModeName().hashCode();
    hash = (37 * hash) + DETAIL_FIELD_NUMBER;
    hash = (53 * hash) + getDetail().hashCode();
    hash = (37 * hash) + MARKET_VERSION_SUPPORT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getMarketVersionSupport());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses a whole buffer. Malformed input throws InvalidProtocolBufferException.
   */
  public static PlayModeInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PlayModeInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static PlayModeInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PlayModeInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses a ByteString through PARSER; errors come out as InvalidProtocolBufferException.
   */
  public static PlayModeInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PlayModeInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static PlayModeInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PlayModeInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses a byte array through PARSER, with the same error behavior as the ByteString overload.
   */
  public static PlayModeInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, PlayModeInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static PlayModeInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, PlayModeInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Reads the stream to its end. Plain IOExceptions from the stream reach the caller unwrapped
   * through parseWithIOException.
   */
  public static PlayModeInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PlayModeInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PlayModeInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PlayModeInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes. This allows several messages to be
   * read one after another from one stream.
   */
  public static PlayModeInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PlayModeInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static PlayModeInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PlayModeInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from a CodedInputStream that the caller has already positioned.
   */
  public static PlayModeInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, PlayModeInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static PlayModeInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, PlayModeInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (PlayModeInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Builders are not tied to this instance's values; this returns an empty builder, like
    // newBuilder().
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, PlayModeInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder from the default instance starts with all four fields at their defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(PlayModeInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, PlayModeInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies only the non-default fields of the prototype, following the merge rules in
    // Builder.mergeFrom(PlayModeInfo).
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, PlayModeInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // The default instance needs no merge, because mergeFrom would return at once for it anyway.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, PlayModeInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
    }
    // The parent is notified through onChanged when this builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 玩法模式信息
   * </pre>
   *
   * Protobuf type {@code PlayModeInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:PlayModeInfo)
      PlayModeInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.c0;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.d0
          .ensureFieldAccessorsInitialized(
              PlayModeInfo.class, Builder.class);
    }

    // Construct using PlayModeInfo.newBuilder()
    private Builder() {
      // Builders are created only through newBuilder, toBuilder and newBuilderForType.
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
      // All four fields are scalars or strings, so there are no nested field builders to create
      // and this branch does nothing.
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
      // Resets every field to the same defaults the message's no-arg constructor uses.
      // super.clear() also drops unknown fields.
      super.clear();
      playMode_ = 0;

      modeName_ = "";

      detail_ = "";

      marketVersionSupport_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.c0;
    }

    @Override
    public PlayModeInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (PlayModeInfo) proxyResult;
      }
      return PlayModeInfo.getDefaultInstance();
    }

    @Override
    public PlayModeInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (PlayModeInfo) proxyResult;
      }
      // Fails only if the built message reports itself uninitialized. As shown, isInitialized
      // returns true for a fresh message.
      PlayModeInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public PlayModeInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (PlayModeInfo) proxyResult;
      }
      // Copies the values by reference. The String or ByteString objects are immutable, so the
      // builder and the message can share them. Later builder changes assign new objects and do
      // not affect this result.
      PlayModeInfo result = new PlayModeInfo(this);
      result.playMode_ = playMode_;
      result.modeName_ = modeName_;
      result.detail_ = detail_;
      result.marketVersionSupport_ = marketVersionSupport_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // The superclass clone copies the field values into a separate Builder.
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
      // The reflective setters delegate to the superclass, which reaches the fields through the
      // accessor table.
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
      // Unlike most methods here, this one checks isSupport before calling the hook. The hook call
      // boxes the int index.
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
      // Another PlayModeInfo takes the field-by-field path below. Any other message type is merged
      // reflectively by the superclass.
      if (other instanceof PlayModeInfo) {
        return mergeFrom((PlayModeInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(PlayModeInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Identity check against DEFAULT_INSTANCE: merging it would change nothing, so it returns
      // early.
      if (other == PlayModeInfo.getDefaultInstance()) return this;
      // Only non-default values overwrite. For example, if this builder has the mode name "x" and
      // other has "", the name stays "x"; a false boolean in other cannot clear a true one here.
      if (other.playMode_ != 0) {
        setPlayModeValue(other.getPlayModeValue());
      }
      if (!other.getModeName().isEmpty()) {
        // Takes other's stored form, String or ByteString, without converting it.
        modeName_ = other.modeName_;
        onChanged();
      }
      if (!other.getDetail().isEmpty()) {
        detail_ = other.detail_;
        onChanged();
      }
      if (other.getMarketVersionSupport() != false) {
        setMarketVersionSupport(other.getMarketVersionSupport());
      }
      // Unknown fields from other are added to this builder's unknown fields rather than replacing
      // them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, a builder is always ready to build.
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
      PlayModeInfo parsedMessage = null;
      try {
        // parsePartialFrom runs the parsing constructor, which reads to the end of input or an
        // end-group tag.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly parsed message is taken from the exception. The finally block
        // merges it, and only then is the underlying IOException rethrown, so fields read before
        // the error stay in the builder.
        parsedMessage = (PlayModeInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Raw enum number, initialized to 0 as in the message's no-arg constructor.
     */
    public int playMode_ = 0;
    /**
     * <pre>
     * 玩法模式
     * </pre>
     *
     * <code>.RoomPlayMode play_mode = 1;</code>
     * @return The enum numeric value on the wire for playMode.
     */
    @Override public int getPlayModeValue() {
      return playMode_;
    }
    /**
     * <pre>
     * 玩法模式
     * </pre>
     *
     * <code>.RoomPlayMode play_mode = 1;</code>
     * @param value The enum numeric value on the wire for playMode to set.
     * @return This builder for chaining.
     */
    public Builder setPlayModeValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Any int is accepted. A number that is not a RoomPlayMode constant is later reported as
      // UNRECOGNIZED by getPlayMode and written out unchanged.
      playMode_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法模式
     * </pre>
     *
     * <code>.RoomPlayMode play_mode = 1;</code>
     * @return The playMode.
     */
    @Override
    public RoomPlayMode getPlayMode() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomPlayMode) proxyResult;
      }
      // Same mapping as the message's getPlayMode: unknown numbers become UNRECOGNIZED.
      RoomPlayMode result = RoomPlayMode.valueOf(playMode_);
      return result == null ? RoomPlayMode.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 玩法模式
     * </pre>
     *
     * <code>.RoomPlayMode play_mode = 1;</code>
     * @param value The playMode to set.
     * @return This builder for chaining.
     */
    public Builder setPlayMode(RoomPlayMode value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected before the field changes, so the builder is left as it was.
      if (value == null) {
        throw new NullPointerException();
      }
      
      playMode_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法模式
     * </pre>
     *
     * <code>.RoomPlayMode play_mode = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlayMode() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to number 0, which mergeFrom also treats as the default.
      playMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds a String or a ByteString, like the message field. buildPartial copies whichever form
     * is present.
     */
    public Object modeName_ = "";
    /**
     * <pre>
     * 玩法名称
     * </pre>
     *
     * <code>string mode_name = 2;</code>
     * @return The modeName.
     */
    @Override
    public String getModeName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = modeName_;
      // Converts a ByteString to a String once and caches it.
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        modeName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 玩法名称
     * </pre>
     *
     * <code>string mode_name = 2;</code>
     * @return The bytes for modeName.
     */
    @Override
    public com.google.protobuf.ByteString
        getModeNameBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      Object ref = modeName_;
      // Encodes once and caches the bytes, mirroring the message-side getter.
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        modeName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * 玩法名称
     * </pre>
     *
     * <code>string mode_name = 2;</code>
     * @param value The modeName to set.
     * @return This builder for chaining.
     */
    public Builder setModeName(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Null is rejected and the previous value is kept. An empty string is accepted and is then
      // not written to the wire.
      if (value == null) {
    throw new NullPointerException();
  }
  
      modeName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法名称
     * </pre>
     *
     * <code>string mode_name = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearModeName() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // The default instance's mode name is the empty string set by the no-arg constructor.
      modeName_ = getDefaultInstance().getModeName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法名称
     * </pre>
     *
     * <code>string mode_name = 2;</code>
     * @param value The bytes for modeName to set.
     * @return This builder for chaining.
     */
    public Builder setModeNameBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here. This keeps the field a valid string, as
  // readStringRequireUtf8 does when parsing.
  checkByteStringIsUtf8(value);
      
      modeName_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 3 uses the same dual storage and conversion rules as modeName_.
     */
    public Object detail_ = "";
    /**
     * <pre>
     * 玩法模式详情
     * </pre>
     *
     * <code>string detail = 3;</code>
     * @return The detail.
     */
    @Override
    public String getDetail() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      }
      Object ref = detail_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        detail_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 玩法模式详情
     * </pre>
     *
     * <code>string detail = 3;</code>
     * @return The bytes for detail.
     */
    @Override
    public com.google.protobuf.ByteString
        getDetailBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      Object ref = detail_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        detail_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * 玩法模式详情
     * </pre>
     *
     * <code>string detail = 3;</code>
     * @param value The detail to set.
     * @return This builder for chaining.
     */
    public Builder setDetail(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stores the String as given; as with setModeName, an empty value is not written to the
      // wire.
      detail_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法模式详情
     * </pre>
     *
     * <code>string detail = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDetail() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Resets to the default instance's detail, which is the empty string.
      detail_ = getDefaultInstance().getDetail();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 玩法模式详情
     * </pre>
     *
     * <code>string detail = 3;</code>
     * @param value The bytes for detail to set.
     * @return This builder for chaining.
     */
    public Builder setDetailBytes(
        com.google.protobuf.ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before the field changes.
  checkByteStringIsUtf8(value);
      
      detail_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to false by Java field initialization, matching the message default.
     */
    public boolean marketVersionSupport_;
    /**
     * <pre>
     * 是否支持市场版本
     * </pre>
     *
     * <code>bool market_version_support = 4;</code>
     * @return The marketVersionSupport.
     */
    @Override
    public boolean getMarketVersionSupport() {
      return marketVersionSupport_;
    }
    /**
     * <pre>
     * 是否支持市场版本
     * </pre>
     *
     * <code>bool market_version_support = 4;</code>
     * @param value The marketVersionSupport to set.
     * @return This builder for chaining.
     */
    public Builder setMarketVersionSupport(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // A false value is stored like any other but is then not written to the wire, the same as
      // clearMarketVersionSupport.
      marketVersionSupport_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 是否支持市场版本
     * </pre>
     *
     * <code>bool market_version_support = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearMarketVersionSupport() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      marketVersionSupport_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields entirely, using proto3 rules.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds to the existing unknown fields; mergeFrom(PlayModeInfo) relies on this when copying
      // another message's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:PlayModeInfo)
  }

  // @@protoc_insertion_point(class_scope:PlayModeInfo)
  public static final PlayModeInfo DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default. mergeFrom and toBuilder
    // check for this exact object by identity.
    DEFAULT_INSTANCE = new PlayModeInfo();
  }

  public static PlayModeInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Parser<PlayModeInfo>
      PARSER = new com.google.protobuf.AbstractParser<PlayModeInfo>() {
    @Override
    public PlayModeInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (PlayModeInfo) proxyResult;
      }
      // Each parse creates a new message through the parsing constructor. The AbstractParser
      // parseFrom methods that build on this check initialization before returning.
      return new PlayModeInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<PlayModeInfo> parser() {
    // Returns the same shared PARSER instance that the static parseFrom methods use.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<PlayModeInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public PlayModeInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
