/*
 * Holds one team's standing for a single battle as an immutable protobuf message: a vote map of
 * int64 keys to int64 counts (field 4), a team score (field 5) and an ordered list of top senders
 * (field 8). Bytes reach the message through PARSER, whose parsing constructor reads tags until
 * end of input, while writeTo and getSerializedSize walk the same three fields in the same order
 * so the cached size matches the bytes written. The nested Builder keeps its own copies of the
 * fields and hands them to a new message in buildPartial. After that call, the builder copies the
 * shared map or list before its next write. Nearly every method first asks PatchProxy for a
 * replacement result and runs its own body only when it gets back the PatchProxyResult.class
 * sentinel.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <pre>
 * 本场PK我的队伍信息
 * </pre>
 *
 * Protobuf type {@code RoomBattleSelfTeamInfo}
 */
public final class RoomBattleSelfTeamInfo extends
    GeneratedMessageV3 implements
    RoomBattleSelfTeamInfoOrBuilder {

  @Override
  public boolean containsPlayerVote(
      long key) {
    // Only when isSupport allows it is the dispatcher asked; any value other than the
    // PatchProxyResult.class sentinel is returned in place of the map lookup below, and the same
    // pattern guards most methods in this file.
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy
          .applyOneRefs(key, this, RoomBattleSelfTeamInfo.class, "5");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    // A key that was never put is absent even though int64 map values default to 0, so
    // containsPlayerVote(9) on an empty map is false rather than reporting a zero vote.
    return internalGetPlayerVote().getMap().containsKey(key);
  }

  /**
   * Fixed at 0, so serialized Java forms of this class are not told apart by a version number.
   */
  public static final long serialVersionUID = 0L;

  /**
   * Presence bits for the built message; buildPartial overwrites it with to_bitField0_, which it
   * starts at 0.
   */
  public int bitField0_;

  // Use RoomBattleSelfTeamInfo.newBuilder() to construct.
  private RoomBattleSelfTeamInfo(GeneratedMessageV3.Builder<?> builder) {
    // Takes no field values itself; buildPartial assigns every field right after this call.
    super(builder);
  }

  /**
   * Gives the proto3 defaults: score 0 and a shared immutable empty list, while playerVote_ stays
   * null and internalGetPlayerVote treats that null as an empty map.
   */
  public RoomBattleSelfTeamInfo() {
    totalTeamScore_ = 0L;
    topSender_ = Collections.emptyList();
  }

  /**
   * Parsing constructor used only by PARSER; it fills fields straight from the stream, so a
   * message that is half read when an error hits can still be attached to the exception.
   */
  private RoomBattleSelfTeamInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    Objects.requireNonNull(extensionRegistry);
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    // Bit 0x2 records that playerVote_ has been created during this parse and bit 0x4 that
    // topSender_ has been swapped for a private ArrayList; the finally block relies on bit 0x4.
    int mutableBitField0 = 0;
    boolean done = false;
    try {
      while (!done) {
        // Tags follow the protobuf rule field_number << 3 | wire_type: 34 is field 4
        // length-delimited, 40 is field 5 varint, 66 is field 8 length-delimited, and readTag
        // returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 34: {
            // The map is created on the first field-4 record only; later records reuse it, so a
            // message with no votes keeps playerVote_ null.
            if ((mutableBitField0 & 0x00000002) != 0x00000002) {
              playerVote_ = MapField.newMapField(PlayerVoteEntryHolder.defaultEntry);
              mutableBitField0 |= 0x00000002;
            }
            // Each map record on the wire is a small message with key as field 1 and value as
            // field 2, decoded against the zero-valued default entry.
            MapEntry<Long, Long> playerVoteEntry = input.readMessage(
                PlayerVoteEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // A key that appears twice keeps the value from its last record, since put overwrites;
            // input with key 7 sent as 3 and then 5 ends as 7 -> 5.
            playerVote_.getMutableMap().put(playerVoteEntry.getKey(), playerVoteEntry.getValue());
            break;
          }
          case 40: {
            totalTeamScore_ = input.readInt64();
            break;
          }
          case 66: {
            // The starting list is Collections.emptyList(), which rejects add, so the first
            // top-sender record swaps in an ArrayList before anything is appended.
            if ((mutableBitField0 & 0x00000004) != 0x00000004) {
              topSender_ = new ArrayList<BasicUserScoreProto>();
              mutableBitField0 |= 0x00000004;
            }
            // Elements stay in wire order, so the order on the wire is the order of the list.
            topSender_.add(input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
            break;
          }
          default: {
            // Fields this code does not know about are kept in unknownFieldsBuilder and written
            // back out by writeTo; a false return, as on an end-group tag, stops the loop.
            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets a caller such as Builder.mergeFrom recover whatever fields were read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Only a list this parse created is wrapped read-only; when no field-8 record arrived, the
      // shared empty list is already immutable.
      if ((mutableBitField0 & 0x00000004) == 0x00000004) {
        topSender_ = Collections.unmodifiableList(topSender_);
      }
      // Runs in finally so that even a failed parse leaves the unfinished message with its unknown
      // fields set.
      unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Static descriptor U0 from the outer generated class; the Builder returns the same object, so
   * message and builder describe one type.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return HisenseKlinkMsgProto.U0;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // Reflection reaches map fields by number, and 4 is the only map field here; any other number
    // throws RuntimeException with the number in its message.
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy
          .applyOneRefs(number, this, RoomBattleSelfTeamInfo.class, "1");
      if (result != PatchProxyResult.class) {
        return (MapField) result;
      }
    }

    switch (number) {
      case 4:
        return internalGetPlayerVote();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // No isSupport guard here: apply is called directly and its result is used unless it is the
    // sentinel.
    Object result = PatchProxy.apply(null, this, RoomBattleSelfTeamInfo.class, "2");
    if (result != PatchProxyResult.class) {
      return (GeneratedMessageV3.FieldAccessorTable) result;
    }

    // Links the descriptor's field accessors to this class and its Builder on first use, so
    // reflective getters and setters find the generated methods.
    return HisenseKlinkMsgProto.V0
        .ensureFieldAccessorsInitialized(
            RoomBattleSelfTeamInfo.class,
            RoomBattleSelfTeamInfo.Builder.class);
  }

  /**
   * Field number of the vote map; hashCode mixes it in only when the map is non-empty.
   */
  public static final int PLAYER_VOTE_FIELD_NUMBER = 4;

  /**
   * Java initializes this holder class only when defaultEntry is first touched, and the entry it
   * holds serves as the prototype for reading, sizing and writing every vote record.
   */
  public static final class PlayerVoteEntryHolder {
    /**
     * Both key and value use INT64 varint encoding with default 0, so negative keys or counts take
     * ten bytes on the wire.
     */
    public static final MapEntry<Long, Long>
        defaultEntry = MapEntry
        .<Long, Long>newDefaultInstance(
            HisenseKlinkMsgProto.W0,
            WireFormat.FieldType.INT64,
            0L,
            WireFormat.FieldType.INT64,
            0L);
  }

  /**
   * Null until parsing sees a vote record or buildPartial assigns the builder's map; readers must
   * go through internalGetPlayerVote.
   */
  @SuppressWarnings("serial")
  public MapField<
      Long, Long> playerVote_;

  @SuppressWarnings("unchecked")
  public final MapField<Long, Long>
  internalGetPlayerVote() {
    // Like internalGetFieldAccessorTable, this consults the dispatcher without an isSupport check.
    Object result = PatchProxy
        .apply(null, this, RoomBattleSelfTeamInfo.class, "3");
    if (result != PatchProxyResult.class) {
      return (MapField<Long, Long>) result;
    }
    // Swaps a null field for the library's empty map field, so count, lookups, equals and hashing
    // need no null checks.
    if (playerVote_ == null) {
      return MapField.emptyMapField(
          PlayerVoteEntryHolder.defaultEntry);
    }
    return playerVote_;
  }

  @Override
  public int getPlayerVoteCount() {
    Object result = PatchProxy
        .apply(null, this, RoomBattleSelfTeamInfo.class, "4");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Counts distinct keys, since the map keeps one value per key.
    return internalGetPlayerVote().getMap().size();
  }

  /**
   * {@code map&lt;int64, int64&gt; player_vote = 4;}
   */
  @Deprecated
  @Override
  public Map<Long, Long> getPlayerVote() {
    // Same live read-only map as getPlayerVoteMap; it remains only as a deprecated alias.
    return getPlayerVoteMap();
  }

  /**
   * {@code map&lt;int64, int64&gt; player_vote = 4;}
   */
  @SuppressWarnings("unchecked")
  @Override
  public Map<Long, Long> getPlayerVoteMap() {
    Object result = PatchProxy.apply(null, this, RoomBattleSelfTeamInfo.class, "6");
    if (result != PatchProxyResult.class) {
      return (Map<Long, Long>) result;
    }

    // The map comes from the message's own MapField, so callers cannot add keys through it.
    return internalGetPlayerVote().getMap();
  }

  /**
   * {@code map&lt;int64, int64&gt; player_vote = 4;}
   */
  @Override
  public long getPlayerVoteOrDefault(
      long key,
      long defaultValue) {
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy.applyTwoRefs(
          key, defaultValue, this, RoomBattleSelfTeamInfo.class, "7");
      if (result != PatchProxyResult.class) {
        return ((Number) result).longValue();
      }
    }

    Map<Long, Long> map = internalGetPlayerVote().getMap();
    // Looks the key up twice, once to test and once to unbox; with votes {7 -> 3}, key 7 gives 3
    // and key 8 with default -1 gives -1.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  /**
   * {@code map&lt;int64, int64&gt; player_vote = 4;}
   */
  @Override
  public long getPlayerVoteOrThrow(
      long key) {
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy
          .applyOneRefs(key, this, RoomBattleSelfTeamInfo.class, "8");
      if (result != PatchProxyResult.class) {
        return ((Number) result).longValue();
      }
    }

    // Same lookup as getPlayerVoteOrDefault, but a missing key raises IllegalArgumentException
    // with no message instead of returning a fallback.
    Map<Long, Long> map = internalGetPlayerVote().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Wire tag for this field is 5 << 3 | 0 = 40, the case the parser matches.
   */
  public static final int TOTAL_TEAM_SCORE_FIELD_NUMBER = 5;
  /**
   * Zero is both the default and the value for an absent field, so a score of 0 is never written
   * and cannot be told apart from a missing one.
   */
  public long totalTeamScore_;

  /**
   * <pre>
   * 本队总分数
   * </pre>
   * <p>
   * {@code int64 total_team_score = 5;}
   */
  @Override
  public long getTotalTeamScore() {
    return totalTeamScore_;
  }

  public static final int TOP_SENDER_FIELD_NUMBER = 8;
  /**
   * Either the shared empty list or a read-only list, whether it came from parsing or from
   * buildPartial, so callers of the getters cannot change it.
   */
  public List<BasicUserScoreProto> topSender_;

  /**
   * <pre>
   * top 队员
   * </pre>
   * <p>
   * {@code repeated .BasicUserScoreProto top_sender = 8;}
   */
  @Override
  public List<BasicUserScoreProto> getTopSenderList() {
    // Hands out the field itself with no copy; its read-only wrapping is what keeps the message
    // immutable.
    return topSender_;
  }

  /**
   * <pre>
   * top 队员
   * </pre>
   * <p>
   * {@code repeated .BasicUserScoreProto top_sender = 8;}
   */
  @Override
  public List<? extends BasicUserScoreProtoOrBuilder>
  getTopSenderOrBuilderList() {
    // The same list as getTopSenderList, seen as the OrBuilder supertype; built messages hold no
    // nested builders.
    return topSender_;
  }

  /**
   * <pre>
   * top 队员
   * </pre>
   * <p>
   * {@code repeated .BasicUserScoreProto top_sender = 8;}
   */
  @Override
  public int getTopSenderCount() {
    Object result = PatchProxy
        .apply(null, this, RoomBattleSelfTeamInfo.class, "9");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // Size of the list; 0 when no field-8 record was parsed.
    return topSender_.size();
  }

  /**
   * <pre>
   * top 队员
   * </pre>
   * <p>
   * {@code repeated .BasicUserScoreProto top_sender = 8;}
   */
  @Override
  public BasicUserScoreProto getTopSender(
      int index) {
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy
          .applyOneRefs(index, this, RoomBattleSelfTeamInfo.class, "10");
      if (result != PatchProxyResult.class) {
        return (BasicUserScoreProto) result;
      }
    }

    // An index outside 0..count-1 raises IndexOutOfBoundsException from the list.
    return topSender_.get(index);
  }

  /**
   * <pre>
   * top 队员
   * </pre>
   * <p>
   * {@code repeated .BasicUserScoreProto top_sender = 8;}
   */
  @Override
  public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomBattleSelfTeamInfo.class)) {
      Object result = PatchProxy
          .applyOneRefs(index, this, RoomBattleSelfTeamInfo.class, "11");
      if (result != PatchProxyResult.class) {
        return (BasicUserScoreProtoOrBuilder) result;
      }
    }

    // Returns the same element object as getTopSender, typed as its OrBuilder interface.
    return topSender_.get(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 0 false and 1 true.
   */
  public byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // This type has no required fields to check, so the first call stores 1 and every later call
    // returns on the cached value.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // applyVoidOneRefs returning true means the dispatcher handled the write, so nothing is
    // written here.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomBattleSelfTeamInfo.class, "12")) {
      return;
    }
    // Emits one field-4 record per map entry, each a key/value message built from the default
    // entry's field types.
    GeneratedMessageV3
        .serializeLongMapTo(
            output,
            internalGetPlayerVote(),
            PlayerVoteEntryHolder.defaultEntry,
            4);
    // Proto3 rule: the default 0 is skipped; a score of 5 writes tag byte 40 and varint 5, two
    // bytes in all.
    if (totalTeamScore_ != 0L) {
      output.writeInt64(5, totalTeamScore_);
    }
    // Each element goes out as its own field-8 record in list order, matching what the parser
    // appends.
    for (int i = 0; i < topSender_.size(); i++) {
      output.writeMessage(8, topSender_.get(i));
    }
    // Unknown fields go last, so data from fields this code does not know survives a
    // parse-and-write round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object result = PatchProxy.apply(null, this, RoomBattleSelfTeamInfo.class, "13");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // memoizedSize holds -1 until the first full computation; since the message never changes
    // afterwards, the cached value stays correct.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // A throwaway MapEntry is built per vote to size it; for key 7 and value 3 the entry body is 4
    // bytes, plus one tag byte and one length byte, so 6 bytes.
    for (Map.Entry<Long, Long> entry
        : internalGetPlayerVote().getMap().entrySet()) {
      MapEntry<Long, Long>
          playerVoteEntry = PlayerVoteEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(4, playerVoteEntry);
    }
    // Must skip zero exactly as writeTo does; a score of -1 costs 1 tag byte plus a 10-byte
    // varint, 11 bytes.
    if (totalTeamScore_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(5, totalTeamScore_);
    }
    // computeMessageSize adds the tag and length prefix to each element's own size, matching the
    // records writeTo emits.
    for (int i = 0; i < topSender_.size(); i++) {
      size += CodedOutputStream
          .computeMessageSize(8, topSender_.get(i));
    }
    size += unknownFields.getSerializedSize();
    // Cached only after all fields and unknown fields are counted, so a partial sum is never
    // stored.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object result = PatchProxy.applyOneRefs(obj, this, RoomBattleSelfTeamInfo.class, "14");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    // The identity check comes first so a message compared with itself never walks its map and
    // list.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof RoomBattleSelfTeamInfo)) {
      // Any other object, including a non-generated message of the same type, is left to the
      // superclass comparison.
      return super.equals(obj);
    }
    RoomBattleSelfTeamInfo other = (RoomBattleSelfTeamInfo) obj;

    // The cheapest comparison runs first; map, list and unknown fields follow only when the scores
    // match.
    if (getTotalTeamScore()
        != other.getTotalTeamScore()) {
      return false;
    }
    // MapField equality compares the maps by content, so two messages whose maps hold the same
    // pairs are equal.
    if (!internalGetPlayerVote().equals(
        other.internalGetPlayerVote())) {
      return false;
    }
    // List equality is element by element in order, so the same senders in a different order make
    // the messages unequal.
    if (!getTopSenderList()
        .equals(other.getTopSenderList())) {
      return false;
    }
    // Unknown fields count too, so two messages that differ only in a field this code does not
    // know are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object result = PatchProxy
        .apply(null, this, RoomBattleSelfTeamInfo.class, "15");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    // 0 doubles as not computed; a hash that happens to come out as 0 is just recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Start from the descriptor's hash so messages of other types with like fields tend to hash
    // apart; the score is always mixed in, even when it is 0.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TOTAL_TEAM_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalTeamScore());
    // An empty map adds nothing, which keeps the hash in step with equals for messages that have
    // no votes.
    if (!internalGetPlayerVote().getMap().isEmpty()) {
      hash = (37 * hash) + PLAYER_VOTE_FIELD_NUMBER;
      hash = (53 * hash) + internalGetPlayerVote().hashCode();
    }
    // As with the map, an empty list contributes no term.
    if (getTopSenderCount() > 0) {
      hash = (37 * hash) + TOP_SENDER_FIELD_NUMBER;
      hash = (53 * hash) + getTopSenderList().hashCode();
    }
    // Unknown fields are mixed in last because equals compares them too.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyOneRefs(data, null, RoomBattleSelfTeamInfo.class, "16");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    // The byte-buffer, ByteString and byte-array overloads all go through PARSER, whose parse path
    // checks isInitialized after reading and reports malformed input as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyTwoRefs(data, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "17");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    // Same as the overload above, but the registry is passed through to the parsing constructor,
    // which rejects null.
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyOneRefs(data, null, RoomBattleSelfTeamInfo.class, "18");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return PARSER.parseFrom(data);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyTwoRefs(data, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "19");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyOneRefs(data, null, RoomBattleSelfTeamInfo.class, "20");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return PARSER.parseFrom(data);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result = PatchProxy
        .applyTwoRefs(data, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "21");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      InputStream input)
      throws IOException {
    Object result = PatchProxy
        .applyOneRefs(input, null, RoomBattleSelfTeamInfo.class, "22");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    // Stream overloads go through parseWithIOException so an I/O failure reaches the caller as
    // IOException rather than wrapped in a protobuf exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(
        input, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "23");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static RoomBattleSelfTeamInfo parseDelimitedFrom(
      InputStream input)
      throws IOException {
    Object result = PatchProxy
        .applyOneRefs(input, null, RoomBattleSelfTeamInfo.class, "24");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static RoomBattleSelfTeamInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(
        input, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "25");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result = PatchProxy
        .applyOneRefs(input, null, RoomBattleSelfTeamInfo.class, "26");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    // For a stream already wrapped as CodedInputStream; the same PARSER path as the InputStream
    // overloads.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RoomBattleSelfTeamInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result = PatchProxy.applyTwoRefs(
        input, extensionRegistry, null, RoomBattleSelfTeamInfo.class, "27");
    if (result != PatchProxyResult.class) {
      return (RoomBattleSelfTeamInfo) result;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result = PatchProxy
        .apply(null, this, RoomBattleSelfTeamInfo.class, "28");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Instance route to the static factory, so any message can start an empty builder of its own
    // type.
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object result = PatchProxy
        .apply(null, null, RoomBattleSelfTeamInfo.class, "29");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Because this is the default instance, toBuilder takes its shortcut and returns a fresh
    // Builder with nothing merged.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(
      RoomBattleSelfTeamInfo prototype) {
    Object result = PatchProxy
        .applyOneRefs(prototype, null, RoomBattleSelfTeamInfo.class, "30");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Starts empty, then copies the prototype's non-default fields through the typed mergeFrom.
    return DEFAULT_INSTANCE.toBuilder()
        .mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object result = PatchProxy.apply(null, this, RoomBattleSelfTeamInfo.class, "31");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // Merging the default instance would change nothing, so that case skips the merge and returns
    // a bare Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Object result = PatchProxy
        .applyOneRefs(parent, this, RoomBattleSelfTeamInfo.class, "32");
    if (result != PatchProxyResult.class) {
      return (Builder) result;
    }

    // A builder made with a parent reports its changes upward, so an enclosing builder learns that
    // this nested field was edited.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * <pre>
   * 本场PK我的队伍信息
   * </pre>
   * <p>
   * Protobuf type {@code RoomBattleSelfTeamInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomBattleSelfTeamInfoOrBuilder {

    public static final Descriptors.Descriptor
    getDescriptor() {
      // Same descriptor object as the message's getDescriptor.
      return HisenseKlinkMsgProto.U0;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(number, this, Builder.class, "1");
        if (result != PatchProxyResult.class) {
          return (MapField) result;
        }
      }

      // Read-only view for reflection; field 4 is the only map, and any other number throws.
      switch (number) {
        case 4:
          return internalGetPlayerVote();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(number, this, Builder.class, "2");
        if (result != PatchProxyResult.class) {
          return (MapField) result;
        }
      }

      // Reflective writers get the copy-on-write map from internalGetMutablePlayerVote, so editing
      // through reflection never touches a map already handed to a built message.
      switch (number) {
        case 4:
          return internalGetMutablePlayerVote();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (GeneratedMessageV3.FieldAccessorTable) result;
      }

      // The same accessor table as the message's, bound with this Builder class.
      return HisenseKlinkMsgProto.V0
          .ensureFieldAccessorsInitialized(
              RoomBattleSelfTeamInfo.class,
              Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.RoomBattleSelfTeamInfo.newBuilder()
    private Builder() {
      // Builders start in plain-list mode unless the library flag asks for field builders up
      // front.
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      // Same as the no-argument constructor, after registering the parent that nested edits are
      // reported to.
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "4")) {
        return;
      }

      // alwaysUseFieldBuilders is a library-wide flag; when set, the repeated builder is created
      // at once and the plain-list branches are never used.
      if (GeneratedMessageV3
          .alwaysUseFieldBuilders) {
        getTopSenderFieldBuilder();
      }
    }

    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "5");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // super.clear resets state kept by the base class, such as unknown fields, before each field
      // of this type is reset.
      super.clear();
      totalTeamScore_ = 0L;

      // Goes through the mutable accessor, so a map already shared with a built message is copied
      // first and then emptied, leaving that message unchanged.
      internalGetMutablePlayerVote().clear();
      if (topSenderBuilder_ == null) {
        // Replacing the list, rather than clearing it, avoids touching a list a built message may
        // share; clearing bit 0x4 marks it as not owned.
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        topSenderBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      // Same descriptor object as getDescriptor.
      return HisenseKlinkMsgProto.U0;
    }

    @Override
    public RoomBattleSelfTeamInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this,
          Builder.class, "6");
      if (result != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfo) result;
      }

      // The shared default message, a starting point for reflective code that needs an empty
      // instance of this type.
      return RoomBattleSelfTeamInfo.getDefaultInstance();
    }

    @Override
    public RoomBattleSelfTeamInfo build() {
      Object result = PatchProxy.apply(null, this,
          Builder.class, "7");
      if (result != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfo) result;
      }

      // Builds first and checks afterwards; with no required fields, the check on a fresh message
      // passes, so build returns the same object buildPartial gave.
      RoomBattleSelfTeamInfo message = buildPartial();
      if (!message.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(message);
      }
      return message;
    }

    @Override
    public RoomBattleSelfTeamInfo buildPartial() {
      Object result = PatchProxy.apply(null, this,
          Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfo) result;
      }

      // The private constructor only registers with the base class; each field is filled in by the
      // assignments below.
      RoomBattleSelfTeamInfo message = new RoomBattleSelfTeamInfo(this);
      int to_bitField0_ = 0;
      message.totalTeamScore_ = totalTeamScore_;
      // The map is shared, not copied, and made immutable; the builder's next write goes through
      // internalGetMutablePlayerVote, which copies it then.
      message.playerVote_ = internalGetPlayerVote();
      message.playerVote_.makeImmutable();
      if (topSenderBuilder_ == null) {
        // When the builder owns a mutable list, it is wrapped read-only and the ownership bit
        // cleared, so the next builder edit copies instead of changing the message's list.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          topSender_ = Collections.unmodifiableList(topSender_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        message.topSender_ = topSender_;
      } else {
        // In field-builder mode the repeated builder yields a list of built elements instead of
        // the builder's own storage.
        message.topSender_ = topSenderBuilder_.build();
      }
      message.bitField0_ = to_bitField0_;
      // Lets the base class know a message was produced from the current state.
      onBuilt();
      return message;
    }

    @Override
    public Builder clone() {
      Object result = PatchProxy.apply(null, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // The base class does the copying; cloned builders start from the same field values.
      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy
          .applyTwoRefs(field, value, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Reflective setter; the base class routes it through the accessor table to the typed
      // setters.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy
          .applyOneRefs(field, this, Builder.class, "11");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Reflective clear by descriptor, routed by the base class to the typed clear methods.
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy
          .applyOneRefs(oneof, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // The base class handles it; this type's shown fields belong to no oneof.
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyThreeRefs(field, index, value, this, Builder.class, "13");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Reflective indexed set, for repeated fields such as the top-sender list.
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy
          .applyTwoRefs(field, value, this, Builder.class, "14");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Reflective append; for the map field the value is expected to be a map entry message.
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object result = PatchProxy
          .applyOneRefs(other, this, Builder.class, "15");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // A message of this exact type takes the typed merge below; any other Message is merged
      // field by field through reflection in the base class.
      if (other instanceof RoomBattleSelfTeamInfo) {
        return mergeFrom((RoomBattleSelfTeamInfo) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomBattleSelfTeamInfo other) {
      Object result = PatchProxy
          .applyOneRefs(other, this, Builder.class, "16");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Merging the default instance would change nothing, so it returns at once without calling
      // onChanged.
      if (other == RoomBattleSelfTeamInfo.getDefaultInstance()) {
        return this;
      }
      // Only a non-zero score overwrites: a builder at 10 merged with a score of 0 stays 10, and
      // merged with 7 becomes 7.
      if (other.getTotalTeamScore() != 0L) {
        setTotalTeamScore(other.getTotalTeamScore());
      }
      // Entries from other replace ours on equal keys: {1 -> 2} merged with {1 -> 5, 3 -> 4} gives
      // {1 -> 5, 3 -> 4}.
      internalGetMutablePlayerVote().mergeFrom(
          other.internalGetPlayerVote());
      if (topSenderBuilder_ == null) {
        if (!other.topSender_.isEmpty()) {
          // With nothing of our own, the other message's read-only list is borrowed as is and the
          // ownership bit cleared, so a later edit copies it first.
          if (topSender_.isEmpty()) {
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureTopSenderIsMutable();
            // A non-empty list of ours is made private first and the other's elements appended
            // after ours, keeping both orders.
            topSender_.addAll(other.topSender_);
          }
          onChanged();
        }
      } else {
        if (!other.topSender_.isEmpty()) {
          // An empty repeated builder is dropped so the other's list can be borrowed the same way
          // as in list mode; it is rebuilt only when the library flag requires field builders.
          if (topSenderBuilder_.isEmpty()) {
            topSenderBuilder_.dispose();
            topSenderBuilder_ = null;
            topSender_ = other.topSender_;
            bitField0_ = (bitField0_ & ~0x00000004);
            topSenderBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders
                    ? getTopSenderFieldBuilder() : null;
          } else {
            // Appends after the existing elements, as in list mode.
            topSenderBuilder_.addAllMessages(other.topSender_);
          }
        }
      }
      // Unknown fields from both sides are combined, so no field this code does not know is lost
      // in a merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder is always complete enough to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result = PatchProxy.applyTwoRefs(
          input, extensionRegistry, this, Builder.class, "17");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      RoomBattleSelfTeamInfo parsedMessage = null;
      try {
        // Parses into a separate message and merges it afterwards, so the builder's existing
        // values are combined with the input, not replaced.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read so far are taken from the exception so the finally
        // block can still merge them before the error is thrown on.
        parsedMessage = (RoomBattleSelfTeamInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs on success and after a partial failure alike; parsedMessage is null only if
          // nothing was recovered.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Bit 0x4 set means topSender_ is an ArrayList this builder owns and may change in place;
     * clear means it may be shared and must be copied first.
     */
    public int bitField0_;

    /**
     * Null until the first mutable access; after buildPartial it may be the same immutable object
     * the built message holds.
     */
    @SuppressWarnings("serial")
    public MapField<
        Long, Long> playerVote_;

    @SuppressWarnings("unchecked")
    public final MapField<Long, Long>
    internalGetPlayerVote() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "20");
      if (result != PatchProxyResult.class) {
        return (MapField<Long, Long>) result;
      }

      // A null map reads as the empty map field, so read-only getters never create storage.
      if (playerVote_ == null) {
        return MapField.emptyMapField(
            PlayerVoteEntryHolder.defaultEntry);
      }
      return playerVote_;
    }

    @SuppressWarnings("unchecked")
    public final MapField<Long, Long>
    internalGetMutablePlayerVote() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (MapField<Long, Long>) result;
      }

      // Every mutable access marks the builder changed before anything is written, even when the
      // caller ends up changing nothing.
      onChanged();
      if (playerVote_ == null) {
        playerVote_ = MapField
            .newMapField(PlayerVoteEntryHolder.defaultEntry);
      }
      // A map made immutable by buildPartial is copied here, so writes after a build leave the
      // built message unchanged.
      if (!playerVote_.isMutable()) {
        playerVote_ = playerVote_.copy();
      }
      return playerVote_;
    }

    @Override
    public int getPlayerVoteCount() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "22");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }

      // Reads through the read-only accessor, so asking for the count never creates or copies the
      // map.
      return internalGetPlayerVote().getMap().size();
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    @Override
    public boolean containsPlayerVote(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(key, this, Builder.class, "23");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }

      // Same rule as the message: only keys that were put count, whatever their values.
      return internalGetPlayerVote().getMap().containsKey(key);
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    @Deprecated
    @Override
    public Map<Long, Long> getPlayerVote() {
      // Deprecated alias with the same result as getPlayerVoteMap.
      return getPlayerVoteMap();
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Long, Long> getPlayerVoteMap() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "24");
      if (result != PatchProxyResult.class) {
        return (Map<Long, Long>) result;
      }

      // A view of the builder's current map; it follows later puts and removals only while the
      // same MapField object stays in place.
      return internalGetPlayerVote().getMap();
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    @Override
    public long getPlayerVoteOrDefault(
        long key,
        long defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(
            key, defaultValue, this, Builder.class, "25");
        if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
        }
      }

      Map<Long, Long> map =
          internalGetPlayerVote().getMap();
      // With votes {7 -> 3}, key 7 returns 3 and any absent key returns the default the caller
      // passed.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    @Override
    public long getPlayerVoteOrThrow(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(key, this, Builder.class, "26");
        if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
        }
      }

      Map<Long, Long> map =
          internalGetPlayerVote().getMap();
      // An absent key throws IllegalArgumentException with no message, as in the message class.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearPlayerVote() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "27");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Clearing goes through the mutable accessor, so a map shared with a built message is copied
      // before being emptied.
      internalGetMutablePlayerVote().getMutableMap()
          .clear();
      return this;
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    public Builder removePlayerVote(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(key, this, Builder.class, "28");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Removing a key that is not present changes no entries, though the accessor still marks the
      // builder changed.
      internalGetMutablePlayerVote().getMutableMap()
          .remove(key);
      return this;
    }

    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Long, Long>
    getMutablePlayerVote() {
      // Hands out the live backing map; direct edits through it skip the typed methods but still
      // follow the copy made by the accessor.
      return internalGetMutablePlayerVote().getMutableMap();
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    public Builder putPlayerVote(
        long key,
        long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyTwoRefs(key, value, this, Builder.class, "29");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // An existing key has its value replaced: put(7, 4) on {7 -> 3} leaves {7 -> 4}.
      internalGetMutablePlayerVote().getMutableMap()
          .put(key, value);
      return this;
    }

    /**
     * {@code map&lt;int64, int64&gt; player_vote = 4;}
     */
    public Builder putAllPlayerVote(
        Map<Long, Long> values) {
      Object result = PatchProxy
          .applyOneRefs(values, this, Builder.class, "30");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Entries are copied in the given map's iteration order; keys already present take the new
      // values.
      internalGetMutablePlayerVote().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * The builder's working score, copied into the message by buildPartial.
     */
    public long totalTeamScore_;

    /**
     * <pre>
     * 本队总分数
     * </pre>
     * <p>
     * {@code int64 total_team_score = 5;}
     */
    @Override
    public long getTotalTeamScore() {
      return totalTeamScore_;
    }

    /**
     * <pre>
     * 本队总分数
     * </pre>
     * <p>
     * {@code int64 total_team_score = 5;}
     */
    public Builder setTotalTeamScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(value, this, Builder.class, "18");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      // Setting 0 leaves the same wire form as clearTotalTeamScore, since a score of 0 is never
      // written.
      totalTeamScore_ = value;

      // Notifies any parent builder that this nested message changed.
      onChanged();
      return this;
    }

    /**
     * <pre>
     * 本队总分数
     * </pre>
     * <p>
     * {@code int64 total_team_score = 5;}
     */
    public Builder clearTotalTeamScore() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "19");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Resets to the proto3 default, so the field vanishes from serialized output.
      totalTeamScore_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list, which ensureTopSenderIsMutable must replace
     * before any write.
     */
    public List<BasicUserScoreProto> topSender_ =
        Collections.emptyList();

    public final void ensureTopSenderIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "31")) {
        return;
      }

      // Copies once per ownership period: after the copy, bit 0x4 stays set until buildPartial or
      // a clear hands the list off or replaces it.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        topSender_ = new ArrayList<BasicUserScoreProto>(topSender_);
        bitField0_ |= 0x00000004;
      }
    }

    /**
     * Null while the builder works on the plain list; once created it holds the elements and
     * topSender_ is set to null.
     */
    public RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder,
        BasicUserScoreProtoOrBuilder> topSenderBuilder_;

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BasicUserScoreProto> getTopSenderList() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "32");
      if (result != PatchProxyResult.class) {
        return (List<BasicUserScoreProto>) result;
      }

      // List mode hands out a read-only view, so callers cannot bypass the ownership bit by
      // editing the list.
      if (topSenderBuilder_ == null) {
        return Collections.unmodifiableList(topSender_);
      } else {
        return topSenderBuilder_.getMessageList();
      }
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @Override
    public int getTopSenderCount() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "33");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }

      if (topSenderBuilder_ == null) {
        return topSender_.size();
      } else {
        // In field-builder mode the count comes from the repeated builder, since topSender_ is
        // null then.
        return topSenderBuilder_.getCount();
      }
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @Override
    public BasicUserScoreProto getTopSender(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(index, this, Builder.class, "34");
        if (result != PatchProxyResult.class) {
          return (BasicUserScoreProto) result;
        }
      }

      if (topSenderBuilder_ == null) {
        // Indices outside 0..count-1 raise IndexOutOfBoundsException from the list.
        return topSender_.get(index);
      } else {
        return topSenderBuilder_.getMessage(index);
      }
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder setTopSender(
        int index,
        BasicUserScoreProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyTwoRefs(index, value, this, Builder.class, "35");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        // List mode rejects null explicitly before the list is copied or touched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // Replaces in place without shifting; the index must already exist.
        topSender_.set(index, value);
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, value);
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder setTopSender(
        int index,
        BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyTwoRefs(index, builderForValue, this, Builder.class, "36");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Builds the given builder now, so later changes to builderForValue do not reach this
        // list.
        topSender_.set(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder addTopSender(
        BasicUserScoreProto value) {
      Object result = PatchProxy
          .applyOneRefs(value, this, Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (topSenderBuilder_ == null) {
        // Null is rejected before the copy so a failed call leaves the builder unchanged.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // Appends at the end, after copying the list if it was shared.
        topSender_.add(value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(value);
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder addTopSender(
        int index,
        BasicUserScoreProto value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyTwoRefs(index, value, this, Builder.class, "38");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopSenderIsMutable();
        // Inserts and shifts later elements right: [A, B] with add(1, C) becomes [A, C, B].
        topSender_.add(index, value);
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, value);
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder addTopSender(
        BasicUserScoreProto.Builder builderForValue) {
      Object result = PatchProxy
          .applyOneRefs(builderForValue, this, Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // A snapshot of the builder is stored, as in the set overload.
        topSender_.add(builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder addTopSender(
        int index,
        BasicUserScoreProto.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyTwoRefs(index, builderForValue, this, Builder.class, "40");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Inserts a snapshot at the index, shifting later elements as the value overload does.
        topSender_.add(index, builderForValue.build());
        onChanged();
      } else {
        topSenderBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder addAllTopSender(
        Iterable<? extends BasicUserScoreProto> values) {
      Object result = PatchProxy
          .applyOneRefs(values, this, Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Appends each element of values in iteration order after any existing elements.
        AbstractMessageLite.Builder.addAll(
            values, topSender_);
        onChanged();
      } else {
        // Field-builder mode hands the whole batch to the repeated builder.
        topSenderBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder clearTopSender() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      if (topSenderBuilder_ == null) {
        // Swaps in the shared empty list instead of clearing, so a list borrowed from a message is
        // never emptied; the bit is cleared since nothing is owned.
        topSender_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        // In field-builder mode the repeated builder empties itself and stays in use.
        topSenderBuilder_.clear();
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public Builder removeTopSender(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(index, this, Builder.class, "43");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        ensureTopSenderIsMutable();
        // Removes and shifts later elements left: removing index 0 from [A, C, B] leaves [C, B].
        topSender_.remove(index);
        onChanged();
      } else {
        topSenderBuilder_.remove(index);
      }
      return this;
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public BasicUserScoreProto.Builder getTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(index, this, Builder.class, "44");
        if (result != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) result;
        }
      }

      // Switches the builder into field-builder mode for good, since topSender_ is nulled and
      // never restored.
      return getTopSenderFieldBuilder().getBuilder(index);
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @Override
    public BasicUserScoreProtoOrBuilder getTopSenderOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(index, this, Builder.class, "45");
        if (result != PatchProxyResult.class) {
          return (BasicUserScoreProtoOrBuilder) result;
        }
      }

      if (topSenderBuilder_ == null) {
        // List mode returns the stored message; field-builder mode may return a live nested
        // builder.
        return topSender_.get(index);
      } else {
        return topSenderBuilder_.getMessageOrBuilder(index);
      }
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<? extends BasicUserScoreProtoOrBuilder>
    getTopSenderOrBuilderList() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "46");
      if (result != PatchProxyResult.class) {
        return (List<? extends BasicUserScoreProtoOrBuilder>) result;
      }

      if (topSenderBuilder_ != null) {
        // In field-builder mode elements may be nested builders whose edits show through this
        // list.
        return topSenderBuilder_.getMessageOrBuilderList();
      } else {
        // List mode exposes the stored messages through a read-only view.
        return Collections.unmodifiableList(topSender_);
      }
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "47");
      if (result != PatchProxyResult.class) {
        return (BasicUserScoreProto.Builder) result;
      }

      // Appends a default element and returns its builder, so fields set on the returned builder
      // appear in the list.
      return getTopSenderFieldBuilder()
          .addBuilder(
              BasicUserScoreProto.getDefaultInstance());
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    public BasicUserScoreProto.Builder addTopSenderBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy
            .applyOneRefs(index, this, Builder.class, "48");
        if (result != PatchProxyResult.class) {
          return (BasicUserScoreProto.Builder) result;
        }
      }

      // Inserts a default element at index, shifting later ones, and returns its builder.
      return getTopSenderFieldBuilder()
          .addBuilder(
              index,
              BasicUserScoreProto.getDefaultInstance());
    }

    /**
     * <pre>
     * top 队员
     * </pre>
     * <p>
     * {@code repeated .BasicUserScoreProto top_sender = 8;}
     */
    @SuppressWarnings("unchecked")
    public List<BasicUserScoreProto.Builder>
    getTopSenderBuilderList() {
      Object result = PatchProxy
          .apply(null, this, Builder.class, "49");
      if (result != PatchProxyResult.class) {
        return (List<BasicUserScoreProto.Builder>) result;
      }

      // Forces field-builder mode, then exposes one builder per element.
      return getTopSenderFieldBuilder().getBuilderList();
    }

    @SuppressWarnings("unchecked")
    public final RepeatedFieldBuilderV3<
        BasicUserScoreProto, BasicUserScoreProto.Builder,
        BasicUserScoreProtoOrBuilder>
    getTopSenderFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "50");
      if (result != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3<
            BasicUserScoreProto, BasicUserScoreProto.Builder,
            BasicUserScoreProtoOrBuilder>) result;
      }

      // Created once, on demand: it takes the current list and, through bit 0x4, whether that list
      // may be changed in place, plus the parent and clean state used for change notifications.
      if (topSenderBuilder_ == null) {
        topSenderBuilder_ = new RepeatedFieldBuilderV3<
            BasicUserScoreProto, BasicUserScoreProto.Builder,
            BasicUserScoreProtoOrBuilder>(
            topSender_,
            ((bitField0_ & 0x00000004) == 0x00000004),
            getParentForChildren(),
            isClean());
        // From here on every accessor sees topSender_ as null and takes the field-builder branch,
        // so the two stores never both hold data.
        topSender_ = null;
      }
      return topSenderBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy
          .applyOneRefs(unknownFields, this, Builder.class, "51");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Replaces the unknown fields through the base class's proto3 variant.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result = PatchProxy
          .applyOneRefs(unknownFields, this, Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }

      // Combines the given unknown fields with the ones already held; mergeFrom uses this to keep
      // both sides' unknown data.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message: score 0, null vote map and empty list; newBuilder, toBuilder and
   * mergeFrom compare against this exact instance.
   */
  public static final RoomBattleSelfTeamInfo
      DEFAULT_INSTANCE;

  static {
    // Built in a static block with the public no-argument constructor, so it carries only proto3
    // defaults.
    DEFAULT_INSTANCE = new RoomBattleSelfTeamInfo();
  }

  public static RoomBattleSelfTeamInfo getDefaultInstance() {
    // Returns the same instance every time, which is why identity checks against it work.
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload ends here; parsePartialFrom runs the parsing constructor, and the
   * parseFrom methods the parser inherits add the initialization check on top.
   */
  public static final Parser<RoomBattleSelfTeamInfo>
      PARSER = new AbstractParser<RoomBattleSelfTeamInfo>() {
    @Override
    public RoomBattleSelfTeamInfo parsePartialFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // the patch key is the parser's own anonymous class
      Object result = PatchProxy.applyTwoRefs(
          input, extensionRegistry, this, getClass(),
          "1");
      // A patched result is returned without reading from input.
      if (result != PatchProxyResult.class) {
        return (RoomBattleSelfTeamInfo) result;
      }

      // An error thrown here carries the partly filled message that Builder.mergeFrom recovers.
      return new RoomBattleSelfTeamInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomBattleSelfTeamInfo> parser() {
    // Lets other messages read this type as a nested field, as this file does with
    // BasicUserScoreProto.parser().
    return PARSER;
  }

  @Override
  public Parser<RoomBattleSelfTeamInfo> getParserForType() {
    // The instance form of parser(), returning the same PARSER.
    return PARSER;
  }

  @Override
  public RoomBattleSelfTeamInfo getDefaultInstanceForType() {
    // The shared DEFAULT_INSTANCE, the same object getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
