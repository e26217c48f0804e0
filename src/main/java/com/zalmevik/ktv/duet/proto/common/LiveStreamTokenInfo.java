/*
 * Holds one protobuf message with four proto3 fields (a stream name, a 64-bit user id, a fallback
 * flag and an RTMP URL string) and converts it to and from the protobuf wire format. Bytes enter
 * through the static parseFrom and parseDelimitedFrom methods, which hand off to PARSER and then
 * to the private stream constructor. The nested Builder collects values through setters or merges
 * and copies them into a new message in buildPartial. Both classes keep each string field as
 * either a String or a UTF-8 ByteString, and replace the stored form the first time the other form
 * is asked for. Many methods first ask PatchProxy for a result and run their own body only when
 * the PatchProxyResult.class sentinel comes back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * A message gets its field values from a parsed stream or from a Builder. Its hash and serialized
 * size are cached after the first computation, so they assume the fields no longer change once
 * read.
 */
public final class LiveStreamTokenInfo extends GeneratedMessageV3 implements LiveStreamTokenInfoOrBuilder {
  public static final long serialVersionUID = 0L;

  /**
   * Shared empty message: both strings empty, userId 0 and fallback false. toBuilder and
   * Builder.mergeFrom compare against it by identity to skip work.
   */
  public static final LiveStreamTokenInfo DEFAULT_INSTANCE = new LiveStreamTokenInfo();
  /**
   * These numbers are the field numbers in the wire tags read by the stream constructor, and
   * hashCode mixes them in. Changing one changes both the wire format and the hash values.
   */
  public static final int STREAM_NAME_FIELD_NUMBER = 1;
  public static final int USER_ID_FIELD_NUMBER = 2;
  public static final int FALLBACK_FIELD_NUMBER = 3;
  public static final int RTMP_URL_FIELD_NUMBER = 4;
  /**
   * Single parser shared by every static parse method and by Builder.mergeFrom(CodedInputStream,
   * ...). It builds through the private stream constructor, which has no required-field check to
   * fail.
   */
  public static final Parser<LiveStreamTokenInfo> PARSER = new AbstractParser<LiveStreamTokenInfo>() {
    @Override
    public LiveStreamTokenInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Any result other than the PatchProxyResult.class sentinel is returned in place of the
      // normal parse. The same check-then-fall-through pattern opens most methods below.
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo) result;
      }
      return new LiveStreamTokenInfo(input, extensionRegistry);
    }
  };

  /**
   * <code>string stream_name = 1;</code>
   */
  public volatile Object streamName_;

  /**
   * <code>uint64 user_id = 2;</code>
   */
  public long userId_;

  /**
   * <code>bool fallback = 3;</code>
   */
  public boolean fallback_;

  /**
   * <code>string rtmp_url = 4;</code>
   */
  public volatile Object rtmpUrl_;
  /**
   * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Used only by buildPartial, which assigns the four fields right after this returns.
   * super(builder) takes the builder's unknown fields.
   */
  private LiveStreamTokenInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Proto3 defaults. The stream constructor calls this first, so any field absent from the input
   * keeps these values.
   */
  public LiveStreamTokenInfo() {
    streamName_ = "";
    userId_ = 0L;
    fallback_ = false;
    rtmpUrl_ = "";
  }

  private LiveStreamTokenInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any input is read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (fieldNumber << 3) | wireType. For example, 10 = 1<<3|2 is the
        // length-delimited stream_name, 16 = 2<<3|0 is the varint user_id, 24 = 3<<3|0 is fallback
        // and 34 = 4<<3|2 is rtmp_url. A tag of 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid UTF-8. If the
            // field appears twice, the later value overwrites the earlier one.
            String s = input.readStringRequireUtf8();
            streamName_ = s;
            break;
          }
          case 16: {
            userId_ = input.readUInt64();
            break;
          }
          case 24: {
            fallback_ = input.readBool();
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();
            rtmpUrl_ = s;
            break;
          }
          default: {
            // Unrecognised tags are kept in unknownFields, so writeTo emits them again. A false
            // return, as for an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled message lets Builder.mergeFrom still merge the fields read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so a message attached to an exception also has its
      // unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseCommonProto.U;
  }

  public static LiveStreamTokenInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LiveStreamTokenInfo.Builder newBuilder() {
    // For the default instance, toBuilder returns a fresh empty Builder and skips the merge.
    Object result = PatchProxy.apply(null, null, LiveStreamTokenInfo.class, "23");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo.Builder) result;
    }

    return DEFAULT_INSTANCE.toBuilder();
  }

  public static LiveStreamTokenInfo.Builder newBuilder(
      LiveStreamTokenInfo prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, LiveStreamTokenInfo.class, "24");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo.Builder) result;
    }

    // Copies only the prototype's non-default fields and its unknown fields into an empty builder,
    // following the rules of Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static LiveStreamTokenInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "10");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    // The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER, which throws
    // InvalidProtocolBufferException on malformed or truncated data.
    return PARSER.parseFrom(data);
  }

  public static LiveStreamTokenInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "11");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamTokenInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "12");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return PARSER.parseFrom(data);
  }

  public static LiveStreamTokenInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "13");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamTokenInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, LiveStreamTokenInfo.class, "14");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return PARSER.parseFrom(data);
  }

  public static LiveStreamTokenInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LiveStreamTokenInfo.class, "15");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static LiveStreamTokenInfo parseFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "16");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    // parseWithIOException rethrows an IOException from the stream itself rather than leaving it
    // wrapped in InvalidProtocolBufferException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LiveStreamTokenInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "17");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static LiveStreamTokenInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "18");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    // The delimited form first reads a varint length prefix and then exactly that many bytes, so
    // several messages can follow one another on one stream. It returns null if the stream ends
    // before a prefix.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static LiveStreamTokenInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "19");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static LiveStreamTokenInfo parseFrom(CodedInputStream input)
      throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, LiveStreamTokenInfo.class, "20");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static LiveStreamTokenInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LiveStreamTokenInfo.class, "21");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo) result;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Parser<LiveStreamTokenInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<LiveStreamTokenInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public LiveStreamTokenInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Holds the fields with unrecognised tags, collected while parsing or taken over from the
   * builder.
   */
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }

    return HisenseCommonProto.V
        .ensureFieldAccessorsInitialized(
            LiveStreamTokenInfo.class, LiveStreamTokenInfo.Builder.class);
  }

  /**
   * <code>string stream_name = 1;</code>
   */
  public String getStreamName() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // After parsing, the field holds a String. A ByteString appears only after getStreamNameBytes
    // or a builder's setStreamNameBytes. Decoding once and writing the String back into the
    // volatile field spares later calls the decode.
    Object ref = streamName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      streamName_ = s;
      return s;
    }
  }

  /**
   * <code>string stream_name = 1;</code>
   */

  public ByteString getStreamNameBytes() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }

    // Encodes the String once and stores the ByteString. writeTo and getSerializedSize both call
    // this, so they reuse the same encoded bytes. For example, "ab" becomes the 2 bytes 0x61 0x62.
    Object ref = streamName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      streamName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>uint64 user_id = 2;</code>
   */
  public long getUserId() {
    return userId_;
  }

  /**
   * <code>bool fallback = 3;</code>
   */
  public boolean getFallback() {
    return fallback_;
  }

  /**
   * <code>string rtmp_url = 4;</code>
   */
  public String getRtmpUrl() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    // Same String/ByteString caching as getStreamName, applied to rtmp_url.
    Object ref = rtmpUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      rtmpUrl_ = s;
      return s;
    }
  }

  /**
   * <code>string rtmp_url = 4;</code>
   */

  public ByteString getRtmpUrlBytes() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "5");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }

    // Same caching as getStreamNameBytes, applied to rtmp_url.
    Object ref = rtmpUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      rtmpUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * With no checks in between, the first call turns the -1 cache into 1 and returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, LiveStreamTokenInfo.class, "6")) {
      return;
    }
    // Proto3 omits default values: an empty string, a userId of 0 or a fallback of false writes
    // nothing. Fields go out in ascending field number, followed by the unknown fields. A default
    // message therefore writes only its unknown fields.
    if (!getStreamNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, streamName_);
    }
    if (userId_ != 0L) {
      // Writes the long as an unsigned varint. For example, 300 becomes tag byte 0x10 followed by
      // 0xAC 0x02, 3 bytes in all. A negative value takes 10 varint bytes.
      output.writeUInt64(2, userId_);
    }
    if (fallback_ != false) {
      output.writeBool(3, fallback_);
    }
    if (!getRtmpUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, rtmpUrl_);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // memoizedSize is -1 until the first computation, and the result is then reused without
    // checking whether the fields changed.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Worked sizes: stream_name "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
    // userId 300 adds 1 + 2 = 3, and fallback true adds 2, for 9 bytes before unknown fields.
    // These conditions must match writeTo's, or the size will not match the bytes written.
    if (!getStreamNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, streamName_);
    }
    if (userId_ != 0L) {
      size += CodedOutputStream
          .computeUInt64Size(2, userId_);
    }
    if (fallback_ != false) {
      size += CodedOutputStream
          .computeBoolSize(3, fallback_);
    }
    if (!getRtmpUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, rtmpUrl_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, LiveStreamTokenInfo.class, "8");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (obj == this) {
      return true;
    }
    // Objects of any other class go to the superclass comparison.
    if (!(obj instanceof LiveStreamTokenInfo)) {
        return super.equals(obj);
      }
    LiveStreamTokenInfo other = (LiveStreamTokenInfo) obj;

    // Compares decoded strings, so a field held as a String equals one held as a ByteString of the
    // same text. Unknown fields also take part, so two messages with equal known fields can still
    // differ.
    return getStreamName()
        .equals(other.getStreamName())
        && (getUserId()
        == other.getUserId())
        && (getFallback()
        == other.getFallback())
        && getRtmpUrl()
        .equals(other.getRtmpUrl())
        && unknownFields.equals(other.unknownFields);
  }

  public int hashCode() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // A stored 0 means not yet computed, so a message whose hash really comes out as 0 recomputes
    // it on every call.
    int memoizedHashCode = this.memoizedHashCode;
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }

    // Starts at 41, then 19*41 = 779 plus the descriptor hash. Each field then adds its number via
    // 37*h and its value hash via 53*h, covering the same fields equals compares, so equal
    // messages hash alike.
    memoizedHashCode = 41;
    memoizedHashCode = (19 * memoizedHashCode) + getDescriptor().hashCode();
    memoizedHashCode = (37 * memoizedHashCode) + STREAM_NAME_FIELD_NUMBER;
    memoizedHashCode = (53 * memoizedHashCode) + getStreamName().hashCode();
    memoizedHashCode = (37 * memoizedHashCode) + USER_ID_FIELD_NUMBER;
    memoizedHashCode = (53 * memoizedHashCode)
        + Internal.hashLong(
        getUserId());
    memoizedHashCode = (37 * memoizedHashCode) + FALLBACK_FIELD_NUMBER;
    memoizedHashCode = (53 * memoizedHashCode)
        + Internal.hashBoolean(
        getFallback());
    memoizedHashCode = (37 * memoizedHashCode) + RTMP_URL_FIELD_NUMBER;
    memoizedHashCode = (53 * memoizedHashCode) + getRtmpUrl().hashCode();
    memoizedHashCode = (29 * memoizedHashCode) + unknownFields.hashCode();

    this.memoizedHashCode = memoizedHashCode;
    return memoizedHashCode;
  }

  public LiveStreamTokenInfo.Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "22");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo.Builder) result;
    }

    // Returns an empty builder whatever this message's field values are.
    return newBuilder();
  }

  public LiveStreamTokenInfo.Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.class, "25");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo.Builder) result;
    }

    // The default instance gets an empty builder directly. Any other message is copied in through
    // mergeFrom, which copies only non-default fields plus unknown fields.
    return this == DEFAULT_INSTANCE
        ? new LiveStreamTokenInfo.Builder() : new LiveStreamTokenInfo.Builder().mergeFrom(this);
  }

  public LiveStreamTokenInfo.Builder newBuilderForType(
      BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, LiveStreamTokenInfo.class, "26");
    if (result != PatchProxyResult.class) {
      return (LiveStreamTokenInfo.Builder) result;
    }

    // The builder is tied to the given parent, for use when this message sits inside another
    // builder.
    LiveStreamTokenInfo.Builder builder = new LiveStreamTokenInfo.Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Setters store a value and call onChanged, and buildPartial
   * copies the four fields into a new message. The builder stays usable afterwards, and later
   * changes do not reach the built message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<LiveStreamTokenInfo.Builder> implements
      com.zalmevik.ktv.duet.proto.common.LiveStreamTokenInfoOrBuilder {
    /**
     * <code>string stream_name = 1;</code>
     */
    public Object streamName_ = "";

    /**
     * <code>uint64 user_id = 2;</code>
     */
    public long userId_;

    /**
     * <code>bool fallback = 3;</code>
     */
    public boolean fallback_;

    /**
     * <code>string rtmp_url = 4;</code>
     */
    public Object rtmpUrl_ = "";

    // Construct using com.zalmevik.ktv.duet.proto.common.LiveStreamTokenInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
      return HisenseCommonProto.U;
    }

    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (FieldAccessorTable) result;
      }

      return HisenseCommonProto.V
          .ensureFieldAccessorsInitialized(
              LiveStreamTokenInfo.class, LiveStreamTokenInfo.Builder.class);
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, LiveStreamTokenInfo.Builder.class, "2")) {
        return;
      }
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
      }
    }

    public LiveStreamTokenInfo.Builder clear() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // super.clear resets the unknown fields. The four fields then return to the same defaults
      // the message's no-arg constructor sets.
      super.clear();
      streamName_ = "";

      userId_ = 0L;

      fallback_ = false;

      rtmpUrl_ = "";

      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseCommonProto.U;
    }

    public LiveStreamTokenInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo) result;
      }

      return LiveStreamTokenInfo.getDefaultInstance();
    }

    public LiveStreamTokenInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveStreamTokenInfo) proxyResult;
      }

      // The new message starts with its cache at -1, so isInitialized returns true and build
      // returns the same result as buildPartial.
      LiveStreamTokenInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    public LiveStreamTokenInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (LiveStreamTokenInfo) proxyResult;
      }

      // Values are copied by reference. Strings and ByteStrings are immutable, and a field held as
      // a ByteString stays a ByteString in the message.
      LiveStreamTokenInfo result = new LiveStreamTokenInfo(this);
      result.streamName_ = streamName_;
      result.userId_ = userId_;
      result.fallback_ = fallback_;
      result.rtmpUrl_ = rtmpUrl_;
      onBuilt();
      return result;
    }

    public LiveStreamTokenInfo.Builder clone() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // The inherited clone builds a partial message from this builder and merges it into a new
      // empty builder, so only non-default values and unknown fields carry over.
      return super.clone();
    }

    public LiveStreamTokenInfo.Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, LiveStreamTokenInfo.Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Reflective setters go through the superclass, which finds the field through the field
      // accessor table.
      return super.setField(field, value);
    }

    public LiveStreamTokenInfo.Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, LiveStreamTokenInfo.Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      return super.clearField(field);
    }

    public LiveStreamTokenInfo.Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, LiveStreamTokenInfo.Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      return super.clearOneof(oneof);
    }

    public LiveStreamTokenInfo.Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // applyThreeRefs is called only when isSupport reports true for the Builder class; otherwise
      // the call goes straight to the superclass.
      if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, LiveStreamTokenInfo.Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (LiveStreamTokenInfo.Builder) result;
        }
      }

      return super.setRepeatedField(field, index, value);
    }

    public LiveStreamTokenInfo.Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, LiveStreamTokenInfo.Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      return super.addRepeatedField(field, value);
    }

    public LiveStreamTokenInfo.Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, LiveStreamTokenInfo.Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // A message of the same type takes the typed merge below. Any other Message is merged field
      // by field through its descriptor in the superclass.
      if (other instanceof LiveStreamTokenInfo) {
        return mergeFrom((LiveStreamTokenInfo) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public LiveStreamTokenInfo.Builder mergeFrom(LiveStreamTokenInfo other) {
      Object result = PatchProxy.applyOneRefs(other, this, LiveStreamTokenInfo.Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Merging the shared empty message changes nothing, so the method returns at once.
      if (other == LiveStreamTokenInfo.getDefaultInstance()) {
        return this;
      }
      // Only non-default values in other overwrite this builder, so a merge cannot clear a field.
      // For example, a builder with userId 5 merged with other.userId 0 keeps 5, while
      // other.userId 7 gives 7.
      if (!other.getStreamName().isEmpty()) {
        // Copies the stored form (String or ByteString) directly, so nothing is converted again.
        streamName_ = other.streamName_;
        onChanged();
      }
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (other.getFallback() != false) {
        setFallback(other.getFallback());
      }
      if (!other.getRtmpUrl().isEmpty()) {
        rtmpUrl_ = other.rtmpUrl_;
        onChanged();
      }
      // Unknown fields are merged, not replaced, so sets from both sources are kept.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public LiveStreamTokenInfo.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LiveStreamTokenInfo.Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // If parsing fails, the partly read message taken from the exception is still merged in the
      // finally block before the error is rethrown. Fields read before the failure therefore stay
      // in this builder.
      LiveStreamTokenInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (LiveStreamTokenInfo) e.getUnfinishedMessage();
        // unwrapIOException returns the original IOException when the parse error wraps one, so
        // callers see the stream's own error.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * <code>string stream_name = 1;</code>
     */
    public String getStreamName() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      // Same String/ByteString caching as the message's getter, applied to the builder's own
      // field.
      Object ref = streamName_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        streamName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string stream_name = 1;</code>
     */

    public ByteString getStreamNameBytes() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }

      // Encodes once and keeps the ByteString, so a later buildPartial passes the encoded bytes on
      // to the message.
      Object ref = streamName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        streamName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string stream_name = 1;</code>
     */
    public LiveStreamTokenInfo.Builder setStreamName(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // null is rejected with NullPointerException. Use clearStreamName to reset the field
      // instead.
      Objects.requireNonNull(value);

      streamName_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>string stream_name = 1;</code>
     */
    public LiveStreamTokenInfo.Builder clearStreamName() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Takes the default instance's value, the empty string, which writeTo omits.
      streamName_ = getDefaultInstance().getStreamName();
      onChanged();
      return this;
    }

    /**
     * <code>string stream_name = 1;</code>
     */
    public LiveStreamTokenInfo.Builder setStreamNameBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      Objects.requireNonNull(value);
      // Throws IllegalArgumentException on invalid UTF-8, so the stored bytes can be decoded by
      // getStreamName.
      AbstractMessageLite.checkByteStringIsUtf8(value);

      streamName_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>uint64 user_id = 2;</code>
     */
    public long getUserId() {
      return userId_;
    }

    /**
     * <code>uint64 user_id = 2;</code>
     */
    public LiveStreamTokenInfo.Builder setUserId(long value) {
      // applyOneRefs is called only when isSupport reports true for the Builder class; otherwise
      // the value is stored directly.
      if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "21");
        if (result != PatchProxyResult.class) {
          return (LiveStreamTokenInfo.Builder) result;
        }
      }

      // The uint64 field maps to a signed long, so unsigned values of 2^63 and above read back as
      // negative numbers. Compare them with Long.compareUnsigned.
      userId_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>uint64 user_id = 2;</code>
     */
    public LiveStreamTokenInfo.Builder clearUserId() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Zero is the proto3 default, so after this call writeTo omits user_id.
      userId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <code>bool fallback = 3;</code>
     */
    public boolean getFallback() {
      return fallback_;
    }

    /**
     * <code>bool fallback = 3;</code>
     */
    public LiveStreamTokenInfo.Builder setFallback(boolean value) {
      if (PatchProxy.isSupport(LiveStreamTokenInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (LiveStreamTokenInfo.Builder) result;
        }
      }

      // Setting false has the same effect as clearFallback: the flag then equals the default and
      // is not written.
      fallback_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>bool fallback = 3;</code>
     */
    public LiveStreamTokenInfo.Builder clearFallback() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      fallback_ = false;
      onChanged();
      return this;
    }

    /**
     * <code>string rtmp_url = 4;</code>
     */
    public String getRtmpUrl() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }

      Object ref = rtmpUrl_;
      // Same caching as getStreamName, applied to rtmp_url in the builder.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        rtmpUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string rtmp_url = 4;</code>
     */

    public ByteString getRtmpUrlBytes() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }

      // Encodes once and stores the ByteString, as getStreamNameBytes does.
      Object ref = rtmpUrl_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        rtmpUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string rtmp_url = 4;</code>
     */
    public LiveStreamTokenInfo.Builder setRtmpUrl(
        String value) {
      Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // null is rejected. clearRtmpUrl resets the field to the empty string.
      Objects.requireNonNull(value);

      rtmpUrl_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>string rtmp_url = 4;</code>
     */
    public LiveStreamTokenInfo.Builder clearRtmpUrl() {
      Object result = PatchProxy.apply(null, this, LiveStreamTokenInfo.Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Takes the empty string from the default instance, which writeTo omits.
      rtmpUrl_ = getDefaultInstance().getRtmpUrl();
        onChanged();
        return this;
      }

    /**
     * <code>string rtmp_url = 4;</code>
     */
    public LiveStreamTokenInfo.Builder setRtmpUrlBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, LiveStreamTokenInfo.Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      Objects.requireNonNull(value);
      // Invalid UTF-8 is rejected with IllegalArgumentException before the bytes are stored.
      AbstractMessageLite.checkByteStringIsUtf8(value);

      rtmpUrl_ = value;
      onChanged();
      return this;
    }

    public final LiveStreamTokenInfo.Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamTokenInfo.Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Replaces the whole unknown-field set with the given one instead of merging.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public final LiveStreamTokenInfo.Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, LiveStreamTokenInfo.Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (LiveStreamTokenInfo.Builder) result;
      }

      // Merges the given set into the existing unknown fields. The typed mergeFrom uses this, so
      // unknown fields from several sources add up.
      return super.mergeUnknownFields(unknownFields);
    }

  }
}
