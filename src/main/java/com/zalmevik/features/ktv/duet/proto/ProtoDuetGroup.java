/*
 * Defines a protobuf message with three scalar fields: an unsigned 32-bit group (field 1) and two
 * unsigned 64-bit times (fields 2 and 3). Bytes enter through the static parseFrom overloads, go
 * to PARSER and then to the private stream constructor, which reads tags into the fields and keeps
 * any other fields as unknown fields. The nested Builder holds its own copy of the three values,
 * and buildPartial copies them into a new message. Serialization skips zero-valued fields, and
 * size and hash are cached after their first computation. Most methods first ask PatchProxy for a
 * replacement result and return it whenever it is anything other than the PatchProxyResult.class
 * sentinel.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ProtoDuetGroup extends
        GeneratedMessageV3 implements
        ProtoDuetGroupOrBuilder {
    public static final long serialVersionUID = 0L;
    public static ProtoDuetGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared all-zero instance; toBuilder and Builder.mergeFrom compare against it by identity to
     * skip copying work.
     */
    public static final ProtoDuetGroup DEFAULT_INSTANCE = new ProtoDuetGroup();

    // Use ProtoDuetGroup.newBuilder() to construct.
    private ProtoDuetGroup(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; the three field values
        // are copied in afterwards by Builder.buildPartial.
        super(builder);
    }
    public ProtoDuetGroup() {
        // Zero is the proto3 default for each field, so an instance built here equals the decoded
        // form of an empty byte array.
        group_ = 0;
        beginTime_ = 0L;
        endTime_ = 0L;
    }

    /**
     * Decodes one message from the stream until end of input or an end-group tag, and leaves
     * unrecognized fields in unknownFields.
     */
    private ProtoDuetGroup(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Fails with NullPointerException before any byte is read if no registry is passed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, so 8 is field 1, 16 is field 2 and 24
                // is field 3, each as a varint. A tag of 0 means the input is exhausted.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins. Values above 2^31-1 come back negative as a Java int, e.g.
                        // 3000000000 is stored as -1294967296.
                        group_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // Values of 2^63 and above are held as negative longs; the bit pattern is
                        // kept unchanged.
                        beginTime_ = input.readUInt64();
                        break;
                    }
                    case 24: {
                        endTime_ = input.readUInt64();
                        break;
                    }
                    default: {
                        // Any other tag, including a known field number sent with an unexpected
                        // wire type, is stored in unknownFields. The method returns false on an
                        // end-group tag, and that ends the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partially filled message lets Builder.mergeFrom recover the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so callers only see InvalidProtocolBufferException,
            // still carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.w;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the normal result. Every method below that calls PatchProxy follows the
        // same rule.
        Object result = PatchProxy.apply(null, this, ProtoDuetGroup.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        return BubbleKlinkMsgProto.x
                .ensureFieldAccessorsInitialized(
                        ProtoDuetGroup.class, ProtoDuetGroup.Builder.class);
    }

    /**
     * Field numbers also feed into hashCode, so renumbering a field changes both the wire format
     * and hash values.
     */
    public static final int GROUP_FIELD_NUMBER = 1;
    public int group_;
    /**
     * <pre>
     * 分组
     * </pre>
     *
     * <code>uint32 group = 1;</code>
     * @return The group.
     */
    @Override
    public int getGroup() {
        return group_;
    }

    public static final int BEGIN_TIME_FIELD_NUMBER = 2;
    public long beginTime_;
    /**
     * <pre>
     * 开始时间
     * </pre>
     *
     * <code>uint64 begin_time = 2;</code>
     * @return The beginTime.
     */
    @Override
    public long getBeginTime() {
        return beginTime_;
    }

    public static final int END_TIME_FIELD_NUMBER = 3;
    public long endTime_;
    /**
     * <pre>
     * 结束时间
     * </pre>
     *
     * <code>uint64 end_time = 3;</code>
     * @return The endTime.
     */
    @Override
    public long getEndTime() {
        return endTime_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means true. The message has no
     * required fields, so the first computation stores 1.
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

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        // A true return means the replacement has already handled the write, so nothing is written
        // here.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoDuetGroup.class, "2")) {
            return;
        }
        // Zero fields are omitted, so a message with all three fields zero and no unknown fields
        // serializes to zero bytes. A negative group_ is written as its unsigned 32-bit value.
        if (group_ != 0) {
            output.writeUInt32(1, group_);
        }
        if (beginTime_ != 0L) {
            output.writeUInt64(2, beginTime_);
        }
        if (endTime_ != 0L) {
            output.writeUInt64(3, endTime_);
        }
        // Unknown fields are written after the known ones, so fields this message doesn't
        // recognize survive a parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, ProtoDuetGroup.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until the first computation. After that the stored value is returned
        // as-is, so it reflects the field values at the time of the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: group 5 costs 1 tag byte plus 1 varint byte, and beginTime 1000 costs 1 tag
        // byte plus 2 varint bytes. With endTime 0 and no unknown fields, the size is 5.
        if (group_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, group_);
        }
        if (beginTime_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(2, beginTime_);
        }
        if (endTime_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(3, endTime_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ProtoDuetGroup.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // For any other kind of object, the superclass comparison decides.
        if (!(obj instanceof ProtoDuetGroup)) {
            return super.equals(obj);
        }
        ProtoDuetGroup other = (ProtoDuetGroup) obj;

        // Two messages are equal only if all three values and the unknown fields match; a field
        // that was sent explicitly as zero is not distinguishable from one that was omitted.
        if (getGroup()
                != other.getGroup()) {
            return false;
        }
        if (getBeginTime()
                != other.getBeginTime()) {
            return false;
        }
        if (getEndTime()
                != other.getEndTime()) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ProtoDuetGroup.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 means no hash has been stored yet; if the computed hash is itself 0, it is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field contributes its number (times 37) and its value (times 53), and unknown
        // fields are mixed in with 29, so equal messages produce equal hashes.
        int hash = 779;
        hash = (37 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + GROUP_FIELD_NUMBER;
        hash = (53 * hash) + getGroup();
        hash = (37 * hash) + BEGIN_TIME_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high and low halves.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getBeginTime());
        hash = (37 * hash) + END_TIME_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getEndTime());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoDuetGroup parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoDuetGroup.class, "6");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        // Every byte-based overload ends in PARSER, which parses and then checks isInitialized;
        // here that check always passes for a freshly parsed message.
        return PARSER.parseFrom(data);
    }
    public static ProtoDuetGroup parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetGroup.class, "7");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDuetGroup parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoDuetGroup.class, "8");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoDuetGroup parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetGroup.class, "9");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDuetGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoDuetGroup.class, "10");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoDuetGroup parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoDuetGroup.class, "11");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDuetGroup parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoDuetGroup.class, "12");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        // parseWithIOException rethrows the underlying IOException instead of the protobuf
        // wrapper, so stream failures keep their original type.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProtoDuetGroup parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetGroup.class, "13");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProtoDuetGroup parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoDuetGroup.class, "14");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // be read one after another from one stream. It returns null when the stream is already at
        // its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ProtoDuetGroup parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetGroup.class, "15");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProtoDuetGroup parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoDuetGroup.class, "16");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProtoDuetGroup parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoDuetGroup.class, "17");
        if (result != PatchProxyResult.class) {
            return (ProtoDuetGroup) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, ProtoDuetGroup.class, "18");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Type-level builders ignore this instance's values and always start from zero.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, ProtoDuetGroup.class, "19");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance goes through the shortcut in toBuilder, so this yields an empty
        // Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoDuetGroup prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, ProtoDuetGroup.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Merging copies only the prototype's non-zero fields, which is enough because the new
        // builder starts at zero.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, ProtoDuetGroup.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Merging from the default instance would copy nothing, so a bare Builder is returned for
        // it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, ProtoDuetGroup.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A builder with a parent reports its changes through onChanged, so an enclosing builder
        // learns of edits made here.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message, holding its own copies of the three fields until
     * buildPartial copies them into a new message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoDuetGroupOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.w;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return BubbleKlinkMsgProto.x
                    .ensureFieldAccessorsInitialized(
                            ProtoDuetGroup.class, ProtoDuetGroup.Builder.class);
        }

        // Construct using ProtoDuetGroup.newBuilder()
        private Builder() {

            // The message has no nested message fields, so this call has nothing to set up.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);

            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoDuetGroup.Builder.class, "2")) {
                return;
            }
            // The branch is empty, so the flag has no effect for this message.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The superclass clear resets unknown fields; the three scalar fields are reset by
            // hand below.
            super.clear();
            group_ = 0;

            beginTime_ = 0L;

            endTime_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.w;
        }

        @Override
        public ProtoDuetGroup getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (ProtoDuetGroup) result;
            }
            return ProtoDuetGroup.getDefaultInstance();
        }

        @Override
        public ProtoDuetGroup build() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoDuetGroup) proxyResult;
            }
            // A fresh message starts with memoizedIsInitialized at -1, and isInitialized then
            // returns true, so the exception branch is not reached for it.
            ProtoDuetGroup result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoDuetGroup buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoDuetGroup) proxyResult;
            }
            // Unknown fields come through the constructor, and the scalar values are copied next.
            // onBuilt then tells the builder framework that a message was produced.
            ProtoDuetGroup result = new ProtoDuetGroup(this);
            result.group_ = group_;
            result.beginTime_ = beginTime_;
            result.endTime_ = endTime_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoDuetGroup.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, ProtoDuetGroup.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, ProtoDuetGroup.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(ProtoDuetGroup.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, ProtoDuetGroup.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoDuetGroup.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoDuetGroup.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The typed overload handles ProtoDuetGroup directly; any other message is merged
            // reflectively by the superclass through its descriptor fields.
            if (other instanceof ProtoDuetGroup) {
                return mergeFrom((ProtoDuetGroup) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Non-zero fields in other overwrite this builder's values, while zero fields leave them
         * alone. For example, if this builder holds group 7 and other holds group 0 with beginTime
         * 100, the result is group 7 and beginTime 100. Merging therefore cannot reset a field to
         * zero.
         */
        public Builder mergeFrom(ProtoDuetGroup other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoDuetGroup.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (other == ProtoDuetGroup.getDefaultInstance()) {
                return this;
            }
            if (other.getGroup() != 0) {
                setGroup(other.getGroup());
            }
            if (other.getBeginTime() != 0L) {
                setBeginTime(other.getBeginTime());
            }
            if (other.getEndTime() != 0L) {
                setEndTime(other.getEndTime());
            }
            // Unknown fields are merged, not replaced, so fields from both sides are kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is complete in every state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoDuetGroup.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            ProtoDuetGroup parsedMessage = null;
            try {
                // parsePartialFrom decodes a whole message first, which is then merged in under
                // the non-zero rule of the typed mergeFrom.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are recovered. The finally
                // block merges them in before the unwrapped IOException or parse exception reaches
                // the caller.
                parsedMessage = (ProtoDuetGroup) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int group_ ;
        /**
         * <pre>
         * 分组
         * </pre>
         *
         * <code>uint32 group = 1;</code>
         * @return The group.
         */
        @Override
        public int getGroup() {
            return group_;
        }
        /**
         * <pre>
         * 分组
         * </pre>
         *
         * <code>uint32 group = 1;</code>
         * @param value The group to set.
         * @return This builder for chaining.
         */
        public Builder setGroup(int value) {
            // isSupport is checked first, and the replacement result is consulted only when it
            // returns true.
            if (PatchProxy.isSupport(ProtoDuetGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoDuetGroup.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Any int is accepted; negative values stand for uint32 values above 2^31-1 and are
            // written as such.
            group_ = value;
            // onChanged notifies a parent builder, if there is one, that this builder's contents
            // changed.
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 分组
         * </pre>
         *
         * <code>uint32 group = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearGroup() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Zero is the default, so once cleared the field is omitted from the serialized
            // output.
            group_ = 0;
            onChanged();
            return this;
        }

        public long beginTime_ ;
        /**
         * <pre>
         * 开始时间
         * </pre>
         *
         * <code>uint64 begin_time = 2;</code>
         * @return The beginTime.
         */
        @Override
        public long getBeginTime() {
            return beginTime_;
        }
        /**
         * <pre>
         * 开始时间
         * </pre>
         *
         * <code>uint64 begin_time = 2;</code>
         * @param value The beginTime to set.
         * @return This builder for chaining.
         */
        public Builder setBeginTime(long value) {
            // Same isSupport guard as setGroup before the replacement result is checked.
            if (PatchProxy.isSupport(ProtoDuetGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoDuetGroup.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // The whole 64-bit pattern is stored; a negative long is serialized as an unsigned
            // value of 2^63 or more.
            beginTime_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 开始时间
         * </pre>
         *
         * <code>uint64 begin_time = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearBeginTime() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            beginTime_ = 0L;
            onChanged();
            return this;
        }

        public long endTime_ ;
        /**
         * <pre>
         * 结束时间
         * </pre>
         *
         * <code>uint64 end_time = 3;</code>
         * @return The endTime.
         */
        @Override
        public long getEndTime() {
            return endTime_;
        }
        /**
         * <pre>
         * 结束时间
         * </pre>
         *
         * <code>uint64 end_time = 3;</code>
         * @param value The endTime to set.
         * @return This builder for chaining.
         */
        public Builder setEndTime(long value) {
            if (PatchProxy.isSupport(ProtoDuetGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoDuetGroup.Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // No ordering against beginTime_ is checked, so an end time earlier than the begin
            // time is accepted.
            endTime_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 结束时间
         * </pre>
         *
         * <code>uint64 end_time = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearEndTime() {
            Object result = PatchProxy.apply(null, this, ProtoDuetGroup.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            endTime_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoDuetGroup.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces the builder's unknown fields as a whole, through the superclass's proto3
            // variant.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoDuetGroup.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Combines the given unknown fields with those already held; mergeFrom(ProtoDuetGroup)
            // relies on this.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared, stateless parser used by every parseFrom overload and by Builder.mergeFrom. Each
     * call builds a new message through the stream constructor.
     */
    public static final Parser<ProtoDuetGroup>
            PARSER = new AbstractParser<ProtoDuetGroup>() {
        @Override
        public ProtoDuetGroup parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (ProtoDuetGroup) result;
            }
            // The stream constructor attaches the partial message to any parse exception, so
            // callers can recover it with getUnfinishedMessage.
            return new ProtoDuetGroup(input, extensionRegistry);
        }
    };

    public static Parser<ProtoDuetGroup> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoDuetGroup> getParserForType() {
        // Returns the same shared PARSER as parser(), so parsing by instance and parsing by type
        // behave the same.
        return PARSER;
    }

    @Override
    public ProtoDuetGroup getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
