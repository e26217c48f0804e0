/*
 * Defines an immutable protobuf message carrying a string id, a raw game-status enum number, a
 * repeated list of ProtoBriefUser entries, two optional nested messages and an int32 count,
 * together with its mutable Builder. Bytes come in through the static parse methods, which hand
 * the input to PARSER; its parsePartialFrom runs the private stream constructor, which reads tags
 * until the input ends. Bytes go out through writeTo, and getSerializedSize repeats the same
 * skip-if-default checks so the computed size matches what is written. A Builder collects field
 * values, either directly or through nested field builders, and buildPartial copies them into a
 * new BubbleInfo. Many methods first ask PatchProxy for a substitute result and return it whenever
 * it is not the PatchProxyResult.class sentinel, skipping the normal body.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are not changed once built, apart from cached state: the String/ByteString form of the
 * id, the memoized size, the memoized hash and the initialization flag. Because of that, a
 * computed size or hash stays valid for the life of the object.
 */
public final class BubbleInfo extends GeneratedMessageV3 implements BubbleInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Created in the static block by the no-arg constructor, so every field holds its empty value.
     * toBuilder tests for this object by identity, and Builder.mergeFrom returns early when handed
     * it.
     */
    public static final BubbleInfo DEFAULT_INSTANCE;
    /**
     * An anonymous AbstractParser assigned in the static block after DEFAULT_INSTANCE. Its
     * parsePartialFrom builds messages through the private stream constructor, and every static
     * parseFrom and parseDelimitedFrom overload routes through it.
     */
    public static final Parser<BubbleInfo> PARSER;
    /**
     * buildPartial sets this to 0 on each message it produces; the message-side methods shown here
     * do not read it.
     */
    public int bitField0_;

    /**
     * Holds either a String or a ByteString. getBubbleId and getBubbleIdBytes convert lazily and
     * store the converted form back. The volatile modifier means a conversion made on one thread
     * is seen by others instead of a stale form.
     */
    public volatile Object bubbleId_;

    /**
     * Stores the raw enum number rather than a BubbleGameStatus constant, so a number that has no
     * constant survives parsing, equality, hashing and re-serialization unchanged.
     */
    public int gameStatus_;

    /**
     * Starts as Collections.emptyList. The stream constructor wraps whatever it filled as
     * unmodifiable, and buildPartial hands over either a frozen list or the field builder's
     * result, so callers get the list itself rather than a copy.
     */
    public List<ProtoBriefUser> players_;

    /**
     * A null value means the field is absent. hasSingingInfo tests for null, and the getters
     * substitute BubbleSingingInfo's default instance, so absence and an explicitly set empty
     * message are distinguished only through hasSingingInfo.
     */
    public BubbleSingingInfo singingInfo_;


    /**
     * Written only when nonzero, so a parsed message with no field 5 and one sent with value 0 are
     * indistinguishable.
     */
    public int pickedCnt_;

    /**
     * A null value means absent; the presence rules are the same as for singingInfo_, with
     * ProtoDuetInfo's default instance returned by the getters.
     */
    public ProtoDuetInfo duetInfo_;

    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized;

    /**
     * Used by Builder.buildPartial, which assigns every field right after this returns. The
     * superclass constructor takes the builder's unknown fields.
     */
    private BubbleInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
    }

    /**
     * Assigns the proto3 defaults. It serves both as the constructor of DEFAULT_INSTANCE and as
     * the first step of the stream constructor, which then overwrites only the fields present in
     * the input.
     */
    public BubbleInfo() {
        memoizedIsInitialized = -1;
        bubbleId_ = "";
        gameStatus_ = 0;
        players_ = Collections.emptyList();
        pickedCnt_ = 0;
    }

    /**
     * Delegates to PARSER, which throws InvalidProtocolBufferException on malformed bytes. The
     * ByteString and byte[] overloads below follow the same pattern, differing only in input type
     * and in whether an ExtensionRegistryLite is passed along.
     */
    public static BubbleInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, BubbleInfo.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    public static BubbleInfo parseFrom(ByteBuffer data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfo.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, BubbleInfo.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    public static BubbleInfo parseFrom(ByteString data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfo.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, BubbleInfo.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data);
    }

    public static BubbleInfo parseFrom(byte[] data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfo.class, "21");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows a plain IOException from the stream as itself instead of
     * wrapped, so callers see real I/O failures distinct from malformed data.
     */
    public static BubbleInfo parseFrom(InputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, BubbleInfo.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfo.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
     * messages to be read back to back from one stream.
     */
    public static BubbleInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, BubbleInfo.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BubbleInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfo.class, "25");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Accepts an already positioned CodedInputStream. Parsing consumes tags from the current
     * position until the stream reports end.
     */
    public static BubbleInfo parseFrom(CodedInputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, BubbleInfo.class, "26");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BubbleInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfo.class, "27");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo) patchResult;
        }

        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * DEFAULT_INSTANCE.toBuilder takes the identity branch and returns a fresh Builder without
     * merging anything.
     */
    public static BubbleInfo.Builder newBuilder() {
        Object patchResult = PatchProxy.apply(null, null, BubbleInfo.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo.Builder) patchResult;
        }

        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype through Builder.mergeFrom. That merge skips default-valued scalars and
     * the empty list, which does not change the result because those values are the builder's
     * starting state anyway.
     */
    public static BubbleInfo.Builder newBuilder(BubbleInfo prototype) {
        Object patchResult = PatchProxy.applyOneRefs(prototype, null, BubbleInfo.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo.Builder) patchResult;
        }

        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static BubbleInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * hashCode mixes the hash of this method's result into its seed, so the hash depends on the
     * message type as well as its fields.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.e;
    }

    public static Parser<BubbleInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<BubbleInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * The table returned here binds reflective access to both BubbleInfo and BubbleInfo.Builder.
     * It is what lets the descriptor-based setField and clearField calls in the superclass reach
     * the concrete fields.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FieldAccessorTable) patchResult;
        }
        return BubbleKlinkMsgProto.f.ensureFieldAccessorsInitialized(
                BubbleInfo.class, BubbleInfo.Builder.class);
    }

    @Override
    public BubbleInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If the field holds bytes, they are decoded as UTF-8 and the String is stored back, so
     * repeated calls decode only once. Parsing stores a String directly through
     * readStringRequireUtf8, so the first branch is the usual one. After writeTo has run, however,
     * the field holds a ByteString and the next call decodes it again.
     */
    @Override
    public String getBubbleId() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        Object ref = bubbleId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bubbleId_ = s;
            return s;
        }
    }

    /**
     * This is the mirror of getBubbleId: a String is encoded to UTF-8 and the ByteString is
     * cached. writeTo and getSerializedSize both call this, so serializing leaves the field in
     * byte form.
     */
    @Override
    public ByteString getBubbleIdBytes() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (ByteString) patchResult;
        }

        Object ref = bubbleId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            bubbleId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns the stored number even when BubbleGameStatus has no matching constant.
     */
    @Override
    public int getGameStatusValue() {
        return gameStatus_;
    }

    /**
     * valueOf returns null for a number with no constant, and that case becomes UNRECOGNIZED.
     * getGameStatusValue still exposes the actual number.
     */
    @Override
    public BubbleGameStatus getGameStatus() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleGameStatus) patchResult;
        }

        BubbleGameStatus result = BubbleGameStatus.valueOf(gameStatus_);
        return result == null ? BubbleGameStatus.UNRECOGNIZED : result;
    }

    /**
     * Returns the field itself without copying; see the note on players_ for why it cannot be
     * changed through this reference.
     */
    @Override
    public List<ProtoBriefUser> getPlayersList() {
        return players_;
    }

    @Override
    public List<? extends ProtoBriefUserOrBuilder>
    getPlayersOrBuilderList() {
        return players_;
    }

    /**
     * Also feeds hashCode, which mixes the players list in only when the count is above zero.
     */
    @Override
    public int getPlayersCount() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        return players_.size();
    }

    /**
     * The proxy hook is consulted only when PatchProxy.isSupport reports the class. An index
     * outside 0..size-1 makes List.get throw IndexOutOfBoundsException.
     */
    @Override
    public ProtoBriefUser getPlayers(int index) {
        if (PatchProxy.isSupport(BubbleInfo.class)) {
            Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser) patchResult;
            }
        }

        return players_.get(index);
    }

    @Override
    public ProtoBriefUserOrBuilder getPlayersOrBuilder(
            int index) {
        if (PatchProxy.isSupport(BubbleInfo.class)) {
            Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) patchResult;
            }
        }
        return players_.get(index);
    }

    /**
     * Presence is tracked by null alone, so a nested message set to its default instance still
     * reports true here.
     */
    @Override
    public boolean hasSingingInfo() {
        return singingInfo_ != null;
    }

    /**
     * Never returns null: an absent field yields BubbleSingingInfo's default instance, and
     * hasSingingInfo is the only way to tell absence apart.
     */
    @Override
    public BubbleSingingInfo getSingingInfo() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleSingingInfo) patchResult;
        }

        return singingInfo_ == null ? BubbleSingingInfo.getDefaultInstance() : singingInfo_;
    }

    /**
     * Returns the same object as getSingingInfo, because an immutable message serves as its own
     * read-only view.
     */
    @Override
    public BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleSingingInfoOrBuilder) patchResult;
        }

        return getSingingInfo();
    }

    @Override
    public int getPickedCnt() {
        return pickedCnt_;
    }

    @Override
    public boolean hasDuetInfo() {
        return duetInfo_ != null;
    }

    @Override
    public ProtoDuetInfo getDuetInfo() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoDuetInfo) patchResult;
        }

        return duetInfo_ == null ? ProtoDuetInfo.getDefaultInstance() : duetInfo_;
    }

    @Override
    public ProtoDuetInfoOrBuilder getDuetInfoOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return (ProtoDuetInfoOrBuilder) patchResult;
        }

        return getDuetInfo();
    }

    /**
     * No field is checked, so the first call caches 1 and returns true. The 0 branch returns a
     * cached false.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in ascending field-number order, 1 through 6, then the unknown fields
     * kept from parsing. Scalars equal to their default and absent nested messages are skipped, so
     * writing an empty message emits only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, BubbleInfo.class, "12")) {
            return;
        }

        // The emptiness test goes through getBubbleIdBytes, which converts and caches the byte
        // form. writeString then accepts bubbleId_ in either form.
        if (!getBubbleIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, bubbleId_);
        }
        // The default is skipped by comparing against PREPARE_GAME's number, and getSerializedSize
        // uses the identical test so the size and the written bytes agree.
        if (gameStatus_ != BubbleGameStatus.PREPARE_GAME.getNumber()) {
            output.writeEnum(2, gameStatus_);
        }
        // Each element is written as its own length-delimited field 3 record, tag byte 26. This is
        // the layout the stream constructor's case 26 reads back one element at a time.
        for (int i = 0; i < players_.size(); i++) {
            output.writeMessage(3, players_.get(i));
        }
        if (singingInfo_ != null) {
            output.writeMessage(4, getSingingInfo());
        }
        if (pickedCnt_ != 0) {
            output.writeInt32(5, pickedCnt_);
        }
        if (duetInfo_ != null) {
            output.writeMessage(6, getDuetInfo());
        }
        // Unknown fields captured during parsing are written last, so a message parsed from newer
        // data re-serializes those fields instead of dropping them.
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in the inherited memoizedSize, which is -1 until computed. Every
     * condition below must match writeTo exactly; if one side skipped a field the other counted,
     * length-prefixed embedding of this message would be wrong.
     */
    @Override
    public int getSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "13");

        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        // A cached size is returned directly. Converting bubbleId_ between String and ByteString
        // does not change its encoded length, so the cache stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Size is tag plus length varint plus bytes: an id "ab" costs 1 + 1 + 2 = 4 bytes.
        if (!getBubbleIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, bubbleId_);
        }
        if (gameStatus_ != BubbleGameStatus.PREPARE_GAME.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, gameStatus_);
        }
        for (int i = 0; i < players_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, players_.get(i));
        }
        if (singingInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getSingingInfo());
        }
        // An int32 is a varint, so pickedCnt_ = 5 costs 1 tag byte plus 1 value byte = 2. A
        // negative value such as -1 is sign-extended to 10 varint bytes, for 11 in total.
        if (pickedCnt_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, pickedCnt_);
        }
        if (duetInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getDuetInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Fields are compared through their getters, so an id held as a String in one message and as a
     * ByteString in the other still compares equal when the text matches. An object of another
     * type is handed to the superclass equality, which compares by descriptor and field values.
     */
    @Override
    public boolean equals(final Object obj) {
        Object patchResult = PatchProxy.applyOneRefs(obj, this, BubbleInfo.class, "14");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BubbleInfo)) {
            return super.equals(obj);
        }
        BubbleInfo other = (BubbleInfo) obj;

        boolean result = true;
        result = result && getBubbleId()
                .equals(other.getBubbleId());
        result = result && gameStatus_ == other.gameStatus_;
        result = result && getPlayersList()
                .equals(other.getPlayersList());
        // Presence must match before contents are compared, so an absent nested message and one
        // set to its default instance are not equal.
        result = result && (hasSingingInfo() == other.hasSingingInfo());
        if (hasSingingInfo()) {
            result = result && getSingingInfo()
                    .equals(other.getSingingInfo());
        }
        result = result && (getPickedCnt()
                == other.getPickedCnt());
        result = result && (hasDuetInfo() == other.hasDuetInfo());
        if (hasDuetInfo()) {
            result = result && getDuetInfo()
                    .equals(other.getDuetInfo());
        }
        // Unknown fields take part in equality, so two messages that differ only in fields this
        // class does not know compare unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * The result is cached in memoizedHashCode, where 0 means not yet computed; a hash that
     * happens to come out as 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }

        // Each field mixes in its field number times 37, then its value times 53. Players and the
        // nested messages contribute only when present, the same presence rules equals applies, so
        // equal messages produce equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + BUBBLE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getBubbleId().hashCode();
        hash = (37 * hash) + GAME_STATUS_FIELD_NUMBER;
        hash = (53 * hash) + gameStatus_;
        if (getPlayersCount() > 0) {
            hash = (37 * hash) + PLAYERS_FIELD_NUMBER;
            hash = (53 * hash) + getPlayersList().hashCode();
        }
        if (hasSingingInfo()) {
            hash = (37 * hash) + SINGING_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getSingingInfo().hashCode();
        }
        hash = (37 * hash) + PICKED_CNT_FIELD_NUMBER;
        hash = (53 * hash) + getPickedCnt();
        if (hasDuetInfo()) {
            hash = (37 * hash) + DUET_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getDuetInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Returns a fresh empty builder, not one holding this message's values; toBuilder is the
     * copying variant.
     */
    @Override
    public BubbleInfo.Builder newBuilderForType() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "28");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo.Builder) patchResult;
        }

        return newBuilder();
    }

    /**
     * For the default instance the merge is skipped because it would copy nothing. Otherwise a new
     * Builder is filled from this message through mergeFrom(BubbleInfo).
     */
    @Override
    public BubbleInfo.Builder toBuilder() {
        Object patchResult = PatchProxy.apply(null, this, BubbleInfo.class, "31");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo.Builder) patchResult;
        }

        return this == DEFAULT_INSTANCE
                ? new BubbleInfo.Builder() : new BubbleInfo.Builder().mergeFrom(this);
    }

    /**
     * The parent passed in receives change notifications when this builder is nested inside
     * another message's builder.
     */
    @Override
    public BubbleInfo.Builder newBuilderForType(
            BuilderParent parent) {
        Object patchResult = PatchProxy.applyOneRefs(parent, this, BubbleInfo.class, "32");
        if (patchResult != PatchProxyResult.class) {
            return (BubbleInfo.Builder) patchResult;
        }
        BubbleInfo.Builder builder = new BubbleInfo.Builder(parent);
        return builder;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 reports
     * an end-group tag. Each tag is field number times 8 plus wire type. A field that appears more
     * than once overwrites scalars, appends to the list, or merges into the nested message.
     */
    private BubbleInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        com.google.protobuf.UnknownFieldSet.Builder unusedFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        // Bit 0x00000004 records that players_ was replaced by a fresh ArrayList during this
        // parse; the finally block uses it to know the list must be frozen.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 = field 1 * 8 + wire type 2 (length-delimited). readStringRequireUtf8
                    // throws on invalid UTF-8, so the stored String is always well formed.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        bubbleId_ = s;
                        break;
                    }
                    // Tag 16 = field 2 * 8 + wire type 0 (varint).
                    case 16: {
                        int rawValue = input.readEnum();

                        // The raw number is stored without validation, so numbers outside
                        // BubbleGameStatus are kept and later read back as UNRECOGNIZED by
                        // getGameStatus.
                        gameStatus_ = rawValue;
                        break;
                    }
                    // Tag 26 = field 3 * 8 + 2. On the first element the shared immutable empty
                    // list is swapped for an ArrayList, since adding to Collections.emptyList
                    // would throw.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            players_ = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        players_.add(
                                input.readMessage(ProtoBriefUser.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 34 = field 4 * 8 + 2. When the field has already appeared, the new
                    // occurrence is merged into the earlier value through a builder rather than
                    // replacing it. For example, a first record setting one subfield and a second
                    // setting another yield both.
                    case 34: {
                        BubbleSingingInfo.Builder subBuilder = null;
                        if (singingInfo_ != null) {
                            subBuilder = singingInfo_.toBuilder();
                        }
                        singingInfo_ = input.readMessage(BubbleSingingInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(singingInfo_);
                            singingInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 40 = field 5 * 8 + 0. A repeated occurrence simply overwrites the
                    // earlier value.
                    case 40: {
                        pickedCnt_ = input.readInt32();
                        break;
                    }
                    // Tag 50 = field 6 * 8 + 2; repeated occurrences merge the same way as field
                    // 4.
                    case 50: {
                        ProtoDuetInfo.Builder subBuilder = null;
                        if (duetInfo_ != null) {
                            subBuilder = duetInfo_.toBuilder();
                        }
                        duetInfo_ = input.readMessage(ProtoDuetInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(duetInfo_);
                            duetInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Any other tag is kept in unusedFields so it can be re-emitted by writeTo. A
                    // false return means an end-group tag was consumed, which also ends the loop.
                    default: {
                        if (!parseUnknownFieldProto3(input, unusedFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message is attached to the exception, so
            // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever fields were read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so callers of the parser see a single exception type,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so a partial message handed out through
            // setUnfinishedMessage also has a frozen list and its unknown fields in place.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                players_ = Collections.unmodifiableList(players_);
            }
            this.unknownFields = unusedFields.build();
            makeExtensionsImmutable();
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before PARSER; both are ready before any static method can
        // run.
        DEFAULT_INSTANCE = new BubbleInfo();
        PARSER = new AbstractParser<BubbleInfo>() {
            @Override
            public BubbleInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Unlike the message methods, the anonymous parser passes itself and its runtime
                // class to the proxy hook.
                Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo) patchResult;
                }

                // Parses without checking initialization; the calling parse helper performs that
                // check.
                return new BubbleInfo(input, extensionRegistry);
            }
        };
    }

    /**
     * Each field lives either in a plain field or, once created, in a nested field builder that
     * then owns the value while the plain field is set to null. Getters and setters pick the path
     * by testing whether the field builder is null, so both storages are never live at the same
     * time.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<BubbleInfo.Builder> implements
            BubbleInfoOrBuilder {
        /**
         * Bit 0x00000004 means players_ is an ArrayList this builder owns and may mutate in place.
         * A clear bit means players_ may be shared with a built message or another message and
         * must be copied before any change.
         */
        public int bitField0_;

        /**
         * Like the message field, this holds either a String or a ByteString, converted lazily by
         * the two getters.
         */
        public Object bubbleId_ = "";

        public int gameStatus_ = 0;

        /**
         * Starts as the shared immutable empty list. It becomes null once getPlayersFieldBuilder
         * takes ownership.
         */
        public List<ProtoBriefUser> players_ =
                Collections.emptyList();

        /**
         * Null until getPlayersFieldBuilder creates it. Once non-null, every players method goes
         * through it instead of players_.
         */
        public RepeatedFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> playersBuilder_;

        /**
         * Null means absent. While singingInfoBuilder_ exists, this stays null and the field
         * builder holds the value.
         */
        public BubbleSingingInfo singingInfo_ = null;


        public int pickedCnt_;

        /**
         * Null means absent; while duetInfoBuilder_ exists this stays null.
         */
        public ProtoDuetInfo duetInfo_ = null;


        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.e;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (FieldAccessorTable) patchResult;
            }

            return BubbleKlinkMsgProto.f.ensureFieldAccessorsInitialized(
                    BubbleInfo.class, BubbleInfo.Builder.class);
        }

        // Construct using com.zalmevik.features.ktv.duet.proto.BubbleInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Only the players field builder is created eagerly here; the two singular field builders
         * are still created on demand. The flag checked is a static GeneratedMessageV3 setting, so
         * the effect applies to every builder at once.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, BubbleInfo.Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPlayersFieldBuilder();
            }
        }

        /**
         * Resets every field to the no-arg constructor's values. The players field builder is
         * cleared in place, while the singular field builders are dropped, so a later access
         * creates new ones.
         */
        @Override
        public BubbleInfo.Builder clear() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            super.clear();
            bubbleId_ = "";

            gameStatus_ = 0;

            if (playersBuilder_ == null) {
                players_ = Collections.emptyList();
                // The bit is cleared because the empty list is shared and immutable; the next
                // mutation must copy it first.
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                playersBuilder_.clear();
            }
            if (singingInfoBuilder_ == null) {
                singingInfo_ = null;
            } else {
                singingInfo_ = null;
                singingInfoBuilder_ = null;
            }
            pickedCnt_ = 0;

            if (duetInfoBuilder_ == null) {
                duetInfo_ = null;
            } else {
                duetInfo_ = null;
                duetInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.e;
        }

        @Override
        public BubbleInfo getDefaultInstanceForType() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo) patchResult;
            }

            return BubbleInfo.getDefaultInstance();
        }

        /**
         * result.isInitialized() has no field checks and returns true for a new message, so build
         * returns exactly what buildPartial produced.
         */
        @Override
        public BubbleInfo build() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo) patchResult;
            }

            BubbleInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Transfers the builder's state into a new message without copying the players list. The
         * builder stays usable afterwards: copy-on-write through ensurePlayersIsMutable keeps
         * later builder changes out of the built message.
         */
        @Override
        public BubbleInfo buildPartial() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo) patchResult;
            }

            BubbleInfo result = new BubbleInfo(this);
            result.bubbleId_ = bubbleId_;
            result.gameStatus_ = gameStatus_;
            if (playersBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    // For example, after two addPlayers calls the bit is set and players_ is an
                    // ArrayList of 2. Here it is wrapped unmodifiable and the bit cleared, so a
                    // third addPlayers copies it into a new ArrayList of 3 while the built message
                    // keeps its 2.
                    players_ = Collections.unmodifiableList(players_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.players_ = players_;
            } else {
                result.players_ = playersBuilder_.build();
            }
            if (singingInfoBuilder_ == null) {
                result.singingInfo_ = singingInfo_;
            } else {
                result.singingInfo_ = singingInfoBuilder_.build();
            }
            result.pickedCnt_ = pickedCnt_;
            if (duetInfoBuilder_ == null) {
                result.duetInfo_ = duetInfo_;
            } else {
                result.duetInfo_ = duetInfoBuilder_.build();
            }
            // The message's own bitField0_ is reset because the builder's bits describe builder
            // ownership, not message state.
            result.bitField0_ = 0;

            // Marks the builder clean so that the next change reports to any parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public BubbleInfo.Builder clone() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.clone();
        }

        /**
         * This and the next descriptor-based methods delegate to the superclass, which reaches
         * fields through the table from internalGetFieldAccessorTable.
         */
        @Override
        public BubbleInfo.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, BubbleInfo.Builder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.setField(field, value);
        }

        @Override
        public BubbleInfo.Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patchResult = PatchProxy.applyOneRefs(field, this, BubbleInfo.Builder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.clearField(field);
        }

        @Override
        public BubbleInfo.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patchResult = PatchProxy.applyOneRefs(oneof, this, BubbleInfo.Builder.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public BubbleInfo.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, BubbleInfo.Builder.class, "11");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public BubbleInfo.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, BubbleInfo.Builder.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.addRepeatedField(field, value);
        }

        /**
         * A BubbleInfo goes to the typed merge below. Any other Message is merged reflectively by
         * the superclass, which requires a matching descriptor.
         */
        @Override
        public BubbleInfo.Builder mergeFrom(Message other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, BubbleInfo.Builder.class, "13");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (other instanceof BubbleInfo) {
                return mergeFrom((BubbleInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Follows proto3 merge rules: a scalar in other overwrites this one only when it is
         * non-default, players are appended, nested messages are merged recursively, and unknown
         * fields are merged.
         */
        public BubbleInfo.Builder mergeFrom(BubbleInfo other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, BubbleInfo.Builder.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (other == BubbleInfo.getDefaultInstance()) {
                return this;
            }
            // Emptiness is checked through getBubbleId, which may decode. The raw field is copied
            // in whatever form it currently has, String or ByteString.
            if (!other.getBubbleId().isEmpty()) {
                bubbleId_ = other.bubbleId_;
                onChanged();
            }
            // Compared against 0 here, the value clear and the no-arg constructor use as the
            // default.
            if (other.gameStatus_ != 0) {
                setGameStatusValue(other.getGameStatusValue());
            }
            if (playersBuilder_ == null) {
                if (!other.players_.isEmpty()) {
                    // When this builder has no players, it adopts other's list by reference and
                    // clears the ownership bit. For example, an empty builder merging a message
                    // with 2 players shares that list, and a following addPlayers copies it into a
                    // new list of 3.
                    if (players_.isEmpty()) {
                        players_ = other.players_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        // When both lists have elements, this builder's list is made owned first
                        // so addAll never writes into a list shared with a message.
                        ensurePlayersIsMutable();
                        players_.addAll(other.players_);
                    }
                    onChanged();
                }
            } else {
                if (!other.players_.isEmpty()) {
                    // An empty field builder is disposed and replaced by adopting other's list
                    // directly, avoiding per-element builders. It is recreated at once only when
                    // the alwaysUseFieldBuilders flag is set.
                    if (playersBuilder_.isEmpty()) {
                        playersBuilder_.dispose();
                        playersBuilder_ = null;
                        players_ = other.players_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        playersBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getPlayersFieldBuilder() : null;
                    } else {
                        playersBuilder_.addAllMessages(other.players_);
                    }
                }
            }
            // Nested messages are merged field by field rather than replaced, so subfields set
            // only in this builder survive.
            if (other.hasSingingInfo()) {
                mergeSingingInfo(other.getSingingInfo());
            }
            if (other.getPickedCnt() != 0) {
                setPickedCnt(other.getPickedCnt());
            }
            if (other.hasDuetInfo()) {
                mergeDuetInfo(other.getDuetInfo());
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
         * Parses into a new message, then merges it in the finally block. On a parse error the
         * fields read before the failure are still merged into this builder before the IOException
         * is rethrown, so the builder may end up partly updated.
         */
        @Override
        public BubbleInfo.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, BubbleInfo.Builder.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            BubbleInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BubbleInfo) e.getUnfinishedMessage();
                // unwrapIOException returns the original IOException when the failure was an I/O
                // error that the stream constructor wrapped.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same lazy swap as the message getter: bytes are decoded once and the String is stored
         * back.
         */
        @Override
        public String getBubbleId() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "16");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }

            Object ref = bubbleId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bubbleId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getBubbleIdBytes() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (ByteString) patchResult;
            }

            Object ref = bubbleId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                bubbleId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * A null value throws NullPointerException. A String needs no UTF-8 check here; it is
         * encoded only when the bytes are requested.
         */
        public BubbleInfo.Builder setBubbleId(
                String value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            Objects.requireNonNull(value);

            bubbleId_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's id, the value the no-arg constructor assigned.
         */
        public BubbleInfo.Builder clearBubbleId() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            bubbleId_ = BubbleInfo.getDefaultInstance().getBubbleId();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8. This keeps the
         * same guarantee parsing gets from readStringRequireUtf8, so getBubbleId can always decode
         * the stored bytes.
         */
        public BubbleInfo.Builder setBubbleIdBytes(
                ByteString value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "20");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            bubbleId_ = value;
            onChanged();
            return this;
        }

        @Override
        public int getGameStatusValue() {
            return gameStatus_;
        }

        /**
         * Accepts any int without validation. A number with no BubbleGameStatus constant is kept
         * and read back as UNRECOGNIZED by getGameStatus.
         */
        public BubbleInfo.Builder setGameStatusValue(int value) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "21");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }

            gameStatus_ = value;
            onChanged();
            return this;
        }

        @Override
        public BubbleGameStatus getGameStatus() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "22");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleGameStatus) patchResult;
            }

            BubbleGameStatus result = BubbleGameStatus.valueOf(gameStatus_);
            return result == null ? BubbleGameStatus.UNRECOGNIZED : result;
        }

        /**
         * Stores the constant's number, so getGameStatusValue afterwards returns
         * value.getNumber().
         */
        public BubbleInfo.Builder setGameStatus(BubbleGameStatus value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "23");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            Objects.requireNonNull(value);

            gameStatus_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Resets to 0, the same default clear and the no-arg constructor use.
         */
        public BubbleInfo.Builder clearGameStatus() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "24");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            gameStatus_ = 0;
            onChanged();
            return this;
        }

        /**
         * Copy-on-write: when the bit is clear, players_ may be shared, so it is copied into a new
         * ArrayList that this builder owns. When the bit is set, the list is already owned and is
         * left as is.
         */
        public final void ensurePlayersIsMutable() {
            if (PatchProxy.applyVoid(null, this, BubbleInfo.Builder.class, "25")) {
                return;
            }

            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                players_ = new ArrayList<ProtoBriefUser>(players_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * The unmodifiable wrapper is a view, not a copy, so it reflects later in-place additions
         * until ensurePlayersIsMutable swaps in a new list.
         */
        @Override
        public List<ProtoBriefUser> getPlayersList() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "26");
            if (patchResult != PatchProxyResult.class) {
                return (List) patchResult;
            }

            if (playersBuilder_ == null) {
                return Collections.unmodifiableList(players_);
            } else {
                return playersBuilder_.getMessageList();
            }
        }

        /**
         * The count comes from whichever storage is active: the plain list, or the field builder
         * once it exists.
         */
        @Override
        public int getPlayersCount() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "27");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }

            if (playersBuilder_ == null) {
                return players_.size();
            } else {
                return playersBuilder_.getCount();
            }
        }

        @Override
        public ProtoBriefUser getPlayers(int index) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.Builder.class, "28");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoBriefUser) patchResult;
                }
            }

            if (playersBuilder_ == null) {
                return players_.get(index);
            } else {
                return playersBuilder_.getMessage(index);
            }
        }


        /**
         * The null check is made only on the plain-list path; the field builder path passes value
         * straight to setMessage. An index outside the list makes List.set throw.
         */
        public BubbleInfo.Builder setPlayers(
                int index, ProtoBriefUser value) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyTwoRefs(index, value, this, BubbleInfo.Builder.class, "29");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }
            if (playersBuilder_ == null) {
                Objects.requireNonNull(value);
                ensurePlayersIsMutable();
                players_.set(index, value);
                onChanged();
            } else {
                playersBuilder_.setMessage(index, value);
            }
            return this;
        }


        /**
         * The sub-builder is built at call time, so later changes to builderForValue do not reach
         * this list.
         */
        public BubbleInfo.Builder setPlayers(
                int index, ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyTwoRefs(index, builderForValue, this, BubbleInfo.Builder.class, "30");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }
            if (playersBuilder_ == null) {
                ensurePlayersIsMutable();
                players_.set(index, builderForValue.build());
                onChanged();
            } else {
                playersBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }


        /**
         * Appends at the end. In plain-list mode, ensurePlayersIsMutable runs first so a list
         * shared with a built message is never modified.
         */
        public BubbleInfo.Builder addPlayers(ProtoBriefUser value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "31");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (playersBuilder_ == null) {
                Objects.requireNonNull(value);
                ensurePlayersIsMutable();
                players_.add(value);
                onChanged();
            } else {
                playersBuilder_.addMessage(value);
            }
            return this;
        }


        /**
         * Inserts at index and shifts later elements right. index may equal the current size,
         * which appends.
         */
        public BubbleInfo.Builder addPlayers(
                int index, ProtoBriefUser value) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyTwoRefs(index, value, this, BubbleInfo.Builder.class, "32");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }

            if (playersBuilder_ == null) {
                Objects.requireNonNull(value);
                ensurePlayersIsMutable();
                players_.add(index, value);
                onChanged();
            } else {
                playersBuilder_.addMessage(index, value);
            }
            return this;
        }


        public BubbleInfo.Builder addPlayers(
                ProtoBriefUser.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, BubbleInfo.Builder.class, "33");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (playersBuilder_ == null) {
                ensurePlayersIsMutable();
                players_.add(builderForValue.build());
                onChanged();
            } else {
                playersBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }


        public BubbleInfo.Builder addPlayers(
                int index, ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyTwoRefs(index, builderForValue, this, BubbleInfo.Builder.class, "34");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }

            if (playersBuilder_ == null) {
                ensurePlayersIsMutable();
                players_.add(index, builderForValue.build());
                onChanged();
            } else {
                playersBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }


        /**
         * Adds every element of values in iteration order after making the list owned. The library
         * helper AbstractMessageLite.Builder.addAll does the copying.
         */
        public BubbleInfo.Builder addAllPlayers(
                Iterable<? extends ProtoBriefUser> values) {
            Object patchResult = PatchProxy.applyOneRefs(values, this, BubbleInfo.Builder.class, "35");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (playersBuilder_ == null) {
                ensurePlayersIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, players_);
                onChanged();
            } else {
                playersBuilder_.addAllMessages(values);
            }
            return this;
        }


        /**
         * Replaces the list instead of clearing it in place, because the current list may be
         * shared with a built message that must not be emptied.
         */
        public BubbleInfo.Builder clearPlayers() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "36");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (playersBuilder_ == null) {
                players_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                playersBuilder_.clear();
            }
            return this;
        }


        /**
         * Removes and shifts later elements left, copying first so a shared list is left intact.
         */
        public BubbleInfo.Builder removePlayers(int index) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.Builder.class, "37");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }

            if (playersBuilder_ == null) {
                ensurePlayersIsMutable();
                players_.remove(index);
                onChanged();
            } else {
                playersBuilder_.remove(index);
            }
            return this;
        }


        /**
         * Calling this switches the players field permanently to field-builder mode for this
         * builder. Edits made through the returned builder show up in the next buildPartial.
         */
        public ProtoBriefUser.Builder getPlayersBuilder(
                int index) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.Builder.class, "38");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoBriefUser.Builder) patchResult;
                }
            }
            return getPlayersFieldBuilder().getBuilder(index);
        }


        /**
         * In builder mode this may return a live ProtoBriefUser.Builder rather than a built
         * message, so the caller sees later edits.
         */
        @Override
        public ProtoBriefUserOrBuilder getPlayersOrBuilder(
                int index) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.Builder.class, "39");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoBriefUserOrBuilder) patchResult;
                }
            }

            if (playersBuilder_ == null) {
                return players_.get(index);
            } else {
                return playersBuilder_.getMessageOrBuilder(index);
            }
        }


        /**
         * In builder mode the returned list can contain live sub-builders; otherwise it is an
         * unmodifiable view of players_.
         */
        @Override
        public List<? extends ProtoBriefUserOrBuilder>
        getPlayersOrBuilderList() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "40");
            if (patchResult != PatchProxyResult.class) {
                return (List) patchResult;
            }

            if (playersBuilder_ != null) {
                return playersBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(players_);
            }
        }


        /**
         * Appends a default-valued ProtoBriefUser and returns its builder; whatever the caller
         * sets on it is included when this builder is built.
         */
        public ProtoBriefUser.Builder addPlayersBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "41");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) patchResult;
            }

            return getPlayersFieldBuilder().addBuilder(
                    ProtoBriefUser.getDefaultInstance());
        }


        /**
         * Inserts a default-valued element at index, shifting later ones, and returns its builder.
         */
        public ProtoBriefUser.Builder addPlayersBuilder(
                int index) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(index, this, BubbleInfo.Builder.class, "42");
                if (patchResult != PatchProxyResult.class) {
                    return (ProtoBriefUser.Builder) patchResult;
                }
            }

            return getPlayersFieldBuilder().addBuilder(
                    index, ProtoBriefUser.getDefaultInstance());
        }


        /**
         * Forces field-builder mode and returns one builder per element, in list order.
         */
        public List<ProtoBriefUser.Builder>
        getPlayersBuilderList() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "43");
            if (patchResult != PatchProxyResult.class) {
                return (List) patchResult;
            }

            return getPlayersFieldBuilder().getBuilderList();
        }

        /**
         * Created on first use from the current players_. The ownership bit tells
         * RepeatedFieldBuilderV3 whether it may mutate that list or must copy it. players_ is then
         * set to null, so all later access goes through playersBuilder_, which every players
         * method checks first.
         */
        public final RepeatedFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getPlayersFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "44");
            if (patchResult != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) patchResult;
            }

            if (playersBuilder_ == null) {
                playersBuilder_ = new RepeatedFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        players_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                players_ = null;
            }
            return playersBuilder_;
        }

        /**
         * Null until getSingingInfoFieldBuilder creates it. While set, it holds the value and
         * singingInfo_ stays null.
         */
        public SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder> singingInfoBuilder_;

        @Override
        public boolean hasSingingInfo() {
            // Either storage counts as present. Calling getSingingInfoBuilder on an empty builder
            // therefore makes this true even if nothing is set, and the built message then writes
            // field 4 as an empty record: 2 bytes, tag 34 plus a zero length.
            return singingInfoBuilder_ != null || singingInfo_ != null;
        }


        /**
         * Never returns null: an absent field yields the default instance, and in builder mode the
         * nested builder's current message is returned.
         */
        @Override
        public BubbleSingingInfo getSingingInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "45");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleSingingInfo) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                return singingInfo_ == null ? BubbleSingingInfo.getDefaultInstance() : singingInfo_;
            } else {
                return singingInfoBuilder_.getMessage();
            }
        }


        /**
         * Replaces rather than merges. A null value throws NullPointerException on the plain path.
         */
        public BubbleInfo.Builder setSingingInfo(BubbleSingingInfo value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "46");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                Objects.requireNonNull(value);
                singingInfo_ = value;
                onChanged();
            } else {
                singingInfoBuilder_.setMessage(value);
            }

            return this;
        }


        public BubbleInfo.Builder setSingingInfo(
                BubbleSingingInfo.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, BubbleInfo.Builder.class, "47");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                singingInfo_ = builderForValue.build();
                onChanged();
            } else {
                singingInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }


        /**
         * Merges value into the existing message field by field through a temporary builder. When
         * nothing is set yet, value is adopted as is.
         */
        public BubbleInfo.Builder mergeSingingInfo(BubbleSingingInfo value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "48");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                if (singingInfo_ != null) {
                    singingInfo_ =
                            BubbleSingingInfo.newBuilder(singingInfo_).mergeFrom(value).buildPartial();
                } else {
                    singingInfo_ = value;
                }
                onChanged();
            } else {
                singingInfoBuilder_.mergeFrom(value);
            }

            return this;
        }


        /**
         * In builder mode the nested builder is discarded rather than cleared, so a later
         * getSingingInfoBuilder starts from the default instance.
         */
        public BubbleInfo.Builder clearSingingInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "49");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                singingInfo_ = null;
                onChanged();
            } else {
                singingInfo_ = null;
                singingInfoBuilder_ = null;
            }

            return this;
        }


        /**
         * onChanged runs before the builder is handed out, so a parent is notified even though the
         * caller's edits come later. Afterwards hasSingingInfo reports true.
         */
        public BubbleSingingInfo.Builder getSingingInfoBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "50");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleSingingInfo.Builder) patchResult;
            }

            onChanged();
            return getSingingInfoFieldBuilder().getBuilder();
        }


        /**
         * In builder mode this returns a view that reflects later edits made through
         * getSingingInfoBuilder.
         */
        @Override
        public BubbleSingingInfoOrBuilder getSingingInfoOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "51");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleSingingInfoOrBuilder) patchResult;
            }

            if (singingInfoBuilder_ != null) {
                return singingInfoBuilder_.getMessageOrBuilder();
            } else {
                return singingInfo_ == null ?
                        BubbleSingingInfo.getDefaultInstance() : singingInfo_;
            }
        }

        /**
         * Seeds the new field builder with the current value, the default instance if absent, then
         * nulls singingInfo_ so only one storage holds the field.
         */
        public final SingleFieldBuilderV3<
                BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>
        getSingingInfoFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "52");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }

            if (singingInfoBuilder_ == null) {
                singingInfoBuilder_ = new SingleFieldBuilderV3<
                        BubbleSingingInfo, BubbleSingingInfo.Builder, BubbleSingingInfoOrBuilder>(
                        getSingingInfo(),
                        getParentForChildren(),
                        isClean());
                singingInfo_ = null;
            }
            return singingInfoBuilder_;
        }

        @Override
        public int getPickedCnt() {
            return pickedCnt_;
        }

        /**
         * Setting 0 has the same serialized effect as clearing, since writeTo skips a zero value.
         */
        public BubbleInfo.Builder setPickedCnt(int value) {
            if (PatchProxy.isSupport(BubbleInfo.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "53");
                if (patchResult != PatchProxyResult.class) {
                    return (BubbleInfo.Builder) patchResult;
                }
            }

            pickedCnt_ = value;
            onChanged();
            return this;
        }


        public BubbleInfo.Builder clearPickedCnt() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "54");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            pickedCnt_ = 0;
            onChanged();
            return this;
        }

        /**
         * Null until getDuetInfoFieldBuilder creates it. While set, it holds the value and
         * duetInfo_ stays null.
         */
        public SingleFieldBuilderV3<
                ProtoDuetInfo, ProtoDuetInfo.Builder, ProtoDuetInfoOrBuilder> duetInfoBuilder_;

        @Override
        public boolean hasDuetInfo() {
            // Either storage counts as present, so calling getDuetInfoBuilder alone makes the
            // field present with default contents.
            return duetInfoBuilder_ != null || duetInfo_ != null;
        }


        @Override
        public ProtoDuetInfo getDuetInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "55");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoDuetInfo) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                return duetInfo_ == null ? ProtoDuetInfo.getDefaultInstance() : duetInfo_;
            } else {
                return duetInfoBuilder_.getMessage();
            }
        }


        /**
         * Replaces any existing value. A null value throws NullPointerException on the plain path.
         */
        public BubbleInfo.Builder setDuetInfo(ProtoDuetInfo value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "56");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                Objects.requireNonNull(value);
                duetInfo_ = value;
                onChanged();
            } else {
                duetInfoBuilder_.setMessage(value);
            }

            return this;
        }


        public BubbleInfo.Builder setDuetInfo(
                ProtoDuetInfo.Builder builderForValue) {
            Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, BubbleInfo.Builder.class, "57");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                duetInfo_ = builderForValue.build();
                onChanged();
            } else {
                duetInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }


        /**
         * Merges field by field into an existing value, or adopts value when none is set; in
         * builder mode the nested builder performs the merge.
         */
        public BubbleInfo.Builder mergeDuetInfo(ProtoDuetInfo value) {
            Object patchResult = PatchProxy.applyOneRefs(value, this, BubbleInfo.Builder.class, "58");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                if (duetInfo_ != null) {
                    duetInfo_ =
                            ProtoDuetInfo.newBuilder(duetInfo_).mergeFrom(value).buildPartial();
                } else {
                    duetInfo_ = value;
                }
                onChanged();
            } else {
                duetInfoBuilder_.mergeFrom(value);
            }

            return this;
        }


        /**
         * In builder mode the nested builder is discarded, so later builder access starts from
         * ProtoDuetInfo's default instance.
         */
        public BubbleInfo.Builder clearDuetInfo() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "59");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                duetInfo_ = null;
                onChanged();
            } else {
                duetInfo_ = null;
                duetInfoBuilder_ = null;
            }

            return this;
        }


        /**
         * onChanged runs first, then the nested builder is returned; afterwards hasDuetInfo
         * reports true.
         */
        public ProtoDuetInfo.Builder getDuetInfoBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "60");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoDuetInfo.Builder) patchResult;
            }

            onChanged();
            return getDuetInfoFieldBuilder().getBuilder();
        }


        @Override
        public ProtoDuetInfoOrBuilder getDuetInfoOrBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "61");
            if (patchResult != PatchProxyResult.class) {
                return (ProtoDuetInfoOrBuilder) patchResult;
            }

            if (duetInfoBuilder_ != null) {
                return duetInfoBuilder_.getMessageOrBuilder();
            } else {
                return duetInfo_ == null ?
                        ProtoDuetInfo.getDefaultInstance() : duetInfo_;
            }
        }

        /**
         * Seeds the new field builder with getDuetInfo(), the default instance if absent, and
         * nulls duetInfo_ so only the field builder holds the value.
         */
        public final SingleFieldBuilderV3<
                ProtoDuetInfo, ProtoDuetInfo.Builder, ProtoDuetInfoOrBuilder>
        getDuetInfoFieldBuilder() {
            Object patchResult = PatchProxy.apply(null, this, BubbleInfo.Builder.class, "62");
            if (patchResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patchResult;
            }

            if (duetInfoBuilder_ == null) {
                duetInfoBuilder_ = new SingleFieldBuilderV3<
                        ProtoDuetInfo, ProtoDuetInfo.Builder, ProtoDuetInfoOrBuilder>(
                        getDuetInfo(),
                        getParentForChildren(),
                        isClean());
                duetInfo_ = null;
            }
            return duetInfoBuilder_;
        }


        /**
         * Delegates to the proto3 variant of the superclass setter, replacing the whole
         * unknown-field set.
         */
        @Override
        public final BubbleInfo.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, BubbleInfo.Builder.class, "63");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges rather than replaces. mergeFrom(BubbleInfo) calls this to carry another message's
         * unknown fields across.
         */
        @Override
        public final BubbleInfo.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, BubbleInfo.Builder.class, "64");
            if (patchResult != PatchProxyResult.class) {
                return (BubbleInfo.Builder) patchResult;
            }

            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Field numbers of the schema. hashCode mixes them in, and each parse tag equals number * 8
     * plus wire type, e.g. DUET_INFO_FIELD_NUMBER 6 * 8 + 2 = 50.
     */
    public static final int BUBBLE_ID_FIELD_NUMBER = 1;
    public static final int GAME_STATUS_FIELD_NUMBER = 2;
    public static final int PLAYERS_FIELD_NUMBER = 3;
    public static final int SINGING_INFO_FIELD_NUMBER = 4;
    public static final int PICKED_CNT_FIELD_NUMBER = 5;
    public static final int DUET_INFO_FIELD_NUMBER = 6;
}
