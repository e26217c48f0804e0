/*
 * Defines a protobuf message that carries one int32 value, triggerSrc, as field 1, plus any
 * unknown fields seen while parsing, together with its mutable Builder and a shared PARSER. Bytes
 * come in through the static parseFrom and parseDelimitedFrom overloads, which all lead to PARSER
 * and then to the private stream-reading constructor. Values go out through writeTo and
 * getSerializedSize, which both skip the field while it is zero. The Builder keeps its own
 * triggerSrc_ and copies it into a new message in buildPartial. Most methods first ask PatchProxy
 * for a replacement result and return it whenever it differs from the PatchProxyResult.class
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code BubbleInfoUpdateMsg}
 */
public final class BubbleInfoUpdateMsg extends GeneratedMessageV3 implements BubbleInfoUpdateMsgOrBuilder {
    /**
     * Version marker for Java serialization, kept at zero.
     */
    public static final long serialVersionUID = 0L;

    /**
     * Field number used in the wire tag ((1 << 3) | 0 = 8, matched in the parsing constructor) and
     * as a mixing term in hashCode.
     */
    public static final int TRIGGER_SRC_FIELD_NUMBER = 1;
    /**
     * Parsed or built value of field 1. Zero is the proto3 default, so writeTo does not write it,
     * and on the wire it looks the same as an absent field.
     */
    public int triggerSrc_;

