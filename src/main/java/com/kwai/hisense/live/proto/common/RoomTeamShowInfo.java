/*
 * Holds one record of nine fields (two UTF-8 strings, five numbers, one nested ProtoBriefUser and
 * a list of ProtoBriefUser) and converts it to and from the protocol buffer wire format. Bytes
 * come in through the static parseFrom and parseDelimitedFrom methods. These hand them to PARSER,
 * whose parsePartialFrom runs the private stream constructor, which reads tags until the input
 * ends. Output goes through writeTo and getSerializedSize, which must agree byte for byte and both
 * skip fields that hold their default value. Values are assembled in the nested Builder, copied
 * into a new message by buildPartial, and combined with other messages or streams by the mergeFrom
 * overloads. Nearly every method first asks PatchProxy for a replacement result and returns it
 * when one comes back.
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
 * Messages are built by the nested Builder, parsed by the private stream constructor, or taken
 * from DEFAULT_INSTANCE. Several accessors cache work in fields: the string getters swap the
 * stored form, and getSerializedSize and hashCode memoize their results in fields inherited from
 * the library base classes.
 */
public final class RoomTeamShowInfo extends GeneratedMessageV3 implements RoomTeamShowInfoOrBuilder {
    /**
     * Returns the same static field of HisenseKlinkMsgProto that Builder.getDescriptor and
     * Builder.getDescriptorForType return, so message and builder report one value. hashCode mixes
     * the hash of this value into every message hash.
     */
    public static final Descriptors.Descriptor getDescriptor () {
        return HisenseKlinkMsgProto.u6;
    }
    /**
     * Wire field numbers. Each case label in the stream constructor is a field number shifted left
     * by three, plus the wire type. For example, ROUND_ID 1 with length-delimited type 2 gives tag
     * 10, and STAGE 2 with varint type 0 gives tag 16. hashCode also mixes these numbers in.
     */
    public static final int ROUND_ID_FIELD_NUMBER = 1;
    public static final int STAGE_FIELD_NUMBER = 2;
    public static final int ELAPSED_MILLIS_FIELD_NUMBER = 3;
    public static final int LEFT_MILLIS_FIELD_NUMBER = 4;
    public static final int RULE_TEXT_FIELD_NUMBER = 5;
    public static final int APPLY_MIC_NEED_DIAMONDS_FIELD_NUMBER = 6;
    public static final int ROUND_DURATION_MILLIS_FIELD_NUMBER = 7;
    public static final int SELECTED_MVP_FIELD_NUMBER = 8;
    public static final int MVP_CANDIDATES_FIELD_NUMBER = 9;
    public int bitField0_;
    /**
     * Holds either a String or a ByteString with the same UTF-8 content. getRoundId and
     * getRoundIdBytes each store the form they return, so repeated calls of the same kind skip the
     * conversion. The field is volatile, so a form cached by one thread is published to other
     * threads through this field.
     */
    public volatile Object roundId_;
    public int stage_;
    /**
     * Carries a uint64 in a signed long. Wire values of 2^63 or more read back as negative
     * numbers, for example 2^63 becomes Long.MIN_VALUE, while writeUInt64 still emits all 64 bits
     * unchanged.
     */
    public long elapsedMillis_;
    public long leftMillis_;
    public volatile Object ruleText_;
    public int applyMicNeedDiamonds_;
    public int roundDurationMillis_;
    /**
     * A null here means the field is absent. hasSelectedMvp tests exactly this, and getSelectedMvp
     * substitutes ProtoBriefUser's default instance, so callers never receive null from the
     * getter.
     */
    public ProtoBriefUser selectedMvp_;
    /**
     * Set to Collections.emptyList by the default constructor. The stream constructor sets it to
     * an unmodifiable wrapper, and buildPartial passes on the builder's list, so
     * getMvpCandidatesList can return it without copying.
     */
    public List<ProtoBriefUser> mvpCandidates_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     * Both constructors start it at -1.
     */
    public byte memoizedIsInitialized;
    public static final long serialVersionUID = 0L;
    /**
     * Used only by Builder.buildPartial, which assigns every field right after this call. The
     * superclass constructor receives the builder, and the memo is reset so the first
     * isInitialized call computes afresh.
     */
    private RoomTeamShowInfo (GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }
    /**
     * Sets the proto3 defaults. DEFAULT_INSTANCE is created with these values, and the stream
     * constructor calls this first, so any field missing from the input keeps them.
     */
    public RoomTeamShowInfo () {
        this.memoizedIsInitialized = -1;
        this.roundId_ = "";
        this.stage_ = 0;
        this.elapsedMillis_ = 0L;
        this.leftMillis_ = 0L;
        this.ruleText_ = "";
        this.applyMicNeedDiamonds_ = 0;
        this.roundDurationMillis_ = 0;
        this.mvpCandidates_ = Collections.emptyList();
    }

