/*
 * Holds one protobuf message with a match-success flag, two BasicUserProto sub-messages (sitter
 * and picker), two follow flags and an int32 finish type, and converts it to and from the protobuf
 * wire format. Bytes come in through the static parseFrom methods, which hand them to PARSER,
 * whose parsePartialFrom runs the private stream constructor that reads the input tag by tag;
 * writeTo and getSerializedSize take the reverse path. New values are put together in the nested
 * Builder, whose buildPartial copies its fields into a fresh message, while toBuilder and the
 * mergeFrom methods carry a message's values back into a Builder. Most public methods first ask
 * PatchProxy for a replacement result and run their own body only when the answer is the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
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

/**
 * Message with field numbers 1 to 5 and 7. Number 6 has no field here, so a field 6 found on the
 * wire is kept among the unknown fields when parsing and is written back out unchanged.
 */
public final class CybeVioResult extends
        GeneratedMessageV3 implements
        CybeVioResultOrBuilder {
    /**
     * Fixed at zero so that Java serialization of this class does not depend on a fingerprint
     * computed from the class shape.
     */
    public static final long serialVersionUID = 0L;

    // Use CybeVioResult.newBuilder() to construct.
    private CybeVioResult(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this. The base constructor takes over the builder's
        // unknown fields, and buildPartial then assigns each declared field itself.
        super(builder);
    }

    /**
     * Puts every scalar field at its proto3 default; sitter_ and picker_ stay null, which
     * hasSitter and hasPicker read as absent. DEFAULT_INSTANCE is built this way, and the parsing
     * constructor runs this first.
     */
    public CybeVioResult() {
        matchSucc_ = false;
        sitterFollowPicker_ = false;
        pickerFollowSitter_ = false;
        finishType_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Fields read from the wire that have no case in the parsing switch end up here. writeTo
        // writes them back, and equals and hashCode include them.
        return this.unknownFields;
    }

    /**
     * Reads fields until readTag returns 0 or the unknown-field reader stops the loop. Each known
     * tag is stored in its field and every other tag is collected, so the finished message holds
     * all input. PARSER.parsePartialFrom is the only caller.
     */
    private CybeVioResult(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is passed on to nested BasicUserProto parsing, so a null registry is
        // refused before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, with the wire type in the low
                // three bits. Tag 8 is 1 << 3 | 0 (field 1, varint), 18 is 2 << 3 | 2 (field 2,
                // length-delimited) and 56 is 7 << 3 | 0 (field 7, varint).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, so an empty input ends here
                    // at once and yields a message with every field at its default.
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // If a scalar field appears twice, the later value overwrites the earlier
                        // one, so the last occurrence on the wire wins.
                        matchSucc_ = input.readBool();
                        break;
                    }
                    case 18: {
                        BasicUserProto.Builder subBuilder = null;
                        // If sitter already appeared earlier in the same input, the new occurrence
                        // is merged into the earlier value rather than replacing it. Fields set in
                        // the second copy override, and fields it leaves unset keep the first
                        // copy's values.
                        if (sitter_ != null) {
                            subBuilder = sitter_.toBuilder();
                        }
                        sitter_ =
                                input.readMessage(BasicUserProto.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(sitter_);
                            // buildPartial is used so that combining the two copies skips the
                            // initialization check that build would apply.
                            sitter_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 24: {
                        sitterFollowPicker_ = input.readBool();
                        break;
                    }
                    case 34: {
                        // Field 4 (tag 34 = 4 << 3 | 2) gets the same merge-on-repeat treatment as
                        // field 2.
                        BasicUserProto.Builder subBuilder = null;
                        if (picker_ != null) {
                            subBuilder = picker_.toBuilder();
                        }
                        picker_ =
                                input.readMessage(BasicUserProto.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(picker_);
                            picker_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 40: {
                        pickerFollowSitter_ = input.readBool();
                        break;
                    }
                    case 56: {
                        // A negative finish type arrives as a ten-byte varint, and readInt32 turns
                        // it back into the negative int.
                        finishType_ = input.readInt32();
                        break;
                    }
                    default: {
                        // Every other tag is stored in the unknown-field set; field 6 (tag 48),
                        // for example, lands here. A false return, which the proto3 reader gives
                        // for an end-group tag, also stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a catch block recover the fields read
            // before the failure; Builder.mergeFrom(CodedInputStream, ...) relies on this.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain stream failure is wrapped so the parser's callers see one exception type,
            // and the partial message stays attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the message never leaves construction with a
            // null unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Builder.getDescriptor and Builder.getDescriptorForType return the same static field, so
        // the message and its builder always report one and the same descriptor.
        return HisenseKlinkMsgProto.u5;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table backs descriptor-based access such as Builder.setField and
        // clearField, and ensureFieldAccessorsInitialized binds it to this class and Builder. As
        // in most methods here, a PatchProxy result other than the sentinel is returned instead of
        // the normal body.
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.v5
                .ensureFieldAccessorsInitialized(
                        CybeVioResult.class, Builder.class);
    }

    /**
     * Field numbers appear in the wire tags and in the hashCode mixing, so changing one changes
     * both the encoding and the hashes.
     */
    public static final int MATCH_SUCC_FIELD_NUMBER = 1;
    /**
     * Defaults to false. writeTo never writes false, so a parsed message cannot tell an absent
     * field from an explicit false.
     */
    public boolean matchSucc_;

    /**
     * <code>bool match_succ = 1;</code>
     *
     * @return The matchSucc.
     */
    @Override
    public boolean getMatchSucc() {
        return matchSucc_;
    }

    public static final int SITTER_FIELD_NUMBER = 2;
    /**
     * Null means the field is absent; the getters then hand out the shared empty BasicUserProto
     * instead of null.
     */
    public BasicUserProto sitter_;

    /**
     * <code>.BasicUserProto sitter = 2;</code>
     *
     * @return Whether the sitter field is set.
     */
    @Override
    public boolean hasSitter() {
        // Presence is decided by the reference alone, so a sitter set to an empty BasicUserProto
        // still counts as present.
        return sitter_ != null;
    }

    /**
     * <code>.BasicUserProto sitter = 2;</code>
     *
     * @return The sitter.
     */
    @Override
    public BasicUserProto getSitter() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "2");
        if (apply != PatchProxyResult.class) {
            return (BasicUserProto) apply;
        }
        // Callers get a usable empty value when the field is unset, so a caller that needs to know
        // whether sitter was sent must ask hasSitter first.
        return sitter_ == null ? BasicUserProto.getDefaultInstance() : sitter_;
    }

    /**
     * <code>.BasicUserProto sitter = 2;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getSitterOrBuilder() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "3");
        if (apply != PatchProxyResult.class) {
            return (BasicUserProtoOrBuilder) apply;
        }
        // A built message has no live nested builder, so the message itself serves as the
        // read-only view.
        return getSitter();
    }

    public static final int SITTER_FOLLOW_PICKER_FIELD_NUMBER = 3;
    public boolean sitterFollowPicker_;

    /**
     * <code>bool sitter_follow_picker = 3;</code>
     *
     * @return The sitterFollowPicker.
     */
    @Override
    public boolean getSitterFollowPicker() {
        return sitterFollowPicker_;
    }

    public static final int PICKER_FIELD_NUMBER = 4;
    /**
     * Same presence rule as sitter_: null means absent, and getPicker substitutes the empty
     * BasicUserProto.
     */
    public BasicUserProto picker_;

    /**
     * <code>.BasicUserProto picker = 4;</code>
     *
     * @return Whether the picker field is set.
     */
    @Override
    public boolean hasPicker() {
        return picker_ != null;
    }

    /**
     * <code>.BasicUserProto picker = 4;</code>
     *
     * @return The picker.
     */
    @Override
    public BasicUserProto getPicker() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "4");
        if (apply != PatchProxyResult.class) {
            return (BasicUserProto) apply;
        }
        // Like getSitter, returns the empty BasicUserProto when unset rather than null; check
        // hasPicker to tell the cases apart.
        return picker_ == null ? BasicUserProto.getDefaultInstance() : picker_;
    }

    /**
     * <code>.BasicUserProto picker = 4;</code>
     */
    @Override
    public BasicUserProtoOrBuilder getPickerOrBuilder() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "5");
        if (apply != PatchProxyResult.class) {
            return (BasicUserProtoOrBuilder) apply;
        }
        // A read-only view of picker, which for a built message is simply the message from
        // getPicker.
        return getPicker();
    }

    public static final int PICKER_FOLLOW_SITTER_FIELD_NUMBER = 5;
    public boolean pickerFollowSitter_;

    /**
     * <code>bool picker_follow_sitter = 5;</code>
     *
     * @return The pickerFollowSitter.
     */
    @Override
    public boolean getPickerFollowSitter() {
        return pickerFollowSitter_;
    }

    public static final int FINISH_TYPE_FIELD_NUMBER = 7;
    /**
     * Takes any int32. 0 is the default and is never written, so 0 and absent look the same on the
     * wire.
     */
    public int finishType_;

    /**
     * <code>int32 finish_type = 7;</code>
     *
     * @return The finishType.
     */
    @Override
    public int getFinishType() {
        return finishType_;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false. The code here only ever stores 1,
     * because this message has no required fields.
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

        // With no required fields to check, the first call caches true and every later call
        // returns it.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs answers true when a replacement has taken the call, and the method then
        // returns without writing anything itself.
        if (PatchProxy.applyVoidOneRefs(output, this, CybeVioResult.class, "6")) {
            return;
        }
        // Fields are written in field-number order, and scalars at their default are skipped. With
        // only matchSucc_ true and no unknown fields, the whole output is the two bytes 0x08 0x01.
        if (matchSucc_ != false) {
            output.writeBool(1, matchSucc_);
        }
        if (sitter_ != null) {
            // Writes tag 18, a varint length, then the sub-message bytes; the length comes from
            // the sub-message's own getSerializedSize.
            output.writeMessage(2, getSitter());
        }
        if (sitterFollowPicker_ != false) {
            output.writeBool(3, sitterFollowPicker_);
        }
        if (picker_ != null) {
            output.writeMessage(4, getPicker());
        }
        if (pickerFollowSitter_ != false) {
            output.writeBool(5, pickerFollowSitter_);
        }
        if (finishType_ != 0) {
            output.writeInt32(7, finishType_);
        }
        // Unknown fields go last, so fields this class cannot read survive a parse and
        // re-serialize round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize holds -1 until first computed. The cached value is not refreshed, so
        // changing the public fields after the first call leaves a stale size.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (matchSucc_ != false) {
            // Each term counts the tag plus the payload. For example, computeBoolSize(1, true) is
            // 2, and computeInt32Size(7, -1) is 11 because a negative int32 takes ten varint bytes
            // after the one-byte tag.
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(1, matchSucc_);
        }
        if (sitter_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, getSitter());
        }
        if (sitterFollowPicker_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(3, sitterFollowPicker_);
        }
        if (picker_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, getPicker());
        }
        if (pickerFollowSitter_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, pickerFollowSitter_);
        }
        if (finishType_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(7, finishType_);
        }
        size += unknownFields.getSerializedSize();
        // Caching matters because writeMessage on an enclosing message asks for this size before
        // writing the bytes.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, CybeVioResult.class, "8");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        // An object of another type goes to the base class comparison, which first requires a
        // matching descriptor.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CybeVioResult)) {
            return super.equals(obj);
        }
        CybeVioResult other = (CybeVioResult) obj;

        if (getMatchSucc()
                != other.getMatchSucc()) {
            return false;
        }
        // Presence is compared before content because getSitter returns the default instance when
        // unset. Otherwise an absent sitter and a sitter set to an empty BasicUserProto would
        // compare equal.
        if (hasSitter() != other.hasSitter()) {
            return false;
        }
        if (hasSitter()) {
            if (!getSitter()
                    .equals(other.getSitter())) {
                return false;
            }
        }
        if (getSitterFollowPicker()
                != other.getSitterFollowPicker()) {
            return false;
        }
        // Same presence-then-content rule for picker as for sitter above.
        if (hasPicker() != other.hasPicker()) {
            return false;
        }
        if (hasPicker()) {
            if (!getPicker()
                    .equals(other.getPicker())) {
                return false;
            }
        }
        if (getPickerFollowSitter()
                != other.getPickerFollowSitter()) {
            return false;
        }
        if (getFinishType()
                != other.getFinishType()) {
            return false;
        }
        // Unknown fields count too, so two messages that differ only in an unread field 6 are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 marks "not yet computed", so a hash that happens to come out as 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and mixes in the descriptor, giving 19 * 41 = 779 plus the descriptor
        // hash. Then each field adds its number (after multiplying by 37) and its value (after
        // multiplying by 53).
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + MATCH_SUCC_FIELD_NUMBER;
        // Internal.hashBoolean maps true to 1231 and false to 1237, so a scalar flag always
        // contributes even when it is false.
        hash = (53 * hash) + Internal.hashBoolean(
                getMatchSucc());
        // Sub-messages contribute only when present, matching equals, so messages that compare
        // equal also hash alike.
        if (hasSitter()) {
            hash = (37 * hash) + SITTER_FIELD_NUMBER;
            hash = (53 * hash) + getSitter().hashCode();
        }
        hash = (37 * hash) + SITTER_FOLLOW_PICKER_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSitterFollowPicker());
        if (hasPicker()) {
            hash = (37 * hash) + PICKER_FIELD_NUMBER;
            hash = (53 * hash) + getPicker().hashCode();
        }
        hash = (37 * hash) + PICKER_FOLLOW_SITTER_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getPickerFollowSitter());
        hash = (37 * hash) + FINISH_TYPE_FIELD_NUMBER;
        // The finish type is added as its raw int value, and overflow in the multiplications
        // simply wraps.
        hash = (53 * hash) + getFinishType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom variant ends in PARSER. Its inherited parseFrom runs parsePartialFrom and
     * then checks initialization, and that check always passes here, so only malformed input makes
     * these methods throw.
     */
    public static CybeVioResult parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, CybeVioResult.class, "10");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static CybeVioResult parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioResult.class, "11");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CybeVioResult parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, CybeVioResult.class, "12");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static CybeVioResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioResult.class, "13");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CybeVioResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, CybeVioResult.class, "14");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static CybeVioResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, CybeVioResult.class, "15");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets an IOException from the stream reach the caller as the original
     * exception rather than wrapped in InvalidProtocolBufferException.
     */
    public static CybeVioResult parseFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, CybeVioResult.class, "16");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CybeVioResult parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioResult.class, "17");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several messages can
     * be read one after another from one stream. A stream already at its end yields null.
     */
    public static CybeVioResult parseDelimitedFrom(InputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, CybeVioResult.class, "18");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static CybeVioResult parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioResult.class, "19");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses up to the end of the stream or its current limit, so a shared CodedInputStream with
     * more data after this message needs a limit set by the caller.
     */
    public static CybeVioResult parseFrom(
            CodedInputStream input)
            throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, CybeVioResult.class, "20");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CybeVioResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, null, CybeVioResult.class, "21");
        if (apply != PatchProxyResult.class) {
            return (CybeVioResult) apply;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "22");
        // Returns an empty builder whatever this message holds; toBuilder is the one that copies
        // values.
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, CybeVioResult.class, "23");
        // DEFAULT_INSTANCE.toBuilder takes its this == DEFAULT_INSTANCE branch, so the result is a
        // fresh empty Builder with no merge step.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CybeVioResult prototype) {
        Object apply = PatchProxy.applyOneRefs(prototype, null, CybeVioResult.class, "24");
        // Starts empty and merges the prototype in. False and 0 values in the prototype are
        // skipped by the merge, which still matches because the empty builder already holds those
        // values.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, CybeVioResult.class, "25");
        // The default instance has nothing to copy, so it gets a bare Builder. Any other message
        // is copied field by field through mergeFrom, including its unknown fields.
        return apply != PatchProxyResult.class ? (Builder) apply : (this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this));
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object apply = PatchProxy.applyOneRefs(parent, this, CybeVioResult.class, "26");
        // Used when this message is edited as a nested field of another builder. The parent is how
        // this builder reports its changes to the enclosing one.
        return apply != PatchProxyResult.class ? (Builder) apply : new Builder(parent);
    }

    /**
     * Mutable counterpart of the message. Each sub-message lives either in a plain field (sitter_,
     * picker_) or in a nested builder created on demand (sitterBuilder_, pickerBuilder_). Once the
     * nested builder exists, the plain field stays null, and every accessor checks the nested
     * builder first.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CybeVioResultOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as CybeVioResult.getDescriptor, so reflection on the builder and on
            // the message agree.
            return HisenseKlinkMsgProto.u5;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (FieldAccessorTable) apply : HisenseKlinkMsgProto.v5
                    .ensureFieldAccessorsInitialized(
                            CybeVioResult.class, Builder.class);
        }

        // Construct using CybeVioResult.newBuilder()
        private Builder() {
            // Reached through newBuilder and toBuilder; every field starts at its default and no
            // nested builder exists yet.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // A builder made with a parent passes its changes upward through onChanged calls.
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Nothing is created even when alwaysUseFieldBuilders is set; the sitter and picker
            // builders come into being only through getSitterFieldBuilder and
            // getPickerFieldBuilder.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested field builders are created eagerly
            }
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the unknown fields. The sub-message branches below drop both the
            // plain value and any nested builder, so hasSitter and hasPicker report false
            // afterwards.
            super.clear();
            matchSucc_ = false;

            if (sitterBuilder_ == null) {
                sitter_ = null;
            } else {
                sitter_ = null;
                sitterBuilder_ = null;
            }
            sitterFollowPicker_ = false;

            if (pickerBuilder_ == null) {
                picker_ = null;
            } else {
                picker_ = null;
                pickerBuilder_ = null;
            }
            pickerFollowSitter_ = false;

            finishType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.u5;
        }

        @Override
        public CybeVioResult getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            // Empty message of this type, as the library expects from every builder.
            return apply != PatchProxyResult.class ? (CybeVioResult) apply : CybeVioResult.getDefaultInstance();
        }

        @Override
        public CybeVioResult build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (CybeVioResult) apply;
            }
            // isInitialized always returns true for this message, so build gives the same result
            // as buildPartial and never throws the uninitialized-message exception.
            CybeVioResult result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CybeVioResult buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (CybeVioResult) apply;
            }
            // Scalars are copied directly. Each sub-message comes from its nested builder when one
            // exists, since the plain field is null in that case; otherwise the plain reference is
            // shared with the new message.
            CybeVioResult result = new CybeVioResult(this);
            result.matchSucc_ = matchSucc_;
            if (sitterBuilder_ == null) {
                result.sitter_ = sitter_;
            } else {
                result.sitter_ = sitterBuilder_.build();
            }
            result.sitterFollowPicker_ = sitterFollowPicker_;
            if (pickerBuilder_ == null) {
                result.picker_ = picker_;
            } else {
                result.picker_ = pickerBuilder_.build();
            }
            result.pickerFollowSitter_ = pickerFollowSitter_;
            result.finishType_ = finishType_;
            // onBuilt tells the base class that a message was produced from the current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            // Gives a separate builder holding the same values, so later edits to one do not show
            // in the other.
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            // Descriptor-based setters go through the accessor table from
            // internalGetFieldAccessorTable, which routes each field to its typed accessors on
            // this class.
            return apply != PatchProxyResult.class ? (Builder) apply : super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object apply = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object apply = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike most methods, this one asks PatchProxy.isSupport first and requests a
            // replacement only if that returns true; otherwise the base method runs directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object apply = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            return apply != PatchProxyResult.class ? (Builder) apply : super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // A message of this type takes the typed merge below; any other message type goes to
            // the descriptor-driven base merge.
            if (other instanceof CybeVioResult) {
                return mergeFrom((CybeVioResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CybeVioResult other) {
            Object apply = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Merging the shared empty instance would change nothing, so it returns at once
            // without touching fields or calling onChanged.
            if (other == CybeVioResult.getDefaultInstance()) {
                return this;
            }
            // Scalars are copied only when non-default. Merging a message whose finishType is 0
            // into a builder that holds 3 leaves 3, so a merge can set a scalar but never clear
            // it.
            if (other.getMatchSucc() != false) {
                setMatchSucc(other.getMatchSucc());
            }
            // Sub-messages are merged field by field through mergeSitter and mergePicker rather
            // than replaced.
            if (other.hasSitter()) {
                mergeSitter(other.getSitter());
            }
            if (other.getSitterFollowPicker() != false) {
                setSitterFollowPicker(other.getSitterFollowPicker());
            }
            if (other.hasPicker()) {
                mergePicker(other.getPicker());
            }
            if (other.getPickerFollowSitter() != false) {
                setPickerFollowSitter(other.getPickerFollowSitter());
            }
            if (other.getFinishType() != 0) {
                setFinishType(other.getFinishType());
            }
            // The other message's unknown fields are added to this builder's own rather than
            // replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder in any state can be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // If parsing fails part-way, the finally block still merges the fields read so far,
            // and only then does the exception propagate. A failed call can therefore leave this
            // builder holding a partial result.
            CybeVioResult parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CybeVioResult) e.getUnfinishedMessage();
                // When the failure came from the underlying stream, the original IOException is
                // rethrown in place of the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same default as the message field; build copies it straight across.
         */
        public boolean matchSucc_;

        /**
         * <code>bool match_succ = 1;</code>
         *
         * @return The matchSucc.
         */
        @Override
        public boolean getMatchSucc() {
            return matchSucc_;
        }

        /**
         * <code>bool match_succ = 1;</code>
         *
         * @param value The matchSucc to set.
         * @return This builder for chaining.
         */
        public Builder setMatchSucc(boolean value) {
            // As in the other scalar setters, isSupport is checked before asking for a
            // replacement. onChanged then lets a parent builder, if any, learn of the edit.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }

            matchSucc_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool match_succ = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMatchSucc() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Resets to the proto3 default, which the built message then leaves out of its output.
            matchSucc_ = false;
            onChanged();
            return this;
        }

        public BasicUserProto sitter_;
        /**
         * Created on the first call to getSitterFieldBuilder. While it exists it owns the sitter
         * value and sitter_ stays null.
         */
        public SingleFieldBuilderV3<
                BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> sitterBuilder_;

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         *
         * @return Whether the sitter field is set.
         */
        @Override
        public boolean hasSitter() {
            // An existing nested builder counts as set even if nothing was written into it, so
            // calling getSitterBuilder alone makes the built message carry a sitter.
            return sitterBuilder_ != null || sitter_ != null;
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         *
         * @return The sitter.
         */
        @Override
        public BasicUserProto getSitter() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto) apply;
            }
            // With a nested builder, getMessage builds its current contents, so the result
            // reflects edits made through getSitterBuilder.
            if (sitterBuilder_ == null) {
                return sitter_ == null ? BasicUserProto.getDefaultInstance() : sitter_;
            } else {
                return sitterBuilder_.getMessage();
            }
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public Builder setSitter(BasicUserProto value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // On the plain path, null is refused with a NullPointerException. On the nested path,
            // the value goes to setMessage and replaces the nested builder's contents.
            if (sitterBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                sitter_ = value;
                onChanged();
            } else {
                sitterBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public Builder setSitter(
                BasicUserProto.Builder builderForValue) {
            Object apply = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (sitterBuilder_ == null) {
                // builderForValue is built at call time, so later edits to it do not reach this
                // builder.
                sitter_ = builderForValue.build();
                onChanged();
            } else {
                sitterBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public Builder mergeSitter(BasicUserProto value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // With a sitter already present, the set fields of value are merged over a copy of it,
            // and fields value leaves unset keep their old contents. With none present, value
            // itself is stored.
            if (sitterBuilder_ == null) {
                if (sitter_ != null) {
                    sitter_ =
                            BasicUserProto.newBuilder(sitter_).mergeFrom(value).buildPartial();
                } else {
                    sitter_ = value;
                }
                onChanged();
            } else {
                sitterBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public Builder clearSitter() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Dropping both the nested builder and sitter_ returns hasSitter to false. A
            // BasicUserProto.Builder handed out earlier by getSitterBuilder is then no longer
            // linked to this builder.
            if (sitterBuilder_ == null) {
                sitter_ = null;
                onChanged();
            } else {
                sitter_ = null;
                sitterBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public BasicUserProto.Builder getSitterBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto.Builder) apply;
            }

            // onChanged runs before the nested builder is handed out, because edits made through
            // it later cannot be seen here. The first call also creates the field builder, after
            // which hasSitter reports true.
            onChanged();
            return getSitterFieldBuilder().getBuilder();
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        @Override
        public BasicUserProtoOrBuilder getSitterOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) apply;
            }
            // With a nested builder, returns a live view of its contents instead of building a
            // message.
            if (sitterBuilder_ != null) {
                return sitterBuilder_.getMessageOrBuilder();
            } else {
                return sitter_ == null ?
                        BasicUserProto.getDefaultInstance() : sitter_;
            }
        }

        /**
         * <code>.BasicUserProto sitter = 2;</code>
         */
        public final SingleFieldBuilderV3<
                BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getSitterFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>) apply;
            }
            // Moves the current value, or the empty default when unset, into a new
            // SingleFieldBuilderV3 tied to this builder's parent chain. It then nulls sitter_ to
            // keep the rule that only one of the two holds the value.
            if (sitterBuilder_ == null) {
                sitterBuilder_ = new SingleFieldBuilderV3<
                        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                        getSitter(),
                        getParentForChildren(),
                        isClean());
                sitter_ = null;
            }
            return sitterBuilder_;
        }

        /**
         * Plain flag with no nested form; build copies it as is.
         */
        public boolean sitterFollowPicker_;

        /**
         * <code>bool sitter_follow_picker = 3;</code>
         *
         * @return The sitterFollowPicker.
         */
        @Override
        public boolean getSitterFollowPicker() {
            return sitterFollowPicker_;
        }

        /**
         * <code>bool sitter_follow_picker = 3;</code>
         *
         * @param value The sitterFollowPicker to set.
         * @return This builder for chaining.
         */
        public Builder setSitterFollowPicker(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }

            // Stores the flag and notifies any parent through onChanged.
            sitterFollowPicker_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool sitter_follow_picker = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSitterFollowPicker() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            // Back to false, which writeTo will skip.
            sitterFollowPicker_ = false;
            onChanged();
            return this;
        }

        public BasicUserProto picker_;
        /**
         * Created on the first call to getPickerFieldBuilder. While it exists it owns the picker
         * value and picker_ stays null.
         */
        public SingleFieldBuilderV3<
                BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder> pickerBuilder_;

        /**
         * <code>.BasicUserProto picker = 4;</code>
         *
         * @return Whether the picker field is set.
         */
        @Override
        public boolean hasPicker() {
            // Like hasSitter, an existing nested builder counts as set even when it is still
            // empty.
            return pickerBuilder_ != null || picker_ != null;
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         *
         * @return The picker.
         */
        @Override
        public BasicUserProto getPicker() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto) apply;
            }
            // Reads the nested builder first, because picker_ is null whenever pickerBuilder_
            // exists.
            if (pickerBuilder_ == null) {
                return picker_ == null ? BasicUserProto.getDefaultInstance() : picker_;
            } else {
                return pickerBuilder_.getMessage();
            }
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public Builder setPicker(BasicUserProto value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "29");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // A null value is refused on the plain path; with a nested builder, the value replaces
            // that builder's contents.
            if (pickerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                picker_ = value;
                onChanged();
            } else {
                pickerBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public Builder setPicker(
                BasicUserProto.Builder builderForValue) {
            Object apply = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "30");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (pickerBuilder_ == null) {
                // Builds builderForValue immediately, so edits made to it afterwards are not seen
                // here.
                picker_ = builderForValue.build();
                onChanged();
            } else {
                pickerBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public Builder mergePicker(BasicUserProto value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (pickerBuilder_ == null) {
                // An existing picker is copied and has the set fields of value merged over it;
                // with no picker, value is stored directly.
                if (picker_ != null) {
                    picker_ =
                            BasicUserProto.newBuilder(picker_).mergeFrom(value).buildPartial();
                } else {
                    picker_ = value;
                }
                onChanged();
            } else {
                pickerBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public Builder clearPicker() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Clears both storage places so hasPicker returns false; an earlier getPickerBuilder
            // result is detached.
            if (pickerBuilder_ == null) {
                picker_ = null;
                onChanged();
            } else {
                picker_ = null;
                pickerBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public BasicUserProto.Builder getPickerBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "33");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProto.Builder) apply;
            }

            // onChanged is reported up front, since edits made through the returned builder happen
            // out of this method's sight. Afterwards hasPicker is true even if nothing is set.
            onChanged();
            return getPickerFieldBuilder().getBuilder();
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        @Override
        public BasicUserProtoOrBuilder getPickerOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "34");
            if (apply != PatchProxyResult.class) {
                return (BasicUserProtoOrBuilder) apply;
            }
            // A nested builder gives a live view; otherwise the stored message or the empty
            // default is returned.
            if (pickerBuilder_ != null) {
                return pickerBuilder_.getMessageOrBuilder();
            } else {
                return picker_ == null ?
                        BasicUserProto.getDefaultInstance() : picker_;
            }
        }

        /**
         * <code>.BasicUserProto picker = 4;</code>
         */
        public final SingleFieldBuilderV3<
                BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>
        getPickerFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "35");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>) apply;
            }
            // Moves picker_ (or the empty default) into the new field builder and nulls picker_,
            // so one storage place at a time holds the value.
            if (pickerBuilder_ == null) {
                pickerBuilder_ = new SingleFieldBuilderV3<
                        BasicUserProto, BasicUserProto.Builder, BasicUserProtoOrBuilder>(
                        getPicker(),
                        getParentForChildren(),
                        isClean());
                picker_ = null;
            }
            return pickerBuilder_;
        }

        /**
         * Plain flag copied straight into the built message.
         */
        public boolean pickerFollowSitter_;

        /**
         * <code>bool picker_follow_sitter = 5;</code>
         *
         * @return The pickerFollowSitter.
         */
        @Override
        public boolean getPickerFollowSitter() {
            return pickerFollowSitter_;
        }

        /**
         * <code>bool picker_follow_sitter = 5;</code>
         *
         * @param value The pickerFollowSitter to set.
         * @return This builder for chaining.
         */
        public Builder setPickerFollowSitter(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }

            // Stores the flag and reports the edit through onChanged.
            pickerFollowSitter_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool picker_follow_sitter = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPickerFollowSitter() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "37");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            pickerFollowSitter_ = false;
            onChanged();
            return this;
        }

        /**
         * Stored as given, with no range check. A negative value is kept and costs eleven bytes
         * when written.
         */
        public int finishType_;

        /**
         * <code>int32 finish_type = 7;</code>
         *
         * @return The finishType.
         */
        @Override
        public int getFinishType() {
            return finishType_;
        }

        /**
         * <code>int32 finish_type = 7;</code>
         *
         * @param value The finishType to set.
         * @return This builder for chaining.
         */
        public Builder setFinishType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (apply != PatchProxyResult.class) {
                    return (Builder) apply;
                }
            }

            // Any int is accepted; setting 0 is the same as clearing, since 0 is not written.
            finishType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 finish_type = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFinishType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "39");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }

            finishType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
            // Delegates to the base class's proto3 setter; the given set replaces the current
            // unknown fields rather than being merged with them.
            return apply != PatchProxyResult.class ? (Builder) apply : super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object apply = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
            // Combines the given set with the existing unknown fields; mergeFrom(CybeVioResult)
            // relies on this to keep both messages' unread fields.
            return apply != PatchProxyResult.class ? (Builder) apply : super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message. toBuilder and the typed mergeFrom compare against this object by
     * identity, and newBuilder starts from it, so writing to its public fields would change what
     * every one of them sees.
     */
    public static final CybeVioResult DEFAULT_INSTANCE;

    static {
        // Built with the public no-argument constructor, so every field sits at its default and
        // both sub-messages are absent.
        DEFAULT_INSTANCE = new CybeVioResult();
    }

    public static CybeVioResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Entry point for all parsing. parsePartialFrom builds a new message directly from the stream
     * without an initialization check, and the inherited parseFrom methods add that check
     * afterwards.
     */
    public static final Parser<CybeVioResult>
            PARSER = new AbstractParser<CybeVioResult>() {
        @Override
        public CybeVioResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object apply = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (apply != PatchProxyResult.class) {
                return (CybeVioResult) apply;
            }
            // Each call builds a brand-new message, so parsed results share no state apart from
            // the sub-message parser.
            return new CybeVioResult(input, extensionRegistry);
        }
    };

    public static Parser<CybeVioResult> parser() {
        // Static access to PARSER, in the same form this class uses with BasicUserProto.parser()
        // when reading nested messages.
        return PARSER;
    }

    @Override
    public Parser<CybeVioResult> getParserForType() {
        // Same PARSER instance as parser(), reached through an existing message.
        return PARSER;
    }

    @Override
    public CybeVioResult getDefaultInstanceForType() {
        // Returns the shared empty instance, the same object getDefaultInstance gives.
        return DEFAULT_INSTANCE;
    }

}
