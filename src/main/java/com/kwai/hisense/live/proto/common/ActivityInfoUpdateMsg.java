/*
 * Immutable protobuf message holding one int32 field (number 1) plus any unknown fields, together
 * with its mutable Builder. The static parseFrom and parseDelimitedFrom overloads pass input to
 * PARSER, which fills a new message through the private stream constructor. Output goes through
 * writeTo, and getSerializedSize computes and caches its byte count. Builders come from newBuilder
 * or toBuilder, gather a value, and produce messages through build or buildPartial, while
 * mergeFrom copies only non-zero values. Many methods first ask PatchProxy, and any result other
 * than the PatchProxyResult.class sentinel is returned in place of the method's own work.
 */
package com.kwai.hisense.live.proto.common;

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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ActivityInfoUpdateMsg extends GeneratedMessageV3 implements ActivityInfoUpdateMsgOrBuilder {
    /**
     * Wire field number of activityType_. The parsing constructor's case 8 is this number shifted
     * left three bits with varint wire type 0, and hashCode mixes the number in.
     */
    public static final int ACTIVITY_TYPE_FIELD_NUMBER = 1;
    public static final long serialVersionUID = 0L;
    /**
     * Shared all-default instance with activityType_ at 0. toBuilder and Builder.mergeFrom compare
     * against it by identity to skip needless work.
     */
    public static final ActivityInfoUpdateMsg DEFAULT_INSTANCE = new ActivityInfoUpdateMsg();

    /**
     * The parsePartialFrom here builds the message with the stream constructor. That constructor
     * keeps unknown fields and, on a malformed stream, attaches what it has read so far to the
     * thrown exception.
     */
    public static final Parser<ActivityInfoUpdateMsg> PARSER = new AbstractParser<ActivityInfoUpdateMsg>() {
        @Override
        public ActivityInfoUpdateMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ActivityInfoUpdateMsg) proxyResult;
            }
            return new ActivityInfoUpdateMsg(input, extensionRegistry);
        }
    };
    /**
     * Stored value of field 1. A value of 0 counts as unset, so writeTo and getSerializedSize
     * leave it out and Builder.mergeFrom does not copy it.
     */
    public int activityType_;
    /**
     * Cached isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Used by Builder.buildPartial, which sets activityType_ right after this call; the superclass
     * constructor takes the unknown fields from the builder.
     */
    private ActivityInfoUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Serves both DEFAULT_INSTANCE and the first step of the parsing constructor, so a parsed
     * message whose input lacks field 1 reads 0.
     */
    public ActivityInfoUpdateMsg() {
        activityType_ = 0;
    }
    public static ActivityInfoUpdateMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.activityInfoUpdateMsgDescriptor;
    }
    /**
     * Starts from the default instance, so toBuilder takes its fast path and returns an empty
     * Builder.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ActivityInfoUpdateMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can be read one
     * after another from one stream. Following protobuf's delimited API, null comes back when the
     * stream is already at its end.
     */
    public static ActivityInfoUpdateMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ActivityInfoUpdateMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static ActivityInfoUpdateMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityInfoUpdateMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses the buffer's remaining bytes as one whole message; malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static ActivityInfoUpdateMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ActivityInfoUpdateMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static Parser<ActivityInfoUpdateMsg> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ActivityInfoUpdateMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ActivityInfoUpdateMsg)) {
            return super.equals(obj);
        }
        ActivityInfoUpdateMsg other = (ActivityInfoUpdateMsg) obj;
        boolean result = true;
        result = result && (getActivityType() == other.getActivityType());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int getActivityType() {
        return activityType_;
    }

    @Override
    public Parser<ActivityInfoUpdateMsg> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize holds -1 until the first call; after that the stored count is returned without
     * recounting. Example: activityType_ = 5 costs one tag byte plus one varint byte, 2 in total.
     * A negative value is sign-extended to a ten-byte varint, so -1 costs 11.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ActivityInfoUpdateMsg.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (activityType_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, activityType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * memoizedHashCode is 0 until computed, so a hash that itself works out to 0 is recomputed on
     * every call. The mix starts at 41, folds in the descriptor's hash with 19, the field number
     * with 37, the value with 53 and the unknown fields with 29. Messages that equals calls equal
     * therefore hash alike.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ActivityInfoUpdateMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }

        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ACTIVITY_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getActivityType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Reflection table binding the descriptor's fields to this class and Builder;
     * ensureFieldAccessorsInitialized fills it in the first time it is asked.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, ActivityInfoUpdateMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.activityInfoUpdateMsgFieldAccessorTable.ensureFieldAccessorsInitialized(ActivityInfoUpdateMsg.class, Builder.class);
    }

    /**
     * The message has no required fields, so the first call stores 1 and returns true, and later
     * calls read the cached byte.
     */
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

    /**
     * Writes field 1 only when it is non-zero, then the unknown fields. The zero test and the
     * order must stay in step with getSerializedSize, so the length counted there equals the bytes
     * written here.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ActivityInfoUpdateMsg.class, "2")) {
            return;
        }
        if (activityType_ != 0) {
            output.writeInt32(ACTIVITY_TYPE_FIELD_NUMBER, activityType_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Copies the prototype's non-zero value and its unknown fields into a fresh Builder through
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(ActivityInfoUpdateMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ActivityInfoUpdateMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ActivityInfoUpdateMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityInfoUpdateMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ActivityInfoUpdateMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ActivityInfoUpdateMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    @Override
    public ActivityInfoUpdateMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ActivityInfoUpdateMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A fresh Builder already matches the default instance, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static ActivityInfoUpdateMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityInfoUpdateMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ActivityInfoUpdateMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    public static ActivityInfoUpdateMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ActivityInfoUpdateMsg.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ActivityInfoUpdateMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return new Builder(parent);
    }

    public static ActivityInfoUpdateMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityInfoUpdateMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ActivityInfoUpdateMsg parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ActivityInfoUpdateMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        // parseWithIOException unwraps the parser's exception, so a failure in the underlying
        // stream surfaces as a plain IOException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    /**
     * Reads tags until the input ends (tag 0) or until parseUnknownFieldProto3 meets an end-group
     * tag. Tag 8 sets activityType_, so when it appears twice the last value wins. Every other tag
     * goes into the unknown-field set, and writeTo writes it back out.
     */
    private ActivityInfoUpdateMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // readInt32 reads a varint and keeps its low 32 bits, so the ten-byte form
                        // of a negative number comes back as that negative int.
                        activityType_ = input.readInt32();
                        break;
                    }
                    default: {
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Both catches attach this partly filled message, so Builder.mergeFrom can still merge
            // what was read. Other IOExceptions are wrapped, so callers of the parser see a single
            // exception type.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message handed to an
            // exception also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static ActivityInfoUpdateMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityInfoUpdateMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ActivityInfoUpdateMsg parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ActivityInfoUpdateMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ActivityInfoUpdateMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityInfoUpdateMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Mutable holder for activityType_ and unknown fields. buildPartial copies the int into a new
     * message, so the builder can keep changing afterwards without affecting messages it has
     * already built.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ActivityInfoUpdateMsgOrBuilder {
        /**
         * Working value, 0 until set; clear and clearActivityType put it back to 0.
         */
        public int activityType_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.activityInfoUpdateMsgDescriptor;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // No nested message fields need eager builders.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets to 0, which writeTo treats as absent, and calls onChanged so any parent builder
         * sees the change.
         */
        public Builder clearActivityType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            activityType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getActivityType() {
            return activityType_;
        }

        @Override
        public ActivityInfoUpdateMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ActivityInfoUpdateMsg) proxyResult;
            }
            ActivityInfoUpdateMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Builds through the private Builder-based constructor, then copies activityType_. onBuilt
         * runs last so the builder is marked as built.
         */
        @Override
        public ActivityInfoUpdateMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ActivityInfoUpdateMsg) proxyResult;
            }
            ActivityInfoUpdateMsg result = new ActivityInfoUpdateMsg(this);
            result.activityType_ = activityType_;
            onBuilt();
            return result;
        }

        /**
         * super.clear drops the unknown fields; the field itself is reset here.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            activityType_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.activityInfoUpdateMsgDescriptor;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.activityInfoUpdateMsgFieldAccessorTable.ensureFieldAccessorsInitialized(ActivityInfoUpdateMsg.class, Builder.class);
        }

        @Override
        public ActivityInfoUpdateMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ActivityInfoUpdateMsg) proxyResult;
            }
            return ActivityInfoUpdateMsg.getDefaultInstance();
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clone();
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof ActivityInfoUpdateMsg) {
                return mergeFrom((ActivityInfoUpdateMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a zero value counts as unset and leaves the builder's value alone.
         * Example: the builder holds 3 and other holds 0, so the result stays 3; if other holds 7
         * instead, the result becomes 7. other's unknown fields are merged into this builder's
         * set, then onChanged notifies any parent.
         */
        public Builder mergeFrom(ActivityInfoUpdateMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance would change nothing, so it returns before onChanged.
            if (other == ActivityInfoUpdateMsg.getDefaultInstance()) {
                return this;
            }

            if (other.getActivityType() != 0) {
                setActivityType(other.getActivityType());
            }

            this.mergeUnknownFields(other.unknownFields);
            onChanged();

            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            ActivityInfoUpdateMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ActivityInfoUpdateMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Accepts any int. A value of 0 is then treated as unset by writeTo and by mergeFrom. As
         * in setRepeatedField, PatchProxy is consulted only when isSupport reports support for
         * Builder.
         */
        public Builder setActivityType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            activityType_ = value;
            onChanged();

            return this;
        }
    }
}
