/*
 * Defines a protobuf message with eight fields and its mutable Builder. The fields are a nested
 * BasicRoomUserProto, a RoomPaiType enum, a UTF-8 text, a nested KeepsakeInfo, two int32 values, a
 * boolean and an int64. Bytes come in through the static parseFrom and parseDelimitedFrom
 * overloads, which go through PARSER into the streaming constructor. writeTo and getSerializedSize
 * emit only non-default fields, plus any unknown fields kept from parsing. The Builder keeps its
 * own copy of every field and wraps the two nested messages in SingleFieldBuilderV3 only when
 * asked; buildPartial copies that state into a new message. Nearly every method first asks
 * PatchProxy for a replacement result and runs its own body only when the sentinel
 * PatchProxyResult.class comes back.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Only the constructors and Builder.buildPartial assign the message's fields, apart from the lazy
 * String/ByteString swap on content_. Getters never return null for the nested messages: an absent
 * one reads as its type's default instance, and presence is reported separately by hasUser and
 * hasMinKeepsake.
 */
public final class RoomPaiSellerInfo extends GeneratedMessageV3 implements RoomPaiSellerInfoOrBuilder {
    /**
     * These are wire field numbers. The streaming constructor matches tags computed as (number <<
     * 3) | wireType. For example, worth is 8 << 3 | 0 = 64 and content is 3 << 3 | 2 = 26.
     */
    public static final int COMPANION_DAYS_FIELD_NUMBER = 6;
    public static final int COMPANION_TYPE_FIELD_NUMBER = 5;
    public static final int CONTENT_FIELD_NUMBER = 3;
    public static final int MIN_KEEPSAKE_FIELD_NUMBER = 4;
    public static final int REBATE_FIELD_NUMBER = 7;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int USER_FIELD_NUMBER = 1;
    public static final int WORTH_FIELD_NUMBER = 8;
    public static final long serialVersionUID = 0;
    /**
     * Created by the no-argument constructor, so every scalar is zero or false, content is the
     * empty string and both nested messages are null. toBuilder and Builder.mergeFrom compare
     * against this exact object by identity to skip work.
     */
    public static final RoomPaiSellerInfo DEFAULT_INSTANCE = new RoomPaiSellerInfo();
    /**
     * Shared by every static parseFrom overload and by Builder.mergeFrom(CodedInputStream).
     * parsePartialFrom only runs the streaming constructor, so input that fails mid-field surfaces
     * as an InvalidProtocolBufferException carrying the partly filled message.
     */
    public static final Parser<RoomPaiSellerInfo> PARSER = new AbstractParser<RoomPaiSellerInfo>() {
        @Override
        public RoomPaiSellerInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // If PatchProxy hands back anything other than the PatchProxyResult.class sentinel,
            // that object is cast and returned and the real body is skipped. The same guard opens
            // most methods below, so a change to a body only takes effect when the guard returns
            // the sentinel.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RoomPaiSellerInfo) applyTwoRefs;
            }
            return new RoomPaiSellerInfo(codedInputStream, extensionRegistryLite);
        }
    };
    /**
     * Storage for the eight message fields. These fields are public and non-final, but within this
     * class only the constructors, buildPartial and the content cache write them.
     */
    public int companionDays_;
    public int companionType_;
    /**
     * Holds either a String or a UTF-8 ByteString. getContent and getContentBytes convert on
     * demand and store the converted form back, so the stored type can change between calls.
     * Because it is volatile, a swap made on one thread is seen by others reading the same
     * message.
     */
    public volatile Object content_;
    /**
     * null means the field is absent. hasMinKeepsake tests exactly this, while getMinKeepsake
     * substitutes KeepsakeInfo's default instance.
     */
    public KeepsakeInfo minKeepsake_;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = -1;
    public boolean rebate_;
    /**
     * Kept as the raw enum number rather than a RoomPaiType. Numbers the enum does not define
     * therefore survive a parse and are written back unchanged; getType reports them as
     * UNRECOGNIZED.
     */
    public int type_;
    /**
     * null means no user was set or parsed. hasUser tests this, and getUser then returns
     * BasicRoomUserProto's default instance instead.
     */
    public BasicRoomUserProto user_;
    public long worth_;

    public static RoomPaiSellerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.O4;
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RoomPaiSellerInfo.class, "26");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // toBuilder on the default instance returns a fresh Builder without a merge pass, so this
        // is the cheapest way to get an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RoomPaiSellerInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomPaiSellerInfo.class, "21");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        // Reads a varint length prefix and then exactly that many bytes. This lets several
        // messages written with a length prefix be read back to back from one stream.
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RoomPaiSellerInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, RoomPaiSellerInfo.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        // Parses the remaining bytes of the buffer as one whole message through PARSER, which
        // applies the library's initialization check after the streaming constructor finishes.
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RoomPaiSellerInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, RoomPaiSellerInfo.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // The identity check short-circuits. An argument of another type falls back to the
        // superclass comparison rather than returning false directly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomPaiSellerInfo)) {
            return super.equals(obj);
        }
        RoomPaiSellerInfo roomPaiSellerInfo = (RoomPaiSellerInfo) obj;
        // Presence must match before values are compared. An absent user and a present but empty
        // user are therefore unequal, even though getUser returns an equal default message in both
        // cases.
        boolean sameUser = hasUser() == roomPaiSellerInfo.hasUser();
        if (hasUser()) {
            sameUser = sameUser && getUser().equals(roomPaiSellerInfo.getUser());
        }
        // Each flag is ANDed with the previous one, so once any field differs the result stays
        // false. Content is compared as decoded Strings, so a String and an equivalent ByteString
        // form compare equal.
        boolean sameType = sameUser && this.type_ == roomPaiSellerInfo.type_;
        boolean sameContent = sameType && getContent().equals(roomPaiSellerInfo.getContent());
        // minKeepsake follows the same presence-then-value rule as user, so an absent keepsake
        // never equals a present default one.
        boolean sameMinKeepsake = sameContent && hasMinKeepsake() == roomPaiSellerInfo.hasMinKeepsake();
        if (hasMinKeepsake()) {
            sameMinKeepsake = sameMinKeepsake && getMinKeepsake().equals(roomPaiSellerInfo.getMinKeepsake());
        }
        boolean sameCompanionType = sameMinKeepsake && getCompanionType() == roomPaiSellerInfo.getCompanionType();
        boolean sameCompanionDays = sameCompanionType && getCompanionDays() == roomPaiSellerInfo.getCompanionDays();
        boolean sameRebate = sameCompanionDays && getRebate() == roomPaiSellerInfo.getRebate();
        boolean sameWorth = sameRebate && getWorth() == roomPaiSellerInfo.getWorth();
        // Unknown fields kept from parsing take part too. Two messages with identical known fields
        // but different unrecognized bytes are unequal.
        return (!sameWorth || !this.unknownFields.equals(roomPaiSellerInfo.unknownFields)) ? false : true;
    }

    public int getCompanionDays() {
        return this.companionDays_;
    }

    public int getCompanionType() {
        return this.companionType_;
    }

    public String getContent() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // A ByteString reaches this point when getContentBytes ran earlier or when the builder was
        // given bytes through setContentBytes. It is decoded once, and the String replaces it so
        // later calls return it directly.
        Object obj = this.content_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.content_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getContentBytes() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.content_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.content_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public KeepsakeInfo getMinKeepsake() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (KeepsakeInfo) apply;
        }
        KeepsakeInfo keepsakeInfo = this.minKeepsake_;
        // Never returns null, so callers can read nested values without a presence check. Use
        // hasMinKeepsake to tell a missing keepsake from an empty one.
        return keepsakeInfo == null ? KeepsakeInfo.getDefaultInstance() : keepsakeInfo;
    }

    @Override
    public KeepsakeInfoOrBuilder getMinKeepsakeOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return (KeepsakeInfoOrBuilder) apply;
        }
        // A built message is never backed by a nested builder, so the OrBuilder view is just the
        // message or its default.
        return getMinKeepsake();
    }

    @Override
    public Parser<RoomPaiSellerInfo> getParserForType() {
        return PARSER;
    }

    public boolean getRebate() {
        return this.rebate_;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // The size is computed once and cached in memoizedSize, where -1 means not yet computed.
        // Every later call, including those made while writing this message nested in another,
        // returns the cached value.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each field is counted only when it differs from its default, under exactly the
        // conditions writeTo uses. The two methods must stay in step, because an enclosing message
        // writes this one with a length prefix taken from this size.
        int computeMessageSize = this.user_ != null ? CodedOutputStream.computeMessageSize(1, getUser()) + 0 : 0;
        // The type field is left out when it equals RoomPaiType.COMPANION's number, the same test
        // writeTo applies.
        if (this.type_ != RoomPaiType.COMPANION.getNumber()) {
            computeMessageSize += CodedOutputStream.computeEnumSize(2, this.type_);
        }
        // For example, content "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
        // computeStringSize accepts content_ in either of its stored forms.
        if (!getContentBytes().isEmpty()) {
            computeMessageSize += GeneratedMessageV3.computeStringSize(3, this.content_);
        }
        if (this.minKeepsake_ != null) {
            computeMessageSize += CodedOutputStream.computeMessageSize(4, getMinKeepsake());
        }
        int companionType = this.companionType_;
        // A positive companion value under 128 costs 2 bytes: the tag plus one varint byte. A
        // negative int32 is sign-extended to a ten-byte varint, giving 11 bytes.
        if (companionType != 0) {
            computeMessageSize += CodedOutputStream.computeInt32Size(5, companionType);
        }
        int companionDays = this.companionDays_;
        if (companionDays != 0) {
            computeMessageSize += CodedOutputStream.computeInt32Size(6, companionDays);
        }
        boolean rebate = this.rebate_;
        // Only true is written, always costing 2 bytes. false is the default and costs nothing.
        if (rebate) {
            computeMessageSize += CodedOutputStream.computeBoolSize(7, rebate);
        }
        long worth = this.worth_;
        // For example, worth 5 costs 1 tag byte (64) + 1 varint byte = 2. int64 is not
        // zigzag-encoded, so any negative worth takes 10 varint bytes, 11 in total.
        if (worth != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(8, worth);
        }
        // Unknown fields kept from parsing are added, because writeTo emits them after the known
        // fields.
        int serializedSize = computeMessageSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public RoomPaiType getType() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return (RoomPaiType) apply;
        }
        // valueOf returns null for a number RoomPaiType does not define, and that case becomes
        // UNRECOGNIZED. getTypeValue still exposes the raw number, so nothing is lost.
        RoomPaiType valueOf = RoomPaiType.valueOf(this.type_);
        return valueOf == null ? RoomPaiType.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getTypeValue() {
        return this.type_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public BasicRoomUserProto getUser() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (BasicRoomUserProto) apply;
        }
        BasicRoomUserProto basicRoomUserProto = this.user_;
        return basicRoomUserProto == null ? BasicRoomUserProto.getDefaultInstance() : basicRoomUserProto;
    }

    @Override
    public BasicRoomUserProtoOrBuilder getUserOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (BasicRoomUserProtoOrBuilder) apply;
        }
        // Same result as getUser: a built message holds no nested builder to expose.
        return getUser();
    }

    public long getWorth() {
        return this.worth_;
    }

    public boolean hasMinKeepsake() {
        return this.minKeepsake_ != null;
    }

    public boolean hasUser() {
        return this.user_ != null;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // A stored 0 means not yet computed, so a message whose hash really is 0 recomputes it on
        // every call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The seed is 41 * 19 = 779 plus the descriptor's hash. Each field then adds (hash * 37 +
        // fieldNumber) * 53 + valueHash, so equal values in different fields mix in differently.
        int hashCode = getDescriptor().hashCode() + 779;
        // Absent nested messages add nothing, matching the presence check in equals. Type and
        // content are always mixed in, even at their defaults.
        if (hasUser()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getUser().hashCode();
        }
        int contentHash = (((((((hashCode * 37) + 2) * 53) + this.type_) * 37) + 3) * 53) + getContent().hashCode();
        if (hasMinKeepsake()) {
            contentHash = (((contentHash * 37) + 4) * 53) + getMinKeepsake().hashCode();
        }
        int companionType = (((((contentHash * 37) + 5) * 53) + getCompanionType()) * 37) + 6;
        int companionDays = getCompanionDays();
        // rebate and worth go through Internal.hashBoolean and Internal.hashLong. The total is
        // then multiplied by 29 before the unknown fields' hash is added, so messages that differ
        // only in unknown fields usually hash differently.
        int hashBoolean = (((((((((((((companionType * 53) + companionDays) * 37) + 7) * 53) + Internal.hashBoolean(getRebate())) * 37) + 8) * 53) + Internal.hashLong(getWorth())) * 29) + this.unknownFields.hashCode()));
        this.memoizedHashCode = hashBoolean;
        return hashBoolean;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        // Reflection-based Builder methods such as setField, clearField and mergeFrom(Message)
        // resolve fields through this table. It is bound to this class and its Builder the first
        // time it is requested.
        return HisenseKlinkMsgProto.P4.ensureFieldAccessorsInitialized(RoomPaiSellerInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and every call returns true. This class
        // itself never stores 0.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, RoomPaiSellerInfo.class, "9")) {
            return;
        }
        // Fields are written in field-number order from 1 to 8, each under the same default test
        // as getSerializedSize. The unknown fields captured during parsing follow, so bytes this
        // class does not understand pass through unchanged.
        if (this.user_ != null) {
            codedOutputStream.writeMessage(1, getUser());
        }
        if (this.type_ != RoomPaiType.COMPANION.getNumber()) {
            codedOutputStream.writeEnum(2, this.type_);
        }
        if (!getContentBytes().isEmpty()) {
            // writeString accepts content_ in either its String or its ByteString form. The
            // preceding getContentBytes call has already turned it into a ByteString.
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.content_);
        }
        if (this.minKeepsake_ != null) {
            codedOutputStream.writeMessage(4, getMinKeepsake());
        }
        int companionType = this.companionType_;
        if (companionType != 0) {
            codedOutputStream.writeInt32(5, companionType);
        }
        int companionDays = this.companionDays_;
        if (companionDays != 0) {
            codedOutputStream.writeInt32(6, companionDays);
        }
        boolean rebate = this.rebate_;
        if (rebate) {
            codedOutputStream.writeBool(7, rebate);
        }
        long worth = this.worth_;
        if (worth != 0) {
            codedOutputStream.writeInt64(8, worth);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    private RoomPaiSellerInfo(GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial, which fills every field right after. super(builder)
        // takes over the builder's unknown fields.
        super(builder);
    }

    public static Builder newBuilder(RoomPaiSellerInfo roomPaiSellerInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(roomPaiSellerInfo, null, RoomPaiSellerInfo.class, "27");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Starts from an empty builder and merges the prototype, so only its non-default values
        // are copied; see Builder.mergeFrom(RoomPaiSellerInfo).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(roomPaiSellerInfo);
    }

    public static RoomPaiSellerInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, RoomPaiSellerInfo.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static RoomPaiSellerInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, RoomPaiSellerInfo.class, "15");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        return PARSER.parseFrom(byteString);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "28");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // The default instance has nothing to copy, so the merge pass is skipped for it. Any other
        // message is copied through mergeFrom, which carries over its non-default fields and its
        // unknown fields.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RoomPaiSellerInfo.class, "25");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, RoomPaiSellerInfo.class, "29");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // The given parent is told about changes made through the new builder. This is how a
        // builder nested inside another builder's field reports edits upward.
        return new Builder(builderParent);
    }

    /**
     * Sets the scalar defaults; both nested messages are left null, meaning absent. The streaming
     * constructor calls this first, so fields missing from the input keep these values.
     */
    public RoomPaiSellerInfo() {
        this.type_ = 0;
        this.content_ = "";
        this.companionType_ = 0;
        this.companionDays_ = 0;
        this.rebate_ = false;
        this.worth_ = 0L;
    }

    public static RoomPaiSellerInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bytes, null, RoomPaiSellerInfo.class, "17");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        return PARSER.parseFrom(bytes);
    }

    public static RoomPaiSellerInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, RoomPaiSellerInfo.class, "18");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static RoomPaiSellerInfo parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomPaiSellerInfo.class, "19");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static RoomPaiSellerInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomPaiSellerInfo.class, "20");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomPaiSellerInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomPaiSellerInfo.class, "22");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomPaiSellerInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, RoomPaiSellerInfo.class, "23");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyOneRefs;
        }
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    private RoomPaiSellerInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistryLite);
        // Fields whose tags this class does not recognize are collected here. They become
        // unknownFields, which equals, hashCode and writeTo all take into account.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 10) {
                        BasicRoomUserProto.Builder userBuilder = null;
                        BasicRoomUserProto basicRoomUserProto = this.user_;
                        if (basicRoomUserProto != null) {
                            userBuilder = basicRoomUserProto.toBuilder();
                        }
                        BasicRoomUserProto basicRoomUserProto2 = codedInputStream.readMessage(BasicRoomUserProto.parser(), extensionRegistryLite);
                        this.user_ = basicRoomUserProto2;
                        if (userBuilder != null) {
                            userBuilder.mergeFrom(basicRoomUserProto2);
                            this.user_ = userBuilder.buildPartial();
                        }
                    } else if (readTag == 16) {
                        // Tag 16 is field 2 as a varint. The number is stored even if RoomPaiType
                        // has no constant for it.
                        this.type_ = codedInputStream.readEnum();
                    } else if (readTag == 26) {
                        // Tag 26 is field 3. Bytes that are not valid UTF-8 throw
                        // InvalidProtocolBufferException instead of being stored, so the parsed
                        // content_ is always a String.
                        this.content_ = codedInputStream.readStringRequireUtf8();
                    } else if (readTag == 34) {
                        // Tag 34 is field 4. It is merged with an earlier keepsake occurrence in
                        // the same way as user.
                        KeepsakeInfo.Builder keepsakeBuilder = null;
                        KeepsakeInfo keepsakeInfo = this.minKeepsake_;
                        if (keepsakeInfo != null) {
                            keepsakeBuilder = keepsakeInfo.toBuilder();
                        }
                        KeepsakeInfo keepsakeInfo2 = codedInputStream.readMessage(KeepsakeInfo.parser(), extensionRegistryLite);
                        this.minKeepsake_ = keepsakeInfo2;
                        if (keepsakeBuilder != null) {
                            keepsakeBuilder.mergeFrom(keepsakeInfo2);
                            this.minKeepsake_ = keepsakeBuilder.buildPartial();
                        }
                    } else if (readTag == 40) {
                        // Tags 40, 48, 56 and 64 are fields 5 to 8 as varints. For these scalars a
                        // later occurrence simply overwrites an earlier one.
                        this.companionType_ = codedInputStream.readInt32();
                    } else if (readTag == 48) {
                        this.companionDays_ = codedInputStream.readInt32();
                    } else if (readTag == 56) {
                        this.rebate_ = codedInputStream.readBool();
                    } else if (readTag == 64) {
                        this.worth_ = codedInputStream.readInt64();
                    } else if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached to the exception, so callers such as
                    // Builder.mergeFrom(CodedInputStream) can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O errors are wrapped the same way, so every failure reaches callers
                    // as InvalidProtocolBufferException with the partial message attached.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // On any failure the collected unknown fields are still stored before the rethrow.
                // The attached partial message thus holds everything read up to the failure.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // On a normal finish the unknown fields are fixed into an immutable set, just as on the
        // failure path.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public static RoomPaiSellerInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, RoomPaiSellerInfo.class, "24");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return (RoomPaiSellerInfo) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static RoomPaiSellerInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, RoomPaiSellerInfo.class, "16");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RoomPaiSellerInfo) applyTwoRefs;
        }
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    @Override
    public RoomPaiSellerInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message, holding its own copy of every field. A nested message
     * lives either in the plain field (user_, minKeepsake_) or in a SingleFieldBuilderV3. Once the
     * field builder has been requested it owns the value and the plain field is null, so every
     * nested-field method first checks which form is active.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPaiSellerInfoOrBuilder {
        public int companionDays_;
        public int companionType_;
        public Object content_;
        public SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> minKeepsakeBuilder_;
        public KeepsakeInfo minKeepsake_;
        public boolean rebate_;
        public int type_;
        public SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> userBuilder_;
        public BasicRoomUserProto user_;
        public long worth_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.O4;
        }

        /**
         * Created on first use from the current value, or from the default instance when the field
         * is absent, and then minKeepsake_ is set to null so the field builder is the only holder.
         * Merely calling this makes hasMinKeepsake return true, even if the value is still the
         * default.
         */
        public final SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> getMinKeepsakeFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "40");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.minKeepsakeBuilder_ == null) {
                // getParentForChildren lets edits made through the nested builder mark this
                // builder as changed. isClean passes on whether this builder has unreported
                // changes.
                this.minKeepsakeBuilder_ = new SingleFieldBuilderV3<>(getMinKeepsake(), getParentForChildren(), isClean());
                this.minKeepsake_ = null;
            }
            return this.minKeepsakeBuilder_;
        }

        public final SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> getUserFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.userBuilder_ == null) {
                // The same handoff as for minKeepsake: the current user, or the default, moves
                // into the field builder, and from then on hasUser is true.
                this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                this.user_ = null;
            }
            return this.userBuilder_;
        }

        /**
         * Does nothing besides the PatchProxy hook. Nested field builders are created lazily by
         * the getters instead.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
        }

        public Builder clearCompanionDays() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "44");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.companionDays_ = 0;
            onChanged();
            return this;
        }

        public Builder clearCompanionType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.companionType_ = 0;
            onChanged();
            return this;
        }

        public Builder clearContent() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets content to the default instance's content, the empty string.
            this.content_ = RoomPaiSellerInfo.getDefaultInstance().getContent();
            onChanged();
            return this;
        }

        public Builder clearMinKeepsake() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // With a field builder active, the builder is dropped entirely. Nested builders handed
            // out earlier by getMinKeepsakeBuilder then no longer affect this builder, and
            // hasMinKeepsake becomes false.
            if (this.minKeepsakeBuilder_ == null) {
                this.minKeepsake_ = null;
                onChanged();
            } else {
                this.minKeepsake_ = null;
                this.minKeepsakeBuilder_ = null;
            }
            return this;
        }

        public Builder clearRebate() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.rebate_ = false;
            onChanged();
            return this;
        }

        public Builder clearType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.type_ = 0;
            onChanged();
            return this;
        }

        public Builder clearUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Mirrors clearMinKeepsake: either form of storage is emptied, and a live nested user
            // builder is detached.
            if (this.userBuilder_ == null) {
                this.user_ = null;
                onChanged();
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        public Builder clearWorth() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "48");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.worth_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public int getCompanionDays() {
            return this.companionDays_;
        }

        @Override
        public int getCompanionType() {
            return this.companionType_;
        }

        @Override
        public String getContent() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.content_;
            // The builder's content_ can hold a ByteString from setContentBytes or from mergeFrom.
            // It is decoded once and replaced by the String.
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.content_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getContentBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.content_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.content_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.O4;
        }

        @Override
        public KeepsakeInfo getMinKeepsake() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (KeepsakeInfo) apply;
            }
            // With a field builder active, getMessage builds the nested message from its current
            // state. Otherwise the plain value or the default instance is returned.
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV3 = this.minKeepsakeBuilder_;
            if (singleFieldBuilderV3 == null) {
                KeepsakeInfo keepsakeInfo = this.minKeepsake_;
                return keepsakeInfo == null ? KeepsakeInfo.getDefaultInstance() : keepsakeInfo;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public KeepsakeInfo.Builder getMinKeepsakeBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "38");
            if (apply != PatchProxyResult.class) {
                return (KeepsakeInfo.Builder) apply;
            }
            // onChanged runs before the nested builder is handed out, because the caller is
            // expected to edit it. From then on hasMinKeepsake is true, and build picks up those
            // edits.
            onChanged();
            return getMinKeepsakeFieldBuilder().getBuilder();
        }

        @Override
        public KeepsakeInfoOrBuilder getMinKeepsakeOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (KeepsakeInfoOrBuilder) apply;
            }
            // Returns the live nested builder when one exists, so the view reflects later edits;
            // otherwise it returns an immutable message.
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV3 = this.minKeepsakeBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            KeepsakeInfo keepsakeInfo = this.minKeepsake_;
            return keepsakeInfo == null ? KeepsakeInfo.getDefaultInstance() : keepsakeInfo;
        }

        @Override
        public boolean getRebate() {
            return this.rebate_;
        }

        @Override
        public RoomPaiType getType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (RoomPaiType) apply;
            }
            RoomPaiType valueOf = RoomPaiType.valueOf(this.type_);
            return valueOf == null ? RoomPaiType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        @Override
        public BasicRoomUserProto getUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (BasicRoomUserProto) apply;
            }
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            // Same two-form lookup as getMinKeepsake: an active field builder wins over user_, and
            // an absent user reads as the default instance.
            if (singleFieldBuilderV3 == null) {
                BasicRoomUserProto basicRoomUserProto = this.user_;
                return basicRoomUserProto == null ? BasicRoomUserProto.getDefaultInstance() : basicRoomUserProto;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public BasicRoomUserProto.Builder getUserBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (BasicRoomUserProto.Builder) apply;
            }
            onChanged();
            // Forces the field builder into existence, so hasUser is true afterwards even if
            // nothing is edited.
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public BasicRoomUserProtoOrBuilder getUserOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (BasicRoomUserProtoOrBuilder) apply;
            }
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            BasicRoomUserProto basicRoomUserProto = this.user_;
            return basicRoomUserProto == null ? BasicRoomUserProto.getDefaultInstance() : basicRoomUserProto;
        }

        @Override
        public long getWorth() {
            return this.worth_;
        }

        @Override
        public boolean hasMinKeepsake() {
            // True when either storage form is in use. An active field builder therefore counts as
            // present even when its content equals the default.
            return (this.minKeepsakeBuilder_ == null && this.minKeepsake_ == null) ? false : true;
        }

        @Override
        public boolean hasUser() {
            return (this.userBuilder_ == null && this.user_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.P4.ensureFieldAccessorsInitialized(RoomPaiSellerInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so build never throws for missing fields.
            return true;
        }

        public Builder mergeMinKeepsake(KeepsakeInfo keepsakeInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(keepsakeInfo, this, Builder.class, "36");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Without a field builder, an existing keepsake is merged field by field into a copy,
            // while an absent one is simply replaced by the argument. With a field builder active,
            // the merge is delegated to it.
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV3 = this.minKeepsakeBuilder_;
            if (singleFieldBuilderV3 == null) {
                KeepsakeInfo keepsakeInfo2 = this.minKeepsake_;
                if (keepsakeInfo2 != null) {
                    this.minKeepsake_ = KeepsakeInfo.newBuilder(keepsakeInfo2).mergeFrom(keepsakeInfo).buildPartial();
                } else {
                    this.minKeepsake_ = keepsakeInfo;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(keepsakeInfo);
            }
            return this;
        }

        public Builder mergeUser(BasicRoomUserProto basicRoomUserProto) {
            Object applyOneRefs = PatchProxy.applyOneRefs(basicRoomUserProto, this, Builder.class, "19");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Same merge rule as mergeMinKeepsake: present values are combined field by field, and
            // an absent user is replaced outright.
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                BasicRoomUserProto basicRoomUserProto2 = this.user_;
                if (basicRoomUserProto2 != null) {
                    this.user_ = BasicRoomUserProto.newBuilder(basicRoomUserProto2).mergeFrom(basicRoomUserProto).buildPartial();
                } else {
                    this.user_ = basicRoomUserProto;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(basicRoomUserProto);
            }
            return this;
        }

        public Builder setCompanionDays(int i) {
            // The int is boxed for PatchProxy only inside this branch, when isSupport reports a
            // hook for Builder. Otherwise the assignment runs directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "43");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.companionDays_ = i;
            onChanged();
            return this;
        }

        public Builder setCompanionType(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "41");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.companionType_ = i;
            onChanged();
            return this;
        }

        public Builder setContent(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "30");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A null String is rejected with NullPointerException. No UTF-8 check is needed here,
            // because the String is encoded only when content is serialized.
            Objects.requireNonNull(str);
            this.content_ = str;
            onChanged();
            return this;
        }

        public Builder setContentBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "32");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            // Byte strings that are not valid UTF-8 are rejected with IllegalArgumentException, so
            // getContent can always decode the stored bytes.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.content_ = byteString;
            onChanged();
            return this;
        }

        public Builder setMinKeepsake(KeepsakeInfo keepsakeInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(keepsakeInfo, this, Builder.class, "34");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV3 = this.minKeepsakeBuilder_;
            // On the plain-field path, null is rejected with NullPointerException. With a field
            // builder active, the value replaces that builder's content instead.
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(keepsakeInfo);
                this.minKeepsake_ = keepsakeInfo;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(keepsakeInfo);
            }
            return this;
        }

        public Builder setRebate(boolean rebate) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(rebate), this, Builder.class, "45");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.rebate_ = rebate;
            onChanged();
            return this;
        }

        public Builder setType(RoomPaiType roomPaiType) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomPaiType, this, Builder.class, "26");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(roomPaiType);
            // Only the enum's number is stored, so getTypeValue and getType read back the same
            // value.
            this.type_ = roomPaiType.getNumber();
            onChanged();
            return this;
        }

        public Builder setTypeValue(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "24");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            // Any int is accepted without checking against RoomPaiType. getType later reports an
            // undefined number as UNRECOGNIZED, while writeTo still emits it.
            this.type_ = i;
            onChanged();
            return this;
        }

        public Builder setUser(BasicRoomUserProto basicRoomUserProto) {
            Object applyOneRefs = PatchProxy.applyOneRefs(basicRoomUserProto, this, Builder.class, "17");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Like setMinKeepsake: null is refused on the plain path, and an active field
                // builder receives the new value instead.
                Objects.requireNonNull(basicRoomUserProto);
                this.user_ = basicRoomUserProto;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(basicRoomUserProto);
            }
            return this;
        }

        public Builder setWorth(long worth) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(worth), this, Builder.class, "47");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.worth_ = worth;
            onChanged();
            return this;
        }

        /**
         * Only type and content need explicit defaults. The other primitives start at Java's zero
         * values and the nested messages at null, matching the message's no-argument constructor.
         */
        private Builder() {
            this.type_ = 0;
            this.content_ = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public RoomPaiSellerInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RoomPaiSellerInfo) apply;
            }
            // buildPartial followed by the initialization check, which always passes for this
            // message.
            RoomPaiSellerInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public RoomPaiSellerInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomPaiSellerInfo) apply;
            }
            // The constructor takes over the unknown fields. Each nested message comes from its
            // field builder when one is active, otherwise from the plain field, where null keeps
            // it absent.
            RoomPaiSellerInfo roomPaiSellerInfo = new RoomPaiSellerInfo(this);
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                roomPaiSellerInfo.user_ = this.user_;
            } else {
                roomPaiSellerInfo.user_ = singleFieldBuilderV3.build();
            }
            roomPaiSellerInfo.type_ = this.type_;
            // content_ is passed on in whichever form it currently has, String or ByteString. The
            // message's getters convert it as needed.
            roomPaiSellerInfo.content_ = this.content_;
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV32 = this.minKeepsakeBuilder_;
            if (singleFieldBuilderV32 == null) {
                roomPaiSellerInfo.minKeepsake_ = this.minKeepsake_;
            } else {
                roomPaiSellerInfo.minKeepsake_ = singleFieldBuilderV32.build();
            }
            roomPaiSellerInfo.companionType_ = this.companionType_;
            roomPaiSellerInfo.companionDays_ = this.companionDays_;
            roomPaiSellerInfo.rebate_ = this.rebate_;
            roomPaiSellerInfo.worth_ = this.worth_;
            onBuilt();
            return roomPaiSellerInfo;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public RoomPaiSellerInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (RoomPaiSellerInfo) apply;
            }
            return RoomPaiSellerInfo.getDefaultInstance();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "49");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Uses the proto3 form of the base method for replacing the builder's unknown fields.
            return (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "50");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the unknown fields. The lines below return every field to the
            // defaults of a fresh Builder and drop both nested field builders.
            super.clear();
            if (this.userBuilder_ == null) {
                this.user_ = null;
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            this.type_ = 0;
            this.content_ = "";
            if (this.minKeepsakeBuilder_ == null) {
                this.minKeepsake_ = null;
            } else {
                this.minKeepsake_ = null;
                this.minKeepsakeBuilder_ = null;
            }
            this.companionType_ = 0;
            this.companionDays_ = 0;
            this.rebate_ = false;
            this.worth_ = 0L;
            return this;
        }

        public Builder setMinKeepsake(KeepsakeInfo.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<KeepsakeInfo, KeepsakeInfo.Builder, KeepsakeInfoOrBuilder> singleFieldBuilderV3 = this.minKeepsakeBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The given builder is built at once, so later edits to it are not seen by this
                // builder.
                this.minKeepsake_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        public Builder setUser(BasicRoomUserProto.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<BasicRoomUserProto, BasicRoomUserProto.Builder, BasicRoomUserProtoOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // As with setMinKeepsake(KeepsakeInfo.Builder), the argument is built immediately
                // and stored as a snapshot.
                this.user_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.type_ = 0;
            this.content_ = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // The field-by-field copy is left to the base class's clone.
            return (Builder) super.clone();
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A message of this exact type takes the typed path below. Any other Message is merged
            // by the base class through reflection.
            if (message instanceof RoomPaiSellerInfo) {
                return mergeFrom((RoomPaiSellerInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(RoomPaiSellerInfo roomPaiSellerInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomPaiSellerInfo, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged. The check is by identity, not by equals.
            if (roomPaiSellerInfo == RoomPaiSellerInfo.getDefaultInstance()) {
                return this;
            }
            // Only non-default values are copied: a present nested message is merged into the
            // current one, while scalars overwrite. A zero, empty or false value in the argument
            // therefore never clears a value already here; for example, worth 10 merged with worth
            // 0 stays 10.
            if (roomPaiSellerInfo.hasUser()) {
                mergeUser(roomPaiSellerInfo.getUser());
            }
            // A type_ of 0 is treated as unset and is not copied.
            if (roomPaiSellerInfo.type_ != 0) {
                setTypeValue(roomPaiSellerInfo.getTypeValue());
            }
            if (!roomPaiSellerInfo.getContent().isEmpty()) {
                // content_ is taken in its stored form without re-validation, since the argument's
                // content was already checked when it was set or parsed.
                this.content_ = roomPaiSellerInfo.content_;
                onChanged();
            }
            if (roomPaiSellerInfo.hasMinKeepsake()) {
                mergeMinKeepsake(roomPaiSellerInfo.getMinKeepsake());
            }
            if (roomPaiSellerInfo.getCompanionType() != 0) {
                setCompanionType(roomPaiSellerInfo.getCompanionType());
            }
            if (roomPaiSellerInfo.getCompanionDays() != 0) {
                setCompanionDays(roomPaiSellerInfo.getCompanionDays());
            }
            if (roomPaiSellerInfo.getRebate()) {
                setRebate(roomPaiSellerInfo.getRebate());
            }
            if (roomPaiSellerInfo.getWorth() != 0) {
                setWorth(roomPaiSellerInfo.getWorth());
            }
            // Unknown fields from the argument are added to this builder's own rather than
            // replacing them.
            mergeUnknownFields(roomPaiSellerInfo.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // A whole message is parsed first and then merged, so on success the input follows the
            // rules of mergeFrom(RoomPaiSellerInfo) rather than overwriting this builder.
            RoomPaiSellerInfo unfinished = null;
            RoomPaiSellerInfo parsed;
            try {
                try {
                    parsed = RoomPaiSellerInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (RoomPaiSellerInfo) e.getUnfinishedMessage();
                    // If the parse failure came from the stream itself, unwrapIOException rethrows
                    // the underlying IOException; otherwise it rethrows the protocol exception.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // keep whatever was read before the failure
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw t;
            }
            // Once merged, the parsed values join this builder's existing state under the
            // non-default-only rules above.
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }
    }
}
