/*
 * Holds one gift-exchange request as an immutable protocol buffer message and converts it to and
 * from the protobuf wire format. Its eight fields are two ProtoBriefUser sub-messages, two
 * ProtoGiftUnit sub-messages, an int32 amount, an int64 millisecond count and two UTF-8 strings.
 * Incoming bytes go from the static parseFrom methods to PARSER, whose parsePartialFrom runs the
 * stream constructor's tag loop; outgoing bytes come from writeTo and getSerializedSize, which
 * both skip fields that hold their default value. The nested Builder collects values, either
 * directly or through nested sub-builders, and buildPartial copies them into a new message. Most
 * methods first ask PatchProxy for a substitute result and run their own body only when the
 * PatchProxyResult.class marker comes back.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RequestExchangeGiftMsg extends GeneratedMessageV3 implements RequestExchangeGiftMsgOrBuilder {
  /**
   * Created with the no-arg constructor, so every scalar is zero or empty and every sub-message is
   * null (absent). newBuilder starts from it, toBuilder returns an empty Builder for it without
   * merging, and Builder.mergeFrom skips it by an identity check.
   */
  public static final RequestExchangeGiftMsg DEFAULT_INSTANCE = new RequestExchangeGiftMsg();

  /**
   * Shared parser behind every static parseFrom overload and behind
   * Builder.mergeFrom(CodedInputStream); parsePartialFrom builds the message through the stream
   * constructor and does not check initialization itself.
   */
  public static final Parser<RequestExchangeGiftMsg> PARSER = new AbstractParser<RequestExchangeGiftMsg>() {
    @Override
    public RequestExchangeGiftMsg parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // the patch id is looked up on this anonymous parser class
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      // Any object other than the PatchProxyResult.class marker is taken as the parsed message,
      // and the stream is not read here; every later method uses the same marker test to decide
      // whether its own body runs.
      if (proxyResult != PatchProxyResult.class) {
        return (RequestExchangeGiftMsg) proxyResult;
      }
      return new RequestExchangeGiftMsg(input, extensionRegistry);
    }
  };

  /**
   * A wire tag is the field number shifted left three bits, ORed with the wire type. Field 1 is a
   * length-delimited message (type 2), so it appears as tag 10. The switch in the stream
   * constructor depends on these number and type pairs.
   */
  public static final int REQUESTER_FIELD_NUMBER = 1;

  public static final int RECEIVER_FIELD_NUMBER = 2;

  public static final int GIFT_UNIT_FIELD_NUMBER = 3;

  /**
   * Field 4 is a varint (wire type 0), so its tag is 4<<3 = 32.
   */
  public static final int AMOUNT_FIELD_NUMBER = 4;

  public static final int EXCHANGE_ID_FIELD_NUMBER = 5;

  /**
   * Field 6 is also a varint, giving tag 6<<3 = 48.
   */
  public static final int REMAIN_MILLIS_FIELD_NUMBER = 6;

  public static final int EXCHANGE_TOKEN_FIELD_NUMBER = 7;

  public static final int TARGET_GIFT_UNIT_FIELD_NUMBER = 8;

  public static final long serialVersionUID = 0L;

  /**
   * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * For all four message fields, null means absent. The getters return the default instance in its
   * place, while hasRequester, writeTo and getSerializedSize test the raw field.
   */
  public ProtoBriefUser requester_;

  public ProtoBriefUser receiver_;

  public ProtoGiftUnit giftUnit_;

  public int amount_;

  /**
   * Holds either a String or a UTF-8 ByteString. getExchangeId and getExchangeIdBytes replace the
   * stored object with whichever form they last produced, so the field is written after
   * construction; exchangeToken_ works the same way.
   */
  public volatile Object exchangeId_;

  /**
   * A value of zero is treated as unset: writeTo and getSerializedSize leave field 6 out when it
   * is zero.
   */
  public long remainMillis_;

  public volatile Object exchangeToken_;

  public ProtoGiftUnit targetGiftUnit_;

  /**
   * Used only by Builder.buildPartial, which assigns every field right after this call. The
   * superclass constructor takes the unknown fields from the builder.
   */
  private RequestExchangeGiftMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults: zero numbers and empty strings. Sub-message fields stay null, which
   * means absent.
   */
  public RequestExchangeGiftMsg() {
    amount_ = 0;
    exchangeId_ = "";
    remainMillis_ = 0L;
    exchangeToken_ = "";
  }

  /**
   * Reads tags until the end of input and fills the fields of this new message. Unrecognised
   * fields are kept in an UnknownFieldSet, and on failure the half-filled message travels with the
   * exception.
   */
  private RequestExchangeGiftMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here with NullPointerException before any bytes are read.
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or at the end of the current length limit, and
        // case 0 then ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is (1<<3)|2. If requester was already read earlier in the same input, the
          // earlier value becomes a builder and the new one is merged over it, so repeated
          // occurrences combine instead of replacing. For example, a first occurrence that sets
          // only sub-field a and a second that sets only b leave both a and b set.
          case 10: {
            ProtoBriefUser.Builder subBuilder = null;
            if (this.requester_ != null)
              subBuilder = this.requester_.toBuilder();
            this.requester_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.requester_);
              this.requester_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 18 is (2<<3)|2; a repeated receiver merges by the same rule as requester.
          case 18: {
            ProtoBriefUser.Builder subBuilder = null;
            if (this.receiver_ != null)
              subBuilder = this.receiver_.toBuilder();
            this.receiver_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.receiver_);
              this.receiver_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 26 is (3<<3)|2; a repeated giftUnit also merges into the earlier value.
          case 26: {
            ProtoGiftUnit.Builder subBuilder = null;
            if (this.giftUnit_ != null)
              subBuilder = this.giftUnit_.toBuilder();
            this.giftUnit_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.giftUnit_);
              this.giftUnit_ = subBuilder.buildPartial();
            }
            break;
          }
          // Tag 32 is (4<<3)|0. A scalar that appears twice is overwritten by the later value,
          // unlike the message fields above.
          case 32:
            this.amount_ = input.readInt32();
            break;
          // Tag 42 is (5<<3)|2. readStringRequireUtf8 rejects invalid UTF-8 with
          // InvalidProtocolBufferException, so after parsing exchangeId_ holds a String.
          case 42:
            this.exchangeId_ = input.readStringRequireUtf8();
            break;
          // Tag 48 is (6<<3)|0. readInt64 accepts the full signed 64-bit range, negatives
          // included.
          case 48:
            this.remainMillis_ = input.readInt64();
            break;
          // Tag 58 is (7<<3)|2, with the same UTF-8 rule as exchangeId.
          case 58:
            this.exchangeToken_ = input.readStringRequireUtf8();
            break;
          // Tag 66 is (8<<3)|2; a repeated targetGiftUnit merges like the other message fields.
          case 66: {
            ProtoGiftUnit.Builder subBuilder = null;
            if (this.targetGiftUnit_ != null)
              subBuilder = this.targetGiftUnit_.toBuilder();
            this.targetGiftUnit_ = input.readMessage(ProtoGiftUnit.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.targetGiftUnit_);
              this.targetGiftUnit_ = subBuilder.buildPartial();
            }
            break;
          }
          // Any other tag is copied into unknownFieldsBuilder, so fields this class does not know
          // survive a parse and write round trip. A false return stops the loop.
          default:
            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag))
              done = true;
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception; Builder.mergeFrom(CodedInputStream)
      // recovers it with getUnfinishedMessage and keeps what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so callers see a single exception type, which also carries
      // the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs in finally so unknownFields is set even when parsing fails, which leaves the
      // unfinished message above fully formed.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Returns DEFAULT_INSTANCE.toBuilder(), which the identity check in toBuilder turns into a fresh
   * empty Builder.
   */
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, RequestExchangeGiftMsg.class, "31");
    if (proxyResult != PatchProxyResult.class)
      return (Builder) proxyResult;
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies the prototype under Builder.mergeFrom rules: absent sub-messages, zero numbers and
   * empty strings are skipped, and these already match a fresh builder's defaults.
   */
  public static Builder newBuilder(RequestExchangeGiftMsg prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RequestExchangeGiftMsg.class, "32");
    if (proxyResult != PatchProxyResult.class)
      return (Builder) proxyResult;
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static RequestExchangeGiftMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public RequestExchangeGiftMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return HisenseKlinkMsgProto.k4;
  }

  /**
   * Reflective field access in the superclass, such as Builder.setField and clearField, goes
   * through the table returned here; Builder's override asks for it with the same class pair.
   */
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "1");
    if (proxyResult != PatchProxyResult.class)
      return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
    return HisenseKlinkMsgProto.l4.ensureFieldAccessorsInitialized(RequestExchangeGiftMsg.class, Builder.class);
  }

  @Override
  public boolean hasRequester() {
    // Presence is only a null test on the stored field. A sub-message set to its own default
    // instance still counts as present and is still written.
    return (this.requester_ != null);
  }

  @Override
  public ProtoBriefUser getRequester() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "2");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoBriefUser) proxyResult;
    // Returns the shared default ProtoBriefUser when the field is absent, so callers can read
    // sub-fields without a null check.
    return (this.requester_ == null) ? ProtoBriefUser.getDefaultInstance() : this.requester_;
  }

  @Override
  public ProtoBriefUserOrBuilder getRequesterOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "3");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoBriefUserOrBuilder) proxyResult;
    // A built message is already read-only, so its or-builder view is just the value from
    // getRequester.
    return getRequester();
  }

  @Override
  public boolean hasReceiver() {
    return (this.receiver_ != null);
  }

  @Override
  public ProtoBriefUser getReceiver() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "4");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoBriefUser) proxyResult;
    return (this.receiver_ == null) ? ProtoBriefUser.getDefaultInstance() : this.receiver_;
  }

  @Override
  public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "5");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoBriefUserOrBuilder) proxyResult;
    return getReceiver();
  }

  @Override
  public boolean hasGiftUnit() {
    return (this.giftUnit_ != null);
  }

  @Override
  public ProtoGiftUnit getGiftUnit() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "6");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoGiftUnit) proxyResult;
    return (this.giftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.giftUnit_;
  }

  @Override
  public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "7");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoGiftUnitOrBuilder) proxyResult;
    return getGiftUnit();
  }

  @Override
  public int getAmount() {
    return this.amount_;
  }

  @Override
  public String getExchangeId() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "8");
    if (proxyResult != PatchProxyResult.class)
      return (String) proxyResult;
    // When parsing or a builder left a ByteString here, the first call decodes it as UTF-8 and
    // stores the String back, so later calls skip the decode.
    Object ref = this.exchangeId_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.exchangeId_ = s;
    return s;
  }

  @Override
  public ByteString getExchangeIdBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "9");
    if (proxyResult != PatchProxyResult.class)
      return (ByteString) proxyResult;
    Object ref = this.exchangeId_;
    // The reverse conversion: the String is encoded once and the ByteString is cached. The empty
    // checks in writeTo and getSerializedSize therefore leave a ByteString in place for
    // writeString and computeStringSize.
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.exchangeId_ = b;
      return b;
    } 
    return (ByteString)ref;
  }

  @Override
  public long getRemainMillis() {
    return this.remainMillis_;
  }

  @Override
  public String getExchangeToken() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "10");
    if (proxyResult != PatchProxyResult.class)
      return (String) proxyResult;
    Object ref = this.exchangeToken_;
    if (ref instanceof String)
      return (String)ref; 
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.exchangeToken_ = s;
    return s;
  }

  @Override
  public ByteString getExchangeTokenBytes() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "11");
    if (proxyResult != PatchProxyResult.class)
      return (ByteString) proxyResult;
    Object ref = this.exchangeToken_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.exchangeToken_ = b;
      return b;
    } 
    return (ByteString)ref;
  }

  @Override
  public boolean hasTargetGiftUnit() {
    return (this.targetGiftUnit_ != null);
  }

  @Override
  public ProtoGiftUnit getTargetGiftUnit() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "12");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoGiftUnit) proxyResult;
    return (this.targetGiftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.targetGiftUnit_;
  }

  @Override
  public ProtoGiftUnitOrBuilder getTargetGiftUnitOrBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "13");
    if (proxyResult != PatchProxyResult.class)
      return (ProtoGiftUnitOrBuilder) proxyResult;
    return getTargetGiftUnit();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Returns true in all cases except a stored 0. The first call records 1, and no method in this
   * class writes 0.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order and skips absent sub-messages, zero numbers and empty
   * strings. For example, a message with only amount 5 and no unknown fields comes out as two
   * bytes: tag 32, then 5.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (PatchProxy.applyVoidOneRefs(output, this, RequestExchangeGiftMsg.class, "14"))
      return;
    if (this.requester_ != null)
      output.writeMessage(1, getRequester()); 
    if (this.receiver_ != null)
      output.writeMessage(2, getReceiver()); 
    if (this.giftUnit_ != null)
      output.writeMessage(3, getGiftUnit()); 
    if (this.amount_ != 0)
      output.writeInt32(4, this.amount_); 
    // The emptiness test goes through getExchangeIdBytes, which leaves the field as a ByteString,
    // so writeString emits the cached bytes.
    if (!getExchangeIdBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 5, this.exchangeId_); 
    if (this.remainMillis_ != 0L)
      output.writeInt64(6, this.remainMillis_); 
    if (!getExchangeTokenBytes().isEmpty())
      GeneratedMessageV3.writeString(output, 7, this.exchangeToken_); 
    if (this.targetGiftUnit_ != null)
      output.writeMessage(8, getTargetGiftUnit()); 
    // Unknown fields from parsing are written after the known ones, so unrecognised data is passed
    // through.
    this.unknownFields.writeTo(output);
  }

  /**
   * Uses the same skip rules as writeTo, so the size equals the number of bytes writeTo produces.
   * The result is cached in the inherited memoizedSize, where -1 means not yet computed.
   */
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "15");
    if (proxyResult != PatchProxyResult.class)
      return ((Number) proxyResult).intValue();
    int size = this.memoizedSize;
    if (size != -1)
      return size; 
    size = 0;
    if (this.requester_ != null)
      size += CodedOutputStream.computeMessageSize(1, getRequester()); 
    if (this.receiver_ != null)
      size += CodedOutputStream.computeMessageSize(2, getReceiver()); 
    if (this.giftUnit_ != null)
      size += CodedOutputStream.computeMessageSize(3, getGiftUnit()); 
    // Int32 values are written as varints with sign extension. Amount 5 costs 2 bytes (tag plus
    // value), while amount -1 costs 11 bytes (1 for the tag and 10 for the value).
    if (this.amount_ != 0)
      size += CodedOutputStream.computeInt32Size(4, this.amount_); 
    if (!getExchangeIdBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(5, this.exchangeId_); 
    if (this.remainMillis_ != 0L)
      size += CodedOutputStream.computeInt64Size(6, this.remainMillis_); 
    if (!getExchangeTokenBytes().isEmpty())
      size += GeneratedMessageV3.computeStringSize(7, this.exchangeToken_); 
    if (this.targetGiftUnit_ != null)
      size += CodedOutputStream.computeMessageSize(8, getTargetGiftUnit()); 
    size += this.unknownFields.getSerializedSize();
    // Later calls return this cached total without recomputing it.
    this.memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when the same sub-messages are present with equal contents, the scalars
   * and strings match and the unknown fields match. An unset scalar compares as its default, so an
   * absent amount equals an explicit 0.
   */
  public boolean equals(Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, RequestExchangeGiftMsg.class, "16");
    if (proxyResult != PatchProxyResult.class)
      return (Boolean) proxyResult;
    if (obj == this)
      return true; 
    // An object of any other class goes to the superclass comparison instead of the field-by-field
    // checks below.
    if (!(obj instanceof RequestExchangeGiftMsg))
      return super.equals(obj); 
    RequestExchangeGiftMsg other = (RequestExchangeGiftMsg)obj;
    boolean result = true;
    // Presence is compared first, so an absent requester differs from one set to the default
    // ProtoBriefUser even though both getters return equal values.
    result = (result && hasRequester() == other.hasRequester());
    if (hasRequester())
      result = (result && getRequester().equals(other.getRequester())); 
    result = (result && hasReceiver() == other.hasReceiver());
    if (hasReceiver())
      result = (result && getReceiver().equals(other.getReceiver())); 
    result = (result && hasGiftUnit() == other.hasGiftUnit());
    if (hasGiftUnit())
      result = (result && getGiftUnit().equals(other.getGiftUnit())); 
    result = (result && getAmount() == other.getAmount());
    // Strings are compared through getExchangeId, so a String and a ByteString holding the same
    // text are equal. This call may also convert and cache either side's stored form.
    result = (result && getExchangeId().equals(other.getExchangeId()));
    result = (result && (getRemainMillis() == other.getRemainMillis()));
    result = (result && getExchangeToken().equals(other.getExchangeToken()));
    result = (result && hasTargetGiftUnit() == other.hasTargetGiftUnit());
    if (hasTargetGiftUnit())
      result = (result && getTargetGiftUnit().equals(other.getTargetGiftUnit())); 
    // Unknown fields count as well, so two messages that differ only in unrecognised fields are
    // not equal.
    result = (result && this.unknownFields.equals(other.unknownFields));
    return result;
  }

  /**
   * Combines the descriptor hash with each field's number and value. Sub-messages are mixed in
   * only when present, which matches equals, so equal messages hash alike.
   */
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "17");
    if (proxyResult != PatchProxyResult.class)
      return ((Number) proxyResult).intValue();
    // Zero marks the cache as empty, so a hash that happens to be 0 is recomputed on every call.
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode; 
    int hash = 41;
    // Starts from 41 and mixes in the descriptor's hash before any field.
    hash = 19 * hash + getDescriptor().hashCode();
    if (hasRequester()) {
      hash = 37 * hash + 1;
      hash = 53 * hash + getRequester().hashCode();
    } 
    if (hasReceiver()) {
      hash = 37 * hash + 2;
      hash = 53 * hash + getReceiver().hashCode();
    } 
    if (hasGiftUnit()) {
      hash = 37 * hash + 3;
      hash = 53 * hash + getGiftUnit().hashCode();
    } 
    // For every field the step is hash = 37*hash + fieldNumber, then hash = 53*hash + valueHash.
    // Scalars are always mixed in because an unset scalar equals its default.
    hash = 37 * hash + 4;
    hash = 53 * hash + getAmount();
    hash = 37 * hash + 5;
    hash = 53 * hash + getExchangeId().hashCode();
    hash = 37 * hash + 6;
    // Internal.hashLong folds the 64-bit value into an int by XORing its upper and lower halves.
    hash = 53 * hash + Internal.hashLong(getRemainMillis());
    hash = 37 * hash + 7;
    hash = 53 * hash + getExchangeToken().hashCode();
    if (hasTargetGiftUnit()) {
      hash = 37 * hash + 8;
      hash = 53 * hash + getTargetGiftUnit().hashCode();
    } 
    hash = 29 * hash + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each overload hands its input to PARSER and throws InvalidProtocolBufferException when the
   * bytes are malformed.
   */
  public static RequestExchangeGiftMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RequestExchangeGiftMsg.class, "18");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return PARSER.parseFrom(data);
  }

  public static RequestExchangeGiftMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RequestExchangeGiftMsg.class, "19");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RequestExchangeGiftMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RequestExchangeGiftMsg.class, "20");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    // The ByteString, byte[], InputStream and CodedInputStream overloads follow the same marker
    // test, then delegate to PARSER or to a GeneratedMessageV3 helper.
    return (RequestExchangeGiftMsg)PARSER.parseFrom(data);
  }

  public static RequestExchangeGiftMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RequestExchangeGiftMsg.class, "21");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)PARSER.parseFrom(data, extensionRegistry);
  }

  public static RequestExchangeGiftMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, RequestExchangeGiftMsg.class, "22");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)PARSER.parseFrom(data);
  }

  public static RequestExchangeGiftMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RequestExchangeGiftMsg.class, "23");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * parseWithIOException rethrows an underlying IOException as itself instead of wrapped in
   * InvalidProtocolBufferException.
   */
  public static RequestExchangeGiftMsg parseFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RequestExchangeGiftMsg.class, "24");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static RequestExchangeGiftMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RequestExchangeGiftMsg.class, "25");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and parses exactly that many bytes, so several messages
   * written with a delimited write can be read back one after another from one stream.
   */
  public static RequestExchangeGiftMsg parseDelimitedFrom(InputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RequestExchangeGiftMsg.class, "26");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static RequestExchangeGiftMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RequestExchangeGiftMsg.class, "27");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static RequestExchangeGiftMsg parseFrom(CodedInputStream input) throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, RequestExchangeGiftMsg.class, "28");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static RequestExchangeGiftMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RequestExchangeGiftMsg.class, "29");
    if (proxyResult != PatchProxyResult.class)
      return (RequestExchangeGiftMsg) proxyResult;
    return (RequestExchangeGiftMsg)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "30");
    if (proxyResult != PatchProxyResult.class)
      return (Builder) proxyResult;
    return newBuilder();
  }

  /**
   * The returned builder reports its changes to the given parent, which is how this message is
   * edited while nested inside another message's builder.
   */
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, RequestExchangeGiftMsg.class, "34");
    if (proxyResult != PatchProxyResult.class)
      return (Builder) proxyResult;
    return new Builder(parent);
  }

  /**
   * Only a non-default message has values to copy; the default instance yields an empty Builder
   * without a merge.
   */
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.class, "33");
    if (proxyResult != PatchProxyResult.class)
      return (Builder) proxyResult;
    return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
  }

  public static Parser<RequestExchangeGiftMsg> parser() {
    return PARSER;
  }

  public Parser<RequestExchangeGiftMsg> getParserForType() {
    return PARSER;
  }

  /**
   * Mutable counterpart of the message. Each sub-message field is held either in its plain field,
   * such as requester_, or, once get...Builder or get...FieldBuilder is called, in a
   * SingleFieldBuilderV3. When the nested builder is created the plain field is set to null, so
   * only one holder is active at a time, and every has, get, set, merge and clear method checks
   * which one that is.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RequestExchangeGiftMsgOrBuilder {
    /**
     * Read only while requesterBuilder_ is null; null here means absent.
     */
    public ProtoBriefUser requester_ = null;

    /**
     * Once created, the nested builder owns the requester value until clear or clearRequester
     * drops it.
     */
    public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> requesterBuilder_;

    public ProtoBriefUser receiver_ = null;

    public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> receiverBuilder_;

    public ProtoGiftUnit giftUnit_ = null;

    public SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> giftUnitBuilder_;

    public int amount_;

    /**
     * Holds a String or a ByteString, the same as in the message. buildPartial copies the object
     * without converting it, and exchangeToken_ works the same way.
     */
    public Object exchangeId_ = "";

    public long remainMillis_;

    public Object exchangeToken_ = "";

    public ProtoGiftUnit targetGiftUnit_ = null;

    public SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> targetGiftUnitBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.k4;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "1");
      if (proxyResult != PatchProxyResult.class)
        return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
      return HisenseKlinkMsgProto.l4.ensureFieldAccessorsInitialized(RequestExchangeGiftMsg.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, RequestExchangeGiftMsg.Builder.class, "2"))
        return;
      if (GeneratedMessageV3.alwaysUseFieldBuilders);
    }

    /**
     * Resets every field to its default and discards nested builders instead of clearing them. A
     * ProtoBriefUser.Builder handed out earlier by getRequesterBuilder is then no longer connected
     * to this builder.
     */
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "3");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      super.clear();
      if (this.requesterBuilder_ == null) {
        this.requester_ = null;
      } else {
        this.requester_ = null;
        this.requesterBuilder_ = null;
      } 
      if (this.receiverBuilder_ == null) {
        this.receiver_ = null;
      } else {
        this.receiver_ = null;
        this.receiverBuilder_ = null;
      } 
      if (this.giftUnitBuilder_ == null) {
        this.giftUnit_ = null;
      } else {
        this.giftUnit_ = null;
        this.giftUnitBuilder_ = null;
      } 
      this.amount_ = 0;
      this.exchangeId_ = "";
      this.remainMillis_ = 0L;
      this.exchangeToken_ = "";
      if (this.targetGiftUnitBuilder_ == null) {
        this.targetGiftUnit_ = null;
      } else {
        this.targetGiftUnit_ = null;
        this.targetGiftUnitBuilder_ = null;
      } 
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return HisenseKlinkMsgProto.k4;
    }

    public RequestExchangeGiftMsg getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "4");
      if (proxyResult != PatchProxyResult.class)
        return (RequestExchangeGiftMsg) proxyResult;
      return RequestExchangeGiftMsg.getDefaultInstance();
    }

    /**
     * Builds through buildPartial, then checks isInitialized, which returns false only when the
     * memo holds 0.
     */
    public RequestExchangeGiftMsg build() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "5");
      if (proxyResult != PatchProxyResult.class)
        return (RequestExchangeGiftMsg) proxyResult;
      RequestExchangeGiftMsg result = buildPartial();
      if (!result.isInitialized())
        throw AbstractMessage.Builder.newUninitializedMessageException(result); 
      return result;
    }

    /**
     * Copies each field into a new message. Active nested builders are built so that their current
     * contents are captured, and strings are copied in whichever form they are stored.
     */
    public RequestExchangeGiftMsg buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "6");
      if (proxyResult != PatchProxyResult.class)
        return (RequestExchangeGiftMsg) proxyResult;
      RequestExchangeGiftMsg result = new RequestExchangeGiftMsg(this);
      if (this.requesterBuilder_ == null) {
        result.requester_ = this.requester_;
      } else {
        // Uses the nested builder's built message, not requester_, because requester_ was set to
        // null when the nested builder was created.
        result.requester_ = (ProtoBriefUser)this.requesterBuilder_.build();
      } 
      if (this.receiverBuilder_ == null) {
        result.receiver_ = this.receiver_;
      } else {
        result.receiver_ = (ProtoBriefUser)this.receiverBuilder_.build();
      } 
      if (this.giftUnitBuilder_ == null) {
        result.giftUnit_ = this.giftUnit_;
      } else {
        result.giftUnit_ = (ProtoGiftUnit)this.giftUnitBuilder_.build();
      } 
      result.amount_ = this.amount_;
      result.exchangeId_ = this.exchangeId_;
      result.remainMillis_ = this.remainMillis_;
      result.exchangeToken_ = this.exchangeToken_;
      if (this.targetGiftUnitBuilder_ == null) {
        result.targetGiftUnit_ = this.targetGiftUnit_;
      } else {
        result.targetGiftUnit_ = (ProtoGiftUnit)this.targetGiftUnitBuilder_.build();
      } 
      // Called only after every field has been copied into result.
      onBuilt();
      return result;
    }

    /**
     * Copies this builder through the superclass clone.
     */
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "7");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.clone();
    }

    /**
     * setField, clearField, clearOneof, setRepeatedField and addRepeatedField all work through the
     * accessor table from internalGetFieldAccessorTable.
     */
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RequestExchangeGiftMsg.Builder.class, "8");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.setField(field, value);
    }

    public Builder clearField(Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, RequestExchangeGiftMsg.Builder.class, "9");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.clearField(field);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, RequestExchangeGiftMsg.Builder.class, "10");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.clearOneof(oneof);
    }

    /**
     * This method and setAmount and setRemainMillis consult PatchProxy only when isSupport reports
     * support for the builder class; otherwise they go straight to the body.
     */
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      if (PatchProxy.isSupport(RequestExchangeGiftMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, RequestExchangeGiftMsg.Builder.class, "11");
        if (proxyResult != PatchProxyResult.class)
          return (Builder) proxyResult;
      } 
      return (Builder)super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, RequestExchangeGiftMsg.Builder.class, "12");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.addRepeatedField(field, value);
    }

    /**
     * A message of this same type goes to the typed merge below; any other Message is merged field
     * by field through the superclass's reflective merge.
     */
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RequestExchangeGiftMsg.Builder.class, "13");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (other instanceof RequestExchangeGiftMsg)
        return mergeFrom((RequestExchangeGiftMsg)other); 
      super.mergeFrom(other);
      return this;
    }

    /**
     * Sub-messages present in other are merged recursively into ours. Scalars and strings are
     * copied only when they are non-default, so a merge never resets a value. For example, our
     * amount 3 merged with other's 0 stays 3, while other's 7 replaces it.
     */
    public Builder mergeFrom(RequestExchangeGiftMsg other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, RequestExchangeGiftMsg.Builder.class, "14");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      // Identity check: merging the default instance changes nothing, and onChanged is not called.
      if (other == RequestExchangeGiftMsg.getDefaultInstance())
        return this; 
      if (other.hasRequester())
        mergeRequester(other.getRequester()); 
      if (other.hasReceiver())
        mergeReceiver(other.getReceiver()); 
      if (other.hasGiftUnit())
        mergeGiftUnit(other.getGiftUnit()); 
      if (other.getAmount() != 0)
        setAmount(other.getAmount()); 
      if (!other.getExchangeId().isEmpty()) {
        // Copies other's stored object as it is, whether String or ByteString. The isEmpty test
        // above has already turned it into a String.
        this.exchangeId_ = other.exchangeId_;
        onChanged();
      } 
      if (other.getRemainMillis() != 0L)
        setRemainMillis(other.getRemainMillis()); 
      if (!other.getExchangeToken().isEmpty()) {
        this.exchangeToken_ = other.exchangeToken_;
        onChanged();
      } 
      if (other.hasTargetGiftUnit())
        mergeTargetGiftUnit(other.getTargetGiftUnit()); 
      mergeUnknownFields(other.unknownFields);
      // Called even when every field in other was default, as long as other is not the default
      // instance itself.
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete new message from the stream, then merges it into this builder, so fields
     * already set here are combined with the stream's values instead of being replaced wholesale.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RequestExchangeGiftMsg.Builder.class, "15");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      RequestExchangeGiftMsg parsedMessage = null;
      try {
        parsedMessage = (RequestExchangeGiftMsg)RequestExchangeGiftMsg.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // A failed parse still yields the fields read before the error; they are merged in the
        // finally block before the exception leaves.
        parsedMessage = (RequestExchangeGiftMsg)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // parsedMessage is null only if the parse threw without a partial message, and then
        // nothing is merged.
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    }

    /**
     * Presence is true when either holder is active, so once a nested builder exists the field
     * counts as present even if nothing was set in it.
     */
    public boolean hasRequester() {
      return (this.requesterBuilder_ != null || this.requester_ != null);
    }

    /**
     * In builder mode, returns the nested builder's current message; otherwise returns the stored
     * value or the default instance.
     */
    public ProtoBriefUser getRequester() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "16");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUser) proxyResult;
      if (this.requesterBuilder_ == null)
        return (this.requester_ == null) ? ProtoBriefUser.getDefaultInstance() : this.requester_; 
      return (ProtoBriefUser)this.requesterBuilder_.getMessage();
    }

    /**
     * In plain mode a null value is rejected with NullPointerException; in builder mode the value
     * is passed to the nested builder's setMessage.
     */
    public Builder setRequester(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "17");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.requesterBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.requester_ = value;
        onChanged();
      } else {
        this.requesterBuilder_.setMessage(value);
      } 
      return this;
    }

    /**
     * builderForValue is built immediately, so later edits to that builder do not reach this one.
     */
    public Builder setRequester(ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RequestExchangeGiftMsg.Builder.class, "18");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.requesterBuilder_ == null) {
        this.requester_ = builderForValue.build();
        onChanged();
      } else {
        this.requesterBuilder_.setMessage(builderForValue.build());
      } 
      return this;
    }

    /**
     * If a requester is already present, the argument is merged over it through a fresh
     * ProtoBriefUser builder; if none is present, the argument is stored as it is. In builder mode
     * the nested builder does the merge.
     */
    public Builder mergeRequester(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "19");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.requesterBuilder_ == null) {
        if (this.requester_ != null) {
          this
            .requester_ = ProtoBriefUser.newBuilder(this.requester_).mergeFrom(value).buildPartial();
        } else {
          this.requester_ = value;
        } 
        onChanged();
      } else {
        this.requesterBuilder_.mergeFrom(value);
      } 
      return this;
    }

    /**
     * Both branches leave the field absent. In builder mode the nested builder is discarded, so
     * the next getRequesterBuilder starts over from the default instance.
     */
    public Builder clearRequester() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "20");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.requesterBuilder_ == null) {
        this.requester_ = null;
        onChanged();
      } else {
        this.requester_ = null;
        this.requesterBuilder_ = null;
      } 
      return this;
    }

    /**
     * Switches the field to builder mode, which lasts until a clear, and returns a nested builder
     * whose edits appear in later getRequester and buildPartial calls.
     */
    public ProtoBriefUser.Builder getRequesterBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "21");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUser.Builder) proxyResult;
      onChanged();
      return (ProtoBriefUser.Builder)getRequesterFieldBuilder().getBuilder();
    }

    /**
     * In builder mode the view is live and reflects edits made through the nested builder.
     */
    public ProtoBriefUserOrBuilder getRequesterOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "22");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUserOrBuilder) proxyResult;
      if (this.requesterBuilder_ != null)
        return (ProtoBriefUserOrBuilder)this.requesterBuilder_.getMessageOrBuilder(); 
      return (this.requester_ == null) ? ProtoBriefUser.getDefaultInstance() : this.requester_;
    }

    /**
     * Creates the nested builder on first use from the current value (the default instance when
     * absent). It gets the parent link for change reporting, and the plain field is then set to
     * null so that only one holder is active.
     */
    public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getRequesterFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "23");
      if (proxyResult != PatchProxyResult.class)
        return (SingleFieldBuilderV3) proxyResult;
      if (this.requesterBuilder_ == null) {
        this
          .requesterBuilder_ = new SingleFieldBuilderV3(getRequester(), getParentForChildren(), isClean());
        this.requester_ = null;
      } 
      return this.requesterBuilder_;
    }

    /**
     * The receiver methods repeat the requester scheme: receiver_ holds the value until
     * getReceiverFieldBuilder moves it into receiverBuilder_.
     */
    public boolean hasReceiver() {
      return (this.receiverBuilder_ != null || this.receiver_ != null);
    }

    public ProtoBriefUser getReceiver() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "24");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUser) proxyResult;
      if (this.receiverBuilder_ == null)
        return (this.receiver_ == null) ? ProtoBriefUser.getDefaultInstance() : this.receiver_; 
      return (ProtoBriefUser)this.receiverBuilder_.getMessage();
    }

    public Builder setReceiver(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "25");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.receiverBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.receiver_ = value;
        onChanged();
      } else {
        this.receiverBuilder_.setMessage(value);
      } 
      return this;
    }

    public Builder setReceiver(ProtoBriefUser.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RequestExchangeGiftMsg.Builder.class, "26");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.receiverBuilder_ == null) {
        this.receiver_ = builderForValue.build();
        onChanged();
      } else {
        this.receiverBuilder_.setMessage(builderForValue.build());
      } 
      return this;
    }

    /**
     * Merges into an existing receiver or stores the argument when none is present; in builder
     * mode the nested builder merges.
     */
    public Builder mergeReceiver(ProtoBriefUser value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "27");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.receiverBuilder_ == null) {
        if (this.receiver_ != null) {
          this
            .receiver_ = ProtoBriefUser.newBuilder(this.receiver_).mergeFrom(value).buildPartial();
        } else {
          this.receiver_ = value;
        } 
        onChanged();
      } else {
        this.receiverBuilder_.mergeFrom(value);
      } 
      return this;
    }

    public Builder clearReceiver() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "28");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.receiverBuilder_ == null) {
        this.receiver_ = null;
        onChanged();
      } else {
        this.receiver_ = null;
        this.receiverBuilder_ = null;
      } 
      return this;
    }

    /**
     * After this call receiver_ stays null and receiverBuilder_ holds the value until
     * clearReceiver or clear.
     */
    public ProtoBriefUser.Builder getReceiverBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "29");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUser.Builder) proxyResult;
      onChanged();
      return (ProtoBriefUser.Builder)getReceiverFieldBuilder().getBuilder();
    }

    public ProtoBriefUserOrBuilder getReceiverOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "30");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoBriefUserOrBuilder) proxyResult;
      if (this.receiverBuilder_ != null)
        return (ProtoBriefUserOrBuilder)this.receiverBuilder_.getMessageOrBuilder(); 
      return (this.receiver_ == null) ? ProtoBriefUser.getDefaultInstance() : this.receiver_;
    }

    /**
     * Seeds the nested builder with getReceiver(), so an absent receiver starts from the default
     * ProtoBriefUser.
     */
    public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getReceiverFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "31");
      if (proxyResult != PatchProxyResult.class)
        return (SingleFieldBuilderV3) proxyResult;
      if (this.receiverBuilder_ == null) {
        this
          .receiverBuilder_ = new SingleFieldBuilderV3(getReceiver(), getParentForChildren(), isClean());
        this.receiver_ = null;
      } 
      return this.receiverBuilder_;
    }

    /**
     * giftUnit uses the same two-holder scheme with ProtoGiftUnit as the value type.
     */
    public boolean hasGiftUnit() {
      return (this.giftUnitBuilder_ != null || this.giftUnit_ != null);
    }

    public ProtoGiftUnit getGiftUnit() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "32");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnit) proxyResult;
      if (this.giftUnitBuilder_ == null)
        return (this.giftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.giftUnit_; 
      return (ProtoGiftUnit)this.giftUnitBuilder_.getMessage();
    }

    public Builder setGiftUnit(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "33");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.giftUnitBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.giftUnit_ = value;
        onChanged();
      } else {
        this.giftUnitBuilder_.setMessage(value);
      } 
      return this;
    }

    public Builder setGiftUnit(ProtoGiftUnit.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RequestExchangeGiftMsg.Builder.class, "34");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.giftUnitBuilder_ == null) {
        this.giftUnit_ = builderForValue.build();
        onChanged();
      } else {
        this.giftUnitBuilder_.setMessage(builderForValue.build());
      } 
      return this;
    }

    /**
     * Merging into a present giftUnit goes through ProtoGiftUnit.newBuilder, so sub-fields set
     * only in the argument are added and non-default ones replace ours.
     */
    public Builder mergeGiftUnit(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "35");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.giftUnitBuilder_ == null) {
        if (this.giftUnit_ != null) {
          this
            .giftUnit_ = ProtoGiftUnit.newBuilder(this.giftUnit_).mergeFrom(value).buildPartial();
        } else {
          this.giftUnit_ = value;
        } 
        onChanged();
      } else {
        this.giftUnitBuilder_.mergeFrom(value);
      } 
      return this;
    }

    public Builder clearGiftUnit() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "36");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.giftUnitBuilder_ == null) {
        this.giftUnit_ = null;
        onChanged();
      } else {
        this.giftUnit_ = null;
        this.giftUnitBuilder_ = null;
      } 
      return this;
    }

    public ProtoGiftUnit.Builder getGiftUnitBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "37");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnit.Builder) proxyResult;
      onChanged();
      return (ProtoGiftUnit.Builder)getGiftUnitFieldBuilder().getBuilder();
    }

    public ProtoGiftUnitOrBuilder getGiftUnitOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "38");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnitOrBuilder) proxyResult;
      if (this.giftUnitBuilder_ != null)
        return (ProtoGiftUnitOrBuilder)this.giftUnitBuilder_.getMessageOrBuilder(); 
      return (this.giftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.giftUnit_;
    }

    /**
     * The plain field is set to null after the nested builder is created, so hasGiftUnit and
     * buildPartial read from the nested builder from then on.
     */
    public final SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> getGiftUnitFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "39");
      if (proxyResult != PatchProxyResult.class)
        return (SingleFieldBuilderV3) proxyResult;
      if (this.giftUnitBuilder_ == null) {
        this
          .giftUnitBuilder_ = new SingleFieldBuilderV3(getGiftUnit(), getParentForChildren(), isClean());
        this.giftUnit_ = null;
      } 
      return this.giftUnitBuilder_;
    }

    public int getAmount() {
      return this.amount_;
    }

    /**
     * Any int is accepted, negatives included; 0 equals the default and is left out of the output.
     */
    public Builder setAmount(int value) {
      if (PatchProxy.isSupport(RequestExchangeGiftMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "40");
        if (proxyResult != PatchProxyResult.class)
          return (Builder) proxyResult;
      } 
      this.amount_ = value;
      onChanged();
      return this;
    }

    /**
     * Resets to 0, which writeTo treats as unset.
     */
    public Builder clearAmount() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "41");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      this.amount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Decodes a stored ByteString once and caches the String, the same as the message getter.
     */
    public String getExchangeId() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "42");
      if (proxyResult != PatchProxyResult.class)
        return (String) proxyResult;
      Object ref = this.exchangeId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.exchangeId_ = s;
        return s;
      } 
      return (String)ref;
    }

    /**
     * Encodes a stored String once and caches the ByteString.
     */
    public ByteString getExchangeIdBytes() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "43");
      if (proxyResult != PatchProxyResult.class)
        return (ByteString) proxyResult;
      Object ref = this.exchangeId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.exchangeId_ = b;
        return b;
      } 
      return (ByteString)ref;
    }

    /**
     * Null is rejected; a String needs no UTF-8 check because it is encoded on output.
     */
    public Builder setExchangeId(String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "44");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (value == null)
        throw new NullPointerException(); 
      this.exchangeId_ = value;
      onChanged();
      return this;
    }

    /**
     * Null is rejected, and the bytes must pass the UTF-8 check below before they are stored.
     */
    public Builder setExchangeIdBytes(ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "46");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (value == null)
        throw new NullPointerException(); 
      // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so neither setter
      // stores bytes that fail to decode.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.exchangeId_ = value;
      onChanged();
      return this;
    }

    /**
     * Takes the value from the default instance, whose no-arg constructor set it empty, so writeTo
     * then leaves field 5 out.
     */
    public Builder clearExchangeId() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "45");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      this.exchangeId_ = RequestExchangeGiftMsg.getDefaultInstance().getExchangeId();
      onChanged();
      return this;
    }

    public long getRemainMillis() {
      return this.remainMillis_;
    }

    /**
     * The full signed 64-bit range is accepted; 0 counts as unset on output.
     */
    public Builder setRemainMillis(long value) {
      if (PatchProxy.isSupport(RequestExchangeGiftMsg.Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "47");
        if (proxyResult != PatchProxyResult.class)
          return (Builder) proxyResult;
      } 
      this.remainMillis_ = value;
      onChanged();
      return this;
    }

    public Builder clearRemainMillis() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "48");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      this.remainMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Same lazy String caching as getExchangeId, applied to exchangeToken_.
     */
    public String getExchangeToken() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "49");
      if (proxyResult != PatchProxyResult.class)
        return (String) proxyResult;
      Object ref = this.exchangeToken_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.exchangeToken_ = s;
        return s;
      } 
      return (String)ref;
    }

    /**
     * Same lazy ByteString caching as getExchangeIdBytes.
     */
    public ByteString getExchangeTokenBytes() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "50");
      if (proxyResult != PatchProxyResult.class)
        return (ByteString) proxyResult;
      Object ref = this.exchangeToken_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.exchangeToken_ = b;
        return b;
      } 
      return (ByteString)ref;
    }

    /**
     * Null is rejected; otherwise the String is stored as it is.
     */
    public Builder setExchangeToken(String value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "51");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (value == null)
        throw new NullPointerException(); 
      this.exchangeToken_ = value;
      onChanged();
      return this;
    }

    /**
     * Validates the bytes as UTF-8 before storing them, the same as setExchangeIdBytes.
     */
    public Builder setExchangeTokenBytes(ByteString value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "53");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (value == null)
        throw new NullPointerException(); 
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.exchangeToken_ = value;
      onChanged();
      return this;
    }

    /**
     * Restores the default instance's value, so field 7 is skipped on output.
     */
    public Builder clearExchangeToken() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "52");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      this.exchangeToken_ = RequestExchangeGiftMsg.getDefaultInstance().getExchangeToken();
      onChanged();
      return this;
    }

    /**
     * targetGiftUnit is the second ProtoGiftUnit field and follows the same two-holder scheme as
     * giftUnit, through targetGiftUnitBuilder_.
     */
    public boolean hasTargetGiftUnit() {
      return (this.targetGiftUnitBuilder_ != null || this.targetGiftUnit_ != null);
    }

    public ProtoGiftUnit getTargetGiftUnit() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "54");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnit) proxyResult;
      if (this.targetGiftUnitBuilder_ == null)
        return (this.targetGiftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.targetGiftUnit_; 
      return (ProtoGiftUnit)this.targetGiftUnitBuilder_.getMessage();
    }

    public Builder setTargetGiftUnit(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "55");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.targetGiftUnitBuilder_ == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.targetGiftUnit_ = value;
        onChanged();
      } else {
        this.targetGiftUnitBuilder_.setMessage(value);
      } 
      return this;
    }

    public Builder setTargetGiftUnit(ProtoGiftUnit.Builder builderForValue) {
      Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, RequestExchangeGiftMsg.Builder.class, "56");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.targetGiftUnitBuilder_ == null) {
        this.targetGiftUnit_ = builderForValue.build();
        onChanged();
      } else {
        this.targetGiftUnitBuilder_.setMessage(builderForValue.build());
      } 
      return this;
    }

    /**
     * Combines with an existing targetGiftUnit or stores the argument when none is present; in
     * builder mode the nested builder merges.
     */
    public Builder mergeTargetGiftUnit(ProtoGiftUnit value) {
      Object proxyResult = PatchProxy.applyOneRefs(value, this, RequestExchangeGiftMsg.Builder.class, "57");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.targetGiftUnitBuilder_ == null) {
        if (this.targetGiftUnit_ != null) {
          this
            .targetGiftUnit_ = ProtoGiftUnit.newBuilder(this.targetGiftUnit_).mergeFrom(value).buildPartial();
        } else {
          this.targetGiftUnit_ = value;
        } 
        onChanged();
      } else {
        this.targetGiftUnitBuilder_.mergeFrom(value);
      } 
      return this;
    }

    /**
     * Drops any nested builder, leaving the field absent and the next getTargetGiftUnitBuilder
     * starting from the default instance.
     */
    public Builder clearTargetGiftUnit() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "58");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      if (this.targetGiftUnitBuilder_ == null) {
        this.targetGiftUnit_ = null;
        onChanged();
      } else {
        this.targetGiftUnit_ = null;
        this.targetGiftUnitBuilder_ = null;
      } 
      return this;
    }

    /**
     * onChanged runs before the nested builder is handed out, since its later edits are not
     * reported through this method.
     */
    public ProtoGiftUnit.Builder getTargetGiftUnitBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "59");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnit.Builder) proxyResult;
      onChanged();
      return (ProtoGiftUnit.Builder)getTargetGiftUnitFieldBuilder().getBuilder();
    }

    public ProtoGiftUnitOrBuilder getTargetGiftUnitOrBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "60");
      if (proxyResult != PatchProxyResult.class)
        return (ProtoGiftUnitOrBuilder) proxyResult;
      if (this.targetGiftUnitBuilder_ != null)
        return (ProtoGiftUnitOrBuilder)this.targetGiftUnitBuilder_.getMessageOrBuilder(); 
      return (this.targetGiftUnit_ == null) ? ProtoGiftUnit.getDefaultInstance() : this.targetGiftUnit_;
    }

    /**
     * Created on first use from getTargetGiftUnit(); after that targetGiftUnit_ stays null until
     * cleared.
     */
    public final SingleFieldBuilderV3<ProtoGiftUnit, ProtoGiftUnit.Builder, ProtoGiftUnitOrBuilder> getTargetGiftUnitFieldBuilder() {
      Object proxyResult = PatchProxy.apply(null, this, RequestExchangeGiftMsg.Builder.class, "61");
      if (proxyResult != PatchProxyResult.class)
        return (SingleFieldBuilderV3) proxyResult;
      if (this.targetGiftUnitBuilder_ == null) {
        this
          .targetGiftUnitBuilder_ = new SingleFieldBuilderV3(getTargetGiftUnit(), getParentForChildren(), isClean());
        this.targetGiftUnit_ = null;
      } 
      return this.targetGiftUnitBuilder_;
    }

    /**
     * Replaces the whole unknown-field set through the proto3 variant of the superclass setter.
     */
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RequestExchangeGiftMsg.Builder.class, "62");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Combines the given unknown fields with those already held; the typed mergeFrom uses this to
     * carry other's unrecognised fields over.
     */
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, RequestExchangeGiftMsg.Builder.class, "63");
      if (proxyResult != PatchProxyResult.class)
        return (Builder) proxyResult;
      return (Builder)super.mergeUnknownFields(unknownFields);
    }
  }
}
