/*
 * Holds one protobuf message with a sender id, a sender name, two maps keyed by unsigned 64-bit
 * ids (one to int32 counts, one to strings), a repeated unsigned 64-bit list and a boolean flag,
 * together with its Builder and PARSER. Bytes come in through PARSER, which runs the
 * stream-reading constructor tag by tag, and go out through writeTo, which depends on
 * getSerializedSize having first memoized the packed list's byte length. A Builder gathers values
 * and hands its list and maps to a new message in buildPartial, marking them immutable so that
 * later builder edits copy them first. Many methods first consult PatchProxy and return its value
 * in place of their own result whenever it gives back anything other than the
 * PatchProxyResult.class marker.
 */
package com.kwai.hisense.live.proto.common;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Immutable once built: instances come from the parsing constructor, from Builder.buildPartial, or
 * are the shared DEFAULT_INSTANCE. Scalar fields follow proto3 rules, so a zero id, empty name or
 * false flag is never written and reads back as its default.
 */
public final class RecvGiftInfo extends
        com.google.protobuf.GeneratedMessageV3 implements
        RecvGiftInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RecvGiftInfo.newBuilder() to construct.
    private RecvGiftInfo(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which assigns every field right after this call, so
        // nothing is copied from the builder here beyond what the base class keeps.
        super(builder);
    }

    /**
     * Sets the proto3 defaults that DEFAULT_INSTANCE and the parsing constructor start from.
     * giftCnt_ and giftName_ stay null here; their internalGet methods turn null into an empty
     * map, so a null map and an empty map behave the same to readers.
     */
    public RecvGiftInfo() {
        senderId_ = 0L;
        senderName_ = "";
        giftIdx_ = java.util.Collections.emptyList();
        canReturnGift_ = false;
    }

    /**
     * Decodes a message by reading tags until the stream ends, a zero tag appears, or the
     * unknown-field handler asks to stop. A field number seen twice keeps the last scalar value,
     * adds to the list, or overwrites map keys, so concatenated encodings merge.
     */
    private RecvGiftInfo(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        java.util.Objects.requireNonNull(extensionRegistry);
        // Local bit set tracking which containers this parse has created: 0x4 for giftCnt_, 0x8
        // for giftName_ and 0x10 for giftIdx_. It ensures each container is created once and tells
        // the finally block whether giftIdx_ must be wrapped read-only.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0. Each
                // tag is (field number << 3) | wire type, so the cases below stand for fields 1 to
                // 6.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type; the unsigned value is kept in a
                    // signed long, so ids above Long.MAX_VALUE read back as negative numbers.
                    case 8: {
                        senderId_ = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on bytes that are not valid UTF-8, and it
                    // stores a String, so getSenderName later needs no conversion.
                    case 18: {
                        senderName_ = input.readStringRequireUtf8();
                        break;
                    }
                    // Tag 26 is field 3: each occurrence carries one map entry as a nested
                    // message, so a map with three keys arrives as three separate field-3 records.
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) == 0) {
                            giftCnt_ = com.google.protobuf.MapField.newMapField(
                                    GiftCntDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000004;
                        }
                        com.google.protobuf.MapEntry<java.lang.Long, java.lang.Integer>
                                giftCnt__ = input.readMessage(
                                GiftCntDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // A key that appears twice keeps the value read last, for example entries
                        // (7,1) then (7,5) leave 7 mapped to 5.
                        giftCnt_.getMutableMap().put(
                                giftCnt__.getKey(), giftCnt__.getValue());
                        break;
                    }
                    // Tag 34 is field 4, handled like field 3 but with string values; the map is
                    // created lazily on its first entry.
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) == 0) {
                            giftName_ = com.google.protobuf.MapField.newMapField(
                                    GiftNameDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000008;
                        }
                        com.google.protobuf.MapEntry<java.lang.Long, java.lang.String>
                                giftName__ = input.readMessage(
                                GiftNameDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        giftName_.getMutableMap().put(
                                giftName__.getKey(), giftName__.getValue());
                        break;
                    }
                    // Tag 40 is field 5 as a single unpacked varint; each such record appends one
                    // element, in wire order.
                    case 40: {
                        if ((mutable_bitField0_ & 0x00000010) == 0) {
                            giftIdx_ = new java.util.ArrayList<java.lang.Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        giftIdx_.add(input.readUInt64());
                        break;
                    }
                    case 42: {
                        // packed encoding of gift_idx
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // The list is created only when the packed run holds bytes, so a
                        // zero-length packed record leaves giftIdx_ as the shared empty list;
                        // packed and unpacked records for field 5 may both appear and append to
                        // the same list.
                        if ((mutable_bitField0_ & 0x00000010) == 0 && input.getBytesUntilLimit() > 0) {
                            giftIdx_ = new java.util.ArrayList<java.lang.Long>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            giftIdx_.add(input.readUInt64());
                        }
                        // Restores the outer limit saved by pushLimit so parsing of later fields
                        // sees the rest of the buffer.
                        input.popLimit(limit);
                        break;
                    }
                    case 48: {
                        canReturnGift_ = input.readBool();
                        break;
                    }
                    // Any other tag, including new fields, is kept in unknownFieldsBuilder so
                    // re-serializing does not drop it; when parseUnknownFieldProto3 reports false,
                    // parsing ends.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception so a caller such as
            // Builder.mergeFrom can still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped in InvalidProtocolBufferException so callers see a
            // single exception type, again carrying the partial message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike: the list is made read-only only when this parse
            // created it, and unknown fields are always built, so even an unfinished message is in
            // a consistent, immutable state.
            if ((mutable_bitField0_ & 0x00000010) != 0) {
                giftIdx_ = java.util.Collections.unmodifiableList(giftIdx_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * The message class and its Builder both return this same static descriptor, so reflection
     * over either sees the same field layout.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.E3;
    }

    /**
     * Reflection looks up map fields by field number; only 3 and 4 are maps, and any other number
     * raises RuntimeException with the number in the message.
     */
    @SuppressWarnings({"rawtypes"})
    @java.lang.Override
    public com.google.protobuf.MapField internalGetMapField(
            int number) {
        // Each guarded method follows this pattern: if PatchProxy supports the class and returns
        // something other than the PatchProxyResult.class marker, that value is cast and returned
        // and the code below never runs. The cast must match the declared return type or a
        // ClassCastException follows.
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result = PatchProxy.applyOneRefs(number, this, RecvGiftInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.MapField) result;
            }
        }
        switch (number) {
            case 3:
                return internalGetGiftCnt();
            case 4:
                return internalGetGiftName();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Binds reflective accessors to this class and its Builder; the first call initializes the
     * shared table and later calls reuse it.
     */
    @java.lang.Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        return HisenseKlinkMsgProto.F3
                .ensureFieldAccessorsInitialized(
                        RecvGiftInfo.class, com.kwai.hisense.live.proto.common.RecvGiftInfo.Builder.class);
    }

    /**
     * Set to 0 by Builder.buildPartial; no method of the message itself reads it.
     */
    public int bitField0_;
    public static final int SENDER_ID_FIELD_NUMBER = 1;
    /**
     * Unsigned 64-bit id held in a signed long; 0 means unset and is skipped by writeTo and
     * getSerializedSize.
     */
    public long senderId_;

    /**
     * <code>uint64 sender_id = 1;</code>
     *
     * @return The senderId.
     */
    @java.lang.Override
    public long getSenderId() {
        return senderId_;
    }

    public static final int SENDER_NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString; the two getters below swap in whichever form
     * was last asked for, and volatile makes that swapped reference visible to other threads.
     */
    @SuppressWarnings("serial")
    public volatile java.lang.Object senderName_;

    /**
     * <code>string sender_name = 2;</code>
     *
     * @return The senderName.
     */
    @java.lang.Override
    public java.lang.String getSenderName() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // When the field still holds bytes, decodes them once and caches the String so later calls
        // skip decoding; the bytes were already checked as UTF-8 when parsed or set.
        java.lang.Object ref = senderName_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            senderName_ = s;
            return s;
        }
    }

    /**
     * <code>string sender_name = 2;</code>
     *
     * @return The bytes for senderName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSenderNameBytes() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) result;
        }
        // Encodes the String to UTF-8 once and caches the ByteString; writeTo and
        // getSerializedSize call this on every use to test emptiness, so caching avoids
        // re-encoding.
        java.lang.Object ref = senderName_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            senderName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int GIFT_CNT_FIELD_NUMBER = 3;

    /**
     * Template entry for field 3 with key type uint64 (default 0L) and value type int32 (default
     * 0); parsing, sizing and writing all derive their per-entry builders and parsers from it.
     */
    public static final class GiftCntDefaultEntryHolder {
        public static final com.google.protobuf.MapEntry<
                java.lang.Long, java.lang.Integer> defaultEntry =
                com.google.protobuf.MapEntry
                        .<java.lang.Long, java.lang.Integer>newDefaultInstance(
                                HisenseKlinkMsgProto.G3,
                                com.google.protobuf.WireFormat.FieldType.UINT64,
                                0L,
                                com.google.protobuf.WireFormat.FieldType.INT32,
                                0);
    }

    /**
     * Stays null until a field-3 entry is parsed or Builder.buildPartial assigns a map.
     */
    @SuppressWarnings("serial")
    public com.google.protobuf.MapField<
            java.lang.Long, java.lang.Integer> giftCnt_;

    /**
     * Returns a shared empty MapField when giftCnt_ is null, so callers never need a null check
     * and an absent map counts as empty.
     */
    @SuppressWarnings("unchecked")
    public final com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>
    internalGetGiftCnt() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>) result;
        }
        if (giftCnt_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    GiftCntDefaultEntryHolder.defaultEntry);
        }
        return giftCnt_;
    }

    @java.lang.Override
    public int getGiftCntCount() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Counts keys, not wire records: three records with the same key give a count of 1.
        return internalGetGiftCnt().getMap().size();
    }

    /**
     * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
     */
    @SuppressWarnings("unchecked")
    @java.lang.Override
    public java.util.Map<java.lang.Long, java.lang.Integer> getGiftCntMap() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (java.util.Map<java.lang.Long, java.lang.Integer>) result;
        }
        // Returns the map from the MapField; after parsing or buildPartial that map is immutable,
        // so put on it fails.
        return internalGetGiftCnt().getMap();
    }

    /**
     * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
     */
    @java.lang.Override
    public boolean containsGiftCnt(
            long key) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result =
                    PatchProxy.applyOneRefs(key, this, RecvGiftInfo.class, "7");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // The long key is boxed to Long for the lookup, matching the map's key type.
        return internalGetGiftCnt().getMap().containsKey(key);
    }

    /**
     * Use {@link #getGiftCntMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.Long, java.lang.Integer> getGiftCnt() {
        return getGiftCntMap();
    }

    /**
     * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
     */
    @java.lang.Override
    public int getGiftCntOrDefault(
            long key,
            int defaultValue) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RecvGiftInfo.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // Checks containsKey before get so a stored value is returned as is and only a missing key
        // yields defaultValue; for example with {7=2}, key 7 gives 2 and key 8 gives the default.
        java.util.Map<java.lang.Long, java.lang.Integer> map =
                internalGetGiftCnt().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
     */
    @java.lang.Override
    public int getGiftCntOrThrow(
            long key) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result =
                    PatchProxy.applyOneRefs(key, this, RecvGiftInfo.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        java.util.Map<java.lang.Long, java.lang.Integer> map =
                internalGetGiftCnt().getMap();
        // An absent key raises IllegalArgumentException with no message, rather than returning 0
        // like the proto3 default would.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int GIFT_NAME_FIELD_NUMBER = 4;

    /**
     * Template entry for field 4 with key type uint64 (default 0L) and value type string (default
     * ""), used the same way as the gift count template.
     */
    public static final class GiftNameDefaultEntryHolder {
        public static final com.google.protobuf.MapEntry<
                java.lang.Long, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntry
                        .<java.lang.Long, java.lang.String>newDefaultInstance(
                                HisenseKlinkMsgProto.I3,
                                com.google.protobuf.WireFormat.FieldType.UINT64,
                                0L,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Like giftCnt_, null until an entry is parsed or a builder assigns it.
     */
    @SuppressWarnings("serial")
    public com.google.protobuf.MapField<
            java.lang.Long, java.lang.String> giftName_;

    @SuppressWarnings("unchecked")
    public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
    internalGetGiftName() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) result;
        }
        // Null is reported as a shared empty MapField, so equals and hashCode treat a never-set
        // map like an empty one.
        if (giftName_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    GiftNameDefaultEntryHolder.defaultEntry);
        }
        return giftName_;
    }

    @java.lang.Override
    public int getGiftNameCount() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return internalGetGiftName().getMap().size();
    }

    /**
     * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
     */
    @SuppressWarnings("unchecked")
    @java.lang.Override
    public java.util.Map<java.lang.Long, java.lang.String> getGiftNameMap() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (java.util.Map<java.lang.Long, java.lang.String>) result;
        }
        return internalGetGiftName().getMap();
    }

    /**
     * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
     */
    @java.lang.Override
    public boolean containsGiftName(
            long key) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result =
                    PatchProxy.applyOneRefs(key, this, RecvGiftInfo.class, "13");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return internalGetGiftName().getMap().containsKey(key);
    }

    /**
     * Use {@link #getGiftNameMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.Long, java.lang.String> getGiftName() {
        return getGiftNameMap();
    }

    /**
     * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getGiftNameOrDefault(
            long key,
            java.lang.String defaultValue) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RecvGiftInfo.class, "15");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Returns defaultValue, which may itself be null, only when the key is absent; a key
        // present with "" yields "".
        java.util.Map<java.lang.Long, java.lang.String> map =
                internalGetGiftName().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getGiftNameOrThrow(
            long key) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result =
                    PatchProxy.applyOneRefs(key, this, RecvGiftInfo.class, "16");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        java.util.Map<java.lang.Long, java.lang.String> map =
                internalGetGiftName().getMap();
        // Throws IllegalArgumentException for a missing key; callers that cannot guarantee
        // presence should use the OrDefault form.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int GIFT_IDX_FIELD_NUMBER = 5;
    /**
     * Starts as the shared empty list; after parsing or buildPartial it is an unmodifiable list in
     * wire or insertion order.
     */
    @SuppressWarnings("serial")
    public java.util.List<java.lang.Long> giftIdx_;

    /**
     * <code>repeated uint64 gift_idx = 5;</code>
     *
     * @return A list containing the giftIdx.
     */
    @java.lang.Override
    public java.util.List<java.lang.Long>
    getGiftIdxList() {
        // Returns the stored list itself, which parsing and buildPartial leave unmodifiable.
        return giftIdx_;
    }

    /**
     * <code>repeated uint64 gift_idx = 5;</code>
     *
     * @return The count of giftIdx.
     */
    @java.lang.Override
    public int getGiftIdxCount() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The count of elements, counting repeats, in order of arrival.
        return giftIdx_.size();
    }

    /**
     * <code>repeated uint64 gift_idx = 5;</code>
     *
     * @param index The index of the element to return.
     * @return The giftIdx at the given index.
     */
    @java.lang.Override
    public long getGiftIdx(int index) {
        if (PatchProxy.isSupport(RecvGiftInfo.class)) {
            Object result =
                    PatchProxy.applyOneRefs(index, this, RecvGiftInfo.class, "18");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus one; the Long is
        // unboxed to long.
        return giftIdx_.get(index);
    }

    /**
     * Byte length of the packed gift_idx payload, without tag and length prefix; -1 until
     * getSerializedSize runs, and writeTo reads it as the length prefix.
     */
    public int giftIdxMemoizedSerializedSize = -1;

    public static final int CAN_RETURN_GIFT_FIELD_NUMBER = 6;
    /**
     * Defaults to false, which is the value never written on the wire.
     */
    public boolean canReturnGift_;

    /**
     * <code>bool can_return_gift = 6;</code>
     *
     * @return The canReturnGift.
     */
    @java.lang.Override
    public boolean getCanReturnGift() {
        return canReturnGift_;
    }

    /**
     * Cache for isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized = -1;

    @java.lang.Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field here is required, so the first check records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // A true result from PatchProxy means the write has been handled elsewhere and this body
        // is skipped.
        if (PatchProxy.applyVoidOneRefs(output, this, RecvGiftInfo.class, "19")) {
            return;
        }
        // Must come first: it fills giftIdxMemoizedSerializedSize, which the packed field-5 length
        // prefix below depends on; without it the prefix would be a stale or -1 value.
        getSerializedSize();
        // Fields are written in field-number order and scalars only when they differ from the
        // default, so a default message writes nothing but unknown fields.
        if (senderId_ != 0L) {
            output.writeUInt64(1, senderId_);
        }
        // Emptiness is judged on the UTF-8 bytes, which also caches them; writeString then writes
        // senderName_ in whichever form it holds.
        if (!getSenderNameBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, senderName_);
        }
        // Writes each map entry as its own nested record under field 3, and then field 4; an empty
        // or null map writes nothing.
        com.google.protobuf.GeneratedMessageV3
                .serializeLongMapTo(
                        output,
                        internalGetGiftCnt(),
                        GiftCntDefaultEntryHolder.defaultEntry,
                        3);
        com.google.protobuf.GeneratedMessageV3
                .serializeLongMapTo(
                        output,
                        internalGetGiftName(),
                        GiftNameDefaultEntryHolder.defaultEntry,
                        4);
        // Tag 42 is written raw because the packed form uses one tag for the whole list; for [1,
        // 300] the bytes are 42, 3, 0x01, 0xAC, 0x02.
        if (getGiftIdxList().size() > 0) {
            output.writeUInt32NoTag(42);
            output.writeUInt32NoTag(giftIdxMemoizedSerializedSize);
        }
        // Values follow without per-element tags; on an empty list the loop does nothing and no
        // tag was written above.
        for (int i = 0; i < giftIdx_.size(); i++) {
            output.writeUInt64NoTag(giftIdx_.get(i));
        }
        if (canReturnGift_ != false) {
            output.writeBool(6, canReturnGift_);
        }
        // Unknown fields from parsing go last, so unrecognized data round-trips.
        getUnknownFields().writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until computed; since the message is immutable the size is computed
        // once and reused.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For example a senderId of 150 adds computeUInt64Size(1, 150) = 1 tag byte plus 2 varint
        // bytes = 3.
        if (senderId_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(1, senderId_);
        }
        if (!getSenderNameBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, senderName_);
        }
        // Each entry is sized by building a real MapEntry, because an entry is a nested message
        // whose size depends on both key and value; this costs one object per entry.
        for (java.util.Map.Entry<java.lang.Long, java.lang.Integer> entry
                : internalGetGiftCnt().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.Long, java.lang.Integer>
                    giftCnt__ = GiftCntDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, giftCnt__);
        }
        for (java.util.Map.Entry<java.lang.Long, java.lang.String> entry
                : internalGetGiftName().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.Long, java.lang.String>
                    giftName__ = GiftNameDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, giftName__);
        }
        {
            // Worked size for gift_idx [1, 300]: varints take 1 and 2 bytes, so dataSize = 3; the
            // list is not empty, so 1 byte for tag 42 and 1 byte for the length 3 are added,
            // making 5 bytes.
            int dataSize = 0;
            for (int i = 0; i < giftIdx_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt64SizeNoTag(giftIdx_.get(i));
            }
            size += dataSize;
            // An empty list adds no tag or length, matching writeTo, which writes nothing for it.
            if (!getGiftIdxList().isEmpty()) {
                size += 1;
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32SizeNoTag(dataSize);
            }
            // Stored even when 0 so writeTo always reads a value computed in this pass.
            giftIdxMemoizedSerializedSize = dataSize;
        }
        if (canReturnGift_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(6, canReturnGift_);
        }
        size += getUnknownFields().getSerializedSize();
        // Caching here is what lets writeTo call this method cheaply before every write.
        memoizedSize = size;
        return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
        {
            Object result =
                    PatchProxy.applyOneRefs(obj, this, RecvGiftInfo.class, "21");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Identity short-cut; other types fall back to the base class comparison, which compares
        // descriptors and field values reflectively.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.kwai.hisense.live.proto.common.RecvGiftInfo)) {
            return super.equals(obj);
        }
        com.kwai.hisense.live.proto.common.RecvGiftInfo other = (com.kwai.hisense.live.proto.common.RecvGiftInfo) obj;

        // Compares every field in field-number order plus unknown fields; maps are compared
        // through internalGet, so a null map equals an empty one.
        if (getSenderId()
                != other.getSenderId()) return false;
        if (!getSenderName()
                .equals(other.getSenderName())) return false;
        if (!internalGetGiftCnt().equals(
                other.internalGetGiftCnt())) return false;
        if (!internalGetGiftName().equals(
                other.internalGetGiftName())) return false;
        // List equality is order-sensitive: [1, 2] and [2, 1] are different messages.
        if (!getGiftIdxList()
                .equals(other.getGiftIdxList())) return false;
        if (getCanReturnGift()
                != other.getCanReturnGift()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "22");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // 0 means not yet computed; a hash that really works out to 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor and then each field number with its value; scalar fields are always
        // mixed in, while the two maps and the list only when non-empty, which keeps hashes equal
        // for messages that equals treats as equal.
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SENDER_ID_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getSenderId());
        hash = (37 * hash) + SENDER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getSenderName().hashCode();
        if (!internalGetGiftCnt().getMap().isEmpty()) {
            hash = (37 * hash) + GIFT_CNT_FIELD_NUMBER;
            hash = (53 * hash) + internalGetGiftCnt().hashCode();
        }
        if (!internalGetGiftName().getMap().isEmpty()) {
            hash = (37 * hash) + GIFT_NAME_FIELD_NUMBER;
            hash = (53 * hash) + internalGetGiftName().hashCode();
        }
        if (getGiftIdxCount() > 0) {
            hash = (37 * hash) + GIFT_IDX_FIELD_NUMBER;
            hash = (53 * hash) + getGiftIdxList().hashCode();
        }
        hash = (37 * hash) + CAN_RETURN_GIFT_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                getCanReturnGift());
        // Unknown fields count too, matching equals, which also compares them.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyOneRefs(data, null, RecvGiftInfo.class, "23");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // Parses a whole buffer through PARSER; trailing bytes are read as more fields and a
        // malformed buffer raises InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyTwoRefs(data, extensionRegistry, null, RecvGiftInfo.class, "24");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // Same as the one-argument form, with the registry handed down to the parsing constructor,
        // where it must not be null.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyOneRefs(data, null, RecvGiftInfo.class, "25");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // Parses from a ByteString; the two ByteString and two byte array overloads differ only in
        // input type and registry.
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyTwoRefs(data, extensionRegistry, null, RecvGiftInfo.class, "26");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyOneRefs(data, null, RecvGiftInfo.class, "27");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object result =
                PatchProxy.applyTwoRefs(data, extensionRegistry, null, RecvGiftInfo.class, "28");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyOneRefs(input, null, RecvGiftInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // parseWithIOException passes real stream I/O errors through as IOException instead of
        // wrapping them.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, RecvGiftInfo.class, "30");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyOneRefs(input, null, RecvGiftInfo.class, "31");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // can be read one after another from one stream.
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, RecvGiftInfo.class, "32");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyOneRefs(input, null, RecvGiftInfo.class, "33");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        // Reads from an already open CodedInputStream, leaving it positioned after the message.
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, RecvGiftInfo.class, "34");
        if (result != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
        }
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "35");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Gives a fresh builder, not one seeded from this instance.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RecvGiftInfo.class, "36");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts from the default instance, which toBuilder turns into an empty Builder without
        // merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.kwai.hisense.live.proto.common.RecvGiftInfo prototype) {
        Object result =
                PatchProxy.applyOneRefs(prototype, null, RecvGiftInfo.class, "37");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's non-default fields into a new builder; passing the default
        // instance yields an empty builder through the mergeFrom short-cut.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @java.lang.Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RecvGiftInfo.class, "38");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Skips the merge for the default instance because merging it would change nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    public Builder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        {
            Object result =
                    PatchProxy.applyOneRefs(parent, this, RecvGiftInfo.class, "39");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
        }
        // A builder made with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message: scalars are set directly, maps are MapFields copied
     * before first change, and giftIdx_ is copy-on-write guarded by bit 0x10 of bitField0_. One
     * builder may build several messages, because buildPartial freezes whatever it hands over.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            com.kwai.hisense.live.proto.common.RecvGiftInfoOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.E3;
        }

        /**
         * Read-only map lookup by field number for reflection; unknown numbers throw
         * RuntimeException.
         */
        @SuppressWarnings({"rawtypes"})
        @java.lang.Override
        public com.google.protobuf.MapField internalGetMapField(
                int number) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(number, this, RecvGiftInfo.Builder.class, "1");
                if (result != PatchProxyResult.class) {
                    return (com.google.protobuf.MapField) result;
                }
            }
            switch (number) {
                case 3:
                    return internalGetGiftCnt();
                case 4:
                    return internalGetGiftName();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Mutable lookup used when reflection edits a map; it goes through internalGetMutable so a
         * frozen map is copied first.
         */
        @SuppressWarnings({"rawtypes"})
        @java.lang.Override
        public com.google.protobuf.MapField internalGetMutableMapField(
                int number) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(number, this, RecvGiftInfo.Builder.class, "2");
                if (result != PatchProxyResult.class) {
                    return (com.google.protobuf.MapField) result;
                }
            }
            switch (number) {
                case 3:
                    return internalGetMutableGiftCnt();
                case 4:
                    return internalGetMutableGiftName();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @java.lang.Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.F3
                    .ensureFieldAccessorsInitialized(
                            com.kwai.hisense.live.proto.common.RecvGiftInfo.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.RecvGiftInfo.newBuilder()
        private Builder() {
            // Reached through newBuilder and toBuilder; no fields need extra setup.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RecvGiftInfo.Builder.class, "4")) {
                return;
            }
            // The branch is empty because the message has no nested message fields needing field
            // builders.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @java.lang.Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Lets the base builder reset its own state before this class resets its fields.
            super.clear();
            senderId_ = 0L;
            senderName_ = "";
            // Clears through the mutable accessor, which first copies a map shared with a built
            // message, so clearing never alters a message already built.
            internalGetMutableGiftCnt().clear();
            internalGetMutableGiftName().clear();
            // Drops the reference to any list and clears bit 0x10, so the next edit builds a new
            // ArrayList.
            giftIdx_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            canReturnGift_ = false;
            return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.E3;
        }

        @java.lang.Override
        public com.kwai.hisense.live.proto.common.RecvGiftInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
            }
            return com.kwai.hisense.live.proto.common.RecvGiftInfo.getDefaultInstance();
        }

        /**
         * With no required fields, isInitialized on the fresh result returns true, so build
         * returns the buildPartial result.
         */
        @java.lang.Override
        public com.kwai.hisense.live.proto.common.RecvGiftInfo build() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
            }
            com.kwai.hisense.live.proto.common.RecvGiftInfo result__ = buildPartial();
            if (!result__.isInitialized()) {
                throw newUninitializedMessageException(result__);
            }
            return result__;
        }

        @java.lang.Override
        public com.kwai.hisense.live.proto.common.RecvGiftInfo buildPartial() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.RecvGiftInfo) result;
            }
            // Moves the builder's state into a new message; the builder stays usable afterwards.
            com.kwai.hisense.live.proto.common.RecvGiftInfo result__ = new com.kwai.hisense.live.proto.common.RecvGiftInfo(this);
            result__.senderId_ = senderId_;
            result__.senderName_ = senderName_;
            // The builder and the message now share one MapField; makeImmutable freezes it so a
            // later builder edit goes through internalGetMutableGiftCnt, which copies it instead
            // of changing the built message.
            result__.giftCnt_ = internalGetGiftCnt();
            result__.giftCnt_.makeImmutable();
            result__.giftName_ = internalGetGiftName();
            result__.giftName_.makeImmutable();
            // When the builder owns a mutable list, it is wrapped read-only and bit 0x10 is
            // cleared, so the message and builder share an unmodifiable list and the next builder
            // edit copies it.
            if (((bitField0_ & 0x00000010) != 0)) {
                giftIdx_ = java.util.Collections.unmodifiableList(giftIdx_);
                bitField0_ = (bitField0_ & ~0x00000010);
            }
            result__.giftIdx_ = giftIdx_;
            result__.canReturnGift_ = canReturnGift_;
            result__.bitField0_ = 0;
            // Tells the base builder the result was handed out, so later changes are reported
            // again.
            onBuilt();
            return result__;
        }

        @java.lang.Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }

        /**
         * Reflective setters defer to the base class, which reaches the typed setters through the
         * field accessor table.
         */
        @java.lang.Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            Object result =
                    PatchProxy.applyTwoRefs(field, value, this, RecvGiftInfo.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, RecvGiftInfo.Builder.class, "11");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, RecvGiftInfo.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, java.lang.Object value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, RecvGiftInfo.Builder.class, "13");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            Object result =
                    PatchProxy.applyTwoRefs(field, value, this, RecvGiftInfo.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object result =
                    PatchProxy.applyOneRefs(other, this, RecvGiftInfo.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A RecvGiftInfo uses the typed merge below; any other message type is merged
            // reflectively by the base class.
            if (other instanceof com.kwai.hisense.live.proto.common.RecvGiftInfo) {
                return mergeFrom((com.kwai.hisense.live.proto.common.RecvGiftInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.kwai.hisense.live.proto.common.RecvGiftInfo other) {
            Object result =
                    PatchProxy.applyOneRefs(other, this, RecvGiftInfo.Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so it returns at once.
            if (other == com.kwai.hisense.live.proto.common.RecvGiftInfo.getDefaultInstance()) return this;
            // Proto3 merge: only non-default values overwrite, so an other message with senderId 0
            // leaves this builder's id alone.
            if (other.getSenderId() != 0L) {
                setSenderId(other.getSenderId());
            }
            if (!other.getSenderName().isEmpty()) {
                // Copies the raw String or ByteString reference so no encoding or decoding is done
                // here.
                senderName_ = other.senderName_;
                onChanged();
            }
            // Keys from other overwrite matching keys here and new keys are added; for example
            // {1=2} merged with {1=9, 3=4} gives {1=9, 3=4}.
            internalGetMutableGiftCnt().mergeFrom(
                    other.internalGetGiftCnt());
            internalGetMutableGiftName().mergeFrom(
                    other.internalGetGiftName());
            if (!other.giftIdx_.isEmpty()) {
                // An empty list here lets the builder share other's list and clear bit 0x10, so a
                // later edit copies it rather than changing other.
                if (giftIdx_.isEmpty()) {
                    giftIdx_ = other.giftIdx_;
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    // Otherwise the list is made private first and other's values appended: [1, 2]
                    // merged with [3] gives [1, 2, 3].
                    ensureGiftIdxIsMutable();
                    giftIdx_.addAll(other.giftIdx_);
                }
                onChanged();
            }
            // A false flag in other never clears a true flag here, since false is the default and
            // proto3 merges skip defaults.
            if (other.getCanReturnGift() != false) {
                setCanReturnGift(other.getCanReturnGift());
            }
            // Unknown fields from other are appended, so both sets survive.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object result =
                    PatchProxy.applyTwoRefs(input, extensionRegistry, this, RecvGiftInfo.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            com.kwai.hisense.live.proto.common.RecvGiftInfo parsedMessage = null;
            try {
                // Parses into a temporary message and then merges it, rather than writing into the
                // builder field by field.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error the partly read message is kept and merged in the finally block
                // before the error is rethrown as the underlying IOException, so fields read
                // before the failure end up in the builder.
                parsedMessage = (com.kwai.hisense.live.proto.common.RecvGiftInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x10 marks giftIdx_ as a private ArrayList this builder may change in place; when
         * clear, the list may be shared and must be copied first.
         */
        public int bitField0_;

        public long senderId_;

        /**
         * <code>uint64 sender_id = 1;</code>
         *
         * @return The senderId.
         */
        @java.lang.Override
        public long getSenderId() {
            return senderId_;
        }

        /**
         * <code>uint64 sender_id = 1;</code>
         *
         * @param value The senderId to set.
         * @return This builder for chaining.
         */
        public Builder setSenderId(long value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RecvGiftInfo.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Any long is accepted; 0 is the value that will not be written.
            senderId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 sender_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderId() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            senderId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Like the message field, holds either a String or a ByteString and is converted lazily by
         * the getters.
         */
        public java.lang.Object senderName_ = "";

        /**
         * <code>string sender_name = 2;</code>
         *
         * @return The senderName.
         */
        @java.lang.Override
        public java.lang.String getSenderName() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            java.lang.Object ref = senderName_;
            // Decodes held bytes once and caches the String for later calls.
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                senderName_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <code>string sender_name = 2;</code>
         *
         * @return The bytes for senderName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSenderNameBytes() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) result;
            }
            java.lang.Object ref = senderName_;
            // Encodes a held String once and caches the bytes for later calls.
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                senderName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string sender_name = 2;</code>
         *
         * @param value The senderName to set.
         * @return This builder for chaining.
         */
        public Builder setSenderName(
                java.lang.String value) {
            Object result =
                    PatchProxy.applyOneRefs(value, this, RecvGiftInfo.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A null name is rejected with NullPointerException; use clearSenderName to reset it.
            if (value == null) {
                throw new NullPointerException();
            }
            senderName_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string sender_name = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSenderName() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets to the default instance's name, which its constructor sets to "".
            senderName_ = getDefaultInstance().getSenderName();
            onChanged();
            return this;
        }

        /**
         * <code>string sender_name = 2;</code>
         *
         * @param value The bytes for senderName to set.
         * @return This builder for chaining.
         */
        public Builder setSenderNameBytes(
                com.google.protobuf.ByteString value) {
            Object result =
                    PatchProxy.applyOneRefs(value, this, RecvGiftInfo.Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so a parsed-back message never fails on this
            // field.
            checkByteStringIsUtf8(value);

            senderName_ = value;
            onChanged();
            return this;
        }

        /**
         * Null until first mutated; may be the very MapField a built message holds, frozen by
         * buildPartial.
         */
        public com.google.protobuf.MapField<
                java.lang.Long, java.lang.Integer> giftCnt_;

        @SuppressWarnings("unchecked")
        public final com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>
        internalGetGiftCnt() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>) result;
            }
            // Read path: null becomes a shared empty MapField, so reading never creates a map.
            if (giftCnt_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        GiftCntDefaultEntryHolder.defaultEntry);
            }
            return giftCnt_;
        }

        @SuppressWarnings("unchecked")
        public final com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>
        internalGetMutableGiftCnt() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.MapField<java.lang.Long, java.lang.Integer>) result;
            }
            // Reports the change before returning the mutable map, since every caller intends to
            // modify it.
            onChanged();
            if (giftCnt_ == null) {
                giftCnt_ = com.google.protobuf.MapField.newMapField(
                        GiftCntDefaultEntryHolder.defaultEntry);
            }
            // Copy-on-write: a MapField frozen by buildPartial or shared with a message is copied
            // here so the built message keeps its own contents.
            if (!giftCnt_.isMutable()) {
                giftCnt_ = giftCnt_.copy();
            }
            return giftCnt_;
        }

        @java.lang.Override
        public int getGiftCntCount() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Reads the current map, which may be the shared empty MapField when nothing was put.
            return internalGetGiftCnt().getMap().size();
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        @SuppressWarnings("unchecked")
        @java.lang.Override
        public java.util.Map<java.lang.Long, java.lang.Integer> getGiftCntMap() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (java.util.Map<java.lang.Long, java.lang.Integer>) result;
            }
            return internalGetGiftCnt().getMap();
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        @java.lang.Override
        public boolean containsGiftCnt(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "28");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            return internalGetGiftCnt().getMap().containsKey(key);
        }

        /**
         * Use {@link #getGiftCntMap()} instead.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.Long, java.lang.Integer> getGiftCnt() {
            return getGiftCntMap();
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        @java.lang.Override
        public int getGiftCntOrDefault(
                long key,
                int defaultValue) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RecvGiftInfo.Builder.class, "30");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }
            java.util.Map<java.lang.Long, java.lang.Integer> map =
                    internalGetGiftCnt().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        @java.lang.Override
        public int getGiftCntOrThrow(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "31");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }
            java.util.Map<java.lang.Long, java.lang.Integer> map =
                    internalGetGiftCnt().getMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearGiftCnt() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Clears by creating or copying the map first, so a previously built message keeps its
            // entries.
            internalGetMutableGiftCnt().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        public Builder removeGiftCnt(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "33");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Removing a key that is absent leaves the map as it was.
            internalGetMutableGiftCnt().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @java.lang.Deprecated
        public java.util.Map<java.lang.Long, java.lang.Integer>
        getMutableGiftCnt() {
            // Returns the live mutable map, so direct edits change this builder without further
            // onChanged calls.
            return internalGetMutableGiftCnt().getMutableMap();
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        public Builder putGiftCnt(
                long key,
                int value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyTwoRefs(key, value, this, RecvGiftInfo.Builder.class, "34");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // An existing key is overwritten; int values cannot be null, so no null check is
            // needed here.
            internalGetMutableGiftCnt().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <code>map&lt;uint64, int32&gt; gift_cnt = 3;</code>
         */
        public Builder putAllGiftCnt(
                java.util.Map<java.lang.Long, java.lang.Integer> values) {
            Object result =
                    PatchProxy.applyOneRefs(values, this, RecvGiftInfo.Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Copies every entry from values, overwriting matching keys.
            internalGetMutableGiftCnt().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Like giftCnt_, null until first mutated and possibly shared with a built message.
         */
        public com.google.protobuf.MapField<
                java.lang.Long, java.lang.String> giftName_;

        @SuppressWarnings("unchecked")
        public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
        internalGetGiftName() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) result;
            }
            if (giftName_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        GiftNameDefaultEntryHolder.defaultEntry);
            }
            return giftName_;
        }

        @SuppressWarnings("unchecked")
        public final com.google.protobuf.MapField<java.lang.Long, java.lang.String>
        internalGetMutableGiftName() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (com.google.protobuf.MapField<java.lang.Long, java.lang.String>) result;
            }
            // Same copy-on-write steps as for gift counts: create when null, copy when frozen.
            onChanged();
            if (giftName_ == null) {
                giftName_ = com.google.protobuf.MapField.newMapField(
                        GiftNameDefaultEntryHolder.defaultEntry);
            }
            if (!giftName_.isMutable()) {
                giftName_ = giftName_.copy();
            }
            return giftName_;
        }

        @java.lang.Override
        public int getGiftNameCount() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return internalGetGiftName().getMap().size();
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        @SuppressWarnings("unchecked")
        @java.lang.Override
        public java.util.Map<java.lang.Long, java.lang.String> getGiftNameMap() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (java.util.Map<java.lang.Long, java.lang.String>) result;
            }
            return internalGetGiftName().getMap();
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        @java.lang.Override
        public boolean containsGiftName(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "39");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            return internalGetGiftName().getMap().containsKey(key);
        }

        /**
         * Use {@link #getGiftNameMap()} instead.
         */
        @java.lang.Override
        @java.lang.Deprecated
        public java.util.Map<java.lang.Long, java.lang.String> getGiftName() {
            return getGiftNameMap();
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getGiftNameOrDefault(
                long key,
                java.lang.String defaultValue) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RecvGiftInfo.Builder.class, "41");
                if (result != PatchProxyResult.class) {
                    return (String) result;
                }
            }
            java.util.Map<java.lang.Long, java.lang.String> map =
                    internalGetGiftName().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getGiftNameOrThrow(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "42");
                if (result != PatchProxyResult.class) {
                    return (String) result;
                }
            }
            java.util.Map<java.lang.Long, java.lang.String> map =
                    internalGetGiftName().getMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearGiftName() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Clears the map this builder owns after copying a shared one.
            internalGetMutableGiftName().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        public Builder removeGiftName(
                long key) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(key, this, RecvGiftInfo.Builder.class, "44");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            internalGetMutableGiftName().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @java.lang.Deprecated
        public java.util.Map<java.lang.Long, java.lang.String>
        getMutableGiftName() {
            return internalGetMutableGiftName().getMutableMap();
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        public Builder putGiftName(
                long key,
                java.lang.String value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyTwoRefs(key, value, this, RecvGiftInfo.Builder.class, "45");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Null values are rejected with NullPointerException before the map is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableGiftName().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <code>map&lt;uint64, string&gt; gift_name = 4;</code>
         */
        public Builder putAllGiftName(
                java.util.Map<java.lang.Long, java.lang.String> values) {
            Object result =
                    PatchProxy.applyOneRefs(values, this, RecvGiftInfo.Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Copies every entry from values; matching keys take the new value.
            internalGetMutableGiftName().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Starts as the shared empty list; bit 0x10 of bitField0_ tells whether it is a private
         * mutable copy.
         */
        public java.util.List<java.lang.Long> giftIdx_ = java.util.Collections.emptyList();

        public final void ensureGiftIdxIsMutable() {
            if (PatchProxy.applyVoid(null, this, RecvGiftInfo.Builder.class, "47")) {
                return;
            }
            // Copies the list into a new ArrayList only when not yet private, so edits never reach
            // a list shared with a message or another builder.
            if (!((bitField0_ & 0x00000010) != 0)) {
                giftIdx_ = new java.util.ArrayList<java.lang.Long>(giftIdx_);
                bitField0_ |= 0x00000010;
            }
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @return A list containing the giftIdx.
         */
        @SuppressWarnings("unchecked")
        @java.lang.Override
        public java.util.List<java.lang.Long>
        getGiftIdxList() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "48");
            if (result != PatchProxyResult.class) {
                return (java.util.List<java.lang.Long>) result;
            }
            // Returns a read-only view so callers cannot bypass the copy-on-write rule; the view
            // shows later builder changes.
            return java.util.Collections.unmodifiableList(giftIdx_);
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @return The count of giftIdx.
         */
        @java.lang.Override
        public int getGiftIdxCount() {
            Object result = PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "49");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return giftIdx_.size();
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @param index The index of the element to return.
         * @return The giftIdx at the given index.
         */
        @java.lang.Override
        public long getGiftIdx(int index) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(index, this, RecvGiftInfo.Builder.class, "50");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).longValue();
                }
            }
            // Throws IndexOutOfBoundsException for an index outside the current list.
            return giftIdx_.get(index);
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @param index The index to set the value at.
         * @param value The giftIdx to set.
         * @return This builder for chaining.
         */
        public Builder setGiftIdx(
                int index, long value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyTwoRefs(index, value, this, RecvGiftInfo.Builder.class, "51");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Makes the list private before set; an index outside the list throws
            // IndexOutOfBoundsException.
            ensureGiftIdxIsMutable();
            giftIdx_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @param value The giftIdx to add.
         * @return This builder for chaining.
         */
        public Builder addGiftIdx(long value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(value, this, RecvGiftInfo.Builder.class, "52");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Appends at the end, so element order is insertion order.
            ensureGiftIdxIsMutable();
            giftIdx_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @param values The giftIdx to add.
         * @return This builder for chaining.
         */
        public Builder addAllGiftIdx(
                java.lang.Iterable<? extends java.lang.Long> values) {
            Object result =
                    PatchProxy.applyOneRefs(values, this, RecvGiftInfo.Builder.class, "53");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            ensureGiftIdxIsMutable();
            // Appends each value in iteration order through the library helper after making the
            // list private.
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, giftIdx_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated uint64 gift_idx = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGiftIdx() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "54");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces the list instead of clearing it, since the current one may be shared and
            // read-only.
            giftIdx_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
            return this;
        }

        public boolean canReturnGift_;

        /**
         * <code>bool can_return_gift = 6;</code>
         *
         * @return The canReturnGift.
         */
        @java.lang.Override
        public boolean getCanReturnGift() {
            return canReturnGift_;
        }

        /**
         * <code>bool can_return_gift = 6;</code>
         *
         * @param value The canReturnGift to set.
         * @return This builder for chaining.
         */
        public Builder setCanReturnGift(boolean value) {
            if (PatchProxy.isSupport(RecvGiftInfo.Builder.class)) {
                Object result =
                        PatchProxy.applyOneRefs(value, this, RecvGiftInfo.Builder.class, "55");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Setting false stores the default, which is not written on the wire.
            canReturnGift_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool can_return_gift = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCanReturnGift() {
            Object result =
                    PatchProxy.apply(null, this, RecvGiftInfo.Builder.class, "56");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            canReturnGift_ = false;
            onChanged();
            return this;
        }

        @java.lang.Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object result =
                    PatchProxy.applyOneRefs(unknownFields, this, RecvGiftInfo.Builder.class, "57");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Proto3 variant of setting unknown fields; the given set replaces any held before.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, RecvGiftInfo.Builder.class, "58");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merges the given unknown fields with those already held.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static final com.kwai.hisense.live.proto.common.RecvGiftInfo DEFAULT_INSTANCE;

    static {
        // Built with the no-arg constructor, so every field holds its default and both maps are
        // null.
        DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.RecvGiftInfo();
    }

    public static com.kwai.hisense.live.proto.common.RecvGiftInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.Parser<RecvGiftInfo>
            PARSER = new com.google.protobuf.AbstractParser<RecvGiftInfo>() {
        @java.lang.Override
        public RecvGiftInfo parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // PARSER delegates here for every parseFrom overload; the stream constructor does the
            // decoding.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RecvGiftInfo) result;
            }
            // The constructor throws with the partial message attached when the input is
            // malformed.
            return new RecvGiftInfo(input, extensionRegistry);
        }
    };

    /**
     * The same single PARSER instance is shared by all callers.
     */
    public static com.google.protobuf.Parser<RecvGiftInfo> parser() {
        return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<RecvGiftInfo> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public com.kwai.hisense.live.proto.common.RecvGiftInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