    public final UnknownFieldSet getUnknownFields () {
        return this.unknownFields;
    }
    /**
     * Reads one message from the stream and fills this object in place. The loop ends on tag 0 or
     * when an unknown-field read reports a stop. Each field number is handled by its own case, and
     * the finally block runs whether parsing succeeds or fails.
     */
    private RoomTeamShowInfo (CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is checked before any byte is read, so a null registry fails with
        // NullPointerException even on empty input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flag, separate from the bitField0_ field. Bit 0x00000100 records that
        // mvpCandidates_ has been replaced by a fresh ArrayList during this parse, so later
        // elements can be appended to it and the finally block knows to wrap it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
        while (!done) {
            // readTag returns 0 when the input is exhausted, which is how an empty byte array
            // yields a message with every field at its default.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    done = true;
                    break;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). readStringRequireUtf8 rejects
                // invalid UTF-8 with InvalidProtocolBufferException. If the field appears twice,
                // the later value overwrites the earlier one.
                case 10: {
                    roundId_ = input.readStringRequireUtf8();
                    break;
                }
                case 16: {
                    stage_ = input.readInt32();
                    break;
                }
                // Tags 24 and 32 are varint fields 3 and 4. readUInt64 returns the raw 64 bits as
                // a long, so a large unsigned value arrives negative and is stored unchanged.
                case 24: {
                    elapsedMillis_ = input.readUInt64();
                    break;
                }
                case 32: {
                    leftMillis_ = input.readUInt64();
                    break;
                }
                case 42: {
                    ruleText_ = input.readStringRequireUtf8();
                    break;
                }
                case 48: {
                    applyMicNeedDiamonds_ = input.readInt32();
                    break;
                }
                case 56: {
                    roundDurationMillis_ = input.readInt32();
                    break;
                }
                // Tag 66 is field 8, length-delimited. If the field occurs more than once, the
                // later copy is merged into the earlier one through toBuilder and mergeFrom rather
                // than replacing it. For example, a first copy that sets one ProtoBriefUser field
                // and a second copy that sets another yield a message with both set.
                case 66: {
                    com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder subBuilder = null;
                    if (selectedMvp_ != null) {
                        subBuilder = selectedMvp_.toBuilder();
                    }
                    selectedMvp_ = input.readMessage(com.kwai.hisense.live.proto.common.ProtoBriefUser.parser(), extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom(selectedMvp_);
                        selectedMvp_ = subBuilder.buildPartial();
                    }
                    break;
                }
                case 74: {
                    // The first tag-74 record swaps the shared empty list for a new ArrayList and
                    // sets the local flag. Every later record appends, so candidates keep their
                    // wire order. With no tag 74 in the input, the list stays
                    // Collections.emptyList.
                    if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                        mvpCandidates_ = new ArrayList<com.kwai.hisense.live.proto.common.ProtoBriefUser>();
                        mutable_bitField0_ |= 0x00000100;
                    }
                    mvpCandidates_.add(
                            input.readMessage(com.kwai.hisense.live.proto.common.ProtoBriefUser.parser(), extensionRegistry));
                    break;
                }
                // Unrecognised tags are kept in unknownFields rather than dropped, and writeTo
                // emits them again. A false return from parseUnknownFieldProto3 ends the loop the
                // same way tag 0 does.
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
            // The partly filled object is attached to the exception, so callers such as
            // Builder.mergeFrom can recover every field read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Stream errors other than protocol errors are wrapped in
            // InvalidProtocolBufferException, which keeps the constructor's declared exception
            // type and still attaches the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message returned through an
            // exception has an unmodifiable candidate list and built unknown fields. Without the
            // wrap, the ArrayList filled above would stay writable through getMvpCandidatesList.
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                mvpCandidates_ = Collections.unmodifiableList(mvpCandidates_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the result of ensureFieldAccessorsInitialized, called on a static field of
     * HisenseKlinkMsgProto with this class and its Builder. The library's reflective field access,
     * such as getField and Builder.setField, goes through this table.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable () {
        // Hot-patch hook: a patched implementation returns its own result instead.
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "1");
        if (patched != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) patched;
        }
        return HisenseKlinkMsgProto.v6
                .ensureFieldAccessorsInitialized(
                        RoomTeamShowInfo.class, RoomTeamShowInfo.Builder.class);
    }

    /**
     * <code>string round_id = 1;</code>
     */
    public String getRoundId () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "2");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }
        // When the field holds a ByteString, it is decoded as UTF-8 and the String is stored back.
        // Calls that alternate with getRoundIdBytes convert each time, because each call leaves
        // the other form behind.
        Object ref = roundId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roundId_ = s;
            return s;
        }
    }
    /**
     * <code>string round_id = 1;</code>
     */
    public ByteString getRoundIdBytes () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "3");
        if (patched != PatchProxyResult.class) {
            return (ByteString) patched;
        }
        // Encodes a stored String as UTF-8 and caches the ByteString. writeTo and
        // getSerializedSize call this for their emptiness check, so after serialization the field
        // holds a ByteString.
        Object ref = roundId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            roundId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>int32 stage = 2;</code>
     */
    public int getStage () {
        return stage_;
    }

    /**
     * <code>uint64 elapsed_millis = 3;</code>
     */
    public long getElapsedMillis () {
        return elapsedMillis_;
    }

    /**
     * <code>uint64 left_millis = 4;</code>
     */
    public long getLeftMillis () {
        return leftMillis_;
    }

    /**
     * <code>string rule_text = 5;</code>
     */
    public String getRuleText () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "4");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }
        // Works the same way as getRoundId: a ByteString in ruleText_ is decoded once and the
        // String replaces it in the field.
        Object ref = ruleText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            ruleText_ = s;
            return s;
        }
    }
    /**
     * <code>string rule_text = 5;</code>
     */
    public ByteString getRuleTextBytes () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "5");
        if (patched != PatchProxyResult.class) {
            return (ByteString) patched;
        }
        // Works the same way as getRoundIdBytes: the UTF-8 encoding is cached in ruleText_.
        // Serialization calls this, so serialization leaves the ByteString form in place.
        Object ref = ruleText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            ruleText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>int32 apply_mic_need_diamonds = 6;</code>
     */
    public int getApplyMicNeedDiamonds () {
        return applyMicNeedDiamonds_;
    }

    /**
     * <code>int32 round_duration_millis = 7;</code>
     */
    public int getRoundDurationMillis () {
        return roundDurationMillis_;
    }

    /**
     * <code>ProtoBriefUser selected_mvp = 8;</code>
     */
    public boolean hasSelectedMvp () {
        // Presence is tracked only through null. A ProtoBriefUser whose own fields are all default
        // still counts as present, and writeTo still writes it.
        return selectedMvp_ != null;
    }
    /**
     * <code>ProtoBriefUser selected_mvp = 8;</code>
     */
    public com.kwai.hisense.live.proto.common.ProtoBriefUser getSelectedMvp () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "6");
        if (patched != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.ProtoBriefUser) patched;
        }
        // Falls back to ProtoBriefUser's default instance, so the getter never returns null and
        // hasSelectedMvp is the only way to tell an absent field from an empty one.
        return selectedMvp_ == null ? com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : selectedMvp_;
    }
    /**
     * <code>ProtoBriefUser selected_mvp = 8;</code>
     */
    public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getSelectedMvpOrBuilder () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "7");
        if (patched != PatchProxyResult.class) {
            return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) patched;
        }
        // On a message there is no nested builder, so this gives the same object as
        // getSelectedMvp.
        return getSelectedMvp();
    }

    /**
     * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
     */
    public List<com.kwai.hisense.live.proto.common.ProtoBriefUser> getMvpCandidatesList () {
        // Returns the stored list itself, not a copy. It is unmodifiable when it came from the
        // stream constructor or from buildPartial, so callers cannot change the message through
        // it.
        return mvpCandidates_;
    }
    /**
     * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
     */
    public List<? extends com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>
    getMvpCandidatesOrBuilderList () {
        return mvpCandidates_;
    }
    /**
     * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
     */
    public int getMvpCandidatesCount () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "8");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        return mvpCandidates_.size();
    }
    /**
     * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
     */
    public com.kwai.hisense.live.proto.common.ProtoBriefUser getMvpCandidates (int index) {
        if (PatchProxy.isSupport(RoomTeamShowInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.class, "9");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUser) patched;
            }
        }
        // Passes the index straight to List.get, so an index outside 0 to size minus 1 throws
        // IndexOutOfBoundsException. PatchProxy is consulted only when isSupport reports true for
        // this class.
        return mvpCandidates_.get(index);
    }
    /**
     * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
     */
    public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getMvpCandidatesOrBuilder (
            int index) {
        if (PatchProxy.isSupport(RoomTeamShowInfo.class)) {
            Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.class, "10");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) patched;
            }
        }
        return mvpCandidates_.get(index);
    }

    @Override
    public final boolean isInitialized () {
        // The message has no required fields, so the first call stores 1 and every later call
        // returns true from the memo.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo (CodedOutputStream output) throws java.io.IOException {
        // Fields are written in ascending field-number order. Scalars equal to 0 and empty strings
        // are skipped, as proto3 requires. For example, a message with only stage 3 writes the two
        // bytes 16 and 3.
        if (PatchProxy.applyVoidOneRefs(output, this, RoomTeamShowInfo.class, "11")) {
            return;
        }
        // The emptiness check goes through getRoundIdBytes. writeString accepts roundId_ in either
        // String or ByteString form, and after the check it holds the ByteString form.
        if (!getRoundIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, roundId_);
        }
        if (stage_ != 0) {
            output.writeInt32(2, stage_);
        }
        if (elapsedMillis_ != 0L) {
            output.writeUInt64(3, elapsedMillis_);
        }
        if (leftMillis_ != 0L) {
            output.writeUInt64(4, leftMillis_);
        }
        if (!getRuleTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, ruleText_);
        }
        if (applyMicNeedDiamonds_ != 0) {
            output.writeInt32(6, applyMicNeedDiamonds_);
        }
        if (roundDurationMillis_ != 0) {
            output.writeInt32(7, roundDurationMillis_);
        }
        // Written whenever the reference is non-null, even when every field of the ProtoBriefUser
        // is default. An empty nested user then appears as tag 66 followed by length 0.
        if (selectedMvp_ != null) {
            output.writeMessage(8, getSelectedMvp());
        }
        // Each candidate becomes its own tag-74 record in list order, matching how the stream
        // constructor appends them. An empty list writes nothing.
        for (int i = 0; i < mvpCandidates_.size(); i++) {
            output.writeMessage(9, mvpCandidates_.get(i));
        }
        // Unknown fields go last, so bytes that were not understood during parsing survive a
        // parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "12");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        // memoizedSize is inherited, and -1 means not yet computed. The sum below must follow the
        // same skip rules as writeTo, or length prefixes written by enclosing messages would
        // disagree with the bytes actually emitted.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Counts tag, length prefix and bytes. For example, a roundId of "abc" adds 1 + 1 + 3 = 5
        // bytes.
        if (!getRoundIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, roundId_);
        }
        // A positive int32 costs one tag byte plus its varint, so stage 3 adds 2 bytes. A negative
        // int32 is sign-extended to ten varint bytes, so stage -1 adds 11.
        if (stage_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, stage_);
        }
        // Varints carry seven bits per byte. An elapsedMillis of 300 needs two bytes plus the tag,
        // 3 in total, and a value that reads as negative in Java needs ten bytes plus the tag.
        if (elapsedMillis_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(3, elapsedMillis_);
        }
        if (leftMillis_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(4, leftMillis_);
        }
        if (!getRuleTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, ruleText_);
        }
        if (applyMicNeedDiamonds_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, applyMicNeedDiamonds_);
        }
        if (roundDurationMillis_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, roundDurationMillis_);
        }
        if (selectedMvp_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(8, getSelectedMvp());
        }
        for (int i = 0; i < mvpCandidates_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(9, mvpCandidates_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals (final Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, RoomTeamShowInfo.class, "13");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        // An identical reference is equal at once. An object of another type is passed to
        // super.equals, which does not use the typed comparison below.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomTeamShowInfo)) {
            return super.equals(obj);
        }
        RoomTeamShowInfo other = (RoomTeamShowInfo) obj;

        // The chain short-circuits through &&, so after the first mismatch the remaining getters
        // are not called. Strings are compared after decoding, so a field holding a ByteString
        // equals one holding the same text as a String.
        boolean result = true;
        result = result && getRoundId()
                .equals(other.getRoundId());
        result = result && (getStage()
                == other.getStage());
        result = result && (getElapsedMillis()
                == other.getElapsedMillis());
        result = result && (getLeftMillis()
                == other.getLeftMillis());
        result = result && getRuleText()
                .equals(other.getRuleText());
        result = result && (getApplyMicNeedDiamonds()
                == other.getApplyMicNeedDiamonds());
        result = result && (getRoundDurationMillis()
                == other.getRoundDurationMillis());
        // Presence must match first. An absent selectedMvp and a present but all-default one are
        // unequal, even though getSelectedMvp returns an equal-looking default for both.
        result = result && (hasSelectedMvp() == other.hasSelectedMvp());
        if (hasSelectedMvp()) {
            result = result && getSelectedMvp()
                    .equals(other.getSelectedMvp());
        }
        // List equality is element by element and order-sensitive, so the same candidates in a
        // different order make the messages unequal.
        result = result && getMvpCandidatesList()
                .equals(other.getMvpCandidatesList());
        // Unknown fields count too. Two messages with identical known fields, parsed from bytes
        // with different unrecognised tags, are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "14");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        // memoizedHashCode 0 means not yet computed. A message whose computed hash happens to be
        // exactly 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number and then its value with different multipliers, so the
        // same value in two different fields changes the hash differently. selectedMvp and
        // mvpCandidates are mixed in only when present or non-empty, which matches equals treating
        // absent and empty alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ROUND_ID_FIELD_NUMBER;
        hash = (53 * hash) + getRoundId().hashCode();
        hash = (37 * hash) + STAGE_FIELD_NUMBER;
        hash = (53 * hash) + getStage();
        hash = (37 * hash) + ELAPSED_MILLIS_FIELD_NUMBER;
        // Internal.hashLong folds a long into an int by XORing its high and low 32 bits, so both
        // halves of the millisecond values affect the hash.
        hash = (53 * hash) + Internal.hashLong(
                getElapsedMillis());
        hash = (37 * hash) + LEFT_MILLIS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLeftMillis());
        hash = (37 * hash) + RULE_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getRuleText().hashCode();
        hash = (37 * hash) + APPLY_MIC_NEED_DIAMONDS_FIELD_NUMBER;
        hash = (53 * hash) + getApplyMicNeedDiamonds();
        hash = (37 * hash) + ROUND_DURATION_MILLIS_FIELD_NUMBER;
        hash = (53 * hash) + getRoundDurationMillis();
        if (hasSelectedMvp()) {
            hash = (37 * hash) + SELECTED_MVP_FIELD_NUMBER;
            hash = (53 * hash) + getSelectedMvp().hashCode();
        }
        if (getMvpCandidatesCount() > 0) {
            hash = (37 * hash) + MVP_CANDIDATES_FIELD_NUMBER;
            hash = (53 * hash) + getMvpCandidatesList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The library's parseFrom then checks
     * isInitialized and reports malformed bytes as InvalidProtocolBufferException with the
     * unfinished message attached.
     */
    public static RoomTeamShowInfo parseFrom (
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, RoomTeamShowInfo.class, "15");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data);
    }
    /**
     * The registry is passed down to the stream constructor, which rejects null with
     * NullPointerException before reading.
     */
    public static RoomTeamShowInfo parseFrom (
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamShowInfo.class, "16");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomTeamShowInfo parseFrom (
            ByteString data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, RoomTeamShowInfo.class, "17");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data);
    }
    public static RoomTeamShowInfo parseFrom (
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamShowInfo.class, "18");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomTeamShowInfo parseFrom (byte[] data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, RoomTeamShowInfo.class, "19");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data);
    }
    public static RoomTeamShowInfo parseFrom (
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomTeamShowInfo.class, "20");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps an InvalidProtocolBufferException whose cause is an
     * IOException, so a failing stream surfaces as that IOException rather than as a protocol
     * error.
     */
    public static RoomTeamShowInfo parseFrom (InputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, RoomTeamShowInfo.class, "21");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomTeamShowInfo parseFrom (
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamShowInfo.class, "22");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null when the stream is already at its end before the prefix.
     */
    public static RoomTeamShowInfo parseDelimitedFrom (InputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, RoomTeamShowInfo.class, "23");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static RoomTeamShowInfo parseDelimitedFrom (
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamShowInfo.class, "24");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the current position of the given CodedInputStream until tag 0 or the end of the
     * input, so a caller using it for a nested read must limit the stream first.
     */
    public static RoomTeamShowInfo parseFrom (
            CodedInputStream input)
            throws java.io.IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, RoomTeamShowInfo.class, "25");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomTeamShowInfo parseFrom (
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomTeamShowInfo.class, "26");
        if (patched != PatchProxyResult.class) {
            return (RoomTeamShowInfo) patched;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "27");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        return newBuilder();
    }
    /**
     * DEFAULT_INSTANCE.toBuilder takes the identity shortcut in toBuilder, so this returns a new
     * empty Builder without any merge.
     */
    public static Builder newBuilder () {
        Object patched = PatchProxy.apply(null, null, RoomTeamShowInfo.class, "28");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty Builder and merges the prototype. mergeFrom copies only non-default
     * values into default slots, so the builder ends up with the prototype's content.
     */
    public static Builder newBuilder (RoomTeamShowInfo prototype) {
        Object patched = PatchProxy.applyOneRefs(prototype, null, RoomTeamShowInfo.class, "29");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder () {
        Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.class, "30");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        // The default instance has nothing to merge, so it gets a bare Builder. Any other message
        // is copied in through mergeFrom, which skips its default-valued fields.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType (
            BuilderParent parent) {
        Object patched = PatchProxy.applyOneRefs(parent, this, RoomTeamShowInfo.class, "31");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        // A builder created with a parent reports its changes to that parent through onChanged,
        // which keeps an enclosing message builder informed when this one is edited as a nested
        // field.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Keeps its own copies of the fields. selectedMvp and mvpCandidates each switch from a plain
     * field to a library field builder the first time one is requested, and from then on that
     * field builder holds the value. Every method that touches these two fields branches on
     * whether the field builder exists.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomTeamShowInfoOrBuilder {
        public static final Descriptors.Descriptor getDescriptor () {
            return HisenseKlinkMsgProto.u6;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) patched;
            }
            return HisenseKlinkMsgProto.v6
                    .ensureFieldAccessorsInitialized(
                            RoomTeamShowInfo.class, RoomTeamShowInfo.Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.RoomTeamShowInfo.newBuilder()
        private Builder () {
            maybeForceBuilderInitialization();
        }

        private Builder (
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the library's alwaysUseFieldBuilders flag is set, the candidate list goes into
         * field-builder mode at construction. selectedMvp is not forced here and still switches
         * lazily.
         */
        public final void maybeForceBuilderInitialization () {
            if (PatchProxy.applyVoid(null, this, RoomTeamShowInfo.Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getMvpCandidatesFieldBuilder();
            }
        }
        @Override
        public Builder clear () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "3");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            super.clear();
            roundId_ = "";

            stage_ = 0;

            elapsedMillis_ = 0L;

            leftMillis_ = 0L;

            ruleText_ = "";

            applyMicNeedDiamonds_ = 0;

            roundDurationMillis_ = 0;

            // Both branches leave selectedMvp_ null. The second branch also drops the field
            // builder, so hasSelectedMvp reports false afterwards.
            if (selectedMvpBuilder_ == null) {
                selectedMvp_ = null;
            } else {
                selectedMvp_ = null;
                selectedMvpBuilder_ = null;
            }
            if (mvpCandidatesBuilder_ == null) {
                mvpCandidates_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
            } else {
                mvpCandidatesBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType () {
            return HisenseKlinkMsgProto.u6;
        }

        @Override
        public RoomTeamShowInfo getDefaultInstanceForType () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "4");
            if (patched != PatchProxyResult.class) {
                return (RoomTeamShowInfo) patched;
            }
            return RoomTeamShowInfo.getDefaultInstance();
        }

        @Override
        public RoomTeamShowInfo build () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (RoomTeamShowInfo) patched;
            }
            RoomTeamShowInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomTeamShowInfo buildPartial () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (RoomTeamShowInfo) patched;
            }
            // Scalars and the stored String or ByteString references are copied as they are. The
            // message shares those immutable objects with the builder instead of duplicating them.
            RoomTeamShowInfo result = new RoomTeamShowInfo(this);
            int to_bitField0_ = 0;
            result.roundId_ = roundId_;
            result.stage_ = stage_;
            result.elapsedMillis_ = elapsedMillis_;
            result.leftMillis_ = leftMillis_;
            result.ruleText_ = ruleText_;
            result.applyMicNeedDiamonds_ = applyMicNeedDiamonds_;
            result.roundDurationMillis_ = roundDurationMillis_;
            // With a field builder present, the nested value is built from it. Otherwise the
            // stored reference, possibly null meaning absent, passes straight to the result.
            if (selectedMvpBuilder_ == null) {
                result.selectedMvp_ = selectedMvp_;
            } else {
                result.selectedMvp_ = selectedMvpBuilder_.build();
            }
            // Hands the list to the message. If this builder owned a mutable copy, it is wrapped
            // unmodifiable and the ownership bit is cleared, so the next builder edit copies again
            // through ensureMvpCandidatesIsMutable instead of changing the list the built message
            // now holds. For example, build and then addMvpCandidates: the earlier message keeps
            // its old size.
            if (mvpCandidatesBuilder_ == null) {
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    mvpCandidates_ = Collections.unmodifiableList(mvpCandidates_);
                    bitField0_ = (bitField0_ & ~0x00000100);
                }
                result.mvpCandidates_ = mvpCandidates_;
            } else {
                result.mvpCandidates_ = mvpCandidatesBuilder_.build();
            }
            result.bitField0_ = to_bitField0_;
            // Notifies the library that this builder has produced a message, so its change
            // tracking starts over for the next edit.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "7");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.clone();
        }
        @Override
        public Builder setField (
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, RoomTeamShowInfo.Builder.class, "8");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField (
                Descriptors.FieldDescriptor field) {
            Object patched = PatchProxy.applyOneRefs(field, this, RoomTeamShowInfo.Builder.class, "9");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof (
                Descriptors.OneofDescriptor oneof) {
            Object patched = PatchProxy.applyOneRefs(oneof, this, RoomTeamShowInfo.Builder.class, "10");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField (
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyThreeRefs(field, index, value, this, RoomTeamShowInfo.Builder.class, "11");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField (
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, RoomTeamShowInfo.Builder.class, "12");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom (Message other) {
            Object patched = PatchProxy.applyOneRefs(other, this, RoomTeamShowInfo.Builder.class, "13");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (other instanceof RoomTeamShowInfo) {
                return mergeFrom((RoomTeamShowInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom (RoomTeamShowInfo other) {
            Object patched = PatchProxy.applyOneRefs(other, this, RoomTeamShowInfo.Builder.class, "14");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Merging the default instance changes nothing, so it returns at once without calling
            // onChanged.
            if (other == RoomTeamShowInfo.getDefaultInstance()) return this;
            // Only a non-empty string overwrites. The other message's stored form, String or
            // ByteString, is copied as it is.
            if (!other.getRoundId().isEmpty()) {
                roundId_ = other.roundId_;
                onChanged();
            }
            // Zero never overrides. For example, a builder with stage 5 merged with a message
            // whose stage is 0 keeps 5, so a merge cannot reset a number to 0; clearStage does
            // that.
            if (other.getStage() != 0) {
                setStage(other.getStage());
            }
            if (other.getElapsedMillis() != 0L) {
                setElapsedMillis(other.getElapsedMillis());
            }
            if (other.getLeftMillis() != 0L) {
                setLeftMillis(other.getLeftMillis());
            }
            if (!other.getRuleText().isEmpty()) {
                ruleText_ = other.ruleText_;
                onChanged();
            }
            if (other.getApplyMicNeedDiamonds() != 0) {
                setApplyMicNeedDiamonds(other.getApplyMicNeedDiamonds());
            }
            if (other.getRoundDurationMillis() != 0) {
                setRoundDurationMillis(other.getRoundDurationMillis());
            }
            // Merges into any existing value rather than replacing it, so ProtoBriefUser fields
            // set only in the builder survive the merge.
            if (other.hasSelectedMvp()) {
                mergeSelectedMvp(other.getSelectedMvp());
            }
            // Lists concatenate: a builder holding [A] merged with [B, C] ends with [A, B, C].
            // When the builder's list is empty, it adopts the other list directly and clears the
            // ownership bit, so a later edit copies that list rather than changing the other
            // message.
            if (mvpCandidatesBuilder_ == null) {
                if (!other.mvpCandidates_.isEmpty()) {
                    if (mvpCandidates_.isEmpty()) {
                        mvpCandidates_ = other.mvpCandidates_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureMvpCandidatesIsMutable();
                        mvpCandidates_.addAll(other.mvpCandidates_);
                    }
                    onChanged();
                }
            } else {
                // In field-builder mode, an empty field builder is disposed and the other list
                // adopted as above. A new field builder is then created over it only when
                // alwaysUseFieldBuilders is set. A non-empty field builder appends the other
                // messages instead.
                if (!other.mvpCandidates_.isEmpty()) {
                    if (mvpCandidatesBuilder_.isEmpty()) {
                        mvpCandidatesBuilder_.dispose();
                        mvpCandidatesBuilder_ = null;
                        mvpCandidates_ = other.mvpCandidates_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                        mvpCandidatesBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getMvpCandidatesFieldBuilder() : null;
                    } else {
                        mvpCandidatesBuilder_.addAllMessages(other.mvpCandidates_);
                    }
                }
            }
            // Unknown fields from the other message are merged too, so they reach the next
            // buildPartial and appear again in writeTo.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized () {
            return true;
        }

        @Override
        public Builder mergeFrom (
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // PARSER reads a complete message from the stream, and this builder merges it in, so
            // fields already set here stay unless the stream supplies non-default values.
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomTeamShowInfo.Builder.class, "15");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            RoomTeamShowInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // When parsing fails, the partly read message is taken from the exception before
                // the error is rethrown. unwrapIOException rethrows an underlying stream
                // IOException in its original type.
                parsedMessage = (RoomTeamShowInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs even when an exception is propagating, so fields read before a parse error
                // are still merged into this builder.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x00000100 marks that mvpCandidates_ is an ArrayList this builder created and may
         * change. When the bit is clear, the list may be shared with a built message, another
         * message or the empty list, and must be copied before any change.
         */
        public int bitField0_;

        /**
         * Like the message field, this holds either a String or a ByteString. The getters below
         * convert and cache the form they return.
         */
        public Object roundId_ = "";

        /**
         * <code>string round_id = 1;</code>
         */
        public String getRoundId () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "16");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
            // Decodes and caches a ByteString placed here by setRoundIdBytes or by merging, so
            // later calls return the stored String directly.
            Object ref = roundId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                roundId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string round_id = 1;</code>
         */
        public ByteString getRoundIdBytes () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "17");
            if (patched != PatchProxyResult.class) {
                return (ByteString) patched;
            }
            Object ref = roundId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                roundId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string round_id = 1;</code>
         */
        public Builder setRoundId (
                String value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "18");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // null is rejected, but an empty string is accepted. It is then treated as unset:
            // writeTo skips it and mergeFrom does not copy it.
            if (value == null) {
                throw new NullPointerException();
            }

            roundId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string round_id = 1;</code>
         */
        public Builder clearRoundId () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Restores the default instance's value, which the default constructor set to the
            // empty string.
            roundId_ = getDefaultInstance()
                    .getRoundId();
            onChanged();
            return this;
        }
        /**
         * <code>string round_id = 1;</code>
         */
        public Builder setRoundIdBytes (
                ByteString value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "20");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused with IllegalArgumentException before the field changes, so
            // roundId_ always decodes in getRoundId.
            checkByteStringIsUtf8(value);

            roundId_ = value;
            onChanged();
            return this;
        }

        public int stage_;
        /**
         * <code>int32 stage = 2;</code>
         */
        public int getStage () {
            return stage_;
        }
        /**
         * <code>int32 stage = 2;</code>
         */
        public Builder setStage (int value) {
            // Any int is stored, negatives included, with no range check. PatchProxy is consulted
            // only when isSupport reports true for this builder class.
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "21");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            stage_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 stage = 2;</code>
         */
        public Builder clearStage () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "22");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            stage_ = 0;
            onChanged();
            return this;
        }

        public long elapsedMillis_;
        /**
         * <code>uint64 elapsed_millis = 3;</code>
         */
        public long getElapsedMillis () {
            return elapsedMillis_;
        }
        /**
         * <code>uint64 elapsed_millis = 3;</code>
         */
        public Builder setElapsedMillis (long value) {
            // Any long is accepted. A negative value stands for a uint64 above Long.MAX_VALUE and
            // is written as ten varint bytes.
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "23");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            elapsedMillis_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>uint64 elapsed_millis = 3;</code>
         */
        public Builder clearElapsedMillis () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "24");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            elapsedMillis_ = 0L;
            onChanged();
            return this;
        }

        public long leftMillis_;
        /**
         * <code>uint64 left_millis = 4;</code>
         */
        public long getLeftMillis () {
            return leftMillis_;
        }
        /**
         * <code>uint64 left_millis = 4;</code>
         */
        public Builder setLeftMillis (long value) {
            // Same rules as setElapsedMillis. A value of 0 counts as unset, so writeTo skips it
            // and mergeFrom never copies it over a non-zero value.
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "25");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            leftMillis_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>uint64 left_millis = 4;</code>
         */
        public Builder clearLeftMillis () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "26");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            leftMillis_ = 0L;
            onChanged();
            return this;
        }

        public Object ruleText_ = "";

        /**
         * <code>string rule_text = 5;</code>
         */
        public String getRuleText () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "27");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
            Object ref = ruleText_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                ruleText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string rule_text = 5;</code>
         */
        public ByteString getRuleTextBytes () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "28");
            if (patched != PatchProxyResult.class) {
                return (ByteString) patched;
            }
            Object ref = ruleText_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                ruleText_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string rule_text = 5;</code>
         */
        public Builder setRuleText (
                String value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "29");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Like setRoundId: null throws NullPointerException and the field is left unchanged,
            // while an empty string stays out of the output.
            if (value == null) {
                throw new NullPointerException();
            }

            ruleText_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string rule_text = 5;</code>
         */
        public Builder clearRuleText () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "30");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            ruleText_ = getDefaultInstance().getRuleText();
            onChanged();
            return this;
        }
        /**
         * <code>string rule_text = 5;</code>
         */
        public Builder setRuleTextBytes (
                ByteString value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "31");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before the assignment, so an invalid ByteString leaves the
            // current rule text untouched.
            checkByteStringIsUtf8(value);

            ruleText_ = value;
            onChanged();
            return this;
        }

        public int applyMicNeedDiamonds_;
        /**
         * <code>int32 apply_mic_need_diamonds = 6;</code>
         */
        public int getApplyMicNeedDiamonds () {
            return applyMicNeedDiamonds_;
        }
        /**
         * <code>int32 apply_mic_need_diamonds = 6;</code>
         */
        public Builder setApplyMicNeedDiamonds (int value) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "32");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            // Stored without a range check. Zero is the unset value and is left out of the
            // serialized bytes.
            applyMicNeedDiamonds_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 apply_mic_need_diamonds = 6;</code>
         */
        public Builder clearApplyMicNeedDiamonds () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "33");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            applyMicNeedDiamonds_ = 0;
            onChanged();
            return this;
        }

        public int roundDurationMillis_;
        /**
         * <code>int32 round_duration_millis = 7;</code>
         */
        public int getRoundDurationMillis () {
            return roundDurationMillis_;
        }
        /**
         * <code>int32 round_duration_millis = 7;</code>
         */
        public Builder setRoundDurationMillis (int value) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "34");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            // Held as int32 although other durations here are uint64. Negative values are accepted
            // and cost ten varint bytes on the wire.
            roundDurationMillis_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 round_duration_millis = 7;</code>
         */
        public Builder clearRoundDurationMillis () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "35");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            roundDurationMillis_ = 0;
            onChanged();
            return this;
        }

        /**
         * At most one of the two holds the value. Once getSelectedMvpFieldBuilder creates the
         * field builder, selectedMvp_ is set to null and the field builder holds the current value
         * until clear or clearSelectedMvp drops it.
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser selectedMvp_ = null;
        public SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder> selectedMvpBuilder_;
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public boolean hasSelectedMvp () {
            // True as soon as a field builder exists. For example, calling getSelectedMvpBuilder
            // and setting nothing still makes the field present, and buildPartial then includes an
            // all-default ProtoBriefUser.
            return selectedMvpBuilder_ != null || selectedMvp_ != null;
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser getSelectedMvp () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "36");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUser) patched;
            }
            // Never returns null. Without a field builder, an absent value gives ProtoBriefUser's
            // default instance, and with one, the field builder's current message is returned.
            if (selectedMvpBuilder_ == null) {
                return selectedMvp_ == null ? com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : selectedMvp_;
            } else {
                return selectedMvpBuilder_.getMessage();
            }
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public Builder setSelectedMvp (com.kwai.hisense.live.proto.common.ProtoBriefUser value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "37");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // The null check is made only on the plain-field path. With a field builder, the value
            // goes to setMessage instead of being checked here.
            if (selectedMvpBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                selectedMvp_ = value;
                onChanged();
            } else {
                selectedMvpBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public Builder setSelectedMvp (
                com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder builderForValue) {
            Object patched = PatchProxy.applyOneRefs(builderForValue, this, RoomTeamShowInfo.Builder.class, "38");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (selectedMvpBuilder_ == null) {
                // The given builder is built at call time, so later changes to builderForValue do
                // not reach this field.
                selectedMvp_ = builderForValue.build();
                onChanged();
            } else {
                selectedMvpBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public Builder mergeSelectedMvp (com.kwai.hisense.live.proto.common.ProtoBriefUser value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "39");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // An existing value is merged with the new one field by field through a fresh
            // ProtoBriefUser builder. When nothing is set yet, the value is adopted directly
            // without copying.
            if (selectedMvpBuilder_ == null) {
                if (selectedMvp_ != null) {
                    selectedMvp_ =
                            com.kwai.hisense.live.proto.common.ProtoBriefUser.newBuilder(selectedMvp_).mergeFrom(value).buildPartial();
                } else {
                    selectedMvp_ = value;
                }
                onChanged();
            } else {
                selectedMvpBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public Builder clearSelectedMvp () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "40");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Both paths leave the field absent. Without a field builder the change is reported
            // through onChanged, and with one the field builder is dropped.
            if (selectedMvpBuilder_ == null) {
                selectedMvp_ = null;
                onChanged();
            } else {
                selectedMvp_ = null;
                selectedMvpBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder getSelectedMvpBuilder () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "41");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder) patched;
            }

            // Marks the field as present and switches it to field-builder mode permanently for
            // this builder. Edits made through the returned builder appear in the next
            // buildPartial.
            onChanged();
            return getSelectedMvpFieldBuilder().getBuilder();
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getSelectedMvpOrBuilder () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "42");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) patched;
            }
            // With a field builder, this may return the live nested builder rather than a built
            // message, so callers should only read it.
            if (selectedMvpBuilder_ != null) {
                return selectedMvpBuilder_.getMessageOrBuilder();
            } else {
                return selectedMvp_ == null ?
                        com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : selectedMvp_;
            }
        }
        /**
         * <code>ProtoBriefUser selected_mvp = 8;</code>
         */
        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>
        getSelectedMvpFieldBuilder () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "43");
            if (patched != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>) patched;
            }
            // The field builder is seeded with getSelectedMvp, which gives the default instance
            // when absent. selectedMvp_ is then nulled so the value lives in one place only.
            if (selectedMvpBuilder_ == null) {
                selectedMvpBuilder_ = new SingleFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>(
                        getSelectedMvp(),
                        getParentForChildren(),
                        isClean());
                selectedMvp_ = null;
            }
            return selectedMvpBuilder_;
        }

        public List<com.kwai.hisense.live.proto.common.ProtoBriefUser> mvpCandidates_ = Collections.emptyList();
        /**
         * Copy-on-write: when the ownership bit is clear, the current list, possibly shared or
         * unmodifiable, is copied into a new ArrayList and the bit is set. Every plain-list edit
         * below calls this first, so a list taken from a built message or by mergeFrom is never
         * changed in place.
         */
        public final void ensureMvpCandidatesIsMutable () {
            if (PatchProxy.applyVoid(null, this, RoomTeamShowInfo.Builder.class, "44")) {
                return;
            }
            if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                mvpCandidates_ = new ArrayList<com.kwai.hisense.live.proto.common.ProtoBriefUser>(mvpCandidates_);
                bitField0_ |= 0x00000100;
            }
        }

        public RepeatedFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder> mvpCandidatesBuilder_;

        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        @SuppressWarnings("unchecked")
        public List<com.kwai.hisense.live.proto.common.ProtoBriefUser> getMvpCandidatesList () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "45");
            if (patched != PatchProxyResult.class) {
                return (List<com.kwai.hisense.live.proto.common.ProtoBriefUser>) patched;
            }
            // Without a field builder, this returns a read-only view of the current list object.
            // If a later edit copies the list through ensureMvpCandidatesIsMutable, a view
            // obtained earlier keeps showing the old list.
            if (mvpCandidatesBuilder_ == null) {
                return Collections.unmodifiableList(mvpCandidates_);
            } else {
                return mvpCandidatesBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public int getMvpCandidatesCount () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "46");
            if (patched != PatchProxyResult.class) {
                return ((Number) patched).intValue();
            }
            if (mvpCandidatesBuilder_ == null) {
                return mvpCandidates_.size();
            } else {
                return mvpCandidatesBuilder_.getCount();
            }
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser getMvpCandidates (int index) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.Builder.class, "47");
                if (patched != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.ProtoBriefUser) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                return mvpCandidates_.get(index);
            } else {
                return mvpCandidatesBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder setMvpCandidates (
                int index, com.kwai.hisense.live.proto.common.ProtoBriefUser value) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(index, value, this, RoomTeamShowInfo.Builder.class, "48");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            // The index must lie in 0 to size minus 1. List.set throws IndexOutOfBoundsException
            // otherwise, and that happens after the copy-on-write step has already run.
            if (mvpCandidatesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMvpCandidatesIsMutable();
                mvpCandidates_.set(index, value);
                onChanged();
            } else {
                mvpCandidatesBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder setMvpCandidates (
                int index, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomTeamShowInfo.Builder.class, "49");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                ensureMvpCandidatesIsMutable();
                // The element is built at call time. In field-builder mode, setMessage replaces
                // the element at the index with the built message.
                mvpCandidates_.set(index, builderForValue.build());
                onChanged();
            } else {
                mvpCandidatesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder addMvpCandidates (com.kwai.hisense.live.proto.common.ProtoBriefUser value) {
            Object patched = PatchProxy.applyOneRefs(value, this, RoomTeamShowInfo.Builder.class, "50");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Appends at the end, after a copy-on-write when the list may be shared. null is
            // rejected only on the plain-list path.
            if (mvpCandidatesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMvpCandidatesIsMutable();
                mvpCandidates_.add(value);
                onChanged();
            } else {
                mvpCandidatesBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder addMvpCandidates (
                int index, com.kwai.hisense.live.proto.common.ProtoBriefUser value) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(index, value, this, RoomTeamShowInfo.Builder.class, "51");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMvpCandidatesIsMutable();
                // The index may equal the current size, which appends. Elements at and after the
                // index shift up by one.
                mvpCandidates_.add(index, value);
                onChanged();
            } else {
                mvpCandidatesBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder addMvpCandidates (
                com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder builderForValue) {
            Object patched = PatchProxy.applyOneRefs(builderForValue, this, RoomTeamShowInfo.Builder.class, "52");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (mvpCandidatesBuilder_ == null) {
                ensureMvpCandidatesIsMutable();
                mvpCandidates_.add(builderForValue.build());
                onChanged();
            } else {
                mvpCandidatesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder addMvpCandidates (
                int index, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder builderForValue) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyTwoRefs(index, builderForValue, this, RoomTeamShowInfo.Builder.class, "53");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                ensureMvpCandidatesIsMutable();
                mvpCandidates_.add(index, builderForValue.build());
                onChanged();
            } else {
                mvpCandidatesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder addAllMvpCandidates (
                Iterable<? extends com.kwai.hisense.live.proto.common.ProtoBriefUser> values) {
            Object patched = PatchProxy.applyOneRefs(values, this, RoomTeamShowInfo.Builder.class, "54");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            if (mvpCandidatesBuilder_ == null) {
                ensureMvpCandidatesIsMutable();
                // Appends every element of values in iteration order to the owned ArrayList,
                // through the library helper.
                AbstractMessageLite.Builder.addAll(
                        values, mvpCandidates_);
                onChanged();
            } else {
                mvpCandidatesBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder clearMvpCandidates () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "55");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Without a field builder, the shared empty list is put back and the ownership bit
            // cleared, so the next add copies before writing. With one, the field builder is
            // emptied in place and stays in use.
            if (mvpCandidatesBuilder_ == null) {
                mvpCandidates_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
            } else {
                mvpCandidatesBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public Builder removeMvpCandidates (int index) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.Builder.class, "56");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                ensureMvpCandidatesIsMutable();
                // Later elements shift down by one. An index outside 0 to size minus 1 throws
                // IndexOutOfBoundsException from List.remove.
                mvpCandidates_.remove(index);
                onChanged();
            } else {
                mvpCandidatesBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder getMvpCandidatesBuilder (
                int index) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.Builder.class, "57");
                if (patched != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder) patched;
                }
            }
            // Switches the list to field-builder mode permanently for this builder, then returns
            // the element's nested builder, whose edits show up in the next buildPartial.
            return getMvpCandidatesFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getMvpCandidatesOrBuilder (
                int index) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.Builder.class, "58");
                if (patched != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) patched;
                }
            }
            if (mvpCandidatesBuilder_ == null) {
                // Without a field builder, the stored message is returned. With one, the live
                // nested builder may be returned, so the result should only be read.
                return mvpCandidates_.get(index);            } else {
                return mvpCandidatesBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        @SuppressWarnings("unchecked")
        public List<? extends com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>
        getMvpCandidatesOrBuilderList () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "59");
            if (patched != PatchProxyResult.class) {
                return (List<? extends com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>) patched;
            }
            if (mvpCandidatesBuilder_ != null) {
                return mvpCandidatesBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(mvpCandidates_);
            }
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder addMvpCandidatesBuilder () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "60");
            if (patched != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder) patched;
            }
            // Appends a default ProtoBriefUser and returns its builder. The new element is counted
            // and serialized even if the returned builder is never touched.
            return getMvpCandidatesFieldBuilder().addBuilder(
                    com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance());
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder addMvpCandidatesBuilder (
                int index) {
            if (PatchProxy.isSupport(RoomTeamShowInfo.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(index, this, RoomTeamShowInfo.Builder.class, "61");
                if (patched != PatchProxyResult.class) {
                    return (com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder) patched;
                }
            }
            return getMvpCandidatesFieldBuilder().addBuilder(
                    index, com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance());
        }
        /**
         * <code>repeated ProtoBriefUser mvp_candidates = 9;</code>
         */
        @SuppressWarnings("unchecked")
        public List<com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder>
        getMvpCandidatesBuilderList () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "62");
            if (patched != PatchProxyResult.class) {
                return (List<com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder>) patched;
            }
            // Forces field-builder mode, then returns one nested builder per element, in list
            // order.
            return getMvpCandidatesFieldBuilder().getBuilderList();
        }
        @SuppressWarnings("unchecked")
        public final RepeatedFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>
        getMvpCandidatesFieldBuilder () {
            Object patched = PatchProxy.apply(null, this, RoomTeamShowInfo.Builder.class, "63");
            if (patched != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>) patched;
            }
            // The field builder receives the current list together with the ownership bit, which
            // tells it whether it may change that list or must copy it first. mvpCandidates_ is
            // then nulled, so from here on every list operation must take its field-builder
            // branch.
            if (mvpCandidatesBuilder_ == null) {
                mvpCandidatesBuilder_ = new RepeatedFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>(
                        mvpCandidates_,
                        ((bitField0_ & 0x00000100) == 0x00000100),
                        getParentForChildren(),
                        isClean());
                mvpCandidates_ = null;
            }
            return mvpCandidatesBuilder_;
        }
        @Override
        public final Builder setUnknownFields (
                final UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamShowInfo.Builder.class, "64");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            // Replaces this builder's unknown fields through setUnknownFieldsProto3.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields (
                final UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, RoomTeamShowInfo.Builder.class, "65");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * All-default instance created once in the static initializer. getDefaultInstance, newBuilder
     * and the mergeFrom shortcut all compare against or start from this single object.
     */
    public static final RoomTeamShowInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RoomTeamShowInfo();
    }

    public static RoomTeamShowInfo getDefaultInstance () {
        return DEFAULT_INSTANCE;
    }

    /**
     * Its parsePartialFrom runs the private stream constructor and skips the isInitialized check.
     * The parseFrom methods inherited from AbstractParser add that check on top.
     */
    public static final Parser<RoomTeamShowInfo>
            PARSER = new AbstractParser<RoomTeamShowInfo>() {
        @Override
        public RoomTeamShowInfo parsePartialFrom (
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patched != PatchProxyResult.class) {
                return (RoomTeamShowInfo) patched;
            }
            return new RoomTeamShowInfo(input, extensionRegistry);
        }
    };

    public static Parser<RoomTeamShowInfo> parser () {
        return PARSER;
    }

    @Override
    public Parser<RoomTeamShowInfo> getParserForType () {
        return PARSER;
    }

    @Override
    public RoomTeamShowInfo getDefaultInstanceForType () {
        return DEFAULT_INSTANCE;
    }

}
