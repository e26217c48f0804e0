/*
 * Holds one room vote message with seven fields: a repeated avatar string list, a count, a
 * countdown value, a status enum, a result string, an id and a type enum. It converts the message
 * to and from the protocol buffer wire format. A built instance is not changed by this class:
 * Builder collects field values and buildPartial copies them into a new RoomVoteMsg, while the
 * private stream constructor fills one directly. PARSER and every parseFrom overload route to that
 * constructor. Serialized size and hash code are cached after their first computation. Many
 * methods first call PatchProxy, and when that call returns anything other than the
 * PatchProxyResult.class marker, that value is returned instead of running the method's normal
 * body.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Read-only message value; callers read it through the get methods and create changed copies
 * through toBuilder or newBuilder.
 */
public final class RoomVoteMsg extends GeneratedMessageV3 implements RoomVoteMsgOrBuilder {
  public static final long serialVersionUID = 0L;

  public int bitField0_;

  /**
   * Used by buildPartial, which assigns every field right after this constructor; super(builder)
   * takes over the builder's unknown fields.
   */
  private RoomVoteMsg(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets each field to its default: the shared empty avatar list, zero numbers and an empty result
   * string. DEFAULT_INSTANCE is built this way, and the parsing constructor calls this before
   * reading.
   */
  public RoomVoteMsg() {
    voterAvatar_ = LazyStringArrayList.EMPTY;
    votedCnt_ = 0;
    countDownTime_ = 0L;
    voteStatus_ = 0;
    voteResult_ = "";
    voteId_ = 0L;
    voteType_ = 0;
  }

  /**
   * Holds tags read from the wire that this class does not model, so writeTo can emit them again.
   */
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }

  // Parses the wire format field by field; unknown tags are kept in unknownFields.
  private RoomVoteMsg(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from all defaults so any field absent from the input keeps its default value.
    this();
    Objects.requireNonNull(extensionRegistry);
    // Bit 0x1 records that voterAvatar_ now points to a list this parse created. Until then it is
    // the shared EMPTY list set by this(), which must not be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // The tag is the field number shifted left three bits, combined with the wire type. Field
        // 2 as a varint gives (2<<3)|0 = 16, and field 5 as a length-delimited string gives
        // (5<<3)|2 = 42.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input has ended.
          case 0:
            done = true;
            break;
          case 10: {
            // Each occurrence of tag 10 appends one entry, so repeated values accumulate in wire
            // order; invalid UTF-8 makes the read throw.
            String s = input.readStringRequireUtf8();
            // Only the first avatar swaps the shared empty list for a new one; later avatars reuse
            // it.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              voterAvatar_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            voterAvatar_.add(s);
            break;
          }
          case 16: {
            // Scalar fields simply overwrite, so if field 2 appears twice, with 3 and then 7, the
            // message keeps 7.
            votedCnt_ = input.readInt32();
            break;
          }
          case 24: {
            // The unsigned 64-bit value lands in a signed long, so wire values of 2^63 and above
            // read back as negative numbers.
            countDownTime_ = input.readUInt64();
            break;
          }
          case 32: {
            // The raw number is stored even when RoomVoteStatus has no constant for it;
            // getVoteStatus maps such numbers to UNRECOGNIZED.
            voteStatus_ = input.readEnum();
            break;
          }
          case 42: {
            voteResult_ = input.readStringRequireUtf8();
            break;
          }
          case 48: {
            voteId_ = input.readUInt64();
            break;
          }
          case 56: {
            voteType_ = input.readEnum();
            break;
          }
          // Any other tag goes to unknownFields, including a known field number sent with an
          // unexpected wire type, because its tag value differs; a false return ends the loop.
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
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. The list created by this parse is frozen into a
      // read-only view and the unknown fields are built, so the unfinished message attached above
      // is consistent.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        voterAvatar_ = voterAvatar_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.g5;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "1");
    if (pp != PatchProxyResult.class) {
        return (FieldAccessorTable) pp;
    }
    return HisenseKlinkMsgProto.h5
        .ensureFieldAccessorsInitialized(
            RoomVoteMsg.class, RoomVoteMsg.Builder.class);
  }

