/*
 * Holds one finish-sing record as an immutable protobuf message with nine fields: pick id, music,
 * user, reason, operator, a repeated list of received gifts, sing level, chorus duet user name and
 * a quick-return gift config. It also carries its mutable Builder and a shared PARSER. Incoming
 * bytes go through the parseFrom family to PARSER and then to the private stream constructor.
 * Outgoing bytes leave through writeTo, whose field choices getSerializedSize mirrors term for
 * term. New values are made by getting a Builder from newBuilder or toBuilder, changing it, then
 * freezing it with build or buildPartial. Most methods open with the PatchProxy check explained
 * above internalGetFieldAccessorTable.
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

public final class FinishSingMsg extends GeneratedMessageV3 implements
        FinishSingMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    public int bitField0_;

    /**
     * Called from Builder.buildPartial, which assigns every field on the new instance right after
     * this returns. The superclass constructor takes the builder's unknown fields, so they are not
     * copied again here.
     */
    private FinishSingMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: empty strings, reason 0, sing level 0 and the shared immutable
     * empty list. Message fields stay null, which the has* methods read as absent.
     * DEFAULT_INSTANCE and the parsing constructor both start from this state, so any field
     * missing from the input keeps these values.
     */
    public FinishSingMsg() {
        pickId_ = "";
        reason_ = 0;
        recvGiftInfos_ = Collections.emptyList();
        singLevel_ = 0;
        chorusDuetUserName_ = "";
    }

    /**
     * Reached only through PARSER.parsePartialFrom. It reads tags until the input ends and fills
     * fields in place, so the message is mutated only while it is being built and is treated as
     * immutable once returned.
     */
    private FinishSingMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed, rather than only when the
        // first nested message needs it.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flag word. Bit 0x20 records that recvGiftInfos_ has already been replaced by a
        // private ArrayList, so the first gift entry allocates the list and later entries append
        // to it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type. For example, 10 is field 1
                // length-delimited, 32 is field 4 varint and 56 is field 7 varint. A tag of 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        pickId_ = input.readStringRequireUtf8();
                        break;
                    }
                    // A message field seen more than once is merged, not replaced. The earlier
                    // value is turned into a builder and the new bytes are merged on top, so a
                    // second music record that sets only one field keeps the other fields from the
                    // first record.
                    case 18: {
                        ProtoBriefMusic.Builder subBuilder = null;
                        if (music_ != null) {
                            subBuilder = music_.toBuilder();
                        }
                        music_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(music_);
                            music_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 26: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (user_ != null) {
                            subBuilder = user_.toBuilder();
                        }
                        user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(user_);
                            user_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 32: {
                        // The enum is stored as its raw int, so numbers with no matching
                        // FinishSingReason constant are kept and written back out unchanged;
                        // getReason does the mapping.
                        reason_ = input.readEnum();
                        break;
                    }
                    case 42: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (operator_ != null) {
                            subBuilder = operator_.toBuilder();
                        }
                        operator_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(operator_);
                            operator_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    case 50: {
                        // The first gift entry swaps the shared empty list for a fresh ArrayList
                        // and sets the flag. For example, three field-6 records yield one
                        // ArrayList holding three entries, in wire order.
                        if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                            recvGiftInfos_ = new ArrayList<RecvGiftInfo>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        recvGiftInfos_.add(
                                input.readMessage(RecvGiftInfo.parser(), extensionRegistry));
                        break;
                    }
                    case 56: {
                        singLevel_ = input.readInt32();
                        break;
                    }
                    case 66: {
                        chorusDuetUserName_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 74: {
                        QuickReturnGiftConfig.Builder subBuilder = null;
                        if (quickReturnCfg_ != null) {
                            subBuilder = quickReturnCfg_.toBuilder();
                        }
                        quickReturnCfg_ = input.readMessage(QuickReturnGiftConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(quickReturnCfg_);
                            quickReturnCfg_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    default: {
                        // Tags this class does not know are stored in unknownFields, so writeTo
                        // can emit them again. A false return, as for an end-group tag, stops the
                        // loop.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so
            // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that callers see one exception type, with the
            // partial message attached the same way.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. The list is frozen only if parsing allocated
            // one; otherwise it is still the shared empty list from the no-arg constructor.
            if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
                recvGiftInfos_ = Collections.unmodifiableList(recvGiftInfos_);
            }
            // The unknown fields are built and extensions frozen even after a failed parse, so the
            // unfinished message attached to an exception is just as usable as a complete one.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared by the message and its Builder. hashCode mixes this descriptor's hash in first, and
     * reflection-based calls look up fields through it.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.finishSingMsgDescriptor;
    }

    // Each PatchProxy call lets an installed hot-fix patch supply the result instead of the body below it.
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "1");
        if (o != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) o;
        }
        // ensureFieldAccessorsInitialized fills the reflection table on first use and binds it to
        // this class and its Builder. Later calls reuse the filled table.
        return HisenseKlinkMsgProto.finishSingMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FinishSingMsg.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static final int PICK_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. getPickId and getPickIdBytes each convert on
     * demand and store the converted form back, so repeated calls that ask for the same form skip
     * the conversion.
     */
    public volatile Object pickId_;

    @Override
    public String getPickId() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "2");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = pickId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // A ByteString is stored here after getPickIdBytes has run, or when the builder
            // received bytes through setPickIdBytes and buildPartial passed them on.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            pickId_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getPickIdBytes() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "3");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = pickId_;
        if (ref instanceof String) {
            // Caching the encoded bytes lets writeTo and getSerializedSize, which both call this
            // method, encode the string only once per instance.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pickId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MUSIC_FIELD_NUMBER = 2;
    /**
     * Null means absent, and hasMusic tests exactly that. getMusic substitutes the default
     * instance, so callers never receive null from the getter.
     */
    public ProtoBriefMusic music_;

    @Override
    public boolean hasMusic() {
        return music_ != null;
    }

    @Override
    public ProtoBriefMusic getMusic() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "4");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefMusic) o;
        }
        // An unset field reads as ProtoBriefMusic's default instance. Use hasMusic to tell "unset"
        // from "set to defaults".
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
    }

    @Override
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "5");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) o;
        }
        return getMusic();
    }

    public static final int USER_FIELD_NUMBER = 3;
    public ProtoBriefUser user_;

    @Override
    public boolean hasUser() {
        return user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "6");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "7");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        return getUser();
    }

    public static final int REASON_FIELD_NUMBER = 4;
    /**
     * Raw enum number as read from the wire or copied from the builder. It is 0 when the field was
     * never set.
     */
    public int reason_;

    @Override
    public int getReasonValue() {
        return reason_;
    }

    @Override
    public FinishSingReason getReason() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "8");
        if (o != PatchProxyResult.class) {
            return (FinishSingReason) o;
        }
        // When valueOf returns null, as it would for a number such as 99 if no constant carries
        // it, UNRECOGNIZED is returned instead. getReasonValue still exposes the raw number.
        FinishSingReason result = FinishSingReason.valueOf(reason_);
        return result == null ? FinishSingReason.UNRECOGNIZED : result;
    }

    public static final int OPERATOR_FIELD_NUMBER = 5;
    public ProtoBriefUser operator_;

    @Override
    public boolean hasOperator() {
        return operator_ != null;
    }

    @Override
    public ProtoBriefUser getOperator() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "9");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUser) o;
        }
        return operator_ == null ? ProtoBriefUser.getDefaultInstance() : operator_;
    }

    @Override
    public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "10");
        if (o != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) o;
        }
        return getOperator();
    }

    public static final int RECV_GIFT_INFOS_FIELD_NUMBER = 6;
    /**
     * Either the shared empty list or a list that the parsing constructor or buildPartial handed
     * over frozen or shared. The list getters return it directly, without copying.
     */
    public List<RecvGiftInfo> recvGiftInfos_;

    @Override
    public List<RecvGiftInfo> getRecvGiftInfosList() {
        return recvGiftInfos_;
    }

    @Override
    public List<? extends RecvGiftInfoOrBuilder>
    getRecvGiftInfosOrBuilderList() {
        return recvGiftInfos_;
    }

    @Override
    public int getRecvGiftInfosCount() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "11");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // The count reads the same list that the indexed getters use, so indices 0 to count-1 are
        // the valid range.
        return recvGiftInfos_.size();
    }

    @Override
    public RecvGiftInfo getRecvGiftInfos(int index) {
        if (PatchProxy.isSupport(FinishSingMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.class, "12");
            if (o != PatchProxyResult.class) {
                return (RecvGiftInfo) o;
            }
        }
        // An index outside that range throws from List.get; for example, index 2 on a two-entry
        // list fails.
        return recvGiftInfos_.get(index);
    }

    @Override
    public RecvGiftInfoOrBuilder getRecvGiftInfosOrBuilder(
            int index) {
        if (PatchProxy.isSupport(FinishSingMsg.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.class, "13");
            if (o != PatchProxyResult.class) {
                return (RecvGiftInfoOrBuilder) o;
            }
        }
        return recvGiftInfos_.get(index);
    }

    public static final int SING_LEVEL_FIELD_NUMBER = 7;
    public int singLevel_;

    @Override
    public int getSingLevel() {
        return singLevel_;
    }

    public static final int CHORUS_DUET_USER_NAME_FIELD_NUMBER = 8;
    /**
     * Same dual String/ByteString storage and caching as pickId_, read through
     * getChorusDuetUserName and getChorusDuetUserNameBytes.
     */
    public volatile Object chorusDuetUserName_;

    @Override
    public String getChorusDuetUserName() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "14");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        Object ref = chorusDuetUserName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            chorusDuetUserName_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getChorusDuetUserNameBytes() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "15");
        if (o != PatchProxyResult.class) {
            return (ByteString) o;
        }
        Object ref = chorusDuetUserName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            chorusDuetUserName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int QUICK_RETURN_CFG_FIELD_NUMBER = 9;
    /**
     * Null means absent. getQuickReturnCfg falls back to QuickReturnGiftConfig's default instance,
     * and hasQuickReturnCfg reports whether a value was set.
     */
    public QuickReturnGiftConfig quickReturnCfg_;

    @Override
    public boolean hasQuickReturnCfg() {
        return quickReturnCfg_ != null;
    }

    @Override
    public QuickReturnGiftConfig getQuickReturnCfg() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "16");
        if (o != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) o;
        }
        return quickReturnCfg_ == null
                ? QuickReturnGiftConfig.getDefaultInstance() : quickReturnCfg_;
    }

    @Override
    public QuickReturnGiftConfigOrBuilder
    getQuickReturnCfgOrBuilder() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "17");
        if (o != PatchProxyResult.class) {
            return (QuickReturnGiftConfigOrBuilder) o;
        }
        return getQuickReturnCfg();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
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

        // No field is required and no nested message is checked, so the first call stores 1 and
        // returns true. Nothing in this class stores 0.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when a patch took over the call. The body must then be
        // skipped so the fields are not written a second time.
        if (PatchProxy.applyVoidOneRefs(output, this, FinishSingMsg.class, "18")) {
            return;
        }
        // Fields are written in field-number order, and each proto3 scalar equal to its default is
        // omitted; for example, singLevel 0 or an empty pick id produces no bytes. Message fields
        // are written whenever they are set, even if they equal their own default.
        if (!getPickIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, pickId_);
        }
        if (music_ != null) {
            output.writeMessage(2, getMusic());
        }
        if (user_ != null) {
            output.writeMessage(3, getUser());
        }
        // Omitted when reason_ equals UNKNOWN_REASON's number. Any other raw value, recognised or
        // not, is written as a varint under field 4.
        if (reason_
                != FinishSingReason.UNKNOWN_REASON.getNumber()) {
            output.writeEnum(4, reason_);
        }
        if (operator_ != null) {
            output.writeMessage(5, getOperator());
        }
        // Each gift entry is written as its own field-6 record. An empty list writes nothing, and
        // entry order is kept.
        for (int i = 0; i < recvGiftInfos_.size(); i++) {
            output.writeMessage(6, recvGiftInfos_.get(i));
        }
        if (singLevel_ != 0) {
            output.writeInt32(7, singLevel_);
        }
        if (!getChorusDuetUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, chorusDuetUserName_);
        }
        if (quickReturnCfg_ != null) {
            output.writeMessage(9, getQuickReturnCfg());
        }
        // Unknown fields kept from parsing are appended last, so a message that is read and
        // written again keeps fields this class does not know.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "19");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // memoizedSize is -1 until the first computation. The instance does not change after
        // construction, so the cached value stays valid from then on.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // The terms must mirror writeTo's conditions one for one. Nested writeMessage calls and
        // length-prefixed writes use this size, so a mismatch would corrupt the framing. For
        // example, pickId "ab" adds 1 tag byte, 1 length byte and 2 data bytes (4), and singLevel
        // 5 adds 2 more, for a total of 6.
        size = 0;
        if (!getPickIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, pickId_);
        }
        if (music_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getMusic());
        }
        if (user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getUser());
        }
        if (reason_
                != FinishSingReason.UNKNOWN_REASON.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, reason_);
        }
        if (operator_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getOperator());
        }
        for (int i = 0; i < recvGiftInfos_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, recvGiftInfos_.get(i));
        }
        if (singLevel_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, singLevel_);
        }
        if (!getChorusDuetUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, chorusDuetUserName_);
        }
        if (quickReturnCfg_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(9, getQuickReturnCfg());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The patch hook gets the first say, even before the identity check that follows.
        Object o1 = PatchProxy.applyOneRefs(obj, this, FinishSingMsg.class, "20");
        if (o1 != PatchProxyResult.class) {
            return (Boolean) o1;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the superclass comparison instead of being
        // rejected here.
        if (!(obj instanceof FinishSingMsg)) {
            return super.equals(obj);
        }
        FinishSingMsg other = (FinishSingMsg) obj;

        // Strings are compared through getPickId, so a ByteString stored in one instance and a
        // String in the other still compare by their decoded text.
        if (!getPickId()
                .equals(other.getPickId())) {
            return false;
        }
        // Presence is compared before content, so an unset message never equals one that was set
        // explicitly to its default, although both getters would return equal defaults.
        if (hasMusic() != other.hasMusic()) {
            return false;
        }
        if (hasMusic()) {
            if (!getMusic()
                    .equals(other.getMusic())) {
                return false;
            }
        }
        if (hasUser() != other.hasUser()) {
            return false;
        }
        if (hasUser()) {
            if (!getUser()
                    .equals(other.getUser())) {
                return false;
            }
        }
        // Raw numbers are compared, so two different unrecognised reasons stay unequal even though
        // getReason returns UNRECOGNIZED for both.
        if (reason_ != other.reason_) {
            return false;
        }
        if (hasOperator() != other.hasOperator()) {
            return false;
        }
        if (hasOperator()) {
            if (!getOperator()
                    .equals(other.getOperator())) {
                return false;
            }
        }
        // List equality is order-sensitive. For example, gifts [a, b] and [b, a] are unequal.
        if (!getRecvGiftInfosList()
                .equals(other.getRecvGiftInfosList())) {
            return false;
        }
        if (getSingLevel()
                != other.getSingLevel()) {
            return false;
        }
        if (!getChorusDuetUserName()
                .equals(other.getChorusDuetUserName())) {
            return false;
        }
        if (hasQuickReturnCfg() != other.hasQuickReturnCfg()) {
            return false;
        }
        if (hasQuickReturnCfg()) {
            if (!getQuickReturnCfg()
                    .equals(other.getQuickReturnCfg())) {
                return false;
            }
        }
        // Unknown fields count toward equality, so two messages that differ only in fields this
        // class does not know are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "21");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        // A stored 0 means "not computed". A hash that really comes out as 0 is simply recomputed
        // on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // For each field, the running hash is multiplied by 37 and the field number added, then
        // multiplied by 53 and the value's hash added. The first step gives 37 × 779 = 28823 plus
        // the descriptor hash. Scalars and strings are always mixed in, while message fields and
        // the gift list join only when set or non-empty, matching the presence checks in equals.
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
        hash = (53 * hash) + getPickId().hashCode();
        if (hasMusic()) {
            hash = (37 * hash) + MUSIC_FIELD_NUMBER;
            hash = (53 * hash) + getMusic().hashCode();
        }
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (37 * hash) + REASON_FIELD_NUMBER;
        hash = (53 * hash) + reason_;
        if (hasOperator()) {
            hash = (37 * hash) + OPERATOR_FIELD_NUMBER;
            hash = (53 * hash) + getOperator().hashCode();
        }
        if (getRecvGiftInfosCount() > 0) {
            hash = (37 * hash) + RECV_GIFT_INFOS_FIELD_NUMBER;
            hash = (53 * hash) + getRecvGiftInfosList().hashCode();
        }
        hash = (37 * hash) + SING_LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + getSingLevel();
        hash = (37 * hash) + CHORUS_DUET_USER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getChorusDuetUserName().hashCode();
        if (hasQuickReturnCfg()) {
            hash = (37 * hash) + QUICK_RETURN_CFG_FIELD_NUMBER;
            hash = (53 * hash) + getQuickReturnCfg().hashCode();
        }
        // Unknown fields are mixed in last, with multiplier 29, so the hash stays consistent with
        // equals, which also compares them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-array, ByteString and ByteBuffer entry point delegates to PARSER. PARSER builds
     * the message through the stream constructor and then checks isInitialized, which a freshly
     * parsed instance passes, so only malformed input raises InvalidProtocolBufferException.
     */
    public static FinishSingMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "22");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed down to nested message reads. It must not be null, because the stream
     * constructor rejects a null registry.
     */
    public static FinishSingMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "23");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FinishSingMsg parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "24");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static FinishSingMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "25");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FinishSingMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(data, null, FinishSingMsg.class, "26");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data);
    }

    public static FinishSingMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyTwoRefs(data, extensionRegistry, null, FinishSingMsg.class, "27");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants read until the stream ends. parseWithIOException unwraps an
     * InvalidProtocolBufferException that only wraps an I/O error, so callers receive the original
     * IOException.
     */
    public static FinishSingMsg parseFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "28");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FinishSingMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "29");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A varint length prefix is read first and only that many bytes are parsed, so several
     * messages written back to back can be read one at a time. A stream already at its end yields
     * null.
     */
    public static FinishSingMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "30");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static FinishSingMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "31");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parsing stops at tag 0, which a CodedInputStream reports at its end or at its current limit.
     */
    public static FinishSingMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object o = PatchProxy.applyOneRefs(input, null, FinishSingMsg.class, "32");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FinishSingMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, null, FinishSingMsg.class, "33");
        if (o != PatchProxyResult.class) {
            return (FinishSingMsg) o;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "34");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, FinishSingMsg.class, "35");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // Starting from DEFAULT_INSTANCE makes toBuilder take its fast path and return an empty
        // Builder, without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(FinishSingMsg prototype) {
        Object o = PatchProxy.applyOneRefs(prototype, null, FinishSingMsg.class, "36");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The prototype's non-default fields are copied through mergeFrom(FinishSingMsg). An empty
        // list or default scalar in the prototype leaves the fresh builder's default in place.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object o = PatchProxy.apply(null, this, FinishSingMsg.class, "37");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The default instance needs no merge. Any other instance is copied into a fresh Builder,
        // so later edits never reach this message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object o = PatchProxy.applyOneRefs(parent, this, FinishSingMsg.class, "38");
        if (o != PatchProxyResult.class) {
            return (Builder) o;
        }
        // The parent is stored so that this builder's change notifications reach the enclosing
        // builder, which is how a nested builder marks its owner dirty.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Each message field is held either as a plain value or,
     * once a sub-builder is requested, by a field builder that owns the value while the plain
     * field is set to null. Accessors check the field builder first for that reason.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<FinishSingMsg.Builder> implements
            FinishSingMsgOrBuilder {
        /**
         * Bit 0x20 set means recvGiftInfos_ is a private ArrayList that this builder may change in
         * place. Bit clear means the list is shared or the empty singleton and must be copied
         * before any edit.
         */
        public int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.finishSingMsgDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "1");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.finishSingMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FinishSingMsg.class, Builder.class);
        }

        private Builder() {
            // Called from both constructors, so the alwaysUseFieldBuilders mode applies to every
            // new builder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, FinishSingMsg.Builder.class, "2")) {
                return;
            }
            // Only the gift list builder is created eagerly in that mode. Single-message field
            // builders are still created on demand by their get*FieldBuilder methods.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getRecvGiftInfosFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // super.clear resets the unknown fields. Each field below then returns to the values
            // set by the message's no-arg constructor.
            super.clear();
            pickId_ = "";
            // An existing field builder is discarded, not cleared, so a sub-builder handed out
            // earlier by getMusicBuilder no longer feeds this builder. The same holds for user,
            // operator and quickReturnCfg below.
            if (musicBuilder_ == null) {
                music_ = null;
            } else {
                music_ = null;
                musicBuilder_ = null;
            }
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            reason_ = 0;
            if (operatorBuilder_ == null) {
                operator_ = null;
            } else {
                operator_ = null;
                operatorBuilder_ = null;
            }
            // The gift list builder, unlike the single-message ones, is cleared in place and kept.
            // Without it, the list goes back to the shared empty list and the ownership bit is
            // cleared.
            if (recvGiftInfosBuilder_ == null) {
                recvGiftInfos_ =
                        Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
            } else {
                recvGiftInfosBuilder_.clear();
            }
            singLevel_ = 0;
            chorusDuetUserName_ = "";
            if (quickReturnCfgBuilder_ == null) {
                quickReturnCfg_ = null;
            } else {
                quickReturnCfg_ = null;
                quickReturnCfgBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.finishSingMsgDescriptor;
        }

        @Override
        public FinishSingMsg getDefaultInstanceForType() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "4");
            if (o != PatchProxyResult.class) {
                return (FinishSingMsg) o;
            }
            return FinishSingMsg.getDefaultInstance();
        }

        @Override
        public FinishSingMsg build() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "5");
            if (o != PatchProxyResult.class) {
                return (FinishSingMsg) o;
            }
            // Same as buildPartial plus the initialization check. A fresh instance's isInitialized
            // computes true, so the exception path is not taken unless a patch supplies another
            // result.
            FinishSingMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FinishSingMsg buildPartial() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "6");
            if (o != PatchProxyResult.class) {
                return (FinishSingMsg) o;
            }
            // Copies the current state into a new message. The builder stays usable afterwards,
            // and later edits go through copy-on-write for the list.
            FinishSingMsg result = new FinishSingMsg(this);
            // Nothing sets bits in to_bitField0_, so the result's bitField0_ ends up 0.
            int to_bitField0_ = 0;
            // The stored form, String or ByteString, is handed over as is, so no UTF-8 conversion
            // happens during the build.
            result.pickId_ = pickId_;
            if (musicBuilder_ == null) {
                result.music_ = music_;
            } else {
                // With a field builder active, its current content is built into a message. This
                // reflects edits made through getMusicBuilder.
                result.music_ = musicBuilder_.build();
            }
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                result.user_ = userBuilder_.build();
            }
            result.reason_ = reason_;
            if (operatorBuilder_ == null) {
                result.operator_ = operator_;
            } else {
                result.operator_ = operatorBuilder_.build();
            }
            if (recvGiftInfosBuilder_ == null) {
                // If the builder owns a mutable list, it is frozen before sharing and the bit is
                // cleared. The next edit on this builder then copies the list instead of changing
                // the message's list.
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    recvGiftInfos_ =
                            Collections.unmodifiableList(recvGiftInfos_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.recvGiftInfos_ = recvGiftInfos_;
            } else {
                result.recvGiftInfos_ = recvGiftInfosBuilder_.build();
            }
            result.singLevel_ = singLevel_;
            result.chorusDuetUserName_ = chorusDuetUserName_;
            if (quickReturnCfgBuilder_ == null) {
                result.quickReturnCfg_ = quickReturnCfg_;
            } else {
                result.quickReturnCfg_ = quickReturnCfgBuilder_.build();
            }
            // This assignment overwrites anything left in the result's flag word with 0.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "7");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, FinishSingMsg.Builder.class, "8");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Reflection-based setters go through the superclass, which looks up the field via
            // internalGetFieldAccessorTable and calls the typed setters below.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object o = PatchProxy.applyOneRefs(field, this, FinishSingMsg.Builder.class, "9");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object o = PatchProxy.applyOneRefs(oneof, this, FinishSingMsg.Builder.class, "10");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyThreeRefs(field, index, value, this, FinishSingMsg.Builder.class, "11");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object o = PatchProxy.applyTwoRefs(field, value, this, FinishSingMsg.Builder.class, "12");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object o = PatchProxy.applyOneRefs(other, this, FinishSingMsg.Builder.class, "13");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Same-type inputs take the typed merge below. Any other Message type is merged field
            // by field through reflection in the superclass.
            if (other instanceof FinishSingMsg) {
                return mergeFrom((FinishSingMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(FinishSingMsg other) {
            Object o = PatchProxy.applyOneRefs(other, this, FinishSingMsg.Builder.class, "14");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Identity check against the singleton. Merging the default instance cannot change
            // anything, so it returns at once without calling onChanged.
            if (other == FinishSingMsg.getDefaultInstance()) {
                return this;
            }
            // Proto3 scalars merge only when the other value is not the default, so merging a
            // message with an empty pickId keeps this builder's pickId. The stored form is copied
            // without converting it.
            if (!other.getPickId().isEmpty()) {
                pickId_ = other.pickId_;
                onChanged();
            }
            // Message fields are merged recursively rather than replaced, so fields unset in other
            // keep this builder's values.
            if (other.hasMusic()) {
                mergeMusic(other.getMusic());
            }
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            // A reason of 0 in the other message is treated as unset and leaves this builder's
            // reason alone.
            if (other.reason_ != 0) {
                setReasonValue(other.getReasonValue());
            }
            if (other.hasOperator()) {
                mergeOperator(other.getOperator());
            }
            if (recvGiftInfosBuilder_ == null) {
                if (!other.recvGiftInfos_.isEmpty()) {
                    // An empty local list simply adopts the other message's list and clears the
                    // ownership bit. The first later edit copies it, so other is never changed;
                    // for example, adopting [a, b] and then adding c copies to a new list [a, b,
                    // c].
                    if (recvGiftInfos_.isEmpty()) {
                        recvGiftInfos_ = other.recvGiftInfos_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else {
                        // A non-empty local list is made mutable first, then the other entries are
                        // appended after the existing ones.
                        ensureRecvGiftInfosIsMutable();
                        recvGiftInfos_.addAll(other.recvGiftInfos_);
                    }
                    onChanged();
                }
            } else {
                if (!other.recvGiftInfos_.isEmpty()) {
                    // An empty field builder is dropped and replaced by the adopted list. It is
                    // recreated straight away only in alwaysUseFieldBuilders mode; otherwise the
                    // plain-list path is used from here on.
                    if (recvGiftInfosBuilder_.isEmpty()) {
                        recvGiftInfosBuilder_.dispose();
                        recvGiftInfosBuilder_ = null;
                        recvGiftInfos_ = other.recvGiftInfos_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                        recvGiftInfosBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getRecvGiftInfosFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends the other entries, keeping any
                        // sub-builders already handed out.
                        recvGiftInfosBuilder_.addAllMessages(other.recvGiftInfos_);
                    }
                }
            }
            if (other.getSingLevel() != 0) {
                setSingLevel(other.getSingLevel());
            }
            if (!other.getChorusDuetUserName().isEmpty()) {
                chorusDuetUserName_ = other.chorusDuetUserName_;
                onChanged();
            }
            if (other.hasQuickReturnCfg()) {
                mergeQuickReturnCfg(other.getQuickReturnCfg());
            }
            // Unknown fields from both sides are combined. The final onChanged runs even if no
            // known field changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always complete and build never fails for
            // missing fields.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, FinishSingMsg.Builder.class, "15");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            FinishSingMsg parsedMessage = null;
            try {
                // parsePartialFrom builds a whole message first; it is merged into this builder
                // only afterwards, in the finally block.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is recovered from the exception.
                // unwrapIOException rethrows an underlying IOException in its original type.
                parsedMessage = (FinishSingMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // The finally block merges whatever was parsed, so after a failure this builder
                // still holds the fields read before the error.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same dual String/ByteString storage as the message field, converted and cached by
         * getPickId and getPickIdBytes. buildPartial passes along whichever form is stored.
         */
        public Object pickId_ = "";

        @Override
        public String getPickId() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "16");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = pickId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                pickId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getPickIdBytes() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "17");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = pickId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pickId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setPickId(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "18");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Null is rejected here because writeTo and the getters expect a String or a
            // ByteString, never null.
            if (value == null) {
                throw new NullPointerException();
            }
            pickId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPickId() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "19");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Restores the default instance's value, the empty string set by the message's no-arg
            // constructor, which writeTo then omits.
            pickId_ = getDefaultInstance().getPickId();
            onChanged();
            return this;
        }

        public Builder setPickIdBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "20");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected here, so the bytes can later be decoded by getPickId and
            // written as a string field.
            checkByteStringIsUtf8(value);

            pickId_ = value;
            onChanged();
            return this;
        }

        /**
         * music_ and musicBuilder_ are never both in use. Once getMusicFieldBuilder creates the
         * builder, music_ is set to null and the builder holds the value.
         */
        public ProtoBriefMusic music_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;

        @Override
        public boolean hasMusic() {
            // True as soon as a field builder exists, so calling getMusicBuilder alone marks music
            // as present even if nothing is set on it.
            return musicBuilder_ != null || music_ != null;
        }

        @Override
        public ProtoBriefMusic getMusic() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "21");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefMusic) o;
            }
            if (musicBuilder_ == null) {
                return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
            } else {
                return musicBuilder_.getMessage();
            }
        }

        /**
         * The null check covers only the plain-field path; with a field builder active the value
         * is passed to setMessage.
         */
        public Builder setMusic(ProtoBriefMusic value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "22");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (musicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                music_ = value;
                onChanged();
            } else {
                musicBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setMusic(
                ProtoBriefMusic.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, FinishSingMsg.Builder.class, "23");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (musicBuilder_ == null) {
                // The sub-builder is built immediately, so later changes to builderForValue do not
                // affect this field.
                music_ = builderForValue.build();
                onChanged();
            } else {
                musicBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeMusic(ProtoBriefMusic value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "24");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (musicBuilder_ == null) {
                if (music_ != null) {
                    // Existing content is merged with the new value into a fresh message. For
                    // example, stored music with two fields set, merged with a value setting only
                    // one of them, keeps the other field and takes the new one.
                    music_ =
                            ProtoBriefMusic.newBuilder(music_)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    // With nothing stored yet, the value is adopted as is, without a copy.
                    music_ = value;
                }
                onChanged();
            } else {
                musicBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearMusic() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "25");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (musicBuilder_ == null) {
                music_ = null;
                onChanged();
            } else {
                // As in clear, the field builder is dropped rather than cleared, so a sub-builder
                // obtained earlier stops affecting this builder. That branch does not call
                // onChanged.
                music_ = null;
                musicBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefMusic.Builder getMusicBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "26");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) o;
            }

            // onChanged runs before the field builder is created. From then on hasMusic is true
            // and buildPartial reads the value through the builder.
            onChanged();
            return getMusicFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefMusicOrBuilder getMusicOrBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "27");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefMusicOrBuilder) o;
            }
            if (musicBuilder_ != null) {
                return musicBuilder_.getMessageOrBuilder();
            } else {
                return music_ == null ?
                        ProtoBriefMusic.getDefaultInstance() : music_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "28");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3
                        <ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>) o;
            }
            if (musicBuilder_ == null) {
                // The field builder starts from the current value, or the default instance when
                // none is set. isClean tells it whether this builder has unsent changes, and
                // getParentForChildren lets its edits mark this builder changed.
                musicBuilder_ = new SingleFieldBuilderV3<>(
                        getMusic(),
                        getParentForChildren(),
                        isClean());
                // Ownership moves to the field builder. Leaving music_ set would let a stale value
                // be read after edits made through the sub-builder.
                music_ = null;
            }
            return musicBuilder_;
        }

        /**
         * Same two-mode storage as music_/musicBuilder_: user_ is set to null once
         * getUserFieldBuilder creates userBuilder_.
         */
        public ProtoBriefUser user_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        @Override
        public boolean hasUser() {
            return userBuilder_ != null || user_ != null;
        }

        @Override
        public ProtoBriefUser getUser() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "29");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                return userBuilder_.getMessage();
            }
        }

        /**
         * Same contract as setMusic: null is rejected only when no field builder exists.
         */
        public Builder setUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "30");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;
                onChanged();
            } else {
                userBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setUser(
                ProtoBriefUser.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, FinishSingMsg.Builder.class, "31");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeUser(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                if (user_ != null) {
                    // Existing user content and the new value are combined into a fresh message;
                    // unset fields in value keep their old contents.
                    user_ =
                            ProtoBriefUser.newBuilder(user_)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearUser() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "33");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                // The field builder is discarded without onChanged, matching clearMusic.
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "34");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }

            // Asking for the sub-builder makes hasUser true even if nothing is set on it
            // afterwards.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "35");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) o;
            }
            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ?
                        ProtoBriefUser.getDefaultInstance() : user_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "36");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3
                        <ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) o;
            }
            if (userBuilder_ == null) {
                // The current user, or the default when unset, seeds the field builder, which then
                // owns the value.
                userBuilder_ = new SingleFieldBuilderV3<>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        /**
         * Raw enum number. Any int is accepted here, including numbers no FinishSingReason
         * constant carries.
         */
        public int reason_ = 0;

        @Override
        public int getReasonValue() {
            return reason_;
        }

        /**
         * No range check: any int is stored and later written by writeTo, unless it equals
         * UNKNOWN_REASON's number.
         */
        public Builder setReasonValue(int value) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "37");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            reason_ = value;
            onChanged();
            return this;
        }

        @Override
        public FinishSingReason getReason() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "38");
            if (o != PatchProxyResult.class) {
                return (FinishSingReason) o;
            }
            // Unknown numbers map to UNRECOGNIZED, as in the message's getReason.
            FinishSingReason result = FinishSingReason.valueOf(reason_);
            return result == null ? FinishSingReason.UNRECOGNIZED : result;
        }

        public Builder setReason(FinishSingReason value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "39");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the constant's number is stored, so getReasonValue and buildPartial see the
            // int.
            reason_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearReason() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "40");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Resets to 0, the same value the message's no-arg constructor uses.
            reason_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same two-mode storage as user_, kept in a separate pair so that user and operator can be
         * edited independently.
         */
        public ProtoBriefUser operator_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> operatorBuilder_;

        @Override
        public boolean hasOperator() {
            return operatorBuilder_ != null || operator_ != null;
        }

        @Override
        public ProtoBriefUser getOperator() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "41");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser) o;
            }
            if (operatorBuilder_ == null) {
                return operator_ == null ?
                        ProtoBriefUser.getDefaultInstance() : operator_;
            } else {
                return operatorBuilder_.getMessage();
            }
        }

        /**
         * Same contract as setUser: null is rejected only on the plain-field path.
         */
        public Builder setOperator(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "42");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (operatorBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                operator_ = value;
                onChanged();
            } else {
                operatorBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setOperator(
                ProtoBriefUser.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, FinishSingMsg.Builder.class, "43");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (operatorBuilder_ == null) {
                operator_ = builderForValue.build();
                onChanged();
            } else {
                operatorBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeOperator(ProtoBriefUser value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "44");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (operatorBuilder_ == null) {
                if (operator_ != null) {
                    // Existing operator content and the new value are combined into a fresh
                    // message rather than replaced.
                    operator_ =
                            ProtoBriefUser.newBuilder(operator_)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    operator_ = value;
                }
                onChanged();
            } else {
                operatorBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearOperator() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "45");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (operatorBuilder_ == null) {
                operator_ = null;
                onChanged();
            } else {
                // Drops the field builder without onChanged, like clearUser.
                operator_ = null;
                operatorBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getOperatorBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "46");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) o;
            }

            // The sub-builder request alone makes hasOperator true.
            onChanged();
            return getOperatorFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getOperatorOrBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "47");
            if (o != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) o;
            }
            if (operatorBuilder_ != null) {
                return operatorBuilder_.getMessageOrBuilder();
            } else {
                return operator_ == null ?
                        ProtoBriefUser.getDefaultInstance() : operator_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getOperatorFieldBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "48");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3
                        <ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) o;
            }
            if (operatorBuilder_ == null) {
                // The current operator or the default seeds the field builder. operator_ is set to
                // null just below, so the value is read only through the builder afterwards.
                operatorBuilder_ = new SingleFieldBuilderV3<>(
                        getOperator(),
                        getParentForChildren(),
                        isClean());
                operator_ = null;
            }
            return operatorBuilder_;
        }

        /**
         * Starts as the shared empty list with the ownership bit clear. It becomes null once the
         * gift field builder takes over.
         */
        public List<RecvGiftInfo> recvGiftInfos_ =
                Collections.emptyList();

        /**
         * Copy-on-write step that every plain-list mutation calls first. For example, a shared
         * list [a] becomes a new ArrayList [a] with bit 0x20 set, and later edits skip the copy
         * while the bit stays set.
         */
        public final void ensureRecvGiftInfosIsMutable() {
            if (PatchProxy.applyVoid(null, this, FinishSingMsg.Builder.class, "49")) {
                return;
            }
            if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                recvGiftInfos_ = new ArrayList<RecvGiftInfo>(recvGiftInfos_);
                bitField0_ |= 0x00000020;
            }
        }

        /**
         * Once created, this builder holds the list and recvGiftInfos_ is null. Every list method
         * therefore branches on it first.
         */
        public RepeatedFieldBuilderV3<
                RecvGiftInfo, RecvGiftInfo.Builder, RecvGiftInfoOrBuilder> recvGiftInfosBuilder_;

        @Override
        @SuppressWarnings("unchecked")
        public List<RecvGiftInfo> getRecvGiftInfosList() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "50");
            if (o != PatchProxyResult.class) {
                return (List<RecvGiftInfo>) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                // An unmodifiable view over the builder's list, so callers cannot change it
                // directly; it still shows later edits made through this builder.
                return Collections.unmodifiableList(recvGiftInfos_);
            } else {
                return recvGiftInfosBuilder_.getMessageList();
            }
        }

        @Override
        public int getRecvGiftInfosCount() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "51");
            if (o != PatchProxyResult.class) {
                return ((Number) o).intValue();
            }
            if (recvGiftInfosBuilder_ == null) {
                // Counts whichever store is active; the plain list and the field builder are never
                // used together.
                return recvGiftInfos_.size();
            } else {
                return recvGiftInfosBuilder_.getCount();
            }
        }

        @Override
        public RecvGiftInfo getRecvGiftInfos(int index) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.Builder.class, "52");
                if (o != PatchProxyResult.class) {
                    return (RecvGiftInfo) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                // Indices follow List.get rules, so an index equal to the count throws.
                return recvGiftInfos_.get(index);
            } else {
                return recvGiftInfosBuilder_.getMessage(index);
            }
        }

        public Builder setRecvGiftInfos(
                int index, RecvGiftInfo value) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, FinishSingMsg.Builder.class, "53");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The copy happens before set, so a list adopted from another message is never
                // changed in place.
                ensureRecvGiftInfosIsMutable();
                recvGiftInfos_.set(index, value);
                onChanged();
            } else {
                recvGiftInfosBuilder_.setMessage(index, value);
            }

            return this;
        }

        public Builder setRecvGiftInfos(
                int index,
                RecvGiftInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, FinishSingMsg.Builder.class, "54");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                ensureRecvGiftInfosIsMutable();
                // The sub-builder is built now; later changes to builderForValue do not show up in
                // the list.
                recvGiftInfos_.set(
                        index,
                        builderForValue.build());
                onChanged();
            } else {
                recvGiftInfosBuilder_.setMessage(
                        index,
                        builderForValue.build());
            }

            return this;
        }

        public Builder addRecvGiftInfos(RecvGiftInfo value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "55");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Appends after copy-on-write. For example, on an adopted list [a], this yields a
                // private [a, value].
                ensureRecvGiftInfosIsMutable();
                recvGiftInfos_.add(value);
                onChanged();
            } else {
                recvGiftInfosBuilder_.addMessage(value);
            }

            return this;
        }

        public Builder addRecvGiftInfos(
                int index, RecvGiftInfo value) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, value, this, FinishSingMsg.Builder.class, "56");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecvGiftInfosIsMutable();
                // Inserts at index and shifts later entries; for example, index 0 on [a] gives
                // [value, a].
                recvGiftInfos_.add(index, value);
                onChanged();
            } else {
                recvGiftInfosBuilder_.addMessage(index, value);
            }

            return this;
        }

        public Builder addRecvGiftInfos(
                RecvGiftInfo.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, FinishSingMsg.Builder.class, "57");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                ensureRecvGiftInfosIsMutable();
                recvGiftInfos_.add(builderForValue.build());
                onChanged();
            } else {
                recvGiftInfosBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public Builder addRecvGiftInfos(
                int index,
                RecvGiftInfo.Builder builderForValue) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyTwoRefs(index, builderForValue, this, FinishSingMsg.Builder.class, "58");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                ensureRecvGiftInfosIsMutable();
                recvGiftInfos_.add(
                        index,
                        builderForValue.build());
                onChanged();
            } else {
                recvGiftInfosBuilder_.addMessage(
                        index,
                        builderForValue.build());
            }

            return this;
        }

        public Builder addAllRecvGiftInfos(
                Iterable<? extends RecvGiftInfo> values) {
            Object o = PatchProxy.applyOneRefs(values, this, FinishSingMsg.Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                ensureRecvGiftInfosIsMutable();
                // Values are iterated once and appended in order after the existing entries.
                AbstractMessageLite.Builder.addAll(
                        values, recvGiftInfos_);
                onChanged();
            } else {
                recvGiftInfosBuilder_.addAllMessages(values);
            }

            return this;
        }

        public Builder clearRecvGiftInfos() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                // Goes back to the shared empty list and clears the bit, so the next add allocates
                // a fresh list.
                recvGiftInfos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
            } else {
                recvGiftInfosBuilder_.clear();
            }

            return this;
        }

        public Builder removeRecvGiftInfos(int index) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.Builder.class, "61");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                // Removal also copies first, so an adopted list stays intact; for example,
                // removing index 0 of an adopted [a, b] leaves a private [b].
                ensureRecvGiftInfosIsMutable();
                recvGiftInfos_.remove(index);
                onChanged();
            } else {
                recvGiftInfosBuilder_.remove(index);
            }

            return this;
        }

        public RecvGiftInfo.Builder getRecvGiftInfosBuilder(
                int index) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.Builder.class, "62");
                if (o != PatchProxyResult.class) {
                    return (RecvGiftInfo.Builder) o;
                }
            }
            // Switches the list to field-builder mode if needed and returns an editable
            // sub-builder for that entry; its edits show up in the next build.
            return getRecvGiftInfosFieldBuilder().getBuilder(index);
        }

        @Override
        public RecvGiftInfoOrBuilder getRecvGiftInfosOrBuilder(
                int index) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.Builder.class, "63");
                if (o != PatchProxyResult.class) {
                    return (RecvGiftInfoOrBuilder) o;
                }
            }
            if (recvGiftInfosBuilder_ == null) {
                return recvGiftInfos_.get(index);
            } else {
                return recvGiftInfosBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<? extends RecvGiftInfoOrBuilder>
        getRecvGiftInfosOrBuilderList() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "64");
            if (o != PatchProxyResult.class) {
                return (List<? extends RecvGiftInfoOrBuilder>) o;
            }
            if (recvGiftInfosBuilder_ != null) {
                return recvGiftInfosBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(recvGiftInfos_);
            }
        }

        public RecvGiftInfo.Builder addRecvGiftInfosBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "65");
            if (o != PatchProxyResult.class) {
                return (RecvGiftInfo.Builder) o;
            }
            // Appends a default entry and returns its sub-builder. The entry exists at once, so
            // getRecvGiftInfosCount grows by one even if the builder is never filled.
            return getRecvGiftInfosFieldBuilder().addBuilder(
                    RecvGiftInfo.getDefaultInstance());
        }

        public RecvGiftInfo.Builder addRecvGiftInfosBuilder(
                int index) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, FinishSingMsg.Builder.class, "66");
                if (o != PatchProxyResult.class) {
                    return (RecvGiftInfo.Builder) o;
                }
            }
            // Inserts a default entry at index and returns its sub-builder; later entries shift up
            // by one.
            return getRecvGiftInfosFieldBuilder().addBuilder(
                    index, RecvGiftInfo.getDefaultInstance());
        }

        @SuppressWarnings("unchecked")
        public List<RecvGiftInfo.Builder>
        getRecvGiftInfosBuilderList() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "67");
            if (o != PatchProxyResult.class) {
                return (List<RecvGiftInfo.Builder>) o;
            }
            // Forces field-builder mode and returns one sub-builder per entry, so every entry
            // becomes editable in place.
            return getRecvGiftInfosFieldBuilder().getBuilderList();
        }

        @SuppressWarnings("unchecked")
        public final RepeatedFieldBuilderV3<
                RecvGiftInfo, RecvGiftInfo.Builder, RecvGiftInfoOrBuilder>
        getRecvGiftInfosFieldBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "68");
            if (o != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3
                        <RecvGiftInfo, RecvGiftInfo.Builder, RecvGiftInfoOrBuilder>) o;
            }
            if (recvGiftInfosBuilder_ == null) {
                // The current list and its ownership bit are handed over, so the field builder
                // copies a shared list before editing and reuses an owned one. The builder takes
                // over the list from here.
                recvGiftInfosBuilder_ = new RepeatedFieldBuilderV3<>(
                        recvGiftInfos_,
                        ((bitField0_ & 0x00000020) == 0x00000020),
                        getParentForChildren(),
                        isClean());
                // Cleared so that nothing reads the stale list; every accessor now goes through
                // recvGiftInfosBuilder_.
                recvGiftInfos_ = null;
            }
            return recvGiftInfosBuilder_;
        }

        /**
         * Plain int. 0 is the default, which writeTo omits and mergeFrom treats as unset.
         */
        public int singLevel_;

        @Override
        public int getSingLevel() {
            return singLevel_;
        }

        public Builder setSingLevel(int value) {
            if (PatchProxy.isSupport(FinishSingMsg.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "69");
                if (o != PatchProxyResult.class) {
                    return (Builder) o;
                }
            }

            // Any int is accepted; negative values are written as ten-byte varints by writeInt32.
            singLevel_ = value;
            onChanged();
            return this;
        }

        public Builder clearSingLevel() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "70");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            singLevel_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same dual String/ByteString storage as pickId_, converted and cached on demand by the
         * two getters below.
         */
        public Object chorusDuetUserName_ = "";

        @Override
        public String getChorusDuetUserName() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "71");
            if (o != PatchProxyResult.class) {
                return (String) o;
            }
            Object ref = chorusDuetUserName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                chorusDuetUserName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getChorusDuetUserNameBytes() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "72");
            if (o != PatchProxyResult.class) {
                return (ByteString) o;
            }
            Object ref = chorusDuetUserName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                chorusDuetUserName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setChorusDuetUserName(
                String value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "73");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Null is rejected so that the stored value is always a String or a ByteString.
            if (value == null) {
                throw new NullPointerException();
            }
            chorusDuetUserName_ = value;
            onChanged();
            return this;
        }

        public Builder clearChorusDuetUserName() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "74");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            // Restores the default instance's value, so writeTo omits the field.
            chorusDuetUserName_ = getDefaultInstance().getChorusDuetUserName();
            onChanged();
            return this;
        }

        public Builder setChorusDuetUserNameBytes(
                ByteString value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "75");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes must be valid UTF-8 before they are stored, so getChorusDuetUserName can
            // decode them later.
            checkByteStringIsUtf8(value);

            chorusDuetUserName_ = value;
            onChanged();
            return this;
        }

        /**
         * Same two-mode storage as music_: quickReturnCfg_ is set to null once
         * getQuickReturnCfgFieldBuilder creates the field builder.
         */
        public QuickReturnGiftConfig quickReturnCfg_ = null;
        public SingleFieldBuilderV3<
                QuickReturnGiftConfig,
                QuickReturnGiftConfig.Builder,
                QuickReturnGiftConfigOrBuilder> quickReturnCfgBuilder_;

        @Override
        public boolean hasQuickReturnCfg() {
            return quickReturnCfgBuilder_ != null || quickReturnCfg_ != null;
        }

        @Override
        public QuickReturnGiftConfig getQuickReturnCfg() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "76");
            if (o != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) o;
            }
            if (quickReturnCfgBuilder_ == null) {
                return quickReturnCfg_ == null ? QuickReturnGiftConfig.getDefaultInstance() :
                        quickReturnCfg_;
            } else {
                return quickReturnCfgBuilder_.getMessage();
            }
        }

        public Builder setQuickReturnCfg(QuickReturnGiftConfig value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "77");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The null check covers only the plain-field path, as in setMusic.
            if (quickReturnCfgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                quickReturnCfg_ = value;
                onChanged();
            } else {
                quickReturnCfgBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setQuickReturnCfg(
                QuickReturnGiftConfig.Builder builderForValue) {
            Object o = PatchProxy.applyOneRefs(builderForValue, this, FinishSingMsg.Builder.class, "78");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (quickReturnCfgBuilder_ == null) {
                quickReturnCfg_ = builderForValue.build();
                onChanged();
            } else {
                quickReturnCfgBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeQuickReturnCfg(QuickReturnGiftConfig value) {
            Object o = PatchProxy.applyOneRefs(value, this, FinishSingMsg.Builder.class, "79");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (quickReturnCfgBuilder_ == null) {
                if (quickReturnCfg_ != null) {
                    // Merges the new value into a copy of the stored config, so fields unset in
                    // value keep their old contents.
                    quickReturnCfg_ =
                            QuickReturnGiftConfig.newBuilder(quickReturnCfg_)
                                    .mergeFrom(value)
                                    .buildPartial();
                } else {
                    quickReturnCfg_ = value;
                }
                onChanged();
            } else {
                quickReturnCfgBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearQuickReturnCfg() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "80");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }

            if (quickReturnCfgBuilder_ == null) {
                quickReturnCfg_ = null;
                onChanged();
            } else {
                // Discards the field builder without onChanged, matching the other clear methods
                // for message fields.
                quickReturnCfg_ = null;
                quickReturnCfgBuilder_ = null;
            }

            return this;
        }

        public QuickReturnGiftConfig.Builder getQuickReturnCfgBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "81");
            if (o != PatchProxyResult.class) {
                return (QuickReturnGiftConfig.Builder) o;
            }

            // Requesting the sub-builder makes hasQuickReturnCfg true even if nothing is set on
            // it.
            onChanged();
            return getQuickReturnCfgFieldBuilder().getBuilder();
        }

        @Override
        public QuickReturnGiftConfigOrBuilder
        getQuickReturnCfgOrBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "82");
            if (o != PatchProxyResult.class) {
                return (QuickReturnGiftConfigOrBuilder) o;
            }
            if (quickReturnCfgBuilder_ != null) {
                return quickReturnCfgBuilder_.getMessageOrBuilder();
            } else {
                return quickReturnCfg_ == null ?
                        QuickReturnGiftConfig.getDefaultInstance() : quickReturnCfg_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                QuickReturnGiftConfig,
                QuickReturnGiftConfig.Builder,
                QuickReturnGiftConfigOrBuilder>
        getQuickReturnCfgFieldBuilder() {
            Object o = PatchProxy.apply(null, this, FinishSingMsg.Builder.class, "83");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<QuickReturnGiftConfig,
                        QuickReturnGiftConfig.Builder,
                        QuickReturnGiftConfigOrBuilder>) o;
            }
            if (quickReturnCfgBuilder_ == null) {
                // The current config or the default seeds the field builder, which owns the value
                // from then on.
                quickReturnCfgBuilder_ = new SingleFieldBuilderV3<>(
                        getQuickReturnCfg(),
                        getParentForChildren(),
                        isClean());
                quickReturnCfg_ = null;
            }
            return quickReturnCfgBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, FinishSingMsg.Builder.class, "84");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // The proto3 variant of the superclass setter is used for unknown fields, matching
            // parseUnknownFieldProto3 in the parsing constructor.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object o = PatchProxy.applyOneRefs(unknownFields, this, FinishSingMsg.Builder.class, "85");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            // Incoming unknown fields are merged with those already held, not swapped in;
            // mergeFrom(FinishSingMsg) relies on this.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Singleton with every field at its default. newBuilder, toBuilder and mergeFrom compare
     * against it by identity to skip needless work.
     */
    public static final FinishSingMsg
            DEFAULT_INSTANCE;

    static {
        // Built through the no-arg constructor, so it holds the empty list and null message
        // fields; getters turn those nulls into the nested types' default instances.
        DEFAULT_INSTANCE = new FinishSingMsg();
    }

    public static FinishSingMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used by every parseFrom method and by Builder.mergeFrom(CodedInputStream). AbstractParser
     * adds the length-prefix, end-of-stream and initialization handling on top of
     * parsePartialFrom.
     */
    public static final Parser<FinishSingMsg>
            PARSER = new AbstractParser<FinishSingMsg>() {
        @Override
        public FinishSingMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (FinishSingMsg) o;
            }
            // The private constructor reads the whole input. On failure it attaches the partial
            // message to the thrown exception.
            return new FinishSingMsg(input, extensionRegistry);
        }
    };

    /**
     * Nested readers such as input.readMessage take this parser when a FinishSingMsg is embedded
     * in another message.
     */
    public static Parser<FinishSingMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<FinishSingMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public FinishSingMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
