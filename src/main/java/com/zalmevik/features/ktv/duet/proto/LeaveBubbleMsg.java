/*
 * Defines an immutable proto3 message carrying a uint64 user id (field 1) and an enum leave reason
 * (field 2), along with its mutable Builder and one shared PARSER. Incoming bytes go through the
 * parseFrom overloads to PARSER, whose parsePartialFrom runs the private stream constructor;
 * outgoing bytes come from writeTo and getSerializedSize, which both skip fields still at their
 * default. The Builder keeps its own copies of both fields, and buildPartial copies them into a
 * new message. Many methods first ask PatchProxy for a replacement result, return it when it
 * differs from the PatchProxyResult.class sentinel, and otherwise run their normal body.
 */
package com.zalmevik.features.ktv.duet.proto;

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

/**
 * <pre>
 * 用户离开房间
 * </pre>
 */
public final class LeaveBubbleMsg extends
        GeneratedMessageV3 implements
        LeaveBubbleMsgOrBuilder {

    public static final long serialVersionUID = 0L;

    // Use LeaveBubbleMsg.newBuilder() to construct.
    private LeaveBubbleMsg(GeneratedMessageV3.Builder<?> builder) {
        // Called only from Builder.buildPartial, which copies the field values in after this call;
        // the superclass constructor takes the builder's unknown fields.
        super(builder);
    }

    /**
     * Gives the all-default state of user id 0 and reason number 0. DEFAULT_INSTANCE and the
     * stream constructor both start from it.
     */
    public LeaveBubbleMsg() {
        userId_ = 0L;
        reason_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private LeaveBubbleMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from this() means any field missing from the stream keeps its zero default, as
        // proto3 expects.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Fields the switch does not match are gathered here and attached in the finally block, so
        // writeTo emits them again on re-serialisation.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop. A tag is the field
                // number shifted left three bits, OR'd with the wire type: 8 = (1<<3)|0 is field 1
                // as a varint, and 16 = (2<<3)|0 is field 2 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // If field 1 appears twice, the later value overwrites the earlier one, so
                        // the last occurrence wins.
                        userId_ = input.readUInt64();
                        break;
                    }
                    case 16: {
                        // The raw number is stored without checking it against LeaveBubbleReason.
                        // A number with no constant is kept, and getReason reports it as
                        // UNRECOGNIZED while getReasonValue still returns it.
                        int rawValue = input.readEnum();

                        reason_ = rawValue;
                        break;
                    }
                    default: {
                        // parseUnknownFieldProto3 keeps the field and returns true. It returns
                        // false when the tag ends a group, and that stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still apply whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream errors are wrapped so callers only ever see
            // InvalidProtocolBufferException, which also carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Because this runs in finally, unknown fields read so far are attached even when
            // parsing throws, which matches the partial message handed out above.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.leaveBubbleMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Patch hook: any result other than the PatchProxyResult.class sentinel is returned in
        // place of the normal body. The same pattern guards most of the methods below.
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "1");
        if (patched != PatchProxyResult.class) {
            return (FieldAccessorTable) patched;
        }
        // ensureFieldAccessorsInitialized binds the reflection table to this class and its Builder
        // on first use, which is what makes the superclasses' reflective get and set work.
        return BubbleKlinkMsgProto.leaveBubbleMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        LeaveBubbleMsg.class, LeaveBubbleMsg.Builder.class);
    }

    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * The wire type is uint64 but Java holds it in a signed long, so ids above Long.MAX_VALUE read
     * back as negative numbers.
     */
    public long userId_;

    public static final int REASON_FIELD_NUMBER = 2;
    /**
     * Holds the raw enum number rather than a LeaveBubbleReason constant, so numbers with no
     * constant survive a parse and re-write.
     */
    public int reason_;

    /**
     * <pre>
     * 用户userId
     * </pre>
     *
     * <code>uint64 userId = 1;</code>
     */
    @Override
    public long getUserId() {
        return userId_;
    }

    /**
     * <pre>
     * 离开原因
     * </pre>
     */
    @Override
    public int getReasonValue() {
        return reason_;
    }

    /**
     * <pre>
     * 离开原因
     * </pre>
     */
    @Override
    public LeaveBubbleReason getReason() {
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "2");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleReason) patched;
        }

        @SuppressWarnings("deprecation")
        LeaveBubbleReason result = LeaveBubbleReason
                .valueOf(reason_);
        // valueOf returns null for a number with no constant. Mapping that case to UNRECOGNIZED
        // keeps this getter from ever returning null.
        return result == null ? LeaveBubbleReason.UNRECOGNIZED : result;
    }

    /**
     * Cache used by isInitialized: -1 means not yet checked, 1 means initialised, 0 means not.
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

        // There are no required fields to check, so a first call from the -1 state caches 1 and
        // returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // When the patch hook handles the call, nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, LeaveBubbleMsg.class, "3")) {
            return;
        }
        // Proto3 omits defaults, so a user id of 0 adds no bytes and reads back as 0.
        if (userId_ != 0L) {
            output.writeUInt64(1, userId_);
        }
        // A reason equal to NORMAL's number is also left off the wire and so reads back as the
        // default number.
        if (reason_ != LeaveBubbleReason.NORMAL
                .getNumber()) {
            output.writeEnum(2, reason_);
        }
        // Unknown fields kept from parsing are written after the known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "4");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }

        // The size is computed once and stored in memoizedSize; -1 means not yet computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (userId_ != 0L) {
            // Cost is one tag byte plus the varint of the value. For example, user id 300 needs 1
            // + 2 = 3 bytes.
            size += CodedOutputStream
                    .computeUInt64Size(1, userId_);
        }
        if (reason_ != LeaveBubbleReason.NORMAL
                .getNumber()) {
            // Enum numbers are written as varints. For example, reason number 1 costs one tag byte
            // plus one value byte, 2 bytes in all.
            size += CodedOutputStream
                    .computeEnumSize(2, reason_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, LeaveBubbleMsg.class, "5");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }

        if (obj == this) {
            return true;
        }
        // Any object that is not a LeaveBubbleMsg is left to the superclass comparison.
        if (!(obj instanceof LeaveBubbleMsg)) {
            return super.equals(obj);
        }
        LeaveBubbleMsg other = (LeaveBubbleMsg) obj;

        boolean result = true;
        result = result && (getUserId()
                == other.getUserId());
        // Raw numbers are compared, so two messages holding different unrecognised numbers are
        // unequal even though both report UNRECOGNIZED.
        result = result && reason_ == other.reason_;
        result = result && unknownFields.equals(
                other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "6");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }

        // A cached value of 0 counts as not yet computed, so a message whose hash really is 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Feeds in the same data that equals compares (descriptor, both field values and unknown
        // fields), so equal messages produce equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit id into an int by XOR-ing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (37 * hash) + REASON_FIELD_NUMBER;
        hash = (53 * hash) + reason_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static LeaveBubbleMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, LeaveBubbleMsg.class, "7");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }
        // Each byte-based overload delegates to PARSER. PARSER throws
        // InvalidProtocolBufferException on malformed input, and also when the result fails
        // isInitialized.
        return PARSER.parseFrom(data);
    }

    public static LeaveBubbleMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveBubbleMsg.class, "8");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveBubbleMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, LeaveBubbleMsg.class, "9");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return PARSER.parseFrom(data);
    }

    public static LeaveBubbleMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveBubbleMsg.class, "10");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveBubbleMsg parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyOneRefs(data, null, LeaveBubbleMsg.class, "11");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return PARSER.parseFrom(data);
    }

    public static LeaveBubbleMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LeaveBubbleMsg.class, "12");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LeaveBubbleMsg parseFrom(InputStream input)
            throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, LeaveBubbleMsg.class, "13");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        // parseWithIOException unwraps the parser's exception, so a failure in the stream itself
        // surfaces as the plain IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LeaveBubbleMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveBubbleMsg.class, "14");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LeaveBubbleMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, LeaveBubbleMsg.class, "15");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        // The delimited form reads a varint length prefix and then parses exactly that many bytes,
        // so several messages can share one stream. It returns null when the stream is already at
        // its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static LeaveBubbleMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveBubbleMsg.class, "16");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LeaveBubbleMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object patched = PatchProxy.applyOneRefs(input, null, LeaveBubbleMsg.class, "17");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static LeaveBubbleMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LeaveBubbleMsg.class, "18");
        if (patched != PatchProxyResult.class) {
            return (LeaveBubbleMsg) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "19");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        return newBuilder();
    }

    public static Builder newBuilder() {
        Object patched = PatchProxy.apply(null, null, LeaveBubbleMsg.class, "20");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // toBuilder on the default instance yields a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LeaveBubbleMsg prototype) {
        Object patched = PatchProxy.applyOneRefs(prototype, null, LeaveBubbleMsg.class, "21");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // Starts empty and then copies only the prototype's non-default fields and its unknown
        // fields.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.class, "22");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // The merge is skipped for the default instance because it has nothing non-default to
        // copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object patched = PatchProxy.applyOneRefs(parent, this, LeaveBubbleMsg.class, "23");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }
        // A builder with a parent notifies that parent through onChanged when edited; this is used
        // when this message is nested inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * 用户离开房间
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LeaveBubbleMsgOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.leaveBubbleMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (FieldAccessorTable) patched;
            }

            return BubbleKlinkMsgProto.leaveBubbleMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            LeaveBubbleMsg.class, LeaveBubbleMsg.Builder.class);
        }

        private Builder() {
            // The constructors are private, so callers get builders through newBuilder, toBuilder
            // or newBuilderForType.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, LeaveBubbleMsg.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "3");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // super.clear resets the unknown fields, and the two resets that follow bring the
            // builder back to the DEFAULT_INSTANCE state.
            super.clear();
            userId_ = 0L;

            reason_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.leaveBubbleMsgDescriptor;
        }

        @Override
        public LeaveBubbleMsg getDefaultInstanceForType() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "4");
            if (patched != PatchProxyResult.class) {
                return (LeaveBubbleMsg) patched;
            }

            return LeaveBubbleMsg.getDefaultInstance();
        }

        @Override
        public LeaveBubbleMsg build() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (LeaveBubbleMsg) patched;
            }

            // Adds the initialisation check on top of buildPartial. A fresh message starts at -1,
            // so its isInitialized returns true and no exception is thrown here.
            LeaveBubbleMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeaveBubbleMsg buildPartial() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (LeaveBubbleMsg) patched;
            }

            // The new message takes the builder's current values, so later builder edits do not
            // alter it.
            LeaveBubbleMsg result = new LeaveBubbleMsg(this);
            result.userId_ = userId_;
            result.reason_ = reason_;
            // onBuilt tells the superclass that a message was produced, which resets its change
            // tracking toward any parent builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "7");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, LeaveBubbleMsg.Builder.class, "8");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Reflective edits go through the superclass, which routes them via the field accessor
            // table to the typed setters.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patched = PatchProxy.applyOneRefs(field, this, LeaveBubbleMsg.Builder.class, "9");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patched = PatchProxy.applyOneRefs(oneof, this, LeaveBubbleMsg.Builder.class, "10");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(LeaveBubbleMsg.Builder.class)) {
                Object patched = PatchProxy.applyThreeRefs(field, index, value, this, LeaveBubbleMsg.Builder.class, "11");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patched = PatchProxy.applyTwoRefs(field, value, this, LeaveBubbleMsg.Builder.class, "12");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object patched = PatchProxy.applyOneRefs(other, this, LeaveBubbleMsg.Builder.class, "13");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // A LeaveBubbleMsg takes the typed path below; any other message goes through the
            // superclass's reflective merge.
            if (other instanceof LeaveBubbleMsg) {
                return mergeFrom((LeaveBubbleMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(LeaveBubbleMsg other) {
            Object patched = PatchProxy.applyOneRefs(other, this, LeaveBubbleMsg.Builder.class, "14");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Comparing identity with the default instance is a cheap shortcut, since that
            // instance holds nothing to merge.
            if (other == LeaveBubbleMsg
                    .getDefaultInstance()) {
                return this;
            }
            // Only non-zero ids overwrite. For example, a builder holding id 7 merged with an id
            // of 0 stays at 7, while merging an id of 9 makes it 9.
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            // Tests the raw number against 0 rather than against NORMAL, and copies the raw
            // number, so unrecognised values carry over.
            if (other.reason_ != 0) {
                setReasonValue(other.getReasonValue());
            }

            // Unknown fields are merged into the builder's existing set, not swapped for it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LeaveBubbleMsg.Builder.class, "15");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Whatever PARSER built is merged in the finally block, so when parsing fails partway,
            // the fields read before the error are applied before the exception propagates.
            LeaveBubbleMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LeaveBubbleMsg) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream rather than from bad data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public long userId_;

        /**
         * <pre>
         * 用户userId
         * </pre>
         *
         * <code>uint64 userId = 1;</code>
         */
        @Override
        public long getUserId() {
            return userId_;
        }

        public Builder setUserId(long value) {
            if (PatchProxy.isSupport(LeaveBubbleMsg.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, LeaveBubbleMsg.Builder.class, "16");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            // Any long is accepted; the value is only checked against 0 when writing.
            userId_ = value;
            onChanged();
            return this;
        }


        /**
         * <pre>
         * 用户userId
         * </pre>
         *
         * <code>uint64 userId = 1;</code>
         */
        public Builder clearUserId() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "17");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            userId_ = 0L;
            onChanged();
            return this;
        }

        public int reason_ = 0;

        /**
         * <pre>
         * 离开原因
         * </pre>
         */
        @Override
        public int getReasonValue() {
            return reason_;
        }

        /**
         * <pre>
         * 离开原因
         * </pre>
         */
        public Builder setReasonValue(int value) {
            if (PatchProxy.isSupport(LeaveBubbleMsg.Builder.class)) {
                Object patched = PatchProxy.applyOneRefs(value, this, LeaveBubbleMsg.Builder.class, "18");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }
            // Stores any int, including numbers with no LeaveBubbleReason constant; getReason then
            // reports UNRECOGNIZED for them.
            reason_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 离开原因
         * </pre>
         */
        @Override
        public LeaveBubbleReason getReason() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (LeaveBubbleReason) patched;
            }

            @SuppressWarnings("deprecation")
            LeaveBubbleReason result = LeaveBubbleReason
                    .valueOf(reason_);
            // Same null-to-UNRECOGNIZED mapping as the message getter, applied to the builder's
            // own copy of the number.
            return result == null ? LeaveBubbleReason.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 离开原因
         * </pre>
         */
        public Builder setReason(LeaveBubbleReason value) {
            Object patched = PatchProxy.applyOneRefs(value, this, LeaveBubbleMsg.Builder.class, "20");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // A null reason throws NullPointerException before the builder's state changes.
            Objects.requireNonNull(value);

            reason_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 离开原因
         * </pre>
         */
        public Builder clearReason() {
            Object patched = PatchProxy.apply(null, this, LeaveBubbleMsg.Builder.class, "21");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Returns to raw 0, the value that mergeFrom and the no-arg constructor treat as
            // unset.
            reason_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, LeaveBubbleMsg.Builder.class, "22");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patched = PatchProxy.applyOneRefs(unknownFields, this, LeaveBubbleMsg.Builder.class, "23");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance that getDefaultInstance returns; toBuilder and mergeFrom also use it as an
     * identity marker.
     */
    public static final LeaveBubbleMsg DEFAULT_INSTANCE;

    static {
        // Built with the no-arg constructor, so both fields hold their zero defaults.
        DEFAULT_INSTANCE = new LeaveBubbleMsg();
    }

    public static LeaveBubbleMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<LeaveBubbleMsg>
            PARSER = new AbstractParser<LeaveBubbleMsg>() {
        @Override
        public LeaveBubbleMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // This hook is keyed on getClass(), which here is the anonymous parser class rather
            // than LeaveBubbleMsg.
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patched != PatchProxyResult.class) {
                return (LeaveBubbleMsg) patched;
            }

            return new LeaveBubbleMsg(input, extensionRegistry);
        }
    };

    public static Parser<LeaveBubbleMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<LeaveBubbleMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public LeaveBubbleMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
