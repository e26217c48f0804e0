/*
 * Holds one immutable proto3 message with field numbers 1 to 14 and 21 to 27, pairing self and
 * target values (users, shadow uids, voice flags, win streaks, scores, top-scorer lists) with
 * status, timing, text and nested stage data, and holds the mutable Builder that produces it.
 * Incoming bytes go from the static parseFrom overloads through PARSER into the private streaming
 * constructor, which reads tag by tag. Outgoing bytes come from writeTo, and getSerializedSize
 * applies the same default-skipping rules and memoizes the total. Builders come from newBuilder or
 * toBuilder, and buildPartial snapshots their state into a new message, freezing list fields. Many
 * methods first ask PatchProxy and return its value whenever that value is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kuaishou.imv.proto.room.RoomPkStageInfo;
import com.kuaishou.imv.proto.room.RoomPkStageInfoOrBuilder;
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
 * Extends GeneratedMessageV3, so reflection, unknown-field retention and the stream and delimited
 * parsing helpers come from the protobuf runtime. Fields are assigned only by the constructors and
 * by Builder.buildPartial. After that the message only changes its lazy String/ByteString caches
 * and its memoized size and hash, none of which alter its observable value.
 */
public final class RoomPkInfo extends GeneratedMessageV3
        implements RoomPkInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;
    /**
     * Each *_FIELD_NUMBER is the proto field number. Its wire tag is number × 8 plus the wire type
     * (0 for varint, 2 for length-delimited). For example, field 1 as a varint gives tag 8 and
     * field 3 as a string gives 26, which are the case labels in the parsing constructor.
     */
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Raw enum number, kept as an int so numbers that RoomPkShowStatus has no constant for survive
     * a parse and re-serialisation unchanged; getStatus is the typed view.
     */
    public int status_;
    public static final int REMAIN_MILLIS_FIELD_NUMBER = 2;
    public long remainMillis_;
    public static final int APPLY_ID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString. The paired getters convert on demand and store the
     * converted form back, and volatile makes that swap visible to other threads reading the same
     * message.
     */
    public volatile Object applyId_;
    public static final int APPLY_RANDOM_UI_STYLE_FIELD_NUMBER = 4;
    public int applyRandomUiStyle_;
    public static final int PK_ID_FIELD_NUMBER = 5;
    public long pkId_;
    public static final int SELF_SHADOW_UID_FIELD_NUMBER = 6;
    public long selfShadowUid_;
    public static final int TARGET_SHADOW_UID_FIELD_NUMBER = 7;
    public long targetShadowUid_;
    public static final int TARGET_ROOM_ID_FIELD_NUMBER = 8;
    public volatile Object targetRoomId_;
    public static final int SELFUSER_FIELD_NUMBER = 9;
    /**
     * Null means the field is unset. Getters then hand out ProtoBriefUser's default instance,
     * while hasSelfUser, writeTo, equals and hashCode still distinguish unset from an explicitly
     * empty user.
     */
    public ProtoBriefUser selfUser_;
    public static final int TARGETUSER_FIELD_NUMBER = 10;
    public ProtoBriefUser targetUser_;
    public static final int SELF_CLOSE_TARGET_VOICE_FIELD_NUMBER = 11;
    public boolean selfCloseTargetVoice_;
    public static final int TARGET_CLOSE_SELF_VOICE_FIELD_NUMBER = 12;
    public boolean targetCloseSelfVoice_;
    public static final int SELF_CONSECUTIVE_WINS_FIELD_NUMBER = 13;
    public int selfConsecutiveWins_;
    public static final int TARGET_CONSECUTIVE_WINS_FIELD_NUMBER = 14;
    public int targetConsecutiveWins_;
    /**
     * Numbering jumps from 14 to 21. Data arriving with numbers 15 to 20 matches no case in the
     * parser and is kept only as unknown fields.
     */
    public static final int SELF_PK_SCORE_FIELD_NUMBER = 21;
    public long selfPkScore_;
    public static final int TARGET_PK_SCORE_FIELD_NUMBER = 22;
    public long targetPkScore_;
    public static final int SELF_TOP_USER_FIELD_NUMBER = 23;
    /**
     * Starts as the shared immutable empty list and after parsing or building is always
     * unmodifiable, which is why getSelfTopUserList can return it without copying.
     */
    public List<BasicUserScoreProto> selfTopUser_;
    public static final int TARGET_TOP_USER_FIELD_NUMBER = 24;
    public List<BasicUserScoreProto> targetTopUser_;
    public static final int PUNISH_QUESTION_FIELD_NUMBER = 25;
    public volatile Object punishQuestion_;
    public static final int STAGE_INFO_FIELD_NUMBER = 26;
    /**
     * Same presence convention as the user fields: null is unset, and getters substitute
     * RoomPkStageInfo's default instance.
     */
    public RoomPkStageInfo stageInfo_;
    public static final int PK_START_EFFECT_FIELD_NUMBER = 27;
    public volatile Object pkStartEffect_;
    /**
     * Initialization cache: -1 not yet computed, 1 true, 0 false. No field here is required, so
     * the first check stores 1.
     */
    public byte memoizedIsInitialized = (byte) -1;

    /**
     * Used by Builder.buildPartial, which assigns every field right after. The super call takes
     * the builder's unknown fields as this message's unknown fields.
     */
    private RoomPkInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets proto3 defaults: zero numbers, false flags, empty strings and the shared empty list for
     * both repeated fields; message fields remain null, meaning unset. DEFAULT_INSTANCE and the
     * parsing constructor both start from this state.
     */
    public RoomPkInfo() {
        this.status_ = 0;
        this.remainMillis_ = 0L;
        this.applyId_ = "";
        this.applyRandomUiStyle_ = 0;
        this.pkId_ = 0L;
        this.selfShadowUid_ = 0L;
        this.targetShadowUid_ = 0L;
        this.targetRoomId_ = "";
        this.selfCloseTargetVoice_ = false;
        this.targetCloseSelfVoice_ = false;
        this.selfConsecutiveWins_ = 0;
        this.targetConsecutiveWins_ = 0;
        this.selfPkScore_ = 0L;
        this.targetPkScore_ = 0L;
        this.selfTopUser_ = Collections.emptyList();
        this.targetTopUser_ = Collections.emptyList();
        this.punishQuestion_ = "";
        this.pkStartEffect_ = "";
    }

    /**
     * Fills the message straight from the stream, storing any tag it does not recognise in
     * unknownFieldsBuilder so those bytes are written back unchanged. If reading fails, the
     * partially filled message travels with the exception, which
     * Builder.mergeFrom(CodedInputStream) uses to keep whatever was read.
     */
    private RoomPkInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before reading anything, instead of failing later inside a
        // nested readMessage call.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        // 65536 / 131072 mark the repeated lists as freshly allocated and still mutable
        int mutableBitField0 = 0;
        try {
            boolean done = false;
            while (!done) {
                // readTag yields 0 at end of input or at the current limit, which ends the loop.
                // Otherwise the value is fieldNumber << 3 | wireType, for example 16 for field 2
                // as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Stores the enum number with no range check, so a number that
                    // RoomPkShowStatus does not define is preserved rather than dropped.
                    case 8:
                        this.status_ = input.readEnum();
                        break;
                    case 16:
                        this.remainMillis_ = input.readInt64();
                        break;
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                    // UTF-8, so every string field of a parsed message holds valid text and the
                    // getters' later decoding cannot lose data.
                    case 26:
                        this.applyId_ = input.readStringRequireUtf8();
                        break;
                    case 32:
                        this.applyRandomUiStyle_ = input.readInt32();
                        break;
                    // Read as unsigned 64-bit. A value above Long.MAX_VALUE lands here as a
                    // negative long, and writeTo emits it again with writeUInt64, so the bit
                    // pattern round-trips.
                    case 40:
                        this.pkId_ = input.readUInt64();
                        break;
                    case 48:
                        this.selfShadowUid_ = input.readInt64();
                        break;
                    case 56:
                        this.targetShadowUid_ = input.readInt64();
                        break;
                    case 66:
                        this.targetRoomId_ = input.readStringRequireUtf8();
                        break;
                    // If field 9 occurs more than once, the later copy is merged into the earlier
                    // one instead of replacing it, following protobuf's rule for repeated singular
                    // messages. For example, a first copy setting field A and a second setting
                    // only field B give a user with both set.
                    case 74: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (this.selfUser_ != null) {
                            subBuilder = this.selfUser_.toBuilder();
                        }
                        this.selfUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.selfUser_);
                            this.selfUser_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 82: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (this.targetUser_ != null) {
                            subBuilder = this.targetUser_.toBuilder();
                        }
                        this.targetUser_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.targetUser_);
                            this.targetUser_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Booleans are varints, tag 11 × 8 = 88; any non-zero varint reads as true.
                    case 88:
                        this.selfCloseTargetVoice_ = input.readBool();
                        break;
                    case 96:
                        this.targetCloseSelfVoice_ = input.readBool();
                        break;
                    case 104:
                        this.selfConsecutiveWins_ = input.readInt32();
                        break;
                    case 112:
                        this.targetConsecutiveWins_ = input.readInt32();
                        break;
                    // Two-byte tags start here: field 21 as a varint is 168, which is at least 128
                    // and so needs two varint bytes on the wire.
                    case 168:
                        this.selfPkScore_ = input.readInt64();
                        break;
                    case 176:
                        this.targetPkScore_ = input.readInt64();
                        break;
                    // Each field-23 entry appends one element, in wire order. The first entry
                    // swaps the shared empty list for a private ArrayList, and the finally block
                    // later wraps that list.
                    case 186:
                        if ((mutableBitField0 & 65536) != 65536) {
                            this.selfTopUser_ = new ArrayList<>();
                            mutableBitField0 |= 65536;
                        }
                        this.selfTopUser_.add(input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
                        break;
                    // Mirror of the field-23 case for the target list, tag 24 × 8 + 2 = 194,
                    // tracked with its own mutable bit.
                    case 194:
                        if ((mutableBitField0 & 131072) != 131072) {
                            this.targetTopUser_ = new ArrayList<>();
                            mutableBitField0 |= 131072;
                        }
                        this.targetTopUser_.add(input.readMessage(BasicUserScoreProto.parser(), extensionRegistry));
                        break;
                    case 202:
                        this.punishQuestion_ = input.readStringRequireUtf8();
                        break;
                    // Field 26 follows the same merge-on-repeat rule as the two user fields.
                    case 210: {
                        RoomPkStageInfo.Builder subBuilder = null;
                        if (this.stageInfo_ != null) {
                            subBuilder = this.stageInfo_.toBuilder();
                        }
                        this.stageInfo_ = input.readMessage(RoomPkStageInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.stageInfo_);
                            this.stageInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 218:
                        this.pkStartEffect_ = input.readStringRequireUtf8();
                        break;
                    // Unrecognised tags are kept in unknownFieldsBuilder. A false return, which
                    // the runtime gives for an end-group tag, stops parsing as if input had ended.
                    default:
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            if ((mutableBitField0 & 65536) == 65536) {
                this.selfTopUser_ = Collections.unmodifiableList(this.selfTopUser_);
            }
            if ((mutableBitField0 & 131072) == 131072) {
                this.targetTopUser_ = Collections.unmodifiableList(this.targetTopUser_);
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the unknown fields gathered while parsing (or taken from a builder); writeTo
     * re-emits them after the known fields.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Static descriptor used by reflection and as the seed of hashCode; the Builder returns the
     * same descriptor from getDescriptorForType.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.U4;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Whenever PatchProxy.apply returns anything other than the PatchProxyResult.class
        // sentinel, that value is returned in place of the method's own result; the same check
        // opens many methods below. Otherwise the method supplies the accessor table that
        // reflective getField and setField calls use to reach this class and its Builder.
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.V4.ensureFieldAccessorsInitialized(RoomPkInfo.class, RoomPkInfo.Builder.class);
    }

    @Override
    public int getStatusValue() {
        return this.status_;
    }

    @Override
    public RoomPkShowStatus getStatus() {
        // valueOf yields null for a number with no matching constant, and that case is turned into
        // UNRECOGNIZED, so this getter never returns null.
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkShowStatus) proxyResult;
        }
        RoomPkShowStatus originResult = RoomPkShowStatus.valueOf(this.status_);
        return originResult == null ? RoomPkShowStatus.UNRECOGNIZED : originResult;
    }

    @Override
    public long getRemainMillis() {
        return this.remainMillis_;
    }

    @Override
    public String getApplyId() {
        // After a parse the field holds a ByteString. The first call decodes it as UTF-8 and
        // stores the String back, so later calls skip decoding; the UTF-8 check already done while
        // parsing makes the decode lossless.
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        Object ref = this.applyId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.applyId_ = s;
        return s;
    }

    @Override
    public ByteString getApplyIdBytes() {
        // Reverse conversion: a String is encoded once and the ByteString is stored back. writeTo
        // and getSerializedSize call this for their emptiness test, so after serialising, the
        // field is held as bytes until getApplyId swaps it again.
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = this.applyId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.applyId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public int getApplyRandomUiStyle() {
        return this.applyRandomUiStyle_;
    }

    @Override
    public long getPkId() {
        return this.pkId_;
    }

    @Override
    public long getSelfShadowUid() {
        return this.selfShadowUid_;
    }

    @Override
    public long getTargetShadowUid() {
        return this.targetShadowUid_;
    }

    @Override
    public String getTargetRoomId() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same lazy String/ByteString swap as getApplyId, applied to field 8.
        Object ref = this.targetRoomId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.targetRoomId_ = s;
        return s;
    }

    @Override
    public ByteString getTargetRoomIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = this.targetRoomId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.targetRoomId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasSelfUser() {
        // Presence is tracked only by nullness. A user set to ProtoBriefUser's default instance
        // still counts as present and is serialised as an empty field 9.
        return this.selfUser_ != null;
    }

    @Override
    public ProtoBriefUser getSelfUser() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }
        ProtoBriefUser protoBriefUser = this.selfUser_;
        // Never returns null; an unset user reads as the default instance, so use hasSelfUser to
        // tell unset from empty.
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    @Override
    public ProtoBriefUserOrBuilder getSelfUserOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }
        // An immutable message keeps no nested builder, so the message itself serves as the
        // OrBuilder view.
        return getSelfUser();
    }

    @Override
    public boolean hasTargetUser() {
        return this.targetUser_ != null;
    }

    @Override
    public ProtoBriefUser getTargetUser() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUser) proxyResult;
        }
        ProtoBriefUser protoBriefUser = this.targetUser_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    @Override
    public ProtoBriefUserOrBuilder getTargetUserOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxyResult;
        }
        return getTargetUser();
    }

    @Override
    public boolean getSelfCloseTargetVoice() {
        return this.selfCloseTargetVoice_;
    }

    @Override
    public boolean getTargetCloseSelfVoice() {
        return this.targetCloseSelfVoice_;
    }

    @Override
    public int getSelfConsecutiveWins() {
        return this.selfConsecutiveWins_;
    }

    @Override
    public int getTargetConsecutiveWins() {
        return this.targetConsecutiveWins_;
    }

    @Override
    public long getSelfPkScore() {
        return this.selfPkScore_;
    }

    @Override
    public long getTargetPkScore() {
        return this.targetPkScore_;
    }

    /**
     * Returns the stored list directly. It is unmodifiable or the shared empty list, so callers
     * cannot change the message through it.
     */
    @Override
    public List<BasicUserScoreProto> getSelfTopUserList() {
        return this.selfTopUser_;
    }

    /**
     * The same list instance serves as the OrBuilder list, since each BasicUserScoreProto is also
     * a BasicUserScoreProtoOrBuilder.
     */
    @Override
    public List<? extends BasicUserScoreProtoOrBuilder> getSelfTopUserOrBuilderList() {
        return this.selfTopUser_;
    }

    @Override
    public int getSelfTopUserCount() {
        // An intercepted result is read through Number.intValue, so any boxed numeric type
        // returned by PatchProxy is accepted.
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return this.selfTopUser_.size();
    }

    @Override
    public BasicUserScoreProto getSelfTopUser(int index) {
        // The index is boxed and passed to applyOneRefs only when PatchProxy.isSupport reports
        // true; otherwise the lookup runs directly. An index outside 0 to count − 1 throws
        // IndexOutOfBoundsException from the list.
        if (PatchProxy.isSupport(RoomPkInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPkInfo.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto) proxyResult;
            }
        }
        return this.selfTopUser_.get(index);
    }

    @Override
    public BasicUserScoreProtoOrBuilder getSelfTopUserOrBuilder(int index) {
        if (PatchProxy.isSupport(RoomPkInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPkInfo.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProtoOrBuilder) proxyResult;
            }
        }
        return this.selfTopUser_.get(index);
    }

    @Override
    public List<BasicUserScoreProto> getTargetTopUserList() {
        return this.targetTopUser_;
    }

    @Override
    public List<? extends BasicUserScoreProtoOrBuilder> getTargetTopUserOrBuilderList() {
        return this.targetTopUser_;
    }

    @Override
    public int getTargetTopUserCount() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return this.targetTopUser_.size();
    }

    @Override
    public BasicUserScoreProto getTargetTopUser(int index) {
        if (PatchProxy.isSupport(RoomPkInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPkInfo.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto) proxyResult;
            }
        }
        return this.targetTopUser_.get(index);
    }

    @Override
    public BasicUserScoreProtoOrBuilder getTargetTopUserOrBuilder(int index) {
        if (PatchProxy.isSupport(RoomPkInfo.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, RoomPkInfo.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProtoOrBuilder) proxyResult;
            }
        }
        return this.targetTopUser_.get(index);
    }

    @Override
    public String getPunishQuestion() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same lazy String/ByteString swap as getApplyId, for field 25.
        Object ref = this.punishQuestion_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.punishQuestion_ = s;
        return s;
    }

    @Override
    public ByteString getPunishQuestionBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = this.punishQuestion_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.punishQuestion_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public boolean hasStageInfo() {
        return this.stageInfo_ != null;
    }

    @Override
    public RoomPkStageInfo getStageInfo() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkStageInfo) proxyResult;
        }
        // Substitutes the default instance for an unset value, so callers never see null.
        RoomPkStageInfo roomPkStageInfo = this.stageInfo_;
        return roomPkStageInfo == null ? RoomPkStageInfo.getDefaultInstance() : roomPkStageInfo;
    }

    @Override
    public RoomPkStageInfoOrBuilder getStageInfoOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkStageInfoOrBuilder) proxyResult;
        }
        return getStageInfo();
    }

    @Override
    public String getPkStartEffect() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same lazy String/ByteString swap as getApplyId, for field 27.
        Object ref = this.pkStartEffect_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.pkStartEffect_ = s;
        return s;
    }

    @Override
    public ByteString getPkStartEffectBytes() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        Object ref = this.pkStartEffect_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.pkStartEffect_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomPkInfo.class, "23")) {
            return;
        }
        // Status is omitted when it equals RoomPkShowStatus.INVITING's number; getSerializedSize
        // uses the same test, so both agree on whether field 1 appears.
        if (this.status_ != RoomPkShowStatus.INVITING.getNumber()) {
            output.writeEnum(1, this.status_);
        }
        long remainMillis = this.remainMillis_;
        if (remainMillis != 0) {
            output.writeInt64(2, remainMillis);
        }
        // The emptiness test goes through getApplyIdBytes, which also leaves the field holding a
        // ByteString; writeString then writes whichever form the field currently holds.
        if (!getApplyIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.applyId_);
        }
        int applyRandomUiStyle = this.applyRandomUiStyle_;
        if (applyRandomUiStyle != 0) {
            output.writeInt32(4, applyRandomUiStyle);
        }
        long pkId = this.pkId_;
        // Any non-zero bit pattern counts as set, including negative longs that stand for unsigned
        // values above 2^63 − 1; writeUInt64 spends 10 bytes on those.
        if (pkId != 0) {
            output.writeUInt64(5, pkId);
        }
        long selfShadowUid = this.selfShadowUid_;
        if (selfShadowUid != 0) {
            output.writeInt64(6, selfShadowUid);
        }
        long targetShadowUid = this.targetShadowUid_;
        if (targetShadowUid != 0) {
            output.writeInt64(7, targetShadowUid);
        }
        if (!getTargetRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, this.targetRoomId_);
        }
        // Written whenever the reference is non-null, even if the nested user is empty, so
        // presence survives a round trip.
        if (this.selfUser_ != null) {
            output.writeMessage(9, getSelfUser());
        }
        if (this.targetUser_ != null) {
            output.writeMessage(10, getTargetUser());
        }
        boolean selfCloseTargetVoice = this.selfCloseTargetVoice_;
        // Only true is written, as tag 88 followed by a single byte; false is the default and
        // takes no space.
        if (selfCloseTargetVoice) {
            output.writeBool(11, selfCloseTargetVoice);
        }
        boolean targetCloseSelfVoice = this.targetCloseSelfVoice_;
        if (targetCloseSelfVoice) {
            output.writeBool(12, targetCloseSelfVoice);
        }
        int selfConsecutiveWins = this.selfConsecutiveWins_;
        if (selfConsecutiveWins != 0) {
            output.writeInt32(13, selfConsecutiveWins);
        }
        int targetConsecutiveWins = this.targetConsecutiveWins_;
        if (targetConsecutiveWins != 0) {
            output.writeInt32(14, targetConsecutiveWins);
        }
        long selfPkScore = this.selfPkScore_;
        if (selfPkScore != 0) {
            output.writeInt64(21, selfPkScore);
        }
        long targetPkScore = this.targetPkScore_;
        if (targetPkScore != 0) {
            output.writeInt64(22, targetPkScore);
        }
        // One field-23 entry per element, in list order, each length-prefixed; an empty list
        // writes nothing.
        for (int i = 0; i < this.selfTopUser_.size(); i++) {
            output.writeMessage(23, this.selfTopUser_.get(i));
        }
        for (int i = 0; i < this.targetTopUser_.size(); i++) {
            output.writeMessage(24, this.targetTopUser_.get(i));
        }
        // Same emptiness test and conversion as the apply id, for field 25.
        if (!getPunishQuestionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 25, this.punishQuestion_);
        }
        if (this.stageInfo_ != null) {
            output.writeMessage(26, getStageInfo());
        }
        if (!getPkStartEffectBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 27, this.pkStartEffect_);
        }
        // Fields this class does not know are appended last, so a read-modify-write cycle keeps
        // them.
        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until first computed. The first call sums exactly the fields writeTo
     * would write and caches the total, which stays valid because the message's values do not
     * change after construction.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.status_ != RoomPkShowStatus.INVITING.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.status_);
        }
        // Worked example with every other field at its skipped default: remainMillis 1000 costs 1
        // tag byte (tag 16) plus 2 varint bytes, and selfPkScore 300 costs 2 tag bytes (tag 168)
        // plus 2 varint bytes, so the size is 7 plus any unknown fields.
        long remainMillis = this.remainMillis_;
        if (remainMillis != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, remainMillis);
        }
        if (!getApplyIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.applyId_);
        }
        int applyRandomUiStyle = this.applyRandomUiStyle_;
        if (applyRandomUiStyle != 0) {
            // int32 values are varints sign-extended to 64 bits, so a negative style number or win
            // count costs 10 bytes plus the tag.
            size2 += CodedOutputStream.computeInt32Size(4, applyRandomUiStyle);
        }
        long pkId = this.pkId_;
        if (pkId != 0) {
            size2 += CodedOutputStream.computeUInt64Size(5, pkId);
        }
        long selfShadowUid = this.selfShadowUid_;
        if (selfShadowUid != 0) {
            size2 += CodedOutputStream.computeInt64Size(6, selfShadowUid);
        }
        long targetShadowUid = this.targetShadowUid_;
        if (targetShadowUid != 0) {
            size2 += CodedOutputStream.computeInt64Size(7, targetShadowUid);
        }
        if (!getTargetRoomIdBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(8, this.targetRoomId_);
        }
        if (this.selfUser_ != null) {
            size2 += CodedOutputStream.computeMessageSize(9, getSelfUser());
        }
        if (this.targetUser_ != null) {
            size2 += CodedOutputStream.computeMessageSize(10, getTargetUser());
        }
        boolean selfCloseTargetVoice = this.selfCloseTargetVoice_;
        if (selfCloseTargetVoice) {
            size2 += CodedOutputStream.computeBoolSize(11, selfCloseTargetVoice);
        }
        boolean targetCloseSelfVoice = this.targetCloseSelfVoice_;
        if (targetCloseSelfVoice) {
            size2 += CodedOutputStream.computeBoolSize(12, targetCloseSelfVoice);
        }
        int selfConsecutiveWins = this.selfConsecutiveWins_;
        if (selfConsecutiveWins != 0) {
            size2 += CodedOutputStream.computeInt32Size(13, selfConsecutiveWins);
        }
        int targetConsecutiveWins = this.targetConsecutiveWins_;
        if (targetConsecutiveWins != 0) {
            size2 += CodedOutputStream.computeInt32Size(14, targetConsecutiveWins);
        }
        long selfPkScore = this.selfPkScore_;
        if (selfPkScore != 0) {
            // Fields 21 and above have tags of 168 or more, so each costs one extra byte compared
            // with fields 1 to 14.
            size2 += CodedOutputStream.computeInt64Size(21, selfPkScore);
        }
        long targetPkScore = this.targetPkScore_;
        if (targetPkScore != 0) {
            size2 += CodedOutputStream.computeInt64Size(22, targetPkScore);
        }
        // Each element adds its tag, a length prefix and its own serialized size, as
        // computeMessageSize counts it.
        for (int i = 0; i < this.selfTopUser_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(23, this.selfTopUser_.get(i));
        }
        for (int i = 0; i < this.targetTopUser_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(24, this.targetTopUser_.get(i));
        }
        if (!getPunishQuestionBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(25, this.punishQuestion_);
        }
        if (this.stageInfo_ != null) {
            size2 += CodedOutputStream.computeMessageSize(26, getStageInfo());
        }
        if (!getPkStartEffectBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(27, this.pkStartEffect_);
        }
        // Unknown fields are added last, mirroring writeTo, and the total is cached before
        // returning.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Compares field by field and stops at the first difference. Strings compare by decoded text,
     * message fields only when both sides have them set, and the enum by raw number, so two
     * different unrecognised statuses are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomPkInfo.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // An argument of another type is left to the inherited equals rather than answered false
        // here.
        if (!(obj instanceof RoomPkInfo)) {
            return super.equals(obj);
        }
        RoomPkInfo other = (RoomPkInfo) obj;
        // Compares raw numbers instead of getStatus, so unknown numbers are not folded together as
        // UNRECOGNIZED.
        boolean result2 = this.status_ == other.status_;
        if (result2) {
            result2 = getRemainMillis() == other.getRemainMillis();
        }
        if (result2) {
            result2 = getApplyId().equals(other.getApplyId());
        }
        if (result2) {
            result2 = getApplyRandomUiStyle() == other.getApplyRandomUiStyle();
        }
        if (result2) {
            result2 = getPkId() == other.getPkId();
        }
        if (result2) {
            result2 = getSelfShadowUid() == other.getSelfShadowUid();
        }
        if (result2) {
            result2 = getTargetShadowUid() == other.getTargetShadowUid();
        }
        if (result2) {
            result2 = getTargetRoomId().equals(other.getTargetRoomId());
        }
        // Presence must match before contents are compared, so an unset user and an explicitly
        // empty user are not equal, matching what writeTo emits.
        if (result2) {
            result2 = hasSelfUser() == other.hasSelfUser();
        }
        if (result2 && hasSelfUser()) {
            result2 = getSelfUser().equals(other.getSelfUser());
        }
        if (result2) {
            result2 = hasTargetUser() == other.hasTargetUser();
        }
        if (result2 && hasTargetUser()) {
            result2 = getTargetUser().equals(other.getTargetUser());
        }
        if (result2) {
            result2 = getSelfCloseTargetVoice() == other.getSelfCloseTargetVoice();
        }
        if (result2) {
            result2 = getTargetCloseSelfVoice() == other.getTargetCloseSelfVoice();
        }
        if (result2) {
            result2 = getSelfConsecutiveWins() == other.getSelfConsecutiveWins();
        }
        if (result2) {
            result2 = getTargetConsecutiveWins() == other.getTargetConsecutiveWins();
        }
        if (result2) {
            result2 = getSelfPkScore() == other.getSelfPkScore();
        }
        if (result2) {
            result2 = getTargetPkScore() == other.getTargetPkScore();
        }
        // List equality is element by element in order, so the same scorers in a different order
        // make messages unequal.
        if (result2) {
            result2 = getSelfTopUserList().equals(other.getSelfTopUserList());
        }
        if (result2) {
            result2 = getTargetTopUserList().equals(other.getTargetTopUserList());
        }
        if (result2) {
            result2 = getPunishQuestion().equals(other.getPunishQuestion());
        }
        if (result2) {
            result2 = hasStageInfo() == other.hasStageInfo();
        }
        if (result2 && hasStageInfo()) {
            result2 = getStageInfo().equals(other.getStageInfo());
        }
        if (result2) {
            result2 = getPkStartEffect().equals(other.getPkStartEffect());
        }
        // Unknown fields must also match, so two messages that agree on every known field can
        // still differ.
        return result2 && this.unknownFields.equals(other.unknownFields);
    }

    /**
     * Mixes each field as (hash × 37 + fieldNumber) × 53 + valueHash, starting from the descriptor
     * hash, and caches the result in memoizedHashCode. The value 0 means not yet computed, so a
     * message whose hash is really 0 recomputes it on each call.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Seed: 41 × 19 = 779 plus the descriptor's hash, then the fields follow in ascending
        // field-number order.
        int hash = (41 * 19) + getDescriptor().hashCode();
        int hash2 = (((((((((((((((((((((((((((((((hash * 37) + 1) * 53) + this.status_) * 37) + 2) * 53) + Internal.hashLong(getRemainMillis())) * 37) + 3) * 53) + getApplyId().hashCode()) * 37) + 4) * 53) + getApplyRandomUiStyle()) * 37) + 5) * 53) + Internal.hashLong(getPkId())) * 37) + 6) * 53) + Internal.hashLong(getSelfShadowUid())) * 37) + 7) * 53) + Internal.hashLong(getTargetShadowUid())) * 37) + 8) * 53) + getTargetRoomId().hashCode();
        // Unset messages contribute nothing. This stays consistent with equals, which requires
        // equal presence before contents matter.
        if (hasSelfUser()) {
            hash2 = (((hash2 * 37) + 9) * 53) + getSelfUser().hashCode();
        }
        if (hasTargetUser()) {
            hash2 = (((hash2 * 37) + 10) * 53) + getTargetUser().hashCode();
        }
        int hash3 = (((((((((((((((((((hash2 * 37) + 11) * 53) + Internal.hashBoolean(getSelfCloseTargetVoice())) * 37) + 12) * 53) + Internal.hashBoolean(getTargetCloseSelfVoice())) * 37) + 13) * 53) + getSelfConsecutiveWins()) * 37) + 14) * 53) + getTargetConsecutiveWins()) * 37) + 21) * 53) + Internal.hashLong(getSelfPkScore());
        long targetPkScore = getTargetPkScore();
        int hash4 = (((hash3 * 37) + 22) * 53) + Internal.hashLong(targetPkScore);
        // Empty lists are skipped, which is consistent with equals: equal messages have equal
        // lists, and two empty lists add nothing on either side.
        if (getSelfTopUserCount() > 0) {
            hash4 = (((hash4 * 37) + 23) * 53) + getSelfTopUserList().hashCode();
        }
        if (getTargetTopUserCount() > 0) {
            hash4 = (((hash4 * 37) + 24) * 53) + getTargetTopUserList().hashCode();
        }
        // Strings are always mixed in, even when empty, using String.hashCode of the decoded text.
        int hash5 = (((hash4 * 37) + 25) * 53) + getPunishQuestion().hashCode();
        if (hasStageInfo()) {
            hash5 = (((hash5 * 37) + 26) * 53) + getStageInfo().hashCode();
        }
        int hash6 = (((hash5 * 37) + 27) * 53) + getPkStartEffect().hashCode();
        // Unknown fields enter last with a multiplier of 29 instead of the 37/53 pair.
        int hash7 = (hash6 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash7;
        return hash7;
    }

    /**
     * Every parseFrom overload hands its input to PARSER. Malformed bytes raise
     * InvalidProtocolBufferException, and the overloads with a registry pass it on to nested
     * message parsing.
     */
    public static RoomPkInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkInfo.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfo.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomPkInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkInfo.class, "29");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfo.class, "30");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The whole array is read as one message; trailing bytes are parsed as more fields, not
     * ignored.
     */
    public static RoomPkInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomPkInfo.class, "31");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomPkInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomPkInfo.class, "32");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException unwraps an I/O cause hidden inside InvalidProtocolBufferException, so
     * stream failures surface as plain IOException.
     */
    public static RoomPkInfo parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkInfo.class, "33");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomPkInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfo.class, "34");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, which allows several messages
     * back to back on one stream; returns null if the stream is already at its end.
     */
    public static RoomPkInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkInfo.class, "35");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomPkInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfo.class, "36");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the caller's stream until tag 0 or its current limit, so the caller must bound
     * the stream when more data follows this message.
     */
    public static RoomPkInfo parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomPkInfo.class, "37");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomPkInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomPkInfo.class, "38");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomPkInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh, parentless builder; the instance's own values are not copied, unlike
     * toBuilder.
     */
    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "39");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which recognises the default instance and returns a
     * blank Builder without a merge.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomPkInfo.class, "40");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges prototype into a blank builder. mergeFrom skips default-valued fields, which loses
     * nothing here because the builder already holds those defaults.
     */
    public static Builder newBuilder(RoomPkInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomPkInfo.class, "41");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The identity check lets the default instance skip a pointless merge; any other message is
     * copied with mergeFrom, so its lists are adopted without copying.
     */
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomPkInfo.class, "42");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder with a parent reports changes made through it to the enclosing builder via
     * onChanged, which is how nested builders keep the outer builder's state current.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomPkInfo.class, "43");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    public static RoomPkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared PARSER, the single entry point that all static parse methods use.
     */
    public static Parser<RoomPkInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomPkInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomPkInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared all-default message, compared by identity in toBuilder and in Builder.mergeFrom to
     * skip work. It is also what unset-field getters in other messages receive.
     */
    public static final RoomPkInfo DEFAULT_INSTANCE = new RoomPkInfo();

    /**
     * parsePartialFrom runs the streaming constructor. The AbstractParser base adds the
     * byte-array, buffer and stream entry points, and the initialization check, which always
     * passes here.
     */
    public static final Parser<RoomPkInfo> PARSER = new AbstractParser<RoomPkInfo>() {
        @Override
        public RoomPkInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfo) proxyResult;
            }
            return new RoomPkInfo(input, extensionRegistry);
        }
    };

    /**
     * Mutable counterpart for assembling or editing a message. Each message field lives either in
     * its plain field or, once a nested builder has been requested, in a SingleFieldBuilderV3 or
     * RepeatedFieldBuilderV3, and the plain field is nulled at that switch so only one place holds
     * the value.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements RoomPkInfoOrBuilder {
        /**
         * Bit 16 (65536) and bit 17 (131072) record that selfTopUser_ and targetTopUser_ are
         * private ArrayLists owned by this builder. When a bit is clear, the list may be shared
         * with a message or be the empty list, and it must be copied before any change.
         */
        public int bitField0_;
        public int status_;
        public Object applyId_;
        public int applyRandomUiStyle_;
        public long pkId_;
        public long selfShadowUid_;
        public long targetShadowUid_;
        public Object targetRoomId_;
        public ProtoBriefUser selfUser_;
        /**
         * Created lazily by getSelfUserFieldBuilder; while non-null it holds the value and
         * selfUser_ stays null.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> selfUserBuilder_;
        public ProtoBriefUser targetUser_;
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> targetUserBuilder_;
        public boolean selfCloseTargetVoice_;
        public boolean targetCloseSelfVoice_;
        public int selfConsecutiveWins_;
        public int targetConsecutiveWins_;
        public long selfPkScore_;
        public long targetPkScore_;
        public List<BasicUserScoreProto> selfTopUser_;
        /**
         * Created lazily by getSelfTopUserFieldBuilder; while non-null it holds the elements, and
         * every list method takes its field-builder branch.
         */
        public RepeatedFieldBuilderV3<BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> selfTopUserBuilder_;
        public List<BasicUserScoreProto> targetTopUser_;
        public RepeatedFieldBuilderV3<BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> targetTopUserBuilder_;
        /**
         * Declared apart from the other scalars but handled like them: reset by clear, copied by
         * buildPartial, overwritten by merge only when non-zero.
         */
        public long remainMillis_;
        public Object punishQuestion_;
        public RoomPkStageInfo stageInfo_;
        public SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> stageInfoBuilder_;
        public Object pkStartEffect_;

        /**
         * Numeric fields rely on Java's zero defaults. maybeForceBuilderInitialization creates the
         * repeated field builders up front only when alwaysUseFieldBuilders is set.
         */
        private Builder() {
            this.status_ = 0;
            this.applyId_ = "";
            this.targetRoomId_ = "";
            this.selfUser_ = null;
            this.targetUser_ = null;
            this.selfTopUser_ = Collections.emptyList();
            this.targetTopUser_ = Collections.emptyList();
            this.punishQuestion_ = "";
            this.stageInfo_ = null;
            this.pkStartEffect_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Keeps the parent so onChanged can notify an enclosing builder; field defaults match the
         * no-argument constructor.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.status_ = 0;
            this.applyId_ = "";
            this.targetRoomId_ = "";
            this.selfUser_ = null;
            this.targetUser_ = null;
            this.selfTopUser_ = Collections.emptyList();
            this.targetTopUser_ = Collections.emptyList();
            this.punishQuestion_ = "";
            this.stageInfo_ = null;
            this.pkStartEffect_ = "";
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.U4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.V4.ensureFieldAccessorsInitialized(RoomPkInfo.class, RoomPkInfo.Builder.class);
        }

        /**
         * Creates both repeated field builders early when the runtime flag alwaysUseFieldBuilders
         * is on, so the field-builder code paths are taken from the first call.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getSelfTopUserFieldBuilder();
                getTargetTopUserFieldBuilder();
            }
        }

        /**
         * Resets every field to its proto3 default. Singular nested builders are dropped entirely,
         * while the repeated-field builders are emptied in place and kept.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            this.status_ = 0;
            this.remainMillis_ = 0L;
            this.applyId_ = "";
            this.applyRandomUiStyle_ = 0;
            this.pkId_ = 0L;
            this.selfShadowUid_ = 0L;
            this.targetShadowUid_ = 0L;
            this.targetRoomId_ = "";
            // Both branches null the value; the builder branch also drops the nested builder, so
            // builders handed out earlier no longer affect this one.
            if (this.selfUserBuilder_ == null) {
                this.selfUser_ = null;
            } else {
                this.selfUser_ = null;
                this.selfUserBuilder_ = null;
            }
            if (this.targetUserBuilder_ == null) {
                this.targetUser_ = null;
            } else {
                this.targetUser_ = null;
                this.targetUserBuilder_ = null;
            }
            this.selfCloseTargetVoice_ = false;
            this.targetCloseSelfVoice_ = false;
            this.selfConsecutiveWins_ = 0;
            this.targetConsecutiveWins_ = 0;
            this.selfPkScore_ = 0L;
            this.targetPkScore_ = 0L;
            if (this.selfTopUserBuilder_ == null) {
                this.selfTopUser_ = Collections.emptyList();
                // -65537 equals ~65536, which clears only bit 16, so the next edit allocates a new
                // ArrayList instead of writing into the shared empty list.
                this.bitField0_ &= -65537;
            } else {
                // A repeated field builder is emptied rather than dropped, so the builder stays in
                // field-builder mode after clear.
                this.selfTopUserBuilder_.clear();
            }
            if (this.targetTopUserBuilder_ == null) {
                this.targetTopUser_ = Collections.emptyList();
                this.bitField0_ &= -131073;
            } else {
                this.targetTopUserBuilder_.clear();
            }
            this.punishQuestion_ = "";
            if (this.stageInfoBuilder_ == null) {
                this.stageInfo_ = null;
            } else {
                this.stageInfo_ = null;
                this.stageInfoBuilder_ = null;
            }
            this.pkStartEffect_ = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.U4;
        }

        @Override
        public RoomPkInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfo) proxyResult;
            }
            return RoomPkInfo.getDefaultInstance();
        }

        /**
         * Never throws for this type, since isInitialized has no required fields to check; the
         * check remains so the build contract matches other messages.
         */
        @Override
        public RoomPkInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfo) proxyResult;
            }
            RoomPkInfo result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        /**
         * Copies each field into a new message, building nested builders into messages. Plain
         * lists are frozen and their ownership bit cleared, so message and builder share one
         * unmodifiable list and the builder copies it on its next edit instead of changing the
         * built message.
         */
        @Override
        public RoomPkInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkInfo) proxyResult;
            }
            RoomPkInfo result = new RoomPkInfo(this);
            result.status_ = this.status_;
            result.remainMillis_ = this.remainMillis_;
            result.applyId_ = this.applyId_;
            result.applyRandomUiStyle_ = this.applyRandomUiStyle_;
            result.pkId_ = this.pkId_;
            result.selfShadowUid_ = this.selfShadowUid_;
            result.targetShadowUid_ = this.targetShadowUid_;
            result.targetRoomId_ = this.targetRoomId_;
            // Uses build, not buildPartial, on the nested builder; with no required fields in play
            // the two produce the same result here.
            if (this.selfUserBuilder_ == null) {
                result.selfUser_ = this.selfUser_;
            } else {
                result.selfUser_ = this.selfUserBuilder_.build();
            }
            if (this.targetUserBuilder_ == null) {
                result.targetUser_ = this.targetUser_;
            } else {
                result.targetUser_ = this.targetUserBuilder_.build();
            }
            result.selfCloseTargetVoice_ = this.selfCloseTargetVoice_;
            result.targetCloseSelfVoice_ = this.targetCloseSelfVoice_;
            result.selfConsecutiveWins_ = this.selfConsecutiveWins_;
            result.targetConsecutiveWins_ = this.targetConsecutiveWins_;
            result.selfPkScore_ = this.selfPkScore_;
            result.targetPkScore_ = this.targetPkScore_;
            if (this.selfTopUserBuilder_ == null) {
                // Example: after two addSelfTopUser calls, bit 16 is set. buildPartial wraps the
                // ArrayList and clears the bit, so a third add first copies the two elements into
                // a new ArrayList and the built message keeps exactly two.
                if ((this.bitField0_ & 65536) == 65536) {
                    this.selfTopUser_ = Collections.unmodifiableList(this.selfTopUser_);
                    this.bitField0_ &= -65537;
                }
                result.selfTopUser_ = this.selfTopUser_;
            } else {
                result.selfTopUser_ = this.selfTopUserBuilder_.build();
            }
            if (this.targetTopUserBuilder_ == null) {
                if ((this.bitField0_ & 131072) == 131072) {
                    this.targetTopUser_ = Collections.unmodifiableList(this.targetTopUser_);
                    this.bitField0_ &= -131073;
                }
                result.targetTopUser_ = this.targetTopUser_;
            } else {
                result.targetTopUser_ = this.targetTopUserBuilder_.build();
            }
            result.punishQuestion_ = this.punishQuestion_;
            if (this.stageInfoBuilder_ == null) {
                result.stageInfo_ = this.stageInfo_;
            } else {
                result.stageInfo_ = this.stageInfoBuilder_.build();
            }
            result.pkStartEffect_ = this.pkStartEffect_;
            // The message never reads its own bitField0_, so it is simply zeroed.
            result.bitField0_ = 0;
            // onBuilt tells the runtime that the builder's state has been captured, which affects
            // later change notifications to a parent.
            onBuilt();
            return result;
        }

        /**
         * Delegates to the runtime clone and narrows the type, giving an independent builder with
         * the same field values.
         */
        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clone();
        }

        /**
         * Reflective setter used by descriptor-driven code; the runtime routes it through the
         * field accessor table to the typed setters below.
         */
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearOneof(oneof);
        }

        /**
         * Reflective indexed setter; the index is boxed for PatchProxy only when
         * PatchProxy.isSupport reports true.
         */
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Fast path for RoomPkInfo. Any other message type is merged field by field through
         * reflection by the runtime, which rejects a message of a different type.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof RoomPkInfo) {
                return mergeFrom((RoomPkInfo) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Applies proto3 merge rules: scalars and strings overwrite only when other's value is
         * non-default, message fields merge recursively, lists append, and unknown fields merge. A
         * field therefore cannot be reset by merging; use the clear methods. For example, pkId 7
         * merged with other's pkId 0 and selfPkScore 5 keeps pkId 7 and takes 5.
         */
        public Builder mergeFrom(RoomPkInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Identity check against the default instance skips a merge that could change nothing.
            if (other == RoomPkInfo.getDefaultInstance()) {
                return this;
            }
            // Tests the raw number against 0, so a status of 0 in other never overwrites this
            // builder's status.
            if (other.status_ != 0) {
                setStatusValue(other.getStatusValue());
            }
            if (other.getRemainMillis() != 0L) {
                setRemainMillis(other.getRemainMillis());
            }
            // Copies other's stored reference as is, String or ByteString, without going through
            // setApplyId's null check.
            if (!other.getApplyId().isEmpty()) {
                this.applyId_ = other.applyId_;
                onChanged();
            }
            if (other.getApplyRandomUiStyle() != 0) {
                setApplyRandomUiStyle(other.getApplyRandomUiStyle());
            }
            if (other.getPkId() != 0L) {
                setPkId(other.getPkId());
            }
            if (other.getSelfShadowUid() != 0L) {
                setSelfShadowUid(other.getSelfShadowUid());
            }
            if (other.getTargetShadowUid() != 0L) {
                setTargetShadowUid(other.getTargetShadowUid());
            }
            if (!other.getTargetRoomId().isEmpty()) {
                this.targetRoomId_ = other.targetRoomId_;
                onChanged();
            }
            // Presence, not contents, decides: an explicitly empty user in other still triggers a
            // merge, which can make this builder's field present.
            if (other.hasSelfUser()) {
                mergeSelfUser(other.getSelfUser());
            }
            if (other.hasTargetUser()) {
                mergeTargetUser(other.getTargetUser());
            }
            if (other.getSelfCloseTargetVoice()) {
                setSelfCloseTargetVoice(other.getSelfCloseTargetVoice());
            }
            if (other.getTargetCloseSelfVoice()) {
                setTargetCloseSelfVoice(other.getTargetCloseSelfVoice());
            }
            if (other.getSelfConsecutiveWins() != 0) {
                setSelfConsecutiveWins(other.getSelfConsecutiveWins());
            }
            if (other.getTargetConsecutiveWins() != 0) {
                setTargetConsecutiveWins(other.getTargetConsecutiveWins());
            }
            if (other.getSelfPkScore() != 0L) {
                setSelfPkScore(other.getSelfPkScore());
            }
            if (other.getTargetPkScore() != 0L) {
                setTargetPkScore(other.getTargetPkScore());
            }
            // With an empty own list, other's unmodifiable list is adopted without copying and the
            // ownership bit is cleared, so a later edit copies it. Otherwise other's elements are
            // appended to a private ArrayList after their own.
            if (this.selfTopUserBuilder_ == null) {
                if (!other.selfTopUser_.isEmpty()) {
                    if (this.selfTopUser_.isEmpty()) {
                        this.selfTopUser_ = other.selfTopUser_;
                        this.bitField0_ &= -65537;
                    } else {
                        ensureSelfTopUserIsMutable();
                        this.selfTopUser_.addAll(other.selfTopUser_);
                    }
                    onChanged();
                }
            } else if (!other.selfTopUser_.isEmpty()) {
                // An empty field builder is disposed and replaced by other's list, and is
                // recreated only when alwaysUseFieldBuilders is set. A non-empty one appends
                // other's elements to its builders.
                if (this.selfTopUserBuilder_.isEmpty()) {
                    this.selfTopUserBuilder_.dispose();
                    this.selfTopUserBuilder_ = null;
                    this.selfTopUser_ = other.selfTopUser_;
                    this.bitField0_ &= -65537;
                    // Puts the field back into field-builder mode if the runtime flag demands it;
                    // otherwise the plain list path is used from here on.
                    this.selfTopUserBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSelfTopUserFieldBuilder() : null;
                } else {
                    this.selfTopUserBuilder_.addAllMessages(other.selfTopUser_);
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                if (!other.targetTopUser_.isEmpty()) {
                    if (this.targetTopUser_.isEmpty()) {
                        this.targetTopUser_ = other.targetTopUser_;
                        this.bitField0_ &= -131073;
                    } else {
                        ensureTargetTopUserIsMutable();
                        this.targetTopUser_.addAll(other.targetTopUser_);
                    }
                    onChanged();
                }
            } else if (!other.targetTopUser_.isEmpty()) {
                if (this.targetTopUserBuilder_.isEmpty()) {
                    this.targetTopUserBuilder_.dispose();
                    this.targetTopUserBuilder_ = null;
                    this.targetTopUser_ = other.targetTopUser_;
                    this.bitField0_ &= -131073;
                    this.targetTopUserBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getTargetTopUserFieldBuilder() : null;
                } else {
                    this.targetTopUserBuilder_.addAllMessages(other.targetTopUser_);
                }
            }
            if (!other.getPunishQuestion().isEmpty()) {
                this.punishQuestion_ = other.punishQuestion_;
                onChanged();
            }
            if (other.hasStageInfo()) {
                mergeStageInfo(other.getStageInfo());
            }
            if (!other.getPkStartEffect().isEmpty()) {
                this.pkStartEffect_ = other.pkStartEffect_;
                onChanged();
            }
            // Unknown fields are combined rather than replaced, and onChanged runs once more
            // whether or not anything above changed.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No required fields, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and then merges it by the rules of mergeFrom(RoomPkInfo), so
         * parsed default values never overwrite existing ones.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            RoomPkInfo parsedMessage = null;
            try {
                parsedMessage = RoomPkInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the fields read before the error; the finally below merges them before
                // the unwrapped exception propagates, so the builder keeps the partial data.
                parsedMessage = (RoomPkInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Null only when interception or the parser failed before producing anything; then
                // nothing is merged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public int getStatusValue() {
            return this.status_;
        }

        /**
         * Accepts any int, including numbers with no RoomPkShowStatus constant, for which
         * getStatus then reports UNRECOGNIZED.
         */
        public Builder setStatusValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.status_ = value;
            onChanged();
            return this;
        }

        @Override
        public RoomPkShowStatus getStatus() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkShowStatus) proxyResult;
            }
            // Same unknown-number handling as the message's getStatus, so this getter never
            // returns null.
            RoomPkShowStatus originResult = RoomPkShowStatus.valueOf(this.status_);
            return originResult == null ? RoomPkShowStatus.UNRECOGNIZED : originResult;
        }

        /**
         * Null throws NullPointerException before anything changes; otherwise the constant's
         * number is stored.
         */
        public Builder setStatus(RoomPkShowStatus value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.status_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.status_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getRemainMillis() {
            return this.remainMillis_;
        }

        public Builder setRemainMillis(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "20");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.remainMillis_ = value;
            onChanged();
            return this;
        }

        public Builder clearRemainMillis() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.remainMillis_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public String getApplyId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.applyId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.applyId_ = s;
            return s;
        }

        @Override
        public ByteString getApplyIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.applyId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.applyId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null throws NullPointerException; the String is stored as given and encoded only when
         * bytes are first needed.
         */
        public Builder setApplyId(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.applyId_ = value;
            onChanged();
            return this;
        }

        public Builder clearApplyId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Takes the default instance's value, the empty string, which writeTo then omits.
            this.applyId_ = RoomPkInfo.getDefaultInstance().getApplyId();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so getApplyId
         * can later decode these bytes without loss.
         */
        public Builder setApplyIdBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.applyId_ = value;
            onChanged();
            return this;
        }

        @Override
        public int getApplyRandomUiStyle() {
            return this.applyRandomUiStyle_;
        }

        public Builder setApplyRandomUiStyle(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "27");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.applyRandomUiStyle_ = value;
            onChanged();
            return this;
        }

        public Builder clearApplyRandomUiStyle() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.applyRandomUiStyle_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getPkId() {
            return this.pkId_;
        }

        public Builder setPkId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "29");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.pkId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPkId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.pkId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getSelfShadowUid() {
            return this.selfShadowUid_;
        }

        public Builder setSelfShadowUid(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "31");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.selfShadowUid_ = value;
            onChanged();
            return this;
        }

        public Builder clearSelfShadowUid() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.selfShadowUid_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getTargetShadowUid() {
            return this.targetShadowUid_;
        }

        public Builder setTargetShadowUid(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "33");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.targetShadowUid_ = value;
            onChanged();
            return this;
        }

        public Builder clearTargetShadowUid() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "34");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.targetShadowUid_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public String getTargetRoomId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.targetRoomId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.targetRoomId_ = s;
            return s;
        }

        @Override
        public ByteString getTargetRoomIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.targetRoomId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.targetRoomId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public Builder setTargetRoomId(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.targetRoomId_ = value;
            onChanged();
            return this;
        }

        public Builder clearTargetRoomId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "38");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.targetRoomId_ = RoomPkInfo.getDefaultInstance().getTargetRoomId();
            onChanged();
            return this;
        }

        public Builder setTargetRoomIdBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.targetRoomId_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean hasSelfUser() {
            // Present if either the nested builder exists or a value is stored, so merely calling
            // getSelfUserBuilder makes the field present even if nothing is set on it.
            if (this.selfUserBuilder_ != null || this.selfUser_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public ProtoBriefUser getSelfUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "40");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.selfUserBuilder_;
            if (single == null) {
                ProtoBriefUser protoBriefUser = this.selfUser_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return single.getMessage();
        }

        /**
         * Without a nested builder, null throws NullPointerException here; with one, the value
         * goes to setMessage, and onChanged is reached through the field builder's parent link.
         */
        public Builder setSelfUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.selfUserBuilder_;
            if (single == null) {
                Objects.requireNonNull(value);
                this.selfUser_ = value;
                onChanged();
            } else {
                single.setMessage(value);
            }
            return this;
        }

        /**
         * Builds builderForValue immediately; later changes to that builder do not reach this one.
         */
        public Builder setSelfUser(ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.selfUserBuilder_;
            if (single == null) {
                this.selfUser_ = builderForValue.build();
                onChanged();
            } else {
                single.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * With a stored value, merges value into a copy of it (fields set in value win, lists
         * append); with none, value is adopted as is. buildPartial is used, so no initialization
         * check runs.
         */
        public Builder mergeSelfUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.selfUserBuilder_;
            if (single == null) {
                ProtoBriefUser protoBriefUser = this.selfUser_;
                if (protoBriefUser != null) {
                    this.selfUser_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    this.selfUser_ = value;
                }
                onChanged();
            } else {
                single.mergeFrom(value);
            }
            return this;
        }

        /**
         * Also discards the nested builder, so builders returned earlier by getSelfUserBuilder are
         * detached and their later edits are lost.
         */
        public Builder clearSelfUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "44");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.selfUserBuilder_ == null) {
                this.selfUser_ = null;
                onChanged();
            } else {
                this.selfUser_ = null;
                this.selfUserBuilder_ = null;
            }
            return this;
        }

        /**
         * onChanged runs first because edits through the returned nested builder change this
         * builder's state; the field becomes present even if the returned builder is never
         * touched.
         */
        public ProtoBriefUser.Builder getSelfUserBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "45");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }
            onChanged();
            return getSelfUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getSelfUserOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "46");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }
            // With a nested builder, returns its live view, so the result can reflect later edits;
            // otherwise returns the stored message or the default instance.
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.selfUserBuilder_;
            if (single != null) {
                return single.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.selfUser_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        /**
         * On first use, moves the current value into a SingleFieldBuilderV3 wired to this builder
         * as parent, using the default instance when unset. selfUser_ is then nulled so the field
         * builder is the only holder.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getSelfUserFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "47");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            if (this.selfUserBuilder_ == null) {
                this.selfUserBuilder_ = new SingleFieldBuilderV3<>(getSelfUser(), getParentForChildren(), isClean());
                this.selfUser_ = null;
            }
            return this.selfUserBuilder_;
        }

        @Override
        public boolean hasTargetUser() {
            // Same two-place presence rule as hasSelfUser, applied to field 10.
            if (this.targetUserBuilder_ != null || this.targetUser_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public ProtoBriefUser getTargetUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "48");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.targetUserBuilder_;
            if (single == null) {
                ProtoBriefUser protoBriefUser = this.targetUser_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return single.getMessage();
        }

        /**
         * Same null handling and nested-builder routing as setSelfUser, for field 10.
         */
        public Builder setTargetUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "49");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.targetUserBuilder_;
            if (single == null) {
                Objects.requireNonNull(value);
                this.targetUser_ = value;
                onChanged();
            } else {
                single.setMessage(value);
            }
            return this;
        }

        public Builder setTargetUser(ProtoBriefUser.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "50");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.targetUserBuilder_;
            if (single == null) {
                this.targetUser_ = builderForValue.build();
                onChanged();
            } else {
                single.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Same merge rules as mergeSelfUser: with a stored value, value is merged into a copy;
         * with none, value is adopted.
         */
        public Builder mergeTargetUser(ProtoBriefUser value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "51");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.targetUserBuilder_;
            if (single == null) {
                ProtoBriefUser protoBriefUser = this.targetUser_;
                if (protoBriefUser != null) {
                    this.targetUser_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    this.targetUser_ = value;
                }
                onChanged();
            } else {
                single.mergeFrom(value);
            }
            return this;
        }

        public Builder clearTargetUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "52");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.targetUserBuilder_ == null) {
                this.targetUser_ = null;
                onChanged();
            } else {
                this.targetUser_ = null;
                this.targetUserBuilder_ = null;
            }
            return this;
        }

        /**
         * Like getSelfUserBuilder: switches field 10 to nested-builder mode and makes it present.
         */
        public ProtoBriefUser.Builder getTargetUserBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "53");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxyResult;
            }
            onChanged();
            return getTargetUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getTargetUserOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "54");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) proxyResult;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> single = this.targetUserBuilder_;
            if (single != null) {
                return single.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.targetUser_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        /**
         * Moves the current target user, or the default instance, into a new field builder and
         * nulls targetUser_.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getTargetUserFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "55");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            if (this.targetUserBuilder_ == null) {
                this.targetUserBuilder_ = new SingleFieldBuilderV3<>(getTargetUser(), getParentForChildren(), isClean());
                this.targetUser_ = null;
            }
            return this.targetUserBuilder_;
        }

        @Override
        public boolean getSelfCloseTargetVoice() {
            return this.selfCloseTargetVoice_;
        }

        public Builder setSelfCloseTargetVoice(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "56");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Storing false restores the default, which writeTo omits and merges never copy.
            this.selfCloseTargetVoice_ = value;
            onChanged();
            return this;
        }

        public Builder clearSelfCloseTargetVoice() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "57");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.selfCloseTargetVoice_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean getTargetCloseSelfVoice() {
            return this.targetCloseSelfVoice_;
        }

        public Builder setTargetCloseSelfVoice(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Boolean.valueOf(value), this, Builder.class, "58");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.targetCloseSelfVoice_ = value;
            onChanged();
            return this;
        }

        public Builder clearTargetCloseSelfVoice() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "59");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.targetCloseSelfVoice_ = false;
            onChanged();
            return this;
        }

        @Override
        public int getSelfConsecutiveWins() {
            return this.selfConsecutiveWins_;
        }

        public Builder setSelfConsecutiveWins(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "60");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.selfConsecutiveWins_ = value;
            onChanged();
            return this;
        }

        public Builder clearSelfConsecutiveWins() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "61");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.selfConsecutiveWins_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getTargetConsecutiveWins() {
            return this.targetConsecutiveWins_;
        }

        public Builder setTargetConsecutiveWins(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "62");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.targetConsecutiveWins_ = value;
            onChanged();
            return this;
        }

        public Builder clearTargetConsecutiveWins() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "63");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.targetConsecutiveWins_ = 0;
            onChanged();
            return this;
        }

        @Override
        public long getSelfPkScore() {
            return this.selfPkScore_;
        }

        public Builder setSelfPkScore(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "64");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.selfPkScore_ = value;
            onChanged();
            return this;
        }

        public Builder clearSelfPkScore() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "65");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.selfPkScore_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public long getTargetPkScore() {
            return this.targetPkScore_;
        }

        public Builder setTargetPkScore(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "66");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            this.targetPkScore_ = value;
            onChanged();
            return this;
        }

        public Builder clearTargetPkScore() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "67");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.targetPkScore_ = 0L;
            onChanged();
            return this;
        }

        /**
         * On the first change while the list is shared (the empty list, or a list adopted from a
         * message or by buildPartial), copies it into a new ArrayList and sets bit 16; later edits
         * reuse that copy. The copy is skipped when PatchProxy.applyVoid reports that it handled
         * the call.
         */
        public final void ensureSelfTopUserIsMutable() {
            if (!PatchProxy.applyVoid(null, this, Builder.class, "68") && (this.bitField0_ & 65536) != 65536) {
                this.selfTopUser_ = new ArrayList<>(this.selfTopUser_);
                this.bitField0_ |= 65536;
            }
        }

        /**
         * The plain list is wrapped so callers cannot change it behind ensureSelfTopUserIsMutable;
         * in field-builder mode the field builder supplies its own list of built messages.
         */
        @Override
        public List<BasicUserScoreProto> getSelfTopUserList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "69");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                return Collections.unmodifiableList(this.selfTopUser_);
            }
            return this.selfTopUserBuilder_.getMessageList();
        }

        /**
         * Reads the count from whichever representation currently holds the elements.
         */
        @Override
        public int getSelfTopUserCount() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "70");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            if (this.selfTopUserBuilder_ == null) {
                return this.selfTopUser_.size();
            }
            return this.selfTopUserBuilder_.getCount();
        }

        @Override
        public BasicUserScoreProto getSelfTopUser(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "71");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                return this.selfTopUser_.get(index);
            }
            return this.selfTopUserBuilder_.getMessage(index);
        }

        /**
         * Replaces the element at index, which must lie in 0 to count − 1 or the list throws
         * IndexOutOfBoundsException; null values are rejected first in plain-list mode.
         */
        public Builder setSelfTopUser(int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "72");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.set(index, value);
                onChanged();
            } else {
                this.selfTopUserBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at call time, so later changes to it are not seen by this
         * builder.
         */
        public Builder setSelfTopUser(int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "73");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.selfTopUserBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends to the end; plain-list mode rejects null with NullPointerException before
         * copying the list.
         */
        public Builder addSelfTopUser(BasicUserScoreProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "74");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.add(value);
                onChanged();
            } else {
                this.selfTopUserBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts before index, which may equal the count to append; other elements shift right.
         */
        public Builder addSelfTopUser(int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "75");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.add(index, value);
                onChanged();
            } else {
                this.selfTopUserBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addSelfTopUser(BasicUserScoreProto.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "76");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.add(builderForValue.build());
                onChanged();
            } else {
                this.selfTopUserBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addSelfTopUser(int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "77");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.selfTopUserBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * AbstractMessageLite.Builder.addAll rejects null elements with NullPointerException; in
         * plain-list mode the list is made private first so a shared list is never changed.
         */
        public Builder addAllSelfTopUser(Iterable<? extends BasicUserScoreProto> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "78");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                ensureSelfTopUserIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.selfTopUser_);
                onChanged();
            } else {
                this.selfTopUserBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Without a field builder, reverts to the shared empty list and clears bit 16, so the next
         * add allocates a fresh ArrayList.
         */
        public Builder clearSelfTopUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "79");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                this.selfTopUser_ = Collections.emptyList();
                this.bitField0_ &= -65537;
                onChanged();
            } else {
                this.selfTopUserBuilder_.clear();
            }
            return this;
        }

        /**
         * Removes and shifts later elements left; an index outside 0 to count − 1 throws
         * IndexOutOfBoundsException.
         */
        public Builder removeSelfTopUser(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "80");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                ensureSelfTopUserIsMutable();
                this.selfTopUser_.remove(index);
                onChanged();
            } else {
                this.selfTopUserBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the field permanently to RepeatedFieldBuilderV3 mode; from then on every list
         * method here takes its field-builder branch until clear leaves an empty field builder in
         * place.
         */
        public BasicUserScoreProto.Builder getSelfTopUserBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "81");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getSelfTopUserFieldBuilder().getBuilder(index);
        }

        @Override
        public BasicUserScoreProtoOrBuilder getSelfTopUserOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "82");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProtoOrBuilder) proxyResult;
                }
            }
            if (this.selfTopUserBuilder_ == null) {
                return this.selfTopUser_.get(index);
            }
            return this.selfTopUserBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends BasicUserScoreProtoOrBuilder> getSelfTopUserOrBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "83");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            // Checks the field builder first, the reverse of most methods here, but with the same
            // outcome: a read-only view of the current elements.
            if (this.selfTopUserBuilder_ != null) {
                return this.selfTopUserBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.selfTopUser_);
        }

        /**
         * Appends a default element and returns its builder; the element counts and is serialised
         * even if that builder is never touched.
         */
        public BasicUserScoreProto.Builder addSelfTopUserBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "84");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto.Builder) proxyResult;
            }
            return getSelfTopUserFieldBuilder().addBuilder(BasicUserScoreProto.getDefaultInstance());
        }

        public BasicUserScoreProto.Builder addSelfTopUserBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "85");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getSelfTopUserFieldBuilder().addBuilder(index, BasicUserScoreProto.getDefaultInstance());
        }

        /**
         * Forces field-builder mode and returns one builder per element, whose edits flow back
         * into this builder.
         */
        public List<BasicUserScoreProto.Builder> getSelfTopUserBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "86");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            return getSelfTopUserFieldBuilder().getBuilderList();
        }

        /**
         * Hands the current list to the field builder along with whether it is privately owned
         * (bit 16), so a shared list is copied before any change. selfTopUser_ is then nulled
         * because the field builder now holds the elements.
         */
        public final RepeatedFieldBuilderV3<BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> getSelfTopUserFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "87");
            if (proxyResult != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxyResult;
            }
            if (this.selfTopUserBuilder_ == null) {
                this.selfTopUserBuilder_ = new RepeatedFieldBuilderV3<>(this.selfTopUser_, (this.bitField0_ & 65536) == 65536, getParentForChildren(), isClean());
                this.selfTopUser_ = null;
            }
            return this.selfTopUserBuilder_;
        }

        /**
         * Same copy-on-first-write as ensureSelfTopUserIsMutable, using bit 17 (131072) for the
         * target list.
         */
        public final void ensureTargetTopUserIsMutable() {
            if (!PatchProxy.applyVoid(null, this, Builder.class, "88") && (this.bitField0_ & 131072) != 131072) {
                this.targetTopUser_ = new ArrayList<>(this.targetTopUser_);
                this.bitField0_ |= 131072;
            }
        }

        /**
         * Read-only view of the target list, or the field builder's message list once that mode is
         * active.
         */
        @Override
        public List<BasicUserScoreProto> getTargetTopUserList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "89");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                return Collections.unmodifiableList(this.targetTopUser_);
            }
            return this.targetTopUserBuilder_.getMessageList();
        }

        @Override
        public int getTargetTopUserCount() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "90");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            if (this.targetTopUserBuilder_ == null) {
                return this.targetTopUser_.size();
            }
            return this.targetTopUserBuilder_.getCount();
        }

        @Override
        public BasicUserScoreProto getTargetTopUser(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "91");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                return this.targetTopUser_.get(index);
            }
            return this.targetTopUserBuilder_.getMessage(index);
        }

        public Builder setTargetTopUser(int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "92");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.set(index, value);
                onChanged();
            } else {
                this.targetTopUserBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setTargetTopUser(int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "93");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.set(index, builderForValue.build());
                onChanged();
            } else {
                this.targetTopUserBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as addSelfTopUser, applied to field 24 and bit 17.
         */
        public Builder addTargetTopUser(BasicUserScoreProto value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "94");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.add(value);
                onChanged();
            } else {
                this.targetTopUserBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addTargetTopUser(int index, BasicUserScoreProto value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "95");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                Objects.requireNonNull(value);
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.add(index, value);
                onChanged();
            } else {
                this.targetTopUserBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addTargetTopUser(BasicUserScoreProto.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "96");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.add(builderForValue.build());
                onChanged();
            } else {
                this.targetTopUserBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addTargetTopUser(int index, BasicUserScoreProto.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, Builder.class, "97");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.add(index, builderForValue.build());
                onChanged();
            } else {
                this.targetTopUserBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same null rejection and ownership handling as addAllSelfTopUser, for the target list.
         */
        public Builder addAllTargetTopUser(Iterable<? extends BasicUserScoreProto> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "98");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                ensureTargetTopUserIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.targetTopUser_);
                onChanged();
            } else {
                this.targetTopUserBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Without a field builder, reverts to the shared empty list; -131073 equals ~131072, so
         * only bit 17 is cleared.
         */
        public Builder clearTargetTopUser() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "99");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                this.targetTopUser_ = Collections.emptyList();
                this.bitField0_ &= -131073;
                onChanged();
            } else {
                this.targetTopUserBuilder_.clear();
            }
            return this;
        }

        public Builder removeTargetTopUser(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "100");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                ensureTargetTopUserIsMutable();
                this.targetTopUser_.remove(index);
                onChanged();
            } else {
                this.targetTopUserBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Switches the target list permanently to field-builder mode, as getSelfTopUserBuilder
         * does for the self list.
         */
        public BasicUserScoreProto.Builder getTargetTopUserBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "101");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getTargetTopUserFieldBuilder().getBuilder(index);
        }

        @Override
        public BasicUserScoreProtoOrBuilder getTargetTopUserOrBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "102");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProtoOrBuilder) proxyResult;
                }
            }
            if (this.targetTopUserBuilder_ == null) {
                return this.targetTopUser_.get(index);
            }
            return this.targetTopUserBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends BasicUserScoreProtoOrBuilder> getTargetTopUserOrBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "103");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            if (this.targetTopUserBuilder_ != null) {
                return this.targetTopUserBuilder_.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.targetTopUser_);
        }

        /**
         * Appends a default target element that is counted and serialised even if its builder is
         * never edited.
         */
        public BasicUserScoreProto.Builder addTargetTopUserBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "104");
            if (proxyResult != PatchProxyResult.class) {
                return (BasicUserScoreProto.Builder) proxyResult;
            }
            return getTargetTopUserFieldBuilder().addBuilder(BasicUserScoreProto.getDefaultInstance());
        }

        public BasicUserScoreProto.Builder addTargetTopUserBuilder(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "105");
                if (proxyResult != PatchProxyResult.class) {
                    return (BasicUserScoreProto.Builder) proxyResult;
                }
            }
            return getTargetTopUserFieldBuilder().addBuilder(index, BasicUserScoreProto.getDefaultInstance());
        }

        public List<BasicUserScoreProto.Builder> getTargetTopUserBuilderList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "106");
            if (proxyResult != PatchProxyResult.class) {
                return (List) proxyResult;
            }
            return getTargetTopUserFieldBuilder().getBuilderList();
        }

        /**
         * Transfers the target list and its ownership bit into a RepeatedFieldBuilderV3, then
         * nulls targetTopUser_.
         */
        public final RepeatedFieldBuilderV3<BasicUserScoreProto, BasicUserScoreProto.Builder, BasicUserScoreProtoOrBuilder> getTargetTopUserFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "107");
            if (proxyResult != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxyResult;
            }
            if (this.targetTopUserBuilder_ == null) {
                this.targetTopUserBuilder_ = new RepeatedFieldBuilderV3<>(this.targetTopUser_, (this.bitField0_ & 131072) == 131072, getParentForChildren(), isClean());
                this.targetTopUser_ = null;
            }
            return this.targetTopUserBuilder_;
        }

        /**
         * Same lazy String/ByteString swap as the message's getters; a builder's field may hold
         * either form depending on which setter ran last.
         */
        @Override
        public String getPunishQuestion() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "108");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.punishQuestion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.punishQuestion_ = s;
            return s;
        }

        @Override
        public ByteString getPunishQuestionBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "109");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.punishQuestion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.punishQuestion_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null throws NullPointerException; an empty string is allowed and makes writeTo omit
         * field 25.
         */
        public Builder setPunishQuestion(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "110");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.punishQuestion_ = value;
            onChanged();
            return this;
        }

        public Builder clearPunishQuestion() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "111");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.punishQuestion_ = RoomPkInfo.getDefaultInstance().getPunishQuestion();
            onChanged();
            return this;
        }

        /**
         * Rejects invalid UTF-8 with IllegalArgumentException before storing, as the other byte
         * setters do.
         */
        public Builder setPunishQuestionBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "112");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.punishQuestion_ = value;
            onChanged();
            return this;
        }

        /**
         * Present if a nested builder exists or a value is stored, so calling getStageInfoBuilder
         * alone makes field 26 present.
         */
        @Override
        public boolean hasStageInfo() {
            if (this.stageInfoBuilder_ != null || this.stageInfo_ != null) {
                return true;
            }
            return false;
        }

        @Override
        public RoomPkStageInfo getStageInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "113");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkStageInfo) proxyResult;
            }
            SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> single = this.stageInfoBuilder_;
            if (single == null) {
                RoomPkStageInfo roomPkStageInfo = this.stageInfo_;
                return roomPkStageInfo == null ? RoomPkStageInfo.getDefaultInstance() : roomPkStageInfo;
            }
            return single.getMessage();
        }

        /**
         * Without a nested builder, null throws NullPointerException; with one, the value goes to
         * the field builder's setMessage.
         */
        public Builder setStageInfo(RoomPkStageInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "114");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> single = this.stageInfoBuilder_;
            if (single == null) {
                Objects.requireNonNull(value);
                this.stageInfo_ = value;
                onChanged();
            } else {
                single.setMessage(value);
            }
            return this;
        }

        public Builder setStageInfo(RoomPkStageInfo.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "115");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> single = this.stageInfoBuilder_;
            if (single == null) {
                this.stageInfo_ = builderForValue.build();
                onChanged();
            } else {
                single.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * With a stored value, merges value into a copy via RoomPkStageInfo's own builder; with
         * none, value is adopted as is.
         */
        public Builder mergeStageInfo(RoomPkStageInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "116");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> single = this.stageInfoBuilder_;
            if (single == null) {
                RoomPkStageInfo roomPkStageInfo = this.stageInfo_;
                if (roomPkStageInfo != null) {
                    this.stageInfo_ = RoomPkStageInfo.newBuilder(roomPkStageInfo).mergeFrom(value).buildPartial();
                } else {
                    this.stageInfo_ = value;
                }
                onChanged();
            } else {
                single.mergeFrom(value);
            }
            return this;
        }

        /**
         * Drops both the value and any nested builder, detaching builders handed out earlier.
         */
        public Builder clearStageInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "117");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (this.stageInfoBuilder_ == null) {
                this.stageInfo_ = null;
                onChanged();
            } else {
                this.stageInfo_ = null;
                this.stageInfoBuilder_ = null;
            }
            return this;
        }

        /**
         * onChanged runs before the switch to nested-builder mode, and the field counts as present
         * from then on.
         */
        public RoomPkStageInfo.Builder getStageInfoBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "118");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkStageInfo.Builder) proxyResult;
            }
            onChanged();
            return getStageInfoFieldBuilder().getBuilder();
        }

        @Override
        public RoomPkStageInfoOrBuilder getStageInfoOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "119");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomPkStageInfoOrBuilder) proxyResult;
            }
            SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> single = this.stageInfoBuilder_;
            if (single != null) {
                return single.getMessageOrBuilder();
            }
            RoomPkStageInfo roomPkStageInfo = this.stageInfo_;
            return roomPkStageInfo == null ? RoomPkStageInfo.getDefaultInstance() : roomPkStageInfo;
        }

        /**
         * Moves the current stage info, or the default instance, into a new SingleFieldBuilderV3
         * parented to this builder, then nulls stageInfo_.
         */
        public final SingleFieldBuilderV3<RoomPkStageInfo, RoomPkStageInfo.Builder, RoomPkStageInfoOrBuilder> getStageInfoFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "120");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            if (this.stageInfoBuilder_ == null) {
                this.stageInfoBuilder_ = new SingleFieldBuilderV3<>(getStageInfo(), getParentForChildren(), isClean());
                this.stageInfo_ = null;
            }
            return this.stageInfoBuilder_;
        }

        @Override
        public String getPkStartEffect() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "121");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = this.pkStartEffect_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.pkStartEffect_ = s;
            return s;
        }

        @Override
        public ByteString getPkStartEffectBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "122");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = this.pkStartEffect_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.pkStartEffect_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Null throws NullPointerException; the text is stored unencoded until bytes are needed.
         */
        public Builder setPkStartEffect(String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "123");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            this.pkStartEffect_ = value;
            onChanged();
            return this;
        }

        public Builder clearPkStartEffect() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "124");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            this.pkStartEffect_ = RoomPkInfo.getDefaultInstance().getPkStartEffect();
            onChanged();
            return this;
        }

        /**
         * Validates UTF-8 before storing, so getPkStartEffect can decode the bytes without loss.
         */
        public Builder setPkStartEffectBytes(ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "125");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.pkStartEffect_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces the whole unknown-field set rather than merging; buildPartial's message then
         * takes these unknown fields.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "126");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Combines the given set with the existing unknown fields; mergeFrom(RoomPkInfo) uses this
         * to carry over other's unknown fields.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "127");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