    /**
     * Used by Builder.buildPartial. The superclass takes the unknown fields from the builder, and
     * the caller then copies triggerSrc_ in.
     */
    private BubbleInfoUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Creates the all-default message that DEFAULT_INSTANCE and the parsing constructor both start
     * from.
     */
    public BubbleInfoUpdateMsg() {
        triggerSrc_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private BubbleInfoUpdateMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from defaults means a stream without tag 8 leaves triggerSrc_ at 0.
        this();
        // A registry is required even though this message declares no extensions. Null is rejected
        // before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop. A tag is (field
                // number << 3) | wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag other than 0 or 8 goes into unknownFields so it survives
                        // re-serialization. This includes field 1 sent with a non-varint wire
                        // type. A false return (an end-group tag) stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with the varint wire type. For example, bytes 08 05 give
                    // triggerSrc_ = 5, and a later tag 8 overwrites the earlier value.
                    case 8: {

                        triggerSrc_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // still merge what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so callers see a single exception type, which also
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message attached above still has
            // its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return BubbleKlinkMsgProto.I;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, BubbleInfoUpdateMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        // Lazily binds the descriptor's fields to the accessor methods of this class and its
        // Builder. Reflective calls such as Builder.setField and clearField depend on this table.
        return BubbleKlinkMsgProto.J
                .ensureFieldAccessorsInitialized(
                        BubbleInfoUpdateMsg.class, BubbleInfoUpdateMsg.Builder.class);
    }

    /**
     * @return The triggerSrc.
     */
    @Override
    public int getTriggerSrc() {
        return triggerSrc_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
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

        // There are no required fields to check, so the first call records 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, BubbleInfoUpdateMsg.class, "2")) {
            return;
        }
        // Omits the proto3 default. This test must match the one in getSerializedSize, or the
        // computed size will not match the bytes written.
        if (triggerSrc_ != 0) {
            output.writeInt32(1, triggerSrc_);
        }
        // Unknown fields collected while parsing are written after field 1, so unrecognised data
        // survives a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, BubbleInfoUpdateMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize is -1 until the first computation, after which the stored value is
        // returned.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (triggerSrc_ != 0) {
            // Tag byte plus varint. For example, triggerSrc_ = 5 gives 1 + 1 = 2 bytes, while any
            // negative value is sign-extended to a 10-byte varint, giving 11.
            size += CodedOutputStream
                    .computeInt32Size(1, triggerSrc_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, BubbleInfoUpdateMsg.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        // Objects of other types go to the superclass comparison instead of being answered false
        // here.
        if (!(obj instanceof BubbleInfoUpdateMsg)) {
            return super.equals(obj);
        }
        BubbleInfoUpdateMsg other = (BubbleInfoUpdateMsg) obj;

        if (getTriggerSrc()
                != other.getTriggerSrc()) return false;
        // Unknown fields count toward equality, so two messages with the same triggerSrc can still
        // be unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, BubbleInfoUpdateMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Zero marks the hash as not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each term is multiplied by a distinct prime before the next is added, mixing in the
        // descriptor, field number, value and unknown fields. equals compares that same value and
        // unknown fields, so equal messages give equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TRIGGER_SRC_FIELD_NUMBER;
        hash = (53 * hash) + getTriggerSrc();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BubbleInfoUpdateMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, BubbleInfoUpdateMsg.class, "6");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        // Every parseFrom overload hands off to PARSER, which parses and then checks
        // isInitialized. Malformed input comes back as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfoUpdateMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, BubbleInfoUpdateMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfoUpdateMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleInfoUpdateMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, BubbleInfoUpdateMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BubbleInfoUpdateMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BubbleInfoUpdateMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, BubbleInfoUpdateMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        // parseWithIOException unwraps the IOException that PARSER wrapped, so stream errors reach
        // the caller as their original type.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfoUpdateMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleInfoUpdateMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, BubbleInfoUpdateMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. Returns null if the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static BubbleInfoUpdateMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfoUpdateMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, BubbleInfoUpdateMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static BubbleInfoUpdateMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BubbleInfoUpdateMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (BubbleInfoUpdateMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, BubbleInfoUpdateMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, BubbleInfoUpdateMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Called on DEFAULT_INSTANCE, toBuilder takes its cheap branch and returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BubbleInfoUpdateMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, BubbleInfoUpdateMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's non-zero triggerSrc and its unknown fields into a fresh builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, BubbleInfoUpdateMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Skips the merge for the default instance, since it holds nothing non-default to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, BubbleInfoUpdateMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Creates a builder nested under a parent, which is told through onChanged when this
        // builder is edited.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code BubbleInfoUpdateMsg}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements BubbleInfoUpdateMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BubbleKlinkMsgProto.I;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return BubbleKlinkMsgProto.J
                    .ensureFieldAccessorsInitialized(
                            BubbleInfoUpdateMsg.class, BubbleInfoUpdateMsg.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // No nested message fields, so there are no field builders to create.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets the unknown fields held by the superclass before restoring triggerSrc_ to its
            // default.
            super.clear();
            triggerSrc_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return BubbleKlinkMsgProto.I;
        }

        @Override
        public BubbleInfoUpdateMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg) result;
            }
            return BubbleInfoUpdateMsg.getDefaultInstance();
        }

        @Override
        public BubbleInfoUpdateMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg) proxyResult;
            }
            // For a newly built message, the check below records and returns true because no
            // fields are required.
            BubbleInfoUpdateMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BubbleInfoUpdateMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg) proxyResult;
            }
            // The private constructor takes the unknown fields from this builder, and triggerSrc_
            // is copied separately. The builder remains usable afterwards.
            BubbleInfoUpdateMsg result = new BubbleInfoUpdateMsg(this);
            result.triggerSrc_ = triggerSrc_;
            // Marks the builder clean, so the next edit notifies any parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other overrides, this one checks PatchProxy.isSupport before asking for a
            // replacement result.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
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
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // A message of this type takes the field-by-field path below. Other Message types go
            // through the superclass's descriptor-based merge.
            if (other instanceof BubbleInfoUpdateMsg) {
                return mergeFrom((BubbleInfoUpdateMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BubbleInfoUpdateMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other == BubbleInfoUpdateMsg.getDefaultInstance()) return this;
            // Zero counts as unset, so merging cannot reset a non-zero value. A builder holding 7
            // stays 7 when merged with 0 and becomes 3 when merged with 3. Only setTriggerSrc(0)
            // or clearTriggerSrc resets it.
            if (other.getTriggerSrc() != 0) {
                setTriggerSrc(other.getTriggerSrc());
            }
            // Unknown fields are combined with the builder's existing ones, not replaced.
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
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Stays null if parsing fails before any partial message exists, in which case nothing
            // is merged.
            BubbleInfoUpdateMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BubbleInfoUpdateMsg) e.getUnfinishedMessage();
                // Rethrows the underlying IOException if that caused the failure, and otherwise
                // the protobuf exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs in finally, so data read before an error is merged into this builder
                    // before the exception propagates.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public int getTriggerSrc() {
            return triggerSrc_;
        }

        public Builder setTriggerSrc(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            triggerSrc_ = value;
            // Notifies the parent builder, if there is one, that this builder changed.
            onChanged();
            return this;
        }

        public Builder clearTriggerSrc() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Zero is the proto3 default, so after this the field is absent on the wire.
            triggerSrc_ = 0;
            onChanged();
            return this;
        }

        /**
         * Pending value copied into each message by buildPartial. Later changes do not affect
         * messages already built.
         */
        public int triggerSrc_;

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces the builder's unknown field set using the proto3 variant of the superclass
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    @Override
    public BubbleInfoUpdateMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared all-default message with triggerSrc 0. toBuilder and mergeFrom compare against it by
     * identity.
     */
    public static final BubbleInfoUpdateMsg DEFAULT_INSTANCE = new BubbleInfoUpdateMsg();

    public static BubbleInfoUpdateMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared after DEFAULT_INSTANCE. Every parseFrom overload and
     * Builder.mergeFrom(CodedInputStream) ends in parsePartialFrom, which reads the stream through
     * the private constructor without an initialization check.
     */
    public static final Parser<BubbleInfoUpdateMsg>
            PARSER = new AbstractParser<BubbleInfoUpdateMsg>() {
        @Override
        public BubbleInfoUpdateMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (BubbleInfoUpdateMsg) result;
            }
            return new BubbleInfoUpdateMsg(input, extensionRegistry);
        }
    };

    /**
     * Static access to the same PARSER that getParserForType returns.
     */
    public static Parser<BubbleInfoUpdateMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<BubbleInfoUpdateMsg> getParserForType() {
        return PARSER;
    }
}
