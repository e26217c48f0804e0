/*
 * Implements a protobuf message with one unsigned 32-bit field (group, number 1) and two unsigned
 * 64-bit fields (begin_time and end_time, numbers 2 and 3), together with its Builder and a
 * PARSER. Bytes flow in through the PARSER into the private stream constructor, which reads tags
 * until end of input. Values flow out through writeTo, whose byte count getSerializedSize must
 * match. A Builder accumulates values and hands them to a new message in buildPartial. Almost
 * every method first asks PatchProxy for a result and returns it whenever it differs from the
 * PatchProxyResult.class sentinel. DEFAULT_INSTANCE is a shared all-zero message that the
 * newBuilder paths start from.
 */
package com.zalmevik.ktv.duet.proto.common;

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
 * Protobuf type {@code com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup}
 */
public final class ProtoChorusGroup extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup)
        ProtoChorusGroupOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use ProtoChorusGroup.newBuilder() to construct.
    private ProtoChorusGroup(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this. The superclass constructor takes the builder's unknown
        // fields, and buildPartial copies the three scalar values in after this returns.
        super(builder);
    }

    /**
     * Sets the proto3 zero defaults. DEFAULT_INSTANCE uses this constructor, and the parsing
     * constructor runs it first through this().
     */
    public ProtoChorusGroup() {
        group_ = 0;
        beginTime_ = 0L;
        endTime_ = 0L;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields read from the wire whose tag matched none of the three known fields, so
        // writeTo can emit them again and a round trip keeps them.
        return this.unknownFields;
    }

    private ProtoChorusGroup(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from zeros means any field absent from the stream keeps its proto3 default
        // instead of an uninitialised value.
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is (field number << 3) | wire type, and readTag returns 0 once the input
                // is exhausted, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is (1 << 3) | 0, field 1 as a varint. The Java int keeps the raw 32
                    // bits, so a wire value of 3000000000 reads back as -1294967296.
                    case 8: {

                        group_ = input.readUInt32();
                        break;
                    }
                    // Tag 16 is (2 << 3) | 0. All 64 bits land in a signed long, so wire values of
                    // 2^63 and above appear negative.
                    case 16: {

                        beginTime_ = input.readUInt64();
                        break;
                    }
                    // Tag 24 is (3 << 3) | 0. If a field repeats in the stream, each read
                    // overwrites the last, so the final occurrence wins.
                    case 24: {

                        endTime_ = input.readUInt64();
                        break;
                    }
                    // Every other tag goes to the unknown set, including a known number with
                    // another wire type, such as tag 10 (field 1, length-delimited). A false
                    // return from parseUnknownFieldProto3 ends parsing early.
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
            // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so the constructor throws only
            // InvalidProtocolBufferException, also carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even the unfinished message handed to an
            // exception has a built unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The message and its Builder return the same shared descriptor object.
        return HisenseCommonProto.protoChorusGroupDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply yields PatchProxyResult.class when it supplies no replacement. Any
        // other value is cast and returned as this method's result, and the same sentinel test
        // recurs in the methods below.
        Object result = PatchProxy.apply(null, this, ProtoChorusGroup.class, "1");
        if (result != PatchProxyResult.class) {
            return ((FieldAccessorTable) (result));
        }

        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder on first use and returns the table.
        return HisenseCommonProto.protoChorusGroupFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProtoChorusGroup.class, ProtoChorusGroup.Builder.class);
    }

    public static final int GROUP_FIELD_NUMBER = 1;
    /**
     * Holds the uint32 as a signed int, so values above Integer.MAX_VALUE read as negative through
     * getGroup.
     */
    public int group_;

    /**
     * <code>uint32 group = 1;</code>
     *
     * @return The group.
     */
    @Override
    public int getGroup() {
        return group_;
    }

    public static final int BEGIN_TIME_FIELD_NUMBER = 2;
    /**
     * Holds the uint64 bit pattern in a signed long.
     */
    public long beginTime_;

    /**
     * <code>uint64 begin_time = 2;</code>
     *
     * @return The beginTime.
     */
    @Override
    public long getBeginTime() {
        return beginTime_;
    }

    public static final int END_TIME_FIELD_NUMBER = 3;
    public long endTime_;

    /**
     * <code>uint64 end_time = 3;</code>
     *
     * @return The endTime.
     */
    @Override
    public long getEndTime() {
        return endTime_;
    }

    /**
     * -1 means not yet computed, 1 initialized, 0 not initialized. Nothing in this class ever
     * stores 0.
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

        // The message has no required fields, so the first call records 1 and later calls take the
        // fast path.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true return means the write was already handled, so none of the fields below are
        // written.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoChorusGroup.class, "2")) {
            return;
        }

        // Proto3 scalars equal to zero are skipped, and parsing restores them as zero. For
        // example, group 0, beginTime 5 and endTime 0 write only tag 16 and the varint 5.
        if (group_ != 0) {
            output.writeUInt32(1, group_);
        }
        if (beginTime_ != 0L) {
            output.writeUInt64(2, beginTime_);
        }
        if (endTime_ != 0L) {
            output.writeUInt64(3, endTime_);
        }
        // Unknown fields are appended after the three known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, ProtoChorusGroup.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) (result)).intValue();
        }

        // -1 marks a size not yet computed. The cache is never cleared here, so it reflects the
        // field values at the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Must skip exactly the same zero fields as writeTo or the size would disagree with the
        // bytes written. For example, beginTime 5 alone adds computeUInt64Size(2, 5) = 1 tag byte
        // + 1 value byte = 2.
        if (group_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, group_);
        }
        if (beginTime_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(2, beginTime_);
        }
        if (endTime_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(3, endTime_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ProtoChorusGroup.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) (result)).booleanValue();
        }

        // Identity short-circuits. Otherwise all three values and the unknown fields must match,
        // so equal scalars with different unknown fields compare unequal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoChorusGroup)) {
            // Any other object, including a different message type, is left to the superclass
            // comparison.
            return super.equals(obj);
        }
        ProtoChorusGroup other = (ProtoChorusGroup) obj;

        return (getGroup()
                == other.getGroup())
                && (getBeginTime()
                == other.getBeginTime())
                && (getEndTime()
                == other.getEndTime())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, ProtoChorusGroup.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) (result)).intValue();
        }

        // 0 doubles as "not computed", so a hash that happens to equal 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, then for each field mixes in 37 times the field
        // number and 53 times the value. Internal.hashLong folds a long to an int as (int) (value
        // ^ (value >>> 32)).
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + GROUP_FIELD_NUMBER;
        hash = (53 * hash) + getGroup();
        hash = (37 * hash) + BEGIN_TIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getBeginTime());
        hash = (37 * hash) + END_TIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getEndTime());
        // Unknown fields enter the hash too, keeping hashCode consistent with equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload performs the sentinel check and then delegates to PARSER, which
     * runs the stream constructor. Overloads taking a registry pass it through, where a null
     * registry fails.
     */
    public static ProtoChorusGroup parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "6");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoChorusGroup parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "7");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoChorusGroup parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "8");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoChorusGroup parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "9");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoChorusGroup parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, ProtoChorusGroup.class, "10");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data);
    }

    public static ProtoChorusGroup parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoChorusGroup.class, "11");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoChorusGroup parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "12");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        // parseWithIOException unwraps the parser's InvalidProtocolBufferException wrapper, so a
        // stream failure reaches the caller as the original IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoChorusGroup parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "13");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoChorusGroup parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "14");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        // Reads a varint length prefix, then parses exactly that many bytes. At a clean end of
        // stream before any prefix it returns null rather than a message.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoChorusGroup parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "15");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoChorusGroup parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, ProtoChorusGroup.class, "16");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoChorusGroup parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoChorusGroup.class, "17");
        if (result != PatchProxyResult.class) {
            return ((ProtoChorusGroup) (result));
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, ProtoChorusGroup.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Builder) (result));
        }

        // Returns an empty Builder and copies nothing from this instance.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, ProtoChorusGroup.class, "19");
        if (result != PatchProxyResult.class) {
            return ((Builder) (result));
        }

        // DEFAULT_INSTANCE.toBuilder() takes the default-instance branch, so this is a fresh empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(
            ProtoChorusGroup prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, ProtoChorusGroup.class, "20");
        if (result != PatchProxyResult.class) {
            return ((Builder) (result));
        }

        // Copies only the prototype's nonzero fields and its unknown fields, through
        // Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, ProtoChorusGroup.class, "21");
        if (result != PatchProxyResult.class) {
            return ((Builder) (result));
        }

        // The default instance holds only zeros and no unknown fields, so merging it would change
        // nothing and is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, ProtoChorusGroup.class, "22");
        if (result != PatchProxyResult.class) {
            return ((Builder) (result));
        }

        // A builder created with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup)
            ProtoChorusGroupOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.protoChorusGroupDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return ((FieldAccessorTable) (result));
            }

            return HisenseCommonProto.protoChorusGroupFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoChorusGroup.class, ProtoChorusGroup.Builder.class);
        }

        // Construct using com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoChorusGroup.Builder.class, "2")) {
                return;
            }

            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // super.clear drops the unknown fields, and the three values are reset to their proto3
            // zeros.
            super.clear();
            group_ = 0;

            beginTime_ = 0L;

            endTime_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.protoChorusGroupDescriptor;
        }

        @Override
        public ProtoChorusGroup
        getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return ((ProtoChorusGroup) (result));
            }

            return ProtoChorusGroup.getDefaultInstance();
        }

        @Override
        public ProtoChorusGroup build() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return ((ProtoChorusGroup) (proxyResult));
            }

            // A freshly built message has no required fields and reports initialized, so this
            // check passes. build and buildPartial therefore yield the same message here.
            ProtoChorusGroup result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoChorusGroup buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return ((ProtoChorusGroup) (proxyResult));
            }

            // The constructor takes the unknown fields from this builder, and the three scalars
            // are copied next. onBuilt then marks the builder clean toward any parent.
            ProtoChorusGroup result = new ProtoChorusGroup(this);
            result.group_ = group_;
            result.beginTime_ = beginTime_;
            result.endTime_ = endTime_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoChorusGroup.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Reflective writes resolve through the field accessor table from
            // internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, ProtoChorusGroup.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, ProtoChorusGroup.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike most methods here, the lookup is guarded by isSupport, so the int index is
            // boxed for applyThreeRefs only when that guard passes.
            if (PatchProxy.isSupport(ProtoChorusGroup.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, ProtoChorusGroup.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return ((Builder) (result));
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ProtoChorusGroup.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoChorusGroup.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Same-type messages take the typed field-by-field merge; any other Message goes
            // through the superclass's descriptor-based merge.
            if (other instanceof ProtoChorusGroup) {
                return mergeFrom((ProtoChorusGroup) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoChorusGroup other) {
            Object result = PatchProxy.applyOneRefs(other, this, ProtoChorusGroup.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Only the identical default object short-circuits. A distinct all-zero message still
            // runs the checks below and copies nothing.
            if (other == ProtoChorusGroup.getDefaultInstance()) {
                return this;
            }
            // Zero in other means "unset" in proto3, so it never overwrites. If this builder holds
            // group 7 and other holds 0, the result keeps 7.
            if (other.getGroup() != 0) {
                setGroup(other.getGroup());
            }
            if (other.getBeginTime() != 0L) {
                setBeginTime(other.getBeginTime());
            }
            if (other.getEndTime() != 0L) {
                setEndTime(other.getEndTime());
            }
            // Unknown fields are merged rather than replaced, and onChanged then notifies any
            // parent builder.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoChorusGroup.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            ProtoChorusGroup parsedMessage = null;
            try {
                // parsePartialFrom reads through the message's stream constructor and skips the
                // initialization check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Takes the partly parsed message from the exception. The finally block merges it
                // before the unwrapped IOException propagates, so fields read before the failure
                // stay in this builder.
                parsedMessage = (ProtoChorusGroup) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1, copied into the message by buildPartial.
         */
        public int group_;

        /**
         * <code>uint32 group = 1;</code>
         *
         * @return The group.
         */
        @Override
        public int getGroup() {
            return group_;
        }

        /**
         * <code>uint32 group = 1;</code>
         *
         * @param value The group to set.
         * @return This builder for chaining.
         */
        public Builder setGroup(int value) {
            // Like the other primitive setters, the lookup sits behind isSupport, so value is
            // boxed only when the guard passes.
            if (PatchProxy.isSupport(ProtoChorusGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoChorusGroup.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return ((Builder) (result));
                }
            }

            // Any int is accepted. Negative ints are written as large uint32 values, for example
            // -1 serializes as 4294967295.
            group_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 group = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGroup() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Zero is the proto3 default, so after clearing, writeTo omits field 1 entirely.
            group_ = 0;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 2, holding the uint64 bit pattern.
         */
        public long beginTime_;

        /**
         * <code>uint64 begin_time = 2;</code>
         *
         * @return The beginTime.
         */
        @Override
        public long getBeginTime() {
            return beginTime_;
        }

        /**
         * <code>uint64 begin_time = 2;</code>
         *
         * @param value The beginTime to set.
         * @return This builder for chaining.
         */
        public Builder setBeginTime(long value) {
            if (PatchProxy.isSupport(ProtoChorusGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoChorusGroup.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return ((Builder) (result));
                }
            }

            // Nothing here checks beginTime against endTime; any long value is stored as given.
            beginTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 begin_time = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBeginTime() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Resetting to 0 means field 2 is skipped on write and parses back as 0.
            beginTime_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 3.
         */
        public long endTime_;

        /**
         * <code>uint64 end_time = 3;</code>
         *
         * @return The endTime.
         */
        @Override
        public long getEndTime() {
            return endTime_;
        }

        /**
         * <code>uint64 end_time = 3;</code>
         *
         * @param value The endTime to set.
         * @return This builder for chaining.
         */
        public Builder setEndTime(long value) {
            if (PatchProxy.isSupport(ProtoChorusGroup.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ProtoChorusGroup.Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return ((Builder) (result));
                }
            }

            // Stored unchanged. Only a nonzero value is written by the built message.
            endTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 end_time = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEndTime() {
            Object result = PatchProxy.apply(null, this, ProtoChorusGroup.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Resetting to 0 drops field 3 from the serialized output.
            endTime_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoChorusGroup.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // setUnknownFieldsProto3 replaces the whole unknown set in one step.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ProtoChorusGroup.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return ((Builder) (result));
            }

            // Merges into the existing unknown set rather than replacing it.
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup)
    }

    // @@protoc_insertion_point(class_scope:com.zalmevik.ktv.duet.proto.common.ProtoChorusGroup)
    public static final ProtoChorusGroup DEFAULT_INSTANCE;

    static {
        // All-zero instance created once, shared by newBuilder, getDefaultInstance and the
        // identity checks in toBuilder and mergeFrom.
        DEFAULT_INSTANCE = new ProtoChorusGroup();
    }

    public static ProtoChorusGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * AbstractParser supplies the parseFrom entry points around parsePartialFrom, adding the
     * initialization check that partial parsing skips.
     */
    public static final Parser<ProtoChorusGroup>
            PARSER = new AbstractParser<ProtoChorusGroup>() {
        @Override
        public ProtoChorusGroup parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The patch is keyed on this anonymous parser class itself.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return ((ProtoChorusGroup) (result));
            }

            // Parsing is the private stream constructor, which reads tags until end of input or an
            // end-group tag.
            return new ProtoChorusGroup(input, extensionRegistry);
        }
    };

    public static Parser<ProtoChorusGroup> parser() {
        // Returns the same shared PARSER instance that getParserForType returns.
        return PARSER;
    }

    @Override
    public Parser<ProtoChorusGroup>
    getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoChorusGroup
    getDefaultInstanceForType() {
        // Matches the static getDefaultInstance, so instance and static lookups yield one object.
        return DEFAULT_INSTANCE;
    }

}
