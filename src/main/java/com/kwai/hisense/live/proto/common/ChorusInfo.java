/*
 * Holds one chorus record as a protobuf message and converts it to and from the protobuf wire
 * format. Its fields are two flags, a lead-singer sub-message, a repeated list of top chorists,
 * two 64-bit counters, a third flag and a uint64-to-uint64 map. Bytes enter through the static
 * parseFrom overloads, which hand them to PARSER, whose parsePartialFrom runs the private stream
 * constructor; writeTo and getSerializedSize walk the same fields back out in field-number order.
 * Changes are made on the nested Builder, and buildPartial copies its state into a new instance,
 * freezing the list and map it hands over. Many methods first ask PatchProxy for a result and
 * return that whenever it is not the PatchProxyResult.class marker.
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
import com.google.protobuf.SingleFieldBuilderV3;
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
 * Instances are meant to be read only. Their public fields are written only by the parsing
 * constructor and by Builder.buildPartial, and the memoized size and hash below rely on that.
 */
public final class ChorusInfo extends GeneratedMessageV3 implements
    ChorusInfoOrBuilder {

  public static final long serialVersionUID = 0L;

  // Use ChorusInfo.newBuilder() to construct.
  private ChorusInfo(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this. It passes the builder so the base class can take over
    // its unknown fields, and the caller then copies every known field across.
    super(builder);
  }

  /**
   * Sets the zero values a missing field must read as. leadSinger_ and aryaUser_ stay null, and
   * their accessors substitute defaults. DEFAULT_INSTANCE and the parsing constructor both start
   * here.
   */
  public ChorusInfo() {
    duet_ = false;
    publishScore_ = false;
    topChorist_ = Collections.emptyList();
    chorusSingerCnt_ = 0L;
    totalScore_ = 0L;
    choristFull_ = false;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds the tags the parser did not recognise, so writeTo can emit them again and a round trip
    // keeps them.
    return this.unknownFields;
  }

  /**
   * Each tag is the field number shifted left three bits, plus the wire type. Field 1 as a varint
   * therefore arrives as 1*8+0 = 8, and field 16 as a length-delimited entry arrives as 16*8+2 =
   * 130.
   */
  private ChorusInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Defaults are set before reading, so any field absent from the bytes keeps its zero value.
    this();
    // A null registry is rejected before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Local record of which collections this constructor has created. Bit 0x8 stands for
    // topChorist_ and bit 0x80 for aryaUser_, so the first element allocates and later ones reuse.
    int mutable_bitField0_ = 0;
    // Unrecognised fields are collected here and attached in the finally block, even when parsing
    // fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input has ended cleanly.
          case 0:
            done = true;
            break;
          // Any tag not listed goes to the unknown-field set, including a known field number that
          // arrives with a different wire type. A false return, as for an end-group tag, stops the
          // loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint).
          case 8: {
            duet_ = input.readBool();
            break;
          }
          // Tag 56 is 7*8+0, the publish-score flag as a varint.
          case 56: {
            publishScore_ = input.readBool();
            break;
          }
          // Tag 66 is 8*8+2, a length-delimited sub-message. If field 8 appears twice, the second
          // copy is merged onto the first instead of replacing it.
          case 66: {
            ChorusSingerResult.Builder subBuilder = null;
            if (leadSinger_ != null) {
              subBuilder = leadSinger_.toBuilder();
            }
            leadSinger_ = input.readMessage(ChorusSingerResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(leadSinger_);
              leadSinger_ = subBuilder.buildPartial();
            }

            break;
          }
          case 74: {
            // On the first tag-74 element (9*8+2), the shared empty list is replaced by a private
            // ArrayList. Later elements append to it in wire order.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              topChorist_ = new ArrayList<ChorusSingerResult>();
              mutable_bitField0_ |= 0x00000008;
            }
            topChorist_.add(
                input.readMessage(ChorusSingerResult.parser(), extensionRegistry));
            break;
          }
          // Tag 80 is 10*8+0. The int64 is read as a plain varint, so a negative count occupies
          // ten bytes on the wire.
          case 80: {

            chorusSingerCnt_ = input.readInt64();
            break;
          }
          // Tag 88 is 11*8+0, read the same way as the count above.
          case 88: {

            totalScore_ = input.readInt64();
            break;
          }
          // Tag 96 is 12*8+0, the third flag.
          case 96: {

            choristFull_ = input.readBool();
            break;
          }
          case 130: {
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              // The MapField is created lazily, only when the first tag-130 entry arrives.
              // Otherwise aryaUser_ stays null.
              aryaUser_ = MapField.newMapField(
                  AryaUserEntryHolder.DEFAULT_ENTRY);
              mutable_bitField0_ |= 0x00000080;
            }
            // Each map pair arrives as its own small message holding a key and a value. It is
            // decoded with the entry template's parser.
            MapEntry<Long, Long>
                aryaUser = input.readMessage(
                AryaUserEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
            // put means a key seen twice keeps the later value. For example, entries 5→1 then 5→9
            // leave 5→9.
            aryaUser_.getMutableMap().put(
                aryaUser.getKey(), aryaUser.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so a caller can still see the fields read before the
      // bad bytes.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other read failure is wrapped into the protobuf exception type, again with the partial
      // message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure. The list is frozen, so nobody can change the message
      // through getTopChoristList.
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        topChorist_ = Collections.unmodifiableList(topChorist_);
      }

      // The unknown fields are built here in the finally block, so they are set on both the
      // success and the failure path.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    // Returns the same descriptor as Builder.getDescriptor and getDescriptorForType. hashCode
    // mixes this value into every hash.
    return HisenseKlinkMsgProto.A5;
  }

  /**
   * Lookup used by reflection-based access. Field 16 is the only map field here, and any other
   * number throws.
   */
  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // When PatchProxy supports this class and returns anything other than the
    // PatchProxyResult.class marker, that object is returned in place of the code below. The same
    // check opens many methods in this file.
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyOneRefs(number, this, ChorusInfo.class, "1");
      if (o != PatchProxyResult.class) {
        return (MapField) o;
      }
    }

    switch (number) {
      case 16:
        return internalGetAryaUser();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }

  /**
   * Builds the reflection table for this class pair if needed, on each call, and returns it.
   */
  @Override
  public FieldAccessorTable
  internalGetFieldAccessorTable() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "2");
    if (o != PatchProxyResult.class) {
      return (FieldAccessorTable) o;
    }

    return HisenseKlinkMsgProto.B5
        .ensureFieldAccessorsInitialized(
            ChorusInfo.class, Builder.class);
  }

  public int bitField0_;
  public static final int DUET_FIELD_NUMBER = 1;
  public boolean duet_;

  @Override
  public boolean getDuet() {
    return duet_;
  }

  public static final int PUBLISH_SCORE_FIELD_NUMBER = 7;
  public boolean publishScore_;

  @Override
  public boolean getPublishScore() {
    return publishScore_;
  }

  public static final int LEAD_SINGER_FIELD_NUMBER = 8;
  /**
   * Null means the lead singer is absent, which differs from present-but-empty. hasLeadSinger
   * reads this null directly.
   */
  public ChorusSingerResult leadSinger_;

  @Override
  public boolean hasLeadSinger() {
    return leadSinger_ != null;
  }

  @Override
  public ChorusSingerResult getLeadSinger() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "3");
    if (o != PatchProxyResult.class) {
      return (ChorusSingerResult) o;
    }

    // An absent lead singer reads as the default instance, so callers never receive null here.
    return leadSinger_ == null ? ChorusSingerResult.getDefaultInstance() : leadSinger_;
  }

  @Override
  public ChorusSingerResultOrBuilder getLeadSingerOrBuilder() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "4");
    if (o != PatchProxyResult.class) {
      return (ChorusSingerResultOrBuilder) o;
    }

    // The message itself serves as its own read view, so this returns the same object
    // getLeadSinger gives.
    return getLeadSinger();
  }

  public static final int TOP_CHORIST_FIELD_NUMBER = 9;
  /**
   * After parsing or building, this holds either a shared empty list or the list handed over by
   * the parser or builder.
   */
  public List<ChorusSingerResult> topChorist_;

  @Override
  public List<ChorusSingerResult> getTopChoristList() {
    // Returns the field itself, without wrapping or copying it.
    return topChorist_;
  }

  @Override
  public List<? extends ChorusSingerResultOrBuilder>
  getTopChoristOrBuilderList() {
    return topChorist_;
  }

  @Override
  public int getTopChoristCount() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "5");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }

    return topChorist_.size();
  }

  @Override
  public ChorusSingerResult getTopChorist(int index) {
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ChorusInfo.class, "6");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResult) o;
      }
    }

    // Goes straight to List.get, so an index outside 0..count-1 throws IndexOutOfBoundsException.
    return topChorist_.get(index);
  }

  @Override
  public ChorusSingerResultOrBuilder getTopChoristOrBuilder(
      int index) {
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyOneRefs(index, this, ChorusInfo.class, "7");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResultOrBuilder) o;
      }
    }

    return topChorist_.get(index);
  }

  public static final int CHORUS_SINGER_CNT_FIELD_NUMBER = 10;
  public long chorusSingerCnt_;

  @Override
  public long getChorusSingerCnt() {
    return chorusSingerCnt_;
  }

  public static final int TOTAL_SCORE_FIELD_NUMBER = 11;
  public long totalScore_;

  @Override
  public long getTotalScore() {
    return totalScore_;
  }

  public static final int CHORIST_FULL_FIELD_NUMBER = 12;
  public boolean choristFull_;

  @Override
  public boolean getChoristFull() {
    return choristFull_;
  }

  public static final int ARYA_USER_FIELD_NUMBER = 16;

  // Default entry of the arya_user map (uint64 -> uint64).
  public static final class AryaUserEntryHolder {

    /**
     * Template entry with both key and value typed UINT64 and defaulting to 0. Parsing, writing,
     * sizing and empty-map creation all pass through it.
     */
    public static final MapEntry<Long, Long> DEFAULT_ENTRY =
        MapEntry.newDefaultInstance(
            HisenseKlinkMsgProto.C5,
            WireFormat.FieldType.UINT64,
            0L,
            WireFormat.FieldType.UINT64,
            0L);
  }

  /**
   * Stays null until the parser sees a tag-130 entry or buildPartial assigns one. Readers must go
   * through internalGetAryaUser.
   */
  public MapField<Long, Long> aryaUser_;

  public final MapField<Long, Long>
  internalGetAryaUser() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "8");
    if (o != PatchProxyResult.class) {
      return (MapField<Long, Long>) o;
    }

    // A missing map is returned as an empty MapField, so counts and lookups need no null checks.
    if (aryaUser_ == null) {
      return MapField.emptyMapField(
          AryaUserEntryHolder.DEFAULT_ENTRY);
    }
    return aryaUser_;
  }

  @Override
  public int getAryaUserCount() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "9");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // The entry count of the map, or 0 when aryaUser_ was never created.
    return internalGetAryaUser().getMap().size();
  }

  @Override
  public boolean containsAryaUser(
      long key) {
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyOneRefs(key, this, ChorusInfo.class, "10");
      if (o != PatchProxyResult.class) {
        return (Boolean) o;
      }
    }

    // The long key is boxed to Long for the map lookup.
    return internalGetAryaUser().getMap().containsKey(key);
  }

  /**
   * Use {@link #getAryaUserMap()} instead.
   */
  @Override
  @Deprecated
  public Map<Long, Long> getAryaUser() {
    // Kept only as an alias of getAryaUserMap.
    return getAryaUserMap();
  }

  @Override
  public Map<Long, Long> getAryaUserMap() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "11");
    if (o != PatchProxyResult.class) {
      return (Map<Long, Long>) o;
    }
    // Reads through internalGetAryaUser, so an absent map comes back empty rather than null.
    Map<Long, Long> map =
        internalGetAryaUser().getMap();

    return map;
  }

  @Override
  public long getAryaUserOrDefault(
      long key,
      long defaultValue) {
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyTwoRefs(key, defaultValue, this, ChorusInfo.class, "12");
      if (o != PatchProxyResult.class) {
        return ((Number) o).longValue();
      }
    }

    Map<Long, Long> map =
        internalGetAryaUser().getMap();
    // The containsKey check separates a stored 0 from a missing key. With {5→0}, key 5 gives 0 and
    // key 6 gives defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }

  @Override
  public long getAryaUserOrThrow(
      long key) {
    if (PatchProxy.isSupport(ChorusInfo.class)) {
      Object o = PatchProxy.applyOneRefs(key, this, ChorusInfo.class, "13");
      if (o != PatchProxyResult.class) {
        return ((Number) o).longValue();
      }
    }

    Map<Long, Long> map =
        internalGetAryaUser().getMap();
    // A missing key throws IllegalArgumentException with no message, instead of returning 0.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not.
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

    // No field here is required, so the first check always stores and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A true result means the call was handled through PatchProxy, and nothing is written here.
    if (PatchProxy.applyVoidOneRefs(output, this, ChorusInfo.class, "14")) {
      return;
    }

    // Proto3 rule: a scalar is written only when it differs from its default. A freshly built
    // default message therefore contributes no bytes for these fields.
    if (duet_ != false) {
      output.writeBool(1, duet_);
    }
    if (publishScore_ != false) {
      output.writeBool(7, publishScore_);
    }
    // Written whenever present, even as an empty sub-message, so presence survives a round trip.
    if (leadSinger_ != null) {
      output.writeMessage(8, getLeadSinger());
    }
    // Each element becomes its own tag-9 record, in list order. An empty list writes nothing.
    for (int i = 0; i < topChorist_.size(); i++) {
      output.writeMessage(9, topChorist_.get(i));
    }
    if (chorusSingerCnt_ != 0L) {
      output.writeInt64(10, chorusSingerCnt_);
    }
    if (totalScore_ != 0L) {
      output.writeInt64(11, totalScore_);
    }
    if (choristFull_ != false) {
      output.writeBool(12, choristFull_);
    }
    // Each map pair is written as a field-16 entry message shaped by DEFAULT_ENTRY. An empty map
    // writes nothing.
    GeneratedMessageV3
        .serializeLongMapTo(
            output,
            internalGetAryaUser(),
            AryaUserEntryHolder.DEFAULT_ENTRY,
            16);
    // Unknown fields go last, after every known field.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "15");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }

    // -1 means not yet computed. Caching is sound only because the fields are not changed after
    // build.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // A true flag costs one tag byte plus one value byte, so duet alone adds 2.
    if (duet_ != false) {
      size += CodedOutputStream
          .computeBoolSize(1, duet_);
    }
    if (publishScore_ != false) {
      size += CodedOutputStream
          .computeBoolSize(7, publishScore_);
    }
    // Includes the tag, the length prefix and the nested message size. This must match the
    // presence test used in writeTo.
    if (leadSinger_ != null) {
      size += CodedOutputStream
          .computeMessageSize(8, getLeadSinger());
    }
    for (int i = 0; i < topChorist_.size(); i++) {
      size += CodedOutputStream
          .computeMessageSize(9, topChorist_.get(i));
    }
    // A count of 300 costs 1 tag byte plus 2 varint bytes (300 needs 9 bits), giving 3.
    if (chorusSingerCnt_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(10, chorusSingerCnt_);
    }
    if (totalScore_ != 0L) {
      size += CodedOutputStream
          .computeInt64Size(11, totalScore_);
    }
    if (choristFull_ != false) {
      size += CodedOutputStream
          .computeBoolSize(12, choristFull_);
    }
    // An entry is built for each pair only to measure it. For {1→2} the entry body is 4 bytes: 2
    // for the key and 2 for the value. Field 16's tag takes 2 bytes because 130 is at least 128,
    // so the total is 2+1+4 = 7.
    for (Map.Entry<Long, Long> entry
        : internalGetAryaUser().getMap().entrySet()) {
      MapEntry<Long, Long>
          aryaUser__ = AryaUserEntryHolder.DEFAULT_ENTRY.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream
          .computeMessageSize(16, aryaUser__);
    }
    // Unknown fields count toward the size because writeTo emits them too.
    size += unknownFields.getSerializedSize();
    // Stored so that later calls, and a parent message sizing this one, skip the walk.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object o = PatchProxy.applyOneRefs(obj, this, ChorusInfo.class, "16");
    if (o != PatchProxyResult.class) {
      return (Boolean) o;
    }

    // A message always equals itself, so this check saves comparing every field.
    if (obj == this) {
      return true;
    }
    // Anything that is not a ChorusInfo is handed to the base-class comparison.
    if (!(obj instanceof ChorusInfo)) {
      return super.equals(obj);
    }
    ChorusInfo other = (ChorusInfo) obj;

    if (getDuet()
        != other.getDuet()) {
      return false;
    }
    if (getPublishScore()
        != other.getPublishScore()) {
      return false;
    }
    // Presence is compared first, so an absent lead singer never equals a present empty one.
    if (hasLeadSinger() != other.hasLeadSinger()) {
      return false;
    }
    if (hasLeadSinger()) {
      if (!getLeadSinger()
          .equals(other.getLeadSinger())) {
        return false;
      }
    }
    // The lists must match element by element, in the same order.
    if (!getTopChoristList()
        .equals(other.getTopChoristList())) {
      return false;
    }
    if (getChorusSingerCnt()
        != other.getChorusSingerCnt()) {
      return false;
    }
    if (getTotalScore()
        != other.getTotalScore()) {
      return false;
    }
    if (getChoristFull()
        != other.getChoristFull()) {
      return false;
    }
    // The maps are compared by their contents.
    if (!internalGetAryaUser().equals(
        other.internalGetAryaUser())) {
      return false;
    }
    // Unknown fields count as well. Two messages with equal known fields but different
    // unrecognised bytes are not equal.
    if (!unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "17");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }

    // 0 doubles as "not computed", so a hash that really works out to 0 is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its number times 37 and then its value times 53. The lead singer, list
    // and map are mixed in only when present or non-empty, which keeps the hash in line with
    // equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DUET_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getDuet());
    hash = (37 * hash) + PUBLISH_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getPublishScore());
    if (hasLeadSinger()) {
      hash = (37 * hash) + LEAD_SINGER_FIELD_NUMBER;
      hash = (53 * hash) + getLeadSinger().hashCode();
    }
    if (getTopChoristCount() > 0) {
      hash = (37 * hash) + TOP_CHORIST_FIELD_NUMBER;
      hash = (53 * hash) + getTopChoristList().hashCode();
    }
    hash = (37 * hash) + CHORUS_SINGER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getChorusSingerCnt());
    hash = (37 * hash) + TOTAL_SCORE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTotalScore());
    hash = (37 * hash) + CHORIST_FULL_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getChoristFull());
    if (!internalGetAryaUser().getMap().isEmpty()) {
      hash = (37 * hash) + ARYA_USER_FIELD_NUMBER;
      hash = (53 * hash) + internalGetAryaUser().hashCode();
    }
    // Unknown fields are mixed in last, with factor 29.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload hands its input to PARSER. Malformed bytes raise
   * InvalidProtocolBufferException.
   */
  public static ChorusInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ChorusInfo.class, "18");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data);
  }

  public static ChorusInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfo.class, "19");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ChorusInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ChorusInfo.class, "20");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data);
  }

  public static ChorusInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfo.class, "21");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static ChorusInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyOneRefs(data, null, ChorusInfo.class, "22");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data);
  }

  public static ChorusInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfo.class, "23");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Goes through parseWithIOException, so a failure reading the stream surfaces as IOException
   * rather than a protobuf parse error.
   */
  public static ChorusInfo parseFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ChorusInfo.class, "24");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static ChorusInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfo.class, "25");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited form first reads a varint length and then parses exactly that many bytes, so
   * several messages can share one stream.
   */
  public static ChorusInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ChorusInfo.class, "26");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static ChorusInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfo.class, "27");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Accepts a stream that is already positioned. Parsing stops at its end or at an end-group tag.
   */
  public static ChorusInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object o = PatchProxy.applyOneRefs(input, null, ChorusInfo.class, "28");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static ChorusInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfo.class, "29");
    if (o != PatchProxyResult.class) {
      return (ChorusInfo) o;
    }

    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "30");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }

    // Same as the static newBuilder; the instance it is called on is not copied.
    return newBuilder();
  }

  public static Builder newBuilder() {
    Object o = PatchProxy.apply(null, null, ChorusInfo.class, "31");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }

    // Converting the default instance yields a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(ChorusInfo prototype) {
    Object o = PatchProxy.applyOneRefs(prototype, null, ChorusInfo.class, "32");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }

    // The merge copies only the prototype's non-default fields into an empty builder, so the
    // result reads the same as the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    Object o = PatchProxy.apply(null, this, ChorusInfo.class, "33");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }

    // The default instance gets a fresh Builder, skipping a merge that would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object o = PatchProxy.applyOneRefs(parent, this, ChorusInfo.class, "34");
    if (o != PatchProxyResult.class) {
      return (Builder) o;
    }

    // A builder made this way tells its parent builder when it changes.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable side of the message. The lead singer and the top-chorist list each live either as a
   * plain value or list, or inside a field builder. Once a field builder is created, the plain
   * field is set to null and all access goes through the builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ChorusInfoOrBuilder {

    public static final Descriptors.Descriptor getDescriptor() {
      return HisenseKlinkMsgProto.A5;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(number, this, Builder.class, "1");
        if (o != PatchProxyResult.class) {
          return (MapField) o;
        }
      }

      switch (number) {
        case 16:
          return internalGetAryaUser();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    /**
     * Used by reflection-based writers. It returns a map that may be changed, copying a frozen one
     * first.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(number, this, Builder.class, "2");
        if (o != PatchProxyResult.class) {
          return (MapField) o;
        }
      }

      switch (number) {
        case 16:
          return internalGetMutableAryaUser();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
      Object o = PatchProxy.apply(null, this, Builder.class, "3");
      if (o != PatchProxyResult.class) {
        return (FieldAccessorTable) o;
      }

      return HisenseKlinkMsgProto.B5
          .ensureFieldAccessorsInitialized(
              ChorusInfo.class, Builder.class);
    }

    // Construct using com.kwai.hisense.live.proto.common.ChorusInfo.newBuilder()
    private Builder() {
      // Runs the eager field-builder setup, so any builder may start in field-builder mode.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "4")) {
        return;
      }

      // Only the top-chorist list is switched early. The lead singer keeps its plain field until
      // getLeadSingerFieldBuilder is called.
      if (alwaysUseFieldBuilders) {
        getTopChoristFieldBuilder();
      }
    }

    @Override
    public Builder clear() {
      Object o = PatchProxy.apply(null, this, Builder.class, "5");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // The base class clears the unknown fields. Every field below is then set back to its
      // default.
      super.clear();
      duet_ = false;

      publishScore_ = false;

      // Both branches set leadSinger_ to null. In the second branch the field builder is also
      // dropped rather than emptied, so the plain field is used again.
      if (leadSingerBuilder_ == null) {
        leadSinger_ = null;
      } else {
        leadSinger_ = null;
        leadSingerBuilder_ = null;
      }
      if (topChoristBuilder_ == null) {
        // The shared empty list is restored and its ownership bit cleared, so the next add copies
        // before writing.
        topChorist_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
      } else {
        topChoristBuilder_.clear();
      }
      chorusSingerCnt_ = 0L;

      totalScore_ = 0L;

      choristFull_ = false;

      // Goes through the mutable accessor, so a map frozen by an earlier buildPartial is copied
      // and not changed in place.
      internalGetMutableAryaUser().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.A5;
    }

    @Override
    public ChorusInfo getDefaultInstanceForType() {
      Object o = PatchProxy.apply(null, this, Builder.class, "6");
      if (o != PatchProxyResult.class) {
        return (ChorusInfo) o;
      }

      return ChorusInfo.getDefaultInstance();
    }

    @Override
    public ChorusInfo build() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (ChorusInfo) o;
      }

      // isInitialized always returns true here, so build never throws for missing fields.
      ChorusInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ChorusInfo buildPartial() {
      Object o = PatchProxy.apply(null, this, Builder.class, "8");
      if (o != PatchProxyResult.class) {
        return (ChorusInfo) o;
      }

      // Copies each field into a new message, giving the lists and the map to the result instead
      // of copying them.
      ChorusInfo result = new ChorusInfo(this);
      result.duet_ = duet_;
      result.publishScore_ = publishScore_;
      if (leadSingerBuilder_ == null) {
        result.leadSinger_ = leadSinger_;
      } else {
        result.leadSinger_ = leadSingerBuilder_.build();
      }
      if (topChoristBuilder_ == null) {
        // The builder's own list is frozen and its bit cleared, so builder and message share one
        // unmodifiable list. Any later add in the builder copies it first.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          topChorist_ = Collections.unmodifiableList(topChorist_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.topChorist_ = topChorist_;
      } else {
        result.topChorist_ = topChoristBuilder_.build();
      }
      result.chorusSingerCnt_ = chorusSingerCnt_;
      result.totalScore_ = totalScore_;
      result.choristFull_ = choristFull_;
      // The MapField object itself is handed over and frozen. The builder keeps the same
      // reference, so internalGetMutableAryaUser finds it immutable and copies before the next
      // write.
      result.aryaUser_ = internalGetAryaUser();
      result.aryaUser_.makeImmutable();
      result.bitField0_ = 0;
      // Lets the base class record that the builder's state has been handed to a message.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "9");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.clone();
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Reflection-based setters, clears and repeated-field edits delegate to the base class,
      // which calls back into the typed accessors here.
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object o = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object o = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object o = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // A ChorusInfo takes the typed merge below. Any other message is merged field by field
      // through reflection.
      if (other instanceof ChorusInfo) {
        return mergeFrom((ChorusInfo) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ChorusInfo other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Merging the default instance changes nothing, so the method returns at once.
      if (other == ChorusInfo.getDefaultInstance()) {
        return this;
      }
      // Scalars are copied only when set in other. With this builder's totalScore at 50 and
      // other's at 0, the value stays 50.
      if (other.getDuet() != false) {
        setDuet(other.getDuet());
      }
      if (other.getPublishScore() != false) {
        setPublishScore(other.getPublishScore());
      }
      if (other.hasLeadSinger()) {
        // Merged field by field into any lead singer already set, not replaced.
        mergeLeadSinger(other.getLeadSinger());
      }
      if (topChoristBuilder_ == null) {
        if (!other.topChorist_.isEmpty()) {
          // An empty list here takes other's list by reference and clears the ownership bit, so a
          // later change copies it first. A non-empty list gets other's elements appended.
          if (topChorist_.isEmpty()) {
            topChorist_ = other.topChorist_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureTopChoristIsMutable();
            topChorist_.addAll(other.topChorist_);
          }
          onChanged();
        }
      } else {
        if (!other.topChorist_.isEmpty()) {
          // An empty field builder is disposed of and the borrowed list used instead. It is
          // re-created only when the eager field-builder flag is set.
          if (topChoristBuilder_.isEmpty()) {
            topChoristBuilder_.dispose();
            topChoristBuilder_ = null;
            topChorist_ = other.topChorist_;
            bitField0_ = (bitField0_ & ~0x00000008);
            topChoristBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders
                    ? getTopChoristFieldBuilder() : null;
          } else {
            topChoristBuilder_.addAllMessages(other.topChorist_);
          }
        }
      }
      if (other.getChorusSingerCnt() != 0L) {
        setChorusSingerCnt(other.getChorusSingerCnt());
      }
      if (other.getTotalScore() != 0L) {
        setTotalScore(other.getTotalScore());
      }
      if (other.getChoristFull() != false) {
        setChoristFull(other.getChoristFull());
      }
      // Keys from other overwrite equal keys here. Keys present only here are kept.
      internalGetMutableAryaUser().mergeFrom(
          other.internalGetAryaUser());
      // The unknown fields of both sides are combined, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field of this message is required, so a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      ChorusInfo parsedMessage = null;
      try {
        // The whole message is parsed first and merged afterwards.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Even on a parse error, the fields read before it are merged in the finally block before
        // the exception is rethrown.
        parsedMessage = (ChorusInfo) e.getUnfinishedMessage();
        // If the error wrapped a read failure, the original IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Bit 0x8 set means topChorist_ is a private ArrayList this builder may change in place. When
     * clear, the list is shared and must be copied before a write.
     */
    public int bitField0_;

    public boolean duet_;

    @Override
    public boolean getDuet() {
      return duet_;
    }

    public Builder setDuet(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      duet_ = value;
      // Tells a parent builder, if any, that this one changed.
      onChanged();
      return this;
    }

    public Builder clearDuet() {
      Object o = PatchProxy.apply(null, this, Builder.class, "19");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      duet_ = false;
      onChanged();
      return this;
    }

    public boolean publishScore_;

    @Override
    public boolean getPublishScore() {
      return publishScore_;
    }

    public Builder setPublishScore(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      publishScore_ = value;
      onChanged();
      return this;
    }

    public Builder clearPublishScore() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      publishScore_ = false;
      onChanged();
      return this;
    }

    public ChorusSingerResult leadSinger_ = null;
    /**
     * At most one of leadSinger_ and leadSingerBuilder_ holds the value. Creating the field
     * builder sets leadSinger_ to null.
     */
    public SingleFieldBuilderV3<
        ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder> leadSingerBuilder_;

    @Override
    public boolean hasLeadSinger() {
      // Becomes true as soon as a field builder exists, even if nothing was set through it.
      return leadSingerBuilder_ != null || leadSinger_ != null;
    }

    @Override
    public ChorusSingerResult getLeadSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResult) o;
      }

      if (leadSingerBuilder_ == null) {
        return leadSinger_ == null ? ChorusSingerResult.getDefaultInstance() : leadSinger_;
      } else {
        // In field-builder mode the current value comes from the field builder, not from
        // leadSinger_.
        return leadSingerBuilder_.getMessage();
      }
    }

    public Builder setLeadSinger(ChorusSingerResult value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (leadSingerBuilder_ == null) {
        if (value == null) {
          // On the plain path a null value throws at once. On the field-builder path it is passed
          // on to the field builder.
          throw new NullPointerException();
        }
        leadSinger_ = value;
        onChanged();
      } else {
        leadSingerBuilder_.setMessage(value);
      }

      return this;
    }

    public Builder setLeadSinger(
        ChorusSingerResult.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (leadSingerBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not reach this message.
        leadSinger_ = builderForValue.build();
        onChanged();
      } else {
        leadSingerBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder mergeLeadSinger(ChorusSingerResult value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (leadSingerBuilder_ == null) {
        if (leadSinger_ != null) {
          // An existing lead singer gets value merged on top of it, field by field. With none set,
          // value is stored as is.
          leadSinger_ =
              ChorusSingerResult.newBuilder(leadSinger_).mergeFrom(value).buildPartial();
        } else {
          leadSinger_ = value;
        }
        onChanged();
      } else {
        leadSingerBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder clearLeadSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Either branch leaves hasLeadSinger false. In field-builder mode the field builder is
      // dropped entirely.
      if (leadSingerBuilder_ == null) {
        leadSinger_ = null;
        onChanged();
      } else {
        leadSinger_ = null;
        leadSingerBuilder_ = null;
      }

      return this;
    }

    public ChorusSingerResult.Builder getLeadSingerBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "27");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) o;
      }

      // Switches to field-builder mode and hands out a live builder. From then on hasLeadSinger
      // reports true.
      onChanged();
      return getLeadSingerFieldBuilder().getBuilder();
    }

    @Override
    public ChorusSingerResultOrBuilder getLeadSingerOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResultOrBuilder) o;
      }

      if (leadSingerBuilder_ != null) {
        return leadSingerBuilder_.getMessageOrBuilder();
      } else {
        return leadSinger_ == null ?
            ChorusSingerResult.getDefaultInstance() : leadSinger_;
      }
    }

    public final SingleFieldBuilderV3<
        ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder>
    getLeadSingerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }

      if (leadSingerBuilder_ == null) {
        // The new field builder is seeded with the current value, or the default instance when
        // none is set. leadSinger_ is then set to null so only one copy exists.
        leadSingerBuilder_ = new SingleFieldBuilderV3<
            ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder>(
            getLeadSinger(),
            getParentForChildren(),
            isClean());
        leadSinger_ = null;
      }
      return leadSingerBuilder_;
    }

    /**
     * Starts as the shared empty list and is copied into a private ArrayList on the first change.
     */
    public List<ChorusSingerResult> topChorist_ = Collections.emptyList();

    public final void ensureTopChoristIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "30")) {
        return;
      }

      // Copy-on-write. After buildPartial has shared the list, an add first copies it here, so the
      // built message never changes.
      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
        topChorist_ = new ArrayList<ChorusSingerResult>(topChorist_);
        bitField0_ |= 0x00000008;
      }
    }

    /**
     * Null until a builder-style accessor or the eager flag asks for it. After that, every list
     * operation goes through it.
     */
    public RepeatedFieldBuilderV3<
        ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder> topChoristBuilder_;

    @Override
    public List<ChorusSingerResult> getTopChoristList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (List<ChorusSingerResult>) o;
      }

      if (topChoristBuilder_ == null) {
        // Callers get a read-only view, so changes must go through the add, set and remove
        // methods.
        return Collections.unmodifiableList(topChorist_);
      } else {
        return topChoristBuilder_.getMessageList();
      }
    }

    @Override
    public int getTopChoristCount() {
      Object o = PatchProxy.apply(null, this, Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }

      if (topChoristBuilder_ == null) {
        return topChorist_.size();
      } else {
        return topChoristBuilder_.getCount();
      }
    }

    @Override
    public ChorusSingerResult getTopChorist(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "33");
        if (o != PatchProxyResult.class) {
          return (ChorusSingerResult) o;
        }
      }

      if (topChoristBuilder_ == null) {
        // Plain-list mode reads straight from the list; a bad index throws
        // IndexOutOfBoundsException.
        return topChorist_.get(index);
      } else {
        return topChoristBuilder_.getMessage(index);
      }
    }

    public Builder setTopChorist(
        int index, ChorusSingerResult value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "34");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        // Null elements are rejected on the plain path before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopChoristIsMutable();
        // Replaces the element at index, which must already exist. set does not grow the list.
        topChorist_.set(index, value);
        onChanged();
      } else {
        topChoristBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setTopChorist(
        int index, ChorusSingerResult.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "35");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        ensureTopChoristIsMutable();
        // The given builder is built first, and the resulting message is stored.
        topChorist_.set(index, builderForValue.build());
        onChanged();
      } else {
        topChoristBuilder_.setMessage(index, builderForValue.build());
      }

      return this;
    }

    public Builder addTopChorist(ChorusSingerResult value) {
      Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (topChoristBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopChoristIsMutable();
        // Appends at the end, after the copy-on-write step.
        topChorist_.add(value);
        onChanged();
      } else {
        topChoristBuilder_.addMessage(value);
      }

      return this;
    }

    public Builder addTopChorist(
        int index, ChorusSingerResult value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "37");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTopChoristIsMutable();
        // Inserts at index and shifts later elements right. Index may equal the current size.
        topChorist_.add(index, value);
        onChanged();
      } else {
        topChoristBuilder_.addMessage(index, value);
      }

      return this;
    }

    public Builder addTopChorist(
        ChorusSingerResult.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (topChoristBuilder_ == null) {
        ensureTopChoristIsMutable();
        topChorist_.add(builderForValue.build());
        onChanged();
      } else {
        topChoristBuilder_.addMessage(builderForValue.build());
      }

      return this;
    }

    public Builder addTopChorist(
        int index, ChorusSingerResult.Builder builderForValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "39");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        ensureTopChoristIsMutable();
        topChorist_.add(index, builderForValue.build());
        onChanged();
      } else {
        topChoristBuilder_.addMessage(index, builderForValue.build());
      }

      return this;
    }

    public Builder addAllTopChorist(
        Iterable<? extends ChorusSingerResult> values) {
      Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (topChoristBuilder_ == null) {
        ensureTopChoristIsMutable();
        // Adds every element of values, in iteration order, after making the list private.
        AbstractMessageLite.Builder.addAll(
            values, topChorist_);
        onChanged();
      } else {
        topChoristBuilder_.addAllMessages(values);
      }

      return this;
    }

    public Builder clearTopChorist() {
      Object o = PatchProxy.apply(null, this, Builder.class, "41");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (topChoristBuilder_ == null) {
        // Resets to the shared empty list and clears the ownership bit, so a later add copies
        // again.
        topChorist_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        topChoristBuilder_.clear();
      }

      return this;
    }

    public Builder removeTopChorist(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "42");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        ensureTopChoristIsMutable();
        // Removes one element, shifting later ones left. An index out of range throws.
        topChorist_.remove(index);
        onChanged();
      } else {
        topChoristBuilder_.remove(index);
      }

      return this;
    }

    public ChorusSingerResult.Builder getTopChoristBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
        if (o != PatchProxyResult.class) {
          return (ChorusSingerResult.Builder) o;
        }
      }

      // Forces field-builder mode and returns a live builder for the element at index.
      return getTopChoristFieldBuilder().getBuilder(index);
    }

    @Override
    public ChorusSingerResultOrBuilder getTopChoristOrBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "44");
        if (o != PatchProxyResult.class) {
          return (ChorusSingerResultOrBuilder) o;
        }
      }

      if (topChoristBuilder_ == null) {
        // Without a field builder, the stored message itself serves as the read view.
        return topChorist_.get(index);
      } else {
        return topChoristBuilder_.getMessageOrBuilder(index);
      }
    }

    @Override
    public List<? extends ChorusSingerResultOrBuilder>
    getTopChoristOrBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (List<? extends ChorusSingerResultOrBuilder>) o;
      }

      if (topChoristBuilder_ != null) {
        return topChoristBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(topChorist_);
      }
    }

    public ChorusSingerResult.Builder addTopChoristBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (ChorusSingerResult.Builder) o;
      }

      // Appends a default element and returns its builder, switching the list to field-builder
      // mode.
      return getTopChoristFieldBuilder().addBuilder(
          ChorusSingerResult.getDefaultInstance());
    }

    public ChorusSingerResult.Builder addTopChoristBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(index, this, Builder.class, "47");
        if (o != PatchProxyResult.class) {
          return (ChorusSingerResult.Builder) o;
        }
      }

      // Inserts a default element at index and returns its builder.
      return getTopChoristFieldBuilder().addBuilder(
          index, ChorusSingerResult.getDefaultInstance());
    }

    public List<ChorusSingerResult.Builder>
    getTopChoristBuilderList() {
      Object o = PatchProxy.apply(null, this, Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (List<ChorusSingerResult.Builder>) o;
      }

      // Returns live builders for every element, in list order.
      return getTopChoristFieldBuilder().getBuilderList();
    }

    public final RepeatedFieldBuilderV3<
        ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder>
    getTopChoristFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "49");
      if (o != PatchProxyResult.class) {
        return (RepeatedFieldBuilderV3) o;
      }

      if (topChoristBuilder_ == null) {
        // The field builder receives the current list plus the ownership bit, which decides
        // whether it may change that list in place. topChorist_ is then set to null.
        topChoristBuilder_ = new RepeatedFieldBuilderV3<
            ChorusSingerResult, ChorusSingerResult.Builder, ChorusSingerResultOrBuilder>(
            topChorist_,
            ((bitField0_ & 0x00000008) == 0x00000008),
            getParentForChildren(),
            isClean());
        topChorist_ = null;
      }
      return topChoristBuilder_;
    }

    public long chorusSingerCnt_;

    @Override
    public long getChorusSingerCnt() {
      return chorusSingerCnt_;
    }

    public Builder setChorusSingerCnt(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      chorusSingerCnt_ = value;
      onChanged();
      return this;
    }

    public Builder clearChorusSingerCnt() {
      Object o = PatchProxy.apply(null, this, Builder.class, "51");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Zero is the default, so after clearing, writeTo omits field 10.
      chorusSingerCnt_ = 0L;
      onChanged();
      return this;
    }

    public long totalScore_;

    @Override
    public long getTotalScore() {
      return totalScore_;
    }

    public Builder setTotalScore(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "52");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      totalScore_ = value;
      onChanged();
      return this;
    }

    public Builder clearTotalScore() {
      Object o = PatchProxy.apply(null, this, Builder.class, "53");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Zero is the default, so after clearing, writeTo omits field 11.
      totalScore_ = 0L;
      onChanged();
      return this;
    }

    public boolean choristFull_;

    @Override
    public boolean getChoristFull() {
      return choristFull_;
    }

    public Builder setChoristFull(boolean value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      choristFull_ = value;
      onChanged();
      return this;
    }

    public Builder clearChoristFull() {
      Object o = PatchProxy.apply(null, this, Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // False is the default, so after clearing, writeTo omits field 12.
      choristFull_ = false;
      onChanged();
      return this;
    }

    /**
     * Null until a mutable access creates it. buildPartial may freeze it, and the next mutable
     * access then copies it.
     */
    public MapField<Long, Long> aryaUser_;

    public final MapField<Long, Long>
    internalGetAryaUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "56");
      if (o != PatchProxyResult.class) {
        return (MapField<Long, Long>) o;
      }

      // Reads never create the map; a missing one reads as empty.
      if (aryaUser_ == null) {
        return MapField.emptyMapField(
            AryaUserEntryHolder.DEFAULT_ENTRY);
      }
      return aryaUser_;
    }

    public final MapField<Long, Long>
    internalGetMutableAryaUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "57");
      if (o != PatchProxyResult.class) {
        return (MapField<Long, Long>) o;
      }

      // Every mutable access marks the builder changed, even if the caller then only reads.
      onChanged();
      if (aryaUser_ == null) {
        aryaUser_ = MapField.newMapField(
            AryaUserEntryHolder.DEFAULT_ENTRY);
      }
      if (!aryaUser_.isMutable()) {
        // A map frozen by buildPartial is copied here, so the built message keeps its own
        // contents.
        aryaUser_ = aryaUser_.copy();
      }
      return aryaUser_;
    }

    @Override
    public int getAryaUserCount() {
      Object o = PatchProxy.apply(null, this, Builder.class, "58");
      if (o != PatchProxyResult.class) {
        return ((Number) o).intValue();
      }
      // The entry count of the map, or 0 when aryaUser_ was never created.
      return internalGetAryaUser().getMap().size();
    }

    @Override
    public boolean containsAryaUser(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(key, this, Builder.class, "59");
        if (o != PatchProxyResult.class) {
          return (Boolean) o;
        }
      }

      return internalGetAryaUser().getMap().containsKey(key);
    }

    /**
     * Use {@link #getAryaUserMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Long, Long> getAryaUser() {
      return getAryaUserMap();
    }

    @Override
    public Map<Long, Long> getAryaUserMap() {
      Object o = PatchProxy.apply(null, this, Builder.class, "60");
      if (o != PatchProxyResult.class) {
        return (Map<Long, Long>) o;
      }

      return internalGetAryaUser().getMap();
    }

    @Override
    public long getAryaUserOrDefault(
        long key,
        long defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "61");
        if (o != PatchProxyResult.class) {
          return ((Number) o).longValue();
        }
      }

      Map<Long, Long> map =
          internalGetAryaUser().getMap();
      // A stored 0 is returned as 0; defaultValue is used only for a missing key.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public long getAryaUserOrThrow(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(key, this, Builder.class, "62");
        if (o != PatchProxyResult.class) {
          return ((Number) o).longValue();
        }
      }

      Map<Long, Long> map =
          internalGetAryaUser().getMap();
      if (!map.containsKey(key)) {
        // A missing key throws IllegalArgumentException with no message, instead of returning 0.
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearAryaUser() {
      Object o = PatchProxy.apply(null, this, Builder.class, "63");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Empties the map, copying a frozen one first so a built message keeps its entries.
      internalGetMutableAryaUser().getMutableMap()
          .clear();
      return this;
    }

    public Builder removeAryaUser(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyOneRefs(key, this, Builder.class, "64");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Removing a key that is not present leaves the map as it was.
      internalGetMutableAryaUser().getMutableMap()
          .remove(key);
      return this;
    }

    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Long, Long>
    getMutableAryaUser() {
      // Returns the live map, so writes through it change this builder directly.
      return internalGetMutableAryaUser().getMutableMap();
    }

    public Builder putAryaUser(
        long key,
        long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object o = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "65");
        if (o != PatchProxyResult.class) {
          return (Builder) o;
        }
      }

      // Inserts the pair or replaces the value already stored under key.
      internalGetMutableAryaUser().getMutableMap()
          .put(key, value);
      return this;
    }

    public Builder putAllAryaUser(
        Map<Long, Long> values) {
      Object o = PatchProxy.applyOneRefs(values, this, Builder.class, "66");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Copies every pair of values in; keys already present take the new values.
      internalGetMutableAryaUser().getMutableMap()
          .putAll(values);
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "67");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Replaces the unknown fields using the proto3 variant of the base-class setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object o = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "68");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Combines the given unknown fields with those already held, rather than replacing them.
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared all-default message. mergeFrom and toBuilder compare against it by identity to skip
   * needless work.
   */
  public static final ChorusInfo DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new ChorusInfo();
  }

  public static ChorusInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and the nested lead-singer handling in the stream constructor route
   * through a parser like this one. parsePartialFrom simply runs the stream constructor.
   */
  public static final Parser<ChorusInfo>
      PARSER = new AbstractParser<ChorusInfo>() {
    @Override
    public ChorusInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (o != PatchProxyResult.class) {
        return (ChorusInfo) o;
      }

      return new ChorusInfo(input, extensionRegistry);
    }
  };

  public static Parser<ChorusInfo> parser() {
    // Exposes the same PARSER instance that getParserForType returns.
    return PARSER;
  }

  @Override
  public Parser<ChorusInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public ChorusInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
