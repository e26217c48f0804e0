/*
 * Stores a room game push message and converts it to and from the protobuf wire format. Bytes
 * enter through PARSER, whose parsePartialFrom runs the private stream constructor to fill the
 * fields tag by tag. A Builder collects values and buildPartial copies them into a new message.
 * writeTo and getSerializedSize then emit only fields that differ from their defaults, plus the
 * active oneof payload and any retained unknown fields. The two string fields are kept as either
 * String or ByteString and are converted on demand, with the converted form cached back into the
 * field.
 */
package com.kwai.hisense.live.proto.game;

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

/**
 * Message pushed for a room game: room and session ids, three int64 values and a oneof `msg` whose
 * only case is DranenexDrawData (field 101). Nearly every method first asks PatchProxy. Any
 * result other than the PatchProxyResult.class sentinel is returned in place of the body below it.
 */
public final class RoomEntGamePushMsg extends GeneratedMessageV3 implements RoomEntGamePushMsgOrBuilder {
  /**
   * Fixed at zero. Java serialization compatibility for this class rests on this value.
   */
  public static final long serialVersionUID = 0L;

  /**
   * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
   * and the caller then copies every declared field across by hand.
   */
  private RoomEntGamePushMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its proto3 default: empty strings, zero longs, and msgCase_ left at 0.
   * DEFAULT_INSTANCE is built through this constructor.
   */
  public RoomEntGamePushMsg() {
    roomId_ = "";
    clientCreateTs_ = 0L;
    sessionId_ = "";
    serverTs_ = 0L;
    version_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Returns the set filled by the parsing constructor or carried over from a builder. writeTo,
    // equals and hashCode all include it.
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends or an unknown-field handler asks to stop. Each known tag is
   * (field number << 3) | wire type, so field 1 as a length-delimited string gives 10, and field 2
   * as a varint gives 16.
   */
  private RoomEntGamePushMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, so it never fails partway through a
    // message.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 is what readTag returns at the end of the input, so it finishes the message
          // normally.
          case 0:
            done = true;
            break;
          // Field 1, wire type 2. readStringRequireUtf8 rejects bytes that are not valid UTF-8, so
          // roomId_ only ever holds valid text.
          case 10: {
            String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          // Field 2, wire type 0 (varint). If a field repeats, the last value read wins, because
          // each read simply overwrites the field.
          case 16: {

            clientCreateTs_ = input.readInt64();
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            sessionId_ = s;
            break;
          }
          case 32: {

            serverTs_ = input.readInt64();
            break;
          }
          // Field 5 as a varint: 5 << 3 | 0 = 40.
          case 40: {

            version_ = input.readInt64();
            break;
          }
          // Field 101 as length-delimited: 101 << 3 | 2 = 810. Because the number is above 15, the
          // tag itself takes two varint bytes on the wire.
          case 810: {
            DranenexDrawData.Builder subBuilder = null;
            // If an earlier field 101 was already read, the new occurrence is merged into it
            // rather than replacing it, following protobuf's rule for repeated embedded messages.
            if (msgCase_ == 101) {
              subBuilder = ((DranenexDrawData) msg_).toBuilder();
            }
            msg_ =
                input.readMessage(DranenexDrawData.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((DranenexDrawData) msg_);
              msg_ = subBuilder.buildPartial();
            }
            // msgCase_ is set only after msg_ holds the parsed payload, which keeps the invariant
            // described at the msgCase_ field.
            msgCase_ = 101;
            break;
          }
          default: {
            // Fields with tags not listed above are kept in unknownFields, so writeTo can send
            // them back out unchanged. A false return ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception. Builder.mergeFrom reads it back
      // through getUnfinishedMessage, so the fields read before the error are kept.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so the constructor only ever throws
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message ends up with its unknown
      // fields stored.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor comes from the generated file-level holder class. equals and hashCode compare
   * and hash against it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return RoomKlinkEntGameProto.roomEntGamePushMsgDescriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "1");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    // The accessor table is set up lazily on first reflective use and shared by the message and
    // the Builder.
    return RoomKlinkEntGameProto.roomEntGamePushMsgFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RoomEntGamePushMsg.class, Builder.class);
  }

