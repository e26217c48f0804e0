/*
 * Holds one protobuf message of twelve fields: scalar counts and times, a long-to-string map, a
 * packed list of unsigned longs, a nested CybeVioResult and a UTF-8 string. Data enters in one of
 * two ways. PARSER runs the private stream constructor, which reads tagged fields until end of
 * input, or the nested Builder collects values through its setters and buildPartial copies them
 * into a new message. Output runs through getSerializedSize and then writeTo, and that order
 * matters because writeTo reads the packed list length that getSerializedSize caches. Many methods
 * first ask PatchProxy for a result and return it in place of their own whenever it is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Fields are public and plain, but an instance is treated as fixed once parsed or built, because
 * its serialized size and hash code are cached on first use and never recomputed.
 */
public final class CybeVioInfo extends com.google.protobuf.GeneratedMessageV3 implements CybeVioInfoOrBuilder {
  public static final long serialVersionUID = 0L;
  /**
   * Only Builder.buildPartial writes this, setting it to 0; none of the message's own methods
   * shown here read it.
   */
  public int bitField0_;
  // Use CybeVioInfo.newBuilder() to construct.
  private CybeVioInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Puts every field at its proto3 default, so a parsed message that lacks a field reads as zero
   * or empty. sitterDemand_ and result_ stay null, and their accessors replace null with an empty
   * map or a default instance.
   */
  public CybeVioInfo() {
    sitterCnt_ = 0;
    gameDurationMs_ = 0L;
    pickDurationMs_ = 0L;
    sitterScoreMethod_ = 0;
    status_ = 0;
    gameRoundId_ = 0L;
    startTime_ = 0L;
    remainMs_ = 0L;
    lightUpUser_ = java.util.Collections.emptyList();
    resourceConfigUrl_ = "";
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private CybeVioInfo(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Runs the default constructor first, so any field missing from the input keeps its zero,
    // empty-list or empty-string value.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Local flags for fields that need allocation during this parse. Bit 0x20 means the map has
    // been created and bit 0x200 means lightUpUser_ is a fresh ArrayList, so the first occurrence
    // allocates and later occurrences append to the same object.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input. Any other tag is the field number shifted left by
        // three, OR'd with the wire type. For example, 8 is field 1 as a varint, 42 is field 5
        // length-delimited, and 74 is field 9 length-delimited.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // When a scalar field appears more than once, each read overwrites the previous one, so
          // the last value in the stream wins.
          case 8: {

            sitterCnt_ = input.readInt32();
            break;
          }
          case 16: {

            gameDurationMs_ = input.readInt64();
            break;
          }
          case 24: {

            pickDurationMs_ = input.readInt64();
            break;
          }
          case 32: {

            status_ = input.readInt32();
            break;
          }
          // Each map entry arrives as its own length-delimited message holding a key and a value.
          // Entries are put into the mutable map one by one, so a repeated key keeps the value of
          // its later entry.
          case 42: {
            if (!((mutable_bitField0_ & 0x00000020) != 0)) {
              sitterDemand_ = com.google.protobuf.MapField.newMapField(
                  SitterDemandDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000020;
            }
            com.google.protobuf.MapEntry<java.lang.Long, java.lang.String>
            sitterDemand = input.readMessage(
                SitterDemandDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            sitterDemand_.getMutableMap().put(
                sitterDemand.getKey(), sitterDemand.getValue());
            break;
          }
          case 48: {

            gameRoundId_ = input.readInt64();
            break;
          }
          case 56: {

            startTime_ = input.readInt64();
            break;
          }
          case 64: {

            remainMs_ = input.readInt64();
            break;
          }
          // Tag 72 is field 9 sent one unpacked varint per element. Both this form and the packed
          // form under tag 74 are accepted and append to the same list, so mixed encodings join in
          // stream order.
          case 72: {
            if (!((mutable_bitField0_ & 0x00000200) != 0)) {
              lightUpUser_ = new java.util.ArrayList<java.lang.Long>();
              mutable_bitField0_ |= 0x00000200;
            }
            lightUpUser_.add(input.readUInt64());
            break;
          }
          case 74: {
            // field 9 in packed form
            int length = input.readRawVarint32();
            // pushLimit makes the stream report end of data after length bytes, so the loop below
            // stops at the end of the packed run. For example, bytes 74, 3, 1, 172, 2 give length
            // 3 and the elements 1 and 300. popLimit then restores the outer limit.
            int limit = input.pushLimit(length);
            // Allocation waits until at least one byte remains, so a zero-length packed run leaves
            // the list as the immutable empty list and the 0x200 flag clear.
            if (!((mutable_bitField0_ & 0x00000200) != 0) && input.getBytesUntilLimit() > 0) {
              lightUpUser_ = new java.util.ArrayList<java.lang.Long>();
              mutable_bitField0_ |= 0x00000200;
            }
            while (input.getBytesUntilLimit() > 0) {
              lightUpUser_.add(input.readUInt64());
            }
            input.popLimit(limit);
            break;
          }
          // If field 10 occurs more than once, the new value is merged into the earlier one
          // through a builder rather than replacing it, as protobuf does for repeated embedded
          // messages.
          case 82: {
            CybeVioResult.Builder subBuilder = null;
            if (result_ != null) {
              subBuilder = result_.toBuilder();
            }
            result_ = input.readMessage(CybeVioResult.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(result_);
              result_ = subBuilder.buildPartial();
            }

            break;
          }
          case 90: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
            // resourceConfigUrl_ is only ever set to a decoded String during parsing.
            java.lang.String s = input.readStringRequireUtf8();

            resourceConfigUrl_ = s;
            break;
          }
          case 96: {

            sitterScoreMethod_ = input.readInt32();
            break;
          }
          // Unrecognized tags are kept in unknownFields so they are written back by writeTo. A
          // false return marks an end-group tag, which ends the loop just as tag 0 does.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaching this half-filled message lets callers such as Builder.mergeFrom recover the
      // fields read before the failure. A plain IOException below is wrapped the same way.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure. The list is wrapped as unmodifiable only if this parse
      // allocated it, and unknownFields is built so even an unfinished message is readable.
      if (((mutable_bitField0_ & 0x00000200) != 0)) {
        lightUpUser_ = java.util.Collections.unmodifiableList(lightUpUser_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return HisenseKlinkMsgProto.cybeVioInfoDescriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @java.lang.Override
  public com.google.protobuf.MapField internalGetMapField(
      int number) {
    // Applies only when PatchProxy.isSupport reports support for this class. A PatchProxy result
    // other than the PatchProxyResult.class sentinel is cast and returned in place of the switch
    // below.
    if (PatchProxy.isSupport(CybeVioInfo.class)) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(number, this, CybeVioInfo.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.MapField) proxyResult;
      }
    }
    // Field 5 is the only map field, so any other number is rejected with a RuntimeException
    // naming the number.
    switch (number) {
      case 5:
        return internalGetSitterDemand();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @java.lang.Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Unlike internalGetMapField, this method calls PatchProxy.apply with no isSupport check
    // first. The table is initialized on first use and reused after that.
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "2");
    if (proxyResult != PatchProxyResult.class) {
      return (FieldAccessorTable) proxyResult;
    }
    return HisenseKlinkMsgProto.cybeVioInfoFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CybeVioInfo.class, Builder.class);
  }

  public static final int SITTER_CNT_FIELD_NUMBER = 1;
  public int sitterCnt_;
  @java.lang.Override
  public int getSitterCnt() {
    return sitterCnt_;
  }

  public static final int GAME_DURATION_MS_FIELD_NUMBER = 2;
  public long gameDurationMs_;
  @java.lang.Override
  public long getGameDurationMs() {
    return gameDurationMs_;
  }

  public static final int PICK_DURATION_MS_FIELD_NUMBER = 3;
  public long pickDurationMs_;
  @java.lang.Override
  public long getPickDurationMs() {
    return pickDurationMs_;
  }

  public static final int SITTER_SCORE_METHOD_FIELD_NUMBER = 12;
  public int sitterScoreMethod_;
  @java.lang.Override
  public int getSitterScoreMethod() {
    return sitterScoreMethod_;
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  public int status_;
  @java.lang.Override
  public int getStatus() {
    return status_;
  }

  public static final int SITTER_DEMAND_FIELD_NUMBER = 5;
  /**
   * Template entry for field 5 whose key is encoded as INT64 with default 0 and whose value is
   * encoded as STRING with default "". Parsing uses it as the parser, getSerializedSize uses it as
   * a builder, and writeTo uses it to encode.
   */
  public static final class SitterDemandDefaultEntryHolder {
    public static final com.google.protobuf.MapEntry<
        java.lang.Long, java.lang.String> defaultEntry =
            com.google.protobuf.MapEntry
            .<java.lang.Long, java.lang.String>newDefaultInstance(
                HisenseKlinkMsgProto.sitterDemandEntryDescriptor,
                com.google.protobuf.WireFormat.FieldType.INT64,
                0L,
                com.google.protobuf.WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null until a parse meets field 5 or Builder.buildPartial assigns it, so readers go
   * through internalGetSitterDemand rather than this field.
   */
  public com.google.protobuf.MapField<
      java.lang.Long, java.lang.String> sitterDemand_;
  @SuppressWarnings({"unchecked"})
  public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
  internalGetSitterDemand() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "3");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) proxyResult;
    }
    // A null field is read as an empty map field built from the default entry, so the count,
    // lookup and equals methods never need a null check.
    if (sitterDemand_ == null) {
      return com.google.protobuf.MapField.emptyMapField(
          SitterDemandDefaultEntryHolder.defaultEntry);
    }
    return sitterDemand_;
  }

  public int getSitterDemandCount() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "4");
    if (proxyResult != PatchProxyResult.class) {
      return ((java.lang.Number) proxyResult).intValue();
    }
    return internalGetSitterDemand().getMap().size();
  }

  @java.lang.Override
  public boolean containsSitterDemand(
      long key) {
    if (PatchProxy.isSupport(CybeVioInfo.class)) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(key, this, CybeVioInfo.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (java.lang.Boolean) proxyResult;
      }
    }

    // The long key is boxed to Long for the lookup, so callers pass keys as plain long values.
    return internalGetSitterDemand().getMap().containsKey(key);
  }
  /**
   * Use {@link #getSitterDemandMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.Long, java.lang.String> getSitterDemand() {
    return getSitterDemandMap();
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked"})
  public java.util.Map<java.lang.Long, java.lang.String> getSitterDemandMap() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "6");
    if (proxyResult != PatchProxyResult.class) {
      return (java.util.Map<java.lang.Long, java.lang.String>) proxyResult;
    }
    return internalGetSitterDemand().getMap();
  }
  @java.lang.Override

  public java.lang.String getSitterDemandOrDefault(
      long key,

      java.lang.String defaultValue) {
    if (PatchProxy.isSupport(CybeVioInfo.class)) {
      java.lang.Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, CybeVioInfo.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (java.lang.String) proxyResult;
      }
    }

    java.util.Map<java.lang.Long, java.lang.String> map =
        internalGetSitterDemand().getMap();
    // containsKey is checked before get, so a present key returns its mapped value and an absent
    // key returns defaultValue, which may be null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @java.lang.Override

  public java.lang.String getSitterDemandOrThrow(
      long key) {
    if (PatchProxy.isSupport(CybeVioInfo.class)) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(key, this, CybeVioInfo.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (java.lang.String) proxyResult;
      }
    }

    java.util.Map<java.lang.Long, java.lang.String> map =
        internalGetSitterDemand().getMap();
    // A missing key throws IllegalArgumentException with no message rather than returning null.
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int GAME_ROUND_ID_FIELD_NUMBER = 6;
  public long gameRoundId_;
  @java.lang.Override
  public long getGameRoundId() {
    return gameRoundId_;
  }

  public static final int START_TIME_FIELD_NUMBER = 7;
  public long startTime_;
  @java.lang.Override
  public long getStartTime() {
    return startTime_;
  }

  public static final int REMAIN_MS_FIELD_NUMBER = 8;
  public long remainMs_;
  @java.lang.Override
  public long getRemainMs() {
    return remainMs_;
  }

  public static final int LIGHT_UP_USER_FIELD_NUMBER = 9;
  public java.util.List<java.lang.Long> lightUpUser_;
  @java.lang.Override
  public java.util.List<java.lang.Long>
      getLightUpUserList() {
    // Returns the stored list object itself. After parsing or building, that is either the
    // immutable empty list or a list wrapped as unmodifiable, so callers cannot change the message
    // through it.
    return lightUpUser_;
  }
  public int getLightUpUserCount() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "9");
    if (proxyResult != PatchProxyResult.class) {
      return ((java.lang.Number) proxyResult).intValue();
    }
    return lightUpUser_.size();
  }
  public long getLightUpUser(int index) {
    if (PatchProxy.isSupport(CybeVioInfo.class)) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(index, this, CybeVioInfo.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return ((java.lang.Number) proxyResult).longValue();
      }
    }
    // An index outside 0 to size-1 throws from List.get. The boxed Long is unboxed to long on
    // return.
    return lightUpUser_.get(index);
  }
  /**
   * Byte length of the packed list payload, without the tag or length prefix. It is -1 until
   * getSerializedSize stores it, and writeTo writes it as the length prefix of field 9.
   */
  public int lightUpUserMemoizedSerializedSize = -1;

  public static final int RESULT_FIELD_NUMBER = 10;
  public CybeVioResult result_;
  @java.lang.Override
  public boolean hasResult() {
    // Presence depends on result_ being non-null, not on its content, so a result set to an empty
    // default instance still counts as present.
    return result_ != null;
  }
  @java.lang.Override
  public CybeVioResult getResult() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "11");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioResult) proxyResult;
    }
    // An absent result reads as CybeVioResult's default instance, never as null. Use hasResult to
    // tell absent apart from empty.
    return result_ == null ? CybeVioResult.getDefaultInstance() : result_;
  }
  @java.lang.Override
  public CybeVioResultOrBuilder getResultOrBuilder() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "12");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioResultOrBuilder) proxyResult;
    }
    return getResult();
  }

  public static final int RESOURCE_CONFIG_URL_FIELD_NUMBER = 11;
  /**
   * Holds either a String or a UTF-8 ByteString. The two getters below convert between them on
   * demand and cache the converted form, and the field is volatile so another thread reading it
   * sees a fully published object.
   */
  public volatile java.lang.Object resourceConfigUrl_;
  @java.lang.Override
  public java.lang.String getResourceConfigUrl() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "13");
    if (proxyResult != PatchProxyResult.class) {
      return (java.lang.String) proxyResult;
    }
    // If parsing or the bytes getter left a ByteString here, it is decoded once and the String
    // replaces it, so later calls return without decoding.
    java.lang.Object ref = resourceConfigUrl_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      resourceConfigUrl_ = s;
      return s;
    }
  }
  @java.lang.Override
  public com.google.protobuf.ByteString
      getResourceConfigUrlBytes() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "14");
    if (proxyResult != PatchProxyResult.class) {
      return (com.google.protobuf.ByteString) proxyResult;
    }
    // The reverse conversion: a String is encoded to UTF-8 bytes once and cached as a ByteString,
    // which writeTo and getSerializedSize use when they test for emptiness.
    java.lang.Object ref = resourceConfigUrl_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      resourceConfigUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  public byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields to check, so the first call stores 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // applyVoidOneRefs returns a boolean, and true means the patch handled the call and nothing is
    // written here.
    if (PatchProxy.applyVoidOneRefs(output, this, CybeVioInfo.class, "15")) {
      return;
    }
    // Called for its side effect: it stores lightUpUserMemoizedSerializedSize, which the packed
    // list prefix below needs. Without it the prefix could be the uncomputed value -1.
    getSerializedSize();
    // Scalars equal to zero are not written, following proto3 defaults. A reader then restores
    // them as zero from the default constructor.
    if (sitterCnt_ != 0) {
      output.writeInt32(1, sitterCnt_);
    }
    if (gameDurationMs_ != 0L) {
      output.writeInt64(2, gameDurationMs_);
    }
    if (pickDurationMs_ != 0L) {
      output.writeInt64(3, pickDurationMs_);
    }
    if (status_ != 0) {
      output.writeInt32(4, status_);
    }
    // Writes each map entry as a separate length-delimited field 5 message. An empty map writes
    // nothing.
    com.google.protobuf.GeneratedMessageV3
      .serializeLongMapTo(
        output,
        internalGetSitterDemand(),
        SitterDemandDefaultEntryHolder.defaultEntry,
        5);
    if (gameRoundId_ != 0L) {
      output.writeInt64(6, gameRoundId_);
    }
    if (startTime_ != 0L) {
      output.writeInt64(7, startTime_);
    }
    if (remainMs_ != 0L) {
      output.writeInt64(8, remainMs_);
    }
    // The list is written as one packed field: tag 74, then the payload byte count cached by
    // getSerializedSize, then the raw varints. An empty list writes no tag at all.
    if (getLightUpUserList().size() > 0) {
      // tag of field 9, length-delimited (packed)
      output.writeUInt32NoTag(74);
      output.writeUInt32NoTag(lightUpUserMemoizedSerializedSize);
    }
    // This loop sits outside the size check, but with an empty list it runs zero times, so nothing
    // follows the absent tag.
    for (int i = 0; i < lightUpUser_.size(); i++) {
      output.writeUInt64NoTag(lightUpUser_.get(i));
    }
    if (result_ != null) {
      output.writeMessage(10, getResult());
    }
    // An empty string is omitted. writeString accepts either form held in resourceConfigUrl_, so
    // this check's side effect of caching the ByteString does not change what is written.
    if (!getResourceConfigUrlBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 11, resourceConfigUrl_);
    }
    if (sitterScoreMethod_ != 0) {
      output.writeInt32(12, sitterScoreMethod_);
    }
    // Unknown fields kept from parsing are appended after all known fields.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "16");
    if (proxyResult != PatchProxyResult.class) {
      return ((java.lang.Number) proxyResult).intValue();
    }
    // memoizedSize of -1 means not yet computed. Once set, the stored total is returned without
    // walking the fields again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (sitterCnt_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, sitterCnt_);
    }
    if (gameDurationMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(2, gameDurationMs_);
    }
    if (pickDurationMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(3, pickDurationMs_);
    }
    if (status_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, status_);
    }
    // Each map entry is wrapped in a temporary MapEntry to measure it as a field 5 message, the
    // same form serializeLongMapTo writes, so the size and the written bytes agree.
    for (java.util.Map.Entry<java.lang.Long, java.lang.String> entry
         : internalGetSitterDemand().getMap().entrySet()) {
      com.google.protobuf.MapEntry<java.lang.Long, java.lang.String>
      sitterDemand__ = SitterDemandDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, sitterDemand__);
    }
    if (gameRoundId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(6, gameRoundId_);
    }
    if (startTime_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(7, startTime_);
    }
    if (remainMs_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(8, remainMs_);
    }
    {
      // For the list [1, 300], the varints take 1 and 2 bytes, so dataSize is 3. The tag 74 adds
      // one byte and the length 3 adds one byte, so the field costs 5 bytes in total.
      int dataSize = 0;
      for (int i = 0; i < lightUpUser_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeUInt64SizeNoTag(lightUpUser_.get(i));
      }
      size += dataSize;
      if (!getLightUpUserList().isEmpty()) {
        // Tag 74 fits in a single varint byte, so one byte is counted for it.
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty (as 0), so writeTo never sees -1 after this method has
      // run once.
      lightUpUserMemoizedSerializedSize = dataSize;
    }
    if (result_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getResult());
    }
    if (!getResourceConfigUrlBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, resourceConfigUrl_);
    }
    if (sitterScoreMethod_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, sitterScoreMethod_);
    }
    // The total, including unknown fields, is cached in memoizedSize. Changing a field afterwards
    // would leave this cached size stale.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(obj, this, CybeVioInfo.class, "17");
    if (proxyResult != PatchProxyResult.class) {
      return (java.lang.Boolean) proxyResult;
    }
    if (obj == this) {
     return true;
    }
    // Objects that are not CybeVioInfo are passed to the base class comparison instead of being
    // reported unequal here.
    if (!(obj instanceof CybeVioInfo)) {
      return super.equals(obj);
    }
    CybeVioInfo other = (CybeVioInfo) obj;

    if (getSitterCnt()
        != other.getSitterCnt()) return false;
    if (getGameDurationMs()
        != other.getGameDurationMs()) return false;
    if (getPickDurationMs()
        != other.getPickDurationMs()) return false;
    if (getSitterScoreMethod()
        != other.getSitterScoreMethod()) return false;
    if (getStatus()
        != other.getStatus()) return false;
    // Map equality is compared through internalGetSitterDemand, so a null map field and an empty
    // one compare equal.
    if (!internalGetSitterDemand().equals(
        other.internalGetSitterDemand())) return false;
    if (getGameRoundId()
        != other.getGameRoundId()) return false;
    if (getStartTime()
        != other.getStartTime()) return false;
    if (getRemainMs()
        != other.getRemainMs()) return false;
    if (!getLightUpUserList()
        .equals(other.getLightUpUserList())) return false;
    // Presence is compared before content, so a message with an empty result set is not equal to
    // one with no result at all.
    if (hasResult() != other.hasResult()) return false;
    if (hasResult()) {
      if (!getResult()
          .equals(other.getResult())) return false;
    }
    // Comparison goes through getResourceConfigUrl, which decodes any cached bytes, so a String
    // form and a ByteString form of the same text compare equal.
    if (!getResourceConfigUrl()
        .equals(other.getResourceConfigUrl())) return false;
    // Unknown fields take part in equality, so two messages that differ only in unrecognized
    // fields are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "18");
    if (proxyResult != PatchProxyResult.class) {
      return ((java.lang.Number) proxyResult).intValue();
    }
    // 0 marks an uncomputed hash, so a hash that really comes out as 0 is recomputed on every call
    // rather than cached.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field mixes in its field number and then its value. Long values go through
    // Internal.hashLong, so all 64 bits contribute.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SITTER_CNT_FIELD_NUMBER;
    hash = (53 * hash) + getSitterCnt();
    hash = (37 * hash) + GAME_DURATION_MS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getGameDurationMs());
    hash = (37 * hash) + PICK_DURATION_MS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getPickDurationMs());
    hash = (37 * hash) + SITTER_SCORE_METHOD_FIELD_NUMBER;
    hash = (53 * hash) + getSitterScoreMethod();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + getStatus();
    // The map, list and result are mixed in only when non-empty or present. An empty map and an
    // empty list then hash the same as never-set ones, which matches how equals treats them.
    if (!internalGetSitterDemand().getMap().isEmpty()) {
      hash = (37 * hash) + SITTER_DEMAND_FIELD_NUMBER;
      hash = (53 * hash) + internalGetSitterDemand().hashCode();
    }
    hash = (37 * hash) + GAME_ROUND_ID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getGameRoundId());
    hash = (37 * hash) + START_TIME_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getStartTime());
    hash = (37 * hash) + REMAIN_MS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getRemainMs());
    if (getLightUpUserCount() > 0) {
      hash = (37 * hash) + LIGHT_UP_USER_FIELD_NUMBER;
      hash = (53 * hash) + getLightUpUserList().hashCode();
    }
    if (hasResult()) {
      hash = (37 * hash) + RESULT_FIELD_NUMBER;
      hash = (53 * hash) + getResult().hashCode();
    }
    hash = (37 * hash) + RESOURCE_CONFIG_URL_FIELD_NUMBER;
    hash = (53 * hash) + getResourceConfigUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands the input to PARSER, which builds a message through the stream
   * constructor and throws InvalidProtocolBufferException on malformed data.
   */
  public static CybeVioInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(data, null, CybeVioInfo.class, "19");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfo.class, "20");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(data, null, CybeVioInfo.class, "21");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfo.class, "22");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(data, null, CybeVioInfo.class, "23");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data);
  }
  public static CybeVioInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioInfo.class, "24");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CybeVioInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(input, null, CybeVioInfo.class, "25");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    // Stream overloads use parseWithIOException, so an I/O failure reaches the caller as
    // IOException and is not reported as a protobuf format error.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CybeVioInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfo.class, "26");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CybeVioInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(input, null, CybeVioInfo.class, "27");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    // The delimited form first reads a varint byte count and then parses only that many bytes, so
    // several messages can be read one after another from one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CybeVioInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfo.class, "28");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CybeVioInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(input, null, CybeVioInfo.class, "29");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CybeVioInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    java.lang.Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioInfo.class, "30");
    if (proxyResult != PatchProxyResult.class) {
      return (CybeVioInfo) proxyResult;
    }
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "31");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    return newBuilder();
  }
  public static Builder newBuilder() {
    java.lang.Object proxyResult = PatchProxy.apply(null, null, CybeVioInfo.class, "32");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Starts from the default instance, whose toBuilder gives a fresh empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CybeVioInfo prototype) {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(prototype, null, CybeVioInfo.class, "33");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // Copies the prototype's non-default values into an empty builder through
    // mergeFrom(CybeVioInfo).
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    java.lang.Object proxyResult = PatchProxy.apply(null, this, CybeVioInfo.class, "34");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // The default instance skips the merge, since it holds nothing but defaults. Any other message
    // is merged into a new builder field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  public Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    java.lang.Object proxyResult = PatchProxy.applyOneRefs(parent, this, CybeVioInfo.class, "35");
    if (proxyResult != PatchProxyResult.class) {
      return (Builder) proxyResult;
    }
    // A builder created with a parent reports its changes to that parent, which is how a builder
    // nested in another message's builder marks the outer builder as changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of CybeVioInfo. Bit 0x200 of bitField0_ means lightUpUser_ is an
   * ArrayList owned by this builder. A clear bit means the list may be shared and must be copied
   * before any write.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      CybeVioInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.cybeVioInfoDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    public com.google.protobuf.MapField internalGetMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(number, this, Builder.class, "1");
        if (proxyResult != PatchProxyResult.class) {
          return (com.google.protobuf.MapField) proxyResult;
        }
      }
      switch (number) {
        case 5:
          return internalGetSitterDemand();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    public com.google.protobuf.MapField internalGetMutableMapField(
        int number) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(number, this, Builder.class, "2");
        if (proxyResult != PatchProxyResult.class) {
          return (com.google.protobuf.MapField) proxyResult;
        }
      }
      switch (number) {
        case 5:
          return internalGetMutableSitterDemand();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @java.lang.Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
      if (proxyResult != PatchProxyResult.class) {
        return (FieldAccessorTable) proxyResult;
      }
      return HisenseKlinkMsgProto.cybeVioInfoFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CybeVioInfo.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public final void maybeForceBuilderInitialization() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "4")) {
        return;
      }
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      super.clear();
      // Resets each field to the value the message's default constructor uses, so a cleared
      // builder builds a message equal to the default instance.
      sitterCnt_ = 0;

      gameDurationMs_ = 0L;

      pickDurationMs_ = 0L;

      sitterScoreMethod_ = 0;

      status_ = 0;

      // The map is emptied in place through the mutable accessor, which first copies it if a built
      // message still shares it, so that message keeps its entries.
      internalGetMutableSitterDemand().clear();
      gameRoundId_ = 0L;

      startTime_ = 0L;

      remainMs_ = 0L;

      // Dropping the list object and clearing bit 0x200 means the next add allocates a fresh
      // ArrayList, and no list that a built message holds is touched.
      lightUpUser_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000200);
      // Both branches drop result_. When a field builder exists it is discarded too, so a later
      // getResultBuilder starts from a default result.
      if (resultBuilder_ == null) {
        result_ = null;
      } else {
        result_ = null;
        resultBuilder_ = null;
      }
      resourceConfigUrl_ = "";

      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return HisenseKlinkMsgProto.cybeVioInfoDescriptor;
    }

    @java.lang.Override
    public CybeVioInfo getDefaultInstanceForType() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioInfo) proxyResult;
      }
      return CybeVioInfo.getDefaultInstance();
    }

    @java.lang.Override
    public CybeVioInfo build() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioInfo) proxyResult;
      }
      // Messages of this type have no required fields, so isInitialized's own logic returns true
      // and build returns what buildPartial returns.
      CybeVioInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public CybeVioInfo buildPartial() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "8");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioInfo) proxyResult;
      }
      // Copies builder state into a new message. The builder stays usable afterwards, and later
      // edits do not reach the built message.
      CybeVioInfo result = new CybeVioInfo(this);
      result.sitterCnt_ = sitterCnt_;
      result.gameDurationMs_ = gameDurationMs_;
      result.pickDurationMs_ = pickDurationMs_;
      result.sitterScoreMethod_ = sitterScoreMethod_;
      result.status_ = status_;
      // The map field object is shared with the new message and frozen. The builder's next write
      // finds it immutable and copies it, so the built message keeps its entries.
      result.sitterDemand_ = internalGetSitterDemand();
      result.sitterDemand_.makeImmutable();
      result.gameRoundId_ = gameRoundId_;
      result.startTime_ = startTime_;
      result.remainMs_ = remainMs_;
      // Wraps the owned list as unmodifiable and clears bit 0x200, so the message and builder
      // share one read-only list. For example, after building with [5], addLightUpUser(6) copies
      // to a new list [5, 6] and the built message still holds [5].
      if (((bitField0_ & 0x00000200) != 0)) {
        lightUpUser_ = java.util.Collections.unmodifiableList(lightUpUser_);
        bitField0_ = (bitField0_ & ~0x00000200);
      }
      result.lightUpUser_ = lightUpUser_;
      // If a field builder is active, its current message is built. Otherwise the stored result_,
      // possibly null, is passed through.
      if (resultBuilder_ == null) {
        result.result_ = result_;
      } else {
        result.result_ = resultBuilder_.build();
      }
      result.resourceConfigUrl_ = resourceConfigUrl_;
      result.bitField0_ = 0;
      // onBuilt tells the base builder a message was produced, which affects how later changes are
      // reported to any parent builder.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "9");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      java.lang.Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "10");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "11");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "12");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "13");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      java.lang.Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "14");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "15");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A CybeVioInfo goes through the typed merge below. Other Message types use the base
      // reflection-based merge.
      if (other instanceof CybeVioInfo) {
        return mergeFrom((CybeVioInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CybeVioInfo other) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "16");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Merging the default instance changes nothing, so the method returns at once.
      if (other == CybeVioInfo.getDefaultInstance()) return this;
      // Scalars are copied only when the other value is non-zero, so merging cannot reset a field
      // to zero. For example, with sitterCnt 5 here and 0 in other, the result keeps 5.
      if (other.getSitterCnt() != 0) {
        setSitterCnt(other.getSitterCnt());
      }
      if (other.getGameDurationMs() != 0L) {
        setGameDurationMs(other.getGameDurationMs());
      }
      if (other.getPickDurationMs() != 0L) {
        setPickDurationMs(other.getPickDurationMs());
      }
      if (other.getSitterScoreMethod() != 0) {
        setSitterScoreMethod(other.getSitterScoreMethod());
      }
      if (other.getStatus() != 0) {
        setStatus(other.getStatus());
      }
      // Map entries from other are added to this builder's map. A key present in both ends up with
      // other's value.
      internalGetMutableSitterDemand().mergeFrom(
          other.internalGetSitterDemand());
      if (other.getGameRoundId() != 0L) {
        setGameRoundId(other.getGameRoundId());
      }
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (other.getRemainMs() != 0L) {
        setRemainMs(other.getRemainMs());
      }
      // A non-empty list from other is appended. If this list is empty, other's list object is
      // taken by reference and bit 0x200 is cleared, so any later write copies it rather than
      // changing other.
      if (!other.lightUpUser_.isEmpty()) {
        if (lightUpUser_.isEmpty()) {
          lightUpUser_ = other.lightUpUser_;
          bitField0_ = (bitField0_ & ~0x00000200);
        } else {
          ensureLightUpUserIsMutable();
          lightUpUser_.addAll(other.lightUpUser_);
        }
        onChanged();
      }
      // The nested result is merged field by field through mergeResult rather than replaced.
      if (other.hasResult()) {
        mergeResult(other.getResult());
      }
      // A non-empty string replaces this one in whatever form other holds it, String or
      // ByteString. An empty string in other leaves the current value unchanged.
      if (!other.getResourceConfigUrl().isEmpty()) {
        resourceConfigUrl_ = other.resourceConfigUrl_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      java.lang.Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "17");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      CybeVioInfo parsedMessage = null;
      try {
        // On a parse error, the partly read message is recovered from the exception and still
        // merged in the finally block, so fields read before the failure stay in the builder while
        // the error is rethrown as an IOException.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (CybeVioInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x200 is used in this builder. Set, it means lightUpUser_ is an ArrayList owned
     * here. Clear, it means the list may be shared or immutable.
     */
    public int bitField0_;

    public int sitterCnt_ ;
    @java.lang.Override
    public int getSitterCnt() {
      return sitterCnt_;
    }
    public Builder setSitterCnt(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      // Every setter stores the value and then calls onChanged, which tells a parent builder, if
      // any, that this builder changed.
      sitterCnt_ = value;
      onChanged();
      return this;
    }
    public Builder clearSitterCnt() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      sitterCnt_ = 0;
      onChanged();
      return this;
    }

    public long gameDurationMs_ ;
    @java.lang.Override
    public long getGameDurationMs() {
      return gameDurationMs_;
    }
    public Builder setGameDurationMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      gameDurationMs_ = value;
      onChanged();
      return this;
    }
    public Builder clearGameDurationMs() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      gameDurationMs_ = 0L;
      onChanged();
      return this;
    }

    public long pickDurationMs_ ;
    @java.lang.Override
    public long getPickDurationMs() {
      return pickDurationMs_;
    }
    public Builder setPickDurationMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      pickDurationMs_ = value;
      onChanged();
      return this;
    }
    public Builder clearPickDurationMs() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      pickDurationMs_ = 0L;
      onChanged();
      return this;
    }

    public int sitterScoreMethod_ ;
    @java.lang.Override
    public int getSitterScoreMethod() {
      return sitterScoreMethod_;
    }
    public Builder setSitterScoreMethod(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      sitterScoreMethod_ = value;
      onChanged();
      return this;
    }
    public Builder clearSitterScoreMethod() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      sitterScoreMethod_ = 0;
      onChanged();
      return this;
    }

    public int status_ ;
    @java.lang.Override
    public int getStatus() {
      return status_;
    }
    public Builder setStatus(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      status_ = value;
      onChanged();
      return this;
    }
    public Builder clearStatus() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      status_ = 0;
      onChanged();
      return this;
    }

    /**
     * Null until a write allocates it through internalGetMutableSitterDemand, or until
     * buildPartial has shared it with a message.
     */
    public com.google.protobuf.MapField<
        java.lang.Long, java.lang.String> sitterDemand_;
    @SuppressWarnings({"unchecked"})
    public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
    internalGetSitterDemand() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) proxyResult;
      }
      if (sitterDemand_ == null) {
        return com.google.protobuf.MapField.emptyMapField(
            SitterDemandDefaultEntryHolder.defaultEntry);
      }
      return sitterDemand_;
    }
    @SuppressWarnings({"unchecked"})
    public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
    internalGetMutableSitterDemand() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) proxyResult;
      }
      // onChanged runs before the map is touched, so even a caller who only reads the returned map
      // marks the builder as changed.
      onChanged();
      if (sitterDemand_ == null) {
        sitterDemand_ = com.google.protobuf.MapField.newMapField(
            SitterDemandDefaultEntryHolder.defaultEntry);
      }
      // A map frozen by buildPartial is no longer mutable, so it is copied here and the built
      // message's entries stay intact.
      if (!sitterDemand_.isMutable()) {
        sitterDemand_ = sitterDemand_.copy();
      }
      return sitterDemand_;
    }

    public int getSitterDemandCount() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
      if (proxyResult != PatchProxyResult.class) {
        return ((java.lang.Number) proxyResult).intValue();
      }
      return internalGetSitterDemand().getMap().size();
    }

    @java.lang.Override
    public boolean containsSitterDemand(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "31");
        if (proxyResult != PatchProxyResult.class) {
          return (java.lang.Boolean) proxyResult;
        }
      }

      return internalGetSitterDemand().getMap().containsKey(key);
    }
    /**
     * Use {@link #getSitterDemandMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.Long, java.lang.String> getSitterDemand() {
      return getSitterDemandMap();
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked"})
    public java.util.Map<java.lang.Long, java.lang.String> getSitterDemandMap() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
      if (proxyResult != PatchProxyResult.class) {
        return (java.util.Map<java.lang.Long, java.lang.String>) proxyResult;
      }
      return internalGetSitterDemand().getMap();
    }
    @java.lang.Override

    public java.lang.String getSitterDemandOrDefault(
        long key,

        java.lang.String defaultValue) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, Builder.class, "33");
        if (proxyResult != PatchProxyResult.class) {
          return (java.lang.String) proxyResult;
        }
      }

      java.util.Map<java.lang.Long, java.lang.String> map =
          internalGetSitterDemand().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @java.lang.Override

    public java.lang.String getSitterDemandOrThrow(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "34");
        if (proxyResult != PatchProxyResult.class) {
          return (java.lang.String) proxyResult;
        }
      }

      java.util.Map<java.lang.Long, java.lang.String> map =
          internalGetSitterDemand().getMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearSitterDemand() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Empties the map through the mutable accessor, which first copies a map still shared with a
      // built message.
      internalGetMutableSitterDemand().getMutableMap()
          .clear();
      return this;
    }

    public Builder removeSitterDemand(
        long key) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(key, this, Builder.class, "36");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      internalGetMutableSitterDemand().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @java.lang.Deprecated
    public java.util.Map<java.lang.Long, java.lang.String>
    getMutableSitterDemand() {
      // Returns the live mutable map, so changes through it are not checked. putSitterDemand, for
      // instance, rejects a null value but a direct put here does not.
      return internalGetMutableSitterDemand().getMutableMap();
    }
    public Builder putSitterDemand(
        long key,
        java.lang.String value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "37");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }

      // A null value throws before the map is touched. The long key is boxed, so a null key cannot
      // be passed.
      if (value == null) { throw new java.lang.NullPointerException(); }
      internalGetMutableSitterDemand().getMutableMap()
          .put(key, value);
      return this;
    }

    public Builder putAllSitterDemand(
        java.util.Map<java.lang.Long, java.lang.String> values) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "38");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // All entries of values are copied into the map, replacing any existing values for the same
      // keys.
      internalGetMutableSitterDemand().getMutableMap()
          .putAll(values);
      return this;
    }

    public long gameRoundId_ ;
    @java.lang.Override
    public long getGameRoundId() {
      return gameRoundId_;
    }
    public Builder setGameRoundId(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      gameRoundId_ = value;
      onChanged();
      return this;
    }
    public Builder clearGameRoundId() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "40");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      gameRoundId_ = 0L;
      onChanged();
      return this;
    }

    public long startTime_ ;
    @java.lang.Override
    public long getStartTime() {
      return startTime_;
    }
    public Builder setStartTime(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      startTime_ = value;
      onChanged();
      return this;
    }
    public Builder clearStartTime() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "42");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      startTime_ = 0L;
      onChanged();
      return this;
    }

    public long remainMs_ ;
    @java.lang.Override
    public long getRemainMs() {
      return remainMs_;
    }
    public Builder setRemainMs(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      
      remainMs_ = value;
      onChanged();
      return this;
    }
    public Builder clearRemainMs() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      remainMs_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list with bit 0x200 clear, so the first write allocates
     * an ArrayList.
     */
    public java.util.List<java.lang.Long> lightUpUser_ = java.util.Collections.emptyList();
    public final void ensureLightUpUserIsMutable() {
      if (PatchProxy.applyVoid(null, this, Builder.class, "45")) {
        return;
      }
      // Copy-on-write: a list not owned by this builder is copied into a new ArrayList and the bit
      // is set, so later adds and sets go straight to the copy.
      if (!((bitField0_ & 0x00000200) != 0)) {
        lightUpUser_ = new java.util.ArrayList<java.lang.Long>(lightUpUser_);
        bitField0_ |= 0x00000200;
       }
    }
    @SuppressWarnings({"unchecked"})
    public java.util.List<java.lang.Long>
        getLightUpUserList() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "46");
      if (proxyResult != PatchProxyResult.class) {
        return (java.util.List<java.lang.Long>) proxyResult;
      }
      // Returns an unmodifiable wrapper, so callers cannot change the builder's list except
      // through its own methods.
      return java.util.Collections.unmodifiableList(lightUpUser_);
    }
    public int getLightUpUserCount() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "47");
      if (proxyResult != PatchProxyResult.class) {
        return ((java.lang.Number) proxyResult).intValue();
      }
      return lightUpUser_.size();
    }
    public long getLightUpUser(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "48");
        if (proxyResult != PatchProxyResult.class) {
          return ((java.lang.Number) proxyResult).longValue();
        }
      }
      return lightUpUser_.get(index);
    }
    public Builder setLightUpUser(
        int index, long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "49");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      // The list is made owned before set, so an index outside 0 to size-1 throws only after any
      // copy has been made.
      ensureLightUpUserIsMutable();
      lightUpUser_.set(index, value);
      onChanged();
      return this;
    }
    public Builder addLightUpUser(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "50");
        if (proxyResult != PatchProxyResult.class) {
          return (Builder) proxyResult;
        }
      }
      ensureLightUpUserIsMutable();
      lightUpUser_.add(value);
      onChanged();
      return this;
    }
    public Builder addAllLightUpUser(
        java.lang.Iterable<? extends java.lang.Long> values) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "51");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Makes the list owned, then appends every element of values in iteration order.
      ensureLightUpUserIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, lightUpUser_);
      onChanged();
      return this;
    }
    public Builder clearLightUpUser() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "52");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Drops the list object rather than emptying it, since it may be shared with a built message
      // or with another message merged in earlier.
      lightUpUser_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000200);
      onChanged();
      return this;
    }

    /**
     * At most one of these holds the value: result_ until getResultFieldBuilder runs, and
     * resultBuilder_ after it has taken over and set result_ to null.
     */
    public CybeVioResult result_ = null;
    public com.google.protobuf.SingleFieldBuilderV3<
        CybeVioResult, CybeVioResult.Builder, CybeVioResultOrBuilder> resultBuilder_;
    public boolean hasResult() {
      // A field builder counts as present even when nothing has been set through it, so calling
      // getResultBuilder makes hasResult true.
      return resultBuilder_ != null || result_ != null;
    }
    public CybeVioResult getResult() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "53");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioResult) proxyResult;
      }
      if (resultBuilder_ == null) {
        return result_ == null ? CybeVioResult.getDefaultInstance() : result_;
      } else {
        return resultBuilder_.getMessage();
      }
    }
    public Builder setResult(CybeVioResult value) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "54");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a field builder, a null value throws. With a field builder, the value is handed to
      // it, which throws on null.
      if (resultBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        result_ = value;
        onChanged();
      } else {
        resultBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setResult(
        CybeVioResult.Builder builderForValue) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "55");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (resultBuilder_ == null) {
        result_ = builderForValue.build();
        onChanged();
      } else {
        resultBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder mergeResult(CybeVioResult value) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // A present result is merged field by field with value through a temporary builder. An
      // absent one simply takes value.
      if (resultBuilder_ == null) {
        if (result_ != null) {
          result_ =
            CybeVioResult.newBuilder(result_).mergeFrom(value).buildPartial();
        } else {
          result_ = value;
        }
        onChanged();
      } else {
        resultBuilder_.mergeFrom(value);
      }

      return this;
    }
    public Builder clearResult() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "57");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Without a field builder, the result is dropped and onChanged is called. With one, both the
      // value and the field builder are dropped.
      if (resultBuilder_ == null) {
        result_ = null;
        onChanged();
      } else {
        result_ = null;
        resultBuilder_ = null;
      }

      return this;
    }
    public CybeVioResult.Builder getResultBuilder() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "58");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioResult.Builder) proxyResult;
      }
      
      // Creates the field builder on first use, so edits through the returned builder show up in
      // getResult and in the next build.
      onChanged();
      return getResultFieldBuilder().getBuilder();
    }
    public CybeVioResultOrBuilder getResultOrBuilder() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "59");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioResultOrBuilder) proxyResult;
      }
      if (resultBuilder_ != null) {
        return resultBuilder_.getMessageOrBuilder();
      } else {
        return result_ == null ?
            CybeVioResult.getDefaultInstance() : result_;
      }
    }
    @SuppressWarnings({"unchecked"})
    public final com.google.protobuf.SingleFieldBuilderV3<
        CybeVioResult, CybeVioResult.Builder, CybeVioResultOrBuilder>
        getResultFieldBuilder() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "60");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            CybeVioResult, CybeVioResult.Builder, CybeVioResultOrBuilder>) proxyResult;
      }
      // The current result, or the default instance, seeds the field builder, and result_ is set
      // to null so that only one copy of the value stays live.
      if (resultBuilder_ == null) {
        resultBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            CybeVioResult, CybeVioResult.Builder, CybeVioResultOrBuilder>(
                getResult(),
                getParentForChildren(),
                isClean());
        result_ = null;
      }
      return resultBuilder_;
    }

    /**
     * Like the message's field, this holds either a String or a ByteString, and the two getters
     * below convert between them and cache the result.
     */
    public java.lang.Object resourceConfigUrl_ = "";
    public java.lang.String getResourceConfigUrl() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "61");
      if (proxyResult != PatchProxyResult.class) {
        return (java.lang.String) proxyResult;
      }
      java.lang.Object ref = resourceConfigUrl_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        resourceConfigUrl_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    public com.google.protobuf.ByteString
        getResourceConfigUrlBytes() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "62");
      if (proxyResult != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString) proxyResult;
      }
      java.lang.Object ref = resourceConfigUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        resourceConfigUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    public Builder setResourceConfigUrl(
        java.lang.String value) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "63");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  
      resourceConfigUrl_ = value;
      onChanged();
      return this;
    }
    public Builder clearResourceConfigUrl() {
      java.lang.Object proxyResult = PatchProxy.apply(null, this, Builder.class, "64");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      
      // Restores the default instance's value, the empty string, which writeTo then omits.
      resourceConfigUrl_ = getDefaultInstance().getResourceConfigUrl();
      onChanged();
      return this;
    }
    public Builder setResourceConfigUrlBytes(
        com.google.protobuf.ByteString value) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so any value stored through this setter can
  // be decoded by getResourceConfigUrl.
  checkByteStringIsUtf8(value);
      
      resourceConfigUrl_ = value;
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "66");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      // Uses the proto3 variant of the base setter, which stores the given set as the builder's
      // unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      java.lang.Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "67");
      if (proxyResult != PatchProxyResult.class) {
        return (Builder) proxyResult;
      }
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Created once when the class loads, through the no-argument constructor, so every field holds
   * its default. newBuilder and clearResourceConfigUrl both start from it.
   */
  public static final CybeVioInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CybeVioInfo();
  }

  public static CybeVioInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final com.google.protobuf.Parser<CybeVioInfo>
      PARSER = new com.google.protobuf.AbstractParser<CybeVioInfo>() {
    @java.lang.Override
    public CybeVioInfo parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      java.lang.Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
      if (proxyResult != PatchProxyResult.class) {
        return (CybeVioInfo) proxyResult;
      }
      // Each parse builds a new message through the stream constructor. A failure throws
      // InvalidProtocolBufferException with the partial message attached.
      return new CybeVioInfo(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<CybeVioInfo> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<CybeVioInfo> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public CybeVioInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
