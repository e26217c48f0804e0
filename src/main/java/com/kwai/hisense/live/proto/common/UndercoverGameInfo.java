/*
 * Carries the state of one undercover-game session as a proto3 message with 21 fields: scalars,
 * UTF-8 strings, a packed list of longs, nested user and result messages, a repeated user list and
 * two maps keyed by long. Bytes come in through PARSER, whose private constructor reads tags one
 * at a time into the fields. Builder collects values in copy-on-write lists and maps and hands
 * them to a new message in buildPartial. Fields at their proto3 default are skipped on output, and
 * writeTo must run after getSerializedSize because it reuses the packed-list length that the size
 * pass stores.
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
import com.google.protobuf.MapField;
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
import java.util.Map;

/**
 * Its fields are filled either by the parsing constructor or by Builder.buildPartial. After that
 * its lists are unmodifiable and its maps are marked immutable, and only the string caches and the
 * memoized size, hash and initialization values are written again.
 */
public final class UndercoverGameInfo extends GeneratedMessageV3 implements UndercoverGameInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  public static final int SESSION_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. getSessionId and getSessionIdBytes convert it on
   * demand and cache the converted form here. Parsing stores a String, while setSessionIdBytes in
   * the builder stores a ByteString.
   */
  public volatile Object sessionId_;
  public static final int STATUS_FIELD_NUMBER = 2;
  public int status_;
  public static final int REMAIN_SEAT_CNT_FIELD_NUMBER = 3;
  public int remainSeatCnt_;
  public static final int MIN_PLAYER_CNT_FIELD_NUMBER = 4;
  public int minPlayerCnt_;
  public static final int JOINT_PLAYER_CNT_FIELD_NUMBER = 5;
  public int jointPlayerCnt_;
  public static final int STATUS_REMAIN_MS_FIELD_NUMBER = 6;
  public long statusRemainMs_;
  public static final int CREATOR_JOINT_FIELD_NUMBER = 7;
  public boolean creatorJoint_;
  public static final int UNDERCOVER_UID_FIELD_NUMBER = 8;
  /**
   * Written in packed form as field 8. After parsing or building it is either an unmodifiable list
   * or the shared empty list, so callers of getUndercoverUidList cannot change it.
   */
  public List<Long> undercoverUid_;
  public static final int UNDERCOVER_WORD_FIELD_NUMBER = 9;
  public volatile Object undercoverWord_;
  public static final int NORMAL_WORD_FIELD_NUMBER = 10;
  public volatile Object normalWord_;
  public static final int ROUND_NUM_FIELD_NUMBER = 11;
  public int roundNum_;
  public static final int CURRENT_USER_FIELD_NUMBER = 12;
  /**
   * Null means the field is absent. getCurrentUser then returns BasicUserProto's default instance
   * and hasCurrentUser returns false.
   */
  public BasicUserProto currentUser_;
  public static final int DRAW_PK_USER_FIELD_NUMBER = 13;
  /**
   * Field 13, kept in wire order. After parsing or building it is unmodifiable or the shared empty
   * list.
   */
  public List<BasicUserProto> drawPkUser_;
  public static final int VOTE_CANDIDATE_FIELD_NUMBER = 14;
  /**
   * Holds the MapEntry template for field 14 in a nested class, so it is created when first used.
   * The template pairs an INT64 key defaulting to 0L with a message value defaulting to
   * UndercoverVotedInfo's default instance, and it is built on the descriptor in u1. Parsing,
   * sizing and writing of each map entry all start from this template.
   */
  public static final class VoteCandidateDefaultEntryHolder {
    public static final com.google.protobuf.MapEntry<
        Long, UndercoverVotedInfo> defaultEntry =
            com.google.protobuf.MapEntry
            .<Long, UndercoverVotedInfo>newDefaultInstance(
                HisenseKlinkMsgProto.u1, 
                com.google.protobuf.WireFormat.FieldType.INT64,
                0L,
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                UndercoverVotedInfo.getDefaultInstance());
  }
  /**
   * Stays null until a map entry is parsed or a builder hands one over.
   */
  public MapField<Long, UndercoverVotedInfo> voteCandidate_;
  /**
   * Substitutes an empty MapField for a null field, so every reader below can treat an unset map
   * as empty instead of checking for null.
   */
  public final MapField<Long, UndercoverVotedInfo>
  internalGetVoteCandidate() {
    if (voteCandidate_ == null) {
      return MapField.emptyMapField(
          VoteCandidateDefaultEntryHolder.defaultEntry);
    }
    return voteCandidate_;
  }

  public static final int PLAYER_STATUS_FIELD_NUMBER = 15;
  /**
   * Map-entry template for field 15, built on the descriptor in w1, pairing an INT64 key with an
   * INT32 value that both default to zero.
   */
  public static final class PlayerStatusDefaultEntryHolder {
    public static final com.google.protobuf.MapEntry<
        Long, Integer> defaultEntry =
            com.google.protobuf.MapEntry
            .<Long, Integer>newDefaultInstance(
                HisenseKlinkMsgProto.w1, 
                com.google.protobuf.WireFormat.FieldType.INT64,
                0L,
                com.google.protobuf.WireFormat.FieldType.INT32,
                0);
  }
  public MapField<Long, Integer> playerStatus_;
  /**
   * Same null-to-empty substitution as internalGetVoteCandidate, applied to the player status map.
   */
  public final MapField<Long, Integer>
  internalGetPlayerStatus() {
    if (playerStatus_ == null) {
      return MapField.emptyMapField(
          PlayerStatusDefaultEntryHolder.defaultEntry);
    }
    return playerStatus_;
  }

  public static final int GAME_RESULT_FIELD_NUMBER = 16;
  /**
   * Null means absent, so getGameResult falls back to UndercoverGameResult's default instance.
   */
  public UndercoverGameResult gameResult_;
  public static final int UNDERCOVER_CNT_FIELD_NUMBER = 17;
  public int undercoverCnt_;
  public static final int NORMAL_PLAYER_CNT_FIELD_NUMBER = 18;
  public int normalPlayerCnt_;
  public static final int UNDERCOVER_LIVING_CNT_FIELD_NUMBER = 19;
  public int undercoverLivingCnt_;
  public static final int NORMAL_PLAYER_LIVING_CNT_FIELD_NUMBER = 20;
  public int normalPlayerLivingCnt_;
  public static final int DRAW_ROUND_NUM_FIELD_NUMBER = 21;
  public int drawRoundNum_;
  /**
   * Cache for isInitialized: -1 means not computed yet, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;

  /**
   * Byte length of the packed undercoverUid_ payload, without tag or length prefix.
   * getSerializedSize records it and writeTo writes it as the length prefix. It holds -1 until the
   * first size pass.
   */
  public int undercoverUidMemoizedSerializedSize = -1;

  /**
   * Used by Builder.buildPartial, which assigns every field right after this call. The superclass
   * constructor takes the unknown fields from the builder.
   */
  private UndercoverGameInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default: empty strings, zeros, false and the shared empty
   * lists. The maps stay null and are read as empty. DEFAULT_INSTANCE and the parsing constructor
   * both start from this state.
   */
  public UndercoverGameInfo() {
    sessionId_ = "";
    status_ = 0;
    remainSeatCnt_ = 0;
    minPlayerCnt_ = 0;
    jointPlayerCnt_ = 0;
    statusRemainMs_ = 0L;
    creatorJoint_ = false;
    undercoverUid_ = Collections.emptyList();
    undercoverWord_ = "";
    normalWord_ = "";
    roundNum_ = 0;
    drawPkUser_ = Collections.emptyList();
    undercoverCnt_ = 0;
    normalPlayerCnt_ = 0;
    undercoverLivingCnt_ = 0;
    normalPlayerLivingCnt_ = 0;
    drawRoundNum_ = 0;
  }

  /**
   * Returns the fields whose tags were not recognized during parsing. writeTo emits them again
   * after the known fields.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or until parseUnknownFieldProto3 reports a stop, filling
   * fields in the order they arrive. When a field number appears more than once, a scalar keeps
   * the last value, a list gets appended to, a map keeps the last value for each key, and a nested
   * message is merged into the earlier one. A null extension registry is rejected before any byte
   * is read.
   */
  private UndercoverGameInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Records which repeated and map fields this parse has already replaced with a fresh
    // container: 0x80 for undercoverUid_, 0x1000 for drawPkUser_, 0x2000 for voteCandidate_ and
    // 0x4000 for playerStatus_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three and ORed with the wire type. For
        // example, 10 = 1<<3|2 is field 1 as a length-delimited string, and 16 = 2<<3|0 is field 2
        // as a varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
            // only valid text reaches sessionId_.
            String s = input.readStringRequireUtf8();

            sessionId_ = s;
            break;
          }
          // Tags 16 through 56 are the varint scalars of fields 2 to 7. A negative int32 arrives
          // as a ten-byte varint and is read back correctly, and a repeated field number
          // overwrites the earlier value.
          case 16: {

            status_ = input.readInt32();
            break;
          }
          case 24: {

            remainSeatCnt_ = input.readInt32();
            break;
          }
          case 32: {

            minPlayerCnt_ = input.readInt32();
            break;
          }
          case 40: {

            jointPlayerCnt_ = input.readInt32();
            break;
          }
          case 48: {

            statusRemainMs_ = input.readInt64();
            break;
          }
          case 56: {

            creatorJoint_ = input.readBool();
            break;
          }
          // Tag 64 (8<<3|0) carries one unpacked long for field 8. The first occurrence swaps the
          // shared empty list for a fresh ArrayList, because the empty list cannot be added to.
          case 64: {
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              undercoverUid_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000080;
            }
            undercoverUid_.add(input.readInt64());
            break;
          }
          // Tag 66 (8<<3|2) is the packed form: a varint byte count followed by back-to-back
          // varints. pushLimit confines reading to that count; for example, a count of 3 holding 5
          // (one byte) and 300 (two bytes) adds two values. popLimit then restores the outer
          // bound.
          case 66: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // The list is created only when the packed block has bytes, so a zero-length block
            // leaves the field as the empty list.
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080) && input.getBytesUntilLimit() > 0) {
              undercoverUid_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000080;
            }
            while (input.getBytesUntilLimit() > 0) {
              undercoverUid_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          // Fields 9 and 10 use the same UTF-8-checked read as field 1.
          case 74: {
            String s = input.readStringRequireUtf8();

            undercoverWord_ = s;
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();

            normalWord_ = s;
            break;
          }
          case 88: {

            roundNum_ = input.readInt32();
            break;
          }
          // Field 12, tag 98. If the field already appeared, the new occurrence is merged into the
          // earlier one rather than replacing it. The old value becomes a builder, the freshly
          // read message is merged in, and buildPartial produces the combined result.
          case 98: {
            BasicUserProto.Builder subBuilder = null;
            if (currentUser_ != null) {
              subBuilder = currentUser_.toBuilder();
            }
            currentUser_ = input.readMessage(BasicUserProto.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(currentUser_);
              currentUser_ = subBuilder.buildPartial();
            }

            break;
          }
          // Each tag 106 appends one more BasicUserProto to field 13, keeping wire order.
          case 106: {
            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
              drawPkUser_ = new ArrayList<BasicUserProto>();
              mutable_bitField0_ |= 0x00001000;
            }
            drawPkUser_.add(
                input.readMessage(BasicUserProto.parser(), extensionRegistry));
            break;
          }
          // Each map entry arrives as a small nested message holding a key and a value. The entry
          // is put into the mutable map, so a repeated key keeps the value that arrived last.
          case 114: {
            if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
              voteCandidate_ = MapField.newMapField(
                  VoteCandidateDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00002000;
            }
            com.google.protobuf.MapEntry<Long, UndercoverVotedInfo>
            voteCandidate__ = input.readMessage(
              VoteCandidateDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            voteCandidate_.getMutableMap().put(
                voteCandidate__.getKey(), voteCandidate__.getValue());
            break;
          }
          // Same handling as field 14, applied to the long-to-int map of field 15 (tag 122).
          case 122: {
            if (!((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
              playerStatus_ = MapField.newMapField(
                  PlayerStatusDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00004000;
            }
            com.google.protobuf.MapEntry<Long, Integer>
            playerStatus__ = input.readMessage(
              PlayerStatusDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            playerStatus_.getMutableMap().put(
                playerStatus__.getKey(), playerStatus__.getValue());
            break;
          }
          // Tag 130 takes two varint bytes because 16<<3|2 exceeds 127. As with field 12, a
          // repeated occurrence is merged into the earlier value.
          case 130: {
            UndercoverGameResult.Builder subBuilder = null;
            if (gameResult_ != null) {
              subBuilder = gameResult_.toBuilder();
            }
            gameResult_ = input.readMessage(UndercoverGameResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(gameResult_);
              gameResult_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 136 through 168 are the varint fields 17 to 21, where the last occurrence wins as
          // with the earlier scalars.
          case 136: {

            undercoverCnt_ = input.readInt32();
            break;
          }
          case 144: {

            normalPlayerCnt_ = input.readInt32();
            break;
          }
          case 152: {

            undercoverLivingCnt_ = input.readInt32();
            break;
          }
          case 160: {

            normalPlayerLivingCnt_ = input.readInt32();
            break;
          }
          case 168: {

            drawRoundNum_ = input.readInt32();
            break;
          }
          default: {
            // Unrecognized tags are kept in unknownFields so they survive a later
            // re-serialization. When parseUnknownFieldProto3 returns false, the loop ends.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception.
      // Builder.mergeFrom(CodedInputStream) retrieves it with getUnfinishedMessage and merges what
      // was read before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped the same way, so callers of this constructor only ever see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure. Lists created by this parse are wrapped unmodifiable and
      // the unknown fields are built, so even an unfinished message handed out through an
      // exception has read-only lists.
      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
        undercoverUid_ = Collections.unmodifiableList(undercoverUid_);
      }
      if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
        drawPkUser_ = Collections.unmodifiableList(drawPkUser_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the descriptor held in s1, which hashCode mixes in and reflection uses.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.s1;
  }

  /**
   * Gives reflection-based code the two map fields by field number. Any number other than 14 or 15
   * throws a RuntimeException that names the number.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    switch (number) {
      case 14:
        return internalGetVoteCandidate();
      case 15:
        return internalGetPlayerStatus();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Binds the reflection accessor table in t1 to this class and its Builder.
   * ensureFieldAccessorsInitialized performs that setup the first time it is called.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return HisenseKlinkMsgProto.t1
        .ensureFieldAccessorsInitialized(
            UndercoverGameInfo.class, Builder.class);
  }

  /**
   * Returns the cached String, or decodes the stored ByteString as UTF-8 and caches the String in
   * its place. Only one form is kept, so alternating calls to this getter and getSessionIdBytes
   * convert each time.
   */
  @Override
  public String getSessionId() {
    Object ref = sessionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      sessionId_ = s;
      return s;
    }
  }

  /**
   * Encodes a String as UTF-8 and caches the ByteString in its place. writeTo and
   * getSerializedSize call this to test for emptiness, so serializing leaves the byte form cached.
   */
  @Override
  public ByteString getSessionIdBytes() {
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

  @Override
  public int getStatus() {
    return status_;
  }

  @Override
  public int getRemainSeatCnt() {
    return remainSeatCnt_;
  }

  @Override
  public int getMinPlayerCnt() {
    return minPlayerCnt_;
  }

  @Override
  public int getJointPlayerCnt() {
    return jointPlayerCnt_;
  }

  @Override
  public long getStatusRemainMs() {
    return statusRemainMs_;
  }

  @Override
  public boolean getCreatorJoint() {
    return creatorJoint_;
  }

  /**
   * Returns the stored list itself, not a copy. getUndercoverUid throws IndexOutOfBoundsException
   * for an index outside 0 to count-1.
   */
  @Override
  public List<Long>
      getUndercoverUidList() {
    return undercoverUid_;
  }
  @Override
  public int getUndercoverUidCount() {
    return undercoverUid_.size();
  }
  @Override
  public long getUndercoverUid(int index) {
    return undercoverUid_.get(index);
  }

  /**
   * Same String/ByteString caching as getSessionId, applied to undercoverWord_.
   */
  @Override
  public String getUndercoverWord() {
    Object ref = undercoverWord_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      undercoverWord_ = s;
      return s;
    }
  }

  /**
   * Same caching as getSessionIdBytes. Serialization calls this too, so the bytes are usually
   * cached after a write.
   */
  @Override
  public ByteString getUndercoverWordBytes() {
    Object ref = undercoverWord_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      undercoverWord_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same String/ByteString caching as getSessionId, applied to normalWord_.
   */
  @Override
  public String getNormalWord() {
    Object ref = normalWord_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      normalWord_ = s;
      return s;
    }
  }

  @Override
  public ByteString getNormalWordBytes() {
    Object ref = normalWord_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      normalWord_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public int getRoundNum() {
    return roundNum_;
  }

  @Override
  public boolean hasCurrentUser() {
    return currentUser_ != null;
  }
  /**
   * Never returns null: an absent user reads as BasicUserProto's default instance, so use
   * hasCurrentUser to tell an absent user from an empty one.
   */
  @Override
  public BasicUserProto
      getCurrentUser() {
    return currentUser_ == null ? BasicUserProto.getDefaultInstance() : currentUser_;
  }
  @Override
  public BasicUserProtoOrBuilder
      getCurrentUserOrBuilder() {
    return getCurrentUser();
  }

  /**
   * Returns the stored list directly; the OrBuilder variants below return the same objects.
   */
  @Override
  public List<BasicUserProto> getDrawPkUserList() {
    return drawPkUser_;
  }
  @Override
  public List<? extends BasicUserProtoOrBuilder>
      getDrawPkUserOrBuilderList() {
    return drawPkUser_;
  }
  @Override
  public int getDrawPkUserCount() {
    return drawPkUser_.size();
  }
  @Override
  public BasicUserProto getDrawPkUser(int index) {
    return drawPkUser_.get(index);
  }
  @Override
  public BasicUserProtoOrBuilder getDrawPkUserOrBuilder(
      int index) {
    return drawPkUser_.get(index);
  }

  /**
   * All map readers go through internalGetVoteCandidate, so an unset map behaves as empty: the
   * count is 0 and contains returns false.
   */
  @Override
  public int getVoteCandidateCount() {
    return internalGetVoteCandidate().getMap().size();
  }
  @Override
  public boolean containsVoteCandidate(
      long key) {
    
    return internalGetVoteCandidate().getMap().containsKey(key);
  }
  /**
   * Deprecated alias that returns the same map as getVoteCandidateMap.
   */
  @Override
  @Deprecated
  public Map<Long, UndercoverVotedInfo> getVoteCandidate() {
    return getVoteCandidateMap();
  }
  @Override
  public Map<Long, UndercoverVotedInfo> getVoteCandidateMap() {
    return internalGetVoteCandidate().getMap();
  }
  /**
   * Returns defaultValue when the key is absent. For example, if key 7 is missing, the result is
   * defaultValue even when that is null.
   */
  @Override
  public UndercoverVotedInfo getVoteCandidateOrDefault(
      long key,
      UndercoverVotedInfo defaultValue) {
    
    Map<Long, UndercoverVotedInfo> map = internalGetVoteCandidate().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * Throws IllegalArgumentException, with no message, when the key is absent.
   */
  @Override
  public UndercoverVotedInfo getVoteCandidateOrThrow(
      long key) {
    
    Map<Long, UndercoverVotedInfo> map = internalGetVoteCandidate().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  @Override
  public int getPlayerStatusCount() {
    return internalGetPlayerStatus().getMap().size();
  }
  @Override
  public boolean containsPlayerStatus(
      long key) {
    
    return internalGetPlayerStatus().getMap().containsKey(key);
  }
  @Override
  @Deprecated
  public Map<Long, Integer> getPlayerStatus() {
    return getPlayerStatusMap();
  }
  @Override
  public Map<Long, Integer> getPlayerStatusMap() {
    return internalGetPlayerStatus().getMap();
  }
  /**
   * Unboxes the stored Integer. With key 42 absent and a defaultValue of -1, the result is -1.
   */
  @Override
  public int getPlayerStatusOrDefault(
      long key,
      int defaultValue) {
    
    Map<Long, Integer> map = internalGetPlayerStatus().getMap();
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * Throws IllegalArgumentException with no message when the key is absent; otherwise returns the
   * stored int.
   */
  @Override
  public int getPlayerStatusOrThrow(
      long key) {
    
    Map<Long, Integer> map = internalGetPlayerStatus().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  @Override
  public boolean hasGameResult() {
    return gameResult_ != null;
  }
  /**
   * Falls back to UndercoverGameResult's default instance when the field is absent, so it never
   * returns null.
   */
  @Override
  public UndercoverGameResult getGameResult() {
    return gameResult_ == null ? UndercoverGameResult.getDefaultInstance() : gameResult_;
  }
  @Override
  public UndercoverGameResultOrBuilder getGameResultOrBuilder() {
    return getGameResult();
  }

  @Override
  public int getUndercoverCnt() {
    return undercoverCnt_;
  }

  @Override
  public int getNormalPlayerCnt() {
    return normalPlayerCnt_;
  }

  @Override
  public int getUndercoverLivingCnt() {
    return undercoverLivingCnt_;
  }

  @Override
  public int getNormalPlayerLivingCnt() {
    return normalPlayerLivingCnt_;
  }

  @Override
  public int getDrawRoundNum() {
    return drawRoundNum_;
  }

  /**
   * Caches its answer in memoizedIsInitialized. No field is checked, so the first call stores 1
   * and returns true; a stored 0 would return false without any recheck.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order, skipping any at its proto3 default, and then
   * writes the unknown fields. getSerializedSize is called first because the packed undercoverUid_
   * block needs the byte count that call stores in undercoverUidMemoizedSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    // writeString accepts whichever String or ByteString form is currently held in sessionId_.
    if (!getSessionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, sessionId_);
    }
    if (status_ != 0) {
      output.writeInt32(2, status_);
    }
    if (remainSeatCnt_ != 0) {
      output.writeInt32(3, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      output.writeInt32(4, minPlayerCnt_);
    }
    if (jointPlayerCnt_ != 0) {
      output.writeInt32(5, jointPlayerCnt_);
    }
    if (statusRemainMs_ != 0L) {
      output.writeInt64(6, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      output.writeBool(7, creatorJoint_);
    }
    // Field 8 is written packed: tag 66 once, then the stored payload length, then each value with
    // no tag of its own. For the list [5, 300], that gives 66, 3, and then the varints for 5 and
    // 300.
    if (getUndercoverUidList().size() > 0) {
      output.writeUInt32NoTag(66);
      output.writeUInt32NoTag(undercoverUidMemoizedSerializedSize);
    }
    // With an empty list this loop writes nothing, which matches the header that was skipped
    // above.
    for (int i = 0; i < undercoverUid_.size(); i++) {
      output.writeInt64NoTag(undercoverUid_.get(i));
    }
    if (!getUndercoverWordBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, undercoverWord_);
    }
    if (!getNormalWordBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, normalWord_);
    }
    if (roundNum_ != 0) {
      output.writeInt32(11, roundNum_);
    }
    if (currentUser_ != null) {
      output.writeMessage(12, getCurrentUser());
    }
    // Each element gets its own field-13 tag and length prefix, because repeated message fields
    // are not packed.
    for (int i = 0; i < drawPkUser_.size(); i++) {
      output.writeMessage(13, drawPkUser_.get(i));
    }
    // serializeLongMapTo writes each entry as a nested field-14 message based on the holder's
    // template. An empty map writes nothing.
    com.google.protobuf.GeneratedMessageV3
      .serializeLongMapTo(
        output,
        internalGetVoteCandidate(),
        VoteCandidateDefaultEntryHolder.defaultEntry,
        14);
    com.google.protobuf.GeneratedMessageV3
      .serializeLongMapTo(
        output,
        internalGetPlayerStatus(),
        PlayerStatusDefaultEntryHolder.defaultEntry,
        15);
    if (gameResult_ != null) {
      output.writeMessage(16, getGameResult());
    }
    if (undercoverCnt_ != 0) {
      output.writeInt32(17, undercoverCnt_);
    }
    if (normalPlayerCnt_ != 0) {
      output.writeInt32(18, normalPlayerCnt_);
    }
    if (undercoverLivingCnt_ != 0) {
      output.writeInt32(19, undercoverLivingCnt_);
    }
    if (normalPlayerLivingCnt_ != 0) {
      output.writeInt32(20, normalPlayerLivingCnt_);
    }
    if (drawRoundNum_ != 0) {
      output.writeInt32(21, drawRoundNum_);
    }
    // Unknown fields go last, after every known field.
    unknownFields.writeTo(output);
  }

  /**
   * Computes the encoded byte length once and caches it in memoizedSize, where -1 means not
   * computed yet. It must match writeTo field for field, or the length prefixes written for nested
   * messages would be wrong.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSessionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sessionId_);
    }
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, status_);
    }
    if (remainSeatCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, remainSeatCnt_);
    }
    if (minPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, minPlayerCnt_);
    }
    if (jointPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, jointPlayerCnt_);
    }
    if (statusRemainMs_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, statusRemainMs_);
    }
    if (creatorJoint_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, creatorJoint_);
    }
    {
      // Adds up the varint lengths of the values; for example, [5, 300] gives 1 + 2 = 3. For a
      // non-empty list it then adds 1 byte for tag 66 and 1 byte for the varint 3, giving 5 bytes
      // in total, and stores 3 for writeTo.
      int dataSize = 0;
      for (int i = 0; i < undercoverUid_.size(); i++) {
        dataSize += CodedOutputStream
          .computeInt64SizeNoTag(undercoverUid_.get(i));
      }
      size += dataSize;
      if (!getUndercoverUidList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even for an empty list, where it is 0; writeTo only reads it when the list has
      // values.
      undercoverUidMemoizedSerializedSize = dataSize;
    }
    if (!getUndercoverWordBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, undercoverWord_);
    }
    if (!getNormalWordBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, normalWord_);
    }
    if (roundNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, roundNum_);
    }
    if (currentUser_ != null) {
      size += CodedOutputStream
        .computeMessageSize(12, getCurrentUser());
    }
    for (int i = 0; i < drawPkUser_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(13, drawPkUser_.get(i));
    }
    // Each entry is sized by building a real MapEntry from the holder template and measuring it as
    // a field-14 message, so the first size call does work for every entry.
    for (Map.Entry<Long, UndercoverVotedInfo> entry
         : internalGetVoteCandidate().getMap().entrySet()) {
      com.google.protobuf.MapEntry<Long, UndercoverVotedInfo>
      voteCandidate__ = VoteCandidateDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(14, voteCandidate__);
    }
    for (Map.Entry<Long, Integer> entry
         : internalGetPlayerStatus().getMap().entrySet()) {
      com.google.protobuf.MapEntry<Long, Integer>
      playerStatus__ = PlayerStatusDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(15, playerStatus__);
    }
    if (gameResult_ != null) {
      size += CodedOutputStream
        .computeMessageSize(16, getGameResult());
    }
    if (undercoverCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(17, undercoverCnt_);
    }
    if (normalPlayerCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(18, normalPlayerCnt_);
    }
    if (undercoverLivingCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(19, undercoverLivingCnt_);
    }
    if (normalPlayerLivingCnt_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(20, normalPlayerLivingCnt_);
    }
    if (drawRoundNum_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(21, drawRoundNum_);
    }
    // Includes the unknown fields, which writeTo also emits.
    size += unknownFields.getSerializedSize();
    // Later calls return this cached value. That is safe because the built message's maps are
    // immutable and its lists are unmodifiable.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field through the getters. Strings are compared as text whichever form is
   * cached, and nested messages are compared only after their presence matches. An object of
   * another type falls back to super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof UndercoverGameInfo)) {
      return super.equals(obj);
    }
    UndercoverGameInfo other = (UndercoverGameInfo) obj;

    if (!getSessionId()
        .equals(other.getSessionId())) return false;
    if (getStatus()
        != other.getStatus()) return false;
    if (getRemainSeatCnt()
        != other.getRemainSeatCnt()) return false;
    if (getMinPlayerCnt()
        != other.getMinPlayerCnt()) return false;
    if (getJointPlayerCnt()
        != other.getJointPlayerCnt()) return false;
    if (getStatusRemainMs()
        != other.getStatusRemainMs()) return false;
    if (getCreatorJoint()
        != other.getCreatorJoint()) return false;
    if (!getUndercoverUidList()
        .equals(other.getUndercoverUidList())) return false;
    if (!getUndercoverWord()
        .equals(other.getUndercoverWord())) return false;
    if (!getNormalWord()
        .equals(other.getNormalWord())) return false;
    if (getRoundNum()
        != other.getRoundNum()) return false;
    // Presence is compared first, so an absent user does not equal a user that was set explicitly
    // to the default value.
    if (hasCurrentUser() != other.hasCurrentUser()) return false;
    if (hasCurrentUser()) {
      if (!getCurrentUser()
          .equals(other.getCurrentUser())) return false;
    }
    if (!getDrawPkUserList()
        .equals(other.getDrawPkUserList())) return false;
    // MapField equality compares map contents, so a map that was never set equals one that was
    // parsed empty.
    if (!internalGetVoteCandidate().equals(
        other.internalGetVoteCandidate())) return false;
    if (!internalGetPlayerStatus().equals(
        other.internalGetPlayerStatus())) return false;
    if (hasGameResult() != other.hasGameResult()) return false;
    if (hasGameResult()) {
      if (!getGameResult()
          .equals(other.getGameResult())) return false;
    }
    if (getUndercoverCnt()
        != other.getUndercoverCnt()) return false;
    if (getNormalPlayerCnt()
        != other.getNormalPlayerCnt()) return false;
    if (getUndercoverLivingCnt()
        != other.getUndercoverLivingCnt()) return false;
    if (getNormalPlayerLivingCnt()
        != other.getNormalPlayerLivingCnt()) return false;
    if (getDrawRoundNum()
        != other.getDrawRoundNum()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Caches its result in memoizedHashCode, where 0 means not computed, so a hash that comes out as
   * 0 is recomputed on each call. It starts from 41 and the descriptor's hash. For each field it
   * multiplies the running hash by 37 and adds the field number, then multiplies by 53 and adds
   * the value's hash. The unknown fields are mixed in with 29.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getSessionId().hashCode();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + REMAIN_SEAT_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getRemainSeatCnt();
    hash = (37 * hash) + MIN_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getMinPlayerCnt();
    hash = (37 * hash) + JOINT_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getJointPlayerCnt();
    hash = (37 * hash) + STATUS_REMAIN_MS_FIELD_NUMBER;
    // hashLong and hashBoolean turn the long and boolean values into int hashes, so they can join
    // the same 53-multiplier step.
    hash = (53 * hash) + Internal.hashLong(
        getStatusRemainMs());
    hash = (37 * hash) + CREATOR_JOINT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getCreatorJoint());
    // Lists, maps and nested messages contribute nothing when empty or absent, so such values hash
    // like the default, which keeps hashCode consistent with equals.
    if (getUndercoverUidCount() > 0) {
      hash = (37 * hash) + UNDERCOVER_UID_FIELD_NUMBER;
      hash = (53 * hash) + getUndercoverUidList().hashCode();
    }
    hash = (37 * hash) + UNDERCOVER_WORD_FIELD_NUMBER;
    hash = (53 * hash) + getUndercoverWord().hashCode();
    hash = (37 * hash) + NORMAL_WORD_FIELD_NUMBER;
    hash = (53 * hash) + getNormalWord().hashCode();
    hash = (37 * hash) + ROUND_NUM_FIELD_NUMBER;
    hash = (53 * hash) + getRoundNum();
    if (hasCurrentUser()) {
      hash = (37 * hash) + CURRENT_USER_FIELD_NUMBER;
      hash = (53 * hash) + getCurrentUser().hashCode();
    }
    if (getDrawPkUserCount() > 0) {
      hash = (37 * hash) + DRAW_PK_USER_FIELD_NUMBER;
      hash = (53 * hash) + getDrawPkUserList().hashCode();
    }
    if (!internalGetVoteCandidate().getMap().isEmpty()) {
      hash = (37 * hash) + VOTE_CANDIDATE_FIELD_NUMBER;
      hash = (53 * hash) + internalGetVoteCandidate().hashCode();
    }
    if (!internalGetPlayerStatus().getMap().isEmpty()) {
      hash = (37 * hash) + PLAYER_STATUS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetPlayerStatus().hashCode();
    }
    if (hasGameResult()) {
      hash = (37 * hash) + GAME_RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getGameResult().hashCode();
    }
    hash = (37 * hash) + UNDERCOVER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getUndercoverCnt();
    hash = (37 * hash) + NORMAL_PLAYER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getNormalPlayerCnt();
    hash = (37 * hash) + UNDERCOVER_LIVING_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getUndercoverLivingCnt();
    hash = (37 * hash) + NORMAL_PLAYER_LIVING_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getNormalPlayerLivingCnt();
    hash = (37 * hash) + DRAW_ROUND_NUM_FIELD_NUMBER;
    hash = (53 * hash) + getDrawRoundNum();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload goes through PARSER, which builds the message with the parsing
   * constructor. The byte-array, ByteString and ByteBuffer forms throw
   * InvalidProtocolBufferException for malformed data.
   */
  public static UndercoverGameInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UndercoverGameInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static UndercoverGameInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static UndercoverGameInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms go through parseWithIOException, which lets a plain IOException from the
   * stream reach the caller instead of wrapping it.
   */
  public static UndercoverGameInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UndercoverGameInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can be read one after another from the same stream.
   */
  public static UndercoverGameInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static UndercoverGameInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static UndercoverGameInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static UndercoverGameInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder returns a fresh, empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a fresh builder through mergeFrom.
   */
  public static Builder newBuilder(UndercoverGameInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance skips the merge because mergeFrom would copy nothing from it. Any other
   * message is merged into a new Builder.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder tied to a parent builder, which this builder's onChanged notifies when it
   * changes.
   */
  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public UndercoverGameInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared instance with every field at its default. getDefaultInstance and the builder's clear
   * methods for strings read from it.
   */
  public static final UndercoverGameInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UndercoverGameInfo();
  }

  public static UndercoverGameInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom runs the parsing constructor, and the parseFrom methods of AbstractParser add
   * their end-of-message and initialization checks on top.
   */
  public static final Parser<UndercoverGameInfo>
      PARSER = new AbstractParser<UndercoverGameInfo>() {
    @Override
    public UndercoverGameInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new UndercoverGameInfo(input, extensionRegistry);
    }
  };

  public static Parser<UndercoverGameInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<UndercoverGameInfo> getParserForType() {
    return PARSER;
  }

  /**
   * Mutable counterpart to the message. Most setters store a value and call onChanged, and
   * buildPartial passes the collected state to a new message, sharing lists and maps rather than
   * copying them.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      UndercoverGameInfoOrBuilder {
    /**
     * Ownership flags. Bit 0x80 means undercoverUid_ is a private ArrayList that the builder may
     * edit in place, and bit 0x1000 means the same for drawPkUser_. A clear bit means the list may
     * be shared with a built message or be the empty list, so it must be copied before any change.
     */
    public int bitField0_;
    /**
     * Holds a String or a ByteString, just like the message field, and converts in the same way in
     * the two getters below.
     */
    public Object sessionId_ = "";

    @Override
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
    @Override
    public ByteString getSessionIdBytes() {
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
    /**
     * Rejects null. It stores the text as given, so UTF-8 encoding happens later, on demand.
     */
    public Builder setSessionId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
  
      sessionId_ = value;
      onChanged();
      return this;
    }

    /**
     * Resets the field to the default instance's value, which is the empty string.
     */
    public Builder clearSessionId() {
      
      sessionId_ = getDefaultInstance().getSessionId();
      onChanged();
      return this;
    }

    /**
     * Rejects null and throws IllegalArgumentException if the bytes are not valid UTF-8, so only
     * decodable bytes are stored.
     */
    public Builder setSessionIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      sessionId_ = value;
      onChanged();
      return this;
    }

    public int status_ ;
    @Override
    public int getStatus() {
      return status_;
    }

    /**
     * Like every scalar setter here, it accepts any int, including negative ones, and calls
     * onChanged so a parent builder sees the change.
     */
    public Builder setStatus(int value) {
      
      status_ = value;
      onChanged();
      return this;
    }

    public Builder clearStatus() {
      
      status_ = 0;
      onChanged();
      return this;
    }

    public int remainSeatCnt_ ;
    @Override
    public int getRemainSeatCnt() {
      return remainSeatCnt_;
    }

    public Builder setRemainSeatCnt(int value) {
      
      remainSeatCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearRemainSeatCnt() {
      
      remainSeatCnt_ = 0;
      onChanged();
      return this;
    }

    public int minPlayerCnt_ ;
    @Override
    public int getMinPlayerCnt() {
      return minPlayerCnt_;
    }

    public Builder setMinPlayerCnt(int value) {
      
      minPlayerCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearMinPlayerCnt() {
      
      minPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    public int jointPlayerCnt_ ;
    @Override
    public int getJointPlayerCnt() {
      return jointPlayerCnt_;
    }

    public Builder setJointPlayerCnt(int value) {
      
      jointPlayerCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearJointPlayerCnt() {
      
      jointPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    public long statusRemainMs_ ;
    @Override
    public long getStatusRemainMs() {
      return statusRemainMs_;
    }

    /**
     * Takes a full long; zero is not written on output and reads back as the default.
     */
    public Builder setStatusRemainMs(long value) {
      
      statusRemainMs_ = value;
      onChanged();
      return this;
    }

    public Builder clearStatusRemainMs() {
      
      statusRemainMs_ = 0L;
      onChanged();
      return this;
    }

    public boolean creatorJoint_ ;
    @Override
    public boolean getCreatorJoint() {
      return creatorJoint_;
    }

    public Builder setCreatorJoint(boolean value) {
      
      creatorJoint_ = value;
      onChanged();
      return this;
    }

    public Builder clearCreatorJoint() {
      
      creatorJoint_ = false;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list. ensureUndercoverUidIsMutable swaps in a private copy before
     * the first edit.
     */
    public List<Long> undercoverUid_ = Collections.emptyList();
    /**
     * Copy-on-write step: copies the current list into a new ArrayList and sets bit 0x80 once, and
     * later edits reuse that copy until buildPartial or clearUndercoverUid clears the bit. For
     * example, after build(), a further addUndercoverUid copies [5, 300] before appending, so the
     * built message keeps its two values.
     */
    public final void ensureUndercoverUidIsMutable() {
      if (!((bitField0_ & 0x00000080) == 0x00000080)) {
        undercoverUid_ = new ArrayList<Long>(undercoverUid_);
        bitField0_ |= 0x00000080;
       }
    }
    /**
     * Returns a read-only view of the current list; callers cannot change the field through it.
     */
    @Override
    public List<Long>
        getUndercoverUidList() {
      return Collections.unmodifiableList(undercoverUid_);
    }
    @Override
    public int getUndercoverUidCount() {
      return undercoverUid_.size();
    }
    @Override
    public long getUndercoverUid(int index) {
      return undercoverUid_.get(index);
    }
    /**
     * Copies the list first if it is shared. It throws IndexOutOfBoundsException when index is
     * outside the current list.
     */
    public Builder setUndercoverUid(
        int index, long value) {
      ensureUndercoverUidIsMutable();
      undercoverUid_.set(index, value);
      onChanged();
      return this;
    }
    public Builder addUndercoverUid(long value) {
      ensureUndercoverUidIsMutable();
      undercoverUid_.add(value);
      onChanged();
      return this;
    }
    /**
     * Copies the list if it is shared, then appends every value in iteration order.
     */
    public Builder addAllUndercoverUid(
        Iterable<? extends Long> values) {
      ensureUndercoverUidIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, undercoverUid_);
      onChanged();
      return this;
    }
    /**
     * Swaps in the shared empty list and clears bit 0x80, so the next add makes a new copy.
     */
    public Builder clearUndercoverUid() {
      undercoverUid_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged();
      return this;
    }

    public Object undercoverWord_ = "";
    @Override
    public String getUndercoverWord() {
      Object ref = undercoverWord_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        undercoverWord_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getUndercoverWordBytes() {
      Object ref = undercoverWord_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        undercoverWord_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setUndercoverWord(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
  
      undercoverWord_ = value;
      onChanged();
      return this;
    }

    public Builder clearUndercoverWord() {
      
      undercoverWord_ = getDefaultInstance().getUndercoverWord();
      onChanged();
      return this;
    }

    /**
     * Rejects null and bytes that are not valid UTF-8; the same pair of checks guards
     * setNormalWordBytes below.
     */
    public Builder setUndercoverWordBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      undercoverWord_ = value;
      onChanged();
      return this;
    }

    public Object normalWord_ = "";
    @Override
    public String getNormalWord() {
      Object ref = normalWord_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        normalWord_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString getNormalWordBytes() {
      Object ref = normalWord_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        normalWord_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setNormalWord(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
  
      normalWord_ = value;
      onChanged();
      return this;
    }

    public Builder clearNormalWord() {
      
      normalWord_ = getDefaultInstance().getNormalWord();
      onChanged();
      return this;
    }

    public Builder setNormalWordBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      
      normalWord_ = value;
      onChanged();
      return this;
    }

    public int roundNum_ ;
    @Override
    public int getRoundNum() {
      return roundNum_;
    }

    public Builder setRoundNum(int value) {
      
      roundNum_ = value;
      onChanged();
      return this;
    }

    public Builder clearRoundNum() {
      
      roundNum_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds the value while no field builder exists. Once getCurrentUserFieldBuilder has run,
     * currentUserBuilder_ owns the value and this field stays null.
     */
    public BasicUserProto currentUser_ = null;
    public SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> currentUserBuilder_;
    /**
     * Any call that creates the field builder, such as getCurrentUserBuilder, makes this return
     * true even when no user was ever set.
     */
    @Override
    public boolean hasCurrentUser() {
      return currentUserBuilder_ != null || currentUser_ != null;
    }
    @Override
    public BasicUserProto getCurrentUser() {
      if (currentUserBuilder_ == null) {
        return currentUser_ == null ? BasicUserProto.getDefaultInstance() : currentUser_;
      } else {
        return currentUserBuilder_.getMessage();
      }
    }
    /**
     * Rejects null in plain mode. In field-builder mode, the value goes to the
     * SingleFieldBuilderV3, which notifies the parent builder itself.
     */
    public Builder setCurrentUser(BasicUserProto value) {
      if (currentUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        currentUser_ = value;
        onChanged();
      } else {
        currentUserBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * Builds builderForValue immediately, so later changes to that builder do not reach this
     * field.
     */
    public Builder setCurrentUser(
        BasicUserProto.Builder builderForValue) {
      if (currentUserBuilder_ == null) {
        currentUser_ = builderForValue.build();
        onChanged();
      } else {
        currentUserBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Merges rather than replaces. When a user is already set, the non-default fields of value are
     * layered over it and buildPartial skips the initialization check; when no user is set, value
     * is stored as it is.
     */
    public Builder mergeCurrentUser(BasicUserProto value) {
      if (currentUserBuilder_ == null) {
        if (currentUser_ != null) {
          currentUser_ =
            BasicUserProto.newBuilder(currentUser_).mergeFrom(value).buildPartial();
        } else {
          currentUser_ = value;
        }
        onChanged();
      } else {
        currentUserBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * In field-builder mode, the builder is dropped entirely, so the field returns to plain mode
     * and reads as absent.
     */
    public Builder clearCurrentUser() {
      if (currentUserBuilder_ == null) {
        currentUser_ = null;
        onChanged();
      } else {
        currentUser_ = null;
        currentUserBuilder_ = null;
      }

      return this;
    }
    /**
     * onChanged runs here because edits made through the returned builder go to the field builder.
     * Calling this method also marks the field present.
     */
    public BasicUserProto.Builder getCurrentUserBuilder() {
      
      onChanged();
      return getCurrentUserFieldBuilder().getBuilder();
    }
    @Override
    public BasicUserProtoOrBuilder
        getCurrentUserOrBuilder() {
      if (currentUserBuilder_ != null) {
        return currentUserBuilder_.getMessageOrBuilder();
      } else {
        return currentUser_ == null ?
            BasicUserProto.getDefaultInstance() : currentUser_;
      }
    }
    /**
     * Switches the field into builder mode once, seeding it with the current value or the default
     * instance. It then nulls currentUser_ so the value has a single owner.
     */
    public final SingleFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> 
        getCurrentUserFieldBuilder() {
      if (currentUserBuilder_ == null) {
        currentUserBuilder_ = new SingleFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                getCurrentUser(),
                getParentForChildren(),
                isClean());
        currentUser_ = null;
      }
      return currentUserBuilder_;
    }

    public List<BasicUserProto> drawPkUser_ =
      Collections.emptyList();
    /**
     * Same copy-on-write rule as for undercoverUid_, using bit 0x1000.
     */
    public final void ensureDrawPkUserIsMutable() {
      if (!((bitField0_ & 0x00001000) == 0x00001000)) {
        drawPkUser_ = new ArrayList<BasicUserProto>(drawPkUser_);
        bitField0_ |= 0x00001000;
       }
    }

    /**
     * Null while the list is edited directly. Once getDrawPkUserFieldBuilder creates it, every
     * accessor below goes through it and drawPkUser_ is null.
     */
    public RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> drawPkUserBuilder_;

    @Override
    public List<BasicUserProto> getDrawPkUserList() {
      if (drawPkUserBuilder_ == null) {
        return Collections.unmodifiableList(drawPkUser_);
      } else {
        return drawPkUserBuilder_.getMessageList();
      }
    }
    @Override
    public int getDrawPkUserCount() {
      if (drawPkUserBuilder_ == null) {
        return drawPkUser_.size();
      } else {
        return drawPkUserBuilder_.getCount();
      }
    }
    @Override
    public BasicUserProto getDrawPkUser(int index) {
      if (drawPkUserBuilder_ == null) {
        return drawPkUser_.get(index);
      } else {
        return drawPkUserBuilder_.getMessage(index);
      }
    }
    /**
     * The index must fall within the current list. In list mode a null value is rejected before
     * the list is copied.
     */
    public Builder setDrawPkUser(
        int index, BasicUserProto value) {
      if (drawPkUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDrawPkUserIsMutable();
        drawPkUser_.set(index, value);
        onChanged();
      } else {
        drawPkUserBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setDrawPkUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (drawPkUserBuilder_ == null) {
        ensureDrawPkUserIsMutable();
        drawPkUser_.set(index, builderForValue.build());
        onChanged();
      } else {
        drawPkUserBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * In list mode, rejects null, copies the list if it is shared, and appends. In builder mode,
     * it delegates to the RepeatedFieldBuilderV3.
     */
    public Builder addDrawPkUser(BasicUserProto value) {
      if (drawPkUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDrawPkUserIsMutable();
        drawPkUser_.add(value);
        onChanged();
      } else {
        drawPkUserBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addDrawPkUser(
        int index, BasicUserProto value) {
      if (drawPkUserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDrawPkUserIsMutable();
        drawPkUser_.add(index, value);
        onChanged();
      } else {
        drawPkUserBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addDrawPkUser(
        BasicUserProto.Builder builderForValue) {
      if (drawPkUserBuilder_ == null) {
        ensureDrawPkUserIsMutable();
        drawPkUser_.add(builderForValue.build());
        onChanged();
      } else {
        drawPkUserBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addDrawPkUser(
        int index, BasicUserProto.Builder builderForValue) {
      if (drawPkUserBuilder_ == null) {
        ensureDrawPkUserIsMutable();
        drawPkUser_.add(index, builderForValue.build());
        onChanged();
      } else {
        drawPkUserBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllDrawPkUser(
        Iterable<? extends BasicUserProto> values) {
      if (drawPkUserBuilder_ == null) {
        ensureDrawPkUserIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, drawPkUser_);
        onChanged();
      } else {
        drawPkUserBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * In list mode, returns to the shared empty list and clears bit 0x1000. In builder mode, it
     * empties the field builder and keeps it.
     */
    public Builder clearDrawPkUser() {
      if (drawPkUserBuilder_ == null) {
        drawPkUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
      } else {
        drawPkUserBuilder_.clear();
      }
      return this;
    }
    /**
     * Copies the list if it is shared before removing, so a built message that shares the list
     * keeps all its elements.
     */
    public Builder removeDrawPkUser(int index) {
      if (drawPkUserBuilder_ == null) {
        ensureDrawPkUserIsMutable();
        drawPkUser_.remove(index);
        onChanged();
      } else {
        drawPkUserBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Switches the field to field-builder mode for good and returns the builder for the element at
     * index. Edits made through it appear in the next build.
     */
    public BasicUserProto.Builder getDrawPkUserBuilder(
        int index) {
      return getDrawPkUserFieldBuilder().getBuilder(index);
    }
    @Override
    public BasicUserProtoOrBuilder getDrawPkUserOrBuilder(
        int index) {
      if (drawPkUserBuilder_ == null) {
        return drawPkUser_.get(index);  } else {
        return drawPkUserBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends BasicUserProtoOrBuilder>
         getDrawPkUserOrBuilderList() {
      if (drawPkUserBuilder_ != null) {
        return drawPkUserBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(drawPkUser_);
      }
    }
    /**
     * Appends a default BasicUserProto and returns its builder, so the new element can be filled
     * in place.
     */
    public BasicUserProto.Builder addDrawPkUserBuilder() {
      return getDrawPkUserFieldBuilder().addBuilder(
          BasicUserProto.getDefaultInstance());
    }
    public BasicUserProto.Builder addDrawPkUserBuilder(
        int index) {
      return getDrawPkUserFieldBuilder().addBuilder(
          index, BasicUserProto.getDefaultInstance());
    }
    public List<BasicUserProto.Builder>
         getDrawPkUserBuilderList() {
      return getDrawPkUserFieldBuilder().getBuilderList();
    }
    /**
     * Hands the current list and its ownership flag to a RepeatedFieldBuilderV3, then nulls
     * drawPkUser_, leaving the field builder as the only holder.
     */
    public final RepeatedFieldBuilderV3<
        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getDrawPkUserFieldBuilder() {
      if (drawPkUserBuilder_ == null) {
        drawPkUserBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                drawPkUser_,
                ((bitField0_ & 0x00001000) == 0x00001000),
                getParentForChildren(),
                isClean());
        drawPkUser_ = null;
      }
      return drawPkUserBuilder_;
    }

    /**
     * Null until first needed. buildPartial later shares the same MapField with the message it
     * builds.
     */
    public MapField<
        Long, UndercoverVotedInfo> voteCandidate_;
    public final MapField<Long, UndercoverVotedInfo>
    internalGetVoteCandidate() {
      if (voteCandidate_ == null) {
        return MapField.emptyMapField(
            VoteCandidateDefaultEntryHolder.defaultEntry);
      }
      return voteCandidate_;
    }
    /**
     * Every mutating map method comes through here. It calls onChanged, creates the map on first
     * use, and copies it if buildPartial made it immutable, so a built message never sees later
     * puts.
     */
    public final MapField<Long, UndercoverVotedInfo>
    internalGetMutableVoteCandidate() {
      onChanged();
      if (voteCandidate_ == null) {
        voteCandidate_ = MapField.newMapField(
            VoteCandidateDefaultEntryHolder.defaultEntry);
      }
      if (!voteCandidate_.isMutable()) {
        voteCandidate_ = voteCandidate_.copy();
      }
      return voteCandidate_;
    }
    @Override
    public int getVoteCandidateCount() {
      return internalGetVoteCandidate().getMap().size();
    }
    @Override
    public boolean containsVoteCandidate(
        long key) {
      
      return internalGetVoteCandidate().getMap().containsKey(key);
    }
    @Override
    @Deprecated
    public Map<Long, UndercoverVotedInfo> getVoteCandidate() {
      return getVoteCandidateMap();
    }
    @Override
    public Map<Long, UndercoverVotedInfo> getVoteCandidateMap() {
      return internalGetVoteCandidate().getMap();
    }
    @Override
    public UndercoverVotedInfo getVoteCandidateOrDefault(
        long key,
        UndercoverVotedInfo defaultValue) {
      
      Map<Long, UndercoverVotedInfo> map = internalGetVoteCandidate().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public UndercoverVotedInfo getVoteCandidateOrThrow(
        long key) {
      
      Map<Long, UndercoverVotedInfo> map = internalGetVoteCandidate().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * Clears through the mutable accessor, so a map shared with a built message is copied first
     * and the built message keeps its entries.
     */
    public Builder clearVoteCandidate() {
      internalGetMutableVoteCandidate().getMutableMap()
          .clear();
      return this;
    }
    public Builder removeVoteCandidate(
        long key) {
      
      internalGetMutableVoteCandidate().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Deprecated direct access to the mutable map. onChanged fires when this is called, not when
     * the returned map is changed later.
     */
    @Deprecated
    public Map<Long, UndercoverVotedInfo>
    getMutableVoteCandidate() {
      return internalGetMutableVoteCandidate().getMutableMap();
    }
    /**
     * Rejects a null value; a put with an existing key overwrites that key's value.
     */
    public Builder putVoteCandidate(
        long key,
        UndercoverVotedInfo value) {
      
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableVoteCandidate().getMutableMap()
          .put(key, value);
      return this;
    }
    public Builder putAllVoteCandidate(
        Map<Long, UndercoverVotedInfo> values) {
      internalGetMutableVoteCandidate().getMutableMap()
          .putAll(values);
      return this;
    }

    public MapField<
        Long, Integer> playerStatus_;
    public final MapField<Long, Integer>
    internalGetPlayerStatus() {
      if (playerStatus_ == null) {
        return MapField.emptyMapField(
            PlayerStatusDefaultEntryHolder.defaultEntry);
      }
      return playerStatus_;
    }
    public final MapField<Long, Integer>
    internalGetMutablePlayerStatus() {
      onChanged();
      if (playerStatus_ == null) {
        playerStatus_ = MapField.newMapField(
            PlayerStatusDefaultEntryHolder.defaultEntry);
      }
      if (!playerStatus_.isMutable()) {
        playerStatus_ = playerStatus_.copy();
      }
      return playerStatus_;
    }
    @Override
    public int getPlayerStatusCount() {
      return internalGetPlayerStatus().getMap().size();
    }
    @Override
    public boolean containsPlayerStatus(
        long key) {
      
      return internalGetPlayerStatus().getMap().containsKey(key);
    }
    @Override
    @Deprecated
    public Map<Long, Integer> getPlayerStatus() {
      return getPlayerStatusMap();
    }
    @Override
    public Map<Long, Integer> getPlayerStatusMap() {
      return internalGetPlayerStatus().getMap();
    }
    @Override
    public int getPlayerStatusOrDefault(
        long key,
        int defaultValue) {
      
      Map<Long, Integer> map = internalGetPlayerStatus().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public int getPlayerStatusOrThrow(
        long key) {
      
      Map<Long, Integer> map = internalGetPlayerStatus().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearPlayerStatus() {
      internalGetMutablePlayerStatus().getMutableMap()
          .clear();
      return this;
    }
    public Builder removePlayerStatus(
        long key) {
      
      internalGetMutablePlayerStatus().getMutableMap()
          .remove(key);
      return this;
    }
    @Deprecated
    public Map<Long, Integer>
    getMutablePlayerStatus() {
      return internalGetMutablePlayerStatus().getMutableMap();
    }
    /**
     * Takes a primitive int value, so no null check is made; an existing key is overwritten.
     */
    public Builder putPlayerStatus(
        long key,
        int value) {
      
      
      internalGetMutablePlayerStatus().getMutableMap()
          .put(key, value);
      return this;
    }
    public Builder putAllPlayerStatus(
        Map<Long, Integer> values) {
      internalGetMutablePlayerStatus().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Follows the same plain-versus-field-builder ownership as currentUser_.
     */
    public UndercoverGameResult gameResult_ = null;
    public SingleFieldBuilderV3<
        UndercoverGameResult, UndercoverGameResult.Builder, UndercoverGameResultOrBuilder> gameResultBuilder_;
    @Override
    public boolean hasGameResult() {
      return gameResultBuilder_ != null || gameResult_ != null;
    }
    @Override
    public UndercoverGameResult getGameResult() {
      if (gameResultBuilder_ == null) {
        return gameResult_ == null ? UndercoverGameResult.getDefaultInstance() : gameResult_;
      } else {
        return gameResultBuilder_.getMessage();
      }
    }
    public Builder setGameResult(UndercoverGameResult value) {
      if (gameResultBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        gameResult_ = value;
        onChanged();
      } else {
        gameResultBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setGameResult(
        UndercoverGameResult.Builder builderForValue) {
      if (gameResultBuilder_ == null) {
        gameResult_ = builderForValue.build();
        onChanged();
      } else {
        gameResultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Same merge-or-store rule as mergeCurrentUser: an existing result has the fields of value
     * merged over it.
     */
    public Builder mergeGameResult(UndercoverGameResult value) {
      if (gameResultBuilder_ == null) {
        if (gameResult_ != null) {
          gameResult_ =
            UndercoverGameResult.newBuilder(gameResult_).mergeFrom(value).buildPartial();
        } else {
          gameResult_ = value;
        }
        onChanged();
      } else {
        gameResultBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * In field-builder mode, drops the builder so the field reads as absent again.
     */
    public Builder clearGameResult() {
      if (gameResultBuilder_ == null) {
        gameResult_ = null;
        onChanged();
      } else {
        gameResult_ = null;
        gameResultBuilder_ = null;
      }

      return this;
    }
    public UndercoverGameResult.Builder getGameResultBuilder() {
      
      onChanged();
      return getGameResultFieldBuilder().getBuilder();
    }
    @Override
    public UndercoverGameResultOrBuilder getGameResultOrBuilder() {
      if (gameResultBuilder_ != null) {
        return gameResultBuilder_.getMessageOrBuilder();
      } else {
        return gameResult_ == null ?
            UndercoverGameResult.getDefaultInstance() : gameResult_;
      }
    }
    /**
     * Creates the field builder once, seeded with the current or default result, and nulls
     * gameResult_ so the builder becomes the single owner.
     */
    public final SingleFieldBuilderV3<
        UndercoverGameResult, UndercoverGameResult.Builder, UndercoverGameResultOrBuilder> 
        getGameResultFieldBuilder() {
      if (gameResultBuilder_ == null) {
        gameResultBuilder_ = new SingleFieldBuilderV3<
            UndercoverGameResult, UndercoverGameResult.Builder, UndercoverGameResultOrBuilder>(
                getGameResult(),
                getParentForChildren(),
                isClean());
        gameResult_ = null;
      }
      return gameResultBuilder_;
    }

    public int undercoverCnt_ ;
    @Override
    public int getUndercoverCnt() {
      return undercoverCnt_;
    }

    public Builder setUndercoverCnt(int value) {
      
      undercoverCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearUndercoverCnt() {
      
      undercoverCnt_ = 0;
      onChanged();
      return this;
    }

    public int normalPlayerCnt_ ;
    @Override
    public int getNormalPlayerCnt() {
      return normalPlayerCnt_;
    }

    public Builder setNormalPlayerCnt(int value) {
      
      normalPlayerCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearNormalPlayerCnt() {
      
      normalPlayerCnt_ = 0;
      onChanged();
      return this;
    }

    public int undercoverLivingCnt_ ;
    @Override
    public int getUndercoverLivingCnt() {
      return undercoverLivingCnt_;
    }

    public Builder setUndercoverLivingCnt(int value) {
      
      undercoverLivingCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearUndercoverLivingCnt() {
      
      undercoverLivingCnt_ = 0;
      onChanged();
      return this;
    }

    public int normalPlayerLivingCnt_ ;
    @Override
    public int getNormalPlayerLivingCnt() {
      return normalPlayerLivingCnt_;
    }

    public Builder setNormalPlayerLivingCnt(int value) {
      
      normalPlayerLivingCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearNormalPlayerLivingCnt() {
      
      normalPlayerLivingCnt_ = 0;
      onChanged();
      return this;
    }

    public int drawRoundNum_ ;
    @Override
    public int getDrawRoundNum() {
      return drawRoundNum_;
    }

    public Builder setDrawRoundNum(int value) {
      
      drawRoundNum_ = value;
      onChanged();
      return this;
    }

    public Builder clearDrawRoundNum() {
      
      drawRoundNum_ = 0;
      onChanged();
      return this;
    }
    /**
     * Replaces the unknown fields using the base builder's proto3 setter.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.s1;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 14:
          return internalGetVoteCandidate();
        case 15:
          return internalGetPlayerStatus();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Reflection counterpart of internalGetMapField. It returns the mutable maps, copying a shared
     * map first, and throws for any number other than 14 or 15.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 14:
          return internalGetMutableVoteCandidate();
        case 15:
          return internalGetMutablePlayerStatus();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HisenseKlinkMsgProto.t1
          .ensureFieldAccessorsInitialized(
              UndercoverGameInfo.class, Builder.class);
    }

    /**
     * Reached through newBuilder and toBuilder. maybeForceBuilderInitialization may create the
     * drawPkUser field builder right away.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When GeneratedMessageV3.alwaysUseFieldBuilders is set, creates the drawPkUser field builder
     * up front. The single message fields are still left in plain mode.
     */
    public final void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDrawPkUserFieldBuilder();
      }
    }
    /**
     * Returns every field to its default. It clears the list ownership bits so the next edit
     * copies, drops the field builders of the single message fields, and empties, rather than
     * drops, the repeated field builder and the maps.
     */
    @Override
    public Builder clear() {
      super.clear();
      sessionId_ = "";

      status_ = 0;

      remainSeatCnt_ = 0;

      minPlayerCnt_ = 0;

      jointPlayerCnt_ = 0;

      statusRemainMs_ = 0L;

      creatorJoint_ = false;

      undercoverUid_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000080);
      undercoverWord_ = "";

      normalWord_ = "";

      roundNum_ = 0;

      if (currentUserBuilder_ == null) {
        currentUser_ = null;
      } else {
        currentUser_ = null;
        currentUserBuilder_ = null;
      }
      if (drawPkUserBuilder_ == null) {
        drawPkUser_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
      } else {
        drawPkUserBuilder_.clear();
      }
      // Goes through the mutable accessor so a map shared with a built message is copied before
      // being cleared, rather than emptying the built message's map.
      internalGetMutableVoteCandidate().clear();
      internalGetMutablePlayerStatus().clear();
      if (gameResultBuilder_ == null) {
        gameResult_ = null;
      } else {
        gameResult_ = null;
        gameResultBuilder_ = null;
      }
      undercoverCnt_ = 0;

      normalPlayerCnt_ = 0;

      undercoverLivingCnt_ = 0;

      normalPlayerLivingCnt_ = 0;

      drawRoundNum_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.s1;
    }

    @Override
    public UndercoverGameInfo getDefaultInstanceForType() {
      return UndercoverGameInfo.getDefaultInstance();
    }

    /**
     * Adds an initialization check to buildPartial. A freshly built message has
     * memoizedIsInitialized at -1, so isInitialized returns true and no exception is thrown.
     */
    @Override
    public UndercoverGameInfo build() {
      UndercoverGameInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Builds a new message from the current fields. Owned lists are wrapped unmodifiable and their
     * bits cleared, so builder and message share one read-only list and the builder copies it
     * before its next edit. Maps are passed along and made immutable, with the same effect.
     */
    @Override
    public UndercoverGameInfo buildPartial() {
      UndercoverGameInfo result = new UndercoverGameInfo(this);
      result.sessionId_ = sessionId_;
      result.status_ = status_;
      result.remainSeatCnt_ = remainSeatCnt_;
      result.minPlayerCnt_ = minPlayerCnt_;
      result.jointPlayerCnt_ = jointPlayerCnt_;
      result.statusRemainMs_ = statusRemainMs_;
      result.creatorJoint_ = creatorJoint_;
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        undercoverUid_ = Collections.unmodifiableList(undercoverUid_);
        bitField0_ = (bitField0_ & ~0x00000080);
      }
      result.undercoverUid_ = undercoverUid_;
      result.undercoverWord_ = undercoverWord_;
      result.normalWord_ = normalWord_;
      result.roundNum_ = roundNum_;
      if (currentUserBuilder_ == null) {
        result.currentUser_ = currentUser_;
      } else {
        result.currentUser_ = currentUserBuilder_.build();
      }
      if (drawPkUserBuilder_ == null) {
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          drawPkUser_ = Collections.unmodifiableList(drawPkUser_);
          bitField0_ = (bitField0_ & ~0x00001000);
        }
        result.drawPkUser_ = drawPkUser_;
      } else {
        result.drawPkUser_ = drawPkUserBuilder_.build();
      }
      // The builder keeps a reference to the same MapField. Because the map is no longer mutable,
      // internalGetMutableVoteCandidate copies it before the next change.
      result.voteCandidate_ = internalGetVoteCandidate();
      result.voteCandidate_.makeImmutable();
      result.playerStatus_ = internalGetPlayerStatus();
      result.playerStatus_.makeImmutable();
      if (gameResultBuilder_ == null) {
        result.gameResult_ = gameResult_;
      } else {
        result.gameResult_ = gameResultBuilder_.build();
      }
      result.undercoverCnt_ = undercoverCnt_;
      result.normalPlayerCnt_ = normalPlayerCnt_;
      result.undercoverLivingCnt_ = undercoverLivingCnt_;
      result.normalPlayerLivingCnt_ = normalPlayerLivingCnt_;
      result.drawRoundNum_ = drawRoundNum_;
      // Resets the message's own flags; its lists are already read-only.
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
    /**
     * Uses the typed merge for this message type and falls back to the base class's
     * reflection-based merge for any other Message.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof UndercoverGameInfo) {
        return mergeFrom((UndercoverGameInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Layers other over this builder. Scalars and strings are copied only when other's value is
     * not the default, so a merge cannot reset a field to zero or empty; for example, status 3
     * here and 0 in other stays 3. Lists are appended, nested messages merged, map entries copied
     * with other's keys winning, and unknown fields merged.
     */
    public Builder mergeFrom(UndercoverGameInfo other) {
      if (other == UndercoverGameInfo.getDefaultInstance()) return this;
      if (!other.getSessionId().isEmpty()) {
        // Copies the stored object, whether String or ByteString, without converting it.
        sessionId_ = other.sessionId_;
        onChanged();
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getRemainSeatCnt() != 0) {
        setRemainSeatCnt(other.getRemainSeatCnt());
      }
      if (other.getMinPlayerCnt() != 0) {
        setMinPlayerCnt(other.getMinPlayerCnt());
      }
      if (other.getJointPlayerCnt() != 0) {
        setJointPlayerCnt(other.getJointPlayerCnt());
      }
      if (other.getStatusRemainMs() != 0L) {
        setStatusRemainMs(other.getStatusRemainMs());
      }
      if (other.getCreatorJoint() != false) {
        setCreatorJoint(other.getCreatorJoint());
      }
      // If this list is empty, it shares other's read-only list and clears bit 0x80, so a later
      // edit copies it. Otherwise other's values are appended after copying a shared list.
      if (!other.undercoverUid_.isEmpty()) {
        if (undercoverUid_.isEmpty()) {
          undercoverUid_ = other.undercoverUid_;
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          ensureUndercoverUidIsMutable();
          undercoverUid_.addAll(other.undercoverUid_);
        }
        onChanged();
      }
      if (!other.getUndercoverWord().isEmpty()) {
        undercoverWord_ = other.undercoverWord_;
        onChanged();
      }
      if (!other.getNormalWord().isEmpty()) {
        normalWord_ = other.normalWord_;
        onChanged();
      }
      if (other.getRoundNum() != 0) {
        setRoundNum(other.getRoundNum());
      }
      if (other.hasCurrentUser()) {
        mergeCurrentUser(other.getCurrentUser());
      }
      if (drawPkUserBuilder_ == null) {
        if (!other.drawPkUser_.isEmpty()) {
          if (drawPkUser_.isEmpty()) {
            drawPkUser_ = other.drawPkUser_;
            bitField0_ = (bitField0_ & ~0x00001000);
          } else {
            ensureDrawPkUserIsMutable();
            drawPkUser_.addAll(other.drawPkUser_);
          }
          onChanged();
        }
      } else {
        // In field-builder mode with an empty builder, the builder is disposed and the field
        // returns to plain mode, sharing other's list; the builder is recreated only when
        // alwaysUseFieldBuilders is set. A non-empty builder appends other's elements.
        if (!other.drawPkUser_.isEmpty()) {
          if (drawPkUserBuilder_.isEmpty()) {
            drawPkUserBuilder_.dispose();
            drawPkUserBuilder_ = null;
            drawPkUser_ = other.drawPkUser_;
            bitField0_ = (bitField0_ & ~0x00001000);
            drawPkUserBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getDrawPkUserFieldBuilder() : null;
          } else {
            drawPkUserBuilder_.addAllMessages(other.drawPkUser_);
          }
        }
      }
      // MapField.mergeFrom copies every entry of other, overwriting this builder's value for any
      // key both maps have.
      internalGetMutableVoteCandidate().mergeFrom(
          other.internalGetVoteCandidate());
      internalGetMutablePlayerStatus().mergeFrom(
          other.internalGetPlayerStatus());
      if (other.hasGameResult()) {
        mergeGameResult(other.getGameResult());
      }
      if (other.getUndercoverCnt() != 0) {
        setUndercoverCnt(other.getUndercoverCnt());
      }
      if (other.getNormalPlayerCnt() != 0) {
        setNormalPlayerCnt(other.getNormalPlayerCnt());
      }
      if (other.getUndercoverLivingCnt() != 0) {
        setUndercoverLivingCnt(other.getUndercoverLivingCnt());
      }
      if (other.getNormalPlayerLivingCnt() != 0) {
        setNormalPlayerLivingCnt(other.getNormalPlayerLivingCnt());
      }
      if (other.getDrawRoundNum() != 0) {
        setDrawRoundNum(other.getDrawRoundNum());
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
     * Parses a whole message from input and then merges it into this builder. On a parse error,
     * the partly read message is still merged in the finally block before the exception is
     * rethrown, so the builder keeps everything read up to the failure.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      UndercoverGameInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // getUnfinishedMessage returns the message the parsing constructor attached when it
        // failed. unwrapIOException rethrows the underlying IOException when one was wrapped.
        parsedMessage = (UndercoverGameInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
  }

}
