/*
 * Holds one duet-match-success message with five scalar fields: two unsigned 64-bit ids and three
 * UTF-8 strings. It converts between that message and the protobuf wire format. Bytes come in
 * through the static parseFrom overloads, which hand off to PARSER, which calls the private stream
 * constructor to read tags into fields. The immutable message is built either that way or by a
 * Builder, whose setters, merge and clear calls fill fields that buildPartial then copies across.
 * Most methods first call PatchProxy and return its value whenever that value is not the
 * PatchProxyResult.class sentinel, and only otherwise run the protobuf logic.
 */
package com.zalmevik.features.ktv.duet.proto;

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
 * Immutable proto3 message: fields stay at their defaults (0 or empty string) unless set, and
 * default-valued fields are left out of the serialized form.
 */
public final class DuetMatchSuccessMsg extends GeneratedMessageV3 implements DuetMatchSuccessMsgOrBuilder {
  /**
   * Wire field numbers. Each wire tag is the field number shifted left by three, ORed with the
   * wire type, which is how the parser's case labels 8, 18, 24, 34 and 42 are formed.
   */
  public static final int USER_ID_FIELD_NUMBER = 1;

  public static final int APPLY_ID_FIELD_NUMBER = 2;

  public static final int DUET_ID_FIELD_NUMBER = 3;

  public static final int BUBBLE_ID_FIELD_NUMBER = 4;

  public static final int RTC_TOKEN_FIELD_NUMBER = 5;

  public static final long serialVersionUID = 0L;

  /**
   * Shared all-defaults instance, created by the public no-arg constructor. toBuilder and
   * Builder.mergeFrom compare against it by reference to skip needless merging.
   */
  public static final DuetMatchSuccessMsg DEFAULT_INSTANCE;

  public static final Parser<DuetMatchSuccessMsg> PARSER;

