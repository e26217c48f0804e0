/*
 * Holds a message with two int32 values, day_range and total_amount, and three maps keyed by
 * int32: changed_card maps to int32, while effect_url and card_name map to strings. It converts
 * the message to and from the protobuf wire format. Parsing goes through PARSER into a private
 * constructor that reads tags until the input ends; building goes through the nested Builder,
 * whose buildPartial hands its map fields to the new message and freezes them. Nearly every method
 * first asks PatchProxy for a replacement result and runs its own body only when the
 * PatchProxyResult.class sentinel comes back. getSerializedSize and hashCode cache their results
 * in memoizedSize and memoizedHashCode.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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
import java.util.Map;

/**
 * Protobuf type {@code GiftCardInfo}
 */
public final class GiftCardInfo extends
        GeneratedMessageV3 implements
        GiftCardInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    public int bitField0_;

    // Use GiftCardInfo.newBuilder() to construct.
    private GiftCardInfo(GeneratedMessageV3.Builder<?> builder) {
        // Within this class only buildPartial calls this constructor. The builder's values are
        // assigned field by field right after it returns, so until then the scalars are 0 and the
        // three map fields are null.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the first step of the stream constructor. The scalars start
     * at 0 and the three maps stay null, which every internalGet accessor treats as an empty map.
     */
    public GiftCardInfo() {
        dayRange_ = 0;
        totalAmount_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds every tag the stream constructor did not match. writeTo emits these again, so they
        // survive a round trip, and equals and hashCode take them into account.
        return this.unknownFields;
    }

    private GiftCardInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so every field holds its default before any tag is
        // read. A field missing from the input therefore keeps 0 or stays an absent, empty map.
        this();
        // A null registry fails at once with NullPointerException, before any byte is consumed and
        // before the try block, so no unfinished message is attached.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bits 0x4, 0x8 and 0x10 record whether changedCard_, effectUrl_ and cardName_ have been
        // created during this parse. Each map is allocated once, on its first entry, and stays
        // null when the input carries none.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as number * 8 + type. readTag
                // returns 0 when the input is used up, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 sent as a varint (1 * 8 + 0). If the field appears twice,
                    // the later value overwrites the earlier one, so input carrying day_range 3
                    // and then 5 parses to 5.
                    case 8: {

                        dayRange_ = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 * 8 + 0). As with day_range, a repeated
                    // occurrence replaces the earlier value.
                    case 16: {

                        totalAmount_ = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3, length-delimited (3 * 8 + 2). Each occurrence carries
                    // exactly one key/value pair, encoded as a small embedded message.
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            changedCard_ = MapField.newMapField(
                                    ChangedCardEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000004;
                        }
                        // The entry is decoded with the default entry's parser. A key or value
                        // left out of the entry comes back as its default of 0.
                        MapEntry<Integer, Integer>
                                changedCard__ = input.readMessage(
                                ChangedCardEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // put replaces an existing key, so entries {7: 1} followed by {7: 4} leave
                        // the map as {7: 4}. Duplicate keys are never reported as an error.
                        changedCard_.getMutableMap().put(
                                changedCard__.getKey(), changedCard__.getValue());
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 * 8 + 2). It fills effectUrl_ the
                    // same way: one entry per occurrence, and the last value for a key wins.
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            effectUrl_ = MapField.newMapField(
                                    EffectUrlEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000008;
                        }
                        // A missing string value inside the entry comes back as the default
                        // entry's empty string, not null.
                        MapEntry<Integer, String>
                                effectUrl__ = input.readMessage(
                                EffectUrlEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        effectUrl_.getMutableMap().put(
                                effectUrl__.getKey(), effectUrl__.getValue());
                        break;
                    }
                    // Tag 42 is field 5, length-delimited (5 * 8 + 2). It fills cardName_ with the
                    // same allocation and duplicate-key rules as the two maps above.
                    case 42: {
                        if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                            cardName_ = MapField.newMapField(
                                    CardNameEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000010;
                        }
                        MapEntry<Integer, String>
                                cardName__ = input.readMessage(
                                CardNameEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        cardName_.getMutableMap().put(
                                cardName__.getKey(), cardName__.getValue());
                        break;
                    }
                    // Any other tag goes here, including a known field number sent with an
                    // unexpected wire type, such as 9 for field 1. parseUnknownFieldProto3 stores
                    // the tag in unknownFields, and a false return ends the loop.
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
            // The partly filled message is attached to the exception, so a caller such as
            // Builder.mergeFrom(CodedInputStream) can still recover the fields read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped the same way, so callers of this constructor only
            // ever see InvalidProtocolBufferException, with the unfinished message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields built and its extensions frozen before anyone sees it.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The same descriptor object is returned by Builder.getDescriptor and
        // Builder.getDescriptorForType. hashCode mixes its hash in first.
        return HisenseKlinkMsgProto.giftCardInfoDescriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
            int number) {
        // Reflective access asks for a map field by its number. Only 3, 4 and 5 are maps here, so
        // any other number, including 1 and 2, throws RuntimeException. The PatchProxy lookup is
        // skipped entirely unless isSupport accepts the class.
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(number, this, GiftCardInfo.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
        }
        switch (number) {
            case 3:
                return internalGetChangedCard();
            case 4:
                return internalGetEffectUrl();
            case 5:
                return internalGetCardName();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // If PatchProxy returns any object other than the PatchProxyResult.class sentinel, that
        // object is returned in place of the table below. The same sentinel test guards most
        // methods in this file.
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // ensureFieldAccessorsInitialized binds the shared table to this class and Builder on its
        // first use. Later calls reuse the same accessors.
        return HisenseKlinkMsgProto.giftCardInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GiftCardInfo.class, Builder.class);
    }

    /**
     * These field numbers are the ones hashCode mixes in. They agree with the numbers passed to
     * writeTo and with the tag cases in the stream constructor.
     */
    public static final int DAY_RANGE_FIELD_NUMBER = 1;
    /**
     * 0 is both the default and the value of an absent field. writeTo omits the field at 0, so a
     * parsed message cannot tell an explicit 0 from a missing one.
     */
    public int dayRange_;

    /**
     * <code>int32 day_range = 1;</code>
     */
    @Override
    public int getDayRange() {
        return dayRange_;
    }

    public static final int TOTAL_AMOUNT_FIELD_NUMBER = 2;
    public int totalAmount_;

    /**
     * <code>int32 total_amount = 2;</code>
     */
    @Override
    public int getTotalAmount() {
        return totalAmount_;
    }

    public static final int CHANGED_CARD_FIELD_NUMBER = 3;

    /**
     * Holds the prototype entry for changed_card, with an int32 key and an int32 value, both
     * defaulting to 0. The nested class delays building it until the first map operation needs it.
     * The same instance drives parsing, sizing, serialization and MapField creation.
     */
    public static final class ChangedCardEntryHolder {
        public static final MapEntry<
                Integer, Integer> defaultEntry =
                MapEntry
                        .<Integer, Integer>newDefaultInstance(
                                HisenseKlinkMsgProto.giftCardInfoChangedCardEntryDescriptor,
                                WireFormat.FieldType.INT32,
                                0,
                                WireFormat.FieldType.INT32,
                                0);
    }

    /**
     * Null until the stream constructor sees a tag-26 entry or buildPartial assigns it. Read it
     * only through internalGetChangedCard, which substitutes an empty field for null.
     */
    public MapField<
            Integer, Integer> changedCard_;

    public final MapField<Integer, Integer>
    internalGetChangedCard() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (MapField) proxyResult;
        }
        // A null field means no entries. Returning an empty MapField here lets every reader, from
        // getChangedCardCount to equals, skip its own null check.
        if (changedCard_ == null) {
            return MapField.emptyMapField(
                    ChangedCardEntryHolder.defaultEntry);
        }
        return changedCard_;
    }

    @Override
    public int getChangedCardCount() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Counts distinct keys, because duplicate keys were already merged during parsing: two
        // wire entries for key 7 give a count of 1.
        return internalGetChangedCard().getMap().size();
    }

    /**
     * <pre>
     * 变化的卡
     * </pre>
     *
     * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
     */

    @java.lang.Override
    public boolean containsChangedCard(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }

        // The int key is boxed to Integer for the lookup. A message that never received
        // changed_card entries answers false for every key.
        return internalGetChangedCard().getMap().containsKey(key);
    }

    /**
     * Use {@link #getChangedCardMap()} instead.
     */
    @java.lang.Override
    @Deprecated
    public java.util.Map<Integer, Integer> getChangedCard() {
        // Only forwards to getChangedCardMap, so both return the same view.
        return getChangedCardMap();
    }

    /**
     * <pre>
     * 变化的卡
     * </pre>
     *
     * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
     */
    @java.lang.Override

    public java.util.Map<Integer, Integer> getChangedCardMap() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Map) proxyResult;
        }
        // Goes through internalGetChangedCard, so a message with no changed_card entries yields an
        // empty map rather than null.
        return internalGetChangedCard().getMap();
    }

    /**
     * <pre>
     * 变化的卡
     * </pre>
     *
     * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
     */
    @java.lang.Override

    public int getChangedCardOrDefault(
            int key,
            int defaultValue) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }

        java.util.Map<Integer, Integer> map =
                internalGetChangedCard().getMap();
        // containsKey is checked before get so that defaultValue is returned only for absent keys.
        // For the map {2: 9}, key 2 returns 9 and key 3 returns defaultValue. The Integer from get
        // is unboxed on return.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 变化的卡
     * </pre>
     *
     * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
     */
    @java.lang.Override

    public int getChangedCardOrThrow(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
        }

        java.util.Map<Integer, Integer> map =
                internalGetChangedCard().getMap();
        // An absent key raises IllegalArgumentException with no message. That is the only
        // difference from getChangedCardOrDefault.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int EFFECT_URL_FIELD_NUMBER = 4;

    /**
     * Prototype entry for effect_url: an int32 key defaulting to 0 and a string value with an
     * empty default. It is shared by parsing, sizing, serialization and MapField creation for
     * field 4.
     */
    public static final class EffectUrlEntryHolder {
        public static final MapEntry<
                Integer, String> defaultEntry =
                MapEntry
                        .<Integer, String>newDefaultInstance(
                                HisenseKlinkMsgProto.giftCardInfoEffectUrlEntryDescriptor,
                                WireFormat.FieldType.INT32,
                                0,
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Null until a tag-34 entry is parsed or buildPartial assigns it. Every reader reaches it
     * through internalGetEffectUrl.
     */
    public MapField<
            Integer, String> effectUrl_;

    public final MapField<Integer, String>
    internalGetEffectUrl() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (MapField) proxyResult;
        }
        // As with changed_card, null stands for an empty map, so callers never need a null check
        // of their own.
        if (effectUrl_ == null) {
            return MapField.emptyMapField(
                    EffectUrlEntryHolder.defaultEntry);
        }
        return effectUrl_;
    }

    @Override
    public int getEffectUrlCount() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // The size of the map view equals the number of distinct keys. Repeated wire entries for
        // one key count once.
        return internalGetEffectUrl().getMap().size();
    }

    /**
     * <pre>
     * 卡对应的文件
     * </pre>
     *
     * <code>map&lt;int32, string&gt; effect_url = 4;</code>
     */

    @java.lang.Override
    public boolean containsEffectUrl(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "11");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }

        // A message without effect_url entries answers false here for every key.
        return internalGetEffectUrl().getMap().containsKey(key);
    }

    /**
     * Use {@link #getEffectUrlMap()} instead.
     */
    @java.lang.Override
    @Deprecated
    public java.util.Map<Integer, String> getEffectUrl() {
        return getEffectUrlMap();
    }

    /**
     * <pre>
     * 卡对应的文件
     * </pre>
     *
     * <code>map&lt;int32, string&gt; effect_url = 4;</code>
     */
    @java.lang.Override

    public java.util.Map<Integer, String> getEffectUrlMap() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (Map) proxyResult;
        }
        return internalGetEffectUrl().getMap();
    }

    /**
     * <pre>
     * 卡对应的文件
     * </pre>
     *
     * <code>map&lt;int32, string&gt; effect_url = 4;</code>
     */
    @java.lang.Override

    public String getEffectUrlOrDefault(
            int key,
            String defaultValue) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }

        java.util.Map<Integer, String> map =
                internalGetEffectUrl().getMap();
        // A null defaultValue is passed through unchanged, so for an absent key the caller gets
        // null back. A present key returns the stored string.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 卡对应的文件
     * </pre>
     *
     * <code>map&lt;int32, string&gt; effect_url = 4;</code>
     */
    @java.lang.Override

    public String getEffectUrlOrThrow(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }

        java.util.Map<Integer, String> map =
                internalGetEffectUrl().getMap();
        // Absent keys throw IllegalArgumentException instead of returning a fallback. Callers
        // should use containsEffectUrl first when a missing key is expected.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int CARD_NAME_FIELD_NUMBER = 5;

    /**
     * Prototype entry for card_name, built the same way as the effect_url one: an int32 key and a
     * string value. It drives every operation on field 5.
     */
    public static final class CardNameEntryHolder {
        public static final MapEntry<
                Integer, String> defaultEntry =
                MapEntry
                        .<Integer, String>newDefaultInstance(
                                HisenseKlinkMsgProto.giftCardInfoCardNameEntryDescriptor,
                                WireFormat.FieldType.INT32,
                                0,
                                WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Null until a tag-42 entry is parsed or buildPartial assigns it. Read it only through
     * internalGetCardName.
     */
    public MapField<
            Integer, String> cardName_;

    public final MapField<Integer, String>
    internalGetCardName() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (MapField) proxyResult;
        }
        // Substitutes an empty MapField for null, so counts, lookups, equals and hashCode all see
        // an empty map.
        if (cardName_ == null) {
            return MapField.emptyMapField(
                    CardNameEntryHolder.defaultEntry);
        }
        return cardName_;
    }

    @Override
    public int getCardNameCount() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Counts distinct keys of card_name after duplicate keys were merged at parse time.
        return internalGetCardName().getMap().size();
    }

    /**
     * <pre>
     * 卡名字
     * </pre>
     *
     * <code>map&lt;int32, string&gt; card_name = 5;</code>
     */

    @java.lang.Override
    public boolean containsCardName(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Boolean) proxyResult;
            }
        }

        // A message without card_name entries answers false for every key.
        return internalGetCardName().getMap().containsKey(key);
    }

    /**
     * Use {@link #getCardNameMap()} instead.
     */
    @java.lang.Override
    @Deprecated
    public java.util.Map<Integer, String> getCardName() {
        return getCardNameMap();
    }

    /**
     * <pre>
     * 卡名字
     * </pre>
     *
     * <code>map&lt;int32, string&gt; card_name = 5;</code>
     */
    @java.lang.Override

    public java.util.Map<Integer, String> getCardNameMap() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Map) proxyResult;
        }
        return internalGetCardName().getMap();
    }

    /**
     * <pre>
     * 卡名字
     * </pre>
     *
     * <code>map&lt;int32, string&gt; card_name = 5;</code>
     */
    @java.lang.Override

    public String getCardNameOrDefault(
            int key,
            String defaultValue) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }

        java.util.Map<Integer, String> map =
                internalGetCardName().getMap();
        // Returns the stored name for a present key and defaultValue otherwise, even when
        // defaultValue is null.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 卡名字
     * </pre>
     *
     * <code>map&lt;int32, string&gt; card_name = 5;</code>
     */
    @java.lang.Override

    public String getCardNameOrThrow(
            int key) {
        if (PatchProxy.isSupport(GiftCardInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }

        java.util.Map<Integer, String> map =
                internalGetCardName().getMap();
        // Throws IllegalArgumentException for an absent key. The exception carries no message, so
        // callers cannot see which key was missing.
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * -1 means not yet checked and 1 means initialized. isInitialized fills this in on its first
     * call.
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

        // With no required fields there is nothing to check. The first call stores 1, and later
        // calls answer from the cached value.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true result from applyVoidOneRefs means the write was handled by PatchProxy, and
        // nothing below runs.
        if (PatchProxy.applyVoidOneRefs(output, this, GiftCardInfo.class, "21")) {
            return;
        }
        // Zero scalars are skipped, just as getSerializedSize adds nothing for them. The two
        // methods must skip exactly the same fields, or the computed size would not match the
        // bytes written.
        if (dayRange_ != 0) {
            output.writeInt32(1, dayRange_);
        }
        if (totalAmount_ != 0) {
            output.writeInt32(2, totalAmount_);
        }
        // serializeIntegerMapTo writes each map entry as its own tag-3 length-delimited message
        // built from the default entry. That is the shape the stream constructor reads back in
        // case 26.
        GeneratedMessageV3
                .serializeIntegerMapTo(
                        output,
                        internalGetChangedCard(),
                        ChangedCardEntryHolder.defaultEntry,
                        3);
        // Field 4 entries follow field 3, each written as its own embedded message under tag 34.
        GeneratedMessageV3
                .serializeIntegerMapTo(
                        output,
                        internalGetEffectUrl(),
                        EffectUrlEntryHolder.defaultEntry,
                        4);
        // Field 5 entries come last among the known fields, under tag 42, after the scalars and
        // the other two maps.
        GeneratedMessageV3
                .serializeIntegerMapTo(
                        output,
                        internalGetCardName(),
                        CardNameEntryHolder.defaultEntry,
                        5);
        // Unknown fields are written last, so tags this class does not know survive a parse and
        // re-serialize round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Like the other accessors, this returns the PatchProxy result when it is not the
        // sentinel, and never caches it in memoizedSize.
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize holds -1 until the first computation. After that the cached size is
        // returned, which relies on the fields staying as they were when it was computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeInt32Size counts the tag plus the varint. day_range 7 costs 1 + 1 = 2 bytes and
        // 300 costs 1 + 2 = 3, while any negative value is sign-extended to 10 varint bytes, 11
        // bytes in all.
        if (dayRange_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, dayRange_);
        }
        if (totalAmount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, totalAmount_);
        }
        // Each entry is sized as a separate embedded message, so a temporary MapEntry is built per
        // key just to measure it. The entry {5: 1} costs 1 tag byte, 1 length byte and 4 bytes of
        // key and value fields, 6 bytes in all.
        for (
                java.util.Map.Entry<Integer, Integer>
                        entry : internalGetChangedCard().getMap().entrySet()) {
            com.google.protobuf.MapEntry<Integer, Integer>
                    changedCard__ = ChangedCardEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(3, changedCard__);
        }
        // Strings are counted by their encoded byte length plus a length prefix, so the size grows
        // with the URL text of each entry, not just with the number of entries.
        for (
                java.util.Map.Entry<Integer, String>
                        entry : internalGetEffectUrl().getMap().entrySet()) {
            com.google.protobuf.MapEntry<Integer, String>
                    effectUrl__ = EffectUrlEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(4, effectUrl__);
        }
        // card_name entries are sized the same way, one embedded message per key under field
        // number 5.
        for (
                java.util.Map.Entry<Integer, String>
                        entry : internalGetCardName().getMap().entrySet()) {
            com.google.protobuf.MapEntry<Integer, String>
                    cardName__ = CardNameEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(5, cardName__);
        }
        // Adds the unknown fields, matching the final write in writeTo.
        size += unknownFields.getSerializedSize();
        // Caches the size so repeated calls, and serialization of any enclosing message, do not
        // walk the maps again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // A non-sentinel PatchProxy result decides equality outright, before even the identity
        // check.
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, GiftCardInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // An object of another type is handed to super.equals instead of getting a plain false.
        if (!(obj instanceof GiftCardInfo)) {
            return super.equals(obj);
        }
        GiftCardInfo other = (GiftCardInfo) obj;

        // Scalars are compared first because they are cheapest. The first mismatch returns false
        // without looking at the maps.
        if (getDayRange()
                != other.getDayRange()) {
            return false;
        }
        if (getTotalAmount()
                != other.getTotalAmount()) {
            return false;
        }
        // Maps are compared through the internalGet accessors, so a null field and an empty one
        // compare equal.
        if (!internalGetChangedCard().equals(
                other.internalGetChangedCard())) {
            return false;
        }
        if (!internalGetEffectUrl().equals(
                other.internalGetEffectUrl())) {
            return false;
        }
        if (!internalGetCardName().equals(
                other.internalGetCardName())) {
            return false;
        }
        // Unknown fields must match too. Two messages with the same known fields but different
        // unknown tags are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 marks a hash that has not been computed yet. A message whose hash really comes out as
        // 0 is therefore recomputed on each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number and then its value with fixed multipliers. With hash h
        // after the descriptor step, day_range 4 gives 53 * (37 * h + 1) + 4. The scalars are
        // mixed in even when 0.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DAY_RANGE_FIELD_NUMBER;
        hash = (53 * hash) + getDayRange();
        hash = (37 * hash) + TOTAL_AMOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getTotalAmount();
        // Empty maps are skipped entirely, so an empty map and a null one hash alike, consistent
        // with equals.
        if (!internalGetChangedCard().getMap().isEmpty()) {
            hash = (37 * hash) + CHANGED_CARD_FIELD_NUMBER;
            hash = (53 * hash) + internalGetChangedCard().hashCode();
        }
        if (!internalGetEffectUrl().getMap().isEmpty()) {
            hash = (37 * hash) + EFFECT_URL_FIELD_NUMBER;
            hash = (53 * hash) + internalGetEffectUrl().hashCode();
        }
        if (!internalGetCardName().getMap().isEmpty()) {
            hash = (37 * hash) + CARD_NAME_FIELD_NUMBER;
            hash = (53 * hash) + internalGetCardName().hashCode();
        }
        // Unknown fields are mixed in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static GiftCardInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GiftCardInfo.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // The ByteBuffer, ByteString and byte[] overloads all go through PARSER, so any malformed
        // input surfaces as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static GiftCardInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GiftCardInfo.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // The registry is handed on to the stream constructor, which throws NullPointerException
        // when it is null. No extension is ever looked up in it.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GiftCardInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GiftCardInfo.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Same path as the ByteBuffer overload; only the input wrapper differs.
        return PARSER.parseFrom(data);
    }

    public static GiftCardInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GiftCardInfo.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GiftCardInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GiftCardInfo.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Parses the whole array as one message. Trailing bytes are read as further fields, not
        // ignored.
        return PARSER.parseFrom(data);
    }

    public static GiftCardInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GiftCardInfo.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GiftCardInfo parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GiftCardInfo.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // parseWithIOException lets a read failure on the stream surface as IOException instead of
        // being wrapped as InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GiftCardInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GiftCardInfo.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Same as the overload above, with the registry passed through to the stream constructor.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GiftCardInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GiftCardInfo.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Reads a varint length prefix first and then parses only that many bytes, so several
        // messages can follow one another on the same stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GiftCardInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GiftCardInfo.class, "34");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Delimited parsing with an explicit registry. The length prefix is read before the
        // registry is ever used.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GiftCardInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GiftCardInfo.class, "35");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Reads from an already wrapped CodedInputStream, so the caller controls its buffering and
        // limits.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GiftCardInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GiftCardInfo.class, "36");
        if (proxyResult != PatchProxyResult.class) {
            return (GiftCardInfo) proxyResult;
        }
        // Like the overload above, passing the registry through to parsePartialFrom.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "37");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Every builder obtained this way starts empty, regardless of this message's own field
        // values.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, GiftCardInfo.class, "38");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // DEFAULT_INSTANCE.toBuilder() takes the branch that creates a fresh Builder without
        // merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GiftCardInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, GiftCardInfo.class, "39");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Merging into an empty builder copies every value of prototype. Zero scalars are skipped,
        // but the builder already holds 0 for them.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.class, "40");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Only the exact DEFAULT_INSTANCE object skips the merge. Any other message, even one
        // equal to it, is merged into the new builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, GiftCardInfo.class, "41");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A builder with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code GiftCardInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GiftCardInfoOrBuilder {
        public int bitField0_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.giftCardInfoDescriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
                int number) {
            // Read-only view for reflective access. Like the message version, it accepts only
            // field numbers 3, 4 and 5.
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, GiftCardInfo.Builder.class, "1");
                if (proxyResult != PatchProxyResult.class) {
                    return (MapField) proxyResult;
                }
            }
            switch (number) {
                case 3:
                    return internalGetChangedCard();
                case 4:
                    return internalGetEffectUrl();
                case 5:
                    return internalGetCardName();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMutableMapField(
                int number) {
            // Reflective writes come through here. The mutable accessors copy a map frozen by an
            // earlier buildPartial before handing it out.
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(number, this, GiftCardInfo.Builder.class, "2");
                if (proxyResult != PatchProxyResult.class) {
                    return (MapField) proxyResult;
                }
            }
            switch (number) {
                case 3:
                    return internalGetMutableChangedCard();
                case 4:
                    return internalGetMutableEffectUrl();
                case 5:
                    return internalGetMutableCardName();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            // Shares the accessor table with the message class, so reflection sees the same fields
            // in both.
            return HisenseKlinkMsgProto.giftCardInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GiftCardInfo.class,
                            Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.GiftCardInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the parent so that onChanged in the mutators can notify it.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, GiftCardInfo.Builder.class, "4")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear resets the unknown fields. The maps are cleared through the
            // internalGetMutable accessors, which allocate an empty MapField when none exists or
            // copy one frozen by buildPartial, so a message built earlier keeps its entries after
            // its builder is cleared.
            super.clear();
            dayRange_ = 0;

            totalAmount_ = 0;

            internalGetMutableChangedCard().clear();
            internalGetMutableEffectUrl().clear();
            internalGetMutableCardName().clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.giftCardInfoDescriptor;
        }

        @Override
        public GiftCardInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (GiftCardInfo) proxyResult;
            }
            // Returns the shared DEFAULT_INSTANCE, the same object that toBuilder and mergeFrom
            // compare against by identity.
            return GiftCardInfo.getDefaultInstance();
        }

        @Override
        public GiftCardInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (GiftCardInfo) proxyResult;
            }
            // A freshly built result starts with memoizedIsInitialized at -1, so isInitialized
            // stores 1 and returns true, and the exception branch is not reached from here.
            GiftCardInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GiftCardInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (GiftCardInfo) proxyResult;
            }
            // The scalars are copied by value. The map fields are handed over as shared MapField
            // objects and frozen.
            GiftCardInfo result = new GiftCardInfo(this);
            result.dayRange_ = dayRange_;
            result.totalAmount_ = totalAmount_;
            // After this the message and the builder hold the same MapField. Because it is frozen,
            // the builder's next internalGetMutable call copies it, so later edits to the builder
            // never reach the built message. With no entries the accessor returns an empty
            // MapField, so the message field is not null afterwards.
            result.changedCard_ = internalGetChangedCard();
            result.changedCard_.makeImmutable();
            result.effectUrl_ = internalGetEffectUrl();
            result.effectUrl_.makeImmutable();
            result.cardName_ = internalGetCardName();
            result.cardName_.makeImmutable();
            result.bitField0_ = 0;
            // Marks the builder clean, so that a later onChanged is passed on to a parent builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, GiftCardInfo.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective writes go through the accessor table, which reaches the typed setters and
            // the mutable map accessors.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, GiftCardInfo.Builder.class, "11");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, GiftCardInfo.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, GiftCardInfo.Builder.class, "13");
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
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, GiftCardInfo.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, GiftCardInfo.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Another GiftCardInfo takes the typed path below. Any other message is merged
            // reflectively by super, field by field through descriptors.
            if (other instanceof GiftCardInfo) {
                return mergeFrom((GiftCardInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GiftCardInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, GiftCardInfo.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, since all its scalars are 0 and all
            // its maps are empty, so it returns early.
            if (other == GiftCardInfo.getDefaultInstance()) {
                return this;
            }
            // Only non-zero scalars overwrite, so merging cannot reset a value to 0. Merging
            // day_range 0 into a builder holding 5 leaves 5, while merging 8 gives 8.
            if (other.getDayRange() != 0) {
                setDayRange(other.getDayRange());
            }
            if (other.getTotalAmount() != 0) {
                setTotalAmount(other.getTotalAmount());
            }
            // Entries from other are added and replace the value under the same key: {1: "a", 2:
            // "b"} merged with {2: "c"} gives {1: "a", 2: "c"}. Keys present only in this builder
            // are kept.
            internalGetMutableChangedCard().mergeFrom(
                    other.internalGetChangedCard());
            internalGetMutableEffectUrl().mergeFrom(
                    other.internalGetEffectUrl());
            internalGetMutableCardName().mergeFrom(
                    other.internalGetCardName());
            // Unknown fields from other are combined with this builder's own, and onChanged tells
            // any parent that the builder changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder in any state counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, GiftCardInfo.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Parses a whole message first and then merges it in, instead of writing into this
            // builder directly. On a parse error, the partial message attached to the exception is
            // still merged in the finally block before the error is rethrown, so the builder keeps
            // everything read up to the failure.
            GiftCardInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GiftCardInfo) e.getUnfinishedMessage();
                // When the failure came from an IOException, unwrapIOException makes that original
                // exception the one the caller sees.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the pending day_range. buildPartial copies it into the message, and mergeFrom
         * overwrites it only with non-zero values.
         */
        public int dayRange_;

        /**
         * <code>int32 day_range = 1;</code>
         */
        @Override
        public int getDayRange() {
            return dayRange_;
        }

        /**
         * <code>int32 day_range = 1;</code>
         */
        public Builder setDayRange(int value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, GiftCardInfo.Builder.class, "18");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Any int is accepted, including 0 and negatives. Setting 0 has the same effect on the
            // serialized output as clearing the field.
            dayRange_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 day_range = 1;</code>
         */
        public Builder clearDayRange() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Restores the default. writeTo then omits field 1 for a message built from this
            // builder.
            dayRange_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds the pending total_amount, with the same copy and merge rules as dayRange_.
         */
        public int totalAmount_;

        /**
         * <code>int32 total_amount = 2;</code>
         */
        @Override
        public int getTotalAmount() {
            return totalAmount_;
        }

        /**
         * <code>int32 total_amount = 2;</code>
         */
        public Builder setTotalAmount(int value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, GiftCardInfo.Builder.class, "20");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // No range check is applied. A negative amount is stored and later serialized as an
            // 11-byte field.
            totalAmount_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 total_amount = 2;</code>
         */
        public Builder clearTotalAmount() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resetting to 0 removes field 2 from the serialized output of the next built message.
            totalAmount_ = 0;
            onChanged();
            return this;
        }

        /**
         * May be null when there are no entries yet, a mutable MapField owned by this builder, or
         * a frozen one shared with a message built earlier.
         */
        public MapField<
                Integer, Integer> changedCard_;

        public final MapField<Integer, Integer>
        internalGetChangedCard() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            // Readers never trigger allocation or copying. They see an empty field for null and
            // the frozen field as it is.
            if (changedCard_ == null) {
                return MapField.emptyMapField(
                        ChangedCardEntryHolder.defaultEntry);
            }
            return changedCard_;
        }

        public final MapField<Integer, Integer>
        internalGetMutableChangedCard() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            // onChanged runs even when the caller only reads through the returned field, so
            // getMutableChangedCard also counts as a change.
            onChanged();
            if (changedCard_ == null) {
                changedCard_ = MapField.newMapField(
                        ChangedCardEntryHolder.defaultEntry);
            }
            // A field frozen by buildPartial is still referenced by the built message, so it is
            // copied before any write. The copy then belongs to this builder alone.
            if (!changedCard_.isMutable()) {
                changedCard_ = changedCard_.copy();
            }
            return changedCard_;
        }

        @Override
        public int getChangedCardCount() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Reflects the builder's current entries, including those added since the last build.
            return internalGetChangedCard().getMap().size();
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */

        @java.lang.Override
        public boolean containsChangedCard(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "25");
                if (proxyResult != PatchProxyResult.class) {
                    return (Boolean) proxyResult;
                }
            }

            // Reads through the non-copying accessor, so a lookup neither allocates a map nor
            // notifies the parent.
            return internalGetChangedCard().getMap().containsKey(key);
        }

        /**
         * Use {@link #getChangedCardMap()} instead.
         */
        @java.lang.Override
        @Deprecated
        public java.util.Map<Integer, Integer> getChangedCard() {
            return getChangedCardMap();
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */
        @java.lang.Override

        public java.util.Map<Integer, Integer> getChangedCardMap() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Map) proxyResult;
            }
            return internalGetChangedCard().getMap();
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */
        @java.lang.Override

        public int getChangedCardOrDefault(
                int key,
                int defaultValue) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.Builder.class, "27");
                if (proxyResult != PatchProxyResult.class) {
                    return ((Number) proxyResult).intValue();
                }
            }

            java.util.Map<Integer, Integer> map =
                    internalGetChangedCard().getMap();
            // Same lookup rule as the message version, applied to the builder's current entries.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */
        @java.lang.Override

        public int getChangedCardOrThrow(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "28");
                if (proxyResult != PatchProxyResult.class) {
                    return ((Number) proxyResult).intValue();
                }
            }

            java.util.Map<Integer, Integer> map =
                    internalGetChangedCard().getMap();
            // Throws IllegalArgumentException for an absent key, with no message.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearChangedCard() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Goes through internalGetMutableChangedCard, so clearing a builder whose map was
            // handed to a built message copies it first and empties only the copy.
            internalGetMutableChangedCard().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */
        public Builder removeChangedCard(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "30");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Removing an absent key changes nothing in the map, but the mutable accessor still
            // runs onChanged and may copy a frozen field.
            internalGetMutableChangedCard().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<Integer, Integer>
        getMutableChangedCard() {
            // Hands out the builder's own map, so changes made through it skip the put and remove
            // methods and their checks.
            return internalGetMutableChangedCard().getMutableMap();
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */
        public Builder putChangedCard(
                int key,
                int value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, GiftCardInfo.Builder.class, "31");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // An int value cannot be null, so unlike putEffectUrl there is no null check. An
            // existing key is overwritten.
            internalGetMutableChangedCard().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <pre>
         * 变化的卡
         * </pre>
         *
         * <code>map&lt;int32, int32&gt; changed_card = 3;</code>
         */

        public Builder putAllChangedCard(
                java.util.Map<Integer, Integer> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, GiftCardInfo.Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Adds every entry of values, replacing the value of any key already present.
            internalGetMutableChangedCard().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Same three states as changedCard_: null, owned and mutable, or frozen and shared with a
         * built message.
         */
        public MapField<
                Integer, String> effectUrl_;

        public final MapField<Integer, String>
        internalGetEffectUrl() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            if (effectUrl_ == null) {
                return MapField.emptyMapField(
                        EffectUrlEntryHolder.defaultEntry);
            }
            return effectUrl_;
        }

        public final MapField<Integer, String>
        internalGetMutableEffectUrl() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            // onChanged is reported before the field is touched, even if the caller then makes no
            // change.
            onChanged();
            if (effectUrl_ == null) {
                effectUrl_ = MapField.newMapField(
                        EffectUrlEntryHolder.defaultEntry);
            }
            // Copy-on-write keeps messages built earlier unchanged when this builder later edits
            // its URLs.
            if (!effectUrl_.isMutable()) {
                effectUrl_ = effectUrl_.copy();
            }
            return effectUrl_;
        }

        @Override
        public int getEffectUrlCount() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            return internalGetEffectUrl().getMap().size();
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */

        @java.lang.Override
        public boolean containsEffectUrl(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "36");
                if (proxyResult != PatchProxyResult.class) {
                    return (Boolean) proxyResult;
                }
            }

            return internalGetEffectUrl().getMap().containsKey(key);
        }

        /**
         * Use {@link #getEffectUrlMap()} instead.
         */
        @java.lang.Override
        @Deprecated
        public java.util.Map<Integer, String> getEffectUrl() {
            return getEffectUrlMap();
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */
        @java.lang.Override

        public java.util.Map<Integer, String> getEffectUrlMap() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Map) proxyResult;
            }
            return internalGetEffectUrl().getMap();
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */
        @java.lang.Override

        public String getEffectUrlOrDefault(
                int key,
                String defaultValue) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.Builder.class, "38");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }

            java.util.Map<Integer, String> map =
                    internalGetEffectUrl().getMap();
            // A null defaultValue comes back unchanged for an absent key.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */
        @java.lang.Override

        public String getEffectUrlOrThrow(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "39");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }

            java.util.Map<Integer, String> map =
                    internalGetEffectUrl().getMap();
            // Absent keys raise IllegalArgumentException rather than returning null.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearEffectUrl() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Empties only this builder's own copy, so a message built earlier still keeps its
            // URLs.
            internalGetMutableEffectUrl().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */
        public Builder removeEffectUrl(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "41");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Removing a missing key leaves the entries unchanged.
            internalGetMutableEffectUrl().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<Integer, String>
        getMutableEffectUrl() {
            return internalGetMutableEffectUrl().getMutableMap();
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */
        public Builder putEffectUrl(
                int key,
                String value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, GiftCardInfo.Builder.class, "42");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // A null value is rejected before the map is touched, so the builder is left exactly
            // as it was.
            if (value == null) {
                throw new NullPointerException();
            }

            internalGetMutableEffectUrl().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <pre>
         * 卡对应的文件
         * </pre>
         *
         * <code>map&lt;int32, string&gt; effect_url = 4;</code>
         */

        public Builder putAllEffectUrl(
                java.util.Map<Integer, String> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, GiftCardInfo.Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Copies every entry of values into the builder's own map, replacing existing keys.
            internalGetMutableEffectUrl().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Null, owned and mutable, or frozen and shared, with the same copy-on-write rules as the
         * other two maps.
         */
        public MapField<
                Integer, String> cardName_;

        public final MapField<Integer, String>
        internalGetCardName() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            if (cardName_ == null) {
                return MapField.emptyMapField(
                        CardNameEntryHolder.defaultEntry);
            }
            return cardName_;
        }

        public final MapField<Integer, String>
        internalGetMutableCardName() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (MapField) proxyResult;
            }
            // As in the other mutable accessors, the change is reported before the field is
            // allocated or copied.
            onChanged();
            if (cardName_ == null) {
                cardName_ = MapField.newMapField(
                        CardNameEntryHolder.defaultEntry);
            }
            // A copy is made only when the current field is frozen, so repeated edits between
            // builds reuse the same mutable field.
            if (!cardName_.isMutable()) {
                cardName_ = cardName_.copy();
            }
            return cardName_;
        }

        @Override
        public int getCardNameCount() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            return internalGetCardName().getMap().size();
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */

        @java.lang.Override
        public boolean containsCardName(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "47");
                if (proxyResult != PatchProxyResult.class) {
                    return (Boolean) proxyResult;
                }
            }

            return internalGetCardName().getMap().containsKey(key);
        }

        /**
         * Use {@link #getCardNameMap()} instead.
         */
        @java.lang.Override
        @Deprecated
        public java.util.Map<Integer, String> getCardName() {
            return getCardNameMap();
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */
        @java.lang.Override

        public java.util.Map<Integer, String> getCardNameMap() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "48");
            if (proxyResult != PatchProxyResult.class) {
                return (Map) proxyResult;
            }
            return internalGetCardName().getMap();
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */
        @java.lang.Override

        public String getCardNameOrDefault(
                int key,
                String defaultValue) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, defaultValue, this, GiftCardInfo.Builder.class, "49");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }

            java.util.Map<Integer, String> map =
                    internalGetCardName().getMap();
            // Returns the stored name for a present key and defaultValue otherwise, including a
            // null defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */
        @java.lang.Override

        public String getCardNameOrThrow(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "50");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }

            java.util.Map<Integer, String> map =
                    internalGetCardName().getMap();
            // Missing names throw IllegalArgumentException without naming the key.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearCardName() {
            Object proxyResult = PatchProxy.apply(null, this, GiftCardInfo.Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Clears only the builder's map, never a map already handed to a built message.
            internalGetMutableCardName().getMutableMap()
                    .clear();
            return this;
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */
        public Builder removeCardName(
                int key) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(key, this, GiftCardInfo.Builder.class, "52");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Removing a missing key makes no change to the entries.
            internalGetMutableCardName().getMutableMap()
                    .remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<Integer, String>
        getMutableCardName() {
            return internalGetMutableCardName().getMutableMap();
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */
        public Builder putCardName(
                int key,
                String value) {
            if (PatchProxy.isSupport(GiftCardInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, GiftCardInfo.Builder.class, "53");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // A null name is refused with NullPointerException before any map work happens.
            if (value == null) {
                throw new NullPointerException();
            }

            internalGetMutableCardName().getMutableMap()
                    .put(key, value);
            return this;
        }

        /**
         * <pre>
         * 卡名字
         * </pre>
         *
         * <code>map&lt;int32, string&gt; card_name = 5;</code>
         */

        public Builder putAllCardName(
                java.util.Map<Integer, String> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, GiftCardInfo.Builder.class, "54");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Copies every pair from values, overwriting names already stored under the same keys.
            internalGetMutableCardName().getMutableMap()
                    .putAll(values);
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, GiftCardInfo.Builder.class, "55");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the builder's unknown fields wholesale. mergeUnknownFields, by contrast,
            // combines the two sets.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, GiftCardInfo.Builder.class, "56");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Combines the given unknown fields with the builder's current ones.
            // mergeFrom(GiftCardInfo) uses this for the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * toBuilder and mergeFrom compare against this object by identity, so only this exact instance
     * takes their shortcuts.
     */
    public static final GiftCardInfo DEFAULT_INSTANCE;

    static {
        // Built once with the no-arg constructor, so it holds zero scalars and null maps, which
        // read as empty.
        DEFAULT_INSTANCE = new GiftCardInfo();
    }

    public static GiftCardInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom variant and Builder.mergeFrom(CodedInputStream) end up in parsePartialFrom,
     * which runs the stream constructor.
     */
    public static final Parser<GiftCardInfo>
            PARSER = new AbstractParser<GiftCardInfo>() {
        @Override
        public GiftCardInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Uses getClass() because the parser is an anonymous class with no name of its own to
            // pass to PatchProxy.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GiftCardInfo) proxyResult;
            }
            return new GiftCardInfo(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared parser that getParserForType returns.
     */
    public static Parser<GiftCardInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<GiftCardInfo> getParserForType() {
        // Lets generic protobuf code parse this type without naming the class.
        return PARSER;
    }

    @Override
    public GiftCardInfo getDefaultInstanceForType() {
        // Instance-level access to the shared default, matching getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
