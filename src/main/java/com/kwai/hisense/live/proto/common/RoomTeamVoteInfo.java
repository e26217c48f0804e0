/*
 * Holds the state of one team vote in a room as a protobuf message: a player count, a vote type
 * enum, a duration, a status, an id, start, scheduled-finish and remaining times, optional red and
 * blue RoomTeamVoteResult sub-messages, and a start effect URL string. Wire bytes enter through
 * PARSER, which runs the private parsing constructor. Built messages come out of
 * Builder.buildPartial, and toBuilder turns a message back into a Builder. writeTo and
 * getSerializedSize walk the fields in the same order and skip zero or empty values. Many methods
 * first ask PatchProxy for a replacement result and run their own body only when it returns the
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
 * Values are set only by the constructors and Builder.buildPartial. After construction only cached
 * data changes: the memoized size, hash and initialized flag, and the String or ByteString form of
 * startEffectUrl_.
 */
public final class RoomTeamVoteInfo extends GeneratedMessageV3 implements RoomTeamVoteInfoOrBuilder {
    /**
     * Shared empty message. Getters return it for absent values, toBuilder gives it a fresh
     * Builder without merging, and Builder.mergeFrom returns at once when handed this same
     * instance.
     */
    public static final RoomTeamVoteInfo DEFAULT_INSTANCE = new RoomTeamVoteInfo();
    /**
     * Each field number becomes part of the wire tag, which is the number times 8 plus the wire
     * type. Varint fields use type 0 and length-delimited ones use type 2, so blue_result (10,
     * message) is read as tag 82 and player_cnt (1, varint) as tag 8.
     */
    public static final int BLUE_RESULT_FIELD_NUMBER = 10;
    public static final int PLAYER_CNT_FIELD_NUMBER = 1;
    /**
     * Every static parseFrom and parseDelimitedFrom variant feeds its input through this parser,
     * and Builder.mergeFrom(CodedInputStream, ...) uses it as well.
     */
    public static final Parser<RoomTeamVoteInfo> PARSER = new AbstractParser<RoomTeamVoteInfo>() {
        @Override
        public RoomTeamVoteInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // The same hook pattern repeats throughout the class. PatchProxy is called with the
            // arguments, the receiver, the class and a string key. Any value other than the
            // PatchProxyResult.class sentinel is cast and returned in place of the code below.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RoomTeamVoteInfo) applyTwoRefs;
            }
            // All decoding happens in the private constructor, so a parse failure surfaces from
            // here as an InvalidProtocolBufferException carrying the partly filled message.
            return new RoomTeamVoteInfo(codedInputStream, extensionRegistryLite);
        }
    };
    public static final int RED_RESULT_FIELD_NUMBER = 9;
    public static final int REMAIN_MS_FIELD_NUMBER = 8;
    public static final int SCHEDULED_FINISH_TIME_FIELD_NUMBER = 7;
    public static final int START_EFFECT_URL_FIELD_NUMBER = 11;
    public static final int START_TIME_FIELD_NUMBER = 6;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int VOTE_DURATION_MS_FIELD_NUMBER = 3;
    public static final int VOTE_ID_FIELD_NUMBER = 5;
    public static final int VOTE_TYPE_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    public RoomTeamVoteResult blueResult_;
    /**
     * Tri-state cache used by isInitialized: -1 means not yet computed, 1 means initialized and 0
     * means not initialized.
     */
    public byte memoizedIsInitialized = -1;
    public int playerCnt_;
    public RoomTeamVoteResult redResult_;
    public long remainMs_;
    public long scheduledFinishTime_;
    /**
     * Holds either a String or a UTF-8 ByteString. The two getters swap it to whichever form was
     * last asked for, so repeated calls of the same kind do not convert again.
     */
    public volatile Object startEffectUrl_;
    public long startTime_;
    public int status_;
    public long voteDurationMs_;
    public long voteId_;
    public int voteType_;

    /**
     * Proto3 defaults: numbers start at zero, the sub-messages at null (absent) and the URL at the
     * empty string. This constructor also builds DEFAULT_INSTANCE.
     */
    public RoomTeamVoteInfo() {
        this.playerCnt_ = 0;
        this.voteType_ = 0;
        this.voteDurationMs_ = 0;
        this.status_ = 0;
        this.voteId_ = 0;
        this.startTime_ = 0;
        this.scheduledFinishTime_ = 0;
        this.remainMs_ = 0;
        this.startEffectUrl_ = "";
    }

    /**
     * Used only by Builder.buildPartial, which copies every field in right after this call; the
     * superclass takes the builder's unknown fields.
     */
    private RoomTeamVoteInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Reads tags until end of input (tag 0) or an end-group tag. Scalar fields keep the last value
     * seen, nested results are merged, and unknown tags go into unknownFields. The no-arg
     * constructor runs first so that fields missing from the input keep their defaults.
     */
    private RoomTeamVoteInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // The registry is only passed on to nested message reads, but it must be non-null or
        // parsing stops with a NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistryLite);
        // Collects fields whose tags this message does not know, so that writeTo can emit them
        // again and a round trip keeps data added by a newer schema.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at the end of the input, which is how a message with no
                    // more fields, including an empty buffer, finishes normally.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag == 8) {
                        this.playerCnt_ = codedInputStream.readInt32();
                    } else if (readTag == 16) {
                        // readEnum returns the raw number without checking it against
                        // RoomVoteType, so numbers this build does not know are kept and written
                        // back unchanged.
                        this.voteType_ = codedInputStream.readEnum();
                    } else if (readTag == 24) {
                        this.voteDurationMs_ = codedInputStream.readInt64();
                    } else if (readTag == 32) {
                        this.status_ = codedInputStream.readInt32();
                    } else if (readTag == 40) {
                        this.voteId_ = codedInputStream.readInt64();
                    } else if (readTag == 48) {
                        this.startTime_ = codedInputStream.readInt64();
                    } else if (readTag == 56) {
                        this.scheduledFinishTime_ = codedInputStream.readInt64();
                    } else if (readTag == 64) {
                        this.remainMs_ = codedInputStream.readInt64();
                    } else if (readTag == 74) {
                        // Tag 74 is field 9, length-delimited. If red_result was already read
                        // earlier in the same input, the new copy is merged into the old one
                        // through a builder rather than replacing it, as protobuf requires for
                        // repeated message fields.
                        RoomTeamVoteResult.Builder builder = null;
                        RoomTeamVoteResult roomTeamVoteResult = this.redResult_;
                        if (roomTeamVoteResult != null) {
                            builder = roomTeamVoteResult.toBuilder();
                        }
                        RoomTeamVoteResult redResult = codedInputStream.readMessage(RoomTeamVoteResult.parser(), extensionRegistryLite);
                        this.redResult_ = redResult;
                        if (builder != null) {
                            builder.mergeFrom(redResult);
                            this.redResult_ = builder.buildPartial();
                        }
                    } else if (readTag == 82) {
                        RoomTeamVoteResult.Builder blueBuilder = null;
                        RoomTeamVoteResult currentBlueResult = this.blueResult_;
                        if (currentBlueResult != null) {
                            blueBuilder = currentBlueResult.toBuilder();
                        }
                        RoomTeamVoteResult blueResult = codedInputStream.readMessage(RoomTeamVoteResult.parser(), extensionRegistryLite);
                        this.blueResult_ = blueResult;
                        if (blueBuilder != null) {
                            blueBuilder.mergeFrom(blueResult);
                            this.blueResult_ = blueBuilder.buildPartial();
                        }
                    } else if (readTag == 90) {
                        // Tag 90 is field 11. Bytes that are not valid UTF-8 make this read throw,
                        // so startEffectUrl_ always holds valid text after parsing.
                        this.startEffectUrl_ = codedInputStream.readStringRequireUtf8();
                    } else if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this half-filled message lets callers such as Builder.mergeFrom
                    // keep the fields decoded before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable throwable) {
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw throwable;
            }
        }
        // The normal exit does the same two steps as the failure path, so both paths leave
        // unknownFields non-null.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public static RoomTeamVoteInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.m5;
    }

    /**
     * Starts from DEFAULT_INSTANCE.toBuilder(), which for the default instance is just an empty
     * Builder.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RoomTeamVoteInfo.class, "26");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Equivalent to an empty builder merged with the given message, so zero or empty fields of the
     * argument stay at their defaults.
     */
    public static Builder newBuilder(RoomTeamVoteInfo roomTeamVoteInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteInfo, null, RoomTeamVoteInfo.class, "27");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(roomTeamVoteInfo);
    }

    public static RoomTeamVoteInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomTeamVoteInfo.class, "21");
        // Reads a varint length prefix and then that many bytes, which allows several messages to
        // be stored back to back in one stream.
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static RoomTeamVoteInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomTeamVoteInfo.class, "22");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, RoomTeamVoteInfo.class, "15");
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : PARSER.parseFrom(byteString);
    }

    public static RoomTeamVoteInfo parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, RoomTeamVoteInfo.class, "19");
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static RoomTeamVoteInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, RoomTeamVoteInfo.class, "13");
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RoomTeamVoteInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by value over every field plus the unknown fields; any other message type
        // falls back to the superclass comparison.
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, RoomTeamVoteInfo.class, "11");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Only objects of a different class reach super.equals; two RoomTeamVoteInfo objects are
        // always compared field by field below.
        if (!(obj instanceof RoomTeamVoteInfo)) {
            return super.equals(obj);
        }
        RoomTeamVoteInfo roomTeamVoteInfo = (RoomTeamVoteInfo) obj;
        // The raw voteType_ numbers are compared rather than getVoteType(), so two different
        // unknown numbers, which would both map to UNRECOGNIZED, still count as different.
        // Presence flags are compared before the sub-messages.
        boolean sameSoFar = getPlayerCnt() == roomTeamVoteInfo.getPlayerCnt() && this.voteType_ == roomTeamVoteInfo.voteType_ && getVoteDurationMs() == roomTeamVoteInfo.getVoteDurationMs() && getStatus() == roomTeamVoteInfo.getStatus() && getVoteId() == roomTeamVoteInfo.getVoteId() && getStartTime() == roomTeamVoteInfo.getStartTime() && getScheduledFinishTime() == roomTeamVoteInfo.getScheduledFinishTime() && getRemainMs() == roomTeamVoteInfo.getRemainMs() && hasRedResult() == roomTeamVoteInfo.hasRedResult();
        // Contents are compared only when this side has the result. When presence differs,
        // sameSoFar is already false, so a missing result never equals an empty one.
        if (hasRedResult()) {
            sameSoFar = sameSoFar && getRedResult().equals(roomTeamVoteInfo.getRedResult());
        }
        boolean sameWithBlue = sameSoFar && hasBlueResult() == roomTeamVoteInfo.hasBlueResult();
        if (hasBlueResult()) {
            sameWithBlue = sameWithBlue && getBlueResult().equals(roomTeamVoteInfo.getBlueResult());
        }
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognized data are not equal.
        return ((sameWithBlue && getStartEffectUrl().equals(roomTeamVoteInfo.getStartEffectUrl())) && this.unknownFields.equals(roomTeamVoteInfo.unknownFields)) && true;
    }

    @Override
    public RoomTeamVoteResult getBlueResult() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return (RoomTeamVoteResult) apply;
        }
        // An absent result reads as RoomTeamVoteResult's default instance and never as null. Use
        // hasBlueResult to tell absence apart from an empty result.
        RoomTeamVoteResult roomTeamVoteResult = this.blueResult_;
        return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
    }

    @Override
    public RoomTeamVoteResultOrBuilder getBlueResultOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "6");
        // A built message has no nested builders, so the read-only view is the message itself.
        return apply != PatchProxyResult.class ? (RoomTeamVoteResultOrBuilder) apply : getBlueResult();
    }

    @Override
    public RoomTeamVoteInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<RoomTeamVoteInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getPlayerCnt() {
        return this.playerCnt_;
    }

    @Override
    public RoomTeamVoteResult getRedResult() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (RoomTeamVoteResult) apply;
        }
        RoomTeamVoteResult roomTeamVoteResult = this.redResult_;
        return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
    }

    @Override
    public RoomTeamVoteResultOrBuilder getRedResultOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "4");
        return apply != PatchProxyResult.class ? (RoomTeamVoteResultOrBuilder) apply : getRedResult();
    }

    @Override
    public long getRemainMs() {
        return this.remainMs_;
    }

    @Override
    public long getScheduledFinishTime() {
        return this.scheduledFinishTime_;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // The superclass keeps memoizedSize at -1 until it is first computed. The message cannot
        // change afterwards, so the cached sum stays valid.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int playerCnt = this.playerCnt_;
        int size = 0;
        // Zero values are skipped, which matches writeTo. For example, playerCnt 5 costs 2 bytes
        // (one tag byte and one value byte), while a negative int32 costs 11 because it is
        // sign-extended to a 10-byte varint.
        if (playerCnt != 0) {
            size = 0 + CodedOutputStream.computeInt32Size(1, playerCnt);
        }
        // The enum is written only when it differs from COMMON_VOTE's number. writeTo uses the
        // same test, so the size and the bytes written agree.
        if (this.voteType_ != RoomVoteType.COMMON_VOTE.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.voteType_);
        }
        long voteDurationMs = this.voteDurationMs_;
        if (voteDurationMs != 0) {
            size += CodedOutputStream.computeInt64Size(3, voteDurationMs);
        }
        int status = this.status_;
        if (status != 0) {
            size += CodedOutputStream.computeInt32Size(4, status);
        }
        long voteId = this.voteId_;
        if (voteId != 0) {
            size += CodedOutputStream.computeInt64Size(5, voteId);
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            size += CodedOutputStream.computeInt64Size(6, startTime);
        }
        long scheduledFinishTime = this.scheduledFinishTime_;
        if (scheduledFinishTime != 0) {
            size += CodedOutputStream.computeInt64Size(7, scheduledFinishTime);
        }
        long remainMs = this.remainMs_;
        if (remainMs != 0) {
            size += CodedOutputStream.computeInt64Size(8, remainMs);
        }
        // Presence here means a non-null reference, so an empty but present result is still
        // counted: a tag byte plus a length byte of 0 adds 2 bytes.
        if (this.redResult_ != null) {
            size += CodedOutputStream.computeMessageSize(9, getRedResult());
        }
        if (this.blueResult_ != null) {
            size += CodedOutputStream.computeMessageSize(10, getBlueResult());
        }
        // getStartEffectUrlBytes may store the ByteString form back into startEffectUrl_, so later
        // calls reuse the encoded bytes.
        if (!getStartEffectUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, this.startEffectUrl_);
        }
        // Unknown fields are added to the total because writeTo emits them after the known fields.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public String getStartEffectUrl() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The parsing constructor stores a String, so decoding runs only when the value arrived as
        // a ByteString, for example through Builder.setStartEffectUrlBytes. The decoded String
        // replaces the bytes for later calls.
        Object obj = this.startEffectUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.startEffectUrl_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getStartEffectUrlBytes() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        // The reverse of getStartEffectUrl: a String is encoded once, and the ByteString is kept
        // for getSerializedSize and writeTo.
        Object obj = this.startEffectUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.startEffectUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public long getStartTime() {
        return this.startTime_;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public long getVoteDurationMs() {
        return this.voteDurationMs_;
    }

    @Override
    public long getVoteId() {
        return this.voteId_;
    }

    @Override
    public RoomVoteType getVoteType() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (RoomVoteType) apply;
        }
        // valueOf returns null for numbers the enum does not define, and these are reported as
        // UNRECOGNIZED. getVoteTypeValue still gives the raw number.
        RoomVoteType valueOf = RoomVoteType.valueOf(this.voteType_);
        return valueOf == null ? RoomVoteType.UNRECOGNIZED : valueOf;
    }

    @Override
    public int getVoteTypeValue() {
        // This raw number, not getVoteType(), is what equals, hashCode and writeTo use.
        return this.voteType_;
    }

    @Override
    public boolean hasBlueResult() {
        return this.blueResult_ != null;
    }

    /**
     * Presence is tracked only through null. The parser sets the field whenever tag 74 appears,
     * even with an empty body.
     */
    @Override
    public boolean hasRedResult() {
        return this.redResult_ != null;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // A hash of 0 means not yet computed. A message whose real hash happened to be 0 would
        // simply be recomputed each time.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number times 37 and then its value times 53 onto the running
        // hash. For example, playerCnt 2 turns h into ((h*37)+1)*53+2. Long fields are first
        // folded to an int with Internal.hashLong.
        int hash = ((((((((((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getPlayerCnt()) * 37) + 2) * 53) + this.voteType_) * 37) + 3) * 53) + Internal.hashLong(getVoteDurationMs())) * 37) + 4) * 53) + getStatus()) * 37) + 5) * 53) + Internal.hashLong(getVoteId())) * 37) + 6) * 53) + Internal.hashLong(getStartTime())) * 37) + 7) * 53) + Internal.hashLong(getScheduledFinishTime())) * 37) + 8) * 53) + Internal.hashLong(getRemainMs());
        if (hasRedResult()) {
            hash = (((hash * 37) + 9) * 53) + getRedResult().hashCode();
        }
        if (hasBlueResult()) {
            hash = (((hash * 37) + 10) * 53) + getBlueResult().hashCode();
        }
        // Optional results add to the hash only when present, which keeps hashCode consistent with
        // equals. The URL is hashed as a String, so the field is converted to a String first if it
        // currently holds bytes.
        int result = (((((hash * 37) + 11) * 53) + getStartEffectUrl().hashCode()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.n5.ensureFieldAccessorsInitialized(RoomTeamVoteInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the first call stores 1 and returns true. The 0 branch
        // is only reached if memoizedIsInitialized has been set to 0 from outside.
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "25");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, RoomTeamVoteInfo.class, "29");
        // The parent is told when this builder changes, which is how a builder nested in an outer
        // builder marks the outer one as changed.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(builderParent);
    }

    public static RoomTeamVoteInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, RoomTeamVoteInfo.class, "18");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, RoomTeamVoteInfo.class, "20");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, RoomTeamVoteInfo.class, "23");
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static RoomTeamVoteInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, RoomTeamVoteInfo.class, "24");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, RoomTeamVoteInfo.class, "16");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, RoomTeamVoteInfo.class, "14");
        return applyTwoRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static RoomTeamVoteInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bytes, null, RoomTeamVoteInfo.class, "17");
        return applyOneRefs != PatchProxyResult.class ? (RoomTeamVoteInfo) applyOneRefs : PARSER.parseFrom(bytes);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomTeamVoteInfo.class, "28");
        // The default instance has nothing to copy, so it gets a bare Builder; any other message
        // is merged into a new Builder field by field.
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // applyVoidOneRefs returning true means the hook has already handled the write. Otherwise
        // fields go out in field-number order with the same skip rules as getSerializedSize, so
        // the byte count written matches the size reported.
        if (!PatchProxy.applyVoidOneRefs(codedOutputStream, this, RoomTeamVoteInfo.class, "9")) {
            int playerCnt = this.playerCnt_;
            if (playerCnt != 0) {
                codedOutputStream.writeInt32(1, playerCnt);
            }
            // Values that are not defined in RoomVoteType are still written, because the raw
            // stored number is used.
            if (this.voteType_ != RoomVoteType.COMMON_VOTE.getNumber()) {
                codedOutputStream.writeEnum(2, this.voteType_);
            }
            long voteDurationMs = this.voteDurationMs_;
            if (voteDurationMs != 0) {
                codedOutputStream.writeInt64(3, voteDurationMs);
            }
            int status = this.status_;
            if (status != 0) {
                codedOutputStream.writeInt32(4, status);
            }
            long voteId = this.voteId_;
            if (voteId != 0) {
                codedOutputStream.writeInt64(5, voteId);
            }
            long startTime = this.startTime_;
            if (startTime != 0) {
                codedOutputStream.writeInt64(6, startTime);
            }
            long scheduledFinishTime = this.scheduledFinishTime_;
            if (scheduledFinishTime != 0) {
                codedOutputStream.writeInt64(7, scheduledFinishTime);
            }
            long remainMs = this.remainMs_;
            if (remainMs != 0) {
                codedOutputStream.writeInt64(8, remainMs);
            }
            // A present result is written even when empty, so presence survives a round trip
            // through bytes.
            if (this.redResult_ != null) {
                codedOutputStream.writeMessage(9, getRedResult());
            }
            if (this.blueResult_ != null) {
                codedOutputStream.writeMessage(10, getBlueResult());
            }
            // startEffectUrl_ is passed as stored. writeString handles both a String and a
            // ByteString, and the preceding getStartEffectUrlBytes call has just left it as a
            // ByteString.
            if (!getStartEffectUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 11, this.startEffectUrl_);
            }
            // Unknown fields from parsing are written last, after all known fields.
            this.unknownFields.writeTo(codedOutputStream);
        }
    }

    /**
     * Mutable counterpart of RoomTeamVoteInfo. Scalar setters change the fields and call
     * onChanged. Each result field is held either as a plain message or, once a nested builder is
     * requested, by a SingleFieldBuilderV3. buildPartial copies everything into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomTeamVoteInfoOrBuilder {
        /**
         * Once created, this field builder owns the blue value and blueResult_ is kept null. Every
         * blue accessor checks the field builder first.
         */
        public SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueResultBuilder_;
        public RoomTeamVoteResult blueResult_;
        public int playerCnt_;
        public SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redResultBuilder_;
        public RoomTeamVoteResult redResult_;
        public long remainMs_;
        public long scheduledFinishTime_;
        public Object startEffectUrl_;
        public long startTime_;
        public int status_;
        public long voteDurationMs_;
        public long voteId_;
        public int voteType_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.m5;
        }

        /**
         * Creates the field builder on first use, seeded with the current value or the default
         * instance, then nulls blueResult_ so the value has a single owner. getParentForChildren
         * lets nested edits mark this Builder as changed.
         */
        public final SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> getBlueResultFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "49");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.blueResultBuilder_ == null) {
                this.blueResultBuilder_ = new SingleFieldBuilderV3<>(getBlueResult(), getParentForChildren(), isClean());
                this.blueResult_ = null;
            }
            return this.blueResultBuilder_;
        }

        public final SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> getRedResultFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "41");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.redResultBuilder_ == null) {
                this.redResultBuilder_ = new SingleFieldBuilderV3<>(getRedResult(), getParentForChildren(), isClean());
                this.redResult_ = null;
            }
            return this.redResultBuilder_;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // field builders are created lazily when first requested
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public RoomTeamVoteInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteInfo) apply;
            }
            // buildPartial's new object starts with memoizedIsInitialized at -1, and isInitialized
            // then returns true, so the exception below is not reached from the shown code.
            RoomTeamVoteInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public RoomTeamVoteInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteInfo) apply;
            }
            // The new message is filled field by field from this builder. Sub-messages come from
            // the field builder when one exists, otherwise from the plain reference, which may be
            // null to mean absent.
            RoomTeamVoteInfo roomTeamVoteInfo = new RoomTeamVoteInfo(this);
            roomTeamVoteInfo.playerCnt_ = this.playerCnt_;
            roomTeamVoteInfo.voteType_ = this.voteType_;
            roomTeamVoteInfo.voteDurationMs_ = this.voteDurationMs_;
            roomTeamVoteInfo.status_ = this.status_;
            roomTeamVoteInfo.voteId_ = this.voteId_;
            roomTeamVoteInfo.startTime_ = this.startTime_;
            roomTeamVoteInfo.scheduledFinishTime_ = this.scheduledFinishTime_;
            roomTeamVoteInfo.remainMs_ = this.remainMs_;
            // redBuilder.build() gives an immutable snapshot, so later edits through
            // getRedResultBuilder do not change the message returned here.
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder == null) {
                roomTeamVoteInfo.redResult_ = this.redResult_;
            } else {
                roomTeamVoteInfo.redResult_ = redBuilder.build();
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            if (blueBuilder == null) {
                roomTeamVoteInfo.blueResult_ = this.blueResult_;
            } else {
                roomTeamVoteInfo.blueResult_ = blueBuilder.build();
            }
            // The String or ByteString object is shared, not copied; both types are immutable, so
            // sharing is harmless.
            roomTeamVoteInfo.startEffectUrl_ = this.startEffectUrl_;
            // onBuilt tells the superclass that a message was produced from this builder.
            onBuilt();
            return roomTeamVoteInfo;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear drops the unknown fields. Dropping the field builders as well means a
            // nested builder obtained earlier no longer feeds into this Builder.
            super.clear();
            this.playerCnt_ = 0;
            this.voteType_ = 0;
            this.voteDurationMs_ = 0;
            this.status_ = 0;
            this.voteId_ = 0;
            this.startTime_ = 0;
            this.scheduledFinishTime_ = 0;
            this.remainMs_ = 0;
            if (this.redResultBuilder_ == null) {
                this.redResult_ = null;
            } else {
                this.redResult_ = null;
                this.redResultBuilder_ = null;
            }
            if (this.blueResultBuilder_ == null) {
                this.blueResult_ = null;
            } else {
                this.blueResult_ = null;
                this.blueResultBuilder_ = null;
            }
            this.startEffectUrl_ = "";
            return this;
        }

        public Builder clearBlueResult() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // When a field builder exists it is discarded along with the value, so a
            // RoomTeamVoteResult.Builder handed out earlier no longer affects what this Builder
            // builds.
            if (this.blueResultBuilder_ == null) {
                this.blueResult_ = null;
                onChanged();
            } else {
                this.blueResult_ = null;
                this.blueResultBuilder_ = null;
            }
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearField(fieldDescriptor);
        }

        public Builder clearPlayerCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.playerCnt_ = 0;
            onChanged();
            return this;
        }

        public Builder clearRedResult() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "38");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.redResultBuilder_ == null) {
                this.redResult_ = null;
                onChanged();
            } else {
                this.redResult_ = null;
                this.redResultBuilder_ = null;
            }
            return this;
        }

        public Builder clearRemainMs() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.remainMs_ = 0;
            onChanged();
            return this;
        }

        public Builder clearScheduledFinishTime() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.scheduledFinishTime_ = 0;
            onChanged();
            return this;
        }

        public Builder clearStartEffectUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "53");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets to the default instance's value, which the no-arg constructor sets to the
            // empty string, so the field is not written.
            this.startEffectUrl_ = RoomTeamVoteInfo.getDefaultInstance().getStartEffectUrl();
            onChanged();
            return this;
        }

        public Builder clearStartTime() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.startTime_ = 0;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.status_ = 0;
            onChanged();
            return this;
        }

        public Builder clearVoteDurationMs() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.voteDurationMs_ = 0;
            onChanged();
            return this;
        }

        public Builder clearVoteId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.voteId_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearOneof(oneofDescriptor);
        }

        public Builder clearVoteType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.voteType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public RoomTeamVoteInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (RoomTeamVoteInfo) apply : RoomTeamVoteInfo.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.m5;
        }

        @Override
        public RoomTeamVoteResult getBlueResult() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResult) apply;
            }
            // While a field builder is active, its current message is returned; otherwise the
            // plain reference is returned, or the default instance when it is null.
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            if (blueBuilder == null) {
                RoomTeamVoteResult roomTeamVoteResult = this.blueResult_;
                return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
            }
            return blueBuilder.getMessage();
        }

        public RoomTeamVoteResult.Builder getBlueResultBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "47");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResult.Builder) apply;
            }
            // Calling this marks the field as present even if nothing is then set, because
            // hasBlueResult reports true once the field builder exists.
            onChanged();
            return (RoomTeamVoteResult.Builder) getBlueResultFieldBuilder().getBuilder();
        }

        @Override
        public RoomTeamVoteResultOrBuilder getBlueResultOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "48");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResultOrBuilder) apply;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            // Returns the live nested builder view when one exists, so callers see edits made
            // after this call. Without one, it returns the stored message.
            if (blueBuilder != null) {
                return blueBuilder.getMessageOrBuilder();
            }
            RoomTeamVoteResult roomTeamVoteResult = this.blueResult_;
            return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
        }

        @Override
        public int getPlayerCnt() {
            return this.playerCnt_;
        }

        @Override
        public RoomTeamVoteResult getRedResult() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResult) apply;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder == null) {
                RoomTeamVoteResult roomTeamVoteResult = this.redResult_;
                return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
            }
            return redBuilder.getMessage();
        }

        public RoomTeamVoteResult.Builder getRedResultBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResult.Builder) apply;
            }
            onChanged();
            return (RoomTeamVoteResult.Builder) getRedResultFieldBuilder().getBuilder();
        }

        @Override
        public RoomTeamVoteResultOrBuilder getRedResultOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "40");
            if (apply != PatchProxyResult.class) {
                return (RoomTeamVoteResultOrBuilder) apply;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder != null) {
                return redBuilder.getMessageOrBuilder();
            }
            RoomTeamVoteResult roomTeamVoteResult = this.redResult_;
            return roomTeamVoteResult == null ? RoomTeamVoteResult.getDefaultInstance() : roomTeamVoteResult;
        }

        @Override
        public long getRemainMs() {
            return this.remainMs_;
        }

        @Override
        public long getScheduledFinishTime() {
            return this.scheduledFinishTime_;
        }

        @Override
        public String getStartEffectUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "50");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.startEffectUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.startEffectUrl_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getStartEffectUrlBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "51");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.startEffectUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.startEffectUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public long getStartTime() {
            return this.startTime_;
        }

        @Override
        public int getStatus() {
            return this.status_;
        }

        @Override
        public long getVoteDurationMs() {
            return this.voteDurationMs_;
        }

        @Override
        public long getVoteId() {
            return this.voteId_;
        }

        @Override
        public RoomVoteType getVoteType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (RoomVoteType) apply;
            }
            RoomVoteType valueOf = RoomVoteType.valueOf(this.voteType_);
            return valueOf == null ? RoomVoteType.UNRECOGNIZED : valueOf;
        }

        @Override
        public int getVoteTypeValue() {
            return this.voteType_;
        }

        @Override
        public boolean hasBlueResult() {
            // True if either holder has the value. A field builder created only through
            // getBlueResultBuilder makes the field present with default contents.
            return (this.blueResultBuilder_ == null && this.blueResult_ == null) ? false : true;
        }

        @Override
        public boolean hasRedResult() {
            return (this.redResultBuilder_ == null && this.redResult_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.n5.ensureFieldAccessorsInitialized(RoomTeamVoteInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        /**
         * Merges into the existing blue result instead of replacing it: set fields in the argument
         * override and unset ones keep the current values. With no current value, the argument is
         * stored as is.
         */
        public Builder mergeBlueResult(RoomTeamVoteResult roomTeamVoteResult) {
            RoomTeamVoteResult mergedResult;
            Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteResult, this, Builder.class, "45");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            if (blueBuilder == null) {
                RoomTeamVoteResult currentResult = this.blueResult_;
                if (currentResult != null) {
                    // For example, current votes 3 and incoming votes 0 would keep 3 if the result
                    // message follows the same zero-skipping merge rule as this class, while an
                    // incoming non-zero value replaces it.
                    mergedResult = RoomTeamVoteResult.newBuilder(currentResult).mergeFrom(roomTeamVoteResult).buildPartial();
                } else {
                    mergedResult = roomTeamVoteResult;
                }
                this.blueResult_ = mergedResult;
                onChanged();
            } else {
                blueBuilder.mergeFrom(roomTeamVoteResult);
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A message of this exact type goes to the typed merge below. Any other message goes
            // to the reflective merge, which works by field descriptors.
            if (message instanceof RoomTeamVoteInfo) {
                return mergeFrom((RoomTeamVoteInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeRedResult(RoomTeamVoteResult roomTeamVoteResult) {
            RoomTeamVoteResult mergedResult;
            Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteResult, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder == null) {
                RoomTeamVoteResult currentResult = this.redResult_;
                if (currentResult != null) {
                    mergedResult = RoomTeamVoteResult.newBuilder(currentResult).mergeFrom(roomTeamVoteResult).buildPartial();
                } else {
                    mergedResult = roomTeamVoteResult;
                }
                this.redResult_ = mergedResult;
                onChanged();
            } else {
                redBuilder.mergeFrom(roomTeamVoteResult);
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "56");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.mergeUnknownFields(unknownFieldSet);
        }

        public Builder setBlueResult(RoomTeamVoteResult roomTeamVoteResult) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteResult, this, Builder.class, "43");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            if (blueBuilder == null) {
                // A null argument throws here; in the field-builder branch the null check is left
                // to setMessage.
                Objects.requireNonNull(roomTeamVoteResult);
                this.blueResult_ = roomTeamVoteResult;
                onChanged();
            } else {
                blueBuilder.setMessage(roomTeamVoteResult);
            }
            return this;
        }

        public Builder setBlueResult(RoomTeamVoteResult.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "44");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> blueBuilder = this.blueResultBuilder_;
            if (blueBuilder == null) {
                // Builds the given builder right away, so later changes to that builder are not
                // seen by this one.
                this.blueResult_ = builder.build();
                onChanged();
            } else {
                blueBuilder.setMessage(builder.build());
            }
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.setField(fieldDescriptor, obj);
        }

        public Builder setPlayerCnt(int playerCnt) {
            // The hook is consulted only when isSupport reports true for Builder, so the primitive
            // is boxed only in that case.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(playerCnt), this, Builder.class, "16");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.playerCnt_ = playerCnt;
            onChanged();
            return this;
        }

        public Builder setRedResult(RoomTeamVoteResult roomTeamVoteResult) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteResult, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder == null) {
                Objects.requireNonNull(roomTeamVoteResult);
                this.redResult_ = roomTeamVoteResult;
                onChanged();
            } else {
                redBuilder.setMessage(roomTeamVoteResult);
            }
            return this;
        }

        public Builder setRedResult(RoomTeamVoteResult.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "36");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<RoomTeamVoteResult, RoomTeamVoteResult.Builder, RoomTeamVoteResultOrBuilder> redBuilder = this.redResultBuilder_;
            if (redBuilder == null) {
                this.redResult_ = builder.build();
                onChanged();
            } else {
                redBuilder.setMessage(builder.build());
            }
            return this;
        }

        public Builder setRemainMs(long remainMs) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(remainMs), this, Builder.class, "32");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.remainMs_ = remainMs;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(index), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(fieldDescriptor, index, obj);
        }

        public Builder setScheduledFinishTime(long scheduledFinishTime) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(scheduledFinishTime), this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.scheduledFinishTime_ = scheduledFinishTime;
            onChanged();
            return this;
        }

        public Builder setStartEffectUrl(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "52");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null is rejected; an empty string stands for absence and is not written.
            Objects.requireNonNull(str);
            this.startEffectUrl_ = str;
            onChanged();
            return this;
        }

        public Builder setStartEffectUrlBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "54");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            // Throws for bytes that are not valid UTF-8, which keeps the same guarantee the parser
            // gives with readStringRequireUtf8.
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.startEffectUrl_ = byteString;
            onChanged();
            return this;
        }

        public Builder setStartTime(long startTime) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(startTime), this, Builder.class, "28");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.startTime_ = startTime;
            onChanged();
            return this;
        }

        public Builder setStatus(int status) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(status), this, Builder.class, "24");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.status_ = status;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "55");
            // The proto3 variant of the superclass setter is used, which replaces the whole
            // unknown field set.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.setUnknownFieldsProto3(unknownFieldSet);
        }

        public Builder setVoteDurationMs(long voteDurationMs) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(voteDurationMs), this, Builder.class, "22");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.voteDurationMs_ = voteDurationMs;
            onChanged();
            return this;
        }

        public Builder setVoteId(long voteId) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(voteId), this, Builder.class, "26");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.voteId_ = voteId;
            onChanged();
            return this;
        }

        /**
         * Stores only the enum's number, so setVoteType(x) and setVoteTypeValue(x.getNumber())
         * leave the same state.
         */
        public Builder setVoteType(RoomVoteType roomVoteType) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomVoteType, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(roomVoteType);
            this.voteType_ = roomVoteType.getNumber();
            onChanged();
            return this;
        }

        /**
         * Any int is accepted without checking. Numbers missing from RoomVoteType read back as
         * UNRECOGNIZED through getVoteType but are written as given.
         */
        public Builder setVoteTypeValue(int voteType) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(voteType), this, Builder.class, "18");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.voteType_ = voteType;
            onChanged();
            return this;
        }

        /**
         * Only the fields that are not numeric are set here; the number fields keep Java's zero
         * default, which matches the message defaults.
         */
        private Builder() {
            this.voteType_ = 0;
            this.redResult_ = null;
            this.blueResult_ = null;
            this.startEffectUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Used by newBuilderForType(BuilderParent): changes to this builder are reported to the
         * parent builder.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.voteType_ = 0;
            this.redResult_ = null;
            this.blueResult_ = null;
            this.startEffectUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Copies only fields that are set in the source: non-zero scalars, present results and a
         * non-empty URL. Results are merged rather than replaced, and unknown fields are appended.
         */
        public Builder mergeFrom(RoomTeamVoteInfo roomTeamVoteInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(roomTeamVoteInfo, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Identity check only. An equal but separate empty message goes through the steps
            // below, which change nothing except for the onChanged calls.
            if (roomTeamVoteInfo == RoomTeamVoteInfo.getDefaultInstance()) {
                return this;
            }
            // A zero in the source cannot clear a value here. For example, a builder with
            // playerCnt 4 merged with a source holding 0 keeps 4.
            if (roomTeamVoteInfo.getPlayerCnt() != 0) {
                setPlayerCnt(roomTeamVoteInfo.getPlayerCnt());
            }
            if (roomTeamVoteInfo.voteType_ != 0) {
                setVoteTypeValue(roomTeamVoteInfo.getVoteTypeValue());
            }
            if (roomTeamVoteInfo.getVoteDurationMs() != 0) {
                setVoteDurationMs(roomTeamVoteInfo.getVoteDurationMs());
            }
            if (roomTeamVoteInfo.getStatus() != 0) {
                setStatus(roomTeamVoteInfo.getStatus());
            }
            if (roomTeamVoteInfo.getVoteId() != 0) {
                setVoteId(roomTeamVoteInfo.getVoteId());
            }
            if (roomTeamVoteInfo.getStartTime() != 0) {
                setStartTime(roomTeamVoteInfo.getStartTime());
            }
            if (roomTeamVoteInfo.getScheduledFinishTime() != 0) {
                setScheduledFinishTime(roomTeamVoteInfo.getScheduledFinishTime());
            }
            if (roomTeamVoteInfo.getRemainMs() != 0) {
                setRemainMs(roomTeamVoteInfo.getRemainMs());
            }
            // Goes through mergeRedResult, so an existing red result is combined with the source's
            // result rather than overwritten.
            if (roomTeamVoteInfo.hasRedResult()) {
                mergeRedResult(roomTeamVoteInfo.getRedResult());
            }
            if (roomTeamVoteInfo.hasBlueResult()) {
                mergeBlueResult(roomTeamVoteInfo.getBlueResult());
            }
            // The source's raw holder is copied, which may be a String or a ByteString; the
            // getter's emptiness test may itself convert the source's field to a String.
            if (!roomTeamVoteInfo.getStartEffectUrl().isEmpty()) {
                this.startEffectUrl_ = roomTeamVoteInfo.startEffectUrl_;
                onChanged();
            }
            // Unknown fields from the source are merged with those already in this builder, not
            // substituted for them.
            mergeUnknownFields(roomTeamVoteInfo.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a complete message from the stream and merges it in. If parsing fails with an
         * InvalidProtocolBufferException, whatever was decoded before the error is still merged
         * before the exception is passed on.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RoomTeamVoteInfo roomTeamVoteInfo = null;
            RoomTeamVoteInfo parsedInfo;
            try {
                try {
                    // Parsing goes through PARSER into a separate message, not into this builder.
                    // This builder changes only through the mergeFrom calls below.
                    parsedInfo = (RoomTeamVoteInfo) RoomTeamVoteInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message attached by the parsing constructor is kept.
                    // unwrapIOException rethrows an underlying IOException where there is one.
                    roomTeamVoteInfo = (RoomTeamVoteInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable throwable) {
                // Stays null when the failure came from anywhere other than an
                // InvalidProtocolBufferException, and then nothing is merged.
                if (roomTeamVoteInfo != null) {
                    mergeFrom(roomTeamVoteInfo);
                }
                throw throwable;
            }
            // Fields parsed successfully are merged using the rules of
            // mergeFrom(RoomTeamVoteInfo), so zero values in the stream do not clear values
            // already in this builder.
            if (parsedInfo != null) {
                mergeFrom(parsedInfo);
            }
            return this;
        }
    }
}
