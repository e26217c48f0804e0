/*
 * Holds a two-field protobuf message, a 64-bit unsigned user id and a leave reason kept as its raw
 * enum wire number, and converts it to and from the protobuf wire format. Bytes come in through
 * the static parseFrom and parseDelimitedFrom methods, which hand off to PARSER, which runs the
 * private stream constructor; bytes go out through writeTo, with the byte count from
 * getSerializedSize. The nested Builder keeps its own mutable copies of both fields and creates
 * messages through buildPartial, which copies them into a new instance. Most methods first ask
 * PatchProxy for a replacement result and run their own body only when the PatchProxyResult.class
 * sentinel comes back.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class LeaveRoomMsg extends GeneratedMessageV3 implements
        LeaveRoomMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use LeaveRoomMsg.newBuilder() to construct.
    private LeaveRoomMsg(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this constructor, and it copies both fields in afterwards rather
        // than here.
        super(builder);
    }

    /**
     * Both fields start at 0, the proto3 defaults; DEFAULT_INSTANCE and the parsing constructor
     * both begin from this state, so empty input gives a message whose fields match the default.
     */
    public LeaveRoomMsg() {
        userId_ = 0L;
        reason_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // For a parsed message this is the set built in the parsing constructor's finally block,
        // holding every tag it did not recognize, and writeTo writes it back after the known
        // fields.
        return this.unknownFields;
    }

    private LeaveRoomMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so that fields absent from the input keep their 0
        // defaults.
        this();
        // With no registry passed, this throws NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Each pass reads one tag, whose value is the field number shifted left by three ORed
            // with the wire type; the loop ends on tag 0 or when an unknown-field read reports a
            // stop.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends parsing normally.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 (1 << 3) with wire type 0, a varint; a repeated occurrence
                    // overwrites the earlier value, so the last userId in the bytes wins.
                    case 8: {

                        userId_ = input.readUInt64();
                        break;
                    }
                    // Tag 16 is field 2 (2 << 3) with wire type 0, also a varint.
                    case 16: {
                        int rawValue = input.readEnum();

                        // The number is stored without checking it against LeaveRoomReason, so a
                        // value unknown here survives parsing, equals, hashing and
                        // reserialization, and only getReason maps it to UNRECOGNIZED.
                        reason_ = rawValue;
                        break;
                    }
                    // Any other tag, including field 1 or 2 sent with a different wire type, is
                    // kept in unknownFields; a false return, as for an end-group tag, stops the
                    // loop.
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
            // Attaches this partly filled message to the exception so callers such as
            // Builder.mergeFrom can still use the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are rethrown as InvalidProtocolBufferException so that every
            // parse failure carries the unfinished message in the same way.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has a non-null
            // unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Same descriptor that Builder.getDescriptor and getDescriptorForType return; the
        // descriptor-driven Builder methods such as setField depend on it describing these two
        // fields.
        return HisenseKlinkMsgProto.leaveRoomMsgDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Each PatchProxy call passes a per-class string key; any result other than the
        // PatchProxyResult.class sentinel is cast and returned in place of the body below, and the
        // methods that follow repeat this pattern.
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "1");
        if (r0 != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) r0;
        }
        // Binds the shared accessor table to this class and its Builder, which descriptor-driven
        // operations such as setField and clearField use to reach the fields.
        return HisenseKlinkMsgProto.leaveRoomMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LeaveRoomMsg.class, LeaveRoomMsg.Builder.class);
    }

    /**
     * Must match the field number encoded in tag 8 of the parser and passed in writeTo, and it is
     * mixed into hashCode.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Holds the uint64 bits in a signed long, so ids above Long.MAX_VALUE read back as negative
     * numbers; for example the wire value 2^64 - 1 appears as -1L.
     */
    public long userId_;

    /**
     * <code>uint64 userId = 1;</code>
     *
     * @return The userId.
     */
    @Override
    public long getUserId() {
        return this.userId_;
    }

    public static final int REASON_FIELD_NUMBER = 2;
    /**
     * Raw wire number of the reason, 0 by default, kept even when no LeaveRoomReason constant has
     * that number.
     */
    public int reason_;

    /**
     * <code>LeaveRoomReason reason = 2;</code>
     *
     * @return The enum numeric value on the wire for reason.
     */
    @Override
    public int getReasonValue() {
        return this.reason_;
    }

    /**
     * <code>LeaveRoomReason reason = 2;</code>
     *
     * @return The reason.
     */
    @Override
    public LeaveRoomReason getReason() {
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "2");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomReason) r0;
        }
        // valueOf gives null for a number with no constant; that case is reported as UNRECOGNIZED,
        // while getReasonValue still returns the number itself.
        LeaveRoomReason result = LeaveRoomReason.valueOf(this.reason_);
        return result == null ? LeaveRoomReason.UNRECOGNIZED : result;
    }

    /**
     * -1 means not yet computed, 1 means initialized, 0 means not; with no required fields, only
     * -1 and 1 are ever stored here.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // With no required fields there is nothing to check, so the first call records 1 and every
        // later call takes the early return.
        this.memoizedIsInitialized = 1;
        return true;

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, LeaveRoomMsg.class, "3")) {
            return;
        }
        // Proto3 omits fields holding their default; userId 0 writes nothing, and any non-zero
        // value is written as a varint, a negative long taking ten bytes.
        if (this.userId_ != 0) {
            output.writeUInt64(1, this.userId_);
        }
        // The reason is omitted when it equals NORMAL's number, and getSerializedSize uses the
        // same test so its count matches what is written here.
        if (this.reason_ != LeaveRoomReason.NORMAL.getNumber()) {
            output.writeEnum(2, this.reason_);
        }
        // Unknown fields are appended after the known ones, so the output keeps fields that were
        // read but not understood.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "4");
        if (r0 != PatchProxyResult.class) {
            return ((Number) r0).intValue();
        }
        // memoizedSize caches the result; -1 means it has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: userId 300 and reason 3 with no unknown fields give 1 tag byte plus 2 varint
        // bytes for field 1 and 1 plus 1 for field 2, so 5 bytes.
        size = 0;
        if (this.userId_ != 0) {
            size += CodedOutputStream
                    .computeUInt64Size(1, this.userId_);
        }
        if (this.reason_ != LeaveRoomReason.NORMAL.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, this.reason_);
        }
        size += this.unknownFields.getSerializedSize();
        // The cached size is reused by every later call, so it stays correct only while userId_
        // and reason_ are not reassigned after this point.
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object r0 = PatchProxy.applyOneRefs(obj, this, LeaveRoomMsg.class, "5");
        if (r0 != PatchProxyResult.class) {
            return (Boolean) r0;
        }
        if (obj == this) {
            return true;
        }
        // Arguments of another type go to the superclass comparison rather than returning false
        // directly.
        if (!(obj instanceof LeaveRoomMsg)) {
            return super.equals(obj);
        }
        LeaveRoomMsg other = (LeaveRoomMsg) obj;

        if (getUserId() != other.getUserId()) {
            return false;
        }
        // Compares raw numbers, so two messages with different unrecognized reasons are unequal
        // even though getReason returns UNRECOGNIZED for both.
        if (this.reason_ != other.reason_) {
            return false;
        }
        // Unknown fields take part in equality, so two messages with the same userId and reason
        // differ when one carried extra fields.
        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "6");
        if (r0 != PatchProxyResult.class) {
            return ((Number) r0).intValue();
        }
        // 0 doubles as not computed, so a message whose hash works out to exactly 0 is recomputed
        // on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Each field number is mixed in before its value, so the same number held in userId or in
        // reason changes the hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(getUserId());
        hash = (37 * hash) + REASON_FIELD_NUMBER;
        // The raw number is hashed, matching equals, which also compares reason_ rather than the
        // enum constant.
        hash = (53 * hash) + this.reason_;
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static LeaveRoomMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyOneRefs(data, null, LeaveRoomMsg.class, "7");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        // Byte buffer, ByteString and byte array inputs all go to PARSER, which throws
        // InvalidProtocolBufferException on malformed data.
        return PARSER.parseFrom(data);
    }

    public static LeaveRoomMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveRoomMsg.class, "8");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveRoomMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyOneRefs(data, null, LeaveRoomMsg.class, "9");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return PARSER.parseFrom(data);
    }

    public static LeaveRoomMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveRoomMsg.class, "10");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveRoomMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyOneRefs(data, null, LeaveRoomMsg.class, "11");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return PARSER.parseFrom(data);
    }

    public static LeaveRoomMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object r0 = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveRoomMsg.class, "12");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveRoomMsg parseFrom(InputStream input)
            throws IOException {
        Object r0 = PatchProxy.applyOneRefs(input, null, LeaveRoomMsg.class, "13");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        // parseWithIOException lets an IOException from the stream surface as itself rather than
        // wrapped in InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LeaveRoomMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r0 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveRoomMsg.class, "14");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LeaveRoomMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object r0 = PatchProxy.applyOneRefs(input, null, LeaveRoomMsg.class, "15");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can follow one another in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static LeaveRoomMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r0 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveRoomMsg.class, "16");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LeaveRoomMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object r0 = PatchProxy.applyOneRefs(input, null, LeaveRoomMsg.class, "17");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LeaveRoomMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object r0 = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveRoomMsg.class, "18");
        if (r0 != PatchProxyResult.class) {
            return (LeaveRoomMsg) r0;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "19");
        if (r0 != PatchProxyResult.class) {
            return (Builder) r0;
        }
        // Same result as newBuilder; the instance it is called on is not copied.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object r0 = PatchProxy.apply(null, null, LeaveRoomMsg.class, "20");
        if (r0 != PatchProxyResult.class) {
            return (Builder) r0;
        }
        // A builder from the default instance starts with userId 0 and reason 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LeaveRoomMsg prototype) {
        Object r0 = PatchProxy.applyOneRefs(prototype, null, LeaveRoomMsg.class, "21");
        if (r0 != PatchProxyResult.class) {
            return (Builder) r0;
        }
        // Copies only the prototype's non-zero fields and its unknown fields, through
        // Builder.mergeFrom(LeaveRoomMsg).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object r0 = PatchProxy.apply(null, this, LeaveRoomMsg.class, "22");
        if (r0 != PatchProxyResult.class) {
            return (Builder) r0;
        }
        // The default instance holds only defaults, so it skips the merge; any other message is
        // copied into a fresh builder through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Object r0 = PatchProxy.applyOneRefs(parent, this, LeaveRoomMsg.class, "23");
        if (r0 != PatchProxyResult.class) {
            return (Builder) r0;
        }
        // Unlike newBuilder, this starts from new Builder(parent) and merges nothing in.
        Builder result = new Builder(parent);
        return result;
    }

    /**
     * Keeps its own userId_ and reason_; each setter calls onChanged after the change, and
     * buildPartial copies both values into a new LeaveRoomMsg.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LeaveRoomMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.leaveRoomMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object r0 = PatchProxy.apply(null, this, Builder.class, "1");
            if (r0 != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) r0;
            }
            return HisenseKlinkMsgProto.leaveRoomMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LeaveRoomMsg.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.LeaveRoomMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // No nested message fields to initialize.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "3");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            // super.clear comes first so the base state, including unknown fields, is reset before
            // both fields return to 0.
            super.clear();
            this.userId_ = 0;

            this.reason_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.leaveRoomMsgDescriptor;
        }

        @Override
        public LeaveRoomMsg getDefaultInstanceForType() {
            Object r0 = PatchProxy.apply(null, this, Builder.class, "4");
            if (r0 != PatchProxyResult.class) {
                return (LeaveRoomMsg) r0;
            }
            return LeaveRoomMsg.getDefaultInstance();
        }

        @Override
        public LeaveRoomMsg build() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "5");
            if (r0 != PatchProxyResult.class) {
                return (LeaveRoomMsg) r0;
            }
            // The result's isInitialized is always true here, so build and buildPartial yield the
            // same message.
            LeaveRoomMsg result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public LeaveRoomMsg buildPartial() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "6");
            if (r0 != PatchProxyResult.class) {
                return (LeaveRoomMsg) r0;
            }
            // Both fields are primitives copied by value, so later setter calls on this builder
            // leave the returned message unchanged.
            LeaveRoomMsg result = new LeaveRoomMsg(this);
            result.userId_ = this.userId_;
            result.reason_ = this.reason_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "7");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object r0 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object r0 = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object r0 = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // isSupport is checked first so the int index is boxed only when a replacement result
            // is possible.
            if (PatchProxy.isSupport(Builder.class)) {
                Object r0 = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (r0 != PatchProxyResult.class) {
                    return (Builder) r0;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object r0 = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object r0 = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            // LeaveRoomMsg arguments take the typed merge below; any other Message goes through
            // the superclass's descriptor-driven merge.
            if (other instanceof LeaveRoomMsg) {
                return mergeFrom((LeaveRoomMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(LeaveRoomMsg other) {
            Object r0 = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            } else if (other == LeaveRoomMsg.getDefaultInstance()) {
                return this;
            } else {
                // Proto3 cannot tell an unset field from a zero one, so a 0 in other never
                // overwrites; for example merging userId 0 into a builder holding 42 leaves 42.
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                // The raw number is copied, so an unrecognized reason survives the merge; reason 0
                // in other is treated as absent.
                if (other.reason_ != 0) {
                    setReasonValue(other.getReasonValue());
                }
                // Unknown fields from other are merged into the builder's own set rather than
                // replacing it.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            // Nothing is required, so both build and the superclass checks always pass.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object r0 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            LeaveRoomMsg parsedMessage = null;
            try {
                // Parses a whole message with PARSER and then merges it, so parsed fields replace
                // the builder's values only where they are non-zero.
                parsedMessage = LeaveRoomMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure.
                parsedMessage = (LeaveRoomMsg) e.getUnfinishedMessage();
                // The partial message is merged in the finally block before this exception leaves,
                // and unwrapIOException rethrows a wrapped stream failure as its original
                // IOException.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side copy of the user id, with the same uint64-in-long reading as the message
         * field.
         */
        public long userId_;

        /**
         * <code>uint64 userId = 1;</code>
         *
         * @return The userId.
         */
        @Override
        public long getUserId() {
            return this.userId_;
        }

        /**
         * <code>uint64 userId = 1;</code>
         *
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(long value) {
            // isSupport guards the call so the long is boxed only when a replacement result is
            // possible.
            if (PatchProxy.isSupport(Builder.class)) {
                Object r0 = PatchProxy.applyOneRefs(Long.valueOf(value), this, Builder.class, "16");
                if (r0 != PatchProxyResult.class) {
                    return (Builder) r0;
                }
            }

            // Any long is accepted, including 0, which buildPartial copies and writeTo then omits.
            this.userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 userId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "17");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }

            this.userId_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, matching the default instance, and accepts any int through setReasonValue.
         */
        public int reason_ = 0;

        /**
         * <code>LeaveRoomReason reason = 2;</code>
         *
         * @return The enum numeric value on the wire for reason.
         */
        @Override
        public int getReasonValue() {
            return this.reason_;
        }

        /**
         * <code>LeaveRoomReason reason = 2;</code>
         *
         * @param value The enum numeric value on the wire for reason to set.
         * @return This builder for chaining.
         */
        public Builder setReasonValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r0 = PatchProxy.applyOneRefs(Integer.valueOf(value), this, Builder.class, "18");
                if (r0 != PatchProxyResult.class) {
                    return (Builder) r0;
                }
            }

            // No check against LeaveRoomReason; an unknown number is kept and getReason then
            // returns UNRECOGNIZED.
            this.reason_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>LeaveRoomReason reason = 2;</code>
         *
         * @return The reason.
         */
        @Override
        public LeaveRoomReason getReason() {
            Object r0 = PatchProxy.apply(null, this, Builder.class, "19");
            if (r0 != PatchProxyResult.class) {
                return (LeaveRoomReason) r0;
            }
            LeaveRoomReason result = LeaveRoomReason.valueOf(this.reason_);
            return result == null ? LeaveRoomReason.UNRECOGNIZED : result;
        }

        /**
         * <code>LeaveRoomReason reason = 2;</code>
         *
         * @param value The reason to set.
         * @return This builder for chaining.
         */
        public Builder setReason(LeaveRoomReason value) {
            Object r0 = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }

            // A null reason throws NullPointerException before the stored number changes.
            Objects.requireNonNull(value);

            // Only the number is stored, so getReason rebuilds the constant from it on each call.
            this.reason_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>LeaveRoomReason reason = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearReason() {
            Object r0 = PatchProxy.apply((Object[]) null, this, Builder.class, "21");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }

            // 0 is the default number; writeTo omits the field when reason_ equals NORMAL's
            // number.
            this.reason_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object r0 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "22");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            // Uses the proto3 form of the superclass setter, which replaces the whole
            // unknown-field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object r0 = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
            if (r0 != PatchProxyResult.class) {
                return (Builder) r0;
            }
            // Merges the given set into the existing one; Builder.mergeFrom(LeaveRoomMsg) relies
            // on this to keep unknown fields from both sides.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared instance with userId 0 and reason 0; newBuilder and toBuilder start from it and
     * Builder.mergeFrom compares against it.
     */
    public static final LeaveRoomMsg DEFAULT_INSTANCE;

    static {
        // Java runs static initializers in textual order, so this assignment happens before PARSER
        // is assigned.
        DEFAULT_INSTANCE = new LeaveRoomMsg();
    }

    public static LeaveRoomMsg getDefaultInstance() {
        // Every caller gets the same object, which lets Builder.mergeFrom recognize it by
        // identity.
        return DEFAULT_INSTANCE;
    }

    public static final Parser<LeaveRoomMsg>
            PARSER = new AbstractParser<LeaveRoomMsg>() {
        @Override
        public LeaveRoomMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here is the anonymous parser class, so its key "1" is separate from the
            // message class's key "1".
            Object r0 = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (r0 != PatchProxyResult.class) {
                return (LeaveRoomMsg) r0;
            }
            // Each parse builds a fresh message through the stream constructor, whose exceptions
            // carry the unfinished message.
            return new LeaveRoomMsg(input, extensionRegistry);
        }
    };

    public static Parser<LeaveRoomMsg> parser() {
        // Same PARSER object that every static parse method and getParserForType use.
        return PARSER;
    }

    @Override
    public Parser<LeaveRoomMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public LeaveRoomMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
