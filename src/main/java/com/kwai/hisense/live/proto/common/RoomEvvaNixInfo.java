/*
 * Defines an immutable protocol-buffer message with scalar fields, two int-keyed maps (pickInfo,
 * giftInfo), a repeated DateCpInfo list and a string, together with a mutable Builder that
 * assembles it. Bytes come in through PARSER, whose parsePartialFrom runs the private parsing
 * constructor one tag at a time. Output goes through writeTo and getSerializedSize, which skip
 * zero and empty values, emit fields in ascending field-number order and append unknown fields
 * last. The Builder shares map and list storage with the messages it builds and copies that
 * storage before its next change, so built messages stay unchanged. Most non-trivial methods first
 * ask PatchProxy for a replacement result and run their own body only when the answer is the
 * PatchProxyResult.class sentinel.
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

/**
 * After parsing or building, the public fields are not rewritten by the shown code, apart from the
 * getters caching cpEffectUrl_ in String or ByteString form; treat instances as read-only and make
 * changes through toBuilder.
 */
public final class RoomEvvaNixInfo extends GeneratedMessageV3 implements RoomEvvaNixInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * buildPartial sets this to zero; the parsing constructor tracks which collections it has
   * allocated with a local mask instead.
   */
  public int bitField0_;

  // Use RoomEvvaNixInfo.newBuilder() to construct.
  private RoomEvvaNixInfo(GeneratedMessageV3.Builder<?> builder) {
    // Leaves every field at its Java default; buildPartial assigns each field right after this
    // call, so the object is meaningful only once that method returns.
    super(builder);
  }

  /**
   * Sets the proto3 defaults: zero numbers, empty string and an immutable empty list. The two maps
   * stay null and are read through internalGetPickInfo and internalGetGiftInfo, which substitute
   * an empty map. DEFAULT_INSTANCE uses this constructor, and the parsing constructor calls it
   * first.
   */
  public RoomEvvaNixInfo() {
    dateId_ = 0L;
    status_ = 0;
    remainMillis_ = 0L;
    queenIdx_ = 0;
    kingIdx_ = 0;
    cpInfo_ = Collections.emptyList();
    statusBeginTime_ = 0L;
    cpEffectUrl_ = "";
    keepMillis_ = 0L;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds fields the parser had no case for, or that the Builder merged in; writeTo re-emits
    // them last, so a message passed through unchanged keeps them.
    return this.unknownFields;
  }

  /**
   * A tag is the field number shifted left three bits plus the wire type: field 1 as a varint is
   * 8, field 4 length-delimited is 4*8+2 = 34, and field 19 as a varint is 19*8 = 152. A scalar
   * seen twice keeps its last value, a repeated map key overwrites the earlier entry, and list
   * elements accumulate in order.
   */
  private RoomEvvaNixInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here, before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local mask of which collections this parse has already allocated: 0x08 for the pick map,
    // 0x10 for the gift map, 0x80 for the cpInfo list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and the case below uses that to end the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {

            // uint64 is read into a signed long, so values above Long.MAX_VALUE come out negative.
            dateId_ = input.readUInt64();
            break;
          }
          case 16: {

            status_ = input.readInt32();
            break;
          }
          case 24: {

            remainMillis_ = input.readUInt64();
            break;
          }
          case 34: {
            // Allocates the map on the first entry only; without the bit check each entry would
            // start a fresh map and only the last entry would survive.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              pickInfo_ = MapField.newMapField(
                  PickInfoDefaults.defaultEntry);
              mutable_bitField0_ |= 0x00000008;
            }
            // Each map entry arrives as a nested message holding a key and a value; a missing key
            // or value takes the default entry's 0, so an empty entry stores 0 -> 0.
            MapEntry<Integer, Integer>
            pickInfo__ = input.readMessage(
                PickInfoDefaults.defaultEntry.getParserForType(), extensionRegistry);
            pickInfo_.getMutableMap().put(
                pickInfo__.getKey(), pickInfo__.getValue());
            break;
          }
          case 42: {
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              giftInfo_ = MapField.newMapField(
                  GiftInfoDefaults.defaultEntry);
              mutable_bitField0_ |= 0x00000010;
            }
            // Same scheme for the gift map, with uint64 values boxed into Long.
            MapEntry<Integer, Long>
            giftInfo__ = input.readMessage(
                GiftInfoDefaults.defaultEntry.getParserForType(), extensionRegistry);
            giftInfo_.getMutableMap().put(
                giftInfo__.getKey(), giftInfo__.getValue());
            break;
          }
          case 48: {

            queenIdx_ = input.readInt32();
            break;
          }
          case 56: {

            kingIdx_ = input.readInt32();
            break;
          }
          case 66: {
            // The first element replaces the shared immutable empty list with a private ArrayList,
            // and later elements append to it.
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              cpInfo_ = new ArrayList<DateCpInfo>();
              mutable_bitField0_ |= 0x00000080;
            }
            cpInfo_.add(
                input.readMessage(DateCpInfo.parser(), extensionRegistry));
            break;
          }
          case 72: {

            statusBeginTime_ = input.readUInt64();
            break;
          }
          case 82: {
            // Fails with InvalidProtocolBufferException when the bytes are not valid UTF-8, so
            // cpEffectUrl_ holds a String after parsing.
            String s = input.readStringRequireUtf8();

            cpEffectUrl_ = s;
            break;
          }
          case 152: {

            keepMillis_ = input.readUInt64();
            break;
          }
          // Reached for unknown field numbers and also for known numbers sent with another wire
          // type. For example, field 1 sent length-delimited gives tag 1*8+2 = 10, which no case
          // matches, so that data lands in unknownFields instead of dateId_.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              // A false return stops the loop without an error, keeping every field read so far.
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so Builder.mergeFrom can still merge what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers see a single exception type, which also
      // carries the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure. The list is frozen only if this parse created it;
      // otherwise it is still the immutable empty list from the no-arg constructor.
      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
        cpInfo_ = Collections.unmodifiableList(cpInfo_);
      }
      // Unknown fields are built even on failure, so the partial message attached to the exception
      // is usable.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.C4;
  }

  /**
   * Reflection hook that maps a field number to its map storage; only 4 and 5 are maps, and any
   * other number throws RuntimeException.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // Hook pattern used throughout: when PatchProxy returns anything other than the
    // PatchProxyResult.class sentinel, that value is returned instead of running the body. Here
    // isSupport is checked first, and the hook is consulted only when it reports true.
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(number, this, RoomEvvaNixInfo.class, "1");
      if (result1 != PatchProxyResult.class) {
        return (MapField) result1;
      }
    }
    switch (number) {
      case 4:
        return internalGetPickInfo();
      case 5:
        return internalGetGiftInfo();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  /**
   * Binds the reflection accessor table to this class and its Builder on first use and returns it;
   * message and Builder share the same table.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "2");
    if (result1 != PatchProxyResult.class) {
      return (FieldAccessorTable) result1;
    }
    return HisenseKlinkMsgProto.D4
        .ensureFieldAccessorsInitialized(
            RoomEvvaNixInfo.class, Builder.class);
  }

  /**
   * These field numbers match the tags decoded in the parsing constructor and are also mixed into
   * hashCode.
   */
  public static final int DATE_ID_FIELD_NUMBER = 1;
  public long dateId_;
  @Override
  public long getDateId() {
    return dateId_;
  }

  public static final int STATUS_FIELD_NUMBER = 2;
  public int status_;
  @Override
  public int getStatus() {
    return status_;
  }

  public static final int REMAIN_MILLIS_FIELD_NUMBER = 3;
  public long remainMillis_;
  @Override
  public long getRemainMillis() {
    return remainMillis_;
  }

  public static final int PICK_INFO_FIELD_NUMBER = 4;
  /**
   * Prototype entry describing the pick map's wire form: int32 key and int32 value, both
   * defaulting to 0. Parsing, size computation and serialization all build or read entries through
   * it.
   */
  public static final class PickInfoDefaults {
    public static final MapEntry<
        Integer, Integer> defaultEntry =
            MapEntry
            .<Integer, Integer>newDefaultInstance(
                HisenseKlinkMsgProto.E4,
                WireFormat.FieldType.INT32,
                0,
                WireFormat.FieldType.INT32,
                0);
  }
  /**
   * Null until the parser or buildPartial sets it; the read paths shown go through
   * internalGetPickInfo rather than this field.
   */
  public MapField<
      Integer, Integer> pickInfo_;
  /**
   * Returns a shared empty MapField when pickInfo_ is null, so callers never see null; that empty
   * map is not stored back.
   */
  public final MapField<Integer, Integer>
  internalGetPickInfo() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "3");
    if (result1 != PatchProxyResult.class) {
      return (MapField) result1;
    }
    if (pickInfo_ == null) {
      return MapField.emptyMapField(
          PickInfoDefaults.defaultEntry);
    }
    return pickInfo_;
  }

  @Override
  public int getPickInfoCount() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "4");
    if (result1 != PatchProxyResult.class) {
      return ((Number) result1).intValue();
    }
    // Counts distinct keys, since the map keeps one value per key.
    return internalGetPickInfo().getMap().size();
  }
  @Override

  public boolean containsPickInfo(
      int key) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(key, this, RoomEvvaNixInfo.class, "5");
      if (result1 != PatchProxyResult.class) {
        return (Boolean) result1;
      }
    }

    // Looks up the autoboxed key; a missing key gives false and never throws.
    return internalGetPickInfo().getMap().containsKey(key);
  }
  /**
   * Use {@link #getPickInfoMap()} instead.
   */
  @Override
  @Deprecated
  public Map<Integer, Integer> getPickInfo() {
    return getPickInfoMap();
  }
  @Override

  public Map<Integer, Integer> getPickInfoMap() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "6");
    if (result1 != PatchProxyResult.class) {
      return (Map) result1;
    }
    return internalGetPickInfo().getMap();
  }
  @Override

  public int getPickInfoOrDefault(
      int key,
      int defaultValue) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyTwoRefs(key, defaultValue, this, RoomEvvaNixInfo.class, "7");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).intValue();
      }
    }

    Map<Integer, Integer> map =
        internalGetPickInfo().getMap();
    // Checks containsKey before get, so a stored value of 0 comes back as 0 rather than as the
    // default. Example: with {3 -> 7}, key 3 gives 7 and key 4 gives defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override

  public int getPickInfoOrThrow(
      int key) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(key, this, RoomEvvaNixInfo.class, "8");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).intValue();
      }
    }

    Map<Integer, Integer> map =
        internalGetPickInfo().getMap();
    // A missing key throws IllegalArgumentException with no message; call containsPickInfo first
    // when absence is expected.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int GIFT_INFO_FIELD_NUMBER = 5;
  /**
   * Prototype entry for the gift map: int32 key defaulting to 0 and uint64 value defaulting to 0L,
   * so values above Long.MAX_VALUE read back as negative longs.
   */
  public static final class GiftInfoDefaults {
    public static final MapEntry<
        Integer, Long> defaultEntry =
            MapEntry
            .<Integer, Long>newDefaultInstance(
                HisenseKlinkMsgProto.G4,
                WireFormat.FieldType.INT32,
                0,
                WireFormat.FieldType.UINT64,
                0L);
  }
  public MapField<
      Integer, Long> giftInfo_;
  /**
   * Same null-to-empty substitution as internalGetPickInfo, for the gift map.
   */
  public final MapField<Integer, Long>
  internalGetGiftInfo() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "9");
    if (result1 != PatchProxyResult.class) {
      return (MapField) result1;
    }
    if (giftInfo_ == null) {
      return MapField.emptyMapField(
          GiftInfoDefaults.defaultEntry);
    }
    return giftInfo_;
  }

  @Override
  public int getGiftInfoCount() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "10");
    if (result1 != PatchProxyResult.class) {
      return ((Number) result1).intValue();
    }
    return internalGetGiftInfo().getMap().size();
  }
  @Override

  public boolean containsGiftInfo(
      int key) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(key, this, RoomEvvaNixInfo.class, "11");
      if (result1 != PatchProxyResult.class) {
        return (Boolean) result1;
      }
    }

    return internalGetGiftInfo().getMap().containsKey(key);
  }
  /**
   * Use {@link #getGiftInfoMap()} instead.
   */
  @Override
  @Deprecated
  public Map<Integer, Long> getGiftInfo() {
    return getGiftInfoMap();
  }
  @Override

  public Map<Integer, Long> getGiftInfoMap() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "12");
    if (result1 != PatchProxyResult.class) {
      return (Map) result1;
    }
    return internalGetGiftInfo().getMap();
  }
  @Override

  public long getGiftInfoOrDefault(
      int key,
      long defaultValue) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyTwoRefs(key, defaultValue, this, RoomEvvaNixInfo.class, "13");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).longValue();
      }
    }

    Map<Integer, Long> map =
        internalGetGiftInfo().getMap();
    // Unboxes the stored Long; with {2 -> 500}, key 2 gives 500 and key 9 gives defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override

  public long getGiftInfoOrThrow(
      int key) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(key, this, RoomEvvaNixInfo.class, "14");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).longValue();
      }
    }

    Map<Integer, Long> map =
        internalGetGiftInfo().getMap();
    // A missing key throws IllegalArgumentException, as for the pick map.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int QUEEN_IDX_FIELD_NUMBER = 6;
  public int queenIdx_;
  @Override
  public int getQueenIdx() {
    return queenIdx_;
  }

  public static final int KING_IDX_FIELD_NUMBER = 7;
  public int kingIdx_;
  @Override
  public int getKingIdx() {
    return kingIdx_;
  }

  public static final int CP_INFO_FIELD_NUMBER = 8;
  /**
   * Set only by the parser, by buildPartial or, through a builder merge, by sharing another
   * message's list; the getters below return it without wrapping or copying.
   */
  public List<DateCpInfo> cpInfo_;
  @Override
  public List<DateCpInfo> getCpInfoList() {
    return cpInfo_;
  }
  @Override
  public List<? extends DateCpInfoOrBuilder> 
      getCpInfoOrBuilderList() {
    // The same list serves as the OrBuilder list, because every element is a built message and
    // thus already a DateCpInfoOrBuilder.
    return cpInfo_;
  }
  @Override
  public int getCpInfoCount() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "15");
    if (result1 != PatchProxyResult.class) {
      return ((Number) result1).intValue();
    }
    return cpInfo_.size();
  }
  @Override
  public DateCpInfo getCpInfo(int index) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(index, this, RoomEvvaNixInfo.class, "16");
      if (result1 != PatchProxyResult.class) {
        return (DateCpInfo) result1;
      }
    }
    // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
    return cpInfo_.get(index);
  }
  @Override
  public DateCpInfoOrBuilder getCpInfoOrBuilder(
      int index) {
    if (PatchProxy.isSupport(RoomEvvaNixInfo.class)) {
      Object result1 = PatchProxy.applyOneRefs(index, this, RoomEvvaNixInfo.class, "17");
      if (result1 != PatchProxyResult.class) {
        return (DateCpInfoOrBuilder) result1;
      }
    }
    return cpInfo_.get(index);
  }

  public static final int STATUS_BEGIN_TIME_FIELD_NUMBER = 9;
  public long statusBeginTime_;
  @Override
  public long getStatusBeginTime() {
    return statusBeginTime_;
  }

  public static final int CP_EFFECT_URL_FIELD_NUMBER = 10;
  /**
   * Holds either a String or a ByteString. The two getters below convert on demand and cache the
   * converted form back here, and volatile makes the cached reference visible across threads.
   */
  public volatile Object cpEffectUrl_;
  @Override
  public String getCpEffectUrl() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "18");
    if (result1 != PatchProxyResult.class) {
      return (String) result1;
    }
    // Read once into a local, so a concurrent cache write cannot change the type between the
    // instanceof check and the cast.
    Object ref = cpEffectUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // Decoding replaces the cached bytes with the String, so later calls skip the conversion.
      String s = bs.toStringUtf8();
      cpEffectUrl_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getCpEffectUrlBytes() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "19");
    if (result1 != PatchProxyResult.class) {
      return (ByteString) result1;
    }
    Object ref = cpEffectUrl_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes. writeTo and getSerializedSize call this first, so after
      // the first serialization the field holds bytes.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      cpEffectUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field numbers above 15 need a two-byte tag, so tag 152 makes a nonzero keepMillis_ cost one
   * byte more than the same value in fields 1 to 15.
   */
  public static final int KEEP_MILLIS_FIELD_NUMBER = 19;
  public long keepMillis_;
  @Override
  public long getKeepMillis() {
    return keepMillis_;
  }

  /**
   * Cache for isInitialized: -1 means unknown, 0 false, 1 true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call stores 1 and every later call answers true from the
    // cache.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order. Each scalar is written only when nonzero and
   * the string only when non-empty, matching proto3 defaults, so a message with all default values
   * writes only its unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A true result from the void hook means a patch handled the write, and the body is skipped.
    if (PatchProxy.applyVoidOneRefs(output, this, RoomEvvaNixInfo.class, "20")) {
      return;
    }
    if (dateId_ != 0L) {
      output.writeUInt64(1, dateId_);
    }
    if (status_ != 0) {
      output.writeInt32(2, status_);
    }
    if (remainMillis_ != 0L) {
      output.writeUInt64(3, remainMillis_);
    }
    // Each map entry is written as its own length-delimited entry message under field 4; an empty
    // map writes nothing.
    GeneratedMessageV3
      .serializeIntegerMapTo(
        output,
        internalGetPickInfo(),
        PickInfoDefaults.defaultEntry,
        4);
    GeneratedMessageV3
      .serializeIntegerMapTo(
        output,
        internalGetGiftInfo(),
        GiftInfoDefaults.defaultEntry,
        5);
    if (queenIdx_ != 0) {
      output.writeInt32(6, queenIdx_);
    }
    if (kingIdx_ != 0) {
      output.writeInt32(7, kingIdx_);
    }
    // Each list element becomes its own length-delimited record under field 8, in list order.
    for (int i = 0; i < cpInfo_.size(); i++) {
      output.writeMessage(8, cpInfo_.get(i));
    }
    if (statusBeginTime_ != 0L) {
      output.writeUInt64(9, statusBeginTime_);
    }
    // getCpEffectUrlBytes caches the UTF-8 bytes into cpEffectUrl_ first, so writeString then
    // writes those bytes without encoding the text again.
    if (!getCpEffectUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, cpEffectUrl_);
    }
    if (keepMillis_ != 0L) {
      output.writeUInt64(19, keepMillis_);
    }
    // Unknown fields go last, after every known field.
    unknownFields.writeTo(output);
  }

  /**
   * Must agree byte for byte with writeTo, so it uses the same conditions for skipping defaults,
   * field by field.
   */
  @Override
  public int getSerializedSize() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "21");
    if (result1 != PatchProxyResult.class) {
      return ((Number) result1).intValue();
    }
    // memoizedSize of -1 means not yet computed; the fields that feed the size do not change after
    // building, so the first result is reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Worked sizes: dateId_ = 5 costs 1 tag byte plus 1 varint byte = 2. status_ = -1 costs 1 tag
    // byte plus 10 bytes, because a negative int32 is sign-extended to a 64-bit varint.
    // keepMillis_ = 1 costs 2 tag bytes plus 1 = 3.
    if (dateId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, dateId_);
    }
    if (status_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, status_);
    }
    if (remainMillis_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(3, remainMillis_);
    }
    // Sizes each map pair by building a throwaway entry message, so the total matches what
    // serializeIntegerMapTo writes in writeTo.
    for (Map.Entry<Integer, Integer> entry
         : internalGetPickInfo().getMap().entrySet()) {
      MapEntry<Integer, Integer>
      pickInfo__ = PickInfoDefaults.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(4, pickInfo__);
    }
    for (Map.Entry<Integer, Long> entry
         : internalGetGiftInfo().getMap().entrySet()) {
      MapEntry<Integer, Long>
      giftInfo__ = GiftInfoDefaults.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(5, giftInfo__);
    }
    if (queenIdx_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, queenIdx_);
    }
    if (kingIdx_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, kingIdx_);
    }
    for (int i = 0; i < cpInfo_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, cpInfo_.get(i));
    }
    if (statusBeginTime_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(9, statusBeginTime_);
    }
    // Same condition as in writeTo; the bytes cached by the check are what computeStringSize
    // measures.
    if (!getCpEffectUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, cpEffectUrl_);
    }
    if (keepMillis_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(19, keepMillis_);
    }
    size += unknownFields.getSerializedSize();
    // Stored so later calls return at once.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field, using the same defaults the getters apply, so a null map equals an
   * empty one; unknown fields must match too. Objects of any other type fall through to the
   * superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    Object result1 = PatchProxy.applyOneRefs(obj, this, RoomEvvaNixInfo.class, "22");
    if (result1 != PatchProxyResult.class) {
      return (Boolean) result1;
    }
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof RoomEvvaNixInfo)) {
      return super.equals(obj);
    }
    RoomEvvaNixInfo other = (RoomEvvaNixInfo) obj;

    if (getDateId()
        != other.getDateId()) return false;
    if (getStatus()
        != other.getStatus()) return false;
    if (getRemainMillis()
        != other.getRemainMillis()) return false;
    if (!internalGetPickInfo().equals(
        other.internalGetPickInfo())) return false;
    if (!internalGetGiftInfo().equals(
        other.internalGetGiftInfo())) return false;
    if (getQueenIdx()
        != other.getQueenIdx()) return false;
    if (getKingIdx()
        != other.getKingIdx()) return false;
    if (!getCpInfoList()
        .equals(other.getCpInfoList())) return false;
    if (getStatusBeginTime()
        != other.getStatusBeginTime()) return false;
    // Compares decoded text, so one side caching bytes and the other a String still compare equal
    // when the text matches.
    if (!getCpEffectUrl()
        .equals(other.getCpEffectUrl())) return false;
    if (getKeepMillis()
        != other.getKeepMillis()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * A memoizedHashCode of 0 means not computed, so a hash that happens to work out to 0 is
   * recomputed on every call.
   */
  @Override
  public int hashCode() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "23");
    if (result1 != PatchProxyResult.class) {
      return ((Number) result1).intValue();
    }
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in as hash = 53 * (37 * hash + fieldNumber) + valueHash; the status step,
    // for example, turns h into 53 * (37 * h + 2) + status_. Scalars always contribute, while maps
    // and the list contribute only when non-empty.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DATE_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getDateId());
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    hash = (37 * hash) + REMAIN_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getRemainMillis());
    if (!internalGetPickInfo().getMap().isEmpty()) {
      hash = (37 * hash) + PICK_INFO_FIELD_NUMBER;
      hash = (53 * hash) + internalGetPickInfo().hashCode();
    }
    if (!internalGetGiftInfo().getMap().isEmpty()) {
      hash = (37 * hash) + GIFT_INFO_FIELD_NUMBER;
      hash = (53 * hash) + internalGetGiftInfo().hashCode();
    }
    hash = (37 * hash) + QUEEN_IDX_FIELD_NUMBER;
    hash = (53 * hash) + getQueenIdx();
    hash = (37 * hash) + KING_IDX_FIELD_NUMBER;
    hash = (53 * hash) + getKingIdx();
    if (getCpInfoCount() > 0) {
      hash = (37 * hash) + CP_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getCpInfoList().hashCode();
    }
    hash = (37 * hash) + STATUS_BEGIN_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getStatusBeginTime());
    hash = (37 * hash) + CP_EFFECT_URL_FIELD_NUMBER;
    // Hashes the decoded String, consistent with equals comparing strings.
    hash = (53 * hash) + getCpEffectUrl().hashCode();
    hash = (37 * hash) + KEEP_MILLIS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getKeepMillis());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Static entry points: each lets the hook answer first, then delegates to PARSER, which runs
   * parsePartialFrom below and rejects uninitialized results. Byte-array, ByteBuffer and
   * ByteString sources report bad data as InvalidProtocolBufferException.
   */
  public static RoomEvvaNixInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfo.class, "24");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEvvaNixInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfo.class, "25");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomEvvaNixInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfo.class, "26");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEvvaNixInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfo.class, "27");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RoomEvvaNixInfo parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfo.class, "28");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data);
  }
  public static RoomEvvaNixInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object result1 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfo.class, "29");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so an underlying I/O failure surfaces as a
   * plain IOException rather than wrapped.
   */
  public static RoomEvvaNixInfo parseFrom(InputStream input)
      throws IOException {
    Object result1 = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfo.class, "30");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomEvvaNixInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result1 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfo.class, "31");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Delimited variants expect a varint length prefix before the message, which lets several
   * messages share one stream.
   */
  public static RoomEvvaNixInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object result1 = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfo.class, "32");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static RoomEvvaNixInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result1 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfo.class, "33");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RoomEvvaNixInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object result1 = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfo.class, "34");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RoomEvvaNixInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object result1 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfo.class, "35");
    if (result1 != PatchProxyResult.class) {
      return (RoomEvvaNixInfo) result1;
    }
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "36");
    if (result1 != PatchProxyResult.class) {
      return (Builder) result1;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object result1 = PatchProxy.apply(null, null, RoomEvvaNixInfo.class, "37");
    if (result1 != PatchProxyResult.class) {
      return (Builder) result1;
    }
    // Goes through toBuilder on DEFAULT_INSTANCE, which returns a plain new Builder without
    // merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RoomEvvaNixInfo prototype) {
    Object result1 = PatchProxy.applyOneRefs(prototype, null, RoomEvvaNixInfo.class, "38");
    if (result1 != PatchProxyResult.class) {
      return (Builder) result1;
    }
    // Copies only the prototype's non-default values; on a fresh builder that gives an equal copy.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object result1 = PatchProxy.apply(null, this, RoomEvvaNixInfo.class, "39");
    if (result1 != PatchProxyResult.class) {
      return (Builder) result1;
    }
    // The default instance has nothing to copy, so it gets an empty Builder and skips mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object result1 = PatchProxy.applyOneRefs(parent, this, RoomEvvaNixInfo.class, "40");
    if (result1 != PatchProxyResult.class) {
      return (Builder) result1;
    }
    // The parent is passed to the Builder's superclass so that edits made through this builder can
    // be reported to the enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message. Scalars are plain fields, and maps live in MapFields that
   * are copied before the first change after a build. The cpInfo list runs in one of two modes: a
   * plain list while cpInfoBuilder_ is null, or a RepeatedFieldBuilderV3 once
   * getCpInfoFieldBuilder is called, after which cpInfo_ is null. Most list methods branch on that
   * mode.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomEvvaNixInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.C4;
    }

    /**
     * Read-only routing by field number, as in the message; other numbers throw.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(number, this, Builder.class, "1");
        if (result1 != PatchProxyResult.class) {
          return (MapField) result1;
        }
      }
      switch (number) {
        case 4:
          return internalGetPickInfo();
        case 5:
          return internalGetGiftInfo();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Reflection uses this for writes; it goes through the internalGetMutable accessors, which
     * mark the builder changed and make the map writable.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(number, this, Builder.class, "2");
        if (result1 != PatchProxyResult.class) {
          return (MapField) result1;
        }
      }
      switch (number) {
        case 4:
          return internalGetMutablePickInfo();
        case 5:
          return internalGetMutableGiftInfo();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "3");
      if (result1 != PatchProxyResult.class) {
        return (FieldAccessorTable) result1;
      }
      return HisenseKlinkMsgProto.D4
          .ensureFieldAccessorsInitialized(
              RoomEvvaNixInfo.class, Builder.class);
    }

    // Construct using RoomEvvaNixInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library-wide alwaysUseFieldBuilders flag is set, the list switches to field-builder
     * mode at construction instead of on first nested-builder access.
     */
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "4")) {
        return;
      }
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getCpInfoFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "5");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      // The superclass resets its own state such as unknown fields; each field below then returns
      // to its proto3 default.
      super.clear();
      dateId_ = 0L;

      status_ = 0;

      remainMillis_ = 0L;

      // Clears through the mutable accessors, so a map shared with a built message is copied
      // before clearing and that message keeps its entries.
      internalGetMutablePickInfo().clear();
      internalGetMutableGiftInfo().clear();
      queenIdx_ = 0;

      kingIdx_ = 0;

      // In list mode the shared empty list replaces any owned list and the ownership bit is
      // dropped; in field-builder mode the field builder empties itself.
      if (cpInfoBuilder_ == null) {
        cpInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
      } else {
        cpInfoBuilder_.clear();
      }
      statusBeginTime_ = 0L;

      cpEffectUrl_ = "";

      keepMillis_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.C4;
    }

    @Override
    public RoomEvvaNixInfo getDefaultInstanceForType() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "6");
      if (result1 != PatchProxyResult.class) {
        return (RoomEvvaNixInfo) result1;
      }
      return RoomEvvaNixInfo.getDefaultInstance();
    }

    @Override
    public RoomEvvaNixInfo build() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "7");
      if (result1 != PatchProxyResult.class) {
        return (RoomEvvaNixInfo) result1;
      }
      // isInitialized has no required field to check, so a fresh result passes and build returns
      // it.
      RoomEvvaNixInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomEvvaNixInfo buildPartial() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "8");
      if (result1 != PatchProxyResult.class) {
        return (RoomEvvaNixInfo) result1;
      }
      // Creates a new message and copies every field into it; the builder stays usable afterwards.
      RoomEvvaNixInfo result = new RoomEvvaNixInfo(this);
      result.dateId_ = dateId_;
      result.status_ = status_;
      result.remainMillis_ = remainMillis_;
      // The built message and this builder now share one MapField, frozen here. The builder's next
      // change goes through internalGetMutablePickInfo, which sees the map is immutable and copies
      // it, so the message never changes.
      result.pickInfo_ = internalGetPickInfo();
      result.pickInfo_.makeImmutable();
      result.giftInfo_ = internalGetGiftInfo();
      result.giftInfo_.makeImmutable();
      result.queenIdx_ = queenIdx_;
      result.kingIdx_ = kingIdx_;
      // List mode: an owned list is wrapped unmodifiable and the ownership bit is cleared, so the
      // next builder edit copies it through ensureCpInfoIsMutable instead of altering the list the
      // message now holds.
      if (cpInfoBuilder_ == null) {
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          cpInfo_ = Collections.unmodifiableList(cpInfo_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.cpInfo_ = cpInfo_;
      } else {
        // Field-builder mode: the nested builders produce the message list.
        result.cpInfo_ = cpInfoBuilder_.build();
      }
      result.statusBeginTime_ = statusBeginTime_;
      result.cpEffectUrl_ = cpEffectUrl_;
      result.keepMillis_ = keepMillis_;
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "9");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.clone();
    }
    /**
     * Reflective mutators keep the hook check and otherwise defer to the superclass
     * implementation, which works from the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result1 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result1 = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result1 = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "13");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result1 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.addRepeatedField(field, value);
    }
    /**
     * Dispatches to the typed merge when possible; any other Message type goes through the
     * reflective merge in the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      Object result1 = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (other instanceof RoomEvvaNixInfo) {
        return mergeFrom((RoomEvvaNixInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Nonzero scalars and a non-empty string overwrite, while zero or empty values in other leave
     * this builder's value alone. Maps merge with other's keys winning, and list elements append.
     * Example: this dateId 7 with other dateId 0 stays 7, but other dateId 9 gives 9.
     */
    public Builder mergeFrom(RoomEvvaNixInfo other) {
      Object result1 = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      // Identity check: merging the default instance changes nothing and returns before onChanged.
      if (other == RoomEvvaNixInfo.getDefaultInstance()) return this;
      if (other.getDateId() != 0L) {
        setDateId(other.getDateId());
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      if (other.getRemainMillis() != 0L) {
        setRemainMillis(other.getRemainMillis());
      }
      // Keys present on both sides take other's value; keys only here stay.
      internalGetMutablePickInfo().mergeFrom(
          other.internalGetPickInfo());
      internalGetMutableGiftInfo().mergeFrom(
          other.internalGetGiftInfo());
      if (other.getQueenIdx() != 0) {
        setQueenIdx(other.getQueenIdx());
      }
      if (other.getKingIdx() != 0) {
        setKingIdx(other.getKingIdx());
      }
      if (cpInfoBuilder_ == null) {
        // When this list is empty it simply shares other's list and clears the ownership bit, so a
        // later edit copies it first; otherwise the list is made owned and other's elements are
        // appended.
        if (!other.cpInfo_.isEmpty()) {
          if (cpInfo_.isEmpty()) {
            cpInfo_ = other.cpInfo_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureCpInfoIsMutable();
            cpInfo_.addAll(other.cpInfo_);
          }
          onChanged();
        }
      } else {
        if (!other.cpInfo_.isEmpty()) {
          // An empty field builder is discarded and the list is shared the same way; a new field
          // builder is created immediately only when alwaysUseFieldBuilders is set.
          if (cpInfoBuilder_.isEmpty()) {
            cpInfoBuilder_.dispose();
            cpInfoBuilder_ = null;
            cpInfo_ = other.cpInfo_;
            bitField0_ = (bitField0_ & ~0x00000080);
            cpInfoBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getCpInfoFieldBuilder() : null;
          } else {
            cpInfoBuilder_.addAllMessages(other.cpInfo_);
          }
        }
      }
      if (other.getStatusBeginTime() != 0L) {
        setStatusBeginTime(other.getStatusBeginTime());
      }
      if (!other.getCpEffectUrl().isEmpty()) {
        // Copies other's raw String or ByteString as it is, without converting.
        cpEffectUrl_ = other.cpEffectUrl_;
        onChanged();
      }
      if (other.getKeepMillis() != 0L) {
        setKeepMillis(other.getKeepMillis());
      }
      // Unknown fields merge too, and onChanged then runs once for the whole merge.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message and then merges it, so the rules of mergeFrom(RoomEvvaNixInfo) apply:
     * a zero value in the input cannot clear a nonzero value already set here.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object result1 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      RoomEvvaNixInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message is recovered from the exception; the finally block
        // merges it before the exception propagates, so fields read before the error are kept.
        parsedMessage = (RoomEvvaNixInfo) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the parse error wraps one, and otherwise the
        // parse error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Builder-side ownership mask; the shown code uses only bit 0x80, which means cpInfo_ is a
     * private ArrayList this builder may edit in place.
     */
    public int bitField0_;

    public long dateId_ ;
    @Override
    public long getDateId() {
      return dateId_;
    }
    /**
     * Each setter calls onChanged so a parent builder, if any, sees the edit. Setting 0 has the
     * same serialized effect as clearDateId, because zero is not written.
     */
    public Builder setDateId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "18");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      dateId_ = value;
      onChanged();
      return this;
    }
    public Builder clearDateId() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "19");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      dateId_ = 0L;
      onChanged();
      return this;
    }

    public int status_ ;
    @Override
    public int getStatus() {
      return status_;
    }
    /**
     * Negative values are stored as given; writeTo then spends 10 varint bytes on them.
     */
    public Builder setStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "20");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      status_ = value;
      onChanged();
      return this;
    }
    public Builder clearStatus() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "21");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      status_ = 0;
      onChanged();
      return this;
    }

    public long remainMillis_ ;
    @Override
    public long getRemainMillis() {
      return remainMillis_;
    }
    public Builder setRemainMillis(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "22");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      remainMillis_ = value;
      onChanged();
      return this;
    }
    public Builder clearRemainMillis() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "23");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      remainMillis_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Null until first use; it may be the same MapField a previously built message holds, in which
     * case it is immutable.
     */
    public MapField<
        Integer, Integer> pickInfo_;
    public final MapField<Integer, Integer>
        internalGetPickInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "24");
      if (result1 != PatchProxyResult.class) {
        return (MapField) result1;
      }
      if (pickInfo_ == null) {
        return MapField.emptyMapField(
            PickInfoDefaults.defaultEntry);
      }
      return pickInfo_;
    }
    /**
     * Copy-on-write entry to the map: it creates the map on first use and copies it when
     * buildPartial has frozen it. It calls onChanged even if the caller ends up changing nothing.
     */
    public final MapField<Integer, Integer>
        internalGetMutablePickInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "25");
      if (result1 != PatchProxyResult.class) {
        return (MapField) result1;
      }
      onChanged();
      if (pickInfo_ == null) {
        pickInfo_ = MapField.newMapField(
            PickInfoDefaults.defaultEntry);
      }
      if (!pickInfo_.isMutable()) {
        pickInfo_ = pickInfo_.copy();
      }
      return pickInfo_;
    }

    @Override
    public int getPickInfoCount() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "26");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).intValue();
      }
      return internalGetPickInfo().getMap().size();
    }
    @Override

    public boolean containsPickInfo(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(key, this, Builder.class, "27");
        if (result1 != PatchProxyResult.class) {
          return (Boolean) result1;
        }
      }

      return internalGetPickInfo().getMap().containsKey(key);
    }
    /**
     * Use {@link #getPickInfoMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Integer, Integer> getPickInfo() {
      return getPickInfoMap();
    }
    @Override

    public Map<Integer, Integer> getPickInfoMap() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "28");
      if (result1 != PatchProxyResult.class) {
        return (Map) result1;
      }
      return internalGetPickInfo().getMap();
    }
    @Override

    public int getPickInfoOrDefault(
        int key,
        int defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "29");
        if (result1 != PatchProxyResult.class) {
          return ((Number) result1).intValue();
        }
      }

      Map<Integer, Integer> map =
          internalGetPickInfo().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public int getPickInfoOrThrow(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(key, this, Builder.class, "30");
        if (result1 != PatchProxyResult.class) {
          return ((Number) result1).intValue();
        }
      }

      Map<Integer, Integer> map =
          internalGetPickInfo().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Clears through a private copy when the map is shared, leaving built messages untouched.
     */
    public Builder clearPickInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "31");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      internalGetMutablePickInfo().getMutableMap()
          .clear();
      return this;
    }

    /**
     * Removing a missing key changes no entries, though onChanged still runs and a shared map is
     * still copied.
     */
    public Builder removePickInfo(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(key), this, Builder.class, "32");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      internalGetMutablePickInfo().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Integer, Integer>
        getMutablePickInfo() {
      // Hands out the live mutable map; writes through it bypass the typed put methods but still
      // land in this builder.
      return internalGetMutablePickInfo().getMutableMap();
    }
    /**
     * Overwrites any existing value for key; both ints are autoboxed into the map.
     */
    public Builder putPickInfo(
        int key,
        int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(key), Integer.valueOf(value), this, Builder.class, "33");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      

      internalGetMutablePickInfo().getMutableMap()
          .put(key, value);
      return this;
    }

    /**
     * Copies every pair from values, and existing keys are overwritten.
     */
    public Builder putAllPickInfo(
        Map<Integer, Integer> values) {
      Object result1 = PatchProxy.applyOneRefs(values, this, Builder.class, "34");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      internalGetMutablePickInfo().getMutableMap()
          .putAll(values);
      return this;
    }

    public MapField<
        Integer, Long> giftInfo_;
    public final MapField<Integer, Long>
        internalGetGiftInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "35");
      if (result1 != PatchProxyResult.class) {
        return (MapField) result1;
      }
      if (giftInfo_ == null) {
        return MapField.emptyMapField(
            GiftInfoDefaults.defaultEntry);
      }
      return giftInfo_;
    }
    /**
     * Same copy-on-write rules as internalGetMutablePickInfo.
     */
    public final MapField<Integer, Long>
        internalGetMutableGiftInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "36");
      if (result1 != PatchProxyResult.class) {
        return (MapField) result1;
      }
      onChanged();
      if (giftInfo_ == null) {
        giftInfo_ = MapField.newMapField(
            GiftInfoDefaults.defaultEntry);
      }
      if (!giftInfo_.isMutable()) {
        giftInfo_ = giftInfo_.copy();
      }
      return giftInfo_;
    }

    @Override
    public int getGiftInfoCount() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "37");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).intValue();
      }
      return internalGetGiftInfo().getMap().size();
    }
    @Override

    public boolean containsGiftInfo(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(key, this, Builder.class, "38");
        if (result1 != PatchProxyResult.class) {
          return (Boolean) result1;
        }
      }

      return internalGetGiftInfo().getMap().containsKey(key);
    }
    /**
     * Use {@link #getGiftInfoMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Integer, Long> getGiftInfo() {
      return getGiftInfoMap();
    }
    @Override

    public Map<Integer, Long> getGiftInfoMap() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "39");
      if (result1 != PatchProxyResult.class) {
        return (Map) result1;
      }
      return internalGetGiftInfo().getMap();
    }
    @Override

    public long getGiftInfoOrDefault(
        int key,
        long defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "40");
        if (result1 != PatchProxyResult.class) {
          return ((Number) result1).longValue();
        }
      }

      Map<Integer, Long> map =
          internalGetGiftInfo().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public long getGiftInfoOrThrow(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(key, this, Builder.class, "41");
        if (result1 != PatchProxyResult.class) {
          return ((Number) result1).longValue();
        }
      }

      Map<Integer, Long> map =
          internalGetGiftInfo().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearGiftInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "42");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      internalGetMutableGiftInfo().getMutableMap()
          .clear();
      return this;
    }

    public Builder removeGiftInfo(
        int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(key), this, Builder.class, "43");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      internalGetMutableGiftInfo().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Integer, Long>
        getMutableGiftInfo() {
      return internalGetMutableGiftInfo().getMutableMap();
    }
    /**
     * An existing key has its value replaced; the value is stored as a boxed Long.
     */
    public Builder putGiftInfo(
        int key,
        long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(key), Long.valueOf(value), this, Builder.class, "44");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      

      internalGetMutableGiftInfo().getMutableMap()
          .put(key, value);
      return this;
    }

    public Builder putAllGiftInfo(
        Map<Integer, Long> values) {
      Object result1 = PatchProxy.applyOneRefs(values, this, Builder.class, "45");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      internalGetMutableGiftInfo().getMutableMap()
          .putAll(values);
      return this;
    }

    public int queenIdx_ ;
    @Override
    public int getQueenIdx() {
      return queenIdx_;
    }
    /**
     * No range check; any int, including negatives, is stored.
     */
    public Builder setQueenIdx(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "46");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      queenIdx_ = value;
      onChanged();
      return this;
    }
    public Builder clearQueenIdx() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "47");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      queenIdx_ = 0;
      onChanged();
      return this;
    }

    public int kingIdx_ ;
    @Override
    public int getKingIdx() {
      return kingIdx_;
    }
    public Builder setKingIdx(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "48");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      kingIdx_ = value;
      onChanged();
      return this;
    }
    public Builder clearKingIdx() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "49");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      kingIdx_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list; bit 0x80 of bitField0_ tells whether an owned
     * ArrayList has replaced it.
     */
    public List<DateCpInfo> cpInfo_ =
      Collections.emptyList();
    /**
     * Copies the current list into a new ArrayList before the first edit and sets the ownership
     * bit, and later edits reuse that copy. This is needed because the list may be the immutable
     * empty list, another message's list, or one already handed to a built message.
     */
    public final void ensureCpInfoIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "50")) {
        return;
      }
      if (!((bitField0_ & 0x00000080) == 0x00000080)) {
        cpInfo_ = new ArrayList<DateCpInfo>(cpInfo_);
        bitField0_ |= 0x00000080;
       }
    }

    /**
     * Non-null only in field-builder mode; cpInfo_ is null then, so every list operation must go
     * through this object.
     */
    public RepeatedFieldBuilderV3<
        DateCpInfo, DateCpInfo.Builder, DateCpInfoOrBuilder> cpInfoBuilder_;

    @Override
    public List<DateCpInfo> getCpInfoList() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "51");
      if (result1 != PatchProxyResult.class) {
        return (List) result1;
      }
      if (cpInfoBuilder_ == null) {
        // Read-only wrapper in list mode, so callers cannot edit the list without going through
        // ensureCpInfoIsMutable.
        return Collections.unmodifiableList(cpInfo_);
      } else {
        return cpInfoBuilder_.getMessageList();
      }
    }
    @Override
    public int getCpInfoCount() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "52");
      if (result1 != PatchProxyResult.class) {
        return ((Number) result1).intValue();
      }
      if (cpInfoBuilder_ == null) {
        return cpInfo_.size();
      } else {
        return cpInfoBuilder_.getCount();
      }
    }
    @Override
    public DateCpInfo getCpInfo(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "53");
        if (result1 != PatchProxyResult.class) {
          return (DateCpInfo) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        return cpInfo_.get(index);
      } else {
        return cpInfoBuilder_.getMessage(index);
      }
    }
    public Builder setCpInfo(
        int index, DateCpInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "54");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        // This null check is made only in list mode; in field-builder mode the value goes straight
        // to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpInfoIsMutable();
        cpInfo_.set(index, value);
        onChanged();
      } else {
        cpInfoBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setCpInfo(
        int index, DateCpInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "55");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        ensureCpInfoIsMutable();
        // builderForValue is built at once, so later changes to it do not reach the stored
        // element.
        cpInfo_.set(index, builderForValue.build());
        onChanged();
      } else {
        cpInfoBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addCpInfo(DateCpInfo value) {
      Object result1 = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (cpInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpInfoIsMutable();
        cpInfo_.add(value);
        onChanged();
      } else {
        cpInfoBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addCpInfo(
        int index, DateCpInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "57");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCpInfoIsMutable();
        // Inserts before index and shifts later elements up; index may equal the count, which
        // appends.
        cpInfo_.add(index, value);
        onChanged();
      } else {
        cpInfoBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addCpInfo(
        DateCpInfo.Builder builderForValue) {
      Object result1 = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "58");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (cpInfoBuilder_ == null) {
        ensureCpInfoIsMutable();
        cpInfo_.add(builderForValue.build());
        onChanged();
      } else {
        cpInfoBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addCpInfo(
        int index, DateCpInfo.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "59");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        ensureCpInfoIsMutable();
        cpInfo_.add(index, builderForValue.build());
        onChanged();
      } else {
        cpInfoBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllCpInfo(
        Iterable<? extends DateCpInfo> values) {
      Object result1 = PatchProxy.applyOneRefs(values, this, Builder.class, "60");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (cpInfoBuilder_ == null) {
        ensureCpInfoIsMutable();
        // Appends in iteration order after making the list owned.
        AbstractMessageLite.Builder.addAll(
            values, cpInfo_);
        onChanged();
      } else {
        cpInfoBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearCpInfo() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "61");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (cpInfoBuilder_ == null) {
        // Drops the list instead of clearing it, since it may be shared, and the ownership bit
        // goes with it.
        cpInfo_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
      } else {
        cpInfoBuilder_.clear();
      }
      return this;
    }
    public Builder removeCpInfo(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "62");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        ensureCpInfoIsMutable();
        // Shifts later elements down by one; an index out of range throws.
        cpInfo_.remove(index);
        onChanged();
      } else {
        cpInfoBuilder_.remove(index);
      }
      return this;
    }
    /**
     * Forces field-builder mode; the returned nested builder edits element index in place.
     */
    public DateCpInfo.Builder getCpInfoBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "63");
        if (result1 != PatchProxyResult.class) {
          return (DateCpInfo.Builder) result1;
        }
      }
      return getCpInfoFieldBuilder().getBuilder(index);
    }
    @Override
    public DateCpInfoOrBuilder getCpInfoOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "64");
        if (result1 != PatchProxyResult.class) {
          return (DateCpInfoOrBuilder) result1;
        }
      }
      if (cpInfoBuilder_ == null) {
        return cpInfo_.get(index);  } else {
        return cpInfoBuilder_.getMessageOrBuilder(index);
      }
    }
    @Override
    public List<? extends DateCpInfoOrBuilder> 
         getCpInfoOrBuilderList() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "65");
      if (result1 != PatchProxyResult.class) {
        return (List) result1;
      }
      // In field-builder mode each entry is either a built message or its live nested builder,
      // depending on whether a builder was opened for it.
      if (cpInfoBuilder_ != null) {
        return cpInfoBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(cpInfo_);
      }
    }
    /**
     * Appends a nested builder seeded from DateCpInfo's default instance, switching to
     * field-builder mode.
     */
    public DateCpInfo.Builder addCpInfoBuilder() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "66");
      if (result1 != PatchProxyResult.class) {
        return (DateCpInfo.Builder) result1;
      }
      return getCpInfoFieldBuilder().addBuilder(
          DateCpInfo.getDefaultInstance());
    }
    public DateCpInfo.Builder addCpInfoBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "67");
        if (result1 != PatchProxyResult.class) {
          return (DateCpInfo.Builder) result1;
        }
      }
      return getCpInfoFieldBuilder().addBuilder(
          index, DateCpInfo.getDefaultInstance());
    }
    /**
     * Switches to field-builder mode and returns a nested builder for every element.
     */
    public List<DateCpInfo.Builder> 
         getCpInfoBuilderList() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "68");
      if (result1 != PatchProxyResult.class) {
        return (List) result1;
      }
      return getCpInfoFieldBuilder().getBuilderList();
    }
    /**
     * One-way switch to field-builder mode. The current list is handed over along with whether the
     * builder owns it, and cpInfo_ is then set to null so that only cpInfoBuilder_ holds the
     * elements.
     */
    public final RepeatedFieldBuilderV3<
        DateCpInfo, DateCpInfo.Builder, DateCpInfoOrBuilder> 
        getCpInfoFieldBuilder() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "69");
      if (result1 != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) result1;
      }
      if (cpInfoBuilder_ == null) {
        cpInfoBuilder_ = new RepeatedFieldBuilderV3<
            DateCpInfo, DateCpInfo.Builder, DateCpInfoOrBuilder>(
                cpInfo_,
                ((bitField0_ & 0x00000080) == 0x00000080),
                getParentForChildren(),
                isClean());
        cpInfo_ = null;
      }
      return cpInfoBuilder_;
    }

    public long statusBeginTime_ ;
    @Override
    public long getStatusBeginTime() {
      return statusBeginTime_;
    }
    public Builder setStatusBeginTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "70");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      statusBeginTime_ = value;
      onChanged();
      return this;
    }
    public Builder clearStatusBeginTime() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "71");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      statusBeginTime_ = 0L;
      onChanged();
      return this;
    }

    /**
     * String or ByteString, converted and cached by the getters below like the message field;
     * unlike that field it is not volatile.
     */
    public Object cpEffectUrl_ = "";
    @Override
    public String getCpEffectUrl() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "72");
      if (result1 != PatchProxyResult.class) {
        return (String) result1;
      }
      Object ref = cpEffectUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        cpEffectUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getCpEffectUrlBytes() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "73");
      if (result1 != PatchProxyResult.class) {
        return (ByteString) result1;
      }
      Object ref = cpEffectUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        cpEffectUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setCpEffectUrl(
        String value) {
      Object result1 = PatchProxy.applyOneRefs(value, this, Builder.class, "74");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      // Null is rejected; the empty string is accepted and means the field is not written.
      if (value == null) {
        throw new NullPointerException();
      }
      
      cpEffectUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearCpEffectUrl() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "75");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      // Resets to the default instance's value, the empty string set by the no-arg constructor.
      cpEffectUrl_ = getDefaultInstance().getCpEffectUrl();
      onChanged();
      return this;
    }
    public Builder setCpEffectUrlBytes(
        ByteString value) {
      Object result1 = PatchProxy.applyOneRefs(value, this, Builder.class, "76");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before storing them, the same rule the parser
      // applies to this field.
      checkByteStringIsUtf8(value);
      
      cpEffectUrl_ = value;
      onChanged();
      return this;
    }

    public long keepMillis_ ;
    @Override
    public long getKeepMillis() {
      return keepMillis_;
    }
    /**
     * A negative long is stored as given and serializes as a ten-byte uint64 varint.
     */
    public Builder setKeepMillis(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object result1 = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "77");
        if (result1 != PatchProxyResult.class) {
          return (Builder) result1;
        }
      }
      
      keepMillis_ = value;
      onChanged();
      return this;
    }
    public Builder clearKeepMillis() {
      Object result1 = PatchProxy.apply(null, this, Builder.class, "78");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      
      keepMillis_ = 0L;
      onChanged();
      return this;
    }
    /**
     * Replaces the unknown fields through the superclass's proto3 handling.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result1 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "79");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.setUnknownFieldsProto3(unknownFields);
    }

    /**
     * Merges the given unknown fields into the existing ones instead of replacing them.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object result1 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "80");
      if (result1 != PatchProxyResult.class) {
        return (Builder) result1;
      }
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Shared all-defaults message; mergeFrom and toBuilder compare against it by identity.
   */
  public static final RoomEvvaNixInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RoomEvvaNixInfo();
  }

  public static RoomEvvaNixInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser instance behind every static parseFrom overload and Builder.mergeFrom; parser()
   * and getParserForType return the same object.
   */
  public static final Parser<RoomEvvaNixInfo>
      PARSER = new AbstractParser<RoomEvvaNixInfo>() {
    // Returns the message without an initialization check; the whole-message parse methods of
    // AbstractParser perform that check after this returns.
    @Override
    public RoomEvvaNixInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // the patch is keyed on this anonymous parser class itself
        Object result1 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
        if (result1 != PatchProxyResult.class) {
          return (RoomEvvaNixInfo) result1;
        }
        // All decoding happens in the private constructor, and a failure there carries the partial
        // message in the exception.
        return new RoomEvvaNixInfo(input, extensionRegistry);
    }
  };

  public static Parser<RoomEvvaNixInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<RoomEvvaNixInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public RoomEvvaNixInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