  /**
   * Field numbers used in wire tags and in hashCode. Avatars are field 1 with wire type 2, so each
   * one is written under tag byte (1<<3)|2 = 10.
   */
  public static final int VOTER_AVATAR_FIELD_NUMBER = 1;
  /**
   * Each entry may be held as a String or as UTF-8 bytes; get returns text and getByteString
   * returns bytes, converting the stored form as needed.
   */
  public LazyStringList voterAvatar_;




  /**
   * Returns the field itself rather than a copy.
   */
  @Override
  public ProtocolStringList
      getVoterAvatarList() {
    return voterAvatar_;
  }








  @Override
  public int getVoterAvatarCount() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "2");
    if (pp != PatchProxyResult.class) {
        return ((Number) pp).intValue();
    }
    return voterAvatar_.size();
  }










  @Override
  public String getVoterAvatar(int index) {
    if (PatchProxy.isSupport(RoomVoteMsg.class)) {
            Object pp = PatchProxy.applyOneRefs(index, this, RoomVoteMsg.class, "3");
            if (pp != PatchProxyResult.class) {
            return (String)pp;
        }
    }
    return voterAvatar_.get(index);
  }










  @Override
  public ByteString
      getVoterAvatarBytes(int index) {
    if (PatchProxy.isSupport(RoomVoteMsg.class)) {
            Object pp = PatchProxy.applyOneRefs(index, this, RoomVoteMsg.class, "4");
            if (pp != PatchProxyResult.class) {
            return (ByteString)pp;
        }
    }
    // Returns the entry as UTF-8 bytes for callers that do not need decoded text.
    return voterAvatar_.getByteString(index);
  }

  public static final int VOTED_CNT_FIELD_NUMBER = 2;
  /**
   * A signed 32-bit count, written only when non-zero.
   */
  public int votedCnt_;






  @Override
  public int getVotedCnt() {
    return votedCnt_;
  }

  public static final int COUNT_DOWN_TIME_FIELD_NUMBER = 3;
  /**
   * Read and written as unsigned 64-bit but kept in a signed long; a value above 2^63 therefore
   * appears negative here yet round-trips unchanged.
   */
  public long countDownTime_;






  @Override
  public long getCountDownTime() {
    return countDownTime_;
  }

  public static final int VOTE_STATUS_FIELD_NUMBER = 4;
  /**
   * Raw enum number, kept as read, so numbers with no RoomVoteStatus constant survive parsing and
   * re-serialization.
   */
  public int voteStatus_;







  /**
   * Returns the stored number as is, including numbers unknown to RoomVoteStatus.
   */
  @Override
  public int getVoteStatusValue() {
    return voteStatus_;
  }






  @Override
  public RoomVoteStatus getVoteStatus() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "5");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteStatus) pp;
    }
    // valueOf yields null for a number with no constant, and that case becomes UNRECOGNIZED;
    // getVoteStatusValue still exposes the number itself.
    @SuppressWarnings("deprecation")
    RoomVoteStatus result = RoomVoteStatus.valueOf(voteStatus_);
    return result == null ? RoomVoteStatus.UNRECOGNIZED : result;
  }

  public static final int VOTE_RESULT_FIELD_NUMBER = 5;
  /**
   * Holds either a String or the UTF-8 ByteString of the same text. The getters below swap it for
   * whichever form was last requested, and volatile lets other threads see the cached form.
   */
  public volatile Object voteResult_;






  @Override
  public String getVoteResult() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "6");
    if (pp != PatchProxyResult.class) {
            return (String) pp;
    }
    // The field is read once into ref, so a conversion by another thread cannot change its type
    // between the instanceof check and the cast.
    Object ref = voteResult_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // The bytes are decoded once and the String is cached back, so later calls skip decoding.
      String s = bs.toStringUtf8();
      voteResult_ = s;
      return s;
    }
  }






  @Override
  public ByteString
      getVoteResultBytes() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "7");
    if (pp != PatchProxyResult.class) {
            return (ByteString) pp;
    }
    Object ref = voteResult_;
    if (ref instanceof String) {
      // The encoded bytes are cached, and writeTo and getSerializedSize call this method. After
      // the first serialization the field therefore holds bytes until getVoteResult is called
      // again.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      voteResult_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VOTE_ID_FIELD_NUMBER = 6;
  public long voteId_;






  @Override
  public long getVoteId() {
    return voteId_;
  }

  public static final int VOTE_TYPE_FIELD_NUMBER = 7;
  public int voteType_;









  @Override
  public int getVoteTypeValue() {
    return voteType_;
  }










  @Override
  public RoomVoteType getVoteType() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "8");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteType) pp;
    }
    @SuppressWarnings("deprecation")
    RoomVoteType result = RoomVoteType.valueOf(voteType_);
    return result == null ? RoomVoteType.UNRECOGNIZED : result;
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not. This
   * type has no required fields, so the first call always stores 1.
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
    // When PatchProxy reports that it handled the call, nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomVoteMsg.class, "9")) {
            return;
    }
    // Every avatar is written, including empty strings, each under its own tag. getRaw passes the
    // stored form, String or bytes, so already-encoded entries are written without conversion.
    for (int i = 0; i < voterAvatar_.size(); i++) {
      GeneratedMessageV3.writeString(output, 1, voterAvatar_.getRaw(i));
    }
    // Scalar fields equal to zero are left out; a reader's constructor then supplies that zero.
    if (votedCnt_ != 0) {
      output.writeInt32(2, votedCnt_);
    }
    if (countDownTime_ != 0L) {
      output.writeUInt64(3, countDownTime_);
    }
    // The status is left out when it equals NO_VOTE's number, and the type further below is left
    // out when it equals COMMON_VOTE's number.
    if (voteStatus_ != RoomVoteStatus.NO_VOTE.getNumber()) {
      output.writeEnum(4, voteStatus_);
    }
    // getVoteResultBytes caches the encoded form in voteResult_, so the write on the next line
    // emits the same bytes that were tested for emptiness.
    if (!getVoteResultBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, voteResult_);
    }
    if (voteId_ != 0L) {
      output.writeUInt64(6, voteId_);
    }
    if (voteType_ != RoomVoteType.COMMON_VOTE.getNumber()) {
      output.writeEnum(7, voteType_);
    }
    // Unknown fields go last, so a parsed and re-serialized message keeps them, placed after the
    // known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "10");
    if (pp != PatchProxyResult.class) {
            return ((Number) pp).intValue();
    }
    // -1 means not yet computed; after the first call the stored total is returned without looking
    // at the fields again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    {
      // Each avatar costs a length varint plus its UTF-8 bytes, and the tags are added below. For
      // "ab" and "c" that is (1+2)+(1+1) = 5 bytes, plus 2 one-byte tags, for 7 in total.
      int dataSize = 0;
      for (int i = 0; i < voterAvatar_.size(); i++) {
        dataSize += computeStringSizeNoTag(voterAvatar_.getRaw(i));
      }
      size += dataSize;
      // Tag 10 fits in one byte, hence one byte per element.
      size += 1 * getVoterAvatarList().size();
    }
    if (votedCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, votedCnt_);
    }
    if (countDownTime_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, countDownTime_);
    }
    if (voteStatus_ != RoomVoteStatus.NO_VOTE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, voteStatus_);
    }
    // Uses the same emptiness test as writeTo, so the size matches the bytes actually written.
    if (!getVoteResultBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, voteResult_);
    }
    if (voteId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(6, voteId_);
    }
    if (voteType_ != RoomVoteType.COMMON_VOTE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(7, voteType_);
    }
    // Unknown fields are counted here because writeTo emits them too.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object pp = PatchProxy.applyOneRefs(obj, this, RoomVoteMsg.class, "11");
    if (pp != PatchProxyResult.class) {
            return (Boolean) pp;
    }
    // Compares field by field, and unknown fields must match as well; an argument that is not a
    // RoomVoteMsg falls back to the base comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomVoteMsg)) {
      return super.equals(obj);
    }
    RoomVoteMsg other = (RoomVoteMsg) obj;

    if (!getVoterAvatarList()
        .equals(other.getVoterAvatarList())) return false;
    if (getVotedCnt()
        != other.getVotedCnt()) return false;
    if (getCountDownTime()
        != other.getCountDownTime()) return false;
    // Enums compare by raw number, so two unrecognized statuses are equal only if their numbers
    // match.
    if (voteStatus_ != other.voteStatus_) return false;
    // Comparing decoded text makes a String-form and a bytes-form holder of the same text equal.
    if (!getVoteResult()
        .equals(other.getVoteResult())) return false;
    if (getVoteId()
        != other.getVoteId()) return false;
    if (voteType_ != other.voteType_) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "12");
    if (pp != PatchProxyResult.class) {
            return ((Number) pp).intValue();
    }
    // 0 means not yet computed, so a hash that works out to exactly 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number and then its value. The avatar list is included only when
    // non-empty, while scalars are included even at zero, which keeps equal messages hashing
    // equally.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getVoterAvatarCount() > 0) {
      hash = (37 * hash) + VOTER_AVATAR_FIELD_NUMBER;
      hash = (53 * hash) + getVoterAvatarList().hashCode();
    }
    hash = (37 * hash) + VOTED_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getVotedCnt();
    hash = (37 * hash) + COUNT_DOWN_TIME_FIELD_NUMBER;
    // hashLong folds both halves of the 64-bit value into an int.
    hash = (53 * hash) + Internal.hashLong(
        getCountDownTime());
    hash = (37 * hash) + VOTE_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + voteStatus_;
    hash = (37 * hash) + VOTE_RESULT_FIELD_NUMBER;
    hash = (53 * hash) + getVoteResult().hashCode();
    hash = (37 * hash) + VOTE_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getVoteId());
    hash = (37 * hash) + VOTE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + voteType_;
    // Unknown fields take part, matching equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomVoteMsg parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyOneRefs(data, null, RoomVoteMsg.class, "13");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    // Every byte-based overload hands the data to PARSER, which runs the parsing constructor;
    // malformed input throws InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static RoomVoteMsg parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomVoteMsg.class, "14");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    // The registry is passed through, though the parsing constructor only checks that it is
    // non-null and forwards it for unknown fields.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomVoteMsg parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyOneRefs(data, null, RoomVoteMsg.class, "15");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomVoteMsg parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomVoteMsg.class, "16");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomVoteMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyOneRefs(data, null, RoomVoteMsg.class, "17");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomVoteMsg parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object pp = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomVoteMsg.class, "18");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomVoteMsg parseFrom(InputStream input)
      throws IOException {
    Object pp = PatchProxy.applyOneRefs(input, null, RoomVoteMsg.class, "19");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    // Stream overloads go through parseWithIOException, so an IOException from the stream itself
    // is rethrown as is rather than left wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomVoteMsg parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object pp = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomVoteMsg.class, "20");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomVoteMsg parseDelimitedFrom(InputStream input)
      throws IOException {
    Object pp = PatchProxy.applyOneRefs(input, null, RoomVoteMsg.class, "21");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    // Reads a varint length first and then exactly that many bytes, so several messages can be
    // read one after another from one stream; at end of stream it returns null.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomVoteMsg parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object pp = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomVoteMsg.class, "22");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomVoteMsg parseFrom(
      CodedInputStream input)
      throws IOException {
    Object pp = PatchProxy.applyOneRefs(input, null, RoomVoteMsg.class, "23");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    // Reads from a stream the caller already wraps, consuming fields until the end tag or the end
    // of input.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RoomVoteMsg parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object pp = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomVoteMsg.class, "24");
    if (pp != PatchProxyResult.class) {
            return (RoomVoteMsg)pp;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "25");
    if (pp != PatchProxyResult.class) {
            return (Builder)pp;
    }
    // An empty Builder, identical to newBuilder().
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object pp = PatchProxy.apply(null, null, RoomVoteMsg.class, "26");
    if (pp != PatchProxyResult.class) {
            return (Builder) pp;
    }
    // toBuilder on DEFAULT_INSTANCE takes its first branch and returns a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomVoteMsg prototype) {
    Object pp = PatchProxy.applyOneRefs(prototype, null, RoomVoteMsg.class, "27");
    if (pp != PatchProxyResult.class) {
            return (Builder)pp;
    }
    // The merge rules of mergeFrom apply, so zero or empty fields in the prototype stay at the
    // builder defaults.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object pp = PatchProxy.apply(null, this, RoomVoteMsg.class, "28");
    if (pp != PatchProxyResult.class) {
            return (Builder) pp;
    }
    // The default instance is not merged, since merging it would add nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object pp = PatchProxy.applyOneRefs(parent, this, RoomVoteMsg.class, "29");
    if (pp != PatchProxyResult.class) {
            return (Builder)pp;
    }
    // The parent is marked through onChanged when this builder changes, for use when this message
    // sits inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }





  /**
   * Mutable counterpart holding its own copies of the fields. Setters check their argument, store
   * it and call onChanged, and buildPartial copies the current values into a new message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements

      RoomVoteMsgOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.g5;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "1");
      if (pp != PatchProxyResult.class) {
            return (FieldAccessorTable) pp;
      }
      return HisenseKlinkMsgProto.h5
          .ensureFieldAccessorsInitialized(
              RoomVoteMsg.class, RoomVoteMsg.Builder.class);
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
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "3");
      if (pp != PatchProxyResult.class) {
             return (Builder) pp;
      }
      // super.clear resets the unknown fields. Each field then returns to the same default as the
      // message constructor, and bit 0x1 is dropped because the list is again the shared EMPTY
      // one.
      super.clear();
      voterAvatar_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      votedCnt_ = 0;

      countDownTime_ = 0L;

      voteStatus_ = 0;

      voteResult_ = "";

      voteId_ = 0L;

      voteType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.g5;
    }

    @Override
    public RoomVoteMsg getDefaultInstanceForType() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "4");
      if (pp != PatchProxyResult.class) {
          return (RoomVoteMsg) pp;
      }
      return RoomVoteMsg.getDefaultInstance();
    }

    @Override
    public RoomVoteMsg build() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "5");
      if (pp != PatchProxyResult.class) {
          return (RoomVoteMsg) pp;
      }
      // The message's isInitialized always returns true, so the exception below is never thrown
      // and this matches buildPartial.
      RoomVoteMsg result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomVoteMsg buildPartial() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "6");
      if (pp != PatchProxyResult.class) {
          return (RoomVoteMsg) pp;
      }
      RoomVoteMsg result = new RoomVoteMsg(this);
      // If the builder owns a mutable list, it is wrapped read-only and ownership is dropped.
      // Message and builder then share it, and the next builder edit copies it first through
      // ensureVoterAvatarIsMutable.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        voterAvatar_ = voterAvatar_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.voterAvatar_ = voterAvatar_;
      result.votedCnt_ = votedCnt_;
      result.countDownTime_ = countDownTime_;
      result.voteStatus_ = voteStatus_;
      result.voteResult_ = voteResult_;
      result.voteId_ = voteId_;
      result.voteType_ = voteType_;
      // The message never relies on the builder's ownership bit.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }


    @Override
    public Builder clone() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "7");
      if (pp != PatchProxyResult.class) {
          return (Builder) pp;
      }
      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object pp = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      return super.setField(field, value);
    }


    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object pp = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object pp = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
            Object pp = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
            if (pp != PatchProxyResult.class) {
                return (Builder)pp;
        }
      }
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object pp = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object pp = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      // A RoomVoteMsg takes the typed merge; any other message goes through the base class's
      // descriptor-based merge.
      if (other instanceof RoomVoteMsg) {
        return mergeFrom((RoomVoteMsg)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomVoteMsg other) {
      Object pp = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == RoomVoteMsg.getDefaultInstance()) return this;
      // When this list is empty, the other's list is adopted by reference and ownership is
      // cleared, avoiding a copy until the next edit. Otherwise its entries are appended after
      // ours: [a] merged with [b, c] gives [a, b, c].
      if (!other.voterAvatar_.isEmpty()) {
        if (voterAvatar_.isEmpty()) {
          voterAvatar_ = other.voterAvatar_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureVoterAvatarIsMutable();
          voterAvatar_.addAll(other.voterAvatar_);
        }
        onChanged();
      }
      // Only non-default values overwrite. With votedCnt 5 here and 0 in other, 5 remains; with 9
      // in other, 9 wins. A merge cannot reset a field to its default.
      if (other.getVotedCnt() != 0) {
        setVotedCnt(other.getVotedCnt());
      }
      if (other.getCountDownTime() != 0L) {
        setCountDownTime(other.getCountDownTime());
      }
      if (other.voteStatus_ != 0) {
        setVoteStatusValue(other.getVoteStatusValue());
      }
      if (!other.getVoteResult().isEmpty()) {
        // Copies the stored form, String or bytes, without converting it.
        voteResult_ = other.voteResult_;
        onChanged();
      }
      if (other.getVoteId() != 0L) {
        setVoteId(other.getVoteId());
      }
      if (other.voteType_ != 0) {
        setVoteTypeValue(other.getVoteTypeValue());
      }
      // Unknown fields from other are combined with the builder's own.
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
      Object pp = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      RoomVoteMsg parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is taken from the exception. The finally block
        // still merges it before the error is rethrown, so the builder keeps everything read up to
        // the failure.
        parsedMessage = (RoomVoteMsg) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 set means voterAvatar_ is a list this builder created and may change in place. Clear
     * means it may be shared: EMPTY, a built message's list or another message's list.
     */
    public int bitField0_;

    public LazyStringList voterAvatar_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write step. The first edit after sharing copies the current entries into a new list
     * this builder owns. Every avatar mutator calls this before changing the list.
     */
    public final void ensureVoterAvatarIsMutable() {
    if (PatchProxy.applyVoid(null, this, Builder.class, "16")) {
            return;
    }
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        voterAvatar_ = new LazyStringArrayList(voterAvatar_);
        bitField0_ |= 0x00000001;
       }
    }










    @Override
    public ProtocolStringList
        getVoterAvatarList() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "17");
      if (pp != PatchProxyResult.class)
            return (ProtocolStringList)pp;
      // A read-only view, so callers cannot change entries without going through the setters and
      // onChanged.
      return voterAvatar_.getUnmodifiableView();
    }








    @Override
    public int getVoterAvatarCount() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "18");
      if (pp != PatchProxyResult.class)
            return ((Number) pp).intValue();
      return voterAvatar_.size();
    }









    @Override
    public String getVoterAvatar(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
            Object pp = PatchProxy.applyOneRefs(index, this, Builder.class, "19");
            if (pp != PatchProxyResult.class)
            return (String)pp;
      }
      // The index must be within 0..count-1.
      return voterAvatar_.get(index);
    }









    @Override
    public ByteString
        getVoterAvatarBytes(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
            Object pp = PatchProxy.applyOneRefs(index, this, Builder.class, "20");
            if (pp != PatchProxyResult.class)
            return (ByteString)pp;
      }
      return voterAvatar_.getByteString(index);
    }












    public Builder setVoterAvatar(
        int index, String value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "21");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      // Null is rejected before the list is copied or touched, so a failed call leaves the builder
      // unchanged.
      if (value == null) {
    throw new NullPointerException();
  }
  ensureVoterAvatarIsMutable();
      // Replaces an existing entry; an index outside 0..count-1 fails in the list's set, though
      // only after the copy-on-write step.
      voterAvatar_.set(index, value);
      onChanged();
      return this;
    }














    public Builder addVoterAvatar(
        String value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
    throw new NullPointerException();
  }
  ensureVoterAvatarIsMutable();
      // Appends at the end, after the shared list has been copied if necessary.
      voterAvatar_.add(value);
      onChanged();
      return this;
    }














    public Builder addAllVoterAvatar(
        Iterable<String> values) {
      Object pp = PatchProxy.applyOneRefs(values, this, Builder.class, "23");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      // The copy-on-write step runs first, and then the base helper appends each value in
      // iteration order.
      ensureVoterAvatarIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, voterAvatar_);
      onChanged();
      return this;
    }








    public Builder clearVoterAvatar() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "24");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      // Switches back to the shared EMPTY list instead of clearing in place, because the current
      // list may also belong to a built message.
      voterAvatar_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
















    public Builder addVoterAvatarBytes(
        ByteString value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before the list changes; valid bytes are stored as
  // is, without decoding.
  checkByteStringIsUtf8(value);
      ensureVoterAvatarIsMutable();
      voterAvatar_.add(value);
      onChanged();
      return this;
    }

    public int votedCnt_ ;






    @Override
    public int getVotedCnt() {
      return votedCnt_;
    }









    /**
     * Accepts any int. A negative count is legal but costs 10 bytes on the wire, since int32
     * values are sign-extended to 64 bits.
     */
    public Builder setVotedCnt(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      
      // Zero is the default, and writeTo leaves it out of the output.
      votedCnt_ = value;
      onChanged();
      return this;
    }






    public Builder clearVotedCnt() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "27");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      votedCnt_ = 0;
      onChanged();
      return this;
    }

    public long countDownTime_ ;






    @Override
    public long getCountDownTime() {
      return countDownTime_;
    }









    /**
     * Any long is accepted and written as unsigned 64-bit, so -1 is sent as the maximum unsigned
     * value.
     */
    public Builder setCountDownTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      
      countDownTime_ = value;
      onChanged();
      return this;
    }






    public Builder clearCountDownTime() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "29");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      countDownTime_ = 0L;
      onChanged();
      return this;
    }

    public int voteStatus_ = 0;







    @Override
    public int getVoteStatusValue() {
      return voteStatus_;
    }








    /**
     * Stores any number without checking it against RoomVoteStatus; a number with no constant
     * reads back as UNRECOGNIZED from getVoteStatus.
     */
    public Builder setVoteStatusValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      
      voteStatus_ = value;
      onChanged();
      return this;
    }






    @Override
    public RoomVoteStatus getVoteStatus() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "31");
      if (pp != PatchProxyResult.class) {
            return (RoomVoteStatus) pp;
      }
      @SuppressWarnings("deprecation")
      RoomVoteStatus result = RoomVoteStatus.valueOf(voteStatus_);
      return result == null ? RoomVoteStatus.UNRECOGNIZED : result;
    }









    /**
     * Stores the constant's number, so setVoteStatus and setVoteStatusValue share one field.
     */
    public Builder setVoteStatus(RoomVoteStatus value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
        throw new NullPointerException();
      }
      
      voteStatus_ = value.getNumber();
      onChanged();
      return this;
    }






    public Builder clearVoteStatus() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "33");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      voteStatus_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds either a String or UTF-8 bytes, like the message's field; getVoteResult and
     * getVoteResultBytes swap it to the form last asked for.
     */
    public Object voteResult_ = "";






    @Override
    public String getVoteResult() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "34");
      if (pp != PatchProxyResult.class)
          return (String)pp;
      Object ref = voteResult_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        // The bytes are decoded once and the resulting String replaces them, so repeated reads do
        // not decode again.
        String s = bs.toStringUtf8();
        voteResult_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }






    @Override
    public ByteString
        getVoteResultBytes() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "35");
      if (pp != PatchProxyResult.class)
          return (ByteString)pp;
      Object ref = voteResult_;
      if (ref instanceof String) {
        // The text is encoded once and the bytes replace it.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        voteResult_ = b;
        return b;

      } else {
        return (ByteString) ref;
      }
    }







    public Builder setVoteResult(
        String value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
    throw new NullPointerException();
  }
  
      // The string is stored as is and encoded only when bytes are requested or the message is
      // written.
      voteResult_ = value;
      onChanged();
      return this;
    }






    public Builder clearVoteResult() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "37");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      // The default instance's value is the empty string set by its constructor.
      voteResult_ = getDefaultInstance().getVoteResult();
      onChanged();
      return this;
    }







    public Builder setVoteResultBytes(
        ByteString value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected first; valid bytes are kept without decoding until text is
  // requested.
  checkByteStringIsUtf8(value);
      
      voteResult_ = value;
      onChanged();
      return this;
    }

    public long voteId_ ;






    @Override
    public long getVoteId() {
      return voteId_;
    }









    /**
     * Written as unsigned 64-bit and omitted from the output when zero.
     */
    public Builder setVoteId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      
      voteId_ = value;
      onChanged();
      return this;
    }






    public Builder clearVoteId() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "40");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      voteId_ = 0L;
      onChanged();
      return this;
    }

    public int voteType_ = 0;









    @Override
    public int getVoteTypeValue() {
      return voteType_;
    }










    /**
     * Like setVoteStatusValue, any number is stored without a check, and unknown ones read back as
     * UNRECOGNIZED.
     */
    public Builder setVoteTypeValue(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
           Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (pp != PatchProxyResult.class)
              return (Builder)pp;
        }
      
      voteType_ = value;
      onChanged();
      return this;
    }









    @Override
    public RoomVoteType getVoteType() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "42");
      if (pp != PatchProxyResult.class) {
            return (RoomVoteType) pp;
      }
      @SuppressWarnings("deprecation")
      RoomVoteType result = RoomVoteType.valueOf(voteType_);
      return result == null ? RoomVoteType.UNRECOGNIZED : result;
    }












    public Builder setVoteType(RoomVoteType value) {
      Object pp = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Stores the constant's number in the same field that setVoteTypeValue writes.
      voteType_ = value.getNumber();
      onChanged();
      return this;
    }










    public Builder clearVoteType() {
      Object pp = PatchProxy.apply(null, this, Builder.class, "44");
      if (pp != PatchProxyResult.class)
          return (Builder)pp;
      
      // Back to 0, which is also the value mergeFrom treats as not set.
      voteType_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object pp = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "45");
      if (pp != PatchProxyResult.class)
            return (Builder)pp;
      // Replaces the builder's unknown fields as a whole, unlike mergeUnknownFields below, which
      // combines them.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object pp = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "46");
      if (pp != PatchProxyResult.class) {
            return (Builder)pp;
      }
      return super.mergeUnknownFields(unknownFields);
    }


  }


  /**
   * Shared all-default message: newBuilder starts from it, mergeFrom ignores it and
   * clearVoteResult reads its value.
   */
  public static final RoomVoteMsg DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomVoteMsg();
  }

  public static RoomVoteMsg getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse entry point ends here. parsePartialFrom runs the parsing constructor, and the base
   * parser's parseFrom methods add the initialization check, which always passes for this type.
   */
  public static final Parser<RoomVoteMsg>
      PARSER = new AbstractParser<RoomVoteMsg>() {
    @Override
    public RoomVoteMsg parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object pp = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (pp != PatchProxyResult.class)
          return (RoomVoteMsg)pp;
      // Parse errors thrown by the constructor carry the partly read message for callers such as
      // Builder.mergeFrom.
      return new RoomVoteMsg(input, extensionRegistry);
    }
  };

  /**
   * The same PARSER instance that getParserForType returns.
   */
  public static Parser<RoomVoteMsg> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomVoteMsg> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomVoteMsg getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