  /**
   * Invariant: msg_ holds a DranenexDrawData exactly when msgCase_ is 101. Otherwise msgCase_ is
   * 0 and msg_ is unused. Both fields are public, so anything writing them must keep them in step.
   */
  public int msgCase_ = 0;
  public Object msg_;
  /**
   * Each constant's number equals the value stored in msgCase_, so forNumber turns the raw int
   * back into the enum.
   */
  public enum MsgCase
      implements Internal.EnumLite {
    DRANENEX_DRAW_DATA(101),
    MSG_NOT_SET(0);
    public final int value;
    private MsgCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MsgCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Numbers other than 101 and 0 give null. If msgCase_ ever held any other value, getMsgCase
     * would return null and equals would throw on it.
     */
    public static MsgCase forNumber(int value) {
      switch (value) {
        case 101: return DRANENEX_DRAW_DATA;
        case 0: return MSG_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public MsgCase
      getMsgCase() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (MsgCase) proxyResult;
    }
    // Converts the raw int through forNumber. For example, msgCase_ 101 gives DRANENEX_DRAW_DATA
    // and 0 gives MSG_NOT_SET.
    return MsgCase.forNumber(
        msgCase_);
  }

  public static final int ROOM_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. The two getters swap the representation in place,
   * and volatile makes each swap visible to other threads.
   */
  public volatile Object roomId_;

  @Override
  public String
      getRoomId() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // For example, after parsing, roomId_ may be a String already. If getRoomIdBytes ran earlier,
    // it is a ByteString that is decoded here and cached as a String.
    Object ref = roomId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getRoomIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // The reverse of getRoomId. A String such as "ab" is encoded once into a two-byte ByteString,
    // which replaces the field so later writes skip re-encoding.
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CLIENT_CREATE_TS_FIELD_NUMBER = 2;
  public long clientCreateTs_;

  @Override
  public long getClientCreateTs() {
    return clientCreateTs_;
  }

  public static final int SESSION_ID_FIELD_NUMBER = 3;
  /**
   * Same dual String/ByteString storage and lazy swapping as roomId_.
   */
  public volatile Object sessionId_;

  @Override
  public String
      getSessionId() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (String) proxyResult;
    }
    // Decodes a cached ByteString once and stores the String back, as getRoomId does.
    Object ref = sessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      sessionId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getSessionIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (ByteString) proxyResult;
    }
    // Encodes and caches the UTF-8 bytes; writeTo and getSerializedSize rely on this through their
    // emptiness checks.
    Object ref = sessionId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sessionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SERVER_TS_FIELD_NUMBER = 4;
  public long serverTs_;

  @Override
  public long getServerTs() {
    return serverTs_;
  }

  public static final int VERSION_FIELD_NUMBER = 5;
  public long version_;

  @Override
  public long getVersion() {
    return version_;
  }

  /**
   * Also used as the hash mixing constant for the payload in hashCode.
   */
  public static final int DRANENEX_DRAW_DATA_FIELD_NUMBER = 101;

  /**
   * Only the case number is checked, so this is true even when the payload equals the default
   * DranenexDrawData.
   */
  @Override
  public boolean hasDranenexDrawData() {
    return msgCase_ == 101;
  }

  @Override
  public DranenexDrawData getDranenexDrawData() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "7");
    if (proxyResult != PatchProxyResult.class) {
      return (DranenexDrawData) proxyResult;
    }
    if (msgCase_ == 101) {
      return (DranenexDrawData) msg_;
    }
    return DranenexDrawData.getDefaultInstance();
  }

  @Override
  public DranenexDrawDataOrBuilder getDranenexDrawDataOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (DranenexDrawDataOrBuilder) proxyResult;
    }
    if (msgCase_ == 101) {
      return (DranenexDrawData) msg_;
    }
    return DranenexDrawData.getDefaultInstance();
  }

  /**
   * A value of -1 means not yet computed, 1 means initialized, and 0 means not initialized. With
   * no required fields, the method below only ever stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is checked before caching 1, so every message that reaches this line reports itself
    // as initialized.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A true return means the patched code has already written the message, so the normal body is
    // skipped.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomEntGamePushMsg.class, "9")) {
      return;
    }
    // getRoomIdBytes both tests for emptiness and leaves roomId_ as a ByteString, so writeString
    // can copy the bytes without encoding the text again.
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, roomId_);
    }
    // In proto3, a zero value is not written. A message with clientCreateTs_ 0 has no field 2 on
    // the wire, and parsing it back yields 0 again.
    if (clientCreateTs_ != 0L) {
      output.writeInt64(2, clientCreateTs_);
    }
    if (!getSessionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, sessionId_);
    }
    if (serverTs_ != 0L) {
      output.writeInt64(4, serverTs_);
    }
    if (version_ != 0L) {
      output.writeInt64(5, version_);
    }
    // The oneof payload is written only when it is the active case. An explicitly set but default
    // DranenexDrawData is still written, as an empty field 101.
    if (msgCase_ == 101) {
      output.writeMessage(101, (DranenexDrawData) msg_);
    }
    // Unknown fields kept from parsing come last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "10");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize comes from the superclass and starts at -1. Once computed, the size is cached
    // and returned without recounting.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getRoomIdBytes().isEmpty()) {
      // For example, roomId "ab" costs 1 tag byte, 1 length byte and 2 data bytes, giving 4.
      size += GeneratedMessageV3.computeStringSize(1, roomId_);
    }
    if (clientCreateTs_ != 0L) {
      // A positive value such as 1 costs 1 tag byte plus 1 varint byte, giving 2. Any negative
      // int64 needs a 10-byte varint, giving 11.
      size += CodedOutputStream
        .computeInt64Size(2, clientCreateTs_);
    }
    if (!getSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, sessionId_);
    }
    if (serverTs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(4, serverTs_);
    }
    if (version_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, version_);
    }
    if (msgCase_ == 101) {
      // This covers two tag bytes for field 101, the length varint and the nested message bytes.
      // An empty payload still costs 3.
      size += CodedOutputStream
        .computeMessageSize(101, (DranenexDrawData) msg_);
    }
    size += unknownFields.getSerializedSize();
    // This must match exactly what writeTo emits, because length-prefixed writers of this message
    // use the cached number.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomEntGamePushMsg.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    } else {
      // Field values are compared through the getters, so a String on one side and a ByteString on
      // the other still compare as text.
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof com.kwai.hisense.live.proto.game.RoomEntGamePushMsg)) {
        // Other types fall back to the superclass comparison instead of returning false directly.
        return super.equals(obj);
      }
      RoomEntGamePushMsg other = (RoomEntGamePushMsg) obj;

      if (!getRoomId()
          .equals(other.getRoomId())) return false;
      if (getClientCreateTs()
          != other.getClientCreateTs()) return false;
      if (!getSessionId()
          .equals(other.getSessionId())) return false;
      if (getServerTs()
          != other.getServerTs()) return false;
      if (getVersion()
          != other.getVersion()) return false;
      // The cases are compared first, so the payload is compared only when both sides hold field
      // 101.
      if (!getMsgCase().equals(other.getMsgCase())) return false;
      switch (msgCase_) {
        case 101:
          if (!getDranenexDrawData()
              .equals(other.getDranenexDrawData())) return false;
          break;
        case 0:
        default:
      }
      // Unknown fields count too. Two messages that agree on every declared field but carry
      // different unknown fields are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    } else {
      // A value of 0 means not yet computed. A hash that really came out as 0 would be recomputed
      // on every call, but the result stays the same.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Each field adds its number times 37, then its value's hash times 53. For example, roomId
      // adds 1 and then the String hash of its text.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + ROOM_ID_FIELD_NUMBER;
      hash = (53 * hash) + getRoomId().hashCode();
      hash = (37 * hash) + CLIENT_CREATE_TS_FIELD_NUMBER;
      // Internal.hashLong folds the 64 bits into an int as (int)(n ^ (n >>> 32)), so a value of 1
      // hashes to 1.
      hash = (53 * hash) + Internal.hashLong(
          getClientCreateTs());
      hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
      hash = (53 * hash) + getSessionId().hashCode();
      hash = (37 * hash) + SERVER_TS_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getServerTs());
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getVersion());
      // When msgCase_ is 0 the oneof adds nothing, which matches equals ignoring the payload in
      // that case.
      switch (msgCase_) {
        case 101:
          hash = (37 * hash) + DRANENEX_DRAW_DATA_FIELD_NUMBER;
          hash = (53 * hash) + getDranenexDrawData().hashCode();
          break;
        case 0:
        default:
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
  }

  /**
   * Each parseFrom overload hands its input to PARSER. All of them go through the parsing
   * constructor and fail with InvalidProtocolBufferException on malformed bytes.
   */
  public static RoomEntGamePushMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsg.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsg.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsg.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsg.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }
  public static RoomEntGamePushMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomEntGamePushMsg.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEntGamePushMsg.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return PARSER.parseFrom(data, extensionRegistry);
    }
  }
  /**
   * parseWithIOException lets a plain IOException from the stream surface as itself instead of
   * wrapped in InvalidProtocolBufferException.
   */
  public static RoomEntGamePushMsg parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsg.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsg.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
    }
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes. It returns null if the stream
   * is already at its end, so several messages can be read one after another from a single stream.
   */
  public static RoomEntGamePushMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsg.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
    }
  }
  public static RoomEntGamePushMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsg.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
  }
  /**
   * For a CodedInputStream the caller controls the limits and position. Parsing stops at tag 0,
   * meaning the end of that stream or limit.
   */
  public static RoomEntGamePushMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomEntGamePushMsg.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
    }
  }
  public static RoomEntGamePushMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEntGamePushMsg.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (RoomEntGamePushMsg) proxyResult;
    } else {
      return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
    }
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    } else {
      // Every new builder starts from DEFAULT_INSTANCE, whatever the state of this message.
      return newBuilder();
    }
  }

  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RoomEntGamePushMsg.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    } else {
      return DEFAULT_INSTANCE.toBuilder();
    }
  }
  public static Builder newBuilder(RoomEntGamePushMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomEntGamePushMsg.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    } else {
      // Merging the prototype into an empty builder copies only its non-default fields. The result
      // still equals the prototype, since omitted fields are defaults on both sides.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
  }

  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RoomEntGamePushMsg.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    } else {
      // The default instance has nothing to copy, so the merge is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomEntGamePushMsg.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    } else {
      // The parent is told of changes to this builder, which lets a builder nested in another
      // message mark the outer one as changed.
      Builder builder = new Builder(parent);
      return builder;
    }
  }

  /**
   * Mutable counterpart of the message. The payload lives either in msg_ or, once
   * getDranenexDrawDataFieldBuilder has been called, inside dranenexDrawDataBuilder_; never in
   * both.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomEntGamePushMsgOrBuilder {
    /**
     * Returns the same descriptor as the message class, so reflection sees the builder and message
     * as one type.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RoomKlinkEntGameProto.roomEntGamePushMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return RoomKlinkEntGameProto.roomEntGamePushMsgFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RoomEntGamePushMsg.class, Builder.class);
    }

    /**
     * Reached only through newBuilder and toBuilder, since the constructor is private.
     */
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
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // super.clear resets the unknown fields and the superclass state; every declared field is
        // then set back to its default.
        super.clear();
        roomId_ = "";

        clientCreateTs_ = 0L;

        sessionId_ = "";

        serverTs_ = 0L;

        version_ = 0L;

        // With msgCase_ at 0, the payload getters return the default DranenexDrawData whatever the
        // field builder still holds.
        msgCase_ = 0;
        msg_ = null;
        return this;
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return RoomKlinkEntGameProto.roomEntGamePushMsgDescriptor;
    }

    @Override
    public com.kwai.hisense.live.proto.game.RoomEntGamePushMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) proxyResult;
      } else {
        // Returns the message's shared DEFAULT_INSTANCE, not a new empty message.
        return com.kwai.hisense.live.proto.game.RoomEntGamePushMsg.getDefaultInstance();
      }
    }

    @Override
    public com.kwai.hisense.live.proto.game.RoomEntGamePushMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) proxyResult;
      } else {
        com.kwai.hisense.live.proto.game.RoomEntGamePushMsg result = buildPartial();
        // A freshly built result still has memoizedIsInitialized at -1, so isInitialized returns
        // true here and no exception is thrown.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
    }

    @Override
    public com.kwai.hisense.live.proto.game.RoomEntGamePushMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) proxyResult;
      } else {
        // Strings are copied in whichever form, String or ByteString, the builder holds at the
        // moment.
        com.kwai.hisense.live.proto.game.RoomEntGamePushMsg result = new com.kwai.hisense.live.proto.game.RoomEntGamePushMsg(this);
        result.roomId_ = roomId_;
        result.clientCreateTs_ = clientCreateTs_;
        result.sessionId_ = sessionId_;
        result.serverTs_ = serverTs_;
        result.version_ = version_;
        // With no payload set, result.msg_ stays null, and msgCase_ 0 tells the getters to return
        // the default.
        if (msgCase_ == 101) {
          if (dranenexDrawDataBuilder_ == null) {
            result.msg_ = msg_;
          } else {
            // Once the nested field builder exists, it owns the payload, and its build output
            // becomes the message's msg_.
            result.msg_ = dranenexDrawDataBuilder_.build();
          }
        }
        result.msgCase_ = msgCase_;
        // onBuilt comes from the superclass and lets the builder's parent know a message was
        // produced.
        onBuilt();
        return result;
      }
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // The superclass clone builds a new builder and merges this one's built state into it.
        return super.clone();
      }
    }
    /**
     * This reflective setter, and clearField, clearOneof and the repeated-field methods below,
     * pass straight to the superclass unless patched. The superclass works through the field
     * accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        return super.setField(field, value);
      }
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        return super.clearField(field);
      }
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        return super.clearOneof(oneof);
      }
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // The index is boxed into an Integer only after PatchProxy.isSupport says patching is active
      // for Builder.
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
      } else {
        return super.addRepeatedField(field, value);
      }
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // A RoomEntGamePushMsg takes the typed merge below. Any other message type falls back to
        // the superclass's reflective merge.
        if (other instanceof com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) {
          return mergeFrom((com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
    }

    public Builder mergeFrom(com.kwai.hisense.live.proto.game.RoomEntGamePushMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // This is an identity check. The shared default instance has nothing non-default to merge,
        // so it is skipped.
        if (other == com.kwai.hisense.live.proto.game.RoomEntGamePushMsg.getDefaultInstance()) return this;
        if (!other.getRoomId().isEmpty()) {
          // other.getRoomId() has just cached a String in other.roomId_, so the raw field copied
          // here is that String. Empty strings never overwrite this builder's value.
          roomId_ = other.roomId_;
          onChanged();
        }
        if (other.getClientCreateTs() != 0L) {
          // Zero values are treated as unset and skipped. Merging a message with serverTs 0 keeps
          // this builder's serverTs.
          setClientCreateTs(other.getClientCreateTs());
        }
        if (!other.getSessionId().isEmpty()) {
          sessionId_ = other.sessionId_;
          onChanged();
        }
        if (other.getServerTs() != 0L) {
          setServerTs(other.getServerTs());
        }
        if (other.getVersion() != 0L) {
          setVersion(other.getVersion());
        }
        // Only the DRANENEX_DRAW_DATA case carries data, and it merges field by field instead of
        // replacing the payload.
        switch (other.getMsgCase()) {
          case DRANENEX_DRAW_DATA: {
            mergeDranenexDrawData(other.getDranenexDrawData());
            break;
          }
          case MSG_NOT_SET: {
            break;
          }
        }
        // The unknown fields of both sides are combined, not replaced.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder in any state can be built.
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
      } else {
        com.kwai.hisense.live.proto.game.RoomEntGamePushMsg parsedMessage = null;
        try {
          // parsePartialFrom does not check initialization, so any readable prefix of the input is
          // enough to merge.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.kwai.hisense.live.proto.game.RoomEntGamePushMsg) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException when the parse failure wrapped
          // one; otherwise it rethrows the parse exception.
          throw e.unwrapIOException();
        } finally {
          // The merge runs in finally, so fields read before an error still reach this builder
          // even though the exception propagates.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
    }

    /**
     * These are the builder's own copy of the oneof pair. The same rule holds, except that once
     * dranenexDrawDataBuilder_ exists the payload lives there and msg_ stays null.
     */
    public int msgCase_ = 0;
    public Object msg_;

    @Override
    public MsgCase
        getMsgCase() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (MsgCase) proxyResult;
      } else {
        return MsgCase.forNumber(
            msgCase_);
      }
    }

    /**
     * Resets only the oneof pair. An existing field builder is left as it is, but the getters
     * ignore it while msgCase_ is 0.
     */
    public Builder clearMsg() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        msgCase_ = 0;
        msg_ = null;
        onChanged();
        return this;
      }
    }


    /**
     * Starts as the empty String, matching the message default, and later holds either form just
     * like the message field.
     */
    public Object roomId_ = "";

    @Override
    public String
        getRoomId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      } else {
        Object ref = roomId_;
        // Like the message getter: a ByteString set through setRoomIdBytes is decoded once and
        // cached as a String.
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          roomId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    @Override
    public ByteString
        getRoomIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      } else {
        Object ref = roomId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          roomId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    public Builder setRoomId(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // A null is rejected here. Clearing the field is done with clearRoomId instead.
        if (value == null) {
          throw new NullPointerException();
        }

        roomId_ = value;
        onChanged();
        return this;
      }
    }

    public Builder setRoomIdBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        if (value == null) {
          throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 cause an IllegalArgumentException, keeping the field
        // decodable by getRoomId.
        checkByteStringIsUtf8(value);

        roomId_ = value;
        onChanged();
        return this;
      }
    }

    public Builder clearRoomId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // Restores the empty default taken from the default instance, and then marks the builder
        // as changed.
        roomId_ = getDefaultInstance().getRoomId();
        onChanged();
        return this;
      }
    }

    public long clientCreateTs_;

    @Override
    public long getClientCreateTs() {
      return clientCreateTs_;
    }

    public Builder setClientCreateTs(long value) {
      // The Long box for the patch call is created only when PatchProxy.isSupport reports patching
      // for Builder.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      clientCreateTs_ = value;
      onChanged();
      return this;
    }

    public Builder clearClientCreateTs() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {

        clientCreateTs_ = 0L;
        onChanged();
        return this;
      }
    }

    /**
     * Same storage and conversion rules as roomId_ in this builder.
     */
    public Object sessionId_ = "";

    @Override
    public String
        getSessionId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (String) proxyResult;
      } else {
        Object ref = sessionId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          sessionId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
    }

    @Override
    public ByteString
        getSessionIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (ByteString) proxyResult;
      } else {
        Object ref = sessionId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          sessionId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
    }

    public Builder setSessionId(
        String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // As with setRoomId, a null is rejected here; clearSessionId resets the field instead.
        if (value == null) {
          throw new NullPointerException();
        }

        sessionId_ = value;
        onChanged();
        return this;
      }
    }

    public Builder setSessionIdBytes(
        ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        if (value == null) {
          throw new NullPointerException();
        }
        // UTF-8 is checked on the way in, so a later getSessionId decode cannot meet malformed
        // bytes.
        checkByteStringIsUtf8(value);

        sessionId_ = value;
        onChanged();
        return this;
      }
    }

    public Builder clearSessionId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // Sets the field back to the default instance's empty session id.
        sessionId_ = getDefaultInstance().getSessionId();
        onChanged();
        return this;
      }
    }

    public long serverTs_;

    @Override
    public long getServerTs() {
      return serverTs_;
    }

    public Builder setServerTs(long value) {
      // Same guarded boxing as setClientCreateTs.
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "30");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      serverTs_ = value;
      onChanged();
      return this;
    }

    public Builder clearServerTs() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {

        serverTs_ = 0L;
        onChanged();
        return this;
      }
    }

    public long version_;

    @Override
    public long getVersion() {
      return version_;
    }

    /**
     * Any long is accepted; 0 simply means the field is left out of the wire form.
     */
    public Builder setVersion(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "32");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      version_ = value;
      onChanged();
      return this;
    }

    public Builder clearVersion() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {

        version_ = 0L;
        onChanged();
        return this;
      }
    }

    /**
     * Stays null until getDranenexDrawDataFieldBuilder is first called. From then on it owns the
     * payload and msg_ is kept null.
     */
    public SingleFieldBuilderV3<
        DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder> dranenexDrawDataBuilder_;

    @Override
    public boolean hasDranenexDrawData() {
      // True right after getDranenexDrawDataBuilder or getDranenexDrawDataFieldBuilder, even if
      // nothing in the payload was set.
      return msgCase_ == 101;
    }

    @Override
    public DranenexDrawData getDranenexDrawData() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
      if (proxyResult != PatchProxyResult.class) {
        return (DranenexDrawData) proxyResult;
      } else {
        // The payload is read from whichever place currently owns it: msg_ before the field
        // builder exists, and the builder after.
        if (dranenexDrawDataBuilder_ == null) {
          if (msgCase_ == 101) {
            return (DranenexDrawData) msg_;
          }
          return DranenexDrawData.getDefaultInstance();
        } else {
          if (msgCase_ == 101) {
            return dranenexDrawDataBuilder_.getMessage();
          }
          return DranenexDrawData.getDefaultInstance();
        }
      }
    }

    public Builder setDranenexDrawData(DranenexDrawData value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // Before the field builder exists, the value is stored directly and a null is rejected
        // here.
        if (dranenexDrawDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          msg_ = value;
          onChanged();
        } else {
          // With a field builder in place, the value replaces that builder's content, and msg_
          // stays null.
          dranenexDrawDataBuilder_.setMessage(value);
        }
        msgCase_ = 101;
        return this;
      }
    }

    public Builder setDranenexDrawData(
        DranenexDrawData.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "36");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        if (dranenexDrawDataBuilder_ == null) {
          // The value is built at once, so later edits to builderForValue do not reach this
          // builder.
          msg_ = builderForValue.build();
          onChanged();
        } else {
          dranenexDrawDataBuilder_.setMessage(builderForValue.build());
        }
        msgCase_ = 101;
        return this;
      }
    }

    public Builder mergeDranenexDrawData(DranenexDrawData value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        if (dranenexDrawDataBuilder_ == null) {
          // Merging is needed only when a non-default payload is already active. Otherwise the
          // incoming value is taken as it is.
          if (msgCase_ == 101 &&
              msg_ != DranenexDrawData.getDefaultInstance()) {
            // For example, if the current payload sets one field and value sets another, the
            // result keeps both. Where both set the same field, value's setting wins.
            msg_ = DranenexDrawData.newBuilder((DranenexDrawData) msg_)
                .mergeFrom(value).buildPartial();
          } else {
            msg_ = value;
          }
          onChanged();
        } else {
          if (msgCase_ == 101) {
            // When the case is already active, the existing builder merges value in; otherwise
            // value replaces its leftover content.
            dranenexDrawDataBuilder_.mergeFrom(value);
          } else {
            dranenexDrawDataBuilder_.setMessage(value);
          }
        }
        msgCase_ = 101;
        return this;
      }
    }

    public Builder clearDranenexDrawData() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        if (dranenexDrawDataBuilder_ == null) {
          // Nothing happens unless field 101 is the active case, so clearing an unset oneof does
          // not fire onChanged.
          if (msgCase_ == 101) {
            msgCase_ = 0;
            msg_ = null;
            onChanged();
          }
        } else {
          if (msgCase_ == 101) {
            msgCase_ = 0;
            msg_ = null;
          }
          // The field builder is reset as well, so a later activation starts from an empty
          // payload.
          dranenexDrawDataBuilder_.clear();
        }
        return this;
      }
    }

    public DranenexDrawData.Builder getDranenexDrawDataBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (DranenexDrawData.Builder) proxyResult;
      } else {
        // Asking for the nested builder activates field 101. After this call hasDranenexDrawData
        // is true even if the builder is never edited.
        return getDranenexDrawDataFieldBuilder().getBuilder();
      }
    }
    @Override
    public DranenexDrawDataOrBuilder getDranenexDrawDataOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (DranenexDrawDataOrBuilder) proxyResult;
      } else {
        // With a field builder, the live view is returned, so later edits through it are visible
        // to the caller.
        if ((msgCase_ == 101) && (dranenexDrawDataBuilder_ != null)) {
          return dranenexDrawDataBuilder_.getMessageOrBuilder();
        } else {
          if (msgCase_ == 101) {
            return (DranenexDrawData) msg_;
          }
          return DranenexDrawData.getDefaultInstance();
        }
      }
    }
    public final SingleFieldBuilderV3<
        DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder>
        getDranenexDrawDataFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
      if (proxyResult != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) proxyResult;
      } else {
        // The field builder is created once and seeded with the active payload, or with the
        // default when another case or none is set. Ownership then moves to it, which is why msg_
        // is cleared.
        if (dranenexDrawDataBuilder_ == null) {
          if (!(msgCase_ == 101)) {
            msg_ = DranenexDrawData.getDefaultInstance();
          }
          // getParentForChildren links nested edits back to this builder's change tracking, and
          // isClean passes on whether this builder has unsaved changes.
          dranenexDrawDataBuilder_ = new SingleFieldBuilderV3<
              DranenexDrawData, DranenexDrawData.Builder, DranenexDrawDataOrBuilder>(
              (DranenexDrawData) msg_,
              getParentForChildren(),
              isClean());
          msg_ = null;
        }
        // Always selects field 101, which is what makes getDranenexDrawDataBuilder activate the
        // oneof.
        msgCase_ = 101;
        onChanged();;
        return dranenexDrawDataBuilder_;
      }
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // Uses the proto3 variant of the superclass setter for unknown fields.
        return super.setUnknownFieldsProto3(unknownFields);
      }
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "43");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      } else {
        // Combines the given set with the unknown fields already held, instead of replacing them.
        return super.mergeUnknownFields(unknownFields);
      }
    }

  }

  public static final com.kwai.hisense.live.proto.game.RoomEntGamePushMsg DEFAULT_INSTANCE;
  static {
    // Built once when the class loads. newBuilder, getDefaultInstance and the identity checks in
    // mergeFrom and toBuilder all use this same object.
    DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.game.RoomEntGamePushMsg();
  }

  public static com.kwai.hisense.live.proto.game.RoomEntGamePushMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser used by every parseFrom overload and by Builder.mergeFrom. It has no state
   * of its own, so one instance serves every caller.
   */
  public static final Parser<RoomEntGamePushMsg>
      PARSER = new AbstractParser<RoomEntGamePushMsg>() {
    @Override
    public RoomEntGamePushMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // getClass() here is the anonymous parser class, so the patch key belongs to the parser
      // rather than to RoomEntGamePushMsg.
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomEntGamePushMsg) proxyResult;
      } else {
        // parsePartialFrom has nothing to do beyond running the parsing constructor, which keeps
        // unknown fields and reports partial results on failure.
        return new RoomEntGamePushMsg(input, extensionRegistry);
      }
    }
  };

  /**
   * Lets other messages parse this one as a nested field, in the same way field 101 here uses
   * DranenexDrawData.parser().
   */
  public static Parser<RoomEntGamePushMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomEntGamePushMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public com.kwai.hisense.live.proto.game.RoomEntGamePushMsg getDefaultInstanceForType() {
    // Equals getDefaultInstance, and is the instance that the message's toBuilder checks against.
    return DEFAULT_INSTANCE;
  }

}