  static {
    DEFAULT_INSTANCE = new DuetMatchSuccessMsg();
    // Parser used by every parseFrom, parseDelimitedFrom and Builder.mergeFrom(CodedInputStream)
    // path; its parsePartialFrom is where the stream constructor is reached.
    PARSER = new AbstractParser<DuetMatchSuccessMsg>() {
      @Override
      public DuetMatchSuccessMsg parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // A PatchProxy call whose result is anything other than the PatchProxyResult.class
        // sentinel replaces the normal result. Only when the sentinel comes back does the method
        // fall through to the standard code below.
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return (DuetMatchSuccessMsg) result;
        }
        return new DuetMatchSuccessMsg(input, extensionRegistry);
      }
    };
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * Holds a proto uint64 in a signed long, so a wire value of 2^64-1 reads back as -1L;
   * comparisons elsewhere only test against 0L, which is unaffected.
   */
  public long userId_;
  /**
   * Holds either a String or a ByteString; the getters swap in whichever form was last requested
   * and cache it. The field is volatile so another thread reading it sees a fully formed value of
   * either type.
   */
  public volatile Object applyId_;
  public long duetId_;
  public volatile Object bubbleId_;
  public volatile Object rtcToken_;

  // Use DuetMatchSuccessMsg.newBuilder() to construct.
  private DuetMatchSuccessMsg(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default; DEFAULT_INSTANCE and the stream constructor both start
   * from here.
   */
  public DuetMatchSuccessMsg() {
    userId_ = 0L;
    applyId_ = "";
    duetId_ = 0L;
    bubbleId_ = "";
    rtcToken_ = "";
  }

  /**
   * Decodes one message from the stream. A field that appears twice keeps its last value, because
   * each case simply overwrites the field.
   */
  private DuetMatchSuccessMsg(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // The registry is not used for these scalar fields, but a null argument is rejected up front
    // rather than later inside unknown-field parsing.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects tags this class does not recognise, so they survive a parse-then-write round trip.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reads tagged fields until end of input or an unparseable unknown field.
      while (!done) {
        // readTag returns 0 at the end of the input (or of a length-limited sub-stream), which
        // ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // An unrecognised tag is stored in unknownFields. The loop stops only when
            // parseUnknownFieldProto3 returns false, for example on a group end tag.
            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 = field 1 (1 << 3) with wire type 0 (varint).
          case 8: {
            userId_ = input.readUInt64();
            break;
          }
          // Tag 18 = field 2 (2 << 3 = 16) plus wire type 2 (length-delimited).
          // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
          // valid UTF-8, so the stored String is always decoded text.
          case 18: {
            String s = input.readStringRequireUtf8();

            applyId_ = s;
            break;
          }
          // Tag 24 = field 3 as a varint.
          case 24: {
            duetId_ = input.readUInt64();
            break;
          }
          // Tag 34 = field 4, length-delimited.
          case 34: {
            String s = input.readStringRequireUtf8();

            bubbleId_ = s;
            break;
          }
          // Tag 42 = field 5, length-delimited.
          case 42: {
            String s = input.readStringRequireUtf8();

            rtcToken_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers such as Builder.mergeFrom can still recover
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so every parse error has the same exception type and also
      // carries the unfinished message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partly parsed message attached to an
      // exception has a non-null unknownFields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The descriptor comes from BubbleKlinkMsgProto.keepsakeText; hashCode mixes it in, and
   * reflection-based access goes through the field accessor table.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return BubbleKlinkMsgProto.keepsakeText;
  }

  /**
   * Reads the entire stream as one message. parseWithIOException lets a plain IOException
   * propagate as is instead of wrapping it.
   */
  public static DuetMatchSuccessMsg parseFrom(InputStream input) throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, DuetMatchSuccessMsg.class, "18");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static DuetMatchSuccessMsg parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DuetMatchSuccessMsg.class, "19");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static DuetMatchSuccessMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The ByteString, byte[] and ByteBuffer overloads below delegate to PARSER, which throws
   * InvalidProtocolBufferException on malformed input.
   */
  public static DuetMatchSuccessMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, DuetMatchSuccessMsg.class, "14");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(data);
  }

  public static DuetMatchSuccessMsg parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DuetMatchSuccessMsg.class, "15");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static DuetMatchSuccessMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(data, null, DuetMatchSuccessMsg.class, "16");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(data);
  }

  public static DuetMatchSuccessMsg parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DuetMatchSuccessMsg.class, "17");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static DuetMatchSuccessMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyOneRefs(byteBuffer, null, DuetMatchSuccessMsg.class, "12");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(byteBuffer);
  }

  public static DuetMatchSuccessMsg parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object result = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistry, null, DuetMatchSuccessMsg.class, "13");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return PARSER.parseFrom(byteBuffer, extensionRegistry);
  }

  public static DuetMatchSuccessMsg parseFrom(CodedInputStream input) throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, DuetMatchSuccessMsg.class, "22");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static DuetMatchSuccessMsg parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DuetMatchSuccessMsg.class, "23");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Expects a varint byte length before the message, so several messages can be read one after
   * another from one stream.
   */
  public static DuetMatchSuccessMsg parseDelimitedFrom(InputStream input) throws IOException {
    Object result = PatchProxy.applyOneRefs(input, null, DuetMatchSuccessMsg.class, "20");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static DuetMatchSuccessMsg parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DuetMatchSuccessMsg.class, "21");
    if (result != PatchProxyResult.class) {
      return (DuetMatchSuccessMsg) result;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Parser<DuetMatchSuccessMsg> parser() {
    return PARSER;
  }

  public static Builder newBuilder() {
    Object result = PatchProxy.apply(null, null, DuetMatchSuccessMsg.class, "25");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // DEFAULT_INSTANCE.toBuilder() takes the fast path and returns a fresh Builder with all
    // defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(DuetMatchSuccessMsg prototype) {
    Object result = PatchProxy.applyOneRefs(prototype, null, DuetMatchSuccessMsg.class, "26");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // Starts from defaults and merges the prototype. Only its non-default fields and unknown
    // fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "24");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "27");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // The default instance has nothing to copy, so it skips mergeFrom; any other instance has its
    // non-default fields merged into the new Builder.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(BuilderParent parent) {
    Object result = PatchProxy.applyOneRefs(parent, this, DuetMatchSuccessMsg.class, "28");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }
    // A builder with a parent reports changes to that parent through onChanged, which is the case
    // when the message is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public DuetMatchSuccessMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<DuetMatchSuccessMsg> getParserForType() {
    return PARSER;
  }

  /**
   * Filled by the stream constructor; builders fill it through mergeUnknownFields or
   * setUnknownFields.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public long getUserId() {
    return userId_;
  }

  @Override
  public String getApplyId() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // If the field still holds the ByteString from parsing or from setApplyIdBytes, it is decoded
    // once and the String is cached back into the field for later calls.
    Object ref = applyId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    applyId_ = s;
    return s;
  }

  @Override
  public ByteString getApplyIdBytes() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "3");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    // Reverse of getApplyId: a cached String is encoded to UTF-8 once and the ByteString replaces
    // it, so writeTo and getSerializedSize do not re-encode on each call.
    Object ref = applyId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      applyId_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public long getDuetId() {
    return duetId_;
  }

  @Override
  public String getBubbleId() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "4");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Same lazy String caching as getApplyId, applied to bubbleId_.
    Object ref = bubbleId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    bubbleId_ = s;
    return s;
  }

  @Override
  public ByteString getBubbleIdBytes() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "5");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = bubbleId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      bubbleId_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public String getRtcToken() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    // Same lazy String caching as getApplyId, applied to rtcToken_.
    Object ref = rtcToken_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    rtcToken_ = s;
    return s;
  }

  @Override
  public ByteString getRtcTokenBytes() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "7");
    if (result != PatchProxyResult.class) {
      return (ByteString) result;
    }
    Object ref = rtcToken_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      rtcToken_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "1");
    if (result != PatchProxyResult.class) {
      return (FieldAccessorTable) result;
    }
    // ensureFieldAccessorsInitialized binds the reflection accessors to this class and its Builder
    // on first use; later calls reuse the table.
    return BubbleKlinkMsgProto.duetMatchSuccessMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(DuetMatchSuccessMsg.class, Builder.class);
  }

  @Override
  public final boolean isInitialized() {
    // This message performs no field checks, so the first call stores 1 and every later call
    // returns true from the cache.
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

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, DuetMatchSuccessMsg.class, "8")) {
      return;
    }
    // Fields are written in field-number order, and any field equal to its proto3 default is
    // skipped. A message with all defaults and no unknown fields therefore serializes to zero
    // bytes.
    if (userId_ != 0L) {
      output.writeUInt64(1, userId_);
    }
    // Calling getApplyIdBytes both tests for emptiness and converts a cached String to ByteString,
    // so writeString then receives the already-encoded bytes.
    if (!getApplyIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, applyId_);
    }
    if (duetId_ != 0L) {
      output.writeUInt64(3, duetId_);
    }
    if (!getBubbleIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, bubbleId_);
    }
    if (!getRtcTokenBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, rtcToken_);
    }
    // Unknown fields kept from parsing are appended after the known ones, which preserves them
    // when the message is re-sent.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // memoizedSize is -1 until first computed; after that the cached total is returned without
    // walking the fields again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (userId_ != 0L) {
      // One tag byte plus the varint length of the value, so userId_ = 1 costs 2 bytes and userId_
      // = 300 costs 3; a negative long such as -1 costs 1 + 10 = 11.
      size += CodedOutputStream.computeUInt64Size(1, userId_);
    }
    if (!getApplyIdBytes().isEmpty()) {
      // Tag byte, then a varint length, then the UTF-8 bytes, so applyId_ = "abc" costs 1 + 1 + 3
      // = 5 bytes.
      size += GeneratedMessageV3.computeStringSize(2, applyId_);
    }
    if (duetId_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(3, duetId_);
    }
    if (!getBubbleIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, bubbleId_);
    }
    if (!getRtcTokenBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, rtcToken_);
    }
    // This total must match exactly what writeTo emits, because the size is written as a prefix
    // before delimited and nested encodings.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, DuetMatchSuccessMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    // Messages are equal when all five fields and the unknown fields match. Strings are compared
    // as decoded text, so a String-backed and a ByteString-backed field with the same content
    // compare equal.
    if (obj == this) {
      return true;
    }
    // Any other object, including another message type, goes to the base class comparison.
    if (!(obj instanceof DuetMatchSuccessMsg)) {
      return super.equals(obj);
    }
    DuetMatchSuccessMsg other = (DuetMatchSuccessMsg) obj;

    boolean result = getUserId() == other.getUserId();
    result = result && getApplyId()
        .equals(other.getApplyId());
    result = result && (getDuetId()
        == other.getDuetId());
    result = result && getBubbleId()
        .equals(other.getBubbleId());
    result = result && getRtcToken()
        .equals(other.getRtcToken());
    // Two messages whose known fields match but whose preserved unknown fields differ are not
    // equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, DuetMatchSuccessMsg.class, "11");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // 0 means not yet computed. A message whose hash happens to be exactly 0 is therefore
    // recomputed on every call, but the result is the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41 and, for each field, folds in the field number (times 37) and then the value
    // (times 53), so two fields holding swapped values still hash differently; unknown fields are
    // folded in last (times 29).
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + USER_ID_FIELD_NUMBER;
    // Internal.hashLong XORs the high and low 32 bits, so both halves of the 64-bit id affect the
    // hash.
    hash = (53 * hash) + Internal.hashLong(
        getUserId());
    hash = (37 * hash) + APPLY_ID_FIELD_NUMBER;
    hash = (53 * hash) + getApplyId().hashCode();
    hash = (37 * hash) + DUET_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getDuetId());
    hash = (37 * hash) + BUBBLE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getBubbleId().hashCode();
    hash = (37 * hash) + RTC_TOKEN_FIELD_NUMBER;
    hash = (53 * hash) + getRtcToken().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Protobuf type {@code com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg)
      DuetMatchSuccessMsgOrBuilder {
    /**
     * Builder-side copies of the message fields. The three string fields hold a String or a
     * ByteString, like the message fields, and start at "" to match the defaults.
     */
    public Object applyId_ = "";

    public long duetId_;

    public Object bubbleId_ = "";

    public Object rtcToken_ = "";

    public long userId_;

    public static final Descriptors.Descriptor getDescriptor() {
      return BubbleKlinkMsgProto.keepsakeText;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return BubbleKlinkMsgProto.duetMatchSuccessMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(DuetMatchSuccessMsg.class, Builder.class);
    }

    private Builder() {
      // Called from both constructors; the body has nothing to initialise beyond the PatchProxy
      // check, because the message has no nested message fields.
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
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // super.clear() drops unknown fields and notifies the parent; the lines below reset the five
      // known fields to the same defaults as the message's no-arg constructor.
      super.clear();
      userId_ = 0L;

      applyId_ = "";

      duetId_ = 0L;

      bubbleId_ = "";

      rtcToken_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return BubbleKlinkMsgProto.keepsakeText;
    }

    @Override
    public DuetMatchSuccessMsg getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg) result;
      }
      return DuetMatchSuccessMsg.getDefaultInstance();
    }

    @Override
    public DuetMatchSuccessMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg) proxyResult;
      }
      // Because isInitialized on the built message returns true, build returns the same result as
      // buildPartial whenever the PatchProxy check falls through.
      DuetMatchSuccessMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DuetMatchSuccessMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (DuetMatchSuccessMsg) proxyResult;
      }
      // Field values are copied by reference, including a String or ByteString in the string
      // fields. The Builder(…) super constructor call also carries over the builder's unknown
      // fields.
      DuetMatchSuccessMsg result = new DuetMatchSuccessMsg(this);
      result.userId_ = userId_;
      result.applyId_ = applyId_;
      result.duetId_ = duetId_;
      result.bubbleId_ = bubbleId_;
      result.rtcToken_ = rtcToken_;
      // onBuilt marks the builder as built, so a later onChanged notifies the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // A message of this exact type takes the typed, field-by-field merge below. Any other
      // message goes through the base class's descriptor-driven merge.
      if (other instanceof DuetMatchSuccessMsg) {
        return mergeFrom((DuetMatchSuccessMsg) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DuetMatchSuccessMsg other) {
      Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Merging the shared default instance would change nothing, so it returns early.
      if (other == DuetMatchSuccessMsg.getDefaultInstance()) {
        return this;
      }
      // Proto3 merge rule: only non-default source values overwrite this builder. A zero id or an
      // empty string in other never clears a value already set here.
      if (other.getUserId() != 0L) {
        setUserId(other.getUserId());
      }
      if (!other.getApplyId().isEmpty()) {
        // Copies the raw field value, String or ByteString, instead of calling getApplyId, which
        // avoids decoding the bytes at this point.
        applyId_ = other.applyId_;
        onChanged();
      }
      if (other.getDuetId() != 0L) {
        setDuetId(other.getDuetId());
      }
      if (!other.getBubbleId().isEmpty()) {
        bubbleId_ = other.bubbleId_;
        onChanged();
      }
      if (!other.getRtcToken().isEmpty()) {
        rtcToken_ = other.rtcToken_;
        onChanged();
      }
      // Unknown fields from other are merged with this builder's own rather than replacing them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so any builder state can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      DuetMatchSuccessMsg parsedMessage = null;
      try {
        // If parsing fails partway, the finally block still merges whatever was decoded before the
        // error. The builder may therefore hold some fields from a stream that ultimately threw.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DuetMatchSuccessMsg) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the parse error only wrapped
        // one, so callers see the original I/O failure.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     * <p>
     * <code>uint64 user_id = 1;</code>
     */
    public long getUserId() {
      return userId_;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     * <p>
     * <code>uint64 user_id = 1;</code>
     */
    public Builder setUserId(long value) {
      // The PatchProxy call here is made only when isSupport reports a proxy for Builder, and the
      // primitive value is passed to it boxed.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Any long is accepted. Negative values encode as the uint64 values above 2^63-1; -1L, for
      // example, is written as 2^64-1.
      userId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     * <p>
     * <code>uint64 user_id = 1;</code>
     */
    public Builder clearUserId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      userId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 申请列表id
     * </pre>
     * <p>
     * <code>string apply_id = 2;</code>
     */
    public String getApplyId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "18");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Decodes a ByteString once and caches the String back into applyId_, the same way the
      // message getter does.
      Object ref = applyId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        applyId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     * 申请列表id
     * </pre>
     * <p>
     * <code>string apply_id = 2;</code>
     */
    public ByteString getApplyIdBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      // Encodes a String once and caches the ByteString, so repeated byte reads or serialisation
      // reuse one encoding.
      Object ref = applyId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        applyId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * 申请列表id
     * </pre>
     * <p>
     * <code>string apply_id = 2;</code>
     */
    public Builder setApplyId(String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected with a NullPointerException. Proto3 strings have no null state, only the
      // empty default.
      Objects.requireNonNull(value);

      applyId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 申请列表id
     * </pre>
     * <p>
     * <code>string apply_id = 2;</code>
     */
    public Builder clearApplyId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the default instance's value, which the no-arg constructor sets to "".
      applyId_ = getDefaultInstance().getApplyId();
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 申请列表id
     * </pre>
     * <p>
     * <code>string apply_id = 2;</code>
     */
    public Builder setApplyIdBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected first; checkByteStringIsUtf8 then throws IllegalArgumentException for
      // invalid UTF-8, so this field never holds bytes that getApplyId could not decode as text.
      Objects.requireNonNull(value);
      checkByteStringIsUtf8(value);

      applyId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 合唱列表id
     * </pre>
     * <p>
     * <code>uint64 duet_id = 3;</code>
     */
    public long getDuetId() {
      return duetId_;
    }

    /**
     * <pre>
     * 合唱列表id
     * </pre>
     * <p>
     * <code>uint64 duet_id = 3;</code>
     */
    public Builder setDuetId(long value) {
      // Same conditional PatchProxy check as setUserId; the same uint64-in-long rule applies to
      // this id.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      duetId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 合唱列表id
     * </pre>
     * <p>
     * <code>uint64 duet_id = 3;</code>
     */
    public Builder clearDuetId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      duetId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 泡泡id
     * </pre>
     * <p>
     * <code>string bubble_id = 4;</code>
     */
    public String getBubbleId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "25");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Same lazy String caching as getApplyId, applied to bubbleId_.
      Object ref = bubbleId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        bubbleId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     * 泡泡id
     * </pre>
     * <p>
     * <code>string bubble_id = 4;</code>
     */
    public ByteString getBubbleIdBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "26");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = bubbleId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        bubbleId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * 泡泡id
     * </pre>
     * <p>
     * <code>string bubble_id = 4;</code>
     */
    public Builder setBubbleId(String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected here as in setApplyId.
      Objects.requireNonNull(value);

      bubbleId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 泡泡id
     * </pre>
     * <p>
     * <code>string bubble_id = 4;</code>
     */
    public Builder clearBubbleId() {
      Object result = PatchProxy.apply(null, this, Builder.class, "28");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the default instance's value, which the no-arg constructor sets to "".
      bubbleId_ = getDefaultInstance().getBubbleId();
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 泡泡id
     * </pre>
     * <p>
     * <code>string bubble_id = 4;</code>
     */
    public Builder setBubbleIdBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(value);
      // Same UTF-8 check as setApplyIdBytes, so invalid bytes never reach bubbleId_.
      checkByteStringIsUtf8(value);

      bubbleId_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 和声rtcToken
     * </pre>
     * <p>
     * <code>string rtc_token = 5;</code>
     */
    public String getRtcToken() {
      Object result = PatchProxy.apply(null, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      // Same lazy String caching as getApplyId, applied to rtcToken_.
      Object ref = rtcToken_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        rtcToken_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <pre>
     * 和声rtcToken
     * </pre>
     * <p>
     * <code>string rtc_token = 5;</code>
     */
    public ByteString getRtcTokenBytes() {
      Object result = PatchProxy.apply(null, this, Builder.class, "31");
      if (result != PatchProxyResult.class) {
        return (ByteString) result;
      }
      Object ref = rtcToken_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        rtcToken_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <pre>
     * 和声rtcToken
     * </pre>
     * <p>
     * <code>string rtc_token = 5;</code>
     */
    public Builder setRtcToken(String value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected here as in setApplyId.
      Objects.requireNonNull(value);

      rtcToken_ = value;
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 和声rtcToken
     * </pre>
     * <p>
     * <code>string rtc_token = 5;</code>
     */
    public Builder clearRtcToken() {
      Object result = PatchProxy.apply(null, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the default instance's value, which the no-arg constructor sets to "".
      rtcToken_ = getDefaultInstance().getRtcToken();
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 和声rtcToken
     * </pre>
     * <p>
     * <code>string rtc_token = 5;</code>
     */
    public Builder setRtcTokenBytes(
        ByteString value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      Objects.requireNonNull(value);
      // Same UTF-8 check as setApplyIdBytes, so invalid bytes never reach rtcToken_.
      checkByteStringIsUtf8(value);

      rtcToken_ = value;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "35");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Replaces the builder's unknown fields with the proto3 variant of the base setter;
      // buildPartial passes them on to the built message.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "36");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Combines the given unknown fields with the builder's existing set.
      // Builder.mergeFrom(DuetMatchSuccessMsg) relies on this to carry over the source message's
      // unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.zalmevik.features.ktv.duet.proto.DuetMatchSuccessMsg)
  }
}
