/*
 * Holds one duet record: a numeric id, a list of numeric ids and a map from id to count. It
 * converts that record to and from the protobuf wire format as fields 1, 2 and 3. Bytes pass
 * through PARSER into the private parsing constructor. Messages are rebuilt through Builder, whose
 * buildPartial passes its list and map to the new message and marks them so the builder's next
 * change copies them first. Most methods first ask PatchProxy for a result and return that value
 * whenever it is anything other than the PatchProxyResult.class sentinel. Size and hash values are
 * memoized in fields that writeTo and hashCode read back.
 */
package com.zalmevik.features.ktv.duet.proto;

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
 * Protobuf type {@code ProtoDuetInfo}
 */
public  final class ProtoDuetInfo extends
        GeneratedMessageV3 implements
        ProtoDuetInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  public int bitField0_;
  // Use ProtoDuetInfo.newBuilder() to construct.
  private ProtoDuetInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets field defaults, so a record with no fields has a zero id and an empty list. likedCnt_
   * stays null, and internalGetLikedCnt turns a null map into an empty map.
   */
  public ProtoDuetInfo() {
    duetId_ = 0L;
    lightedUserIds_ = Collections.emptyList();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input and fills the fields in place, so the message is built in a
   * single pass. On a failure the partly filled object travels inside the exception.
   */
  private ProtoDuetInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails fast here, before any bytes are consumed from the stream.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x2 records that lightedUserIds_ now holds a fresh ArrayList, and bit 0x4 does the same
    // for likedCnt_. Each collection is then created at most once, however many tags arrive for
    // it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is (field number << 3) | wire type. Field 1 as a varint gives 8, field 2 as a
        // varint gives 16, field 2 length-delimited gives 18 and field 3 length-delimited gives
        // 26.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 marks the end of the input.
          case 0:
            done = true;
            break;
          default: {
            // Any tag not listed is kept in unknownFields, so it is written back out by writeTo.
            // Parsing stops when this call returns false.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // When field 1 appears more than once, the last value read is kept. A uint64 of 2^63
            // or more reads as a negative long.
            duetId_ = input.readUInt64();
            break;
          }
          // Unpacked form: each id carries its own tag 16, and each occurrence appends one value.
          case 16: {
            if (((mutable_bitField0_ & 0x00000002) != 0x00000002)) {
              lightedUserIds_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000002;
            }
            lightedUserIds_.add(input.readUInt64());
            break;
          }
          // Packed form: one length, then varints back to back. For example, length 3 followed by
          // bytes 01 AC 02 yields the ids 1 and 300, because 300 takes two varint bytes.
          case 18: {
            int length = input.readRawVarint32();
            final int limit = input.pushLimit(length);
            // A zero-length packed block creates no list, so the immutable empty list stays in
            // place.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002) && input.getBytesUntilLimit() > 0) {
              lightedUserIds_ = new ArrayList<Long>();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              lightedUserIds_.add(input.readUInt64());
            }
            // Restores the outer limit so parsing goes on after the packed block.
            input.popLimit(limit);
            break;
          }
          // Each map entry arrives as its own small message with the key in field 1 and the value
          // in field 2, decoded with the default entry's parser.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              likedCnt_ = MapField.newMapField(
                  LikedCntEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000004;
            }
            MapEntry<Long, Integer>
            likedCnt__ = input.readMessage(
                LikedCntEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            likedCnt_.getMutableMap().put(
                likedCnt__.getKey(), likedCnt__.getValue());
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so a caller such as Builder.mergeFrom can still merge
      // what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped the same way, so callers see a single exception type carrying
      // the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a message that escapes through the exception also
      // holds a read-only list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        lightedUserIds_ = Collections.unmodifiableList(lightedUserIds_);
      }
      // Freezes the collected unknown fields into the message before the constructor ends.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return BubbleKlinkMsgProto.i;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  public MapField internalGetMapField(
      int number) {
    // PatchProxy may supply the result. The method's own logic runs only when it returns the
    // PatchProxyResult.class sentinel.
    if (PatchProxy.isSupport(ProtoDuetInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(number, this, ProtoDuetInfo.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (MapField) proxyResult;
      }
    }
    // Field 3 is the only map field; any other number is rejected with a RuntimeException.
    switch (number) {
      case 3:
        return internalGetLikedCnt();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is what the reflective field access inherited from GeneratedMessageV3
    // uses to find this class's getters and Builder.
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return BubbleKlinkMsgProto.j
        .ensureFieldAccessorsInitialized(
            ProtoDuetInfo.class, Builder.class);
  }

  public static final int DUET_ID_FIELD_NUMBER = 1;
  /**
   * A zero value counts as unset: writeTo skips it and Builder.mergeFrom does not copy it.
   */
  public long duetId_;
  /**
   * <code>uint64 duet_id = 1;</code>
   */
  @Override
  public long getDuetId() {
    return duetId_;
  }

  public static final int LIGHTED_USER_IDS_FIELD_NUMBER = 2;
  /**
   * In the paths shown here it holds either the empty list or a list wrapped as unmodifiable.
   */
  public List<Long> lightedUserIds_;
  /**
   * <pre>
   *点亮用户id集合
   * </pre>
   *
   * <code>repeated uint64 lighted_user_ids = 2;</code>
   */
  @Override
  public List<Long>
      getLightedUserIdsList() {
    // Returns the field itself rather than a copy.
    return lightedUserIds_;
  }
  /**
   * <pre>
   *点亮用户id集合
   * </pre>
   *
   * <code>repeated uint64 lighted_user_ids = 2;</code>
   */
  @Override
  public int getLightedUserIdsCount() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    return lightedUserIds_.size();
  }
  /**
   * <pre>
   *点亮用户id集合
   * </pre>
   *
   * <code>repeated uint64 lighted_user_ids = 2;</code>
   */
  @Override
  public long getLightedUserIds(int index) {
    if (PatchProxy.isSupport(ProtoDuetInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(index, this, ProtoDuetInfo.class, "4");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).longValue();
      }
    }
    // Throws IndexOutOfBoundsException when index is negative or not below the count.
    return lightedUserIds_.get(index);
  }
  /**
   * Byte count of the packed id payload, excluding its tag and length prefix. It is set by
   * getSerializedSize and read by writeTo as the length prefix. -1 means not yet computed.
   */
  public int lightedUserIdsMemoizedSerializedSize = -1;

  public static final int LIKED_CNT_FIELD_NUMBER = 3;
  /**
   * Prototype map entry with uint64 key and uint32 value, both defaulting to zero. Parsing,
   * sizing, writing and the empty-map fallback all use it.
   */
  public static final class LikedCntEntryHolder {
    public static final MapEntry<
        Long, Integer> defaultEntry =
            MapEntry
            .<Long, Integer>newDefaultInstance(
                BubbleKlinkMsgProto.k,
                WireFormat.FieldType.UINT64,
                0L,
                WireFormat.FieldType.UINT32,
                0);
  }
  /**
   * Stays null until a map entry is parsed or buildPartial assigns one.
   */
  public MapField<
      Long, Integer> likedCnt_;
  public final MapField<Long, Integer>
  internalGetLikedCnt() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "5");
    if (proxyResult != PatchProxyResult.class) {
      return (MapField<Long, Integer>) proxyResult;
    }
    // Returns a shared empty map instead of allocating one, so reading a message that never saw
    // field 3 creates nothing.
    if (likedCnt_ == null) {
      return MapField.emptyMapField(
          LikedCntEntryHolder.defaultEntry);
    }
    return likedCnt_;
  }

  /**
   * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
   */
  @Override
  public int getLikedCntCount() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // Counts distinct keys, since duplicate keys collapse during parsing.
    return internalGetLikedCnt().getMap().size();
  }
  /**
   * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
   */

  @Override
  public boolean containsLikedCnt(
      long key) {
    if (PatchProxy.isSupport(ProtoDuetInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(key, this, ProtoDuetInfo.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }
    

    // Keys are boxed to Long for the lookup.
    return internalGetLikedCnt().getMap().containsKey(key);
  }
  /**
   * Use {@link #getLikedCntMap()} instead.
   */
  @Override
  @Deprecated
  public Map<Long, Integer> getLikedCnt() {
    return getLikedCntMap();
  }
  /**
   * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
   */
  @Override

  public Map<Long, Integer> getLikedCntMap() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "8");
    if (proxyResult != PatchProxyResult.class) {
      return (Map<Long, Integer>) proxyResult;
    }
    // Returns the map view held by the MapField.
    return internalGetLikedCnt().getMap();
  }
  /**
   * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
   */
  @Override

  public int getLikedCntOrDefault(
      long key,
      int defaultValue) {
    if (PatchProxy.isSupport(ProtoDuetInfo.class)) {
      Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, ProtoDuetInfo.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }
    Map<Long, Integer> map =
        internalGetLikedCnt().getMap();
    // With the map {5=2}, key 5 returns 2 and key 6 returns defaultValue. Checking containsKey
    // first stops a missing key from being unboxed as null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
   */
  @Override

  public int getLikedCntOrThrow(
      long key) {
    if (PatchProxy.isSupport(ProtoDuetInfo.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(key, this, ProtoDuetInfo.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
    }
    
    Map<Long, Integer> map =
        internalGetLikedCnt().getMap();
    // A missing key throws IllegalArgumentException, which has no message.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Cache for isInitialized: -1 unknown, 1 true, 0 false.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The class itself stores only 1 here, so the answer is true unless something outside sets 0.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    // There are no checks to run, so the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A true result from PatchProxy means the write has already been handled, and nothing is
    // written here.
    if (PatchProxy.applyVoidOneRefs(output, this, ProtoDuetInfo.class, "11")) {
      return;
    }
    // Must run before the list is written, because it fills lightedUserIdsMemoizedSerializedSize,
    // which is used just below as the packed length prefix.
    getSerializedSize();
    // Proto3 omits zero values, so a record with id 0 writes nothing for field 1.
    if (duetId_ != 0L) {
      output.writeUInt64(1, duetId_);
    }
    // Writes tag 18, then the byte length of the packed payload. Both are skipped for an empty
    // list, so the loop below then writes nothing.
    if (getLightedUserIdsList().size() > 0) {
      output.writeUInt32NoTag(18);
      output.writeUInt32NoTag(lightedUserIdsMemoizedSerializedSize);
    }
    // Values are written untagged, back to back, matching the packed form that case 18 parses.
    for (int i = 0; i < lightedUserIds_.size(); i++) {
      output.writeUInt64NoTag(lightedUserIds_.get(i));
    }
    // Writes each map pair as a separate field 3 entry message; the order follows the map's
    // iteration.
    GeneratedMessageV3
      .serializeLongMapTo(
        output,
        internalGetLikedCnt(),
        LikedCntEntryHolder.defaultEntry,
        3);
    // Unknown fields captured at parse time are written after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // memoizedSize is -1 until the first full computation; after that the cached total is returned
    // at once.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Tag byte plus the varint, e.g. id 150 costs 1 + 2 = 3 bytes.
    if (duetId_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(1, duetId_);
    }
    {
      // For the ids [1, 300], dataSize = 1 + 2 = 3. The non-empty branch then adds 1 for tag 18
      // and 1 for the length varint 3, giving 5 bytes.
      int dataSize = 0;
      for (int i = 0; i < lightedUserIds_.size(); i++) {
        dataSize += CodedOutputStream
          .computeUInt64SizeNoTag(lightedUserIds_.get(i));
      }
      size += dataSize;
      // The tag 18 fits in one byte, hence the constant 1.
      if (!getLightedUserIdsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty, in which case it is 0.
      lightedUserIdsMemoizedSerializedSize = dataSize;
    }
    // Each entry is sized by building a real entry message, because the nested length depends on
    // the key and value varints.
    for (Map.Entry<Long, Integer> entry
         : internalGetLikedCnt().getMap().entrySet()) {
      MapEntry<Long, Integer>
      likedCnt__ = LikedCntEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(3, likedCnt__);
    }
    size += unknownFields.getSerializedSize();
    // The result is cached, so this is computed once per message.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoDuetInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // A non-ProtoDuetInfo argument falls back to the inherited equals.
    if (!(obj instanceof ProtoDuetInfo)) {
      return super.equals(obj);
    }
    ProtoDuetInfo other = (ProtoDuetInfo) obj;

    boolean result = true;
    // Compares the id, then the list in element order, then the map contents, then the unknown
    // fields; every part must match.
    result = result && (getDuetId()
        == other.getDuetId());
    result = result && getLightedUserIdsList()
        .equals(other.getLightedUserIdsList());
    result = result && internalGetLikedCnt().equals(
        other.internalGetLikedCnt());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return ((Number) proxyResult).intValue();
    }
    // A cached value of 0 counts as not yet computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, the field number and the value for each field. Empty list and empty
    // map fields are skipped, so for those the result matches a message that lacks them.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DUET_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getDuetId());
    // Guarding on emptiness keeps unset repeated and map fields out of the hash, the same way
    // equals treats an empty list and a missing one as equal.
    if (getLightedUserIdsCount() > 0) {
      hash = (37 * hash) + LIGHTED_USER_IDS_FIELD_NUMBER;
      hash = (53 * hash) + getLightedUserIdsList().hashCode();
    }
    if (!internalGetLikedCnt().getMap().isEmpty()) {
      hash = (37 * hash) + LIKED_CNT_FIELD_NUMBER;
      hash = (53 * hash) + internalGetLikedCnt().hashCode();
    }
    // Unknown fields take part as well, matching equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload passes its input to PARSER once PatchProxy declines. They differ only
   * in the input type and in whether an extension registry is given.
   */
  public static ProtoDuetInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoDuetInfo.class, "15");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoDuetInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoDuetInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoDuetInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoDuetInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoDuetInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoDuetInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static ProtoDuetInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ProtoDuetInfo parseFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoDuetInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    // Stream variants go through parseWithIOException, which surfaces plain IOExceptions instead
    // of the protobuf wrapper.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoDuetInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many bytes as one message.
   */
  public static ProtoDuetInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoDuetInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ProtoDuetInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ProtoDuetInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoDuetInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ProtoDuetInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (ProtoDuetInfo) proxyResult;
    }
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    Object proxyResult = PatchProxy.apply(null, null, ProtoDuetInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from the default instance, so the builder begins with every field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ProtoDuetInfo prototype) {
    Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoDuetInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's fields into a builder that starts empty, using the same merge rules
    // as mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    Object proxyResult = PatchProxy.apply(null, this, ProtoDuetInfo.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance has nothing to copy, so a bare Builder is returned and the merge is
    // skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoDuetInfo.class, "31");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The parent is notified when the builder changes, for builders nested inside other builders.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code ProtoDuetInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ProtoDuetInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return BubbleKlinkMsgProto.i;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(number, this, Builder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (MapField) proxyResult;
        }
      }
      // The read-only lookup may return the shared empty map when nothing has been set.
      switch (number) {
        case 3:
          return internalGetLikedCnt();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * Unlike internalGetMapField, this path creates or copies the map so it can be written.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(number, this, Builder.class, "2");
        if (proxyResult != PatchProxyResult.class) {
          return (MapField) proxyResult;
        }
      }
      switch (number) {
        case 3:
          return internalGetMutableLikedCnt();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return BubbleKlinkMsgProto.j
          .ensureFieldAccessorsInitialized(
              ProtoDuetInfo.class, Builder.class);
    }

    // Construct using ProtoDuetInfo.newBuilder()
    private Builder() {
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
      // No nested message fields, so there are no field builders to create.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    @Override
    public Builder clear() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Clears inherited state such as unknown fields, then resets each field below.
      super.clear();
      duetId_ = 0L;

      // Goes back to the immutable empty list and clears bit 0x2, so the next add copies it into a
      // new ArrayList instead of writing to the empty list.
      lightedUserIds_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      // Goes through the mutable accessor, which creates the map if needed or copies one that a
      // built message still shares.
      internalGetMutableLikedCnt().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BubbleKlinkMsgProto.i;
    }

    @Override
    public ProtoDuetInfo getDefaultInstanceForType() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoDuetInfo) proxyResult;
      }
      return ProtoDuetInfo.getDefaultInstance();
    }

    @Override
    public ProtoDuetInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoDuetInfo) proxyResult;
      }
      // isInitialized always returns true here, so build returns the same result as buildPartial.
      ProtoDuetInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ProtoDuetInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoDuetInfo) proxyResult;
      }
      // Hands the builder's current list and map to the new message instead of copying them.
      ProtoDuetInfo result = new ProtoDuetInfo(this);
      result.duetId_ = duetId_;
      // If the builder owns a mutable list, it is wrapped as read-only and bit 0x2 is cleared. A
      // later add then copies the list, and the built message never sees the change.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        lightedUserIds_ = Collections.unmodifiableList(lightedUserIds_);
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.lightedUserIds_ = lightedUserIds_;
      // The built message and the builder share this MapField. Making it immutable forces
      // internalGetMutableLikedCnt to copy it before the builder's next change.
      result.likedCnt_ = internalGetLikedCnt();
      result.likedCnt_.makeImmutable();
      // The built message has no use for builder ownership bits.
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // This and the following reflective setters pass straight to the inherited implementation
      // once PatchProxy declines.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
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
      Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Same-type messages take the typed merge below; any other Message goes through the
      // inherited reflective merge.
      if (other instanceof ProtoDuetInfo) {
        return mergeFrom((ProtoDuetInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ProtoDuetInfo other) {
      Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing and returns at once.
      if (other == ProtoDuetInfo.getDefaultInstance()) {
        return this;
      }
      // A zero id is treated as unset, so it never overwrites the builder's id.
      if (other.getDuetId() != 0L) {
        setDuetId(other.getDuetId());
      }
      // Other's ids are appended after the builder's own. If the builder has none, it reuses
      // other's list and clears bit 0x2, so a later add copies the list before changing it.
      if (!other.lightedUserIds_.isEmpty()) {
        if (lightedUserIds_.isEmpty()) {
          lightedUserIds_ = other.lightedUserIds_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureLightedUserIdsIsMutable();
          lightedUserIds_.addAll(other.lightedUserIds_);
        }
        onChanged();
      }
      // Entries from other replace those with the same key; keys found only in the builder are
      // kept.
      internalGetMutableLikedCnt().mergeFrom(
          other.internalGetLikedCnt());
      // Unknown fields from other are merged in as well.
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
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // If parsing fails partway, the fields read so far are still merged in the finally block
      // before the exception leaves. For example, a good id followed by a truncated list still
      // sets the id.
      ProtoDuetInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ProtoDuetInfo) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when there is one, otherwise the protobuf exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x2 means lightedUserIds_ is an ArrayList that this builder alone owns and may change in
     * place.
     */
    public int bitField0_;

    /**
     * Zero is the cleared value, and writeTo skips it.
     */
    public long duetId_ ;
    /**
     * <code>uint64 duet_id = 1;</code>
     */
    @Override
    public long getDuetId() {
      return duetId_;
    }
    /**
     * <code>uint64 duet_id = 1;</code>
     */
    public Builder setDuetId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Accepts any long, including 0, which the built message then leaves off the wire.
      duetId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 duet_id = 1;</code>
     */
    public Builder clearDuetId() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      duetId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the immutable empty list and is replaced by a private copy on the first change.
     */
    public List<Long> lightedUserIds_ = Collections.emptyList();
    public final void ensureLightedUserIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "20")) {
        return;
      }

      // Copies only when ownership is not yet held; afterwards every mutator writes in place until
      // buildPartial or clear gives the list up.
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        lightedUserIds_ = new ArrayList<Long>(lightedUserIds_);
        bitField0_ |= 0x00000002;
       }
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    @Override
    public List<Long>
        getLightedUserIdsList() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (List<Long>) proxyResult;
      }
      // Returns a read-only view, so callers cannot change the builder's list through it.
      return Collections.unmodifiableList(lightedUserIds_);
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    @Override
    public int getLightedUserIdsCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      
      return lightedUserIds_.size();
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    @Override
    public long getLightedUserIds(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "23");
        if (proxyResult != PatchProxyResult.class) {
          return ((Number) proxyResult).longValue();
        }
      }
      
      // Throws IndexOutOfBoundsException when index is outside the current list.
      return lightedUserIds_.get(index);
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    public Builder setLightedUserIds(
        int index, long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // The list is made writable before the set, since it may still be the empty list or one
      // shared with a built message.
      ensureLightedUserIdsIsMutable();
      lightedUserIds_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    public Builder addLightedUserIds(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Appends at the end, so insertion order becomes wire order.
      ensureLightedUserIdsIsMutable();
      lightedUserIds_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    public Builder addAllLightedUserIds(
        Iterable<? extends Long> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "26");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // The values are appended in iteration order after the existing ids.
      ensureLightedUserIdsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, lightedUserIds_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     *点亮用户id集合
     * </pre>
     *
     * <code>repeated uint64 lighted_user_ids = 2;</code>
     */
    public Builder clearLightedUserIds(
        ) {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Drops the list rather than clearing it in place, so a list shared with a built message
      // stays untouched.
      lightedUserIds_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }


    /**
     * Null until the first change through internalGetMutableLikedCnt.
     */
    public MapField<
        Long, Integer> likedCnt_;
    public final MapField<Long, Integer>
    internalGetLikedCnt() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (MapField<Long, Integer>) proxyResult;
      }
      
      // Reading never allocates: a builder that has no map yet reports the shared empty map.
      if (likedCnt_ == null) {
        return MapField.emptyMapField(
            LikedCntEntryHolder.defaultEntry);
      }
      return likedCnt_;
    }
    public final MapField<Long, Integer>
    internalGetMutableLikedCnt() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (MapField<Long, Integer>) proxyResult;
      }
      
      // Calls onChanged before any change is made, so every map mutator built on this accessor
      // reports the change.
      onChanged();
      if (likedCnt_ == null) {
        likedCnt_ = MapField.newMapField(
            LikedCntEntryHolder.defaultEntry);
      }
      // An immutable map, such as one handed to a built message by buildPartial, is copied first,
      // so changes here never reach that message.
      if (!likedCnt_.isMutable()) {
        likedCnt_ = likedCnt_.copy();
      }
      return likedCnt_;
    }

    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */
    @Override
    public int getLikedCntCount() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).intValue();
      }
      
      // Reads through the non-allocating accessor, so counting does not create a map.
      return internalGetLikedCnt().getMap().size();
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */

    @Override
    public boolean containsLikedCnt(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (Boolean) proxyResult;
        }
      }
      

      return internalGetLikedCnt().getMap().containsKey(key);
    }
    /**
     * Use {@link #getLikedCntMap()} instead.
     */
    @Override
    @Deprecated
    public Map<Long, Integer> getLikedCnt() {
      return getLikedCntMap();
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */
    @Override

    public Map<Long, Integer> getLikedCntMap() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (Map<Long, Integer>) proxyResult;
      }
      
      return internalGetLikedCnt().getMap();
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */
    @Override

    public int getLikedCntOrDefault(
        long key,
        int defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return ((Number) proxyResult).intValue();
        }
      }
      
      Map<Long, Integer> map =
          internalGetLikedCnt().getMap();
      // For example, with the map {5=2}, key 6 returns defaultValue; containsKey avoids unboxing a
      // null.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */
    @Override

    public int getLikedCntOrThrow(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return ((Number) proxyResult).intValue();
        }
      }
      
      Map<Long, Integer> map =
          internalGetLikedCnt().getMap();
      // A missing key throws IllegalArgumentException.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearLikedCnt() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Empties the builder's own map, which it copies first if a built message still shares it.
      internalGetMutableLikedCnt().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */

    public Builder removeLikedCnt(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "36");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Removing an absent key has no effect beyond the change notification.
      internalGetMutableLikedCnt().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Long, Integer>
    getMutableLikedCnt() {
      // Returns the builder's live mutable map, so writes through it change the builder directly.
      return internalGetMutableLikedCnt().getMutableMap();
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */
    public Builder putLikedCnt(
        long key,
        int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "37");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      

      // An existing key gets the new value. Values above 2^31 - 1 sent as uint32 show up as
      // negative ints.
      internalGetMutableLikedCnt().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;uint64, uint32&gt; liked_cnt = 3;</code>
     */

    public Builder putAllLikedCnt(
        Map<Long, Integer> values) {
      Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Keys present in values replace existing entries; other keys stay.
      internalGetMutableLikedCnt().getMutableMap()
          .putAll(values);
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "39");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Replaces the builder's unknown fields using the inherited proto3 setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Adds to the builder's unknown fields instead of replacing them.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message: id 0, empty list and a null map. newBuilder, toBuilder and mergeFrom
   * compare against it by identity.
   */
  public static final ProtoDuetInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoDuetInfo();
  }

  public static ProtoDuetInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * All parseFrom overloads and the Builder stream merge end here. parsePartialFrom runs the
   * private parsing constructor and leaves any failure to propagate with the partial message
   * attached.
   */
  public static final Parser<ProtoDuetInfo>
      PARSER = new AbstractParser<ProtoDuetInfo>() {
    @Override
    public ProtoDuetInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (ProtoDuetInfo) proxyResult;
      }
      // Each call makes a new message, so parsed instances never share state with each other.
      return new ProtoDuetInfo(input, extensionRegistry);
    }
  };

  public static Parser<ProtoDuetInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<ProtoDuetInfo> getParserForType() {
    // The instance method gives the same parser as parser(), for code that only holds a message.
    return PARSER;
  }

  @Override
  public ProtoDuetInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
