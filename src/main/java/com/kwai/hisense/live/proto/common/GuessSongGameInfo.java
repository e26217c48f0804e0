/*
 * Defines a protobuf message for one guess-song game: a session id, an int status with its
 * remaining milliseconds, a creator-joined flag, a repeated list of player entries, an optional
 * nested question, and five int counters for seats, players and rounds. Bytes come in through the
 * private stream constructor, which PARSER runs for every parseFrom overload. They go out through
 * writeTo and getSerializedSize, which skip any field holding its default value. The nested
 * Builder is the mutable side: it takes fields in through mergeFrom and hands them to a new
 * message in buildPartial. The message caches its size, hash and initialization result, so
 * changing one of its public fields after construction leaves those caches stale.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read side of the message. Every getter returns the stored field, or a default instance for an
 * absent question, and never returns null. Instances come from the parser, from
 * Builder.buildPartial, or from the no-arg constructor for DEFAULT_INSTANCE.
 */
public final class GuessSongGameInfo extends GeneratedMessageV3 implements
    GuessSongGameInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  // Use GuessSongGameInfo.newBuilder() to construct.
  private GuessSongGameInfo(GeneratedMessageV3.Builder<?> builder) {
    // Called only from Builder.buildPartial, which then copies each field over one by one. The
    // super constructor takes the builder's unknown fields, so fields this class does not know
    // survive a builder round trip.
    super(builder);
  }
  /**
   * Sets every field to its wire default, so that a field absent from the input reads back as
   * zero, false, empty string or empty list. The stream constructor starts with this() and then
   * overwrites only the fields it actually reads.
   */
  public GuessSongGameInfo() {
    sessionId_ = "";
    status_ = 0;
    statusRemainMs_ = 0L;
    creatorJoint_ = false;
    // Starts as the shared immutable empty list. The parser replaces it with its own ArrayList
    // only when the first player entry arrives, so a message with no players allocates no list.
    playerInfo_ = Collections.emptyList();
    jointPlayerCnt_ = 0;
    remainSeatCnt_ = 0;
    minPlayerCnt_ = 0;
    roundNum_ = 0;
    totalRoundNum_ = 0;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds the fields whose tag matched no case in the parser, or those passed in by the builder.
    // writeTo appends them after the known fields, so unknown data is kept on re-serialization.
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until readTag returns 0 at end of input, or until an end-group tag stops
   * the unknown-field handler. Each tag is the field number shifted left three bits, plus the wire
   * type. For example, 42 = 5 << 3 | 2 is field 5, length-delimited. A scalar seen twice keeps its
   * last value, player entries append in wire order, and repeated question records are merged
   * together.
   */
  private GuessSongGameInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Rejects a null registry before any byte is consumed. Nested readMessage calls pass this
    // registry on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x10 of this local records that playerInfo_ has been swapped for a fresh ArrayList
    // during this parse. Only then does the finally block wrap it as unmodifiable.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1, wire type 2. readStringRequireUtf8 throws InvalidProtocolBufferException on
          // invalid UTF-8, so sessionId_ always holds decodable text after a parse.
          case 10: {
            String s = input.readStringRequireUtf8();

            sessionId_ = s;
            break;
          }
          // Tag 16 = 2 << 3 | 0, a varint. A negative status arrives as a ten-byte sign-extended
          // varint and is read back as the same int.
          case 16: {

            status_ = input.readInt32();
            break;
          }
          // Tag 24 = field 3 as a varint, read as a full 64-bit value.
          case 24: {

            statusRemainMs_ = input.readInt64();
            break;
          }
          // Tag 32 = field 4. readBool treats any non-zero varint as true.
          case 32: {

            creatorJoint_ = input.readBool();
            break;
          }
          // Tag 42 = field 5. The first occurrence replaces the shared empty list with a private
          // ArrayList. Each later occurrence appends one separately length-delimited entry, so the
          // three records of a three-player message become list indices 0, 1 and 2 in wire order.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              playerInfo_ = new ArrayList<GuessSongPlayerInfo>();
              mutable_bitField0_ |= 0x00000010;
            }
            playerInfo_.add(
                input.readMessage(GuessSongPlayerInfo.parser(), extensionRegistry));
            break;
          }
          // Tag 50 = field 6. If a question was already read, the new record is merged onto the
          // earlier one through a builder instead of replacing it. So two partial question records
          // combine into one value.
          case 50: {
            GuessSongQuestionInfo.Builder subBuilder = null;
            if (question_ != null) {
              subBuilder = question_.toBuilder();
            }
            question_ = input.readMessage(GuessSongQuestionInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(question_);
              question_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 56, 64, 72, 80 and 88 are fields 7 through 11, each a plain int32 varint. Their
          // cases differ only in the target field.
          case 56: {

            jointPlayerCnt_ = input.readInt32();
            break;
          }
          case 64: {

            remainSeatCnt_ = input.readInt32();
            break;
          }
          case 72: {

            minPlayerCnt_ = input.readInt32();
            break;
          }
          case 80: {

            roundNum_ = input.readInt32();
            break;
          }
          case 88: {

            totalRoundNum_ = input.readInt32();
            break;
          }
          // Any tag not listed above lands here, including a known field number with an unexpected
          // wire type, such as 18 for field 2. Such a tag is kept in unknownFields. A false return
          // means an end-group tag was hit, which ends the loop.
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
      // On malformed input the exception carries this partly filled message, so callers such as
      // Builder.mergeFrom can still recover the fields read so far. The finally block below runs
      // first.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Wraps a plain I/O failure into the protobuf exception type, with the same
      // unfinished-message attachment as above.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Wraps the list only if this parse created it. Otherwise playerInfo_ is still the shared
      // empty list, which is already immutable.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        playerInfo_ = Collections.unmodifiableList(playerInfo_);
      }
      // Runs on both success and failure, so an unfinished message handed out through an exception
      // still has its unknown fields attached.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // hashCode mixes this descriptor's hash in first, so messages of different types with equal
    // field values still hash apart.
    return HisenseKlinkMsgProto.Q1;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use. The base
    // class's descriptor-driven getField and setField paths go through this table.
    return HisenseKlinkMsgProto.R1
        .ensureFieldAccessorsInitialized(
            GuessSongGameInfo.class, GuessSongGameInfo.Builder.class);
  }

  public int bitField0_;
  /**
   * The field-number constants below also feed hashCode, where each one is mixed in before its
   * field's value.
   */
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The two getters convert between them and cache the
   * result here. The field is volatile so that a thread reading the cached form sees a fully built
   * object.
   */
  public volatile Object sessionId_;
  /**
   * <pre>
   * 猜歌对局的唯一标识
   * </pre>
   *
   * <code>string session_id = 1;</code>
   */
  public String getSessionId() {
    // Decodes a ByteString once and caches the String form, so repeated calls skip UTF-8 decoding.
    // The parser already stores a String, so this branch runs for values copied in from a
    // builder's bytes setter.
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
  /**
   * <pre>
   * 猜歌对局的唯一标识
   * </pre>
   *
   * <code>string session_id = 1;</code>
   */
  public ByteString
      getSessionIdBytes() {
    // Encodes the String once and caches the bytes. writeTo and getSerializedSize call this to
    // test for emptiness, so after the first serialization this field holds a ByteString and
    // getSessionId re-decodes it once.
    Object ref = sessionId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      sessionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  /**
   * Plain int. Zero is both the default and the value that is never written to the wire, so the
   * reader cannot tell "set to 0" from "absent".
   */
  public int status_;
  /**
   * <pre>
   * 猜歌状态枚举值
   * </pre>
   *
   * <code>int32 status = 2;</code>
   * @return The status.
   */
  public int getStatus() {
    return status_;
  }

  public static final int STATUS_REMAIN_MS_FIELD_NUMBER = 3;
  /**
   * Written as a 64-bit varint only when non-zero. Otherwise it behaves like status_: 0 means both
   * default and unset.
   */
  public long statusRemainMs_;
  /**
   * <pre>
   * 当前阶段剩余时间
   * </pre>
   *
   * <code>int64 status_remain_ms = 3;</code>
   * @return The statusRemainMs.
   */
  public long getStatusRemainMs() {
    return statusRemainMs_;
  }

  public static final int CREATOR_JOINT_FIELD_NUMBER = 4;
  /**
   * False is never serialized, so a parsed message reports false whether the sender omitted the
   * field or sent false.
   */
  public boolean creatorJoint_;
  /**
   * <pre>
   * 创建者是否加入
   * </pre>
   *
   * <code>bool creator_joint = 4;</code>
   * @return The creatorJoint.
   */
  public boolean getCreatorJoint() {
    return creatorJoint_;
  }

  public static final int PLAYER_INFO_FIELD_NUMBER = 5;
  /**
   * After construction this is either the shared empty list or an unmodifiable wrapper, so callers
   * of the list getters cannot add or remove entries.
   */
  public List<GuessSongPlayerInfo> playerInfo_;
  /**
   * <pre>
   * 玩家名单
   * </pre>
   *
   * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
   */
  public List<GuessSongPlayerInfo> getPlayerInfoList() {
    // Returns the stored list itself, not a copy. The OrBuilder variant below returns the same
    // object under a wider element type.
    return playerInfo_;
  }
  /**
   * <pre>
   * 玩家名单
   * </pre>
   *
   * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
   */
  public List<? extends GuessSongPlayerInfoOrBuilder>
      getPlayerInfoOrBuilderList() {
    return playerInfo_;
  }
  /**
   * <pre>
   * 玩家名单
   * </pre>
   *
   * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
   */
  public int getPlayerInfoCount() {
    // Size of the stored list. Zero whenever no entry was parsed or built.
    return playerInfo_.size();
  }
  /**
   * <pre>
   * 玩家名单
   * </pre>
   *
   * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
   */
  public GuessSongPlayerInfo getPlayerInfo(int index) {
    // Relies on List.get, so an index outside 0 to count minus 1 throws IndexOutOfBoundsException.
    return playerInfo_.get(index);
  }
  /**
   * <pre>
   * 玩家名单
   * </pre>
   *
   * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
   */
  public GuessSongPlayerInfoOrBuilder getPlayerInfoOrBuilder(
      int index) {
    return playerInfo_.get(index);
  }

  public static final int QUESTION_FIELD_NUMBER = 6;
  /**
   * Null means the question was never set. Unlike the scalar fields, this field tracks presence
   * separately from its value.
   */
  public GuessSongQuestionInfo question_;
  /**
   * <pre>
   * 猜歌题目
   * </pre>
   *
   * <code>.GuessSongQuestionInfo question = 6;</code>
   * @return Whether the question field is set.
   */
  public boolean hasQuestion() {
    // Tells an absent question from a present one whose fields are all default. getQuestion alone
    // cannot make that distinction.
    return question_ != null;
  }
  /**
   * <pre>
   * 猜歌题目
   * </pre>
   *
   * <code>.GuessSongQuestionInfo question = 6;</code>
   * @return The question.
   */
  public GuessSongQuestionInfo getQuestion() {
    // Never returns null: an absent question reads as the shared default instance. Callers that
    // need to know about presence must call hasQuestion.
    return question_ == null ? GuessSongQuestionInfo.getDefaultInstance() : question_;
  }
  /**
   * <pre>
   * 猜歌题目
   * </pre>
   *
   * <code>.GuessSongQuestionInfo question = 6;</code>
   */
  public GuessSongQuestionInfoOrBuilder getQuestionOrBuilder() {
    return getQuestion();
  }

  public static final int JOINT_PLAYER_CNT_FIELD_NUMBER = 7;
  /**
   * The five int counters from here down follow the same pattern as status_: default 0, skipped on
   * write when 0, and copied by mergeFrom only when non-zero.
   */
  public int jointPlayerCnt_;
  /**
   * <pre>
   * 接唱中已加入/申请中的麦数
   * </pre>
   *
   * <code>int32 joint_player_cnt = 7;</code>
   * @return The jointPlayerCnt.
   */
  public int getJointPlayerCnt() {
    return jointPlayerCnt_;
  }

  public static final int REMAIN_SEAT_CNT_FIELD_NUMBER = 8;
  public int remainSeatCnt_;
  /**
   * <pre>
   * 接唱麦位空闲数量
   * </pre>
   *
   * <code>int32 remain_seat_cnt = 8;</code>
   * @return The remainSeatCnt.
   */
  public int getRemainSeatCnt() {
    return remainSeatCnt_;
  }

  public static final int MIN_PLAYER_CNT_FIELD_NUMBER = 9;
  public int minPlayerCnt_;
  /**
   * <pre>
   * 开始游戏最小人数要求
   * </pre>
   *
   * <code>int32 min_player_cnt = 9;</code>
   * @return The minPlayerCnt.
   */
  public int getMinPlayerCnt() {
    return minPlayerCnt_;
  }

  public static final int ROUND_NUM_FIELD_NUMBER = 10;
  public int roundNum_;
  /**
   * <pre>
   *出题轮数
   * </pre>
   *
   * <code>int32 round_num = 10;</code>
   * @return The roundNum.
   */
  public int getRoundNum() {
    return roundNum_;
  }

  public static final int TOTAL_ROUND_NUM_FIELD_NUMBER = 11;
  public int totalRoundNum_;
  /**
   * <pre>
   *总题数
   * </pre>
   *
   * <code>int32 total_round_num = 11;</code>
   * @return The totalRoundNum.
   */
  public int getTotalRoundNum() {
    return totalRoundNum_;
  }

  /**
   * Tri-state cache: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This message has no required fields at any level checked here, so the first call stores 1
    // and every later call returns true at once.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Emits fields in ascending field-number order and skips each one at its default: 0, 0L, false,
   * an empty string, an empty list or a null question. Unknown fields go last. For example, a
   * message with only status 3 writes two bytes, tag 16 then varint 3.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!getSessionIdBytes().isEmpty()) {
      // Writes sessionId_ in whatever form it holds. The emptiness check just above has already
      // converted it to a ByteString.
      GeneratedMessageV3.writeString(output, 1, sessionId_);
    }
    if (status_ != 0) {
      output.writeInt32(2, status_);
    }
    if (statusRemainMs_ != 0L) {
      output.writeInt64(3, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      output.writeBool(4, creatorJoint_);
    }
    // Each player becomes its own record, tag 42 followed by a length and the entry's bytes. The
    // parser's case 42 rebuilds them in the same order.
    for (int i = 0; i < playerInfo_.size(); i++) {
      output.writeMessage(5, playerInfo_.get(i));
    }
    // Presence, not content, decides whether the question is written. A set but empty question
    // still costs two bytes: tag 50 and length 0.
    if (question_ != null) {
      output.writeMessage(6, getQuestion());
    }
    if (jointPlayerCnt_ != 0) {
      output.writeInt32(7, jointPlayerCnt_);
    }
    if (remainSeatCnt_ != 0) {
      output.writeInt32(8, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      output.writeInt32(9, minPlayerCnt_);
    }
    if (roundNum_ != 0) {
      output.writeInt32(10, roundNum_);
    }
    if (totalRoundNum_ != 0) {
      output.writeInt32(11, totalRoundNum_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. The result is then cached and never recomputed, so
    // the size must be computed from the same field values that writeTo will emit.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo test for test, so the computed size equals the bytes writeTo produces. Take
    // status 3 with every other field at its default: one tag byte plus one varint byte gives a
    // size of 2.
    if (!getSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sessionId_);
    }
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, status_);
    }
    if (statusRemainMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      size += CodedOutputStream
        .computeBoolSize(4, creatorJoint_);
    }
    // Each entry adds its tag byte, a varint length prefix and the entry's own serialized size.
    for (int i = 0; i < playerInfo_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(5, playerInfo_.get(i));
    }
    if (question_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getQuestion());
    }
    if (jointPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, jointPlayerCnt_);
    }
    if (remainSeatCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(8, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, minPlayerCnt_);
    }
    if (roundNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(10, roundNum_);
    }
    if (totalRoundNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, totalRoundNum_);
    }
    // Counts the retained unknown fields, which writeTo also emits, so the size covers everything
    // that is written.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares the fields through their getters, so a sessionId_ stored as a String and one stored
   * as a ByteString compare by decoded text. Player lists must match element by element in order.
   * Question values are compared only when both messages have one. Unknown fields must match too.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Hands any other type to the base class's descriptor-based comparison, instead of returning
    // false here.
    if (!(obj instanceof GuessSongGameInfo)) {
      return super.equals(obj);
    }
    GuessSongGameInfo other = (GuessSongGameInfo) obj;

    if (!getSessionId()
        .equals(other.getSessionId())) return false;
    if (getStatus()
        != other.getStatus()) return false;
    if (getStatusRemainMs()
        != other.getStatusRemainMs()) return false;
    if (getCreatorJoint()
        != other.getCreatorJoint()) return false;
    if (!getPlayerInfoList()
        .equals(other.getPlayerInfoList())) return false;
    if (hasQuestion() != other.hasQuestion()) return false;
    if (hasQuestion()) {
      if (!getQuestion()
          .equals(other.getQuestion())) return false;
    }
    if (getJointPlayerCnt()
        != other.getJointPlayerCnt()) return false;
    if (getRemainSeatCnt()
        != other.getRemainSeatCnt()) return false;
    if (getMinPlayerCnt()
        != other.getMinPlayerCnt()) return false;
    if (getRoundNum()
        != other.getRoundNum()) return false;
    if (getTotalRoundNum()
        != other.getTotalRoundNum()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. A hash that really comes out as 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number times 37, then its value times 53. The player list and
    // question add to the hash only when present, which matches the presence checks in equals. So
    // equal messages produce the same hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getSessionId().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + STATUS_REMAIN_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getStatusRemainMs());
    hash = (37 * hash) + CREATOR_JOINT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getCreatorJoint());
    if (getPlayerInfoCount() > 0) {
      hash = (37 * hash) + PLAYER_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getPlayerInfoList().hashCode();
    }
    if (hasQuestion()) {
      hash = (37 * hash) + QUESTION_FIELD_NUMBER;
      hash = (53 * hash) + getQuestion().hashCode();
    }
    hash = (37 * hash) + JOINT_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getJointPlayerCnt();
    hash = (37 * hash) + REMAIN_SEAT_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getRemainSeatCnt();
    hash = (37 * hash) + MIN_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getMinPlayerCnt();
    hash = (37 * hash) + ROUND_NUM_FIELD_NUMBER;
    hash = (53 * hash) + getRoundNum();
    hash = (37 * hash) + TOTAL_ROUND_NUM_FIELD_NUMBER;
    hash = (53 * hash) + getTotalRoundNum();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static GuessSongGameInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload funnels into PARSER and therefore into the private stream
    // constructor. Those taking in-memory data throw only InvalidProtocolBufferException. Those
    // taking streams can also pass through plain IOExceptions.
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GuessSongGameInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GuessSongGameInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then exactly that many bytes. This pairs with
   * writeDelimitedTo, so several messages can share one stream. A stream already at its end yields
   * null rather than an exception.
   */
  public static GuessSongGameInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static GuessSongGameInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GuessSongGameInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static GuessSongGameInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance's toBuilder takes its fast path and returns an empty Builder with
    // nothing merged.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GuessSongGameInfo prototype) {
    // Starts empty and merges the prototype, which copies only its non-default fields. The result
    // therefore equals the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since it has no non-default field to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // Builder tied to a parent builder. Its changes are reported upward, so nested field builders
    // see edits made through it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * 猜歌对局信息
   * </pre>
   *
   * Protobuf type {@code GuessSongGameInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      GuessSongGameInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor the message class returns. Reflection on the builder and on the message
      // therefore resolve the same fields.
      return HisenseKlinkMsgProto.Q1;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HisenseKlinkMsgProto.R1
          .ensureFieldAccessorsInitialized(
              GuessSongGameInfo.class, GuessSongGameInfo.Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.GuessSongGameInfo.newBuilder()
    private Builder() {
      // Most builders start with a plain player list. The field builder is created here only when
      // the testing flag alwaysUseFieldBuilders is on.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the global flag is set, switches the player list into RepeatedFieldBuilderV3 mode at
     * once. Otherwise that mode starts lazily, on the first builder-view request.
     */
    public final void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getPlayerInfoFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      sessionId_ = "";

      status_ = 0;

      statusRemainMs_ = 0L;

      creatorJoint_ = false;

      // In plain-list mode, returns to the shared empty list and clears bit 0x10, so the next edit
      // copies before writing. In field-builder mode the builder is emptied but kept.
      if (playerInfoBuilder_ == null) {
        playerInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        playerInfoBuilder_.clear();
      }
      // Both branches null question_. The second also drops the field builder, so hasQuestion
      // reads false afterwards.
      if (questionBuilder_ == null) {
        question_ = null;
      } else {
        question_ = null;
        questionBuilder_ = null;
      }
      jointPlayerCnt_ = 0;

      remainSeatCnt_ = 0;

      minPlayerCnt_ = 0;

      roundNum_ = 0;

      totalRoundNum_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.Q1;
    }

    @Override
    public GuessSongGameInfo getDefaultInstanceForType() {
      return GuessSongGameInfo.getDefaultInstance();
    }

    @Override
    public GuessSongGameInfo build() {
      // Can never throw here, because isInitialized is always true for this type. The check only
      // matters for types with required fields.
      GuessSongGameInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public GuessSongGameInfo buildPartial() {
      // Copies each field into a new message. Where a field builder exists, its built value is
      // taken instead of the raw field.
      GuessSongGameInfo result = new GuessSongGameInfo(this);
      result.sessionId_ = sessionId_;
      result.status_ = status_;
      result.statusRemainMs_ = statusRemainMs_;
      result.creatorJoint_ = creatorJoint_;
      // In plain-list mode, freezes the builder's own list and clears bit 0x10, so the message and
      // builder share one immutable list. A later addPlayerInfo then copies first. For example,
      // with two players built, adding a third makes a new three-entry list and the built message
      // keeps its two.
      if (playerInfoBuilder_ == null) {
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          playerInfo_ = Collections.unmodifiableList(playerInfo_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.playerInfo_ = playerInfo_;
      } else {
        result.playerInfo_ = playerInfoBuilder_.build();
      }
      if (questionBuilder_ == null) {
        result.question_ = question_;
      } else {
        result.question_ = questionBuilder_.build();
      }
      result.jointPlayerCnt_ = jointPlayerCnt_;
      result.remainSeatCnt_ = remainSeatCnt_;
      result.minPlayerCnt_ = minPlayerCnt_;
      result.roundNum_ = roundNum_;
      result.totalRoundNum_ = totalRoundNum_;
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Takes the typed fast path for this exact class. Any other Message is merged reflectively
      // by the base class, matched by field descriptors.
      if (other instanceof GuessSongGameInfo) {
        return mergeFrom((GuessSongGameInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows the merge rules used above: a scalar or string is copied only when other holds a
     * non-default value, so this builder's status 5 survives a merge with other's status 0. Player
     * entries are appended, the question is merged field by field, and unknown fields are
     * combined.
     */
    public Builder mergeFrom(GuessSongGameInfo other) {
      // The default instance has nothing to merge, so this skips both the work and the change
      // notification.
      if (other == GuessSongGameInfo.getDefaultInstance()) return this;
      if (!other.getSessionId().isEmpty()) {
        // Copies other's stored form, String or ByteString, without converting it. The next getter
        // call does any conversion.
        sessionId_ = other.sessionId_;
        onChanged();
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getStatusRemainMs() != 0L) {
        setStatusRemainMs(other.getStatusRemainMs());
      }
      if (other.getCreatorJoint() != false) {
        setCreatorJoint(other.getCreatorJoint());
      }
      if (playerInfoBuilder_ == null) {
        if (!other.playerInfo_.isEmpty()) {
          // When this list is empty, adopts other's immutable list by reference and clears bit
          // 0x10 instead of copying. The first later edit then copies it through
          // ensurePlayerInfoIsMutable, leaving other untouched.
          if (playerInfo_.isEmpty()) {
            playerInfo_ = other.playerInfo_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensurePlayerInfoIsMutable();
            playerInfo_.addAll(other.playerInfo_);
          }
          onChanged();
        }
      } else {
        if (!other.playerInfo_.isEmpty()) {
          // An empty field builder is discarded and other's list adopted in the same cheap way. A
          // field builder is then recreated only when the testing flag demands one.
          if (playerInfoBuilder_.isEmpty()) {
            playerInfoBuilder_.dispose();
            playerInfoBuilder_ = null;
            playerInfo_ = other.playerInfo_;
            bitField0_ = (bitField0_ & ~0x00000010);
            playerInfoBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getPlayerInfoFieldBuilder() : null;
          } else {
            playerInfoBuilder_.addAllMessages(other.playerInfo_);
          }
        }
      }
      if (other.hasQuestion()) {
        mergeQuestion(other.getQuestion());
      }
      if (other.getJointPlayerCnt() != 0) {
        setJointPlayerCnt(other.getJointPlayerCnt());
      }
      if (other.getRemainSeatCnt() != 0) {
        setRemainSeatCnt(other.getRemainSeatCnt());
      }
      if (other.getMinPlayerCnt() != 0) {
        setMinPlayerCnt(other.getMinPlayerCnt());
      }
      if (other.getRoundNum() != 0) {
        setRoundNum(other.getRoundNum());
      }
      if (other.getTotalRoundNum() != 0) {
        setTotalRoundNum(other.getTotalRoundNum());
      }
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
      GuessSongGameInfo parsedMessage = null;
      try {
        // Parses into a separate message first, so this builder changes only in the finally block
        // below.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On malformed input, takes the partly parsed message from the exception. The finally
        // block merges it before the original IOException is rethrown, so this builder keeps every
        // field read before the error.
        parsedMessage = (GuessSongGameInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x10 set means playerInfo_ is a private ArrayList this builder owns and may change in
     * place. Clear means it is shared or immutable and must be copied before any write.
     */
    public int bitField0_;

    /**
     * Holds a String or a ByteString, just like the message's field. The builder getters convert
     * and cache the same way.
     */
    public Object sessionId_ = "";
    /**
     * <pre>
     * 猜歌对局的唯一标识
     * </pre>
     *
     * <code>string session_id = 1;</code>
     */
    public String getSessionId() {
      Object ref = sessionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 猜歌对局的唯一标识
     * </pre>
     *
     * <code>string session_id = 1;</code>
     */
    public ByteString
        getSessionIdBytes() {
      Object ref = sessionId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        sessionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 猜歌对局的唯一标识
     * </pre>
     *
     * <code>string session_id = 1;</code>
     */
    public Builder setSessionId(
        String value) {
      // Rejects null. An empty string is accepted, but writeTo omits it, so it reads back as
      // unset.
      if (value == null) {
    throw new NullPointerException();
  }
  
      sessionId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 猜歌对局的唯一标识
     * </pre>
     *
     * <code>string session_id = 1;</code>
     */
    public Builder clearSessionId() {
      
      // Resets to the default instance's value, the empty string, instead of null. The getters
      // therefore still see a String.
      sessionId_ = getDefaultInstance().getSessionId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 猜歌对局的唯一标识
     * </pre>
     *
     * <code>string session_id = 1;</code>
     */
    public Builder setSessionIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException. This keeps the field
  // decodable by getSessionId, and it matches the parser's readStringRequireUtf8 check.
  checkByteStringIsUtf8(value);
      
      sessionId_ = value;
      onChanged();
      return this;
    }

    public int status_ ;
    /**
     * <pre>
     * 猜歌状态枚举值
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return The status.
     */
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * <pre>
     * 猜歌状态枚举值
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(int value) {
      
      // Every setter and clearer calls onChanged, so a parent builder holding this one as a nested
      // field learns that its cached child message is out of date.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 猜歌状态枚举值
     * </pre>
     *
     * <code>int32 status = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      
      // Clearing to 0 has the same wire effect as never setting the field, since writeTo skips
      // zero.
      status_ = 0;
      onChanged();
      return this;
    }

    public long statusRemainMs_ ;
    /**
     * <pre>
     * 当前阶段剩余时间
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @return The statusRemainMs.
     */
    @Override
    public long getStatusRemainMs() {
      return statusRemainMs_;
    }
    /**
     * <pre>
     * 当前阶段剩余时间
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @param value The statusRemainMs to set.
     * @return This builder for chaining.
     */
    public Builder setStatusRemainMs(long value) {
      
      // Any long is accepted. Zero is indistinguishable from unset after a round trip.
      statusRemainMs_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 当前阶段剩余时间
     * </pre>
     *
     * <code>int64 status_remain_ms = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatusRemainMs() {
      
      statusRemainMs_ = 0L;
      onChanged();
      return this;
    }

    public boolean creatorJoint_ ;
    /**
     * <pre>
     * 创建者是否加入
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @return The creatorJoint.
     */
    @Override
    public boolean getCreatorJoint() {
      return creatorJoint_;
    }
    /**
     * <pre>
     * 创建者是否加入
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @param value The creatorJoint to set.
     * @return This builder for chaining.
     */
    public Builder setCreatorJoint(boolean value) {
      
      // Setting false is the same as clearing: writeTo omits it and the parser restores false.
      creatorJoint_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 创建者是否加入
     * </pre>
     *
     * <code>bool creator_joint = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearCreatorJoint() {
      
      creatorJoint_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list with bit 0x10 clear. Nothing is allocated until the first
     * add.
     */
    public List<GuessSongPlayerInfo> playerInfo_ = Collections.emptyList();
    public final void ensurePlayerInfoIsMutable() {
      // Copy-on-write gate. The first write after construction, after buildPartial, or after
      // adopting another message's list copies the current entries into a new ArrayList and sets
      // the bit. Later writes go straight to that list. Adopting a three-entry list and then
      // adding one copies three and appends the fourth.
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        playerInfo_ = new ArrayList<GuessSongPlayerInfo>(playerInfo_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Once non-null, this owns the player entries and playerInfo_ is null. Every list method below
     * first checks which of the two modes is active.
     */
    public RepeatedFieldBuilderV3<
        GuessSongPlayerInfo, GuessSongPlayerInfo.Builder, GuessSongPlayerInfoOrBuilder> playerInfoBuilder_;

    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public List<GuessSongPlayerInfo> getPlayerInfoList() {
      if (playerInfoBuilder_ == null) {
        // Returns a read-only view in plain-list mode, so callers cannot bypass
        // ensurePlayerInfoIsMutable and change a list shared with a built message.
        return Collections.unmodifiableList(playerInfo_);
      } else {
        return playerInfoBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public int getPlayerInfoCount() {
      if (playerInfoBuilder_ == null) {
        return playerInfo_.size();
      } else {
        return playerInfoBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public GuessSongPlayerInfo getPlayerInfo(int index) {
      if (playerInfoBuilder_ == null) {
        return playerInfo_.get(index);
      } else {
        return playerInfoBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder setPlayerInfo(
        int index, GuessSongPlayerInfo value) {
      if (playerInfoBuilder_ == null) {
        // Plain-list mode rejects null here itself. In field-builder mode the value is passed
        // straight to the field builder.
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerInfoIsMutable();
        playerInfo_.set(index, value);
        onChanged();
      } else {
        playerInfoBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder setPlayerInfo(
        int index, GuessSongPlayerInfo.Builder builderForValue) {
      if (playerInfoBuilder_ == null) {
        ensurePlayerInfoIsMutable();
        // Stores a snapshot built from the given builder. Later edits to that builder do not reach
        // the stored entry.
        playerInfo_.set(index, builderForValue.build());
        onChanged();
      } else {
        playerInfoBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder addPlayerInfo(GuessSongPlayerInfo value) {
      if (playerInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerInfoIsMutable();
        playerInfo_.add(value);
        onChanged();
      } else {
        playerInfoBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder addPlayerInfo(
        int index, GuessSongPlayerInfo value) {
      if (playerInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePlayerInfoIsMutable();
        // Inserts at index and shifts later entries right. Per List.add, an index above the
        // current count throws IndexOutOfBoundsException.
        playerInfo_.add(index, value);
        onChanged();
      } else {
        playerInfoBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder addPlayerInfo(
        GuessSongPlayerInfo.Builder builderForValue) {
      if (playerInfoBuilder_ == null) {
        ensurePlayerInfoIsMutable();
        playerInfo_.add(builderForValue.build());
        onChanged();
      } else {
        playerInfoBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder addPlayerInfo(
        int index, GuessSongPlayerInfo.Builder builderForValue) {
      if (playerInfoBuilder_ == null) {
        ensurePlayerInfoIsMutable();
        playerInfo_.add(index, builderForValue.build());
        onChanged();
      } else {
        playerInfoBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder addAllPlayerInfo(
        Iterable<? extends GuessSongPlayerInfo> values) {
      if (playerInfoBuilder_ == null) {
        ensurePlayerInfoIsMutable();
        // Appends in iteration order through the protobuf helper, which checks the incoming
        // elements for null.
        AbstractMessageLite.Builder.addAll(
            values, playerInfo_);
        onChanged();
      } else {
        playerInfoBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder clearPlayerInfo() {
      if (playerInfoBuilder_ == null) {
        // Reverts to the shared empty list and drops ownership, like Builder.clear does for this
        // field.
        playerInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        playerInfoBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public Builder removePlayerInfo(int index) {
      if (playerInfoBuilder_ == null) {
        ensurePlayerInfoIsMutable();
        // Copies first if the list is shared, then removes and shifts later entries left.
        playerInfo_.remove(index);
        onChanged();
      } else {
        playerInfoBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public GuessSongPlayerInfo.Builder getPlayerInfoBuilder(
        int index) {
      // Switches the player list into field-builder mode for the rest of this builder's life.
      // Edits made through the returned builder appear in the next build.
      return getPlayerInfoFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public GuessSongPlayerInfoOrBuilder getPlayerInfoOrBuilder(
        int index) {
      if (playerInfoBuilder_ == null) {
        // Returns the stored entry in plain-list mode. In field-builder mode it returns either a
        // message or a live builder, whichever that slot currently holds.
        return playerInfo_.get(index);  } else {
        return playerInfoBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public List<? extends GuessSongPlayerInfoOrBuilder>
         getPlayerInfoOrBuilderList() {
      if (playerInfoBuilder_ != null) {
        return playerInfoBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(playerInfo_);
      }
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public GuessSongPlayerInfo.Builder addPlayerInfoBuilder() {
      // Appends a default-valued entry and returns its builder. The entry exists at once, even if
      // the caller never edits it.
      return getPlayerInfoFieldBuilder().addBuilder(
          GuessSongPlayerInfo.getDefaultInstance());
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public GuessSongPlayerInfo.Builder addPlayerInfoBuilder(
        int index) {
      return getPlayerInfoFieldBuilder().addBuilder(
          index, GuessSongPlayerInfo.getDefaultInstance());
    }
    /**
     * <pre>
     * 玩家名单
     * </pre>
     *
     * <code>repeated .GuessSongPlayerInfo player_info = 5;</code>
     */
    public List<GuessSongPlayerInfo.Builder>
         getPlayerInfoBuilderList() {
      return getPlayerInfoFieldBuilder().getBuilderList();
    }
    public final RepeatedFieldBuilderV3<
        GuessSongPlayerInfo, GuessSongPlayerInfo.Builder, GuessSongPlayerInfoOrBuilder>
        getPlayerInfoFieldBuilder() {
      if (playerInfoBuilder_ == null) {
        // Hands the current list to the field builder, along with whether this builder owns it
        // (bit 0x10), so a shared list is copied before any write. getParentForChildren routes
        // nested edits back here.
        playerInfoBuilder_ = new RepeatedFieldBuilderV3<
            GuessSongPlayerInfo, GuessSongPlayerInfo.Builder, GuessSongPlayerInfoOrBuilder>(
                playerInfo_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        // Nulls the list so the field builder is its only holder. Any code that reads playerInfo_
        // directly must first check playerInfoBuilder_.
        playerInfo_ = null;
      }
      return playerInfoBuilder_;
    }

    /**
     * Null means unset. At most one of question_ and questionBuilder_ holds the current question.
     */
    public GuessSongQuestionInfo question_ = null;
    public SingleFieldBuilderV3<
        GuessSongQuestionInfo, GuessSongQuestionInfo.Builder, GuessSongQuestionInfoOrBuilder> questionBuilder_;
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     * @return Whether the question field is set.
     */
    public boolean hasQuestion() {
      // Also true once a question builder has been requested, even if nothing was set through it.
      return questionBuilder_ != null || question_ != null;
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     * @return The question.
     */
    public GuessSongQuestionInfo getQuestion() {
      if (questionBuilder_ == null) {
        return question_ == null ? GuessSongQuestionInfo.getDefaultInstance() : question_;
      } else {
        return questionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public Builder setQuestion(GuessSongQuestionInfo value) {
      if (questionBuilder_ == null) {
        // Rejects null in direct mode. To remove the question, call clearQuestion.
        if (value == null) {
          throw new NullPointerException();
        }
        question_ = value;
        onChanged();
      } else {
        questionBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public Builder setQuestion(
        GuessSongQuestionInfo.Builder builderForValue) {
      if (questionBuilder_ == null) {
        question_ = builderForValue.build();
        onChanged();
      } else {
        questionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public Builder mergeQuestion(GuessSongQuestionInfo value) {
      if (questionBuilder_ == null) {
        // With a question already present, merges value into a copy of it field by field. With
        // none, adopts value as is.
        if (question_ != null) {
          question_ =
            GuessSongQuestionInfo.newBuilder(question_).mergeFrom(value).buildPartial();
        } else {
          question_ = value;
        }
        onChanged();
      } else {
        questionBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public Builder clearQuestion() {
      if (questionBuilder_ == null) {
        question_ = null;
        onChanged();
      } else {
        // Drops the field builder too, so hasQuestion returns false and a later getQuestionBuilder
        // starts from the default instance.
        question_ = null;
        questionBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public GuessSongQuestionInfo.Builder getQuestionBuilder() {
      
      // Marks the builder changed before handing out the nested builder. From this point
      // hasQuestion is true.
      onChanged();
      return getQuestionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * 猜歌题目
     * </pre>
     *
     * <code>.GuessSongQuestionInfo question = 6;</code>
     */
    public GuessSongQuestionInfoOrBuilder getQuestionOrBuilder() {
      if (questionBuilder_ != null) {
        return questionBuilder_.getMessageOrBuilder();
      } else {
        return question_ == null ?
            GuessSongQuestionInfo.getDefaultInstance() : question_;
      }
    }
    public final SingleFieldBuilderV3<
        GuessSongQuestionInfo, GuessSongQuestionInfo.Builder, GuessSongQuestionInfoOrBuilder>
        getQuestionFieldBuilder() {
      if (questionBuilder_ == null) {
        // Seeds the field builder with the current question, or with the default instance when
        // none is set. Then it clears question_ so the field builder is the only holder.
        questionBuilder_ = new SingleFieldBuilderV3<
            GuessSongQuestionInfo, GuessSongQuestionInfo.Builder, GuessSongQuestionInfoOrBuilder>(
                getQuestion(),
                getParentForChildren(),
                isClean());
        question_ = null;
      }
      return questionBuilder_;
    }

    public int jointPlayerCnt_ ;
    /**
     * <pre>
     * 接唱中已加入/申请中的麦数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 7;</code>
     * @return The jointPlayerCnt.
     */
    @Override
    public int getJointPlayerCnt() {
      return jointPlayerCnt_;
    }
    /**
     * <pre>
     * 接唱中已加入/申请中的麦数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 7;</code>
     * @param value The jointPlayerCnt to set.
     * @return This builder for chaining.
     */
    public Builder setJointPlayerCnt(int value) {
      
      // Stored as given, negative values included. Only 0 is dropped on the wire.
      jointPlayerCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 接唱中已加入/申请中的麦数
     * </pre>
     *
     * <code>int32 joint_player_cnt = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearJointPlayerCnt() {
      
      jointPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    public int remainSeatCnt_ ;
    /**
     * <pre>
     * 接唱麦位空闲数量
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 8;</code>
     * @return The remainSeatCnt.
     */
    @Override
    public int getRemainSeatCnt() {
      return remainSeatCnt_;
    }
    /**
     * <pre>
     * 接唱麦位空闲数量
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 8;</code>
     * @param value The remainSeatCnt to set.
     * @return This builder for chaining.
     */
    public Builder setRemainSeatCnt(int value) {
      
      // Like the other counters, it is written only when non-zero and copied by mergeFrom only
      // when non-zero.
      remainSeatCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 接唱麦位空闲数量
     * </pre>
     *
     * <code>int32 remain_seat_cnt = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemainSeatCnt() {
      
      remainSeatCnt_ = 0;
      onChanged();
      return this;
    }

    public int minPlayerCnt_ ;
    /**
     * <pre>
     * 开始游戏最小人数要求
     * </pre>
     *
     * <code>int32 min_player_cnt = 9;</code>
     * @return The minPlayerCnt.
     */
    @Override
    public int getMinPlayerCnt() {
      return minPlayerCnt_;
    }
    /**
     * <pre>
     * 开始游戏最小人数要求
     * </pre>
     *
     * <code>int32 min_player_cnt = 9;</code>
     * @param value The minPlayerCnt to set.
     * @return This builder for chaining.
     */
    public Builder setMinPlayerCnt(int value) {
      
      // No range is enforced here. Any int, zero or negative, is kept as given.
      minPlayerCnt_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 开始游戏最小人数要求
     * </pre>
     *
     * <code>int32 min_player_cnt = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinPlayerCnt() {
      
      minPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    public int roundNum_ ;
    /**
     * <pre>
     *出题轮数
     * </pre>
     *
     * <code>int32 round_num = 10;</code>
     * @return The roundNum.
     */
    @Override
    public int getRoundNum() {
      return roundNum_;
    }
    /**
     * <pre>
     *出题轮数
     * </pre>
     *
     * <code>int32 round_num = 10;</code>
     * @param value The roundNum to set.
     * @return This builder for chaining.
     */
    public Builder setRoundNum(int value) {
      
      // Stored as is. No check ties it to totalRoundNum_.
      roundNum_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *出题轮数
     * </pre>
     *
     * <code>int32 round_num = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoundNum() {
      
      roundNum_ = 0;
      onChanged();
      return this;
    }

    public int totalRoundNum_ ;
    /**
     * <pre>
     *总题数
     * </pre>
     *
     * <code>int32 total_round_num = 11;</code>
     * @return The totalRoundNum.
     */
    @Override
    public int getTotalRoundNum() {
      return totalRoundNum_;
    }
    /**
     * <pre>
     *总题数
     * </pre>
     *
     * <code>int32 total_round_num = 11;</code>
     * @param value The totalRoundNum to set.
     * @return This builder for chaining.
     */
    public Builder setTotalRoundNum(int value) {
      
      // Same handling as the other counters: 0 means both default and unset.
      totalRoundNum_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     *总题数
     * </pre>
     *
     * <code>int32 total_round_num = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalRoundNum() {
      
      totalRoundNum_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the base-class setter, which governs how unknown fields are
      // kept on this builder.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to the unknown fields already held instead of replacing them. mergeFrom relies on
      // this.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Built once with all defaults and shared by getDefaultInstance, newBuilder, the getQuestion
   * fallbacks of other types, and the merge fast path. Changing one of its public fields would
   * change what every caller sees as the default.
   */
  public static final GuessSongGameInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GuessSongGameInfo();
  }

  public static GuessSongGameInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends in the private stream constructor. A malformed input yields the partly
   * parsed message only through the exception's unfinished-message slot.
   */
  public static final Parser<GuessSongGameInfo>
      PARSER = new AbstractParser<GuessSongGameInfo>() {
    @Override
    public GuessSongGameInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new GuessSongGameInfo(input, extensionRegistry);
    }
  };

  public static Parser<GuessSongGameInfo> parser() {
    // Returns the same shared parser as the PARSER field. The message's own case 50 and case 42
    // use the nested types' parser() the same way.
    return PARSER;
  }

  @Override
  public Parser<GuessSongGameInfo> getParserForType() {
    // Instance-level access to PARSER, so code holding only a message can parse more messages of
    // the same type.
    return PARSER;
  }

  @Override
  public GuessSongGameInfo getDefaultInstanceForType() {
    // Same object as getDefaultInstance. The Builder's mergeFrom compares against it by reference.
    return DEFAULT_INSTANCE;
  }

}
