/*
 * Holds one protobuf message of fourteen fields (a flag, six integers, six text fields and a
 * repeated text list) plus any fields the reader did not recognise, and converts it to and from
 * the protobuf wire format. Reading goes through PARSER into the private stream constructor, which
 * fills fields tag by tag. Writing goes through writeTo, and getSerializedSize computes the
 * matching byte count and caches it. The nested Builder collects values and buildPartial copies
 * them into a new message, with the frozen repeated list shared between the two. Text fields hold
 * either a String or a ByteString and are converted lazily when the other form is asked for. Most
 * methods first ask PatchProxy for a replacement result and return it when it differs from the
 * PatchProxyResult.class sentinel.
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
 * A built or parsed instance is treated as fixed: apart from the lazy String/ByteString caching in
 * the getters and the memoized size, hash and initialization flags, the shown code writes its
 * fields only while it constructs an instance.
 */
public final class IntimateGroupStatus extends GeneratedMessageV3
        implements IntimateGroupStatusOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Holds every field at its default and is created first in the static block. newBuilder uses
     * it as the starting point, and mergeFrom and toBuilder compare against it by identity to skip
     * pointless work.
     */
    public static final IntimateGroupStatus DEFAULT_INSTANCE;
    /**
     * Wraps the private stream constructor. Every static parseFrom and parseDelimitedFrom variant
     * ends up in this parser.
     */
    public static final Parser<IntimateGroupStatus> PARSER;
    public int bitField0_;
    /**
     * Each field-number constant matches the wire tags used in parsing and writing, where tag =
     * field number × 8 + wire type; for example field 1 as a varint (type 0) gives tag 8, and
     * field 3 as length-delimited text (type 2) gives 3 × 8 + 2 = 26.
     */
    public static final int EMPTY_FIELD_NUMBER = 1;
    public boolean empty_;
    public static final int LEVEL_FIELD_NUMBER = 2;
    public int level_;
    public static final int LEVEL_TIPS_FIELD_NUMBER = 3;
    /**
     * Each text field holds a String or a ByteString, whichever form was last produced. The field
     * is volatile so a conversion cached by one thread's getter is visible to others; the cached
     * value is equivalent either way.
     */
    public volatile Object levelTips_;
    /**
     * Field 13 is declared here beside the other level field, but writeTo and getSerializedSize
     * handle it after field 12, so the output stays in ascending field-number order.
     */
    public static final int LEVEL_SOFA_EFFECT_FIELD_NUMBER = 13;
    public volatile Object levelSofaEffect_;
    public static final int RELATION_CARD_DAYS_FIELD_NUMBER = 4;
    public int relationCardDays_;
    public static final int PLAYER_ONE_UID_FIELD_NUMBER = 5;
    public long playerOneUid_;
    public static final int PLAYER_TWO_UID_FIELD_NUMBER = 6;
    public long playerTwoUid_;
    public static final int SCORE_FIELD_NUMBER = 7;
    public long score_;
    public static final int CARD_SVGA_URL_FIELD_NUMBER = 8;
    public volatile Object cardSvgaUrl_;
    public static final int CARD_TIPS_FIELD_NUMBER = 9;
    public volatile Object cardTips_;
    public static final int CARD_LEFT_ROLE_FIELD_NUMBER = 10;
    public volatile Object cardLeftRole_;
    public static final int CARD_RIGHT_ROLE_FIELD_NUMBER = 11;
    public volatile Object cardRightRole_;
    public static final int CARD_ID_FIELD_NUMBER = 12;
    public int cardId_;
    public static final int SLIDE_LEVEL_TIP_FIELD_NUMBER = 14;
    /**
     * Starts as the shared LazyStringArrayList.EMPTY. The parsing constructor swaps it for a new
     * list on the first field-14 entry and freezes it into an unmodifiable view at the end.
     */
    public LazyStringList slideLevelTip_;
    /**
     * Uses -1 for not yet computed and 1 for initialized. isInitialized stores 1 on its first
     * call.
     */
    public byte memoizedIsInitialized;
    
    /**
     * Used only by Builder.buildPartial. That method copies every field value in right after this
     * call, so nothing is set here beyond the initialization cache.
     */
    private IntimateGroupStatus(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
    }
    
    /**
     * Sets every field to its proto3 default: false, zero, an empty String, or the shared empty
     * list. Both DEFAULT_INSTANCE and the parsing constructor (through this()) start from these
     * values.
     */
    public IntimateGroupStatus() {
        memoizedIsInitialized = -1;
        empty_ = false;
        level_ = 0;
        levelTips_ = "";
        levelSofaEffect_ = "";
        relationCardDays_ = 0;
        playerOneUid_ = 0L;
        playerTwoUid_ = 0L;
        score_ = 0L;
        cardSvgaUrl_ = "";
        cardTips_ = "";
        cardLeftRole_ = "";
        cardRightRole_ = "";
        cardId_ = 0;
        slideLevelTip_ = LazyStringArrayList.EMPTY;
    }
    
    /**
     * Reads fields until the end of input or an end-group tag. Fields that never appear keep the
     * defaults set by this(). When a scalar tag repeats, the later value wins; field-14 entries
     * are appended in the order they arrive.
     */
    private IntimateGroupStatus(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException, before any bytes are consumed.
        Objects.requireNonNull(extensionRegistryLite);
        final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // bit 0x2000 marks that slideLevelTip_ has been replaced by a mutable list
        int mutableBitField0 = 0;
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 when the input is exhausted, which is how the loop normally
                // ends.
                final int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with the varint wire type; readBool treats any non-zero
                    // varint as true.
                    case 8:
                        empty_ = codedInputStream.readBool();
                        break;
                    case 16:
                        level_ = codedInputStream.readInt32();
                        break;
                    // Tag 26 is field 3, length-delimited. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on bytes that are not valid UTF-8, so every
                    // text field here always ends up as a decoded String.
                    case 26:
                        levelTips_ = codedInputStream.readStringRequireUtf8();
                        break;
                    case 32:
                        relationCardDays_ = codedInputStream.readInt32();
                        break;
                    // Tags 40, 48 and 56 are fields 5, 6 and 7 read as signed 64-bit varints. A
                    // negative value takes ten bytes on the wire but is still read correctly.
                    case 40:
                        playerOneUid_ = codedInputStream.readInt64();
                        break;
                    case 48:
                        playerTwoUid_ = codedInputStream.readInt64();
                        break;
                    case 56:
                        score_ = codedInputStream.readInt64();
                        break;
                    case 66:
                        cardSvgaUrl_ = codedInputStream.readStringRequireUtf8();
                        break;
                    case 74:
                        cardTips_ = codedInputStream.readStringRequireUtf8();
                        break;
                    case 82:
                        cardLeftRole_ = codedInputStream.readStringRequireUtf8();
                        break;
                    case 90:
                        cardRightRole_ = codedInputStream.readStringRequireUtf8();
                        break;
                    case 96:
                        cardId_ = codedInputStream.readInt32();
                        break;
                    // Tag 106 is field 13 (13 × 8 + 2). Its case appears after field 12 because it
                    // follows the wire numbering, not the declaration order of the fields above.
                    case 106:
                        levelSofaEffect_ = codedInputStream.readStringRequireUtf8();
                        break;
                    // Tag 114 is field 14 (14 × 8 + 2). Each occurrence carries one string, so
                    // three field-14 entries on the wire give a list of three, duplicates
                    // included.
                    case 114: {
                        final String s = codedInputStream.readStringRequireUtf8();
                        // The first entry replaces the shared EMPTY list with a private growable
                        // list. Without this, add would be called on the shared immutable empty
                        // list.
                        if ((mutableBitField0 & 0x2000) != 0x2000) {
                            slideLevelTip_ = new LazyStringArrayList();
                            mutableBitField0 |= 0x2000;
                        }
                        slideLevelTip_.add(s);
                        break;
                    }
                    default:
                        // Unrecognised tags are stored in unknownFieldsBuilder so they survive a
                        // round trip. A false return means an end-group tag was read, and parsing
                        // stops there.
                        if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still recover the fields read before the error.
            throw ex.setUnfinishedMessage(this);
        }
        catch (IOException ex) {
            // Any other I/O failure is wrapped, so callers of the parser only have to deal with
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(this);
        }
        finally {
            // This runs on success and on failure alike. It freezes the list so
            // getSlideLevelTipList cannot be used to change a parsed message, and it records the
            // unknown fields gathered so far.
            if ((mutableBitField0 & 0x2000) == 0x2000) {
                slideLevelTip_ = slideLevelTip_.getUnmodifiableView();
            }
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }
    
    /**
     * Returns the descriptor held by HisenseKlinkMsgProto. The reflective accessors and hashCode
     * depend on it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.intimateGroupStatusDescriptor;
    }
    
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Asks PatchProxy for a replacement result under this class and the key "1". Any value
        // other than the PatchProxyResult.class sentinel is returned as is; otherwise the normal
        // body runs. Most methods below open the same way, each with its own key.
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        // Binds the reflective field accessors to both the message class and Builder before
        // returning the table. The call is idempotent, so repeated calls are cheap.
        return HisenseKlinkMsgProto.intimateGroupStatusFieldAccessorTable.ensureFieldAccessorsInitialized(IntimateGroupStatus.class, Builder.class);
    }
    
    @Override
    public boolean getEmpty() {
        return this.empty_;
    }
    
    @Override
    public int getLevel() {
        return this.level_;
    }
    
    @Override
    public String getLevelTips() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // The field is read into a local once, so the type check and the cast see the same object
        // even if another thread caches a conversion in between.
        final Object levelTips_ = this.levelTips_;
        if (levelTips_ instanceof String) {
            return (String)levelTips_;
        }
        // Reached only when the field holds a ByteString, for example after getLevelTipsBytes ran
        // or a Builder supplied bytes. The field is decoded once and the String replaces it for
        // later calls.
        final String stringUtf8 = ((ByteString)levelTips_).toStringUtf8();
        this.levelTips_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getLevelTipsBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // This is the reverse of getLevelTips. A String is encoded to UTF-8 once and the
        // ByteString is cached, which is what writeTo and getSerializedSize rely on when they call
        // this before writing field 3.
        final Object levelTips_ = this.levelTips_;
        if (levelTips_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)levelTips_);
            this.levelTips_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)levelTips_;
    }
    
    @Override
    public String getLevelSofaEffect() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Works like getLevelTips for field 13: a cached String is returned directly, and a
        // ByteString is decoded and stored back.
        final Object levelSofaEffect_ = this.levelSofaEffect_;
        if (levelSofaEffect_ instanceof String) {
            return (String)levelSofaEffect_;
        }
        final String stringUtf8 = ((ByteString)levelSofaEffect_).toStringUtf8();
        this.levelSofaEffect_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getLevelSofaEffectBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Encodes field 13 to UTF-8 on first use and caches the bytes. The emptiness check in
        // writeTo calls this, so serialising a message converts the field.
        final Object levelSofaEffect_ = this.levelSofaEffect_;
        if (levelSofaEffect_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)levelSofaEffect_);
            this.levelSofaEffect_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)levelSofaEffect_;
    }
    
    @Override
    public int getRelationCardDays() {
        return this.relationCardDays_;
    }
    
    @Override
    public long getPlayerOneUid() {
        return this.playerOneUid_;
    }
    
    @Override
    public long getPlayerTwoUid() {
        return this.playerTwoUid_;
    }
    
    @Override
    public long getScore() {
        return this.score_;
    }
    
    @Override
    public String getCardSvgaUrl() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns the String form of field 8, decoding and caching it if a ByteString is currently
        // held.
        final Object cardSvgaUrl_ = this.cardSvgaUrl_;
        if (cardSvgaUrl_ instanceof String) {
            return (String)cardSvgaUrl_;
        }
        final String stringUtf8 = ((ByteString)cardSvgaUrl_).toStringUtf8();
        this.cardSvgaUrl_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getCardSvgaUrlBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Caches the UTF-8 bytes of field 8. After this, getCardSvgaUrl has to decode again, and
        // the two calls keep switching the stored form without changing the value.
        final Object cardSvgaUrl_ = this.cardSvgaUrl_;
        if (cardSvgaUrl_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardSvgaUrl_);
            this.cardSvgaUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)cardSvgaUrl_;
    }
    
    @Override
    public String getCardTips() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns field 9 as a String, converting a held ByteString once.
        final Object cardTips_ = this.cardTips_;
        if (cardTips_ instanceof String) {
            return (String)cardTips_;
        }
        final String stringUtf8 = ((ByteString)cardTips_).toStringUtf8();
        this.cardTips_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getCardTipsBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Returns field 9 as UTF-8 bytes. An empty text gives an empty ByteString, which writeTo
        // treats as absent.
        final Object cardTips_ = this.cardTips_;
        if (cardTips_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardTips_);
            this.cardTips_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)cardTips_;
    }
    
    @Override
    public String getCardLeftRole() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns field 10 as a String by the same lazy decode-and-cache step.
        final Object cardLeftRole_ = this.cardLeftRole_;
        if (cardLeftRole_ instanceof String) {
            return (String)cardLeftRole_;
        }
        final String stringUtf8 = ((ByteString)cardLeftRole_).toStringUtf8();
        this.cardLeftRole_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getCardLeftRoleBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Returns field 10 as bytes, encoding and caching a held String first.
        final Object cardLeftRole_ = this.cardLeftRole_;
        if (cardLeftRole_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardLeftRole_);
            this.cardLeftRole_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)cardLeftRole_;
    }
    
    @Override
    public String getCardRightRole() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns field 11 as a String, decoding a cached ByteString if needed.
        final Object cardRightRole_ = this.cardRightRole_;
        if (cardRightRole_ instanceof String) {
            return (String)cardRightRole_;
        }
        final String stringUtf8 = ((ByteString)cardRightRole_).toStringUtf8();
        this.cardRightRole_ = stringUtf8;
        return stringUtf8;
    }
    
    @Override
    public ByteString getCardRightRoleBytes() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Returns field 11 as bytes. The size and write code call this first, so it decides
        // whether tag 90 is emitted.
        final Object cardRightRole_ = this.cardRightRole_;
        if (cardRightRole_ instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardRightRole_);
            this.cardRightRole_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)cardRightRole_;
    }
    
    @Override
    public int getCardId() {
        return this.cardId_;
    }
    
    /**
     * Returns the stored list without wrapping it. In a parsed message it is the frozen view or
     * the shared EMPTY list; in a built one it is whatever buildPartial handed over.
     */
    @Override
    public ProtocolStringList getSlideLevelTipList() {
        return this.slideLevelTip_;
    }
    
    @Override
    public int getSlideLevelTipCount() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Counts the field-14 entries. hashCode uses this count to decide whether the list is
        // mixed into the hash.
        return this.slideLevelTip_.size();
    }
    
    @Override
    public String getSlideLevelTip(final int index) {
        if (PatchProxy.isSupport(IntimateGroupStatus.class)) {
            final Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupStatus.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        // Returns the element at index, decoding it if it is held as bytes. An index outside
        // 0..count-1 throws IndexOutOfBoundsException under the List contract.
        return this.slideLevelTip_.get(index);
    }
    
    @Override
    public ByteString getSlideLevelTipBytes(final int index) {
        if (PatchProxy.isSupport(IntimateGroupStatus.class)) {
            final Object proxyResult = PatchProxy.applyOneRefs(index, this, IntimateGroupStatus.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
        }
        // Returns the element at index as UTF-8 bytes. writeTo reads elements with getRaw instead,
        // so it does not go through this method.
        return this.slideLevelTip_.getByteString(index);
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    @Override
    public final boolean isInitialized() {
        // The field is copied to a local so the two comparisons test one consistent value.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // There are no required fields to check, so the first call records 1 and every later call
        // returns true from the cache.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, IntimateGroupStatus.class, "17")) {
            return;
        }
        // A false flag writes nothing; a true one writes tag 8 followed by the byte 1.
        if (this.empty_) {
            codedOutputStream.writeBool(1, this.empty_);
        }
        if (this.level_ != 0) {
            codedOutputStream.writeInt32(2, this.level_);
        }
        // The emptiness test calls getLevelTipsBytes, which leaves a ByteString cached in
        // levelTips_. writeString then writes that raw object, whichever of the two forms it is.
        if (!this.getLevelTipsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.levelTips_);
        }
        if (this.relationCardDays_ != 0) {
            codedOutputStream.writeInt32(4, this.relationCardDays_);
        }
        // The UIDs and score use the int64 varint encoding, so each costs between one and ten
        // bytes depending on magnitude and sign.
        if (this.playerOneUid_ != 0L) {
            codedOutputStream.writeInt64(5, this.playerOneUid_);
        }
        if (this.playerTwoUid_ != 0L) {
            codedOutputStream.writeInt64(6, this.playerTwoUid_);
        }
        if (this.score_ != 0L) {
            codedOutputStream.writeInt64(7, this.score_);
        }
        if (!this.getCardSvgaUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.cardSvgaUrl_);
        }
        if (!this.getCardTipsBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 9, this.cardTips_);
        }
        if (!this.getCardLeftRoleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 10, this.cardLeftRole_);
        }
        if (!this.getCardRightRoleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 11, this.cardRightRole_);
        }
        // Field 12 is written before field 13 even though field 13's storage is declared earlier.
        if (this.cardId_ != 0) {
            codedOutputStream.writeInt32(12, this.cardId_);
        }
        if (!this.getLevelSofaEffectBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 13, this.levelSofaEffect_);
        }
        // Each element is written as its own field-14 record, with the same tag repeated, and none
        // is skipped even when it is empty. getRaw hands over the stored String or ByteString
        // without converting it.
        for (int i = 0; i < this.slideLevelTip_.size(); ++i) {
            GeneratedMessageV3.writeString(codedOutputStream, 14, this.slideLevelTip_.getRaw(i));
        }
        // Unknown fields go last, so data this code did not recognise is passed on unchanged.
        this.unknownFields.writeTo(codedOutputStream);
    }
    
    @Override
    public int getSerializedSize() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation. The cache stays correct because a built
        // message's fields are not changed afterwards.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int fieldsSize = 0;
        if (this.empty_) {
            // This is the first term, so adding it to 0 is the same as assigning it. A true flag
            // contributes 2 bytes, one for the tag and one for the value.
            fieldsSize = 0 + CodedOutputStream.computeBoolSize(1, this.empty_);
        }
        if (this.level_ != 0) {
            fieldsSize += CodedOutputStream.computeInt32Size(2, this.level_);
        }
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For example the
        // text "abc" under tag 26 costs 1 + 1 + 3 = 5 bytes.
        if (!this.getLevelTipsBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(3, this.levelTips_);
        }
        if (this.relationCardDays_ != 0) {
            fieldsSize += CodedOutputStream.computeInt32Size(4, this.relationCardDays_);
        }
        if (this.playerOneUid_ != 0L) {
            fieldsSize += CodedOutputStream.computeInt64Size(5, this.playerOneUid_);
        }
        if (this.playerTwoUid_ != 0L) {
            fieldsSize += CodedOutputStream.computeInt64Size(6, this.playerTwoUid_);
        }
        if (this.score_ != 0L) {
            fieldsSize += CodedOutputStream.computeInt64Size(7, this.score_);
        }
        if (!this.getCardSvgaUrlBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(8, this.cardSvgaUrl_);
        }
        if (!this.getCardTipsBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(9, this.cardTips_);
        }
        if (!this.getCardLeftRoleBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(10, this.cardLeftRole_);
        }
        if (!this.getCardRightRoleBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(11, this.cardRightRole_);
        }
        if (this.cardId_ != 0) {
            fieldsSize += CodedOutputStream.computeInt32Size(12, this.cardId_);
        }
        if (!this.getLevelSofaEffectBytes().isEmpty()) {
            fieldsSize += GeneratedMessageV3.computeStringSize(13, this.levelSofaEffect_);
        }
        int slideLevelTipSize = 0;
        // Adds only each element's length prefix and bytes; the tags are added separately below.
        for (int i = 0; i < this.slideLevelTip_.size(); ++i) {
            slideLevelTipSize += GeneratedMessageV3.computeStringSizeNoTag(this.slideLevelTip_.getRaw(i));
        }
        // Each field-14 entry adds one tag byte, because tag 114 is below 128 and fits in one
        // varint byte. For example, the tips "ab" and "c" cost (1 + 2) + (1 + 1) = 5 body bytes
        // plus 2 tag bytes, 7 in all.
        final int size = fieldsSize + slideLevelTipSize + this.getSlideLevelTipList().size() * 1;
        // Unknown fields count toward the total so the result matches what writeTo emits.
        final int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }
    
    @Override
    public boolean equals(final Object obj) {
        final Object proxyResult = PatchProxy.applyOneRefs(obj, this, IntimateGroupStatus.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other type are passed to the base class's general comparison.
        if (!(obj instanceof IntimateGroupStatus)) {
            return super.equals(obj);
        }
        final IntimateGroupStatus intimateGroupStatus = (IntimateGroupStatus)obj;
        // Text fields are compared as decoded Strings, so two messages holding the same text, one
        // as a String and one as a ByteString, are equal. As a side effect the comparison may
        // switch the cached form of either message. Unknown fields must match as well.
        return this.getEmpty() == intimateGroupStatus.getEmpty()
                && this.getLevel() == intimateGroupStatus.getLevel()
                && this.getLevelTips().equals(intimateGroupStatus.getLevelTips())
                && this.getLevelSofaEffect().equals(intimateGroupStatus.getLevelSofaEffect())
                && this.getRelationCardDays() == intimateGroupStatus.getRelationCardDays()
                && this.getPlayerOneUid() == intimateGroupStatus.getPlayerOneUid()
                && this.getPlayerTwoUid() == intimateGroupStatus.getPlayerTwoUid()
                && this.getScore() == intimateGroupStatus.getScore()
                && this.getCardSvgaUrl().equals(intimateGroupStatus.getCardSvgaUrl())
                && this.getCardTips().equals(intimateGroupStatus.getCardTips())
                && this.getCardLeftRole().equals(intimateGroupStatus.getCardLeftRole())
                && this.getCardRightRole().equals(intimateGroupStatus.getCardRightRole())
                && this.getCardId() == intimateGroupStatus.getCardId()
                && this.getSlideLevelTipList().equals(intimateGroupStatus.getSlideLevelTipList())
                && this.unknownFields.equals(intimateGroupStatus.unknownFields);
    }
    
    @Override
    public int hashCode() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Zero means not yet computed. If the computed hash is itself 0, it is simply recalculated
        // on every call.
        int hashCode = this.memoizedHashCode;
        if (hashCode != 0) {
            return hashCode;
        }
        // The seed combines a fixed constant with the descriptor's hash, so messages of different
        // types with equal values still tend to hash differently.
        hashCode = 779 + getDescriptor().hashCode();
        // Each step multiplies by 37, adds the field number, multiplies by 53 and adds the field's
        // hash. This ties every value to its field number, so swapping level and relationCardDays
        // changes the result.
        hashCode = (hashCode * 37 + EMPTY_FIELD_NUMBER) * 53 + Internal.hashBoolean(this.getEmpty());
        hashCode = (hashCode * 37 + LEVEL_FIELD_NUMBER) * 53 + this.getLevel();
        hashCode = (hashCode * 37 + LEVEL_TIPS_FIELD_NUMBER) * 53 + this.getLevelTips().hashCode();
        hashCode = (hashCode * 37 + LEVEL_SOFA_EFFECT_FIELD_NUMBER) * 53 + this.getLevelSofaEffect().hashCode();
        hashCode = (hashCode * 37 + RELATION_CARD_DAYS_FIELD_NUMBER) * 53 + this.getRelationCardDays();
        // Internal.hashLong folds the 64-bit UID into an int, so UIDs that differ only in their
        // high 32 bits still change the hash.
        hashCode = (hashCode * 37 + PLAYER_ONE_UID_FIELD_NUMBER) * 53 + Internal.hashLong(this.getPlayerOneUid());
        hashCode = (hashCode * 37 + PLAYER_TWO_UID_FIELD_NUMBER) * 53 + Internal.hashLong(this.getPlayerTwoUid());
        hashCode = (hashCode * 37 + SCORE_FIELD_NUMBER) * 53 + Internal.hashLong(this.getScore());
        hashCode = (hashCode * 37 + CARD_SVGA_URL_FIELD_NUMBER) * 53 + this.getCardSvgaUrl().hashCode();
        hashCode = (hashCode * 37 + CARD_TIPS_FIELD_NUMBER) * 53 + this.getCardTips().hashCode();
        hashCode = (hashCode * 37 + CARD_LEFT_ROLE_FIELD_NUMBER) * 53 + this.getCardLeftRole().hashCode();
        hashCode = (hashCode * 37 + CARD_RIGHT_ROLE_FIELD_NUMBER) * 53 + this.getCardRightRole().hashCode();
        hashCode = (hashCode * 37 + CARD_ID_FIELD_NUMBER) * 53 + this.getCardId();
        // The repeated field is mixed in only when it has entries, unlike the scalar and text
        // fields, which are always included even at their defaults.
        if (this.getSlideLevelTipCount() > 0) {
            hashCode = (hashCode * 37 + SLIDE_LEVEL_TIP_FIELD_NUMBER) * 53 + this.getSlideLevelTipList().hashCode();
        }
        // Unknown fields take part in the hash, which keeps it consistent with equals since equals
        // compares them as well.
        hashCode = hashCode * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }
    
    /**
     * Parses one complete message from the buffer's remaining bytes. Malformed input raises
     * InvalidProtocolBufferException.
     */
    public static IntimateGroupStatus parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyOneRefs(byteBuffer, null, IntimateGroupStatus.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(byteBuffer);
    }
    
    /**
     * Works like the single-argument form but passes the registry through to the stream
     * constructor, which rejects a null one.
     */
    public static IntimateGroupStatus parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, IntimateGroupStatus.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }
    
    /**
     * Parses a message whose entire content is the given ByteString.
     */
    public static IntimateGroupStatus parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyOneRefs(byteString, null, IntimateGroupStatus.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(byteString);
    }
    
    public static IntimateGroupStatus parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, IntimateGroupStatus.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(byteString, extensionRegistryLite);
    }
    
    /**
     * Parses the whole byte array as one message; trailing bytes are treated as more fields, not
     * ignored.
     */
    public static IntimateGroupStatus parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyOneRefs(array, null, IntimateGroupStatus.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(array);
    }
    
    public static IntimateGroupStatus parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        final Object proxyResult = PatchProxy.applyTwoRefs(array, extensionRegistryLite, null, IntimateGroupStatus.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return IntimateGroupStatus.PARSER.parseFrom(array, extensionRegistryLite);
    }
    
    /**
     * parseWithIOException unwraps a wrapped I/O failure, so stream errors surface as IOException
     * and not as a protocol exception.
     */
    public static IntimateGroupStatus parseFrom(final InputStream inputStream) throws IOException {
        final Object proxyResult = PatchProxy.applyOneRefs(inputStream, null, IntimateGroupStatus.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(IntimateGroupStatus.PARSER, inputStream);
    }
    
    public static IntimateGroupStatus parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        final Object proxyResult = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, IntimateGroupStatus.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(IntimateGroupStatus.PARSER, inputStream, extensionRegistryLite);
    }
    
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. Under the library's rules, null is returned when the
     * stream is already at its end.
     */
    public static IntimateGroupStatus parseDelimitedFrom(final InputStream inputStream) throws IOException {
        final Object proxyResult = PatchProxy.applyOneRefs(inputStream, null, IntimateGroupStatus.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(IntimateGroupStatus.PARSER, inputStream);
    }
    
    /**
     * Works like the delimited form above but uses the given extension registry.
     */
    public static IntimateGroupStatus parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        final Object proxyResult = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, IntimateGroupStatus.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(IntimateGroupStatus.PARSER, inputStream, extensionRegistryLite);
    }
    
    /**
     * Reads from an already open CodedInputStream, consuming fields until the stream ends or hits
     * an end-group tag.
     */
    public static IntimateGroupStatus parseFrom(final CodedInputStream codedInputStream) throws IOException {
        final Object proxyResult = PatchProxy.applyOneRefs(codedInputStream, null, IntimateGroupStatus.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(IntimateGroupStatus.PARSER, codedInputStream);
    }
    
    public static IntimateGroupStatus parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        final Object proxyResult = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, IntimateGroupStatus.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return (IntimateGroupStatus) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(IntimateGroupStatus.PARSER, codedInputStream, extensionRegistryLite);
    }
    
    @Override
    public Builder newBuilderForType() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Always returns a fresh, empty builder, whatever values this instance holds.
        return IntimateGroupStatus.newBuilder();
    }
    
    public static Builder newBuilder() {
        final Object proxyResult = PatchProxy.apply(null, null, IntimateGroupStatus.class, "34");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Because this is the default instance, toBuilder takes the branch that returns a new
        // Builder without merging anything.
        return IntimateGroupStatus.DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(final IntimateGroupStatus intimateGroupStatus) {
        final Object proxyResult = PatchProxy.applyOneRefs(intimateGroupStatus, null, IntimateGroupStatus.class, "35");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts from defaults and merges the prototype, so only its non-default fields and its
        // unknown fields are copied.
        return IntimateGroupStatus.DEFAULT_INSTANCE.toBuilder().mergeFrom(intimateGroupStatus);
    }
    
    @Override
    public Builder toBuilder() {
        final Object proxyResult = PatchProxy.apply(null, this, IntimateGroupStatus.class, "36");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The identity check skips a merge that would copy nothing. Any other instance is merged
        // into a new Builder.
        return (this == IntimateGroupStatus.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }
    
    @Override
    public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent builderParent) {
        final Object proxyResult = PatchProxy.applyOneRefs(builderParent, this, IntimateGroupStatus.class, "37");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The parent is kept by the base builder so that onChanged calls in this builder notify
        // the enclosing message's builder.
        return new Builder(builderParent);
    }
    
    public static IntimateGroupStatus getDefaultInstance() {
        return IntimateGroupStatus.DEFAULT_INSTANCE;
    }
    
    public static Parser<IntimateGroupStatus> parser() {
        return IntimateGroupStatus.PARSER;
    }
    
    @Override
    public Parser<IntimateGroupStatus> getParserForType() {
        return IntimateGroupStatus.PARSER;
    }
    
    @Override
    public IntimateGroupStatus getDefaultInstanceForType() {
        return IntimateGroupStatus.DEFAULT_INSTANCE;
    }
    
    static {
        // DEFAULT_INSTANCE must be created before anything calls newBuilder or getDefaultInstance,
        // because both read it.
        DEFAULT_INSTANCE = new IntimateGroupStatus();
        PARSER = new AbstractParser<IntimateGroupStatus>() {
            @Override
            public IntimateGroupStatus parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                final Object proxyResult = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                    return (IntimateGroupStatus) proxyResult;
                }
                // Each call builds a new message through the stream constructor. On failure the
                // exception carries the partly read message.
                return new IntimateGroupStatus(codedInputStream, extensionRegistryLite);
            }
        };
    }
    
    /**
     * Mutable counterpart of the message with the same fields. Setters, clear methods and merges
     * change it and call onChanged; buildPartial copies the values into a new message. In
     * bitField0_, bit 0x2000 records whether slideLevelTip_ is a private list this builder may
     * change in place.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements IntimateGroupStatusOrBuilder
    {
        public int bitField0_;
        public boolean empty_;
        public int level_;
        /**
         * Text fields hold a String or a ByteString just like the message's, but they are not
         * volatile, so a builder is meant to be used by one thread at a time.
         */
        public Object levelTips_;
        public Object levelSofaEffect_;
        public int relationCardDays_;
        public long playerOneUid_;
        public long playerTwoUid_;
        public long score_;
        public Object cardSvgaUrl_;
        public Object cardTips_;
        public Object cardLeftRole_;
        public Object cardRightRole_;
        public int cardId_;
        /**
         * Until ensureSlideLevelTipIsMutable runs, this may be the shared EMPTY list or a list
         * shared with a message, so it must not be changed directly.
         */
        public LazyStringList slideLevelTip_;
        
        /**
         * Text and list fields are set explicitly. The flag and numbers rely on Java's own
         * defaults of false and 0, which match the proto3 defaults.
         */
        private Builder() {
            this.levelTips_ = "";
            this.levelSofaEffect_ = "";
            this.cardSvgaUrl_ = "";
            this.cardTips_ = "";
            this.cardLeftRole_ = "";
            this.cardRightRole_ = "";
            this.slideLevelTip_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
        }
        
        private Builder(final GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.levelTips_ = "";
            this.levelSofaEffect_ = "";
            this.cardSvgaUrl_ = "";
            this.cardTips_ = "";
            this.cardLeftRole_ = "";
            this.cardRightRole_ = "";
            this.slideLevelTip_ = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.intimateGroupStatusDescriptor;
        }
        
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.intimateGroupStatusFieldAccessorTable.ensureFieldAccessorsInitialized(IntimateGroupStatus.class, Builder.class);
        }
        
        /**
         * When no hook intercepts, this does nothing, because the message has no nested message
         * fields that would need field builders.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested message fields need builders
            }
        }
        
        @Override
        public Builder clear() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear resets the state kept by the base builder, including the unknown fields,
            // before this method resets its own fields.
            super.clear();
            this.empty_ = false;
            this.level_ = 0;
            this.levelTips_ = "";
            this.levelSofaEffect_ = "";
            this.relationCardDays_ = 0;
            this.playerOneUid_ = 0L;
            this.playerTwoUid_ = 0L;
            this.score_ = 0L;
            this.cardSvgaUrl_ = "";
            this.cardTips_ = "";
            this.cardLeftRole_ = "";
            this.cardRightRole_ = "";
            this.cardId_ = 0;
            this.slideLevelTip_ = LazyStringArrayList.EMPTY;
            // 0xFFFFDFFF is every bit except 0x2000, so only the list flag is cleared. The next
            // add then copies the list instead of writing into the shared EMPTY list.
            this.bitField0_ &= 0xFFFFDFFF;
            return this;
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.intimateGroupStatusDescriptor;
        }
        
        @Override
        public IntimateGroupStatus getDefaultInstanceForType() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (IntimateGroupStatus) proxyResult;
            }
            return IntimateGroupStatus.getDefaultInstance();
        }
        
        @Override
        public IntimateGroupStatus build() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (IntimateGroupStatus) proxyResult;
            }
            // buildPartial does the copying; build only adds the initialization check.
            final IntimateGroupStatus buildPartial = this.buildPartial();
            // A message from buildPartial starts with memoizedIsInitialized at -1, so
            // isInitialized stores 1 and returns true, and the exception branch is not reached
            // with this message's own rules.
            if (!buildPartial.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }
            return buildPartial;
        }
        
        @Override
        public IntimateGroupStatus buildPartial() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (IntimateGroupStatus) proxyResult;
            }
            // Goes through the builder-taking constructor, which lets the base class take over
            // this builder's unknown fields.
            final IntimateGroupStatus intimateGroupStatus = new IntimateGroupStatus(this);
            intimateGroupStatus.empty_ = this.empty_;
            intimateGroupStatus.level_ = this.level_;
            // Text fields are passed over as their raw String or ByteString objects, with no
            // conversion. Both forms are immutable, so the builder and the message can share them.
            intimateGroupStatus.levelTips_ = this.levelTips_;
            intimateGroupStatus.levelSofaEffect_ = this.levelSofaEffect_;
            intimateGroupStatus.relationCardDays_ = this.relationCardDays_;
            intimateGroupStatus.playerOneUid_ = this.playerOneUid_;
            intimateGroupStatus.playerTwoUid_ = this.playerTwoUid_;
            intimateGroupStatus.score_ = this.score_;
            intimateGroupStatus.cardSvgaUrl_ = this.cardSvgaUrl_;
            intimateGroupStatus.cardTips_ = this.cardTips_;
            intimateGroupStatus.cardLeftRole_ = this.cardLeftRole_;
            intimateGroupStatus.cardRightRole_ = this.cardRightRole_;
            intimateGroupStatus.cardId_ = this.cardId_;
            // The builder's own list is frozen and its flag cleared. The message and the builder
            // then share one unmodifiable view, and any later change in the builder copies it
            // first instead of altering the built message.
            if ((this.bitField0_ & 0x2000) == 0x2000) {
                this.slideLevelTip_ = this.slideLevelTip_.getUnmodifiableView();
                this.bitField0_ &= 0xFFFFDFFF;
            }
            intimateGroupStatus.slideLevelTip_ = this.slideLevelTip_;
            // The new message's bit field is reset to 0, because the list flag only has meaning
            // inside a builder.
            intimateGroupStatus.bitField0_ = 0;
            // Informs the base builder that a message was built from its current state.
            this.onBuilt();
            return intimateGroupStatus;
        }
        
        @Override
        public Builder clone() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The copy comes from the base implementation; it is not rebuilt field by field here.
            return super.clone();
        }
        
        @Override
        public Builder setField(final Descriptors.FieldDescriptor fieldDescriptor, final Object o) {
            final Object proxyResult = PatchProxy.applyTwoRefs(fieldDescriptor, o, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective set by descriptor. The base class finds the matching accessor in the
            // table from internalGetFieldAccessorTable, which ends in the typed setters.
            return super.setField(fieldDescriptor, o);
        }
        
        @Override
        public Builder clearField(final Descriptors.FieldDescriptor fieldDescriptor) {
            final Object proxyResult = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective clear by descriptor, handled through the same accessor table.
            return super.clearField(fieldDescriptor);
        }
        
        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneofDescriptor) {
            final Object proxyResult = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // This message has no oneof groups, so the base behaviour is all there is.
            return super.clearOneof(oneofDescriptor);
        }
        
        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final int index, final Object o) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyThreeRefs(fieldDescriptor, index, o, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Replaces one entry of a repeated field, such as field 14, by descriptor and index.
            return super.setRepeatedField(fieldDescriptor, index, o);
        }
        
        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final Object o) {
            final Object proxyResult = PatchProxy.applyTwoRefs(fieldDescriptor, o, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Appends to a repeated field by descriptor, such as one more field-14 entry.
            return super.addRepeatedField(fieldDescriptor, o);
        }
        
        @Override
        public Builder mergeFrom(final Message message) {
            final Object proxyResult = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A message of this same type takes the typed path below, which copies fields
            // directly. Any other message is merged reflectively by the base class, field by field
            // according to the descriptor.
            if (message instanceof IntimateGroupStatus) {
                return this.mergeFrom((IntimateGroupStatus)message);
            }
            super.mergeFrom(message);
            return this;
        }
        
        public Builder mergeFrom(final IntimateGroupStatus intimateGroupStatus) {
            // Merges the way proto3 does: a field is copied only when the source holds a
            // non-default value, and list entries are appended.
            final Object proxyResult = PatchProxy.applyOneRefs(intimateGroupStatus, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, so it returns at once, without the
            // unknown-field merge or the onChanged call.
            if (intimateGroupStatus == IntimateGroupStatus.getDefaultInstance()) {
                return this;
            }
            // A false flag in the source never clears a true flag here. For example, with a
            // builder level of 5 and a source level of 0, the level stays 5.
            if (intimateGroupStatus.getEmpty()) {
                this.setEmpty(intimateGroupStatus.getEmpty());
            }
            if (intimateGroupStatus.getLevel() != 0) {
                this.setLevel(intimateGroupStatus.getLevel());
            }
            if (!intimateGroupStatus.getLevelTips().isEmpty()) {
                // Copies the source's raw String or ByteString without converting it. The
                // emptiness test above has already left a String cached in the source.
                this.levelTips_ = intimateGroupStatus.levelTips_;
                this.onChanged();
            }
            if (!intimateGroupStatus.getLevelSofaEffect().isEmpty()) {
                this.levelSofaEffect_ = intimateGroupStatus.levelSofaEffect_;
                this.onChanged();
            }
            if (intimateGroupStatus.getRelationCardDays() != 0) {
                this.setRelationCardDays(intimateGroupStatus.getRelationCardDays());
            }
            // A UID of 0 counts as unset and is not copied. A source cannot reset a non-zero UID
            // back to 0 through this merge.
            if (intimateGroupStatus.getPlayerOneUid() != 0L) {
                this.setPlayerOneUid(intimateGroupStatus.getPlayerOneUid());
            }
            if (intimateGroupStatus.getPlayerTwoUid() != 0L) {
                this.setPlayerTwoUid(intimateGroupStatus.getPlayerTwoUid());
            }
            if (intimateGroupStatus.getScore() != 0L) {
                this.setScore(intimateGroupStatus.getScore());
            }
            if (!intimateGroupStatus.getCardSvgaUrl().isEmpty()) {
                this.cardSvgaUrl_ = intimateGroupStatus.cardSvgaUrl_;
                this.onChanged();
            }
            if (!intimateGroupStatus.getCardTips().isEmpty()) {
                this.cardTips_ = intimateGroupStatus.cardTips_;
                this.onChanged();
            }
            if (!intimateGroupStatus.getCardLeftRole().isEmpty()) {
                this.cardLeftRole_ = intimateGroupStatus.cardLeftRole_;
                this.onChanged();
            }
            if (!intimateGroupStatus.getCardRightRole().isEmpty()) {
                this.cardRightRole_ = intimateGroupStatus.cardRightRole_;
                this.onChanged();
            }
            if (intimateGroupStatus.getCardId() != 0) {
                this.setCardId(intimateGroupStatus.getCardId());
            }
            // An empty source list leaves this builder's list untouched, both its contents and its
            // sharing state.
            if (!intimateGroupStatus.slideLevelTip_.isEmpty()) {
                if (this.slideLevelTip_.isEmpty()) {
                    // When this builder has no entries, it shares the source's list instead of
                    // copying it. The flag is cleared so the next change makes a private copy
                    // first.
                    this.slideLevelTip_ = intimateGroupStatus.slideLevelTip_;
                    this.bitField0_ &= 0xFFFFDFFF;
                }
                else {
                    // Otherwise the list is first made private and then the source's entries are
                    // appended after the existing ones. For example, ["a"] merged with ["b","c"]
                    // gives ["a","b","c"].
                    this.ensureSlideLevelTipIsMutable();
                    this.slideLevelTip_.addAll(intimateGroupStatus.slideLevelTip_);
                }
                this.onChanged();
            }
            // Unknown fields are merged as well, so data from fields this code does not recognise
            // is kept.
            this.mergeUnknownFields(intimateGroupStatus.unknownFields);
            this.onChanged();
            return this;
        }
        
        @Override
        public final boolean isInitialized() {
            // With no required fields, a builder is always considered complete.
            return true;
        }
        
        @Override
        public Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
            final Object proxyResult = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            IntimateGroupStatus intimateGroupStatus = null;
            try {
                // Parses a whole new message from the stream and then merges it. Fields the stream
                // does not contain keep their current values in this builder.
                intimateGroupStatus = IntimateGroupStatus.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            }
            catch (InvalidProtocolBufferException ex) {
                // The partly parsed message is taken from the exception so the finally block can
                // still merge whatever was read.
                intimateGroupStatus = (IntimateGroupStatus)ex.getUnfinishedMessage();
                // unwrapIOException returns the underlying IOException if one caused the failure,
                // otherwise the protocol exception itself.
                throw ex.unwrapIOException();
            }
            finally {
                // The merge runs on both success and failure, so after an error the builder
                // already holds the fields read before the bad bytes.
                if (intimateGroupStatus != null) {
                    this.mergeFrom(intimateGroupStatus);
                }
            }
            return this;
        }
        
        @Override
        public boolean getEmpty() {
            return this.empty_;
        }
        
        public Builder setEmpty(final boolean empty_) {
            // The hook is consulted only when isSupport reports true for Builder; otherwise the
            // body runs directly.
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(empty_, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any value is accepted, and a value of false is later treated as unset when the
            // message is written.
            this.empty_ = empty_;
            this.onChanged();
            return this;
        }
        
        public Builder clearEmpty() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets to the proto3 default; writeTo then omits field 1.
            this.empty_ = false;
            this.onChanged();
            return this;
        }
        
        @Override
        public int getLevel() {
            return this.level_;
        }
        
        public Builder setLevel(final int level_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(level_, this, Builder.class, "18");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Accepts any int, including negatives. A negative level is written as a ten-byte
            // varint under int32 encoding.
            this.level_ = level_;
            this.onChanged();
            return this;
        }
        
        public Builder clearLevel() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A cleared level of 0 is not written and is not copied by mergeFrom.
            this.level_ = 0;
            this.onChanged();
            return this;
        }
        
        @Override
        public String getLevelTips() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            final Object levelTips_ = this.levelTips_;
            // The check is the reverse of the message getter's, but the result is the same: bytes
            // are decoded once and the String is cached.
            if (!(levelTips_ instanceof String)) {
                final String stringUtf8 = ((ByteString)levelTips_).toStringUtf8();
                this.levelTips_ = stringUtf8;
                return stringUtf8;
            }
            return (String)levelTips_;
        }
        
        @Override
        public ByteString getLevelTipsBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            final Object levelTips_ = this.levelTips_;
            // Encodes a held String to UTF-8 and caches the bytes in the builder.
            if (levelTips_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)levelTips_);
                this.levelTips_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)levelTips_;
        }
        
        public Builder setLevelTips(final String levelTips_) {
            final Object proxyResult = PatchProxy.applyOneRefs(levelTips_, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected with NullPointerException, so the field always holds a String or a
            // ByteString.
            Objects.requireNonNull(levelTips_);
            this.levelTips_ = levelTips_;
            this.onChanged();
            return this;
        }
        
        public Builder setLevelTipsBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Bytes that are not valid UTF-8 are rejected before they are stored, keeping the
            // field decodable by getLevelTips.
            checkByteStringIsUtf8(byteString);
            this.levelTips_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearLevelTips() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets to the default instance's value, the empty String set by its constructor,
            // which writeTo treats as absent.
            this.levelTips_ = IntimateGroupStatus.getDefaultInstance().getLevelTips();
            this.onChanged();
            return this;
        }
        
        @Override
        public String getLevelSofaEffect() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns field 13 as a String, caching the decoded form when the builder holds bytes.
            final Object levelSofaEffect_ = this.levelSofaEffect_;
            if (!(levelSofaEffect_ instanceof String)) {
                final String stringUtf8 = ((ByteString)levelSofaEffect_).toStringUtf8();
                this.levelSofaEffect_ = stringUtf8;
                return stringUtf8;
            }
            return (String)levelSofaEffect_;
        }
        
        @Override
        public ByteString getLevelSofaEffectBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Returns field 13 as bytes, encoding a held String once.
            final Object levelSofaEffect_ = this.levelSofaEffect_;
            if (levelSofaEffect_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)levelSofaEffect_);
                this.levelSofaEffect_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)levelSofaEffect_;
        }
        
        public Builder setLevelSofaEffect(final String levelSofaEffect_) {
            final Object proxyResult = PatchProxy.applyOneRefs(levelSofaEffect_, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before the field is replaced.
            Objects.requireNonNull(levelSofaEffect_);
            this.levelSofaEffect_ = levelSofaEffect_;
            this.onChanged();
            return this;
        }
        
        public Builder setLevelSofaEffectBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Invalid UTF-8 is rejected, so field 13 stays decodable.
            checkByteStringIsUtf8(byteString);
            this.levelSofaEffect_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearLevelSofaEffect() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 13 to the empty default taken from the default instance.
            this.levelSofaEffect_ = IntimateGroupStatus.getDefaultInstance().getLevelSofaEffect();
            this.onChanged();
            return this;
        }
        
        @Override
        public int getRelationCardDays() {
            return this.relationCardDays_;
        }
        
        public Builder setRelationCardDays(final int relationCardDays_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(relationCardDays_, this, Builder.class, "30");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any int is stored; zero is treated as unset when writing and merging.
            this.relationCardDays_ = relationCardDays_;
            this.onChanged();
            return this;
        }
        
        public Builder clearRelationCardDays() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Back to 0, which drops field 4 from the output.
            this.relationCardDays_ = 0;
            this.onChanged();
            return this;
        }
        
        @Override
        public long getPlayerOneUid() {
            return this.playerOneUid_;
        }
        
        public Builder setPlayerOneUid(final long playerOneUid_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(playerOneUid_, this, Builder.class, "32");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any long is stored. A value of 0 means field 5 is left out of the encoding and is
            // not merged.
            this.playerOneUid_ = playerOneUid_;
            this.onChanged();
            return this;
        }
        
        public Builder clearPlayerOneUid() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets to 0, the proto3 default for field 5.
            this.playerOneUid_ = 0L;
            this.onChanged();
            return this;
        }
        
        @Override
        public long getPlayerTwoUid() {
            return this.playerTwoUid_;
        }
        
        public Builder setPlayerTwoUid(final long playerTwoUid_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(playerTwoUid_, this, Builder.class, "34");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any long is stored for field 6; 0 counts as unset.
            this.playerTwoUid_ = playerTwoUid_;
            this.onChanged();
            return this;
        }
        
        public Builder clearPlayerTwoUid() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 6 to 0.
            this.playerTwoUid_ = 0L;
            this.onChanged();
            return this;
        }
        
        @Override
        public long getScore() {
            return this.score_;
        }
        
        public Builder setScore(final long score_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(score_, this, Builder.class, "36");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any long is stored for field 7; a negative score still round-trips through the int64
            // encoding.
            this.score_ = score_;
            this.onChanged();
            return this;
        }
        
        public Builder clearScore() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 7 to 0, so it is omitted when written.
            this.score_ = 0L;
            this.onChanged();
            return this;
        }
        
        @Override
        public String getCardSvgaUrl() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns field 8 as a String, converting held bytes once.
            final Object cardSvgaUrl_ = this.cardSvgaUrl_;
            if (!(cardSvgaUrl_ instanceof String)) {
                final String stringUtf8 = ((ByteString)cardSvgaUrl_).toStringUtf8();
                this.cardSvgaUrl_ = stringUtf8;
                return stringUtf8;
            }
            return (String)cardSvgaUrl_;
        }
        
        @Override
        public ByteString getCardSvgaUrlBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Returns field 8 as UTF-8 bytes, caching the encoded form.
            final Object cardSvgaUrl_ = this.cardSvgaUrl_;
            if (cardSvgaUrl_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardSvgaUrl_);
                this.cardSvgaUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)cardSvgaUrl_;
        }
        
        public Builder setCardSvgaUrl(final String cardSvgaUrl_) {
            final Object proxyResult = PatchProxy.applyOneRefs(cardSvgaUrl_, this, Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected; the String is stored as given.
            Objects.requireNonNull(cardSvgaUrl_);
            this.cardSvgaUrl_ = cardSvgaUrl_;
            this.onChanged();
            return this;
        }
        
        public Builder setCardSvgaUrlBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Only valid UTF-8 is accepted for field 8.
            checkByteStringIsUtf8(byteString);
            this.cardSvgaUrl_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearCardSvgaUrl() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 8 to the default instance's empty value.
            this.cardSvgaUrl_ = IntimateGroupStatus.getDefaultInstance().getCardSvgaUrl();
            this.onChanged();
            return this;
        }
        
        @Override
        public String getCardTips() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns field 9 as a String, decoding held bytes once.
            final Object cardTips_ = this.cardTips_;
            if (!(cardTips_ instanceof String)) {
                final String stringUtf8 = ((ByteString)cardTips_).toStringUtf8();
                this.cardTips_ = stringUtf8;
                return stringUtf8;
            }
            return (String)cardTips_;
        }
        
        @Override
        public ByteString getCardTipsBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Returns field 9 as bytes, encoding a held String once.
            final Object cardTips_ = this.cardTips_;
            if (cardTips_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardTips_);
                this.cardTips_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)cardTips_;
        }
        
        public Builder setCardTips(final String cardTips_) {
            final Object proxyResult = PatchProxy.applyOneRefs(cardTips_, this, Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before field 9 is replaced.
            Objects.requireNonNull(cardTips_);
            this.cardTips_ = cardTips_;
            this.onChanged();
            return this;
        }
        
        public Builder setCardTipsBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "47");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Invalid UTF-8 for field 9 is rejected.
            checkByteStringIsUtf8(byteString);
            this.cardTips_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearCardTips() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 9 to the empty default.
            this.cardTips_ = IntimateGroupStatus.getDefaultInstance().getCardTips();
            this.onChanged();
            return this;
        }
        
        @Override
        public String getCardLeftRole() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "48");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns field 10 as a String, caching the decoded form.
            final Object cardLeftRole_ = this.cardLeftRole_;
            if (!(cardLeftRole_ instanceof String)) {
                final String stringUtf8 = ((ByteString)cardLeftRole_).toStringUtf8();
                this.cardLeftRole_ = stringUtf8;
                return stringUtf8;
            }
            return (String)cardLeftRole_;
        }
        
        @Override
        public ByteString getCardLeftRoleBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "49");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Returns field 10 as bytes, caching the encoded form.
            final Object cardLeftRole_ = this.cardLeftRole_;
            if (cardLeftRole_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardLeftRole_);
                this.cardLeftRole_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)cardLeftRole_;
        }
        
        public Builder setCardLeftRole(final String cardLeftRole_) {
            final Object proxyResult = PatchProxy.applyOneRefs(cardLeftRole_, this, Builder.class, "50");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before field 10 is replaced.
            Objects.requireNonNull(cardLeftRole_);
            this.cardLeftRole_ = cardLeftRole_;
            this.onChanged();
            return this;
        }
        
        public Builder setCardLeftRoleBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "52");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Field 10 accepts only valid UTF-8 bytes.
            checkByteStringIsUtf8(byteString);
            this.cardLeftRole_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearCardLeftRole() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 10 to the empty default from the default instance.
            this.cardLeftRole_ = IntimateGroupStatus.getDefaultInstance().getCardLeftRole();
            this.onChanged();
            return this;
        }
        
        @Override
        public String getCardRightRole() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "53");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // Returns field 11 as a String, decoding held bytes once.
            final Object cardRightRole_ = this.cardRightRole_;
            if (!(cardRightRole_ instanceof String)) {
                final String stringUtf8 = ((ByteString)cardRightRole_).toStringUtf8();
                this.cardRightRole_ = stringUtf8;
                return stringUtf8;
            }
            return (String)cardRightRole_;
        }
        
        @Override
        public ByteString getCardRightRoleBytes() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "54");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // Returns field 11 as bytes, encoding a held String once.
            final Object cardRightRole_ = this.cardRightRole_;
            if (cardRightRole_ instanceof String) {
                final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)cardRightRole_);
                this.cardRightRole_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString)cardRightRole_;
        }
        
        public Builder setCardRightRole(final String cardRightRole_) {
            final Object proxyResult = PatchProxy.applyOneRefs(cardRightRole_, this, Builder.class, "55");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before field 11 is replaced.
            Objects.requireNonNull(cardRightRole_);
            this.cardRightRole_ = cardRightRole_;
            this.onChanged();
            return this;
        }
        
        public Builder setCardRightRoleBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "57");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // Field 11 accepts only valid UTF-8 bytes.
            checkByteStringIsUtf8(byteString);
            this.cardRightRole_ = byteString;
            this.onChanged();
            return this;
        }
        
        public Builder clearCardRightRole() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "56");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 11 to the empty default.
            this.cardRightRole_ = IntimateGroupStatus.getDefaultInstance().getCardRightRole();
            this.onChanged();
            return this;
        }
        
        @Override
        public int getCardId() {
            return this.cardId_;
        }
        
        public Builder setCardId(final int cardId_) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(cardId_, this, Builder.class, "58");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any int is stored for field 12; 0 means it is omitted when written.
            this.cardId_ = cardId_;
            this.onChanged();
            return this;
        }
        
        public Builder clearCardId() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "59");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Resets field 12 to 0.
            this.cardId_ = 0;
            this.onChanged();
            return this;
        }
        
        public final void ensureSlideLevelTipIsMutable() {
            // Copy on write: every method that changes the list calls this first. It copies the
            // current list, whether shared, frozen or EMPTY, into a new LazyStringArrayList once,
            // then sets bit 0x2000 so later changes work in place.
            if (PatchProxy.applyVoid(null, this, Builder.class, "60")) {
                return;
            }
            if ((this.bitField0_ & 0x2000) != 0x2000) {
                this.slideLevelTip_ = new LazyStringArrayList(this.slideLevelTip_);
                this.bitField0_ |= 0x2000;
            }
        }
        
        @Override
        public ProtocolStringList getSlideLevelTipList() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "61");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtocolStringList) proxyResult;
            }
            // The view stops callers from changing the list behind the flag's back, for instance
            // changing a list that is still shared with a built message.
            return this.slideLevelTip_.getUnmodifiableView();
        }
        
        @Override
        public int getSlideLevelTipCount() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "62");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            // Counts the entries currently held, shared or private.
            return this.slideLevelTip_.size();
        }
        
        @Override
        public String getSlideLevelTip(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "63");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }
            // Returns the entry at index; an index out of range throws IndexOutOfBoundsException.
            return this.slideLevelTip_.get(index);
        }
        
        @Override
        public ByteString getSlideLevelTipBytes(final int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyOneRefs(index, this, Builder.class, "64");
                if (proxyResult != PatchProxyResult.class) {
                    return (ByteString) proxyResult;
                }
            }
            // Returns the entry at index as UTF-8 bytes.
            return this.slideLevelTip_.getByteString(index);
        }
        
        public Builder setSlideLevelTip(final int index, final String s) {
            if (PatchProxy.isSupport(Builder.class)) {
                final Object proxyResult = PatchProxy.applyTwoRefs(index, s, this, Builder.class, "65");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Null is rejected before the list is copied, so a failed call leaves the sharing
            // state unchanged.
            Objects.requireNonNull(s);
            this.ensureSlideLevelTipIsMutable();
            // The index must already exist; set does not grow the list, and an index out of range
            // throws.
            this.slideLevelTip_.set(index, s);
            this.onChanged();
            return this;
        }
        
        public Builder addSlideLevelTip(final String s) {
            final Object proxyResult = PatchProxy.applyOneRefs(s, this, Builder.class, "66");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected first; the entry then goes to the end of the private list.
            Objects.requireNonNull(s);
            this.ensureSlideLevelTipIsMutable();
            this.slideLevelTip_.add(s);
            this.onChanged();
            return this;
        }
        
        public Builder addAllSlideLevelTip(final Iterable<String> iterable) {
            final Object proxyResult = PatchProxy.applyOneRefs(iterable, this, Builder.class, "67");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The list is made private before anything is copied in, so a shared list is never
            // changed. An empty iterable still leaves a private copy behind.
            this.ensureSlideLevelTipIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.slideLevelTip_);
            this.onChanged();
            return this;
        }
        
        public Builder clearSlideLevelTip() {
            final Object proxyResult = PatchProxy.apply(null, this, Builder.class, "68");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Returns to the shared EMPTY list and clears the flag, so the next add makes a fresh
            // private list.
            this.slideLevelTip_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= 0xFFFFDFFF;
            this.onChanged();
            return this;
        }
        
        public Builder addSlideLevelTipBytes(final ByteString byteString) {
            final Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "69");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            // The bytes must be valid UTF-8. They are stored as a ByteString and decoded only when
            // the entry is read as a String.
            checkByteStringIsUtf8(byteString);
            this.ensureSlideLevelTipIsMutable();
            this.slideLevelTip_.add(byteString);
            this.onChanged();
            return this;
        }
        
        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            final Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "70");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the unknown fields using the proto3 variant of the base method.
            return super.setUnknownFieldsProto3(unknownFields);
        }
        
        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            final Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "71");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merges the given unknown fields into those already held. The typed mergeFrom uses
            // this to carry over a source message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
