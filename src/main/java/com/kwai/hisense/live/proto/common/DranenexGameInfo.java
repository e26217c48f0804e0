/*
 * Holds one game-info record as a protobuf message (proto3 rules) and converts it to and from the
 * wire format. Bytes come in through PARSER and the stream constructor, which reads tags until the
 * input ends. Bytes go out through getSerializedSize and writeTo, which must agree field by field.
 * Changes are made on the nested Builder, which copies lists only when it must and hands finished
 * values to buildPartial. Nearly every public method first asks PatchProxy for a result and runs
 * its own body only when PatchProxy returns the PatchProxyResult.class sentinel.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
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
 * A message object is created in one of three ways: by the stream constructor, by
 * Builder.buildPartial, or as DEFAULT_INSTANCE. After that, the code here writes only the cached
 * string forms and the memoized size, hash and initialized flag.
 */
public final class DranenexGameInfo extends GeneratedMessageV3 implements DranenexGameInfoOrBuilder {
    /**
     * Each constant is a field number. A field's wire tag is (number << 3) | wire type. For
     * example, SESSION_ID is 1 and carries length-delimited data (type 2), giving tag 10, which
     * matches case 10 in the parsing constructor.
     */
    public static final int CORRECT_PLAYER_CNT_FIELD_NUMBER = 7;
    public static final int CREATOR_JOINT_FIELD_NUMBER = 4;
    public static final int DRAWING_PLAYER_FIELD_NUMBER = 6;
    public static final int HINT_FIELD_NUMBER = 10;
    public static final int JOINT_PLAYER_CNT_FIELD_NUMBER = 9;
    public static final int MIN_PLAYER_CNT_FIELD_NUMBER = 12;
    public static final int PLAYER_INFO_FIELD_NUMBER = 5;
    public static final int REMAIN_SEAT_CNT_FIELD_NUMBER = 11;
    public static final int RESOURCE_CONFIG_URL_FIELD_NUMBER = 13;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int STATUS_REMAIN_MS_FIELD_NUMBER = 3;
    public static final int WORD_CANDIDATES_FIELD_NUMBER = 8;
    public static final long serialVersionUID = 0;
    public int bitField0_;
    public int correctPlayerCnt_;
    public boolean creatorJoint_;
    /**
     * Holds either a String or a UTF-8 ByteString. getHint and getHintBytes replace it with
     * whichever form was last asked for. The field is volatile so another thread sees the swapped
     * reference.
     */
    public volatile Object hint_;
    public int jointPlayerCnt_;
    /**
     * Takes the values -1 (not yet checked), 1 (known initialized) or 0 (known not initialized).
     * Both constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    public int minPlayerCnt_;
    /**
     * Repeated field 5, kept in wire order. It starts as the shared Collections.emptyList(), and
     * the parser replaces it only when at least one element arrives.
     */
    public List<DranenexPlayerInfo> playerInfo_;
    public int remainSeatCnt_;
    public volatile Object resourceConfigUrl_;
    public volatile Object sessionId_;
    public int status_;
    public long statusRemainMs_;
    /**
     * The elements may be String or ByteString. getRaw hands back the stored form, so sizing and
     * writing avoid converting each element.
     */
    public LazyStringList wordCandidates_;
    /**
     * Built with the public no-argument constructor, so every field holds its proto3 default.
     * toBuilder and Builder.mergeFrom test identity against it to skip work.
     */
    public static final DranenexGameInfo DEFAULT_INSTANCE = new DranenexGameInfo();
    /**
     * A null value means field 6 is absent. getDrawingPlayer substitutes BasicUserProto's default
     * instance, and hasDrawingPlayer tests for null, so "absent" and "present but empty" stay
     * distinct.
     */
    public BasicUserProto drawingPlayer_;
    /**
     * Every static parseFrom and parseDelimitedFrom overload ends up here. AbstractParser calls
     * parsePartialFrom and then checks initialization of the result.
     */
    public static final Parser<DranenexGameInfo> PARSER = new AbstractParser<DranenexGameInfo>() {
        @Override
        public DranenexGameInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // PatchProxy is asked first, keyed by the string "1". Any value other than the
            // PatchProxyResult.class sentinel replaces the parse. The same check-then-fallback
            // shape opens most methods below.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : new DranenexGameInfo(codedInputStream, extensionRegistryLite);
        }
    };

    /**
     * Only the memoized flag is set here; buildPartial copies every field value into the new
     * object right after this constructor returns.
     */
    private DranenexGameInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Sets every field to its proto3 default: zero, false, empty strings and empty lists.
     * drawingPlayer_ is left null, so field 6 counts as absent.
     */
    public DranenexGameInfo() {
        this.memoizedIsInitialized = (byte) -1;
        this.sessionId_ = "";
        this.status_ = 0;
        this.statusRemainMs_ = 0L;
        this.creatorJoint_ = false;
        this.playerInfo_ = Collections.emptyList();
        this.correctPlayerCnt_ = 0;
        this.wordCandidates_ = LazyStringArrayList.EMPTY;
        this.jointPlayerCnt_ = 0;
        this.hint_ = "";
        this.remainSeatCnt_ = 0;
        this.minPlayerCnt_ = 0;
        this.resourceConfigUrl_ = "";
    }

    /**
     * Starts from the defaults through this() and overwrites fields as their tags arrive. A scalar
     * that appears twice keeps the later value, repeated fields append, and field 6 merges.
     */
    private DranenexGameInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any byte is read.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // bit 0x10: playerInfo_ is mutable, bit 0x80: wordCandidates_ is mutable
        int mutableBits = 0;
        try {
            while (!done) {
                try {
                    // readTag returns 0 when the input or the current limit is used up. Any other
                    // value is (field << 3) | wire type.
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        // Tag 0 ends the loop normally; the finally block then freezes whatever
                        // was read.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1, length-delimited. readStringRequireUtf8 throws
                        // InvalidProtocolBufferException on bad UTF-8, so a parsed message holds
                        // only valid text in its string fields.
                        case 10:
                            this.sessionId_ = codedInputStream.readStringRequireUtf8();
                            break;
                        // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints, read as int32,
                        // int64 and bool respectively.
                        case 16:
                            this.status_ = codedInputStream.readInt32();
                            break;
                        case 24:
                            this.statusRemainMs_ = codedInputStream.readInt64();
                            break;
                        case 32:
                            this.creatorJoint_ = codedInputStream.readBool();
                            break;
                        // Tag 42 is (5 << 3) | 2. The first occurrence swaps the shared empty list
                        // for a private ArrayList and sets bit 16 so later occurrences reuse it.
                        // Each element is parsed with the DranenexPlayerInfo parser and appended
                        // in arrival order.
                        case 42:
                            if ((mutableBits & 16) != 16) {
                                this.playerInfo_ = new ArrayList<>();
                                mutableBits |= 16;
                            }
                            this.playerInfo_.add(codedInputStream.readMessage(DranenexPlayerInfo.parser(), extensionRegistryLite));
                            break;
                        // Tag 50 is field 6. If an earlier occurrence was already stored, that
                        // value becomes a builder and the new one is merged into it. Two partial
                        // copies of the player therefore combine instead of the second replacing
                        // the first.
                        case 50: {
                            BasicUserProto.Builder drawingPlayerBuilder = null;
                            BasicUserProto basicUserProto = this.drawingPlayer_;
                            if (basicUserProto != null) {
                                drawingPlayerBuilder = basicUserProto.toBuilder();
                            }
                            BasicUserProto parsed = codedInputStream.readMessage(BasicUserProto.parser(), extensionRegistryLite);
                            this.drawingPlayer_ = parsed;
                            if (drawingPlayerBuilder != null) {
                                drawingPlayerBuilder.mergeFrom(parsed);
                                this.drawingPlayer_ = drawingPlayerBuilder.buildPartial();
                            }
                            break;
                        }
                        case 56:
                            this.correctPlayerCnt_ = codedInputStream.readInt32();
                            break;
                        // Tag 66 is field 8. Each occurrence adds one string. The string is read
                        // before the list is allocated, so a UTF-8 failure leaves the list
                        // untouched.
                        case 66: {
                            String word = codedInputStream.readStringRequireUtf8();
                            if ((mutableBits & 128) != 128) {
                                this.wordCandidates_ = new LazyStringArrayList();
                                mutableBits |= 128;
                            }
                            this.wordCandidates_.add(word);
                            break;
                        }
                        // Tags 72, 88 and 96 are the int32 fields 9, 11 and 12. Tags 82 and 106
                        // are the string fields 10 and 13.
                        case 72:
                            this.jointPlayerCnt_ = codedInputStream.readInt32();
                            break;
                        case 82:
                            this.hint_ = codedInputStream.readStringRequireUtf8();
                            break;
                        case 88:
                            this.remainSeatCnt_ = codedInputStream.readInt32();
                            break;
                        case 96:
                            this.minPlayerCnt_ = codedInputStream.readInt32();
                            break;
                        case 106:
                            this.resourceConfigUrl_ = codedInputStream.readStringRequireUtf8();
                            break;
                        // Any other tag is kept in unknownFieldsBuilder, so re-serializing writes
                        // it back unchanged. When parseUnknownFieldProto3 returns false, the loop
                        // stops as if the input had ended.
                        default:
                            if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // The lists are frozen only if this parse allocated them; otherwise they are still the
            // shared immutable empty defaults.
            if ((mutableBits & 16) == 16) {
                this.playerInfo_ = Collections.unmodifiableList(this.playerInfo_);
            }
            if ((mutableBits & 128) == 128) {
                this.wordCandidates_ = this.wordCandidates_.getUnmodifiableView();
            }
            // The only place in the message where unknownFields is assigned. Fields seen before a
            // failure are kept too.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static DranenexGameInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.E1;
    }

    /**
     * toBuilder on DEFAULT_INSTANCE returns a new empty Builder without running a merge.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, DranenexGameInfo.class, "33");
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the argument. Only fields that differ from their
     * defaults are copied, and lists are shared rather than duplicated until the builder changes
     * them.
     */
    public static Builder newBuilder(DranenexGameInfo dranenexGameInfo) {
        Object applyOneRefs = PatchProxy.applyOneRefs(dranenexGameInfo, null, DranenexGameInfo.class, "34");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(dranenexGameInfo);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. The library returns null when
     * the stream is already at its end before the prefix, so several messages can be read back to
     * back from one stream.
     */
    public static DranenexGameInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, DranenexGameInfo.class, "28");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static DranenexGameInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, DranenexGameInfo.class, "29");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads go straight to PARSER and report errors as
     * InvalidProtocolBufferException. The InputStream and CodedInputStream overloads below use
     * parseWithIOException, which lets underlying I/O errors surface as IOException.
     */
    public static DranenexGameInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, DranenexGameInfo.class, "20");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static DranenexGameInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, DranenexGameInfo.class, "21");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static DranenexGameInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, DranenexGameInfo.class, "22");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : PARSER.parseFrom(byteString);
    }

    public static DranenexGameInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, DranenexGameInfo.class, "23");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static DranenexGameInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bytes, null, DranenexGameInfo.class, "24");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : PARSER.parseFrom(bytes);
    }

    public static DranenexGameInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, DranenexGameInfo.class, "25");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static DranenexGameInfo parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, DranenexGameInfo.class, "26");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static DranenexGameInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, DranenexGameInfo.class, "27");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static DranenexGameInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, DranenexGameInfo.class, "30");
        return applyOneRefs != PatchProxyResult.class ? (DranenexGameInfo) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static DranenexGameInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, DranenexGameInfo.class, "31");
        return applyTwoRefs != PatchProxyResult.class ? (DranenexGameInfo) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static Parser<DranenexGameInfo> parser() {
        return PARSER;
    }

    /**
     * Compares field by field in field-number order, then the unknown fields. An object of another
     * type is passed to GeneratedMessageV3.equals instead of returning false outright.
     */
    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, DranenexGameInfo.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DranenexGameInfo)) {
            return super.equals(obj);
        }
        DranenexGameInfo dranenexGameInfo = (DranenexGameInfo) obj;
        // Presence of field 6 is compared before its value. getDrawingPlayer returns a default
        // instance when the field is absent, so comparing values alone would treat "absent" and
        // "present but empty" as equal.
        boolean z = (((((getSessionId().equals(dranenexGameInfo.getSessionId())) && getStatus() == dranenexGameInfo.getStatus()) && getStatusRemainMs() == dranenexGameInfo.getStatusRemainMs()) && getCreatorJoint() == dranenexGameInfo.getCreatorJoint()) && getPlayerInfoList().equals(dranenexGameInfo.getPlayerInfoList())) && hasDrawingPlayer() == dranenexGameInfo.hasDrawingPlayer();
        if (hasDrawingPlayer()) {
            z = z && getDrawingPlayer().equals(dranenexGameInfo.getDrawingPlayer());
        }
        // Unknown fields take part, so two messages with equal known fields but different
        // unrecognized tags are not equal.
        return (((((((z && getCorrectPlayerCnt() == dranenexGameInfo.getCorrectPlayerCnt()) && getWordCandidatesList().equals(dranenexGameInfo.getWordCandidatesList())) && getJointPlayerCnt() == dranenexGameInfo.getJointPlayerCnt()) && getHint().equals(dranenexGameInfo.getHint())) && getRemainSeatCnt() == dranenexGameInfo.getRemainSeatCnt()) && getMinPlayerCnt() == dranenexGameInfo.getMinPlayerCnt()) && getResourceConfigUrl().equals(dranenexGameInfo.getResourceConfigUrl())) && this.unknownFields.equals(dranenexGameInfo.unknownFields);
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getCorrectPlayerCnt() {
        return this.correctPlayerCnt_;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public boolean getCreatorJoint() {
        return this.creatorJoint_;
    }

    @Override
    public DranenexGameInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A null drawingPlayer_ is reported as BasicUserProto's default instance, never as null; use
     * hasDrawingPlayer to tell presence.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public BasicUserProto getDrawingPlayer() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (BasicUserProto) apply;
        }
        BasicUserProto basicUserProto = this.drawingPlayer_;
        return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
    }

    /**
     * On the message there is no nested builder, so this returns the same object as
     * getDrawingPlayer.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public BasicUserProtoOrBuilder getDrawingPlayerOrBuilder() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "8");
        return apply != PatchProxyResult.class ? (BasicUserProtoOrBuilder) apply : getDrawingPlayer();
    }

    /**
     * The first call after parsing finds a ByteString, decodes it once and caches the String.
     * Later calls return the cached String directly.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public String getHint() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "12");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.hint_;
        if (obj instanceof String) {
            return (String) obj;
        }
        // The cast is safe because hint_ is only ever assigned a String or a ByteString: by the
        // constructors, the parser, the getters and buildPartial.
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.hint_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * The reverse of getHint. getSerializedSize and writeTo call this, so after serialization the
     * field holds a ByteString, and the next getHint decodes it again. Alternating the two getters
     * converts back and forth each time.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public ByteString getHintBytes() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "13");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.hint_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.hint_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getJointPlayerCnt() {
        return this.jointPlayerCnt_;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getMinPlayerCnt() {
        return this.minPlayerCnt_;
    }

    @Override
    public Parser<DranenexGameInfo> getParserForType() {
        return PARSER;
    }

    /**
     * PatchProxy.isSupport is checked first so the int is boxed only when a patch may apply. An
     * index outside 0..count-1 throws from List.get.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public DranenexPlayerInfo getPlayerInfo(int i) {
        if (PatchProxy.isSupport(DranenexGameInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DranenexGameInfo.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (DranenexPlayerInfo) applyOneRefs;
            }
        }
        return this.playerInfo_.get(i);
    }

    /**
     * The count comes from the stored list's size. PatchProxy may supply a Number instead, which
     * is narrowed with intValue.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getPlayerInfoCount() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return this.playerInfo_.size();
    }

    /**
     * Returns the stored list itself with no copy. Parsing and buildPartial only ever store
     * read-only lists here.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public List<DranenexPlayerInfo> getPlayerInfoList() {
        return this.playerInfo_;
    }

    /**
     * On the message every element is already a built DranenexPlayerInfo, so the same list entry
     * serves as its OrBuilder view.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public DranenexPlayerInfoOrBuilder getPlayerInfoOrBuilder(int i) {
        if (PatchProxy.isSupport(DranenexGameInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DranenexGameInfo.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (DranenexPlayerInfoOrBuilder) applyOneRefs;
            }
        }
        return this.playerInfo_.get(i);
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public List<? extends DranenexPlayerInfoOrBuilder> getPlayerInfoOrBuilderList() {
        return this.playerInfo_;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getRemainSeatCnt() {
        return this.remainSeatCnt_;
    }

    /**
     * Same lazy String/ByteString swap as getHint, applied to field 13.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public String getResourceConfigUrl() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "14");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.resourceConfigUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.resourceConfigUrl_ = stringUtf8;
        return stringUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public ByteString getResourceConfigUrlBytes() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "15");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.resourceConfigUrl_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.resourceConfigUrl_ = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * The computed size is cached in memoizedSize, which stays valid because message fields do not
     * change after construction. Fields holding their default are skipped, matching what writeTo
     * leaves out.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "17");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // -1 marks a size not yet computed; any other value is returned at once.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // getSessionIdBytes also caches the ByteString form. Example: sessionId "ab" costs 1 tag
        // byte, 1 length byte and 2 data bytes, 4 in all.
        int computeStringSize = !getSessionIdBytes().isEmpty() ? GeneratedMessageV3.computeStringSize(1, this.sessionId_) + 0 : 0;
        int i2 = this.status_;
        if (i2 != 0) {
            // computeInt32Size sign-extends negatives, so a negative status costs the tag byte
            // plus 10 bytes, while a value from 1 to 127 costs 2 bytes.
            computeStringSize += CodedOutputStream.computeInt32Size(2, i2);
        }
        long j = this.statusRemainMs_;
        if (j != 0) {
            computeStringSize += CodedOutputStream.computeInt64Size(3, j);
        }
        boolean z = this.creatorJoint_;
        if (z) {
            computeStringSize += CodedOutputStream.computeBoolSize(4, z);
        }
        // Each player costs a tag byte, a varint length and the player's own serialized size. An
        // empty list adds nothing.
        for (int i3 = 0; i3 < this.playerInfo_.size(); i3++) {
            computeStringSize += CodedOutputStream.computeMessageSize(5, this.playerInfo_.get(i3));
        }
        // Presence is tested on the raw field. A drawing player equal to the default instance is
        // still written, costing 2 bytes: tag 50 and length 0.
        if (this.drawingPlayer_ != null) {
            computeStringSize += CodedOutputStream.computeMessageSize(6, getDrawingPlayer());
        }
        int i4 = this.correctPlayerCnt_;
        if (i4 != 0) {
            computeStringSize += CodedOutputStream.computeInt32Size(7, i4);
        }
        int i5 = 0;
        // Only the data and length bytes are summed here; the tag bytes are added on the next
        // line.
        for (int i6 = 0; i6 < this.wordCandidates_.size(); i6++) {
            i5 += GeneratedMessageV3.computeStringSizeNoTag(this.wordCandidates_.getRaw(i6));
        }
        // Tag 66 fits in one varint byte, hence one byte per element. Example: ["cat","dog"] gives
        // (1+3)+(1+3)=8 here, plus 2 tag bytes, 10 in all.
        int size = computeStringSize + i5 + (getWordCandidatesList().size() * 1);
        int i7 = this.jointPlayerCnt_;
        if (i7 != 0) {
            size += CodedOutputStream.computeInt32Size(9, i7);
        }
        // Calling getHintBytes converts hint_ to a ByteString so the following size computation
        // works on bytes.
        if (!getHintBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, this.hint_);
        }
        int i8 = this.remainSeatCnt_;
        if (i8 != 0) {
            size += CodedOutputStream.computeInt32Size(11, i8);
        }
        int i9 = this.minPlayerCnt_;
        if (i9 != 0) {
            size += CodedOutputStream.computeInt32Size(12, i9);
        }
        if (!getResourceConfigUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(13, this.resourceConfigUrl_);
        }
        // Unknown fields kept from parsing are counted last, since writeTo appends them last.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Same lazy String/ByteString swap as getHint, applied to field 1.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public String getSessionId() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.sessionId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.sessionId_ = stringUtf8;
        return stringUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public ByteString getSessionIdBytes() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.sessionId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.sessionId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getStatus() {
        return this.status_;
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public long getStatusRemainMs() {
        return this.statusRemainMs_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * LazyStringList.get decodes a ByteString element to a String on demand.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public String getWordCandidates(int i) {
        if (PatchProxy.isSupport(DranenexGameInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DranenexGameInfo.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        return this.wordCandidates_.get(i);
    }

    /**
     * Returns the element as UTF-8 bytes, converting a String element if needed.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public ByteString getWordCandidatesBytes(int i) {
        if (PatchProxy.isSupport(DranenexGameInfo.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, DranenexGameInfo.class, "11");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ByteString) applyOneRefs;
            }
        }
        return this.wordCandidates_.getByteString(i);
    }

    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public int getWordCandidatesCount() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return this.wordCandidates_.size();
    }

    /**
     * Returns the stored list itself. After parsing or buildPartial it is a read-only view or the
     * shared empty list.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public ProtocolStringList getWordCandidatesList() {
        return this.wordCandidates_;
    }

    /**
     * True only when field 6 was set or parsed, including when it was set to an empty player.
     */
    @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
    public boolean hasDrawingPlayer() {
        return this.drawingPlayer_ != null;
    }

    /**
     * The hash is memoized in memoizedHashCode, with 0 meaning "not computed". A hash that really
     * equals 0 is therefore recomputed on every call, with the same result.
     */
    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "19");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Starts from 779 plus the descriptor's hash. Each field then mixes in its number and
        // value as h = (h*37 + number)*53 + valueHash.
        int hashCode = 779 + getDescriptor().hashCode();
        hashCode = (((hashCode * 37) + 1) * 53) + getSessionId().hashCode();
        hashCode = (((hashCode * 37) + 2) * 53) + getStatus();
        hashCode = (((hashCode * 37) + 3) * 53) + Internal.hashLong(getStatusRemainMs());
        hashCode = (((hashCode * 37) + 4) * 53) + Internal.hashBoolean(getCreatorJoint());
        // The list, the drawing player and the word list are mixed in only when non-empty or
        // present. Scalars and strings are always mixed in, even at their defaults.
        if (getPlayerInfoCount() > 0) {
            hashCode = (((hashCode * 37) + 5) * 53) + getPlayerInfoList().hashCode();
        }
        if (hasDrawingPlayer()) {
            hashCode = (((hashCode * 37) + 6) * 53) + getDrawingPlayer().hashCode();
        }
        hashCode = (((hashCode * 37) + 7) * 53) + getCorrectPlayerCnt();
        if (getWordCandidatesCount() > 0) {
            hashCode = (((hashCode * 37) + 8) * 53) + getWordCandidatesList().hashCode();
        }
        hashCode = (((hashCode * 37) + 9) * 53) + getJointPlayerCnt();
        hashCode = (((hashCode * 37) + 10) * 53) + getHint().hashCode();
        hashCode = (((hashCode * 37) + 11) * 53) + getRemainSeatCnt();
        hashCode = (((hashCode * 37) + 12) * 53) + getMinPlayerCnt();
        hashCode = (((hashCode * 37) + 13) * 53) + getResourceConfigUrl().hashCode();
        // Unknown fields are mixed in last, consistent with equals comparing them.
        hashCode = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.F1.ensureFieldAccessorsInitialized(DranenexGameInfo.class, Builder.class);
    }

    /**
     * Nothing in this message is marked required. The first call moves the flag from -1 to 1 and
     * returns true; a stored 0 would return false.
     */
    @Override
    public final boolean isInitialized() {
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

    /**
     * Returns an empty Builder through newBuilder; it does not copy this message's values.
     */
    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "32");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    /**
     * The parent argument lets the new builder report its changes to an enclosing builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, DranenexGameInfo.class, "36");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(builderParent);
    }

    /**
     * Writes fields in ascending field-number order and leaves out any field at its default, byte
     * for byte as getSerializedSize counts. Unknown fields go last.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, DranenexGameInfo.class, "16")) {
            return;
        }
        // An empty session id is not written at all, so the reader sees the default "" either way.
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.sessionId_);
        }
        int i = this.status_;
        if (i != 0) {
            codedOutputStream.writeInt32(2, i);
        }
        long j = this.statusRemainMs_;
        if (j != 0) {
            codedOutputStream.writeInt64(3, j);
        }
        boolean z = this.creatorJoint_;
        if (z) {
            codedOutputStream.writeBool(4, z);
        }
        // Each player is written as its own tag-42 record, in list order.
        for (int i2 = 0; i2 < this.playerInfo_.size(); i2++) {
            codedOutputStream.writeMessage(5, this.playerInfo_.get(i2));
        }
        // The raw null test decides presence; getDrawingPlayer is then called only for a non-null
        // value.
        if (this.drawingPlayer_ != null) {
            codedOutputStream.writeMessage(6, getDrawingPlayer());
        }
        int i3 = this.correctPlayerCnt_;
        if (i3 != 0) {
            codedOutputStream.writeInt32(7, i3);
        }
        // Each word is written with its own tag 66. getRaw passes the stored String or ByteString
        // without converting it.
        for (int i4 = 0; i4 < this.wordCandidates_.size(); i4++) {
            GeneratedMessageV3.writeString(codedOutputStream, 8, this.wordCandidates_.getRaw(i4));
        }
        int i5 = this.jointPlayerCnt_;
        if (i5 != 0) {
            codedOutputStream.writeInt32(9, i5);
        }
        if (!getHintBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 10, this.hint_);
        }
        int i6 = this.remainSeatCnt_;
        if (i6 != 0) {
            codedOutputStream.writeInt32(11, i6);
        }
        int i7 = this.minPlayerCnt_;
        if (i7 != 0) {
            codedOutputStream.writeInt32(12, i7);
        }
        if (!getResourceConfigUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 13, this.resourceConfigUrl_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * The default instance yields a fresh builder with nothing to merge. Any other message is
     * merged in, which copies only its non-default fields.
     */
    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, DranenexGameInfo.class, "35");
        return apply != PatchProxyResult.class ? (Builder) apply : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A mutable builder for the message. Repeated and nested fields live either in plain fields or
     * in lazily created field builders, but never in both at once. buildPartial freezes what is
     * shared with the new message so later builder changes cannot alter it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DranenexGameInfoOrBuilder {
        /**
         * Bit 16 set means playerInfo_ is a private mutable ArrayList; bit 128 means the same for
         * wordCandidates_. A clear bit means the list may be shared or read-only and must be
         * copied before any write.
         */
        public int bitField0_;
        public int correctPlayerCnt_;
        public boolean creatorJoint_;
        /**
         * Once created, this holds field 6, and drawingPlayer_ stays null; every accessor checks
         * this first.
         */
        public SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> drawingPlayerBuilder_;
        public Object hint_;
        public int jointPlayerCnt_;
        public int minPlayerCnt_;
        /**
         * Once created, this owns the player list, and playerInfo_ is set to null; every list
         * method checks this first.
         */
        public RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> playerInfoBuilder_;
        public List<DranenexPlayerInfo> playerInfo_;
        public int remainSeatCnt_;
        public Object resourceConfigUrl_;
        public Object sessionId_;
        public int status_;
        public long statusRemainMs_;
        public LazyStringList wordCandidates_;
        public BasicUserProto drawingPlayer_ = null;

        /**
         * Sets string and list defaults explicitly; scalars keep Java's zero defaults. Both
         * constructors end with maybeForceBuilderInitialization.
         */
        private Builder() {
            this.sessionId_ = "";
            this.playerInfo_ = Collections.emptyList();
            this.wordCandidates_ = LazyStringArrayList.EMPTY;
            this.hint_ = "";
            this.resourceConfigUrl_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.sessionId_ = "";
            this.playerInfo_ = Collections.emptyList();
            this.wordCandidates_ = LazyStringArrayList.EMPTY;
            this.hint_ = "";
            this.resourceConfigUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Copy-on-write. Example: after mergeFrom adopts another message's list, the first add
         * copies it into a new ArrayList and sets bit 16, so the other message's list is never
         * changed.
         */
        public final void ensurePlayerInfoIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "27")) {
                return;
            }
            if ((this.bitField0_ & 16) != 16) {
                this.playerInfo_ = new ArrayList<>(this.playerInfo_);
                this.bitField0_ |= 16;
            }
        }

        /**
         * Same copy-on-write for the word list. The copy is a new LazyStringArrayList holding the
         * old elements, and bit 128 marks it as owned.
         */
        public final void ensureWordCandidatesIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "57")) {
                return;
            }
            if ((this.bitField0_ & 128) != 128) {
                this.wordCandidates_ = new LazyStringArrayList(this.wordCandidates_);
                this.bitField0_ |= 128;
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.E1;
        }

        /**
         * Created on first use, seeded with the current value (the default instance when absent).
         * drawingPlayer_ is then nulled so the field builder is the only holder. From then on
         * hasDrawingPlayer reports true, even if nothing was set.
         */
        public final SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> getDrawingPlayerFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "54");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.drawingPlayerBuilder_ == null) {
                this.drawingPlayerBuilder_ = new SingleFieldBuilderV3<>(getDrawingPlayer(), getParentForChildren(), isClean());
                this.drawingPlayer_ = null;
            }
            return this.drawingPlayerBuilder_;
        }

        /**
         * The ownership bit is passed along so the field builder knows whether it may change the
         * list in place or must copy it first. playerInfo_ is then nulled.
         */
        public final RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> getPlayerInfoFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "46");
            if (apply != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) apply;
            }
            if (this.playerInfoBuilder_ == null) {
                this.playerInfoBuilder_ = new RepeatedFieldBuilderV3<>(this.playerInfo_, (this.bitField0_ & 16) == 16, getParentForChildren(), isClean());
                this.playerInfo_ = null;
            }
            return this.playerInfoBuilder_;
        }

        /**
         * With GeneratedMessageV3.alwaysUseFieldBuilders on, the player list moves into a field
         * builder right away instead of on first use.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPlayerInfoFieldBuilder();
            }
        }

        /**
         * Without a field builder, the list is made private first and the elements are appended to
         * it; otherwise the field builder takes them.
         */
        public Builder addAllPlayerInfo(Iterable<? extends DranenexPlayerInfo> iterable) {
            Object applyOneRefs = PatchProxy.applyOneRefs(iterable, this, Builder.class, "37");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePlayerInfoIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.playerInfo_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(iterable);
            }
            return this;
        }

        /**
         * The word list has no field builder, so this always goes through copy-on-write and then
         * appends.
         */
        public Builder addAllWordCandidates(Iterable<String> iterable) {
            Object applyOneRefs = PatchProxy.applyOneRefs(iterable, this, Builder.class, "64");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            ensureWordCandidatesIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.wordCandidates_);
            onChanged();
            return this;
        }

        /**
         * The explicit null check covers only the list path; on the field-builder path, addMessage
         * handles its own argument checks.
         */
        public Builder addPlayerInfo(DranenexPlayerInfo dranenexPlayerInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(dranenexPlayerInfo, this, Builder.class, "33");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(dranenexPlayerInfo);
                ensurePlayerInfoIsMutable();
                this.playerInfo_.add(dranenexPlayerInfo);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(dranenexPlayerInfo);
            }
            return this;
        }

        /**
         * Forces the list into a field builder and appends a builder seeded from the default
         * player. Edits made to the returned builder show up in this builder's list.
         */
        public DranenexPlayerInfo.Builder addPlayerInfoBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "43");
            return apply != PatchProxyResult.class ? (DranenexPlayerInfo.Builder) apply : getPlayerInfoFieldBuilder().addBuilder(DranenexPlayerInfo.getDefaultInstance());
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Null is rejected before the list is copied, so a failed call leaves the list untouched.
         */
        public Builder addWordCandidates(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "63");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            ensureWordCandidatesIsMutable();
            this.wordCandidates_.add(str);
            onChanged();
            return this;
        }

        /**
         * The bytes are checked as UTF-8 first; invalid bytes throw IllegalArgumentException and
         * nothing is added.
         */
        public Builder addWordCandidatesBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "66");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureWordCandidatesIsMutable();
            this.wordCandidates_.add(byteString);
            onChanged();
            return this;
        }

        /**
         * Resets to 0, which writeTo omits, so a cleared field and a never-set field serialize the
         * same way.
         */
        public Builder clearCorrectPlayerCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "56");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.correctPlayerCnt_ = 0;
            onChanged();
            return this;
        }

        /**
         * Resets to false, which writeTo omits.
         */
        public Builder clearCreatorJoint() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.creatorJoint_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearField(fieldDescriptor);
        }

        /**
         * Makes field 6 absent again. When a field builder exists it is dropped entirely, so the
         * next access starts a fresh one. That path does not call onChanged.
         */
        public Builder clearDrawingPlayer() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "51");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.drawingPlayerBuilder_ == null) {
                this.drawingPlayer_ = null;
                onChanged();
            } else {
                this.drawingPlayer_ = null;
                this.drawingPlayerBuilder_ = null;
            }
            return this;
        }

        /**
         * Reads the default from DEFAULT_INSTANCE rather than a literal, so it always matches the
         * message default.
         */
        public Builder clearHint() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "72");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.hint_ = DranenexGameInfo.getDefaultInstance().getHint();
            onChanged();
            return this;
        }

        public Builder clearJointPlayerCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "68");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.jointPlayerCnt_ = 0;
            onChanged();
            return this;
        }

        public Builder clearMinPlayerCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "77");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.minPlayerCnt_ = 0;
            onChanged();
            return this;
        }

        /**
         * Goes back to the shared immutable empty list, and -17 (~16) clears the ownership bit so
         * the next add copies. With a field builder, its own clear is used instead.
         */
        public Builder clearPlayerInfo() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "38");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.playerInfo_ = Collections.emptyList();
                this.bitField0_ &= -17;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        public Builder clearRemainSeatCnt() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "75");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.remainSeatCnt_ = 0;
            onChanged();
            return this;
        }

        public Builder clearResourceConfigUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "81");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.resourceConfigUrl_ = DranenexGameInfo.getDefaultInstance().getResourceConfigUrl();
            onChanged();
            return this;
        }

        /**
         * Resets from DEFAULT_INSTANCE's session id, which writeTo then leaves out.
         */
        public Builder clearSessionId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.sessionId_ = DranenexGameInfo.getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.status_ = 0;
            onChanged();
            return this;
        }

        public Builder clearStatusRemainMs() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.statusRemainMs_ = 0;
            onChanged();
            return this;
        }

        /**
         * Back to the shared empty LazyStringArrayList, with -129 (~128) clearing the ownership
         * bit so the next add copies.
         */
        public Builder clearWordCandidates() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "65");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.wordCandidates_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -129;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.E1;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getCorrectPlayerCnt() {
            return this.correctPlayerCnt_;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public boolean getCreatorJoint() {
            return this.creatorJoint_;
        }

        /**
         * Reads through the field builder when one exists; otherwise it reads the plain field,
         * falling back to the default instance when absent.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public BasicUserProto getDrawingPlayer() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "47");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto) apply;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 == null) {
                BasicUserProto basicUserProto = this.drawingPlayer_;
                return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * Calling this marks field 6 as present. The field builder is created, so hasDrawingPlayer
         * becomes true even if the returned builder is never edited.
         */
        public BasicUserProto.Builder getDrawingPlayerBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "52");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto.Builder) apply;
            }
            onChanged();
            return getDrawingPlayerFieldBuilder().getBuilder();
        }

        /**
         * With a field builder this may return the live nested builder instead of a built message.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public BasicUserProtoOrBuilder getDrawingPlayerOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "53");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) apply;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            BasicUserProto basicUserProto = this.drawingPlayer_;
            return basicUserProto == null ? BasicUserProto.getDefaultInstance() : basicUserProto;
        }

        /**
         * Same lazy String/ByteString swap as the message's getHint, but on the builder's
         * non-volatile field.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public String getHint() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "69");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.hint_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.hint_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public ByteString getHintBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "70");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.hint_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.hint_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getJointPlayerCnt() {
            return this.jointPlayerCnt_;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getMinPlayerCnt() {
            return this.minPlayerCnt_;
        }

        /**
         * Reads from the plain list or from the field builder, whichever currently owns the
         * players.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public DranenexPlayerInfo getPlayerInfo(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "30");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (DranenexPlayerInfo) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.playerInfo_.get(i);
            }
            return repeatedFieldBuilderV3.getMessage(i);
        }

        /**
         * Moves the list into a field builder and returns a live builder for element i; its edits
         * are reflected when this builder is built.
         */
        public DranenexPlayerInfo.Builder getPlayerInfoBuilder(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "40");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (DranenexPlayerInfo.Builder) applyOneRefs;
                }
            }
            return getPlayerInfoFieldBuilder().getBuilder(i);
        }

        /**
         * Forces the field builder into existence and returns its list of live element builders.
         */
        public List<DranenexPlayerInfo.Builder> getPlayerInfoBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "45");
            return apply != PatchProxyResult.class ? (List) apply : getPlayerInfoFieldBuilder().getBuilderList();
        }

        /**
         * Counts from whichever holder currently owns the players.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getPlayerInfoCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.playerInfo_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * Without a field builder, this returns a read-only view over the current list object. A
         * later copy-on-write replaces that object, and the view then no longer tracks the
         * builder.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public List<DranenexPlayerInfo> getPlayerInfoList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.playerInfo_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public DranenexPlayerInfoOrBuilder getPlayerInfoOrBuilder(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "41");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (DranenexPlayerInfoOrBuilder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.playerInfo_.get(i);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(i);
        }

        /**
         * With a field builder, its elements may be live builders rather than built messages.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public List<? extends DranenexPlayerInfoOrBuilder> getPlayerInfoOrBuilderList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "42");
            if (apply != PatchProxyResult.class) {
                return (List) apply;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.playerInfo_);
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getRemainSeatCnt() {
            return this.remainSeatCnt_;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public String getResourceConfigUrl() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "78");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.resourceConfigUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.resourceConfigUrl_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public ByteString getResourceConfigUrlBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "79");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.resourceConfigUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.resourceConfigUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public String getSessionId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            Object obj = this.sessionId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.sessionId_ = stringUtf8;
            return stringUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public ByteString getSessionIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.sessionId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.sessionId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getStatus() {
            return this.status_;
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public long getStatusRemainMs() {
            return this.statusRemainMs_;
        }

        /**
         * Reads straight from the builder's current word list, decoding a ByteString element if
         * needed.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public String getWordCandidates(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "60");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (String) applyOneRefs;
                }
            }
            return this.wordCandidates_.get(i);
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public ByteString getWordCandidatesBytes(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "61");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (ByteString) applyOneRefs;
                }
            }
            return this.wordCandidates_.getByteString(i);
        }

        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public int getWordCandidatesCount() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "59");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            return this.wordCandidates_.size();
        }

        /**
         * Returns a read-only view so callers cannot bypass copy-on-write by writing to the list.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public ProtocolStringList getWordCandidatesList() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "58");
            if (apply != PatchProxyResult.class) {
                return (ProtocolStringList) apply;
            }
            return this.wordCandidates_.getUnmodifiableView();
        }

        /**
         * Either holder counts as present, which is why merely obtaining the field builder marks
         * field 6 as set.
         */
        @Override // com.kwai.hisense.live.proto.common.DranenexGameInfoOrBuilder
        public boolean hasDrawingPlayer() {
            return (this.drawingPlayerBuilder_ == null && this.drawingPlayer_ == null) ? false : true;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.F1.ensureFieldAccessorsInitialized(DranenexGameInfo.class, Builder.class);
        }

        /**
         * Always true: the message has no required fields to check.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Without a field builder, an existing value is merged field by field with the argument
         * through a temporary BasicUserProto.Builder; with no existing value, the argument is
         * stored as is. With a field builder, the merge is delegated to it.
         */
        public Builder mergeDrawingPlayer(BasicUserProto basicUserProto) {
            Object applyOneRefs = PatchProxy.applyOneRefs(basicUserProto, this, Builder.class, "50");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 == null) {
                BasicUserProto basicUserProto2 = this.drawingPlayer_;
                if (basicUserProto2 != null) {
                    this.drawingPlayer_ = BasicUserProto.newBuilder(basicUserProto2).mergeFrom(basicUserProto).buildPartial();
                } else {
                    this.drawingPlayer_ = basicUserProto;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(basicUserProto);
            }
            return this;
        }

        /**
         * Parses the whole message first and then merges it, so a successful parse changes this
         * builder in one step.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            DranenexGameInfo dranenexGameInfo = null;
            try {
                try {
                    DranenexGameInfo parsePartialFrom = DranenexGameInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (parsePartialFrom != null) {
                        mergeFrom(parsePartialFrom);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure, the partial message attached by the stream constructor
                    // is fetched, and unwrapIOException rethrows a plain I/O cause where there is
                    // one.
                    dranenexGameInfo = (DranenexGameInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (dranenexGameInfo != null) {
                    mergeFrom(dranenexGameInfo);
                }
                throw th;
            }
        }

        /**
         * Applies proto3 merge rules: scalars and strings overwrite only when the source is
         * non-default, lists append, and field 6 merges. A merge therefore cannot reset a field.
         * Example: this status is 3 and the source status is 0, so status stays 3.
         */
        public Builder mergeFrom(DranenexGameInfo dranenexGameInfo) {
            Object applyOneRefs = PatchProxy.applyOneRefs(dranenexGameInfo, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance would change nothing, so it returns at once.
            if (dranenexGameInfo == DranenexGameInfo.getDefaultInstance()) {
                return this;
            }
            if (!dranenexGameInfo.getSessionId().isEmpty()) {
                // Copies the raw stored form, String or ByteString, so no conversion happens.
                this.sessionId_ = dranenexGameInfo.sessionId_;
                onChanged();
            }
            if (dranenexGameInfo.getStatus() != 0) {
                setStatus(dranenexGameInfo.getStatus());
            }
            if (dranenexGameInfo.getStatusRemainMs() != 0) {
                setStatusRemainMs(dranenexGameInfo.getStatusRemainMs());
            }
            if (dranenexGameInfo.getCreatorJoint()) {
                setCreatorJoint(dranenexGameInfo.getCreatorJoint());
            }
            // If this list is empty, the source's list is adopted by reference and bit 16 is
            // cleared, so any later write copies first. Otherwise the source elements are
            // appended. Example: [a] merged with [b,c] gives [a,b,c].
            if (this.playerInfoBuilder_ == null) {
                if (!dranenexGameInfo.playerInfo_.isEmpty()) {
                    if (this.playerInfo_.isEmpty()) {
                        this.playerInfo_ = dranenexGameInfo.playerInfo_;
                        this.bitField0_ &= -17;
                    } else {
                        ensurePlayerInfoIsMutable();
                        this.playerInfo_.addAll(dranenexGameInfo.playerInfo_);
                    }
                    onChanged();
                }
            } else if (!dranenexGameInfo.playerInfo_.isEmpty()) {
                // An empty field builder is discarded and the source list adopted as above. A new
                // field builder is made again only when alwaysUseFieldBuilders demands it.
                if (this.playerInfoBuilder_.isEmpty()) {
                    this.playerInfoBuilder_.dispose();
                    this.playerInfoBuilder_ = null;
                    this.playerInfo_ = dranenexGameInfo.playerInfo_;
                    this.bitField0_ &= -17;
                    this.playerInfoBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPlayerInfoFieldBuilder() : null;
                } else {
                    this.playerInfoBuilder_.addAllMessages(dranenexGameInfo.playerInfo_);
                }
            }
            if (dranenexGameInfo.hasDrawingPlayer()) {
                mergeDrawingPlayer(dranenexGameInfo.getDrawingPlayer());
            }
            if (dranenexGameInfo.getCorrectPlayerCnt() != 0) {
                setCorrectPlayerCnt(dranenexGameInfo.getCorrectPlayerCnt());
            }
            // Same adopt-or-append rule as the player list, using bit 128.
            if (!dranenexGameInfo.wordCandidates_.isEmpty()) {
                if (this.wordCandidates_.isEmpty()) {
                    this.wordCandidates_ = dranenexGameInfo.wordCandidates_;
                    this.bitField0_ &= -129;
                } else {
                    ensureWordCandidatesIsMutable();
                    this.wordCandidates_.addAll(dranenexGameInfo.wordCandidates_);
                }
                onChanged();
            }
            if (dranenexGameInfo.getJointPlayerCnt() != 0) {
                setJointPlayerCnt(dranenexGameInfo.getJointPlayerCnt());
            }
            if (!dranenexGameInfo.getHint().isEmpty()) {
                this.hint_ = dranenexGameInfo.hint_;
                onChanged();
            }
            if (dranenexGameInfo.getRemainSeatCnt() != 0) {
                setRemainSeatCnt(dranenexGameInfo.getRemainSeatCnt());
            }
            if (dranenexGameInfo.getMinPlayerCnt() != 0) {
                setMinPlayerCnt(dranenexGameInfo.getMinPlayerCnt());
            }
            if (!dranenexGameInfo.getResourceConfigUrl().isEmpty()) {
                this.resourceConfigUrl_ = dranenexGameInfo.resourceConfigUrl_;
                onChanged();
            }
            // Unknown fields from the source are merged too, so tags this code does not know
            // survive a merge.
            mergeUnknownFields(dranenexGameInfo.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Copies the list first if it is shared. An index outside the list throws from
         * List.remove.
         */
        public Builder removePlayerInfo(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "39");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePlayerInfoIsMutable();
                this.playerInfo_.remove(i);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(i);
            }
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.setField(fieldDescriptor, obj);
        }

        /**
         * Any int is accepted. Setting 0 is the same as clearing, since writeTo leaves zero out.
         */
        public Builder setCorrectPlayerCnt(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "55");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.correctPlayerCnt_ = i;
            onChanged();
            return this;
        }

        public Builder setCreatorJoint(boolean z) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(z), this, Builder.class, "25");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.creatorJoint_ = z;
            onChanged();
            return this;
        }

        /**
         * Null is rejected on the plain path; on the field-builder path, setMessage handles the
         * argument.
         */
        public Builder setDrawingPlayer(BasicUserProto basicUserProto) {
            Object applyOneRefs = PatchProxy.applyOneRefs(basicUserProto, this, Builder.class, "48");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 == null) {
                Objects.requireNonNull(basicUserProto);
                this.drawingPlayer_ = basicUserProto;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(basicUserProto);
            }
            return this;
        }

        /**
         * The nested builder is built at once, so later edits to that builder do not reach this
         * field.
         */
        public Builder setDrawingPlayer(BasicUserProto.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "49");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.drawingPlayer_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        /**
         * Null is rejected; the String is stored as is and converted to bytes only when the bytes
         * form is asked for.
         */
        public Builder setHint(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "71");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.hint_ = str;
            onChanged();
            return this;
        }

        /**
         * The bytes are validated as UTF-8 before being stored, so getHint can later decode them.
         */
        public Builder setHintBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "73");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.hint_ = byteString;
            onChanged();
            return this;
        }

        public Builder setJointPlayerCnt(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "67");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.jointPlayerCnt_ = i;
            onChanged();
            return this;
        }

        public Builder setMinPlayerCnt(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "76");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.minPlayerCnt_ = i;
            onChanged();
            return this;
        }

        /**
         * Replaces an existing element; the index must already exist, or List.set throws. The list
         * is copied first if it is shared.
         */
        public Builder setPlayerInfo(int i, DranenexPlayerInfo dranenexPlayerInfo) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), dranenexPlayerInfo, this, Builder.class, "31")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(dranenexPlayerInfo);
                ensurePlayerInfoIsMutable();
                this.playerInfo_.set(i, dranenexPlayerInfo);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, dranenexPlayerInfo);
            }
            return this;
        }

        public Builder setRemainSeatCnt(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "74");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.remainSeatCnt_ = i;
            onChanged();
            return this;
        }

        /**
         * Null is rejected; the String is stored as is, like setHint.
         */
        public Builder setResourceConfigUrl(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "80");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.resourceConfigUrl_ = str;
            onChanged();
            return this;
        }

        public Builder setResourceConfigUrlBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "82");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.resourceConfigUrl_ = byteString;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            Object applyThreeRefs;
            return (!PatchProxy.isSupport(Builder.class) || (applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11")) == PatchProxyResult.class) ? super.setRepeatedField(fieldDescriptor, i, obj) : (Builder) applyThreeRefs;
        }

        /**
         * Null is rejected, and the value is stored without conversion.
         */
        public Builder setSessionId(String str) {
            Object applyOneRefs = PatchProxy.applyOneRefs(str, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(str);
            this.sessionId_ = str;
            onChanged();
            return this;
        }

        /**
         * The bytes must be valid UTF-8, matching what the parser requires for field 1.
         */
        public Builder setSessionIdBytes(ByteString byteString) {
            Object applyOneRefs = PatchProxy.applyOneRefs(byteString, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sessionId_ = byteString;
            onChanged();
            return this;
        }

        public Builder setStatus(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "21");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.status_ = i;
            onChanged();
            return this;
        }

        /**
         * Any long is accepted; 0 is omitted on write.
         */
        public Builder setStatusRemainMs(long j) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(j), this, Builder.class, "23");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.statusRemainMs_ = j;
            onChanged();
            return this;
        }

        /**
         * Replaces word i after copy-on-write. An index outside the list throws from the list.
         */
        public Builder setWordCandidates(int i, String str) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), str, this, Builder.class, "62")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            Objects.requireNonNull(str);
            ensureWordCandidatesIsMutable();
            this.wordCandidates_.set(i, str);
            onChanged();
            return this;
        }

        /**
         * Inserts at i and shifts later players one place; i may equal the current count to
         * append.
         */
        public Builder addPlayerInfo(int i, DranenexPlayerInfo dranenexPlayerInfo) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), dranenexPlayerInfo, this, Builder.class, "34")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(dranenexPlayerInfo);
                ensurePlayerInfoIsMutable();
                this.playerInfo_.add(i, dranenexPlayerInfo);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, dranenexPlayerInfo);
            }
            return this;
        }

        /**
         * Builds a snapshot of the passed builder, so edits made to it afterwards are not seen
         * here.
         */
        public Builder addPlayerInfo(DranenexPlayerInfo.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "35");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePlayerInfoIsMutable();
                this.playerInfo_.add(builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builder.build());
            }
            return this;
        }

        @Override
        public DranenexGameInfo getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (DranenexGameInfo) apply : DranenexGameInfo.getDefaultInstance();
        }

        /**
         * Replaces player i with a snapshot built from the passed builder.
         */
        public Builder setPlayerInfo(int i, DranenexPlayerInfo.Builder builder) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), builder, this, Builder.class, "32")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePlayerInfoIsMutable();
                this.playerInfo_.set(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(i, builder.build());
            }
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearOneof(oneofDescriptor);
        }

        /**
         * A DranenexGameInfo takes the typed merge above. Any other Message goes to the reflective
         * merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (message instanceof DranenexGameInfo) {
                return mergeFrom((DranenexGameInfo) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Uses the proto3 variant of the superclass setter for replacing the unknown fields.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "83");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.setUnknownFieldsProto3(unknownFieldSet);
        }

        public Builder addPlayerInfo(int i, DranenexPlayerInfo.Builder builder) {
            Object applyTwoRefs;
            if (PatchProxy.isSupport(Builder.class) && (applyTwoRefs = PatchProxy.applyTwoRefs(Integer.valueOf(i), builder, this, Builder.class, "36")) != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePlayerInfoIsMutable();
                this.playerInfo_.add(i, builder.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(i, builder.build());
            }
            return this;
        }

        /**
         * Inserts a builder seeded from the default player at position i and returns it for
         * editing.
         */
        public DranenexPlayerInfo.Builder addPlayerInfoBuilder(int i) {
            Object applyOneRefs;
            return (!PatchProxy.isSupport(Builder.class) || (applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i), this, Builder.class, "44")) == PatchProxyResult.class) ? getPlayerInfoFieldBuilder().addBuilder(i, DranenexPlayerInfo.getDefaultInstance()) : (DranenexPlayerInfo.Builder) applyOneRefs;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "84");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * Resets every field to its default. Existing field builders are cleared or dropped so
         * that later reads see the defaults.
         */
        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            super.clear();
            this.sessionId_ = "";
            this.status_ = 0;
            this.statusRemainMs_ = 0;
            this.creatorJoint_ = false;
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.playerInfo_ = Collections.emptyList();
                this.bitField0_ &= -17;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            // The drawing-player field builder is discarded rather than cleared, so field 6
            // becomes absent again.
            if (this.drawingPlayerBuilder_ == null) {
                this.drawingPlayer_ = null;
            } else {
                this.drawingPlayer_ = null;
                this.drawingPlayerBuilder_ = null;
            }
            this.correctPlayerCnt_ = 0;
            this.wordCandidates_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -129;
            this.jointPlayerCnt_ = 0;
            this.hint_ = "";
            this.remainSeatCnt_ = 0;
            this.minPlayerCnt_ = 0;
            this.resourceConfigUrl_ = "";
            return this;
        }

        /**
         * The message's isInitialized starts from -1 and has no required fields to fail on, so the
         * check passes and the exception branch is not reached through this path.
         */
        @Override
        public DranenexGameInfo build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (DranenexGameInfo) apply;
            }
            DranenexGameInfo buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Copies every field into a new message. Mutable lists are frozen first and their
         * ownership bits cleared, so the message and the builder can share them and the builder
         * copies again before its next write.
         */
        @Override
        public DranenexGameInfo buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (DranenexGameInfo) apply;
            }
            DranenexGameInfo dranenexGameInfo = new DranenexGameInfo(this);
            dranenexGameInfo.sessionId_ = this.sessionId_;
            dranenexGameInfo.status_ = this.status_;
            dranenexGameInfo.statusRemainMs_ = this.statusRemainMs_;
            dranenexGameInfo.creatorJoint_ = this.creatorJoint_;
            RepeatedFieldBuilderV3<DranenexPlayerInfo, DranenexPlayerInfo.Builder, DranenexPlayerInfoOrBuilder> repeatedFieldBuilderV3 = this.playerInfoBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // Freezing here is what keeps the built message from changing if the builder is
                // used again.
                if ((this.bitField0_ & 16) == 16) {
                    this.playerInfo_ = Collections.unmodifiableList(this.playerInfo_);
                    this.bitField0_ &= -17;
                }
                dranenexGameInfo.playerInfo_ = this.playerInfo_;
            } else {
                // With a field builder, the list comes from its build, which builds each live
                // element builder.
                dranenexGameInfo.playerInfo_ = repeatedFieldBuilderV3.build();
            }
            SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> singleFieldBuilderV3 = this.drawingPlayerBuilder_;
            if (singleFieldBuilderV3 == null) {
                dranenexGameInfo.drawingPlayer_ = this.drawingPlayer_;
            } else {
                dranenexGameInfo.drawingPlayer_ = singleFieldBuilderV3.build();
            }
            dranenexGameInfo.correctPlayerCnt_ = this.correctPlayerCnt_;
            // Bit 128 set means the builder owns a mutable word list; it is replaced by a
            // read-only view before being shared.
            if ((this.bitField0_ & 128) == 128) {
                this.wordCandidates_ = this.wordCandidates_.getUnmodifiableView();
                this.bitField0_ &= -129;
            }
            dranenexGameInfo.wordCandidates_ = this.wordCandidates_;
            dranenexGameInfo.jointPlayerCnt_ = this.jointPlayerCnt_;
            dranenexGameInfo.hint_ = this.hint_;
            dranenexGameInfo.remainSeatCnt_ = this.remainSeatCnt_;
            dranenexGameInfo.minPlayerCnt_ = this.minPlayerCnt_;
            dranenexGameInfo.resourceConfigUrl_ = this.resourceConfigUrl_;
            // The message never relies on this value; it is reset to 0 on every build.
            dranenexGameInfo.bitField0_ = 0;
            onBuilt();
            return dranenexGameInfo;
        }
    }
}
