/*
 * Holds one player's entry as a protobuf message and converts it to and from the protobuf wire
 * format. The entry is a nested BasicUserProto player, integer total score, status, incremental
 * score and rank, and three UTF-8 text fields. A message does not change once built: the nested
 * Builder collects values, and buildPartial copies them into a new instance. Parsing runs from the
 * static parse methods through PARSER into the stream constructor, which reads tags until the
 * input ends. writeTo and getSerializedSize emit fields in field-number order and skip zero, empty
 * or absent values. Many methods first ask PatchProxy for a result and return that value instead
 * of running their own body whenever it is not the PatchProxyResult.class sentinel.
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
 * Every field defaults to zero, empty text or an absent player, and those defaults are never
 * written to the wire, so a default field and an unset field look the same to a reader. Text
 * fields are stored as Object holding either a String or a ByteString; their getters convert
 * between the two forms and cache the result.
 */
public final class DranenexPlayerInfo extends GeneratedMessageV3 implements DranenexPlayerInfoOrBuilder {
    /**
     * Built with the no-arg constructor, so every field holds its default; toBuilder and
     * Builder.mergeFrom compare against this exact instance by identity to skip needless copying.
     */
    public static final DranenexPlayerInfo DEFAULT_INSTANCE = new DranenexPlayerInfo();
    /**
     * Field numbers as they appear on the wire; the tag the parser reads is the number shifted
     * left by three bits plus the wire type, so field 6, a varint, arrives as 6 << 3 | 0 = 48.
     */
    public static final int INCR_SCORE_FIELD_NUMBER = 6;
    public static final int PIC_URL_FIELD_NUMBER = 9;
    /**
     * Shared parser behind every static parseFrom and parseDelimitedFrom overload and behind
     * Builder.mergeFrom; parsePartialFrom builds the message through the private stream
     * constructor.
     */
    public static final Parser<DranenexPlayerInfo> PARSER = new AbstractParser<DranenexPlayerInfo>() {

        @Override
        public DranenexPlayerInfo parsePartialFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            // A result other than the PatchProxyResult.class sentinel replaces the normal parse;
            // the same check-then-fallback shape is used by most methods below.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistryLite, this, getClass(), "1");
            return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : new DranenexPlayerInfo(input, extensionRegistryLite);
        }
    };
    public static final int PLAYER_FIELD_NUMBER = 1;
    public static final int RANK_FIELD_NUMBER = 8;
    public static final int SELECTED_WORD_FIELD_NUMBER = 5;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final int TOTAL_SCORE_FIELD_NUMBER = 2;
    public static final int WRONG_ANSWER_FIELD_NUMBER = 7;
    public static final long serialVersionUID = 0;
    /**
     * Holds -1 until isInitialized first runs and 1 afterwards; no code in this class ever stores
     * 0.
     */
    public byte memoizedIsInitialized;
    public int incrScore_;
    /**
     * Holds either a String or a UTF-8 ByteString; because a getter may swap the form at any time,
     * volatile makes the swapped reference visible to other threads reading the same message.
     */
    public volatile Object picUrl_;
    /**
     * null means the player is absent; getPlayer returns BasicUserProto's default instance in that
     * case, and hasPlayer is the only way to tell the two cases apart.
     */
    public BasicUserProto player_;
    public int rank_;
    /**
     * Same String-or-ByteString scheme as picUrl_, read and written through getSelectedWord and
     * getSelectedWordBytes.
     */
    public volatile Object selectedWord_;
    public int status_;
    public int totalScore_;
    /**
     * Same String-or-ByteString scheme as picUrl_.
     */
    public volatile Object wrongAnswer_;

    public static DranenexPlayerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.C1;
    }

    /**
     * Starts from the default instance; toBuilder returns a fresh empty Builder for that instance
     * without merging anything.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, DranenexPlayerInfo.class, "27");
        return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies prototype into a new Builder through mergeFrom, which only takes non-zero and
     * non-empty values; since the Builder starts at the same defaults, the result still matches
     * prototype field by field.
     */
    public static Builder newBuilder(DranenexPlayerInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, DranenexPlayerInfo.class, "28");
        return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read back to back from one stream.
     */
    public static DranenexPlayerInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, DranenexPlayerInfo.class, "22");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Parses the buffer's remaining bytes as one message and throws InvalidProtocolBufferException
     * on malformed input.
     */
    public static DranenexPlayerInfo parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, DranenexPlayerInfo.class, "14");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data);
    }

    public static Parser<DranenexPlayerInfo> parser() {
        return PARSER;
    }

    /**
     * Equal when player presence matches, player contents match when present, the seven scalar and
     * text fields match, and the unknown fields match; any object that is not a DranenexPlayerInfo
     * is handed to super.equals.
     */
    @Override
    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, DranenexPlayerInfo.class, "12");
        boolean result = true;
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Identity shortcut avoids comparing fields of the same instance.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DranenexPlayerInfo)) {
            return super.equals(obj);
        }
        DranenexPlayerInfo dranenexPlayerInfo = (DranenexPlayerInfo) obj;
        // Presence is compared before contents, so a message with no player and one holding an
        // empty BasicUserProto are unequal even though both getPlayer calls return equal values.
        boolean playerEqual = hasPlayer() == dranenexPlayerInfo.hasPlayer();
        if (hasPlayer()) {
            playerEqual = playerEqual && getPlayer().equals(dranenexPlayerInfo.getPlayer());
        }
        if (!playerEqual || getTotalScore() != dranenexPlayerInfo.getTotalScore()) {
            result = false;
        }
        // Carries the earlier result forward: once the player or total score differs, result stays
        // false whatever status holds.
        if (result && getStatus() == dranenexPlayerInfo.getStatus()) {
            result = true;
        } else {
            result = false;
        }
        // Text fields go through the String getters, so a message holding a ByteString and one
        // holding the same text as a String still compare equal after decoding.
        if (!result || !getSelectedWord().equals(dranenexPlayerInfo.getSelectedWord()) || getIncrScore() != dranenexPlayerInfo.getIncrScore() || !getWrongAnswer().equals(dranenexPlayerInfo.getWrongAnswer()) || getRank() != dranenexPlayerInfo.getRank() || !getPicUrl().equals(dranenexPlayerInfo.getPicUrl()) || !this.unknownFields.equals(dranenexPlayerInfo.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int getIncrScore() {
        return this.incrScore_;
    }

    @Override
    public Parser<DranenexPlayerInfo> getParserForType() {
        return PARSER;
    }

    /**
     * If the stored form is a ByteString, decodes it as UTF-8 and replaces the field with the
     * String. For example, after parsing, the first call decodes and the second returns the cached
     * String directly.
     */
    @Override
    public String getPicUrl() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object obj = this.picUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Only a String or a ByteString is ever assigned to picUrl_, so anything that is not a
        // String is treated as a ByteString here.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.picUrl_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getPicUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object obj = this.picUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.picUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Never returns null: an absent player reads as BasicUserProto's default instance, so callers
     * that care about absence must check hasPlayer first.
     */
    @Override
    public BasicUserProto getPlayer() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (BasicUserProto) proxyResult;
        }
        BasicUserProto basicUserProto = this.player_;
        return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
    }

    /**
     * A built message has no nested builder, so this returns the same object as getPlayer.
     */
    @Override
    public BasicUserProtoOrBuilder getPlayerOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "3");
        return proxyResult != PatchProxyResult.class ? (BasicUserProtoOrBuilder) proxyResult : getPlayer();
    }

    @Override
    public int getRank() {
        return this.rank_;
    }

    @Override
    public String getSelectedWord() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object obj = this.selectedWord_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.selectedWord_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getSelectedWordBytes() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object obj = this.selectedWord_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.selectedWord_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Computes the wire length once and stores it in memoizedSize, where -1 means not yet
     * computed; the cache stays valid because the fields do not change after construction.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Presence, not content, decides whether field 1 is counted, so a present but empty player
        // still costs one tag byte and one zero-length byte, 2 in total.
        if (this.player_ != null) {
            size = 0 + CodedOutputStream.computeMessageSize(1, getPlayer());
        }
        int totalScore = this.totalScore_;
        // Zero is skipped, matching writeTo. For example, a total score of 5 adds 2 bytes (tag
        // plus one varint byte), while a negative value adds 11 because negative int32 values are
        // sign-extended to a 10-byte varint.
        if (totalScore != 0) {
            size += CodedOutputStream.computeInt32Size(2, totalScore);
        }
        int status = this.status_;
        if (status != 0) {
            size += CodedOutputStream.computeInt32Size(3, status);
        }
        // Emptiness is tested on the byte form; that call also caches a ByteString in
        // selectedWord_, which computeStringSize then measures without re-encoding.
        if (!getSelectedWordBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.selectedWord_);
        }
        int incrScore = this.incrScore_;
        if (incrScore != 0) {
            size += CodedOutputStream.computeInt32Size(6, incrScore);
        }
        if (!getWrongAnswerBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, this.wrongAnswer_);
        }
        int rank = this.rank_;
        if (rank != 0) {
            size += CodedOutputStream.computeInt32Size(8, rank);
        }
        if (!getPicUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, this.picUrl_);
        }
        // Unknown fields kept from parsing are counted too, so a message that is parsed and
        // written again keeps their bytes.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    @Override
    public int getTotalScore() {
        return this.totalScore_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public String getWrongAnswer() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object obj = this.wrongAnswer_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.wrongAnswer_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getWrongAnswerBytes() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object obj = this.wrongAnswer_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.wrongAnswer_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public boolean hasPlayer() {
        return this.player_ != null;
    }

    /**
     * Stores the result in memoizedHashCode, with 0 meaning not yet computed, so a hash that
     * happens to be 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Seeded with the descriptor's hash, so messages of different types with identical field
        // values still tend to hash apart.
        int hashCode = getDescriptor().hashCode() + 779;
        // The player is mixed in only when present, which keeps hashCode consistent with the
        // presence check in equals.
        if (hasPlayer()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getPlayer().hashCode();
        }
        // Each field contributes its field number times 37 and then its value times 53, in
        // field-number order; every field that equals compares must appear here, or equal messages
        // could hash differently.
        int totalScore = (((((((((((((((((((((((((((hashCode * 37) + 2) * 53) + getTotalScore()) * 37) + 3) * 53) + getStatus()) * 37) + 5) * 53) + getSelectedWord().hashCode()) * 37) + 6) * 53) + getIncrScore()) * 37) + 7) * 53) + getWrongAnswer().hashCode()) * 37) + 8) * 53) + getRank()) * 37) + 9) * 53) + getPicUrl().hashCode();
        // Unknown fields go in last, matching equals, which also compares them.
        this.memoizedHashCode = (totalScore * 29) + this.unknownFields.hashCode();
        return this.memoizedHashCode;
    }

    /**
     * Reflective accessors used by setField, clearField and similar descriptor-based calls are
     * resolved through this table for this class and its Builder.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "1");
        return proxyResult != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) proxyResult : HisenseKlinkMsgProto.D1.ensureFieldAccessorsInitialized(DranenexPlayerInfo.class, Builder.class);
    }

    /**
     * No field is required, so the first call stores 1 and every later call returns it without
     * further checks.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A true result means PatchProxy handled the call, and nothing is written. Otherwise
        // fields are written in field-number order with the same zero and empty skips as
        // getSerializedSize; the two must stay in step, because an enclosing message sizes its
        // length prefix from getSerializedSize.
        if (!PatchProxy.applyVoidOneRefs(output, this, DranenexPlayerInfo.class, "10")) {
            // As in getSerializedSize, a present player is written even when empty.
            if (this.player_ != null) {
                output.writeMessage(1, getPlayer());
            }
            int totalScore = this.totalScore_;
            if (totalScore != 0) {
                output.writeInt32(2, totalScore);
            }
            int status = this.status_;
            if (status != 0) {
                output.writeInt32(3, status);
            }
            // The byte getter caches the encoded form, so writeString below emits it without
            // encoding a second time.
            if (!getSelectedWordBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.selectedWord_);
            }
            int incrScore = this.incrScore_;
            if (incrScore != 0) {
                output.writeInt32(6, incrScore);
            }
            if (!getWrongAnswerBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, this.wrongAnswer_);
            }
            int rank = this.rank_;
            if (rank != 0) {
                output.writeInt32(8, rank);
            }
            if (!getPicUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.picUrl_);
            }
            // Unknown fields are appended after all known ones, keeping whatever the parser did
            // not recognise.
            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so parsing
     * starts from defaults and fields absent from the input keep them.
     */
    public DranenexPlayerInfo() {
        this.memoizedIsInitialized = (byte) -1;
        this.totalScore_ = 0;
        this.status_ = 0;
        this.selectedWord_ = "";
        this.incrScore_ = 0;
        this.wrongAnswer_ = "";
        this.rank_ = 0;
        this.picUrl_ = "";
    }

    /**
     * Leaves field values to buildPartial, which assigns each one right after this constructor
     * returns.
     */
    private DranenexPlayerInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each tag is the field number shifted
     * left three bits plus the wire type: 10 is field 1 length-delimited, 42 is field 5
     * length-delimited, 64 is field 8 varint.
     */
    private DranenexPlayerInfo(CodedInputStream input,
            ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int readTag = input.readTag();
                    if (readTag != 0) {
                        // If field 1 occurs more than once, the new occurrence is merged over the
                        // earlier one rather than replacing it, which follows protobuf's rule for
                        // repeated singular message fields.
                        if (readTag == 10) {
                            BasicUserProto.Builder builder = null;
                            BasicUserProto basicUserProto = this.player_;
                            if (basicUserProto != null) {
                                builder = basicUserProto.toBuilder();
                            }
                            this.player_ = (BasicUserProto) input
                                    .readMessage(BasicUserProto.parser(), extensionRegistryLite);
                            if (builder != null) {
                                builder.mergeFrom(this.player_);
                                this.player_ = builder.buildPartial();
                            }
                        } else if (readTag == 16) {
                            // A later occurrence of a scalar field simply overwrites the earlier
                            // value.
                            this.totalScore_ = input.readInt32();
                        } else if (readTag == 24) {
                            this.status_ = input.readInt32();
                        } else if (readTag == 42) {
                            // Invalid UTF-8 makes readStringRequireUtf8 throw
                            // InvalidProtocolBufferException, which the catch below turns into a
                            // partial-message failure.
                            this.selectedWord_ = input.readStringRequireUtf8();
                        } else if (readTag == 48) {
                            this.incrScore_ = input.readInt32();
                        } else if (readTag == 58) {
                            this.wrongAnswer_ = input.readStringRequireUtf8();
                        } else if (readTag == 64) {
                            this.rank_ = input.readInt32();
                        } else if (readTag != 74) {
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistryLite,
                                    readTag)) {
                                done = true;
                            }
                        } else {
                            this.picUrl_ = input.readStringRequireUtf8();
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as Builder.mergeFrom can
                    // keep what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O failures are wrapped so every failure reaches the caller as
                    // InvalidProtocolBufferException carrying the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // Unknown fields gathered so far are stored even on failure, so the partial
                // message attached to the exception includes them.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        // Freezes the unknown fields once the whole input has been read.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Creates a Builder tied to builderParent, so that changes made in it are reported to the
        // parent builder.
        Object proxyResult = PatchProxy.applyOneRefs(builderParent, this, DranenexPlayerInfo.class, "30");
        return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : new Builder(builderParent);
    }

    @Override
    public DranenexPlayerInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static DranenexPlayerInfo parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        // Like the single-argument form but passes the registry on to PARSER for any extensions.
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistryLite, null, DranenexPlayerInfo.class, "23");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
    }

    public static DranenexPlayerInfo parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, DranenexPlayerInfo.class, "16");
        // Parses the whole ByteString as one message; malformed bytes raise
        // InvalidProtocolBufferException.
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data);
    }

    public static DranenexPlayerInfo parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistryLite, null, DranenexPlayerInfo.class, "17");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data, extensionRegistryLite);
    }

    public static DranenexPlayerInfo parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistryLite, null, DranenexPlayerInfo.class, "15");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * Parses the whole array as one message with no length prefix expected.
     */
    public static DranenexPlayerInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, DranenexPlayerInfo.class, "18");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data);
    }

    public static DranenexPlayerInfo parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistryLite, null, DranenexPlayerInfo.class, "19");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : PARSER.parseFrom(data, extensionRegistryLite);
    }

    /**
     * Reads the stream to its end as one message; I/O failures surface as IOException rather than
     * only InvalidProtocolBufferException.
     */
    public static DranenexPlayerInfo parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, DranenexPlayerInfo.class, "20");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DranenexPlayerInfo parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistryLite, null, DranenexPlayerInfo.class, "21");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    /**
     * Reads from the current position of an existing CodedInputStream, so the caller decides where
     * the message ends.
     */
    public static DranenexPlayerInfo parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, DranenexPlayerInfo.class, "24");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DranenexPlayerInfo parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistryLite, null, DranenexPlayerInfo.class, "25");
        return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : (DranenexPlayerInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "26");
        // Delegates to the static newBuilder, giving an empty Builder regardless of this message's
        // values.
        return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : newBuilder();
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, DranenexPlayerInfo.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance has nothing to copy, so it gets a plain Builder; any other message
        // is merged in, which copies only its non-default values.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Player is held either directly in player_ or, once a nested builder is requested, inside
     * playerBuilder_; through the methods shown, at most one of the two is non-null at any time.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DranenexPlayerInfoOrBuilder {
        public int incrScore_;
        public Object picUrl_;
        /**
         * Created lazily by getPlayerFieldBuilder; while non-null it owns the player value and
         * player_ stays null.
         */
        public SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> playerBuilder_;
        public BasicUserProto player_;
        public int rank_;
        public Object selectedWord_;
        public int status_;
        public int totalScore_;
        public Object wrongAnswer_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.C1;
        }

        /**
         * On first use, creates the nested builder seeded with the current player (the default
         * instance when absent) and then nulls player_, so later reads and writes all go through
         * the builder.
         */
        public final SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> getPlayerFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            if (this.playerBuilder_ == null) {
                this.playerBuilder_ = new SingleFieldBuilderV3<>(getPlayer(), getParentForChildren(), isClean());
                this.player_ = null;
            }
            return this.playerBuilder_;
        }

        public final void maybeForceBuilderInitialization() {
            if (!PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                // No nested field builders need eager creation.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object proxyResult = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Calls buildPartial and then isInitialized, which has no required fields to check, so on
         * the normal path the exception branch is not reached.
         */
        @Override
        public DranenexPlayerInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (DranenexPlayerInfo) proxyResult;
            }
            DranenexPlayerInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        /**
         * Copies the current values into a new message. Text fields are handed over in whichever
         * form they hold, and the player comes from the nested builder when one exists, otherwise
         * from player_, where null stays absent.
         */
        @Override
        public DranenexPlayerInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (DranenexPlayerInfo) proxyResult;
            }
            DranenexPlayerInfo dranenexPlayerInfo = new DranenexPlayerInfo(this);
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 == null) {
                dranenexPlayerInfo.player_ = this.player_;
            } else {
                dranenexPlayerInfo.player_ = singleFieldBuilderV3.build();
            }
            dranenexPlayerInfo.totalScore_ = this.totalScore_;
            dranenexPlayerInfo.status_ = this.status_;
            dranenexPlayerInfo.selectedWord_ = this.selectedWord_;
            dranenexPlayerInfo.incrScore_ = this.incrScore_;
            dranenexPlayerInfo.wrongAnswer_ = this.wrongAnswer_;
            dranenexPlayerInfo.rank_ = this.rank_;
            dranenexPlayerInfo.picUrl_ = this.picUrl_;
            onBuilt();
            return dranenexPlayerInfo;
        }

        /**
         * super.clear resets the unknown fields. A nested player builder is dropped rather than
         * emptied, so a reference obtained earlier from getPlayerBuilder no longer affects this
         * builder.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            if (this.playerBuilder_ == null) {
                this.player_ = null;
            } else {
                this.player_ = null;
                this.playerBuilder_ = null;
            }
            // Resets to the same values as the message's no-arg constructor, so building right
            // after clear yields a message equal to the default instance.
            this.totalScore_ = 0;
            this.status_ = 0;
            this.selectedWord_ = "";
            this.incrScore_ = 0;
            this.wrongAnswer_ = "";
            this.rank_ = 0;
            this.picUrl_ = "";
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object proxyResult = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public DranenexPlayerInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            return proxyResult != PatchProxyResult.class ? (DranenexPlayerInfo) proxyResult : DranenexPlayerInfo.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.C1;
        }

        @Override
        public int getIncrScore() {
            return this.incrScore_;
        }

        /**
         * Same decode-and-cache scheme as the message's getPicUrl, but on the builder's plain,
         * non-volatile field.
         */
        @Override
        public String getPicUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object obj = this.picUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.picUrl_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getPicUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object obj = this.picUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.picUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * Reads through the nested builder when it exists so pending edits are visible; otherwise
         * an absent player reads as BasicUserProto's default instance.
         */
        @Override
        public BasicUserProto getPlayer() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto) proxyResult;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 == null) {
                BasicUserProto basicUserProto = this.player_;
                return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
            }
            return (BasicUserProto) singleFieldBuilderV3.getMessage();
        }

        /**
         * Marks the builder changed and switches the player into nested-builder mode; edits made
         * on the returned builder then show up in getPlayer and in the next buildPartial.
         */
        public BasicUserProto.Builder getPlayerBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProto.Builder) proxyResult;
            }
            onChanged();
            return (BasicUserProto.Builder) getPlayerFieldBuilder().getBuilder();
        }

        /**
         * Returns the live nested builder's view when one exists, so the result may keep changing
         * as that builder is edited.
         */
        @Override
        public BasicUserProtoOrBuilder getPlayerOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) proxyResult;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 != null) {
                return (BasicUserProtoOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
            }
            BasicUserProto basicUserProto = this.player_;
            return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
        }

        @Override
        public int getRank() {
            return this.rank_;
        }

        @Override
        public String getSelectedWord() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object obj = this.selectedWord_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.selectedWord_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getSelectedWordBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object obj = this.selectedWord_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.selectedWord_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public int getStatus() {
            return this.status_;
        }

        @Override
        public int getTotalScore() {
            return this.totalScore_;
        }

        @Override
        public String getWrongAnswer() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object obj = this.wrongAnswer_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.wrongAnswer_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getWrongAnswerBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object obj = this.wrongAnswer_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.wrongAnswer_ = copyFromUtf8;
            return copyFromUtf8;
        }

        /**
         * The player counts as present as soon as a nested builder exists, even if nothing was set
         * on it, so calling getPlayerBuilder alone makes the built message carry field 1.
         */
        @Override
        public boolean hasPlayer() {
            return (this.playerBuilder_ != null || this.player_ != null);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            return proxyResult != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) proxyResult : HisenseKlinkMsgProto.D1.ensureFieldAccessorsInitialized(DranenexPlayerInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * A DranenexPlayerInfo takes the typed merge below; any other message goes through the
         * descriptor-based merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message message) {
            Object proxyResult = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (message instanceof DranenexPlayerInfo) {
                return mergeFrom((DranenexPlayerInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * With no player set, the argument is stored as it is; with one set, the argument is
         * merged over the existing player through a BasicUserProto builder; in nested-builder mode
         * the builder performs the merge.
         */
        public Builder mergePlayer(BasicUserProto basicUserProto) {
            Object proxyResult = PatchProxy.applyOneRefs(basicUserProto, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 == null) {
                BasicUserProto currentPlayer = this.player_;
                if (currentPlayer != null) {
                    this.player_ = BasicUserProto.newBuilder(currentPlayer).mergeFrom(basicUserProto).buildPartial();
                } else {
                    this.player_ = basicUserProto;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(basicUserProto);
            }
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object proxyResult = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.setField(fieldDescriptor, obj);
        }

        /**
         * For this int setter, PatchProxy is consulted only when isSupport reports support for
         * Builder. Any int is stored, and 0 leaves the field off the wire.
         */
        public Builder setIncrScore(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(i, this, Builder.class, "33");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.incrScore_ = i;
            onChanged();
            return this;
        }

        /**
         * null is rejected with NullPointerException; an empty string is accepted and means field
         * 9 is not written.
         */
        public Builder setPicUrl(String str) {
            Object proxyResult = PatchProxy.applyOneRefs(str, this, Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(str);
            this.picUrl_ = str;
            onChanged();
            return this;
        }

        /**
         * The bytes are checked for valid UTF-8 before being stored, and invalid bytes throw
         * IllegalArgumentException, so the message never serializes malformed text for this field.
         */
        public Builder setPicUrlBytes(ByteString byteString) {
            Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.picUrl_ = byteString;
            onChanged();
            return this;
        }

        /**
         * With no nested builder, null is rejected and the value is stored directly; otherwise it
         * is passed to setMessage, which replaces the nested builder's contents.
         */
        public Builder setPlayer(BasicUserProto basicUserProto) {
            Object proxyResult = PatchProxy.applyOneRefs(basicUserProto, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(basicUserProto);
                this.player_ = basicUserProto;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(basicUserProto);
            }
            return this;
        }

        /**
         * Any int is accepted; 0 is the default and is not written.
         */
        public Builder setRank(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(i, this, Builder.class, "40");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.rank_ = i;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(fieldDescriptor, i, obj, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        /**
         * Same null rejection as setPicUrl, applied to field 5.
         */
        public Builder setSelectedWord(String str) {
            Object proxyResult = PatchProxy.applyOneRefs(str, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(str);
            this.selectedWord_ = str;
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setPicUrlBytes, applied to field 5.
         */
        public Builder setSelectedWordBytes(ByteString byteString) {
            Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.selectedWord_ = byteString;
            onChanged();
            return this;
        }

        /**
         * Stored as it is without range checks; 0 is the default and is not written.
         */
        public Builder setStatus(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(i, this, Builder.class, "26");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.status_ = i;
            onChanged();
            return this;
        }

        /**
         * Stored as it is; negative values are allowed but take 10 varint bytes when written.
         */
        public Builder setTotalScore(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(i, this, Builder.class, "24");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.totalScore_ = i;
            onChanged();
            return this;
        }

        /**
         * Same null rejection as setPicUrl, applied to field 7.
         */
        public Builder setWrongAnswer(String str) {
            Object proxyResult = PatchProxy.applyOneRefs(str, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(str);
            this.wrongAnswer_ = str;
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setPicUrlBytes, applied to field 7.
         */
        public Builder setWrongAnswerBytes(ByteString byteString) {
            Object proxyResult = PatchProxy.applyOneRefs(byteString, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.wrongAnswer_ = byteString;
            onChanged();
            return this;
        }

        /**
         * Text fields start as empty Strings, matching the message defaults, so building an
         * untouched builder gives a message equal to the default instance.
         */
        private Builder() {
            this.player_ = null;
            this.selectedWord_ = "";
            this.wrongAnswer_ = "";
            this.picUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Returns the field to 0, which drops field 6 from the serialized form.
         */
        public Builder clearIncrScore() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.incrScore_ = 0;
            onChanged();
            return this;
        }

        /**
         * Takes the default instance's value, the empty string set by its constructor, so field 9
         * is no longer written.
         */
        public Builder clearPicUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.picUrl_ = DranenexPlayerInfo.getDefaultInstance().getPicUrl();
            onChanged();
            return this;
        }

        /**
         * In nested-builder mode the builder is discarded along with its edits; hasPlayer then
         * returns false.
         */
        public Builder clearPlayer() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.playerBuilder_ == null) {
                this.player_ = null;
                onChanged();
            } else {
                this.player_ = null;
                this.playerBuilder_ = null;
            }
            return this;
        }

        public Builder clearRank() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.rank_ = 0;
            onChanged();
            return this;
        }

        public Builder clearSelectedWord() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same reset-to-default as clearPicUrl, applied to field 5.
            this.selectedWord_ = DranenexPlayerInfo.getDefaultInstance().getSelectedWord();
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.status_ = 0;
            onChanged();
            return this;
        }

        public Builder clearTotalScore() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.totalScore_ = 0;
            onChanged();
            return this;
        }

        public Builder clearWrongAnswer() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Same reset-to-default as clearPicUrl, applied to field 7.
            this.wrongAnswer_ = DranenexPlayerInfo.getDefaultInstance().getWrongAnswer();
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.clone();
        }

        /**
         * Replaces the unknown-field set using proto3 rules instead of merging into it.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "47");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        /**
         * The argument is built at once, so later edits to that builder do not reach this one.
         */
        public Builder setPlayer(BasicUserProto.Builder builder) {
            Object proxyResult = PatchProxy.applyOneRefs(builder, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.playerBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.player_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "48");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * Used by newBuilderForType(BuilderParent) so this builder can report changes to an
         * enclosing builder.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.player_ = null;
            this.selectedWord_ = "";
            this.wrongAnswer_ = "";
            this.picUrl_ = "";
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object proxyResult = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return proxyResult != PatchProxyResult.class ? (Builder) proxyResult : (Builder) super.clearOneof(oneofDescriptor);
        }

        /**
         * Each field of the argument overwrites this builder's value only when it is non-zero or
         * non-empty, so merging can never reset a value. For example, a builder with total score 7
         * merged with a message whose total score is 0 keeps 7, and with 9 it becomes 9.
         */
        public Builder mergeFrom(DranenexPlayerInfo dranenexPlayerInfo) {
            Object proxyResult = PatchProxy.applyOneRefs(dranenexPlayerInfo, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The default instance has only default values, none of which would be copied, so it
            // returns early.
            if (dranenexPlayerInfo == DranenexPlayerInfo.getDefaultInstance()) {
                return this;
            }
            // A present player is merged into the existing one rather than replacing it,
            // consistent with how the parser handles a repeated field 1.
            if (dranenexPlayerInfo.hasPlayer()) {
                mergePlayer(dranenexPlayerInfo.getPlayer());
            }
            if (dranenexPlayerInfo.getTotalScore() != 0) {
                setTotalScore(dranenexPlayerInfo.getTotalScore());
            }
            if (dranenexPlayerInfo.getStatus() != 0) {
                setStatus(dranenexPlayerInfo.getStatus());
            }
            if (!dranenexPlayerInfo.getSelectedWord().isEmpty()) {
                // Copies the stored form, String or ByteString, directly without converting it.
                this.selectedWord_ = dranenexPlayerInfo.selectedWord_;
                onChanged();
            }
            if (dranenexPlayerInfo.getIncrScore() != 0) {
                setIncrScore(dranenexPlayerInfo.getIncrScore());
            }
            if (!dranenexPlayerInfo.getWrongAnswer().isEmpty()) {
                this.wrongAnswer_ = dranenexPlayerInfo.wrongAnswer_;
                onChanged();
            }
            if (dranenexPlayerInfo.getRank() != 0) {
                setRank(dranenexPlayerInfo.getRank());
            }
            if (!dranenexPlayerInfo.getPicUrl().isEmpty()) {
                this.picUrl_ = dranenexPlayerInfo.picUrl_;
                onChanged();
            }
            // Unknown fields are appended to those already held rather than replacing them.
            mergeUnknownFields(dranenexPlayerInfo.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a complete message and then merges it; if parsing fails, whatever was read before
         * the failure is still merged before the exception propagates, so the builder may end up
         * partly updated.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream,
                ExtensionRegistryLite extensionRegistryLite)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            DranenexPlayerInfo unfinished = null;
            DranenexPlayerInfo parsed;
            try {
                try {
                    parsed = (DranenexPlayerInfo) DranenexPlayerInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (DranenexPlayerInfo) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // wrapped one; otherwise the parse error itself is thrown.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw t;
            }
            // A successful parse is merged the same way as an explicit
            // mergeFrom(DranenexPlayerInfo).
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        }
    }
}
